/*
 * Shared behaviour for the app's screens, built on BaseActivity: a portrait lock, view binding, a
 * toolbar title with an optional back button, status bar styling, one reusable loading dialog and
 * one custom centred toast. The activity also acts as the ErrorCallback for API calls. It
 * refreshes the token on code 10001 and logs the user out on code 10002. Each return from
 * background runs an upgrade check whose result may open a non-cancellable upgrade dialog. The
 * toast, loading dialog and upgrade dialog are created lazily and reused by later calls on the
 * same instance. A MessageEvent is shown only by the screen that MyApplication reports as current.
 */
package com.fennoza.lookforme.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.error.ErrorCallback;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.framework.BaseActivity;
import com.bravevia.base.utils.StatusBarUtils;
import com.bravevia.base.utils.BusManager;
import com.bravevia.base.utils.KeyboardHelper;
import com.bravevia.base.utils.LightStatusBarUtils;
import com.bravevia.base.utils.NetworkUtils;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.event.MainTabScrollEvent;
import com.fennoza.lookforme.event.MessageEvent;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.request.GetTokenReq;
import com.fennoza.lookforme.server.response.GetTokenResp;
import com.fennoza.lookforme.server.response.UpgradeResp;
import com.fennoza.lookforme.ui.activity.account.LoginActivity;
import com.fennoza.lookforme.utils.DialogUtils;
import com.fennoza.lookforme.utils.RxUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses react to keyboard changes and to upgrade results by overriding the empty hooks
 * onKeyboardChanged, onNoUpgrade, onUpgradeFailed and onUpgradeAccepted.
 */
public abstract class LFMBaseActivity extends BaseActivity implements ErrorCallback, KeyboardHelper.Listener {
    /**
     * Request code used when LoginActivity is started for a result, so a subclass can recognise
     * the login screen's return in onActivityResult.
     */
    public static final int REQUEST_CODE_LOGIN = 10001;

    /**
     * Read only once, in initViews, to choose the status bar treatment. A subclass must assign it
     * before initViews runs for a different style to take effect.
     */
    protected LFMBaseActivity.StatusBarStyle toolbarStyle = LFMBaseActivity.StatusBarStyle.WHITE;
    /**
     * Holds the runtime subclass name, not this base class name, because getClass() is evaluated
     * on the concrete instance.
     */
    protected String fullClassName;
    /**
     * Custom title view inside the toolbar. When it is null, setToolbarTitle writes to the
     * toolbar's built-in title instead.
     */
    protected TextView toolbarTitle;
    protected TextView subtitleView;
    private AlertView alertView;
    private AlertView dialogAlertView;
    private Dialog loadingDialog;
    private TextView loadingMessageView;
    private KeyboardHelper keyboardHelper;
    private AlertDialog upgradeDialog;
    /**
     * Single toast instance, inflated on first use by showToastWithIcon or showToastWithIconText.
     * The loading methods cancel it before showing their dialog.
     */
    public Toast toast;
    private ImageView iconView;
    private TextView messageView;

    public LFMBaseActivity() {
        this.fullClassName = this.getClass().getName();
    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected void onRestoreData() {
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void initViews() {
        // Locks every subclass screen to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        // The toolbar field comes from BaseActivity and stays null when the layout has no
        // R.id.toolbar, which is why every later toolbar use checks it first.
        this.toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        if(this.toolbar != null) {
            this.toolbarTitle = (TextView)this.toolbar.findViewById(R.id.textView_toolbar_title);
        }

        // The back button and onDestroy both dereference keyboardHelper, so initViews must have
        // run before either is used.
        this.keyboardHelper = new KeyboardHelper(this.getWindow().getDecorView());
        this.keyboardHelper.addListener(this);
        // GRADIENT_BLUE matches no case, so that style leaves the status bar as it is.
        switch (this.toolbarStyle) {
            case WHITE: {
                StatusBarUtils.setColor(this, this.getResources().getColor(R.color.white));
                LightStatusBarUtils.setLightMode(this);
                break;
            }

            case TRANSLUCENT: {
                StatusBarUtils.setTranslucent(this);
                break;
            }

            case TRANSLUCENT_FOR_IMAGE_VIEW: {
                StatusBarUtils.setTranslucentForImageView(this, 0, null);
                break;
            }

            // Same call as the previous case except that the toolbar is passed instead of null.
            case TRANSLUCENT_FOR_IMAGE_VIEW_DEVIATE_TOOLBAR: {
                StatusBarUtils.setTranslucentForImageView(this, 0, this.toolbar);
                break;
            }

            case TRANSLUCENT_FOR_IMAGE_VIEW_IN_FRAGMENT: {
                StatusBarUtils.setTranslucentForImageViewInFragment(this, null);
                LightStatusBarUtils.setLightMode(this);
            }
        }

    }

    @Override
    protected void showNotice(String notice, boolean showBack) {
        // The notice text replaces the toolbar title; no subtitle is shown.
        this.setToolbarTitle(notice, null, showBack);
    }

    @Override
    protected void showLoading(boolean b) {
    }

    @Override
    public void showLoadingDialog(boolean show) {
        // The dialog and its message view are looked up only on the first show and reused
        // afterwards. Hiding before the first show does nothing.
        if(show) {
            if(this.loadingDialog == null) {
                this.loadingDialog = DialogUtils.createDialog(this, R.layout.view_whole_loading, R.style.Widget_Loading);
            }

            if(this.loadingMessageView == null) {
                this.loadingMessageView = (TextView)this.loadingDialog.findViewById(R.id.textView_message);
            }

            this.loadingMessageView.setText("加载中...");
            // A visible toast is cancelled so it does not stay on screen over the loading dialog.
            if(this.toast != null) {
                this.toast.cancel();
            }

            this.loadingDialog.show();
        } else if(this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }

    }

    @Override
    public void showStatus(boolean isLoading, String message) {
        // Works like showLoadingDialog but shows the caller's message in place of the fixed
        // loading text.
        if(isLoading) {
            if(this.loadingDialog == null) {
                this.loadingDialog = DialogUtils.createDialog(this, R.layout.view_whole_loading, R.style.Widget_Loading);
            }

            if(this.loadingMessageView == null) {
                this.loadingMessageView = (TextView)this.loadingDialog.findViewById(R.id.textView_message);
            }

            this.loadingMessageView.setText(message);
            if(this.toast != null) {
                this.toast.cancel();
            }

            this.loadingDialog.show();
        } else if(this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }

    }

    @Override
    public void showToast(String message) {
        // Icon id 0 makes showToastWithIcon hide the icon view.
        this.showToastWithIcon(0, message);
    }

    @Override
    public void onKeyboardChanged(int code) {
    }

    @Override
    protected void resetLifecycleState() {
        super.resetLifecycleState();
        // Any loading dialog still open is closed when the lifecycle state is reset.
        if(this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }

    }

    protected void setToolbarTitle(String title, String subTitle, boolean showBack) {
        if(this.toolbar != null) {
            if(this.toolbarTitle != null) {
                this.toolbarTitle.setText(title);
                // Clears the built-in title so it does not appear next to the custom title view.
                this.toolbar.setTitle("");
            } else {
                this.toolbar.setTitle(title);
            }

            // When showBack is false, any navigation icon and listener set earlier stay in place.
            if(showBack) {
                this.toolbar.setNavigationIcon(R.drawable.back);
                this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Closes the soft keyboard, if it is open, before going back.
                        if(LFMBaseActivity.this.keyboardHelper.isKeyboardVisible()) {
                            LFMBaseActivity.this.keyboardHelper.hideKeyboard(LFMBaseActivity.this);
                        }

                        LFMBaseActivity.this.onBackPressed();
                    }
                });
            }

        }
    }

    public void showFailureToast(String message) {
        this.showToastWithIcon(R.drawable.failure, message);
    }

    public void showSuccessToast(String message) {
        this.showToastWithIcon(R.drawable.success, message);
    }

    /**
     * An icon id of 0 hides the icon. The custom toast view is inflated once and reused, so a new
     * call replaces the text of a toast that is still showing.
     */
    public void showToastWithIcon(@DrawableRes int iconRId, String messageText) {
        if(this.toast == null) {
            LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
            View view = inflater.inflate(R.layout.view_toast, null, false);
            this.toast = new Toast(this.getApplicationContext());
            this.toast.setView(view);
            this.toast.setDuration(Toast.LENGTH_SHORT);
            this.toast.setGravity(Gravity.CENTER, 0, 0);
            this.iconView = (ImageView)this.toast.getView().findViewById(R.id.imageView_icon);
            this.messageView = (TextView)this.toast.getView().findViewById(R.id.textView_msg);
        }

        if(iconRId == 0) {
            this.iconView.setVisibility(View.GONE);
        } else {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageResource(iconRId);
        }

        this.messageView.setText(messageText);
        this.toast.show();
    }

    /**
     * Same as showToastWithIcon but takes a CharSequence, so styled text keeps its spans. Both
     * methods share one toast and its views, so either call replaces whatever the other last
     * showed.
     */
    public void showToastWithIconText(@DrawableRes int iconRId, CharSequence messageText) {
        if(this.toast == null) {
            LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
            View view = inflater.inflate(R.layout.view_toast, null, false);
            this.toast = new Toast(this.getApplicationContext());
            this.toast.setView(view);
            this.toast.setDuration(Toast.LENGTH_SHORT);
            this.toast.setGravity(Gravity.CENTER, 0, 0);
            this.iconView = (ImageView)this.toast.getView().findViewById(R.id.imageView_icon);
            this.messageView = (TextView)this.toast.getView().findViewById(R.id.textView_msg);
        }

        if(iconRId == 0) {
            this.iconView.setVisibility(View.GONE);
        } else {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageResource(iconRId);
        }

        this.messageView.setText(messageText);
        this.toast.show();
    }

    /**
     * Network is checked before login, so an offline user who is logged in still gets false and a
     * failure toast. A logged-out user gets false and, when gotoLoginIfNeed is true, the login
     * screen opened for result.
     */
    public boolean checkNetworkAndLogin(boolean gotoLoginIfNeed) {
        if(!NetworkUtils.isNetworkAvailable(this)) {
            this.showFailureToast("无网络");
            return false;
        } else if(ServiceManager.isLogin()) {
            return true;
        } else {
            if(gotoLoginIfNeed) {
                this.startLoginActivity();
            }

            return false;
        }
    }

    public boolean isCurrentUser(int userId) {
        // Short-circuits: when offline or logged out, it returns false without reading the stored
        // user info.
        return this.checkNetworkAndLogin(false) && ServiceManager.getAccountManager().getUserInfo().id == userId;
    }

    protected void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        this.startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    @Override
    protected void restoreFromBackground() {
        // Every return from background triggers a fresh upgrade request.
        this.checkUpgrade();
    }

    protected void checkUpgrade() {
        SiteApi siteApi = RetrofitFactory.getInstance().create(SiteApi.class);
          // Sends the login id, the current token and a fixed 2. RxUtils.applySchedulers ties the
          // request to this activity, and the ResultSubscriber callbacks below receive the result.
          RxUtils.applySchedulers(siteApi.Upgrade(ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2),this).subscribe(
                new ResultSubscriber<UpgradeResp>(this) {
                    @Override
                    public void onSuccess(UpgradeResp upgradeResp) {
                        showLoadingDialog(false);
                        // 7 is the installed version; it being listed in must_version makes the upgrade mandatory
                        if (7 < upgradeResp.getData().getVersion()) {
                            if (upgradeResp.getData().getMust_version().contains(7)) {
                                showUpgradeDialog(true);
                            } else {
                                showUpgradeDialog(false);
                            }
                        } else {
                            onNoUpgrade();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the message is shown as a plain toast and then
                        // onUpgradeFailed lets subclasses react.
                        showLoadingDialog(false);
                        showToast(msg);
                        onUpgradeFailed();
                    }

                });
    }

    protected void showUpgradeDialog(boolean mandatory) {
        // Any earlier upgrade dialog is dismissed first, so repeated checks do not stack dialogs.
        if(this.upgradeDialog != null) {
            this.upgradeDialog.dismiss();
        }

        // The first listener handles acceptance through the onUpgradeAccepted hook. The second
        // opens a store page for the app.
        this.upgradeDialog = DialogUtils.createUpgradeDialog(this, mandatory, new DialogUtils.ClickListener() {
            @Override
            public void onClick() {
                LFMBaseActivity.this.upgradeDialog.dismiss();
                LFMBaseActivity.this.onUpgradeAccepted();
            }
        }, new DialogUtils.ClickListener() {
            @Override
            public void onClick() {
                LFMBaseActivity.this.upgradeDialog.dismiss();

                // The first intent is limited to one store package. If no activity handles it,
                // startActivity throws, and the catch opens a web page with a plain ACTION_VIEW
                // intent instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.fennoza.lookforme"));
                    intent.setPackage("com.xiaomi.market");
                    LFMBaseActivity.this.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.fennoza.lookforme"));
                    LFMBaseActivity.this.startActivity(intent);
                }

            }
        });
        // Back presses and outside taps cannot close the dialog. It closes only through one of its
        // buttons, whose listeners dismiss it.
        this.upgradeDialog.setCancelable(false);
        this.upgradeDialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Every subscribed activity receives the event on the main thread, but only the foreground
        // one shows it, so the message appears once.
        if(this == MyApplication.getInstance().getCurrentActivity()) {
            // Error uses the failure icon, Success uses the success icon, and any other type shows
            // no icon.
            if(event.messageType == MessageEvent.MessageType.Error) {
                this.showFailureToast(event.message);
            } else if(event.messageType == MessageEvent.MessageType.Success) {
                this.showSuccessToast(event.message);
            } else {
                this.showToast(event.message);
            }
        }

    }

    @Override
    protected void onResumeHook() {
    }

    @Override
    protected void onPauseHook() {
    }

    @Override
    public void onError(ApiResponse errResp) {
        // Error codes other than 10001 and 10002 are ignored here.
        switch(errResp.code) {
            case 10001:
                // The stored token is cleared before a new one is requested.
                ServiceManager.getLocalDataManager().clearToken();
                this.refreshToken();
                break;
            case 10002:
                this.showToast("登录已失效，请重新登录");
                ServiceManager.logout();
                this.checkNetworkAndLogin(true);
                // getLocalClassName returns the name relative to the app package, so only
                // MainActivity in ui.activity stays open. Every other screen finishes after
                // opening login.
                if(!"ui.activity.MainActivity".equals(this.getLocalClassName())) {
                    this.finish();
                }
                break;
        }

    }

    private void refreshToken() {
        SiteApi siteApi = RetrofitFactory.getInstance().create(SiteApi.class);
        GetTokenReq bean = new GetTokenReq();
        // The credential fields all come from a freshly built GetTokenReq, followed by the fixed
        // values 7 and 2.
        RxUtils.applySchedulers(siteApi.GetToken(bean.getApp_id(), bean.getPwd(), bean.getRandom_str(), bean.getTimestamp(), bean.getSignature(), 7, 2),this).subscribe(new ResultSubscriber<GetTokenResp>(this) {

            @Override
            public void onSuccess(GetTokenResp t) {
                showLoadingDialog(false);
                // Saves the new token, stores the returned base config in the static
                // LocalManger.mBaseCfgBean shared across the app, and posts MainTabScrollEvent(0)
                // on the bus.
                ServiceManager.getLocalDataManager().saveToken(t.token);
                LocalManger.mBaseCfgBean = t.base_cfg;
                BusManager.getInstance().post(new MainTabScrollEvent(0));
                // After a successful refresh, every screen except MainActivity closes itself.
                if (!getPageName().equals("MainActivity")) {
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                showLoadingDialog(false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The loading dialog is also dismissed here, so it closes on completion as well as
                // in onSuccess and onFailure.
                showLoadingDialog(false);
            }

        });
    }

    @Override
    public void onBeforeDestroy() {

    }

    protected void onNoUpgrade() {
    }

    protected void onUpgradeFailed() {
    }

    protected void onUpgradeAccepted() {
    }

    @Override
    protected boolean isPendingReset() {
        return false;
    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected void onDestroy() {
        // The activity is removed from MyApplication's tracked activities before the base class
        // tears down.
        MyApplication.removeActivity(this);
        if(this.keyboardHelper.isKeyboardVisible()) {
            this.keyboardHelper.setEnabled(false);
            this.keyboardHelper.removeListener(this);
        }

        super.onDestroy();
    }

    /**
     * Styles read by initViews. Every constant except GRADIENT_BLUE has its own status bar branch.
     */
    public static enum StatusBarStyle {
        WHITE,
        GRADIENT_BLUE,
        TRANSLUCENT,
        TRANSLUCENT_FOR_IMAGE_VIEW,
        TRANSLUCENT_FOR_IMAGE_VIEW_DEVIATE_TOOLBAR,
        TRANSLUCENT_FOR_IMAGE_VIEW_IN_FRAGMENT;
    }
}
