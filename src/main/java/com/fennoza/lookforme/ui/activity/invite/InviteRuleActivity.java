/*
 * Shows the invite rules with a fixed four-row reward table and a share button. onInitData builds
 * the rows locally, with no request, and binds them to a vertical list. A tap on the share button
 * first checks network and login. Based on the cached personal-center user info, it then either
 * opens the invite-to-sell screen or shares a registration web page carrying the user's id to
 * WeChat.
 */
package com.fennoza.lookforme.ui.activity.invite;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.ExcelAdapter;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.StudentReward;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.widget.LinearLayoutColorDivider;

import java.util.ArrayList;
import java.util.List;

public class InviteRuleActivity extends LFMBaseActivity {

    @BindView(R.id.tv_zhuanfa)
    TextView mTvZhuanfa;
    @BindView(R.id.rl_bottom_bar)
    RelativeLayout mRlBottomBar;
    @BindView(R.id.rv_reward)
    RecyclerView mRvReward;


    @Override
    protected void onPostCreateHook() {
        showNotice("邀请规则", true);
    }


    @Override
    protected void onInitData() {
        super.onInitData();
        List<StudentReward> rewards = new ArrayList<>();
        // Each index from 0 to 3 matches exactly one case, so the list always gets four rows in
        // that order. Raising the bound above 4 would add no rows, because no case matches the
        // larger indices.
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    rewards.add(new StudentReward("1名", "200元","1000元/月","1.2万元/年"));
                    break;
                case 1:
                    rewards.add(new StudentReward("10名", "2000元","1万元/月","12万元/年"));
                    break;
                case 2:
                    rewards.add(new StudentReward("50名", "1万元","5万元/月","60万元/年"));
                    break;
                case 3:
                    rewards.add(new StudentReward("100名", "2万元","10万元/月","120万元/年"));
                    break;
            }
        }
        // The adapter takes the built list and the row layout. The divider between rows uses the
        // white color and the default decoration dimension.
        ExcelAdapter excelAdapter = new ExcelAdapter(R.layout.item_student_reward, rewards);
        mRvReward.setLayoutManager(new LinearLayoutManager(this));
        mRvReward.addItemDecoration(new LinearLayoutColorDivider(getResources(), R.color.white, R.dimen.default_item_decoration, LinearLayoutManager.VERTICAL));
        mRvReward.setAdapter(excelAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_rule;
    }

    @Override
    protected void initBeforeLayout() {

    }

    @OnClick(R.id.tv_zhuanfa)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zhuanfa:
                // Both branches are gated by checkNetworkAndLogin(true). When it returns false,
                // nothing further happens for this tap.
                if (checkNetworkAndLogin(true)){
                    // Reads LocalManger.sPersonalCenterResp directly. The invite-to-sell screen
                    // opens only when pid is non-zero and can_recommend is below 1, for example
                    // pid 5 with can_recommend 0. A pid of 0, or a can_recommend of 1 or more,
                    // takes the share branch.
                    if (LocalManger.sPersonalCenterResp.getUser_info().getPid() != 0 && LocalManger.sPersonalCenterResp.getUser_info().getCan_recommend() < 1) {
                        startActivity(new Intent(this, InviteToSellActivity.class));
                    } else {//分享
                        UMImage image = new UMImage(this, R.drawable.share);
                        // The link ends with the id from the account manager's user info, so each
                        // user shares a page carrying their own id.
                        UMWeb web = new UMWeb("http://www.share.example/site/recommend-reg?pid=" + ServiceManager.getAccountManager().getUserInfo().id);
                        web.setTitle("好消息通知");//标题
                        web.setDescription("登录点他即可领取500元新手红包。");//描述
                        web.setThumb(image);  //缩略图
                        // Sends the web page with its title, description and thumbnail to WeChat
                        // only, and reports the result to shareListener.
                        new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();

                    }
                }

            default:
                break;
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();

    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


}
