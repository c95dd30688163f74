package app.core;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewpager.widget.ViewPager;

import com.tv.overseas.hltv.activity.MainActivity;
import com.tv.overseas.hltv.common.event.BackEvent;
import com.tv.overseas.hltv.widget.HomeViewPager;
import com.tv.overseas.hltv.widget.TabHorizontalGridView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A main-screen tab that shows a row of tabs over a pager of VOD pages, one
 * VodPageFragment(pageId, tabName, position) per tab. Focus on a tab shows its page and DOWN enters
 * it; LEFT at a left edge, or Back on the first tab, opens the main menu (through the fragment
 * callback when the main screen set one). Subclasses load the tab list and hand it to showTabs.
 */
public abstract class TabHost extends BaseFragment2 implements FocusHandler,
        VodPageFragment.TitleVisibilityListener, VodPageFragment.PageLoadListener {
    public TabHorizontalGridView tabGrid;
    public HomeViewPager viewPager;
    public TabAdapter tabAdapter;
    /** Each tab as {pageId, name}. */
    public List<String[]> tabs = new ArrayList<>();
    public long tabLoadTime;
    /** The view that had focus when focus last left a page; onFocusComing gives it focus back. */
    public View lastFocus;

    public TabHost() {
        super(R.layout.fragment_tab_host);
    }

    /** Loads the tab list and calls showTabs with it. */
    public abstract void loadTabs();

    public HorizontalGridView getTabGridView() {
        return tabGrid;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setTabLoadTime(long time) {
        tabLoadTime = time;
    }

    /** Shows the tab row again and gives it focus (the page below goes back to its top). */
    public void resetFocusState() {
        lastFocus = null;
        tabGrid.setVisibility(View.VISIBLE);
        tabGrid.requestFocus();
    }

    @Override
    public void initView(View view) {
        tabGrid = view.findViewById(R.id.tab_grid);
        viewPager = view.findViewById(R.id.view_pager);
        // The pages are rebuilt with the view: no saved pager state points at pages gone with it.
        viewPager.setSaveEnabled(false);
        tabGrid.setHorizontalSpacing(ScreenScaler.getDefault().scaleWidth(20));
        tabAdapter = new TabAdapter();
        tabAdapter.setOnItemFocusListener((v, holder, item, position, hasFocus) -> {
            if (hasFocus && position >= 0) viewPager.setCurrentItem(position);
        });
        tabAdapter.setOnBorderListener(this::onTabBorder);
        tabGrid.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabAdapter.setSelectedIndex(position);
                tabLoadTime = System.currentTimeMillis();
            }
        });
    }

    @Override
    public void initData() {
        loadTabs();
    }

    /** Fills the tab row and the pager and opens the tab at selected. */
    public void showTabs(List<String[]> list, int selected) {
        if (getView() == null) return;
        tabs = list;
        List<String> names = new ArrayList<>();
        for (String[] tab : list) names.add(tab[1]);
        tabAdapter.setItems(names);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                VodPageFragment page = new VodPageFragment();
                Bundle args = new Bundle();
                args.putString("pageId", tabs.get(position)[0]);
                args.putString("tabName", tabs.get(position)[1]);
                args.putInt("position", position);
                page.setArguments(args);
                page.setFocusHandler(TabHost.this);
                page.setTitleListener(TabHost.this);
                page.setLoadListener(TabHost.this);
                return page;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        int index = Math.max(selected, 0);
        tabLoadTime = System.currentTimeMillis();
        viewPager.setCurrentItem(index, false);
        tabAdapter.setSelectedIndex(index);
        tabGrid.setSelectedPosition(index);
        if (!(getActivity() instanceof MainActivity) || !((MainActivity) getActivity()).isMenuShown) {
            tabGrid.requestFocus();
        }
    }

    /** The page the pager shows, or null before this tab is added or its tabs are loaded. */
    public VodPageFragment currentPage() {
        if (!isAdded()) return null;
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof VodPageFragment
                    && ((VodPageFragment) fragment).position == viewPager.getCurrentItem()) {
                return (VodPageFragment) fragment;
            }
        }
        return null;
    }

    /** Left off the tab row opens the menu; down enters the page. */
    private boolean onTabBorder(View view, BaseRecyclerAdapter.ViewHolder holder, int direction) {
        if (direction == 0) {
            leaveToMenu();
            return true;
        }
        VodPageFragment page = currentPage();
        if (direction == 3 && page != null) {
            page.requestInitialFocus();
            return true;
        }
        return false;
    }

    /** Opens the main menu on this tab. */
    public void leaveToMenu() {
        if (getFragmentCallback() != null) {
            onFocusLeave();
        } else if (getActivity() instanceof MainActivity) {
            MainActivity main = (MainActivity) getActivity();
            main.showMenuAt(main.currentIndex);
        }
    }

    /** Focus leaving a page: left opens the menu. */
    @Override
    public void onFocusDirection(int direction, View focus) {
        lastFocus = focus;
        if (direction == View.FOCUS_LEFT) {
            leaveToMenu();
        }
    }

    @Override
    public void onUriEvent(Uri uri) {
        if ("uriHideTitle".equals(uri.toString())) {
            tabGrid.setVisibility(View.GONE);
        } else if ("uriShowTitle".equals(uri.toString())) {
            tabGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageLoad(String tabName, long time, String message) {
        Logger.log("tab " + tabName + " loaded in " + (time - tabLoadTime) + " ms: " + message);
    }

    /** Back on the first tab of the tab row leaves this tab for the menu. */
    @Override
    public boolean onHandleKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && tabGrid != null && tabGrid.hasFocus() && tabGrid.getSelectedPosition() <= 0) {
            leaveToMenu();
            return true;
        }
        return false;
    }

    /** Back at the top of a page hands focus to the tab row. */
    @Subscribe
    public void onBackEvent(BackEvent event) {
        if (event.view != null && tabGrid != null && isVisible()) {
            tabGrid.setVisibility(View.VISIBLE);
            tabGrid.requestFocus();
        }
    }

    /** Gives focus back where it left, else to the page, else to the tab row. */
    @Override
    public boolean onFocusComing(int index) {
        if (lastFocus != null && lastFocus.isAttachedToWindow() && lastFocus.requestFocus()) {
            return true;
        }
        VodPageFragment page = currentPage();
        if (page != null && page.dataLoaded) {
            page.requestInitialFocus();
        } else if (tabGrid != null) {
            tabGrid.requestFocus();
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }
}
