/*
 * Draws the header of a VOD page as two horizontal grids inflated from one layout: the banner grid
 * and a card grid below it. setup must run before the first view is created, since
 * onCreateViewHolder hands focusHandler to both grids, and each click bridge reads fragment at the
 * moment of a click. Each bind builds fresh ObjectAdapters, wraps each in an ItemBridgeAdapter
 * whose click listener forwards to the page, then fills them; the card grid is hidden when the
 * header has no card group.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tv.overseas.hltv.common.bean.VodPageData;
import com.tv.overseas.hltv.common.rv.UtvHorizontalGridView1;
import com.tv.overseas.hltv.entity.HomeHeaderType;

/**
 * The top of a VOD page: its banners in one row, and below them the cards of the page's first
 * group. OK on a banner or a card reaches the page with that banner or card.
 */
public class HomeHeaderPresenter extends BaseRecyclerAdapter {
    public FocusHandler focusHandler;
    public VodPageFragment fragment;

    /**
     * Call before views are created: each grid gets focusHandler only once, when
     * onCreateViewHolder builds it.
     */
    public void setup(FocusHandler focusHandler, ViewPager viewPager, VodPageFragment fragment) {
        this.focusHandler = focusHandler;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_header, parent, false);
        // Both grids get the same setup: 20 scaled px between items, and window and item alignment
        // at 0 percent plus the edge-padding offset, so a focused item's left edge settles on the
        // page's content edge.
        for (int id : new int[]{R.id.banner_grid, R.id.grid}) {
            UtvHorizontalGridView1 grid = view.findViewById(id);
            grid.setBoardListener(focusHandler);
            grid.setHorizontalSpacing(ScreenScaler.getDefault().scaleWidth(20));
            grid.setWindowAlignmentOffsetPercent(0);
            grid.setWindowAlignmentOffset(LayoutMetrics.getEdgePadding());
            grid.setItemAlignmentOffsetPercent(0);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        HomeHeaderType header = (HomeHeaderType) item;
        // A new ObjectAdapter on every bind, so a recycled view shows only this header's banners.
        ObjectAdapter banners = new ObjectAdapter(new BannerPresenter());
        ((UtvHorizontalGridView1) holder.view.findViewById(R.id.banner_grid)).setAdapter(clickBridge(banners));
        banners.addAll(header.getHeaderDataList());
        UtvHorizontalGridView1 cardGrid = holder.view.findViewById(R.id.grid);
        // A hidden card grid is made visible again on the next bind that has cards, since holders
        // are reused across headers.
        if (header.getCards() == null) {
            cardGrid.setVisibility(View.GONE);
            return;
        }
        cardGrid.setVisibility(View.VISIBLE);
        ObjectAdapter cards = new ObjectAdapter(new CardPresenter());
        cardGrid.setAdapter(clickBridge(cards));
        cards.addAll(header.getCards().getCard());
    }

    /** Hands each clicked banner or card to the page. */
    private ItemBridgeAdapter clickBridge(ObjectAdapter adapter) {
        // ItemBridgeAdapter asks createClickListener on every item bind, so a new listener is made
        // each time.
        return new ItemBridgeAdapter(adapter) {
            @Override
            public ItemClickListener createClickListener() {
                return (view, holder, clicked) -> fragment.onItemClick(clicked);
            }
        };
    }

    /** A banner: its poster and name. */
    public static class BannerPresenter extends BaseRecyclerAdapter {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, Object item) {
            // Items here come from the header's banner list, so each is a VodPageData.Banners.
            VodPageData.Banners banner = (VodPageData.Banners) item;
            ((TextView) holder.view.findViewById(R.id.title)).setText(banner.getName());
            ImageLoader.load((ImageView) holder.view.findViewById(R.id.cover), banner.getImg());
        }
    }
}
