/*
 * Serializable holder for three strings, android, dianbo and zhibo, with matching getters and
 * setters and no logic of its own; each stays null until set.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;

public class AppConfigUrlData implements Serializable {

    private String android;
    private String dianbo;
    private String zhibo;

    public String getAndroid() {
        return android;
    }

    public String getDianbo() {
        return dianbo;
    }

    public String getZhibo() {
        return zhibo;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public void setDianbo(String dianbo) {
        this.dianbo = dianbo;
    }

    public void setZhibo(String zhibo) {
        this.zhibo = zhibo;
    }
}
