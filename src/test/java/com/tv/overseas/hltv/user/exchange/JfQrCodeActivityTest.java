/*
 * Checks that, for a signed-in user, the scan row of the points page starts the QR page, and that
 * this page shows a follow address and a drawn code. The test opens the points page from the user
 * centre and waits for the row text. It clicks the row, then builds the started QR activity from
 * the captured intent and reads its two views. The session is logged out after each test, so the
 * next test starts signed out.
 */
package com.tv.overseas.hltv.user.exchange;

import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.Session;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A scan task of the points list opens the QR page of its address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class JfQrCodeActivityTest {
    /**
     * Row label that the test waits for and clicks; it has to match the text the points page
     * renders, character for character.
     */
    private static final String SCAN = "扫码关注官方账号";

    @BeforeClass
    public static void backend() {
        // Called only so the backend exists before any test in this class runs; the returned
        // handle is not kept.
        TestBackend.get();
    }

    @After
    public void tearDown() {
        Session.logout();
    }

    @Test
    public void scanTaskOpensItsQrCode() throws InterruptedException {
        Session.login();
        ExchangeVipActivity page = Session.openFromUserCenter("积分", ExchangeVipActivity.class);
        View root = page.getWindow().getDecorView();
        // Polls until the row text is found, since clicking before it is shown would find nothing
        // to click.
        waitFor(() -> Session.findText(root, SCAN) != null);
        Session.clickText(root, SCAN);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(JfQrCodeActivity.class.getName(), next.getComponent().getClassName());

        // The QR page is built from the captured intent, so it gets the same extras the points
        // page sent.
        JfQrCodeActivity qr = Robolectric.buildActivity(JfQrCodeActivity.class, next).setup().get();
        String url = ((TextView) qr.findViewById(R.id.tv_url)).getText().toString();
        // Only the shape of the address is checked: it must begin with http and end with /follow.
        assertTrue(url, url.startsWith("http") && url.endsWith("/follow"));
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap());
    }
}
