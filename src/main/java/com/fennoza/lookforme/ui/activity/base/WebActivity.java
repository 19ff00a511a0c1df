/*
 * Shows a web page in a WebView, taking the URL and title from a WebPageParams extra stored under
 * "bundleKey". initBeforeLayout reads the params. initViews then finds the views, and setupWebView
 * either hands loading to a Sonic session, with a SonicClient bound to the WebView, or loads the
 * URL directly with a "fromApp" header. WebPageClient passes resource requests and page-finish
 * events to the session when one exists, and hides the loading dialog when a page finishes or
 * fails. onDestroy tears down the WebView, then the session, then the client.
 */
package com.fennoza.lookforme.ui.activity.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tencent.sonic.sdk.SonicCacheInterceptor;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.bravevia.base.utils.LightStatusBarUtils;
import com.bravevia.base.utils.StatusBarUtils;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.sonic.SonicClient;
import com.fennoza.lookforme.utils.sonic.SonicJsBridge;
import com.fennoza.lookforme.utils.sonic.SonicRuntimeImpl;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;

public class WebActivity extends LFMBaseActivity {
    private WebView webView;
    private View container;
    private com.bigkoo.alertview.AlertView alertDialog;
    private ProgressBar progressBar;
    private SonicSession sonicSession;
    /**
     * Set only by initSonicSession when a session is created, and stays null in the plain-loading
     * path.
     */
    private SonicClient sonicClient = null;
    /**
     * Starts true. initSonicSession turns it off when no session can be made, and setupWebView
     * then loads the URL itself.
     */
    private boolean sonicEnabled = true;
    private WebPageParams params;

    @Override
    protected void initViews() {
        super.initViews();
        StatusBarUtils.setColor(this, getResources().getColor(R.color.toolbar_common_bg_color));
        LightStatusBarUtils.setLightMode(this);


        // Reads params.title, so initBeforeLayout must already have set params.
        showNotice(params.title, true);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        container = findViewById(R.id.viewGroup_base_container);

        webView = (WebView) findViewById(R.id.webView);

        setupWebView();
    }

    @Override
    protected void onDestroy() {
        if (null != webView) {
            // Blanking the content and history first stops whatever the page is running before the
            // view is detached and destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            // 须要手动移除渲染出来的View
            ((ViewGroup) webView.getParent()).removeView(webView);
            // 再destroy()
            webView.destroy();
            webView = null;
        }

        if (null != sonicSession) {
            // Each resource is released once and then nulled, so a null check skips anything never
            // created.
            sonicSession.destroy();
            sonicSession = null;
        }

        if (sonicClient != null) {
            sonicClient.release();
            sonicClient = null;
        }

        super.onDestroy();
    }

    @Override
    protected void initBeforeLayout() {
        // The intent must carry a WebPageParams under this key, because initViews, getPageName and
        // onPostCreateHook read its fields directly.
        params = (WebPageParams) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void initExtras() {

    }

    @Override
    public String getPageName() {
        // The page URL doubles as this screen's page name.
        return params.url;
    }

    @Override
    protected void onPostCreateHook() {
        showNotice(params.title, true);
    }

    private void initSonicSession() {
        // The engine is created once for the process with the default config, and later
        // WebActivity instances reuse it.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
        }
        SonicSessionConfig.Builder builder = new SonicSessionConfig.Builder();
        // This interceptor returns no cached data, so the session always starts without a cached
        // page.
        builder.setCacheInterceptor(
                new SonicCacheInterceptor(null) {
                    @Override
                    public String getCacheData(SonicSession session) {
                        return null;
                    }
                }
        );
        // When createSession gives null, Sonic is switched off for this screen and setupWebView
        // falls back to loadUrl.
        sonicSession = SonicEngine.getInstance().createSession(params.url, builder.build());
        if (null != sonicSession) {
            sonicSession.bindClient(sonicClient = new SonicClient());
        } else {
            sonicEnabled = false;
        }
    }

    private void setupWebView() {
        if (sonicEnabled) {
            initSonicSession();
        }
        WebSettings settings;
        // The WebView draws in software below KitKat and on a hardware layer from KitKat up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        settings = webView.getSettings();
        webView.setWebViewClient(new WebPageClient());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 percent, the network-image block set later in setupWebView is lifted and
                // the bar is hidden. Below that, the bar shows the current percentage.
                if (newProgress >= 100) {
                    view.getSettings().setBlockNetworkImage(false);
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Removes any JavaScript interface already registered under this name before scripts are
        // enabled on pages.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        if (sonicEnabled) {
            Intent intent = getIntent();
            // The load start time is stored on the intent. The bridge receives that intent and is
            // exposed to page scripts under the name "sonic".
            intent.putExtra("loadUrlTime", System.currentTimeMillis());
            webView.addJavascriptInterface(new SonicJsBridge(sonicClient, intent), "sonic");
        }
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);


        settings.setSavePassword(false);
        settings.setSaveFormData(false);


        // A wide viewport together with overview mode lays pages out at their declared width and
        // then zooms out to fit the screen.
        settings.setUseWideViewPort(true);


        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);


        // 图片在页面加载完成后再加载
        settings.setBlockNetworkImage(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Https页面不加载Http脚本，Http图片等仍可加载
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        webView.requestFocus();

        // In Sonic mode the client is bound to the WebView and clientReady signals that it can
        // receive the page, so loadUrl is not called here.
        if (sonicEnabled && sonicClient != null) {
            sonicClient.bindWebView(webView);
            sonicClient.clientReady();
        } else { // default mode
            loadUrl();
        }
    }

    private void loadUrl() {
        // Every direct load carries the fromApp=android header, and link clicks in WebPageClient
        // add the same header.
        Map<String, String> headers = new HashMap<>();
        headers.put("fromApp", "android");
        webView.loadUrl(params.url, headers);
    }

    /**
     * Converts a WebView SslCertificate into a java.security Certificate by parsing the bytes
     * stored in its saved-state bundle. It returns null when the bundle holds no bytes or when
     * parsing throws.
     */
    private Certificate toX509Certificate(SslCertificate sslCertificate) {
        Bundle bundle = SslCertificate.saveState(sslCertificate);
        byte[] bytes = bundle.getByteArray("x509-certificate");
        if (bytes == null) {
            return null;
        } else {
            try {
                CertificateFactory certFactory = CertificateFactory
                        .getInstance("X.509");
                Certificate cert = certFactory
                        .generateCertificate(new ByteArrayInputStream(bytes));
                return cert;
            } catch (CertificateException e) {
                return null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and closes the screen only when there is
        // no page left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    private class WebPageClient extends WebViewClient {

        /**
         * Every navigation is reloaded by the view with the fromApp header and true is returned,
         * so the WebView never follows a link on its own.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Map<String, String> headers = new HashMap<>();
            headers.put("fromApp", "android");
            view.loadUrl(url, headers);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            showLoadingDialog(false);

            // The finished URL is reported only when a Sonic session exists.
            if (null != sonicSession) {
                sonicSession.getSessionClient().pageFinish(url);
            }
        }

        @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showLoadingDialog(false);
            }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load and hides the loading dialog.
            sslErrorHandler.cancel();
            showLoadingDialog(false);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);

            showLoadingDialog(false);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            // From Lollipop up, the request is reduced to its URL and passed to the older
            // overload, so both API levels share one lookup.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (null != sonicSession) {
                // The session may answer from its own data. A null return makes the WebView fetch
                // the resource over the network as usual.
                Object o = sonicSession.getSessionClient().requestResource(url);
                return (WebResourceResponse) o;
            }
            return null;
        }
    }

    /**
     * Travels in the intent as a Serializable extra, so every field must stay serializable.
     */
    public static class WebPageParams implements Serializable {
        public String url;
        public String title;
    }
}
