package com.tv.overseas.hltv.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.overseas.hltv.common.model.bean.LoginData;
import com.tv.overseas.hltv.network.kt.ApiCodeResponse;
import com.tv.overseas.hltv.user.bean.PwdLoginParams;
import com.tv.overseas.hltv.user.setting.UserCenterActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.ApiUtils;
import app.core.AppConfig2;
import app.core.AppContext;
import app.core.PrefsUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** What the VIP, points and personal tests share: the demo account's session, waiting and key presses. */
public final class Session {
    public static final String DEMO = "demo@example.com";
    /** The account the purchase tests make VIP, so the demo account stays a plain one. */
    public static final String BUYER = "buyer@example.com";

    private Session() {
    }

    /** Runs the main looper (20 ms of clock a step) until the condition holds, for at most 20 s (a slow machine answers late). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Lets the main looper's clock run on by the given time. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A key as the window gives it: to the activity, else an arrow moves focus (as ViewRootImpl does). */
    public static void key(Activity activity, int code, int direction) {
        if (!activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code)) && direction != 0) {
            View next = activity.getWindow().getDecorView().findFocus().focusSearch(direction);
            if (next != null) next.requestFocus(direction);
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        advance(50);
    }

    public static LoginData login() throws InterruptedException {
        return login(DEMO, "demo1234");
    }

    /** Signs in through the app's login request and stores the account as the login screen does. */
    public static LoginData login(String email, String password) throws InterruptedException {
        ApiCodeResponse<LoginData> reply = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ApiUtils.INSTANCE.getApi().login(ApiUtils.INSTANCE.toRequestBody(new PwdLoginParams(password, email, "")), continuation));
        LoginData data = reply.getData();
        AppContext.getInstance().setToken(data.getToken());
        AppConfig2.INSTANCE.setUserInfo(data.getUser());
        PrefsUtils.put("has_self_build_success_recent", true);
        return data;
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the first view showing this text that is clickable itself or through an ancestor. */
    public static void clickText(View root, String text) {
        View target = clickable(root, text);
        if (target == null) throw new AssertionError("nothing to click shows " + text);
        target.performClick();
    }

    private static View clickable(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens a page as the user does: the user centre ("我的"), then the row showing this name. */
    public static <T extends Activity> T openFromUserCenter(String row, Class<T> page) {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        advance(100);
        clickText(centre.getWindow().getDecorView(), row);
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    public static void logout() {
        AppContext.getInstance().setToken("");
        AppContext.getInstance().setUid("");
    }
}
