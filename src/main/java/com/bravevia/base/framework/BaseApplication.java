/*
 * Application base that installs MultiDex, publishes itself and main-thread details through static
 * fields, and tracks activities. onCreate records the instance, a main-thread Handler, a Handler
 * on a started background HandlerThread, the main looper, thread and thread id, and the
 * application context; the static getters return null until it has run. BaseActivity calls
 * setCurrentActivity on each resume and reads and clears the refresh-pending flag. Display metrics
 * are cached on first use, and cache files go to external storage when it is available.
 */
package com.bravevia.base.framework;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * 示例Application。
 *
 */
public abstract class BaseApplication extends MultiDexApplication {

    public static BaseApplication instance;
    private static Context appContext;
    // 所有 UI 操作 或 Handler 回调 均在此线程中执行
    private static Handler mainHandler;
    private static Handler backgroundHandler;
    private static Looper mainLooper;
    private static Thread mainThread;
    private static int mainThreadId;
    private BaseActivity currentActivity = null;
    private BaseActivity previousActivity = null;
    private DisplayMetrics displayMetrics = null;
    /**
     * Read in BaseActivity.onResume to choose reloading and refreshing over onRestoreData, and
     * cleared there by activities whose isPendingReset is true.
     */
    private boolean refreshPending = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // new Handler() binds to the looper of the current thread, and onCreate runs on the main
        // thread. The background handler posts to a thread of its own.
        mainHandler = new Handler();
        HandlerThread backgroundThread = new HandlerThread("background");
        // The thread must be started before getLooper, which waits until the thread has prepared
        // its looper.
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        mainLooper = getMainLooper();
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
        appContext = getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, in attachBaseContext, loads the secondary dex files before onCreate or
        // other classes run.
        MultiDex.install(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public BaseActivity getPreviousActivity() {
        return previousActivity;
    }

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(BaseActivity activity) {
        // Example: A resumes (current A), then B resumes (previous A, current B), then A resumes
        // again (previous B, current A). Resuming the same activity twice leaves previous
        // unchanged.
        if (this.currentActivity != activity) {
            this.previousActivity = this.currentActivity;
        }
        this.currentActivity = activity;
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    public boolean isRefreshPending() {
        return this.refreshPending;
    }

    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    public int getScreenHeight() {
        // The metrics are captured on the first call and reused afterwards. Later display changes
        // are not seen unless setDisplayMetrics is called again.
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.heightPixels;
    }

    public int getScreenWidth() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.widthPixels;
    }


    public String getCacheDirPath() {
        File cacheDir = getCacheDir();
        return cacheDir.getAbsolutePath();
    }

    public float getDensity() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.density;
    }

    public int dpToPx(float dpValue) {
        // This uses density, not scaledDensity. Example: 16dp at density 2.75 gives 44.5, which is
        // truncated to 44.
        return (int) (dpValue * getDensity() + 0.5f);
    }


    public static BaseApplication getInstance() {
        return instance;
    }

    public static Handler getBackgroundHandler() {
        return backgroundHandler;
    }

    public static Looper getAppMainLooper() {
        return mainLooper;
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public File getCacheDir() {
        // External cache is used only when storage is mounted and the directory exists or can be
        // created; otherwise the internal cache directory is returned. getCacheDirPath goes
        // through this override.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = getExternalCacheDir();
            if (file != null && (file.exists() || file.mkdirs())) {
                return file;
            }
        }
        return super.getCacheDir();
    }
}
