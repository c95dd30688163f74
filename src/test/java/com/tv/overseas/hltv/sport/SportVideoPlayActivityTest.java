/*
 * Opens SportVideoPlayActivity for a race id, with ShadowMediaPlayer stubbing the replay URL, and
 * checks three paths. A short replay ends with a completion toast and the activity finishing. A
 * failing replay stops after three retries, counted through the backend's racePlayState reports. A
 * race with no video offers a follow, and back closes the page.
 */
package com.tv.overseas.hltv.sport;

import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.findText;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.IOException;
import android.view.KeyEvent;
import android.view.View;

import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.Session;
import com.tv.overseas.hltv.sport.video.SportVideoPlayActivity;

import backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A race replay plays to its end and closes, a failing one is retried 3 times; with no video the race can be followed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class SportVideoPlayActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    private static SportVideoPlayActivity open(String id) {
        // Race id and a label built from it are passed as extras, as the other sport page tests
        // do.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportVideoPlayActivity.class)
                .putExtra("id", id).putExtra("name", "race " + id);
        return Robolectric.buildActivity(SportVideoPlayActivity.class, intent).setup().get();
    }

    @Test
    public void aReplayPlaysToItsEndAndCloses() {
        String url = TestBackend.get().baseUrl() + "media/sport/5001/replay.m3u8";
        // A 2000 ms duration with no preparation delay lets playback reach its end quickly in
        // shadow time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2_000, 0));
        SportVideoPlayActivity page = open("5001");
        waitFor(() -> "播放完成".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(page::isFinishing);
    }

    @Test
    public void aFailingReplayIsRetriedThreeTimesOnly() {
        BackendServer server = TestBackend.get();
        String url = server.baseUrl() + "media/sport/5002/replay.m3u8";
        // Playback of this URL fails with the IOException, which drives the retry path.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("unreachable"));
        // The report count is read first because the shared backend keeps reports from earlier
        // tests.
        int before = server.reports("racePlayState").size();
        open("5002");
        // Four reports stand for the first attempt plus three retries.
        waitFor(() -> server.reports("racePlayState").size() - before == 4);
        // A further 5000 ms with the count unchanged shows that no fourth retry follows.
        advance(5_000);
        assertEquals(4, server.reports("racePlayState").size() - before);
    }

    @Test
    public void withoutAVideoOkFollowsTheRaceAndBackCloses() throws InterruptedException {
        Session.login();
        SportVideoPlayActivity page = open("5007");
        View root = page.getWindow().getDecorView();
        waitFor(() -> findText(root, "加入焦点赛") != null);
        // Only the down event is sent; OK on the no-video page adds the race to the followed ones.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        waitFor(() -> findText(root, "已加入焦点赛") != null);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back finishes the activity at once, so no wait is needed.
        assertTrue(page.isFinishing());
    }
}
