package com.tv.overseas.hltv.user.vip;

import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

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
import org.robolectric.annotation.Config;

import app.core.AppContext;
import app.core.MainReporter;
import backend.BackendServer;

/** Buying VIP by QR: the login gate, the pay QR of the focused product, unpaid until paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class VipActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.get();
    }

    private static Intent vipClick() {
        MainReporter.INSTANCE.onVipClick("test");
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void signedOutVipClickOpensLoginInstead() {
        Session.logout();
        assertEquals(LoginActivity.class.getName(), vipClick().getComponent().getClassName());
    }

    @Test
    public void payQrStaysUnpaidUntilTheOrderIsPaid() throws InterruptedException {
        Session.login(Session.BUYER, "buyer1234");
        Intent open = vipClick();
        assertEquals(VipActivity.class.getName(), open.getComponent().getClassName());
        VipActivity page = Robolectric.buildActivity(VipActivity.class, open).setup().get();
        ImageView qr = page.findViewById(R.id.iv_qr_code);
        waitFor(() -> qr.getDrawable() != null && server.lastOrderId() != null);
        String order = server.lastOrderId();

        advance(5_000);
        for (int i = 0; i < 10; i++) {
            advance(50);
            Thread.sleep(20);
        }
        assertFalse(page.isFinishing());
        assertFalse(AppContext.getInstance().getVipState());

        assertTrue(server.markOrderPaid(order));
        waitFor(page::isFinishing);
        waitFor(() -> AppContext.getInstance().getVipState());
        assertNotNull(order);
    }
}
