package com.fennoza.lookforme.utils.sonic;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * The page's "sonic" JavaScript object: tells its script when the app began loading the page.
 */
public class SonicJsBridge {

    private final Intent intent;

    public SonicJsBridge(SonicClient sonicClient, Intent intent) {
        this.intent = intent;
    }

    /**
     * The time in milliseconds WebActivity started loading, or -1 if it did not say.
     */
    @JavascriptInterface
    public long getLoadUrlTime() {
        return intent.getLongExtra("loadUrlTime", -1);
    }
}
