package com.tv.overseas.hltv.common.model.repository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * For replies without the envelope: values pass through and errors reach the observer as they
 * are.
 */
public class SimpleErrorTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream;
    }
}
