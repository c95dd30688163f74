package app.core;

import com.tv.overseas.hltv.common.bean.Card;
import com.tv.overseas.hltv.common.event.NormalVodType;
import com.tv.overseas.hltv.entity.HistoryVodType;

import java.util.List;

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
        bindCards(viewHolder, row.getCardList(), row.getTabName(), row.getGroupName(), row.getGroupIndex());
    }

    /** Binds a row's cards as the plain card row draws them. */
    protected void bindCards(ViewHolder viewHolder, List<Card> cardList, String tabName, String groupName, int groupIndex) {
        NormalVodType cards = new NormalVodType();
        cards.setCardList(cardList);
        cards.setTabName(tabName);
        cards.setGroupName(groupName);
        cards.setGroupIndex(groupIndex);
        super.onBindViewHolder(viewHolder, cards);
    }
}
