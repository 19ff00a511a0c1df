/*
 * Static helpers shared by the whole app, plus start-up that hands the application to
 * ServiceManager. A static list of activities is filled by addActivity and emptied by
 * finishAllActivities; refreshFindPage posts OrderRefreshEvent on the shared bus. Most start
 * methods fill the target screen's own Serializable argument class and go through start, which
 * stores it under BaseActivity.BUNDLE_KEY; the two for-result pickers build their Intent
 * themselves, and the login and register screens get no extras.
 */
package com.fennoza.lookforme.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bravevia.base.framework.BaseActivity;
import com.bravevia.base.framework.BaseApplication;
import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.enums.ComplaintType;
import com.fennoza.lookforme.enums.MoneyFlowType;
import com.fennoza.lookforme.event.OrderRefreshEvent;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.photoview.PhotoPreviewActivity;
import com.fennoza.lookforme.server.response.GetUserInfoResp;
import com.fennoza.lookforme.server.response.OrderInfoResp;
import com.fennoza.lookforme.server.response.ServiceListResp;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.server.response.TopThreeResp;
import com.fennoza.lookforme.ui.activity.BaseChannelActivity;
import com.fennoza.lookforme.ui.activity.OthersStudentsActivity;
import com.fennoza.lookforme.ui.activity.PersonPageActivity;
import com.fennoza.lookforme.ui.activity.ReportActivity;
import com.fennoza.lookforme.ui.activity.VideoPreViewActivity;
import com.fennoza.lookforme.ui.activity.account.ChangePwdActivity;
import com.fennoza.lookforme.ui.activity.account.LoginActivity;
import com.fennoza.lookforme.ui.activity.account.PerfectInfoActivity;
import com.fennoza.lookforme.ui.activity.account.PerfectInfoRecommendActivity;
import com.fennoza.lookforme.ui.activity.account.ReceiveVerificationCodeActivity;
import com.fennoza.lookforme.ui.activity.account.RegisterActivity;
import com.fennoza.lookforme.ui.activity.account.RegisterSecondActivity;
import com.fennoza.lookforme.ui.activity.base.WebActivity;
import com.fennoza.lookforme.ui.activity.merchant.MerchantRegisterSecondActivity;
import com.fennoza.lookforme.ui.activity.mine.ComplaintActivity1;
import com.fennoza.lookforme.ui.activity.mine.ComplaintActivity2;
import com.fennoza.lookforme.ui.activity.mine.EvaluationActivity;
import com.fennoza.lookforme.ui.activity.mine.LookForOtherActivity;
import com.fennoza.lookforme.ui.activity.order.OrderEditActivity;
import com.fennoza.lookforme.ui.activity.order.OrderEditActivity2;
import com.fennoza.lookforme.ui.activity.order.OrderOtherSecondActivity;
import com.fennoza.lookforme.ui.activity.service.ChooseServiceActivity;
import com.fennoza.lookforme.ui.activity.service.EditServiceActivity;
import com.fennoza.lookforme.ui.activity.service.FindPeopleOptionActivity;
import com.fennoza.lookforme.ui.activity.service.ServiceOptionsChooseActivity;
import com.fennoza.lookforme.ui.activity.service.ServiceOptionsChooseActivity2;
import com.fennoza.lookforme.ui.activity.wallet.RewardWithdrawalActivity;
import com.fennoza.lookforme.ui.activity.wallet.WithdrawalActivity;
import com.fennoza.lookforme.ui.activity.wallet.WithdrawalAmountActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. It sets up local data and the database at start, keeps the screens of
 * the multi-step flows so they can be closed together, and opens screens with the extras they read.
 */
public class MyApplication extends BaseApplication {

    // 注册、发布等流程中打开的页面，流程结束时一起关闭
    private static List<Activity> activities = new ArrayList<>();

    /**
     * super.onCreate must stay first so the base class's own start-up runs before
     * ServiceManager.init.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ServiceManager.init(this);
    }

    /**
     * The list holds strong references and accepts duplicates; an activity added twice needs two
     * removeActivity calls, and one never removed stays referenced until finishAllActivities
     * clears it.
     */
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes the first matching entry; removing an activity not in the list does nothing.
     */
    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllActivities() {
        // Loops over a copy so the list may change while screens finish; afterwards the list is
        // emptied in any case.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * The find page is the order list; a LookForOtherActivity that is open reloads.
     */
    public static void refreshFindPage() {
        // Only subscribers registered on BusManager's EventBus at this moment receive the event; a
        // page not registered then misses it.
        BusManager.getInstance().post(new OrderRefreshEvent());
    }

    /**
     * Everything reachable from args travels in the Intent as a Serializable extra, so each
     * argument class and its field types must be Serializable or serialization fails; the target
     * screen reads the object back under the same BUNDLE_KEY.
     */
    private static void start(Context context, Class target, Serializable args) {
        Intent intent = new Intent(context, target);
        intent.putExtra(BaseActivity.BUNDLE_KEY, args);
        context.startActivity(intent);
    }

    /**
     * Opens login with no extras, so it does not go through start.
     */
    public static void startLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public static void startRegisterActivity(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    /**
     * Carries the first registration step's input on; values are stored as given with no check
     * here, so null or empty strings reach the next screen unchanged.
     */
    public static void startRegisterSecondActivity(Activity activity, String mobile, String pwd, String code, String recommendPhone) {
        RegisterSecondActivity.RegisterForm form = new RegisterSecondActivity.RegisterForm();
        form.mobile = mobile;
        form.pwd = pwd;
        form.code = code;
        form.recommendPhone = recommendPhone;
        start(activity, RegisterSecondActivity.class, form);
    }

    /**
     * Passes the registration values on together with the profile fields, cityId going into the
     * form's city_id.
     */
    public static void startPerfectInfoActivity(Activity activity, String mobile, String pwd, String code, String recommendPhone,
                                                String name, String address, int cityId, int sex) {
        PerfectInfoActivity.RegisterForm form = new PerfectInfoActivity.RegisterForm();
        form.mobile = mobile;
        form.pwd = pwd;
        form.code = code;
        form.recommendPhone = recommendPhone;
        form.name = name;
        form.address = address;
        form.city_id = cityId;
        form.sex = sex;
        start(activity, PerfectInfoActivity.class, form);
    }

    /**
     * A lighter form holding only profile fields, without the account values.
     */
    public static void startPerfectInfoRecommendActivity(Activity activity, String name, int cityId, String address, int sex) {
        PerfectInfoRecommendActivity.RecommendForm form = new PerfectInfoRecommendActivity.RecommendForm();
        form.name = name;
        form.city_id = cityId;
        form.address = address;
        form.sex = sex;
        start(activity, PerfectInfoRecommendActivity.class, form);
    }

    public static void startReceiveVerificationCodeActivity(Activity activity, int authAction) {
        ReceiveVerificationCodeActivity.CodeParams params = new ReceiveVerificationCodeActivity.CodeParams();
        // authAction is stored as the params' type field.
        params.type = authAction;
        start(activity, ReceiveVerificationCodeActivity.class, params);
    }

    public static void startChangePwdActivity(Activity activity, String mobile, String code) {
        ChangePwdActivity.ResetPwdInfo info = new ChangePwdActivity.ResetPwdInfo();
        info.mobile = mobile;
        info.code = code;
        start(activity, ChangePwdActivity.class, info);
    }

    public static void startWebActivity(Activity activity, String title, String url) {
        WebActivity.WebPageParams params = new WebActivity.WebPageParams();
        params.title = title;
        // Title and URL are passed unchecked; a null URL still opens the screen.
        params.url = url;
        start(activity, WebActivity.class, params);
    }

    public static void startPersonPageActivity(Context context, String name, int userId) {
        PersonPageActivity.PersonInfo info = new PersonPageActivity.PersonInfo();
        info.name = name;
        info.userId = userId;
        start(context, PersonPageActivity.class, info);
    }

    public static void startReportActivity(Activity activity, int userId, String name, String header) {
        ReportActivity.ReportInfo info = new ReportActivity.ReportInfo();
        // userId lands in the info's id field, next to name and header.
        info.id = userId;
        info.name = name;
        info.header = header;
        start(activity, ReportActivity.class, info);
    }

    public static void startVideoPreViewActivity(Context context, String videoUrl) {
        VideoPreViewActivity.VideoInfo info = new VideoPreViewActivity.VideoInfo();
        info.video_url = videoUrl;
        start(context, VideoPreViewActivity.class, info);
    }

    public static void startPhotoPreviewActivity(Context context, List<String> imgs, int position) {
        PhotoPreviewActivity.PreviewParams params = new PhotoPreviewActivity.PreviewParams();
        params.imgs = imgs;
        // position is stored as currentPosition beside the image list; nothing here ties it to the
        // list's size, and the list's elements travel in the extra too.
        params.currentPosition = position;
        start(context, PhotoPreviewActivity.class, params);
    }

    public static void startOthersStudentsActivity(Context context, TopThreeResp.ListBean model) {
        OthersStudentsActivity.ModelHolder holder = new OthersStudentsActivity.ModelHolder();
        // The chosen entry is wrapped whole in a ModelHolder, so TopThreeResp.ListBean must be
        // Serializable.
        holder.model = model;
        start(context, OthersStudentsActivity.class, holder);
    }

    public static void openType(Context context, int typeId) {
        BaseChannelActivity.ChannelArgs args = new BaseChannelActivity.ChannelArgs();
        // typeId is passed as the channel's first_type.
        args.first_type = typeId;
        start(context, BaseChannelActivity.class, args);
    }

    /**
     * from is a FindMode value; Recommend edits the order orderId, FindBySelf makes a new one.
     */
    public static void openService(Context context, ServiceResp.ListBean service, int orderId, int from) {
        // Service, order id and FindMode value go into OrderEditParams as mServiceListBean,
        // order_id and from; orderId is sent even when from selects a new order.
        OrderEditActivity.OrderEditParams params = new OrderEditActivity.OrderEditParams();
        params.mServiceListBean = service;
        params.order_id = orderId;
        params.from = from;
        start(context, OrderEditActivity.class, params);
    }

    public static void startOrderEditActivity2(Activity activity, GetUserInfoResp.ServiceListBean service) {
        OrderEditActivity2.OrderArgs args = new OrderEditActivity2.OrderArgs();
        // Takes the GetUserInfoResp flavour of service bean rather than the ServiceResp one used
        // by openService.
        args.mServiceListBean = service;
        start(activity, OrderEditActivity2.class, args);
    }

    public static void startOrderOtherSecondActivity(Context context, GetUserInfoResp.ServiceListBean service,
                                                     GetUserInfoResp.UserInfoBean userInfo) {
        // Sends the service bean together with the user info bean in one args object.
        OrderOtherSecondActivity.OrderOtherSecondArgs args = new OrderOtherSecondActivity.OrderOtherSecondArgs();
        args.mServiceListBean = service;
        args.mUserInfoBean = userInfo;
        start(context, OrderOtherSecondActivity.class, args);
    }

    /**
     * type is a FindTarget value: the orders I placed or the orders placed with me.
     */
    public static void startLookForOtherActivity(Context context, int type) {
        LookForOtherActivity.OrderArgs args = new LookForOtherActivity.OrderArgs();
        // type is stored unchanged; no check limits it to FindTarget values.
        args.type = type;
        start(context, LookForOtherActivity.class, args);
    }

    /**
     * Tousu opens the complaint screen, Shensu the appeal screen.
     */
    public static void startComplaintActivity(Activity activity, OrderInfoResp orderInfo, int type, String name, String imgs) {
        // Any type other than Tousu's value, including an unknown one, opens ComplaintActivity2;
        // both branches fill the same fields of their own args class.
        if (type == ComplaintType.Tousu.value()) {
            ComplaintActivity1.ComplaintArgs args = new ComplaintActivity1.ComplaintArgs();
            args.mOrderInfoResp = orderInfo;
            args.name = name;
            args.imgs = imgs;
            start(activity, ComplaintActivity1.class, args);
        } else {
            ComplaintActivity2.ComplaintArgs args = new ComplaintActivity2.ComplaintArgs();
            args.mOrderInfoResp = orderInfo;
            args.name = name;
            args.imgs = imgs;
            start(activity, ComplaintActivity2.class, args);
        }
    }

    public static void startEvaluationActivity(Activity activity, int orderId, String name, String header) {
        EvaluationActivity.EvaluationBundle bundle = new EvaluationActivity.EvaluationBundle();
        bundle.id = orderId;
        bundle.name = name;
        bundle.header = header;
        start(activity, EvaluationActivity.class, bundle);
    }

    public static void startEditServiceActivity(Activity activity, int editMode, int typeId, ServiceListResp.ServiceListBean service) {
        // Same as the variant with a description, passing null for desc.
        startEditServiceActivityWithDesc(activity, editMode, typeId, service, null);
    }

    public static void startEditServiceActivityWithDesc(Activity activity, int editMode, int typeId,
                                                        ServiceListResp.ServiceListBean service, String desc) {
        EditServiceActivity.ServiceEditArgs args = new EditServiceActivity.ServiceEditArgs();
        // editMode goes into type and typeId into first_type.
        args.type = editMode;
        args.first_type = typeId;
        args.serviceListBean = service;
        args.desc = desc;
        start(activity, EditServiceActivity.class, args);
    }

    public static void startChooseServiceActivityWithType(Activity activity, int typeId, String subType, String desc) {
        ChooseServiceActivity.ServiceRequest request = new ChooseServiceActivity.ServiceRequest();
        request.first_type = typeId;
        request.sub_type = subType;
        request.desc = desc;
        start(activity, ChooseServiceActivity.class, request);
    }

    /**
     * The result comes back to activity under requestCode. before is the earlier choice and typeId
     * the service type whose options are shown.
     */
    public static void startServiceOptionsChooseActivity(Activity activity, List<String> options, int chooseType, int optionType,
                                                         int requestCode, int before, int typeId) {
        // Built by hand instead of through start because the screen must be started for a result.
        ServiceOptionsChooseActivity.ChooseOptionsBundle bundle = new ServiceOptionsChooseActivity.ChooseOptionsBundle();
        bundle.mStringList = options;
        bundle.enumChooseType = chooseType;
        bundle.enumOptionType = optionType;
        bundle.before_total = before;
        bundle.type_id = typeId;
        // typeId fills both type_id and second_type, so the two always match; before goes into
        // before_total.
        bundle.second_type = typeId;
        Intent intent = new Intent(activity, ServiceOptionsChooseActivity.class);
        intent.putExtra(BaseActivity.BUNDLE_KEY, bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startServiceOptionsChooseActivity2(Activity activity, List<String> options, int chooseType, int optionType,
                                                          int typeId, String subType) {
        // Unlike the first chooser this one is started plainly, so nothing returns to the caller
        // as an activity result.
        ServiceOptionsChooseActivity2.ChooseOptionsBundle2 bundle = new ServiceOptionsChooseActivity2.ChooseOptionsBundle2();
        bundle.mStringList = options;
        bundle.enumChooseType = chooseType;
        bundle.enumOptionType = optionType;
        bundle.type_id = typeId;
        bundle.sub_type = subType;
        start(activity, ServiceOptionsChooseActivity2.class, bundle);
    }

    /**
     * The picked index comes back to fragment under requestCode as "result".
     */
    public static void startFindPeopleOptionActivity(Fragment fragment, List<String> options, int chooseType,
                                                     int requestCode, int beforeSelected) {
        FindPeopleOptionActivity.OptionArgs args = new FindPeopleOptionActivity.OptionArgs();
        args.mStringList = options;
        args.enumChooseType = chooseType;
        args.before_selected = beforeSelected;
        // The fragment must be attached, since its context builds the Intent; starting through the
        // fragment routes the result to the fragment's own onActivityResult.
        Intent intent = new Intent(fragment.getContext(), FindPeopleOptionActivity.class);
        intent.putExtra(BaseActivity.BUNDLE_KEY, args);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startMerchantRegisterSecondActivity(Activity activity, String merchantImgs, String imgs) {
        MerchantRegisterSecondActivity.MerchantRegisterImages images = new MerchantRegisterSecondActivity.MerchantRegisterImages();
        // merchantImgs goes to imgs_1 and imgs to imgs_2, both plain strings passed as given.
        images.imgs_1 = merchantImgs;
        images.imgs_2 = imgs;
        start(activity, MerchantRegisterSecondActivity.class, images);
    }

    public static void startRewardWithdrawalActivity(Activity activity, String moneyCount, int limit) {
        RewardWithdrawalActivity.RewardWithdrawalInfo info = new RewardWithdrawalActivity.RewardWithdrawalInfo();
        // The amount stays a String as given, with limit beside it; no parsing or range check
        // happens here.
        info.moneyCount = moneyCount;
        info.limit = limit;
        start(activity, RewardWithdrawalActivity.class, info);
    }

    public static void startWithdrawalAmountActivity(Activity activity, String moneyCount, int limit, MoneyFlowType type) {
        WithdrawalAmountActivity.WithdrawalAmountInfo info = new WithdrawalAmountActivity.WithdrawalAmountInfo();
        info.moneyCount = moneyCount;
        info.limit = limit;
        // The MoneyFlowType enum is Serializable as every Java enum is, so it travels in the extra
        // like the strings.
        info.mEnumBalanceCashType = type;
        start(activity, WithdrawalAmountActivity.class, info);
    }

    public static void startWithdrawalActivity(Context context, String amount, MoneyFlowType type) {
        WithdrawalActivity.WithdrawalInfo info = new WithdrawalActivity.WithdrawalInfo();
        // amount is stored as withdrawalAmount and type as the info's type.
        info.withdrawalAmount = amount;
        info.type = type;
        start(context, WithdrawalActivity.class, info);
    }
}
