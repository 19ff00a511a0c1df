/*
 * Singleton entry point for HTTP calls through a Retrofit HttpService. request fetches a URL on
 * the io scheduler, retries connection failures with growing delays, and reads the body as a
 * string on the main thread. requestData parses that string with Gson into a type the caller
 * gives. load streams a response to a FileDownloadSubscriber on io threads and reports its error
 * or completion back on the main thread.
 */
package com.bravevia.base.net;

import java.io.IOException;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import com.bravevia.base.net.api.HttpService;
import com.bravevia.base.net.download.FileDownloadSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.net.rx.ResponseBodyReader;
import com.bravevia.base.net.rx.ResponseMapper;
import com.bravevia.base.net.rx.RetryWithDelay;

public class ApiService {

    private HttpService api;

    private ApiService(){

        // Built once, with whatever client the factory holds at first use.
        api = RetrofitFactory.getInstance().create(HttpService.class);
    }

    public static ApiService getInstance(){

        return ApiServiceHolder.instance;
    }

    public Observable<String> request(String url) {

        // retryWhen sits after observeOn, so each retry resubscribes the whole chain, subscribeOn
        // included; map then runs where observeOn delivers, on the main thread.
        return api.fetch(url).compose(RxSchedulers.<ResponseBody>ioToMainThread())
                .retryWhen(new RetryWithDelay())
                .map(new ResponseBodyReader());

    }

    public <T> Observable<T> requestData(String url, Type type) {

        return request(url).map(new ResponseMapper<T>(type));
    }

    public void load(String url, final FileDownloadSubscriber subscriber) {

        // ioToIoThread keeps the doOnNext step, and so subscriber.download, on an io thread rather
        // than the main thread; no retry is applied to downloads.
        api.fetchStreaming(url).compose(RxSchedulers.<ResponseBody>ioToIoThread())
                .doOnNext(new Consumer<ResponseBody>() {

                    public void accept(ResponseBody responseBody) throws Exception {

                        handleResponse(responseBody);
                    }


                    private void handleResponse(ResponseBody responseBody) throws Exception {

                        // A false result becomes an IOException, which ends the stream and reaches
                        // subscriber.onError on the main thread.
                        if (!subscriber.download(responseBody)) {
                            throw new IOException("Download failed");
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        handleResponse(responseBody);
                    }

                    private void handleResponse(ResponseBody responseBody) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        subscriber.onError(e);
                    }

                    @Override
                    public void onComplete() {

                        subscriber.onCompleted();
                    }
                });
    }


    private static class ApiServiceHolder {
        private static ApiService instance = new ApiService();
    }
}
