/*
 * Shows the signed-in user's orders for one role, chosen by the OrderArgs passed in the
 * "bundleKey" extra. In Find_Me mode (titled 点我) the two tabs map to server statuses 1 and 2;
 * otherwise three tabs map to statuses 0, 1 and 2. Status 0 shows a panel whose header describes
 * one order fetched by loadOrderInfo, while statuses 1 and 2 show a paged, pull-to-refresh list
 * filled by loadOrders. The header's action button looks up the next status in CfgUtils and either
 * opens the complaint screen or confirms and posts SetOrder, after which the order info is fetched
 * again. initBeforeLayout must run before initViews and onPostCreateHook, since both read
 * orderArgs; an OrderRefreshEvent from the event bus restarts the list refresh.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.bravevia.base.widget.xtablayout.XTabLayout;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.LookForOtherAdapter;
import com.fennoza.lookforme.adapter.RecommendAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.callback.StringCallback;
import com.fennoza.lookforme.config.GlideApp;
import com.fennoza.lookforme.enums.ComplaintType;
import com.fennoza.lookforme.enums.FindTarget;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.event.OrderRefreshEvent;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.OrderInfoResp;
import com.fennoza.lookforme.server.response.OrderListResp;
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

import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的预约 or 点我
 */
public class LookForOtherActivity extends LFMBaseActivity implements OnLoadMoreListener, OnRefreshListener, StringCallback {
    /**
     * Intent payload read from the "bundleKey" extra; type is compared with FindTarget.Find_Me and
     * Find_Other to pick the title, the tabs, the list adapter mode and the status texts in the
     * order header.
     */
    public static class OrderArgs implements Serializable {
        public int type;
    }

    @BindView(R.id.rl_first)
    RelativeLayout mLlFirst;
    @BindView(R.id.fl_second)
    FrameLayout mFlSecond;
    @BindView(R.id.recycler_view_recommend)
    RecyclerView mRecyclerViewRecommend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.textView_empty_message)
    TextView mTextViewEmptyMessage;
    @BindView(R.id.view_empty)
    RelativeLayout mViewEmpty;
    @BindView(R.id.iv_call)
    ImageView mIvCall;
    @BindView(R.id.rl_call)
    RelativeLayout mRlCall;
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;

    private LinearLayout headerLayout;

    /**
     * Count label inside the recommend header; it is assigned only by createRecommendHeader, so
     * that header must be built before loadRecommendations writes to it.
     */
    private TextView recommendCountView;
    /**
     * Next page to request from the order list and recommendation APIs; starts at 1, is reset to 1
     * by onRefresh and is advanced only by a full-sized reply in loadOrders.
     */
    private int page = 1;
    /**
     * Status code sent with OrderList; set by showTab from the tab position, so 0 means the
     * single-order panel and 1 or 2 mean the paged list.
     */
    private int tabStatus = 0;
    private LookForOtherAdapter orderAdapter;
    private RecommendAdapter recommendAdapter;
    private com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    /**
     * Latest OrderInfo reply; the header's confirm button and setOrderStatus read its id, name and
     * avatar, so they rely on loadOrderInfo having succeeded first.
     */
    private OrderInfoResp orderInfo;
    private View recommendHeaderView;
    private View detailHeaderView;
    /**
     * Number dialled by the rl_call click; it is filled from the order info in createOrderHeader
     * and stays null until that header is built.
     */
    private String mobile;
    private OrderArgs orderArgs;
    /**
     * Status config of the first entry in the current status's next list; the confirm button's
     * click handler branches on its status code.
     */
    private BaseCfgBean.StatusCfgBean nextStatusCfg;
    /**
     * Makes loadOrderInfo run only the first time the status-0 tab is shown; later visits to that
     * tab reuse the header already built.
     */
    private boolean initialized = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_for_other;
    }

    /**
     * Load-more continues with the current tab's status and the page value left by the previous
     * reply.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadOrders(tabStatus);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // setEnableLoadMore(true) reverses the setEnableLoadMore(false) that a short page sets, before the list reloads from page 1.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        page = 1;
        loadOrders(tabStatus);
    }

    /**
     * Dials the mobile number taken from the last order header built; before any header exists it
     * passes null.
     */
    @OnClick(R.id.rl_call)
    public void onViewClicked() {
        callPhone(mobile);
    }

    /**
     * Passes the received string straight to callPhone as the number to dial.
     */
    @Override
    public void onResult(String result) {
        callPhone(result);
    }

    /**
     * Title depends on orderArgs, which initBeforeLayout has already read from the intent.
     */
    @Override
    protected void onPostCreateHook() {
        showNotice(orderArgs.type == FindTarget.Find_Me.value() ? "点我" : "我的预约", true);
    }

    /**
     * Runs before the layout is set, so orderArgs is available to initViews and onPostCreateHook;
     * the launcher must put an OrderArgs under "bundleKey".
     */
    @Override
    protected void initBeforeLayout() {
        orderArgs = (OrderArgs) getIntent().getSerializableExtra("bundleKey");
    }

    /**
     * Wires the list, the recommendation list and the tabs, then shows the first tab; the event
     * bus registration made here is undone in onDestroy.
     */
    @Override
    protected void initViews() {
        super.initViews();
        MyApplication.addActivity(this);
        rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        BusManager.getInstance().register(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new LookForOtherAdapter(this, orderArgs.type);
        mRecyclerView.setAdapter(orderAdapter);
        // Opens the order detail for the tapped row, passing its id and this screen's role under
        // the same "bundleKey" extra name.
        orderAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, int position) {
                Intent intent = new Intent(LookForOtherActivity.this, MyOrderDetailActivity.class);
                MyOrderDetailActivity.OrderBundle bundle = new MyOrderDetailActivity.OrderBundle();
                //传递当前订单的id
                bundle.order_id = ((OrderListResp.ListBean) orderAdapter.getAllData().get(position)).getId();
                //传递当前是我要约 还是 约我
                bundle.order_type = orderArgs.type;
                intent.putExtra("bundleKey", bundle);
                startActivity(intent);
            }
        });
        // The recommendation list backs the status-0 panel; loadOrderInfo later either gives it a
        // source id or adds an order header to it.
        recommendAdapter = new RecommendAdapter(null, 0, this);
        mRecyclerViewRecommend.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewRecommend.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerViewRecommend.setAdapter(recommendAdapter);
        // Find_Me gets two tabs and the other role three, so the same tab position maps to a
        // different status in showTab.
        if (orderArgs.type == FindTarget.Find_Me.value()) {
            mTabLayout.addTab(mTabLayout.newTab().setText("进行中"));
            mTabLayout.addTab(mTabLayout.newTab().setText("已结束"));
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setText("最近预约"));
            mTabLayout.addTab(mTabLayout.newTab().setText("进行中"));
            mTabLayout.addTab(mTabLayout.newTab().setText("已结束"));
        }
        // Only selection changes the view; reselecting the current tab does nothing.
        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // showTab(0) is also called directly, so the first tab's content is shown even when
        // selecting the already-selected first tab raises no selection callback.
        mTabLayout.getTabAt(0).select();
        showTab(0);
    }


    /**
     * Maps a tab position to a status: in Find_Me mode position+1, so position 0 gives status 1
     * and tabStatus never becomes 0 here; otherwise the position itself. Status 0 shows the
     * single-order panel, any other status shows the list and starts a refresh.
     */
    private void showTab(int position) {
        if (orderArgs.type == FindTarget.Find_Me.value()) {
            tabStatus = position + 1;
        } else {
            tabStatus = position;
        }
        if (tabStatus == 0) {
            mLlFirst.setVisibility(View.VISIBLE);
            mFlSecond.setVisibility(View.GONE);
            // The flag is set before the request starts, so switching tabs quickly cannot start a
            // second order-info request.
            if (!initialized) {
                initialized = true;
                loadOrderInfo();
            }
        } else {
            mLlFirst.setVisibility(View.GONE);
            mFlSecond.setVisibility(View.VISIBLE);
            // autoRefresh goes through onRefresh, which resets page to 1 and loads orders for the
            // new tabStatus.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
    }

    //加载订单列表
    private void loadOrders(int status) {
        // Requests one page of orders for the role, the given status and the current page; page 1
        // replaces the list and updates the empty view, any later page appends. The refresh and
        // load-more indicators are stopped in onComplete or onFailure, not in onSuccess.
        RxUtils.applySchedulers(RetrofitFactory.getInstance()
                .create(UserApi.class)
                .OrderList(orderArgs.type, status, page, ServiceManager.getToken(), ServiceManager.getLocalDataManager()
                        .getLoginId(), 2), this)
                .subscribe(new ResultSubscriber<OrderListResp>(this) {
                    @Override
                    public void onSuccess(OrderListResp data) {
                        showLoadingDialog(false);
                        // Only page 1 decides the empty view, so an empty later page leaves the
                        // rows already shown.
                        if (page == 1) {
                            orderAdapter.setItems(data.getList());
                            updateEmptyView(data);
                        } else {
                            orderAdapter.addItems(data.getList());
                        }
                        // page only advances when the reply is full-sized, and then it becomes the
                        // server's page plus one. For example, a reply for page 2 holding max
                        // entries sets page to 3. A shorter reply leaves page unchanged and calls
                        // setEnableLoadMore(false) on the refresh layout.
                        if (data.getList().size() < data.getMax()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            page = data.getPage() + 1;
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        showToast(msg);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Fetches the order shown in the status-0 panel. On success it clears earlier headers, then
     * for status -1 with order_type 1 it gives the recommendation adapter the order id as its
     * source, and otherwise it adds a freshly built order header.
     */
    private void loadOrderInfo() {
        RxUtils.applySchedulers(RetrofitFactory.getInstance()
                .create(UserApi.class)
                .OrderInfo(0, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<OrderInfoResp>(this) {
                    @Override
                    public void onSuccess(OrderInfoResp data) {
                        // Stored before any branching so the confirm button and setOrderStatus see
                        // the newest order data even when the reply has no info.
                        orderInfo = data;
                        showLoadingDialog(false);
                        // A reply without info leaves the panel and any earlier headers untouched.
                        if (data.getInfo() != null) {
                            //重新清理
                            if (recommendHeaderView != null) {
                                recommendHeaderView.setVisibility(View.GONE);
                                recommendHeaderView = null;
                            }
                            // The previous detail header is only hidden here, not removed from the
                            // adapter by this code, and the field is overwritten when
                            // createOrderHeader runs.
                            if (detailHeaderView != null) {
                                detailHeaderView.setVisibility(View.GONE);
                            }
                            // Both conditions must hold: for example status -1 with order_type 2
                            // falls to the else branch and gets an order header.
                            if (data.getInfo().getStatus() == -1 && data.getInfo()
                                    .getOrder_type() == 1) {
                                if (data.getInfo() != null) {
                                    recommendAdapter.setSource(data.getInfo().getId());
                                }
                            } else {
                                showLoadingDialog(false);
                                recommendAdapter.addHeaderView(createOrderHeader(data));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        showToast(msg);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    //加载推荐
    private void loadRecommendations(OrderInfoResp.InfoBean data) {
        // Fetches services near the stored location matching the order's type, sub-type and sex,
        // then shows at most five of them in the recommendation list and updates the count label.
        showLoadingDialog(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance()
                .create(SiteApi.class)
                .Service(ServiceManager.getLat(), ServiceManager.getLng(), data.getType(), page, data.getSub_type(), 0, 0, data.getSex(), 0, 0, ServiceManager
                        .getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<ServiceResp>(this) {
                    @Override
                    public void onSuccess(ServiceResp data) {
                        showLoadingDialog(false);
                        List<ServiceResp.ListBean> netData = data.getList() != null ? data.getList() : new ArrayList<ServiceResp.ListBean>();
                        // Drops entries with the user's own mobile and keeps one entry per
                        // user_id, ordered by user_id as text.
                        netData = mergeServiceList(null, netData);
                        // The natural ordering of the list entries is applied only when fine
                        // location is granted; without it the user_id order from mergeServiceList
                        // stays.
                        if (ContextCompat.checkSelfPermission(LookForOtherActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            Collections.sort(netData);
                        }
                        List<ServiceResp.ListBean> source = new ArrayList<>();
                        // Caps the list at five: for example 8 merged entries show the first 5 and
                        // the label reads 为你推荐(5), while 3 entries show all 3.
                        if (netData.size() > 5) {
                            source = netData.subList(0, 5);
                        } else {
                            source.addAll(netData);
                        }
                        recommendAdapter.addData(source);
                        recommendCountView.setText("为你推荐(" + source.size() + ")");
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        showToast(msg);
                    }
                });
    }

    //是否显示空白视图
    private void updateEmptyView(OrderListResp data) {
        // A null or empty list shows the placeholder with the app icon and message; any entry
        // hides it.
        if (data.getList() == null || data.getList().size() == 0) {
            mViewEmpty.setVisibility(View.VISIBLE);
            mImageView2.setImageResource(R.mipmap.app_icon);
            mTextViewEmptyMessage.setText("你还没有订单记录");
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
    }

    // 去掉自己的服务，根据user_id合并list,防止重复添加
    public List<ServiceResp.ListBean> mergeServiceList(List<ServiceResp.ListBean> data, List<ServiceResp.ListBean> netData) {
        // Removes, in place, every entry whose mobile, as text, equals the signed-in user's
        // mobile; i-- makes the next pass check the element that moved into the freed index, so
        // two own entries at 0 and 1 are both removed.
        for (int i = 0; i < netData.size(); i++) {
            String phone = String.valueOf(netData.get(i).getMobile());
            if (phone.equals(ServiceManager.getAccountManager().getUserInfo().mobile)) {
                // netData is the caller's list, so the caller sees these removals too.
                netData.remove(i--);
            }
        }
        // The comparator compares user_id as strings, so entries with equal user_id count as
        // duplicates and only the first added is kept, and order is by text, so "10" comes before
        // "9".
        Set<ServiceResp.ListBean> S = new TreeSet<>(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByUserId((ServiceResp.ListBean) o1, (ServiceResp.ListBean) o2);
            }

            public int compareByUserId(ServiceResp.ListBean p1, ServiceResp.ListBean p2) {
                return String.valueOf(p1.getUser_id()).compareTo(String.valueOf(p2.getUser_id()));
            }
        });
        // With no existing list the result is just the deduplicated netData.
        if (data == null) {
            S.addAll(netData);
        } else {
            S.addAll(data);
            S.addAll(netData);
            // Adding data first makes a netData entry with a user_id already present in data be
            // rejected as a duplicate; removeAll then takes data's own entries back out.
            S.removeAll(data);
        }
        return new ArrayList<>(S);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the bus stops delivering OrderRefreshEvent to
        // this activity once it is being destroyed.
        BusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the refresh layout can be touched directly; autoRefresh
     * reloads page 1 through onRefresh.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderRefreshEvent event) {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Builds the header for the recommendation panel from the order info and stores it in
     * recommendHeaderView and its count label in recommendCountView; isRecommend only toggles the
     * recommendation sub-layout.
     */
    private View createRecommendHeader(OrderInfoResp data, boolean isRecommend) {
        // Inflating against the list's parent without attaching gives the header that parent's
        // layout params; the adapter attaches it later.
        View headerView = getLayoutInflater().inflate(R.layout.item_recommend_header, (ViewGroup) mRecyclerView
                .getParent(), false);
        TextView typeView = (TextView) headerView.findViewById(R.id.tv_type);
        TextView dateView = (TextView) headerView.findViewById(R.id.tv_date);
        TextView typeContentView = (TextView) headerView.findViewById(R.id.tv_type_content);
        TextView statusView = (TextView) headerView.findViewById(R.id.tv_status);
        TextView sexView = (TextView) headerView.findViewById(R.id.tv_sex);
        recommendCountView = (TextView) headerView.findViewById(R.id.tv_recommend_count);
        // Status 6 and above counts as ended except 11: for example 7 gives 已结束, while 11 and 5
        // give 进行中.
        if (data.getInfo().getStatus() >= 6 && data.getInfo().getStatus() != 11) {
            statusView.setText("已结束");
        } else {
            statusView.setText("进行中");
        }
        if (CfgUtils.findTypeById(data.getInfo().getType()) != null) {
            typeView.setText(CfgUtils.findTypeById(data.getInfo().getType()).getName());
        }
        typeContentView.setText(data.getInfo().getMode_desc());
        dateView.setText(data.getInfo().getAdd_date());
        sexView.setText(CfgUtils.getGenderName(data.getInfo().getSex()));
        LinearLayout recommendLayout = (LinearLayout) headerView.findViewById(R.id.ll_recommend);
        recommendLayout.setVisibility(isRecommend ? View.VISIBLE : View.GONE);
        recommendHeaderView = headerView;
        return headerView;
    }

    /**
     * Builds the order header for the status-0 panel: avatar, title, price, count and payment
     * state, then status texts chosen by role and status. It also sets mobile, the call button's
     * visibility and nextStatusCfg, and wires the confirm button to move the order to its next
     * status.
     */
    private View createOrderHeader(OrderInfoResp data) {
        View headerView = getLayoutInflater().inflate(R.layout.item_recommend_header_2, (ViewGroup) mRecyclerView
                .getParent(), false);
        ImageView headerIv = (ImageView) headerView.findViewById(R.id.iv_header);
        // Avatar is loaded circle-cropped from the large image URL, with the default header image
        // on error.
        GlideApp.with(this)
                .load(ImageUrlUtils.getImageUrl(data.getInfo().getAvatar(), TextSize.BIG))
                .error(R.drawable.default_header_man)
                .apply(RequestOptions.circleCropTransform())
                .into(headerIv);
        TextView nameTv = (TextView) headerView.findViewById(R.id.tv_name);
        nameTv.setText(data.getInfo().getName());
        TextView taskDescribeTv = (TextView) headerView.findViewById(R.id.tv_type);
        // A non-empty title wins; otherwise the type name and sub-type name are joined with "|",
        // and nothing is set when the type id is not found.
        if (!TextUtils.isEmpty(data.getInfo().getTitle())) {
            taskDescribeTv.setText(data.getInfo().getTitle());
        } else {
            if (CfgUtils.findTypeById(data.getInfo().getType()) != null) {
                taskDescribeTv.setText(CfgUtils.findTypeById(data.getInfo().getType()).getName() + "|" + CfgUtils.getSubTypeName(data.getInfo()
                        .getSub_type()));
            }
        }
        TextView priceTv = (TextView) headerView.findViewById(R.id.tv_price);
        // Price and count share the unit label: for example price 50 with an hour unit reads ¥50/
        // followed by that label, and count 2 reads 2 followed by the same label.
        priceTv.setText("¥" + data.getInfo().getPrice() + "/" + CfgUtils.toPriceLabel(data.getInfo().getUnit()));
        TextView orderCountTv = (TextView) headerView.findViewById(R.id.tv_order_count);
        orderCountTv.setText(data.getInfo().getCount() + CfgUtils.toPriceLabel(data.getInfo().getUnit()));
        TextView moneyCountTv = (TextView) headerView.findViewById(R.id.tv_money_count);
        moneyCountTv.setText(data.getInfo().getAmount());
        TextView payStatusTv = (TextView) headerView.findViewById(R.id.tv_pay_status);
        // Only status 8 is shown as refunded; every other status, including unpaid-looking ones,
        // reads 已支付.
        if (data.getInfo().getStatus() == 8) {
            payStatusTv.setText("已退款");
        } else {
            payStatusTv.setText("已支付");
        }
        TextView statusView = (TextView) headerView.findViewById(R.id.tv_order_status);
        TextView statusExplainView = (TextView) headerView.findViewById(R.id.tv_order_status_describe);
        TextView statusExplainView2 = (TextView) headerView.findViewById(R.id.tv_order_status_describe_2);
        TextView statusExplainView3 = (TextView) headerView.findViewById(R.id.tv_order_status_describe_3);
        TextView confirmBtn = (TextView) headerView.findViewById(R.id.tv_submit);

        // Stored for the rl_call click and onViewClicked; the call button and confirm button start
        // hidden and only the status cases below show them.
        mobile = data.getInfo().getMobile();
        // A status with no matching case keeps both buttons hidden and leaves the status texts as
        // the layout defines them.
        confirmBtn.setVisibility(View.GONE);
        mRlCall.setVisibility(View.GONE);
        // Find_Other is the side that booked someone else: its texts describe waiting, complaining
        // and refunds from the booker's view.
        if (orderArgs.type == FindTarget.Find_Other.value()) {
            switch (data.getInfo().getStatus()) {
                //等待Ta接单
                case 2:
                    statusView.setText("等待Ta接单");
                    statusExplainView.setText("如Ta在30分钟内未接单，费用全额退还");
                    break;
                //3投诉核查
                case 3:
                    statusView.setText("投诉核查中");
                    statusExplainView.setText("你投诉Ta违约" + (data.getComplaint() == null ? "" : data.getComplaint()
                            .getAdd_date()));
                    statusExplainView2.setText("约伴平台已受理Ta的申诉，客服正在核查");
                    mRlCall.setVisibility(View.VISIBLE);
                    break;
                //    4发起申诉
                case 4:
                    statusView.setText("Ta发起申诉");
                    statusExplainView.setText("Ta正在申诉" + (data.getExplain() == null ? "" : data.getExplain()
                            .getAdd_date()));
                    statusExplainView2.setText("约伴平台已受理Ta的申诉，客服正在核查");
                    break;
                //        5等待确认已完成
                case 5:
                    statusView.setText("Ta已确认完成 " + data.getInfo().getUpdate_date());
                    statusExplainView.setText("如你未在24小时内投诉，将视为Ta已结束服务");
                    statusExplainView2.setText("投诉剩余时间：" + data.getInfo().getLeave_time());
                    confirmBtn.setVisibility(View.VISIBLE);
                    confirmBtn.setText("我要投诉Ta");
                    mRlCall.setVisibility(View.VISIBLE);
                    break;
                //    6完成
                case 6:
                    statusView.setText("已结束");
                    statusExplainView.setText("于" + (data.getInfo() == null ? "" : data.getInfo().getUpdate_date()) + "确认完成");
                    statusExplainView2.setText("24小时内，约伴平台未收到你的投诉");
                    statusExplainView3.setText("根据规则，视为Ta已完成服务");
                    mRlCall.setVisibility(View.VISIBLE);
                    break;
                //    7投诉失败
                case 7:
                    statusView.setText("投诉失败");
                    statusExplainView.setText("你投诉Ta违约" + (data.getComplaint() == null ? "" : data.getComplaint()
                            .getAdd_date()));
                    statusExplainView2.setText("经客服核查，确认Ta已履约");
                    statusExplainView3.setText("费用已结算给Ta");
                    break;
                //    8预约失效
                case 8:
                    if (data.getComplaint() != null) {
                        statusView.setText("已退款");
                        statusExplainView.setText("投诉成功");
                        statusExplainView2.setText("费用已全额退还至你的约伴账户");
                    } else {
                        statusView.setText("预约失效");
                        statusExplainView.setText("Ta在30分钟内未接单");
                        statusExplainView2.setText("费用已全额退还至你的约伴账户");
                    }
                    break;
                //    11Ta已接单
                case 11:
                    statusView.setText("Ta已接单");
                    statusExplainView.setText("如Ta违约（未提供服务），你可投诉Ta");
                    confirmBtn.setVisibility(View.VISIBLE);
                    confirmBtn.setText("我要投诉Ta");
                    mRlCall.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (orderArgs.type == FindTarget.Find_Me.value()) {
            // Find_Me is the side being booked: its texts describe accepting, appealing and
            // settlement from the provider's view.
            switch (data.getInfo().getStatus()) {
                //2未接单
                case 2:
                    statusView.setText("未接单");
                    statusExplainView.setText("请在30分钟内接单");
                    statusExplainView3.setText("提示：如你不接单，将严重影响你的服务信用！");
                    confirmBtn.setVisibility(View.VISIBLE);
                    confirmBtn.setText("确认接单");
                    break;
                //3Ta投诉你违约
                case 3:
                    statusView.setText("Ta投诉你违约" + data.getComplaint().getAdd_date());
                    statusExplainView.setText("如你未在24小时内申诉，将视为你违约");
                    statusExplainView2.setText("投诉剩余时间" + data.getInfo().getLeave_explain_time());
                    confirmBtn.setVisibility(View.VISIBLE);
                    confirmBtn.setText("我要申诉");
                    mRlCall.setVisibility(View.VISIBLE);
                    break;
                //4申诉核查中
                case 4:
                    statusView.setText("申诉核查中");
                    statusExplainView.setText("Ta投诉你违约" + data.getComplaint().getAdd_date());
                    statusExplainView2.setText("你提交申诉" + (data.getExplain() == null ? "" : data.getExplain().getAdd_date()));
                    statusExplainView3.setText("客服正在核查……");
                    break;
                //5已确认完成
                case 5:
                    statusView.setText("已确认完成" + data.getInfo().getUpdate_date());
                    statusExplainView.setText("如Ta未在24小时内投诉你");
                    statusExplainView2.setText("费用将自动结算至你的约伴账号");
                    mRlCall.setVisibility(View.VISIBLE);
                    break;
                //6已结算
                case 6:
                    statusView.setText("已结算");
                    statusExplainView.setText("24小时内，客服未收到投诉");
                    statusExplainView2.setText("费用已自动结算至你的约伴账号");
                    break;
                //7申诉成功
                case 7:
                    if (data.getExplain() != null) {
                        if (data.getExplain().getStatus() == 1) {
                            statusView.setText("申诉成功");
                            statusExplainView.setText("Ta投诉你违约" + data.getComplaint().getAdd_date());
                            statusExplainView2.setText("你提交申诉" + data.getExplain().getAdd_date());
                            statusExplainView3.setText("客服确认你已履约，费用已结算");
                            //7申诉失败
                        } else if (data.getExplain().getStatus() == 2) {
                            statusView.setText("申诉失败");
                            statusExplainView.setText("Ta投诉你违约" + data.getComplaint().getAdd_date());
                            statusExplainView2.setText("你提交申诉" + data.getExplain().getAdd_date());
                            statusExplainView3.setText("客服确认你违约，已退款给Ta");
                        }
                    }
                    break;
                //8已退款给Ta或订单失效
                case 8:
                    if (data.getComplaint() != null) {
                        statusView.setText("已退款给Ta");
                        statusExplainView.setText("Ta投诉你违约" + data.getComplaint().getAdd_date());
                        statusExplainView3.setText("你未在24小时内申诉，已退款给Ta");
                    } else {
                        statusView.setText("订单失效");
                        statusExplainView.setText("你未在30分钟内接单，订单已失效");
                        statusExplainView3.setText("警告：多次不接单，可能会被永久封号！");
                    }
                    break;
                //11未完成
                case 11:
                    statusView.setText("未完成");
                    statusExplainView.setText("完成服务后，请确认完成");
                    statusExplainView3.setText("提示：如不确认，服务费用无法结算！");
                    confirmBtn.setVisibility(View.VISIBLE);
                    confirmBtn.setText("确认完成");
                    mRlCall.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The next status is the first entry of the current status's next list in the role's
        // config; when no config or no next entry is found, nextStatusCfg keeps whatever it held
        // before.
        BaseCfgBean.StatusCfgBean tempCfg = CfgUtils.findStatusCfg(orderArgs.type, data.getInfo().getStatus());
        if (tempCfg != null && tempCfg.getNext().size() > 0) {
            nextStatusCfg = CfgUtils.findStatusCfg(orderArgs.type, ((Integer) tempCfg.getNext().get(0)).intValue());
        }
        // Next status 3 opens the complaint screen, 4 opens the appeal screen, and any other
        // status asks for confirmation and then posts it; with no next status the click does
        // nothing.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nextStatusCfg != null) {
                    switch (nextStatusCfg.getStatus()) {
                        case 3:
                            MyApplication.startComplaintActivity(LookForOtherActivity.this, orderInfo, ComplaintType
                                    .Tousu.value(), orderInfo.getInfo().getName(), orderInfo.getInfo().getAvatar());
                            break;
                        case 4:
                            MyApplication.startComplaintActivity(LookForOtherActivity.this, orderInfo, ComplaintType
                                    .Shensu.value(), orderInfo.getInfo().getName(), orderInfo.getInfo().getAvatar());
                            break;
                        // The dialog message depends on the target status: 1 asks to accept, 5 to
                        // confirm completion, 9 and 10 to cancel, 11 to take the order, anything
                        // else uses the generic question.
                        default:
                            String message = "确认提交？";
                            switch (nextStatusCfg.getStatus()) {
                                case 1:
                                    message = "确认接受预约？";
                                    break;
                                case 5:
                                    message = "确认已完成？";
                                    break;
                                case 9:
                                case 10:
                                    message = "确认取消订单？";
                                    break;
                                case 11:
                                    message = "确认接单？";
                                    break;
                            }
                            new com.bigkoo.alertview.AlertView.Builder().setContext(LookForOtherActivity.this)
                                    .setStyle(com.bigkoo.alertview.AlertView.Style.Alert)
                                    .setMessage(message)
                                    .setTitle("提示")
                                    .setCancelText("否")
                                    .setOthers(new String[]{"是"})
                                    .setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(Object o, int position) {
                                            // Position 0 is the single entry in the others array,
                                            // the 是 button, so only that choice posts the status
                                            // change.
                                            if (position == 0) {
                                                setOrderStatus(nextStatusCfg);
                                            }
                                        }
                                    })
                                    .build()
                                    .show();
                            break;
                    }
                }
            }
        });
        detailHeaderView = headerView;
        return headerView;
    }


    /**
     * Asks for the call permission each time; when granted it opens the dialer with the number
     * filled in, and when denied it shows one of two toasts depending on whether the system would
     * still show a rationale.
     */
    private void callPhone(final String phone) {
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePermission((com.tbruyelle.rxpermissions2.Permission) o);
                    }

                    public void handlePermission(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                        if (permission.granted) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + phone));
                            startActivity(intent);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Toast.makeText(LookForOtherActivity.this, "电话权限已被禁止，请到设置里打开权限", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(LookForOtherActivity.this, "电话权限已被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Posts the target status for the current order id, which needs orderInfo from loadOrderInfo;
     * on success the order info is fetched again so the header shows the new status.
     */
    private void setOrderStatus(final BaseCfgBean.StatusCfgBean cfgBean) {
        showLoadingDialog(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance()
                .create(UserApi.class)
                .SetOrder(orderInfo.getInfo().getId(), cfgBean.getStatus(), ServiceManager.getLocalDataManager()
                        .getLoginId(), ServiceManager.getToken(), 2), LookForOtherActivity.this)
                .subscribe(new ResultSubscriber<ApiResponse>(LookForOtherActivity.this) {
                    @Override
                    public void onSuccess(ApiResponse data) {
                        showLoadingDialog(false);
                        reloadOrderInfo(cfgBean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });
    }

    /**
     * The status argument is not used; this just fetches the order info again, rebuilding the
     * header through loadOrderInfo.
     */
    private void reloadOrderInfo(BaseCfgBean.StatusCfgBean item) {
        loadOrderInfo();
    }
}
