package com.fennoza.lookforme.utils.sonic;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a VasSonic session's page into the WebView bound to it, with the same "fromApp" header as
 * WebActivity's own loads.
 */
public class SonicClient extends SonicSessionClient {

    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * Call once the WebView is set up: the session then hands its page to it.
     */
    public void clientReady() {
        if (session != null) {
            session.onClientReady();
        }
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        if (webView != null) {
            Map<String, String> headers = new HashMap<>();
            headers.put("fromApp", "android");
            webView.loadUrl(url, headers);
        }
    }

    public void release() {
        webView = null;
    }
}
