/*
 * Tests the expired-token path. The backend is told to expire the token of a fresh login, and then
 * one API call is made synchronously. That call is expected to sign the user out and start
 * TokenOutActivity. The retry button on that screen is expected to open LoginActivity and finish
 * the screen, and ForegroundState is expected to be true after the expiry and false once the
 * screen is destroyed.
 */
package com.tv.overseas.hltv.common.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.Session;
import com.tv.overseas.hltv.user.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.ApiUtils;
import app.core.AppContext;
import app.core.ForegroundState;
import backend.BackendServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** A request with an expired token opens "登录已失效"; retrying opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class TokenOutActivityTest {
    /**
     * Kept from class setup so the test can expire a token on the same server the app sends its
     * requests to.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.get();
    }

    @Test
    public void expiredTokenOpensTheReloginScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        server.expireToken(Session.login().getToken());
        // runBlocking runs the suspend call on the test thread and returns only after it
        // completes, so the assertions below run after the call has finished.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ApiUtils.INSTANCE.getPointsApi().getMinePoints(continuation));

        assertFalse(AppContext.getInstance().isLoggedIn());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TokenOutActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(ForegroundState.INSTANCE.get());

        ActivityController<TokenOutActivity> controller = Robolectric.buildActivity(TokenOutActivity.class, started).setup();
        controller.get().findViewById(R.id.btn_retry_login).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertFalse(ForegroundState.INSTANCE.get());
    }
}
