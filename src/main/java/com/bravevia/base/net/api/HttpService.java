/*
 * Retrofit endpoints that fetch a raw response body from a full URL given on each call, which
 * replaces the base address.
 */
package com.bravevia.base.net.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpService {

    String BASE_URL = "http://www.example.com/";

    @GET
    Observable<ResponseBody> fetch(@Url String fileUrl);

    //大文件下载
    @Streaming
    @GET
    Observable<ResponseBody> fetchStreaming(@Url String fileUrl);
}
