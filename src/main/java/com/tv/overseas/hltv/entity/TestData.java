/*
 * Pairs a boxed Integer code, which can be null, with a HomePageData payload, each behind a plain
 * getter and setter.
 */
package com.tv.overseas.hltv.entity;

import com.tv.overseas.hltv.common.bean.HomePageData;

public class TestData {

    private Integer code;
    private HomePageData data;

    public Integer getCode() {
        return code;
    }

    public HomePageData getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(HomePageData data) {
        this.data = data;
    }
}
