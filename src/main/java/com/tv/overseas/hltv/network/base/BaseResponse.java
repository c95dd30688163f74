package com.tv.overseas.hltv.network.base;

import java.io.Serializable;

/**
 * The server's reply envelope {code, msg, data}. Code 0 is success; ErrorTransformer turns any
 * other code into an ApiException.
 */
public class BaseResponse<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
