/*
 * Applies the shared io-to-main scheduler transformer first, then ties the stream to the
 * provider's lifecycle, so results stop arriving once that screen reaches the matching end event.
 */
package com.fennoza.lookforme.utils;

import com.bravevia.base.net.RxSchedulers;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

/**
 * 网络请求的 Rx 工具类
 */
public class RxUtils {

    /**
     * 请求在 io 线程执行，结果回到主线程；界面（RxAppCompatActivity / RxFragment）结束对应的生命周期时取消订阅
     */
    public static <T> Observable<T> applySchedulers(Observable<T> observable, LifecycleProvider<?> provider) {
        return observable.compose(RxSchedulers.<T>ioToMainThread())
                .compose(provider.<T>bindToLifecycle());
    }
}
