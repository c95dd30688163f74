/*
 * Tests LiveActivity, the full-screen player, against the shared test backend, and supplies
 * helpers that the other live test classes import. open starts the activity as a card does, and
 * startLive brings up the P2P engine, the live plugin and the channel groups. playable and line
 * tell Robolectric's shadow MediaPlayer which addresses may play, and playing checks the last
 * player created. That static player reference is shared by every caller and is overwritten by
 * each new MediaPlayer once playable has run. backend grants VIP once per class, and close
 * restores backend availability and signs out after each test.
 */
package com.tv.overseas.hltv.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvidor.newtv.liveplugin.HelperAgent;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.activity.LiveActivity;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;
import com.tv.overseas.hltv.common.model.repository.DataCallback;
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository;
import com.tv.overseas.hltv.personal.Session;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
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

import app.core.AppContext;
import app.core.ChannelChooseDialog;
import app.core.LivePresenter;
import app.core.P2pManager;
import backend.BackendServer;

/**
 * The full-screen live player opened as a card opens it (extras cid and key_from): a VIP user's
 * channel plays through the live plugin on the stand-in's streams and Down zaps; the VIP gate and
 * an unknown id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class LiveActivityTest {
    /** The account the live tests make VIP, so the demo account stays a plain one. */
    static final String LIVE = "live@example.com";

    @BeforeClass
    public static void backend() {
        // Calls grantVip with 30 on the LIVE account's id; the other live classes call this same
        // method from their own setup.
        BackendServer server = TestBackend.get();
        server.grantVip(server.userId(LIVE), 30);
    }

    @After
    public void close() {
        // Clears the outage flag set by withTheBackendDownTheSavedChannelGroupsAreServed, so later
        // tests do not start offline.
        TestBackend.get().setUnavailable(false);
        Session.logout();
    }

    /**
     * Builds an intent with the cid and key_from extras and drives the activity through
     * Robolectric's setup (create, start, resume). State such as the VIP gate can therefore be
     * read as soon as it returns.
     */
    static LiveActivity open(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("cid", cid).putExtra("key_from", "首页");
        return Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
    }

    @Test
    public void withoutVipOnlySelfBuiltChannelsGetPastTheGate() throws InterruptedException {
        // The no-argument login signs in the plain account, which has no VIP, unlike LIVE.
        Session.login();
        LiveActivity channel = open("1001");
        assertEquals(View.VISIBLE, channel.noVipView.getVisibility());
        assertEquals("该频道为VIP专享，开通VIP后即可观看（按右键开通）", channel.noVipView.messageView.getText().toString());

        LiveActivity selfBuilt = open("8000101");
        // Only asserts "not VISIBLE", so both GONE and INVISIBLE pass for the self-built id.
        assertTrue(selfBuilt.noVipView.getVisibility() != View.VISIBLE);
    }

    /** Sets up the P2P engine, loads the channel groups and starts the live plugin, as the start-up does. */
    static void startLive() {
        // Initialises the P2P engine before starting the plugin, which is handed the LiveHost
        // class name and the backend's base address.
        P2pManager.INSTANCE.initAlraVo();
        HelperAgent.startUp(RuntimeEnvironment.getApplication(), "com.tv.overseas.hltv.live.channels.LiveHost", TestBackend.get().baseUrl(), false);
        // The repository answers asynchronously, and the flag lets waitFor block until the groups
        // are set on LivePresenter before any channel is opened.
        AtomicBoolean loaded = new AtomicBoolean();
        ULiveTvDataRepository.getInstance().newChannels(new DataCallback<List<NewLiveChannel>>() {
            @Override
            public void onSuccess(List<NewLiveChannel> groups) {
                LivePresenter.getInstance().setChannelGroups(groups);
                loaded.set(true);
            }

            // A failure never sets loaded, so the wait below is not satisfied.
            @Override
            public void onFail(int code, String message) {
            }
        });
        Session.waitFor(loaded::get);
    }

    @Test
    public void withTheBackendDownTheSavedChannelGroupsAreServed() throws InterruptedException {
        // Loads the groups once while the backend is up, and only then switches the outage on, so
        // the second request finds the backend down.
        startLive();
        TestBackend.get().setUnavailable(true);
        AtomicReference<List<NewLiveChannel>> groups = new AtomicReference<>();
        ULiveTvDataRepository.getInstance().newChannels(new DataCallback<List<NewLiveChannel>>() {
            @Override
            public void onSuccess(List<NewLiveChannel> data) {
                groups.set(data);
            }

            @Override
            public void onFail(int code, String message) {
                // An empty list ends the wait on failure and makes the isEmpty assertion fail,
                // instead of leaving the test polling.
                groups.set(java.util.Collections.emptyList());
            }
        });
        Session.waitFor(() -> groups.get() != null);
        assertFalse(groups.get().isEmpty());
    }

    /** What the player opens for line n of a channel: the P2P engine's local address of its link with the token. */
    static DataSource line(String id, int n) {
        // For example, line("1001", 1) is baseUrl + media/live/1001/1.m3u8?token=<current token>
        // passed through parseStreamUrl. The token is read at call time, so the result only
        // matches what the player opens when built after login.
        return DataSource.toDataSource(P2pManager.INSTANCE.parseStreamUrl(
                TestBackend.get().baseUrl() + "media/live/" + id + "/" + n + ".m3u8?token=" + AppContext.getInstance().getToken()));
    }

    /** Whether the last player made plays this channel's first line. */
    static boolean playing(String id) {
        return player.get() != null && player.get().isPlaying() && line(id, 1).equals(shadowOf(player.get()).getDataSource());
    }

    /**
     * The last MediaPlayer created since a create listener was installed. Because it is static, it
     * can still hold a player from an earlier test until a new one is made.
     */
    private static final AtomicReference<MediaPlayer> player = new AtomicReference<>();

    /** Lets the shadow players play these channels' first lines, and keeps the last player made. */
    static void playable(String... ids) {
        // Only one create listener is held, so this replaces any other, such as the one
        // LiveSettingsTest sets.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player.set(mediaPlayer));
        for (String id : ids) ShadowMediaPlayer.addMediaInfo(line(id, 1), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    @Test
    public void aChannelPlaysAndDownZapsToTheNextOne() throws InterruptedException {
        Session.login(LIVE, "live1234");
        startLive();
        playable("1001", "1002");
        LiveActivity activity = open("1001");
        Session.waitFor(() -> playing("1001"));

        // Down is sent as a down/up pair, the same pair that press sends in the later tests.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        Session.waitFor(() -> playing("1002"));
        // Also checks the presenter's current channel, not only the player's source.
        assertEquals("1002", LivePresenter.getInstance().getChannel().getChannelId());
    }

    private static void press(LiveActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void zappingCrossesGroupEdgesAndStopsAtTheFirstChannel() throws InterruptedException {
        Session.login(LIVE, "live1234");
        startLive();
        // 1001 is registered too because the test opens it directly at the end.
        playable("1001", "1003", "2001");
        LiveActivity activity = open("1003");   // the last channel of 综合
        Session.waitFor(() -> playing("1003"));
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        Session.waitFor(() -> playing("2001"));   // the first of 地方
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        Session.waitFor(() -> playing("1003"));

        LiveActivity first = open("1001");
        Session.waitFor(() -> playing("1001"));
        // Up on the first channel is refused with a toast, and the presenter keeps 1001.
        press(first, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("已经是第一个了", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", LivePresenter.getInstance().getChannel().getChannelId());
    }

    @Test
    public void anUnknownChannelClosesWithAToast() throws InterruptedException {
        Session.login(LIVE, "live1234");
        LiveActivity activity = open("9999");
        // For the unknown id 9999 the gate stays GONE, and the activity shows a toast and
        // finishes.
        assertEquals(View.GONE, activity.noVipView.getVisibility());
        assertEquals("未找到该频道", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okShowsTheChannelListAndAPickPlaysIt() throws InterruptedException {
        Session.login(LIVE, "live1234");
        startLive();
        playable("1001", "2001");
        LiveActivity activity = open("1001");
        Session.waitFor(() -> playing("1001"));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        ChannelChooseDialog list = activity.channelChooseDialog;
        // the list opens on the playing channel's group (综合, three channels); 地方 is the next group
        Session.waitFor(() -> list.isAdded() && list.channelsView.getAdapter().getItemCount() == 3);
        // Group 1 is 地方, whose two channels replace the three shown before.
        click(list.groupsView, 1);
        Session.waitFor(() -> list.channelsView.getAdapter().getItemCount() == 2);
        click(list.channelsView, 0);
        Session.waitFor(() -> playing("2001"));
        // A pick also dismisses the list dialog.
        assertFalse(list.isAdded());
    }

    /**
     * Polls until the holder at position is bound, because RecyclerView creates holders only after
     * layout, and then clicks its item view.
     */
    private static void click(RecyclerView grid, int position) {
        Session.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
