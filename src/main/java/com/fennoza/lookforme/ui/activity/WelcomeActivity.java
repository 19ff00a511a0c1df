/*
 * Runs the startup steps in a fixed chain before opening the main screen. onInitData creates the
 * location client, registers this activity as its listener, and asks for four permissions. The
 * permission callback counts each round of results. It asks again if some are missing but none is
 * denied for good; otherwise it starts location. The first location result stores the coordinates,
 * stops the client and starts the upgrade check. Every upgrade outcome leads to the token request,
 * and a successful token stores the base configuration in LocalManger for later screens, saves the
 * token and moves on to MainActivity.
 */
package com.fennoza.lookforme.ui.activity;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.request.GetTokenReq;
import com.fennoza.lookforme.server.response.GetTokenResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.RxUtils;

import io.reactivex.functions.Consumer;

public class WelcomeActivity extends LFMBaseActivity implements BDLocationListener {


    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    /**
     * Counters for the current permission round; requestPermissions resets all three at the start
     * of each round.
     */
    private RxPermissions rxPermissions;
    /**
     * Results received so far in this round; the decision is made when it reaches four.
     */
    private int requestCount;
    private int grantedCount;
    /**
     * Set when a permission is denied without a rationale, which ends re-asking and lets location
     * start.
     */
    private boolean deniedForever;
    private LocationClient locationClient = null;

    @Override
    protected void onPostCreateHook() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // requestPermissions uses this instance, so it must exist before onInitData runs.
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // This must run before the listener is registered: it creates locationClient,
        // which is null until then.
        initLocationClient();
        locationClient.registerLocationListener(this);
        requestPermissions();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null result skips storing coordinates but still stops the client and continues, so
        // startup goes on without a location.
        if (bdLocation != null) {
            ServiceManager.setLat(String.valueOf(bdLocation.getLatitude()));
            ServiceManager.setLng(String.valueOf(bdLocation.getLongitude()));
        }
        // Stopping and unregistering makes this callback run once, so checkUpgrade is not started
        // twice.
        locationClient.stop();
        locationClient.unRegisterLocationListener(this);
        // The upgrade check's result comes back through the three hooks below, and each one calls
        // requestToken.
        checkUpgrade();
    }


    private void initLocationClient() {
        // This only creates and configures the location client and does not start it.
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型
        option.setScanSpan(0);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//打开GPS
        option.setLocationNotify(true);//设置是否当GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        locationClient.setLocOption(option);
    }

    /**
     * Builds a new request whose getters supply the credential fields; the fixed 7 and 2 are
     * passed as given.
     */
    private void requestToken() {
        SiteApi siteApi = RetrofitFactory.getInstance().create(SiteApi.class);
        GetTokenReq getTokenReq = new GetTokenReq();
        RxUtils.applySchedulers(siteApi.GetToken(getTokenReq.getApp_id(),
                getTokenReq.getPwd(), getTokenReq.getRandom_str(),
                getTokenReq.getTimestamp(), getTokenReq.getSignature(),
                7, 2), this)
                .subscribe(new ResultSubscriber<GetTokenResp>(this) {
                    @Override
                    public void onSuccess(GetTokenResp data) {
                        // Stored before navigating, because other screens such as ReportActivity
                        // and VideoPreViewActivity read this configuration.
                        LocalManger.mBaseCfgBean = data.base_cfg;
                        ServiceManager.getLocalDataManager().saveToken(data.token);
                        navigateTo(MainActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        // Failure only shows a toast; nothing here retries, so the screen stays
                        // open.
                        Toast.makeText(WelcomeActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onNoUpgrade() {
        super.onNoUpgrade();
        requestToken();
    }

    @Override
    protected void onUpgradeFailed() {
        super.onUpgradeFailed();
        requestToken();
    }

    @Override
    protected void onUpgradeAccepted() {
        super.onUpgradeAccepted();
        requestToken();
    }

    private void requestPermissions() {
        // Each call starts a new round; requestEach emits one result per requested permission, so
        // four results end the round.
        requestCount = 0;
        grantedCount = 0;
        deniedForever = false;
        rxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,//网络定位
                Manifest.permission.ACCESS_FINE_LOCATION,//GPS定位
                Manifest.permission.READ_PHONE_STATE,//获取手机状态信息
                Manifest.permission.READ_EXTERNAL_STORAGE)//文件读取权限
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The raw Consumer receives an Object, so it is cast to the library's
                        // Permission.
                        com.tbruyelle.rxpermissions2.Permission permission = (com.tbruyelle.rxpermissions2.Permission) o;
                        // Denied but still askable: a snackbar asks for the permission, and the
                        // result counts toward requestCount but not grantedCount.
                        if (permission.shouldShowRequestPermissionRationale) {
                            String message = "";
                            switch (permission.name) {
                                case Manifest.permission.ACCESS_COARSE_LOCATION:
                                    message = "如要使用点他，请务必打开定位权限";
                                    break;
                                case Manifest.permission.ACCESS_FINE_LOCATION:
                                    message = "如要使用点他，请务必打开定位权限";
                                    break;
                                case Manifest.permission.READ_PHONE_STATE:
                                    message = "如要使用点他，请务必允许读取手机状态";
                                    break;
                                case Manifest.permission.READ_EXTERNAL_STORAGE:
                                    message = "如要使用点他，请务必打开读取内存权限";
                                    break;
                            }
                            // Shown on the root view so that it appears over the whole screen.
                            TSnackbar snackbar = TSnackbar.make((ViewGroup) mRlContent.getRootView(), message, 0, 0);
                            snackbar.setPromptThemBackground(Prompt.ERROR);

                            snackbar.show();
                            requestCount++;
                            // Another round starts once all four results are counted, not all of
                            // them went through the branch that counts toward grantedCount and none
                            // was denied for good; with one denied for good, location starts.
                            if (requestCount == 4 && grantedCount != 4 && !deniedForever) {
                                requestPermissions();
                            } else if (requestCount == 4 && deniedForever) {
                                locationClient.start();
                            }
                        } else if (permission.granted) {
                            requestCount++;
                            grantedCount++;
                            // For example, three granted and one askable denial give requestCount
                            // 4 and grantedCount 3, so a new round begins.
                            if (requestCount == 4 && grantedCount != 4 && !deniedForever) {
                                requestPermissions();
                            } else if (requestCount == 4 && (grantedCount == 4 || deniedForever)) {
                                // Location starts when all four results went through the branch
                                // that counts toward grantedCount, or when one was denied for good.
                                locationClient.start();
                            }

                        } else {
                            // Denied without a rationale: here the round ends only when this
                            // result is the fourth. If it comes earlier, deniedForever makes the
                            // fourth result start location in one of the branches above. For
                            // example, with one denied for good and three granted, location starts
                            // with grantedCount 3.
                            requestCount++;
                            deniedForever = true;
                            if (requestCount == 4) {
                                locationClient.start();
                            }
                        }
                    }
                });
    }
}
