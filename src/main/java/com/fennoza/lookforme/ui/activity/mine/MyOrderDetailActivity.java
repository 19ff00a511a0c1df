/*
 * Shows the detail of one order and lets the user move it to its next status. The launching intent
 * must carry an OrderBundle under "bundleKey": initViews reads its order_id, and the header
 * builder compares its order_type against FindTarget values. loadOrderInfo fetches the order and
 * adds a header view, built by buildInfoHeader, to the RecommendAdapter. That header's texts, its
 * submit button and the call area depend on the order type and its numeric status. The submit
 * button either opens the complaint screen or asks for confirmation, then posts the configured
 * next status through setOrderStatus, which reloads the order. The orderInfo, nextStatusCfg and
 * mobile fields are written by the load and header code and read later by the click handlers.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.Logger;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.RecommendAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.callback.StringCallback;
import com.fennoza.lookforme.config.GlideApp;
import com.fennoza.lookforme.enums.ComplaintType;
import com.fennoza.lookforme.enums.FindTarget;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.OrderInfoResp;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Implements StringCallback because the activity is passed as the third argument to
 * RecommendAdapter; strings it hands back through onResult are dialled as phone numbers.
 */
public class MyOrderDetailActivity extends LFMBaseActivity implements StringCallback {

    /**
     * Holds the adapter; the order headers are added to it as header views, and any recommended
     * entries are added as data.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private RecommendAdapter recommendAdapter;
    /**
     * Set only when buildRecommendHeader inflates its header, and written by loadRecommendList, so
     * that header must exist before recommendations arrive.
     */
    private TextView recommendCountText;
    /**
     * Deserialized from the intent in initBeforeLayout; holds the order id and whether the user
     * placed or received the order.
     */
    OrderBundle orderBundle;
    private RxPermissions rxPermissions;
    /**
     * Latest order response; the submit click handler reads it to open the complaint screen with
     * the counterpart's name and avatar.
     */
    private OrderInfoResp orderInfo;
    /**
     * Config of the status the submit button leads to, taken from the first "next" entry of the
     * current status config.
     */
    private BaseCfgBean.StatusCfgBean nextStatusCfg;
    /**
     * Kept so a reload can hide the header built earlier before a new one is added.
     */
    private View recommendHeaderView;
    private View infoHeaderView;
    /**
     * Counterpart's phone number from the last loaded order, dialled by the call icon.
     */
    private String mobile;
    @BindView(R.id.iv_call)
    ImageView mIvCall;
    /**
     * Call area; each status case in buildInfoHeader decides whether it is shown.
     */
    @BindView(R.id.rl_call)
    RelativeLayout mRlCall;


    /**
     * Only the call icon is bound here; it dials the number captured by the last buildInfoHeader
     * run.
     */
    @OnClick({R.id.iv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call:
                dialPhone(mobile);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_detail;
    }

    @Override
    protected void onPostCreateHook() {
        // Sets the screen title to the "my appointments" text.
        showNotice("我的预约", true);
    }

    @Override
    protected void initBeforeLayout() {
        // The caller must put an OrderBundle under "bundleKey"; without it orderBundle stays null
        // and initViews fails on order_id.
        orderBundle = (OrderBundle) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void initViews() {
        // Registers the activity with MyApplication; onDestroy removes it again. The RxPermissions
        // instance created here is what dialPhone uses, so dialling relies on initViews having
        // run.
        super.initViews();
        MyApplication.addActivity(this);
        rxPermissions = new RxPermissions(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; header views and recommendation rows are added later by the network
        // callbacks.
        recommendAdapter = new RecommendAdapter(null, orderBundle.order_id, this);
        mRecyclerView.setAdapter(recommendAdapter);
    }

    @Override
    public void onResult(String name) {
        // The string from the adapter callback is used as a phone number.
        dialPhone(name);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The first order load starts here; later loads come from onStatusUpdated.
        loadOrderInfo();
    }

    /**
     * Requests the order with its id, the login id, the token and the constant 2, and shows a
     * loading dialog for the duration.
     */
    private void loadOrderInfo() {
        showLoadingDialog(true);
        // Loads the order detail. It runs on first load and again after
        // every successful status change.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).OrderInfo(orderBundle.order_id, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<OrderInfoResp>(this) {
            @Override
            public void onSuccess(OrderInfoResp result) {
                orderInfo = result;
                // Headers from an earlier load are hidden rather than removed from the adapter, so
                // after each reload the old ones stay in the adapter as GONE views and the new
                // header is added alongside them.
                if (recommendHeaderView != null) {
                    recommendHeaderView.setVisibility(View.GONE);
                    recommendHeaderView = null;
                }
                if (infoHeaderView != null) {
                    infoHeaderView.setVisibility(View.GONE);
                }
                // For status -1 on order type 1 no header is built, and the loading dialog stays
                // up until onComplete hides it.
                if (result.getInfo().getStatus() == -1 && result.getInfo().getOrder_type() == 1) {
                    // no header is added for this order
                } else {
                    // The dialog is hidden here before the header is built; onComplete hides it
                    // again on the success path.
                    showLoadingDialog(false);
                    recommendAdapter.addHeaderView(buildInfoHeader(result));
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed load keeps any header that was already hidden out of view and only
                // shows the server message.
                showLoadingDialog(false);
                showToast(message);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after onSuccess, so the loading dialog is hidden however the success branch
                // ended.
                showLoadingDialog(false);
            }
        });
    }

    /**
     * Inflates the summary header, using the RecyclerView's parent only for layout params and not
     * attaching it. It fills the type, date, mode, gender and a running/ended label, and shows or
     * hides the recommendation block with showList. It also stores the header and its count text
     * in fields for later use.
     */
    private View buildRecommendHeader(OrderInfoResp result, boolean showList) {
        final View headerView = getLayoutInflater().inflate(R.layout.item_recommend_header, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tv_type = (TextView) headerView.findViewById(R.id.tv_type);
        TextView tv_date = (TextView) headerView.findViewById(R.id.tv_date);
        TextView tv_type_content = (TextView) headerView.findViewById(R.id.tv_type_content);
        TextView TV_status = (TextView) headerView.findViewById(R.id.tv_status);
        TextView tv_sex = (TextView) headerView.findViewById(R.id.tv_sex);
        recommendCountText = (TextView) headerView.findViewById(R.id.tv_recommend_count);
        // Status 6 and above reads as ended except 11; for example 5 and 11 show "in progress",
        // while 6, 7 and 8 show "ended".
        if (result.getInfo().getStatus() >= 6 && result.getInfo().getStatus() != 11) {
            TV_status.setText("已结束");
        } else {
            TV_status.setText("进行中");
        }
        // When no type config matches the id, the type text keeps its value from the layout.
        if (CfgUtils.findTypeById(result.getInfo().getType()) != null) {
            tv_type.setText(CfgUtils.findTypeById(result.getInfo().getType()).getName());
        }
        tv_type_content.setText(result.getInfo().getMode_desc());
        tv_date.setText(result.getInfo().getAdd_date());
        tv_sex.setText(CfgUtils.getGenderName(result.getInfo().getSex()));
        LinearLayout llRecommend = (LinearLayout) headerView.findViewById(R.id.ll_recommend);
        llRecommend.setVisibility(showList ? View.VISIBLE : View.GONE);
        recommendHeaderView = headerView;
        return headerView;
    }

    /**
     * Builds the counterpart header: avatar, name, distance, type, price, count, amount, payment
     * state and a status block. Before returning it also captures the mobile number, sets
     * nextStatusCfg and wires the submit button.
     */
    private View buildInfoHeader(OrderInfoResp result) {
        final View headerView = getLayoutInflater().inflate(R.layout.item_recommend_header_2, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView iv_recommend_header = (ImageView) headerView.findViewById(R.id.iv_header);
        // Loads the large-size avatar URL with a circular crop, falling back to the default header
        // drawable if loading fails.
        GlideApp.with(this).load(ImageUrlUtils.getImageUrl(result.getInfo().getAvatar(), TextSize.BIG)).error(R.drawable.default_header_man).apply(RequestOptions.circleCropTransform()).into(iv_recommend_header);
        TextView tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_name.setText(result.getInfo().getName());
        TextView tv_location = (TextView) headerView.findViewById(R.id.tv_location);
        String distanceText = CfgUtils.getDistanceText(result.getInfo().getLat(), result.getInfo().getLng());
        // A missing distance or exactly "0m" hides the location line instead of showing a zero
        // distance.
        if (distanceText == null || distanceText.equals("0m")) {
            tv_location.setVisibility(View.GONE);
        } else {
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(distanceText);
        }

        TextView tv_type = (TextView) headerView.findViewById(R.id.tv_type);
        if (CfgUtils.findTypeById(result.getInfo().getType()) != null) {
            // Shows the type name, a bar, then the sub-type names looked up from the sub_type
            // value as a string.
            tv_type.setText(CfgUtils.findTypeById(result.getInfo().getType()).getName() + "|" + CfgUtils.getSubTypeNames(String.valueOf(result.getInfo().getSub_type())));
        }

        TextView tv_price = (TextView) headerView.findViewById(R.id.tv_price);
        // Price line is "¥", the price, "/", then the unit label; for a price of 50 it reads
        // "¥50/" followed by the label from toPriceLabel.
        tv_price.setText("¥" + result.getInfo().getPrice() + "/" + CfgUtils.toPriceLabel(result.getInfo().getUnit()));

        TextView tv_order_count = (TextView) headerView.findViewById(R.id.tv_order_count);
        // Count is followed directly by the unit label, with no separator.
        tv_order_count.setText(result.getInfo().getCount() + CfgUtils.toPriceLabel(result.getInfo().getUnit()));

        TextView tv_money_count = (TextView) headerView.findViewById(R.id.tv_money_count);
        tv_money_count.setText(result.getInfo().getAmount());

        TextView tv_pay_status = (TextView) headerView.findViewById(R.id.tv_pay_status);
        // Only status 8 shows "refunded"; every other status, including ones still waiting, shows
        // "paid".
        if (result.getInfo().getStatus() == 8) {
            tv_pay_status.setText("已退款");

        } else {
            tv_pay_status.setText("已支付");
        }
        TextView tv_order_status = (TextView) headerView.findViewById(R.id.tv_order_status);
        TextView tv_order_status_describe = (TextView) headerView.findViewById(R.id.tv_order_status_describe);
        TextView tv_order_status_describe_2 = (TextView) headerView.findViewById(R.id.tv_order_status_describe_2);
        TextView tv_order_status_describe_3 = (TextView) headerView.findViewById(R.id.tv_order_status_describe_3);
        TextView tv_submit = (TextView) headerView.findViewById(R.id.tv_submit);

        mobile = result.getInfo().getMobile();
        // Submit and call are hidden first, and only the status cases below show them again, so a
        // status without a case shows neither.
        tv_submit.setVisibility(View.GONE);
        mRlCall.setVisibility(View.GONE);
        // Branch for orders the user placed with a counterpart. 11 means accepted, with a
        // complaint button; 2 means waiting, with a full refund if not accepted in 30 minutes; 3
        // means the complaint is under review; 4 means the counterpart is appealing; 5 means the
        // counterpart marked the order done and a 24-hour complaint window runs; 6 means ended; 7
        // means the complaint failed; 8 means refunded.
        if (orderBundle.order_type == FindTarget.Find_Other.value()) {
            switch (result.getInfo().getStatus()) {
                case 11:
                    tv_order_status.setText("Ta已接单");
                    tv_order_status_describe.setText("如Ta违约（未提供服务），你可投诉Ta");
                    tv_submit.setVisibility(View.VISIBLE);
                    tv_submit.setText("我要投诉Ta");
                    mRlCall.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_order_status.setText("等待Ta接单");
                    tv_order_status_describe.setText("如Ta在30分钟内未接单，费用全额退还");
                    break;
                case 3:
                    tv_order_status.setText("投诉核查中");
                    // The complaint date is appended only when the response carries a complaint
                    // object; otherwise the sentence ends without a date.
                    tv_order_status_describe.setText("你投诉Ta违约" + (result.getComplaint() == null ? "" : result.getComplaint().getAdd_date()));
                    tv_order_status_describe_2.setText("点他平台已受理Ta的申诉，客服正在核查");
                    mRlCall.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tv_order_status.setText("Ta发起申诉");
                    tv_order_status_describe.setText("Ta正在申诉" + (result.getExplain() == null ? "" : result.getExplain().getAdd_date()));
                    tv_order_status_describe_2.setText("点他平台已受理Ta的申诉，客服正在核查");
                    break;
                case 5:
                    tv_order_status.setText("Ta已确认完成 " + result.getInfo().getUpdate_date());
                    tv_order_status_describe.setText("如你未在24小时内投诉，将视为Ta已结束服务");
                    // Shows the remaining complaint time as sent by the server in leave_time.
                    tv_order_status_describe_2.setText("投诉剩余时间：" + (result.getInfo() == null ? "" : result.getInfo().getLeave_time()));
                    tv_submit.setVisibility(View.VISIBLE);
                    tv_submit.setText("我要投诉Ta");
                    mRlCall.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    tv_order_status.setText("已结束");
                    tv_order_status_describe.setText("于" + (result.getInfo() == null ? "" : result.getInfo().getUpdate_date()) + "确认完成");
                    tv_order_status_describe_2.setText("24小时内，点他平台未收到你的投诉");
                    tv_order_status_describe_3.setText("根据规则，视为Ta已完成服务");
                    mRlCall.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    tv_order_status.setText("投诉失败");
                    tv_order_status_describe.setText("你投诉Ta违约" + (result.getComplaint() == null ? "" : result.getComplaint().getAdd_date()));
                    tv_order_status_describe_2.setText("经客服核查，确认Ta已履约");
                    tv_order_status_describe_3.setText("费用已结算给Ta");
                    break;
                case 8:
                    // Status 8 has two meanings, told apart by the complaint object: a successful
                    // complaint, or an order that expired unaccepted within 30 minutes.
                    if (result.getComplaint() != null) {
                        tv_order_status.setText("已退款");
                        tv_order_status_describe.setText("投诉成功");
                        tv_order_status_describe_2.setText("费用已全额退还至你的点他账户");
                    } else {
                        tv_order_status.setText("预约失效");
                        tv_order_status_describe.setText("Ta在30分钟内未接单");
                        tv_order_status_describe_2.setText("费用已全额退还至你的点他账户");
                    }
                    break;
                // Statuses 9 and 10, and any value without a case, leave the layout's default
                // texts in place.
                case 9:
                    break;
                case 10:
                    break;
            }
        } else if (orderBundle.order_type == FindTarget.Find_Me.value()) {
            switch (result.getInfo().getStatus()) {
                case 11:
                    tv_order_status.setText("未完成");
                    tv_order_status_describe.setText("完成服务后，请确认完成");
                    tv_order_status_describe_3.setText("提示：如不确认，服务费用无法结算！");
                    tv_submit.setVisibility(View.VISIBLE);
                    tv_submit.setText("确认完成");
                    mRlCall.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_order_status.setText("未接单");
                    tv_order_status_describe.setText("请在30分钟内接单");
                    tv_order_status_describe_3.setText("提示：如你不接单，将严重影响你的服务信用！");
                    tv_submit.setVisibility(View.VISIBLE);
                    tv_submit.setText("确认接单");
                    break;
                case 3:
                    tv_order_status.setText("Ta投诉你违约" + (result.getComplaint() == null ? "" : result.getComplaint().getAdd_date()));
                    tv_order_status_describe.setText("如你未在24小时内申诉，将视为你违约");
                    // Uses leave_explain_time, the appeal window, whereas the Find_Other branch
                    // shows leave_time.
                    tv_order_status_describe_2.setText("投诉剩余时间" + (result.getInfo().getLeave_explain_time()));
                    tv_submit.setVisibility(View.VISIBLE);
                    tv_submit.setText("我要申诉");
                    mRlCall.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tv_order_status.setText("申诉核查中");
                    tv_order_status_describe.setText("Ta投诉你违约" + (result.getComplaint() == null ? "" : result.getComplaint().getAdd_date()));
                    tv_order_status_describe_2.setText("你提交申诉" + (result.getExplain() == null ? "" : result.getExplain().getAdd_date()));
                    tv_order_status_describe_3.setText("客服正在核查……");
                    break;
                case 5:
                    tv_order_status.setText("已确认完成" + result.getInfo().getUpdate_date());
                    tv_order_status_describe.setText("如Ta未在24小时内投诉你");
                    tv_order_status_describe_2.setText("费用将自动结算至你的点他账号");
                    mRlCall.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    tv_order_status.setText("已结算");
                    tv_order_status_describe.setText("24小时内，客服未收到投诉");
                    tv_order_status_describe_2.setText("费用已自动结算至你的点他账号");
                    break;
                case 7:
                    // The appeal outcome comes from the explain status: 1 means the appeal
                    // succeeded and the fee was settled, and 2 means it failed and the fee was
                    // refunded. Any other value, or no explain object, leaves the texts unchanged.
                    if (result.getExplain() != null) {
                        if (result.getExplain().getStatus() == 1) {
                            tv_order_status.setText("申诉成功");
                            tv_order_status_describe.setText("Ta投诉你违约" + (result.getComplaint() == null ? "" : result.getComplaint().getAdd_date()));
                            tv_order_status_describe_2.setText("你提交申诉" + (result.getExplain() == null ? "" : result.getExplain().getAdd_date()));
                            tv_order_status_describe_3.setText("客服确认你已履约，费用已结算");
                        } else if (result.getExplain().getStatus() == 2) {
                            tv_order_status.setText("申诉失败");
                            tv_order_status_describe.setText("Ta投诉你违约" + (result.getComplaint() == null ? "" : result.getComplaint().getAdd_date()));
                            tv_order_status_describe_2.setText("你提交申诉" + (result.getExplain() == null ? "" : result.getExplain().getAdd_date()));
                            tv_order_status_describe_3.setText("客服确认你违约，已退款给Ta");
                        }
                    }
                    break;
                case 8:
                    // As in the other branch, a complaint object means a refund after an
                    // unanswered complaint, and its absence means the order expired unaccepted.
                    if (result.getComplaint() != null) {
                        tv_order_status.setText("已退款给Ta");
                        tv_order_status_describe.setText("Ta投诉你违约" + (result.getComplaint() == null ? "" : result.getComplaint().getAdd_date()));
                        tv_order_status_describe_3.setText("你未在24小时内申诉，已退款给Ta");
                    } else {
                        tv_order_status.setText("订单失效");
                        tv_order_status_describe.setText("你未在30分钟内接单，订单已失效");
                        tv_order_status_describe_3.setText("警告：多次不接单，可能会被永久封号！");
                    }
                    break;
                case 9:
                    break;
                case 10:
                    break;
            }
        }


        // The next status is the first id in the current status config's "next" list for this
        // order type. For example, if the config for status 2 lists [11], nextStatusCfg becomes
        // the config for 11 and the button asks "confirm accepting the order?".
        final BaseCfgBean.StatusCfgBean statusCfg = CfgUtils.findStatusCfg(orderBundle.order_type, result.getInfo().getStatus());
        if (statusCfg != null && statusCfg.getNext().size() > 0) {
            nextStatusCfg = CfgUtils.findStatusCfg(orderBundle.order_type, statusCfg.getNext().get(0));
        }
        // The click handler does nothing when no next status was found. Next status 3 opens the
        // complaint screen as a complaint, 4 opens it as an appeal, and any other value asks for
        // confirmation before posting.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.error("1111111==" + (statusCfg == null ? null : statusCfg.getStatus()));
                if (nextStatusCfg != null) {
                    Logger.error("22222===" + nextStatusCfg.getStatus());
                    switch (nextStatusCfg.getStatus()) {
                        case 3:
                            // Uses orderInfo, the response stored by loadOrderInfo, rather than
                            // the result captured when the header was built.
                            MyApplication.startComplaintActivity(MyOrderDetailActivity.this, orderInfo, ComplaintType.Tousu.value(), orderInfo.getInfo().getName(), orderInfo.getInfo().getAvatar());
                            break;
                        case 4:
                            MyApplication.startComplaintActivity(MyOrderDetailActivity.this, orderInfo, ComplaintType.Shensu.value(), orderInfo.getInfo().getName(), orderInfo.getInfo().getAvatar());
                            break;
                        default:
                            // The dialog text defaults to "confirm submit?". Next status 1 asks to
                            // accept the appointment, 5 asks to confirm completion, 9 and 10 ask
                            // to cancel, and 11 asks to accept the order.
                            String title = "确认提交？";
                            switch (nextStatusCfg.getStatus()) {
                                case 1:
                                    title = "确认接受预约？";
                                    break;
                                case 5:
                                    title = "确认已完成？";
                                    break;
                                case 9:
                                case 10:
                                    title = "确认取消订单？";
                                    break;
                                case 11:
                                    title = "确认接单？";
                                    break;
                            }
                            // The dialog has a "no" cancel text and one other entry, "yes". Only
                            // position 0, that single "yes" entry, posts the new status.
                            new com.bigkoo.alertview.AlertView.Builder().setContext(MyOrderDetailActivity.this).setStyle(com.bigkoo.alertview.AlertView.Style.Alert).setMessage(title).setTitle("提示").setCancelText("否").setOthers(new String[]{"是"}).setOnItemClickListener(new com.bigkoo.alertview.OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position == 0) {
                                        setOrderStatus(nextStatusCfg);
                                    }
                                }
                            }).build().show();
                    }

                }
            }
        });
        // Stored so the next successful load can hide this header.
        infoHeaderView = headerView;
        return headerView;
    }

    /**
     * Requests services near the stored location that match the order's type, sub-type and sex,
     * then shows at most five of them with a count in the header. It needs recommendCountText, so
     * buildRecommendHeader must have run first.
     */
    private void loadRecommendList(final OrderInfoResp.InfoBean result) {
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class).Service(ServiceManager.getLat(), ServiceManager.getLng(), result.getType(), 1, result.getSub_type(), 0, 0, result.getSex(), 0, 0, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<ServiceResp>(this) {
            @Override
            public void onSuccess(ServiceResp serviceResp) {
                showLoadingDialog(false);
                // A null list becomes empty, so merging, sorting and trimming work on zero entries
                // and the header shows a count of 0.
                List<ServiceResp.ListBean> adList = serviceResp.getList() != null ? serviceResp.getList() : new ArrayList<ServiceResp.ListBean>();
                adList = mergeServiceList(null, adList);
                // The list is re-sorted by the entries' own ordering only when fine location
                // permission is granted; otherwise it keeps the user-id order from
                // mergeServiceList.
                if (ContextCompat.checkSelfPermission(MyOrderDetailActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Collections.sort(adList);
                }
                List<ServiceResp.ListBean> last_list = new ArrayList<ServiceResp.ListBean>();
                // Keeps the first five; for example, 8 merged entries show 5 rows and the text
                // "为你推荐(5)". subList is a view of adList, not a separate list.
                if (adList.size() > 5) {
                    last_list = adList.subList(0, 5);
                } else {
                    last_list.addAll(adList);
                }

                recommendAdapter.addData(last_list);
                recommendCountText.setText("为你推荐(" + last_list.size() + ")");
            }

            @Override
            public void onFailure(String message) {
                showLoadingDialog(false);
                showToast(message);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregisters from MyApplication before the base class tears the activity down, matching
        // the add in initViews.
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Filters and deduplicates service entries. It changes adList in place by removing the current
     * user's own entries when checkNetworkAndLogin(false) passes. It then collects the entries
     * into a TreeSet keyed on user_id and returns them as a list.
     */
    public List<ServiceResp.ListBean> mergeServiceList(List<ServiceResp.ListBean> dataList, List<ServiceResp.ListBean> adList) {
        if (checkNetworkAndLogin(false)) {
            for (int i = 0; i < adList.size(); i++) {
                if (String.valueOf(adList.get(i).getMobile()).equals(ServiceManager.getAccountManager().getUserInfo().mobile)) {
                    // Stepping the index back after removal makes the loop check the entry that
                    // moved into slot i; without it, two consecutive matches would leave the
                    // second one in place.
                    adList.remove(i);
                    i--;
                }
            }
        }

        // The comparator compares user ids as strings, so entries with the same id collapse to the
        // first one added. The order is lexical, so "10" sorts before "9".
        Set set = new TreeSet(new Comparator<ServiceResp.ListBean>() {
            @Override
            public int compare(ServiceResp.ListBean bean1, ServiceResp.ListBean bean2) {
                return String.valueOf(bean1.getUser_id()).compareTo(String.valueOf(bean2.getUser_id()));
            }
        });
        // With no dataList the result is just adList deduplicated. Otherwise both lists are added
        // and then the dataList entries are removed from the set.
        if (dataList == null) {
            set.addAll(adList);
        } else {
            set.addAll(dataList);
            set.addAll(adList);
            set.removeAll(dataList);
        }
        List<ServiceResp.ListBean> addList = new ArrayList<>(set);
        return addList;
    }

    /**
     * 获取拨打电话权限
     */
    private void dialPhone(final String mobile) {
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(new io.reactivex.functions.Consumer<com.tbruyelle.rxpermissions2.Permission>() {
            @Override
            public void accept(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                if (permission.granted) {
                    //申请的权限全部允许
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mobile);
                    intent.setData(data);
                    startActivity(intent);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    Toast.makeText(MyOrderDetailActivity.this, "电话权限已被禁止，请到设置里打开权限", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(MyOrderDetailActivity.this, "电话权限已被拒绝", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Posts the target status for this order with the login id, token and constant 2. A success
     * triggers a reload through onStatusUpdated, and a failure shows the server message.
     */
    private void setOrderStatus(final BaseCfgBean.StatusCfgBean statusCfg) {
        showLoadingDialog(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).SetOrder(orderBundle.order_id, statusCfg.getStatus(), ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<ApiResponse>(this) {
            @Override
            public void onSuccess(ApiResponse baseApiResponse) {
                showLoadingDialog(false);
                // The reload rebuilds the header, which also refreshes nextStatusCfg for the
                // status just set.
                onStatusUpdated(statusCfg);

            }

            @Override
            public void onFailure(String message) {
                showLoadingDialog(false);
                showToast(message);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }
        });
    }




    private void onStatusUpdated(BaseCfgBean.StatusCfgBean statusCfg) {
        // The statusCfg argument is not read; the new state comes from the server on reload.
        loadOrderInfo();
    }

    /**
     * Serializable so it can travel as an intent extra. order_type is compared with FindTarget
     * values to pick the status texts and to look up the status config.
     */
    public static class OrderBundle implements Serializable {
        public int order_id;
        public int order_type;

    }
}
