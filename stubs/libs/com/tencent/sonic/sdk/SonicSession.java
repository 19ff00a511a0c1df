package com.tencent.sonic.sdk;

import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

/**
 * Stand-in for VasSonic's SonicSession: one page. When its client is ready it has the client load
 * the page's URL; a cached copy, if the cache interceptor gave one, answers the WebView's request
 * for that URL, otherwise the WebView fetches it.
 */
public class SonicSession {

    private final String url;
    String cacheData;
    private SonicSessionClient sessionClient;
    private boolean destroyed;

    SonicSession(String url) {
        this.url = url;
    }

    /**
     * Binds the client that shows this page; false if the session already has one or is destroyed.
     */
    public boolean bindClient(SonicSessionClient client) {
        if (destroyed || sessionClient != null) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    public boolean onClientReady() {
        if (destroyed || sessionClient == null) {
            return false;
        }
        sessionClient.loadUrl(url, null);
        return true;
    }

    Object onClientRequestResource(String requestUrl) {
        if (destroyed || cacheData == null || !url.equals(requestUrl)) {
            return null;
        }
        // The cached copy answers the page's request once; later loads go to the network.
        byte[] page = cacheData.getBytes(Charset.forName("UTF-8"));
        cacheData = null;
        return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(page));
    }

    public void destroy() {
        destroyed = true;
        cacheData = null;
    }
}
