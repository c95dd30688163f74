package com.tv.overseas.hltv.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Videos recommended beside the one playing.
 */
public class VideoRecommendData implements Serializable {
    private List<Card> card;

    public List<Card> getCard() {
        return card;
    }
}
