/*
 * Carries one boolean, hasRecommend, set by the constructor and changeable later through
 * setHasRecommend.
 */
package com.tv.overseas.hltv.entity;

public class LoadReommend {

    private boolean hasRecommend;

    public LoadReommend(boolean hasRecommend) {
        this.hasRecommend = hasRecommend;
    }

    public boolean isHasRecommend() {
        return hasRecommend;
    }

    public void setHasRecommend(boolean hasRecommend) {
        this.hasRecommend = hasRecommend;
    }
}
