/*
 * Base activity that runs subclass hooks in a fixed lifecycle order. onCreate runs
 * initBeforeLayout, sets the layout from getLayoutId, then runs initViews. In onResume, the
 * lifecycleState and shouldRefresh fields together with the application's refresh-pending flag
 * decide which data hook runs. The activity also registers with BusManager in onStart, unregisters
 * in onDestroy, and records itself as the application's current activity on every resume.
 */
package com.bravevia.base.framework;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.bravevia.base.utils.ActivityUtils;
import com.bravevia.base.utils.BusManager;

/**
 * 所有Activity的基类
 *
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    // 页面生命周期的两种状态
    public enum ActivityPhase {
        onCreate, onRestart
    }

    public static final String BUNDLE_KEY = "bundleKey";
    public static final String TARGET_CLASS_KEY = "targetClassKey";

    /**
     * Set in onCreate and used in onResume, so onResume depends on onCreate having run first.
     */
    protected BaseApplication app;
    // 页面生命周期的当前状态
    protected ActivityPhase lifecycleState = ActivityPhase.onRestart;
    // 页面是否需要刷新数据
    protected boolean shouldRefresh = true;

    protected Class targetClass;

    protected Toolbar toolbar;

    abstract protected void initBeforeLayout();

    abstract protected @LayoutRes
    int getLayoutId();

    abstract protected void initViews();

    /**
     * 初始化一些外部传入的参数
     */
    abstract protected void initExtras();

    abstract protected boolean isPendingReset();

    abstract protected void onRestoreData();

    abstract protected void onInitData();

    abstract protected void onPostCreateHook();

    /**
     * 当Activity在后台恢复的时候回调
     */
    abstract protected void restoreFromBackground();

    abstract protected void onResumeHook();

    abstract protected void onPauseHook();

    abstract public void showLoadingDialog(boolean show);

    abstract public String getPageName();

    abstract public void showToast(String message);

    abstract protected void showNotice(String noticeText, boolean isSuccess);

    abstract public void showStatus(boolean success, String statusText);

    abstract protected void showLoading(boolean isLoading);

    public void setProgressVisible(boolean visible) {
        showLoading(visible);
    }
    // 从后台返回，重置所有数据后，重新获取必要的数据

    protected void reloadData() {
        showLoading(false);
    }

    // 首次创建或有条件数据都丢失，需要完全刷新所有数据重新获取一遍
    public void refreshData() {
        showLoading(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to extend BaseApplication; otherwise onCreate
        // throws ClassCastException.
        app = (BaseApplication) getApplicationContext();
        lifecycleState = ActivityPhase.onCreate;
        shouldRefresh = true;
        initBeforeLayout(); //放在 setContentView() 前执行，某些 UI 需提前设置
        setContentView(getLayoutId());
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNewIntent(intent);
    }

    /**
     * 处理新的Intent，子类可根据需要重新该方法
     *
     * @param intent
     */
    protected void handleNewIntent(Intent intent) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        lifecycleState = ActivityPhase.onRestart;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground but unregistering happens only in
        // onDestroy, so this check prevents registering twice.
        if (!BusManager.getInstance().isRegistered(this)) {
            BusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onPostCreateHook();
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.setCurrentActivity(this);
        // Only a resume that directly follows onCreate sees onCreate here, because onPause always
        // leaves the state at onRestart. A resume after a pause with no stop therefore takes the
        // restart branch.
        if (lifecycleState == ActivityPhase.onCreate) {
            onInitData();
            refreshData();
        } else if (lifecycleState == ActivityPhase.onRestart) {
            // shouldRefresh comes from onStop: true if the app was still in the foreground
            // (another of its activities covered this one), false if the whole app went to the
            // background, which leads to restoreFromBackground.
            if (shouldRefresh) {
                // The refresh flag is app-wide. When it is set, the activity clears its data and
                // fetches it again; otherwise onRestoreData reuses what it has.
                if (app.isRefreshPending()) {
                    reloadData();
                    refreshData();
                } else {
                    onRestoreData();
                }
            } else {
                restoreFromBackground();
            }
        }
        onResumeHook();
        // Only activities whose isPendingReset returns true clear the shared flag. Others leave it
        // set so later resumes elsewhere still see it.
        if (isPendingReset()) {
            app.setRefreshPending(false);
        }
    }

    @Override
    protected void onPause() {
        // While onPauseHook runs the state reads onCreate; it is then set to onRestart before the
        // pause finishes.
        resetLifecycleState();
        onPauseHook();
        lifecycleState = ActivityPhase.onRestart;
        super.onPause();
    }

    @Override
    protected void onStop() {
        // This is sampled before super.onStop, at the moment this activity stops being visible.
        shouldRefresh = ActivityUtils.isAppForeground(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        BusManager.getInstance().unregister(this);
        resetLifecycleState();
        super.onDestroy();
    }

    protected void resetLifecycleState() {
        lifecycleState = ActivityPhase.onCreate;
    }

    /**
     * 请替代原来的 startActivity
     *
     * @param targetClass 目标Activity
     */
    public void navigateTo(Class targetClass) {
        // The Intent carries no extras; callers that need extras must build their own Intent.
        Intent intent = new Intent(this, targetClass);
        startActivity(intent);
    }

    public void navigateForResult(Class targetClass, int requestCode) {
        Intent intent = new Intent(this, targetClass);
        startActivityForResult(intent, requestCode);
    }

}
