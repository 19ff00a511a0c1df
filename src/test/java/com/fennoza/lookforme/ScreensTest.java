package com.fennoza.lookforme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.bravevia.base.bus.ClientProvider;
import com.bravevia.base.framework.BaseActivity;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.AuthAction;
import com.fennoza.lookforme.enums.ComplaintType;
import com.fennoza.lookforme.enums.EditMode;
import com.fennoza.lookforme.enums.FilterKey;
import com.fennoza.lookforme.enums.FindMode;
import com.fennoza.lookforme.enums.FindTarget;
import com.fennoza.lookforme.enums.MoneyFlowType;
import com.fennoza.lookforme.enums.SelectionMode;
import com.fennoza.lookforme.enums.TabType;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.GetUserInfoResp;
import com.fennoza.lookforme.server.response.OrderInfoResp;
import com.fennoza.lookforme.ui.activity.card.CardFragment;
import com.fennoza.lookforme.ui.activity.card.DemoActivity;
import com.fennoza.lookforme.ui.activity.card.SettingFragment;
import com.fennoza.lookforme.ui.activity.mine.DynamicActivity;
import com.fennoza.lookforme.ui.activity.mine.MyOrderDetailActivity;
import com.fennoza.lookforme.ui.activity.order.OrderDetailActivity;
import com.fennoza.lookforme.ui.activity.order.OrderOtherActivity;
import com.fennoza.lookforme.ui.activity.redenvelope.RedEnvelopeGetListActivity;
import com.fennoza.lookforme.ui.activity.service.ChargeStandardActivity;
import com.fennoza.lookforme.ui.activity.service.ChooseFamiliarActivity;
import com.fennoza.lookforme.ui.activity.service.ChooseFamiliarActivity2;
import com.fennoza.lookforme.ui.activity.service.ChooseServiceActivity2;
import com.fennoza.lookforme.ui.activity.service.ChooseSubTypeActivity;
import com.fennoza.lookforme.ui.activity.service.FindPeopleOptionActivity;
import com.fennoza.lookforme.ui.activity.service.ReleaseServiceResultActivity;
import com.fennoza.lookforme.ui.activity.service.TypeSectionActivity;
import com.fennoza.lookforme.ui.activity.account.ChangePhoneActivity;
import com.fennoza.lookforme.ui.activity.service.OneWordIntroduceActivity;
import com.fennoza.lookforme.ui.fragment.*;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;

/** Issue 8: every activity of the manifest and every fragment opens, with the extras each one reads. */
public class ScreensTest extends AppTest {
    private DemoActivity host;

    @Test
    public void everyScreenAndFragmentOpens() throws Exception {
        // A provider with a service; a customer invited by them books and pays it (the payment service's
        // notice), the provider accepts and the customer complains.
        String provider = signUp("13999080001", "");
        String token = ServiceManager.getToken();
        SiteApi site = RetrofitFactory.getInstance().create2(SiteApi.class);
        UserApi user = RetrofitFactory.getInstance().create2(UserApi.class);
        call(user.AddService("王者荣耀陪练", 11, "8", "", "{\"hour\":\"50\"}", 1, "带你上分", "0.0", "0.0", "", 0, 1, 0,
                "", 0, "", provider, token, 2));
        String me = signUp("13999080002", "13999080001");
        int providerId = call(user.GetBaseInfo(provider, token, 2)).getUser_info().id;
        GetUserInfoResp page = call(site.GetUserInfo(String.valueOf(providerId), me, token, 2));
        GetUserInfoResp.ServiceListBean service = page.getServiceList().get(0);
        int orderId = call(user.AddOrder(service.getId(), 1, "50", "hour", "13999080002", token, me, 2)).getOrder_id();
        String prepayId = call(user.GetPrepay(0, orderId, me, token, 2)).getPrepayid();
        HttpURLConnection paid = (HttpURLConnection) new URL(System.getProperty(ClientProvider.SERVER_PROPERTY) + "/pay/notify").openConnection();
        paid.setDoOutput(true);
        paid.getOutputStream().write(("prepayid=" + prepayId).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, paid.getResponseCode());
        call(user.SetOrder(orderId, 11, provider, token, 2));
        call(user.Complaint(0, orderId, "没有到场", "", me, token, 2));
        OrderInfoResp order = call(user.OrderInfo(orderId, provider, token, 2));
        String img = page.getUser_info().getImgs();

        host = open(DemoActivity.class);
        List<Intent> intents = Arrays.asList(
                via(a -> MyApplication.startPhotoPreviewActivity(a, Arrays.asList(img, img), 1)),
                via(a -> MyApplication.startOthersStudentsActivity(a, call(site.TopThree(me, token, 2)).getList().get(0))),
                via(a -> MyApplication.startPersonPageActivity(a, page.getUser_info().getName(), providerId)),
                via(a -> MyApplication.startReportActivity(a, providerId, page.getUser_info().getName(), img)),
                via(a -> MyApplication.startVideoPreViewActivity(a, page.getUser_info().getVideo())),
                via(a -> MyApplication.startRegisterSecondActivity(a, "13999080003", "secret1", "123456", "")),
                via(a -> MyApplication.startPerfectInfoActivity(a, "13999080003", "secret1", "123456", "", "U3", "", 101, 1)),
                via(a -> MyApplication.startPerfectInfoRecommendActivity(a, "U3", 101, "", 1)),
                via(a -> MyApplication.startReceiveVerificationCodeActivity(a, AuthAction.ChangePwd.value())),
                via(a -> MyApplication.startChangePwdActivity(a, "13999080002", "123456")),
                via(a -> MyApplication.startWebActivity(a, "协议", "http://127.0.0.1/agreement.html")),
                via(a -> MyApplication.openType(a, 11)),
                via(a -> MyApplication.openService(a, call(site.Service("0.0", "0.0", 0, 1, 0, 0, 0, 0, 0, 0, me, token, 2))
                        .getList().get(0), 0, FindMode.FindBySelf.value())),
                via(a -> MyApplication.startOrderEditActivity2(a, service)),
                via(a -> MyApplication.startOrderOtherSecondActivity(a, service, page.getUser_info())),
                via(a -> MyApplication.startLookForOtherActivity(a, FindTarget.Find_Other.value())),
                via(a -> MyApplication.startComplaintActivity(a, order, ComplaintType.Tousu.value(), "U0001", img)),
                via(a -> MyApplication.startComplaintActivity(a, order, ComplaintType.Shensu.value(), "U0001", img)),
                via(a -> MyApplication.startEvaluationActivity(a, orderId, "U0001", img)),
                via(a -> MyApplication.startEditServiceActivity(a, EditMode.Create.value(), 11, null)),
                via(a -> MyApplication.startChooseServiceActivityWithType(a, 11, "8", "")),
                via(a -> MyApplication.startServiceOptionsChooseActivity(a, Arrays.asList("1小时", "2小时"),
                        SelectionMode.SINGLE.value(), FilterKey.SERVICE_DURING.value(), 1, 0, 11)),
                via(a -> MyApplication.startServiceOptionsChooseActivity2(a, Arrays.asList("线下见面", "线上服务"),
                        SelectionMode.SINGLE.value(), FilterKey.ATTACHMENT_MODE.value(), 11, "8")),
                via(a -> MyApplication.startMerchantRegisterSecondActivity(a, img, img)),
                via(a -> MyApplication.startRewardWithdrawalActivity(a, "10.00", 10)),
                via(a -> MyApplication.startWithdrawalAmountActivity(a, "10.00", 10, MoneyFlowType.BALANCE)),
                via(a -> MyApplication.startWithdrawalActivity(a, "10.00", MoneyFlowType.BALANCE)),
                new Intent(app, ChangePhoneActivity.class).putExtra("mobile", "13999080002"),
                new Intent(app, OneWordIntroduceActivity.class).putExtra("one_word", "带你上分"),
                new Intent(app, ChargeStandardActivity.class).putStringArrayListExtra("price",
                        new ArrayList<>(Arrays.asList("hour", "day"))).putExtra("before_price", service.getPrice()),
                bk(MyOrderDetailActivity.class, new MyOrderDetailActivity.OrderBundle(), b -> b.order_id = orderId),
                bk(DynamicActivity.class, new DynamicActivity.UserBundle(), b -> b.userId = providerId),
                bk(OrderDetailActivity.class, new OrderDetailActivity.OrderDetailBundle(),
                        b -> b.mListBean = call(user.OrderList(0, 1, 1, token, me, 2)).getList().get(0)),
                bk(OrderOtherActivity.class, new OrderOtherActivity.OrderOtherArgs(), b -> b.mGetUserInfoResp = page),
                bk(RedEnvelopeGetListActivity.class, new RedEnvelopeGetListActivity.TeamBundle(),
                        b -> b.mTeamResp = call(user.Team(0, me, token, 2))),
                bk(ChooseFamiliarActivity.class, new ChooseFamiliarActivity.FamiliarBundle(), b -> b.familiarType = 1),
                bk(ChooseFamiliarActivity2.class, new ChooseFamiliarActivity2.FamiliarParams(), b -> b.type_id = 11),
                bk(ChooseServiceActivity2.class, new ChooseServiceActivity2.ServiceRequestLite(), b -> b.first_type = 11),
                bk(ChooseSubTypeActivity.class, new ChooseSubTypeActivity.ServiceTypeArgs(), b -> b.first_type = 11),
                bk(ReleaseServiceResultActivity.class, new ReleaseServiceResultActivity.ServiceBundle(),
                        b -> b.mServiceListBean = call(user.ServiceList(provider, token, 2)).getServiceList().get(0)),
                bk(TypeSectionActivity.class, new TypeSectionActivity.TypeSectionArgs(), b -> b.from = TabType.SellTime.value()),
                bk(FindPeopleOptionActivity.class, new FindPeopleOptionActivity.OptionArgs(),
                        b -> b.mStringList = Arrays.asList("男", "女")));
        Map<String, Intent> byScreen = new HashMap<>();
        for (Intent i : intents) byScreen.put(i.getComponent().getClassName(), i);

        List<String> broken = new ArrayList<>();
        ActivityInfo[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo screen : declared) {
            Class<? extends Activity> c = Class.forName(screen.name).asSubclass(Activity.class);
            try {
                Activity a = open(c, byScreen.getOrDefault(screen.name, new Intent(app, c)));
                if (((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() == 0) broken.add(screen.name + ": no content view");
            } catch (RuntimeException | Error e) {
                broken.add(screen.name + ": " + e);
            }
        }
        for (Fragment f : new Fragment[] {new AwardFragment(), new BaseChannelFragment(), new FindPeopleFragment(),
                new FindPeopleSubclassFragment(), new HomeFragment(), new InviteFragment(), new MineFragment(),
                new RedEnvelopeFragment(), new ReleaseServiceFragment(), new ServiceFragment(), new TeacherStudentsFragment(),
                new TimeSellFragment(), new CardFragment(), new SettingFragment()}) {
            try {
                host = open(DemoActivity.class);
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
                settle();
                if (f.getView() == null) broken.add(f.getClass().getName() + ": no view");
            } catch (RuntimeException | Error e) {
                broken.add(f.getClass().getName() + ": " + e);
            }
        }
        assertEquals("", String.join("\n", broken));
    }

    /** The screen a MyApplication helper opens from the host, with the intent it builds. */
    private Intent via(Consumer<Activity> helper) {
        helper.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** A screen's intent with its argument object under "bundleKey", as its callers put it. */
    private <T extends Serializable> Intent bk(Class<?> screen, T args, Consumer<T> fill) {
        fill.accept(args);
        return new Intent(app, screen).putExtra(BaseActivity.BUNDLE_KEY, args);
    }
}
