/*
 * Checks the user centre's header and setting rows with the user signed out and signed in. Each
 * test opens the page through open, finds rows by their visible text with the Session helpers and
 * reads started intents from the activity's shadow. The setting list has 3 rows signed out and 4
 * signed in. With the user signed out, the header login and the points row pass different
 * "loginfrom" extras.
 */
package com.tv.overseas.hltv.user.setting;

import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.clickText;
import static com.tv.overseas.hltv.personal.Session.findText;
import static com.tv.overseas.hltv.personal.Session.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.Session;
import com.tv.overseas.hltv.user.info.UserInfoActivity;
import com.tv.overseas.hltv.user.login.LoginActivity;
import com.tv.overseas.hltv.user.network.NetworkActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.AppContext;

/** The user centre ("我的"): its header and its setting rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class UserCenterActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Every test opens the page here, so each sees it after the same 100 ms advance.
     */
    private static UserCenterActivity open() {
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        advance(100);
        return page;
    }

    private static View root(UserCenterActivity page) {
        return page.getWindow().getDecorView();
    }

    /**
     * Counts the adapter's items, not the views on screen, so rows scrolled out of sight still
     * count.
     */
    private static int rows(UserCenterActivity page, int listId) {
        return ((RecyclerView) page.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void signedOutHeaderOffersLoginAndSettingRowsOpenTheirPages() {
        Session.logout();
        UserCenterActivity page = open();
        TextView login = page.findViewById(R.id.tv_user_info_htop_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        // Three rows when signed out; signedInHeaderShowsTheAccount expects four.
        assertEquals(3, rows(page, R.id.user_center_setting_bottom));
        login.performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("我的&头像", started.getStringExtra("loginfrom"));

        // getNextStartedActivity removes the intent it returns, so each check must follow its own
        // click in order.
        clickText(root(page), "网络诊断");
        assertEquals(NetworkActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        clickText(root(page), "积分");
        // Signed out, the points row passes "我的&积分" as its entry point.
        assertEquals("我的&积分", shadowOf(page).getNextStartedActivity().getStringExtra("loginfrom"));
    }

    @Test
    public void signedInHeaderShowsTheAccount() throws InterruptedException {
        // Touch mode is turned off, as on a device driven by a remote, so requestFocus and D-pad
        // moves act on focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Session.login();
        UserCenterActivity page = open();
        assertEquals("演示用户", ((TextView) page.findViewById(R.id.tv_user_info_htop_name)).getText().toString());
        assertEquals("立即开通VIP，解锁全部会员权益",
                ((TextView) page.findViewById(R.id.tv_user_info_htop_desc)).getText().toString());
        assertEquals(4, rows(page, R.id.user_center_setting_bottom));

        // LEFT from the VIP button reaches the avatar; OK on it opens the account page.
        assertTrue(page.findViewById(R.id.iv_user_info_type).requestFocus());
        // key sends the D-pad key together with a focus direction; from the VIP button, LEFT must
        // land on the avatar.
        key(page, KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT);
        assertTrue(page.findViewById(R.id.iv_user_info_head).isFocused());
        // Direction 0 here, since OK only acts on the focused avatar.
        key(page, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void actionRowsCheckUpdatesToggleAutoStartAndCollectLogs() {
        Session.logout();
        // With no update flagged, the update row reads "已是最新版本啦" and a click only shows a toast.
        AppContext.getInstance().setHasUpdate(false);
        // Read before the toggle, because the expected state and the expected toast both depend on
        // the starting value.
        boolean autoStart = AppContext.getInstance().isAutoStart();
        UserCenterActivity page = open();
        assertNotNull(findText(root(page), "已是最新版本啦"));
        clickText(root(page), "已是最新版本啦");
        assertEquals("已经是最新版本啦", ShadowToast.getTextOfLatestToast());

        clickText(root(page), "开机自启动");
        assertEquals(!autoStart, AppContext.getInstance().isAppEnabled());
        assertEquals(autoStart ? "开机自启动功能已关闭" : "开机自启动功能已打开", ShadowToast.getTextOfLatestToast());

        clickText(root(page), "日志上报");
        // Only the start of the toast is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("开始上报日志"));
    }
}
