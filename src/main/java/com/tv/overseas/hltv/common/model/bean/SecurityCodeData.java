package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;

/**
 * A login code for the phone: url goes into the QR code, code is shown beside it and polled.
 */
public class SecurityCodeData implements Serializable {
    private String code;
    private String url;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
