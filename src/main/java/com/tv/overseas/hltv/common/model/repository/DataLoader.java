/*
 * Runs RxJava Observables on the io scheduler and passes them through an error transformer. The
 * result is either returned as an Observable or observed on the Android main thread and forwarded
 * to a DataCallback. The callback overloads call the Observable-returning overloads, so both paths
 * share scheduling and error handling.
 */
package com.tv.overseas.hltv.common.model.repository;

import com.tv.overseas.hltv.network.base.BaseObserver;
import com.tv.overseas.hltv.network.base.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DataLoader extends AbsDataLoader {

    /**
     * The transformer turns the BaseResponse<T> stream into an Observable<T>, so callers only see
     * the payload values. loadSimpleResData below does the same for responses that are already T.
     */
    public static <T> Observable<T> loadCommonResData(Observable<BaseResponse<T>> observable) {
        return observable.subscribeOn(Schedulers.io())
                .compose(new ErrorTransformer<T>());
    }

    public static <T> Observable<T> loadSimpleResData(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .compose(new SimpleErrorTransformer<T>());
    }

    /**
     * observeOn sits after the io chain so onSuccess and onFail run on the main thread. A null
     * callback still subscribes the request, and its result is dropped.
     */
    public static <T> void loadCommonResData(Observable<BaseResponse<T>> observable, final DataCallback<T> callback) {
        loadCommonResData(observable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(T data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * This applies the same main-thread delivery and null-callback handling as the common variant,
     * but to unwrapped responses.
     */
    public static <T> void loadSimpleResData(Observable<T> observable, final DataCallback<T> callback) {
        loadSimpleResData(observable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(T data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }
                });
    }
}
