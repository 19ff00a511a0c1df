package com.bravevia.base.net;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxSchedulers {

    /**
     * subscribeOn moves the subscription, and so the request, onto Schedulers.io(). observeOn moves
     * results to the Android main thread. Their order in this chain does not matter.
     */
    public static <T> ObservableTransformer<T, T> ioToMainThread() {

        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        };
    }

    /**
     * Same as ioToMainThread, but results stay on Schedulers.io(), so callers can do blocking work before
     * switching threads.
     */
    public static <T> ObservableTransformer<T, T> ioToIoThread() {

        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io());
            }
        };
    }
}
