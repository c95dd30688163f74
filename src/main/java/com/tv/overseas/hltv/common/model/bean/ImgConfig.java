package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;

/**
 * These fields keep their snake_case names and have no SerializedName. Anything that maps by field name
 * sees logo_vip, public_img and qrcode_kefu, not the getter names.
 */
public class ImgConfig implements Serializable {

    private String logo_vip;
    private String public_img;
    private String qrcode_kefu;

    public String getLogoVip() {
        return logo_vip;
    }

    public String getPublic_img() {
        return public_img;
    }

    public String getQrcodeKefu() {
        return qrcode_kefu;
    }

    public void setLogoVip(String logo_vip) {
        this.logo_vip = logo_vip;
    }

    public void setPublic_img(String public_img) {
        this.public_img = public_img;
    }

    public void setQrcodeKefu(String qrcode_kefu) {
        this.qrcode_kefu = qrcode_kefu;
    }

}
