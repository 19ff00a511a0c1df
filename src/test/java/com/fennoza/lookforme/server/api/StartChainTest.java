package com.fennoza.lookforme.server.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.util.Base64;

import com.bravevia.base.bus.ClientProvider;
import com.fennoza.lookforme.AppTest;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.server.request.GetTokenReq;
import com.fennoza.lookforme.server.response.CheckMobileResp;
import com.fennoza.lookforme.server.response.GetTokenResp;
import com.fennoza.lookforme.server.response.PersonalCenterResp;
import com.fennoza.lookforme.server.response.RegisterResp;
import com.fennoza.lookforme.server.response.SellResp;
import com.fennoza.lookforme.server.response.UpgradeResp;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The app's own Retrofit services and ResultSubscriber against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartChainTest {

    private final List<ApiResponse> errors = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    @BeforeClass
    public static void startStandIn() throws Exception {
        AppTest.startStandIn();
    }

    /** Runs one call through a ResultSubscriber (synchronously) and returns what reached onSuccess. */
    private <T> T call(Observable<T> request) {
        List<T> result = new ArrayList<>();
        request.subscribe(new ResultSubscriber<T>(errors::add) {
            @Override
            public void onSuccess(T t) {
                result.add(t);
            }

            @Override
            public void onFailure(String msg) {
                failures.add(msg);
            }
        });
        return result.isEmpty() ? null : result.get(0);
    }

    private GetTokenResp token(SiteApi site) {
        GetTokenReq req = new GetTokenReq();
        return call(site.GetToken(req.getApp_id(), req.getPwd(), req.getRandom_str(), req.getTimestamp(), req.getSignature(), 7, 2));
    }

    @Test
    public void startChainReachesThePersonalCenter() throws Exception {
        SiteApi site = RetrofitFactory.getInstance().create2(SiteApi.class);
        UserApi user = RetrofitFactory.getInstance().create2(UserApi.class);

        UpgradeResp upgrade = call(site.Upgrade("", "", 2));
        assertFalse(7 < upgrade.getData().getVersion());

        GetTokenResp token = token(site);
        assertFalse(token.base_cfg.getTypeCfg().isEmpty());
        assertFalse(token.base_cfg.getStatusCfg().get(1).isEmpty());

        // A new user signs up the way RegisterActivity does: challenge, SMS code, register.
        String mobile = "13800138000";
        CheckMobileResp check = call(site.CheckMobile(mobile, token.token, 2));
        assertEquals(1, check.code);
        String key = String.valueOf(check.getCaptcha() ^ 4564);
        key = Base64.encodeToString(key.getBytes("UTF-8"), Base64.DEFAULT);
        key = Base64.encodeToString(key.getBytes("UTF-8"), Base64.DEFAULT);
        assertNotNull(call(site.MobileCaptcha(mobile, 0, key.toLowerCase().substring(1, 5), token.token, 2)));
        List<String> sms = Files.readAllLines(AppTest.smsLog.toPath());
        String code = sms.get(sms.size() - 1).replaceAll(".*验证码 (\\d{6}).*", "$1");
        RegisterResp registered = call(site.Register(mobile, "secret1", null, null, "Ann", 2, 101, "user/a.jpg",
                token.token, code, 2, null, "30.5", "114.3"));

        PersonalCenterResp center = call(user.PersonalCenter(registered.getLogin_id(), token.token, 2));
        assertEquals(0, center.getUser_info().getPid());
        assertEquals("0.00", center.getUser_info().getBalance());
        assertEquals(List.of(), failures);
        assertEquals(List.of(), errors);
    }

    @Test
    public void expiredTokenReachesTheErrorCallback() throws Exception {
        StandInServer shortLived = StandInServer.start(0, 1);
        String normal = System.getProperty(ClientProvider.SERVER_PROPERTY);
        System.setProperty(ClientProvider.SERVER_PROPERTY, StandInServer.url(shortLived));
        try {
            SiteApi site = RetrofitFactory.getInstance().create2(SiteApi.class);
            GetTokenResp token = token(site);
            Thread.sleep(5);
            SellResp sell = call(site.Sell(token.token, 2));
            assertEquals(null, sell);
            assertEquals(1, errors.size());
            assertEquals(10001, errors.get(0).code);
        } finally {
            System.setProperty(ClientProvider.SERVER_PROPERTY, normal);
            shortLived.stop();
        }
    }
}
