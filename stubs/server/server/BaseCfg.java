package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's configuration, sent as get-token's base_cfg. Service types double as the
 * item/sub-item tables the type picker and time sale use (same ids), so a service's type and
 * sub_type resolve in both.
 */
class BaseCfg {

    /** id, name, description, colour, then "subId:name:desc" entries. */
    static final String[][] TYPES = {
            {"11", "游戏代练", "带你上分", "#f80", "8:王者荣耀:手游代练", "99:英雄联盟:端游代练", "100:和平精英:手游代练"},
            {"12", "运动陪练", "一起运动更有动力", "#3a6", "21:健身:健身房陪练", "22:羽毛球:球馆陪练", "23:跑步:户外陪跑"},
            {"13", "美食向导", "带你吃遍本地美食", "#e55", "6:本地美食:本地餐厅", "7:特色小吃:街头小吃"},
            {"14", "艺人", "演出与活动", "#a4c", "24:歌手:活动献唱", "25:舞者:舞蹈表演"},
            {"20", "手艺老师", "一对一教学", "#36c", "62:职业技能:职业技能教学", "26:书法:书法教学"},
            {"21", "律师", "法律服务", "#555", "27:民事:民事纠纷", "28:刑事:刑事辩护"},
            {"23", "模特", "拍摄与走秀", "#c39", "29:平面模特:平面拍摄", "30:走秀模特:走秀表演"},
            {"24", "商务陪同", "商务活动好帮手", "#069", "31:商务翻译:会谈翻译", "32:商务接待:活动接待"},
            {"26", "声优", "声音服务", "#f6c", "33:配音:视频配音", "34:有声读物:朗读录制"},
            {"29", "KTV陪唱", "一起唱歌", "#c60", "35:流行:流行歌曲", "36:民谣:民谣歌曲"},
            {"31", "游戏玩家", "一起开黑", "#693", "105:手游:手机游戏", "106:端游:电脑游戏"},
            {"33", "表演", "活动表演", "#936", "39:魔术:近景魔术", "40:相声:相声小品"},
            {"41", "家教", "课业辅导", "#399", "41:小学:小学辅导", "42:初中:初中辅导", "43:高中:高中辅导"},
            {"44", "IT服务", "软件与网站", "#33c", "44:网站开发:网站建设", "45:App开发:手机应用"},
            // types 1-3: the home screen's header names them by id
            {"1", "到家", "上门服务", "#5a5", "46:保洁:上门保洁", "47:做饭:上门做饭"},
            {"2", "维修", "修理服务", "#777", "48:家电维修:上门修理", "49:电脑维修:电脑修理"},
            {"3", "当地人", "本地向导", "#b73", "50:城市向导:带你逛城市", "51:接送:车站机场接送"},
    };

    /** province id, name, then "cityId:name" entries. */
    static final String[][] PLACES = {{"1", "北京", "101:北京市"}, {"2", "上海", "201:上海市"},
            {"3", "广东", "301:广州市", "302:深圳市"}, {"4", "浙江", "401:杭州市", "402:宁波市"},
            {"5", "四川", "501:成都市"}, {"6", "湖北", "601:武汉市"}};

    static Map<String, Object> build(String imgSvr) {
        Map<String, Object> cfg = new LinkedHashMap<>();
        List<Object> typeCfg = new ArrayList<>(), itemCfg = new ArrayList<>();
        List<Object> subTypeCfg = new ArrayList<>(), subItemCfg = new ArrayList<>();
        for (String[] t : TYPES) {
            int id = Integer.parseInt(t[0]);
            List<Integer> subIds = new ArrayList<>();
            for (int i = 4; i < t.length; i++) {
                String[] s = t[i].split(":");
                subIds.add(Integer.parseInt(s[0]));
                subTypeCfg.add(map("id", Integer.parseInt(s[0]), "name", s[1], "desc", s[2]));
                subItemCfg.add(map("id", Integer.parseInt(s[0]), "name", s[1]));
            }
            boolean tutor = id == 41;
            Map<String, Object> option = tutor
                    ? map("name", "辅导方式", "radio", 0, "option", Arrays.asList(map("id", 1, "name", "上门"),
                    map("id", 2, "name", "线上"), map("id", 3, "name", "到校")))
                    : map("name", "服务方式", "radio", 1, "option", Arrays.asList(map("id", 1, "name", "线下见面"),
                    map("id", 2, "name", id == 13 ? "带车陪同" : "线上服务")));
            // the service form picks a sub-type only for 20, 31, 33 and 41; other types publish their first one
            List<Integer> offered = Arrays.asList(20, 31, 33, 41).contains(id) ? subIds : subIds.subList(0, 1);
            typeCfg.add(map("id", id, "name", t[1], "desc", t[2], "img", "", "sub_id", offered,
                    "duration", Arrays.asList("1小时", "2小时", "半天", "一天"),
                    "price", id == 20 || id == 33 || id == 41 ? Arrays.asList("one") : Arrays.asList("hour", "half_day", "day"),
                    "has_input", id == 13 ? 1 : 0, "is_car", id == 13 ? "1" : "0", "has_target", tutor ? 1 : 0,
                    "option_cfg", option));
            itemCfg.add(map("id", id, "name", t[1], "desc", t[2], "color", t[3], "andriod", subIds));
        }
        cfg.put("typeCfg", typeCfg);
        cfg.put("subTypeCfg", subTypeCfg);
        cfg.put("itemCfg", itemCfg);
        cfg.put("subItemCfg", subItemCfg);
        // [0] the booker's side, [1] the provider's side: status, tips, the action that leads to it, next statuses
        // (the older order screen offers the last next status, the newer ones the first). -1 unpaid, 1 accepted
        // before payment, 9/10 cancelled by the booker/provider: the older screen's booking without payment
        cfg.put("statusCfg", Arrays.asList(
                Arrays.asList(status(-1, "等待Ta接受预约", "预约", 9), status(1, "Ta已接受预约，请支付", "接受预约", 9, 2),
                        status(2, "等待Ta接单", "支付"), status(11, "Ta已接单", "接单", 3),
                        status(5, "Ta已确认完成", "确认完成", 3), status(3, "投诉核查中", "投诉"),
                        status(4, "Ta发起申诉", "申诉"), status(6, "已结束", "结算"),
                        status(7, "投诉失败", "核查"), status(8, "已退款", "退款"),
                        status(9, "已取消", "取消预约"), status(10, "Ta已取消预约", "取消预约")),
                Arrays.asList(status(-1, "Ta预约了你", "预约", 10, 1), status(1, "等待Ta支付", "接受预约", 10),
                        status(2, "未接单", "支付", 11), status(11, "未完成", "确认接单", 5),
                        status(5, "已确认完成", "确认完成"), status(3, "Ta投诉你违约", "投诉", 4),
                        status(4, "申诉核查中", "我要申诉"), status(6, "已结算", "结算"),
                        status(7, "申诉结果", "核查"), status(8, "已退款给Ta", "退款"),
                        status(9, "Ta已取消预约", "取消预约"), status(10, "已取消", "取消预约"))));
        cfg.put("exposeCfg", Arrays.asList("虚假资料", "色情低俗", "骚扰谩骂", "欺诈骗钱", "其他"));
        cfg.put("professionCfg", Arrays.asList(
                map("name", "职业技能", "option", Arrays.asList(
                        map("name", "IT", "sub", Arrays.asList("程序员", "测试工程师")),
                        map("name", "设计", "sub", Arrays.asList("平面设计师", "室内设计师")))),
                map("name", "书法", "option", Arrays.asList(map("name", "楷书", "sub", new ArrayList<>()),
                        map("name", "行书", "sub", new ArrayList<>())))));
        cfg.put("degree", Arrays.asList("博士", "硕士", "本科", "高中", "初中", "其他"));
        List<Object> province = new ArrayList<>(), city = new ArrayList<>();
        for (String[] p : PLACES) {
            province.add(map("id", Integer.parseInt(p[0]), "name", p[1]));
            for (int i = 2; i < p.length; i++) {
                String[] c = p[i].split(":");
                city.add(map("id", Integer.parseInt(c[0]), "pid", Integer.parseInt(p[0]), "name", c[1]));
            }
        }
        cfg.put("province", province);
        cfg.put("city", city);
        cfg.put("cashLimit", map("p_reward", Backend.CASH_LIMITS[1], "balance", Backend.CASH_LIMITS[0],
                "contribution", Backend.CASH_LIMITS[2], "refund", Backend.CASH_LIMITS[3]));
        cfg.put("oss_cfg", map("imgSvr", imgSvr));
        cfg.put("tongdun_cfg", map("use_tongdun", "false", "is_test", "true"));
        cfg.put("service_target", Arrays.asList("小学生", "初中生", "高中生", "大学生", "成人"));
        cfg.put("service_time", Arrays.asList("工作日", "周末", "全天"));
        cfg.put("artistCfg", Arrays.asList("唱歌", "跳舞", "主持", "乐器"));
        cfg.put("modelCfg", Arrays.asList("平面拍摄", "走秀", "车展", "礼仪"));
        cfg.put("bossCfg", Arrays.asList("商务谈判", "活动接待", "翻译陪同"));
        cfg.put("lawCfg", Arrays.asList("合同纠纷", "婚姻家庭", "劳动争议", "刑事辩护"));
        cfg.put("itCfg", Arrays.asList("网站开发", "App开发", "小程序开发"));
        cfg.put("designCfg", Arrays.asList("Logo设计", "海报设计", "室内设计"));
        cfg.put("printCfg", Arrays.asList("文件打印", "名片印刷", "海报印刷"));
        cfg.put("subjectCfg", Arrays.asList("语文", "数学", "英语", "物理", "化学"));
        cfg.put("repairCfg", Arrays.asList("家电维修", "电脑维修", "水电维修"));
        cfg.put("soundCfg", Arrays.asList("广告配音", "动画配音", "有声读物"));
        cfg.put("sportCfg", Arrays.asList("健身", "羽毛球", "网球", "游泳"));
        cfg.put("artSceneCfg", Arrays.asList("年会", "婚礼", "生日", "商演"));
        return cfg;
    }

    private static Map<String, Object> status(int status, String tips, String opName, Integer... next) {
        return map("status", status, "tips", tips, "op_name", opName, "next", Arrays.asList(next));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The names of a type code's sub-items ("11-8;12-21" gives 王者荣耀, 健身). */
    static List<String> subNames(String typeCode) {
        List<String> names = new ArrayList<>();
        for (String pair : typeCode.split(";")) {
            String name = subName(Integer.parseInt(pair.substring(pair.indexOf('-') + 1)));
            if (name != null) {
                names.add(name);
            }
        }
        return names;
    }

    static String subName(int subId) {
        return lookup(TYPES, 4, subId);
    }

    static String cityName(int cityId) {
        String name = lookup(PLACES, 2, cityId);
        return name == null ? "" : name;
    }

    private static String lookup(String[][] table, int from, int id) {
        for (String[] row : table) {
            for (int i = from; i < row.length; i++) {
                if (row[i].startsWith(id + ":")) {
                    return row[i].split(":")[1];
                }
            }
        }
        return null;
    }
}
