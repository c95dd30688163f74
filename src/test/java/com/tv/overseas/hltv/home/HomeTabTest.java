package com.tv.overseas.hltv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.activity.LiveActivity;
import com.tv.overseas.hltv.activity.MainActivity;
import com.tv.overseas.hltv.player.vod.VodActivity;
import com.tv.overseas.hltv.user.login.LoginActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.TabHost;
import app.core.VodPageFragment;

/** The home and movie tabs: their tab strips, a page's rows from the backend, OK on a title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class HomeTabTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static boolean loaded(TabHost tab) {
        return tab.isAdded() && tab.currentPage() != null && tab.currentPage().dataLoaded
                && tab.getTabGridView().getAdapter().getItemCount() > 1;
    }

    /** The clickable card that shows this text. */
    private static View card(View view, String text) {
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
    public void theLiveRowOpensOnlyFreeChannelsWithoutVip() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> loaded(main.homeTabFragment));
        VodPageFragment page = main.homeTabFragment.currentPage();
        // A signed-out user without VIP: a paid channel goes to the VIP prompt, which asks for a
        // login first, not to the player.
        page.openLiveActivity("1001", "新闻综合台");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        page.openLiveActivity("8000101", "自建频道一");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8000101", intent.getStringExtra("cid"));
    }
}
