/*
 * Checks the points screens against the test backend: ExchangeVipActivity's task grid, its history
 * and exchange pages inside a ViewPager2, and the refusal when an item costs more than the
 * balance. It also checks that the sign-up gift screen does not grant VIP locally. minePoints
 * reads the balance straight from the points API, so point changes are checked on the server
 * regardless of what the screen shows. The @After logout makes each test start without a session.
 */
package com.tv.overseas.hltv.user.exchange;

import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.Session;
import com.tv.overseas.hltv.user.login.GiftsVipActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.tv.overseas.hltv.common.bean.JfNumBean;
import com.tv.overseas.hltv.network.kt.ApiCodeResponse;

import app.core.ApiUtils;
import app.core.AppContext;
import app.core.JfManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Points: the day's tasks, a reported task in the history, exchanges refused without points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class ExchangeVipActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @After
    public void close() {
        Session.logout();
    }

    private static int minePoints() {
        try {
            // runBlocking makes the suspend points call block the test thread and return its
            // reply.
            ApiCodeResponse<JfNumBean> reply = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    ApiUtils.INSTANCE.getPointsApi().getMinePoints(continuation));
            return reply.getData().getMinePoints();
        } catch (InterruptedException e) {
            // The interruption is rethrown unchecked so minePoints can be used inside waitFor
            // lambdas.
            throw new AssertionError(e);
        }
    }

    /** Rows of a list in the activity or in one of its pages (ViewPager2 keeps pages detached until laid out). */
    private static int rows(ExchangeVipActivity page, int listId) {
        RecyclerView list = page.findViewById(listId);
        // The activity is searched first, then each fragment's view; the first list found is used,
        // and 0 is returned when there is no list or no adapter.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (list == null && f.getView() != null) list = f.getView().findViewById(listId);
        }
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void tasksReportAHistoryEntryAndExchangeChecksTheBalance() throws InterruptedException {
        Session.login("live@example.com", "live1234");
        int before = minePoints();
        ExchangeVipActivity page = Session.openFromUserCenter("积分", ExchangeVipActivity.class);
        waitFor(() -> rows(page, R.id.grid_view) > 2);

        JfManager.Companion.reportTask(1, "");
        // The check is relative to the balance read before, because the account is shared across
        // tests; task 1 is expected to add 5 points.
        waitFor(() -> minePoints() == before + 5);
        ViewPager2 pager = page.findViewById(R.id.view_pager);
        // Passing false skips the smooth scroll, so page 2 is created at once instead of after an
        // animation.
        pager.setCurrentItem(2, false);
        waitFor(() -> rows(page, R.id.rv_list) > 0);

        pager.setCurrentItem(1, false);
        waitFor(() -> rows(page, R.id.exchange_grid_view) > 2);
        Fragment exchangePage = page.getSupportFragmentManager().findFragmentByTag("f1");   // ViewPager2 tags page n "fn"
        RecyclerView exchange = exchangePage.requireView().findViewById(R.id.exchange_grid_view);
        // Lets pending main-thread work run so the grid's holder at position 2 is bound before it
        // is read.
        advance(100);
        // the 7-day item (600 points) is more than the account holds
        exchange.findViewHolderForAdapterPosition(2).itemView.performClick();
        advance(100);
        // The confirm dialog lives in the exchange page's child fragment manager, not in the
        // activity's.
        DialogFragment confirm = (DialogFragment) exchangePage.getChildFragmentManager().findFragmentByTag("CommonTipsDialog");
        confirm.requireView().findViewById(R.id.confirm_button).performClick();
        waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signUpGiftIsExchangedOnlyByTheServer() throws InterruptedException {
        Session.login();
        // The extras give the gift's points, its length in days, its id and its exchange cost, all
        // of which the screen reads on creation.
        Intent gift = new Intent().putExtra("key_jf", 100).putExtra("key_day", 1)
                .putExtra("key_id", 1L).putExtra("key_exchange_jf", 100);
        GiftsVipActivity page = Robolectric.buildActivity(GiftsVipActivity.class, gift).setup().get();
        // The title is built from the key_jf extra, 100 here.
        assertEquals("恭喜！获得100积分", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        waitFor(page::isFinishing);
        // With the server refusing the exchange, the page finishes with the unavailable toast and
        // the app's VIP state stays false.
        assertEquals("积分兑换会员暂不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(AppContext.getInstance().getVipState());
    }
}
