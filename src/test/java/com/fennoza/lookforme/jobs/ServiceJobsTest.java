/*
 * Runs Robolectric tests for selling free time, the income ranking, and publishing or editing
 * services, each against the test server the API calls reach. Most tests reach the main screen
 * through start(), which follows WelcomeActivity; screens are then driven by view id or by shown
 * text. A child screen's result reaches its caller only through returnTo(), which passes it on
 * with receiveResult. Server state is seeded with UserApi calls such as Sell_service, AddService
 * and Edit, and read back with sale() and services() to check what the screens sent.
 */
package com.fennoza.lookforme.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.base.bus.ClientProvider;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.widget.xtablayout.XTabLayout;
import com.fennoza.lookforme.AppTest;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.MyServiceListAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.EditMode;
import com.fennoza.lookforme.enums.ServiceCategory;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.PriceTypeReq;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.SellResp;
import com.fennoza.lookforme.server.response.ServiceGroupInfoResp;
import com.fennoza.lookforme.server.response.ServiceListResp.ServiceListBean;
import com.fennoza.lookforme.ui.activity.PersonPageActivity;
import com.fennoza.lookforme.ui.activity.WelcomeActivity;
import com.fennoza.lookforme.ui.activity.account.EditInfoActivity;
import com.fennoza.lookforme.ui.activity.service.ChooseFamiliarActivity2;
import com.fennoza.lookforme.ui.activity.service.ChooseServiceActivity2;
import com.fennoza.lookforme.ui.activity.service.ChooseServiceImgActivity;
import com.fennoza.lookforme.ui.activity.service.OneWordIntroduceActivity;
import com.fennoza.lookforme.ui.activity.service.ReleaseServiceResultActivity;
import com.fennoza.lookforme.ui.fragment.ReleaseServiceFragment;
import com.fennoza.lookforme.ui.fragment.ServiceFragment;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.WXAPI;
import com.umeng.socialize.ShareAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Service jobs: sell my time, rankings, publish and edit services. A tall screen shows whole lists. */
@Config(qualifiers = "w360dp-h3000dp")
public class ServiceJobsTest extends AppTest {

    @Test
    public void timeSellTabShowsSellersAndTopRanks() throws Exception {
        // Two sellers are published first, and the recently label names the second one. The tab's
        // list holds five entries or the server's list size, whichever is smaller.
        seller("13911000101", "11-8;12-21", "80");
        seller("13911000102", "13-6", "120");
        Activity main = start();
        tab(main, 1);
        SellResp.DataBean sold = call(site().Sell(tk(), 2)).getData();
        assertEquals("已有" + sold.getUserCount() + "人出售Ta的空闲时间", text(main, "tv_sell_people_count"));
        assertEquals("U11000102", text(main, "tv_name_recently"));
        // The fragment at index 1 of the support manager is taken as the time-sell tab, and its
        // recycler is looked up inside that fragment's own view.
        View tab = ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(Math.min(5, sold.getList().size()), ((RecyclerView) tab.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void incomeRankListsSellersAndOpensAProfile() throws Exception {
        // The rank screen must show a label made of service names; tapping the seller's name opens
        // PersonPageActivity with a PersonInfo whose name matches.
        seller("13911000111", "14-24", "90");
        seller("13911000112", "21-27;23-29", "150");
        Activity main = start();
        tab(main, 1);
        click(main, "tv_go_income_rank");
        Activity rank = follow(main);
        assertNotNull(byText(rank.getWindow().getDecorView(), "民事 平面模特"));
        tap(rank, "U11000112");
        Activity person = follow(rank);
        assertEquals("U11000112", ((PersonPageActivity.PersonInfo) person.getIntent().getSerializableExtra("bundleKey")).name);
    }

    @Test
    public void sellMyTimeWithItemsHoursAndPrice() throws Exception {
        // Walks the sell form's checks in order: with no items and then with a price of 0, the
        // screen refuses with a toast. A valid price finishes the screen, leaves main on tab 3,
        // and saves the sale.
        String me = signUp("13911000121", "");
        Activity main = start();
        Activity sell = sellScreen(main);
        click(sell, "tv_submit");
        assertEquals("请选择可提供的服务！", toast());
        pickItems(sell, "王者荣耀", "健身");
        assertNotNull(byText(sell.getWindow().getDecorView(), "运动陪练-健身"));
        pickHours(sell, "tv_500");
        assertEquals("500小时", text(sell, "tv_free_time"));
        type(sell, "et_price", "0");
        click(sell, "tv_submit");
        assertEquals("时间价格不能小于1元哦！", toast());
        type(sell, "et_price", "60");
        click(sell, "tv_submit");
        assertEquals("时间服务发布成功！", toast());
        assertTrue(sell.isFinishing());
        assertEquals(3, ((XTabLayout) view(main, "tab_layout")).getSelectedTabPosition());
        ServiceGroupInfoResp.DataBean saved = sale(me);
        // The two picked items are saved as type code "11-8;12-21", the tv_500 option as 500
        // hours, and the price as 60, all compared as one string.
        assertEquals("11-8;12-21 500 60", saved.getType_code() + " " + saved.getService_hour() + " " + saved.getPrice());
    }

    @Test
    public void referredSellerPaysTheRecommendFeeFirst() throws Exception {
        // The first account signs up and logs out, then the second signs up with the first's
        // mobile as the extra argument; submitting the sale then opens a pay screen naming the
        // first account.
        signUp("13911000131", "");
        ServiceManager.logout();
        String me = signUp("13911000132", "13911000131");
        Activity sell = sellScreen(start());
        pickItems(sell, "健身");
        pickHours(sell, "tv_100");
        type(sell, "et_price", "30");
        click(sell, "tv_submit");
        Activity pay = follow(sell);
        assertEquals("U11000131", text(pay, "tv_recommend_name"));
        // Unpaid, the pay tap keeps the screen open and no sale exists. With the paid flag, the
        // pay screen finishes, and its result, handed back to the sell screen, publishes the sale.
        // The single item picked here saves "12-21", the same code it had in the previous test.
        click(pay, "tv_pay");
        assertFalse(pay.isFinishing());
        assertNull(sale(me));
        WXAPI.setPaidForTest(true);
        try {
            click(pay, "tv_pay");
        } finally {
            WXAPI.setPaidForTest(false);
        }
        returnTo(sell, pay);
        assertEquals("时间服务发布成功！", toast());
        assertEquals("12-21", sale(me).getType_code());
    }

    @Test
    public void myServicesListAndOneIsEdited() throws Exception {
        String me = signUp("13911000141", "");
        completeProfile(me);
        add(me, null, 41, "42", "{\"one\":\"100\"}", "数学", 2);
        add(me, null, 12, "21", "{\"hour\":\"50\"}", "健身", 0);
        // Each of the two services is failed through the review endpoint before the list is opened
        // from tab 3's ll_notice.
        for (ServiceListBean s : services(me)) review("service", s.getId());
        Activity main = start();
        tab(main, 3);
        click(main, "ll_notice");
        Activity list = follow(main);
        // Edits the 家教 service: an empty price is refused and 120 is saved. The stored price is
        // JSON, read with PriceTypeReq's "one"; status reads 1 after the edit, and the adapter's
        // first item carries the saved price string, so the list reloads when the edit returns.
        tap(list, "家教");
        Activity edit = follow(list);
        assertEquals("100", text(edit, "tv_price"));
        type(edit, "tv_price", "");
        click(edit, "tv_publish");
        assertEquals("请设置价格", toast());
        type(edit, "tv_price", "120");
        click(edit, "tv_publish");
        assertEquals("修改成功", toast());
        returnTo(list, edit);
        ServiceListBean saved = services(me).get(0);
        assertEquals("120", new Gson().fromJson(saved.getPrice(), PriceTypeReq.class).getOne());
        assertEquals(1, saved.getStatus());
        assertEquals(saved.getPrice(), ((MyServiceListAdapter) ((RecyclerView) view(list, "recycler_view")).getAdapter()).getItem(0).getPrice());
    }

    @Test
    public void publishAServiceThroughItsChoosingScreens() throws Exception {
        String me = signUp("13911000151", "");
        Activity main = start();
        // Before completeProfile the edit screen finishes at once and opens an alert whose button
        // leads to EditInfoActivity; the same call after completeProfile opens the form.
        MyApplication.startEditServiceActivity(main, EditMode.Create.value(), 31, null);
        Activity early = follow(main);
        assertTrue(early.isFinishing());
        Activity alert = follow(early);
        click(alert, "btn_perfect_person_data");
        assertEquals(EditInfoActivity.class, follow(alert).getClass());
        completeProfile(me);

        MyApplication.startEditServiceActivity(main, EditMode.Create.value(), 31, null);
        Activity edit = follow(main);
        click(edit, "tv_publish");
        assertEquals("请选择服务项目", toast());
        // Sub-type, familiar games, duration and price each come from a child screen, and each
        // result is handed back with returnTo before the form shows it. The price screen refuses
        // to save with no price.
        click(edit, "tv_subtype");
        Activity sub = follow(edit);
        tap(sub, "端游");
        returnTo(edit, sub);
        assertEquals("端游", text(edit, "tv_subtype"));
        click(edit, "et_custom");
        Activity games = follow(edit);
        type(games, "et_familiar_1", "英雄联盟");
        type(games, "et_familiar_3", "DOTA2");
        click(games, "btn_submit");
        returnTo(edit, games);
        click(edit, "ll_service_duration");
        Activity duration = follow(edit);
        tap(duration, "2小时");
        click(duration, "btn_submit");
        returnTo(edit, duration);
        assertEquals("英雄联盟 DOTA2 2小时", text(edit, "et_custom") + " " + text(edit, "tv_service_duration"));
        click(edit, "rb_method_02");
        click(edit, "tv_price");
        Activity prices = follow(edit);
        click(prices, "tv_save");
        assertEquals("至少选择一项", toast());
        type(prices, "et_price_hour", "60");
        type(prices, "et_price_day", "400");
        click(prices, "tv_save");
        returnTo(edit, prices);
        click(edit, "tv_publish");
        assertEquals("发布成功", toast());
        assertTrue(edit.isFinishing());
        // The saved service is type 31 with sub-type 106 for the picked 端游, the two games as desc,
        // mode 2 from rb_method_02 and duration 2; its price JSON keeps hour 60 and day 400.
        ServiceListBean saved = services(me).get(0);
        assertEquals("31-106 英雄联盟 DOTA2 mode 2 duration 2", saved.getType() + "-" + saved.getSub_type() + " " + saved.getDesc()
                + " mode " + saved.getMode() + " duration " + saved.getDuration());
        PriceTypeReq price = new Gson().fromJson(saved.getPrice(), PriceTypeReq.class);
        assertEquals("60 400", price.getHour() + " " + price.getDay());
    }

    @Test
    public void publishWizardOptionsEndInAPublishedService() throws Exception {
        String me = signUp("13911000161", "");
        completeProfile(me);
        start();
        // Starts the wizard directly at first_type 24. Picking an item opens an options screen
        // allowing up to three fields, and it refuses to continue with none.
        ChooseServiceActivity2.ServiceRequestLite request = new ChooseServiceActivity2.ServiceRequestLite();
        request.first_type = 24;
        Activity choose = openWith(ChooseServiceActivity2.class, request);
        tap(choose, "商务翻译");
        Activity options = follow(choose);
        assertEquals("添加服务领域（最多选3项）：", text(options, "tv_choose_describe"));
        click(options, "btn_submit");
        assertEquals("至少选择一项", toast());
        tap(options, "商务谈判");
        tap(options, "活动接待");
        click(options, "btn_submit");
        Activity edit = follow(options);
        assertEquals("商务谈判 活动接待", text(edit, "tv_custom_2"));
        click(edit, "tv_price");
        Activity prices = follow(edit);
        type(prices, "et_price_hour", "80");
        click(prices, "tv_save");
        returnTo(edit, prices);
        click(edit, "tv_publish");
        assertEquals("发布成功", toast());
        // Publishing finishes all three wizard screens; the saved sub-type is 31, and desc holds
        // the two picked fields joined by a space.
        assertTrue(choose.isFinishing() && options.isFinishing() && edit.isFinishing());
        ServiceListBean saved = services(me).get(0);
        assertEquals("24-31 商务谈判 活动接待", saved.getType() + "-" + saved.getSub_type() + " " + saved.getDesc());
    }

    @Test
    public void publishWizardArtAndFamiliarStepsOpenTheServiceForm() throws Exception {
        completeProfile(signUp("13911000171", ""));
        start();
        ChooseServiceActivity2.ServiceRequestLite request = new ChooseServiceActivity2.ServiceRequestLite();
        // For first_type 14 the submit needs a pick, and the next screens lead through a second
        // choice to the service form's applicant label. The familiar step then refuses an empty
        // entry and opens the form with the typed names as et_custom.
        request.first_type = 14;
        Activity art = openWith(ChooseServiceActivity2.class, request);
        click(art, "btn_submit");
        assertEquals("请选择服务项目", toast());
        tap(art, "歌手");
        click(art, "btn_submit");
        Activity acts = follow(art);
        tap(acts, "跳舞");
        Activity choose = follow(acts);
        tap(choose, "歌手");
        click(choose, "btn_submit");
        assertEquals("你正在申请成为点他艺人", text(follow(choose), "tv_require_type"));

        ChooseFamiliarActivity2.FamiliarParams games = new ChooseFamiliarActivity2.FamiliarParams();
        games.familiarType = ServiceCategory.Game.value();
        games.type_id = 31;
        Activity familiar = openWith(ChooseFamiliarActivity2.class, games);
        click(familiar, "btn_submit");
        assertEquals("你还没有输入任何熟悉内容", toast());
        type(familiar, "et_familiar_1", "王者荣耀");
        type(familiar, "et_familiar_2", "和平精英");
        click(familiar, "btn_submit");
        assertEquals("王者荣耀 和平精英", text(follow(familiar), "et_custom"));
    }

    @Test
    public void publishTabShowsMyLaterTypesAndOpensOne() throws Exception {
        String me = signUp("13911000181", "");
        completeProfile(me);
        // Three services are added, the third for type 41 with target 4. The tab's list holds two
        // entries and no 运动陪练 label, and pressing 家教 opens that service's edit form with price
        // 200.
        add(me, null, 12, "21", "{\"hour\":\"50\"}", "健身", 0);
        add(me, null, 31, "105", "{\"hour\":\"40\"}", "王者荣耀", 0);
        add(me, null, 41, "43", "{\"one\":\"200\"}", "物理", 4);
        FragmentActivity main = (FragmentActivity) start();
        ReleaseServiceFragment publish = new ReleaseServiceFragment();
        ServiceFragment empty = new ServiceFragment();
        // ServiceFragment is added by tag with no container and only checked to have an empty
        // view. ReleaseServiceFragment goes into android.R.id.content, and commitNow runs the
        // transaction at once.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, publish).add(empty, "service").commitNow();
        settle();
        assertTrue(empty.isAdded() && ((ViewGroup) empty.getView()).getChildCount() == 0);
        View tab = publish.getView();
        assertEquals(2, ((RecyclerView) tab.findViewById(R.id.recycler_view_my_service)).getAdapter().getItemCount());
        assertNull(byText(tab, "运动陪练"));
        press(tab, "家教");
        Activity edit = follow(main);
        assertEquals("200", text(edit, "tv_price"));
        click(edit, "tv_publish");
        assertEquals("修改成功", toast());
        returnTo(main, edit);
        // After the edit returns, the my-services block is still visible; tv_add_service hides it
        // and shows the type chooser.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_my_service).getVisibility());
        tab.findViewById(R.id.tv_add_service).performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.ll_my_service).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_service_type).getVisibility());
    }

    @Test
    public void publishResultShowsTheServiceAndShares() throws Exception {
        String me = signUp("13911000191", "");
        // With an empty hour price and a day price of 300, the result screen shows ¥300 per day.
        // The title "陪你开黑" is also the text ShareAction records as last shared.
        add(me, "陪你开黑", 31, "106", "{\"hour\":\"\",\"day\":\"300\"}", "DOTA2", 0);
        start();
        ReleaseServiceResultActivity.ServiceBundle bundle = new ReleaseServiceResultActivity.ServiceBundle();
        bundle.mServiceListBean = services(me).get(0);
        Activity result = openWith(ReleaseServiceResultActivity.class, bundle);
        assertEquals("陪你开黑 端游", text(result, "tv_title") + " " + text(result, "tv_mode").trim());
        assertEquals("￥300 天", text(result, "tv_price") + " " + text(result, "tv_price_unit"));
        click(result, "btn_forwarding");
        assertEquals("陪你开黑", ShareAction.getLastShared().getText());
        assertEquals("成功了", toast());
        click(result, "btn_continue_to_release");
        assertTrue(result.isFinishing());
    }

    @Test
    public void oneLineIntroIsTypedOverTheGivenSamples() throws Exception {
        start();
        // The current intro arrives as the one_word extra and prefills the field, and a sample
        // text is shown on screen. An empty intro is refused, while a filled one becomes the
        // "result" extra of the screen's result.
        Activity intro = open(OneWordIntroduceActivity.class, new Intent(app, OneWordIntroduceActivity.class).putExtra("one_word", "老介绍"));
        assertEquals("老介绍", text(intro, "et_introduce"));
        String sample = "准时守约，服务周到，欢迎预约。";
        assertNotNull(byText(intro.getWindow().getDecorView(), sample));
        type(intro, "et_introduce", "");
        click(intro, "tv_submit");
        assertEquals("请输入一句话介绍你的服务", toast());
        assertFalse(intro.isFinishing());
        type(intro, "et_introduce", sample);
        click(intro, "tv_submit");
        assertEquals(sample, shadowOf(intro).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void serviceImageIsPickedOrUploaded() throws Exception {
        String me = signUp("13911000201", "");
        completeProfile(me);
        start();
        Activity photos = open(ChooseServiceImgActivity.class);
        // Cell 3 starts an ACTION_GET_CONTENT picker. Answering it with the PNG from picture()
        // uploads the image, so the account's imgs grows from completeProfile's three names to
        // four. Cell 1 then finishes the screen with "b.png", the second name completeProfile
        // stored.
        cell(photos, 3).performClick();
        settle();
        Intent asked = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(photos).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picture()));
        settle();
        assertEquals("上传成功", toast());
        String[] imgs = call(user().GetBaseInfo(me, tk(), 2)).getUser_info().imgs.split(";");
        assertEquals(4, imgs.length);
        cell(photos, 1).performClick();
        settle();
        assertTrue(photos.isFinishing());
        assertEquals("b.png", shadowOf(photos).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void timeSellItemsAreOneToTen() throws Exception {
        signUp("13911000211", "");
        Activity sell = sellScreen(start());
        click(sell, "tv_choose_type");
        Activity types = follow(sell);
        click(types, "tv_submit");
        assertEquals("你还没有选择时间服务哦！", toast());
        // Ten items are picked; an eleventh is refused with a toast, and the count stays at 10.
        for (String item : new String[] {"王者荣耀", "英雄联盟", "和平精英", "健身", "羽毛球", "跑步", "本地美食", "特色小吃", "歌手", "舞者"}) {
            tap(types, item);
        }
        tap(types, "民事");
        assertEquals("最多可选10项时间服务哦！", toast());
        assertEquals("10", text(types, "tv_type_count"));
    }

    @Test
    public void sellingAgainStartsFromTheSavedSale() throws Exception {
        String me = signUp("13911000221", "");
        // A saved sale of 1000 hours at 45 prefills the form and shows its items as labels;
        // changing only the price to 55 republishes it.
        call(user().Sell_service("11-8;13-7", 1000, "45", "31.23", "121.47", 1, me, tk(), 2));
        Activity sell = sellScreen(start());
        assertEquals("45 1000小时", text(sell, "et_price") + " " + text(sell, "tv_free_time"));
        assertNotNull(byText(sell.getWindow().getDecorView(), "美食向导-特色小吃"));
        type(sell, "et_price", "55");
        click(sell, "tv_submit");
        assertEquals("时间服务发布成功！", toast());
        assertEquals("55", sale(me).getPrice());
    }

    @Test
    public void aServiceTypeIsPublishedOnce() throws Exception {
        String me = signUp("13911000231", "");
        completeProfile(me);
        // Type 33 already has a service, so publishing another of type 33 is refused, the form
        // stays open, and one service remains.
        add(me, null, 33, "39", "{\"one\":\"500\"}", "", 0);
        Activity main = start();
        MyApplication.startEditServiceActivity(main, EditMode.Create.value(), 33, null);
        Activity edit = follow(main);
        click(edit, "tv_subtype");
        Activity sub = follow(edit);
        tap(sub, "魔术");
        returnTo(edit, sub);
        type(edit, "tv_price", "600");
        click(edit, "tv_publish");
        assertEquals("该类型服务你已发布过!", toast());
        assertFalse(edit.isFinishing());
        assertEquals(1, services(me).size());
    }

    @Test
    public void aTeacherServiceFormOpensBeforeItsSubTypeIsKnown() throws Exception {
        completeProfile(signUp("13911000241", ""));
        Activity main = start();
        // For type 20, tapping ll_teacher_job still leaves publishing blocked until a service item
        // is chosen.
        MyApplication.startEditServiceActivity(main, EditMode.Create.value(), 20, null);
        Activity edit = follow(main);
        click(edit, "ll_teacher_job");
        click(edit, "tv_publish");
        assertEquals("请选择服务项目", toast());
    }

    private Activity start() throws Exception {
        // WelcomeActivity starts the main screen itself; follow() returns that screen, and
        // settle() runs its queued loading.
        Activity main = follow(open(WelcomeActivity.class));
        settle();
        return main;
    }

    private Activity openWith(Class<? extends Activity> screen, Serializable args) {
        // Puts args under "bundleKey", the extra name the screens here read their arguments from.
        return open(screen, new Intent(app, screen).putExtra("bundleKey", args));
    }

    /** The second tab's "sell my time" screen. */
    private Activity sellScreen(Activity main) throws Exception {
        tab(main, 1);
        click(main, "tv_to_sell_time");
        return follow(main);
    }

    private void pickItems(Activity sell, String... items) throws Exception {
        // Taps each item on the types screen, requires the counter to equal the number of items
        // tapped, submits, and hands the result back to the sell screen.
        click(sell, "tv_choose_type");
        Activity types = follow(sell);
        for (String item : items) tap(types, item);
        assertEquals(String.valueOf(items.length), text(types, "tv_type_count"));
        click(types, "tv_submit");
        returnTo(sell, types);
    }

    private void pickHours(Activity sell, String hours) throws Exception {
        // hours is the view id of an option on the free-time screen, such as tv_100 or tv_500.
        click(sell, "tv_free_time");
        Activity free = follow(sell);
        click(free, hours);
        returnTo(sell, free);
    }

    private void seller(String mobile, String typeCode, String price) throws Exception {
        // signUp runs first as an argument, so the sale is published for the new account; logging
        // out afterwards lets the next signUp start with no session.
        call(user().Sell_service(typeCode, 100, price, "31.23", "121.47", 1, signUp(mobile, ""), tk(), 2));
        ServiceManager.logout();
    }

    /** Photos, job, birthday, city and height: what a service needs of its provider's profile. */
    private static void completeProfile(String me) {
        // The nickname is "P" plus the login id's hash code. Three image names, a job, a birthday,
        // a city and a height of 170 are sent, then the stored user info is refreshed so screens
        // see the completed profile.
        call(user().Edit(null, null, "P" + me.hashCode(), "a.png;b.png;c.png", 1, "星河科技", 201, 2, "", "设计师", "",
                "121.47", "31.23", "1995-05-01", 170, "", "", 0, "", me, tk(), "", 2));
        ServiceManager.getAccountManager().setUserInfo(call(user().GetBaseInfo(me, tk(), 2)).getUser_info());
    }

    private static void add(String me, String title, int type, String sub, String price, String desc, int target) {
        // The test fails unless the server answers code 0. title may be null, and price is the
        // service's price JSON.
        assertEquals(0, call(user().AddService(title, type, sub, null, price, 1, desc, "", "", "", 0, 1, target, null, 0, null,
                me, tk(), 2)).getCode());
    }

    private static List<ServiceListBean> services(String me) {
        return call(user().ServiceList(me, tk(), 2)).getServiceList();
    }

    private static ServiceGroupInfoResp.DataBean sale(String me) {
        return call(user().Service_group_info(me, tk(), 2)).getData();
    }

    /** The moderator's verdict: a service (by id) fails review. */
    private static void review(String kind, int id) throws Exception {
        // Posts kind and id as a form body to /review on the test server, and the test fails
        // unless the response body contains "code":0.
        HttpURLConnection review = (HttpURLConnection) new URL(System.getProperty(ClientProvider.SERVER_PROPERTY) + "/review").openConnection();
        review.setDoOutput(true);
        review.getOutputStream().write(("kind=" + kind + "&id=" + id).getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(review.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0"));
    }

    /** A real picture file on the device. */
    private Uri picture() throws Exception {
        // A 40 × 40 solid blue bitmap is compressed to PNG at quality 100 into the app's external
        // files directory and returned as a file URI, so a picker result points at real image
        // bytes.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(app.getExternalFilesDir(null), "service.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static String tk() {
        return ServiceManager.getToken();
    }

    private static SiteApi site() {
        return RetrofitFactory.getInstance().create(SiteApi.class);
    }

    private static UserApi user() {
        return RetrofitFactory.getInstance().create(UserApi.class);
    }

    private static void tab(Activity main, int n) {
        ((XTabLayout) view(main, "tab_layout")).getTabAt(n).select();
        settle();
    }

    private static View cell(Activity a, int position) {
        // findViewHolderForAdapterPosition only finds rows that are laid out; a row that is not
        // laid out gives null, and reading itemView from it then throws.
        return ((RecyclerView) view(a, "recycler_view")).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the shown view with this text (or its nearest clickable parent). */
    private static void tap(Activity a, String shown) {
        // Searches from the decor view, so any shown text in the window can match.
        press(a.getWindow().getDecorView(), shown);
    }

    private static void press(View root, String shown) {
        // The loop below climbs from the matched view to the nearest ancestor with a click
        // listener. When none has one, the topmost view in the chain is clicked.
        View v = byText(root, shown);
        assertNotNull("nothing shows " + shown, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** Hands what child finished with back to the screen that started it for a result. */
    private static void returnTo(Activity caller, Activity child) {
        // The child must already be finishing. Its starting intent, result code and result intent
        // are delivered to the caller as the answer to a for-result start, then settle() lets the
        // caller react.
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }
}
