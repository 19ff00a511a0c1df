/*
 * Static helpers that read the shared configuration in LocalManger.mBaseCfgBean and the account in
 * ServiceManager. They turn ids into names or config beans, parse price JSON into Price values,
 * build random media file paths, score the current user's profile, format distances and decode
 * bitmask ids into index lists. Most lookups are linear scans that return the first match, and ""
 * or null when none matches. The configuration is dereferenced directly, so it must be loaded
 * before any lookup is called.
 */
package com.fennoza.lookforme.utils;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravevia.base.utils.Logger;
import com.fennoza.lookforme.enums.FindTarget;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.model.Price;
import com.fennoza.lookforme.model.PriceTypeReq;
import com.fennoza.lookforme.model.UserInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 计算配置的工具类
 */
public class CfgUtils {

    /**
     * 获取二级类型名称
     */
    public static String getSubTypeName(int subTypeId) {
        // Scans the sub-type list in order and returns the name of the first entry whose id
        // matches; an unknown id yields "" rather than null.
        for (int i = 0; i < LocalManger.mBaseCfgBean.getSubTypeCfg().size(); i++) {
            if (LocalManger.mBaseCfgBean.getSubTypeCfg().get(i).getId() == subTypeId) {
                return LocalManger.mBaseCfgBean.getSubTypeCfg().get(i).getName();
            }
        }
        return "";
    }

    /**
     * 通过二级类型id获取二级类型Bean
     */
    public static BaseCfgBean.SubTypeCfgBean findSubTypeById(int subTypeId) {
        // Same scan as getSubTypeName, but returns the bean itself, so an unknown id gives null
        // and callers must check for it.
        for (int i = 0; i < LocalManger.mBaseCfgBean.getSubTypeCfg().size(); i++) {
            if (LocalManger.mBaseCfgBean.getSubTypeCfg().get(i).getId() == subTypeId) {
                return LocalManger.mBaseCfgBean.getSubTypeCfg().get(i);
            }
        }
        return null;
    }

    /**
     * 通过一级类型id获取一级类型Bean
     */
    public static BaseCfgBean.TypeCfgBean findTypeById(int typeId) {
        try {
            for (BaseCfgBean.TypeCfgBean typeCfgBean : LocalManger.mBaseCfgBean.getTypeCfg()) {
                if (typeCfgBean.getId() == typeId) {
                    return typeCfgBean;
                }
            }
        } catch (NumberFormatException e) {
        }
        return null;
    }

    /**
     * 获取二级类型名称
     */
    public static String getSubTypeNames(String subtype_ids) {
        // For "3,5" this returns name(3) + " " + name(5) + " ", with a trailing space; a single id
        // "3" returns name(3) with no space. Unknown ids add "", and a non-numeric part throws
        // NumberFormatException.
        String subTypeNames = "";
        if (subtype_ids.contains(",")) {
            for (String subId : Arrays.asList(subtype_ids.split(","))) {
                subTypeNames += getSubTypeName(Integer.parseInt(subId)) + " ";
            }
        } else {
            subTypeNames = getSubTypeName(Integer.parseInt(subtype_ids));
        }
        return subTypeNames;
    }

    /**
     * 通过二级id获取一级类型Bean
     */
    public static BaseCfgBean.TypeCfgBean findTypeBySubId(int subId) {
        // If a sub id appears under more than one type, the type that comes first in getTypeCfg
        // wins.
        for (BaseCfgBean.TypeCfgBean typeCfgBean : LocalManger.mBaseCfgBean.getTypeCfg()) {
            if (typeCfgBean.getSub_id().contains(subId)) {
                return typeCfgBean;
            }
        }
        return null;
    }

    /**
     * 分隔生成 list
     */
    public static List<String> splitList(String urlString) {
        // "a;b" becomes a fixed-size list from Arrays.asList, so callers cannot add to it or
        // remove from it. Input without ';', including "", gives a one-element ArrayList, so ""
        // yields [""].
        List<String> list = new ArrayList<>();
        if (urlString.contains(";")) {
            list = Arrays.asList(urlString.split(";"));
        } else {
            list.add(urlString);
        }
        return list;
    }

    /**
     * 合并成;分隔的字符串
     */
    public static String joinSemicolon(List<String> list) {
        // Reverses splitList: ["a","b","c"] becomes "a;b;c", and a null or empty list becomes "".
        String resultStr = "";
        if (list != null && list.size() != 0) {
            if (list.size() == 1) {
                resultStr = list.get(0);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        resultStr = list.get(0);
                    } else {
                        resultStr = resultStr + ";" + list.get(i);
                    }
                }
            }
        }
        return resultStr;
    }

    /**
     * 根据json价格表计算第一个非空价格和单位
     *
     * @param priceJson json
     * @return 价格
     */
    public static Price parsePrice(String priceJson) {
        // Backslashes are stripped first so escaped JSON such as {\"hour\":\"50\"} still parses.
        // Units are tried in the fixed order one, hour, half_day, day, month, and the first
        // non-empty one wins: {"hour":"50","day":"300"} gives Price("50","小时"). Malformed JSON, or
        // all units empty, gives Price("0","小时").
        Gson gson = new Gson();
        try {
            PriceTypeReq priceUnit = gson.fromJson(priceJson.replace("\\", ""), PriceTypeReq.class);
            if (!isEmptyPrice(priceUnit.getOne())) {
                return new Price(priceUnit.getOne(), "次");
            } else if (!isEmptyPrice(priceUnit.getHour())) {
                return new Price(priceUnit.getHour(), "小时");
            } else if (!isEmptyPrice(priceUnit.getHalf_day())) {
                return new Price(priceUnit.getHalf_day(), "半天");
            } else if (!isEmptyPrice(priceUnit.getDay())) {
                return new Price(priceUnit.getDay(), "天");
            } else if (!isEmptyPrice(priceUnit.getMonth())) {
                return new Price(priceUnit.getMonth(), "月");
            }
        } catch (JsonSyntaxException e) {
            return new Price("0", "小时");
        }
        return new Price("0", "小时");
    }

    public static List<Price> parsePrices(String priceJson) {
        Gson gson = new Gson();
        List<Price> result = new ArrayList<>();
        // Unlike parsePrice, a JsonSyntaxException is not caught here and reaches the caller.
        // Every non-empty unit is returned, in the same order parsePrice checks them, and the list
        // is empty when none is set.
        PriceTypeReq priceUnit = gson.fromJson(priceJson.replace("\\", ""), PriceTypeReq.class);
        if (!isEmptyPrice(priceUnit.getOne())) {
            result.add(new Price(priceUnit.getOne(), "次"));
        }
        if (!isEmptyPrice(priceUnit.getHour())) {
            result.add(new Price(priceUnit.getHour(), "小时"));
        }
        if (!isEmptyPrice(priceUnit.getHalf_day())) {
            result.add(new Price(priceUnit.getHalf_day(), "半天"));
        }
        if (!isEmptyPrice(priceUnit.getDay())) {
            result.add(new Price(priceUnit.getDay(), "天"));
        }
        if (!isEmptyPrice(priceUnit.getMonth())) {
            result.add(new Price(priceUnit.getMonth(), "月"));
        }
        return result;
    }

    public static String toPriceKey(String unit) {
        // The label is first mapped to an index and then to a JSON key: "半天" gives 2, which gives
        // "half_day". An unrecognised label leaves index 0 and so returns "one", and a null unit
        // throws NullPointerException in the String switch.
        char index = 0;
        switch (unit) {
            case "次":
                index = 0;
                break;
            case "小时":
                index = 1;
                break;
            case "半天":
                index = 2;
                break;
            case "天":
                index = 3;
                break;
            case "月":
                index = 4;
                break;
        }
        switch (index) {
            case 0:
            default:
                return "one";
            case 1:
                return "hour";
            case 2:
                return "half_day";
            case 3:
                return "day";
            case 4:
                return "month";
        }
    }

    public static String toPriceLabel(String unit) {
        // Inverse of toPriceKey; any unknown key falls back to "次", and null throws
        // NullPointerException.
        switch (unit) {
            case "one":
                return "次";
            case "hour":
                return "小时";
            case "half_day":
                return "半天";
            case "day":
                return "天";
            case "month":
                return "月";
            default:
                return "次";
        }
    }

    private static boolean isEmptyPrice(String priceStr) {
        // Only null, "" and "0" count as empty, so values such as "0.0" or " " are treated as real
        // prices.
        if (priceStr == null || priceStr.equals("") || priceStr.equals("0")) {
            return true;
        }
        return false;
    }

    /**
     * 获取分类option的描述
     */
    public static String getOptionName(int typeId, int optionId) {
        // Returns "" when the type is not found, has no option config, or has no option with this
        // id; the outer scan continues past a matching type whose options do not match.
        for (BaseCfgBean.TypeCfgBean typeCfgBean : LocalManger.mBaseCfgBean.getTypeCfg()) {
            if (typeCfgBean.getId() == typeId) {
                if (typeCfgBean.getOption_cfg() != null && typeCfgBean.getOption_cfg().getOption().size() > 0) {
                    if (typeCfgBean.getOption_cfg().getOption().size() > 0) {
                        for (BaseCfgBean.TypeCfgBean.OptionCfgBean.OptionBean optionBean : typeCfgBean.getOption_cfg().getOption()) {
                            if (optionBean.getId() == optionId) {
                                return optionBean.getName();
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 根据类型（找我/找人）和状态值获取状态配置
     */
    public static BaseCfgBean.StatusCfgBean findStatusCfg(int type, int status) {
        // Find_Me reads the status list at index 1 and Find_Other the list at index 0. Any other
        // type, or a status not in the list, returns null.
        if (type == FindTarget.Find_Me.value()) {
            for (BaseCfgBean.StatusCfgBean statusCfgBean : LocalManger.mBaseCfgBean.getStatusCfg().get(1)) {
                if (statusCfgBean.getStatus() == status) {
                    return statusCfgBean;
                }
            }
        } else if (type == FindTarget.Find_Other.value()) {
            for (BaseCfgBean.StatusCfgBean statusCfgBean : LocalManger.mBaseCfgBean.getStatusCfg().get(0)) {
                if (statusCfgBean.getStatus() == status) {
                    return statusCfgBean;
                }
            }
        }
        return null;
    }

    /**
     * 获取图片路径
     */
    public static String buildImagePath(String filePath) {
        // Gives filePath + "/" + four random letters + "_" + the current time in milliseconds +
        // ".jpg"; the millisecond suffix makes repeats unlikely but not impossible.
        return filePath + "/" + randomCode() + "_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 获取视频路径
     */
    public static String buildVideoPath() {
        // Relative path under "video/", named the same way as images.
        return "video/" + randomCode() + "_" + System.currentTimeMillis() + ".mp4";
    }

    public static String buildAudioPath() {
        // Relative path under "audio/" with the same naming and an .m4a extension.
        return "audio/" + randomCode() + "_" + System.currentTimeMillis() + ".m4a";
    }

    /**
     * 生成随机字符串
     */
    private static String randomCode() {
        // The 26 letters are shuffled in place through the array-backed list, and positions 5 to 8
        // are taken, so the code is always four distinct uppercase letters.
        String[] beforeShuffle = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
                "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        List<String> list = Arrays.asList(beforeShuffle);
        Collections.shuffle(list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
        }
        String afterShuffle = sb.toString();
        return afterShuffle.substring(5, 9);
    }

    /**
     * 计算用户资料完整度（最高%100）
     */
    public static int getProfileCompletion() {
        // Points out of 18. Photos give 3 plus the photo count, capped at 9: 0 photos give 3 and 4
        // photos give 7. Each of nine profile fields then adds 1. With 3 photos (6) plus name and
        // birthday (2), the total is 8, which gives ceil(8 × 100 / 18) = ceil(44.4) = 45.
        int completion = 0;

        // The user info is dereferenced without a check, so it must be loaded before this is
        // called.
        UserInfoBean userInfoBean = ServiceManager.getAccountManager().getUserInfo();

        completion += TextUtils.isEmpty(userInfoBean.imgs) ? 3 : 3 + userInfoBean.imgs.split(";").length;
        // The cap applies before the field points are added, so photos never count for more than 9
        // of the 18.
        completion = Math.min(9, completion);
        completion += TextUtils.isEmpty(userInfoBean.name) ? 0 : 1;
        completion += TextUtils.isEmpty(userInfoBean.school) ? 0 : 1;
        completion += TextUtils.isEmpty(userInfoBean.major) ? 0 : 1;
        completion += TextUtils.isEmpty(userInfoBean.brief) ? 0 : 1;
        completion += TextUtils.isEmpty(userInfoBean.birthday) ? 0 : 1;
        // A height of 0, a degree of -1 and a city_id of 0 are treated as not filled in.
        completion += userInfoBean.height == 0 ? 0 : 1;
        completion += userInfoBean.degree == -1 ? 0 : 1;
        completion += userInfoBean.city_id == 0 ? 0 : 1;
        completion += TextUtils.isEmpty(userInfoBean.post) ? 0 : 1;

        // Each point is worth about 5.56%; ceil rounds any partial score up, so 18 points give
        // exactly 100.
        completion = (int) Math.ceil(completion * (100.0 / 18.0));
        completion = Math.min(100, completion);

        return completion;
    }

    /**
     * 判断资料是否完整。
     * 照片少于3张，或 name、post、birthday、city_id、height 有缺失时视为不完整
     */
    public static boolean isProfileIncomplete() {
        boolean incomplete = false;

        UserInfoBean userInfoBean = ServiceManager.getAccountManager().getUserInfo();

        // Checks fewer fields than getProfileCompletion (school, major, brief and degree are
        // ignored). An empty imgs string splits to [""], which has size 1, so it is still below 3;
        // a null imgs throws NullPointerException in splitList.
        if (splitList(userInfoBean.imgs).size() < 3
                || TextUtils.isEmpty(userInfoBean.name)
                || TextUtils.isEmpty(userInfoBean.post)
                || TextUtils.isEmpty(userInfoBean.birthday)
                || userInfoBean.city_id == 0
                || userInfoBean.height == 0) {
            incomplete = true;
        }

        return incomplete;
    }

    /**
     * 获取省份名和城市名
     */
    public static String getCityFullName(int cityId) {
        // Returns "province city" joined by a space. An unknown city gives " ", and a city whose
        // province is missing gives " " + the city name; the scan runs to the end, so a later
        // duplicate id overwrites an earlier one.
        String cityName = "", cityPname = "";
        for (BaseCfgBean.CityBean city : LocalManger.mBaseCfgBean.getCity()) {
            if (city.getId() == cityId) {
                cityName = city.getName();
                for (BaseCfgBean.ProvinceBean provinceBean : LocalManger.mBaseCfgBean.getProvince()) {
                    if (provinceBean.getId() == city.getPid()) {
                        cityPname = provinceBean.getName();
                    }
                }
            }
        }
        return cityPname + " " + cityName;
    }

    /**
     * 获取城市名称
     */
    public static String getCityName(int cityId) {
        // First matching city name, or "" when the id is unknown.
        for (BaseCfgBean.CityBean city : LocalManger.mBaseCfgBean.getCity()) {
            if (city.getId() == cityId) {
                return city.getName();
            }
        }
        return "";
    }

    /**
     * 获取距离显示的字符串
     */
    public static String getDistanceText(String latStr, String lngStr) {
        // A missing or zero coordinate returns null so the caller can hide the distance; a
        // non-numeric string throws NumberFormatException from Double.valueOf.
        Logger.error("lat==" + latStr + "   lng==" + lngStr);
        if (TextUtils.isEmpty(latStr) || TextUtils.isEmpty(lngStr)
                || Double.valueOf(latStr) == 0 || Double.valueOf(lngStr) == 0) {
            return null;
        }
        // Measures from the given point to the current location held by ServiceManager.
        Double distance = DistanceUtil.getDistance(new LatLng(Double.valueOf(latStr), Double.valueOf(lngStr)), new LatLng(Double.valueOf(ServiceManager.getLat()), Double.valueOf(ServiceManager.getLng())));
        // Anything over 1000 m is shown in km through NumberFormats. Otherwise the metres are
        // truncated: 850.7 gives "850m", and exactly 1000 gives "1000m".
        if (distance > 1000) {
            return NumberFormats.format(distance / 1000) + "km";
        } else {
            return distance.intValue() + "m";
        }
    }

    /**
     * 通过分类id获取分类bean
     */
    public static BaseCfgBean.ItemCfgBean findItemCfg(int id) {
        // First item config with this id, or null.
        for (BaseCfgBean.ItemCfgBean itemCfgBean : LocalManger.mBaseCfgBean.getItemCfg()) {
            if (itemCfgBean.getId() == id) {
                return itemCfgBean;
            }
        }
        return null;
    }

    /**
     * 通过分类id获取分类bean
     */
    public static BaseCfgBean.SubItemCfgBean findSubItemCfg(int id) {
        // First sub-item config with this id, or null.
        for (BaseCfgBean.SubItemCfgBean itemCfgBean : LocalManger.mBaseCfgBean.getSubItemCfg()) {
            if (itemCfgBean.getId() == id) {
                return itemCfgBean;
            }
        }
        return null;
    }

    /**
     * 通过分类Id获取分类名称 1-1;1-2;1-3
     */
    public static List<String> getSubItemNames(String subItemIds) {
        // Each ';'-separated entry has the form item-sub, and only the part after the first '-' is
        // used: "1-2;1-3" gives the names of sub-items 2 and 3. An entry without '-' is parsed
        // whole, and an unknown sub id throws NullPointerException on getName.
        List<String> subItemNames = new ArrayList<>();
        for (String foodItemId : Arrays.asList(subItemIds.split(";"))) {
            subItemNames.add(findSubItemCfg(Integer.parseInt(foodItemId.substring(foodItemId.indexOf("-") + 1, foodItemId.length()))).getName());
        }
        return subItemNames;
    }

    /**
     * 解析分类Id串中的二级分类id 1-1;1-2;1-3
     */
    public static List<Integer> parseSubItemIds(String subItemIds) {
        // Same parsing as getSubItemNames but returns the ids: "1-2;3-4" gives [2, 4].
        List<Integer> subItemIdList = new ArrayList<>();
        for (String subItemId : Arrays.asList(subItemIds.split(";"))) {
            subItemIdList.add(Integer.parseInt(subItemId.substring(subItemId.indexOf("-") + 1, subItemId.length())));
        }
        return subItemIdList;
    }

    /**
     * 通过分类Id获取分类名称 1-1;1-2;1-3
     */
    public static List<String> getItemSubItemNames(String subItemIds) {
        List<String> itemSubItemNames = new ArrayList<>();
        for (String subItemId : Arrays.asList(subItemIds.split(";"))) {
            // Builds "itemName-subName" for each entry; an entry without '-' makes substring(0,
            // -1) throw StringIndexOutOfBoundsException.
            itemSubItemNames.add(findItemCfg(Integer.parseInt(subItemId.substring(0, subItemId.indexOf("-")))).getName() + "-" + findSubItemCfg(Integer.parseInt(subItemId.substring(subItemId.indexOf("-") + 1, subItemId.length()))).getName());
        }
        return itemSubItemNames;
    }

    /**
     * 根据学历id获取学历name
     */
    public static String getEducationName(int education) {
        String educationName = "";
        // Codes 0 to 5 map to fixed labels and -1 means not set (""); any other value is shown the
        // same way as 5.
        switch (education) {
            case 0:
                educationName = "博士";
                break;
            case 1:
                educationName = "硕士";
                break;
            case 2:
                educationName = "本科";
                break;
            case 3:
                educationName = "高中";
                break;
            case 4:
                educationName = "初中";
                break;
            case 5:
                educationName = "其他";
                break;
            case -1:
                educationName = "";
                break;
            default:
                educationName = "其他";
        }
        return educationName;
    }

    /**
     * 根据性别id获取性别name
     */
    public static String getGenderName(int gender) {
        // Only 1 and 2 are specific genders; every other value, including 0, means no preference.
        switch (gender) {
            case 1:
                return "男";
            case 2:
                return "女";
            default:
                return "性别不限";
        }
    }

    /**
     * 获取服务标签位置
     */
    public static List<Integer> getServiceTargetIndexes(int target_id) {
        // target_id is a bitmask in which bit i selects service target i. toBinaryString(1 << i)
        // has length i+1, so the character at totalLength-(i+1) is bit i. For example, 5 (binary
        // 101) with three targets gives [0, 2]. Bits at or above the config size are ignored, and
        // target_id <= 0 gives an empty list.
        List<Integer> tIndexes = new ArrayList<>();
        if (target_id > 0) {
            for (int i = 0; i < LocalManger.mBaseCfgBean.getService_target().size(); i++) {
                int tSubIndex = Integer.toBinaryString(1 << i).length();//目标值的对应index标签长度
                int totalLength = Integer.toBinaryString(target_id).length();//全部标签的长度

                if (totalLength >= tSubIndex) {
                    String selectStr = Integer.toBinaryString(target_id).substring(totalLength - tSubIndex, totalLength - tSubIndex + 1);
                    if (selectStr.equals("1")) {
                        tIndexes.add(i);
                    }
                }
            }
        }
        return tIndexes;
    }

    /**
     * 获取 lawCfg 中选中项的位置
     */
    public static List<Integer> getLawIndexes(int law_id) {
        // Decodes law_id in the same way, bounded by the size of lawCfg: bit i set adds index i.
        List<Integer> lIndexes = new ArrayList<>();
        if (law_id > 0) {
            for (int i = 0; i < LocalManger.mBaseCfgBean.getLawCfg().size(); i++) {
                int tSubIndex = Integer.toBinaryString(1 << i).length();//目标值的对应index标签长度
                int totalLength = Integer.toBinaryString(law_id).length();//全部标签的长度

                if (totalLength >= tSubIndex) {
                    String selectStr = Integer.toBinaryString(law_id).substring(totalLength - tSubIndex, totalLength - tSubIndex + 1);
                    if (selectStr.equals("1")) {
                        lIndexes.add(i);
                    }
                }
            }
        }
        return lIndexes;
    }

    /**
     * 获取分类option中选中项的位置
     */
    public static List<Integer> getOptionIndexes(int type_id, int option_id) {
        // Same decoding against the option list of type_id. findTypeById is called again on each
        // iteration, and an unknown type_id throws NullPointerException when option_id > 0.
        List<Integer> lIndexes = new ArrayList<>();
        if (option_id > 0) {
            for (int i = 0; i < CfgUtils.findTypeById(type_id).getOption_cfg().getOption().size(); i++) {
                int tSubIndex = Integer.toBinaryString(1 << i).length();//目标值的对应index标签长度
                int totalLength = Integer.toBinaryString(option_id).length();//全部标签的长度

                if (totalLength >= tSubIndex) {
                    String selectStr = Integer.toBinaryString(option_id).substring(totalLength - tSubIndex, totalLength - tSubIndex + 1);
                    if (selectStr.equals("1")) {
                        lIndexes.add(i);
                    }
                }
            }
        }
        return lIndexes;
    }
}
