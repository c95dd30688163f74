/*
 * Tests the home and movie tabs of MainActivity against the shared test backend. Most tests use
 * waitFor until a TabHost's current page has loaded its data. They then act through clicks, or
 * through key events that the local key helper delivers the way a window would. The outage tests
 * switch the backend to unavailable partway through, and the @After method switches it back
 * because every test in the run uses the same server.
 */
package com.tv.overseas.hltv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.activity.LiveActivity;
import com.tv.overseas.hltv.activity.MainActivity;
import com.tv.overseas.hltv.player.vod.VodActivity;
import com.tv.overseas.hltv.user.login.LoginActivity;

import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.TabHost;
import app.core.VodPageFragment;

/** The home and movie tabs: tab strips, a page's rows, OK on a title, retry, saved copy, back to top. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class HomeTabTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @After
    public void backendUp() {
        TestBackend.get().setUnavailable(false);
    }


    /**
     * A tab counts as loaded only when its fragment is added, it has a current page whose data
     * flag is set, and its tab strip adapter holds at least two items.
     */
    private static boolean loaded(TabHost tab) {
        return tab.isAdded() && tab.currentPage() != null && tab.currentPage().dataLoaded
                && tab.getTabGridView().getAdapter().getItemCount() > 1;
    }

    /** The clickable card that shows this text. */
    private static View card(View view, String text) {
        // Searches depth-first and returns the first match. From the matching text view it climbs
        // the parents to the nearest view with a click listener, which may be the text view
        // itself, and returns null when no ancestor has one.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View v = view;
            while (v != null && !v.hasOnClickListeners()) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = card(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeAndMovieTabsShowTheirPagesAndOkOpensATitle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> loaded(main.homeTabFragment));
        waitFor(() -> card(main.homeTabFragment.currentPage().requireView(), "长夜行舟") != null);
        card(main.homeTabFragment.currentPage().requireView(), "长夜行舟").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("首页", intent.getStringExtra("key_from"));

        main.onNewIntent(new Intent().putExtra("main_fragment_index", 0));
        waitFor(() -> loaded(main.movieFragment));
    }

    @Test
    public void twoQuickTabSwitchesShowTheLastTabOnly() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> loaded(main.homeTabFragment));
        // The two switches are sent without running the looper between them, so the check after
        // the idle shows that only the second one takes effect.
        main.onNewIntent(new Intent().putExtra("main_fragment_index", 0));
        main.onNewIntent(new Intent().putExtra("main_fragment_index", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.homeTabFragment.isAdded());
        assertFalse(main.movieFragment.isAdded());
    }

    @Test
    public void theLiveRowOpensOnlyFreeChannelsWithoutVip() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> loaded(main.homeTabFragment));
        VodPageFragment page = main.homeTabFragment.currentPage();
        // A signed-out user without VIP: a paid channel goes to the VIP prompt, which asks for a
        // login first, not to the player.
        page.openLiveActivity("1001", "新闻综合台");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Only this second id may reach LiveActivity, and the intent must carry the same id as its
        // cid extra.
        page.openLiveActivity("8000101", "自建频道一");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8000101", intent.getStringExtra("cid"));
    }

    /** A key as the window gives it: to the activity, else an arrow moves focus (as ViewRootImpl does). */
    private static void key(MainActivity main, int code, int direction) {
        // The DOWN event goes to the activity first. Focus moves to the view found by focusSearch
        // only when the activity does not consume the event and a direction is given. The UP event
        // is always sent, and then 50 ms of main-looper time lets posted focus and layout work
        // run.
        if (!main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code)) && direction != 0) {
            View next = main.getWindow().getDecorView().findFocus().focusSearch(direction);
            if (next != null) next.requestFocus(direction);
        }
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The main screen as a TV shows it: driven by keys, not in touch mode. */
    private static MainActivity tvMain() {
        // Touch mode is turned off before the activity is built, so focus and key handling work as
        // they do without a touchscreen.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The home tab, loaded; then the backend goes down and the user moves right on the tab row. */
    private static TabHost homeThenDown(MainActivity main, int right) {
        TabHost home = main.homeTabFragment;
        waitFor(() -> loaded(home));
        // The outage starts only after the first page has loaded, so only the pages requested by
        // the moves to the right fail.
        TestBackend.get().setUnavailable(true);
        for (int i = 0; i < right; i++) key(main, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
        waitFor(() -> home.currentPage() != null && home.currentPage().loadingView.getVisibility() == View.GONE);
        return home;
    }

    @Test
    public void aFailedPageShowsRetryAndRetryLoadsIt() {
        // Three presses to the right move to a page whose request is made during the outage.
        TabHost home = homeThenDown(tvMain(), 3);
        VodPageFragment page = home.currentPage();
        TestBackend.get().setUnavailable(false);
        // The content layout is visible on the failed page and must be hidden again once the retry
        // has loaded the page.
        assertEquals(View.VISIBLE, page.contentLayout.getVisibility());
        page.retryButton.performClick();
        waitFor(() -> loaded(home) && page.contentLayout.getVisibility() == View.GONE);
    }

    @Test
    public void aFailedPageShowsItsSavedCopy() {
        MainActivity main = tvMain();
        TabHost home = homeThenDown(main, 3);
        // Back on the second tab, its page is made again and its request fails.
        key(main, KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT);
        key(main, KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT);
        // The backend is still unavailable at this point, so this load can only come from data
        // saved earlier.
        waitFor(() -> loaded(home));
        assertEquals(View.GONE, home.currentPage().contentLayout.getVisibility());
    }

    @Test
    public void backToTopFromTheFindMoreFooter() {
        MainActivity main = tvMain();
        TabHost home = main.homeTabFragment;
        waitFor(() -> loaded(home));
        // Presses down at most 40 times and stops when focus reaches the back-to-top button.
        for (int i = 0; i < 40 && main.getWindow().getDecorView().findFocus().getId() != app.core.R.id.btn_back_top; i++) {
            key(main, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
        }
        // While focus is on that button the tab strip is hidden. OK must show the strip again,
        // give it focus and put the page's vertical grid back on row 0.
        assertEquals(View.GONE, home.getTabGridView().getVisibility());
        key(main, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        assertEquals(View.VISIBLE, home.getTabGridView().getVisibility());
        assertTrue(home.getTabGridView().hasFocus());
        assertEquals(0, home.currentPage().verticalGrid.getSelectedPosition());
    }
}
