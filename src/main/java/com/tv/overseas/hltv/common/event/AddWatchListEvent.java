/*
 * Carries a single mutable collect flag, set by the constructor and readable or changeable
 * afterwards.
 */
package com.tv.overseas.hltv.common.event;

public class AddWatchListEvent {

    private boolean collect;

    public AddWatchListEvent(boolean collect) {
        this.collect = collect;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
