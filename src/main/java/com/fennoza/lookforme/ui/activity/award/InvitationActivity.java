/*
 * Shows an invitation message that embeds the logged-in user's mobile number and offers two
 * actions on it. Tapping the message copies it to the clipboard. Tapping the bottom bar first
 * checks network and login, then shares a titled web link with a thumbnail to WeChat through
 * UMeng's ShareAction. Each share outcome is reported by a toast from shareListener. The message
 * text is set in refreshData rather than at layout time.
 */
package com.fennoza.lookforme.ui.activity.award;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.ImageUrlUtils;

/**
 * Describe：邀请页面
 */

public class InvitationActivity extends LFMBaseActivity {


    @BindView(R.id.textView_toolbar_title)
    TextView mTextViewToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * Receives the outcome of the share started in onViewClicked. Nothing happens on start, and
     * each of success, failure and cancel shows a long toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }


        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(InvitationActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }


        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(InvitationActivity.this, "分享失败", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(InvitationActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }

    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void onPostCreateHook() {
        showNotice("邀请领奖", true);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Builds the invitation text from the account manager's current user info. It therefore
        // needs a user object to be present, which is expected after login. The same text is what
        // the tv_content click copies.
        mTvContent.setText("给你推荐一个达人直约APP，叫点他，注册就可领奖，最高奖1万，我已领奖，你也来领奖吧，注册时，在推荐人栏里，一定要输入我的手机号" + ServiceManager.getAccountManager().getUserInfo().getMobile() + "哦。");
    }

    @OnClick({R.id.ll_bottom, R.id.tv_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom:
                // Passes true to the base-class check. A false result stops here, before any share
                // objects are built.
                boolean b = checkNetworkAndLogin(true);
                if (!b) {
                    return;
                }
                // The thumbnail URL comes from ImageUrlUtils for a fixed relative path, at
                // TextSize.NORMAL.
                UMImage umImageSharePic = new UMImage(InvitationActivity.this, ImageUrlUtils.getImageUrl("/wx_img/share.png", TextSize.NORMAL));
                UMWeb umWeb = new UMWeb("http://sj.qq.com/myapp/detail.htm?apkName=com.fennoza.lookforme");
                umWeb.setTitle("点他");
                umWeb.setDescription("点他是一个达人搜索平台，在点他，你可以找到各种达人服务，你也可以注册为达人，发布自己的技能和服务，天天接单挣外快");
                umWeb.setThumb(umImageSharePic);
                // Shares to the WeChat platform only. The result reaches shareListener.
                new ShareAction(this)
                        .withMedia(umWeb)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.tv_content:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever mTvContent currently shows, including the mobile number, as
                // plain text under the label "Label".
                cmb.setPrimaryClip(ClipData.newPlainText("Label", mTvContent.getText()));
                showToast("内容已复制");
                break;
            default:
                break;

        }
    }

}
