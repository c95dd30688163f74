/*
 * Holds a list of VIP goods items, each a VipGoodsData, behind one getter and setter.
 */
package com.tv.overseas.hltv.common.bean;

import java.util.List;

public class GoodsBean {
    private List<VipGoodsData> products;

    public List<VipGoodsData> getProducts() {
        return products;
    }

    public void setProducts(List<VipGoodsData> products) {
        this.products = products;
    }
}
