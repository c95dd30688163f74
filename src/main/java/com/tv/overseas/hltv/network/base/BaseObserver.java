/*
 * Adapts an RxJava Observer into two callbacks, onSuccess and onFail, around a loading-dialog
 * hook. Subscribing calls onRequestStart, which shows the dialog. onNext, onError and onComplete
 * each call onRequestEnd, which dismisses it, so dismiss can run twice for one request. Errors are
 * turned into an integer code and a message before they reach onFail. Subclasses supply onSuccess
 * and onFail and may override the dialog methods, which do nothing here.
 */
package com.tv.overseas.hltv.network.base;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import app.core.ApiException;
import app.core.ServiceException;

/**
 * des: BaseObserver,get response result
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        onRequestStart();
    }

    @Override
    public void onNext(@NonNull T data) {
        onRequestEnd();
        // If onSuccess throws, the Throwable goes through onError and ends in onFail; it does not
        // go back to the stream.
        try {
            onSuccess(data);
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onRequestEnd();
        if (e instanceof ApiException) {
            ApiException ex = (ApiException) e;
            onFail(ex.getErrorCode(), ex.getErrorMessage());
        } else if (e instanceof ServiceException) {
            ServiceException ex = (ServiceException) e;
            onFail(ex.getErrorCode(), ex.getMessage());
        } else {
            // Any other Throwable gets code 1000 and a message holding its full stack trace text.
            onFail(1000, "未知错误:" + Log.getStackTraceString(e));
        }
    }

    @Override
    public void onComplete() {
        onRequestEnd();
    }

    /**
     * 请求开始，处于显示LoadingDialog状态
     */
    public void onRequestStart() {
        showLoadingDialog();
    }

    /**
     * 请求结束，处于关闭LoadingDialog状态
     */
    public void onRequestEnd() {
        dismissLoadingDialog();
    }

    public abstract void onSuccess(T data);

    public abstract void onFail(int errCode, String errMsg);


    /**
     * 隐藏“正在加载对话框”
     */
    public void dismissLoadingDialog() {
    }

    /**
     * 显示“正在加载对话框”
     */
    public void showLoadingDialog() {
    }

}
