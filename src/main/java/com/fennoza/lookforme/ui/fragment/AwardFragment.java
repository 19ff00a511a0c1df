/*
 * Shows the invitation-reward screen, which has three parts: a fixed two-row reward table, a
 * top-invitee list filled from the server, and a count of the people the logged-in user invited.
 * setupViews registers the fragment on the event bus and builds both lists with their adapters. It
 * must run before loadData, because loadTopThree and loadTeam write into topInviteAdapter and
 * mTvMineInvitation. A UserInfoRefreshEvent re-runs loadTeam when checkNetworkAndLogin(false)
 * passes, and otherwise resets the count to 0. onDestroyView unregisters from the bus, pairing the
 * registration in setupViews.
 */
package com.fennoza.lookforme.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.AwardExcelAdapter;
import com.fennoza.lookforme.adapter.TopInviteAdapter;
import com.fennoza.lookforme.enums.RangeType;
import com.fennoza.lookforme.event.UserInfoRefreshEvent;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.AwardModel;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.TeamResp;
import com.fennoza.lookforme.server.response.TopThreeResp;
import com.fennoza.lookforme.ui.activity.award.InvitationActivity;
import com.fennoza.lookforme.ui.activity.award.MineInvitationActivity;
import com.fennoza.lookforme.ui.base.LFMBaseFragment;
import com.fennoza.lookforme.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AwardFragment extends LFMBaseFragment {

    @BindView(R.id.rv_reward)
    RecyclerView mRvReward;
    @BindView(R.id.recycler_view_teacher)
    RecyclerView mRecyclerViewTeacher;
    private TopInviteAdapter topInviteAdapter;
    private AwardExcelAdapter awardAdapter;
    @BindView(R.id.ll_common)
    LinearLayout mLlCommon;
    @BindView(R.id.tv_mine_invitation)
    TextView mTvMineInvitation;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_award;
    }

    @Override
    protected void initBeforeView() {

    }

    @Override
    protected void setupViews(View rootView) {
        // Registration here pairs with the unregister in onDestroyView. onEventMainThread receives
        // UserInfoRefreshEvent and updates mTvMineInvitation only while this registration is
        // active.
        BusManager.getInstance().register(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRecyclerViewTeacher.setLayoutManager(manager);
        mRecyclerViewTeacher.setHasFixedSize(true);
        // With nested scrolling turned off, this list does not pass its scroll gestures to an
        // enclosing scrolling parent.
        mRecyclerViewTeacher.setNestedScrollingEnabled(false);
        mRecyclerViewTeacher.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Starts with no data. loadTopThree fills it once the TopThree request succeeds.
        topInviteAdapter = new TopInviteAdapter(R.layout.item_top_team, null, RangeType.ALL);
        mRecyclerViewTeacher.setAdapter(topInviteAdapter);

        // The reward table is fixed in code. The loop runs only for i = 0 and i = 1, and each case
        // adds one row, so the table always has exactly two rows and the default branch is never
        // taken.
        List<AwardModel> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            switch (i) {
                case 0:
                    list.add(new AwardModel("1~49人", "2元/人", "无"));
                    break;
                case 1:
                    list.add(new AwardModel("达到50人", "2元/人", "+1万元"));

                    break;
                default:
                    break;
            }
        }
        awardAdapter = new AwardExcelAdapter(R.layout.item_award, list);
        mRvReward.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvReward.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRvReward.setAdapter(awardAdapter);

    }

    @Override
    public void loadData() {
        // The two requests run independently. Neither waits for the other, and each one updates
        // only its own view.
        loadTeam();
        loadTopThree();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void lazyLoad() {

    }


    @OnClick({R.id.rl_to_invitation, R.id.tv_mine_invitation})
    public void onViewClicked(View view) {
        // Both targets open their activity only when checkNetworkAndLogin(true) returns true. Any
        // other view id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.rl_to_invitation:
                if (checkNetworkAndLogin(true)) {
                    startActivity(new Intent(getContext(), InvitationActivity.class));
                }
                break;
            case R.id.tv_mine_invitation:
                if (checkNetworkAndLogin(true)) {
                    startActivity(new Intent(getContext(), MineInvitationActivity.class));
                }
                break;
        }
    }


    private void loadTopThree() {

        // ResultSubscriber is bound to this fragment. On success, a null response leaves the list
        // as it was; otherwise setNewData replaces the whole list with bean.getList().
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class).TopThree(ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<TopThreeResp>(this) {
            @Override
            public void onSuccess(TopThreeResp bean) {
                if (bean != null) topInviteAdapter.setNewData(bean.getList());
            }

            @Override
            public void onFailure(String failureMessage) {
                showInfoToast(failureMessage);
            }
        });
    }

    private void loadTeam() {
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).Team(0, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<TeamResp>(this) {
            @Override
            public void onSuccess(TeamResp bean) {
                // A null or empty list returns early, so the label keeps its previous text rather
                // than showing 0. For example, a list of 3 entries sets the label to the prefix
                // followed by 3.
                if (bean == null || bean.getList() == null || bean.getList().size() == 0) return;
                mTvMineInvitation.setText("我邀请的人 " + bean.getList().size());

            }

            @Override
            public void onFailure(String failureMessage) {

            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoRefreshEvent event) {
        // This check passes false, while the click handlers pass true. When the check fails, the
        // count is set to 0 without sending any request.
        if (checkNetworkAndLogin(false)) {
            loadTeam();

        } else {
            mTvMineInvitation.setText("我邀请的人 " + 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops bus events from reaching the fragment
        // while its views are being torn down.
        BusManager.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * onResult, onError and onCancel each show a long toast, and onStart does nothing. onError
     * appends the throwable's message to its toast text.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(getContext(), "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

}
