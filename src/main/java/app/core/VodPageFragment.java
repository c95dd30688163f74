/*
 * A TV page fragment that loads one VOD page by id, turns its banners and cards into a vertical
 * list of typed rows, and handles D-pad focus, clicks and title visibility for it. onCreateView
 * reads the arguments, wires the views and parent tab views, and builds the adapter, whose
 * presenters are registered per row type; loadPageData then picks between the in-memory cache,
 * stored JSON and the network. The repository callbacks in requestPageData switch between the
 * loading view, the retry layout and the grid, set dataLoaded, and hand the data to bindPageData,
 * which fills the adapter. The selection listener sends show or hide title URIs to the title
 * listener, while the scroll listener pauses Glide during movement and the handler resumes it 300
 * ms after scrolling goes idle.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.activity.LiveActivity;
import com.tv.overseas.hltv.activity.MainActivity;
import com.tv.overseas.hltv.common.bean.Card;
import com.tv.overseas.hltv.common.bean.VodPageData;
import com.tv.overseas.hltv.common.event.FooterType;
import com.tv.overseas.hltv.common.event.NormalVodType;
import com.tv.overseas.hltv.common.event.TitleType;
import com.tv.overseas.hltv.common.loading.PagLoadingView;
import com.tv.overseas.hltv.common.model.repository.DataCallback;
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository;
import com.tv.overseas.hltv.entity.FooterFindType;
import com.tv.overseas.hltv.entity.HeaderEmptyType;
import com.tv.overseas.hltv.entity.HistoryVodType;
import com.tv.overseas.hltv.entity.HomeGuessType;
import com.tv.overseas.hltv.entity.HomeHeaderType;
import com.tv.overseas.hltv.entity.HomeLiveType;
import com.tv.overseas.hltv.entity.HotTopVodType;
import com.tv.overseas.hltv.player.vod.VodActivity;
import com.tv.overseas.hltv.widget.UtvVerticalGridView;

import java.util.ArrayList;
import java.util.List;

public class VodPageFragment extends BaseFragment implements ItemClickListener {
    /**
     * Always returns false, and onCreateView gives it to the grid as its key-intercept callback.
     */
    public static boolean onKeyIntercept(KeyEvent event) {
        return false;
    }

    public String tag = "PageTemplateFragment";
    public UtvVerticalGridView verticalGrid;
    /**
     * Taken from the parent TabHost in onCreateView, it stays null when the parent is not a
     * TabHost.
     */
    public HorizontalGridView tabGrid;
    public ViewPager viewPager;
    /**
     * Holds the retry layout, which is shown only when a load fails before any page has been
     * bound.
     */
    public FrameLayout contentLayout;
    public Button retryButton;
    public TitleVisibilityListener titleListener;
    public ItemAdapter adapter;
    public FocusHandler focusHandler;
    public long pageId;
    public String tabName;
    /**
     * Row position last reported by selectListener.
     */
    public int selectedIndex;
    /**
     * Row that requestInitialFocus selects when data is loaded; it defaults to the first row.
     */
    public int focusPosition = 0;
    public boolean focusRequested = false;
    public PagLoadingView loadingView;
    public PageLoadListener loadListener;
    /**
     * Set false when the page has no banners, and set true when a card is folded into the banner
     * header; it picks the title thresholds in selectListener.
     */
    public boolean hasHeader = true;
    /**
     * Set when any row gets a title row, and never cleared by later binds.
     */
    public boolean hasTitleGroup = false;
    public boolean initialized = true;
    /**
     * Tab index from the arguments; only position 0 reads or writes the cached page.
     */
    public int position = 0;
    /**
     * Cleared at the end of bindPageData, so the memory-cache path in loadPageData serves only the
     * first bind.
     */
    public boolean firstLoad = true;
    /**
     * True once any page has been bound; it decides whether a failure shows the retry layout and
     * where requestInitialFocus puts focus.
     */
    public boolean dataLoaded = false;
    public boolean visibleToUser = false;

    /**
     * Set to the time a load finishes, success or failure, just before the listener is told.
     */
    public long loadStartTime;
    public PrefsHelper prefStore;
    public Context context;

    /**
     * Reloads through loadPageData, so the cache paths apply again, and stamps the parent tab's
     * load time.
     */
    private void onRetryClick(View view) {
        loadPageData();
        if (getParentFragment() instanceof TabHost) {
            ((TabHost) getParentFragment()).setTabLoadTime(System.currentTimeMillis());
        }
    }

    /**
     * On key-down, left inside MainActivity hands focus to focusHandler and opens the menu, and up
     * moves focus to the tab grid; any other key is left unhandled.
     */
    private boolean onRetryKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof MainActivity) {
                    if (focusHandler != null) {
                        focusHandler.handleFocus(View.FOCUS_LEFT, retryButton);
                    }
                    ((MainActivity) activity).showMenuAt(2);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                tabGrid.requestFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * Receives "uriShowTitle" or "uriHideTitle" URIs from requestPageData and selectListener.
     */
    public interface TitleVisibilityListener {
        void onUriEvent(Uri uri);
    }

    public final void addItem(Object item) {
        try {
            // While the grid is computing layout the item is dropped rather than queued, and any
            // exception from the add is printed and swallowed.
            if (!verticalGrid.isComputingLayout()) {
                adapter.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ItemAdapter holds the row objects, and the bridge presents them in the grid;
     * HomeAdapterTypes is built here, so focusHandler and viewPager must already be set.
     */
    public final void setupAdapter() {
        HomeAdapterTypes typeSet = new HomeAdapterTypes();
        adapter = new ItemAdapter(typeSet);
        ItemBridgeAdapter bridge = new ItemBridgeAdapter(adapter);
        verticalGrid.setAdapter(bridge);
        verticalGrid.addOnChildViewHolderSelectedListener(selectListener);
        verticalGrid.addOnScrollListener(scrollListener);
    }

    /**
     * Clears the rows, then adds either a banner header (which absorbs the first non-live card
     * that has items) or an empty header, then adds rows for the remaining cards and the footers.
     * For example, with banners and cards [A type 2, B type 4, C type 1], A joins the header with
     * headerCardIndex 0, and rows start at B.
     */
    public void bindPageData(VodPageData data) {
        try {
            if (adapter != null) adapter.clear();
            // Reset so that banners with no qualifying card leave headerCardIndex at -1 and the
            // rows start at card 0.
            headerCardIndex = -1;
            List<VodPageData.Banners> banners = data.getBanners();
            cards = data.getCards();
            if (banners != null && !banners.isEmpty()) {
                HomeHeaderType headerType = new HomeHeaderType();
                headerType.setHeaderDataList(banners);
                if (cards != null && cards.size() > 0) {
                    for (int i = 0; i < cards.size(); i++) {
                        VodPageData.Cards curCard = cards.get(i);
                        if (curCard != null) {
                            List<Card> curTime = curCard.getCard();
                            // Cards with no items, and type 4 cards, are never folded into the
                            // header.
                            if (curTime != null && !curTime.isEmpty() && curCard.getType() != 4) {
                                headerType.setCards(cards.get(i));
                                headerType.setType(cards.get(i).getType());
                                hasHeader = true;
                                headerCardIndex = i;
                                break;
                            }
                        }
                    }
                }
                headerType.setTabName(tabName);
                addItem(headerType);
            } else {
                hasHeader = false;
                addItem(new HeaderEmptyType());
            }

            if (cards != null && cards.size() > 0) {
                // Without banners hasHeader is false, so every card becomes a row starting from
                // index 0.
                int startFrom = hasHeader ? headerCardIndex + 1 : 0;
                if (startFrom >= cards.size()) return;
                for (int idx = startFrom; idx < cards.size(); idx++) {
                    VodPageData.Cards curCard = cards.get(idx);
                    if (curCard != null) {
                        List<Card> errorCode = curCard.getCard();
                        if (errorCode != null && !errorCode.isEmpty()) {
                            // Only named cards get a title row above their content row.
                            if (!TextUtils.isEmpty(curCard.getName())) {
                                hasTitleGroup = true;
                                TitleType titleType = new TitleType("");
                                titleType.setTitle(curCard.getName());
                                titleType.setCartType(curCard.getType());
                                addItem(titleType);
                            }

                            // Type 1 is history, 3 is hot top, 4 is live, 5 is guess; any other
                            // type becomes a normal row. Each row's group index is its card index.
                            if (curCard.getType() == 1) {
                                HistoryVodType hType = new HistoryVodType(curCard.getCard(), tabName, curCard.getName());
                                hType.setGroupIndex(idx);
                                addItem(hType);
                            } else if (curCard.getType() == 3) {
                                HotTopVodType hotType = new HotTopVodType(curCard.getCard(), tabName, curCard.getName());
                                hotType.setGroupIndex(idx);
                                addItem(hotType);
                            } else if (curCard.getType() == 4) {
                                HomeLiveType liveType = new HomeLiveType(curCard.getCard(), tabName, curCard.getName());
                                liveType.setGroupIndex(idx);
                                addItem(liveType);
                            } else if (curCard.getType() == 5) {
                                HomeGuessType guessType = new HomeGuessType(curCard.getCard(), tabName, curCard.getName());
                                guessType.setGroupIndex(idx);
                                addItem(guessType);
                            } else {
                                NormalVodType normalType = new NormalVodType();
                                normalType.setCardList(curCard.getCard());
                                normalType.setTabName(tabName);
                                normalType.setGroupIndex(idx);
                                normalType.setGroupName(curCard.getName());
                                addItem(normalType);
                            }
                        }
                    }
                }
                // The count covers all cards in the data, including the one folded into the header
                // and any skipped empty ones.
                if (cards.size() > 3) {
                    addItem(new FooterFindType());
                }
            }
            addItem(new FooterType());
            firstLoad = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides the retry layout and plays the loading animation, then asks the repository for the
     * page; right after issuing the request it asks for the title to be shown.
     */
    public final void requestPageData() {
        Logger.log("load page data");
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.playAnimation();

        ULiveTvDataRepository.getInstance().getVodPage(this.pageId, new DataCallback<VodPageData>() {
            @Override
            public void onSuccess(VodPageData pageData) {
                loadingView.stopAnimation();
                loadingView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                // Focus is restored here because an earlier failure may have made the grid
                // unfocusable.
                verticalGrid.setFocusable(true);
                bindPageData(pageData);
                dataLoaded = true;

                if (loadListener != null) {
                    loadStartTime = System.currentTimeMillis();
                    loadListener.onPageLoad(tabName, loadStartTime, "成功");
                }

                // Only tab 0 stores the page, both as JSON under "page_vod" and in the memory
                // cache, which feeds the fast paths in loadPageData.
                if (position == 0) {
                    prefStore.put(context, "page_vod", new JsonParser().toJson(pageData));
                    PageDataCache.peekInstance().setVodPageData(pageData);
                }
            }

            @Override
            public void onFail(int code, String message) {
                loadingView.stopAnimation();
                loadingView.setVisibility(View.GONE);
                // Unless a page is already shown, the retry layout is shown and the grid made
                // unfocusable, so requestInitialFocus puts focus on the retry button.
                if (!dataLoaded) {
                    contentLayout.setVisibility(View.VISIBLE);
                    verticalGrid.setFocusable(false);
                }

                if (loadListener != null) {
                    loadStartTime = System.currentTimeMillis();
                    // The failure label is passed even when an older page stays on screen.
                    loadListener.onPageLoad(tabName, loadStartTime, "失败");
                }
            }
        });

        // Sent regardless of the request's outcome, once the request has been issued.
        if (titleListener != null) {
            titleListener.onUriEvent(Uri.parse("uriShowTitle"));
        }
    }

    /**
     * There are three paths. The memory cache is used only at position 0 on the first load, and
     * makes no network request. Stored JSON (position 0's page, which only position 0 writes) is
     * bound at once and then refreshed from the network. With neither, the page is fetched.
     */
    public void loadPageData() {
        // Read on every call; the "" default makes the stored-JSON check below fail when nothing
        // has been saved.
        String vodPage = prefStore.get(context, "page_vod", "").toString();
        // For example, tab 0 opening for the first time with a cached page binds it without any
        // request; a later retry has firstLoad false and takes the stored-JSON path instead.
        if (position == 0 && firstLoad && PageDataCache.getInstance().getVodPageData() != null) {
            Logger.log("first page data is download");
            contentLayout.setVisibility(View.GONE);
            loadingView.stopAnimation();
            loadingView.setVisibility(View.GONE);
            verticalGrid.setFocusable(true);
            bindPageData(PageDataCache.peekInstance().getVodPageData());
            dataLoaded = true;
        } else if (position == 0 && vodPage != null && !vodPage.isEmpty()) {
            // Show the cached page first, then refresh it from the network
            VodPageData data = new JsonParser().fromJson(vodPage, VodPageData.class);
            // If parsing yields null, nothing is bound yet, but the network request below still
            // runs.
            if (data != null) {
                loadingView.stopAnimation();
                loadingView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                verticalGrid.setFocusable(true);
                bindPageData(data);
                dataLoaded = true;
            }
            requestPageData();
        } else {
            requestPageData();
        }
    }

    /**
     * With data loaded it selects focusPosition and focuses the grid if the grid is visible, and
     * it marks focusRequested even when it is not; without data it focuses the retry button only
     * if the retry layout is shown.
     */
    public void requestInitialFocus() {
        if (dataLoaded) {
            if (verticalGrid != null && verticalGrid.getVisibility() == View.VISIBLE) {
                verticalGrid.setSelectedPosition(focusPosition);
                verticalGrid.requestFocus();
            }
            focusRequested = true;
            Logger.log(this.tag + "reqFirst=====:" + focusPosition);
        } else {
            if (contentLayout != null && contentLayout.getVisibility() == View.VISIBLE) {
                retryButton.requestFocus();
            }
        }
    }

    public void setFocusHandler(FocusHandler handler) {
        this.focusHandler = handler;
    }

    public void setTitleListener(TitleVisibilityListener listener) {
        this.titleListener = listener;
    }

    public void setLoadListener(PageLoadListener listener) {
        this.loadListener = listener;
    }

    // Shows or hides the tab title depending on the selected row and scroll direction
    public final ChildSelectListener selectListener = new ChildSelectListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView grid, RecyclerView.ViewHolder holder, int position, int subPosition) {
            super.onChildViewHolderSelected(grid, holder, position, subPosition);
            // Thresholds differ per layout: with a header, pressing up at row 0 shows the title
            // and pressing down at row 2 or later hides it; with title rows but no banners they
            // are rows 2 and 5; otherwise they are rows 1 and 2. Nothing is sent unless the grid
            // reports an up or down press.
            selectedIndex = position;
            if (verticalGrid != null && titleListener != null) {
                if (hasHeader) {
                    if (verticalGrid.isUpPressed() && position == 0) {
                        titleListener.onUriEvent(Uri.parse("uriShowTitle"));
                    } else if (verticalGrid.isDownPressed() && position >= 2) {
                        titleListener.onUriEvent(Uri.parse("uriHideTitle"));
                    }
                } else if (hasTitleGroup) {
                    if (verticalGrid.isUpPressed() && position == 2) {
                        titleListener.onUriEvent(Uri.parse("uriShowTitle"));
                    } else if (verticalGrid.isDownPressed() && position >= 5) {
                        titleListener.onUriEvent(Uri.parse("uriHideTitle"));
                    }
                } else {
                    if (verticalGrid.isUpPressed() && position == 1) {
                        titleListener.onUriEvent(Uri.parse("uriShowTitle"));
                    } else if (verticalGrid.isDownPressed() && position >= 2) {
                        titleListener.onUriEvent(Uri.parse("uriHideTitle"));
                    }
                }
                Logger.logWithTag(tag, "onChildViewHolderSelected: " + position);
            }
        }
    };

    /**
     * Maps each row class to its presenter; the presenters receive the focusHandler and viewPager
     * values held at construction, so setting either later does not reach them.
     */
    public class HomeAdapterTypes extends TypeRegistry {
        public HomeAdapterTypes() {
            HomeHeaderPresenter headerPresenter = new HomeHeaderPresenter();
            headerPresenter.setup(focusHandler, viewPager, VodPageFragment.this);
            register(HomeHeaderType.class, headerPresenter);

            HistoryVodPresenter historyPresenter = new HistoryVodPresenter();
            historyPresenter.setup(focusHandler, VodPageFragment.this);
            register(HistoryVodType.class, historyPresenter);

            HomeLivePresenter livePresenter = new HomeLivePresenter();
            livePresenter.setup(focusHandler, VodPageFragment.this);
            register(HomeLiveType.class, livePresenter);

            GuessRowAdapter guessPresenter = new GuessRowAdapter();
            guessPresenter.setListeners(focusHandler, VodPageFragment.this::onItemClick);
            register(HomeGuessType.class, guessPresenter);

            HotTopVodPresenter topPresenter = new HotTopVodPresenter();
            topPresenter.setup(focusHandler, VodPageFragment.this);
            register(HotTopVodType.class, topPresenter);

            VodRowPresenter normalPresenter = new VodRowPresenter();
            normalPresenter.setListeners(focusHandler, VodPageFragment.this::onItemClick);
            register(NormalVodType.class, normalPresenter);

            register(TitleType.class, new TitlePresenter());

            register(FooterType.class, new FooterPresenter());
            FooterFindPresenter findPresenter = new FooterFindPresenter();
            findPresenter.setup(focusHandler, VodPageFragment.this);
            register(FooterFindType.class, findPresenter);

            register(HeaderEmptyType.class, new HeaderEmptyPresenter());
        }
    }

    // Pauses image loading while scrolling and resumes it shortly after scrolling stops
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When scrolling goes idle, any pending resume is replaced with one 300 ms later;
            // dragging or settling cancels it and pauses Glide. For example, scrolling that stops
            // and restarts within 300 ms keeps requests paused.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 300L);
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    handler.removeMessages(1);
                    Glide.with(context).pauseRequests();
                    break;
            }
        }
    };

    /**
     * Runs on the main looper, and message 1 resumes Glide only while the context is an Activity
     * that has not been destroyed.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && context != null && context instanceof Activity && !((Activity) context).isDestroyed()) {
                Glide.with(context).resumeRequests();
            }
        }
    };

    /**
     * Non-VIP users get the VIP prompt unless isEightPrefixed accepts the channel id; otherwise
     * LiveActivity starts with the channel id and source as extras, and any exception is
     * swallowed.
     */
    public final void openLiveActivity(String channelId, String channelName) {
        try {
            if (!StringPrefixChecker.isEightPrefixed(channelId) && !AccountManager2.INSTANCE.isVip()) {
                AccountManager2.INSTANCE.showVipPrompt("直播&直播首页点击VIP频道", channelId, channelName);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("cid", channelId);
                bundle.putString("key_from", "首页");
                Intent intent = new Intent(getContext(), LiveActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onItemClick(Object item) {
        if (item instanceof Card) {
            Card card = (Card) item;
            if (card.getGroupName().isEmpty()) {
                VodActivity.Launcher.start(context, card.getId(), "首页", tabName);
            } else {
                openLiveActivity(card.getId(), card.getName());
            }
        } else if (item instanceof VodPageData.Banners) {
            VodPageData.Banners banner = (VodPageData.Banners) item;
            VodActivity.Launcher.start(context, banner.getId(), "首页", tabName);
        } else if (item instanceof FooterFindType) {
            if (getParentFragment() instanceof TabHost) {
                ((TabHost) getParentFragment()).resetFocusState();
            }
            resetScroll();
        }
    }

    /**
     * Scrolls to the first row and shows the tab grid again if it was hidden.
     */
    public final void resetScroll() {
        if (verticalGrid != null) {
            verticalGrid.scrollToPosition(0);
            if (tabGrid != null && tabGrid.getVisibility() != View.VISIBLE) {
                tabGrid.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Always returns false, and onCreateView gives it to the grid as its touch-intercept callback.
     */
    public static boolean onTouchIntercept(MotionEvent event) {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for prefs, Glide and activity launches, since those calls use this field.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_vod_page, container, false);
        // Created before loadPageData runs, because that method reads it right away.
        prefStore = new PrefsHelper();

        verticalGrid = v.findViewById(R.id.fgmt_vod_page_vgv);
        verticalGrid.setOnTouchInterceptListener(VodPageFragment::onTouchIntercept);
        verticalGrid.setOnKeyInterceptListener(VodPageFragment::onKeyIntercept);
        loadingView = v.findViewById(R.id.fgmt_vod_page_loading);
        contentLayout = v.findViewById(R.id.fgmt_vod_page_retry_layout);
        retryButton = v.findViewById(R.id.fgmt_vod_page_retry);
        retryButton.setOnClickListener(this::onRetryClick);
        retryButton.setOnKeyListener(this::onRetryKey);

        Bundle args = getArguments();
        if (args != null) {
            // Long.parseLong throws NumberFormatException if "pageId" is missing or not numeric.
            pageId = Long.parseLong(args.getString("pageId"));
            tabName = args.getString("tabName");
            position = args.getInt("position");
        }

        // The tab views are fetched before setupAdapter, because the header presenter receives
        // viewPager during adapter setup.
        if (getParentFragment() instanceof TabHost) {
            TabHost host = (TabHost) getParentFragment();
            tabGrid = host.getTabGridView();
            viewPager = host.getViewPager();
            verticalGrid.setTabView(tabGrid);
        }

        setupAdapter();
        // Must follow setupAdapter, because binding adds rows to the adapter.
        loadPageData();

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
        } else {
            visibleToUser = false;
            resetScroll();
            handler.removeMessages(1);
        }
    }

    /**
     * Replaced by each bind with the page's cards.
     */
    public List<VodPageData.Cards> cards = new ArrayList<>();
    /**
     * Index of the card folded into the banner header, or -1 when none is.
     */
    public int headerCardIndex = -1;

    /**
     * Told the tab name, the completion time and a success or failure label after each network
     * load.
     */
    public interface PageLoadListener {
        void onPageLoad(String tabName, long time, String message);
    }
}
