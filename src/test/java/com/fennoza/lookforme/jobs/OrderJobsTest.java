/*
 * Drives the app's order screens under Robolectric against a test server, checking both what the
 * screens show and what the server records. Helpers first build server state through the same
 * UserApi and SiteApi calls the screens make: a provider publishes a service, a booker books it,
 * and a payment notice is posted for the booking. as() then switches the signed-in user, and
 * screens are opened through the main screen's tab at index 3 or directly with a bundle. order()
 * reads each order back, so a test pairs a UI step with the server status it must produce. The
 * order of steps matters because book(), order() and the lists all use whichever login id
 * ServiceManager holds at that moment.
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
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bravevia.base.bus.ClientProvider;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.bravevia.base.widget.xtablayout.XTabLayout;
import com.fennoza.lookforme.AppTest;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.FindMode;
import com.fennoza.lookforme.enums.FindTarget;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.GetBaseInfoResp;
import com.fennoza.lookforme.server.response.OrderInfoResp;
import com.fennoza.lookforme.server.response.OrderListResp;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.ui.activity.MainActivity;
import com.fennoza.lookforme.ui.activity.mine.ComplaintActivity2;
import com.fennoza.lookforme.ui.activity.mine.LookForOtherActivity;
import com.fennoza.lookforme.ui.activity.order.OrderDetailActivity;
import com.fennoza.lookforme.ui.activity.order.OrderOtherActivity;
import com.tencent.mm.opensdk.openapi.WXAPI;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Order jobs: bookings, order detail and actions, complaints, reviews. */
public class OrderJobsTest extends AppTest {

    /**
     * Creates the UserApi client from the shared RetrofitFactory instance each time it is needed,
     * rather than holding it in a field.
     */
    private UserApi user() {
        return RetrofitFactory.getInstance().create(UserApi.class);
    }

    /** Signs the app in as loginId (the session LoginActivity keeps). */
    private void as(String loginId) {
        // Reads the account's user info with its own login id, then stores both in the managers,
        // so screens opened afterwards load lists for this login id; the token stays as
        // ServiceManager already holds it.
        GetBaseInfoResp info = call(user().GetBaseInfo(loginId, ServiceManager.getToken(), 2));
        ServiceManager.getAccountManager().setUserInfo(info.getUser_info());
        ServiceManager.getLocalDataManager().saveLoginId(loginId);
    }

    /** A provider publishing one service (hour 50, day 300) as EditServiceActivity does; returns the login id. */
    private String provider(String mobile) throws Exception {
        String loginId = signUp(mobile, "");
        // The price JSON gives 50 per hour and 300 per day; book() later orders by the hour at
        // "50".
        call(user().AddService(null, 12, "21", null, "{\"hour\":\"50\",\"day\":\"300\"}", 1, "陪练", "30.5", "114.3",
                "", 0, 0, 0, null, 0, null, loginId, ServiceManager.getToken(), 2));
        return loginId;
    }

    /** The provider's service id, as PersonPageActivity reads it. */
    private int serviceOf(String providerLoginId) {
        // Two lookups: the provider's numeric user id from GetBaseInfo, then their public profile
        // through SiteApi as seen by the current login id, taking the first service listed; with
        // several services this is whichever the server lists first.
        int uid = call(user().GetBaseInfo(providerLoginId, ServiceManager.getToken(), 2)).getUser_info().id;
        return call(RetrofitFactory.getInstance().create(SiteApi.class).GetUserInfo(String.valueOf(uid),
                ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2)).getServiceList().get(0).getId();
    }

    /** The signed-in user books count hours as OrderEditActivity2 does; returns the order id and its prepay id. */
    private Object[] book(int serviceId, int count) {
        String loginId = ServiceManager.getLocalDataManager().getLoginId();
        // The order is placed for the signed-in login id with unit "hour" at price "50", so a
        // count of 2 is a two-hour order. GetPrepay returns the prepay id that pay() later posts
        // to confirm payment.
        int orderId = call(user().AddOrder(serviceId, count, "50", "hour", "13912999999", ServiceManager.getToken(), loginId, 2)).getOrder_id();
        String prepayId = call(user().GetPrepay(0, orderId, loginId, ServiceManager.getToken(), 2)).getPrepayid();
        return new Object[] {orderId, prepayId};
    }

    /** The payment service's notice that the test paid (the app's pay stand-in itself answers unpaid). */
    private static void pay(Object prepayId) throws Exception {
        // Posts the prepay id as a form body to /pay/notify on the server named by the
        // SERVER_PROPERTY system property, and the test fails unless the server answers HTTP 200;
        // setDoOutput makes the connection send a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(ClientProvider.SERVER_PROPERTY) + "/pay/notify").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("prepayid=" + prepayId).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /**
     * Opens the main screen, selects the tab at index 3, taps the row with the given view id, and
     * returns the activity that tap started. The tests pass rl_look_for_people for the signed-in
     * user's own bookings and rl_look_for_me for orders made with the signed-in provider.
     */
    private Activity mine(String row) throws Exception {
        MainActivity main = open(MainActivity.class);
        tab(main, 3);
        click(main, row);
        return follow(main);
    }

    /** Taps the button showing text in the dialog on top. */
    private static void answer(String text) {
        // Searches only the dialog Robolectric recorded last, so an older dialog still showing is
        // not searched; the assertion fails when no button there carries the text, and settle()
        // runs whatever the click posted.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(tap(root, text));
        settle();
    }

    /**
     * Depth-first search from v: the first Button whose text equals the argument is clicked, and
     * its performClick result ends the search. Other groups recurse into their children in index
     * order, and false comes back when nothing in the subtree matches.
     */
    private static boolean tap(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static int rows(Activity a) {
        // Counts the adapter's items, meaning every row the current tab loaded, not only the rows
        // that are laid out.
        return ((RecyclerView) view(a, "recycler_view")).getAdapter().getItemCount();
    }

    private static void tab(Activity a, int n) {
        ((XTabLayout) view(a, "tab_layout")).getTabAt(n).select();
        // Selecting the tab starts its list loading; settle() lets that finish before rows are
        // counted.
        settle();
    }

    private OrderInfoResp order(int id) {
        // Fetched as the currently signed-in login id, so whichever user as() or signUp selected
        // last is the one asking.
        return call(user().OrderInfo(id, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2));
    }

    /** The text of the shown view with that id (reloads hide the old order header and add a new one). */
    private static String shown(Activity a, String id) {
        // Resolves the id name to a resource id at run time; a match that is not a TextView yields
        // an empty string, and no shown match fails the assertion with the id in the message.
        int res = a.getResources().getIdentifier(id, "id", a.getPackageName());
        View v = shown(a.getWindow().getDecorView(), res);
        assertNotNull("no shown " + id, v);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    private static View shown(View v, int id) {
        // A hidden view ends the search of its whole subtree, since isShown is also false for
        // every descendant of a hidden view.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tapShown(Activity a, String id) {
        // Clicks the first shown view with that id, found the same way as in shown(), then
        // settles; the view must exist.
        shown(a.getWindow().getDecorView(), a.getResources().getIdentifier(id, "id", a.getPackageName())).performClick();
        settle();
    }

    /** A provider, a booker and one order of 2 hours the booker paid; returns their login ids and the order id. */
    private Object[] paidOrder(String providerMobile, String bookerMobile) throws Exception {
        // Order matters: the provider signs up and publishes, and the booker's signUp must come
        // right before book(), which orders as the signed-in user. The result holds the provider
        // login id, the booker login id and the order id, and callers cast each element.
        String p = provider(providerMobile);
        int service = serviceOf(p);
        String b = signUp(bookerMobile, "");
        Object[] order = book(service, 2);
        pay(order[1]);
        return new Object[] {p, b, order[0]};
    }

    /** The provider's first order of the "in progress" tab, opened from the row as LookForOtherActivity does. */
    private Activity detailOfMe() throws Exception {
        // Opens the provider's list, taps its first laid-out row, and returns the detail screen it
        // started; the provider must be the signed-in user.
        Activity ofMe = mine("rl_look_for_me");
        ((RecyclerView) view(ofMe, "recycler_view")).getChildAt(0).performClick();
        return follow(ofMe);
    }

    @Test
    public void myBookingsAndBookingsOfMeInTabs() throws Exception {
        // Two orders of 1 and 2 hours on the same service, both paid; only the second one's id is
        // kept so the provider can act on it below.
        String p = provider("13912000101");
        int service = serviceOf(p);
        String b = signUp("13912000102", "");
        pay(book(service, 1)[1]);
        Object[] second = book(service, 2);
        pay(second[1]);
        Activity mine = mine("rl_look_for_people");
        // The booker's list has three tabs. The default tab's first row shows the waiting label
        // and the ¥50 hourly price, tab 1 lists both paid orders, and tab 2 shows its empty view.
        assertEquals(3, ((XTabLayout) view(mine, "tab_layout")).getTabCount());
        assertEquals("等待Ta接单", text(mine, "tv_order_status"));
        assertEquals("¥50/小时", text(mine, "tv_price"));
        tab(mine, 1);
        assertEquals(2, rows(mine));
        tab(mine, 2);
        assertEquals(View.VISIBLE, view(mine, "view_empty").getVisibility());

        // As the provider the list has two tabs holding both orders with an action label; SetOrder
        // then moves the second order to status 11, after which the booker's first row shows a
        // different status label.
        as(p);
        Activity ofMe = mine("rl_look_for_me");
        assertEquals(2, ((XTabLayout) view(ofMe, "tab_layout")).getTabCount());
        assertEquals(2, rows(ofMe));
        assertEquals("去接单", text(ofMe, "tv_pay_status"));
        call(user().SetOrder((Integer) second[0], 11, p, ServiceManager.getToken(), 2));

        as(b);
        mine = mine("rl_look_for_people");
        assertEquals("Ta已接单", text(mine, "tv_order_status"));
        click(mine, "iv_call");
        Intent dial = shadowOf(mine).getNextStartedActivity();
        // The dial intent's data is tel: followed by the provider's sign-up mobile.
        assertEquals("tel:13912000101", dial.getDataString());
    }

    @Test
    public void orderDetailTakesTheNextActionFromTheStatusTable() throws Exception {
        // Two confirmations through the provider's detail screen each change the shown status
        // label, and the server ends with the order at status 5.
        Object[] o = paidOrder("13912000201", "13912000202");
        as((String) o[0]);
        Activity detail = detailOfMe();
        assertEquals("未接单", shown(detail, "tv_order_status"));
        assertEquals("确认接单", shown(detail, "tv_submit"));
        tapShown(detail, "tv_submit");
        answer("是");
        assertEquals("未完成", shown(detail, "tv_order_status"));
        tapShown(detail, "tv_submit");
        answer("是");
        assertTrue(shown(detail, "tv_order_status").startsWith("已确认完成"));
        assertEquals(5, order((Integer) o[2]).getInfo().getStatus());
    }

    @Test
    public void complainAboutAnAcceptedOrder() throws Exception {
        // The provider first sets status 11 through the API, then the booker complains from the
        // bookings list. The complaint screen names the provider as U plus the last eight digits
        // of 13912000301, the chosen reason's text becomes the complaint content, and the order
        // moves to status 3.
        Object[] o = paidOrder("13912000301", "13912000302");
        as((String) o[0]);
        call(user().SetOrder((Integer) o[2], 11, (String) o[0], ServiceManager.getToken(), 2));
        as((String) o[1]);
        Activity mine = mine("rl_look_for_people");
        click(mine, "tv_submit");
        Activity complaint = follow(mine);
        assertEquals("U12000301", text(complaint, "tv_name"));
        click(complaint, "rb_02");
        String reason = text(complaint, "rb_02");
        click(complaint, "btn_submit");
        assertEquals("投诉提交成功", toast());
        assertTrue(complaint.isFinishing());
        OrderInfoResp info = order((Integer) o[2]);
        assertEquals(3, info.getInfo().getStatus());
        assertEquals(reason, info.getComplaint().getContent());
    }

    @Test
    public void appealWithPhotos() throws Exception {
        // After status 11 and the booker's complaint, the provider's detail offers an appeal. The
        // appeal screen shows the complaint text, rejects an empty submission, and takes photos
        // through picker results.
        Object[] o = paidOrder("13912000401", "13912000402");
        as((String) o[0]);
        call(user().SetOrder((Integer) o[2], 11, (String) o[0], ServiceManager.getToken(), 2));
        as((String) o[1]);
        call(user().Complaint(0, (Integer) o[2], "Ta没有来", "", (String) o[1], ServiceManager.getToken(), 2));
        as((String) o[0]);
        Activity detail = detailOfMe();
        assertEquals("我要申诉", shown(detail, "tv_submit"));
        tapShown(detail, "tv_submit");
        Activity appeal = follow(detail);
        assertEquals("Ta没有来", text(appeal, "tv_alert"));
        click(appeal, "btn_submit");
        assertEquals("请输入申诉内容", toast());
        RecyclerView photos = (RecyclerView) view(appeal, "recycler_view");
        // Each pass taps the photo cell at i and answers the picker it started with a temp file
        // whose first bytes are the PNG signature.
        for (int i = 0; i < 2; i++) {
            photos.getChildAt(i).performClick();
            settle();
            File png = File.createTempFile("appeal", ".png");
            Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
            Intent pick = shadowOf(appeal).getNextStartedActivityForResult().intent;
            shadowOf(appeal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            settle();
        }
        // Two picked photos leave 3 items in the adapter, one more than the photos.
        assertEquals(3, photos.getAdapter().getItemCount());
        type(appeal, "et_content", "我按时到了，有聊天记录");
        click(appeal, "btn_submit");
        assertEquals("申诉提交成功", toast());
        // A submitted appeal leaves the order at status 4.
        assertEquals(4, order((Integer) o[2]).getInfo().getStatus());
    }

    @Test
    public void anAppealPhotoOpensOnePickerAndItsUploadEndsTheLoading() throws Exception {
        Object[] o = paidOrder("13912001101", "13912001102");
        // Same setup as the appeal test, but SetOrder and Complaint are sent without switching
        // users, passing the provider and booker login ids explicitly.
        call(user().SetOrder((Integer) o[2], 11, (String) o[0], ServiceManager.getToken(), 2));
        call(user().Complaint(0, (Integer) o[2], "Ta没有来", "", (String) o[1], ServiceManager.getToken(), 2));
        as((String) o[0]);
        Activity detail = detailOfMe();
        tapShown(detail, "tv_submit");
        Activity appeal = follow(detail);
        ((RecyclerView) view(appeal, "recycler_view")).getChildAt(0).performClick();
        settle();
        File png = File.createTempFile("appeal", ".png");
        // Here the picker is read with getNextStartedActivity, not the for-result variant. After
        // the result, no second activity may have started and the latest dialog must be closed.
        Intent pick = shadowOf(appeal).getNextStartedActivity();
        shadowOf(appeal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        settle();
        assertNull(shadowOf(appeal).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changeARecommendedOrderAndPay() throws Exception {
        // Two providers publish the same kind of service so that the nearby search below returns
        // at least two results, and the second one is picked. Add_demand creates the booker's
        // demand, whose id is then read back through order(0).
        provider("13912000501");
        provider("13912000502");
        String b = signUp("13912000503", "");
        call(user().Add_demand(12, 21, 0, "", "周末陪我打羽毛球", b, ServiceManager.getToken(), 2));
        LookForOtherActivity mine = (LookForOtherActivity) mine("rl_look_for_people");
        int demand = order(0).getInfo().getId();
        List<ServiceResp.ListBean> found = call(RetrofitFactory.getInstance().create(SiteApi.class).Service(ServiceManager.getLat(),
                ServiceManager.getLng(), 12, 1, 21, 0, 0, 0, 0, 0, b, ServiceManager.getToken(), 2)).getList();
        assertTrue(found.size() >= 2);
        ServiceResp.ListBean pick = found.get(1);
        // Opens the chosen service in recommend mode for that demand; the form starts at one hour,
        // ¥50.
        MyApplication.openService(mine, pick, demand, FindMode.Recommend.value());
        Activity edit = follow(mine);
        assertEquals("待支付  ¥50", text(edit, "tv_pre_pay_money"));
        // Two taps raise the count to 3 hours: 3 × 50 = 150, less the 20 deduction the label
        // offers, gives the ¥130 shown.
        click(edit, "iv_plus");
        click(edit, "iv_plus");
        assertEquals("可用1个20元消费红包抵扣", text(edit, "tv_deduction_describe"));
        assertEquals("待支付  ¥130", text(edit, "tv_pre_pay_money"));
        // Submitting without payment keeps the form open but already rewrites the demand on the
        // server: status -1, amount 130.00, and the picked provider as recipient.
        click(edit, "tv_submit");
        assertFalse(edit.isFinishing());
        OrderInfoResp changed = order(demand);
        assertEquals(-1, changed.getInfo().getStatus());
        assertEquals("130.00", changed.getInfo().getAmount());
        assertEquals(pick.getUser_id(), changed.getInfo().getTo_id());
        try {
            // The paid flag is reset in finally so a failing click cannot leave later tests
            // paying. Success shows a toast and starts LookForOtherActivity, and only the payment
            // notice below takes the order to status 2.
            WXAPI.setPaidForTest(true);
            click(edit, "tv_submit");
        } finally {
            WXAPI.setPaidForTest(false);
        }
        assertEquals("支付成功", toast());
        assertEquals(LookForOtherActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        pay(call(user().GetPrepay(0, demand, b, ServiceManager.getToken(), 2)).getPrepayid());
        assertEquals(2, order(demand).getInfo().getStatus());
    }

    /** The older detail screen, opened with the row its host list holds (nothing in the app opens it). */
    private Activity olderDetail(String row, int type) throws Exception {
        Activity list = mine(row);
        // The tab index is 1 - type, so a type of 0 selects tab 1 and a type of 1 selects tab 0.
        // The first data item of that tab's adapter, not a view, goes into the bundle under
        // "bundleKey".
        tab(list, 1 - type);
        OrderDetailActivity.OrderDetailBundle bundle = new OrderDetailActivity.OrderDetailBundle();
        bundle.mListBean = (OrderListResp.ListBean) ((RecyclerArrayAdapter) ((RecyclerView) view(list, "recycler_view")).getAdapter()).getAllData().get(0);
        bundle.type = type;
        return open(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("bundleKey", bundle));
    }

    /** The older screen's flow on bookings made without payment (as OrderOtherSecondActivity books). */
    @Test
    public void olderOrderDetailActions() throws Exception {
        String p = provider("13912000601");
        int service = serviceOf(p);
        String b = signUp("13912000602", "");
        // Orders here are made with AddOrder alone and an empty mobile, with no prepay or payment
        // notice.
        call(user().AddOrder(service, 1, "50", "hour", "", ServiceManager.getToken(), b, 2));
        Activity detail = olderDetail("rl_look_for_people", FindTarget.Find_Other.value());
        assertEquals("等待Ta接受预约", text(detail, "tv_order_tips_1"));
        click(detail, "tv_status_button");
        answer("是");
        assertEquals("已取消", text(detail, "tv_order_tips_1"));
        // The booker has just cancelled the first order through the dialog. The new order's id
        // minus one is read as the cancelled order, which relies on the server numbering orders
        // consecutively, and that order is at status 9.
        int id = call(user().AddOrder(service, 2, "50", "hour", "", ServiceManager.getToken(), b, 2)).getOrder_id();
        assertEquals(9, order(id - 1).getInfo().getStatus());

        // The provider accepts the new order, which shows a waiting-for-payment tip and reaches
        // status 1.
        as(p);
        detail = olderDetail("rl_look_for_me", FindTarget.Find_Me.value());
        assertEquals("接受预约", text(detail, "tv_status_button"));
        click(detail, "tv_status_button");
        answer("是");
        assertEquals("等待Ta支付", text(detail, "tv_order_tips_1"));
        assertEquals(1, order(id).getInfo().getStatus());

        // Back as the booker, the pay button first reports a cancelled payment and the status
        // stays 1. With the paid flag set, the tip changes, but only the /pay/notify post moves
        // the server to status 2.
        as(b);
        detail = olderDetail("rl_look_for_people", FindTarget.Find_Other.value());
        assertEquals("支付", text(detail, "tv_status_button"));
        click(detail, "tv_status_button");
        assertEquals("支付取消", toast());
        assertEquals(1, order(id).getInfo().getStatus());
        try {
            WXAPI.setPaidForTest(true);
            click(detail, "tv_status_button");
        } finally {
            WXAPI.setPaidForTest(false);
        }
        assertEquals("等待Ta接单", text(detail, "tv_order_tips_2"));
        pay(call(user().GetPrepay(0, id, b, ServiceManager.getToken(), 2)).getPrepayid());
        assertEquals(2, order(id).getInfo().getStatus());
        // The call button asks for confirmation in a dialog before dialling the provider's mobile,
        // and the report screen refuses submission at this status with a toast.
        click(detail, "tv_call_phone");
        answer("呼叫");
        assertEquals("tel:13912000601", shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail, "tv_report");
        click(follow(detail), "btn_submit");
        assertEquals("当前订单不能投诉或申诉", toast());

        // After status 11 and a complaint, the provider's older detail offers an appeal that
        // starts ComplaintActivity2.
        call(user().SetOrder(id, 11, p, ServiceManager.getToken(), 2));
        call(user().Complaint(0, id, "Ta没有来", "", b, ServiceManager.getToken(), 2));
        as(p);
        detail = olderDetail("rl_look_for_me", FindTarget.Find_Me.value());
        assertEquals("我要申诉", text(detail, "tv_status_button"));
        click(detail, "tv_status_button");
        assertEquals(ComplaintActivity2.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reviewAnOrder() throws Exception {
        // Relies on the booker being signed in after paidOrder. The review screen names the
        // provider, rejects empty text, and finishes after a successful submit.
        paidOrder("13912000701", "13912000702");
        Activity detail = olderDetail("rl_look_for_people", FindTarget.Find_Other.value());
        click(detail, "tv_evaluation");
        Activity review = follow(detail);
        assertEquals("U12000701", text(review, "tv_name"));
        click(review, "btn_submit");
        assertEquals("请输入评价内容", toast());
        type(review, "et_content", "准时，很耐心");
        click(review, "btn_submit");
        assertEquals("提交成功", toast());
        assertTrue(review.isFinishing());
    }

    @Test
    public void bookFromAProvidersServiceListWithoutPayment() throws Exception {
        String p = provider("13912000801");
        // The provider adds a second service of type 13 with a single price "one" of 120. The uid
        // read next is the provider's, taken before the booker signs up, and only the first
        // service gets a paid booking through book().
        call(user().AddService(null, 13, "6", null, "{\"one\":\"120\"}", 1, "本地美食", "30.5", "114.3",
                "", 0, 0, 0, null, 0, null, p, ServiceManager.getToken(), 2));
        int uid = ServiceManager.getAccountManager().getUserInfo().id;
        String b = signUp("13912000802", "");
        int first = (Integer) book(serviceOf(p), 1)[0];
        OrderOtherActivity.OrderOtherArgs args = new OrderOtherActivity.OrderOtherArgs();
        args.mGetUserInfoResp = call(RetrofitFactory.getInstance().create(SiteApi.class).GetUserInfo(String.valueOf(uid), b, ServiceManager.getToken(), 2));
        Activity services = open(OrderOtherActivity.class, new Intent(app, OrderOtherActivity.class).putExtra("bundleKey", args));
        assertEquals("U12000801", text(services, "tv_nikename"));
        RecyclerView rows = (RecyclerView) view(services, "recycler_view");
        // One row per service; the second row's tv_find_other opens the booking form, whose count
        // starts at 1 and does not go below 1.
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(1).findViewById(R.id.tv_find_other).performClick();
        Activity form = follow(services);
        assertEquals("1次", text(form, "tv_need_count"));
        click(form, "iv_minus");
        assertEquals("1次", text(form, "tv_need_count"));
        // One plus tap gives count 2, and 2 × 120 = 240, so the stored 220.00 is 20 below the
        // plain product. The new order is read as first + 1, relying on consecutive order ids; its
        // status is -1 and its recipient is the provider.
        click(form, "iv_plus");
        click(form, "tv_submit");
        assertEquals("预订成功提交", toast());
        Activity mine = follow(form);
        assertEquals(LookForOtherActivity.class, mine.getClass());
        tab(mine, 1);
        assertEquals(1, rows(mine)); // listed for the provider to accept; the one left at the pay step is not
        OrderInfoResp booked = order(first + 1);
        assertEquals(-1, booked.getInfo().getStatus());
        assertEquals(2, booked.getInfo().getCount());
        assertEquals("220.00", booked.getInfo().getAmount());
        assertEquals(uid, booked.getInfo().getTo_id());
        as(p);
        assertEquals(1, rows(mine("rl_look_for_me")));
    }

    @Test
    public void aNegotiablePriceOpensTheBookingFormButSendsNoOrder() throws Exception {
        // The price JSON is empty, so the form shows the negotiable-price label with the booker's
        // mobile prefilled. The count still rises to 2, but submit only repeats the label as a
        // toast.
        String p = signUp("13912001201", "");
        call(user().AddService(null, 12, "21", null, "{}", 1, "陪练", "30.5", "114.3",
                "", 0, 0, 0, null, 0, null, p, ServiceManager.getToken(), 2));
        int uid = ServiceManager.getAccountManager().getUserInfo().id;
        String b = signUp("13912001202", "");
        MainActivity main = open(MainActivity.class);
        MyApplication.startOrderEditActivity2(main, call(RetrofitFactory.getInstance().create(SiteApi.class)
                .GetUserInfo(String.valueOf(uid), b, ServiceManager.getToken(), 2)).getServiceList().get(0));
        Activity form = follow(main);
        assertEquals("价格面议 13912001202", text(form, "tv_price") + " " + text(form, "et_mobile"));
        click(form, "iv_plus");
        assertEquals("2", text(form, "tv_need_count"));
        click(form, "tv_submit");
        assertEquals("价格面议", toast());
    }

    @Test
    public void aStaleStatusActionIsRefusedAndTheDetailKeepsTheServersStatus() throws Exception {
        Object[] o = paidOrder("13912000901", "13912000902");
        // call() yields null for SetOrder sent with the booker's login id. The provider's detail
        // then still shows the accept action while the server moves to 11 behind it, so confirming
        // gets the changed-status toast and the server keeps 11.
        assertNull(call(user().SetOrder((Integer) o[2], 11, (String) o[1], ServiceManager.getToken(), 2)));
        as((String) o[0]);
        Activity detail = detailOfMe();
        assertEquals("确认接单", shown(detail, "tv_submit"));
        call(user().SetOrder((Integer) o[2], 11, (String) o[0], ServiceManager.getToken(), 2));
        tapShown(detail, "tv_submit");
        answer("是");
        assertEquals("订单状态已变化，请刷新", toast());
        assertEquals(11, order((Integer) o[2]).getInfo().getStatus());
    }

    @Test
    public void anOrderNotAcceptedInHalfAnHourIsRefunded() throws Exception {
        Object[] o = paidOrder("13912001001", "13912001002");
        try {
            // The skew is 31 × 60,000 ms = 31 minutes, past the half hour the test is about. It is
            // a JVM-wide system property, so it is cleared in finally to keep it out of other
            // tests.
            System.setProperty("lookforme.server.clockSkew", String.valueOf(31 * 60_000L));
            Activity mine = mine("rl_look_for_people");
            // With the skew set, the paid order shows as lapsed and refunded and is listed in tab
            // 2; afterwards the server holds it at status 8.
            assertEquals("预约失效", text(mine, "tv_order_status"));
            assertEquals("已退款", text(mine, "tv_pay_status"));
            tab(mine, 2);
            assertEquals(1, rows(mine));
        } finally {
            System.clearProperty("lookforme.server.clockSkew");
        }
        assertEquals(8, order((Integer) o[2]).getInfo().getStatus());
    }
}
