/*
 * Shows a user's students in two modes. Common mode shows a top-three invite ranking and a fixed
 * reward table. Own mode shows a paged, pull-to-refresh team list. loadData starts in common mode
 * and fetches the ranking. The first switch to own mode calls autoRefresh; onRefresh resets paging
 * and calls loadTeam, and onLoadMore keeps fetching further pages. The page and firstLoad fields
 * carry that state between callbacks. Network replies arrive through ResultSubscriber callbacks,
 * which update the adapters, the empty view and the refresh layout's indicators. A share button
 * sends an invite link through the Umeng share panel.
 */
package com.fennoza.lookforme.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.ExcelAdapter;
import com.fennoza.lookforme.adapter.TeamAdapter;
import com.fennoza.lookforme.adapter.TopInviteAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.RangeType;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.StudentReward;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.TeamResp;
import com.fennoza.lookforme.server.response.TopThreeResp;
import com.fennoza.lookforme.ui.activity.invite.InviteRuleActivity;
import com.fennoza.lookforme.ui.base.LFMBaseFragment;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己 或 他人的学生
 */
public class TeacherStudentsFragment extends LFMBaseFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.iv_back_to_mine_students)
    ImageView mIvBackToMineStudents;
    @BindView(R.id.tv_to_get_students)
    TextView mTvToGetStudents;
    @BindView(R.id.recycler_view_teacher)
    RecyclerView mRecyclerViewTeacher;
    @BindView(R.id.ll_common)
    LinearLayout mLlCommon;
    @BindView(R.id.rl_to_common)
    RelativeLayout mRlToCommon;
    @BindView(R.id.recycler_view_mine)
    RecyclerView mRecyclerViewMine;
    @BindView(R.id.ll_mine)
    LinearLayout mLlMine;
    @BindView(R.id.tv_zhuanfa)
    TextView mTvZhuanfa;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view_empty)
    RelativeLayout mViewEmpty;
    @BindView(R.id.ll_common_top)
    LinearLayout mLlCommonTop;
    @BindView(R.id.rl_mine_bottom)
    RelativeLayout mRlMineBottom;
    @BindView(R.id.rv_reward)
    RecyclerView mRvReward;

    /**
     * Ranking adapter for common mode; setupViews creates it empty and loadTopThree fills it.
     */
    private TopInviteAdapter topInviteAdapter;
    /**
     * Team list for own mode. loadTeam replaces its contents when page is 1 and appends to them
     * otherwise.
     */
    private TeamAdapter teamAdapter;
    /**
     * Next page to request from UserApi.Team. A value of 1 makes the next successful reply replace
     * the list instead of extending it.
     */
    private int page = 1;
    /**
     * Stays true until own mode is first shown, so the automatic refresh runs once per fragment
     * instance.
     */
    private boolean firstLoad = true;
    /**
     * Adapter for the fixed reward table built in setupViews.
     */
    private ExcelAdapter excelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_students;
    }

    @Override
    protected void initBeforeView() {

    }

    @Override
    protected void setupViews(View view) {
        //Recycler
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRecyclerViewTeacher.setLayoutManager(manager);
        mRecyclerViewTeacher.setHasFixedSize(true);
        mRecyclerViewTeacher.setNestedScrollingEnabled(false);
        mRecyclerViewTeacher.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Starts with no data; loadTopThree fills it later through setNewData.
        topInviteAdapter = new TopInviteAdapter(R.layout.item_top_team, null, RangeType.ALL);
        mRecyclerViewTeacher.setAdapter(topInviteAdapter);

        // Pull-down and load-more gestures both call back into this fragment through onRefresh and
        // onLoadMore.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerViewMine.setLayoutManager(linearLayoutManager);
        mRecyclerViewMine.setNestedScrollingEnabled(false);
        mRecyclerViewMine.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        teamAdapter = new TeamAdapter(getContext());
        mRecyclerViewMine.setAdapter(teamAdapter);
        // On each click the item is read again by position from getAllData and cast to
        // TeamResp.ListBean, and its name and id open that person's page.
        teamAdapter.setOnItemClickListener((adapter, position) -> {
            MyApplication.startPersonPageActivity(getContext(), ((TeamResp.ListBean) teamAdapter.getAllData().get(position)).getName(), ((TeamResp.ListBean) teamAdapter.getAllData().get(position)).getId());
        });
        // 奖励列表
        List<StudentReward> studentRewards = new ArrayList<>();
        // The reward table is built locally, not loaded: cases 0 to 3 each add one StudentReward
        // of four display strings, giving exactly four rows.
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    studentRewards.add(new StudentReward("2名", "10元", "800元/月", "9,600元"));
                    break;
                case 1:
                    studentRewards.add(new StudentReward("10名", "50元", "4,000元/月", "48,000元"));
                    break;
                case 2:
                    studentRewards.add(new StudentReward("50名", "250元", "2万元/月", "24万元"));
                    break;
                case 3:
                    studentRewards.add(new StudentReward("100名", "500元", "4万元/月", "48万元"));
                    break;

            }

        }
        excelAdapter = new ExcelAdapter(R.layout.item_student_reward, studentRewards);
        mRvReward.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvReward.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRvReward.setAdapter(excelAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void loadData() {
        // Starts in common mode, so the own-mode team list stays hidden and unloaded until the
        // user switches to it.
        switchMode(false);
        loadTopThree();
    }

    @OnClick({R.id.iv_back_to_mine_students, R.id.tv_to_get_students, R.id.rl_to_common, R.id.tv_zhuanfa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_to_mine_students:
                // Own mode requires a passing network and login check; when the check fails, the
                // current mode stays unchanged.
                if (!checkNetworkAndLogin(true)) return;
                switchMode(true);
                break;
            case R.id.rl_to_common:
                switchMode(false);
                break;
            case R.id.tv_to_get_students:
                // Sharing is blocked by the same check, and the link built below also needs the
                // account's user info.
                if (!checkNetworkAndLogin(true)) return;
                // 分享
                UMImage image = new UMImage(getContext(), ImageUrlUtils.getImageUrl("/wx_img/share.png", TextSize.NORMAL));//网络图片
                // The logged-in user's id is appended as the pid query parameter of the shared
                // link.
                UMWeb web = new UMWeb("http://www.app.example/site/share?pid=" + ServiceManager.getAccountManager().getUserInfo().id);
                web.setTitle("点他");
                web.setDescription("只要你有空闲时间，登录点他即可挣外快。我在点他等你!");
                web.setThumb(image);  //缩略图

                // The share panel offers only WeChat, and its outcome is reported to
                // shareListener.
                new ShareAction(getBaseActivity())
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener).open();
                break;
            case R.id.tv_zhuanfa:
                startActivity(new Intent(getContext(), InviteRuleActivity.class));
                break;
        }
    }

    private void loadTopThree() {
        // The ranking request sends the login id, the token and the constant 2. The subscriber
        // takes this fragment, as loadTeam's does.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class)
                .TopThree(ServiceManager.getLocalDataManager().getLoginId(),
                        ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<TopThreeResp>(this) {
                    @Override
                    public void onSuccess(TopThreeResp response) {
                        // A null response leaves the ranking as it was; a failure only shows a
                        // toast.
                        if (response != null) {
                            topInviteAdapter.setNewData(response.getList());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showInfoToast(message);
                    }
                });
    }

    // 加载下一页
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests whatever page the last full reply left behind. After a short page, load-more is
        // switched off, so this is not called again until onRefresh switches it back on.
        loadTeam();
    }

    // 清空后重新加载
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // page goes back to 1, so the reply replaces the emptied list.
        page = 1;
        // Load-more is switched back on because an earlier short page may have disabled it.
        mRefreshLayout.setEnableLoadMore(true);
        // The list is cleared at once, but the empty view is only updated when a reply succeeds,
        // so a failed refresh leaves an empty list without showing it.
        teamAdapter.clearItems();
        loadTeam();
    }

    private void loadTeam() {
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class)
                .Team(
                        page,
                        ServiceManager.getLocalDataManager().getLoginId(),
                        ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<TeamResp>(this) {
                    @Override
                    public void onSuccess(TeamResp response) {
                        // Both indicators are stopped on every reply, because one request path
                        // serves both the refresh and the load-more gesture.
                        finishRefreshing();
                        // page is 1 after onRefresh, or while no full page has arrived yet.
                        // Example: after page 2 comes back full, page becomes 3 and this reply's
                        // items are appended.
                        if (page == 1) {
                            teamAdapter.setItems(response.getList());
                        } else {
                            teamAdapter.addItems(response.getList());
                        }
                        // Checked after the adapter changes, so the empty view reflects the new
                        // item count.
                        updateEmptyView();
                        // A page shorter than max calls setEnableLoadMore(false) and leaves page unchanged. A full
                        // page moves page past the one the server reports, e.g. page 3 makes the
                        // next request ask for 4.
                        if (response.getList().size() < response.getMax()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            page = response.getPage() + 1;
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        finishRefreshing();
                        showInfoToast(message);
                    }
                });
    }

    private void finishRefreshing() {
        // Called on both success and failure so the gesture's indicator never stays spinning; the
        // same helper serves both gestures, so it finishes both.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void updateEmptyView() {
        // INVISIBLE rather than GONE, so the empty view keeps its space in the layout while items
        // are shown.
        mViewEmpty.setVisibility(teamAdapter.getItemCount() == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows one pair of containers and hides the other; true selects own mode and false selects
     * common mode.
     */
    private void switchMode(boolean isSelf) {

        if (isSelf) {
            //自己
            mLlMine.setVisibility(View.VISIBLE);
            mRlMineBottom.setVisibility(View.VISIBLE);
            mLlCommon.setVisibility(View.GONE);
            mLlCommonTop.setVisibility(View.GONE);
            // Only the first switch to own mode calls autoRefresh(); later switches only toggle visibility.
            if (firstLoad) {
                firstLoad = false;
                mRefreshLayout.autoRefresh();
            }
        } else {
            mLlMine.setVisibility(View.GONE);
            mRlMineBottom.setVisibility(View.GONE);
            mLlCommon.setVisibility(View.VISIBLE);
            mLlCommonTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every outcome except onStart shows a long toast. onError adds the Throwable's message to its
     * text.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(getContext(), "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "取消了", Toast.LENGTH_LONG).show();

        }
    };

}
