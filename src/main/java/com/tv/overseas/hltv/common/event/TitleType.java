/*
 * Holds a title given at construction and a cartType integer that stays 0 until setCartType is
 * called.
 */
package com.tv.overseas.hltv.common.event;

public class TitleType {

    private String title;
    private int cartType;

    public TitleType(String title) {
        this.title = title;
    }


    public int getCartType() {
        return cartType;
    }

    public String getTitle() {
        return title;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
