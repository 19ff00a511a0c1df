/*
 * Wraps the cn.sharesdk library. Two share methods configure a fresh share object from a title,
 * text, links and an address, then launch it with the given Context. Two profile-update methods
 * fill a builder and pass it to a platform looked up by name, and two checks report authorization.
 * When the caller gives no share callback, a ShareCallback is created that turns each outcome into
 * a Handler message tagged MSG_SUCCESS, MSG_ERROR or MSG_CANCEL, and the default handler shows a
 * Toast only for errors.
 */
package com.bravevia.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;

/**
 * ShareSDK的工具类
 */
public class ShareUtils {
    /**
     * ShareCallback writes these codes and the default handlers in both share methods read them;
     * they must stay distinct for the switch to route each outcome.
     */
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_CANCEL = 2;
    private static final int MSG_ERROR = 3;

    public static void initialize(Context me) {
    }

    /**
     * Adapts the library callback interface to a Handler, so outcomes are handled on the handler's
     * thread rather than on the thread that reports them.
     */
    public static class ShareCallback implements
            cn.sharesdk.framework.d_2 {
        private Handler handler;

        public ShareCallback(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void a(cn.sharesdk.framework.c_2 plat, int action,
                      HashMap<String, Object> res) {
            // Posts MSG_SUCCESS with the result map as obj; the default handler ignores it.
            Message msg = new Message();
            msg.what = MSG_SUCCESS;
            msg.obj = res;
            handler.sendMessage(msg);
        }

        @Override
        public void a(cn.sharesdk.framework.c_2 plat, int action, Throwable t) {
            // Posts MSG_ERROR with the Throwable as obj; the default handler casts obj back to
            // Throwable and shows its message.
            Message msg = new Message();
            msg.what = MSG_ERROR;
            msg.obj = t;
            handler.sendMessage(msg);
        }

        @Override
        public void onCancel(cn.sharesdk.framework.c_2 plat, int action) {
            Message msg = new Message();
            msg.what = MSG_CANCEL;
            // The int action is boxed into an Integer so it fits Message.obj.
            msg.obj = action;
            handler.sendMessage(msg);
        }

    }


    /**
     * 使用onekeyshare分享
     *
     * @param me       当前页面context
     * @param platname 平台名称
     * @param msgTitle 消息标题
     * @param msgUri   消息链接
     * @param imageUri 图片链接
     * @param content  消息内容
     * @param address  地址
     * @param callback 分享回调 , 如果为null则有默认实现
     * @param listener 分享监听器
     */
    public static void shareWithOneKey(final Context me,
                                       String platname, final String msgTitle,
                                       final String msgUri, final String imageUri,
                                       final String content, final String address,
                                       cn.sharesdk.framework.d_2 callback,
                                       cn.sharesdk.onekeyshare.f listener) {
        // Each call builds a new share object, so no settings carry over from an earlier share;
        // the platform name is applied only when it is non-empty.
        cn.sharesdk.onekeyshare.b_2 oks = new cn.sharesdk.onekeyshare.b_2();
        if (!StringUtils.isEmpty(platname)) {
            oks.n(platname);
        }

        // Without a caller callback, a Handler on the current thread's Looper is installed
        // together with a ShareCallback; new Handler throws if the calling thread has no Looper,
        // so call this from the main thread or another Looper thread.
        if (callback == null) {
            // 这里自己定义了处理消息事件的handler
            final Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Success and cancel reach break with no action; only errors reach the user,
                    // as a short Toast that uses the Context captured from the outer call.
                    switch (msg.what) {
                        case MSG_SUCCESS: {
                            break;
                        }
                        case MSG_CANCEL: {

                        }
                        break;
                        case MSG_ERROR: {
                            Throwable throwable = (Throwable) msg.obj;
                            Toast.makeText(me, throwable.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;

                        default:
                            break;
                    }
                    // Returning false lets the Handler's own handleMessage run after this
                    // callback, and a plain Handler does nothing there.
                    return false;
                }
            });
            oks.a(new ShareCallback(handler));
        } else {
            oks.a(callback);
        }

        // The listener is optional and is attached only when it is supplied.
        if (listener != null) {
            // 添加点击分享之后回调的监听
            oks.a(listener);
        }

        oks.d();
        // title标题
        oks.b(msgTitle);
        // text是分享文本
        oks.c(content);
        // titleUrl是标题的网络链接
        oks.d(msgUri);
        // imageUrl是图片的网络路径
        oks.f(imageUri);

        // content is passed a second time here, and address goes to both j and k below.
        oks.g(content);
        oks.i("愛死了！");
        oks.j(address);
        oks.k(address);

        oks.b(true);
        // 启动分享GUI
        oks.a(me);

    }

    /**
     * 使用系统的分享编辑页面分享
     *
     * @param me       当前页面context
     * @param platname 平台名称
     * @param msgTitle 消息标题
     * @param msgUri   消息连接
     * @param imageUri 图片连接
     * @param content  消息内容
     * @param address  地址
     * @param callback 分享回调  , 如果为null则有默认实现
     * @param listener 分享监听器
     */
    public static void shareWithEditor(final Context me,
                                       String platname, final String msgTitle,
                                       final String msgUri, final String imageUri,
                                       final String content, final String address,
                                       cn.sharesdk.framework.d_2 callback,
                                       cn.sharesdk.onekeyshare.f listener) {
        // Same steps as shareWithOneKey, except that imageUri is passed to e instead of f.
        cn.sharesdk.onekeyshare.b_2 oks = new cn.sharesdk.onekeyshare.b_2();
        if (!StringUtils.isEmpty(platname)) {
            oks.n(platname);
        }

        // The default callback path is identical to shareWithOneKey: errors show a Toast, and
        // success and cancel are ignored.
        if (callback == null) {
            // 这里自己定义了处理消息事件的handler
            final Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_SUCCESS: {
                            break;
                        }
                        case MSG_CANCEL: {

                        }
                        break;
                        case MSG_ERROR: {
                            Throwable throwable = (Throwable) msg.obj;
                            Toast.makeText(me, throwable.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;

                        default:
                            break;
                    }
                    return false;
                }
            });
            oks.a(new ShareCallback(handler));
        } else {
            oks.a(callback);
        }

        if (listener != null) {
            // 添加点击分享之后回调的监听
            oks.a(listener);
        }

        oks.d();

        // title标题
        oks.b(msgTitle);
        // text是分享文本
        oks.c(content);
        // titleUrl是标题的网络链接
        oks.d(msgUri);
        // This is the only call that differs from shareWithOneKey.
        oks.e(imageUri);

        oks.g(content);
        oks.i("愛死了！");
        oks.j(address);
        oks.k(address);

        oks.b(true);
        // 启动分享GUI
        oks.a(me);
    }

    /***
     * 更新个人信息
     *
     * @param name     昵称
     * @param sign     个性签名
     * @param location 位置
     * @param url      用户主页链接
     * @param callback 回调
     */
    public static void updateUserInfo(String platname, String name,
                                      String sign, String location, String url,
                                      cn.sharesdk.framework.d_2 callback) {
        // The builder collects the signature, name, location and homepage link; it is submitted
        // only if a platform with this name exists.
        cn.sharesdk.framework.c_2.a_2 builder = new cn.sharesdk.framework.c_2.a_2();
        // 简历
        builder.a(sign);
        // 昵称
        builder.e(name);
        // 地址
        builder.c(location);
        // 用户主页的URL
        builder.l(url);

        cn.sharesdk.framework.c_2 plat = cn.sharesdk.framework.h.a(platname);
        if (plat != null) {
            // a(false) is called only for the platform whose name equals cn.sharesdk.a.b_2.a;
            // after that, every found platform gets b(true), then the callback, and last the
            // builder.
            if (cn.sharesdk.a.b_2.a.equals(platname)) {
                plat.a(false);
            }
            plat.b(true);
            plat.a(callback);
            plat.b(builder);
        }
    }

    /***
     * 更新个人信息,这里传入的是图片
     *
     * @param name     昵称
     * @param sign     个性签名
     * @param bitmap   图片
     * @param imageUrl 用户主页链接
     * @param callback 回调
     */
    public static void updateUserInfoWithAvatar(String platname, String name,
                                                String sign, Bitmap bitmap, String imageUrl,
                                                cn.sharesdk.framework.d_2 callback) {
        // Differs from updateUserInfo only in setting a Bitmap where that method sets a location,
        // and in passing imageUrl as the link.
        cn.sharesdk.framework.c_2.a_2 builder = new cn.sharesdk.framework.c_2.a_2();
        // 简历
        builder.a(sign);
        // 昵称
        builder.e(name);
        // 图片
        builder.a(bitmap);
        // 用户主页的URL
        builder.l(imageUrl);

        // An unknown platform name makes the whole update do nothing, and the callback is never
        // passed on.
        cn.sharesdk.framework.c_2 plat = cn.sharesdk.framework.h.a(platname);
        if (plat != null) {
            if (cn.sharesdk.a.b_2.a.equals(platname)) {
                plat.a(false);
            }
            plat.b(true);
            plat.a(callback);
            plat.b(builder);
        }
    }

    /**
     * 检查用户是否已经登陆授权
     *
     * @param name 平台名称
     * @return true : 已授权  false:未授权
     */
    public static boolean isLoggedIn(String name) {
        // An unknown name counts as not logged in; for a known platform the answer is plat.e().
        cn.sharesdk.framework.c_2 plat = cn.sharesdk.framework.h.a(name);
        if (plat == null) {
            return false;
        }
        if (plat.e()) {
            //来检查用户是否已经登陆授权
            return true;
        }
        return false;
    }

    /***
     * 检查用户是否已经登陆授权, 仅对部分平台检查授权状态
     *
     * @param name 平台名称
     * @return true:已授权或无需检查
     */
    public static boolean isAuthorized(String name) {
        cn.sharesdk.framework.c_2 plat = cn.sharesdk.framework.h.a(name);
        if (plat == null) {
            return false;
        }
        // Only the four listed platforms are checked through plat.e(). Any other known name
        // returns true without a check, while an unknown name returns false.
        if (cn.sharesdk.tencent.qzone.b_2.a.equals(name)
                || cn.sharesdk.wechat.b.a_2.a.equals(name)
                || cn.sharesdk.wechat.c.a_2.a.equals(name)
                || cn.sharesdk.wechat.a.a_2.a.equals(name)) {
            return plat.e();
        }
        return true;
    }


}
