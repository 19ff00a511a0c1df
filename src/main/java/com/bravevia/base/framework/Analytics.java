/*
 * Declares a pluggable analytics back end: setup, error reporting, user id, debug mode, page start
 * and end tied to a BaseActivity, and named events with or without string parameters.
 */
package com.bravevia.base.framework;

import android.content.Context;

import java.util.Map;

/**
 * 统计
 *
 */
public interface Analytics {
    void init(Context context);

    void reportError(Context context, Throwable throwable);

    void setUserId(Context context, String userId);

    void setDebugMode(boolean debugMode);

    void onPageStart(BaseActivity baseActivity, String pageName);

    void onPageEnd(BaseActivity baseActivity, String pageName);

    void onEventWithParams(Context context, String event, Map<String, String> params);

    void onEvent(Context context, String event);

    void onEventEnd(Context context, String event);
}
