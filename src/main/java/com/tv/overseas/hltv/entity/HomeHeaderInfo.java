/*
 * Holds a title and two int icon values in public fields, filled by the constructor in the order
 * icon, iconNormal, title.
 */
package com.tv.overseas.hltv.entity;

public class HomeHeaderInfo {

    public String title;
    public int icon;
    public int iconNormal;

    public HomeHeaderInfo(int icon,int iconNormal,String title){
        this.icon = icon;
        this.iconNormal = iconNormal;
        this.title = title;
    }
}
