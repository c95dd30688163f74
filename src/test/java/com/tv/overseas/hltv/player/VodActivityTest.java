/*
 * Plays titles in the VOD player under Robolectric against the backend and checks what a
 * remote-control user sees. Each test sets up the account and any saved progress through the app's
 * own API, and registers a shadow media file for each exact address it expects the player to open.
 * It then starts the activity with a cid, presses keys or clicks texts, and polls for playback,
 * shown texts, toasts or the backend's recorded reports. url() and playing() work as a pair: a
 * test passes only when the player's current video has exactly the address that url() built.
 */
package com.tv.overseas.hltv.player;

import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.clickText;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.common.model.pagedata.WatchHistory;
import com.tv.overseas.hltv.network.kt.ApiCodeResponse;
import com.tv.overseas.hltv.personal.Session;
import com.tv.overseas.hltv.player.bean.VodReportHistoryParams;
import com.tv.overseas.hltv.player.vod.VodActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import app.core.ApiUtils;
import app.core.AppContext;
import app.core.PlayerSettings;
import app.core.VodPlayerViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The VOD player as a user drives it with the remote, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class VodActivityTest {
    /** 少年与海: a series of 12 episodes with a standard and an official line. */
    private static final String SERIES = "106";

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @After
    public void close() {
        // A player left open would still hear the login changes of the next test.
        if (controller != null) controller.pause().stop().destroy();
        Session.logout();
    }

    private VodActivity activity;
    /**
     * JUnit makes a fresh instance for each test, so both fields start null; close() tears down
     * only a player that was built.
     */
    private ActivityController<VodActivity> controller;

    private static String url(String cid, int ep, String line) {
        // The official line (hd) appends the current token, read at call time. For cid 106,
        // episode 3 this gives <base>media/vod/106/3/hd.m3u8?token=<token>, so an address built
        // before a login no longer matches the one the player asks for after it.
        String url = TestBackend.get().baseUrl() + "media/vod/" + cid + "/" + ep + "/" + line + ".m3u8";
        return "hd".equals(line) ? url + "?token=" + AppContext.getInstance().getToken() : url;
    }

    private static ShadowMediaPlayer.MediaInfo media(String url, int durationMs) {
        // The duration is in ms and there is no preparation delay. The info is returned so that a
        // test can schedule errors on it.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(durationMs, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        return info;
    }

    private void start(String cid) {
        // Opens the player as if from the home page's recommended tab; setup() runs the lifecycle
        // up to a visible window.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodActivity.class)
                .putExtra("cid", cid).putExtra("key_from", "首页").putExtra("key_tab_name", "推荐");
        controller = Robolectric.buildActivity(VodActivity.class, intent).setup();
        activity = controller.get();
    }

    /** Stores the demo account's progress in the series on the official line (lId 2). */
    private static void watched(int ep, long progress, long duration) throws InterruptedException {
        // The first value is 106000 plus the episode (106003 for episode 3). Progress and duration
        // are in seconds, as 120 showing as 02:00 in the resume test bears out.
        VodReportHistoryParams record = new VodReportHistoryParams(106000L + ep, SERIES, 2L, progress, duration, ep, "", "电视剧", "少年与海");
        // Blocks until the backend has answered, so the record exists before the player asks for
        // it.
        call((scope, c) -> ApiUtils.INSTANCE.getApi().saveWatchRecord(ApiUtils.INSTANCE.toRequestBody(record), c));
    }

    /** Signs in, opens the series at its start and waits for episode 1 on the official line. */
    private void playSeries() throws InterruptedException {
        Session.login();
        // Progress 0 on episode 1, so playback starts at the very beginning of the series.
        watched(1, 0, 600);
        media(url(SERIES, 1, "hd"), 600_000);
        start(SERIES);
        waitFor(() -> playing(url(SERIES, 1, "hd")));
    }

    private boolean playing(String url) {
        // Both halves are needed: isPlaying alone would also pass while the wrong episode or line
        // plays.
        return activity.getVideoView().isPlaying() && url.equals(PlayerSettings.getCurrentVideo().getPurl());
    }

    private void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // 400 ms of clock let the player handle the key and show or hide whatever it posts.
        advance(400);
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    /** Whether a shown view under root has exactly this text. */
    private static boolean shows(View view, String text) {
        // isShown needs this view and all its ancestors to be visible and attached, so hidden text
        // does not count; this lets the resume test see its hint disappear.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** OK on the intro panel's focused play button, then OK again to show the controls. */
    private void openControls() {
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // The first OK only hides the intro panel; the controls need a second press.
        assertEquals(View.GONE, activity.findViewById(R.id.float_view).getVisibility());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> activity.findViewById(R.id.seek_bar).hasFocus());
    }

    private View dialogRoot(String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        // A dialog has its own window, so its views are searched from that window's decor view,
        // not the activity's.
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static List<JsonObject> reports(String kind) {
        // Tests note the size before acting and wait for it to grow, then read the new entry at
        // the old size.
        return TestBackend.get().reports(kind);
    }

    private static <T> T call(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) throws InterruptedException {
        // Runs the suspending API call on the test thread and returns its result.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void aTitleOpensOnItsIntroAndResumesWhereItWasLeft() throws InterruptedException {
        Session.login();
        watched(3, 120, 600);
        media(url(SERIES, 3, "hd"), 600_000);
        start(SERIES);

        // Episode 3, taken from the seeded record rather than episode 1: the player resumes the
        // last-watched episode.
        waitFor(() -> playing(url(SERIES, 3, "hd")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.float_view).getVisibility());
        assertTrue(shows(root(), "少年与海"));
        // 120 s of progress shows as 02:00, and the position must then be at least 120 000 ms.
        waitFor(() -> shows(root(), "上次观看至02:00"));
        assertTrue(activity.getVideoView().getCurrentPosition() >= 120_000);
        advance(3500);
        assertFalse(shows(root(), "上次观看至02:00"));
    }

    @Test
    public void theIntroKeepsTheFocusWhenTheWindowShowsAfterIt() throws InterruptedException {
        Session.login();
        watched(1, 0, 600);
        media(url(SERIES, 1, "hd"), 600_000);
        controller = Robolectric.buildActivity(VodActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VodActivity.class).putExtra("cid", SERIES)).create().start();
        activity = controller.get();
        waitFor(() -> playing(url(SERIES, 1, "hd")));   // the intro is up before the window shows
        // Bringing the window up now must leave the focus on the intro's play button, which the OK
        // below proves by hiding the intro.
        controller.postCreate(null).resume().visible();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.GONE, activity.findViewById(R.id.float_view).getVisibility());
    }

    @Test
    public void signedOutNothingPlaysUntilLoginUnlocksTheOfficialLine() throws InterruptedException {
        start(SERIES);
        // Signed out, the official line is locked and nothing plays.
        waitFor(() -> shows(root(), "登录后即可观看"));
        assertFalse(activity.getVideoView().isPlaying());

        // No new activity is started: the open player must react to the login by itself.
        Session.login();
        media(url(SERIES, 1, "hd"), 600_000);   // the address carries this login's token
        waitFor(() -> playing(url(SERIES, 1, "hd")));
        assertTrue(shows(root(), "已为您切换至最优线路"));
    }

    @Test
    public void aTitleTheBackendDoesNotKnowClosesItsPage() {
        // No media is registered; an unknown cid must show a toast and close the page.
        start("999");
        waitFor(() -> "影片不存在".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(activity::isFinishing);
    }

    @Test
    public void aLoginInThePlayerReplaysTheOfficialLineWithTheNewTokenAlone() throws InterruptedException {
        playSeries();
        // A second login while playing. url() now carries the current token and playing() compares
        // the whole address, so an address with any other token fails.
        Session.login();
        media(url(SERIES, 1, "hd"), 600_000);
        waitFor(() -> playing(url(SERIES, 1, "hd")));
    }

    @Test
    public void anOfficialOnlyTitleAsksForLoginWhenSignedOut() {
        start("111");
        // Title 111 offers only the official line, so when signed out there is no line to fall
        // back to.
        waitFor(() -> shows(root(), "该影片仅支持最优线路，登录后即可观看"));
        assertFalse(activity.getVideoView().isPlaying());
    }

    @Test
    public void okPausesAndResumesAndRightSeeksAhead() throws InterruptedException {
        playSeries();
        openControls();
        // With the controls up, OK toggles between pause and play.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(activity.getVideoView().isPlaying());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(activity.getVideoView().isPlaying());

        long before = activity.getVideoView().getCurrentPosition();
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // One right press must jump at least 15 s, for example from 10 000 ms to 25 000 ms or
        // more.
        assertTrue(activity.getVideoView().getCurrentPosition() >= before + 15_000);
    }

    @Test
    public void anEpisodePickedInTheControlBarPlaysFromTheStart() throws InterruptedException {
        playSeries();
        // Registered before the pick so that the player can open episode 2's address.
        media(url(SERIES, 2, "hd"), 600_000);
        openControls();
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> activity.findViewById(R.id.grid_episode).hasFocus());
        // Arrow keys sent to the activity move no focus between views: the next item takes it.
        RecyclerView episodes = activity.findViewById(R.id.grid_episode);
        episodes.getChildAt(episodes.indexOfChild(episodes.getFocusedChild()) + 1).requestFocus();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> playing(url(SERIES, 2, "hd")));
        // Under 5 s in: the pick starts the episode at its beginning.
        assertTrue(activity.getVideoView().getCurrentPosition() < 5_000);
    }

    @Test
    public void theEndOfAnEpisodePlaysTheNextAndTheLastOneEnds() throws InterruptedException {
        Session.login();
        watched(11, 0, 20);
        // Episodes 11 and 12 last 20 s each, so 21 s of clock passes the end of either one.
        media(url(SERIES, 11, "hd"), 20_000);
        media(url(SERIES, 12, "hd"), 20_000);
        start(SERIES);
        waitFor(() -> playing(url(SERIES, 11, "hd")));

        advance(21_000);
        waitFor(() -> playing(url(SERIES, 12, "hd")));
        advance(21_000);
        // Episode 12 is the last, so its end shows the finished message instead of starting
        // another episode.
        waitFor(() -> shows(root(), "播放结束"));
    }

    @Test
    public void speedChangesAndTheVipSpeedsStayLocked() throws InterruptedException {
        playSeries();
        openControls();
        clickText(root(), "倍速");
        clickText(dialogRoot("PickerDialog"), "1.25X");
        advance(400);
        assertEquals(1.25f, PlayerSettings.getSpeed(), 0f);

        clickText(root(), "倍速");
        View picker = dialogRoot("PickerDialog");
        // The demo account is the plain one, so picking the VIP speed 2.0X must leave 1.25 in
        // place. The prefix match lets the label carry more text after "2.0X".
        TextView vip = findStarting(picker, "2.0X");
        vip.performClick();
        advance(400);
        assertEquals(1.25f, PlayerSettings.getSpeed(), 0f);
    }

    private static TextView findStarting(View view, String prefix) {
        // Depth-first, and the first match wins; unlike shows(), it ignores visibility.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findStarting(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theLineMenuSwitchesToTheStandardLine() throws InterruptedException {
        playSeries();
        // Standard-line addresses carry no token, so this one can be built at any time.
        media(url(SERIES, 1, "sd"), 600_000);
        openControls();
        clickText(root(), "线路");
        clickText(dialogRoot("PickerDialog"), "标准线路");
        waitFor(() -> playing(url(SERIES, 1, "sd")));
        assertTrue(shows(root(), "线路切换成功"));
    }

    @Test
    public void aFailingLineIsRetriedOnceThenTheNextLineAndFinallyTheErrorView() throws InterruptedException {
        Session.login();
        watched(1, 0, 600);
        // Error what 1 with extra -1004, MediaPlayer's unknown-error and I/O-error codes, 1 s into
        // the official line.
        media(url(SERIES, 1, "hd"), 600_000).scheduleErrorAtOffset(1_000, 1, -1004);
        // The standard line starts where the official one failed, and fails 3 s later.
        media(url(SERIES, 1, "sd"), 600_000).scheduleErrorAtOffset(4_000, 1, -1004);
        start(SERIES);
        waitFor(() -> playing(url(SERIES, 1, "hd")));
        advance(1_500);   // fails, and is played again
        waitFor(() -> playing(url(SERIES, 1, "hd")));
        advance(1_500);   // fails again: the standard line
        waitFor(() -> playing(url(SERIES, 1, "sd")));
        assertTrue(shows(root(), "当前线路播放失败，正在为您切换线路"));
        advance(3_500);   // no line left
        waitFor(() -> shows(root(), "播放出错了"));
    }

    @Test
    public void leavingThePlayerSavesTheProgressAndThePlayMetrics() throws InterruptedException {
        playSeries();
        // Counts the existing reports so that only one sent by this test can end the wait.
        int metrics = reports("playMetrics").size();
        // 30 s of clock move the playback position; the saved progress is checked against it
        // below.
        advance(30_000);
        Thread.sleep(10_000);   // the play report counts wall-clock play time, and needs 10 s
        // Pausing, as leaving the page does, is what sends the reports.
        controller.pause();
        waitFor(() -> reports("playMetrics").size() > metrics);
        assertEquals(SERIES, reports("playMetrics").get(reports("playMetrics").size() - 1)
                .getAsJsonObject("body").get("cid").getAsString());
        waitFor(() -> {
            try {
                ApiCodeResponse<WatchHistory> h = call((scope, c) -> ApiUtils.INSTANCE.getApi().getWatchHistoryByCid(SERIES, c));
                // Progress is in seconds; 29 rather than 30 allows the saved value to trail the 30
                // s of clock by one second.
                return h.getData() != null && h.getData().getPlayProgress() >= 29;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void collectAddsAndASecondPressCancels() throws InterruptedException {
        playSeries();
        openControls();
        clickText(root(), "收藏");
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful add, the same button reads "已收藏", and pressing it cancels.
        clickText(root(), "已收藏");
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRecommendationOpensANewPlayer() throws InterruptedException {
        playSeries();
        RecyclerView grid = activity.findViewById(R.id.recommend_grid);
        // More than one child is needed, since the click goes to the item at index 1.
        waitFor(() -> grid.getChildCount() > 1);
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("相关推荐", next.getStringExtra("key_from"));
        // The new player starts with "相关推荐" as its source, and this one finishes instead of
        // staying underneath.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackIsReportedForTheLinePlaying() throws InterruptedException {
        playSeries();
        int before = reports("vodError").size();
        openControls();
        clickText(root(), "反馈");
        View dialog = dialogRoot("ChannelsDialog");
        waitFor(() -> Session.findText(dialog, "画面卡顿") != null);
        clickText(dialog, "画面卡顿");
        // Compared with the count taken before the dialog opened, so the entry at that index is
        // this feedback.
        waitFor(() -> reports("vodError").size() > before);
        JsonObject body = reports("vodError").get(before).getAsJsonObject("body");
        // Type 2 goes with "画面卡顿", and vid must be that of the video now playing.
        assertEquals(2, body.get("type").getAsInt());
        assertEquals(PlayerSettings.getCurrentVideo().getVid(), body.get("vid").getAsLong());
        waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAPlayableLineOkRequestsTheTitle() {
        start(SERIES);
        waitFor(() -> shows(root(), "少年与海"));
        // A title whose episodes have no line with an address.
        new ViewModelProvider(activity).get(VodPlayerViewModel.class).getErrorCodeEvents().setValue(1888);
        // Taken after the error is set, so that only the request sent by OK can end the wait.
        int before = reports("titleRequest").size();
        press(KeyEvent.KEYCODE_DPAD_CENTER);   // hides the intro
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> reports("titleRequest").size() > before);
        assertEquals(SERIES, reports("titleRequest").get(before).getAsJsonObject("body").get("cid").getAsString());
        waitFor(() -> shows(root(), "求片成功，我们会尽快处理"));
    }
}
