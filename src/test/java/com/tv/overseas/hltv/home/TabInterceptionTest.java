/*
 * Tests an interception that replaces the movie tab with a partner app's ad. interceptedMain sets
 * the backend's interception list for the tv module, builds MainActivity and waits until
 * TabManager holds an entry for channel 0. Each test then checks that acting on the ad opens the
 * download URL through an ACTION_VIEW intent. The @After method empties the list and restarts
 * TabManager, waits for the entry to clear because the same TabManager instance is used by every
 * test, and then signs out.
 */
package com.tv.overseas.hltv.home;

import static com.tv.overseas.hltv.personal.Session.clickText;
import static com.tv.overseas.hltv.personal.Session.findText;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.activity.MainActivity;
import com.tv.overseas.hltv.personal.Session;
import com.tv.overseas.hltv.personal.history.HistoryActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.ApiUtils;
import app.core.TabManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** A partner app's ad standing in for the movie tab (GET /v3/api/module/tv, channel 0). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class TabInterceptionTest {
    private static String apk;

    @BeforeClass
    public static void backend() {
        // The same string is put into the interception entry and later compared with the data of
        // the started intent.
        apk = TestBackend.get().baseUrl() + "download/partner.apk";
    }

    /** The main screen, once it has loaded the movie tab's interception. */
    private static MainActivity interceptedMain() {
        TestBackend.get().setInterceptions("tv", JsonParser.parseString(
                "[{\"channel\":0,\"tvPic\":\"\",\"downloadUrl\":\"" + apk + "\"}]").getAsJsonArray());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> TabManager.getInstance().getBean(0) != null);
        return main;
    }

    private static void assertOpensTheDownload(Activity page) {
        // Takes the next started activity in order, so any earlier starts must already have been
        // taken.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(apk, next.getDataString());
    }

    @After
    public void noInterceptions() {
        TestBackend.get().setInterceptions("tv", new JsonArray());
        TabManager.getInstance().start();
        waitFor(() -> TabManager.getInstance().getBean(0) == null);
        Session.logout();
    }

    @Test
    public void theMovieTabShowsItsAdAndOkOpensThePartnerApp() {
        MainActivity main = interceptedMain();
        // Index 0 is the movie tab: with the interception in place, the ad container is shown and
        // the movie fragment is not added.
        main.onNewIntent(new Intent().putExtra("main_fragment_index", 0));
        assertEquals(View.VISIBLE, main.adContainer.getVisibility());
        assertFalse(main.movieFragment.isAdded());
        main.adView.performClick();
        assertOpensTheDownload(main);
    }

    @Test
    public void aWatchedTitleOpensTheInterceptionInsteadOfThePlayer() throws InterruptedException {
        interceptedMain();
        // Signs in and records title 103 through the API's addCollect call, run to completion with
        // runBlocking, before the history page is opened.
        Session.login();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ApiUtils.INSTANCE.getApi().addCollect(ApiUtils.INSTANCE.toRequestBody(Collections.singletonMap("cid", "103")), continuation));
        HistoryActivity page = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> findText(root, "雨季来信") != null);
        while (shadowOf(page).getNextStartedActivity() != null) ; // the page's own start-up requests
        // The loop above drains the activities the page started on its own, so later checks of
        // started activities only see starts caused by clicks.
        clickText(root, "雨季来信");
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("InterceptionDialog") != null);
        // Clicking the title must open the dialog tagged InterceptionDialog and start nothing;
        // only the dialog's button leads to the download.
        assertNull(shadowOf(page).getNextStartedActivity());
        clickText(page.getSupportFragmentManager().findFragmentByTag("InterceptionDialog").requireView(), "前往");
        assertOpensTheDownload(page);
    }
}
