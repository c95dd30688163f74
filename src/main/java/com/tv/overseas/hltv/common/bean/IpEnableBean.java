/*
 * Holds two boolean flags, isChina and isMalaysia, which stay false until a setter changes them.
 */
package com.tv.overseas.hltv.common.bean;

import java.io.Serializable;

public class IpEnableBean implements Serializable {

    private boolean isChina;
    private boolean isMalaysia;

    public boolean isChina() {
        return isChina;
    }

    public void setChina(boolean China) {
        isChina = China;
    }

    public boolean isMalaysia() {
        return isMalaysia;
    }

    public void setMalaysia(boolean Malaysia) {
        isMalaysia = Malaysia;
    }
}
