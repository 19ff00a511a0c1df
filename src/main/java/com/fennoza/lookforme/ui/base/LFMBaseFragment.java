/*
 * Shared base for the app's fragments, built on BaseFragment: ButterKnife binding, toolbar titles,
 * and loading, toast and login checks delegated to the host activity. The host must be an
 * LFMBaseActivity for getLFMBaseActivity's cast to succeed. Activity results are passed on to
 * child fragments, and a successful REQUEST_CODE_RELOAD result reloads data. API error codes are
 * handled as in LFMBaseActivity, except that code 10001 does not clear the stored token and no
 * path finishes the screen.
 */
package com.fennoza.lookforme.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.error.ErrorCallback;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.framework.BaseFragment;
import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.event.MainTabScrollEvent;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.request.GetTokenReq;
import com.fennoza.lookforme.server.response.GetTokenResp;
import com.fennoza.lookforme.utils.RxUtils;

import java.util.List;

public abstract class LFMBaseFragment extends BaseFragment implements ErrorCallback{
    /**
     * onActivityResult compares against the current value of this field, which is static but not
     * final.
     */
    public static int REQUEST_CODE_RELOAD = 101;
    protected TextView toolbarTitle;
    protected TextView subtitleView2;
    /**
     * Unbound in onDestroyView only when a subclass has assigned it.
     */
    protected Unbinder unbinder;
    public final String simpleClassName = this.getClass().getSimpleName();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(this.unbinder != null) {
            this.unbinder.unbind();
        }

    }

    @Override
    public String getFullPageName() {
        // Appends this fragment's simple class name to the page name built by the base class.
        return super.getFullPageName() + this.getClass().getSimpleName();
    }

    @Override
    protected void prepareLoad() {
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void releaseLoad() {
    }

    public void showLoading(boolean show) {
        // The loading dialog belongs to the host activity, so the activity and all of its
        // fragments share one dialog.
        this.getBaseActivity().showLoadingDialog(show);
    }

    protected LFMBaseActivity getLFMBaseActivity() {
        return (LFMBaseActivity)this.getBaseActivity();
    }

    protected void setTitles(String title, String subTitle) {
        if(this.toolbar != null) {
            // A null title clears the toolbar's built-in title so only the custom title view shows
            // text.
            this.toolbar.setTitle(null);
            this.toolbarTitle.setText(title);
            if(this.subtitleView2 != null) {
                this.subtitleView2.setText(subTitle);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child fragment gets the same result, and every child must be an LFMBaseFragment for
        // the cast to succeed.
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();
        if(fragments != null) {
            for(int i = 0; i < fragments.size(); ++i) {
                LFMBaseFragment fragment = (LFMBaseFragment)fragments.get(i);
                if(fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        // Only a successful return for REQUEST_CODE_RELOAD triggers a reload.
        if(requestCode == REQUEST_CODE_RELOAD && resultCode == Activity.RESULT_OK) {
            this.loadData();
        }

    }

    protected boolean checkNetworkAndLogin(boolean gotoLoginIfNeed) {
        return this.getLFMBaseActivity().checkNetworkAndLogin(gotoLoginIfNeed);
    }

    protected void showInfoToast(String message) {
        this.getLFMBaseActivity().showToast(message);
    }

    @Override
    public void onError(ApiResponse errResp) {
        switch(errResp.code) {
            case 10001:
                // The token is refreshed without first clearing the stored one.
                this.refreshToken();
                break;
            case 10002:
                this.showInfoToast("登录已失效，请重新登录");
                ServiceManager.logout();
                this.checkNetworkAndLogin(true);
                break;
        }

    }

    private void refreshToken() {
        SiteApi siteApi = RetrofitFactory.getInstance().create(SiteApi.class);
        GetTokenReq bean = new GetTokenReq();
        RxUtils.applySchedulers(siteApi.GetToken(bean.getApp_id(), bean.getPwd(), bean.getRandom_str(), bean.getTimestamp(), bean.getSignature(), 7, 2),this).subscribe(new ResultSubscriber<GetTokenResp>(this) {

            @Override
            public void onSuccess(GetTokenResp t) {
                // Saves the token, stores the base config and posts MainTabScrollEvent(0), like
                // the activity version, but leaves the host screen open.
                showLoading(false);
                ServiceManager.getLocalDataManager().saveToken(t.token);
                LocalManger.mBaseCfgBean = t.base_cfg;
                BusManager.getInstance().post(new MainTabScrollEvent(0));
            }

            @Override
            public void onFailure(String msg) {
                showLoading(false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoading(false);
            }

        });
    }

}
