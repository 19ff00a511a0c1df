/*
 * Holds the local cache database's name and schema version, marked @Keep so code shrinking does
 * not strip it.
 */
package com.fennoza.lookforme.localdb;

import android.support.annotation.Keep;

/**
 * 类：AppDatabase
 * 功能：本地数据存储
 * 版本：2
 * 描述：本地数据缓存
 */

@Keep
public class AppDatabase {
    public static final String NAME = "AppDatabase";
    // 如果需要程序更新/升级，请调整此版本号
    public static final int VERSION = 2;

}
