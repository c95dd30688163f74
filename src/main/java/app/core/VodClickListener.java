package app.core;

import com.tv.overseas.hltv.common.bean.Card;

/**
 * Told which card of a VOD row was clicked. The row adapters name the call in several ways; each
 * default hands on to the next name.
 */
public interface VodClickListener {
    default void onCardClick(Card card) {
        onClick(card);
    }

    default void onClick(Card card) {
        onVodClick(card);
    }

    void onVodClick(Card card);
}
