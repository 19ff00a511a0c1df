package com.permission.request;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/** Stand-in for com.permission.request's PermissionRequester: RxPermissions' requestEach, answered as Result. */
public class PermissionRequester {
    private final RxPermissions rxPermissions;

    public PermissionRequester(Activity activity) {
        rxPermissions = new RxPermissions(activity);
    }

    public Observable<Result> requestEach(String... permissions) {
        return rxPermissions.requestEach(permissions)
                .map(permission -> new Result(permission.name, permission.granted, permission.shouldShowRequestPermissionRationale));
    }

    /** One permission's answer. */
    public static class Result {
        public final String name;
        public final boolean granted;
        public final boolean shouldShowRationale;

        Result(String name, boolean granted, boolean shouldShowRationale) {
            this.name = name;
            this.granted = granted;
            this.shouldShowRationale = shouldShowRationale;
        }
    }
}
