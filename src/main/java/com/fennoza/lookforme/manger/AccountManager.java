/*
 * Keeps the signed-in user's UserInfoBean in memory and mirrors it to the local database through
 * LocalDataManager. init loads the stored row. setUserInfo replaces it, and logout clears the row
 * and the saved login id.
 */
package com.fennoza.lookforme.manger;

import com.fennoza.lookforme.model.UserInfoBean;

public class AccountManager {

    private UserInfoBean mUserInfoModel;
    private String mToken;

    public void init() {
        mUserInfoModel = ServiceManager.getLocalDataManager().loadAccount();
    }

    public void setUserInfo(UserInfoBean userInfoModel) {
        this.mUserInfoModel = null;

        this.mUserInfoModel = userInfoModel;
        // Both branches delete the stored rows first, so the table ends with just this account, or
        // empty for null.
        if (this.mUserInfoModel != null) {
            ServiceManager.getLocalDataManager().deleteAccount();
            ServiceManager.getLocalDataManager().saveAccount(this.mUserInfoModel);
        } else {
            ServiceManager.getLocalDataManager().deleteAccount();
        }
    }

    public UserInfoBean getUserInfo() {
        return this.mUserInfoModel;
    }

    public boolean isMe(int userId) {
        return this.mUserInfoModel != null && userId == mUserInfoModel.id;
    }


    /**
     * 清空登录状态
     */
    public void logout() {

        // LoginID 全部清空
        ServiceManager.getLocalDataManager().clearLoginId();
        ServiceManager.getLocalDataManager().deleteAccount();

        mUserInfoModel = null;
    }
}
