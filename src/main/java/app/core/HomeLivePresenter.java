package app.core;

import com.tv.overseas.hltv.entity.HomeLiveType;

/**
 * The live row of a VOD page (card group type 4), drawn as a row of its channel cards; a click
 * reaches the page with the card, whose group name marks it as a channel.
 */
public class HomeLivePresenter extends HistoryVodPresenter {

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        HomeLiveType row = (HomeLiveType) o;
        bindCards(viewHolder, row.getCardList(), row.getTabName(), row.getGroupName(), row.getGroupIndex());
    }
}
