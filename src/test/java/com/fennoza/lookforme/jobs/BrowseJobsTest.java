/*
 * Exercises the browse-and-book flows against the server the app's Retrofit client points at.
 * Helpers create data directly through UserApi: they sign providers up, fill their profiles and
 * publish services. Tests then open screens with Robolectric, tap views and check what the lists,
 * profile, order and find-people screens show. Most tests open WelcomeActivity before creating
 * data and call follow(welcome) afterwards, so the main screen loads with the data already on the
 * server. providerLogin carries the current provider's login between helpers. client and appClient
 * hold the factory's original OkHttpClient while tapPrepays has an intercepting copy installed,
 * and untap puts it back after each test.
 */
package com.fennoza.lookforme.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.bravevia.base.bus.ClientProvider;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.widget.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennoza.lookforme.AppTest;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.manger.OssManager;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.GetUserInfoResp;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.ui.activity.PersonPageActivity;
import com.fennoza.lookforme.ui.activity.WelcomeActivity;
import com.fennoza.lookforme.ui.activity.account.LoginActivity;
import com.fennoza.lookforme.ui.activity.mine.LookForOtherActivity;
import com.fennoza.lookforme.ui.activity.order.OrderEditActivity2;
import com.fennoza.lookforme.ui.fragment.FindPeopleFragment;
import com.fennoza.lookforme.ui.fragment.FindPeopleSubclassFragment;
import com.fennoza.lookforme.ui.fragment.HomeFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPI;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Browse and book jobs: nearby providers, profiles, reports, categories, find people, booking. */
public class BrowseJobsTest extends AppTest {
    /**
     * Server API used to build test data directly, without going through the screens; it is
     * created once per test instance from the factory singleton.
     */
    private final UserApi user = RetrofitFactory.getInstance().create(UserApi.class);
    /**
     * Login id of the provider signed up most recently by provider or profile. publish sends it,
     * and so does the price-change test when it edits the service, so these calls act for that
     * provider.
     */
    private String providerLogin;
    /**
     * Reflective handle on the factory's private "client" field. It is set only by tapPrepays and
     * stays null otherwise, which is how untap knows whether to restore anything.
     */
    private Field client;
    /**
     * The factory's client as it was before tapPrepays replaced it; untap writes it back.
     */
    private OkHttpClient appClient;

    /** A provider signs up, fills the profile as EditInfo sends it, publishes as EditService does; returns the id. */
    private int provider(String mobile, int sex, int type, int sub, String price, double north, String imgs) throws Exception {
        providerLogin = signUp(mobile, "");
        // Latitude is the current location plus north degrees, formatted to six places with
        // Locale.ROOT so the decimal separator is always a dot. For example, a base of 30.657 plus
        // 0.0001 gives "30.657100".
        String lat = String.format(Locale.ROOT, "%.6f", Double.parseDouble(ServiceManager.getLat()) + north);
        // The display name is "P" plus the mobile number from index 7: "13910000101".substring(7)
        // is "0101", giving "P0101", the name the list assertions look for.
        call(user.Edit(null, null, "P" + mobile.substring(7), imgs, sex, "", 101, 2, "", "", "", ServiceManager.getLng(), lat,
                "", 0, "", "", 0, "", providerLogin, ServiceManager.getToken(), "", 2));
        // The service is published at the same latitude as the profile, so it sits where the
        // provider does.
        publish(type, sub, price, lat);
        // Read after signUp, so the account manager holds the provider just created.
        return ServiceManager.getAccountManager().getUserInfo().id;
    }

    /**
     * Publishes one service for providerLogin; type and sub are the server's codes, passed through
     * as given, and price is a JSON object of unit-to-amount strings.
     */
    private void publish(int type, int sub, String price, String lat) {
        // Asserting code 0 makes a refused publish fail at this point, instead of surfacing later
        // as a missing row.
        assertEquals(0, call(user.AddService(null, type, String.valueOf(sub), null, price, 1, "", lat, ServiceManager.getLng(),
                "", 0, 0, 0, null, 0, null, providerLogin, ServiceManager.getToken(), 2)).getCode());
    }

    /** An avatar uploaded the way the profile screens upload photos; returns its key. */
    private static String avatar(String name) throws Exception {
        // A 40×40 TYPE_INT_RGB image with no pixels set, so it is all black, written to a temp PNG
        // for upload.
        File png = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        // One-element array so the anonymous listener can hand back the URL it receives.
        String[] key = new String[1];
        OssManager.getInstance().upload("avatar/" + name + ".png", png.getPath(), new OssManager.OnOssUpLoadListener() {
            public void onProgress(double percent) { }
            public void onSuccess(String url) { key[0] = url; }
            public void onFailure() { }
        });
        // Lets the upload callback run before the key is read. If onFailure fired, or no callback
        // ran, key[0] is still null and the assert fails.
        settle();
        assertNotNull(key[0]);
        return key[0];
    }

    /** Provider 阿宁 (full profile, 3 services of 2 types), a viewer (or none); the profile opens as tab 0's rows open it. */
    private PersonPageActivity profile(String prefix, boolean viewer) throws Exception {
        // Opened before any data exists, so the main screen that follows it loads only after the
        // provider is on the server.
        WelcomeActivity welcome = open(WelcomeActivity.class);
        providerLogin = signUp(prefix + "01", "");
        // Puts the provider 0.2 degrees north of the current location. String.valueOf is used here
        // instead of the fixed six-place format that provider uses.
        String lat = String.valueOf(Double.parseDouble(ServiceManager.getLat()) + 0.2), token = ServiceManager.getToken();
        // Fills every profile field the profile test checks, including three photo keys joined by
        // ';', a video key and an audio key.
        call(user.Edit(null, null, "阿宁", "user/a.png;user/b.png;user/c.png", 2, "星河科技", 201, 2, "复旦大学", "设计师", "视觉传达",
                ServiceManager.getLng(), lat, "1995-06-01", 168, "video/v1.mp4", "audio/a1.mp3", 12, "周末有空，一起上分", providerLogin, token, "", 2));
        // Three services across two type codes. The profile test expects them grouped into two
        // rows, with the first row listing both sub-items of type 11.
        publish(11, 8, "{\"hour\":\"50\",\"day\":\"300\"}", lat);
        publish(11, 99, "{\"hour\":\"40\"}", lat);
        publish(12, 21, "{\"hour\":\"70\"}", lat);
        int id = ServiceManager.getAccountManager().getUserInfo().id;
        // With viewer set, a second account signs up so the profile is seen by someone other than
        // its owner. Otherwise the session is dropped to test a signed-out visitor.
        if (viewer) signUp(prefix + "02", "");
        else ServiceManager.logout();
        Activity main = follow(welcome);
        // Starts the profile the same way a tapped row on the first tab does; the screen is then
        // taken from main's started activities.
        MyApplication.startPersonPageActivity(main, "阿宁", id);
        return (PersonPageActivity) follow(main);
    }

    /**
     * Reads the adapter's data, not the laid-out views, so rows scrolled out of sight are counted
     * too. Every item must be a ServiceResp.ListBean or the cast fails.
     */
    private static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) view(a, "recycler_view")).getAdapter()).getData()) {
            names.add(((ServiceResp.ListBean) o).getName());
        }
        return names;
    }

    /** Taps the view showing text (or its nearest clickable parent). */
    private static void clickText(View root, String text) {
        View v = byText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /**
     * scrollToPosition only requests a scroll. Measuring and laying out again at the list's
     * current size, both EXACTLY, does the layout pass at once, so the holder for position exists
     * right after this call.
     */
    private static void relayout(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** Scrolls list to the row showing text and taps it. */
    private static void tapItem(RecyclerView list, String text) {
        // Tries each adapter position in order and taps the first bound row whose subtree shows
        // text. An empty adapter, or no match, ends in the AssertionError below.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            relayout(list, i);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && byText(row.itemView, text) != null) {
                clickText(row.itemView, text);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The user drags the list up past its end: the refresh layout loads more. */
    private static void pullUp(Activity a) {
        RecyclerView list = (RecyclerView) view(a, "recycler_view");
        // Lays out the last row first so the list sits at its end before the drag; the refresh
        // layout only loads more from there.
        relayout(list, list.getAdapter().getItemCount() - 1);
        dragUp(a);
    }

    /** Draws frames a while, so animations (a drawer sliding in, a smooth scroll) run to their end. */
    private static void frames(Activity a) {
        View root = a.getWindow().getDecorView();
        // The offscreen bitmap takes the decor view's size, so the window must already be laid
        // out: a zero width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms each advance the main looper by 640 ms. Each frame is drawn, which
        // moves along animations that step on draw.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
        settle();
    }

    /** The screen done finished with a result for host, which gets it. */
    private static void result(Activity host, Activity done) {
        // Fails fast if the picked screen did not finish itself, since only a finished screen has
        // a result to deliver.
        assertTrue(done.isFinishing());
        // Hands done's result code and data to host through Robolectric, which calls host's
        // onActivityResult for the request that started done.
        shadowOf(host).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    /** Shows fragment in the tab host, as its pager would. */
    private static <F extends Fragment> F host(FragmentActivity main, F fragment) {
        // commitNow creates the fragment's view synchronously, so at() can find its children
        // straight after; settle then runs whatever the fragment posted.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    private static View at(Fragment f, String id) {
        // Resolves the view id by its resource name at run time, so tests can name views as
        // strings.
        return f.getView().findViewById(f.getResources().getIdentifier(id, "id", f.getContext().getPackageName()));
    }

    private static void tapIn(Fragment f, String id) {
        at(f, id).performClick();
        settle();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> markers(Fragment f) throws Exception {
        // Markers are counted by reading BaiduMap's private "overlays" list through reflection;
        // this depends on that field keeping its name.
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        return (List<Object>) overlays.get(((MapView) at(f, "map_view")).getMap());
    }

    @Test
    public void nearbyProvidersOnFirstTabArePagedAndFilteredBySexAndType() throws Exception {
        // Fixes the reported location for this test through a system property. The finally block
        // clears it so later tests get the default location again.
        System.setProperty("baidu.location", "30.657,104.066,成都市,成都市锦江区红星路");
        try {
            WelcomeActivity welcome = open(WelcomeActivity.class);
            // The first three providers sit 0.0001 to 0.0003 degrees north and differ in sex and
            // type code, so the sex and type filters below each keep a known subset.
            provider("13910000101", 2, 11, 8, "{\"hour\":\"50\"}", 0.0001, "");
            provider("13910000102", 1, 11, 99, "{\"hour\":\"60\"}", 0.0002, "");
            provider("13910000103", 2, 12, 21, "{\"hour\":\"70\"}", 0.0003, "");
            // Eighteen fillers, "13910000200" to "13910000217", shown as P0200 to P0217. They are
            // sex 1, type 13, at 0.001 + i·0.0001 degrees, so from 0.0010 to 0.0027 north.
            for (int i = 0; i < 18; i++) {
                provider(String.format(Locale.ROOT, "139100002%02d", i), 1, 13, 6, "{\"hour\":\"80\"}", 0.001 + i * 0.0001, "");
            }
            // P0104 is half a degree north, beyond the other 21 providers. The test expects it
            // only after loading more, while P0100, published last at the viewer's own latitude,
            // is expected on neither page.
            provider("13910000104", 2, 12, 22, "{\"hour\":\"90\"}", 0.5, "");
            provider("13910000100", 2, 11, 100, "{\"hour\":\"30\"}", 0, "");
            Activity main = follow(welcome);
            List<String> shown = names(main);
            assertTrue(shown.toString(), shown.contains("P0101") && shown.contains("P0103"));
            assertFalse(shown.contains("P0104") || shown.contains("P0100"));
            pullUp(main);
            assertTrue(names(main).contains("P0104"));
            assertFalse(names(main).contains("P0100"));

            click(main, "ll_sex_search");
            // The sex options slide in, so frames runs the animation to its end before a row in
            // recycler_view_sex is tapped.
            frames(main);
            clickText(view(main, "recycler_view_sex"), "只点女");
            shown = names(main);
            assertTrue(shown.toString(), shown.contains("P0101") && shown.contains("P0104"));
            // Only sex-2 providers are expected to remain; P0200 stands for the sex-1 fillers.
            assertFalse(shown.contains("P0102") || shown.contains("P0200") || shown.contains("P0100"));

            click(main, "ll_type_search");
            // The type picker is a separate screen; its choice comes back only through result.
            Activity types = follow(main);
            clickText(view(types, "recycler_view_section"), "健身");
            result(main, types);
            assertEquals("健身", text(main, "tv_title"));
            shown = names(main);
            assertTrue(shown.toString(), shown.contains("P0103") && !shown.contains("P0101") && !shown.contains("P0104"));
        } finally {
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void providerProfileShowsPhotosJobSchoolCityIntroAndServices() throws Exception {
        PersonPageActivity page = profile("139100003", true);
        assertEquals("阿宁", text(page, "tv_name"));
        // Company and job are expected joined by two spaces.
        assertEquals("星河科技  设计师", text(page, "tv_company"));
        assertEquals("复旦大学", text(page, "tv_school"));
        assertEquals("本科", text(page, "tv_degree"));
        assertEquals("上海市", text(page, "tv_address"));
        assertEquals("168 cm", text(page, "tv_height"));
        assertEquals("周末有空，一起上分", text(page, "tv_introduce"));
        // Before a tap, the profile shows only the video thumbnail; the player stays hidden.
        assertTrue(view(page, "iv_video_pic").isShown());
        assertFalse(view(page, "video_player").isShown());
        assertEquals(2, ((RecyclerView) view(page, "rv_photo")).getAdapter().getItemCount());
        RecyclerView services = (RecyclerView) view(page, "rv_service");
        assertEquals(2, services.getAdapter().getItemCount());
        // Row 0 is the type 11 group, whose sub-item text should name both of its published
        // sub-types.
        String subs = ((TextView) services.getChildAt(0).findViewById(R.id.tv_sub_item)).getText().toString();
        assertTrue(subs, subs.contains("王者荣耀") && subs.contains("英雄联盟"));
        assertEquals("/小时", ((TextView) services.getChildAt(0).findViewById(R.id.tv_price_unit)).getText().toString());
        // The label is matched with its trailing space.
        assertNotNull(byText(services, "健身 "));
        // The booking bar is shown because the viewer is not the provider.
        assertTrue(view(page, "ll_bottom").isShown());
    }

    @Test
    public void photoViewerOpensOnTheTappedPhotoAndPages() throws Exception {
        PersonPageActivity page = profile("139100004", true);
        ((RecyclerView) view(page, "rv_photo")).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity viewer = follow(page);
        assertEquals("3/3", text(viewer, "page"));
        ViewPager pager = (ViewPager) view(viewer, "viewPager");
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(0);
        settle();
        assertEquals("1/3", text(viewer, "page"));
    }

    @Test
    public void videoPlayerPlaysTheProviderVideo() throws Exception {
        PersonPageActivity page = profile("139100005", true);
        click(page, "iv_video_pic");
        JZVideoPlayerStandard video = (JZVideoPlayerStandard) view(follow(page), "video_player");
        // Only the end is checked: the player URL must end with the profile's video key under
        // "/oss/".
        assertTrue(String.valueOf(video.getCurrentUrl()).endsWith("/oss/video/v1.mp4"));
    }

    @Test
    public void tapsOnAProfileThatFailedToLoadShowNoMedia() throws Exception {
        Activity main = follow(open(WelcomeActivity.class));
        // No user has this id, so the profile load fails; the taps below check that no audio plays
        // and the video tap only shows a toast.
        MyApplication.startPersonPageActivity(main, "阿宁", 999999);
        PersonPageActivity page = (PersonPageActivity) follow(main);
        assertEquals("用户不存在", toast());
        click(page, "rl_audio_player");
        assertFalse(view(page, "iv_audio_play_status").isSelected());
        click(page, "iv_video_pic");
        assertEquals("视频地址不存在！", toast());
    }

    @Test
    public void reportNeedsAReasonThenSendsIt() throws Exception {
        PersonPageActivity page = profile("139100006", true);
        click(page, "tv_report");
        Activity report = follow(page);
        assertEquals("阿宁", text(report, "tv_name"));
        // Submitting with no reason picked only shows a toast and keeps the report screen open.
        click(report, "btn_submit");
        assertEquals("至少选择一项！", toast());
        assertFalse(report.isFinishing());
        // Two reasons are picked by tapping their rows' text; the list allows more than one.
        clickText(view(report, "recycler_view"), "骚扰谩骂");
        clickText(view(report, "recycler_view"), "虚假资料");
        click(report, "btn_submit");
        assertEquals("举报提交成功", toast());
        assertTrue(report.isFinishing());
    }

    /** Taps the prepay ids the server gives the app (what it hands WeChat to pay). */
    private List<String> tapPrepays() throws Exception {
        // A CopyOnWriteArrayList takes adds from the interceptor's thread while the test reads the
        // list.
        List<String> ids = new CopyOnWriteArrayList<>();
        client = RetrofitFactory.class.getDeclaredField("client");
        client.setAccessible(true);
        // Saves the app's client so untap can put it back.
        appClient = (OkHttpClient) client.get(RetrofitFactory.getInstance());
        // Installs a copy of the app's client with one more interceptor. Every response still goes
        // back to the app unchanged.
        client.set(RetrofitFactory.getInstance(), appClient.newBuilder().addInterceptor(chain -> {
            Response r = chain.proceed(chain.request());
            // Only responses to paths ending in "/get-prepay" are read. peekBody copies up to
            // 65536 bytes without consuming the body the app reads. A response without "prepayid",
            // such as a refused order, adds nothing.
            if (chain.request().url().encodedPath().endsWith("/get-prepay")) {
                JsonElement id = new Gson().fromJson(r.peekBody(1 << 16).string(), JsonObject.class).get("prepayid");
                if (id != null) ids.add(id.getAsString());
            }
            return r;
        }).build());
        // The returned list fills in live as the app asks for prepay ids.
        return ids;
    }

    @After
    public void untap() throws Exception {
        // Runs after every test. JUnit makes a new instance per test, so client is set only when
        // this test called tapPrepays. The factory singleton must not keep the interceptor for
        // later tests.
        if (client != null) client.set(RetrofitFactory.getInstance(), appClient);
    }

    /** WeChat's server tells the stand-in it was paid (the pay stand-in answers only the app). */
    private static void payNotice(String prepayId) throws Exception {
        // setDoOutput turns the request into a POST with the form body "prepayid=<id>", sent to
        // the server URL held in the SERVER_PROPERTY system property.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(ClientProvider.SERVER_PROPERTY) + "/pay/notify").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("prepayid=" + prepayId).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request; anything but 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }

    private int bookings() {
        // Counts the entries on the first page of the signed-in user's order list; the numeric
        // arguments are the server's codes, passed as given.
        return call(user.OrderList(0, 1, 1, ServiceManager.getToken(), ServiceManager.getLocalDataManager().getLoginId(), 2)).getList().size();
    }

    private Activity orderScreen(PersonPageActivity page) throws Exception {
        // The order button opens a popup of the provider's services; tapping the entry with that
        // sub-item text starts the order screen, which follow returns.
        click(page, "tv_order");
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), "王者荣耀");
        return follow(page);
    }

    @Test
    public void bookingStaysUnpaidUntilWeChatPaysThenGoesToMyBookings() throws Exception {
        PersonPageActivity page = profile("139100007", true);
        List<String> prepays = tapPrepays();
        Activity order = orderScreen(page);
        // The price comes from the first service's hourly amount.
        assertEquals("￥50/小时", text(order, "tv_price"));
        // Minus at the starting count leaves it at one hour.
        click(order, "iv_minus");
        assertEquals("1小时", text(order, "tv_need_count"));
        // Two taps on plus give 3 hours × 50 = 150. The one 20 coupon then leaves 150 − 20 = 130
        // to pay.
        click(order, "iv_plus");
        click(order, "iv_plus");
        assertEquals("共：¥150", text(order, "tv_total_money"));
        assertEquals("可用1个20元消费红包抵扣", text(order, "tv_deduction_describe"));
        assertEquals("待支付  ¥130", text(order, "tv_pre_pay_money"));

        // WeChat is not yet marked paid, so this submit fetches one prepay id but the screen stays
        // open and the server records no booking.
        click(order, "tv_submit");
        assertEquals(1, prepays.size());
        assertFalse(order.isFinishing());
        assertEquals(0, bookings());

        // The paid flag is turned off again in finally so it cannot affect later tests.
        WXAPI.setPaidForTest(true);
        try {
            click(order, "tv_submit");
        } finally {
            WXAPI.setPaidForTest(false);
        }
        // Index 1 is the prepay id from the second submit; its pay notice is what lets the booking
        // be recorded.
        payNotice(prepays.get(1));
        assertTrue(order.isFinishing());
        // After payment the order screen finishes and opens the user's bookings list.
        Activity mine = follow(order);
        assertEquals(LookForOtherActivity.class, mine.getClass());
        assertEquals(1, bookings());
        assertNotNull(byText(mine.getWindow().getDecorView(), "阿宁"));
    }

    @Test
    public void findSomeoneDemandOnTheMapThenUnderMyBookings() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // Two providers of type 33, 0.001 and 0.002 degrees north, each with an uploaded avatar,
        // give the map markers to draw.
        provider("13910000801", 1, 33, 39, "{\"hour\":\"80\"}", 0.001, avatar("801"));
        provider("13910000802", 1, 33, 40, "{\"hour\":\"90\"}", 0.002, avatar("802"));
        signUp("13910000800", "");
        FragmentActivity main = (FragmentActivity) follow(welcome);
        FindPeopleFragment find = host(main, new FindPeopleFragment());
        tapIn(find, "tv_more_type");
        Activity types = follow(main);
        // The type list is long, so tapItem lays out each row until it finds the option.
        tapItem((RecyclerView) view(types, "recycler_view_section"), "魔术");
        result(main, types);
        // Choosing this type is expected to select tab 3 and change the submit label.
        assertEquals(3, ((XTabLayout) at(find, "tab_layout")).getSelectedTabPosition());
        assertEquals("呼叫表演", ((TextView) at(find, "tv_submit")).getText().toString());
        // At least two markers are expected, one for each provider created above.
        assertTrue(markers(find).size() >= 2);
        // Submit stays hidden until both custom fields have a value.
        assertFalse(at(find, "tv_submit").isShown());

        // Each custom field opens its own option screen, whose pick comes back through result.
        tapIn(find, "tv_custom_content_1");
        Activity options = follow(main);
        clickText(view(options, "recycler_view"), "魔术");
        result(main, options);
        assertFalse(at(find, "tv_submit").isShown());
        tapIn(find, "tv_custom_content_2");
        options = follow(main);
        clickText(view(options, "recycler_view"), "婚礼");
        result(main, options);
        assertEquals("婚礼", ((TextView) at(find, "tv_custom_content_2")).getText().toString());
        assertTrue(at(find, "tv_submit").isShown());
        tapIn(find, "rb_woman");
        tapIn(find, "tv_submit");

        // Submitting opens the user's bookings; tab 1 lists the demand with its type, sub-type,
        // requested sex and a waiting status.
        Activity mine = follow(main);
        ((XTabLayout) view(mine, "tab_layout")).getTabAt(1).select();
        settle();
        View rows = view(mine, "recycler_view");
        assertNotNull(byText(rows, "表演 | 魔术"));
        assertNotNull(byText(rows, "女"));
        assertNotNull(byText(rows, "待点Ta"));
    }

    @Test
    public void findSomeoneSendsTheSecondTypeTapped() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        signUp("13910000810", "");
        FragmentActivity main = (FragmentActivity) follow(welcome);
        FindPeopleFragment find = host(main, new FindPeopleFragment());
        ((XTabLayout) at(find, "tab_layout")).getTabAt(2).select();
        tapIn(find, "fl_type_2");
        tapIn(find, "tv_submit");
        Activity mine = follow(main);
        ((XTabLayout) view(mine, "tab_layout")).getTabAt(1).select();
        settle();
        assertNotNull(byText(view(mine, "recycler_view"), "游戏玩家 | 端游"));
    }

    @Test
    public void homeGridOpensOneCategoryAsCardsWithASexPicker() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // Two type 14 providers at the same offset, one priced per hour and sex 1, the other
        // priced per day and sex 2, so the sex picker below should keep only one.
        provider("13910000901", 1, 14, 24, "{\"hour\":\"120\"}", 0.2, "");
        provider("13910000902", 2, 14, 25, "{\"day\":\"900\"}", 0.2, "");
        signUp("13910000900", "");
        FragmentActivity main = (FragmentActivity) follow(welcome);
        HomeFragment home = host(main, new HomeFragment());
        // The sub-type line is expected to end with a space after its last entry.
        assertEquals("到家 维修 当地人 ", ((TextView) at(home, "tv_sub_type")).getText().toString());
        tapItem((RecyclerView) at(home, "recycler_view"), "艺人");

        Activity cards = follow(main);
        List<String> shown = names(cards);
        assertTrue(shown.toString(), shown.contains("P0901") && shown.contains("P0902"));
        assertNotNull(byText(view(cards, "recycler_view"), "￥120/小时"));
        click(cards, "iv_sex_search");
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheel is located as the second child of the finish button's grandparent, so this
        // depends on the dialog's layout.
        NumberPicker wheel = (NumberPicker) ((ViewGroup) picker.findViewById(R.id.tv_finish).getParent().getParent()).getChildAt(1);
        // Value 2 is expected to leave only the sex-2 provider, P0902.
        wheel.setValue(2);
        picker.findViewById(R.id.tv_finish).performClick();
        settle();
        shown = names(cards);
        assertTrue(shown.toString(), shown.contains("P0902") && !shown.contains("P0901"));
    }

    @Test
    public void mapCentresOnMeAndMarksWhereverItStops() throws Exception {
        FragmentActivity main = (FragmentActivity) follow(open(WelcomeActivity.class));
        FindPeopleSubclassFragment map = host(main, new FindPeopleSubclassFragment());
        BaiduMap baiduMap = ((MapView) at(map, "map_view")).getMap();
        double lat = Double.parseDouble(ServiceManager.getLat());
        // The map should open at zoom 17, centred on the current latitude to within 1e-6 degrees,
        // with one marker.
        assertEquals(17f, baiduMap.getMapStatus().zoom, 0);
        assertEquals(lat, baiduMap.getMapStatus().target.latitude, 1e-6);
        assertEquals(1, markers(map).size());
    }

    @Test
    public void aTappedNearbyRowOpensThatProfile() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        provider("13910001401", 2, 11, 8, "{\"hour\":\"50\"}", 0.0001, "");
        signUp("13910001400", "");
        Activity main = follow(welcome);
        tapItem((RecyclerView) view(main, "recycler_view"), "P1401");
        assertEquals("P1401", text(follow(main), "tv_name"));
    }

    @Test
    public void merchantsFromTheMineTabAsPagedCards() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // One provider publishes 21 services, one for each type and sub-type pair below, all 1
        // degree north and at the same price, so the merchants list has more than a page to show.
        providerLogin = signUp("13910001001", "");
        String lat = String.valueOf(Double.parseDouble(ServiceManager.getLat()) + 1);
        for (int[] t : new int[][] {{11, 8}, {11, 99}, {11, 100}, {12, 21}, {12, 22}, {12, 23}, {13, 6}, {13, 7}, {14, 24}, {14, 25},
                {20, 62}, {20, 26}, {21, 27}, {21, 28}, {23, 29}, {23, 30}, {24, 31}, {24, 32}, {26, 33}, {26, 34}, {29, 35}}) {
            publish(t[0], t[1], "{\"hour\":\"66\"}", lat);
        }
        ServiceManager.logout();
        Activity main = follow(welcome);
        ((XTabLayout) view(main, "tab_layout")).getTabAt(3).select();
        settle();
        click(main, "ll_merchant");
        Activity merchants = follow(main);
        RecyclerView cards = (RecyclerView) view(merchants, "recycler_view");
        // The first page shows 20 cards.
        assertEquals(20, cards.getAdapter().getItemCount());
        // Smooth scrolling only moves while frames are drawn. Reaching card 19 is expected to load
        // a further page, so the count grows past 20.
        cards.smoothScrollToPosition(19);
        frames(merchants);
        assertTrue(cards.getAdapter().getItemCount() > 20);
    }

    // ---- rules and error paths these jobs rest on

    @Test
    public void ownProfileHasNoBookingBarAndAProviderWithoutServicesCannotBeBooked() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // This account signs up and never publishes a service.
        signUp("13910001101", "");
        int idle = ServiceManager.getAccountManager().getUserInfo().id;
        // The provider signs up second and stays the signed-in user, so the first profile opened
        // is the user's own.
        int me = provider("13910001102", 2, 11, 8, "{\"hour\":\"50\"}", 0.2, "");
        Activity main = follow(welcome);
        MyApplication.startPersonPageActivity(main, "P1102", me);
        // The owner's own profile is expected to have no booking bar.
        assertFalse(view(follow(main), "ll_bottom").isShown());
        MyApplication.startPersonPageActivity(main, "U10001101", idle);
        PersonPageActivity page = (PersonPageActivity) follow(main);
        // A profile with no services hides the service section, and ordering only shows a toast.
        assertFalse(view(page, "ll_service").isShown());
        click(page, "tv_order");
        assertEquals("Ta还没有发布服务呢！", toast());
    }

    @Test
    public void signedOutVisitorIsSentToLogInToBookOrReport() throws Exception {
        // Signed out, both booking and reporting are expected to start LoginActivity instead.
        PersonPageActivity page = profile("139100012", false);
        click(page, "tv_order");
        assertEquals(LoginActivity.class, follow(page).getClass());
        click(page, "tv_report");
        assertEquals(LoginActivity.class, follow(page).getClass());
    }

    @Test
    public void aPriceChangedWhileBookingIsRefusedAndNothingIsPrepaid() throws Exception {
        PersonPageActivity page = profile("139100013", true);
        List<String> prepays = tapPrepays();
        Activity order = orderScreen(page);
        // Reads the service the order screen was started with, so its id can be used to edit that
        // same service's price on the server.
        GetUserInfoResp.ServiceListBean service = ((OrderEditActivity2.OrderArgs) order.getIntent().getSerializableExtra("bundleKey")).mServiceListBean;
        // The price moves from 50 to 55 while the order screen still shows 50.
        call(user.EditService(null, 11, 8, null, "{\"hour\":\"55\"}", 1, "", "", "", "", 0, 0, 0, null, 0, null, service.getId(),
                providerLogin, ServiceManager.getToken(), 2));
        click(order, "tv_submit");
        assertEquals("价格已变化，请重新下单", toast());
        // The refused order never reached the prepay step, so the interceptor saw no prepay id.
        assertTrue(prepays.isEmpty());
        assertFalse(order.isFinishing());
    }
}
