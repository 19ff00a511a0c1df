package com.tencent.sonic.sdk;

import android.util.Log;

/**
 * Stand-in for VasSonic's SonicEngine, a web page cache: the one engine of the process, which opens
 * a session per page.
 */
public class SonicEngine {

    private static SonicEngine instance;

    private final SonicRuntime runtime;

    private SonicEngine(SonicRuntime runtime) {
        this.runtime = runtime;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    /**
     * The config is ignored here, while VasSonic's engine keeps it and reads its settings from it.
     */
    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine(runtime);
        }
        return instance;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine.createInstance has not been called");
        }
        return instance;
    }

    public SonicSession createSession(String url, SonicSessionConfig config) {
        runtime.log("SonicEngine", Log.INFO, "createSession " + url);
        SonicSession session = new SonicSession(url);
        session.cacheData = SonicCacheInterceptor.getSonicCacheData(config.cacheInterceptor, session);
        return session;
    }
}
