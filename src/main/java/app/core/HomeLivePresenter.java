package app.core;

import com.tv.overseas.hltv.common.event.NormalVodType;
import com.tv.overseas.hltv.entity.HomeLiveType;

/**
 * The live row of a VOD page (card group type 4), drawn as a row of its channel cards; a click
 * reaches the page with the card, whose group name marks it as a channel.
 */
public class HomeLivePresenter extends VodRowPresenter {

    public void setup(FocusHandler focusHandler, VodPageFragment fragment) {
        setListeners(focusHandler, fragment::onItemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        HomeLiveType row = (HomeLiveType) o;
        NormalVodType cards = new NormalVodType();
        cards.setCardList(row.getCardList());
        cards.setTabName(row.getTabName());
        cards.setGroupName(row.getGroupName());
        cards.setGroupIndex(row.getGroupIndex());
        super.onBindViewHolder(viewHolder, cards);
    }
}
