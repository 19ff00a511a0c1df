package com.bravevia.base.bus;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttpClient that RetrofitFactory builds its services with.
 */
public class ClientProvider {

    private static OkHttpClient client;

    public static synchronized OkHttpClient get() {
        if (client == null) {
            client = create();
        }
        return client;
    }

    public static synchronized OkHttpClient create() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        return client;
    }
}
