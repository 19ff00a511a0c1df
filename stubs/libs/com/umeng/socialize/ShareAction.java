package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng's ShareAction, a share service: share() records what is shared (see
 * getLastShared) and reports to the listener onStart, then onResult on the main thread. open()
 * shares to the first platform of the display list, as if the user picked it.
 */
public class ShareAction {

    private static ShareAction lastShared;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private String text;
    private UMWeb web;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public static ShareAction getLastShared() {
        return lastShared;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public UMWeb getWeb() {
        return web;
    }

    public UMImage getImage() {
        return image;
    }

    /**
     * No share board is shown here: the first listed platform is taken as if picked, and an empty
     * list shares nothing, while Umeng's open() lets the user choose.
     */
    public void open() {
        if (displayList.length > 0) {
            platform = displayList[0];
            share();
        }
    }

    public void share() {
        lastShared = this;
        final SHARE_MEDIA sharedTo = platform;
        if (listener != null) {
            listener.onStart(sharedTo);
            // No other app is opened: success is always reported after onStart, and onError and
            // onCancel are never called here.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(sharedTo);
                }
            });
        }
    }
}
