/*
 * Holds app-wide singletons and session helpers as static state. init builds LocalDataManager
 * first, because its init sets the context, clears the token and starts DBFlow. Only then does
 * AccountManager load the stored account from that database. Login state and token are read from
 * preferences on each call.
 */
package com.fennoza.lookforme.manger;

import android.app.Application;
import android.text.TextUtils;

import com.bravevia.base.utils.BusManager;
import com.bravevia.base.utils.Logger;
import com.fennoza.lookforme.event.UserInfoRefreshEvent;
import com.fennoza.lookforme.localdb.LocalDataManager;

public class ServiceManager {
	private static boolean isInit = false;

	private static LocalDataManager mLocalDataManager;
	private static AccountManager mAccountManager;

	/**
	 * Coordinates stay "0.0" until setLat or setLng stores a value.
	 */
	private static String lng = "0.0";
	private static String lat = "0.0";

    private static String mToken;
    private static String mLoginId;

	/**
	 * Repeated calls return true without running setup again.
	 */
	public static boolean init(Application application) {
		if (isInit) {
			return true;
		}
		ServiceManager.getLocalDataManager().init(application);
		Logger.enabled = false;
		ServiceManager.getAccountManager().init();
		isInit = true;
		return true;
	}

	public static boolean isInit() {
		return isInit;
	}

	/**
	 * Creates the instance lazily; synchronized so that concurrent first calls share one object.
	 */
	public synchronized static LocalDataManager getLocalDataManager() {
		if (mLocalDataManager == null) {
			mLocalDataManager = new LocalDataManager();
		}
		return mLocalDataManager;
	}

	public synchronized static AccountManager getAccountManager() {
		if (mAccountManager == null) {
			mAccountManager = new AccountManager();
		}
		return mAccountManager;
	}

	public static boolean isLogin() {
		Logger.error("Login_Id"+ getLocalDataManager().getLoginId());
		// Logged in means a non-empty saved login id, which AccountManager.logout clears.
		return !TextUtils.isEmpty(getLocalDataManager().getLoginId());
	}


	public synchronized static String getToken() {
		// Returns an empty string for both a missing and an empty token, never null.
		if (TextUtils.isEmpty(getLocalDataManager().getToken())) {
			mToken = "";
		} else {
			mToken = getLocalDataManager().getToken();
		}

		return mToken;
	}


	public static void logout() {
		ServiceManager.getAccountManager().logout();
		// Posted after the session data is cleared, so listeners see the logged-out state.
		BusManager.getInstance().post(new UserInfoRefreshEvent(false));
	}

	public static String getLat() {
		return lat;
	}

	public static void setLat(String lat) {
		ServiceManager.lat = lat;
	}

	public static String getLng() {
		return lng;
	}

	public static void setLng(String lng) {
		ServiceManager.lng = lng;
	}
}
