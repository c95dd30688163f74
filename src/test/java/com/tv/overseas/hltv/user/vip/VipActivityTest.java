/*
 * Covers buying VIP. A signed-out VIP click is routed to login. A signed-in buyer goes from the
 * Live tab's gate to the VIP page, whose pay QR stays unpaid until the backend marks the order
 * paid. The paid test hosts LiveFragment in a plain FragmentActivity and follows the intent its
 * gate starts. It stops the host while the VIP page runs, and resumes it once paid, expecting the
 * gate gone and currentId set.
 */
package com.tv.overseas.hltv.user.vip;

import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.Session;
import com.tv.overseas.hltv.user.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.AppContext;
import app.core.LiveFragment;
import app.core.MainReporter;
import backend.BackendServer;

/** Buying VIP by QR: the login gate, the pay QR of the focused product, unpaid until paid, the Live gate gone after. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class VipActivityTest {
    /**
     * Fetched once for the class; the paid test reads and pays orders through it.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.get();
    }

    /**
     * Reports a VIP click through MainReporter and returns the intent recorded on the
     * application's shadow.
     */
    private static Intent vipClick() {
        MainReporter.INSTANCE.onVipClick("test");
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void signedOutVipClickOpensLoginInstead() {
        Session.logout();
        assertEquals(LoginActivity.class.getName(), vipClick().getComponent().getClassName());
    }

    /** From the Live tab's gate (开通VIP); the main screen stops while the VIP page shows. */
    @Test
    public void payQrStaysUnpaidUntilTheOrderIsPaidAndThenTheLiveGateGoes() throws InterruptedException {
        Session.login(Session.BUYER, "buyer1234");
        // A bare FragmentActivity is enough to host the tab, so no main screen is needed.
        ActivityController<FragmentActivity> main = Robolectric.buildActivity(FragmentActivity.class).setup();
        LiveFragment tab = new LiveFragment();
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Waits for the grid to fill before checking that the gate is shown.
        waitFor(() -> tab.cardGridView.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, tab.vipLayout.getVisibility());
        // The DOWN and UP pair is what a remote's OK key produces.
        tab.loginText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        tab.loginText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), open.getComponent().getClassName());
        // The host is stopped while the VIP page is shown, so the account update later arrives
        // while it is stopped.
        main.pause().stop();
        ActivityController<VipActivity> vip = Robolectric.buildActivity(VipActivity.class, open).setup();
        VipActivity page = vip.get();
        ImageView qr = page.findViewById(R.id.iv_qr_code);
        // lastOrderId is set once the page has created its order; the QR and the order must both
        // exist before the unpaid check.
        waitFor(() -> qr.getDrawable() != null && server.lastOrderId() != null);
        String order = server.lastOrderId();

        // 5000 ms plus ten rounds of a 50 ms advance and a 20 ms real sleep give the page time to
        // act. With the order unpaid, it must still be open and the user must not be VIP.
        advance(5_000);
        for (int i = 0; i < 10; i++) {
            advance(50);
            Thread.sleep(20);
        }
        assertFalse(page.isFinishing());
        assertFalse(AppContext.getInstance().getVipState());

        // From here the page must finish and the VIP flag turn true without further input.
        assertTrue(server.markOrderPaid(order));
        waitFor(page::isFinishing);
        waitFor(() -> AppContext.getInstance().getVipState());
        advance(100);   // the account reply came while the main screen was stopped
        // The host resumes before the VIP page is destroyed.
        main.restart().resume();
        vip.pause().stop().destroy();
        // Both conditions are needed: the gate hidden and a currentId chosen after the resume.
        waitFor(() -> tab.vipLayout.getVisibility() == View.GONE && tab.currentId != null);
        assertNotNull(order);
    }
}
