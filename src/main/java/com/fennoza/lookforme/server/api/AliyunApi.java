package com.fennoza.lookforme.server.api;

import com.fennoza.lookforme.server.response.GetTokenResp;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface AliyunApi {
    String BASE_URL = "https://storage.example/";

    /**
     * Each map entry is sent as its own multipart part under its key.
     */
    @Multipart
    @POST("user")
    Observable<GetTokenResp> UpLoadImg(@PartMap Map<String, RequestBody> params);
}
