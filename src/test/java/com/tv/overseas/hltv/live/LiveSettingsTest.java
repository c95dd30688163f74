package com.tv.overseas.hltv.live;

import static com.tv.overseas.hltv.live.LiveActivityTest.open;
import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.clickText;
import static com.tv.overseas.hltv.personal.Session.findText;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.ralredor.player.ijkwidget.PlayerController;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.activity.LiveActivity;
import com.tv.overseas.hltv.personal.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.core.DecoderSettings;
import app.core.LivePresenter;

/** The live player's Right-key settings panel (line, feedback, decoder) and Menu dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class LiveSettingsTest {
    /**
     * The newest MediaPlayer since play installed its listener; a decoder switch replaces it with
     * a new one.
     */
    private MediaPlayer player;
    private LiveActivity activity;

    @Before
    public void play() throws InterruptedException {
        LiveActivityTest.backend();
        Session.login(LiveActivityTest.LIVE, "live1234");
        LiveActivityTest.startLive();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        for (int n = 1; n <= 2; n++) ShadowMediaPlayer.addMediaInfo(line(n), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        activity = open("1001");
        waitFor(() -> plays(1));
    }

    @After
    public void close() {
        DecoderSettings.getInstance().clear();
        Session.logout();
    }

    private static DataSource line(int n) {
        return LiveActivityTest.line("1001", n);
    }

    private boolean plays(int n) {
        // Works like LiveActivityTest.playing but for any line of 1001 and with this class's own
        // player field.
        return player != null && player.isPlaying() && line(n).equals(shadowOf(player).getDataSource());
    }

    private void key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /**
     * Opens the panel with Right, waits for the row label and clicks it, then waits for the dialog
     * tagged tag to show choice and clicks that. The tag depends on the row: PickerDialog for line
     * and decoder, ChannelsDialog for feedback.
     */
    private void pick(String row, String choice, String tag) {
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> findText(activity.settingView, row) != null);
        clickText(activity.settingView, row);
        clickText(shown(tag, choice), choice);
    }

    /**
     * Returns null when no fragment has the tag; the cast assumes that any fragment with it is a
     * DialogFragment.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Polls until the dialog exists and its view contains text, then returns that view.
     */
    private View shown(String tag, String text) {
        waitFor(() -> dialog(tag) != null && findText(dialog(tag).requireView(), text) != null);
        return dialog(tag).requireView();
    }

    @Test
    public void rightShowsThePanelForTenSecondsButNotOnSelfBuilt() {
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(View.VISIBLE, activity.settingView.getVisibility());
        // Still visible at 9.9 s and gone by 10.1 s, which pins the panel's hide delay at ten
        // seconds.
        advance(9_900);
        assertEquals(View.VISIBLE, activity.settingView.getVisibility());
        advance(200);
        assertEquals(View.GONE, activity.settingView.getVisibility());

        // Reassigns the activity field, so key now targets the self-built channel.
        activity = open("8000101");
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("自建源暂无选项操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedLineAndDecoderPlay() {
        pick("当前线路", "线路2", "PickerDialog");
        waitFor(() -> plays(2));

        // Keeps the old player so the wait can tell that the decoder switch created a new one.
        MediaPlayer before = player;
        pick("解码方式", "智能软解", "PickerDialog");
        assertEquals("正在为您切换解码方式", ShadowToast.getTextOfLatestToast());
        waitFor(() -> player != before && plays(2));
        // After picking that decoder, both the player controller and DecoderSettings report type
        // 2.
        assertEquals(2, LivePresenter.getInstance().playController.player.controller.getPlayerType());
        assertEquals(2, DecoderSettings.getInstance().getDecoder());
    }

    @Test
    public void reportedProblemReachesServer() {
        // Counts the earlier reports so that get(before) reads the one this test sends, whatever
        // earlier tests stored.
        int before = TestBackend.get().reports("liveError").size();
        pick("反馈", "画面卡顿", "ChannelsDialog");
        waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"type\":2,\"streamId\":0,\"channelId\":1001}",
                TestBackend.get().reports("liveError").get(before).get("body").toString());
    }

    /** J13 path B and J14 (the panel has no favourite row). */
    @Test
    public void menuDialogScalesAndFavourites() {
        key(KeyEvent.KEYCODE_MENU);
        View menu = shown("SettingsDialog", "16:9");
        clickText(menu, "16:9");
        assertEquals(PlayerController.AR_16_9, LivePresenter.getInstance().playController.player.controller.getAspectRatio());
        clickText(menu, "收藏");
        waitFor(() -> findText(menu, "已收藏") != null);

        // After ten seconds the dialog has dismissed itself, and reopening it shows the saved
        // favourite, which is then removed.
        advance(10_000);
        assertNull(dialog("SettingsDialog"));
        key(KeyEvent.KEYCODE_MENU);
        View again = shown("SettingsDialog", "已收藏");
        clickText(again, "已收藏");
        waitFor(() -> findText(again, "已收藏") == null);
    }
}
