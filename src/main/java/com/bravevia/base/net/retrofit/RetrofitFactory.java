/*
 * Lazily created singleton that builds Retrofit service proxies sharing one Gson and one
 * OkHttpClient taken from ClientProvider. create reads each service interface's BASE_URL constant
 * to set the base address and wires in Gson conversion and RxJava 2 call adapters; refreshClient
 * swaps in a fresh client for later create calls.
 */
package com.bravevia.base.net.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.bravevia.base.bus.ClientProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {


    private final Gson gson;

    private OkHttpClient client;

    private RetrofitFactory(){

        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create();

        client = ClientProvider.get();
    }

    public static RetrofitFactory getInstance(){

        return RetrofitFactoryHolder.instance;
    }

    /**
     * Only services created after this call use the new client. Services already returned by
     * create keep the old one.
     */
    public static RetrofitFactory refreshClient(){

        RetrofitFactory retrofitFactory = getInstance();

        retrofitFactory.client = ClientProvider.create();

        return retrofitFactory;
    }

    public <S> S create(Class<S> serviceClass){

        String baseUrl = "";

        try {
            // BASE_URL must be a public static String on the interface; get ignores its argument
            // for static fields. A missing or inaccessible field is only printed, and the build
            // goes on with the initial value.
            baseUrl = (String) serviceClass.getField("BASE_URL").get(serviceClass);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.getMessage();
            e.printStackTrace();
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)//Retrofit2必须以/结尾，否则报illegalArgumentException
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }

    private static class RetrofitFactoryHolder {

        private static final RetrofitFactory instance = new RetrofitFactory();
    }
}
