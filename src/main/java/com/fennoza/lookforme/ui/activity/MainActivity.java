/*
 * Hosts the app's four bottom tabs and runs app-wide setup at start. When no base config is cached
 * in LocalManger, onInitData fetches a token first; otherwise it goes straight on. Both paths end
 * in initTabs and requestPermissions, and the token path runs them only after the response has
 * stored the token and config. The personal-center request starts right away either way and caches
 * its result in LocalManger. Tabs change on tab taps or on a MainTabScrollEvent from the bus, and
 * exiting needs two back presses within two seconds.
 */
package com.fennoza.lookforme.ui.activity;

import android.Manifest;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.utils.BusManager;
import com.bravevia.base.widget.NoScrollViewPager;
import com.bravevia.base.widget.xtablayout.XTabLayout;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.event.MainTabScrollEvent;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.request.GetTokenReq;
import com.fennoza.lookforme.server.response.GetTokenResp;
import com.fennoza.lookforme.server.response.PersonalCenterResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.ui.base.LFMBaseFragment;
import com.fennoza.lookforme.ui.fragment.BaseChannelFragment;
import com.fennoza.lookforme.ui.fragment.InviteFragment;
import com.fennoza.lookforme.ui.fragment.MineFragment;
import com.fennoza.lookforme.ui.fragment.TimeSellFragment;
import com.fennoza.lookforme.utils.MainPageAdapter;
import com.fennoza.lookforme.utils.RxUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends LFMBaseActivity {


    /**
     * The time of the last back press that showed the exit toast. Starting at 0 makes the first
     * press always show it.
     */
    private long lastBackPressTime = 0;
    private RxPermissions permissions;
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    @Override
    protected void onPostCreateHook() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        toolbarStyle = StatusBarStyle.TRANSLUCENT_FOR_IMAGE_VIEW_IN_FRAGMENT;
        super.initViews();
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy and lets onEventMainThread
        // receive tab events.
        BusManager.getInstance().register(this);
        permissions = new RxPermissions(this);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // A cached base config skips the token step. loadPersonalCenter below does not wait for
        // fetchToken, so it uses whatever token is stored when it is called.
        if (LocalManger.mBaseCfgBean == null) {
            fetchToken();
        } else {
            initTabs();
            requestPermissions();
        }
        loadPersonalCenter();
    }

    /**
     * initTabs fills this list in tab order, and that order must match the title and icon arrays.
     */
    private List<LFMBaseFragment> fragments = new ArrayList<>();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a press at 10000 with the last at 0 shows the toast and records 10000.
            // A press at 11500 is within 2000 ms, so it finishes and exits the process.
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                showToast(getResources().getString(R.string.exit_make_sure));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Consuming the key here keeps the default back handling from running.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initTabs() {
        String[] titleArr = getResources().getStringArray(R.array.main_bottom_bar_title);
        // The loop indexes this array and titleArr by tab position for each of the adapter's
        // pages, so both need at least that many entries.
        int[] tabIconRes = {
                R.drawable.selector_home_button_findpeople,
                R.drawable.selector_home_button_release_service,
                R.drawable.selector_home_button_lookforother,
                R.drawable.selector_home_button_mine
        };
        fragments.add(new BaseChannelFragment());
        fragments.add(new TimeSellFragment());
        fragments.add(new InviteFragment());
        fragments.add(new MineFragment());

        MainPageAdapter adapter = new MainPageAdapter(getSupportFragmentManager(), fragments, titleArr);
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        mTabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every fragment alive while switching tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setNoScroll(true);
        mTabLayout.setupWithViewPager(mViewPager);
        // Custom views replace the default tab look. Tab 0 is marked selected by hand because the
        // listener that toggles selection state is attached only after this loop.
        for (int i = 0; i < adapter.getCount(); ++i) {
            XTabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_main_bottom_tab);
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.iv_tab_icon).setSelected(true);
                tab.getCustomView().findViewById(R.id.iv_tab_title).setSelected(true);
            }
            TextView title = (TextView) tab.getCustomView().findViewById(R.id.iv_tab_title);
            ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_icon);
            title.setText(titleArr[i]);
            icon.setImageResource(tabIconRes[i]);
        }
        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.iv_tab_icon).setSelected(true);
                tab.getCustomView().findViewById(R.id.iv_tab_title).setSelected(true);
                // Passing false switches pages without the smooth-scroll animation.
                mViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.iv_tab_icon).setSelected(false);
                tab.getCustomView().findViewById(R.id.iv_tab_title).setSelected(false);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }



    private void fetchToken() {
        SiteApi siteApi = RetrofitFactory.getInstance().create(SiteApi.class);
        GetTokenReq req = new GetTokenReq();
        showLoadingDialog(true);
        // All request values come from one GetTokenReq instance, so the random string, timestamp
        // and signature match each other.
        RxUtils.applySchedulers(siteApi.GetToken(
                req.getApp_id(),
                req.getPwd(),
                req.getRandom_str(),
                req.getTimestamp(),
                req.getSignature(),
                7,
                2
        ), this).subscribe(new ResultSubscriber<GetTokenResp>(this) {
            @Override
            public void onSuccess(GetTokenResp model) {
                showLoadingDialog(false);
                // The token and base config are stored before initTabs and requestPermissions run,
                // because the permission handler reads the config.
                ServiceManager.getLocalDataManager().saveToken(model.token);
                //存储Base配置信息
                LocalManger.mBaseCfgBean = model.base_cfg;
                initTabs();
                requestPermissions();
            }

            @Override
            public void onFailure(String msg) {
                showLoadingDialog(false);
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }
        });
    }

    private void loadPersonalCenter() {
        // The request runs only when checkNetworkAndLogin(false) passes.
        if (checkNetworkAndLogin(false)) {
            RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).PersonalCenter(
                    ServiceManager.getLocalDataManager().getLoginId(),
                    ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<PersonalCenterResp>(this) {
                @Override
                public void onSuccess(PersonalCenterResp model) {
                    LocalManger.sPersonalCenterResp = model;
                }

                @Override
                public void onFailure(String msg) {
                    // An exact match on this server message clears the session through
                    // ServiceManager.logout and asks the user to log in again. Any other message
                    // is shown as it is.
                    if (msg.equals("用户未登录")) {
                        ServiceManager.logout();
                        showToast("登录信息已过期，请重新登录");
                    } else {
                        showToast(msg);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        BusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainTabScrollEvent event) {
        // The position must be a valid tab index and initTabs must already have run. Otherwise
        // getTabAt returns null and select throws.
        mTabLayout.getTabAt(event.getPosition()).select();
    }

    /**
     * Counts granted results in the current request round; requestPermissions resets it to 0 each
     * time.
     */
    private int grantedCount;

    private void requestPermissions() {
        grantedCount = 0;
        // requestEach emits one result for each listed permission, so grantedCount reaches 4 only
        // when all four are granted.
        permissions.requestEach(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handlePermission((com.tbruyelle.rxpermissions2.Permission) o);
            }

            public void handlePermission(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                if (permission.granted) {
                    grantedCount++;
                    try {
                        // It also needs the base config's tongdun settings with use_tongdun equal
                        // to "true". Both onInitData paths set mBaseCfgBean before this runs. For
                        // example, three grants and one denial leave the count at 3, so FMAgent is
                        // not initialized.
                        if (grantedCount == 4 && LocalManger.mBaseCfgBean.getTongdun_cfg() != null
                                && "true".equals(LocalManger.mBaseCfgBean.getTongdun_cfg().getUse_tongdun())) {
                            // An is_test value of "true" picks the sandbox environment; anything
                            // else picks production.
                            if ("true".equals(LocalManger.mBaseCfgBean.getTongdun_cfg().getIs_test())) {
                                FMAgent.init(MainActivity.this, FMAgent.ENV_SANDBOX);
                            } else {
                                FMAgent.init(MainActivity.this, FMAgent.ENV_PRODUCTION);
                            }
                        }
                    } catch (FMException e) {
                        e.printStackTrace();
                    }

                } else {
                    boolean showRationale = permission.shouldShowRequestPermissionRationale;
                }
            }
        });
    }
}
