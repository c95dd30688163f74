package com.tv.overseas.hltv.common.model.repository;

import com.tv.overseas.hltv.network.base.BaseResponse;

import app.core.ApiException;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps the reply envelope: a success code gives its data, any other code an ApiException. As in
 * the suspend callers, a success without data counts as a failure ("data is null").
 */
public class ErrorTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {
    @Override
    public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
        return upstream.flatMap(response -> {
            if (!response.isSuccess()) {
                return Observable.error(new ApiException(response.getCode(), response.getMsg()));
            }
            T data = response.getData();
            if (data == null) {
                return Observable.error(new ApiException(response.getCode(), "data is null"));
            }
            return Observable.just(data);
        });
    }
}
