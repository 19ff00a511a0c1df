/*
 * Holds mutable static fields shared app-wide: a personal-center response, latitude and longitude
 * strings, and base config.
 */
package com.fennoza.lookforme.manger;

import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.server.response.PersonalCenterResp;

public class LocalManger {

    public static PersonalCenterResp sPersonalCenterResp;
    public static String mLat, mLng;
    public static BaseCfgBean mBaseCfgBean;

}
