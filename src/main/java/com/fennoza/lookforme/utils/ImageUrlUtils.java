/*
 * Turns stored image path lists into full URLs: each path gets the image server from LocalManger's
 * base config in front and a resize suffix picked by TextSize behind, so that config must be
 * loaded before any call.
 */
package com.fennoza.lookforme.utils;

import android.text.TextUtils;

import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.LocalManger;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片地址：图片服务器地址（oss_cfg.imgSvr）+ 图片路径 + 尺寸处理参数
 */
public class ImageUrlUtils {
    /**
     * 按 TextSize.value() 取的缩放宽度：BIG 小图，MID 中图，BIGGER 大图，NORMAL 原图
     */
    private static final String[] SIZE_PARAMS = {
            "?x-oss-process=image/resize,w_200",
            "?x-oss-process=image/resize,w_400",
            "?x-oss-process=image/resize,w_800",
            ""};

    /**
     * 分号分隔的图片路径中第一张的地址，没有图片时返回 ""
     */
    public static String getImageUrl(String imgs, TextSize size) {
        if (TextUtils.isEmpty(imgs)) {
            return "";
        }
        // Relies on splitList returning at least one path for non-empty input.
        return buildUrl(CfgUtils.splitList(imgs).get(0), size);
    }

    /**
     * 分号分隔的每张图片的地址
     */
    public static List<String> getImageUrls(String imgs, TextSize size) {
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(imgs)) {
            for (String path : CfgUtils.splitList(imgs)) {
                urls.add(buildUrl(path, size));
            }
        }
        return urls;
    }

    private static String buildUrl(String path, TextSize size) {
        // size.value() must be 0 to 3; value 0 gives server + path +
        // "?x-oss-process=image/resize,w_200", and value 3 appends nothing.
        return LocalManger.mBaseCfgBean.getOss_cfg().getImgSvr() + path + SIZE_PARAMS[size.value()];
    }
}
