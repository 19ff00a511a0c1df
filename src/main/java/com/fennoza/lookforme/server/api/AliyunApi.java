package com.fennoza.lookforme.server.api;

import com.fennoza.lookforme.server.response.GetTokenResp;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AliyunApi {
    String BASE_URL = "http://storage.example/";

    /**
     * Each map entry is sent as its own form field under its key.
     */
    @FormUrlEncoded
    @POST("user")
    Observable<GetTokenResp> UpLoadImg(@FieldMap Map<String, RequestBody> params);
}
