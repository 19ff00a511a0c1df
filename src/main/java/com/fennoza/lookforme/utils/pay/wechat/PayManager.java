/*
 * Builder-configured WeChat payment: pay copies every field of the server's prepay answer into a
 * PayReq, sends it, and routes the reply to the callback and the event bus. The Builder holds the
 * activity, app id and callback until build(); any of them it never sets stay null.
 */
package com.fennoza.lookforme.utils.pay.wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPI;
import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.event.PayResultEvent;
import com.fennoza.lookforme.server.response.GetPrepayResp;

/**
 * 微信支付: sends the server's prepay answer to WeChat, then reports WeChat's answer to the
 * PayCallback and as PayResultEvent (type 0, result WeChat's code; 0 means paid).
 */
public class PayManager {

    private final Activity activity;
    private final String appId;
    private final PayCallback callback;

    /**
     * Only reachable through Builder.build(), which passes itself in.
     */
    private PayManager(Builder builder) {
        activity = builder.activity;
        appId = builder.appId;
        callback = builder.callback;
    }

    public void pay(GetPrepayResp prepay) {
        PayReq req = new PayReq();
        req.appId = prepay.getAppid();
        req.partnerId = prepay.getPartnerid();
        req.prepayId = prepay.getPrepayid();
        req.packageValue = prepay.getPackageX();
        req.nonceStr = prepay.getNoncestr();
        req.timeStamp = prepay.getTimestamp();
        req.sign = prepay.getSign();
        // Each pay call makes a new WXAPI from the stored activity and appId.
        new WXAPI(activity, appId).sendReq(req, new IWXAPIEventHandler() {
            @Override
            public void onResp(BaseResp resp) {
                // The callback is optional; without one, the bus event below is the only report.
                if (callback != null) {
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        callback.onPaySuccess(PayManager.this);
                    } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        callback.onPayCancel(PayManager.this);
                    } else {
                        // Every code other than ERR_OK and ERR_USER_CANCEL counts as a failure.
                        callback.onPayFailure(PayManager.this);
                    }
                }
                // Posted after the callback and whatever the result, so bus subscribers see
                // cancels and failures too.
                BusManager.getInstance().post(new PayResultEvent(0, resp.errCode));
            }
        });
    }

    /**
     * Each method gets the manager that paid, so one callback can serve several managers.
     */
    public interface PayCallback {

        void onPaySuccess(PayManager payManager);

        void onPayFailure(PayManager payManager);

        void onPayCancel(PayManager payManager);
    }

    public static class Builder {

        private Activity activity;
        private String appId;
        private PayCallback callback;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setCallback(PayCallback callback) {
            this.callback = callback;
            return this;
        }

        public PayManager build() {
            return new PayManager(this);
        }
    }
}
