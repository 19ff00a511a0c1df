package com.fennoza.lookforme;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bravevia.base.bus.ClientProvider;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.request.GetTokenReq;
import com.fennoza.lookforme.server.response.GetBaseInfoResp;
import com.fennoza.lookforme.server.response.GetTokenResp;
import com.fennoza.lookforme.ui.activity.account.RegisterActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Base of the app's job tests: the server stand-in, a fresh process for each test (the app's
 * static session state is reset, as a new process would have it, and MyApplication's start-up
 * runs again), granted permissions, and small helpers to open screens, tap, type and wait.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static File smsLog;
    protected Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startStandIn() throws Exception {
        if (smsLog == null) {
            smsLog = File.createTempFile("lookforme-sms", ".log");
            System.setProperty("lookforme.server.smslog", smsLog.getPath());
        }
        System.setProperty(ClientProvider.SERVER_PROPERTY, StandInServer.start());
    }

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        for (String name : new String[] {"isInit", "mLocalDataManager", "mAccountManager"}) {
            Field f = ServiceManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("isInit") ? Boolean.FALSE : null);
        }
        LocalManger.mBaseCfgBean = null;
        LocalManger.sPersonalCenterResp = null;
        ServiceManager.init(app);
    }

    @After
    public void closeScreens() {
        // runs what a last tap queued, e.g. ButterKnife's re-enabling of clicks, which is static
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the test itself
            }
        }
    }

    protected <A extends Activity> A open(Class<A> screen) {
        return open(screen, new Intent(app, screen));
    }

    protected <A extends Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        settle();
        return c.get();
    }

    /** Opens the screen that {@code from} started last, with the intent it was given. */
    protected Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /**
     * Runs the main looper until requests in flight, loads and what they post have been quiet a
     * while.
     */
    protected static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 8000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 400) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()
                    || ClientProvider.get().dispatcher().runningCallsCount() > 0) {
                quietSince = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static View view(Activity a, String id) {
        View v = a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
        assertNotNull("no view " + id, v);
        return v;
    }

    protected static void click(Activity a, String id) {
        view(a, id).performClick();
        settle();
    }

    protected static void type(Activity a, String id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    protected static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /** The visible view showing exactly this text, or null. */
    public static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The user drags the screen's refresh layout up past the list's end: it loads more. */
    protected static void dragUp(Activity a) {
        View layout = view(a, "refreshLayout");
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 100, 0));
        settle();
    }

    /** The latest toast's text, also when it is the app's own toast view (LFMBaseActivity). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View msg = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.textView_msg);
        return msg != null ? ((TextView) msg).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The code in the last SMS the stand-in sent. */
    protected static String lastSmsCode() throws Exception {
        List<String> sms = Files.readAllLines(smsLog.toPath());
        return sms.get(sms.size() - 1).replaceAll(".*验证码 (\\d{6}).*", "$1");
    }

    /** One request through the app's ResultSubscriber, waited for; null when it failed. */
    protected static <T> T call(Observable<T> request) {
        List<T> result = new ArrayList<>();
        request.blockingSubscribe(new ResultSubscriber<T>(ApiResponse -> { }) {
            @Override
            public void onSuccess(T t) {
                result.add(t);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        return result.isEmpty() ? null : result.get(0);
    }

    /** What WelcomeActivity does at start: a token and the shared config. */
    protected GetTokenResp token() {
        GetTokenReq req = new GetTokenReq();
        GetTokenResp resp = call(RetrofitFactory.getInstance().create(SiteApi.class).GetToken(req.getApp_id(),
                req.getPwd(), req.getRandom_str(), req.getTimestamp(), req.getSignature(), 7, 2));
        LocalManger.mBaseCfgBean = resp.base_cfg;
        ServiceManager.getLocalDataManager().saveToken(resp.token);
        return resp;
    }

    /**
     * A user signs up (SMS code, register) the way the register screens do and is signed in the
     * way LoginActivity saves a session; returns the login id.
     */
    protected String signUp(String mobile, String referrer) throws Exception {
        if (LocalManger.mBaseCfgBean == null) token();
        SiteApi site = RetrofitFactory.getInstance().create(SiteApi.class);
        String token = ServiceManager.getToken();
        int captcha = call(site.CheckMobile(mobile, token, 2)).getCaptcha();
        call(site.MobileCaptcha(mobile, 0, new RegisterActivity().encodeCaptcha(captcha), token, 2));
        String loginId = call(site.Register(mobile, "secret1", referrer, "", "U" + mobile.substring(3), 1, 101,
                "", token, lastSmsCode(), 2, "", ServiceManager.getLat(), ServiceManager.getLng())).getLogin_id();
        GetBaseInfoResp info = call(RetrofitFactory.getInstance().create(UserApi.class).GetBaseInfo(loginId, token, 2));
        ServiceManager.getAccountManager().setUserInfo(info.getUser_info());
        ServiceManager.getLocalDataManager().saveLoginId(loginId);
        return loginId;
    }
}
