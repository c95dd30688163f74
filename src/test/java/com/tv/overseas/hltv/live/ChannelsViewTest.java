/*
 * Tests the ChannelsView side menu while no app screen hosts it. menuWhilePlaying2002 signs in the
 * VIP account, starts the live stack and plays channel 2002 in LiveActivity, then puts the menu
 * into a separate plain FragmentActivity. The first two tests therefore check what the menu shows
 * for playback started elsewhere. Rows are clicked by child index or by text, and the asynchronous
 * replies are awaited with waitFor or by stepping the clock with advance. The last test opens the
 * Menu-key dialog signed out and toggles a favourite on channel 8000101, and close signs out after
 * every test.
 */
package com.tv.overseas.hltv.live;

import static com.tv.overseas.hltv.live.LiveActivityTest.open;
import static com.tv.overseas.hltv.live.LiveActivityTest.playable;
import static com.tv.overseas.hltv.live.LiveActivityTest.playing;
import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.clickText;
import static com.tv.overseas.hltv.personal.Session.findText;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tv.overseas.hltv.activity.LiveActivity;
import com.tv.overseas.hltv.live.channels.ChannelsView;
import com.tv.overseas.hltv.personal.Session;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J12 the channel and guide side menu (ChannelsView, which no screen of the app hosts) and J13 favouriting signed out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class ChannelsViewTest {
    @BeforeClass
    public static void backend() {
        // Reuses the live tests' class setup, which grants VIP to the LIVE account, so the
        // channels below play instead of meeting the VIP gate.
        LiveActivityTest.backend();
    }

    @After
    public void close() {
        Session.logout();
    }

    /** Signed in, the live page plays 2002 and the channel menu shows over another activity. */
    private static ChannelsView menuWhilePlaying2002(String... playableIds) throws InterruptedException {
        Session.login(LiveActivityTest.LIVE, "live1234");
        LiveActivityTest.startLive();
        // Comes before open because playable installs the create listener that records the player;
        // a player made before it would never be seen by playing.
        playable(playableIds);
        open("2002");
        waitFor(() -> playing("2002"));
        // The menu lives in its own bare activity while the LiveActivity keeps playing 2002 behind
        // it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChannelsView menu = new ChannelsView(host);
        host.setContentView(menu);
        menu.show();
        // Steps the clock 100 ms so that work posted by show runs before the caller reads any
        // rows.
        advance(100);
        return menu;
    }

    @Test
    public void theMenuListsThePlayingGroupADateLoadsItsGuideAndAPickPlays() throws InterruptedException {
        ChannelsView menu = menuWhilePlaying2002("2001", "2002");
        LinearLayout channels = menu.programListView.column.rows; // the playing group, 地方
        // The playing group holds two rows, channels 2001 and 2002.
        assertEquals(2, channels.getChildCount());
        assertEquals("少儿动画台", menu.channelSelectorView.channelText.getText().toString());

        menu.dateSelectorView.dates.rows.getChildAt(5).performClick(); // yesterday
        // The guide only fills after the date click's asynchronous fetch, so the test polls for a
        // known entry instead of asserting at once.
        waitFor(() -> findText(menu.dateSelectorView.programs.rows, "07:00 早安动画") != null);
        // Picking another row of the group switches playback, which works only because 2001 was
        // made playable above.
        clickText(channels, "都市生活台");
        waitFor(() -> playing("2001"));
        // Clicking the container hides it, and onMenuStateChanged(0) makes it visible again.
        menu.menuContainer.performClick();
        assertEquals(View.GONE, menu.menuContainer.getVisibility());
        menu.onMenuStateChanged(0);
        assertEquals(View.VISIBLE, menu.menuContainer.getVisibility());
    }

    @Test
    public void aGuideThatArrivesAfterTheMenuHidesIsNotShown() throws InterruptedException {
        ChannelsView menu = menuWhilePlaying2002("2002");
        // The first click on date 4 fetches that date's guide and caches it.
        menu.dateSelectorView.dates.rows.getChildAt(4).performClick();
        waitFor(() -> menu.dateSelectorView.programs.rows.getChildCount() > 0);   // now cached
        menu.hide();
        menu.show();
        advance(100);
        menu.dateSelectorView.dates.rows.getChildAt(4).performClick();   // the cached guide's reply is posted
        // Hiding before the clock advances means the posted reply runs after hide, and the
        // assertion requires it to leave the programme rows empty.
        menu.hide();
        advance(100);
        assertEquals(0, menu.dateSelectorView.programs.rows.getChildCount());
    }

    @Test
    public void signedOutTheMenuDialogFavouritesASelfBuiltChannelOnTheDevice() {
        LiveActivityTest.startLive();
        LiveActivity activity = open("8000101");
        // The dialog opens in its unfavourited state, with the favourite label as its text.
        View dialog = menu(activity, "收藏");
        clickText(dialog, "收藏");
        waitFor(() -> findText(dialog, "已收藏") != null);

        // Ten seconds let the dialog close on its own, so the reopen below reads the saved
        // favourite state afresh.
        advance(10_000);
        View again = menu(activity, "已收藏");
        clickText(again, "已收藏");
        waitFor(() -> findText(again, "已收藏") == null);
    }

    /**
     * Presses and releases Menu, then polls until the fragment tagged SettingsDialog exists, has a
     * view and shows text. The one-element array carries the fragment out of the lambda, because a
     * lambda can only capture effectively final locals.
     */
    private static View menu(LiveActivity activity, String text) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        Fragment[] shown = new Fragment[1];
        waitFor(() -> (shown[0] = activity.getSupportFragmentManager().findFragmentByTag("SettingsDialog")) != null
                && shown[0].getView() != null && findText(shown[0].getView(), text) != null);
        return shown[0].requireView();
    }
}
