/*
 * Holds two lists of StreamItem, a plain list and a time-shift list, each read and written through
 * its getter and setter. Either list stays null until it is set.
 */
package com.evvidor.newtv.liveplugin.play.stream.data;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class StreamData {
    private List<StreamItem> list;
    private List<StreamItem> timeShift;

    public List<StreamItem> getList() {
        return list;
    }

    public void setList(List<StreamItem> list) {
        this.list = list;
    }

    public List<StreamItem> getTimeShift() {
        return timeShift;
    }

    public void setTimeShift(List<StreamItem> timeShift) {
        this.timeShift = timeShift;
    }
}
