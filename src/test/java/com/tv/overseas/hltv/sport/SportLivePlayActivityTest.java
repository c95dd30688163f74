/*
 * Opens SportLivePlayActivity for a race id and checks, by on-screen text, how it behaves for each
 * race state and user. Before kick-off (5005), OK toggles the booking label. For a race underway
 * (5003), a logged-out user sees a sign-up prompt, while a logged-in user without VIP sees the VIP
 * message and OK starts VipActivity. A VIP user plays the stream with a score overlay. Playback is
 * faked through ShadowMediaPlayer, with the stream URL registered before the activity opens.
 */
package com.tv.overseas.hltv.sport;

import static com.tv.overseas.hltv.personal.Session.findText;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.Session;
import com.tv.overseas.hltv.sport.live.SportLivePlayActivity;
import com.tv.overseas.hltv.user.vip.VipActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.BackendServer;

/** Match live: the countdown with follow before kick-off, the VIP gate once the race is on, play with the score. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class SportLivePlayActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    private static SportLivePlayActivity open(String id) {
        // The activity reads the race id from the "id" extra; the name extra is filled with a
        // label built from the id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportLivePlayActivity.class)
                .putExtra("id", id).putExtra("name", "race " + id);
        return Robolectric.buildActivity(SportLivePlayActivity.class, intent).setup().get();
    }

    private static void ok(SportLivePlayActivity page) {
        // Only the down event is sent; the tests rely on it alone to act as OK.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
    }

    @Test
    public void beforeKickOffTheCountdownShowsAndOkFollowsTheRace() throws InterruptedException {
        Session.login();
        SportLivePlayActivity page = open("5005");
        View root = page.getWindow().getDecorView();
        waitFor(() -> findText(root, "预约") != null);
        ok(page);
        // The first OK books the race and the label changes, and the second OK cancels it so the
        // original label returns.
        waitFor(() -> findText(root, "已预约") != null);
        ok(page);
        waitFor(() -> findText(root, "预约") != null);
    }

    @Test
    public void aVipUserWatchesTheRaceWithItsScore() throws InterruptedException {
        BackendServer server = TestBackend.get();
        // VIP is granted to the account found by its email before logging in with it, so the
        // session starts with VIP.
        server.grantVip(server.userId("live@example.com"), 30);
        Session.login("live@example.com", "live1234");
        String url = server.baseUrl() + "media/sport/5003/live.m3u8";
        // The media info gives the stream a 600000 ms duration and no preparation delay, so it
        // prepares at once and does not end during the test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        SportLivePlayActivity page = open("5003");
        View root = page.getWindow().getDecorView();
        waitFor(() -> findText(root, "红星队 VS 山城队") != null);
        // The VIP gate message must be absent for a VIP user.
        assertNull(findText(root, "赛事直播是会员专享内容，请开通VIP后观看"));
        assertTrue(scoreShown(root));
    }

    /** Whether a text "a : b" (the score overlay) is on screen. */
    private static boolean scoreShown(View view) {
        // Matches text such as "2 : 1"; the spaces around the colon are required, so "2:1" does
        // not count.
        if (view instanceof TextView && ((TextView) view).getText().toString().matches("\\d+ : \\d+")) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (scoreShown(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void aLiveRaceIsForVipOnly() throws InterruptedException {
        Session.logout();
        SportLivePlayActivity page = open("5003");
        View root = page.getWindow().getDecorView();
        // Logged out, the page shows the sign-up prompt rather than the VIP message.
        waitFor(() -> findText(root, "注册免费看赛事直播～") != null);

        Session.login();
        page = open("5003");
        View vipRoot = page.getWindow().getDecorView();
        // A new activity is opened after login, since the first page was built for the logged-out
        // state.
        waitFor(() -> findText(vipRoot, "赛事直播是会员专享内容，请开通VIP后观看") != null);
        ok(page);
        // The start is read from the application's shadow rather than from the activity's.
        Intent vip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
    }
}
