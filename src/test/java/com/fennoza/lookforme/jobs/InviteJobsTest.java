/*
 * Drives the invite and award screens against the server. team() signs up an inviter and invitees
 * who give the inviter's phone as referrer. signInAs switches the session locally without using
 * the log-in screen. Tests then open MainActivity, select tab 2 or host a tab fragment, tap links,
 * and compare what is shown with what SiteApi and UserApi return for the same user. Where counts
 * depend on all users on the server, such as rankings and sales, the expected text is built from
 * those API answers instead of fixed values.
 */
package com.fennoza.lookforme.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.SellResp;
import com.fennoza.lookforme.server.response.TopThreeResp;
import com.fennoza.lookforme.ui.activity.MainActivity;
import com.fennoza.lookforme.ui.activity.OthersStudentsActivity;
import com.fennoza.lookforme.ui.activity.PersonPageActivity;
import com.fennoza.lookforme.ui.activity.account.LoginActivity;
import com.fennoza.lookforme.ui.activity.award.InvitationActivity;
import com.fennoza.lookforme.ui.activity.award.InvitationRuleActivity;
import com.fennoza.lookforme.ui.activity.award.MineInvitationActivity;
import com.fennoza.lookforme.ui.activity.invite.InviteRankActivity;
import com.fennoza.lookforme.ui.activity.invite.InviteRuleActivity;
import com.fennoza.lookforme.ui.activity.invite.InviteToSellActivity;
import com.fennoza.lookforme.ui.activity.invite.MineInviteActivity;
import com.fennoza.lookforme.ui.activity.service.IncomeRankActivity;
import com.fennoza.lookforme.ui.activity.service.TimeSellActivity;
import com.fennoza.lookforme.ui.base.LFMBaseFragment;
import com.fennoza.lookforme.ui.fragment.AwardFragment;
import com.fennoza.lookforme.ui.fragment.TeacherStudentsFragment;
import com.umeng.socialize.ShareAction;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Invite and award jobs: invite tab, rankings, invitees, rules, sell to earn, award screens, share. */
public class InviteJobsTest extends AppTest {
    /**
     * Static counter behind phone(). JUnit makes a new instance for each test, so only a static
     * field keeps numbers from repeating across tests in one run.
     */
    private static int phones;

    @Test
    public void inviteTabShowsTopThreeTeamCountAndLinks() throws Exception {
        String[] team = team(2);
        Activity main = inviteTab(team[0]);
        // The ranking the grid should show, fetched for the same user.
        List<TopThreeResp.ListBean> top = call(site().TopThree(team[0], ServiceManager.getToken(), 2)).getList();
        RecyclerView grid = (RecyclerView) view(main, "recycler_view_rank");
        // The grid shows at most three entries, and fewer when the server has fewer.
        assertEquals(Math.min(3, top.size()), grid.getChildCount());
        // Row 0's first two texts are the top inviter's name and the count label built from
        // getNum.
        assertEquals(Arrays.asList(top.get(0).getName(), "邀请" + top.get(0).getNum() + "人"), texts(grid.getChildAt(0)).subList(0, 2));
        // The inviter should rank with a count of "2", one for each invitee team(2) signed up.
        assertTrue(top.stream().anyMatch(b -> b.getName().equals(name(team[0])) && b.getNum().equals("2")));
        assertEquals("2", text(main, "tv_invite_count"));
        String[][] links = {{"tv_go_invite_rank", "InviteRankActivity"}, {"tv_go_invite_rule", "InviteRuleActivity"},
                {"ll_go_my_invite", "MineInviteActivity"}};
        for (String[] link : links) {
            click(main, link[0]);
            // getNextStartedActivity consumes the intent it returns, so each pass of the loop sees
            // the screen its own link started.
            assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith(link[1]));
        }
    }

    @Test
    public void inviteRankListsInvitersByCount() throws Exception {
        // A team with two invitees and one with one; the inviter with more invitees must rank
        // higher.
        String[] two = team(2);
        String[] one = team(1);
        Activity rank = fromInviteTab(one[0], "tv_go_invite_rank");
        assertEquals(InviteRankActivity.class, rank.getClass());
        RecyclerView list = (RecyclerView) view(rank, "recycler_view");
        int first = rankOf(two[0]), second = rankOf(one[0]);
        assertTrue(first < second);
        // The shown place is the server index plus one, so index 0 shows "No.1".
        assertEquals(Arrays.asList(name(two[0]), "2人", "No." + (first + 1)), pick(texts(shownRow(list, first))));
        assertEquals(Arrays.asList(name(one[0]), "1人", "No." + (second + 1)), pick(texts(shownRow(list, second))));
    }

    @Test
    public void topInvitersInviteesOpenTheirProfiles() throws Exception {
        String[] team = team(2);
        Activity rank = fromInviteTab(team[0], "tv_go_invite_rank");
        // The inviter's row is scrolled into view first, so its "look" child exists to tap.
        View row = shownRow((RecyclerView) view(rank, "recycler_view"), rankOf(team[0]));
        tap(row.findViewById(rank.getResources().getIdentifier("rl_go_look", "id", rank.getPackageName())));
        Activity students = follow(rank);
        assertEquals(OthersStudentsActivity.class, students.getClass());
        // The students screen shows the inviter's two invitees.
        assertEquals("2", text(students, "tv_count"));
        assertEquals(name(team[0]), text(students, "tv_name"));
        RecyclerView list = (RecyclerView) view(students, "recycler_view");
        assertTrue(texts(list).containsAll(Arrays.asList(name(team[1]), name(team[2]))));
        tap(row(list, name(team[2])));
        // The tapped invitee's profile is started with a PersonInfo extra under "bundleKey";
        // checking the extra checks which profile was requested.
        PersonPageActivity.PersonInfo info = (PersonPageActivity.PersonInfo) shadowOf(students).getNextStartedActivity()
                .getSerializableExtra("bundleKey");
        assertEquals(name(team[2]), info.name);
    }

    @Test
    public void inviteRulesShowRewardsAndShare() throws Exception {
        String[] team = team(0);
        Activity rule = fromInviteTab(team[0], "tv_go_invite_rule");
        assertEquals(InviteRuleActivity.class, rule.getClass());
        RecyclerView rewards = (RecyclerView) view(rule, "rv_reward");
        // Four reward tiers. Each row flattens to place count, one-off reward, monthly and yearly
        // amounts.
        assertEquals(4, rewards.getAdapter().getItemCount());
        assertEquals(Arrays.asList("1名", "200元", "1000元/月", "1.2万元/年"), texts(shownRow(rewards, 0)));
        assertEquals(Arrays.asList("100名", "2万元", "10万元/月", "120万元/年"), texts(shownRow(rewards, 3)));
        click(rule, "tv_zhuanfa");
        // The shared link ends with the inviter's user id as pid.
        assertTrue(ShareAction.getLastShared().getWeb().toUrl().endsWith("pid=" + id(team[0])));
    }

    @Test
    public void sellToEarnShowsSalesSummaryAndItsLinks() throws Exception {
        String[] team = team(1);
        // Type codes are "type-sub" strings. Several are joined by ';', so team[1] sells two
        // services in one call.
        sell(team[0], "11-8", "50");
        sell(team[1], "12-21;12-22", "80");
        // a referred user who has not paid the referral fee is sent here from the invite button
        Activity sell = fromInviteTab(team[1], "tv_go_invite");
        assertEquals(InviteToSellActivity.class, sell.getClass());
        // Totals cover all sellers on the server, so the expected texts come from the same API.
        SellResp.DataBean data = call(site().Sell(ServiceManager.getToken(), 2)).getData();
        assertEquals("已有" + data.getUserCount() + "人出售Ta的空闲时间", text(sell, "tv_sell_people_count"));
        assertEquals(data.getAmount(), text(sell, "tv_most_amount"));
        // team[1] sold last, so its name is expected as the most recent seller.
        assertEquals(name(team[1]), text(sell, "tv_name_recently"));
        // At most five recent sales are shown.
        assertEquals(Math.min(5, data.getList().size()), ((RecyclerView) view(sell, "recycler_view")).getChildCount());
        click(sell, "tv_go_income_rank");
        assertEquals(IncomeRankActivity.class, follow(sell).getClass());
        click(sell, "tv_to_sell_time");
        assertEquals(TimeSellActivity.class, follow(sell).getClass());
    }

    @Test
    public void myInviteesShowWhoPaidAndOpenProfiles() throws Exception {
        String[] team = team(2);
        // Only team[1] pays, so the two invitees should show different fee states.
        payReferralFee(team[1]);
        Activity mine = fromInviteTab(team[0], "ll_go_my_invite");
        assertEquals(MineInviteActivity.class, mine.getClass());
        RecyclerView list = (RecyclerView) view(mine, "recycler_view");
        // Row 0 is a summary line: two invitees, of whom one has paid.
        assertEquals("2）你已邀请2人注册，1人已付推荐费。", texts(list.getChildAt(0)).get(0));
        List<String> rows = texts(list);
        // texts(list) flattens all rows in order, so the second text after an invitee's name is
        // that row's fee status.
        assertEquals("已付推荐费", rows.get(rows.indexOf(name(team[1])) + 2));
        assertEquals("未付推荐费", rows.get(rows.indexOf(name(team[2])) + 2));
        tap(row(list, name(team[1])));
        PersonPageActivity.PersonInfo info = (PersonPageActivity.PersonInfo) shadowOf(mine).getNextStartedActivity()
                .getSerializableExtra("bundleKey");
        // The profile started from the row is checked by user id.
        assertEquals(id(team[1]), info.userId);
    }

    @Test
    public void awardTabAndInvitationScreens() throws Exception {
        String[] top = team(1);
        payReferralFee(top[1]);
        // Two new users sign up with top[1]'s mobile as referrer, so top[1], who has paid the fee,
        // is now an inviter of two.
        String[] team = {top[1], signUp(phone(), mobile(top[1])), signUp(phone(), mobile(top[1]))};
        signInAs(team[0]);
        MainActivity main = open(MainActivity.class);
        AwardFragment award = host(main, new AwardFragment());
        assertEquals("我邀请的人 2", text(award, "tv_mine_invitation"));
        assertEquals(2, ((RecyclerView) find(award, "rv_reward")).getChildCount());
        assertTrue(texts(find(award, "recycler_view_teacher")).contains(name(team[0])));
        tap(find(award, "rl_to_invitation"));
        Activity invitation = follow(main);
        assertEquals(InvitationActivity.class, invitation.getClass());
        // The invitation text contains the signed-in user's mobile, and tapping it copies the
        // whole text to the clipboard.
        assertTrue(text(invitation, "tv_content").contains(mobile(team[0])));
        click(invitation, "tv_content");
        assertEquals("内容已复制", toast());
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(invitation, "tv_content"), clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(find(award, "tv_mine_invitation"));
        Activity mine = follow(main);
        assertEquals(MineInvitationActivity.class, mine.getClass());
        assertEquals("已邀请2人，邀请奖：¥ 4", text(mine, "tv_invitation_count"));
        assertEquals("48", text(mine, "tv_invitation_count_to_50"));
        RecyclerView list = (RecyclerView) view(mine, "recycler_view");
        // Invitees are expected newest first: team[2] signed up last and sits at position 0.
        assertEquals(name(team[2]), texts(shownRow(list, 0)).get(0));
        assertEquals(name(team[1]), texts(shownRow(list, 1)).get(0));
        click(mine, "tv_invitation_rule");
        Activity rule = follow(mine);
        assertEquals(InvitationRuleActivity.class, rule.getClass());
        // The rule screen lists two entries.
        assertEquals(2, ((RecyclerView) view(rule, "recycler_view")).getChildCount());
    }

    @Test
    public void teacherStudentsTabShowsTopInvitersThenMyStudents() throws Exception {
        String[] team = team(2);
        signInAs(team[0]);
        MainActivity main = open(MainActivity.class);
        TeacherStudentsFragment tab = host(main, new TeacherStudentsFragment());
        assertTrue(texts(find(tab, "recycler_view_teacher")).contains(name(team[0])));
        // The user's own students start hidden and appear after the back-to-mine button is tapped.
        assertEquals(View.GONE, find(tab, "ll_mine").getVisibility());
        tap(find(tab, "iv_back_to_mine_students"));
        assertEquals(View.VISIBLE, find(tab, "ll_mine").getVisibility());
        assertTrue(texts(find(tab, "recycler_view_mine")).containsAll(Arrays.asList(name(team[1]), name(team[2]))));
        tap(find(tab, "tv_zhuanfa"));
        // The forward button starts InviteRuleActivity instead of sharing directly.
        assertEquals(InviteRuleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachSharingScreenSharesMyLinkAndHearsTheResult() throws Exception {
        String[] team = team(0);
        String pid = "pid=" + id(team[0]);
        Activity main = inviteTab(team[0]);
        // InvitationActivity is opened directly; tapping its bottom bar shares and shows the
        // share-success toast.
        click(open(InvitationActivity.class), "ll_bottom");
        assertEquals("分享成功", toast());
        TeacherStudentsFragment tab = host((MainActivity) main, new TeacherStudentsFragment());
        // The teacher-students tab shares the same pid link and shows its own success toast.
        tap(find(tab, "tv_to_get_students"));
        assertTrue(ShareAction.getLastShared().getWeb().toUrl().endsWith(pid));
        assertEquals("成功了", toast());
    }

    @Test
    public void loggedOutInviteAsksToLogInFirst() throws Exception {
        String[] team = team(1);
        // Mobile and pid are read while signed in, before logout.
        String mobile = mobile(team[0]), pid = "pid=" + id(team[0]);
        ServiceManager.logout();
        Activity main = inviteTab(null);
        // Signed out, the invite count is empty.
        assertEquals("", text(main, "tv_invite_count"));
        // Identity comparison shows that tapping invite while signed out shared nothing new and
        // only opened the log-in screen.
        ShareAction before = ShareAction.getLastShared();
        click(main, "ll_go_my_invite");
        assertEquals(LoginActivity.class, follow(main).getClass());
        click(main, "tv_go_invite");
        Activity login = follow(main);
        assertTrue(ShareAction.getLastShared() == before);
        // Logs in as the inviter through the real log-in screen.
        type(login, "et_phone", mobile);
        type(login, "et_password", "secret1");
        click(login, "tv_login");
        assertTrue(login.isFinishing());
        // After log-in the tab shows the inviter's one invitee, and the invite button now shares
        // the inviter's link.
        assertEquals("1", text(main, "tv_invite_count"));
        click(main, "tv_go_invite");
        assertTrue(ShareAction.getLastShared().getWeb().toUrl().endsWith(pid));
    }

    @Test
    public void onlyInviteesWhoPaidTheReferralFeeShareInvitations() throws Exception {
        String[] team = team(2);
        payReferralFee(team[1]);
        // each screen that shares an invitation keeps its own copy of the rule
        Activity rule = fromInviteTab(team[2], "tv_go_invite_rule");
        click(rule, "tv_zhuanfa");
        assertEquals(InviteToSellActivity.class, follow(rule).getClass());
        Activity mine = fromInviteTab(team[2], "ll_go_my_invite");
        click(mine, "tv_zhuanfa");
        assertEquals(InviteToSellActivity.class, follow(mine).getClass());
        // team[1] paid, so its share goes through with its own pid.
        mine = fromInviteTab(team[1], "ll_go_my_invite");
        click(mine, "tv_zhuanfa");
        assertTrue(ShareAction.getLastShared().getWeb().toUrl().endsWith("pid=" + id(team[1])));
    }

    // ---- helpers

    private static String phone() {
        // Eleven digits: 1 gives "13914000001". The format widens past 999999.
        return String.format("13914%06d", ++phones);
    }

    /**
     * A new proxy is created on each call, over whatever client the factory holds at that moment.
     */
    private static SiteApi site() {
        return RetrofitFactory.getInstance().create(SiteApi.class);
    }

    private static UserApi user() {
        return RetrofitFactory.getInstance().create(UserApi.class);
    }

    /** An inviter and n invitees who signed up with the inviter's phone; returns their login ids, inviter first. */
    private String[] team(int n) throws Exception {
        // Slot 0 is the inviter; slots 1 to n are invitees who give the inviter's mobile as
        // referrer. team(0) gives an inviter alone.
        String[] ids = new String[n + 1];
        String mobile = phone();
        ids[0] = signUp(mobile, "");
        for (int i = 1; i <= n; i++) ids[i] = signUp(phone(), mobile);
        return ids;
    }

    /** Signs in as a user who signed up earlier, the way the log-in screen keeps a session. */
    private static void signInAs(String loginId) {
        // Sets the stored user info and then the login id, with no server log-in. Screens that
        // read either one see the same user.
        ServiceManager.getAccountManager().setUserInfo(call(user().GetBaseInfo(loginId, ServiceManager.getToken(), 2)).getUser_info());
        ServiceManager.getLocalDataManager().saveLoginId(loginId);
    }

    /**
     * Each of these lookups makes its own GetBaseInfo request with the current token; nothing is
     * cached.
     */
    private static String name(String loginId) {
        return call(user().GetBaseInfo(loginId, ServiceManager.getToken(), 2)).getUser_info().getName();
    }

    private static String mobile(String loginId) {
        return call(user().GetBaseInfo(loginId, ServiceManager.getToken(), 2)).getUser_info().getMobile();
    }

    private static int id(String loginId) {
        return call(user().GetBaseInfo(loginId, ServiceManager.getToken(), 2)).getUser_info().id;
    }

    private static void sell(String loginId, String typeCode, String price) {
        // Sells at the current location; the numeric arguments are the server's codes, passed as
        // given.
        call(user().Sell_service(typeCode, 2, price, ServiceManager.getLat(), ServiceManager.getLng(), 1, loginId, ServiceManager.getToken(), 2));
    }

    /** The user pays the referral fee; the payment service tells the stand-in it was paid. */
    private static void payReferralFee(String loginId) throws Exception {
        // Gets a prepay id for the user's referral fee, then posts the pay notice for it, as the
        // booking test does.
        String prepayId = call(user().Prepay(0, 0, loginId, ServiceManager.getToken(), 2)).getPrepayid();
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(ClientProvider.SERVER_PROPERTY) + "/pay/notify").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("prepayid=" + prepayId).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the body sends the request; the server must answer with code 0 in its JSON.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0"));
    }

    /** Signed in as loginId (or signed out: null), from the start screen's tabs: the invite tab. */
    private Activity inviteTab(String loginId) {
        // With null no one is signed in here, and the current session, or none, stays as it is.
        if (loginId != null) signInAs(loginId);
        Activity main = open(MainActivity.class);
        ((XTabLayout) view(main, "tab_layout")).getTabAt(2).select();
        settle();
        return main;
    }

    /** Taps a link of the invite tab and opens the screen it starts. */
    private Activity fromInviteTab(String loginId, String link) throws Exception {
        Activity main = inviteTab(loginId);
        // The tapped link starts a screen, which follow returns.
        click(main, link);
        return follow(main);
    }

    /** Puts a tab page in the tab host, as its pager would. */
    private static <F extends LFMBaseFragment> F host(FragmentActivity main, F page) {
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        settle();
        return page;
    }

    /**
     * Resolves a view id by resource name at run time inside the hosted page.
     */
    private static View find(LFMBaseFragment page, String id) {
        return page.getView().findViewById(page.getResources().getIdentifier(id, "id", page.getContext().getPackageName()));
    }

    private static String text(LFMBaseFragment page, String id) {
        return ((TextView) find(page, id)).getText().toString();
    }

    /** The inviter's place in the ranking the server gives. */
    private static int rankOf(String loginId) {
        // A linear search by user id through the server's ranking; an inviter missing from the
        // list fails with an AssertionError.
        List<TopThreeResp.ListBean> top = call(site().TopThree(loginId, ServiceManager.getToken(), 2)).getList();
        int id = id(loginId);
        for (int i = 0; i < top.size(); i++) if (top.get(i).getId() == id) return i;
        throw new AssertionError("not ranked: " + id);
    }

    /** A ranking row's name, count and place. */
    private static List<String> pick(List<String> row) {
        // Keeps texts 0, 3 and 4 of a ranking row, which the rank test reads as name, count and
        // place; the row must have at least five texts.
        return Arrays.asList(row.get(0), row.get(3), row.get(4));
    }

    /** The row at position, scrolled into view as the user would. */
    private static View shownRow(RecyclerView list, int position) {
        // Scrolls, lets the layout run, then asks the layout manager for the row. A position that
        // is still not laid out gives null.
        list.scrollToPosition(position);
        settle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps a view and lets what it starts run (a tap's debounce is lifted by a posted task). */
    private static void tap(View v) {
        v.performClick();
        settle();
    }

    /** The list row showing text. */
    private static View row(RecyclerView list, String text) {
        // Only rows currently attached to the list are searched, not every adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /**
     * Collects the text of every TextView under v, depth first in child order, so a row's texts
     * come back in layout order.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
