/*
 * Receives an async result: a typed value, or a failure code and message.
 */
package com.tv.overseas.hltv.common.model.repository;

public interface DataCallback<T> {

    void onSuccess(T t);

    void onFail(int code, String msg);
}
