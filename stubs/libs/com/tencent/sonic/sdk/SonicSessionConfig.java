package com.tencent.sonic.sdk;

/**
 * Stand-in for VasSonic's SonicSessionConfig: where a session looks for a cached page.
 */
public class SonicSessionConfig {

    /**
     * Holds only the cache interceptor; VasSonic's also sets timeouts.
     */
    final SonicCacheInterceptor cacheInterceptor;

    private SonicSessionConfig(SonicCacheInterceptor cacheInterceptor) {
        this.cacheInterceptor = cacheInterceptor;
    }

    public static class Builder {

        private SonicCacheInterceptor cacheInterceptor;

        public Builder setCacheInterceptor(SonicCacheInterceptor cacheInterceptor) {
            this.cacheInterceptor = cacheInterceptor;
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig(cacheInterceptor);
        }
    }
}
