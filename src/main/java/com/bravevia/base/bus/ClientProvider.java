/*
 * Supplies one shared OkHttpClient, built lazily by get() or rebuilt by create(), with fixed
 * timeouts and a redirecting interceptor. The property is read again on every request, so setting
 * or clearing it takes effect on the next call without rebuilding the client.
 */
package com.bravevia.base.bus;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the OkHttpClient that RetrofitFactory builds its services with. When the system property
 * lookforme.server holds an address (e.g. http://127.0.0.1:8080), every request goes there instead
 * of the host its service names; the path stays.
 */
public class ClientProvider {

    public static final String SERVER_PROPERTY = "lookforme.server";

    private static OkHttpClient client;

    public static synchronized OkHttpClient get() {
        if (client == null) {
            client = create();
        }
        return client;
    }

    /**
     * Replaces the shared client even when one exists; callers holding the old instance keep using
     * it.
     */
    public static synchronized OkHttpClient create() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // An unset property becomes the empty string, which HttpUrl.parse cannot
                        // read, so it returns null and the request is left as it was.
                        HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
                        if (server != null) {
                            // Only scheme, host and port are swapped; when the property names no
                            // port, HttpUrl supplies the scheme's default, 80 for http.
                            HttpUrl url = request.url().newBuilder().scheme(server.scheme())
                                    .host(server.host()).port(server.port()).build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        return client;
    }
}
