/*
 * Exercises the account page in three states: signed in with a logout that succeeds, signed in
 * with a logout that fails because the backend is switched off, and signed out, where the main
 * button starts login. Views are read through text, and logout is driven through confirmLogout,
 * which presses the main button and then the dialog's confirm button. The backend handle is
 * fetched once for the class and shared by every test, so a test that switches it off has to
 * switch it back on.
 */
package com.tv.overseas.hltv.user.info;

import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.Session;
import com.tv.overseas.hltv.user.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.AppContext;
import app.core.VipStatusTips;
import backend.BackendServer;

/** The account page: who is signed in, the VIP line, logging in and out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class UserInfoActivityTest {
    /**
     * Shared by all tests in the class; failedLogoutKeepsTheAccount toggles its availability.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.get();
    }

    private static String text(UserInfoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * When signed in, the same button logs out and opens a dialog tagged "LogoutDialog". The 100
     * ms advance comes before the lookup because requireView throws if the dialog's view does not
     * exist yet.
     */
    private static void confirmLogout(UserInfoActivity page) {
        page.findViewById(R.id.btn_user_login).performClick();
        advance(100);
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("LogoutDialog");
        dialog.requireView().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void signedInAccountIsShownAndLogsOut() throws InterruptedException {
        Session.login();
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("演示用户", text(page, R.id.tv_user_name));
        assertEquals("退出登录", text(page, R.id.btn_user_login));
        // Compared with whatever the shared tip helper returns rather than a literal, so the test
        // follows that helper's wording.
        assertEquals(VipStatusTips.Companion.getVipExpiryTip(), text(page, R.id.tv_vip_desc));

        confirmLogout(page);
        waitFor(page::isFinishing);
        assertFalse(AppContext.getInstance().isLoggedIn());
    }

    @Test
    public void failedLogoutKeepsTheAccount() throws InterruptedException {
        Session.login();
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Switched off only after the page is built, so the page loads normally and only the
        // logout call fails.
        server.setUnavailable(true);
        // Counted before the logout, so the later check sees only toasts that the failed logout
        // caused.
        int toasts = ShadowToast.shownToastCount();
        try {
            confirmLogout(page);
            // A failure changes nothing, so there is no condition to wait on. Instead, 20 rounds
            // of a 50 ms advance and a 20 ms real sleep (about 400 ms of wall time) give the
            // request time to fail and be handled.
            for (int i = 0; i < 20; i++) {
                advance(50);
                Thread.sleep(20);
            }
        } finally {
            server.setUnavailable(false);
        }
        assertFalse(page.isFinishing());
        assertTrue(AppContext.getInstance().isLoggedIn());
        assertTrue(ShadowToast.shownToastCount() > toasts); // the failure is told
    }

    @Test
    public void signedOutPageLeadsToLogin() {
        Session.logout();
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("立即登录", text(page, R.id.btn_user_login));
        page.findViewById(R.id.btn_user_login).performClick();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Records where login was started from; the user centre's header login passes "我的&头像"
        // instead.
        assertEquals("我的&个人信息", login.getStringExtra("loginfrom"));
    }
}
