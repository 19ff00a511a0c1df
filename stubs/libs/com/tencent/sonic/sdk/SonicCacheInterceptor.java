package com.tencent.sonic.sdk;

/**
 * Stand-in for VasSonic's SonicCacheInterceptor: gives a session's cached page, asking the next
 * interceptor of the chain when it has none.
 */
public abstract class SonicCacheInterceptor {

    private final SonicCacheInterceptor next;

    public SonicCacheInterceptor(SonicCacheInterceptor next) {
        this.next = next;
    }

    public abstract String getCacheData(SonicSession session);

    static String getSonicCacheData(SonicCacheInterceptor interceptor, SonicSession session) {
        for (; interceptor != null; interceptor = interceptor.next) {
            String data = interceptor.getCacheData(session);
            if (data != null) {
                return data;
            }
        }
        return null;
    }
}
