/*
 * Drives a TV discovery screen with a channel tab row, five filter rows (label, country, time,
 * status, sort) and a six-column card grid that loads results a page at a time. initData asks the
 * repository for filter conditions. On success each tab row is filled, its first option becomes
 * the current filter value, and loadContents posts those values with page and pageSize as a JSON
 * body. Any filter click restarts at page 1 with an empty card list, and the grid's load-more hook
 * moves page forward until cards reaches totalCount. The onXxxKey handlers route D-pad moves that
 * run off a row's edge to other rows, and focusedView records where focus goes back when the
 * parent returns it.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralredor.tvrecyclerview.widget.TvHorizontalGridView;
import com.ralredor.tvrecyclerview.widget.TvVerticalGridView;
import com.tv.overseas.hltv.common.bean.Card;
import com.tv.overseas.hltv.common.event.BackEvent;
import com.tv.overseas.hltv.common.loading.PagLoadingView;
import com.tv.overseas.hltv.common.model.bean.DiscoverData;
import com.tv.overseas.hltv.common.model.bean.FilterData;
import com.tv.overseas.hltv.common.model.repository.DataCallback;
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository;
import com.tv.overseas.hltv.player.vod.VodActivity;
import com.tv.overseas.hltv.search.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each filter row keeps three parallel pieces of state: the option list, the chosen index and the
 * chosen string. The strings are what the requests send. The indexes are what the key handlers
 * pass to setSelectedPosition when focus moves back into a row.
 */
public class ExploreFragment extends BaseFragment implements BoardListener {
    private TvHorizontalGridView categoryGrid, labelGrid, countryGrid, timeGrid, statusGrid,sortGrid;
    private TvVerticalGridView contentGrid;
    private TabAdapter categoryAdapter, labelAdapter, countryAdapter, timeAdapter, statusAdapter,sortAdapter;
    private CardAdapter contentAdapter;
    /**
     * Channel names. An empty list means the channel row still has to be built, and
     * loadFilterConditions checks exactly that. onHiddenChanged clears it, so every fresh show
     * rebuilds the channel row.
     */
    private List<String> categories = new ArrayList<>();
    /**
     * All cards loaded so far for the current channel and filters, across pages. loadMore compares
     * its size with totalCount, and a size of zero decides whether an empty or failed response
     * shows emptyLayout.
     */
    private List<Card> cards = new ArrayList<>();
    private String channelName, labelValue, countryValue, timeValue, statusValue,sortValue;
    private int categoryIndex, labelIndex, countryIndex, timeIndex, statusIndex ,sortIndex;
    /**
     * page is 1-based and goes up before a request; the callbacks step it back when a later page
     * fails or comes back empty. pageSize is sent with each request, and a shorter reply marks the
     * last page. totalCount starts at -1, so loadMore's test cards.size() < -1 is false and no
     * extra page is requested before a total arrives.
     */
    private int page = 1, pageSize = 48, totalCount = -1;
    private List<String> labels = new ArrayList<>();
    private List<String> countries = new ArrayList<>();
    private List<String> times = new ArrayList<>();
    private List<String> statuses = new ArrayList<>();
    private List<String> sorts = new ArrayList<>();
    private LinearLayout categoryTagLayout, emptyLayout;
    /**
     * The last focused tab row, or the content grid. onFocusComing restores focus to it for any
     * direction other than up. initData resets it to null.
     */
    private View focusedView;
    /**
     * Set by showLoading and cleared by hideLoading. While true, onHandleKeyEvent consumes every
     * key.
     */
    private boolean loading = false;
    /**
     * startTime2 marks when the page was shown and hiddenTime when it was hidden; their difference
     * is the page_view duration. createTime is set in initView and is the start point for the
     * label-request load_time.
     */
    private long startTime2, hiddenTime, createTime;
    /**
     * 0 selects the filter request (loadContents) and the filter-based click analytics. Any other
     * value selects loadContentsByLabel with personalTag and its own analytics.
     */
    private int mode = 0;
    private String personalTag;
    /**
     * Whether the filter rows count as shown. onCategoryKey uses it to choose between the label
     * row and the content grid when moving down.
     */
    private boolean tagVisible = true;
    /**
     * requestStartTime and requestEndTime time the filter request for the content_get event.
     * groupRequestEndTime is the end point of the label-request timing, measured from createTime.
     */
    private long requestStartTime, requestEndTime, groupRequestEndTime;
    private boolean loadSuccess;
    private RelativeLayout loadingLayout;
    private PagLoadingView loadingView;

    public ExploreFragment() {
        super(R.layout.fragment_explore);
    }


    /**
     * Only binds views and sets up the grids. The filter rows get their border listeners here, but
     * the setupXxxTabs methods attach their adapters and click/focus listeners only after filter
     * data arrives. The channel row gets its adapter and border listener in setupCategoryTabs, so
     * before then it has no key routing.
     */
    @Override
    public void initView(View view) {
        startTime2 = System.currentTimeMillis();
        categoryGrid = view.findViewById(R.id.hgv_category);
        labelGrid = view.findViewById(R.id.hgv_label);
        countryGrid = view.findViewById(R.id.hgv_country);
        timeGrid = view.findViewById(R.id.hgv_time);
        statusGrid = view.findViewById(R.id.hgv_status);
        sortGrid =view.findViewById(R.id.hgv_sort);
        contentGrid = view.findViewById(R.id.vgv_content);
        categoryTagLayout = view.findViewById(R.id.ll_category_tag);
        emptyLayout = view.findViewById(R.id.ll_empty);
        loadingLayout =view.findViewById(R.id.rl_loading);
        loadingView =view.findViewById(R.id.pag_loading_view);

        // All six tab rows use the same scaleWidth(20) gap, so a spacing change here has to be
        // repeated for each row to keep them aligned.
        categoryGrid.setHorizontalSpacing(ScreenScaler.getInstance().scaleWidth(20));
        labelGrid.setHorizontalSpacing(ScreenScaler.getInstance().scaleWidth(20));
        countryGrid.setHorizontalSpacing(ScreenScaler.getInstance().scaleWidth(20));
        timeGrid.setHorizontalSpacing(ScreenScaler.getInstance().scaleWidth(20));
        statusGrid.setHorizontalSpacing(ScreenScaler.getInstance().scaleWidth(20));
        sortGrid.setHorizontalSpacing(ScreenScaler.getInstance().scaleWidth(20));
        // 配置水平滚动选项卡RecyclerView
        
        labelGrid.setOverstepBorderListener((viewx, position, direction) -> onLabelKey(viewx, position, direction));
        countryGrid.setOverstepBorderListener((viewx, position, direction) -> onCountryKey(viewx, position, direction));
        timeGrid.setOverstepBorderListener((viewx, position, direction) -> onTimeKey(viewx, position, direction));
        statusGrid.setOverstepBorderListener((viewx, position, direction) -> onStatusKey(viewx, position, direction));
        sortGrid.setOverstepBorderListener((viewx, position, direction) -> onSortKey(viewx, position, direction));
        // These four adapters are created once and reused by their setupXxxTabs methods. The
        // channel adapter instead is created fresh in setupCategoryTabs.
        labelAdapter = new TabAdapter();
        countryAdapter = new TabAdapter();
        timeAdapter = new TabAdapter();
        statusAdapter = new TabAdapter();
        sortAdapter  =new TabAdapter();

        // 配置垂直内容RecyclerView
        contentAdapter = new CardAdapter();
        createTime = System.currentTimeMillis();

        // With six columns, positions 0 to 5 form the first row of cards.
        contentGrid.setNumColumns(6);
        contentGrid.setAdapter(contentAdapter);
        contentGrid.setVerticalSpacing(ScreenScaler.getInstance().scaleHeight(20));
        contentGrid.setHorizontalSpacing(ScreenScaler.getInstance().scaleWidth(20));
        contentGrid.addOnChildViewHolderSelectedListener(new ChildSelectListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder itemHolder, int position, int subPosition) {
                super.onChildViewHolderSelected(parent, itemHolder, position, subPosition);
                // Records the grid itself rather than the card view, so restoring focus brings it
                // back into the grid.
                focusedView = contentGrid;
                // Selecting position 2 or later (the third card onward) hides the tag area to give
                // the grid more room. tagVisible is not changed here, so onCategoryKey still
                // treats the tags as shown.
                if (position > 1) {
                    categoryTagLayout.setVisibility(View.GONE);
                }
            }
        });

        contentAdapter.setOnItemClickListener((v, position, viewHolder, item) -> onContentClick(v, position, viewHolder, item));

        // Fires loadMore, which decides from cards and totalCount whether another page exists.
        contentGrid.setOnLoadMoreListener(() -> loadMore());

        contentGrid.setOverstepBorderListener((viewx, position, direction) -> onContentKey(viewx, position, direction));

        // Back inside the grid is handled by onBackPressed, which either re-shows the tag area or
        // posts a BackEvent.
        contentGrid.setOnBackListener(() -> onBackPressed());
    }

    @Override
    public void initData() {
        // Resets paging and cards, then picks the first known channel, or the fixed default name
        // when categories is empty, as it is after onHiddenChanged. loadFilterConditions is called
        // with an empty string, not channelName. Content is only requested from its success
        // callback, and setupCategoryTabs there may overwrite channelName.
        page = 1;
        cards.clear();
        channelName = categories != null && categories.size() > 0 ? categories.get(0) : "电影";
        focusedView = null;
        loadFilterConditions("");
    }

    @Override
    public void onFocusDirection(int direction,View focus) {
        // Only FOCUS_LEFT acts: it stores the view that is leaving as focusedView, then tells a
        // SearchHomeFragment parent that focus is leaving. Other directions, or any other parent
        // type, do nothing.
        DebugLog.debug("ExploreFragment", "direction:" + direction);

        if (direction == View.FOCUS_LEFT) {
            if (getParentFragment() instanceof SearchHomeFragment) {
                focusedView =focus;
                ((SearchHomeFragment) getParentFragment()).onFocusLeave();
            }
        }

    }

    // 越界方向: 0 左, 1 上, 2 右, 3 下
    private boolean onCategoryKey(View view, BaseRecyclerAdapter.ViewHolder vh, int begin) {

        // Left hands focus to the parent. Right is reported as handled with no move, so the
        // channel row does not pass focus to its right. Up returns false.
        if (begin == 0) {
            leaveToParent(view);
            return true;
        }

        if (begin == 2) {
            return true;
        }

        if (begin == 3) {
            // Down goes to the label row at its remembered index while the tags count as shown,
            // otherwise straight to the content grid.
            if (tagVisible) {
                labelGrid.setSelectedPosition(labelIndex);
                labelGrid.requestFocus();
            } else {
                contentGrid.requestFocus();
            }
            return true;
        }

        return false;
    }

    /**
     * Label row: up returns to the channel row and down goes to the country row, each at its
     * stored index. Left leaves to the parent, and right returns false, unlike the channel row.
     */
    private boolean onLabelKey(View view, BaseRecyclerAdapter.ViewHolder vh, int begin) {
        if (begin == 0) {
            leaveToParent(view);
            return true;
        }
        if (begin == 2) {
            return false;
        }

        if (begin == 3) {
            countryGrid.setSelectedPosition(countryIndex);
            countryGrid.requestFocus();
            return true;
        }

        if (begin == 1) {
            categoryGrid.setSelectedPosition(categoryIndex);
            categoryGrid.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Country row sits between label (up) and time (down), with the same left and right handling
     * as the other filter rows.
     */
    private boolean onCountryKey(View view, BaseRecyclerAdapter.ViewHolder vh, int begin) {
        if (begin == 0) {
            leaveToParent(view);
            return true;
        }
        if (begin == 2) {
            return false;
        }

        if (begin == 3) {
            timeGrid.setSelectedPosition(timeIndex);
            timeGrid.requestFocus();
            return true;
        }

        if (begin == 1) {
            labelGrid.setSelectedPosition(labelIndex);
            labelGrid.requestFocus();
            return true;
        }

        return false;
    }

    /**
     * Time row: up goes to country. Down goes to status only when that row is visible;
     * loadFilterConditions hides it when the response has no statuses, so down then jumps to sort.
     */
    private boolean onTimeKey(View view, BaseRecyclerAdapter.ViewHolder vh, int begin) {
        if (begin == 0) {
            leaveToParent(view);
            return true;
        }
        if (begin == 2) {
            return false;
        }
        if (begin == 3) {
            if (statusGrid.getVisibility() == View.VISIBLE) {
                statusGrid.setSelectedPosition(statusIndex);
                statusGrid.requestFocus();
            } else {
                sortGrid.setSelectedPosition(sortIndex);
                sortGrid.requestFocus();
            }
            return true;
        }

        if (begin == 1) {
            countryGrid.setSelectedPosition(countryIndex);
            countryGrid.requestFocus();
            return true;
        }

        return false;
    }

    /**
     * Status row: up goes to time and down to sort. It is only reachable while visible, because
     * time and sort skip it otherwise.
     */
    private boolean onStatusKey(View view, BaseRecyclerAdapter.ViewHolder vh, int begin) {
        if (begin == 0) {
            leaveToParent(view);
            return true;
        }
        if (begin == 2) {
            return false;
        }

        if (begin == 3) {
            sortGrid.setSelectedPosition(sortIndex);
            sortGrid.requestFocus();
            return true;
        }

        if (begin == 1) {
            timeGrid.setSelectedPosition(timeIndex);
            timeGrid.requestFocus();
            return true;
        }

        return false;
    }

    /**
     * Sort row is the last filter row; going down from it leaves the tag area for the content
     * grid.
     */
    private boolean onSortKey(View view, BaseRecyclerAdapter.ViewHolder vh, int begin) {
        if (begin == 0) {
            leaveToParent(view);
            return true;
        }
        if (begin == 2) {
            return false;
        }

        if (begin == 3) {
            // With the empty layout showing there are no cards to move to, so down is consumed.
            if (emptyLayout.getVisibility() == View.VISIBLE) {
                return true;
            }
            // Down hides the whole tag area, removes the grid's top padding and selects the first
            // card. If the tag area is already hidden, down is consumed with no move.
            if (categoryTagLayout.getVisibility() == View.VISIBLE) {
                categoryTagLayout.setVisibility(View.GONE);
                tagVisible = false;
                contentGrid.setPadding(0, 0, 0, 0);
                contentGrid.setSelectedPosition(0);
                contentGrid.requestFocus();
            }
            return true;
        }

        if (begin == 1) {
            // Up skips a hidden status row and lands on time, mirroring onTimeKey's down handling.
            if (statusGrid.getVisibility() == View.VISIBLE) {
                statusGrid.setSelectedPosition(statusIndex);
                statusGrid.requestFocus();
            } else {
                timeGrid.setSelectedPosition(timeIndex);
                timeGrid.requestFocus();
            }
            return true;
        }

        return false;
    }

    private boolean onContentKey(View view, BaseRecyclerAdapter.ViewHolder vh, int begin) {
        // Up off the grid's top edge in mode 0 re-shows the tag area, restores the 40-unit top
        // padding and focuses the sort row, the filter row nearest the grid. In other modes it
        // goes to the channel row at its stored index.
        if (begin == 1) {
            if (mode == 0) {
                categoryTagLayout.setVisibility(View.VISIBLE);
                tagVisible = true;
                contentGrid.setPadding(0, ScreenScaler.getInstance().scaleHeight(40), 0, 0);
                sortGrid.requestFocus();
            } else {
                categoryGrid.setSelectedPosition(categoryIndex);
                categoryGrid.requestFocus();
            }

            return true;
        }
        if (begin == 0) {
            leaveToParent(view);
            return true;
        }

        // Down off the bottom edge only shakes the view as feedback. Right also returns true;
        // values other than 0 to 3 return false.
        if (begin == 3) {
            ViewAnimations.shake(view);
            return true;
        }

        return begin == 2;
    }

    /**
     * Shared left-edge exit for all rows and the grid. Going through onFocusDirection saves the
     * leaving view in focusedView.
     */
    private void leaveToParent(View view) {
        onFocusDirection(View.FOCUS_LEFT,view);
    }

    // 类别点击处理
    private void onCategoryClick(View view, int position, BaseRecyclerAdapter.ViewHolder vh, Object item) {
        // Switching channel clears cards, resets paging and requests that channel's filter
        // conditions. resetFilterSelections runs on the option lists held at that moment. The
        // success callback's setupXxxTabs also puts every row it rebuilds back at index 0 before
        // content loads.
        categoryAdapter.setSelectedIndex(position);
        categoryIndex = position;
        page = 1;
        cards.clear();
        channelName = item.toString();
        loadFilterConditions(item.toString());
        resetFilterSelections();
    }

    // 类别聚焦处理
    private void onCategoryFocus(View view, BaseRecyclerAdapter.ViewHolder vh, Object item, int position, boolean hasFocus) {
        // Only gaining focus updates focusedView; a lost-focus call keeps the earlier value.
        if (!hasFocus) {
            return;
        }
        focusedView = view;
    }


    // 标签点击处理
    private void onLabelClick(View view, int position, BaseRecyclerAdapter.ViewHolder vh, Object item) {
        // Updates only the label selection; country, time, status and sort keep their current
        // values. Paging restarts from page 1 with an empty list, the request is timed from here,
        // and the loader is shown before loadContents so keys are blocked while it runs.
        labelIndex = position;
        labelAdapter.setSelectedIndex(position);
        labelValue = item.toString();
        page = 1;
        cards.clear();
        requestStartTime = System.currentTimeMillis();
        showLoading();
        loadContents();

        // 埋点
        Map<String, Object> map = new HashMap<>();
        // The label-click event logs the label under content_label together with the current
        // channel.
        map.put("content_label", labelValue);
        map.put("tab_name", channelName);

        Analytics.logEvent("conditions_click", map);
    }

    // 标签聚焦处理
    private void onLabelFocus(View view, BaseRecyclerAdapter.ViewHolder vh, Object item, int position, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        focusedView = view;
    }

    // 国家点击处理
    private void onCountryClick(View view, int position, BaseRecyclerAdapter.ViewHolder vh, Object item) {

        // Same reload sequence as a label click, changing only the country value.
        countryIndex = position;
        countryAdapter.setSelectedIndex(position);
        countryValue = item.toString();
        page = 1;
        cards.clear();
        requestStartTime = System.currentTimeMillis();
        showLoading();
        loadContents();

        // 埋点
        Map<String, Object> map = new HashMap<>();
        map.put("content_country", countryValue);
        map.put("tab_name", channelName);

        Analytics.logEvent("country_click", map);
    }

    // 国家聚焦处理
    private void onCountryFocus(View view, BaseRecyclerAdapter.ViewHolder vh, Object item, int position, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        focusedView = view;

    }

    // 时间点击处理
    private void onTimeClick(View view, int position, BaseRecyclerAdapter.ViewHolder vh, Object item) {
        // Same reload sequence, changing only the time value; the event key is content_time.
        timeIndex = position;
        timeAdapter.setSelectedIndex(position);
        timeValue = item.toString();
        page = 1;
        cards.clear();
        requestStartTime = System.currentTimeMillis();
        showLoading();
        loadContents();

        // 埋点
        Map<String, Object> map = new HashMap<>();
        map.put("content_time", timeValue);
        map.put("tab_name", channelName);

        Analytics.logEvent("time_click", map);
    }

    // 时间聚焦处理
    private void onTimeFocus(View view, BaseRecyclerAdapter.ViewHolder vh, Object item, int position, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        focusedView = view;
    }

    // 状态点击处理
    private void onStatusClick(View view, int position, BaseRecyclerAdapter.ViewHolder vh, Object item) {
        // Same reload sequence for status. The value and event use the ep naming: content_ep and
        // ep_click.
        statusIndex = position;
        statusAdapter.setSelectedIndex(position);
        statusValue = item.toString();
        page = 1;
        cards.clear();
        requestStartTime = System.currentTimeMillis();
        showLoading();
        loadContents();

        // 埋点
        Map<String, Object> map = new HashMap<>();
        map.put("content_ep", statusValue);
        map.put("tab_name", channelName);

        Analytics.logEvent("ep_click", map);
    }

    // 状态聚焦处理
    private void onStatusFocus(View view, BaseRecyclerAdapter.ViewHolder vh, Object item, int position, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        focusedView = view;
    }


    // 排序点击处理
    private void onSortClick(View view, int position, BaseRecyclerAdapter.ViewHolder vh, Object item) {
        // Same reload sequence for sort, logged as content_order with sort_click.
        sortIndex = position;
        sortAdapter.setSelectedIndex(position);
        sortValue = item.toString();
        page = 1;
        cards.clear();
        requestStartTime = System.currentTimeMillis();
        showLoading();
        loadContents();

        // 埋点
        Map<String, Object> map = new HashMap<>();
        map.put("content_order", sortValue);

        map.put("tab_name", channelName);
        Analytics.logEvent("sort_click", map);
    }

    private void onSortFocus(View view, BaseRecyclerAdapter.ViewHolder vh, Object item, int position, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        focusedView = view;
    }


    private void onContentClick(View view, int position, BaseRecyclerAdapter.ViewHolder vh, Object item) {
        // Items that are not Card instances are ignored. VodActivity starts before any logging, so
        // a failure while building the event map cannot stop the launch; the catch only drops
        // logging errors.
        if (!(item instanceof Card)) {
            return;
        }

        Card card = (Card) item;
        VodActivity.Launcher.start(getContext(), card.getId(), "发现", "");

        try {
            // 埋点
            if (mode == 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("content_name", card.getName());
                map.put("tab_name", channelName);
                map.put("c_tag", labelValue);
                map.put("content_country", countryValue);
                map.put("content_time", timeValue);
                map.put("content_ep", statusValue);
                map.put("content_order", sortValue);


                Analytics.logEvent("screenvod_click", map);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("content_name", card.getName());
                map.put("tab_name", channelName);
                map.put("p_tag", personalTag);
                Analytics.logEvent("personalvod_click", map);
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }


    private void loadMore() {
        DebugLog.debug("LoggingInterceptor", "加载更多" + page);
        // Asks for the next page only while fewer cards are held than the server total. Example
        // with total 100: page 1 gives 48 cards, page 2 gives 96 (96 < 100), and page 3 returns 4.
        // At 100 cards nothing more is requested. Page goes up before the request, and the
        // callbacks undo it on an empty or failed later page.
        if (cards.size() < totalCount) {
            page++;
            if (mode == 0) {
                loadContents();
            } else {
                loadContentsByLabel(personalTag);
            }

        }

    }



    private void onBackPressed() {
        // When the tag area is hidden, back first re-shows and focuses it, scrolls the grid to the
        // top and restores the top padding, without leaving the screen.
        if (categoryTagLayout.getVisibility() != View.VISIBLE) {
            categoryTagLayout.setVisibility(View.VISIBLE);
            categoryTagLayout.requestFocus();
            tagVisible = true;
            contentGrid.scrollToPosition(0);
            contentGrid.setPadding(0, ScreenScaler.getInstance().scaleHeight(40), 0, 0);

            return;
        }

        // With the tag area shown, back at grid position 0 posts a BackEvent for others to handle.
        // From any other position, selection returns to the first card and the tag area gets
        // focus.
        if (contentGrid.getSelectedPosition() == 0) {
            EventBus.post(new BackEvent());
        } else {
            if (mode == 0) {
                categoryTagLayout.setVisibility(View.GONE);
                tagVisible = true;
                contentGrid.setPadding(0, ScreenScaler.getInstance().scaleHeight(40), 0, 0);
            }
            contentGrid.setSelectedPosition(0);
            categoryTagLayout.setVisibility(View.VISIBLE);
            categoryTagLayout.requestFocus();
        }

    }

    private void loadContents() {
        // Sends channel, every filter value, page and pageSize to the repository's filter call. A
        // filter whose value is still null is left out of the body, because JSONObject.put with a
        // null value removes the key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chName", channelName);
            jsonObject.put("label", labelValue);
            jsonObject.put("country", countryValue);
            jsonObject.put("time", timeValue);
            jsonObject.put("status", statusValue);
            jsonObject.put("sort", sortValue);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // The callback reads page and cards when it runs, so it relies on them not changing
        // between the request and its response.
        ULiveTvDataRepository.getInstance().filter(body, new DataCallback<DiscoverData>() {
            @Override
            public void onSuccess(DiscoverData data) {
                // hideLoading re-shows the grid, then the branch below hides it again if the empty
                // layout applies.
                hideLoading();
                loadSuccess = true;
                requestEndTime = System.currentTimeMillis();
                // A non-empty page is added to cards and shown. On page 1 updateContents replaces
                // the adapter items; on later pages it appends them. totalCount is refreshed from
                // every non-empty response.
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    emptyLayout.setVisibility(View.GONE);
                    contentGrid.setVisibility(View.VISIBLE);

                    cards.addAll(data.getList());
                    updateContents(data.getList());
                    totalCount = data.getTotal();
                    // A short page means the end: with pageSize 48, a reply of 20 calls
                    // onLoadMoreEnd, while exactly 48 leaves more loading possible.
                    if (data.getList().size() < pageSize) {
                        contentGrid.onLoadMoreEnd();
                    }
                } else {
                    // 如果列表为空且cards也为空，显示空页面
                    if (cards.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        contentGrid.setVisibility(View.GONE);
                    }
                }

                // Every success path reaches onLoadMoreReady, as does onFail, whatever the
                // response held.
                contentGrid.onLoadMoreReady();

                try {
                    // 埋点
                    if (page == 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("suc_display", loadSuccess);
                        // load_time is rounded up to whole seconds: 1200 ms gives ceil(1.2) = 2,
                        // and under 1000 ms gives 1. Only page 1 is logged, since loadMore does
                        // not reset requestStartTime.
                        map.put("load_time", (int) Math.ceil((requestEndTime - requestStartTime) / 1000f));
                        Analytics.logEvent("content_get", map);
                    }
                } catch (Exception e) {
                    // 忽略异常
                }
                // An empty later page means the page step did not yield data. Stepping back keeps
                // page equal to the last page that held cards, so the next loadMore asks for the
                // same number again.
                if (page > 1 && (data == null || data.getList() == null || data.getList().isEmpty())) {
                    page--;
                }
            }

            @Override
            public void onFail(int code, String errorMessage) {
                hideLoading();
                loadSuccess = false;
                requestEndTime = System.currentTimeMillis();

                // API请求失败，显示空页面
                if (cards.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    contentGrid.setVisibility(View.GONE);
                }

                // 停止上拉加载
                contentGrid.onLoadMoreReady();

                try {
                    // 埋点
                    if (page == 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("suc_display", loadSuccess);
                        // On failure load_time is a string marker instead of a number of seconds.
                        map.put("load_time", "失败");
                        Analytics.logEvent("content_get", map);
                    }
                } catch (Exception e) {
                    // 忽略异常
                }
                // Any failed later page is rolled back the same way; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    // 根据标签加载内容
    private void loadContentsByLabel(String label) {
        // 准备请求参数
        JSONObject jsonObject = new JSONObject();
        // Label path: sends only channel, the given label, page and pageSize to
        // filterByCustomLabel, with the same paging, empty-state and rollback rules as
        // loadContents.
        try {
            jsonObject.put("chName", channelName);
            jsonObject.put("label", label);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        ULiveTvDataRepository.getInstance().filterByCustomLabel(body, new DataCallback<DiscoverData>() {
            @Override
            public void onSuccess(DiscoverData data) {
                hideLoading();
                groupRequestEndTime = System.currentTimeMillis();

                // 处理响应结果
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    emptyLayout.setVisibility(View.GONE);
                    contentGrid.setVisibility(View.VISIBLE);

                    // Unlike loadContents, totalCount and the end check are set before
                    // updateContents, but cards holds the same data either way.
                    cards.addAll(data.getList());
                    totalCount = data.getTotal();

                    if (data.getList().size() < pageSize) {
                        contentGrid.onLoadMoreEnd();
                    }

                    updateContents(data.getList());
                } else {
                    // 如果没有数据且当前列表也为空，显示空视图
                    if (cards.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        contentGrid.setVisibility(View.GONE);
                    }
                }

                // 停止上拉加载
                contentGrid.onLoadMoreReady();

                // 记录埋点
                if (page == 1 && page == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("suc_display", Boolean.TRUE);
                    // This load_time runs from createTime in initView to the response, not from a
                    // request start. success is logged as a constant rather than from a field.
                    map.put("load_time", (int) Math.ceil((groupRequestEndTime - createTime) / 1000f));
                    Analytics.logEvent("content_get", map);
                }
                if (page > 1 && (data == null || data.getList() == null || data.getList().isEmpty())) {
                    page--;
                }
            }

            @Override
            public void onFail(int code, String errorMessage) {
                hideLoading();
                groupRequestEndTime = System.currentTimeMillis();

                // API请求失败，显示空视图
                if (cards.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    contentGrid.setVisibility(View.GONE);
                }

                // 停止上拉加载
                contentGrid.onLoadMoreReady();

                // 记录埋点
                if (page == 1 && page == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("suc_display", Boolean.FALSE);
                    map.put("load_time", "失败");
                    Analytics.logEvent("content_get", map);
                }
                if (page > 1) {
                    page--;
                }
            }
        });
    }



    /**
     * The parameter shadows the channelName field, so the argument is what is sent. initData
     * passes an empty string, and onCategoryClick passes the clicked channel.
     */
    private void loadFilterConditions(String channelName) {
        requestStartTime = System.currentTimeMillis();

        ULiveTvDataRepository.getInstance().getFilterCondition(channelName, new DataCallback<FilterData>() {
            @Override
            public void onSuccess(FilterData data) {
                // Shows the tag area before the rows are filled, so the padding check below always
                // finds it visible.
                categoryTagLayout.setVisibility(View.VISIBLE);

                // 如果类别为空，设置类别
                if (categories == null || categories.isEmpty()) {
                    // The channel row is built only when categories is empty. Later category
                    // clicks keep the existing row, so the channelName set by onCategoryClick is
                    // not reset to the first channel.
                    categories = data.getTabName();
                    setupCategoryTabs();
                }

                // 设置过滤条件
                if (data.getLabel() != null && !data.getLabel().isEmpty()) {
                    setupLabelTabs(data.getLabel());
                }

                if (data.getCountry() != null && !data.getCountry().isEmpty()) {
                    setupCountryTabs(data.getCountry());
                }

                if (data.getTime() != null && !data.getTime().isEmpty()) {
                    setupTimeTabs(data.getTime());
                }

                if (data.getStatus() != null && !data.getStatus().isEmpty()) {
                    setupStatusTabs(data.getStatus());
                } else {
                    // Status is the exception: with no options its value becomes an empty string
                    // and the row is hidden, which is the visibility onTimeKey and onSortKey
                    // check.
                    statusValue = "";
                    statusGrid.setVisibility(View.GONE);
                }

                if (data.getSort() != null && !data.getSort().isEmpty()) {
                    setupSortTabs(data.getSort());
                }

                // 调整布局
                if (categoryTagLayout.getVisibility() == View.VISIBLE) {
                    tagVisible = true;
                    contentGrid.setPadding(0, ScreenScaler.getInstance().scaleHeight(40), 0, 0);
                }

               // Content is requested only after the rows hold their first values, so the first
               // loadContents sends real filter values.
               showLoading();
                // 加载内容
                loadContents();
            }

            @Override
            public void onFail(int code, String errorMessage) {
                // On failure no content request follows; the empty layout shows only if nothing is
                // loaded yet.
                if (cards.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    contentGrid.setVisibility(View.GONE);
                }
            }
        });
    }

    private void resetFilterSelections() {
        // idx is always 0. Each row whose list holds options goes back to its first option in
        // value, index, adapter highlight and grid selection. Rows with empty lists are left
        // unchanged.
        int idx = 0;

        // 重置筛选选项
        if (labels != null && labels.size() > 0) {
            labelValue = labels.get(idx);
            labelIndex = 0;
            labelAdapter.setSelectedIndex(0);
            labelGrid.setSelectedPosition(0);
        }

        if (countries != null && countries.size() > 0) {
            countryValue = countries.get(idx);
            countryIndex = 0;
            countryAdapter.setSelectedIndex(0);
            countryGrid.setSelectedPosition(0);
        }

        if (times != null && times.size() > 0) {
            timeValue = times.get(idx);
            timeIndex = 0;
            timeAdapter.setSelectedIndex(0);
            timeGrid.setSelectedPosition(0);
        }

        if (statuses != null && statuses.size() > 0) {
            statusValue = statuses.get(idx);
            statusIndex = 0;
            statusAdapter.setSelectedIndex(0);
            statusGrid.setSelectedPosition(0);
        }

        if (sorts != null && sorts.size() > 0) {
            sortValue = sorts.get(idx);
            sortIndex = 0;
            sortAdapter.setSelectedIndex(0);
            sortGrid.setSelectedPosition(0);
        }
    }

    private void showLoading() {
        // Hides the grid and plays the animation. If either loading view is missing, nothing
        // happens and loading stays false, so keys are not blocked.
        if (loadingView != null && loadingLayout != null) {
            contentGrid.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loading = true;
            loadingView.playAnimation();
        }
    }

    private void hideLoading() {
        // Always shows the grid again. Callers that find no data hide it right afterwards.
        if (loadingView != null && loadingLayout != null) {
              contentGrid.setVisibility(View.VISIBLE);
                loadingView.stopAnimation();
            loading = false;
           loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onFocusComing(int direction) {
        // Focus arriving upward always lands on the channel row. Any other direction returns to
        // focusedView, or returns false when none is saved, for example right after initData.
        if (direction == View.FOCUS_UP) {
            categoryGrid.requestFocus();
            return true;
        } else {
            if (focusedView != null) {
                 focusedView.requestFocus();
                return true;
            }
            return false;
        }


    }

    // 设置分类选项卡
    private void setupCategoryTabs() {
        // Builds a new adapter on each call, selects the first channel and sets channelName to it.
        // It also attaches the channel row's click, focus and border listeners, which initView
        // does not set. categories must hold at least one name for get(0).
        channelName = categories.get(0);
        categoryIndex = 0;
        categoryAdapter = new TabAdapter();
        categoryGrid.setAdapter(categoryAdapter);
        categoryAdapter.setItems(categories);
        categoryAdapter.notifyDataSetChanged();
        categoryAdapter.setOnItemClickListener((v, position, viewHolder, item) -> onCategoryClick(v, position, viewHolder, item));
        categoryAdapter.setOnItemFocusListener((v, viewHolder, item, position, hasFocus) -> onCategoryFocus(v, viewHolder, item, position, hasFocus));
        categoryGrid.setOverstepBorderListener((viewx, position, direction) -> onCategoryKey(viewx, position, direction));
    }

    private void updateContents(List<Card> contentList) {
        // Uses the current page, set before the request, to choose between replacing the items
        // (and selecting the first card) on page 1 and appending them on later pages.
        if (page == 1) {
            contentAdapter.replaceItems(contentList);
            contentGrid.setSelectedPosition(0);
        } else {
            contentAdapter.appendItems(contentList);
        }
    }

    private void setupCountryTabs(List<String> countries) {
        // Stores the list for resetFilterSelections and makes its first option current. Callers
        // pass only non-empty lists, so get(0) has an element. The adapter built in initView is
        // reused, and its listeners are set again on each call.
        this.countries = countries;
        countryValue = countries.get(0);
        countryGrid.setAdapter(countryAdapter);
        countryAdapter.setItems(countries);
        countryIndex = 0;
        countryAdapter.setSelectedIndex(0);
        countryGrid.setSelectedPosition(0);
        countryAdapter.notifyDataSetChanged();
        countryAdapter.setOnItemFocusListener((v, h, item, position, hasFocus) -> onCountryFocus(v, h, item, position, hasFocus));
        countryAdapter.setOnItemClickListener((v, position, viewHolder, item) -> onCountryClick(v, position, viewHolder, item));
    }

    private void setupLabelTabs(List<String> labels) {
        // Same pattern for labels. labelIndex 0 is where onCategoryKey and onCountryKey return
        // focus.
        this.labels = labels;
        labelValue = labels.get(0);
        labelGrid.setAdapter(labelAdapter);
        labelAdapter.setItems(labels);
        labelIndex = 0;
        labelAdapter.setSelectedIndex(0);
        labelGrid.setSelectedPosition(0);
        labelAdapter.notifyDataSetChanged();
        labelAdapter.setOnItemFocusListener((v, h, item, position, hasFocus) -> onLabelFocus(v, h, item, position, hasFocus));
        labelAdapter.setOnItemClickListener((v, position, viewHolder, item) -> onLabelClick(v, position, viewHolder, item));
    }

    private void setupSortTabs(List<String> sorts) {
        // Same pattern for sort. sortIndex 0 is where time, status and the content grid send
        // focus.
        this.sorts = sorts;
        sortValue =sorts.get(0);
        sortGrid.setAdapter(sortAdapter);
        sortAdapter.setItems(sorts);
        sortIndex = 0;
        sortAdapter.setSelectedIndex(0);
        sortGrid.setSelectedPosition(0);
        sortAdapter.notifyDataSetChanged();
        sortAdapter.setOnItemFocusListener((v, h, item, position, hasFocus) -> onSortFocus(v, h, item, position, hasFocus));
        sortAdapter.setOnItemClickListener((v, position, viewHolder, item) -> onSortClick(v, position, viewHolder, item));
    }

    private void setupStatusTabs(List<String> statuses) {
        // Also makes the row visible again, undoing the hiding done when an earlier response had
        // no statuses.
        this.statuses = statuses;
        statusValue = statuses.get(0);
        statusGrid.setVisibility(View.VISIBLE);
        statusGrid.setAdapter(statusAdapter);
        statusAdapter.setItems(statuses);
        statusIndex = 0;
        statusAdapter.setSelectedIndex(0);
        statusGrid.setSelectedPosition(0);
        statusAdapter.notifyDataSetChanged();
        statusAdapter.setOnItemFocusListener((v, h, item, position, hasFocus) -> onStatusFocus(v, h, item, position, hasFocus));
        statusAdapter.setOnItemClickListener((v, position, viewHolder, item) -> onStatusClick(v, position, viewHolder, item));
    }

    private void setupTimeTabs(List<String> times) {
        // Same pattern for time; timeIndex is used when focus comes up from status or sort.
        this.times = times;
        timeValue = times.get(0);
        timeGrid.setAdapter(timeAdapter);
        timeAdapter.setItems(times);
        timeIndex = 0;
        timeAdapter.setSelectedIndex(0);
        timeGrid.setSelectedPosition(0);
        timeAdapter.notifyDataSetChanged();
        timeAdapter.setOnItemFocusListener((v, h, item, position, hasFocus) -> onTimeFocus(v, h, item, position, hasFocus));
        timeAdapter.setOnItemClickListener((v, position, viewHolder, item) -> onTimeClick(v, position, viewHolder, item));
    }

    @Override
    public boolean onHandleKeyEvent(KeyEvent event) {
        // While the loader runs, every key is consumed here, so no row click or move reaches the
        // base handling until hideLoading clears the flag.
        if (this.loading) {
            return true;
        }

        return super.onHandleKeyEvent(event);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLog.debug("ExploreFragment", "onHiddenChanged: " + hidden);

        if (!hidden) {
            // The hide branch clears both lists, so each show after a hide runs initData again and
            // reloads filters and content.
            if (categories.size() == 0 || cards.size() == 0) {
                initData();
            }
            // Restarts the page_view timer, so the next hide measures only this visible period.
            startTime2 = System.currentTimeMillis();
        } else {
            // Puts the channel row back on its first channel. This runs before categories is
            // cleared, while get(0) still has an element.
            if (categories != null && categories.size() > 0) {
                channelName = categories.get(0);         // 第一个频道
                categoryIndex = 0;
                categoryAdapter.setSelectedIndex(0);        // 选中第一个频道
                categoryGrid.setSelectedPosition(0);     // 设置焦点到第一个频道
            }



            // Clearing both lists makes the next show rebuild the channel row in
            // loadFilterConditions and reload content in initData.
            categories.clear();
            cards.clear();
            tagVisible = true;

            hiddenTime = System.currentTimeMillis();
            long duration = hiddenTime - startTime2;

            // 记录页面浏览埋点
            if (duration > 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("page_name", "find");
                map.put("druation", (int) Math.ceil(duration / 1000f));

                Analytics.logEvent("page_view", map);
            }
        }
    }
}
