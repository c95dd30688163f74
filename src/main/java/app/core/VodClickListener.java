package app.core;

import com.tv.overseas.hltv.common.bean.Card;

/**
 * Told which card of a VOD row was clicked.
 */
public interface VodClickListener {
    void onVodClick(Card card);
}
