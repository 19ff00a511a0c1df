/*
 * Keeps an in-memory imitation of the app's backend state and answers its form requests. handle
 * checks the token on every path except site/get-token and site/upgrade, then settles orders whose
 * waiting windows have run out, then dispatches "site/" names to site and all other paths to user
 * for the session's user. Failures are thrown as Reply or NumberFormatException and turned into a
 * code and message map. Users, services, orders and coupons take the list size plus one as their
 * id, while traces take the last trace's id plus one. A pot's balance is the sum of its bill
 * entries, and a withdrawal books a negative entry. A payment only counts once paid is called with
 * its prepay id, and upload, file and reject are separate entry points that lock on the same
 * object as handle.
 */
package server;

import static server.BaseCfg.map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in backend's state (in memory) and its endpoints. Every reply is built from the request
 * and what earlier requests stored; money only moves through orders, rewards and withdrawals.
 */
class Backend {

    /** Withdrawal minimum per pot (for the app to check): 0 service income (balance), 1 referral reward, 2 commission, 3 refund. */
    static final int[] CASH_LIMITS = {10, 100, 10, 1};
    static final String APP_ID = "YOUR_APP_ID", APP_SECRET = "YOUR_APP_SECRET", WECHAT_APP_ID = "YOUR_WECHAT_APP_ID", WECHAT_KEY = "YOUR_WECHAT_KEY";
    static final int PAGE = 20;
    static final double FEE = 0.15, COMMISSION = 0.05; // platform share of an order; the provider's referrer's share
    static final int RECOMMEND_FEE = 200, INVITE_RED_ENVELOPE = 2;
    static final int[][] NEW_USER_COUPONS = {{20, 100}, {50, 300}, {100, 600}}; // amount, minimum order
    static final long MINUTE = 60_000L, ACCEPT_WINDOW = 30 * MINUTE, COMPLAINT_WINDOW = 24 * 60 * MINUTE;
    /** Order statuses each side may move to by set-order (as in statusCfg); payment (2) and complaints go their own ways. */
    static final Map<Integer, List<Integer>> PROVIDER_NEXT = new HashMap<>(), BOOKER_NEXT = new HashMap<>();

    static {
        PROVIDER_NEXT.put(-1, Arrays.asList(1, 10)); // a booking made without payment: accept or cancel
        PROVIDER_NEXT.put(1, Arrays.asList(10));
        PROVIDER_NEXT.put(2, Arrays.asList(11));
        PROVIDER_NEXT.put(11, Arrays.asList(5));
        BOOKER_NEXT.put(-1, Arrays.asList(9));
        BOOKER_NEXT.put(1, Arrays.asList(9));
    }

    static class User {
        int id, sex, cityId, degree = -1, height, audioDuration, videoStatus, audioStatus, pid, canRecommend;
        String mobile, pwd, name = "", imgs = "", company = "", school = "", post = "", major = "", lng = "",
                lat = "", birthday = "", video = "", audio = "", brief = "", loginId;
        long time;
    }

    static class Service {
        int id, userId, type, subType, mode, serviceTime, duration, target, audioDuration, hours, status = 1;
        String title = "", typeCode = "", imgs = "", price = "", desc = "", modeDesc = "", lat = "", lng = "",
                audio = "", video = "";
    }

    static class Order {
        int id, fromId, toId, serviceId, orderType, type, subType, mode, status = -1, count, price, sex, couponId;
        String title = "", unit = "", mobile = "", modeDesc = "", target = "", comment;
        double amount, total;
        long time, updateTime, payTime;
        Note complaint, explain;
    }

    static class Note {
        String content, imgs;
        int status;
        long time = now();
    }

    static class Money {
        int userId, type, pot, status;
        double amount;
        String title = "", orderAmount = "", fromName = "", fromAvatar = "", account;
        long time = now();
    }

    static class Coupon {
        int id, userId, type, status, amount, minPrice;
    }

    static class Trace {
        int id, userId, status = 1;
        String imgs, content, lat, lng, addr;
        long time = now();
    }

    static class Payment {
        int userId, orderId;
        boolean paid;
    }

    final String imgSvr;
    final long tokenTtl;
    final String smsLog;
    final Random random = new Random();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Integer> challenges = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final List<Service> services = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Money> bills = new ArrayList<>(), cashes = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Trace> traces = new ArrayList<>();
    final List<String[]> reports = new ArrayList<>();
    final Map<String, Payment> payments = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    Backend(String imgSvr, long tokenTtl, String smsLog) {
        this.imgSvr = imgSvr;
        this.tokenTtl = tokenTtl;
        this.smsLog = smsLog;
    }

    /** The stand-in's clock: the system clock moved on by -Dlookforme.server.clockSkew milliseconds (read each time), to let waiting times pass. */
    static long now() {
        return System.currentTimeMillis() + Long.getLong("lookforme.server.clockSkew", 0L);
    }

    static class Reply extends RuntimeException {
        final int code;

        Reply(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Reply fail(String msg) {
        return new Reply(-1, msg);
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map("code", 0, "msg", "");
        m.putAll(map(kv));
        return m;
    }

    /** Answers one form request: path is "site/<name>" or "user/<name>". */
    synchronized Map<String, Object> handle(String path, Map<String, String> p) {
        try {
            if (!path.equals("site/get-token") && !path.equals("site/upgrade")) {
                checkToken(p.get("token"));
            }
            settleOrders();
            if (path.startsWith("site/")) {
                return site(path.substring(5), p);
            }
            return user(path.substring(5), p, session(p.get("login_id")));
        } catch (Reply r) {
            return map("code", r.code, "msg", r.getMessage());
        } catch (NumberFormatException e) {
            return map("code", -1, "msg", "参数错误");
        }
    }

    void checkToken(String token) {
        Long expiry = tokens.get(token);
        if (expiry == null || expiry < now()) {
            throw new Reply(10001, "token已失效");
        }
    }

    /** The user signed in as login_id: 10002 once that session was signed out, a message if there was none. */
    User session(String loginId) {
        User owner = null;
        for (User u : users) {
            if (loginId != null && loginId.equals(u.loginId)) {
                return u;
            }
            if (loginId != null && loginId.startsWith(u.id + "-")) {
                owner = u;
            }
        }
        throw owner != null ? new Reply(10002, "登录已失效，请重新登录") : fail("用户未登录");
    }

    Map<String, Object> site(String name, Map<String, String> p) {
        switch (name) {
            case "get-token": {
                String sign = md5(p.get("app_id") + "&" + p.get("pwd") + "&" + p.get("random_str") + "&" + p.get("timestamp"));
                if (!APP_ID.equals(p.get("app_id")) || !APP_SECRET.equals(p.get("pwd")) || !sign.equalsIgnoreCase(p.get("signature"))) {
                    throw fail("应用认证失败");
                }
                String token = md5(APP_ID + now() + random.nextLong());
                tokens.put(token, now() + tokenTtl);
                Map<String, Object> r = ok("token", token);
                r.put("base_cfg", BaseCfg.build(imgSvr));
                return r;
            }
            case "upgrade":
                return ok("data", map("version", Integer.getInteger("lookforme.server.version", 7),
                        "must_version", ints(System.getProperty("lookforme.server.mustVersions", ""))));
            case "check-mobile": {
                int challenge = 1000 + random.nextInt(9000);
                challenges.put(p.get("mobile"), challenge);
                return map("code", byMobile(p.get("mobile")) != null ? 0 : 1, "msg", "", "captcha", challenge);
            }
            case "mobile-captcha": {
                String mobile = p.get("mobile");
                Integer challenge = challenges.remove(mobile);
                if (challenge == null || !captchaKey(challenge).equals(p.get("captcha"))) {
                    throw fail("请求无效，请重新获取验证码");
                }
                boolean registered = byMobile(mobile) != null;
                // types 0 register and 1 new phone want a free number; 2 reset password and 3 log in a registered one
                if (num(p, "type") >= 2 != registered) {
                    throw fail(registered ? "手机号已注册" : "手机号未注册");
                }
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
                smsCodes.put(mobile, code + ";" + (now() + 10 * MINUTE));
                sms(mobile, code);
                return ok();
            }
            case "register": {
                String mobile = p.get("mobile");
                if (byMobile(mobile) != null) {
                    throw fail("手机号已注册");
                }
                if (empty(p.get("pwd"))) {
                    throw fail("请输入密码");
                }
                User referrer = empty(p.get("re_mobile")) ? null : byMobile(p.get("re_mobile"));
                if (!empty(p.get("re_mobile")) && referrer == null) {
                    throw fail("推荐人不存在");
                }
                checkSms(mobile, p.get("captcha"));
                User u = new User();
                u.id = users.size() + 1;
                u.mobile = mobile;
                u.pwd = md5(p.get("pwd"));
                u.name = orEmpty(p.get("name"));
                u.sex = num(p, "sex");
                u.cityId = num(p, "city_id");
                u.imgs = orEmpty(p.get("imgs"));
                u.lat = orEmpty(p.get("lat"));
                u.lng = orEmpty(p.get("lng"));
                u.time = now();
                users.add(u);
                for (int[] c : NEW_USER_COUPONS) {
                    coupon(u.id, 0, c[0], c[1]);
                }
                if (referrer != null) {
                    u.pid = referrer.id;
                    coupon(referrer.id, 1, INVITE_RED_ENVELOPE, 0);
                }
                return ok("login_id", signIn(u));
            }
            case "login": {
                User u = byMobile(p.get("mobile"));
                if (u == null) {
                    throw fail("手机号未注册");
                }
                if (!empty(p.get("pwd"))) {
                    if (!md5(p.get("pwd")).equals(u.pwd)) {
                        throw fail("密码错误");
                    }
                } else {
                    checkSms(u.mobile, p.get("captcha"));
                }
                return ok("login_id", signIn(u));
            }
            case "reset-pwd": {
                User u = byMobile(p.get("mobile"));
                if (u == null) {
                    throw fail("手机号未注册");
                }
                checkSms(u.mobile, p.get("captcha"));
                u.pwd = md5(p.get("pwd"));
                return ok();
            }
            case "get-user-info": {
                User u = user(num(p, "u_id"));
                List<Object> list = new ArrayList<>();
                for (Service s : servicesOf(u.id)) {
                    for (int[] pair : pairs(s)) {
                        list.add(map("id", s.id, "user_id", u.id, "name", u.name, "title", s.title, "type", pair[0],
                                "sub_type", pair[1], "price", s.price, "imgs", s.imgs.isEmpty() ? u.imgs : s.imgs, "lat", s.lat, "lng", s.lng,
                                "mode", s.mode, "mode_desc", s.modeDesc));
                    }
                }
                return ok("user_info", map("id", u.id, "name", u.name, "imgs", u.imgs, "video", u.video, "audio", u.audio,
                        "post", u.post, "company", u.company, "birthday", u.birthday.isEmpty() ? "0" : u.birthday,
                        "school", u.school, "major", u.major, "degree", u.degree, "brief", u.brief, "height", u.height,
                        "lat", u.lat, "lng", u.lng, "city_id", u.cityId), "serviceList", list);
            }
            case "service": {
                int type = num(p, "type"), sub = num(p, "sub_type"), sex = num(p, "sex"), city = num(p, "city_id"),
                        target = num(p, "target_id");
                List<Service> found = services.stream().filter(s -> s.status == 1
                        && (type == 0 || Arrays.stream(pairs(s)).anyMatch(x -> x[0] == type))
                        && (sub == 0 || Arrays.stream(pairs(s)).anyMatch(x -> x[1] == sub))
                        && (sex == 0 || user(s.userId).sex == sex) && (city == 0 || user(s.userId).cityId == city)
                        && (target == 0 || (s.target & target) != 0)).collect(Collectors.toList());
                found.sort(Comparator.comparingDouble(s -> distance(p.get("lat"), p.get("lng"), s.lat, s.lng)));
                int page = Math.max(num(p, "page"), 1);
                List<Object> list = page(found, page).stream().map(this::serviceItem).collect(Collectors.toList());
                return ok("page", page, "has_more", found.size() > page * PAGE ? 1 : 0, "list", list);
            }
            case "index": {
                List<Service> found = services.stream().filter(s -> s.status == 1).collect(Collectors.toList());
                found.sort(Comparator.comparingDouble(s -> distance(p.get("lat"), p.get("lng"), s.lat, s.lng)));
                return ok("list", page(found, 1).stream().map(s -> map("name", user(s.userId).name,
                        "imgs", user(s.userId).imgs, "sub_type", pairs(s)[0][1], "lat", s.lat, "lng", s.lng))
                        .collect(Collectors.toList()));
            }
            case "sell": {
                List<Service> sellers = services.stream().filter(s -> !s.typeCode.isEmpty()).collect(Collectors.toList());
                if (sellers.isEmpty()) {
                    return ok("data", map("userCount", 0, "amount", "0.00"));
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Service s : sellers) {
                    User u = user(s.userId);
                    List<Order> sold = ordersWhere(o -> o.serviceId == s.id && o.status == 6);
                    list.add(map("id", u.id, "name", u.name, "img", u.imgs,
                            "subTypeName", String.join(" ", BaseCfg.subNames(s.typeCode)), "price", hourPrice(s),
                            "times", sold.stream().mapToInt(o -> o.count).sum(),
                            "amount", money(sold.stream().mapToDouble(o -> o.total).sum())));
                }
                list.sort(Comparator.comparingDouble(m -> -Double.parseDouble((String) m.get("amount"))));
                User newest = user(sellers.get(sellers.size() - 1).userId);
                return ok("data", map("userCount", sellers.size(), "amount", list.get(0).get("amount"),
                        "newUser", map("name", newest.name, "imgs", newest.imgs), "list", list));
            }
            case "top-three": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (User u : users) {
                    long n = users.stream().filter(x -> x.pid == u.id).count();
                    if (n > 0) {
                        list.add(map("id", u.id, "name", u.name, "imgs", u.imgs, "num", String.valueOf(n)));
                    }
                }
                list.sort(Comparator.comparingInt(m -> -Integer.parseInt((String) m.get("num"))));
                return ok("list", list);
            }
            case "top-team": {
                int page = Math.max(num(p, "page"), 1);
                List<User> team = team(num(p, "id"));
                return ok("max", PAGE, "page", page, "list", page(team, page).stream().map(u -> {
                    int[] pair = servicesOf(u.id).isEmpty() ? new int[2] : pairs(servicesOf(u.id).get(0))[0];
                    return map("id", u.id, "name", u.name, "imgs", u.imgs, "type", pair[0], "sub_type", pair[1],
                            "lat", u.lat, "lng", u.lng);
                }).collect(Collectors.toList()));
            }
            case "trace-list": {
                int uid = num(p, "u_id"), page = Math.max(num(p, "page"), 1);
                List<Trace> found = traces.stream().filter(t -> uid == 0 || t.userId == uid)
                        .sorted(Comparator.comparingLong(t -> -t.time)).collect(Collectors.toList());
                return ok("max", PAGE, "page", page, "list", page(found, page).stream().map(t -> map("id", t.id,
                        "user_id", t.userId, "user_name", user(t.userId).name, "head_img", user(t.userId).imgs,
                        "content", t.content, "imgs", t.imgs, "addr", t.addr, "show_time", time(t.time), "status", t.status))
                        .collect(Collectors.toList()));
            }
            default:
                throw fail("接口不存在: site/" + name);
        }
    }

    Map<String, Object> user(String name, Map<String, String> p, User me) {
        switch (name) {
            case "logout":
                me.loginId = null;
                return ok();
            case "get-base-info":
                return ok("user_info", baseInfo(me));
            case "edit": {
                String mobile = p.get("mobile");
                if (mobile != null && !mobile.equals(me.mobile)) {
                    if (byMobile(mobile) != null) {
                        throw fail("手机号已注册");
                    }
                    checkSms(mobile, p.get("captcha"));
                    me.mobile = mobile;
                }
                me.name = p.getOrDefault("name", me.name);
                me.imgs = p.getOrDefault("imgs", me.imgs);
                me.company = p.getOrDefault("company", me.company);
                me.school = p.getOrDefault("school", me.school);
                me.post = p.getOrDefault("post", me.post);
                me.major = p.getOrDefault("major", me.major);
                me.lng = p.getOrDefault("lng", me.lng);
                me.lat = p.getOrDefault("lat", me.lat);
                me.birthday = p.getOrDefault("birthday", me.birthday);
                me.brief = p.getOrDefault("brief", me.brief);
                // a new video or voice intro waits for review (1) again; none is 0
                me.videoStatus = p.getOrDefault("video", me.video).equals(me.video) ? me.videoStatus : p.get("video").isEmpty() ? 0 : 1;
                me.audioStatus = p.getOrDefault("audio", me.audio).equals(me.audio) ? me.audioStatus : p.get("audio").isEmpty() ? 0 : 1;
                me.video = p.getOrDefault("video", me.video);
                me.audio = p.getOrDefault("audio", me.audio);
                me.sex = num(p, "sex");
                me.cityId = num(p, "city_id");
                me.degree = num(p, "degree");
                me.height = num(p, "height");
                me.audioDuration = num(p, "audio_duration");
                return ok("user_info", baseInfo(me));
            }
            case "personal-center": {
                Map<String, Object> info = map("pid", me.pid, "can_recommend", me.canRecommend, "status", 1,
                        "serviceNoPassNum", String.valueOf(servicesOf(me.id).stream().filter(s -> s.status == 2).count()),
                        "video_status", me.videoStatus, "audio_status", me.audioStatus,
                        "traceNoPassNum", String.valueOf(traces.stream().filter(t -> t.userId == me.id && t.status == 3).count()));
                info.putAll(pots(me));
                return ok("user_info", info);
            }
            case "money": {
                Map<String, Object> r = ok();
                r.putAll(pots(me));
                return r;
            }
            case "add-service": {
                int type = num(p, "type"), sub = num(p, "sub_type");
                if (servicesOf(me.id).stream().anyMatch(s -> s.typeCode.isEmpty() && s.type == type && s.subType == sub)) {
                    return map("code", 1, "msg", "该类型服务已发布");
                }
                Service s = new Service();
                s.id = services.size() + 1;
                s.userId = me.id;
                editService(s, p);
                services.add(s);
                return ok();
            }
            case "edit-service": {
                Service s = myService(me, num(p, "service_id"));
                editService(s, p);
                s.status = 1; // an edited service is published again, as a new one is
                return ok();
            }
            case "service-list":
                return ok("serviceList", servicesOf(me.id).stream().map(s -> map("id", s.id, "type", pairs(s)[0][0],
                        "sub_type", pairs(s)[0][1], "status", s.status, "title", s.title, "imgs", s.imgs, "desc", s.desc,
                        "mode", s.mode, "mode_desc", s.modeDesc, "duration", s.duration, "target", s.target, "price", s.price,
                        "lat", s.lat, "lng", s.lng, "service_time", s.serviceTime)).collect(Collectors.toList()));
            case "sell-service": {
                String code = p.get("typeCode");
                List<String> names = BaseCfg.subNames(code);
                if (names.isEmpty() || num(p, "freeTimes") < 1 || Integer.parseInt(p.get("price")) < 1) {
                    throw fail("请填写完整的时间服务");
                }
                Service s = servicesOf(me.id).stream().filter(x -> !x.typeCode.isEmpty()).findFirst().orElse(null);
                if (s == null) {
                    s = new Service();
                    s.id = services.size() + 1;
                    s.userId = me.id;
                    services.add(s);
                }
                s.typeCode = code;
                s.title = String.join(" ", names);
                s.hours = num(p, "freeTimes");
                s.price = new Gson().toJson(map("hour", p.get("price")));
                s.lat = orEmpty(p.get("lat"));
                s.lng = orEmpty(p.get("lng"));
                return ok();
            }
            case "service-group-info": {
                Service s = servicesOf(me.id).stream().filter(x -> !x.typeCode.isEmpty()).findFirst().orElse(null);
                return s == null ? ok() : ok("data", map("type_code", s.typeCode, "service_hour", s.hours, "price", hourPrice(s)));
            }
            case "add-demand": {
                Order o = newOrder(me);
                o.orderType = 1;
                o.type = num(p, "type");
                o.subType = num(p, "sub_type");
                o.sex = num(p, "sex");
                o.target = orEmpty(p.get("target"));
                o.modeDesc = orEmpty(p.get("desc"));
                return ok();
            }
            case "add-order": {
                Order o = newOrder(me);
                fillOrder(o, me, p);
                return ok("order_id", o.id);
            }
            case "edit-order": {
                Order o = order(me, num(p, "order_id"));
                if (o.fromId != me.id || o.status != -1) {
                    throw fail("订单已支付，不能修改");
                }
                fillOrder(o, me, p);
                return ok();
            }
            case "get-prepay": {
                Order o = order(me, num(p, "id"));
                if (o.fromId != me.id || o.status != -1 && o.status != 1 || o.toId == 0) {
                    throw fail("订单不能支付");
                }
                return prepay(me, o.id, o.amount);
            }
            case "prepay":
                if (me.pid == 0 || me.canRecommend == 1) {
                    throw fail("无需支付推荐费");
                }
                return prepay(me, 0, RECOMMEND_FEE);
            case "order-list": {
                boolean mine = num(p, "type") == 0, ended = num(p, "tab") == 2;
                int page = Math.max(num(p, "page"), 1);
                List<Order> found = ordersWhere(o -> (mine ? o.fromId : o.toId) == me.id
                        && (ended == (o.status >= 6 && o.status <= 10)) && (o.status != -1 || o.orderType == 1 && mine || booked(o)));
                found.sort(Comparator.comparingLong(o -> -o.time));
                return ok("max", PAGE, "page", page, "list", page(found, page).stream().map(o -> {
                    User other = o.toId == 0 ? me : user(mine ? o.toId : o.fromId); // a demand has no provider yet
                    return map("id", o.id, "status", o.status, "order_type", o.orderType, "type", o.type,
                            "sub_type", o.subType, "title", o.title, "price", o.price, "unit", o.unit, "count", o.count,
                            "amount", money(o.amount), "from_id", o.fromId, "to_id", o.toId, "name", other.name,
                            "avatar", other.imgs, "sex", o.orderType == 1 ? o.sex : other.sex, "mobile", mine ? other.mobile : o.mobile,
                            "lat", other.lat, "lng", other.lng, "add_time", time(o.time));
                }).collect(Collectors.toList()));
            }
            case "order-info": {
                int id = num(p, "order_id");
                Order o = id != 0 ? order(me, id) : ordersWhere(x -> x.fromId == me.id && (x.status != -1 || x.orderType == 1))
                        .stream().max(Comparator.comparingLong(x -> x.time)).orElse(null);
                return o == null ? ok() : orderInfo(me, o);
            }
            case "set-order": {
                Order o = order(me, num(p, "id"));
                int status = num(p, "status");
                List<Integer> next = (o.toId == me.id ? PROVIDER_NEXT : BOOKER_NEXT).get(o.status);
                if (next == null || !next.contains(status)) {
                    throw fail("订单状态已变化，请刷新");
                }
                o.status = status;
                o.updateTime = now();
                return ok();
            }
            case "complaint": {
                Order o = order(me, num(p, "order_id"));
                Note note = new Note();
                note.content = p.get("content");
                note.imgs = orEmpty(p.get("imgs"));
                if (num(p, "type") == 0 && o.fromId == me.id && (o.status == 11 || o.status == 5)) {
                    o.complaint = note;
                    o.status = 3;
                } else if (num(p, "type") == 1 && o.toId == me.id && o.status == 3) {
                    o.explain = note;
                    o.status = 4;
                } else {
                    throw fail("当前订单不能投诉或申诉");
                }
                o.updateTime = now();
                return ok();
            }
            case "comment": {
                Order o = order(me, num(p, "to"));
                o.comment = p.get("content");
                return ok();
            }
            case "coupon-list":
                return ok("list", coupons.stream().filter(c -> c.userId == me.id).map(c -> map("id", String.valueOf(c.id),
                        "type", c.type, "status", c.status, "amount", c.amount, "min_price", c.minPrice)).collect(Collectors.toList()));
            case "coupon-cash": {
                Coupon c = coupons.stream().filter(x -> x.id == num(p, "c_id") && x.userId == me.id && x.type == 1
                        && x.status == 0).findFirst().orElseThrow(() -> fail("红包不可提现"));
                c.status = 1;
                bill(me.id, 2, 1, c.amount, "现金红包", null, 0);
                return ok();
            }
            case "bill-list": {
                int page = Math.max(num(p, "page"), 1);
                List<Money> mine = bills.stream().filter(b -> b.userId == me.id).sorted(Comparator.comparingLong(b -> -b.time))
                        .collect(Collectors.toList());
                return ok("max", PAGE, "list", page(mine, page).stream().map(b -> map("type", b.type, "title", b.title,
                        "amount", money(b.amount), "order_amount", b.orderAmount, "from_name", b.fromName,
                        "from_avatar", b.fromAvatar, "add_time", time(b.time))).collect(Collectors.toList()));
            }
            case "cash-list": {
                int page = Math.max(num(p, "page"), 1);
                List<Money> mine = cashes.stream().filter(c -> c.userId == me.id).sorted(Comparator.comparingLong(c -> -c.time))
                        .collect(Collectors.toList());
                return ok("max", PAGE, "list", page(mine, page).stream().map(c -> map("price", money(c.amount),
                        "status", c.status, "from_type", c.pot, "time", time(c.time))).collect(Collectors.toList()));
            }
            case "add-cash": {
                int pot = num(p, "type");
                double amount = Double.parseDouble(p.get("amount"));
                if (pot < 0 || pot > 3 || amount <= 0 || amount > pot(me.id, pot) || empty(p.get("ali_account"))) {
                    throw fail("提现金额需在0元到可提现余额之间");
                }
                Money cash = new Money();
                cash.userId = me.id;
                cash.pot = pot;
                cash.amount = amount;
                cash.account = p.get("ali_account") + " " + orEmpty(p.get("ali_name"));
                cashes.add(cash);
                bill(me.id, 3, pot, -amount, "提现到支付宝", null, 0);
                Map<String, Object> r = ok();
                r.putAll(pots(me));
                return r;
            }
            case "team": { // page 0: the whole team (callers count it)
                int page = num(p, "page");
                return ok("max", PAGE, "page", Math.max(page, 1), "can_recommend", me.canRecommend, "list",
                        (page < 1 ? team(me.id) : page(team(me.id), page)).stream()
                        .map(u -> map("id", u.id, "name", u.name, "imgs", u.imgs, "add_time", time(u.time),
                                "can_recommend", u.canRecommend)).collect(Collectors.toList()));
            }
            case "add-trace": {
                Trace t = new Trace();
                t.id = traces.isEmpty() ? 1 : traces.get(traces.size() - 1).id + 1;
                t.userId = me.id;
                t.imgs = orEmpty(p.get("imgs"));
                t.content = orEmpty(p.get("content"));
                t.lat = p.get("lat");
                t.lng = p.get("lng");
                t.addr = orEmpty(p.get("addr"));
                traces.add(t);
                return ok();
            }
            case "del-trace":
                if (!traces.removeIf(t -> t.id == num(p, "trace_id") && t.userId == me.id)) {
                    throw fail("动态不存在");
                }
                return ok();
            case "expose":
                user(num(p, "to"));
                reports.add(new String[]{String.valueOf(me.id), p.get("to"), p.get("item_id"), time(now())});
                return ok();
            default:
                throw fail("接口不存在: user/" + name);
        }
    }

    /** Stands in for the file storage: keeps the file under its key; GET imgSvr + key serves it back. */
    synchronized Map<String, Object> upload(String token, String key, byte[] data) {
        try {
            checkToken(token);
            if (empty(key) || data == null) {
                throw fail("上传内容不完整");
            }
            files.put(key, data);
            return ok();
        } catch (Reply r) {
            return map("code", r.code, "msg", r.getMessage());
        }
    }

    /** The moderator's verdict that a post or a service (by id), or a user's video or voice intro (by user id), failed review; false if there is none. */
    synchronized boolean reject(String kind, int id) {
        if (kind.equals("trace")) {
            traces.stream().filter(t -> t.id == id).forEach(t -> t.status = 3);
            return traces.stream().anyMatch(t -> t.id == id);
        }
        if (kind.equals("service")) { // a service (by id) that failed review is 2, as personal-center counts it
            services.stream().filter(s -> s.id == id).forEach(s -> s.status = 2);
            return services.stream().anyMatch(s -> s.id == id);
        }
        User u = users.stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (u == null || (kind.equals("video") ? u.video : u.audio).isEmpty()) {
            return false;
        }
        if (kind.equals("video")) {
            u.videoStatus = 3;
        } else {
            u.audioStatus = 3;
        }
        return true;
    }

    synchronized byte[] file(String key) {
        return files.get(key);
    }

    // ---- orders and money

    Order newOrder(User me) {
        Order o = new Order();
        o.id = orders.size() + 1;
        o.fromId = me.id;
        o.time = o.updateTime = now();
        orders.add(o);
        return o;
    }

    /** Books service_id at its own price for unit x count; the last fitting spending coupon is taken off. */
    void fillOrder(Order o, User me, Map<String, String> p) {
        Service s = services.stream().filter(x -> x.id == num(p, "service_id") && x.status == 1).findFirst()
                .orElseThrow(() -> fail("服务不存在"));
        if (s.userId == me.id) {
            throw fail("不能预约自己的服务");
        }
        JsonObject prices = new Gson().fromJson(s.price.replace("\\", ""), JsonObject.class);
        String unit = p.get("unit");
        if (prices == null || !prices.has(unit) || !prices.get(unit).getAsString().equals(p.get("price")) || num(p, "count") < 1) {
            throw fail("价格已变化，请重新下单");
        }
        o.serviceId = s.id;
        o.toId = s.userId;
        o.type = pairs(s)[0][0];
        o.subType = pairs(s)[0][1];
        o.title = s.title;
        o.mode = s.mode;
        o.modeDesc = s.modeDesc;
        o.unit = unit;
        o.price = Integer.parseInt(p.get("price"));
        o.count = num(p, "count");
        o.mobile = orEmpty(p.get("mobile"));
        o.total = o.amount = o.price * o.count;
        o.couponId = 0;
        for (int i = coupons.size() - 1; i >= 0; i--) {
            Coupon c = coupons.get(i);
            if (c.userId == me.id && c.type == 0 && c.status == 0 && c.minPrice <= o.total) {
                o.couponId = c.id;
                o.amount = o.total - c.amount;
                break;
            }
        }
    }

    Map<String, Object> prepay(User me, int orderId, double amount) {
        // The prepay id is made up locally from an MD5 hash, with no call to any payment service,
        // whereas WeChat Pay issues real prepay ids from its own order API. In this stub, an order
        // or referral fee only counts as paid when paid() is later called with this id.
        String prepayId = "wx" + md5(me.id + ":" + orderId + ":" + now() + random.nextLong()).substring(0, 24);
        Payment pay = new Payment();
        pay.userId = me.id;
        pay.orderId = orderId;
        payments.put(prepayId, pay);
        Map<String, Object> r = map("appid", WECHAT_APP_ID, "noncestr", md5(prepayId).substring(0, 16), "package", "Sign=WXPay",
                "partnerid", "1000" + me.id, "prepayid", prepayId, "timestamp", String.valueOf(now() / 1000));
        StringBuilder signed = new StringBuilder();
        r.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
        r.put("sign", md5(signed + "key=" + WECHAT_KEY).toUpperCase());
        r.putAll(ok("total_fee", money(amount)));
        return r;
    }

    /** An unpaid order booked without asking to pay (the provider accepts it first): listed, where one left at the pay step is not. */
    boolean booked(Order o) {
        return o.status == -1 && o.orderType == 0 && payments.values().stream().noneMatch(x -> x.orderId == o.id);
    }

    /** The payment service's notice that a prepay was paid: the order goes to its provider, or the referral fee to the referrer. */
    synchronized boolean paid(String prepayId) {
        Payment pay = payments.get(prepayId);
        if (pay == null || pay.paid) {
            return false;
        }
        pay.paid = true;
        User payer = user(pay.userId);
        if (pay.orderId == 0) {
            payer.canRecommend = 1;
            bill(payer.pid, 2, 1, RECOMMEND_FEE, "推荐红包", payer, 0);
        } else {
            Order o = orders.get(pay.orderId - 1);
            o.status = 2;
            o.payTime = o.updateTime = now();
            coupons.stream().filter(c -> c.id == o.couponId).forEach(c -> c.status = 1);
        }
        return true;
    }

    /** Moves orders whose waiting time ran out: unaccepted or unanswered complaints refund, unchallenged completions settle. */
    void settleOrders() {
        for (Order o : orders) {
            if (o.status == 2 && now() > o.payTime + ACCEPT_WINDOW
                    || o.status == 3 && now() > o.complaint.time + COMPLAINT_WINDOW) {
                o.status = 8;
                o.updateTime = now();
                bill(o.fromId, 4, 3, o.amount, "订单退款：" + o.title, null, o.total);
            } else if (o.status == 5 && now() > o.updateTime + COMPLAINT_WINDOW) {
                o.status = 6;
                o.updateTime = now();
                User provider = user(o.toId);
                bill(provider.id, 0, 0, o.total * (1 - FEE), o.title, user(o.fromId), o.total);
                if (provider.pid != 0) {
                    bill(provider.pid, 1, 2, o.total * COMMISSION, o.title, provider, o.total);
                }
            }
        }
    }

    void bill(int userId, int type, int pot, double amount, String title, User from, double orderAmount) {
        Money b = new Money();
        b.userId = userId;
        b.type = type;
        b.pot = pot;
        b.amount = amount;
        b.title = title;
        b.orderAmount = orderAmount == 0 ? "" : money(orderAmount);
        b.fromName = from == null ? "" : from.name;
        b.fromAvatar = from == null ? "" : from.imgs;
        bills.add(b);
    }

    double pot(int userId, int pot) {
        return bills.stream().filter(b -> b.userId == userId && b.pot == pot).mapToDouble(b -> b.amount).sum();
    }

    Map<String, Object> pots(User me) {
        return map("balance", money(pot(me.id, 0)), "p_reward", money(pot(me.id, 1)),
                "contribution", money(pot(me.id, 2)), "refund", money(pot(me.id, 3)));
    }

    Map<String, Object> orderInfo(User me, Order o) {
        boolean mine = o.fromId == me.id;
        User other = o.toId == 0 ? me : user(mine ? o.toId : o.fromId);
        Map<String, Object> info = map("id", o.id, "status", o.status, "order_type", o.orderType, "type", o.type,
                "sub_type", o.subType, "title", o.title, "price", String.valueOf(o.price), "unit", o.unit, "count", o.count,
                "amount", money(o.amount), "mode", String.valueOf(o.mode), "mode_desc", o.modeDesc, "name", other.name,
                "avatar", other.imgs, "sex", o.orderType == 1 ? o.sex : other.sex, "mobile", mine ? other.mobile : o.mobile,
                "imgs", other.imgs, "lat", other.lat, "lng", other.lng, "to_id", o.toId, "coupon_id", o.couponId,
                "add_date", time(o.time), "update_date", time(o.updateTime),
                "leave_time", left(o.updateTime + COMPLAINT_WINDOW),
                "leave_explain_time", o.complaint == null ? "" : left(o.complaint.time + COMPLAINT_WINDOW));
        if (mine) {
            info.put("coupon_list", coupons.stream().filter(c -> c.userId == me.id).map(c -> map("id", c.id, "type", c.type,
                    "status", c.status, "amount", c.amount, "min_price", c.minPrice)).collect(Collectors.toList()));
        }
        Map<String, Object> r = ok("info", info);
        if (o.complaint != null) {
            r.put("complaint", map("content", o.complaint.content, "add_date", time(o.complaint.time)));
        }
        if (o.explain != null) {
            r.put("explain", map("status", o.explain.status, "add_date", time(o.explain.time)));
        }
        return r;
    }

    // ---- users, services, lookups

    String signIn(User u) {
        u.loginId = u.id + "-" + md5(u.mobile + now() + random.nextLong()).substring(0, 16);
        return u.loginId;
    }

    Map<String, Object> baseInfo(User u) {
        return map("id", u.id, "name", u.name, "mobile", u.mobile, "imgs", u.imgs, "sex", u.sex, "company", u.company,
                "city_id", u.cityId, "city", BaseCfg.cityName(u.cityId), "degree", u.degree, "school", u.school,
                "post", u.post, "major", u.major, "lng", u.lng, "lat", u.lat, "birthday", u.birthday, "height", u.height,
                "video", u.video, "video_status", u.videoStatus, "audio", u.audio, "audio_status", u.audioStatus,
                "audio_duration", u.audioDuration, "brief", u.brief, "status", 1,
                "service_count", ordersWhere(o -> o.toId == u.id && o.status == 6).size());
    }

    Map<String, Object> serviceItem(Service s) {
        User u = user(s.userId);
        return map("id", s.id, "user_id", u.id, "name", u.name, "imgs", u.imgs, "title", s.title, "desc", s.desc,
                "type", pairs(s)[0][0], "type_code", s.typeCode, "sub_type", s.typeCode.isEmpty() ? s.subType : 0,
                "price", s.price, "mode", s.mode, "mode_desc", s.modeDesc, "target", s.target,
                "service_time", s.serviceTime, "is_top", 0, "service_count", baseInfo(u).get("service_count"),
                "post", u.post, "company", u.company, "mobile", u.mobile, "video", u.video, "audio", u.audio,
                "audio_duration", u.audioDuration, "height", u.height, "birthday", age(u.birthday), "city_id", u.cityId,
                "lat", s.lat.isEmpty() ? u.lat : s.lat, "lng", s.lng.isEmpty() ? u.lng : s.lng);
    }

    void editService(Service s, Map<String, String> p) {
        s.title = p.getOrDefault("title", s.title);
        s.imgs = p.getOrDefault("imgs", s.imgs);
        s.price = p.getOrDefault("price", s.price);
        s.desc = p.getOrDefault("desc", s.desc);
        s.lat = p.getOrDefault("lat", s.lat);
        s.lng = p.getOrDefault("lng", s.lng);
        s.modeDesc = p.getOrDefault("mode_desc", s.modeDesc);
        s.audio = p.getOrDefault("audio", s.audio);
        s.video = p.getOrDefault("video", s.video);
        s.mode = num(p, "mode");
        s.serviceTime = num(p, "service_time");
        s.duration = num(p, "duration");
        s.target = num(p, "target");
        s.audioDuration = num(p, "audio_duration");
        s.type = num(p, "type");
        s.subType = num(p, "sub_type");
    }

    /** A service's (type, sub-type) pairs: its type code's pairs for a time sale, else its own. */
    static int[][] pairs(Service s) {
        if (s.typeCode.isEmpty()) {
            return new int[][]{{s.type, s.subType}};
        }
        return Arrays.stream(s.typeCode.split(";")).map(x -> x.split("-"))
                .map(x -> new int[]{Integer.parseInt(x[0]), Integer.parseInt(x[1])}).toArray(int[][]::new);
    }

    static String hourPrice(Service s) {
        return new Gson().fromJson(s.price, JsonObject.class).get("hour").getAsString();
    }

    Service myService(User me, int id) {
        return servicesOf(me.id).stream().filter(s -> s.id == id).findFirst().orElseThrow(() -> fail("服务不存在"));
    }

    List<Service> servicesOf(int userId) {
        return services.stream().filter(s -> s.userId == userId).collect(Collectors.toList());
    }

    List<User> team(int userId) {
        return users.stream().filter(u -> u.pid == userId).sorted(Comparator.comparingLong(u -> -u.time))
                .collect(Collectors.toList());
    }

    List<Order> ordersWhere(Predicate<Order> test) {
        return orders.stream().filter(test).collect(Collectors.toList());
    }

    Order order(User me, int id) {
        return ordersWhere(o -> o.id == id && (o.fromId == me.id || o.toId == me.id)).stream().findFirst()
                .orElseThrow(() -> fail("订单不存在"));
    }

    User user(int id) {
        return users.stream().filter(u -> u.id == id).findFirst().orElseThrow(() -> fail("用户不存在"));
    }

    User byMobile(String mobile) {
        return users.stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    void coupon(int userId, int type, int amount, int minPrice) {
        Coupon c = new Coupon();
        c.id = coupons.size() + 1;
        c.userId = userId;
        c.type = type;
        c.amount = amount;
        c.minPrice = minPrice;
        coupons.add(c);
    }

    // ---- codes

    /** The key the app derives from a check-mobile challenge (xor, Base64 twice, four lower-case characters). */
    static String captchaKey(int challenge) {
        String v = String.valueOf(challenge ^ 4564);
        for (int i = 0; i < 2; i++) {
            v = Base64.getEncoder().encodeToString(v.getBytes(StandardCharsets.UTF_8)) + "\n";
        }
        return v.toLowerCase().substring(1, 5);
    }

    void checkSms(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || code == null || !sent.startsWith(code + ";") || Long.parseLong(sent.split(";")[1]) < now()) {
            throw fail("验证码错误或已过期");
        }
        smsCodes.remove(mobile);
    }

    /** Stands in for the SMS gateway: the text goes to the console and to the SMS log. */
    void sms(String mobile, String code) {
        String line = time(now()) + " SMS to " + mobile + ": 验证码 " + code + "，10分钟内有效";
        System.out.println("[stand-in] " + line);
        try (FileWriter w = new FileWriter(smsLog, true)) {
            w.write(line + "\n");
        } catch (IOException e) {
            System.out.println("[stand-in] cannot write " + smsLog + ": " + e);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- small helpers

    static <T> List<T> page(List<T> all, int page) {
        return all.subList(Math.min((page - 1) * PAGE, all.size()), Math.min(page * PAGE, all.size()));
    }

    static double distance(String lat1, String lng1, String lat2, String lng2) {
        if (empty(lat1) || empty(lng1) || empty(lat2) || empty(lng2)) {
            return Double.MAX_VALUE;
        }
        double a = Math.toRadians(Double.parseDouble(lat1)), b = Math.toRadians(Double.parseDouble(lat2));
        double d = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
        return Math.acos(Math.min(1, Math.sin(a) * Math.sin(b) + Math.cos(a) * Math.cos(b) * Math.cos(d))) * 6371000;
    }

    static int age(String birthday) {
        if (birthday.length() < 4) {
            return 0;
        }
        return Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())) - Integer.parseInt(birthday.substring(0, 4));
    }

    static String left(long until) {
        long m = Math.max(0, until - now()) / MINUTE;
        return m / 60 + "小时" + m % 60 + "分";
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static List<Integer> ints(String csv) {
        return Arrays.stream(csv.split(",")).filter(x -> !x.trim().isEmpty()).map(x -> Integer.parseInt(x.trim()))
                .collect(Collectors.toList());
    }

    static int num(Map<String, String> p, String key) {
        String v = p.get(key);
        return empty(v) ? 0 : Integer.parseInt(v.trim());
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
