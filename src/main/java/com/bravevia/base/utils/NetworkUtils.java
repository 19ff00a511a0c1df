/*
 * Static helpers that query ConnectivityManager and TelephonyManager. They report whether a
 * network is available or connected, classify the active connection into the TYPE_* codes, name
 * the carrier from its operator code, open the system settings screen and resolve a host name.
 * Most methods take a Context, while isWifiAvailable and isNetworkActive fetch the application
 * context from BaseApplication. The private getActiveNetworkInfo feeds the availability checks and
 * getNetworkType, and getNetworkTypeName turns getNetworkType's code into a string.
 */
package com.bravevia.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bravevia.base.framework.BaseApplication;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * des:网络相关工具类
 */
public class NetworkUtils {

    /**
     * 如果没网络
     */
    public static final int TYPE_NO = -1;

    /**
     * WIFI
     */
    public static final int TYPE_WIFI = 1;

    /**
     * 如果是2g网络
     */
    public static final int TYPE_2G = 2;

    /**
     * 如果是3g网络
     */
    public static final int TYPE_3G = 3;

    /**
     * 如果是4g网络
     */
    public static final int TYPE_4G = 4;

    /**
     * 如果是UNKNOWN网络
     */
    public static final int TYPE_UNKNOWN = 5;

    /**
     * Throws so that even reflective instantiation fails; all members are static.
     */
    private NetworkUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 打开网络设置界面
     * <p>3.0以下打开无线和网络设置界面</p>
     *
     * @param context 上下文
     */
    public static void openNetworkSettings(Context context) {
        // SDK levels above 10 open the general settings screen and older ones the wireless
        // settings. No FLAG_ACTIVITY_NEW_TASK is added, so the context must be able to start an
        // activity without it.
        if (Build.VERSION.SDK_INT > 10) {
            context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        } else {
            context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    /**
     * 获取活动网络信息
     *
     * @param context 上下文
     * @return NetworkInfo
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active, and every caller here treats null as no network.
        return manager.getActiveNetworkInfo();
    }

    /**
     * 判断网络是否可用
     * <p>需要加权限 android.permission.ACCESS_NETWORK_STATE</p>
     *
     * @param context 上下文
     * @return {@code true}: 可用<br>{@code false}: 不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Available means a connection is possible, not that one is established;
        // isNetworkConnected is the stricter check.
        return info != null && info.isAvailable();
    }

    /**
     * 判断网络是否连接
     * <p>需要加权限 android.permission.ACCESS_NETWORK_STATE</p>
     *
     * @param context 上下文
     * @return {@code true}: 连接<br>{@code false}: 未连接
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 判断4G网络是否可用
     *
     * @param context 上下文
     * @return  {@code true}: 可用<br>{@code false}: 不可用
     */
    public static boolean is4GAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Only LTE counts here, whereas getNetworkType also reports NETWORK_TYPE_IWLAN as TYPE_4G,
        // so the two can disagree.
        return info != null && info.isAvailable() && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    /**
     * 判断wifi网络是否是连接状态
     *
     * @param context 上下文
     * @return {@code true}: 连接<br>{@code false}: 未连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only that the active network's type is Wi-Fi, not that it is connected. The
        // active network is queried twice, so the second query can see a different state.
        return cm != null && cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 获取移动网络运营商名称
     * <p>如中国联通、中国移动、中国电信</p>
     *
     * @param context 上下文
     * @return 移动网络运营商名称
     */
    public static String getOperatorName(Context context) {
        String operatorName = "unknown";
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator string is a numeric code such as "46001". A missing TelephonyManager or
        // null code leaves the name "unknown".
        String operator = manager != null ? manager.getNetworkOperator() : null;
        if (operator != null) {
            // The first label needs an exact match, the other two only a prefix. So "460015" maps
            // to the second label, while "460005" stays "unknown", as does an empty operator
            // string.
            if (operator.equals(OPERATOR_MOBILE_CODE) || operator.equals(OPERATOR_MOBILE_CODE_ALT)) {//中国移动
                operatorName = "中国移动";
            } else if (operator.startsWith(OPERATOR_UNICOM_CODE)) {//中国联通
                operatorName = "中国联通";
            } else if (operator.startsWith(OPERATOR_TELECOM_CODE)) {//中国电信
                operatorName = "中国电信";
            }
        }
        return operatorName;
    }

    /**
     * 获取手机类型
     *
     * @param context 上下文
     * @return 手机类型,无法获取时返回 -1
     */
    public static int getPhoneType(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the platform's phone type value, which is unrelated to this class's TYPE_*
        // codes, except that -1 (TYPE_NO) signals a missing TelephonyManager.
        return (manager != null ? manager.getPhoneType() : TYPE_NO);
    }

    /**
     * 获取当前网络类型
     *
     * @param context 上下文
     * @return {@link #TYPE_NO}, {@link #TYPE_WIFI}, {@link #TYPE_2G}, {@link #TYPE_3G}, {@link #TYPE_4G} 或 {@link #TYPE_UNKNOWN}
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // An unavailable network counts as TYPE_NO even when network info exists.
        if (info == null || !info.isAvailable()) {
            return TYPE_NO;
        }

        // Stays TYPE_UNKNOWN for connection types other than Wi-Fi and mobile, and for mobile
        // subtypes that none of the cases match.
        int netType = TYPE_UNKNOWN;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = TYPE_WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo;
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                // NETWORK_TYPE_GSM, NETWORK_TYPE_TD_SCDMA and NETWORK_TYPE_IWLAN are this class's
                // own int constants 16, 17 and 18, compared with getSubtype() like the platform
                // ones.
                case NETWORK_TYPE_GSM:
                    netType = TYPE_2G;
                    break;

                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case NETWORK_TYPE_TD_SCDMA:
                    netType = TYPE_3G;
                    break;

                case TelephonyManager.NETWORK_TYPE_LTE:
                case NETWORK_TYPE_IWLAN:
                    netType = TYPE_4G;
                    break;

                default:
                    // Fallback for unlisted subtypes: the name is compared case-insensitively, so
                    // "wcdma" counts as 3G, and any other name stays TYPE_UNKNOWN.
                    extraInfo = info.getSubtypeName();
                    if (extraInfo.equalsIgnoreCase("TD-SCDMA")
                            || extraInfo.equalsIgnoreCase("WCDMA")
                            || extraInfo.equalsIgnoreCase("CDMA2000")) {
                        netType = TYPE_3G;
                    }
                    break;
            }
        }
        return netType;
    }

    /**
     * 获取当前的网络模式
     *
     * @param context 上下文
     * @return "NETWORK_NO", "NETWORK_WIFI", "NETWORK_2G", "NETWORK_3G", "NETWORK_4G", "NETWORK_UNKNOWN"
     */
    public static String getNetworkTypeName(Context context) {
        String name;
        // TYPE_UNKNOWN and any other value fall through to the default "NETWORK_UNKNOWN".
        switch (getNetworkType(context)) {
            case TYPE_WIFI:
                name = "NETWORK_WIFI";
                break;
            case TYPE_NO:
                name = "NETWORK_NO";
                break;
            case TYPE_2G:
                name = "NETWORK_2G";
                break;
            case TYPE_3G:
                name = "NETWORK_3G";
                break;
            case TYPE_4G:
                name = "NETWORK_4G";
                break;
            default:
                name = "NETWORK_UNKNOWN";
                break;
        }
        return name;
    }

    /**
     * GSM
     */
    private static final int NETWORK_TYPE_GSM = 16;

    /**
     * TD-SCDMA
     */
    private static final int NETWORK_TYPE_TD_SCDMA = 17;

    /**
     * IWLAN
     */
    private static final int NETWORK_TYPE_IWLAN = 18;

    /**
     * 中国移动
     */
    private static final String OPERATOR_MOBILE_CODE = "46000";

    /**
     * 中国移动
     */
    private static final String OPERATOR_MOBILE_CODE_ALT = "46002";

    /**
     * 中国联通
     */
    private static final String OPERATOR_UNICOM_CODE = "46001";

    /**
     * 中国电信
     */
    private static final String OPERATOR_TELECOM_CODE = "46003";

    public interface CancelCallback {

        void onCancel();
    }

    /**
     * 解析主机IP地址
     *
     * @param host 主机地址
     * @return IP 地址,解析失败时返回 null
     */
    public static String resolveHost(final String host) {
        // The lookup runs on a pool thread, but future.get() has no timeout, so the calling thread
        // still waits until resolution ends.
        FutureTask<String> future = new FutureTask<String>(new Callable<String>() {

            @Override
            public String call() throws Exception {
                return lookupHost();
            }

            public String lookupHost() throws Exception {
                String ip = null;
                try {
                    InetAddress address = InetAddress.getByName(host);
                    // Gives the textual form of the single address getByName returns. An unknown
                    // host is caught just below and yields null rather than an ExecutionException.
                    ip = address.getHostAddress();
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
                return ip;
            }
        });
        ExecutorService service = Executors.newCachedThreadPool();
        String ip = null;
        try {
            service.submit(future);
            ip = future.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption; the method
            // then returns null.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return ip;
    }


    /**
     * 获取wifi是否可用
     *
     * @return {@code true}: 可用<br>{@code false}: 不可用
     */
    public static boolean isWifiAvailable() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks at the Wi-Fi network whether or not it is the active one, and tests availability,
        // not connection.
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isAvailable()) {
            return true;
        }
        return false;

    }

    /**
     * 判断当前活动网络是否可用且已连接
     *
     * @return {@code true}: 可用且已连接<br>{@code false}: 否
     */
    public static boolean isNetworkActive() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // Each check returns false early. Only an active network that is available, not a failover
        // and connected yields true.
        if (networkInfo == null) {
            return false;
        }

        if (!networkInfo.isAvailable()) {
            return false;
        }

        // A failover network, one being tried after another connection dropped, counts as inactive
        // even when it is connected.
        if (networkInfo.isFailover()) {
            return false;
        }

        if (!networkInfo.isConnected()) {
            return false;
        }

        return true;
    }

}
