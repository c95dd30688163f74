/*
 * Hosts SportHomeFragment in a bare FragmentActivity and checks, against the test backend, that
 * the hot and followed race sections render and that clicks start the live-play and schedule
 * activities with their extras. The first test logs in and follows race 5006 through the race API
 * before the fragment is built, so the followed section has content on its first load; the second
 * logs out first. Views are found by text through the Session helpers or by id through
 * visibleWithClick, and started activities are read from the host's shadow.
 */
package com.tv.overseas.hltv.sport;

import static com.tv.overseas.hltv.personal.Session.clickText;
import static com.tv.overseas.hltv.personal.Session.findText;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.Session;
import com.tv.overseas.hltv.sport.filter.SportRaceDateFilterActivity;
import com.tv.overseas.hltv.sport.home.SportHomeFragment;
import com.tv.overseas.hltv.sport.live.SportLivePlayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.RaceApiClient;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The sport tab: banner, hot races and the followed ones; a race opens its page, "更多" the schedule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class SportHomeFragmentTest {

    @BeforeClass
    public static void backend() {
        // The returned server is not kept; the call only ensures the shared backend is running
        // before any test.
        TestBackend.get();
    }

    private static FragmentActivity host() {
        // The fragment is committed with commitNow, so it is attached by the time the activity is
        // returned.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SportHomeFragment()).commitNow();
        return activity;
    }

    private static View visibleWithClick(View view, int id) {
        // Returns the first view in depth-first order that has the id, is shown and has a click
        // listener, skipping hidden or inert views with the same id; null when there is none.
        if (view.getId() == id && view.isShown() && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visibleWithClick(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void followedRacesShowAndALiveRaceOpensItsLivePage() throws InterruptedException {
        Session.login();
        // runBlocking runs the suspend addFocus call to completion on the test thread, handing it
        // the continuation c, so the follow exists on the server before the page loads.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> RaceApiClient.INSTANCE.service().addFocus("5006", c));
        FragmentActivity page = host();
        View root = page.getWindow().getDecorView();
        waitFor(() -> findText(root, "热门赛事") != null && findText(root, "我的焦点赛事") != null);

        // Clicks the in-progress label of the followed race, which is the card that opens the live
        // page.
        clickText(root, "正在进行");
        Intent live = shadowOf(page).getNextStartedActivity();
        assertEquals(SportLivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertNotNull(live.getStringExtra("id"));
    }

    @Test
    public void bannerMoreOpensTheSchedule() {
        Session.logout();
        FragmentActivity page = host();
        View root = page.getWindow().getDecorView();
        // The banner is filled asynchronously, so the wait holds until its more button is both
        // shown and clickable.
        waitFor(() -> visibleWithClick(root, R.id.ll_sport_banner_more) != null);
        visibleWithClick(root, R.id.ll_sport_banner_more).performClick();
        Intent schedule = shadowOf(page).getNextStartedActivity();
        assertEquals(SportRaceDateFilterActivity.class.getName(), schedule.getComponent().getClassName());
        assertNotNull(schedule.getStringExtra("id"));
        assertNotNull(schedule.getStringExtra("image"));
    }
}
