package app.core;

import com.tv.overseas.hltv.common.event.NormalVodType;
import com.tv.overseas.hltv.entity.HistoryVodType;

/**
 * The watch-history row of a VOD page (card group type 1), drawn as a row of its cards.
 */
public class HistoryVodPresenter extends VodRowPresenter {

    public void setup(FocusHandler focusHandler, VodPageFragment fragment) {
        setListeners(focusHandler, fragment::onItemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        HistoryVodType row = (HistoryVodType) o;
        NormalVodType cards = new NormalVodType();
        cards.setCardList(row.getCardList());
        cards.setTabName(row.getTabName());
        cards.setGroupName(row.getGroupName());
        cards.setGroupIndex(row.getGroupIndex());
        super.onBindViewHolder(viewHolder, cards);
    }
}
