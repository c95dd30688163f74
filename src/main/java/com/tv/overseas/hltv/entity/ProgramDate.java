/*
 * Immutable group of three date strings, all final and set only by the constructor, which takes
 * them in the order week, shown date, used date.
 */
package com.tv.overseas.hltv.entity;

public class ProgramDate {

    private final String weekStr; //周几
    private final String showDateStr;  //年-月-日
    private final String useDateStr;   //年月日

    public ProgramDate(String weekStr, String showDateStr, String useDateStr) {
        this.weekStr = weekStr;
        this.showDateStr = showDateStr;
        this.useDateStr = useDateStr;
    }

    public String getShowDateStr() {
        return showDateStr;
    }

    public String getUseDateStr() {
        return useDateStr;
    }

    public String getWeekStr() {
        return weekStr;
    }
}
