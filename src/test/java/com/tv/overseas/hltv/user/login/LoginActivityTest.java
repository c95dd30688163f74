/*
 * Drives the login page through QR login, e-mail and password login, registration, password reset,
 * the form rules and the request addresses of the account API calls. Each test starts signed out
 * on a freshly built page, and the backend plays the other side: it confirms scan codes, hands
 * back the code it sent to an address and grants VIP. The helpers build on each other. enterEmail
 * opens the e-mail tab and submits an address, after which a known account gets input_pwd_view and
 * a new one gets set_pwd_view. setPassword fills the second of these views, and register chains
 * both with a unique address.
 */
package com.tv.overseas.hltv.user.login;

import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.Session;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.AppContext;
import app.core.HltvApiService;
import app.core.RetrofitManager;
import backend.BackendServer;
import java.util.ArrayList;
import java.util.List;

/** The login screen: scan-to-login, e-mail login, register and reset, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class LoginActivityTest {
    /**
     * Fetched once for the class; tests use it to confirm codes, read sent codes and look up user
     * ids.
     */
    private static BackendServer server;
    /**
     * Rebuilt before each test, and again inside tests that log out and need a fresh login page.
     */
    private LoginActivity page;

    @BeforeClass
    public static void backend() {
        server = TestBackend.get();
    }

    @Before
    public void open() {
        // Logging out first means the page opens in its signed-out form, whatever the previous
        // test left behind.
        Session.logout();
        page = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private TextView text(int id) {
        return page.findViewById(id);
    }

    /** The QR tab shows a code; the test plays the phone that confirms it. */
    private void loginByQr(long userId) {
        // The code text fills in only once the page has a code; confirming before that would send
        // an empty string.
        waitFor(() -> text(R.id.security_code_text).getText().length() > 0);
        // Plays the phone: it confirms the code shown on screen for the given user, and the
        // backend's answer must be true.
        assertTrue(server.confirmScanCode(text(R.id.security_code_text).getText().toString(), userId));
        waitFor(() -> AppContext.getInstance().isLoggedIn());
    }

    /** Opens the e-mail tab and enters the address. */
    private View enterEmail(String email) {
        // Moving focus to the second tab switches to the e-mail form; the advance gives that
        // switch time to run before the field is looked up.
        page.findViewById(R.id.second_tab).requestFocus();
        advance(100);
        EditText field = page.findViewById(R.id.edit_email);
        field.setText(email);
        // The DONE action submits the address, as the keyboard's action key would.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return page.findViewById(R.id.frg_container);
    }

    /** On the code-and-password page: fills the three fields and presses the main button. */
    private void setPassword(String pwd, String again, String code) {
        // The fields are looked up inside set_pwd_view because input_pwd_view also has an edit_pwd
        // and a btn_login.
        View setPwd = page.findViewById(R.id.set_pwd_view);
        ((EditText) setPwd.findViewById(R.id.edit_pwd)).setText(pwd);
        ((EditText) setPwd.findViewById(R.id.edit_again_pwd)).setText(again);
        ((EditText) setPwd.findViewById(R.id.edit_msg_code)).setText(code);
        setPwd.findViewById(R.id.btn_login).performClick();
    }

    private String register() {
        // nanoTime makes the address unique, so every call registers a new account on the shared
        // backend.
        String email = "new" + System.nanoTime() + "@example.com";
        enterEmail(email);
        View setPwd = page.findViewById(R.id.set_pwd_view);
        waitFor(() -> setPwd.getVisibility() == View.VISIBLE);
        // The button reads "创建账户并登录" for a new address; the reset flow shows "登录" on the same
        // view.
        assertEquals("创建账户并登录", ((TextView) setPwd.findViewById(R.id.btn_login)).getText().toString());
        // sentCode returns the code the backend sent to this address, so no inbox is needed.
        setPassword("abcd1234", "abcd1234", server.sentCode(email));
        waitFor(() -> AppContext.getInstance().isLoggedIn());
        return email;
    }

    @Test
    public void scanningTheQrCodeLogsInAndCloses() {
        // The id of the demo account is looked up so the backend confirms the code for that user.
        loginByQr(server.userId(Session.DEMO));
        assertEquals(Session.DEMO, AppContext.getInstance().getEmail());
        // QR login records the type "手机", while e-mail and password login records "TV".
        assertEquals("手机", AppContext.getInstance().getLoginType());
        assertFalse(AppContext.getInstance().getVipState());
        // The page closes only after a delay: the clock is moved 3000 ms, and then the page must
        // be finishing with RESULT_OK.
        advance(3000);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void qrCodeExpiresAfterFiveMinutes() {
        waitFor(() -> text(R.id.security_code_text).getText().length() > 0);
        // 300 000 ms is five minutes; after that the code text must read "已过期" and focus must sit
        // on the refresh button.
        advance(300_000);
        assertEquals("已过期", text(R.id.security_code_text).getText().toString());
        assertTrue(page.findViewById(R.id.refresh_button).isFocused());
    }

    @Test
    public void vipFlagComesFromTheServersTimes() {
        String email = register();
        assertFalse(AppContext.getInstance().getVipState());
        Session.logout();
        // The account had no VIP at its first login; grantVip with 30 gives it VIP on the server,
        // so only a fresh login can report the flag as true.
        server.grantVip(server.userId(email), 30);
        // A new page is built for the second login, after the first page was used for registering.
        page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loginByQr(server.userId(email));
        assertTrue(AppContext.getInstance().getVipState());
    }

    @Test
    public void emailAndPasswordLogIn() {
        enterEmail(Session.DEMO);
        View pwdPage = page.findViewById(R.id.input_pwd_view);
        waitFor(() -> pwdPage.getVisibility() == View.VISIBLE);
        ((EditText) pwdPage.findViewById(R.id.edit_pwd)).setText("wrong-pwd1");
        pwdPage.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppContext.getInstance().isLoggedIn());

        ((EditText) pwdPage.findViewById(R.id.edit_pwd)).setText("demo1234");
        pwdPage.findViewById(R.id.btn_login).performClick();
        waitFor(() -> AppContext.getInstance().isLoggedIn());
        assertEquals("TV", AppContext.getInstance().getLoginType());
    }

    @Test
    public void newAddressRegistersWithTheMailedCode() {
        String email = register();
        // A value other than -1 means the backend now knows the address.
        assertNotEquals(-1, server.userId(email));
        assertEquals(email, AppContext.getInstance().getEmail());
        assertTrue(AppContext.getInstance().isNewUser());
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() throws InterruptedException {
        String email = register();
        Session.logout();
        page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enterEmail(email);
        View pwdPage = page.findViewById(R.id.input_pwd_view);
        waitFor(() -> pwdPage.getVisibility() == View.VISIBLE);
        // The forgot-password button leads to the same set-password view used for registering,
        // checked by its "登录" label.
        pwdPage.findViewById(R.id.btn_forget_pwd).performClick();
        View setPwd = page.findViewById(R.id.set_pwd_view);
        waitFor(() -> setPwd.getVisibility() == View.VISIBLE);
        assertEquals("登录", ((TextView) setPwd.findViewById(R.id.btn_login)).getText().toString());
        setPassword("newpass99", "newpass99", server.sentCode(email));
        waitFor(() -> AppContext.getInstance().isLoggedIn());
        // A separate login with the new password shows the reset changed it on the server.
        assertEquals(email, Session.login(email, "newpass99").getUser().getEmail());
    }

    /** The account calls of the app's API send the password and the code in the body, never in the address. */
    @Test
    public void passwordsAndCodesStayOutOfTheAddress() {
        // Filled by the interceptor below with the full URL of every request made through api.
        List<String> urls = new ArrayList<>();
        RetrofitManager app = RetrofitManager.getInstance();
        // Retrofit.newBuilder and OkHttp's newBuilder derive a client with one extra interceptor,
        // so the app's service interface and converters are used while each address is captured.
        HltvApiService api = app.getRetrofit().newBuilder().client(app.httpClient.newBuilder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build()).build().create(HltvApiService.class);
        String email = "body" + System.nanoTime() + "@example.com";
        api.sendEmailCode(email).blockingFirst();
        String code = server.sentCode(email);
        // The order matters. register needs the first code, the reset needs a second code sent
        // after it, and each login checks the password then in force.
        assertTrue(api.register("secret123", email, code, null).blockingFirst().isSuccess());
        assertTrue(api.login(0, email, "secret123").blockingFirst().isSuccess());
        api.sendEmailCode(email).blockingFirst();
        String reset = server.sentCode(email);
        assertTrue(api.resetPassword(email, "secret456", 0, reset).blockingFirst().isSuccess());
        assertTrue(api.login(0, email, "secret456").blockingFirst().isSuccess());
        // Both passwords contain "secret", and each code is searched as a query value, as in "="
        // followed by the code.
        for (String url : urls) {
            assertFalse(url, url.contains("secret") || url.contains("=" + code) || url.contains("=" + reset));
        }
    }

    @Test
    public void formRulesStopBadInput() {
        enterEmail("not-an-address");
        // Each rule is checked through the text of the latest toast.
        assertEquals("邮箱格式有误", ShadowToast.getTextOfLatestToast());

        String email = "rules" + System.nanoTime() + "@example.com";
        enterEmail(email);
        View setPwd = page.findViewById(R.id.set_pwd_view);
        waitFor(() -> setPwd.getVisibility() == View.VISIBLE);
        String code = server.sentCode(email);
        // Each call breaks exactly one rule, so each toast names that rule. "abc123" has 6
        // characters, under the minimum of 8; "abcdefgh" has no digit; "abcd12345" differs from
        // "abcd1234"; "12345" is not the sent code.
        setPassword("abc123", "abc123", code);
        assertEquals("密码至少8位", ShadowToast.getTextOfLatestToast());
        setPassword("abcdefgh", "abcdefgh", code);
        assertEquals("密码格式有误，请重新设置", ShadowToast.getTextOfLatestToast());
        setPassword("abcd1234", "abcd12345", code);
        assertEquals("两次输入的密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        setPassword("abcd1234", "abcd1234", "12345");
        assertEquals("验证码错误，请重新输入!", ShadowToast.getTextOfLatestToast());
        assertFalse(AppContext.getInstance().isLoggedIn());

        TextView resend = setPwd.findViewById(R.id.btn_resend);
        // Resending right away is refused as too frequent. After 60 000 ms the button reads "重新发送"
        // again, and the next press sends a new code, seen as sentCode changing.
        resend.performClick();
        assertEquals("发送频繁，请稍后再试!", ShadowToast.getTextOfLatestToast());
        advance(60_000);
        assertEquals("重新发送", resend.getText().toString());
        resend.performClick();
        waitFor(() -> !code.equals(server.sentCode(email)));
    }
}
