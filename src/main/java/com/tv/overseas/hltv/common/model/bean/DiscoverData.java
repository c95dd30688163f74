package com.tv.overseas.hltv.common.model.bean;

import com.tv.overseas.hltv.common.bean.Card;

import java.io.Serializable;
import java.util.List;

/**
 * One page of filter results and the total number of matches.
 */
public class DiscoverData implements Serializable {
    private List<Card> list;
    private int total;

    public List<Card> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
