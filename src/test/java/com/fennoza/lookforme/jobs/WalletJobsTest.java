/*
 * Drives the wallet, bill, withdrawal and red-envelope screens end to end through a server reached
 * over HTTP, each test building its own users first. earn() and invite() create the users and
 * money through UserApi calls and payment notices. signInAs() then sets the session, and wallet()
 * or open() reaches a screen. The follow(...) overloads tap a control and return the Activity it
 * started, so one flow can be chained screen by screen. Rows are read by resource-id name through
 * row() and text(). Phone numbers come from a static counter shared across tests, and any clock
 * skew set by passTime() is cleared after each test.
 */
package com.fennoza.lookforme.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravevia.base.bus.ClientProvider;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.widget.xtablayout.XTabLayout;
import com.fennoza.lookforme.AppTest;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.ui.activity.MainActivity;
import com.fennoza.lookforme.ui.activity.PersonPageActivity;
import com.fennoza.lookforme.ui.activity.invite.InviteRuleActivity;
import com.fennoza.lookforme.ui.activity.redenvelope.RedEnvelopeActivity;
import com.umeng.socialize.ShareAction;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

/** Wallet jobs: pots, bills, withdrawal records, the reward gate, amounts, withdrawals, red envelopes. */
public class WalletJobsTest extends AppTest {
    /**
     * System property that passTime() accumulates into; clockBack() removes it, so no skew carries
     * from one test into the next.
     */
    private static final String SKEW = "lookforme.server.clockSkew";
    /**
     * Static, so numbers keep rising across every test in the JVM and each sign-up gets a fresh
     * mobile.
     */
    private static int phones;

    /**
     * Runs after every test, including ones that never called passTime(); clearing an absent
     * property does nothing.
     */
    @After
    public void clockBack() {
        System.clearProperty(SKEW);
    }

    @Test
    public void walletShowsTotalAndFourPots() throws Exception {
        String[] who = earn();
        signInAs(who[0]);
        Activity wallet = wallet();
        // For R, the 250 total is the 200 reward plus the 50 contribution; both pots come from P's
        // sign-up and sales in earn().
        assertEquals("¥250.00", text(wallet, "tv_money"));
        assertEquals("¥200.00", text(wallet, "tv_money_count_reward"));
        assertEquals("¥50.00", text(wallet, "tv_money_count_contribution"));
        assertEquals("¥0.00", text(wallet, "tv_money_count_balance"));
        assertEquals("¥0.00", text(wallet, "tv_money_count_refund"));
        signInAs(who[2]);
        // B paid for two 1000 orders; the one P never accepted comes back as refund, 950 of it,
        // after the day earn() lets pass.
        assertEquals("¥950.00", text(wallet(), "tv_money_count_refund"));
    }

    @Test
    public void billsArePagedNewestFirst() throws Exception {
        String p = earn()[1];
        signInAs(p);
        // 21 withdrawals of 10 take 210 from P's 850 balance, giving 22 bill rows with the income
        // entry.
        withdraw(p, 21);
        Activity bills = follow(wallet(), "tv_money_detail");
        // The first page holds 20 rows, and the newest withdrawal is on top.
        assertEquals(20, list(bills).getAdapter().getItemCount());
        assertEquals("提现", text(row(bills, 0), "tv_type"));
        assertEquals("￥-10.00", text(row(bills, 0), "tv_to_the_account"));
        pullUp(bills);
        // The second page adds the remaining 2 rows: 21 withdrawals plus the one income bill.
        assertEquals(22, list(bills).getAdapter().getItemCount());
        View income = row(bills, 21);
        assertEquals("服务收益", text(income, "tv_type"));
        assertEquals("￥850.00", text(income, "tv_to_the_account"));
        // Income of 850 is the 1000 order price (2 hours at 500) less the 150 commission.
        assertEquals("￥1000.0", text(income, "tv_order_price"));
        assertEquals("￥150.00", text(income, "tv_commission"));
        // A third pull finds nothing more, so the count stays at 22.
        pullUp(bills);
        assertEquals(22, list(bills).getAdapter().getItemCount());
    }

    @Test
    public void withdrawalRecordsArePaged() throws Exception {
        String p = earn()[1];
        signInAs(p);
        withdraw(p, 21);
        Activity records = follow(wallet(), "tv_withdrawal_record");
        assertEquals(20, list(records).getAdapter().getItemCount());
        View first = row(records, 0);
        assertEquals("￥10.00", text(first, "tv_count"));
        assertEquals("等待处理", text(first, "tv_status"));
        assertEquals("收入提现", text(first, "tv_alert"));
        pullUp(records);
        // 21 withdrawals give 20 on the first page and 1 on the second.
        assertEquals(21, list(records).getAdapter().getItemCount());
    }

    @Test
    public void rewardGateOpensAtItsLimitAndShares() throws Exception {
        String[] who = earn();
        signInAs(who[1]);
        // P has no reward pot, so the gate shows zero and a disabled cash button.
        Activity low = follow(wallet(), "tv_get_money_reward");
        assertEquals("0.00", text(low, "tv_money"));
        assertEquals("余额不足", text(low, "tv_cash"));
        click(low, "tv_cash");
        // Tapping cash with too little reward must start no screen.
        assertNull(shadowOf(low).getNextStartedActivity());

        signInAs(who[0]);
        // R's 200 reward is over the 100 limit, so the gate lets the user through.
        Activity gate = follow(wallet(), "tv_get_money_reward");
        assertEquals("200.00", text(gate, "tv_money"));
        assertEquals("（达到100元可提现）", text(gate, "tv_balance_cash_alert"));
        click(gate, "tv_zhuanfa");
        assertEquals("成功了", toast());
        // The shared link ends with the signed-in user's id as pid.
        assertTrue(ShareAction.getLastShared().getWeb().toUrl().endsWith("pid=" + ServiceManager.getAccountManager().getUserInfo().id));
        click(gate, "tv_go_invite_rule");
        assertEquals(InviteRuleActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        Activity amount = follow(gate, "tv_cash");
        assertEquals("奖励红包余额", text(amount, "tv_balance_type"));
        assertEquals("（不能低于100元）", text(amount, "tv_cash_alert"));
    }

    @Test
    public void amountIsChosenBetweenLimitAndBalance() throws Exception {
        signInAs(earn()[1]);
        Activity amount = follow(wallet(), "tv_get_money_balance");
        assertEquals("服务收入余额", text(amount, "tv_balance_type"));
        assertEquals("850.00", text(amount, "tv_money_count"));
        // P's amount screen offers six preset amounts; the row at position 2 stands for 50.
        assertEquals(6, list(amount).getAdapter().getItemCount());
        row(amount, 2).performClick();
        settle();
        assertEquals("50", text(amount, "et_withdrawal_amount"));
        assertEquals("提现金额 :50元", text(amount, "tv_withdrawal_amount"));
        assertTrue(row(amount, 2).findViewById(view(amount, "tv_tag").getId()).isSelected());
        // 5 is below the 10 minimum, so submitting is refused with a toast.
        type(amount, "et_withdrawal_amount", "5");
        click(amount, "btn_submit");
        assertEquals("提现金额不能小于10元，请重新输入", toast());
        // 900 is over the 850 balance, so it is refused too.
        type(amount, "et_withdrawal_amount", "900");
        click(amount, "btn_submit");
        assertEquals("提现金额超过余额，请重新输入", toast());
        // 100 lies between 10 and 850, so the amount screen finishes and opens the Alipay screen
        // with that sum.
        Activity withdrawal = follow(amount, "btn_submit", "100");
        assertTrue(amount.isFinishing());
        assertEquals("100.0元", text(withdrawal, "tv_ali_pay_money"));
    }

    @Test
    public void withdrawalToAlipayChangesBalanceAndRecords() throws Exception {
        String[] who = earn();
        signInAs(who[1]);
        // The Alipay account and then the name are each required before the submit goes through.
        Activity withdrawal = follow(follow(wallet(), "tv_get_money_balance"), "btn_submit", "100");
        click(withdrawal, "btn_submit");
        assertEquals("请输入支付宝账号", toast());
        type(withdrawal, "et_ali_pay_account", "13913000999");
        click(withdrawal, "btn_submit");
        assertEquals("请输入支付宝姓名", toast());
        type(withdrawal, "et_ali_pay_name", "张三");
        click(withdrawal, "btn_submit");
        assertEquals("提交成功", toast());
        assertTrue(withdrawal.isFinishing());
        Activity wallet = wallet();
        // 850 less the 100 just withdrawn leaves 750 in the balance pot.
        assertEquals("¥750.00", text(wallet, "tv_money_count_balance"));
        Activity records = follow(wallet, "tv_withdrawal_record");
        assertEquals("￥100.00", text(row(records, 0), "tv_count"));

        signInAs(who[0]);
        // The reward route is gate, then amount screen, then Alipay screen; 150 passes the 100
        // floor.
        withdrawal = follow(follow(follow(wallet(), "tv_get_money_reward"), "tv_cash"), "btn_submit", "150");
        type(withdrawal, "et_ali_pay_account", "13913000998");
        type(withdrawal, "et_ali_pay_name", "李四");
        click(withdrawal, "btn_submit");
        assertEquals("提交成功", toast());
        wallet = wallet();
        // 200 reward less 150 leaves 50.
        assertEquals("¥50.00", text(wallet, "tv_money_count_reward"));
        records = follow(wallet, "tv_withdrawal_record");
        assertEquals("推荐红包提现 ￥150.00", text(row(records, 0), "tv_alert") + " " + text(row(records, 0), "tv_count"));
    }

    @Test
    public void withdrawalOverWhatThePotStillHoldsIsRefused() throws Exception {
        String p = earn()[1];
        signInAs(p);
        Activity amount = follow(wallet(), "tv_get_money_balance");
        // Takes 800 out of the balance behind the open amount screen, so it still shows 850 while
        // the server holds 50.
        call(api().AddCash(0, "13913000999", "张三", "800", p, tok(), 2));
        Activity withdrawal = follow(amount, "btn_submit", "100");
        type(withdrawal, "et_ali_pay_account", "13913000999");
        type(withdrawal, "et_ali_pay_name", "张三");
        click(withdrawal, "btn_submit");
        // The server refuses the 100 because only 50 is left, and the screen stays open.
        assertEquals("提现金额需在0元到可提现余额之间", toast());
        assertFalse(withdrawal.isFinishing());
        // The refused request moved no money: the balance stays at 50.
        assertEquals("50.00", call(api().Money(p, tok(), 2)).getBalance());
    }

    @Test
    public void redEnvelopesTurnIntoMoney() throws Exception {
        String r = invite(50);
        Activity envelope = open(RedEnvelopeActivity.class);
        assertEquals(View.VISIBLE, view(envelope, "ll_container_2").getVisibility());
        // With 50 invitees the list holds 53 items.
        assertEquals(53, list(envelope).getAdapter().getItemCount());
        View cash = row(envelope, 3);
        assertEquals("现金红包", text(cash, "tv_red_envelope_type"));
        assertEquals("2元", text(cash, "tv_amount"));
        assertEquals("提现", text(cash, "tv_cash_status"));
        Activity withdrawal = follow(envelope, cash, "tv_cash_status");
        assertEquals("2元", text(withdrawal, "tv_ali_pay_money"));
        // Before withdrawing, the 2 from the cash envelope sits in the reward pot.
        assertEquals("2.00", call(api().Money(r, tok(), 2)).getP_reward());
        type(withdrawal, "et_ali_pay_account", "13913000997");
        type(withdrawal, "et_ali_pay_name", "王五");
        click(withdrawal, "btn_submit");
        assertEquals("提交成功", toast());
        // Taps cash on the same row again after the withdrawal went through; the envelope is
        // spent, so the tap is refused.
        row(envelope, 3).findViewById(view(envelope, "tv_cash_status").getId()).performClick();
        settle();
        assertEquals("红包不可提现", toast());
        assertEquals("0.00", call(api().Money(r, tok(), 2)).getP_reward());
    }

    @Test
    public void whoClaimedMyRedEnvelopes() throws Exception {
        String r = invite(2);
        Activity envelope = open(RedEnvelopeActivity.class);
        // Two of 50 small envelopes were claimed, leaving 48.
        assertEquals("48", text(envelope, "tv_red_envelope_count_1"));
        assertEquals("还剩", text(envelope, "tv_red_envelope_count_header"));
        Activity claimed = follow(envelope, "tv_to_my_invitation");
        assertEquals("已有 2 人领取小红包，还剩 ", text(claimed, "tv_alert"));
        assertEquals("还剩48个小红包", text(claimed, "tv_red_envelope_remain"));
        assertEquals(2, list(claimed).getAdapter().getItemCount());
        View newest = row(claimed, 0);
        // The first row must match the first entry of the team list from the server.
        assertEquals(call(api().Team(1, r, tok(), 2)).getList().get(0).getName(), text(newest, "tv_name"));
        click(claimed, "tv_to_invitation");
        assertEquals("成功了", toast());
        assertTrue(ShareAction.getLastShared().getWeb().toUrl().endsWith("pid=" + ServiceManager.getAccountManager().getUserInfo().id));
        newest.performClick();
        settle();
        assertEquals(PersonPageActivity.class.getName(), shadowOf(claimed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimersBeyondOnePageAreAllCounted() throws Exception {
        invite(21);
        Activity claimed = follow(open(RedEnvelopeActivity.class), "tv_to_my_invitation");
        // 50 less 21 claimers leaves 29; getting that number requires counting the claimer past
        // the first 20.
        assertEquals("还剩29个小红包", text(claimed, "tv_red_envelope_remain"));
    }

    @Test
    public void redEnvelopeForwardsOnceTheNetworkIsBack() throws Exception {
        invite(0);
        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // The envelope screen opens with no active network and only gets it back before the
        // forward tap.
        shadowOf(net).setActiveNetworkInfo(null);
        Activity envelope = open(RedEnvelopeActivity.class);
        shadowOf(net).setActiveNetworkInfo(online);
        click(envelope, "tv_zhuanfa");
        assertEquals("成功了", toast());
    }

    private static String phone() {
        // Pads the counter to six digits after 13913, so the 5th call returns 13913000005.
        return String.format("13913%06d", ++phones);
    }

    private static UserApi api() {
        // Builds a UserApi from the shared Retrofit factory on each call.
        return RetrofitFactory.getInstance().create(UserApi.class);
    }

    private static String tok() {
        return ServiceManager.getToken();
    }

    /** Signs in as a user who signed up earlier, the way the log-in screen keeps a session. */
    private static void signInAs(String loginId) {
        // Fetches the user's profile with the current token, then stores it and the login id as
        // the active session.
        ServiceManager.getAccountManager().setUserInfo(call(api().GetBaseInfo(loginId, tok(), 2)).getUser_info());
        ServiceManager.getLocalDataManager().saveLoginId(loginId);
    }

    /** The payment service tells the stand-in that a prepay was paid. */
    private static void payNotice(String prepayId) throws Exception {
        // Posts to the notify path under the server address given by the ClientProvider property.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(ClientProvider.SERVER_PROPERTY) + "/pay/notify").openConnection();
        // Turns on output so the request carries the prepay id in its body as a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("prepayid=" + prepayId).getBytes(StandardCharsets.UTF_8));
        }
        // The notice counts as accepted only when the reply contains code 0.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0"));
    }

    /** Lets time pass on the stand-in's clock; the app then fetches a new token, as at start. */
    private void passTime(long millis) {
        // Adds to any skew already set, so two calls of 1000 each leave 2000.
        System.setProperty(SKEW, String.valueOf(Long.getLong(SKEW, 0L) + millis));
        // Fetches a fresh token after the skew moves, as the app does at start.
        token();
    }

    /**
     * R invites P; P sells an hour at 500 and pays R's referral fee; B books 2 hours of it twice and
     * pays both: P carries out the first, never accepts the second; then a day passes.
     * Returns the login ids of R, P and B.
     */
    private String[] earn() throws Exception {
        String rMobile = phone();
        String r = signUp(rMobile, "");
        String p = signUp(phone(), rMobile);
        // P's one service, priced at 500 an hour.
        call(api().AddService("健身陪练", 12, "21", "", "{\"hour\":\"500\"}", 0, "", "", "", "", 0, 0, 0, "", 0, "", p, tok(), 2));
        int service = call(api().ServiceList(p, tok(), 2)).getServiceList().get(0).getId();
        // P's own prepay must be paid before B books.
        payNotice(call(api().Prepay(0, 0, p, tok(), 2)).getPrepayid());
        String b = signUp(phone(), "");
        // Only the first booking goes through states 11 and 5; the second stays unaccepted.
        int done = book(b, service);
        book(b, service);
        call(api().SetOrder(done, 11, p, tok(), 2));
        call(api().SetOrder(done, 5, p, tok(), 2));
        // 25 hours is 90,000,000 ms, a little more than a day.
        passTime(25 * 3600_000L);
        return new String[] {r, p, b};
    }

    private int book(String booker, int service) throws Exception {
        // Books 2 hours at 500 and takes the new order id.
        int id = call(api().AddOrder(service, 2, "500", "hour", "", tok(), booker, 2)).getOrder_id();
        // Pays the booking the way the payment service would, so the order counts as paid.
        payNotice(call(api().GetPrepay(0, id, booker, tok(), 2)).getPrepayid());
        return id;
    }

    /** A user whom count others sign up as referrer; signed in as that user at the end. */
    private String invite(int count) throws Exception {
        String mobile = phone();
        String r = signUp(mobile, "");
        for (int i = 0; i < count; i++) {
            // Each invitee names the inviter's mobile as referrer.
            signUp(phone(), mobile);
        }
        signInAs(r);
        return r;
    }

    /** Taps id on a screen and opens what it started. */
    private Activity follow(Activity a, String id) throws Exception {
        click(a, id);
        return follow(a);
    }

    /** Types an amount, submits it and opens what the screen started. */
    private Activity follow(Activity a, String id, String amount) throws Exception {
        // Always types into the amount field, whatever id is then tapped.
        type(a, "et_withdrawal_amount", amount);
        return follow(a, id);
    }

    /** Taps id in a list row and opens what the screen started. */
    private Activity follow(Activity a, View row, String id) throws Exception {
        // The id is looked up on the screen, then found inside the given row, so the tap hits that
        // row's own control.
        row.findViewById(view(a, id).getId()).performClick();
        settle();
        return follow(a);
    }

    private static void withdraw(String loginId, int times) {
        for (int i = 0; i < times; i++) {
            // Each call makes one withdrawal of 10 to an account named after the user.
            call(api().AddCash(0, "pay" + loginId, "P", "10", loginId, tok(), 2));
        }
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) view(a, "recycler_view");
    }

    /** The row at position, scrolled into sight. */
    private static View row(Activity a, int position) {
        // Scrolls and lets layout run first; findViewHolderForAdapterPosition only finds rows that
        // are laid out.
        list(a).scrollToPosition(position);
        settle();
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, String id) {
        // Resolves the id name at run time in the app's package, so the test needs no R class.
        return ((TextView) row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()))).getText().toString();
    }

    /** At the end of the list, the user pulls up for more. */
    private static void pullUp(Activity a) {
        // Brings the last row into view first, so the drag comes at the end of the list.
        row(a, list(a).getAdapter().getItemCount() - 1);
        dragUp(a);
    }

    /** From the start screen's tabs: the Mine tab, then its wallet row. */
    private Activity wallet() throws Exception {
        Activity main = open(MainActivity.class);
        XTabLayout tabs = main.findViewById(main.getResources().getIdentifier("tab_layout", "id", main.getPackageName()));
        // Tab index 3 is the Mine tab.
        tabs.getTabAt(3).select();
        settle();
        click(main, "rl_money_bag");
        return follow(main);
    }
}
