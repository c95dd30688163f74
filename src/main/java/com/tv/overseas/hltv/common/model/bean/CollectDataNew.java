/*
 * Serializable page of Card items with a total count; getData and setData read and write the field
 * named list.
 */
package com.tv.overseas.hltv.common.model.bean;

import com.tv.overseas.hltv.common.bean.Card;

import java.io.Serializable;
import java.util.List;

public class CollectDataNew implements Serializable {

    private List<Card> list;

    private int pageNo;

    private int pageSize;

    /**
     * Total stays 0 until set.
     */
    private int total;

    public List<Card> getData() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<Card> data) {
        this.list = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
