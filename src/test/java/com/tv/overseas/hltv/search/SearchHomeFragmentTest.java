/*
 * Drives the search tab fragment under Robolectric against the shared test backend, checking the
 * explore page's filters and paging, the T9 search page's key pad, hot searches, results, and
 * which activity each click starts. Most tests host the fragment in a bare FragmentActivity
 * through start(). They then act through helpers that click grid items or dispatch key pairs, each
 * followed by 20 ms of main-looper time so posted work runs. waitFor polls until the backend-fed
 * adapters reach the expected counts, and each nextStarted call takes one recorded activity start
 * off the host's shadow. The interception test builds MainActivity instead, and its finally block
 * clears the backend interception and reloads TabManager so later tests start without it.
 */
package com.tv.overseas.hltv.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ralredor.tvrecyclerview.widget.TvVerticalGridView;
import com.tv.overseas.hltv.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.activity.LiveActivity;
import com.tv.overseas.hltv.activity.MainActivity;
import com.tv.overseas.hltv.player.vod.VodActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.SearchHomeFragment;
import app.core.TabManager;
import backend.BackendServer;

/** The search tab: explore by filters, the T9 search page, hot searches, results and what they open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class SearchHomeFragmentTest {
    private static BackendServer server;
    private FragmentActivity host;
    private SearchHomeFragment home;

    @BeforeClass
    public static void backend() {
        server = TestBackend.get();
    }

    /** The search tab as MainActivity creates it: 1 opens on explore, 0 on search. */
    private void start(int tab) {
        // setup() takes the activity through create, start and resume, so the fragment added next
        // is attached to a live, visible host.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = SearchHomeFragment.Companion.newInstance(tab);
        // commitNow attaches the fragment synchronously, so view() and page() work as soon as
        // start returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        idle();
    }

    private static void idle() {
        // Runs main-looper tasks due within the next 20 ms of shadow time; work posted with a
        // longer delay stays queued, which is why tests poll with waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }


    /**
     * Sends the key pair straight to this view rather than through the window, so only handlers on
     * this view or its children see it.
     */
    private static void press(View view, int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    private Fragment page(String tag) {
        return home.getChildFragmentManager().findFragmentByTag(tag);
    }

    private <T extends View> T view(int id) {
        return home.requireView().findViewById(id);
    }

    private static int count(RecyclerView grid) {
        // Returns 0 while no adapter is set, so waitFor conditions can be polled before the first
        // load without a null check.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    /** Clicks the item at this position of a grid, as OK on it does. */
    private static void click(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null until that position is bound and attached,
        // so the click waits for layout first.
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Walks depth-first and includes text views of any visibility, so a hidden label still
        // counts toward contains checks.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Presses the T9 keys (1..9, 0 as shown; "clear" and "delete" the two icon keys). */
    private void typeT9(String... keys) {
        RecyclerView pad = view(R.id.rv_search_input);
        for (String key : keys) {
            // Maps a key to its pad cell, for example "1" to 0 and "9" to 8, while "clear", "0"
            // and "delete" sit at 9, 10 and 11 on the bottom row.
            int position = "clear".equals(key) ? 9 : "delete".equals(key) ? 11 : "0".equals(key) ? 10 : Integer.parseInt(key) - 1;
            click(pad, position);
        }
    }

    /**
     * Only bound holders are searched, so a label scrolled out of view is not found; when nothing
     * matches the AssertionError names the missing text.
     */
    private static int positionOf(RecyclerView row, String text) {
        for (int i = 0; i < count(row); i++) {
            RecyclerView.ViewHolder holder = row.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) return i;
        }
        throw new AssertionError("no tab " + text);
    }

    private RecyclerView results() {
        return view(R.id.grid_search_content);
    }

    private Intent nextStarted() {
        // Removes and returns the oldest recorded start, or null when none is left, so each call
        // sees a start only once.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void buttonsSwitchBetweenExploreAndSearch() {
        // Outside touch mode buttons can take focus through requestFocus, which the key-navigation
        // steps below depend on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        start(1);
        Fragment explore = page("ExploreFragment");
        assertTrue(explore.isVisible());
        assertNull(page("SearchFragment"));

        // RIGHT from 探索: no view takes the key, so the window moves the focus right, to 搜索.
        View exploreButton = view(R.id.btn_explore);
        assertTrue(exploreButton.requestFocus());
        assertFalse(exploreButton.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        // Calling dispatchKeyEvent on a view skips the window's own focus step, so the move that
        // the window would make is done here by hand.
        exploreButton.focusSearch(View.FOCUS_RIGHT).requestFocus(View.FOCUS_RIGHT);
        assertTrue(view(R.id.btn_input_search).isFocused());
        press(view(R.id.btn_input_search), KeyEvent.KEYCODE_DPAD_CENTER);
        Fragment search = page("SearchFragment");
        assertTrue(search.isVisible());
        assertTrue(explore.isHidden());

        press(view(R.id.btn_explore), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(explore.isVisible());
        assertTrue(search.isHidden());
    }

    @Test
    public void exploreFiltersByCategoryAndCondition() {
        start(1);
        RecyclerView categories = view(R.id.hgv_category);
        RecyclerView content = view(R.id.vgv_content);
        // the first category (电影) with every condition at 全部: its four titles
        waitFor(() -> count(categories) == 4 && count(content) == 4);

        // Position 1 is the second category; the wait on its label in the content shows the grid
        // has reloaded before its count is checked.
        click(categories, 1);
        waitFor(() -> texts(content).contains("电视剧"));
        assertEquals(3, count(content));

        RecyclerView countries = view(R.id.hgv_country);
        waitFor(() -> texts(countries).contains("马来西亚"));
        // The country is located by its label because its position depends on the order of the
        // backend data.
        click(countries, positionOf(countries, "马来西亚"));
        waitFor(() -> count(content) == 1);
    }

    @Test
    public void openingAnExploreCardStartsTheVodPlayer() {
        start(1);
        RecyclerView content = view(R.id.vgv_content);
        waitFor(() -> count(content) == 4);
        click(content, 0);
        Intent intent = nextStarted();
        assertEquals(VodActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("发现", intent.getStringExtra("key_from"));
        // Any of the four 电影 titles is accepted, since the test does not fix which one lands at
        // position 0.
        assertTrue(List.of("101", "102", "103", "111").contains(intent.getStringExtra("cid")));
    }

    @Test
    public void reachingTheLastRowLoadsTheNextPage() {
        // Returns the ids of the 50 copies so the finally block can remove exactly those and
        // restore the counts other tests expect.
        List<String> copies = server.copyTitle("101", 50);
        try {
            start(1);
            TvVerticalGridView content = view(R.id.vgv_content);
            // 电影 now holds 54 titles: 48 on the first page, the other 6 once the last row is selected
            waitFor(() -> count(content) == 48);
            // Index 47 is the last of the 48 loaded items, counting from 0; selecting it is what
            // triggers the next page request.
            content.setSelectedPosition(47);
            waitFor(() -> count(content) == 54);
        } finally {
            server.removeTitles(copies);
        }
    }

    @Test
    public void hotSearchesAndDefaultResultsShowOnTheSearchPage() {
        start(0);
        RecyclerView hot = view(R.id.grid_view_hot);
        // six hot searches in the data; every title (at most 12) while the word is empty
        waitFor(() -> count(hot) == 6 && count(results()) == 11);
        // With results present, the empty view's explore button stays hidden.
        assertEquals(View.VISIBLE, hot.getVisibility());
        assertEquals(View.GONE, view(R.id.btn_go_explore).getVisibility());
    }

    @Test
    public void t9KeysSearchByInitialsAndDeleteOrClearTheWord() {
        start(0);
        waitFor(() -> count(results()) == 11);
        // 长夜行舟 is CYXZ: C on 2, Y on 9
        typeT9("2", "9");
        // The edit field shows the pressed digits, not letters.
        assertEquals("29", ((TextView) view(R.id.search_edit)).getText().toString());
        waitFor(() -> count(results()) == 1 && texts(results()).contains("长夜行舟"));

        // Pressing 8 makes the word 298, which matches no title, and delete drops only the last
        // digit, back to 29.
        typeT9("8");
        waitFor(() -> count(results()) == 0);
        typeT9("delete");
        assertEquals("29", ((TextView) view(R.id.search_edit)).getText().toString());
        waitFor(() -> count(results()) == 1);

        typeT9("clear");
        assertEquals("", ((TextView) view(R.id.search_edit)).getText().toString());
        waitFor(() -> count(results()) == 11);
    }

    @Test
    public void aVodResultOpensThePlayerAndIsCounted() {
        start(0);
        typeT9("2", "9");
        waitFor(() -> count(results()) == 1);
        // The click count is read first because the backend is shared and its counters carry over
        // between tests.
        int before = server.searchClicks("101");
        click(results(), 0);
        Intent intent = nextStarted();
        assertEquals(VodActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("cid"));
        assertEquals("搜索", intent.getStringExtra("key_from"));
        // The click report reaches the server asynchronously, so the increase is polled for rather
        // than asserted at once.
        waitFor(() -> server.searchClicks("101") == before + 1);
    }

    @Test
    public void liveHotSearchesOpenOnlyFreeChannelsWithoutVip() {
        start(0);
        RecyclerView hot = view(R.id.grid_view_hot);
        waitFor(() -> count(hot) == 6);
        // 自建频道一 (8000101) is free: it opens; 体育赛事台 (1002) needs VIP: the player stays shut
        click(hot, positionOf(hot, "自建频道一"));
        Intent live = nextStarted();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("8000101", live.getStringExtra("cid"));

        click(hot, positionOf(hot, "体育赛事台"));
        Intent other = nextStarted();
        // The previous call already consumed the LiveActivity start, so whatever is recorded now
        // comes from the second click, and it must be absent or some other activity.
        assertTrue(other == null || !LiveActivity.class.getName().equals(other.getComponent().getClassName()));
    }

    @Test
    public void noResultShowsTheEmptyViewWhoseButtonGoesToExplore() {
        start(0);
        waitFor(() -> count(results()) == 11);
        // Key 1 is pad cell 0, and the word it produces matches no title, which switches the page
        // to its empty view.
        typeT9("1");
        waitFor(() -> view(R.id.btn_go_explore).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results().getVisibility());

        view(R.id.btn_go_explore).performClick();
        idle();
        assertTrue(page("ExploreFragment").isVisible());
        assertTrue(page("SearchFragment").isHidden());
        // findFocus is non-null when focus is on the explore button or one of its children, and
        // the next line checks it left the search button.
        assertNotNull(view(R.id.btn_explore).findFocus());
        assertFalse(view(R.id.btn_input_search).isFocused());
    }

    @Test
    public void anInterceptedVodResultShowsTheInterceptionDialogWhoseConfirmOpensThePartner() {
        // the movie tab (0) intercepted by a partner app that is not installed
        server.setInterceptions("tv", JsonParser.parseString("[{\"channel\": 0, \"packageName\": \"com.partner.tv\","
                + " \"downloadUrl\": \"https://partner.example/tv.apk\", \"launchUrl\": \"partner://play\"}]").getAsJsonArray());
        try {
            // A real MainActivity is needed because the interception dialog is shown in its
            // fragment manager and depends on TabManager's loaded tab data.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            host = main;
            home = main.searchFragment;
            main.onNewIntent(new Intent().putExtra("main_fragment_index", 1));
            // Waits for tab 0's data, which carries the interception set above, and for the search
            // tab to be shown before any key is sent.
            waitFor(() -> TabManager.getInstance().getBean(0) != null && home.isVisible());
            press(view(R.id.btn_input_search), KeyEvent.KEYCODE_DPAD_CENTER);
            RecyclerView hot = view(R.id.grid_view_hot);
            waitFor(() -> count(hot) == 6);
            // Discards the start recorded while MainActivity was built, so the next read reflects
            // only the hot-search click.
            nextStarted(); // what the start opened
            click(hot, positionOf(hot, "山海之间"));
            // Null shows the intercepted title started nothing directly; the dialog checked next
            // appears instead.
            assertNull(nextStarted());

            View dialog = main.getSupportFragmentManager().findFragmentByTag("InterceptionDialog").requireView();
            dialog.findViewById(R.id.confirm_button).performClick();
            Intent partner = nextStarted();
            assertEquals(Intent.ACTION_VIEW, partner.getAction());
            // With the partner app not installed, confirm opens the download URL as a VIEW intent
            // rather than the launch URL.
            assertEquals("https://partner.example/tv.apk", partner.getDataString());
        } finally {
            // The backend interception is cleared and TabManager reloaded, then the wait holds
            // until tab 0 has no bean, so the next test does not see the intercepted tab.
            server.setInterceptions("tv", new JsonArray());
            TabManager.getInstance().start();
            waitFor(() -> TabManager.getInstance().getBean(0) == null);
        }
    }
}
