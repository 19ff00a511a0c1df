/*
 * Walks the account flows end to end through real screens under Robolectric: start-up, log-in,
 * three-step registration, password reset, phone change and log-out. The tests tap views by
 * resource name and follow started activities. They also check the outcome directly on the server
 * through RetrofitFactory APIs, not only through the screens. Each test uses its own phone number,
 * so server-side accounts from different tests do not collide. The helpers at the end chain
 * clicks, switch to the mine tab and answer the city and image pickers.
 */
package com.fennoza.lookforme.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.widget.xtablayout.XTabLayout;
import com.fennoza.lookforme.AppTest;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.UserInfoBean;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.GetBaseInfoResp;
import com.fennoza.lookforme.ui.activity.MainActivity;
import com.fennoza.lookforme.ui.activity.WelcomeActivity;
import com.fennoza.lookforme.ui.activity.account.ChangePwdActivity;
import com.fennoza.lookforme.ui.activity.account.EditInfoActivity;
import com.fennoza.lookforme.ui.activity.account.LoginActivity;
import com.fennoza.lookforme.ui.activity.account.PerfectInfoActivity;
import com.fennoza.lookforme.ui.activity.account.PerfectInfoRecommendActivity;
import com.fennoza.lookforme.ui.activity.account.ReceiveVerificationCodeActivity;
import com.fennoza.lookforme.ui.activity.account.RegisterActivity;
import com.fennoza.lookforme.ui.activity.account.RegisterChooseActivity;
import com.fennoza.lookforme.ui.activity.account.RegisterSecondActivity;
import com.fennoza.lookforme.ui.activity.account.RegisterSecondRecommendActivity;
import com.fennoza.lookforme.ui.activity.mine.SettingActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: start, sign-up, log-in, password, phone, log-out. */
public class AccountJobsTest extends AppTest {

    @Test
    public void startGetsTokenAndConfigThenOpensTheTabs() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // WelcomeActivity finishes itself once the config and token are in place, and follow()
        // then picks up the activity it started.
        assertTrue(welcome.isFinishing());
        assertNotNull(LocalManger.mBaseCfgBean);
        assertTrue(ServiceManager.getToken().length() > 0);
        Activity main = follow(welcome);
        assertEquals(MainActivity.class, main.getClass());
        // settle() lets the tab content attach before the first tab's title is read.
        settle();
        assertEquals("找人", text(main, "iv_tab_title"));
    }

    @Test
    public void startGoesOnWhenAPermissionIsDeniedForGood() throws Exception {
        // The permission is denied before the screen opens.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // "never ask again" was chosen, so the system answers the request at once, denied
        ((RxPermissions.RequestFragment) welcome.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_DENIED});
        // Once the denied result is delivered, settling lets the start-up chain continue to
        // MainActivity.
        settle();
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class, follow(welcome).getClass());
    }

    @Test
    public void upgradeIsOfferedAndAnExpiredTokenIsRenewed() throws Exception {
        // The raised version is read only while WelcomeActivity opens. The finally block clears it
        // even if open throws, so later tests see the normal version.
        System.setProperty("lookforme.server.version", "8");
        WelcomeActivity welcome;
        try {
            welcome = open(WelcomeActivity.class);
        } finally {
            System.clearProperty("lookforme.server.version");
        }
        android.support.v7.app.AlertDialog offer = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("有新版本可以更新", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        assertFalse(welcome.isFinishing());
        // Declining the upgrade offer lets start-up carry on, which is why the activity only
        // finishes after this tap.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(welcome.isFinishing());
        MainActivity main = (MainActivity) follow(welcome);

        // A stale token is saved so that the next server call from the register screen must renew
        // it.
        ServiceManager.getLocalDataManager().saveToken("expired-token");
        Activity login = follow(clicked(mineTab(main), "rl_mine_date"));
        Activity register = follow(clicked(login, "tv_to_register"));
        type(register, "et_phone", "13909000021");
        click(register, "tv_code");
        // Tapping the code button with the expired token finishes the register screen.
        assertTrue(register.isFinishing());
        assertNotEquals("expired-token", ServiceManager.getToken());
        // A direct CheckMobile call with the token now stored must return a response, which shows
        // that the server accepts the renewed token.
        assertNotNull(call(RetrofitFactory.getInstance().create(SiteApi.class).CheckMobile("13909000021", ServiceManager.getToken(), 2)));
    }

    @Test
    public void logInWithPasswordFromTheMineTab() throws Exception {
        // Signing up and then logging out leaves an account on the server while the app itself is
        // signed out.
        signUp("13909000031", "");
        ServiceManager.logout();
        MainActivity main = mineTab(open(MainActivity.class));
        // When signed out, the mine tab's rl_mine_date row opens the log-in screen.
        Activity login = follow(clicked(main, "rl_mine_date"));
        type(login, "et_phone", "13909000031");
        type(login, "et_password", "wrong99");
        click(login, "tv_login");
        assertEquals("密码错误", toast());
        assertFalse(ServiceManager.isLogin());
        // "secret1" is the password that signUp sets up, which the later direct Login calls also
        // use.
        type(login, "et_password", "secret1");
        click(login, "tv_login");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(ServiceManager.isLogin());
        // The nickname on the still-open main screen updates after the successful log-in.
        // U09000031 comes from the phone's last eight digits.
        assertEquals("U09000031", text(main, "tv_nikename"));
    }

    @Test
    public void logInWithAnSmsCode() throws Exception {
        signUp("13909000041", "");
        ServiceManager.logout();
        LoginActivity login = open(LoginActivity.class);
        click(login, "tv_phone_code_login");
        assertEquals(View.VISIBLE, view(login, "ll_code").getVisibility());
        type(login, "et_phone", "13909000041");
        click(login, "tv_code");
        assertEquals("验证码已发送，请查收", toast());
        // The wrong code is picked to differ from the real one: 111111 if the real code is 000000,
        // and 000000 otherwise.
        type(login, "et_code", lastSmsCode().equals("000000") ? "111111" : "000000");
        click(login, "tv_login");
        assertEquals("验证码错误或已过期", toast());
        type(login, "et_code", lastSmsCode());
        click(login, "tv_login");
        assertTrue(login.isFinishing());
        assertEquals("13909000041", ServiceManager.getAccountManager().getUserInfo().mobile);
    }

    @Test
    public void chooseHowToRegister() throws Exception {
        token();
        RegisterChooseActivity choose = open(RegisterChooseActivity.class);
        // Going to log-in keeps the choose screen open, so it can be tapped again right after.
        click(choose, "tv_to_login");
        assertEquals(LoginActivity.class, follow(choose).getClass());
        click(choose, "tv_register_recommend");
        // Choosing the referral route finishes the choose screen and opens the register screen
        // with the referrer field shown.
        assertTrue(choose.isFinishing());
        Activity register = follow(choose);
        assertEquals(RegisterActivity.class, register.getClass());
        assertEquals(View.VISIBLE, view(register, "et_phone_recommend").getVisibility());
    }

    @Test
    public void registerStepOnePhonePasswordCodeReferrer() throws Exception {
        signUp("13909000051", "");
        ServiceManager.logout();
        Activity login = follow(clicked(mineTab(open(MainActivity.class)), "rl_mine_date"));
        Activity register = follow(clicked(login, "tv_to_register"));
        // Tapping next on an empty form fails first on the phone check.
        click(register, "tv_next");
        assertEquals(app.getString(R.string.register_phone_error), toast());
        type(register, "et_phone", "13909000052");
        // A code must be sent before lastSmsCode() can supply it to the form.
        click(register, "tv_code");
        assertEquals("验证码已发送，请查收", toast());
        type(register, "et_password", "secret2");
        type(register, "et_code", lastSmsCode());
        type(register, "et_phone_recommend", "13909000051");
        click(register, "tv_next");
        Intent next = shadowOf(register).getNextStartedActivity();
        // The form is read from the extra stored under the "bundleKey" key.
        RegisterSecondActivity.RegisterForm form = (RegisterSecondActivity.RegisterForm) next.getSerializableExtra("bundleKey");
        assertEquals("13909000052", form.mobile);
        assertEquals(lastSmsCode(), form.code);
        assertEquals("13909000051", form.recommendPhone);
    }

    @Test
    public void registerStepTwoNicknameCitySex() throws Exception {
        token();
        RegisterActivity register = open(RegisterActivity.class);
        // Opens step two directly with a phone, password, code and empty referrer, skipping step
        // one.
        MyApplication.startRegisterSecondActivity(register, "13909000061", "secret3", "123456", "");
        Activity second = follow(register);
        type(second, "et_nike_name", "小林");
        click(second, "tv_next");
        assertEquals("请选择地区", toast());
        // City entry 1 is picked, and its displayed text is kept so the next screen can be
        // compared against it.
        pickCity(second, 1);
        String address = text(second, "tv_address");
        assertTrue(address.trim().length() > 0);
        click(second, "rb_women");
        click(second, "tv_next");
        // The step-two choices are carried forward and shown again on the avatar screen.
        PerfectInfoActivity perfect = (PerfectInfoActivity) follow(second);
        assertEquals("小林", text(perfect, "tv_nikename"));
        assertEquals("女", text(perfect, "tv_sex"));
        assertEquals(address, text(perfect, "tv_address"));
    }

    @Test
    public void registerStepThreeAvatarCreatesTheAccount() throws Exception {
        token();
        RegisterActivity register = open(RegisterActivity.class);
        type(register, "et_phone", "13909000071");
        // Asking for a real code first gives lastSmsCode() a value the server will accept when the
        // account is created.
        click(register, "tv_code");
        MyApplication.startPerfectInfoActivity(register, "13909000071", "secret4", lastSmsCode(), "", "小周", "上海 上海市", 201, 1);
        Activity perfect = follow(register);
        click(perfect, "tv_next");
        assertEquals("请设置头像", toast());
        // Without an avatar the next tap is refused, so the image is picked only after that
        // refusal is checked.
        pickImage(perfect);
        click(perfect, "tv_next");
        assertEquals("注册成功", toast());
        assertTrue(perfect.isFinishing());
        // Success also finishes the register screen that started the flow, and then
        // EditInfoActivity opens.
        assertTrue(register.isFinishing());
        assertEquals(EditInfoActivity.class.getName(), shadowOf(perfect).getNextStartedActivity().getComponent().getClassName());
        // The new account is read back from the server, where city 201 and an uploaded avatar path
        // must appear.
        UserInfoBean me = baseInfo();
        assertEquals("13909000071", me.mobile);
        assertEquals("小周", me.name);
        assertEquals(201, me.city_id);
        assertTrue(me.imgs.startsWith("user"));
    }

    @Test
    public void referredUserCompletesTheProfile() throws Exception {
        signUp("13909000081", "");
        ServiceManager.logout();
        // The referrer is created and signed out first, then the referred user signs up with the
        // referrer's phone and stays signed in for the screens below.
        signUp("13909000082", "13909000081");
        Activity second = open(RegisterSecondRecommendActivity.class);
        type(second, "et_nike_name", "小吴");
        pickCity(second, 0);
        click(second, "rb_man");
        click(second, "tv_next");
        Activity perfect = follow(second);
        assertEquals(PerfectInfoRecommendActivity.class, perfect.getClass());
        pickImage(perfect);
        click(perfect, "tv_next");
        assertEquals("注册成功", toast());
        assertTrue(second.isFinishing());
        assertEquals(EditInfoActivity.class.getName(), shadowOf(perfect).getNextStartedActivity().getComponent().getClassName());
        UserInfoBean me = baseInfo();
        assertEquals("小吴", me.name);
        // The rb_man choice is stored as sex 1.
        assertEquals(1, me.sex);
        assertTrue(me.imgs.startsWith("user"));
        // The local copy of the user also takes the new nickname.
        assertEquals("小吴", ServiceManager.getAccountManager().getUserInfo().name);
    }

    @Test
    public void resetPasswordBySmsFromSettings() throws Exception {
        signUp("13909000091", "");
        Activity setting = follow(clicked(mineTab(open(MainActivity.class)), "rl_setting"));
        click(setting, "rl_change_pwd");
        Activity receive = follow(setting);
        // The settings entry reuses the code-receiving screen under a password-change title.
        assertEquals("修改密码", text(receive, "textView_toolbar_title"));
        type(receive, "et_phone", "13909000091");
        click(receive, "tv_code");
        type(receive, "et_code", lastSmsCode());
        click(receive, "tv_next");
        Activity change = follow(receive);
        type(change, "et_first_pwd", "newpass1");
        type(change, "et_second_pwd", "newpass2");
        click(change, "tv_next");
        // The latest toast is read directly here.
        assertEquals("重复密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, "et_second_pwd", "newpass1");
        click(change, "tv_next");
        assertEquals("密码修改成功", toast());
        assertTrue(change.isFinishing());
        SiteApi site = RetrofitFactory.getInstance().create(SiteApi.class);
        // Logging in directly with the old password now returns null from call, while the new
        // password returns a response.
        assertNull(call(site.Login("13909000091", "secret1", null, ServiceManager.getToken(), 2)));
        assertNotNull(call(site.Login("13909000091", "newpass1", null, ServiceManager.getToken(), 2)));
    }

    @Test
    public void changePhoneFromTheProfile() throws Exception {
        signUp("13909000101", "");
        // When signed in, rl_mine_date opens the profile editor instead of the log-in screen.
        Activity edit = follow(clicked(mineTab(open(MainActivity.class)), "rl_mine_date"));
        assertEquals("13909000101", text(edit, "tv_phone"));
        click(edit, "ll_phone");
        Activity change = follow(edit);
        assertEquals("13909000101", text(change, "et_phone"));
        // With the current number still in the field, asking for a code is refused until a
        // different number is typed.
        click(change, "tv_code");
        assertEquals("请输入新手机号", toast());
        type(change, "et_phone", "13909000102");
        click(change, "tv_code");
        type(change, "et_code", lastSmsCode());
        click(change, "tv_next");
        assertEquals("更换手机号成功", toast());
        assertTrue(change.isFinishing());
        // The change screen's result is handed back to the editor by hand, which makes the editor
        // refresh the phone shown.
        shadowOf(edit).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("13909000102", text(edit, "tv_phone"));
        assertEquals("13909000102", baseInfo().mobile);
    }

    @Test
    public void logOutFromSettings() throws Exception {
        String loginId = signUp("13909000111", "");
        MainActivity main = mineTab(open(MainActivity.class));
        assertEquals("U09000111", text(main, "tv_nikename"));
        Activity setting = follow(clicked(main, "rl_setting"));
        assertEquals(View.VISIBLE, view(setting, "rl_logout").getVisibility());
        click(setting, "rl_logout");
        assertEquals("退出成功", toast());
        assertTrue(setting.isFinishing());
        assertFalse(ServiceManager.isLogin());
        // Logging out returns the main screen to its first tab and shows the signed-out label.
        assertEquals(0, tabs(main).getSelectedTabPosition());
        assertEquals("登录/注册", text(main, "tv_nikename"));
        // With the old login id and the current token, the server's GetBaseInfo now returns null.
        assertNull(call(RetrofitFactory.getInstance().create(UserApi.class).GetBaseInfo(loginId, ServiceManager.getToken(), 2)));
    }

    // ---- rules and error paths

    @Test
    public void aWrongSmsCodeCreatesNoAccount() throws Exception {
        token();
        RegisterActivity register = open(RegisterActivity.class);
        type(register, "et_phone", "13909000121");
        click(register, "tv_code");
        String wrong = lastSmsCode().equals("000000") ? "111111" : "000000";
        // The avatar screen is opened with the deliberately wrong code. Every other field is
        // valid, so only the code can cause the failure.
        MyApplication.startPerfectInfoActivity(register, "13909000121", "secret5", wrong, "", "小郑", "上海 上海市", 201, 2);
        Activity perfect = follow(register);
        pickImage(perfect);
        click(perfect, "tv_next");
        assertEquals("验证码错误或已过期", toast());
        assertFalse(perfect.isFinishing());
        assertFalse(ServiceManager.isLogin());
        // The server is asked directly whether the phone exists, so the check does not rest on the
        // app's local sign-in state.
        assertEquals(1, call(RetrofitFactory.getInstance().create(SiteApi.class).CheckMobile("13909000121", ServiceManager.getToken(), 2)).code);
    }

    @Test
    public void aRegisteredPhoneGetsNoRegisterCode() throws Exception {
        signUp("13909000131", "");
        ServiceManager.logout();
        RegisterActivity register = open(RegisterActivity.class);
        type(register, "et_phone", "13909000131");
        click(register, "tv_code");
        assertEquals("手机已注册", toast());
        // The button keeps its label and does not switch to an "Ns" countdown, so no code was
        // sent.
        assertEquals("获取验证码", text(register, "tv_code"));
    }

    @Test
    public void aSessionSignedOutElsewhereSignsOutAndAsksToLogIn() throws Exception {
        signUp("13909000141", "");
        // A second direct Login for the same account makes the app's own session fail at the next
        // server call, the logout below.
        call(RetrofitFactory.getInstance().create(SiteApi.class).Login("13909000141", "secret1", null, ServiceManager.getToken(), 2));
        Activity setting = open(SettingActivity.class);
        click(setting, "rl_logout");
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(ServiceManager.isLogin());
        assertTrue(setting.isFinishing());
        // Besides signing out, the failed logout sends the user to the log-in screen.
        assertEquals(LoginActivity.class, follow(setting).getClass());
    }

    @Test
    public void forgotPasswordRefusesAnUnknownPhone() throws Exception {
        token();
        Activity login = open(LoginActivity.class);
        click(login, "forget_pwd");
        ReceiveVerificationCodeActivity receive = (ReceiveVerificationCodeActivity) follow(login);
        type(receive, "et_phone", "13909000151");
        click(receive, "tv_code");
        // The unknown phone only produces a toast. The next tap with a typed code still moves on
        // to ChangePwdActivity.
        assertEquals("手机号码未注册", toast());
        type(receive, "et_code", "123456");
        click(receive, "tv_next");
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(receive).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers

    /** The signed-in user as the server has it now. */
    private static UserInfoBean baseInfo() {
        // Uses the stored login id and the current token, so the data returned is for whoever is
        // signed in now.
        GetBaseInfoResp info = call(RetrofitFactory.getInstance().create(UserApi.class).GetBaseInfo(
                ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2));
        return info.getUser_info();
    }

    /**
     * Returns the same activity so a click can be chained straight into follow().
     */
    private static Activity clicked(Activity a, String id) {
        AppTest.click(a, id);
        return a;
    }

    private static XTabLayout tabs(Activity main) {
        return (XTabLayout) view(main, "tab_layout");
    }

    private static MainActivity mineTab(MainActivity main) {
        // Tab index 3 is the mine tab. settle() lets its content attach before views on it are
        // read or tapped.
        tabs(main).getTabAt(3).select();
        settle();
        return main;
    }

    /** Taps the address row, turns the city wheel to the given entry and confirms. */
    private static void pickCity(Activity a, int city) {
        AppTest.click(a, "tv_address");
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Gathers every NumberPicker in the dialog depth-first, so the list follows the order of
        // the wheels in the layout.
        collect(picker.getWindow().getDecorView(), wheels);
        // Only the second wheel is turned, and the earlier wheel keeps its current value.
        wheels.get(1).setValue(city);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void collect(View v, List<NumberPicker> found) {
        // A NumberPicker is recorded and not searched further. Other view groups are searched
        // through all their children.
        if (v instanceof NumberPicker) found.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
        }
    }

    /** Taps the avatar, and the system picker hands back a picture the test made. */
    private static void pickImage(Activity a) throws Exception {
        AppTest.click(a, "iv_header");
        // The avatar tap must start an ACTION_GET_CONTENT request for a result.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        File picture = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 40 by 40 PNG, so the upload has a real, decodable image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's Uri as the picker's answer, and settle() lets the screen load it.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }
}
