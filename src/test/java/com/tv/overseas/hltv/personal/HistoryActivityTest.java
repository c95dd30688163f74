/*
 * Signs the demo account in, adds title 103 to its favourites through the app's own API, then
 * opens the history page, waits for that title to appear and clicks it. The assertions read back
 * the intent that the click recorded: it must start the VOD player for cid 103 with "收藏" as its
 * source. The backend is fetched once per class, and every test ends signed out.
 */
package com.tv.overseas.hltv.personal;

import static com.tv.overseas.hltv.personal.Session.clickText;
import static com.tv.overseas.hltv.personal.Session.findText;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.history.HistoryActivity;
import com.tv.overseas.hltv.player.vod.VodActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.core.ApiUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** "我的收藏": the signed-in user's favourite titles, and a click that plays one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class HistoryActivityTest {

    @BeforeClass
    public static void backend() {
        // Called only for its effect before any test runs; the returned backend is not kept.
        TestBackend.get();
    }

    @After
    public void close() {
        Session.logout();
    }

    @Test
    public void aFavouriteShowsAndOpensThePlayer() throws InterruptedException {
        // Login stores the token before the favourite request is sent and before the page opens.
        Session.login();
        // The player's favourite call for title 103 ("雨季来信").
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ApiUtils.INSTANCE.getApi().addCollect(ApiUtils.INSTANCE.toRequestBody(Collections.singletonMap("cid", "103")), continuation));

        Activity page = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // The list fills in only after the page asks the backend, so this polls the main looper
        // instead of checking once.
        waitFor(() -> findText(root, "雨季来信") != null);
        clickText(root, "雨季来信");

        // Robolectric records the started intent instead of opening the player, so the checks
        // below read it back from the shadow.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("cid"));
        assertEquals("收藏", next.getStringExtra("key_from"));
    }
}
