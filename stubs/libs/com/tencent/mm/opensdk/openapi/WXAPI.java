package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat open SDK's app API, a billing service. No WeChat app takes the order
 * here, so every pay request is answered unpaid (ERR_USER_CANCEL) on the main thread; only a
 * test's own call to setPaidForTest(true) makes it answer ERR_OK.
 */
public class WXAPI {

    private static boolean paidForTest;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public WXAPI(Context context, String appId) {
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public boolean sendReq(PayReq req, final IWXAPIEventHandler handler) {
        final BaseResp resp = new BaseResp();
        resp.errCode = paidForTest ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                handler.onResp(resp);
            }
        });
        return true;
    }
}
