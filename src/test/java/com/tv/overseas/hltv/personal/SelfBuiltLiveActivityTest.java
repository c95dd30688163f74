/*
 * Drives the self-built channel page through its on-screen keypad, left menu, pager and dialogs,
 * with the app's real view model behind it. Each test signs in and opens the page from the user
 * centre as a user would. It then waits on toasts, on dialogs found by tag in child fragment
 * managers, or on adapter counts. Importing one code twice must ask before overwriting, and
 * clicking a channel row must clear its alive flag. The group header offers deletion, and two back
 * presses give one sync toast and finish the page 3 s of clock later.
 */
package com.tv.overseas.hltv.personal;

import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.bean.SelfBuiltChannelData;
import com.tv.overseas.hltv.personal.selfbuilt.SelfBuiltLiveActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import androidx.lifecycle.ViewModelProvider;

import app.core.PrefsUtils;
import app.core.SelfBuiltLiveViewModel;

/** Self-built channels: import by code (overwrite asks), hide channels, delete a group, menu pages, sync on exit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class SelfBuiltLiveActivityTest {
    /**
     * The tests compare this with the latest toast only, so an earlier toast still matches until
     * ShadowToast.reset() clears it.
     */
    private static final String IMPORTED = "导入成功，频道已添加到直播中";

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @After
    public void tearDown() {
        // Clears the token and uid after each test, even a failed one, so the next test starts
        // signed out.
        Session.logout();
    }

    /** Focuses a left-menu item and presses OK on it. */
    private static void menu(SelfBuiltLiveActivity page, int item) {
        // The row must already be laid out: findViewHolderForAdapterPosition gives null otherwise,
        // and this line then throws.
        View row = ((RecyclerView) page.findViewById(R.id.left_menu)).findViewHolderForAdapterPosition(item).itemView;
        row.requestFocus();
        row.performClick();
        advance(100);
    }

    private static void back(SelfBuiltLiveActivity page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Presses the on-screen number keys (1-9 at 0-8, 0 at 10). */
    private static void type(SelfBuiltLiveActivity page, String code) {
        RecyclerView keys = page.findViewById(R.id.number_grid_view);
        for (char c : code.toCharArray()) {
            // Keys 1-9 sit at positions 0-8 and 0 sits at 10, so "654321" presses positions 5, 4,
            // 3, 2, 1, 0 in that order.
            int position = c == '0' ? 10 : c - '1';
            keys.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }

    private static DialogFragment dialog(SelfBuiltLiveActivity page, String tag) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // The dialogs live in a fragment's child manager, not the activity's. Only added
            // fragments are asked, because getChildFragmentManager throws on a fragment that is
            // not attached.
            Fragment d = f.isAdded() ? f.getChildFragmentManager().findFragmentByTag(tag) : null;
            if (d != null) return (DialogFragment) d;
        }
        return null;
    }

    @Test
    public void codeImportsAGroupAskingBeforeAnOverwriteAndChannelsHide() throws InterruptedException {
        Session.login(Session.BUYER, "buyer1234");
        SelfBuiltLiveActivity page = Session.openFromUserCenter("直播源自建", SelfBuiltLiveActivity.class);
        advance(100);
        type(page, "654321");
        waitFor(() -> IMPORTED.equals(ShadowToast.getTextOfLatestToast()));

        // Cleared so that the next wait cannot pass on the first import's toast.
        ShadowToast.reset();
        type(page, "654321");
        // Importing the same code again must raise the overwrite question instead of importing at
        // once.
        waitFor(() -> dialog(page, "CommonTipsDialog") != null);
        dialog(page, "CommonTipsDialog").requireView().findViewById(R.id.confirm_button).performClick();
        waitFor(() -> IMPORTED.equals(ShadowToast.getTextOfLatestToast()));

        ((ViewPager2) page.findViewById(R.id.pager)).setCurrentItem(2, false);
        // findViewById gives null until the channel page is built, so the view is checked before
        // its adapter count.
        waitFor(() -> page.findViewById(R.id.grid_channel) != null
                && ((RecyclerView) page.findViewById(R.id.grid_channel)).getAdapter().getItemCount() >= 2);
        RecyclerView rows = page.findViewById(R.id.grid_channel);
        // Reads the second channel of the first group straight from the view model; the test
        // expects row 1 of the grid to toggle this same object.
        SelfBuiltChannelData.SelfBuiltChannelChildData channel =
                new ViewModelProvider(page).get(SelfBuiltLiveViewModel.class).getChannels().get(0).getSource().get(1);
        assertTrue(channel.getAlive());
        advance(100);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Polls that same object, so the click must change it in place; if the list entry were
        // replaced, this wait would never pass.
        waitFor(() -> !channel.getAlive());
    }

    @Test
    public void createAndWhatIsPagesShowAndBackSyncsOnce() throws InterruptedException {
        Session.login();
        // A stale cache that the exit path must empty; it is checked at the end of the test.
        PrefsUtils.putString("CACHE_CHANNELS", "[old]");
        SelfBuiltLiveActivity page = Session.openFromUserCenter("直播源自建", SelfBuiltLiveActivity.class);
        ViewPager2 pager = page.findViewById(R.id.pager);
        advance(100);
        menu(page, 1);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> Session.findText(pager, "请在手机端创建频道组，再用自建码导入") != null);
        // Item 3 opens a page whose add button sends the pager back to item 0.
        menu(page, 3);
        waitFor(() -> page.findViewById(R.id.btn_go_add) != null);
        page.findViewById(R.id.btn_go_add).performClick();
        assertEquals(0, pager.getCurrentItem());

        ShadowToast.reset();
        // Two back presses in a row must show the sync toast once and empty the cache at once. The
        // page must still stay open until 3000 ms of clock have passed.
        back(page);
        back(page);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("正在同步自建频道，请稍后..", ShadowToast.getTextOfLatestToast());
        assertEquals("", PrefsUtils.getString("CACHE_CHANNELS"));
        assertFalse(page.isFinishing());
        advance(3000);
        assertTrue(page.isFinishing());
    }

    @Test
    public void headerDeletesItsGroup() throws InterruptedException {
        Session.login();
        SelfBuiltLiveActivity page = Session.openFromUserCenter("直播源自建", SelfBuiltLiveActivity.class);
        advance(100);
        // Code 123456 imports a group whose grid shows three rows, with the group header at
        // position 0.
        type(page, "123456");
        waitFor(() -> IMPORTED.equals(ShadowToast.getTextOfLatestToast()));
        menu(page, 2);
        waitFor(() -> page.findViewById(R.id.grid_channel) != null
                && ((RecyclerView) page.findViewById(R.id.grid_channel)).getAdapter().getItemCount() == 3);
        RecyclerView rows = page.findViewById(R.id.grid_channel);
        advance(100);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> dialog(page, "ExitFullScreenDialog") != null);
        // Deleting from the header's dialog removes the whole group, so the grid empties instead
        // of losing one row.
        dialog(page, "ExitFullScreenDialog").requireView().findViewById(R.id.btn_del).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }
}
