package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;

/**
 * One error type a viewer can report; id is sent back as the report's type.
 */
public class FeedBackBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
