/*
 * Tests LiveFragment, the Live tab, hosted in a bare FragmentActivity. add commits the tab
 * synchronously, and open also waits for its card grid to fill. The tests cover the retry path
 * after a failed load, the preview the VIP account sees against the gate others see, and where the
 * gate's login text sends each kind of user. Sign-in state is what the tests vary, and close signs
 * out after each one.
 */
package com.tv.overseas.hltv.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.Session;
import com.tv.overseas.hltv.user.login.LoginActivity;
import com.tv.overseas.hltv.user.vip.VipActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.FeedbackCache;
import app.core.LiveFragment;
import backend.BackendServer;

/** The Live tab: a VIP user's preview of a channel, and the VIP gate's login text for the others. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class LiveFragmentTest {
    @BeforeClass
    public static void backend() {
        BackendServer server = TestBackend.get();
        // Makes the same grant as LiveActivityTest.backend, so this class also works when run
        // alone.
        server.grantVip(server.userId(LiveActivityTest.LIVE), 30);
    }

    @After
    public void close() {
        Session.logout();
    }

    /** The tab as MainActivity adds it. */
    private static LiveFragment add() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveFragment tab = new LiveFragment();
        // commitNow attaches the tab synchronously, so its views exist when add returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** The tab, once its channel groups have arrived. */
    private static LiveFragment open() {
        LiveFragment tab = add();
        // Waits on the adapter count because the channel groups arrive asynchronously.
        Session.waitFor(() -> tab.cardGridView.getAdapter().getItemCount() > 0);
        return tab;
    }

    @Test
    public void aFailedLoadShowsTheRetryButtonWhichLoadsThePage() {
        FeedbackCache.setLivePageData(null);   // nothing loaded yet, as on a fresh start
        TestBackend.get().setUnavailable(true);
        LiveFragment tab = add();
        // The finally block turns the backend back on even if the wait fails, so the retry and any
        // later tests see it up.
        try {
            Session.waitFor(() -> tab.emptyLayout.getVisibility() == View.VISIBLE);
        } finally {
            TestBackend.get().setUnavailable(false);
        }
        // Here the login button acts as retry: once the backend is back, clicking it reloads the
        // page and hides the empty layout.
        tab.loginButton.performClick();
        Session.waitFor(() -> tab.cardGridView.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, tab.emptyLayout.getVisibility());
    }

    @Test
    public void aVipUserPreviewsAChannelAndOthersMeetTheGate() throws InterruptedException {
        Session.login(LiveActivityTest.LIVE, "live1234");
        LiveActivityTest.startLive();
        // Registers all five channels, since the test does not fix which one the tab previews.
        LiveActivityTest.playable("1001", "1002", "1003", "2001", "2002");
        LiveFragment tab = open();
        // currentId is the previewed channel, and both conditions are checked in the same poll.
        Session.waitFor(() -> tab.currentId != null && LiveActivityTest.playing(tab.currentId));
        assertEquals(View.GONE, tab.vipLayout.getVisibility());

        // After logout a fresh tab shows the gate and previews nothing, so its currentId stays
        // null.
        Session.logout();
        LiveFragment gated = open();
        assertEquals(View.VISIBLE, gated.vipLayout.getVisibility());
        assertNull(gated.currentId);
    }

    private static String pressLoginText(LiveFragment tab) {
        tab.loginText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        tab.loginText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // Reads the next activity started through the application; each call consumes one started
        // intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theGateSendsASignedOutUserToLoginAndASignedInOneToVip() throws InterruptedException {
        Session.logout();
        LiveFragment signedOut = open();
        assertEquals("立即登录", signedOut.loginText.getText().toString());
        assertEquals(LoginActivity.class.getName(), pressLoginText(signedOut));

        Session.login();
        LiveFragment signedIn = open();
        assertEquals("开通VIP", signedIn.loginText.getText().toString());
        assertEquals(VipActivity.class.getName(), pressLoginText(signedIn));
    }
}
