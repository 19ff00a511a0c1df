package com.tencent.sonic.sdk;

import android.os.Bundle;

/**
 * Stand-in for VasSonic's SonicSessionClient: the app's side of a session, which loads the page
 * into its WebView.
 */
public abstract class SonicSessionClient {

    protected SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    public abstract void loadUrl(String url, Bundle extraData);

    /**
     * The WebView finished the page; the stand-in keeps no timings, so there is nothing to record.
     */
    public void pageFinish(String url) {
    }

    /**
     * The session's answer to a request of the WebView, a WebResourceResponse, or null to let the
     * WebView fetch it.
     */
    public Object requestResource(String url) {
        return session != null ? session.onClientRequestResource(url) : null;
    }
}
