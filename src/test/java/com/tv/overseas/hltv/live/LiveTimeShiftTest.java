/*
 * Tests the live player running through the live plugin. It covers the programme bar and the play
 * record written on a zap, time-shifted playback of an earlier programme and the way back to live,
 * the stream-metrics report for a channel that cannot play, and the replay after a slow load.
 * start grants VIP, signs in and starts the live stack before each test. lines sets how the shadow
 * MediaPlayer treats channel 1001's sources, and lastRecord reads the newest play record back from
 * the backend over HTTP with the session token. The timing cases move the clock with
 * Session.advance.
 */
package com.tv.overseas.hltv.live;

import static com.tv.overseas.hltv.live.LiveActivityTest.open;
import static com.tv.overseas.hltv.live.LiveActivityTest.playing;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvidor.newtv.liveplugin.HelperAgent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.activity.LiveActivity;
import com.tv.overseas.hltv.live.timeshift.TimeShiftDialog;
import com.tv.overseas.hltv.live.timeshift.TimeShiftView;
import com.tv.overseas.hltv.personal.Session;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import app.core.AppContext;
import app.core.PlayerPool;

/** Live player: programme bar, time shift, telemetry, load timeout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class LiveTimeShiftTest {
    @Before
    public void start() throws InterruptedException {
        LiveActivityTest.backend();
        Session.login(LiveActivityTest.LIVE, "live1234");
        LiveActivityTest.startLive();
    }

    @After
    public void close() {
        Session.logout();
    }

    /**
     * Accepts any Window.Callback, so the same helper drives both the activity and a dialog's
     * window.
     */
    private static void key(Window.Callback target, int code) {
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** Any line of 1001 plays this; rendering: shows its first frame 10 ms in, as on a device. */
    private static void lines(int prepareMs, boolean rendering) {
        // The caller passes prepareMs as the prepare delay; the load-timeout test passes -1 for
        // lines that never get ready.
        MediaInfo info = new MediaInfo(3_600_000, prepareMs);
        // Schedules info code 3, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, at 10 ms.
        if (rendering) info.scheduleInfoAtOffset(10, 3, 0);
        LiveActivityTest.playable("1001");
        ShadowMediaPlayer.addMediaInfo(LiveActivityTest.line("1001", 1), info);
        // The provider hands the same info to other sources, so any line of 1001 behaves alike.
        ShadowMediaPlayer.setMediaInfoProvider(source -> info);
    }

    /** The newest live play record on the stand-in. */
    private static JsonObject lastRecord() {
        try {
            // POSTs with label=0 and the session token as a header, then takes the first entry of
            // data.data.
            var c = (HttpURLConnection) new URL(TestBackend.get().baseUrl() + "v3/api/user/downloadPlayRecord?label=0").openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("token", AppContext.getInstance().getToken());
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream())).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        } catch (Exception e) {
            // Any network or parse failure, including an empty record list, fails the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void theBarShowsTheProgrammeOnAirAndAZapRecordsThePlay() {
        lines(0, true);
        LiveActivity activity = open("1001");
        TextView programme = activity.playControlView.findViewById(R.id.program_text);
        // The bar text must be the prefix followed by an HH:MM time and a title with no spaces.
        waitFor(() -> programme.getText().toString().matches("正在直播：\\d\\d:\\d\\d \\S+") && playing("1001"));
        // Epoch seconds taken before the zap, so the record the zap writes has a playTime at or
        // after this.
        long before = System.currentTimeMillis() / 1000;
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> lastRecord().get("playTime").getAsLong() >= before);
        assertEquals("1001", lastRecord().get("id").getAsString());
        assertTrue(lastRecord().get("playProgress").getAsLong() < 60); // seconds since the line started
    }

    @Test
    public void anEarlierProgrammePlaysShiftedAndBackReturnsToLive() {
        lines(0, true);
        LiveActivity activity = open("1001");
        waitFor(() -> playing("1001"));
        // Left opens the time-shift dialog, and advance lets its fragment commit before it is
        // looked up by tag.
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        Session.advance(100);
        TimeShiftDialog dialog = (TimeShiftDialog) activity.getSupportFragmentManager().findFragmentByTag("TimeShiftDialog");
        ViewGroup guide = ((TimeShiftView) dialog.timeShiftView).programGuide.programRow;
        waitFor(() -> guide.getChildCount() > 0);
        guide.getChildAt(0).performClick();
        waitFor(() -> "回看中".contentEquals(activity.backModeText.getText()) && activity.backModeRoot.getVisibility() == View.VISIBLE);
        // the first programme starts at midnight: the line handed to the P2P engine asks for the seconds since then
        String url = PlayerPool.current;
        // Parses the number after "&abtimeshift=", a marker 13 characters long.
        long shift = Long.parseLong(url.substring(url.indexOf("&abtimeshift=") + 13));
        // Allows 3 s of drift between building the URL and this check; at 08:00:00, for example,
        // the shift should be close to 28800.
        assertTrue(url, Math.abs(LocalTime.now().toSecondOfDay() - shift) <= 3);

        // Back goes first to the dialog's own window to close it, then Back on the activity
        // returns to live playback instead of finishing.
        key(dialog.requireDialog(), KeyEvent.KEYCODE_BACK);
        key(activity, KeyEvent.KEYCODE_BACK);
        waitFor(() -> playing("1001") && activity.backModeRoot.getVisibility() == View.GONE && !activity.isFinishing());
    }

    @Test
    public void aChannelNoLinePlaysIsReportedToTheStreamMetrics() {
        int before = TestBackend.get().reports("streamMetrics").size();
        // No line of 1003 is registered with the shadow player in this test.
        open("1003");
        waitFor(() -> TestBackend.get().reports("streamMetrics").size() > before);
        // get(before) is the first report sent after this test began.
        JsonObject body = TestBackend.get().reports("streamMetrics").get(before).getAsJsonObject("body");
        assertEquals("电影频道", body.get("name").getAsString());
        assertEquals("1003", body.get("code").getAsString());
    }

    @Test
    public void aLoadOverFifteenSecondsReplaysTheChannel() {
        lines(-1, false); // no line gets ready
        open("1001");
        waitFor(() -> HelperAgent.getCurrentUrl() != null);
        Session.advance(10_500); // the plugin gives up line 1 after 10 s and gives line 2 10 s
        waitFor(() -> HelperAgent.getCurStreamIndex() == 1);
        // The lines become playable only now, so the replay that follows can succeed.
        LiveActivityTest.playable("1001");
        Session.advance(6_000); // 15 s after the load began, the channel starts over on line 1
        assertEquals(0, HelperAgent.getCurStreamIndex());
        waitFor(() -> playing("1001"));
    }
}
