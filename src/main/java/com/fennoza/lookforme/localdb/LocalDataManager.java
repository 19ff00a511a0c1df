/*
 * Stores the app's small settings in one private SharedPreferences file and its account row in the
 * DBFlow database. init must run once before anything else. It takes the application context that
 * every preference method reads, clears the saved token, then starts DBFlow with
 * AppDatabaseHolder. The token, login id, version markers, last server URL and give-up flag are
 * plain key-value pairs. The account is a UserInfoBean row that AccountManager loads, deletes and
 * saves.
 */
package com.fennoza.lookforme.localdb;

import android.content.Context;
import android.content.SharedPreferences;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.UserInfoBean;

public class LocalDataManager {

    private final static String KEY = "";
    /**
     * Set in init from MyApplication rather than from the argument, and null until then, so a
     * preference call made before init throws NullPointerException.
     */
    private Context mContext;
    /**
     * Guards init so that a second call neither clears the token again nor re-initializes DBFlow.
     */
    private boolean mIsInt = false;

    private final static String USER_INFO_KEY = "userInfoKey";
    private final static String LOGIN_ID_KEY = "loginIdKey";

    // 上次获取版本更新的URL版本号
    private final static String LAST_GET_URL_CHECK_VERSION = "lastGetURLCheckVersion";
    // 上次连接服务器URL
    private final static String LAST_GET_URL_CONNET_SERVER_URL = "lastGetUrlConnectServerURL";
    /**
     * Name of the single preferences file that every key below is written to.
     */
    private final static String SHARED_PREFERENCES_KEY = "SharedPreferencesKey";
    private final static String TOKEN_KEY = "TokenKey";
    private static final String LAST_VERSION_KEY = "lastVersionkey";

    private static final String GIVE_UP_RELEASE_SERVICE = "giveUpReleaseService";
    private static final String WORK_MANGER_TUTORIAL_KEY = "workMangerTutorial";

    public void init(Context context) {
        if (mIsInt) {
            return;
        }
        // Must be assigned before the clearToken call below, which reads preferences through
        // mContext when this object is the ServiceManager instance.
        mContext = MyApplication.getAppContext();
        // 程序启动token全部清除
        ServiceManager.getLocalDataManager().clearToken();

        // 初始化数据库
        FlowManager.init(new FlowConfig.Builder(context)
                .addDatabaseHolder(AppDatabaseHolder.class)
                .build());
        // Set only after DBFlow init returns, so an init that throws leaves the guard open for
        // another attempt.
        mIsInt = true;
    }

    /**
     * 标记是否版本更新后第一次启动
     */
    public void setIsFirstTimeOpenAPP(int lastVersion) {
        // Stores the version as an int; calling this with the current version makes later
        // isFirstTimeOpenAPP checks with that version return false.
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences(SHARED_PREFERENCES_KEY,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        if (sharedPreferences.contains(LAST_VERSION_KEY)) {
            ed.remove(LAST_VERSION_KEY);
        }
        ed.putInt(LAST_VERSION_KEY, lastVersion).apply();
        ed.apply();
    }

    /**
     * 获取是否版本更新后第一次启动
     */
    public boolean isFirstTimeOpenAPP(int lastVersion) {
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences(SHARED_PREFERENCES_KEY,
                        Context.MODE_PRIVATE);
        // Stays 0 when the key was never written, so a fresh install reports a first launch for
        // any non-zero version.
        int currentVersion = 0;
        if (sharedPreferences.contains(LAST_VERSION_KEY)) {
            try {
                currentVersion = Integer.getInteger(sharedPreferences.getString(
                        LAST_VERSION_KEY, "0"));

            } catch (ClassCastException e) {
                // Reached for the int written by setIsFirstTimeOpenAPP, because getString on an
                // int value throws ClassCastException.
                currentVersion = sharedPreferences
                        .getInt(LAST_VERSION_KEY, 0);
            }
        }

        // Example: stored 3 and lastVersion 4 gives true, while stored 4 and lastVersion 4 gives
        // false.
        boolean isFirstTime = (currentVersion != lastVersion);
        return isFirstTime;
    }

    // 记录上次检测版本号
    public void setLastCheckVersion(int version) {
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences(SHARED_PREFERENCES_KEY,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putInt(LAST_GET_URL_CHECK_VERSION, version).apply();
        ed.apply();
    }

    // 获取上次检测版本号
    public int getLastCheckVersion() {
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences(SHARED_PREFERENCES_KEY,
                        Context.MODE_PRIVATE);
        // Returns 0 when no check has been recorded.
        return sharedPreferences.getInt(LAST_GET_URL_CHECK_VERSION, 0);
    }

    // 记录上次连接URL
    public void setLastConnectURL(String version) {
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences(SHARED_PREFERENCES_KEY,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putString(LAST_GET_URL_CONNET_SERVER_URL, version);
        ed.apply();
    }

    // 获取上次URL
    public String getLastConnectURL() {
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences(SHARED_PREFERENCES_KEY,
                        Context.MODE_PRIVATE);
        // Returns an empty string when no URL has been saved.
        return sharedPreferences.getString(LAST_GET_URL_CONNET_SERVER_URL, "");
    }

    public void saveToken(String token) {
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences(SHARED_PREFERENCES_KEY,
                        Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(TOKEN_KEY, token).apply();

    }

    public String getToken() {
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences(SHARED_PREFERENCES_KEY,
                        Context.MODE_PRIVATE);
        // A cleared token and a never-saved one both read back as an empty string, which
        // ServiceManager.getToken treats alike.
        return sharedPreferences.getString(TOKEN_KEY, "");
    }

    /**
     * 清除Token
     */
    public void clearToken() {
        // Stores an empty string rather than removing the key; init calls this on every start.
        saveToken("");
    }





    // 设置是否放弃升级
    public void saveGiveUpReleaseService(boolean isGiveUp) {
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences(SHARED_PREFERENCES_KEY,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putBoolean(GIVE_UP_RELEASE_SERVICE, isGiveUp).apply();
        ed.apply();
    }

    public boolean getGiveUpReleaseService() {
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences(SHARED_PREFERENCES_KEY,
                        Context.MODE_PRIVATE);
        // Defaults to false until saveGiveUpReleaseService stores a value.
        return sharedPreferences.getBoolean(GIVE_UP_RELEASE_SERVICE, false);
    }

    public void saveLoginId(String workManagerId) {
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences(SHARED_PREFERENCES_KEY,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putString(LOGIN_ID_KEY, workManagerId).apply();
        ed.apply();
    }

    public String getLoginId() {
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences(SHARED_PREFERENCES_KEY,
                        Context.MODE_PRIVATE);
        // Returns an empty string when the id was never saved or was cleared, and
        // ServiceManager.isLogin reads that as logged out.
        return sharedPreferences.getString(LOGIN_ID_KEY, "");
    }

    /**
     * 清除LoginId
     */
    public void clearLoginId() {
        // Putting null through the editor removes the key, so getLoginId falls back to its empty
        // default.
        saveLoginId(null);
    }

    public void saveAccount(UserInfoBean userInfoModel) {

        // DBFlow save inserts the row or updates one with the same primary key; AccountManager
        // deletes all rows first so that only this account remains.
        userInfoModel.save();
    }


    //获取用户信息
    public UserInfoBean loadAccount() {
        // Takes the first UserInfoBean row, or null when the table is empty, which AccountManager
        // then holds as no user.
        return SQLite.select()
                .from(UserInfoBean.class)
                .querySingle();
    }

    public void deleteAccount() {
        // Removes every UserInfoBean row, not only the current user's.
        SQLite.delete().from(UserInfoBean.class).query();
    }
}
