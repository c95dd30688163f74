/*
 * Draws the hot-top row as one horizontal grid of ranked cards. setup must come before views are
 * created, since the grid takes focusHandler at creation and each bind reads fragment for its
 * click target. Each bind builds a new ObjectAdapter over a RankCardAdapter given the card list,
 * the click handler and the row's tab, group name and group index, then fills it with those same
 * cards.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.overseas.hltv.common.rv.UtvHorizontalGridView1;
import com.tv.overseas.hltv.entity.HotTopVodType;

/**
 * The hot-top row of a VOD page (card group type 3): its cards ranked in one horizontal grid
 * (RankCardAdapter), clicks going to the page.
 */
public class HotTopVodPresenter extends BaseRecyclerAdapter {
    public FocusHandler focusHandler;
    public VodPageFragment fragment;

    public void setup(FocusHandler focusHandler, VodPageFragment fragment) {
        this.focusHandler = focusHandler;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_row_card, parent, false);
        UtvHorizontalGridView1 grid = view.findViewById(R.id.grid);
        grid.setBoardListener(focusHandler);
        grid.setHorizontalSpacing(ScreenScaler.getDefault().scaleWidth(20));
        grid.setWindowAlignmentOffsetPercent(0);
        grid.setWindowAlignmentOffset(LayoutMetrics.getEdgePadding());
        grid.setItemAlignmentOffsetPercent(0);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        HotTopVodType row = (HotTopVodType) item;
        // The method reference binds to fragment now, at bind time; if setup has not run, fragment
        // is null and this line throws.
        ObjectAdapter cards = new ObjectAdapter(new RankCardAdapter(row.getCardList(), fragment::onItemClick,
                row.getTabName(), row.getGroupName(), row.getGroupIndex()));
        ((UtvHorizontalGridView1) holder.view.findViewById(R.id.grid)).setAdapter(new ItemBridgeAdapter(cards));
        cards.addAll(row.getCardList());
    }
}
