package com.tv.overseas.hltv.network.kt;

/**
 * What callers of the suspend APIs read from a reply. Declared in Java so that Kotlin reads the
 * four methods as properties (response.isSuccess, response.responseData, ...).
 */
public abstract class BaseResponse<T> {
    public abstract boolean isSuccess();

    public abstract int getResponseCode();

    public abstract T getResponseData();

    public abstract String getResponseMsg();
}
