/*
 * Robolectric tests that drive the Mine tab and the screens it opens, checking each result both on
 * screen and against the server's stored data. A test starts a session with token or signUp, opens
 * a screen, taps views by id name and answers any system picker through pick; the server is then
 * read back through me, posts and served. The session token, the login id and the image server
 * address in LocalManger.mBaseCfgBean are shared static state that every server check reads. A
 * screen must have launched its picker or child screen before pick, follow or returnResult
 * consumes it, and settle runs after each step so posted work finishes before the assertions. The
 * Microphone shadow gives every stopped recording 16,000 bytes, so audio uploads and results carry
 * real content.
 */
package com.fennoza.lookforme.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bravevia.base.bus.ClientProvider;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.bravevia.base.widget.xtablayout.XTabLayout;
import com.fennoza.lookforme.AppTest;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.event.UserInfoRefreshEvent;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.UserInfoBean;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.TraceListResp;
import com.fennoza.lookforme.ui.activity.MainActivity;
import com.fennoza.lookforme.ui.activity.ShareActivity;
import com.fennoza.lookforme.ui.activity.account.LoginActivity;
import com.fennoza.lookforme.ui.activity.card.DemoActivity;
import com.fennoza.lookforme.ui.activity.card.MyViewPager;
import com.fennoza.lookforme.ui.activity.merchant.MerchantRegisterActivity;
import com.fennoza.lookforme.ui.activity.merchant.MerchantRegisterSecondActivity;
import com.fennoza.lookforme.ui.activity.mine.DynamicActivity;
import com.fennoza.lookforme.ui.activity.mine.MyAudioActivity;
import com.fennoza.lookforme.ui.activity.mine.PublishDynamicActivity;
import com.fennoza.lookforme.ui.activity.mine.RecordAudioActivity;
import com.fennoza.lookforme.widget.stackCardsView.StackCardsView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

/** Mine jobs: the Mine tab, profile, label, video, voice, posts, merchant, cards, web, share. */
public class MineJobsTest extends AppTest {

    @Test
    public void mineTabSignedOutThenSignedIn() throws Exception {
        // With only a token and no account, the tab must show the sign-in prompt, hide the notice
        // row and send the money bag tap to LoginActivity.
        token();
        MainActivity main = mineTab();
        assertEquals("登录/注册", text(main, "tv_nikename"));
        assertEquals(View.GONE, view(main, "ll_notice").getVisibility());
        click(main, "rl_money_bag");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Signing up while the tab is already open changes nothing by itself; the posted refresh
        // event makes the tab reload. The expected nickname is U plus the phone's last eight
        // digits: 13915000001 gives U15000001.
        signUp("13915000001", "");
        BusManager.getInstance().post(new UserInfoRefreshEvent());
        settle();
        assertEquals("U15000001", text(main, "tv_nikename"));
        assertEquals("¥0.00", text(main, "tv_money"));
        assertEquals("未上传", text(main, "tv_video_status"));
    }

    @Test
    public void editProfileItsPhotosAndPhone() throws Exception {
        String loginId = signUp("13915000002", "");
        MainActivity main = mineTab();
        click(main, "rl_mine_date");
        Activity edit = follow(main);
        // Positions 1 and 2 each open a picker in turn; after both picks, imgs on the server holds
        // two keys joined by ';'.
        tapItem(edit, "recycler_view", 1);
        pick(edit, picture("a.png", Color.RED));
        tapItem(edit, "recycler_view", 2);
        pick(edit, picture("b.png", Color.BLUE));
        String[] photos = me(loginId).imgs.split(";");
        assertEquals(2, photos.length);
        // Each key must download as a non-empty file from the image server, which proves the
        // upload really happened.
        assertTrue(served(photos[0]) > 0 && served(photos[1]) > 0);
        // Tapping the first photo opens a choice dialog; deleting it leaves only the second key in
        // imgs.
        tapItem(edit, "recycler_view", 0);
        tapDialog("删除");
        assertEquals(photos[1], me(loginId).imgs);

        // Saving before the job fields are filled is refused with a toast and keeps the screen
        // open.
        click(edit, "tv_next");
        assertEquals("请完善职业信息", toast());
        type(edit, "et_nikename", "小周");
        click(edit, "rb_yes_work");
        type(edit, "et_company", "星河科技");
        type(edit, "et_job", "设计师");
        type(edit, "et_Introduction", "周末有空");
        click(edit, "et_location");
        choose(2, 1);
        click(edit, "ll_sex");
        choose(1);
        click(edit, "et_height");
        // The height wheel's entry at index 25 reads 175, so choose(25) below picks 175.
        assertEquals("175", all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).get(0).getDisplayedValues()[25]);
        choose(25);
        click(edit, "et_degree");
        choose(2);
        click(edit, "et_birthday");
        choose(1995, 5, 20);

        click(edit, "tv_next");
        assertTrue(edit.isFinishing());
        UserInfoBean saved = me(loginId);
        assertEquals("小周", saved.name);
        // All saved fields are compared in one string; height 175 comes from wheel index 25, and
        // the birthday from wheels 1995, 5, 20 (month counted from 1) is stored as 1995-05-20.
        assertEquals("302 2 175 2 1995-05-20 星河科技 设计师 周末有空", saved.city_id + " " + saved.sex + " "
                + saved.height + " " + saved.degree + " " + saved.birthday + " " + saved.company + " " + saved.post + " "
                + saved.brief);
        assertEquals(photos[1], saved.imgs);
        click(main, "rl_mine_date");
        // Reopening the editor must read the birthday back from the saved profile.
        assertEquals("1995-05-20", text(follow(main), "et_birthday"));
    }

    @Test
    public void profilePhotosAfterARefusedSaveAndAnAbandonedReplace() throws Exception {
        String loginId = signUp("13915000010", "");
        MainActivity main = mineTab();
        click(main, "rl_mine_date");
        Activity edit = follow(main);
        click(edit, "tv_next");
        // A refused save must not block later uploads: the next pick still reports success and the
        // screen stays open.
        assertEquals("请完善职业信息", toast());
        tapItem(edit, "recycler_view", 1);
        pick(edit, picture("a.png", Color.RED));
        settle();
        assertEquals("上传成功", toast());
        assertFalse(edit.isFinishing());
        tapItem(edit, "recycler_view", 0);
        tapDialog("替换");
        // The photo picker is cancelled with no data, which must leave the photos unchanged, so
        // the next pick adds a second key rather than replacing one.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        tapItem(edit, "recycler_view", 1);
        pick(edit, picture("b.png", Color.BLUE));
        assertEquals(2, me(loginId).imgs.split(";").length);
    }

    @Test
    public void pickAJobLabelForTheProfile() throws Exception {
        String loginId = signUp("13915000003", "");
        MainActivity main = mineTab();
        click(main, "rl_mine_date");
        Activity edit = follow(main);
        click(edit, "tv_label");
        Activity labels = follow(edit);
        // The label list has four rows; tapping the second closes it and writes 设计 into the
        // editor's label field.
        assertEquals(4, rows(labels, "recycler_view"));
        tapItem(labels, "recycler_view", 1);
        assertTrue(labels.isFinishing());
        assertEquals("设计", text(edit, "tv_label"));

        click(edit, "et_height");
        choose(20);
        click(edit, "et_birthday");
        choose(2000, 1, 1);
        // Height and birthday are the only fields set here; the chosen label is saved as post, and
        // company stays empty because it was never typed.
        click(edit, "tv_next");
        assertEquals("保存成功", toast());
        assertEquals("设计", me(loginId).post);
        assertEquals("", me(loginId).company);
    }

    @Test
    public void myVideoUploadReplaceDelete() throws Exception {
        String loginId = signUp("13915000004", "");
        MainActivity main = mineTab();
        click(main, "rl_video");
        Activity video = follow(main);
        click(video, "tv_upload_video");
        // Files of 3000 and 4000 bytes make the first upload and its replacement distinguishable
        // by served size.
        pick(video, file("walk.mp4", 3000));
        String first = me(loginId).video;
        assertEquals(3000, served(first));
        assertEquals(View.VISIBLE, view(video, "ll_has_video").getVisibility());
        assertEquals("已上传", text(main, "tv_video_status"));

        click(video, "tv_replace");
        pick(video, file("run.mp4", 4000));
        assertEquals(4000, served(me(loginId).video));
        click(video, "tv_delete");
        // Deleting clears video to an empty string, shows the empty view and flips the tab's
        // status back.
        assertEquals("", me(loginId).video);
        assertEquals(View.VISIBLE, view(video, "fl_no_video").getVisibility());
        assertEquals("未上传", text(main, "tv_video_status"));
    }

    @Test
    @Config(shadows = Microphone.class)
    public void myVoiceIntroRecordPlayDelete() throws Exception {
        String loginId = signUp("13915000005", "");
        List<DataSource> played = new ArrayList<>();
        // Every source the player opens is recorded, and each reports a 60,000 ms length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
        Activity audio = open(MyAudioActivity.class);
        View record = view(audio, "tv_audio_record");
        // A 300 ms press stores no audio, while a 61 s hold is saved as 60 seconds and shown as
        // 60s.
        press(record, 300);
        assertEquals("", me(loginId).audio);
        press(record, 61_000);
        UserInfoBean saved = me(loginId);
        assertEquals(60, saved.audio_duration);
        assertTrue(served(saved.audio) > 0);
        assertEquals("60s", text(audio, "tv_audio_during"));

        // With the voice intro rejected, the tab's notice row leads to the audio screen, which
        // must show the recording and have loaded it from the image server.
        reject("audio", saved.id);
        MainActivity main = mineTab();
        click(main, "ll_notice");
        audio = follow(main);
        assertEquals(View.VISIBLE, view(audio, "ll_has_audio").getVisibility());
        assertTrue(played.contains(DataSource.toDataSource(LocalManger.mBaseCfgBean.getOss_cfg().getImgSvr() + saved.audio)));
        // Each tap on the player toggles the play icon's selected state.
        click(audio, "rl_audio_player");
        assertTrue(view(audio, "iv_audio_play_status").isSelected());
        click(audio, "rl_audio_player");
        assertFalse(view(audio, "iv_audio_play_status").isSelected());
        click(audio, "tv_delete");
        assertEquals("", me(loginId).audio);
        assertEquals(View.VISIBLE, view(audio, "rl_no_audio").getVisibility());
    }

    @Test
    @Config(shadows = Microphone.class)
    public void recordAudioForACaller() throws Exception {
        token();
        Activity recorder = open(RecordAudioActivity.class);
        View record = view(recorder, "tv_audio_record");
        // After a release a dialog asks; 放弃 discards and keeps the screen open, while 确定 finishes
        // with RESULT_OK.
        press(record, 5_000);
        tapDialog("放弃");
        assertFalse(recorder.isFinishing());
        press(record, 8_000);
        tapDialog("确定");
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        Intent result = shadowOf(recorder).getResultIntent();
        // An 8,000 ms hold gives audio_length 8, and the result path points at the 16,000 bytes
        // written by Microphone.stop.
        assertEquals(8, result.getIntExtra("audio_length", 0));
        assertEquals(16_000, new File(result.getStringExtra("result")).length());
    }

    @Test
    public void myPostsFromTheNoticeRowDeleteAndAdd() throws Exception {
        String loginId = signUp("13915000006", "");
        UserApi user = RetrofitFactory.getInstance().create(UserApi.class);
        for (String text : new String[]{"第一条", "第二条"}) {
            // Both posts are created straight through the API, not the UI.
            call(user.AddTrace("", text, ServiceManager.getLat(), ServiceManager.getLng(), "", loginId, ServiceManager.getToken(), 2));
        }
        List<TraceListResp.ListBean> rejected = posts(me(loginId).id);
        // With only one post rejected, tapping the notice row starts no screen; after the second
        // is rejected and the tab refreshes, it opens the post list.
        reject("trace", rejected.get(0).getId());
        MainActivity main = mineTab();
        click(main, "ll_notice");
        assertNull(shadowOf(main).getNextStartedActivity());
        reject("trace", rejected.get(1).getId());
        BusManager.getInstance().post(new UserInfoRefreshEvent());
        settle();
        click(main, "ll_notice");
        Activity dynamic = follow(main);
        assertEquals(2, rows(dynamic, "recycler_view"));
        View first = row(dynamic, "recycler_view", 0);
        // The newest post comes first, so row 0 is 第二条 with its rejected status; deleting it
        // leaves 第一条 first on the server too.
        assertEquals("第二条", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("审核未通过", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        first.findViewById(R.id.tv_delete).performClick();
        tapDialog("是");
        assertEquals(1, rows(dynamic, "recycler_view"));
        assertEquals("第一条", posts(me(loginId).id).get(0).getContent());
        click(dynamic, "btn_add");
        assertEquals(PublishDynamicActivity.class.getName(), shadowOf(dynamic).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishAPostWithPhotosAndAPlace() throws Exception {
        String loginId = signUp("13915000007", "");
        DynamicActivity.UserBundle mine = new DynamicActivity.UserBundle();
        mine.userId = me(loginId).id;
        // The user to list is passed as a UserBundle under bundleKey.
        Activity dynamic = open(DynamicActivity.class, new Intent(app, DynamicActivity.class).putExtra("bundleKey", mine));
        click(dynamic, "view_empty");
        Activity publish = follow(dynamic);
        // Publishing checks content before images, so each missing part gets its own toast in that
        // order.
        click(publish, "btn_publish");
        assertEquals("请输入动态内容", toast());
        type(publish, "et_content", "周末去爬山");
        click(publish, "btn_publish");
        assertEquals("请上传图片", toast());
        tapItem(publish, "recycler_view", 0);
        pick(publish, picture("hill.png", Color.GREEN));
        tapItem(publish, "recycler_view", 1);
        pick(publish, picture("lake.png", Color.CYAN));
        // After two photos the list shows three rows, one more than the photos picked.
        assertEquals(3, rows(publish, "recycler_view"));

        assertEquals("选择位置", ((TextView) view(publish, "tv_location")).getHint().toString());
        click(publish, "tv_location");
        Activity place = follow(publish);
        assertTrue(rows(place, "recycler_view") >= 2);
        tapItem(place, "recycler_view", 1);
        // The address is read from the chosen row so the test compares against whatever the place
        // list offered.
        String address = ((TextView) row(place, "recycler_view", 1).findViewById(R.id.tv_detail_location)).getText().toString();
        ((Toolbar) view(place, "toolbar")).getMenu().performIdentifierAction(R.id.sure, 0);
        // The place screen finished with a result; returnResult hands it to the publish screen,
        // since Robolectric does not deliver results on its own.
        returnResult(place, publish);
        assertEquals(address, text(publish, "tv_location"));

        click(publish, "btn_publish");
        assertTrue(publish.isFinishing());
        TraceListResp.ListBean post = posts(mine.userId).get(0);
        assertEquals("周末去爬山", post.getContent());
        assertEquals(address, post.getAddr());
        String[] photos = post.getImgs().split(";");
        assertEquals(2, photos.length);
        assertTrue(served(photos[0]) > 0 && served(photos[1]) > 0);
        // After publishing, the list screen that opened the publisher shows the new post as its
        // only row.
        assertEquals(1, rows(dynamic, "recycler_view"));
    }

    @Test
    public void registerAsAMerchant() throws Exception {
        signUp("13915000008", "");
        Activity merchant = open(MerchantRegisterActivity.class);
        tapItem(merchant, "recycler_view_merchant", 0);
        // Cancelling the first licence pick must not break the slot; a second tap opens the picker
        // again.
        shadowOf(merchant).receiveResult(shadowOf(merchant).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        settle();
        tapItem(merchant, "recycler_view_merchant", 0);
        pick(merchant, picture("licence.png", Color.YELLOW));
        tapItem(merchant, "recycler_view", 0);
        pick(merchant, picture("shop.png", Color.MAGENTA));
        tapItem(merchant, "recycler_view", 1);
        pick(merchant, picture("counter.png", Color.GRAY));
        click(merchant, "tv_next");
        Activity second = follow(merchant);
        // Both photo lists reach the second screen as a serializable extra: imgs_1 holds the
        // single licence key, imgs_2 the two shop keys joined by ';'.
        MerchantRegisterSecondActivity.MerchantRegisterImages images = (MerchantRegisterSecondActivity.MerchantRegisterImages)
                second.getIntent().getSerializableExtra("bundleKey");
        assertEquals(1, images.imgs_1.split(";").length);
        assertTrue(served(images.imgs_1) > 0);
        String[] photos = images.imgs_2.split(";");
        assertEquals(2, photos.length);
        assertTrue(served(photos[0]) > 0 && served(photos[1]) > 0);
    }

    @Test
    public void stackCardsSwipeAway() {
        DemoActivity demo = open(DemoActivity.class);
        StackCardsView cards = all(demo.getWindow().getDecorView(), StackCardsView.class).get(0);
        // The top card is the last child; a 20 px drag leaves it in place, while 2000 px to the
        // right or upward each remove one card.
        assertEquals(3, cards.getChildCount());
        assertEquals("每天提醒你按时起床上班1", topLabel(cards));
        swipe(cards, 20, 0);
        assertEquals("每天提醒你按时起床上班1", topLabel(cards));
        swipe(cards, 2000, 0);
        assertEquals("每天提醒你按时起床上班2", topLabel(cards));
        swipe(cards, 0, -2000);
        assertEquals("每天提醒你按时起床上班3", topLabel(cards));
        ((MyViewPager) view(demo, "viewpager")).setCurrentItem(1);
        settle();
        // Switching the pager to page 1 must show exactly one view with 更多.
        assertEquals(1, showing(demo.getWindow().getDecorView(), "更多").size());
    }

    @Test
    public void userAgreementPageFromRegistration() throws Exception {
        token();
        MainActivity main = mineTab();
        click(main, "rl_mine_date");
        Activity login = follow(main);
        // Signed out, the profile row leads to login, then registration, then the agreement page.
        click(login, "tv_to_register");
        Activity register = follow(login);
        click(register, "tv_agreement");
        Activity web = follow(register);
        assertEquals("注册协议", text(web, "textView_toolbar_title"));
        ShadowWebView page = shadowOf((WebView) view(web, "webView"));
        // The agreement URL carries the current token, and the load sends fromApp=android as an
        // extra header.
        assertEquals("https://service.example/site/user-protocol?token=" + ServiceManager.getToken(), page.getLastLoadedUrl());
        assertEquals("android", page.getLastAdditionalHttpHeaders().get("fromApp"));
    }

    @Test
    public void sharePage() {
        token();
        Activity share = open(ShareActivity.class);
        // Opening the share screen must show exactly one view with 分享.
        assertEquals(1, showing(share.getWindow().getDecorView(), "分享").size());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsSignedOutOnTheMineTab() throws Exception {
        token();
        // A login id the server does not know makes the tab show the expiry toast, drop the
        // session and fall back to the sign-in prompt.
        ServiceManager.getLocalDataManager().saveLoginId("999-gone");
        MainActivity main = mineTab();
        assertEquals("登录信息已过期，请重新登录", toast());
        assertFalse(ServiceManager.isLogin());
        assertEquals("登录/注册", text(main, "tv_nikename"));
    }

    @Test
    public void theOnlyProfilePhotoCanBeReplacedButNotDeleted() throws Exception {
        String loginId = signUp("13915000009", "");
        MainActivity main = mineTab();
        click(main, "rl_mine_date");
        Activity edit = follow(main);
        tapItem(edit, "recycler_view", 0);
        // With a single photo the choice dialog offers no delete, only replace.
        assertTrue(showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").isEmpty());
        tapDialog("替换");
        pick(edit, picture("me.png", Color.BLACK));
        // The replacement leaves one key, with no ';', of the form user/ plus four word
        // characters, an underscore, digits and .jpg.
        assertTrue(me(loginId).imgs.matches("user/\\w{4}_\\d+\\.jpg"));
    }

    // ---- helpers

    private MainActivity mineTab() {
        MainActivity main = open(MainActivity.class);
        // The Mine tab is the fourth tab (index 3) of the first XTabLayout found in the window.
        all(main.getWindow().getDecorView(), XTabLayout.class).get(0).getTabAt(3).select();
        settle();
        return main;
    }

    private static UserInfoBean me(String loginId) {
        // Reads the user record as the server holds it, using the current session token.
        return call(RetrofitFactory.getInstance().create(UserApi.class).GetBaseInfo(loginId, ServiceManager.getToken(), 2)).getUser_info();
    }

    private static List<TraceListResp.ListBean> posts(int userId) {
        // Lists the posts of userId as seen by the current session's login id and token.
        return call(RetrofitFactory.getInstance().create(SiteApi.class).TraceList(userId, 0,
                ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2)).getList();
    }

    /** Size of the file served at imgSvr + key, where the app loads it. */
    private static int served(String key) throws Exception {
        // Downloads the whole file at image server plus key and returns its byte count; an
        // unreachable file throws instead of returning 0.
        try (InputStream in = new URL(LocalManger.mBaseCfgBean.getOss_cfg().getImgSvr() + key).openStream()) {
            return in.readAllBytes().length;
        }
    }

    /** The moderator's verdict: a post (trace, by id) or a user's video or audio (by user id) fails review. */
    private static void reject(String kind, int id) throws Exception {
        // Writing to the connection makes it a POST with a kind and id form body; the reply must
        // contain "code":0 or the test fails.
        HttpURLConnection review = (HttpURLConnection) new URL(System.getProperty(ClientProvider.SERVER_PROPERTY) + "/review").openConnection();
        review.setDoOutput(true);
        review.getOutputStream().write(("kind=" + kind + "&id=" + id).getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(review.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0"));
    }

    /** A real picture file on the device. */
    private Uri picture(String name, int color) throws Exception {
        // A 60x60 bitmap filled with one colour and saved as PNG, so pictures of different colours
        // are different files.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** A real file of size bytes on the device. */
    private Uri file(String name, int size) throws Exception {
        File file = new File(app.getExternalFilesDir(null), name);
        // size zero bytes, so the served length can be compared with size.
        Files.write(file.toPath(), new byte[size]);
        return Uri.fromFile(file);
    }

    /** The system picker the screen opened hands back the user's file. */
    private static void pick(Activity screen, Uri media) {
        // Takes the intent the screen started last and requires it to be a GET_CONTENT picker;
        // each pick needs exactly one picker launch before it.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(media));
        settle();
    }

    /** A screen opened for a result finished: its result goes back to its opener. */
    private static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        // The result is sent back with the finished screen's intent, code and data, as the opener
        // would receive it.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    private static View row(Activity screen, String list, int position) {
        // Only rows the RecyclerView has bound have a holder; an unbound position gives null and
        // this throws.
        return ((RecyclerView) view(screen, list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapItem(Activity screen, String list, int position) {
        row(screen, list, position).performClick();
        settle();
    }

    private static int rows(Activity screen, String list) {
        // Counts the adapter's items, not the views on screen.
        return ((RecyclerView) view(screen, list)).getAdapter().getItemCount();
    }

    private static List<View> showing(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects the views under root whose text matches, in layout order.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** Taps the button showing text in the dialog shown last. */
    private static void tapDialog(String text) {
        // The first match is tapped; with no match get(0) throws.
        showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).get(0).performClick();
        settle();
    }

    /** Turns the wheels of the picker shown last to these entries (for a date: year, month from 1, day) and confirms. */
    private static void choose(int... entries) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Wheels are found depth-first and matched to entries by position; wheels beyond the given
        // entries keep their values.
        List<NumberPicker> wheels = all(dialog.getWindow().getDecorView(), NumberPicker.class);
        Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        listener.setAccessible(true);
        for (int i = 0; i < entries.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            // setValue does not notify the private listener, so it is read by reflection and
            // called by hand with the old and new values to mimic a user turn.
            wheel.setValue(entries[i]);
            if (listener.get(wheel) != null) {
                ((NumberPicker.OnValueChangeListener) listener.get(wheel)).onValueChange(wheel, old, entries[i]);
            }
        }
        // Confirms by the positive button for an AlertDialog, otherwise by tv_finish, or by the 确定
        // button when tv_finish is absent.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (dialog.findViewById(R.id.tv_finish) == null) {
            tapDialog("确定");
        } else {
            dialog.findViewById(R.id.tv_finish).performClick();
        }
        settle();
    }

    /** Holds a finger on view for millis, then lets go. */
    private static void press(View view, long millis) {
        // Down at (5,5), then the main looper is advanced by millis so timers posted during the
        // hold fire before the up event at time millis.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
    }

    /** The device's microphone: what the recorder heard is in its output file once it stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // After the normal stop, the output file is filled with 16,000 zero bytes; IOException
            // is rethrown unchecked because stop() declares no checked exception.
            super.stop();
            try {
                Files.write(new File(getOutputPath()).toPath(), new byte[16_000]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String topLabel(StackCardsView cards) {
        // The top card is the last child, so the label is read from there.
        return ((TextView) cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.label)).getText().toString();
    }

    /** Drags the top card by (dx, dy) and lets go. */
    private static void swipe(StackCardsView cards, float dx, float dy) {
        // Down at (100,100), a move by (dx, dy) at 50 ms and an up at 100 ms on the same spot.
        View top = cards.getChildAt(cards.getChildCount() - 1);
        top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        settle();
    }

    /**
     * Depth-first search with root first and children in index order, so get(0) is the first match
     * in that order.
     */
    private static <V extends View> List<V> all(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
