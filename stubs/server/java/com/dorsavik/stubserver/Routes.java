/*
 * Part of the stand-in for the app's own backend (see StubServer): the dispatcher mapping each
 * path of DollService / PayService (and the upload, download and page hosts) to a small handler
 * that reads and writes the Store. Reply fields follow the app's beans (com.dorsavik.lovers.bean,
 * com.talrera.compose.bean); times the app reads in seconds are sent in seconds.
 */
package com.dorsavik.stubserver;

import com.dorsavik.stubserver.StubServer.Bytes;
import com.dorsavik.stubserver.StubServer.Env;
import com.dorsavik.stubserver.StubServer.Fail;
import com.dorsavik.stubserver.StubServer.Raw;
import com.dorsavik.stubserver.StubServer.Req;
import com.dorsavik.stubserver.Store.Album;
import com.dorsavik.stubserver.Store.Charge;
import com.dorsavik.stubserver.Store.Comment;
import com.dorsavik.stubserver.Store.Diary;
import com.dorsavik.stubserver.Store.Done;
import com.dorsavik.stubserver.Store.Memorial;
import com.dorsavik.stubserver.Store.Pair;
import com.dorsavik.stubserver.Store.Photo;
import com.dorsavik.stubserver.Store.Product;
import com.dorsavik.stubserver.Store.Sms;
import com.dorsavik.stubserver.Store.Soul;
import com.dorsavik.stubserver.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dorsavik.stubserver.StubServer.m;

/**
 * Payment and uploads only copy the shape of WeChat Pay, Alipay and Qiniu replies. No signature is
 * computed or checked, and all state stays in the Store.
 */
final class Routes {

    interface H {
        Object run(Req r);
    }

    private final Store s;
    private final Map<String, H> map = new HashMap<>();
    private static final String REGION_VERSION = "1";
    private static final int[] SIGN_REWARD = {10, 10, 20, 20, 30, 30, 50};
    private static final long MB = 1024 * 1024;

    Routes(Store s) {
        this.s = s;
        // dispatch, device
        on("distributor/api/query", this::dispatch);
        on("service/ip/ipv6", r -> m("ipv6", r.remote.contains(":"), "ip", r.remote));
        on("common/oaid_cert", r -> {
            throw new Fail(404, "");
        });
        on("Activateuser/index", this::activate);
        on("log/index", this::log);
        on("log/gameLog", this::log);
        on("userController/shareSuccess", r -> {
            me(r);
            return "ok";
        });
        // account
        on("user/login/sendSmsCode", this::sendSms);
        on("user/login/login", this::login);
        on("user/login/logout", this::logout);
        on("user/userController/modifySelfInfo", this::modifySelfInfo);
        on("user/userController/bindPhone", this::bindPhone);
        on("user/userController/bindThird", this::bindThird);
        on("user/userController/retractAccount", this::retract);
        on("user/userController/coinAmount", r -> coins(me(r)));
        on("business/sys/sensitive/word", r -> Base64.getEncoder()
                .encodeToString(String.join(",", s.sensitive).getBytes(StandardCharsets.UTF_8)));
        on("business/sys/api/region", r -> new Raw(m("code", 200, "msg", "success", "data",
                m("version", REGION_VERSION, "region", regions()))));
        // couple
        on("business/pair/bindLover", this::bindLover);
        on("business/pair/myPairInfo", this::myPairInfo);
        on("business/pair/setTogetherTime", this::setTogether);
        on("business/pair/dismiss", r -> {
            User u = me(r);
            pair(u);
            dismiss(r, u);
            return m();
        });
        on("business/pair/fillShareCode", this::fillShareCode);
        on("business/settings/clearOnce", r -> {
            User u = me(r);
            if (u.onceFlag.equals(r.q("onceFlag"))) u.onceFlag = "";
            return m();
        });
        // operations
        on("operate/adv/banner", this::banner);
        on("operate/adv/floating", r -> m("list", List.of(banner(10, "float_1.png", "/h5/vip", "会员特权"))));
        on("operate/adv/entranceMenu", this::entranceMenu);
        on("operate/adv/reqWatchAds", r -> {
            User u = me(r);
            u.adsUnique = s.hex(8);
            u.adVerified = false;
            return m("adsUnique", u.adsUnique, "slotCode", "reward_" + r.need("adsTag", "缺少adsTag"));
        });
        on("operate/emoji/emojiPack", r -> {
            List<Object> items = new ArrayList<>();
            for (String[] e : Store.EMOJI) items.add(m("label", e[0], "img", e[1] + ".png"));
            return List.of(m("id", "1", "packName", "甜蜜表情", "logo", "emoji_pack_logo.png", "emojiItems", items));
        });
        on("operate/oversaw/audit", this::audit);
        // home, shop, sign-in
        on("business/settings/layoutConf", this::layout);
        on("ecnomy/mall/adornTypeList", this::adornTypes);
        on("ecnomy/mall/adornProduct", this::adornProducts);
        on("ecnomy/mall/childProduct", this::childProducts);
        on("ecnomy/order/precheck", this::precheck);
        on("ecnomy/order/createGarbOrder", this::garbOrder);
        on("business/prop/saveGarb", this::saveGarb);
        on("user/sign/info", this::signInfo);
        on("user/sign/go", this::sign);
        on("business/context/reportState", r -> {
            User u = me(r);
            u.net = r.q("net");
            u.electricity = r.q("electricity");
            u.stateTime = s.now();
            return m();
        });
        on("business/context/partnerState", this::partnerState);
        // vip and pay
        on("ecnomy/prop/vipHome", this::vipHome);
        on("ecnomy/pay/createChargeOrder", r -> {
            Charge c = charge(r, r.need("chargeId", "缺少chargeId"), r.need("payFrom", "缺少payFrom"), r.q("rmb"));
            Map<String, Object> o = prepay(c);
            o.put("price", Double.parseDouble(c.rmb));
            o.put("payFrom", c.payFrom);
            return o;
        });
        on("ecnomy/order/chargeOrderStatus", r -> {
            Charge c = myCharge(r, r.q("orderId"));
            return m("orderId", c.id, "status", c.status);
        });
        on("charge/userCharge/wechatConfig", this::wechatConfig);
        on("userController/getWechatConfig", this::wechatConfig);
        on("pay/pay/createOrder", this::payCreate);
        on("pay/createPay", this::payCreate);
        on("pay/createPayOrder", this::payCreate);
        on("huawei/payPreOrder", this::payCreate);
        on("pay/index", r -> {
            Map<String, Object> o = payCreate(r);
            return new Env(200, (String) o.get("orderId"), o.get("sign"));
        });
        on("pay/pay/queryOrder", r -> payQuery(r, r.q("orderId")));
        on("pay/queryOrder", r -> payQuery(r, r.q("orderNum")));
        on("pay/queryHoldOrder", r -> payQuery(r, r.q("orderNum")));
        // me
        on("business/feedback/submit", this::feedback);
        // time capsule
        on("business/memorialDay/list", this::memorials);
        on("business/memorialDay/add", this::memorialAdd);
        on("business/memorialDay/del", r -> {
            Pair p = pair(me(r));
            if (p.memorials.remove(r.l("id", 0)) == null) throw new Fail(400, "纪念日不存在");
            return m();
        });
        on("business/memorialDay/list/pic", r -> {
            me(r);
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < Store.MEMORIAL_BG.length; i++) {
                l.add(m("pic", "memorial_bg_" + (i + 1) + ".png", "picName", Store.MEMORIAL_BG[i][0],
                        "vipUse", Boolean.parseBoolean(Store.MEMORIAL_BG[i][1]), "select", false));
            }
            return l;
        });
        on("business/road/list", this::roads);
        on("business/road/go", this::roadGo);
        on("business/loveDiary/feelingList", r -> {
            me(r);
            List<Object> l = new ArrayList<>();
            for (String[] f : Store.MOODS) l.add(mood(Integer.parseInt(f[0])));
            return l;
        });
        on("business/loveDiary/todayDiary", this::todayDiary);
        on("business/loveDiary/diaryList", this::diaryList);
        on("business/loveDiary/writeDiary", this::writeDiary);
        on("business/loveDiary/updateDiary", this::updateDiary);
        on("business/loveDiary/diaryDetail", this::diaryDetail);
        on("business/loveDiary/getDiaryComments", this::diaryComments);
        on("business/loveDiary/writeDiaryComment", this::writeComment);
        on("business/album/getPairAlbum", this::albums);
        on("business/album/createAlbum", this::createAlbum);
        on("business/album/pairAlbumItems", this::albumItems);
        on("business/album/uploadImage", this::albumUpload);
        on("business/album/modifyAlbum", this::modifyAlbum);
        on("business/album/deleteImages", this::deleteImages);
        // chat
        on("business/sys/quick/word", r -> {
            me(r);
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < Store.QUICK.length; i++) {
                l.add(m("content", Store.QUICK[i][0], "bgImg", "quick_" + (i + 1) + ".png", "backColor", Store.QUICK[i][1]));
            }
            return l;
        });
        on("business/askSoul/start", r -> {
            User u = me(r);
            pair(u);
            String t = s.hex(8);
            s.quizTokens.put(t, u.id);
            return m("token", t);
        });
        on("business/askSoul/randomQuestion", this::randomQuestion);
        on("business/askSoul/unfinishedAsk", this::unfinishedAsk);
        on("business/askSoul/submitAsk", this::submitAsk);
        on("business/askSoul/giveAnswer", this::giveAnswer);
        on("business/askSoul/resultAnswer", this::resultAnswer);
        on("business/askSoul/soulRoad", this::soulRoad);
        on("business/play/msgDetail", this::msgDetail);
        // media
        on("upload_key", this::uploadToken);
        on("upload/token", this::uploadToken);
        on("upload", this::upload);
    }

    private void on(String path, H h) {
        map.put(path, h);
    }

    Object route(Req r) {
        H h = map.get(r.path);
        if (h != null) return h.run(r);
        int slash = r.path.indexOf('/');
        String head = slash < 0 ? r.path : r.path.substring(0, slash);
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (slash > 0 && Set.of("MediaServer", "ChatMedia", "LogMediaServer").contains(head)) {
            Store.Media media = s.media.get(name);
            if (media == null) return new Bytes(404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            return new Bytes(200, media.bytes, media.type);
        }
        if (head.equals("h5")) return page(name, r);
        return new Bytes(404, StubServer.GSON.toJson(m("code", 404, "msg", "接口不存在：" + r.path))
                .getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    // ---------------------------------------------------------------- common

    private User me(Req r) {
        String sid = r.header("sessionId");
        if (sid == null) sid = r.header("sid");
        if (sid == null && r.header("Authorization") != null) sid = r.header("Authorization").replaceFirst("^Bearer\\s+", "");
        if (sid == null) sid = r.query.get("sessionId");
        User u = sid == null ? null : s.bySid.get(sid);
        if (u == null) throw new Fail(304, "登录失效,请重新登录");
        return u;
    }

    private Pair pair(User u) {
        Pair p = u.pairId == null ? null : s.pairs.get(u.pairId);
        if (p == null) throw new Fail(1004, "情侣关系已解除");
        return p;
    }

    Long partnerId(User u) {
        Pair p = u.pairId == null ? null : s.pairs.get(u.pairId);
        return p == null ? null : (p.bf == u.id ? p.gf : p.bf);
    }

    private User partner(User u) {
        Long id = partnerId(u);
        return id == null ? null : s.users.get(id);
    }

    private static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    private String base() {
        return StubServer.baseUrl();
    }

    private LocalDate date(long sec) {
        return Instant.ofEpochSecond(sec).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private long sec(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static Map<String, Object> page(List<?> all, int current, int size) {
        int total = all.size();
        size = size <= 0 ? 20 : size;
        current = Math.max(1, current);
        int from = Math.min(total, (current - 1) * size);
        return m("current", current, "size", size, "totalPage", (total + size - 1) / size, "totalCount", total,
                "records", new ArrayList<>(all.subList(from, Math.min(total, from + size))));
    }

    private JsonArray items(Req r, String key) {
        if (r.json == null || !r.json.has(key) || !r.json.get(key).isJsonArray()) return new JsonArray();
        return r.json.getAsJsonArray(key);
    }

    void system(Req r, long userId, String content, String link) {
        r.later(() -> {
            for (StubServer.Listener l : StubServer.listeners) l.onSystemMessage(userId, content, link == null ? "" : link);
        });
    }

    private void notifyUser(Req r, long userId, String flag, String extend) {
        r.later(() -> {
            for (StubServer.Listener l : StubServer.listeners) l.onNotify(userId, flag, extend);
        });
    }

    // ---------------------------------------------------------------- dispatch, device

    private Object dispatch(Req r) {
        String b = base();
        Map<String, Object> info = m("java", b + "/", "phpApi", b + "/", "uploadUrl", b + "/upload_key",
                "downloadUrl", b, "imIp", "127.0.0.1", "imPort", StubServer.imPort(), "logs", b + "/",
                "maintain", "", "webWxApiUrl", b + "/", "expressUrl", b + "/");
        Map<String, Object> version = s.releaseVersion == null
                ? m("newestVersion", r.q("version"), "downloadAddr", "", "verIntro", "", "mustUpdate", 0)
                : m("newestVersion", s.releaseVersion, "downloadAddr", b + "/MediaServer/" + s.releaseFile,
                "verIntro", s.releaseIntro, "mustUpdate", s.releaseMust);
        return m("infoMap", info, "versionInfo", version);
    }

    private Object activate(Req r) {
        String device = r.q("imei") + "|" + r.q("os");
        boolean fresh = s.activated.add(device);
        return new Raw(m("code", 200, "msg", fresh ? "激活成功" : "已激活"));
    }

    private Object log(Req r) {
        Map<String, String> entry = new LinkedHashMap<>(r.query);
        entry.put("path", r.path);
        s.logs.add(entry);
        return r.path.equals("log/index") ? new Raw(m("code", 200, "msg", "ok")) : m();
    }

    // ---------------------------------------------------------------- account

    private Map<String, Object> account(User u) {
        return m("nowTime", s.now(), "phone", u.phone, "nick", u.nick, "gender", u.gender, "avatar", u.avatar,
                "token", u.token, "matchCode", u.matchCode, "pairId", str(u.pairId), "userId", str(u.id), "sid", u.sid,
                "onceFlag", u.onceFlag, "regionVersion", REGION_VERSION, "stWordVersion", str(s.sensitiveVersion),
                "vipLevel", s.isVip(u) ? 1 : 0, "silver", str(u.silver), "gold", str(u.gold),
                "haveBindPair", u.haveBindPair, "registerTime", u.registerTime, "emojiVersion", 1, "wechatType", 0,
                "youthStatus", false);
    }

    private String phone(Req r) {
        String p = r.need("phone", "请输入手机号码").replaceAll("\\s", "");
        if (!p.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号码");
        return p;
    }

    private Object sendSms(Req r) {
        String phone = phone(r);
        String type = r.q("type") == null ? "login" : r.q("type");
        if (!Set.of("login", "bindPhone", "changePhone", "bindOrderPhone").contains(type)) throw new Fail(400, "短信类型错误");
        if (!type.equals("login")) {
            User other = s.byPhone.get(phone);
            if (other != null && other != me(r)) throw new Fail(400, "该手机号已绑定其他账号");
        }
        Sms old = s.sms.get(phone + "|" + type);
        if (old != null && s.now() - old.time < 60_000) throw new Fail(400, "验证码发送太频繁，请稍后再试");
        String code = s.code(6);
        s.sms.put(phone + "|" + type, new Sms(code, s.now()));
        s.lastSms.put(phone, code);
        if (StubServer.verbose) System.err.println("SMS to " + phone + ": " + code);
        return m();
    }

    private void checkSms(String phone, String type, String code) {
        Sms sent = s.sms.get(phone + "|" + type);
        if (code == null || code.isEmpty()) throw new Fail(400, "请输入短信验证码");
        if (sent == null || !sent.code.equals(code.trim())) throw new Fail(400, "验证码错误");
        if (s.now() - sent.time > 5 * 60_000) throw new Fail(400, "验证码已过期，请重新获取");
        s.sms.remove(phone + "|" + type);
    }

    private Object login(Req r) {
        String type = r.need("loginType", "缺少登录方式");
        User u;
        switch (type) {
            case "phone": {
                String phone = phone(r);
                checkSms(phone, "login", r.q("verifyCode"));
                u = s.byPhone.get(phone);
                if (u == null) {
                    u = s.newUser();
                    u.phone = phone;
                    u.nick = "用户" + phone.substring(7);
                    s.byPhone.put(phone, u);
                }
                break;
            }
            case "weixin":
            case "qq": {
                String union = r.need("loginToken", "缺少第三方凭证");
                Map<String, User> index = type.equals("qq") ? s.byQq : s.byWx;
                u = index.get(union);
                if (u == null) {
                    u = s.newUser();
                    if (type.equals("qq")) u.qq = union;
                    else u.wx = union;
                    u.nick = r.q("thirdNick") == null ? "" : r.q("thirdNick");
                    u.avatar = r.q("thirdAvatar") == null ? "" : r.q("thirdAvatar");
                    index.put(union, u);
                }
                break;
            }
            case "sysToken": {
                String token = r.q("token") != null ? r.q("token") : r.q("loginToken");
                u = token == null ? null : s.byToken.get(token);
                if (u == null) throw new Fail(304, "登录失效,请重新登录");
                // a quiet re-login keeps the session the app may still be using
                if (u.sid == null) s.newSession(u);
                return account(u);
            }
            default:
                throw new Fail(400, "不支持的登录方式");
        }
        s.newSession(u);
        return account(u);
    }

    private Object logout(Req r) {
        User u = me(r);
        s.bySid.remove(u.sid);
        u.sid = null;
        s.byToken.remove(u.token);
        u.token = s.hex(16);
        s.byToken.put(u.token, u);
        return m();
    }

    private Object modifySelfInfo(Req r) {
        User u = me(r);
        String gender = r.query.get("gender"), nick = r.query.get("nick"), avatar = r.query.get("avatar");
        if (gender != null && !gender.equals("male") && !gender.equals("female")) throw new Fail(400, "请选择性别");
        if (nick != null) {
            nick = nick.trim();
            if (nick.isEmpty()) throw new Fail(400, "请输入昵称");
            if (nick.length() > 16) throw new Fail(400, "昵称最多16个字");
            for (String w : s.sensitive) if (!w.isEmpty() && nick.contains(w)) throw new Fail(400, "昵称不能包含非法词汇");
        }
        if (gender != null) u.gender = gender;
        if (nick != null) u.nick = nick;
        if (avatar != null) u.avatar = avatar;
        return m();
    }

    private Object bindPhone(Req r) {
        User u = me(r);
        String phone = phone(r);
        User other = s.byPhone.get(phone);
        if (other != null && other != u) throw new Fail(400, "该手机号已绑定其他账号");
        checkSms(phone, "bindPhone", r.q("verifyCode"));
        if (u.phone != null) s.byPhone.remove(u.phone);
        u.phone = phone;
        s.byPhone.put(phone, u);
        return 1;
    }

    private Object bindThird(Req r) {
        User u = me(r);
        String type = r.need("thirdType", "缺少绑定类型");
        String union = r.need("thirdToken", "缺少第三方凭证");
        if (!type.equals("wx") && !type.equals("qq")) throw new Fail(400, "不支持的绑定类型");
        Map<String, User> index = type.equals("qq") ? s.byQq : s.byWx;
        User other = index.get(union);
        if (other != null && other != u) throw new Fail(400, type.equals("qq") ? "该QQ已绑定其他账号" : "该微信已绑定其他账号");
        if (type.equals("qq")) {
            if (u.qq != null) index.remove(u.qq);
            u.qq = union;
        } else {
            if (u.wx != null) index.remove(u.wx);
            u.wx = union;
        }
        index.put(union, u);
        return m();
    }

    private Object retract(Req r) {
        User u = me(r);
        if (partnerId(u) != null) dismiss(r, u);
        s.remove(u);
        return m();
    }

    private Map<String, Object> coins(User u) {
        return m("gold", str(u.gold), "silver", str(u.silver));
    }

    private List<Object> regions() {
        String[][][] data = {
                {{"110000", "北京市"}, {"110100", "北京市"}, {"110101", "东城区", "东华门街道", "景山街道"},
                        {"110105", "朝阳区", "建外街道", "三里屯街道"}},
                {{"440000", "广东省"}, {"440100", "广州市"}, {"440106", "天河区", "石牌街道", "天河南街道"},
                        {"440104", "越秀区", "北京街道", "人民街道"}},
                {{"310000", "上海市"}, {"310100", "上海市"}, {"310101", "黄浦区", "南京东路街道", "外滩街道"}}};
        List<Object> provinces = new ArrayList<>();
        for (String[][] p : data) {
            List<Object> areas = new ArrayList<>();
            for (int a = 2; a < p.length; a++) {
                List<Object> towns = new ArrayList<>();
                for (int t = 2; t < p[a].length; t++) towns.add(m("id", p[a][0] + "00" + (t - 1), "townName", p[a][t]));
                areas.add(m("id", p[a][0], "areaName", p[a][1], "townDtoList", towns));
            }
            List<Object> cities = List.of(m("id", p[1][0], "cityName", p[1][1], "areaDtoList", areas));
            provinces.add(m("id", p[0][0], "provinceName", p[0][1], "cityList", cities));
        }
        return provinces;
    }

    // ---------------------------------------------------------------- couple

    private Object bindLover(Req r) {
        User u = me(r);
        User other = s.byMatch.get(r.need("matchCode", "请输入对方配对码"));
        if (other == null) throw new Fail(400, "配对码不存在");
        if (other == u) throw new Fail(400, "不能和自己配对");
        if (partnerId(u) != null) throw new Fail(400, "你已经有另一半了");
        if (partnerId(other) != null) throw new Fail(400, "对方已经有另一半了");
        Pair p = new Pair();
        p.id = s.nextPairId++;
        boolean otherIsBoy = "female".equals(u.gender) || ("male".equals(other.gender) && !"male".equals(u.gender));
        p.bf = otherIsBoy ? other.id : u.id;
        p.gf = otherIsBoy ? u.id : other.id;
        p.createTime = s.nowSec();
        p.layout.putAll(s.defaults);
        s.pairs.put(p.id, p);
        for (User x : List.of(u, other)) {
            x.pairId = p.id;
            x.haveBindPair = 1;
        }
        notifyUser(r, other.id, "BindLover", str(p.id));
        system(r, u.id, "你和" + other.nick + "配对成功，开始你们的甜蜜之旅吧", "");
        system(r, other.id, "你和" + u.nick + "配对成功，开始你们的甜蜜之旅吧", "");
        return m("pairId", str(p.id));
    }

    private int togetherDays(Pair p) {
        return p.together == null ? -1 : (int) ChronoUnit.DAYS.between(p.together, s.today());
    }

    private Object myPairInfo(Req r) {
        User u = me(r);
        Pair p = u.pairId == null ? null : s.pairs.get(u.pairId);
        if (p == null) return m("togetherDays", -1, "shareCode", u.shareCode, "thirdBind", u.thirdBind());
        User bf = s.users.get(p.bf), gf = s.users.get(p.gf);
        return m("pairId", str(p.id), "bfNick", bf.nick, "bfAvatar", bf.avatar, "bfUserId", str(bf.id),
                "gfNick", gf.nick, "gfAvatar", gf.avatar, "gfUserId", str(gf.id), "createTime", p.createTime,
                "togetherDays", togetherDays(p), "shareCode", u.shareCode, "thirdBind", u.thirdBind());
    }

    private Object setTogether(Req r) {
        Pair p = pair(me(r));
        LocalDate d;
        try {
            d = LocalDate.parse(r.need("date", "请选择日期"));
        } catch (DateTimeParseException e) {
            throw new Fail(400, "日期格式错误");
        }
        if (d.isAfter(s.today())) throw new Fail(400, "选择时间不能大于当前时间哦");
        p.together = d;
        return m();
    }

    /** Ends u's relation: both lose the pair; the partner gets the DismissLover notice and flag. */
    private void dismiss(Req r, User u) {
        User other = partner(u);
        Pair p = s.pairs.remove(u.pairId);
        u.pairId = null;
        if (other != null) {
            other.pairId = null;
            other.onceFlag = "DismissLover";
            notifyUser(r, other.id, "DismissLover", str(p.id));
            system(r, other.id, u.nick + "解除了你们的情侣关系", "");
        }
    }

    private Object fillShareCode(Req r) {
        User u = me(r);
        User other = s.byShare.get(r.need("shareCode", "请输入推荐码").toUpperCase());
        if (other == null) throw new Fail(400, "推荐码不存在");
        if (other == u) throw new Fail(400, "不能填写自己的推荐码");
        if (u.referredBy != null) throw new Fail(400, "你已经填写过推荐码了");
        u.referredBy = other.shareCode;
        return m();
    }

    // ---------------------------------------------------------------- operations

    private Map<String, Object> banner(int id, String image, String path, String desc) {
        return m("id", id, "image", image, "link", base() + path, "desc", desc);
    }

    private Object banner(Req r) {
        int position = r.i("position", 0);
        List<Object> list = new ArrayList<>();
        if (position == 2) {
            list.add(banner(1, "banner_2_1.png", "/h5/invite", "邀请另一半"));
            list.add(banner(2, "banner_2_2.png", "/h5/download", "下载分享"));
        } else if (position == 1) {
            list.add(banner(4, "banner_1_1.png", "/h5/vip", "会员特权"));
        } else if (position == 3) {
            list.add(banner(3, "banner_3_1.png", "/h5/vip", "开通会员，签到更多奖励"));
        }
        return m("list", list);
    }

    private Object entranceMenu(Req r) {
        String flag = r.q("flag") == null ? "" : r.q("flag");
        List<Object> l = new ArrayList<>();
        if (flag.equals("willDoor")) {
            l.add(m("tag", "worldlet", "name", "小世界", "image", "gate_worldlet.png", "link", "app://worldlet"));
            l.add(m("tag", "wish", "name", "许愿树", "image", "gate_wish.png", "link", base() + "/h5/wishTree"));
            l.add(m("tag", "vip", "name", "会员中心", "image", "gate_capsule.png", "link", base() + "/h5/vip"));
        } else if (flag.equals("myInfo")) {
            l.add(m("tag", "vip", "name", "会员中心", "image", "me_vip.png", "link", base() + "/h5/vip"));
            l.add(m("tag", "kefu", "name", "联系客服", "image", "me_kefu.png", "link", base() + "/h5/kefu"));
        } else if (flag.equals("playSite")) {
            String[] games = {"爱情转盘", "真心话", "默契拼图"};
            for (int i = 0; i < games.length; i++) {
                l.add(m("tag", "game" + (i + 1), "name", games[i], "image", "park_" + (i + 1) + ".png",
                        "link", base() + "/h5/game?id=" + (i + 1)));
            }
        }
        return l;
    }

    private Object audit(Req r) {
        User u = me(r);
        if (r.json == null) throw new Fail(400, "举报内容不能为空");
        s.reports.add(m("user", u.id, "destUser", r.q("destUser"), "auditType", r.q("auditType"),
                "position", r.q("position"), "content", r.q("content"), "time", s.nowSec()));
        return new Env(200, "举报成功，我们会尽快处理", m());
    }

    // ---------------------------------------------------------------- home, shop, sign-in

    /** What the couple (or a lone user) owns: both partners' purchases and the free defaults. */
    private Set<Integer> owned(User u) {
        Set<Integer> set = new LinkedHashSet<>(s.defaults.values());
        set.addAll(u.owned);
        User other = partner(u);
        if (other != null) set.addAll(other.owned);
        for (Product p : s.products.values()) if (p.isSuit == 1 && set.containsAll(p.children)) set.add(p.id);
        return set;
    }

    private Map<String, Object> shop(Product p, boolean have, boolean select) {
        return m("productId", p.id, "isSuit", p.isSuit, "productName", p.name, "element", p.element, "link", "",
                "image", p.image, "buyType", p.buyType, "price", str(p.price), "have", have ? 1 : 0,
                "select", select, "createTime", 0, "expireTime", 0);
    }

    private Object layout(Req r) {
        User u = me(r);
        String type = r.q("type") == null ? "" : r.q("type");
        List<Object> l = new ArrayList<>();
        if (type.equals("ourhome")) {
            Pair p = pair(u);
            for (String element : s.defaults.keySet()) {
                l.add(shop(s.products.get(p.layout.getOrDefault(element, s.defaults.get(element))), true, true));
            }
        } else if (type.equals("worldlet")) {
            for (String w : Store.WORLD) {
                String link = w.equals("prayTree") ? base() + "/h5/wishTree" : w.equals("house") ? "app://ourhome"
                        : w.equals("playSite") ? "app://playPark" : "";
                l.add(m("productId", 0, "isSuit", 0, "productName", w, "element", w, "link", link,
                        "image", "world_" + w + ".png", "buyType", "", "price", "0", "have", 1, "select", true,
                        "createTime", 0, "expireTime", 0));
            }
        } else {
            throw new Fail(400, "未知的场景：" + type);
        }
        return l;
    }

    private Object adornTypes(Req r) {
        me(r);
        boolean storage = "storageBox".equals(r.q("flag"));
        List<Object> items = new ArrayList<>();
        for (String[] t : Store.TYPES) {
            if (storage && Integer.parseInt(t[0]) == Store.SUIT_TYPE) continue;
            items.add(m("typeId", Integer.parseInt(t[0]), "name", t[1]));
        }
        return m("items", items);
    }

    private Object adornProducts(Req r) {
        User u = me(r);
        boolean storage = "storageBox".equals(r.q("flag"));
        int typeId = r.i("typeId", 0);
        Set<Integer> owned = owned(u);
        Pair p = u.pairId == null ? null : s.pairs.get(u.pairId);
        List<Object> records = new ArrayList<>();
        for (Product x : s.products.values()) {
            if (x.typeId != typeId) continue;
            boolean have = owned.contains(x.id);
            if (storage && (!have || x.isSuit == 1)) continue;
            boolean worn = p != null && Integer.valueOf(x.id).equals(p.layout.get(x.element));
            records.add(shop(x, have, storage && worn));
        }
        return page(records, r.i("current", 1), r.i("size", 20));
    }

    private Object childProducts(Req r) {
        User u = me(r);
        Product suit = s.products.get(r.i("productId", 0));
        if (suit == null || suit.isSuit != 1) throw new Fail(400, "该商品不是套装");
        Set<Integer> owned = owned(u);
        List<Object> items = new ArrayList<>();
        for (int id : suit.children) items.add(shop(s.products.get(id), owned.contains(id), false));
        return m("items", items);
    }

    /** The goods of a dress-up order (suits left out, as the app leaves them out) and their totals. */
    private final class Cart {
        final List<Product> goods = new ArrayList<>();
        int gold, silver;

        Cart(Req r, User u, boolean refuseOwned) {
            Set<Integer> owned = owned(u);
            Set<Integer> seen = new LinkedHashSet<>();
            for (JsonElement e : items(r, "items")) {
                JsonObject o = e.getAsJsonObject();
                Product p = o.has("productId") ? s.products.get(o.get("productId").getAsInt()) : null;
                if (p == null) throw new Fail(400, "商品不存在");
                if (p.isSuit == 1 || !seen.add(p.id)) continue;
                if (refuseOwned && owned.contains(p.id)) throw new Fail(400, "该商品已购买：" + p.name);
                goods.add(p);
                if (p.buyType.equals("gold")) gold += p.price;
                else silver += p.price;
            }
            if (goods.isEmpty()) throw new Fail(400, "请选择商品");
        }

        List<Object> rows(Set<Integer> owned) {
            List<Object> l = new ArrayList<>();
            for (Product p : goods) l.add(shop(p, owned.contains(p.id), true));
            return l;
        }
    }

    private Object precheck(Req r) {
        User u = me(r);
        Cart c = new Cart(r, u, true);
        return m("totalNum", c.goods.size(), "totalGold", str(c.gold), "totalSilver", str(c.silver),
                "needGold", c.silver > u.silver, "myGold", str(u.gold), "mySilver", str(u.silver),
                "items", c.rows(owned(u)));
    }

    /**
     * Pays in gold and silver; silver it lacks is made up 1:1 in gold, which code 51 asks the
     * user to confirm first (confirm=1).
     */
    private Object garbOrder(Req r) {
        User u = me(r);
        Cart c = new Cart(r, u, true);
        int lack = Math.max(0, c.silver - u.silver);
        int reduceGold = c.gold + lack, reduceSilver = c.silver - lack;
        if (reduceGold > u.gold) throw new Fail(52, "金币不足，请先充值");
        if (lack > 0 && r.i("confirm", 0) != 1) {
            return new Env(51, "", order(c, u, true, reduceGold, reduceSilver));
        }
        u.gold -= reduceGold;
        u.silver -= reduceSilver;
        for (Product p : c.goods) u.owned.add(p.id);
        return order(c, u, lack > 0, reduceGold, reduceSilver);
    }

    private Map<String, Object> order(Cart c, User u, boolean needGold, int reduceGold, int reduceSilver) {
        return m("totalNum", c.goods.size(), "totalGold", str(c.gold), "totalSilver", str(c.silver),
                "needGold", needGold, "reduceGold", str(reduceGold), "reduceSilver", str(reduceSilver),
                "myGold", str(u.gold), "mySilver", str(u.silver), "items", c.rows(owned(u)));
    }

    private Object saveGarb(Req r) {
        User u = me(r);
        Pair p = pair(u);
        Cart c = new Cart(r, u, false);
        Set<Integer> owned = owned(u);
        for (Product x : c.goods) if (!owned.contains(x.id)) throw new Fail(400, "请先购买：" + x.name);
        for (Product x : c.goods) p.layout.put(x.element, x.id);
        return m();
    }

    /** Days of the current 7-day streak already signed (today's included when signed). */
    private int streak(User u) {
        LocalDate t = s.today();
        if (u.lastSign == null) return 0;
        if (u.lastSign.equals(t)) return u.signStreak;
        if (u.lastSign.equals(t.minusDays(1)) && u.signStreak < 7) return u.signStreak;
        return 0;
    }

    private Object signInfo(Req r) {
        User u = me(r);
        boolean today = s.today().equals(u.lastSign);
        int done = streak(u);
        List<Object> l = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            int state = day <= done ? 1 : (!today && day == done + 1 ? 2 : 3);
            l.add(m("day", day, "signState", state, "signAward", str(SIGN_REWARD[day - 1]), "isDouble", day == 7 ? 1 : 0));
        }
        return m("signVos", l);
    }

    private Object sign(Req r) {
        User u = me(r);
        if (s.today().equals(u.lastSign)) throw new Fail(400, "今天已经签到过了");
        int day = streak(u) + 1;
        int reward = SIGN_REWARD[day - 1] * (day == 7 && u.adVerified ? 2 : 1);
        u.adVerified = false;
        u.signStreak = day;
        u.lastSign = s.today();
        u.silver += reward;
        return m("reward", reward + "银币");
    }

    private Object partnerState(Req r) {
        User other = partner(me(r));
        if (other == null) throw new Fail(1004, "情侣关系已解除");
        boolean online = StubServer.online(other.id);
        if (!online && other.stateTime == 0) throw new Fail(20, "");
        return m("online", online, "net", other.net == null ? "" : other.net,
                "electricity", other.electricity == null ? "" : other.electricity);
    }

    // ---------------------------------------------------------------- vip and pay

    /** chargeId -> {name, monthly list price, price, days}; gold packs add gold instead. */
    private String[] chargeItem(String chargeId) {
        for (String[] v : Store.VIP_ITEMS) if (v[0].equals(chargeId)) return v;
        if (chargeId.matches("gold_\\d+")) {
            int n = Integer.parseInt(chargeId.substring(5));
            if (n > 0 && n <= 10000 && n % 10 == 0) return new String[]{chargeId, n + "金币", "", String.valueOf(n / 10), "0"};
        }
        return null;
    }

    private Object vipHome(Req r) {
        User u = me(r);
        List<Object> items = new ArrayList<>();
        for (String[] v : Store.VIP_ITEMS) {
            double months = Math.max(1, Math.round(Integer.parseInt(v[4]) / 30.0));
            double discount = Math.round(Double.parseDouble(v[3]) / (Double.parseDouble(v[2]) * months) * 100) / 10.0;
            items.add(m("name", v[1], "original", v[2], "rmb", v[3], "discount", discount, "chargeId", v[0], "select", false));
        }
        return m("dayRewardSilver", "20", "vipLevel", s.isVip(u) ? "1" : "0", "expireTime", u.vipExpire / 1000,
                "vipBuyItems", items);
    }

    private Charge charge(Req r, String chargeId, String payFrom, String rmb) {
        User u = me(r);
        String[] item = chargeItem(chargeId);
        if (item == null) throw new Fail(400, "商品不存在");
        if (!Set.of("weixin", "alipay", "miniapp").contains(payFrom)) throw new Fail(400, "不支持的支付方式");
        if (rmb != null && !rmb.isEmpty() && new BigDecimal(rmb).compareTo(new BigDecimal(item[3])) != 0) {
            throw new Fail(400, "订单金额不正确");
        }
        Charge c = new Charge();
        c.id = "C" + s.now() + s.code(4);
        c.chargeId = chargeId;
        c.payFrom = payFrom;
        c.rmb = item[3];
        c.user = u.id;
        c.createTime = s.nowSec();
        s.charges.put(c.id, c);
        s.lastChargeId = c.id;
        return c;
    }

    private Map<String, Object> prepay(Charge c) {
        String name = chargeItem(c.chargeId)[1];
        // Both sign forms are random hex rather than a signature WeChat Pay or Alipay would
        // produce or accept. The Alipay form only copies the layout of an order string.
        String sign = c.payFrom.equals("alipay")
                ? "out_trade_no=" + c.id + "&total_amount=" + c.rmb + "&subject=" + name + "&sign=" + s.hex(16)
                : s.hex(16);
        // The prepayId, partnerId and empty appId are made-up values that the real WeChat Pay SDK
        // would reject. Payment only completes through markPaid.
        return m("orderId", c.id, "timestamp", str(c.createTime), "packageValue", "Sign=WXPay",
                "prepayId", "wx" + s.hex(12), "partnerId", "stub-merchant", "sign", sign, "noncestr", s.hex(8),
                "appId", "");
    }

    private Charge myCharge(Req r, String orderId) {
        User u = me(r);
        Charge c = orderId == null ? null : s.charges.get(orderId);
        if (c == null || c.user != u.id) throw new Fail(400, "订单不存在");
        return c;
    }

    boolean markPaid(String orderId, Req r) {
        Charge c = orderId == null ? null : s.charges.get(orderId);
        if (c == null) return false;
        if (c.status == 1) return true;
        c.status = 1;
        User u = s.users.get(c.user);
        if (u == null) return true;
        String[] item = chargeItem(c.chargeId);
        if (c.chargeId.startsWith("gold_")) {
            u.gold += Integer.parseInt(c.chargeId.substring(5));
            system(r, u.id, "充值成功：" + item[1], "");
        } else {
            u.vipExpire = Math.max(u.vipExpire, s.now()) + Long.parseLong(item[4]) * 86_400_000L;
            u.vipLevel = 1;
            system(r, u.id, "会员开通成功：" + item[1], "");
        }
        return true;
    }

    private Object wechatConfig(Req r) {
        User u = me(r);
        return m("wechatType", 0, "type", 1, "miniAppId", "", "userId", str(u.id));
    }

    /** PayService's order calls: productId (or chargeId), payType 1 weixin / 0 alipay, rmb. */
    private Map<String, Object> payCreate(Req r) {
        String chargeId = r.q("productId") != null ? r.q("productId") : r.need("chargeId", "缺少商品");
        String payFrom = r.i("payType", 1) == 0 ? "alipay" : "weixin";
        Charge c = charge(r, chargeId, payFrom, r.q("rmb"));
        Map<String, Object> o = prepay(c);
        o.put("orderNo", c.id);
        o.put("orderid", c.id);
        o.put("rmb", c.rmb);
        o.put("productId", chargeId);
        return o;
    }

    private Object payQuery(Req r, String orderId) {
        Charge c = myCharge(r, orderId);
        return m("amount", c.rmb, "status", c.status, "leftTime", 0, "extra", "", "coin", "");
    }

    // ---------------------------------------------------------------- me

    private Object feedback(Req r) {
        User u = me(r);
        String content = r.q("content") == null ? "" : r.q("content").trim();
        if (content.isEmpty()) throw new Fail(400, "请输入内容");
        int type = r.i("type", 1);
        if (type < 1 || type > 3) throw new Fail(400, "反馈类型错误");
        List<String> images = new ArrayList<>();
        for (String i : (r.q("images") == null ? "" : r.q("images")).split(",")) {
            if (i.isEmpty()) continue;
            if (!s.media.containsKey(i.substring(i.lastIndexOf('/') + 1))) throw new Fail(400, "图片不存在：" + i);
            images.add(i);
        }
        if (images.size() > 3) throw new Fail(400, "最多上传3张图片");
        s.feedback.add(m("user", u.id, "type", type, "content", content, "images", images, "time", s.nowSec()));
        system(r, u.id, "感谢你的反馈，我们会尽快处理", "");
        return m();
    }

    // ---------------------------------------------------------------- memorial days, happiness guide

    private int memorialDays(Memorial x) {
        LocalDate d = date(x.date), t = s.today();
        if (x.showType == 1) return (int) ChronoUnit.DAYS.between(d, t);
        LocalDate next = d.withYear(t.getYear());
        if (next.isBefore(t)) next = d.withYear(t.getYear() + 1);
        return (int) ChronoUnit.DAYS.between(t, next);
    }

    private Object memorials(Req r) {
        Pair p = pair(me(r));
        List<Object> l = new ArrayList<>();
        for (Memorial x : p.memorials.values()) {
            l.add(m("background", x.background, "createUser", x.createUser, "days", memorialDays(x),
                    "memorialId", x.id, "memorialTime", x.date, "name", x.name, "pairId", p.id, "showType", x.showType));
        }
        return m("list", l, "more", "0");
    }

    private Object memorialAdd(Req r) {
        User u = me(r);
        Pair p = pair(u);
        String name = r.need("name", "请输入纪念日名称");
        long date = r.l("memorialDate", 0);
        if (date <= 0) throw new Fail(400, "请选择日期");
        int showType = r.i("showType", 0);
        if (showType != 1 && showType != 2) throw new Fail(400, "需要选择一个方式");
        if (showType == 1 && date(date).isAfter(s.today())) throw new Fail(400, "累计时长不能选择未来的日期");
        String bg = r.q("background") == null ? "" : r.q("background");
        for (int i = 0; i < Store.MEMORIAL_BG.length; i++) {
            if (bg.equals("memorial_bg_" + (i + 1) + ".png") && Boolean.parseBoolean(Store.MEMORIAL_BG[i][1]) && !s.isVip(u)) {
                throw new Fail(400, "该背景为会员专属");
            }
        }
        long id = r.l("memorialId", 0);
        Memorial x;
        if (id == 0) {
            x = new Memorial();
            x.id = s.nextObjId++;
            x.createUser = str(u.id);
            p.memorials.put(x.id, x);
        } else {
            x = p.memorials.get(id);
            if (x == null) throw new Fail(400, "纪念日不存在");
        }
        x.name = name;
        x.date = date;
        x.showType = showType;
        x.background = bg;
        return m();
    }

    private Object roads(Req r) {
        Pair p = pair(me(r));
        int state = r.i("state", 0);
        List<Object> all = new ArrayList<>();
        for (int i = 1; i <= Store.ROADS.length; i++) {
            Done d = p.roads.get((long) i);
            if (state == 1 && d == null || state == 2 && d != null) continue;
            all.add(m("createTime", d == null ? 0 : d.time, "name", Store.ROADS[i - 1],
                    "pic", d == null || d.pic == null || d.pic.isEmpty() ? "road_" + i + ".png" : d.pic,
                    "place", d == null ? "" : d.place, "remark", d == null ? "" : d.remark, "roadId", i,
                    "state", d == null ? 2 : 1));
        }
        Map<String, Object> pg = page(all, r.i("pageNo", 1), r.i("pageSize", 20));
        int pageNo = (int) pg.get("current"), pages = (int) pg.get("totalPage");
        return m("list", pg.get("records"), "more", pageNo < pages, "finishNum", p.roads.size(), "allNum", Store.ROADS.length);
    }

    private Object roadGo(Req r) {
        Pair p = pair(me(r));
        long id = r.l("roadId", 0);
        if (id < 1 || id > Store.ROADS.length) throw new Fail(400, "清单不存在");
        Done d = new Done();
        d.pic = r.q("roadPic");
        d.place = r.q("place") == null ? "" : r.q("place");
        d.remark = r.q("remark") == null ? "" : r.q("remark");
        d.time = r.l("completedTime", s.nowSec());
        p.roads.put(id, d);
        return m();
    }

    // ---------------------------------------------------------------- love diary

    private Map<String, Object> mood(int id) {
        String[] f = Store.MOODS[id - 1];
        return m("feelingId", id, "feelingName", f[1], "feelingImage", "mood_" + id + ".png", "kind", 1, "select", false);
    }

    private Diary diary(Pair p, int id) {
        Diary d = p.diaries.get(id);
        if (d == null) throw new Fail(400, "日记不存在");
        return d;
    }

    private Object todayDiary(Req r) {
        User u = me(r);
        for (Diary d : pair(u).diaries.values()) {
            if (d.author == u.id && d.ymd.equals(s.today())) return m("diaryId", str(d.id));
        }
        return null;
    }

    private Object diaryList(Req r) {
        Pair p = pair(me(r));
        int year = r.i("year", s.today().getYear()), month = r.i("month", s.today().getMonthValue());
        Map<String, Map<String, Object>> records = new LinkedHashMap<>();
        int bf = 0, gf = 0;
        for (Diary d : p.diaries.values()) {
            if (d.ymd.getYear() != year || d.ymd.getMonthValue() != month) continue;
            Map<String, Object> mood = mood(d.feelingId);
            Map<String, Object> side = m("diaryId", d.id, "feelingId", str(d.feelingId),
                    "feelingName", mood.get("feelingName"), "feelingImage", mood.get("feelingImage"));
            records.computeIfAbsent(str(d.ymd.getDayOfMonth()), k -> new LinkedHashMap<>())
                    .put(d.author == p.bf ? "boyfriend" : "girlfriend", side);
            if (d.author == p.bf) bf++;
            else gf++;
        }
        return m("pairId", p.id, "year", year, "month", month, "bfHeartDistance", Math.min(10, bf),
                "gfHeartDistance", Math.min(10, gf), "diaryRecords", records);
    }

    private int feeling(Req r) {
        int id = r.i("feelingId", 0);
        if (id < 1 || id > Store.MOODS.length) throw new Fail(400, "请选择心情");
        return id;
    }

    private String diaryText(Req r) {
        String c = r.q("content") == null ? "" : r.q("content").trim();
        if (c.isEmpty()) throw new Fail(400, "请输入日记内容");
        return c;
    }

    private Object writeDiary(Req r) {
        User u = me(r);
        Pair p = pair(u);
        String content = diaryText(r);
        int feeling = feeling(r);
        LocalDate ymd;
        try {
            ymd = r.q("ymd") == null || r.q("ymd").isEmpty() ? s.today() : LocalDate.parse(r.q("ymd"));
        } catch (DateTimeParseException e) {
            throw new Fail(400, "日期格式错误");
        }
        if (ymd.isAfter(s.today())) throw new Fail(400, "只能写当日或过去的日记");
        for (Diary d : p.diaries.values()) {
            if (d.author == u.id && d.ymd.equals(ymd)) throw new Fail(400, "这一天已经写过日记了");
        }
        Diary d = new Diary();
        d.id = (int) s.nextObjId++;
        d.author = u.id;
        d.ymd = ymd;
        d.feelingId = feeling;
        d.content = content;
        d.images = r.q("images") == null ? "" : r.q("images");
        d.createTime = s.nowSec();
        p.diaries.put(d.id, d);
        return m("diaryId", d.id, "createTime", d.createTime);
    }

    private Object updateDiary(Req r) {
        User u = me(r);
        Diary d = diary(pair(u), r.i("diaryId", 0));
        if (d.author != u.id) throw new Fail(400, "只能修改自己的日记");
        d.content = diaryText(r);
        d.feelingId = feeling(r);
        if (r.q("images") != null) d.images = r.q("images");
        return m();
    }

    private Object diaryDetail(Req r) {
        Pair p = pair(me(r));
        Diary d = diary(p, r.i("diaryId", 0));
        Map<String, Object> mood = mood(d.feelingId);
        return m("pairId", str(p.id), "diaryId", str(d.id), "content", d.content, "createUser", str(d.author),
                "images", d.images, "feelingId", str(d.feelingId), "feelingName", mood.get("feelingName"),
                "feelingImage", mood.get("feelingImage"), "createTime", d.createTime, "ymd", d.ymd.toString());
    }

    private Object diaryComments(Req r) {
        Pair p = pair(me(r));
        Diary d = diary(p, r.i("diaryId", 0));
        List<Object> l = new ArrayList<>();
        for (Comment c : d.comments) {
            User a = s.users.get(c.author);
            l.add(m("commentId", c.id, "content", c.content, "createTime", c.createTime, "createUser", str(c.author),
                    "avatar", a == null ? "" : a.avatar));
        }
        return page(l, r.i("current", 1), r.i("size", 100));
    }

    private Object writeComment(Req r) {
        User u = me(r);
        Diary d = diary(pair(u), r.i("diaryId", 0));
        Comment c = new Comment();
        c.content = r.need("content", "请输入评论内容");
        c.id = (int) s.nextObjId++;
        c.author = u.id;
        c.createTime = s.nowSec();
        d.comments.add(c);
        return m();
    }

    // ---------------------------------------------------------------- albums

    private int totalSpace(User u) {
        return s.isVip(u) ? 1000 : 100;
    }

    private long usedBytes(Pair p) {
        long n = 0;
        for (Album a : p.albums.values()) for (Photo x : a.photos) n += x.size;
        return n;
    }

    private Map<String, Object> album(Album a) {
        return m("albumId", str(a.id), "albumName", a.name, "cover", a.cover, "picNum", a.photos.size(),
                "createTime", a.createTime);
    }

    private Album album(Pair p, Req r) {
        Album a = p.albums.get(r.l("albumId", 0));
        if (a == null) throw new Fail(400, "相册不存在");
        return a;
    }

    private Object albums(Req r) {
        User u = me(r);
        Pair p = pair(u);
        List<Object> l = new ArrayList<>();
        for (Album a : p.albums.values()) l.add(album(a));
        return m("pairId", str(p.id), "albumNum", p.albums.size(), "storeType", s.isVip(u) ? 1 : 0,
                "usedSpace", (int) ((usedBytes(p) + MB - 1) / MB), "totalSpace", totalSpace(u), "albums", l);
    }

    private Object createAlbum(Req r) {
        User u = me(r);
        Pair p = pair(u);
        String name = r.need("albumName", "请输入相册名称");
        boolean vip = s.isVip(u);
        if (p.albums.size() >= (vip ? 8 : 3)) throw new Fail(400, vip ? "会员最多可创建8个相册" : "最多可创建3个相册");
        Album a = new Album();
        a.id = s.nextObjId++;
        a.name = name;
        a.createTime = s.nowSec();
        p.albums.put(a.id, a);
        return album(a);
    }

    private Object albumItems(Req r) {
        Album a = album(pair(me(r)), r);
        List<Object> l = new ArrayList<>();
        for (int i = a.photos.size() - 1; i >= 0; i--) {
            Photo x = a.photos.get(i);
            l.add(m("imageId", str(x.id), "downloadUrl", x.url, "createTime", x.createTime, "select", false));
        }
        return page(l, r.i("current", 1), r.i("size", 20));
    }

    private Object albumUpload(Req r) {
        User u = me(r);
        Pair p = pair(u);
        Album a = album(p, r);
        String url = r.need("downloadUrl", "缺少图片地址");
        Store.Media media = s.media.get(url.substring(url.lastIndexOf('/') + 1));
        long size = media != null ? media.bytes.length : r.l("fileSize", 0);
        if (usedBytes(p) + size > totalSpace(u) * MB) throw new Fail(400, "相册空间不足");
        Photo x = new Photo();
        x.id = s.nextObjId++;
        x.url = url;
        x.size = size;
        x.createTime = s.nowSec();
        a.photos.add(x);
        if (a.cover.isEmpty()) a.cover = url;
        return m();
    }

    private Object modifyAlbum(Req r) {
        Album a = album(pair(me(r)), r);
        String name = r.query.get("albumName"), cover = r.query.get("cover");
        if (name != null) {
            if (name.trim().isEmpty()) throw new Fail(400, "请输入相册名称");
            a.name = name.trim();
        }
        if (cover != null) a.cover = cover;
        return m();
    }

    private Object deleteImages(Req r) {
        Album a = album(pair(me(r)), r);
        Set<String> ids = new LinkedHashSet<>(Arrays.asList(r.need("imageList", "请选择需要删除的照片").split(",")));
        ids.remove("");
        if (ids.isEmpty()) throw new Fail(400, "请选择需要删除的照片");
        a.photos.removeIf(x -> ids.contains(str(x.id)));
        if (a.photos.stream().noneMatch(x -> x.url.equals(a.cover))) {
            a.cover = a.photos.isEmpty() ? "" : a.photos.get(a.photos.size() - 1).url;
        }
        return m();
    }

    // ---------------------------------------------------------------- quiz

    private Soul soul(Pair p, String id) {
        Soul x = null;
        try {
            x = p.souls.get((long) Double.parseDouble(id));
        } catch (RuntimeException ignored) {
        }
        if (x == null) throw new Fail(400, "问卷不存在");
        return x;
    }

    private Map<String, Object> ask(int askId, String[] q) {
        return m("askId", askId, "askContent", q[0], "optionA", q[1], "optionB", q[2], "optionC", q[3],
                "optionD", q[4], "srcAnswer", "", "destAnswer", "", "options", List.of());
    }

    private Object randomQuestion(Req r) {
        User u = me(r);
        pair(u);
        Long owner = s.quizTokens.get(r.q("token") == null ? "" : r.q("token"));
        if (owner == null || owner != u.id) throw new Fail(400, "请重新开始答题");
        List<Integer> idx = new ArrayList<>();
        for (int i = 0; i < Store.QUESTIONS.length; i++) idx.add(i);
        Collections.shuffle(idx, Store.RANDOM);
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < Math.min(Math.max(1, r.i("num", 5)), idx.size()); i++) {
            l.add(ask(idx.get(i) + 1, Store.QUESTIONS[idx.get(i)]));
        }
        return l;
    }

    private Object unfinishedAsk(Req r) {
        User u = me(r);
        Soul last = null;
        for (Soul x : pair(u).souls.values()) if (x.dest == u.id && x.answers.isEmpty()) last = x;
        return last == null ? m() : m("soulId", str(last.id));
    }

    private Object submitAsk(Req r) {
        User u = me(r);
        Pair p = pair(u);
        Long partner = partnerId(u);
        if (!str(partner).equals(r.q("destUser"))) throw new Fail(400, "只能发给你的另一半");
        Soul x = new Soul();
        int askId = 1;
        for (JsonElement e : items(r, "askItems")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, String> item = new LinkedHashMap<>();
            for (String k : new String[]{"askContent", "optionA", "optionB", "optionC", "optionD", "srcAnswer"}) {
                item.put(k, o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "");
            }
            if (item.get("askContent").isEmpty() || item.get("optionA").isEmpty() || item.get("optionB").isEmpty()) {
                throw new Fail(400, "题目不完整");
            }
            if (!item.get("srcAnswer").matches("[A-D]")) throw new Fail(400, "请完成所有题目");
            item.put("askId", str(askId++));
            x.items.add(item);
        }
        if (x.items.isEmpty()) throw new Fail(400, "请完成所有题目");
        x.id = s.nextObjId++;
        x.author = u.id;
        x.dest = partner;
        x.createTime = s.nowSec();
        p.souls.put(x.id, x);
        return m("soulId", str(x.id));
    }

    private int right(Soul x) {
        int n = 0;
        for (Map<String, String> item : x.items) {
            if (item.get("srcAnswer").equals(x.answers.get(Integer.parseInt(item.get("askId"))))) n++;
        }
        return n;
    }

    private int fit(Soul x) {
        return x.answers.isEmpty() ? 0 : right(x) * 100 / x.items.size();
    }

    private Object giveAnswer(Req r) {
        User u = me(r);
        Soul x = soul(pair(u), r.need("soulId", "问卷不存在"));
        if (x.dest != u.id) throw new Fail(400, "只有另一半可以作答");
        if (!x.answers.isEmpty()) throw new Fail(400, "已经回答过了");
        Map<Integer, String> answers = new HashMap<>();
        for (JsonElement e : items(r, "askItems")) {
            JsonObject o = e.getAsJsonObject();
            String a = o.has("answer") && !o.get("answer").isJsonNull() ? o.get("answer").getAsString() : "";
            if (!a.matches("[A-D]") || !o.has("askId")) throw new Fail(400, "请完成所有题目");
            answers.put((int) o.get("askId").getAsDouble(), a);
        }
        if (answers.size() != x.items.size()) throw new Fail(400, "请完成所有题目");
        x.answers.putAll(answers);
        return m("fitDegree", fit(x));
    }

    private Object resultAnswer(Req r) {
        User u = me(r);
        Soul x = soul(pair(u), r.need("soulId", "问卷不存在"));
        List<Object> items = new ArrayList<>();
        for (Map<String, String> item : x.items) {
            String dest = x.answers.getOrDefault(Integer.parseInt(item.get("askId")), "");
            items.add(m("askId", item.get("askId"), "askContent", item.get("askContent"), "srcAnswer", item.get("srcAnswer"),
                    "destAnswer", dest, "right", item.get("srcAnswer").equals(dest)));
        }
        return m("fitDegree", str(fit(x)), "vipLevel", s.isVip(u) ? 1 : 0, "askItems", items);
    }

    private Object soulRoad(Req r) {
        Pair p = pair(me(r));
        List<Object> l = new ArrayList<>();
        List<Soul> all = new ArrayList<>(p.souls.values());
        Collections.reverse(all);
        for (Soul x : all) {
            if (x.answers.isEmpty()) continue;
            l.add(m("soulId", str(x.id), "rightNum", right(x), "fitDegree", fit(x), "createTime", x.createTime));
        }
        return page(l, r.i("current", 1), r.i("size", 20));
    }

    private Object msgDetail(Req r) {
        User u = me(r);
        if (r.i("playType", 0) != 2) throw new Fail(400, "暂不支持该玩法");
        Soul x = soul(pair(u), r.need("playId", "问卷不存在"));
        boolean reveal = x.author == u.id || !x.answers.isEmpty();
        List<Object> items = new ArrayList<>();
        for (Map<String, String> item : x.items) {
            int askId = Integer.parseInt(item.get("askId"));
            Map<String, Object> a = ask(askId, new String[]{item.get("askContent"), item.get("optionA"),
                    item.get("optionB"), item.get("optionC"), item.get("optionD")});
            a.put("srcAnswer", reveal ? item.get("srcAnswer") : "");
            a.put("destAnswer", x.answers.getOrDefault(askId, ""));
            items.add(a);
        }
        return m("playType", 2, "playId", x.id, "createUser", str(x.author), "title", "默契大考验", "selItem", "",
                "content", "", "createTime", x.createTime, "destAnswered", x.answers.isEmpty() ? 0 : 1,
                "rightNum", right(x), "fitDegree", fit(x), "vipLevel", s.isVip(u) ? 1 : 0, "askItems", items);
    }

    // ---------------------------------------------------------------- media and pages

    /**
     * The upload token (UploadApi): Qiniu's form "ak:sign:base64(policy)"; the policy names the
     * upload host. Answered both bare and in the envelope, as the token reader may take either.
     */
    private Object uploadToken(Req r) {
        String service = r.q("service") == null ? "MediaServer" : r.q("service");
        String format = r.q("format") == null ? "" : r.q("format");
        long deadline = s.nowSec() + 3600;
        String policy = StubServer.GSON.toJson(m("scope", r.q("dir") == null ? "loversapp" : r.q("dir"),
                "deadline", deadline, "upHost", base() + "/upload", "service", service, "format", format));
        // Qiniu signs the policy with an HMAC of the secret key. Here the middle field is random
        // hex, so the token is valid only because it is stored in uploadTokens.
        String token = "stub:" + s.hex(10) + ":" + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        s.uploadTokens.put(token, deadline);
        Map<String, Object> t = m("token", token, "uploadUrl", base() + "/upload");
        Map<String, Object> body = m("code", 200, "msg", "success");
        body.putAll(t);
        body.put("data", t);
        return new Raw(body);
    }

    /** Qiniu's form upload: multipart token, key, file (or a raw body with ?token=&key=). */
    private Object upload(Req r) {
        byte[] file = r.body;
        String token = r.query.get("token"), key = r.query.get("key"), type = null;
        if (r.contentType.startsWith("multipart/")) {
            file = null;
            for (Part part : Part.parse(r.body, r.contentType)) {
                if (part.name.equals("token")) token = new String(part.data, StandardCharsets.UTF_8);
                else if (part.name.equals("key")) key = new String(part.data, StandardCharsets.UTF_8);
                else if (part.name.equals("file")) {
                    file = part.data;
                    type = part.type;
                }
            }
        }
        if (token == null) token = r.header("Authorization") == null ? null : r.header("Authorization").replaceFirst("^UpToken\\s+", "");
        // Qiniu checks the token's signature and the policy deadline. This stub accepts only
        // tokens it issued itself and compares the deadline it stored.
        Long deadline = token == null ? null : s.uploadTokens.get(token);
        if (deadline == null || deadline < s.nowSec()) return qiniuError(401, "expired token");
        if (file == null) return qiniuError(400, "file is missing");
        String format = "";
        try {
            String json = new String(Base64.getUrlDecoder().decode(token.substring(token.lastIndexOf(':') + 1)), StandardCharsets.UTF_8);
            JsonObject policy = StubServer.GSON.fromJson(json, JsonObject.class);
            if (policy.has("format")) format = policy.get("format").getAsString();
        } catch (RuntimeException ignored) {
        }
        // Qiniu names a file with no key by its content hash. This stub uses random hex plus the
        // policy's format instead.
        if (key == null || key.isEmpty()) key = s.hex(12) + (format.isEmpty() ? "" : "." + format);
        String name = key.substring(key.lastIndexOf('/') + 1);
        if (name.isEmpty()) return qiniuError(400, "invalid key");
        // Files are stored by the last path segment of the key, while Qiniu keys by the whole
        // string. Two keys in different folders with the same file name therefore collide and give
        // 614 here.
        if (s.media.containsKey(name)) return qiniuError(614, "file exists");
        if (type == null || type.isEmpty() || type.equals("application/octet-stream")) type = typeOf(name);
        s.media.put(name, new Store.Media(file, type));
        // Qiniu's default reply holds only hash and key. The fsize and name fields, and the random
        // hash, exist only in this stub.
        return new Raw(m("key", key, "hash", s.hex(14), "fsize", file.length, "name", name));
    }

    private Bytes qiniuError(int status, String error) {
        return new Bytes(status, StubServer.GSON.toJson(m("error", error)).getBytes(StandardCharsets.UTF_8),
                "application/json");
    }

    private static String typeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".aac")) return "audio/aac";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static final Map<String, String[]> PAGES = Map.of(
            "agreement", new String[]{"用户协议", "欢迎使用本应用。使用本应用即表示你同意遵守本协议。"},
            "privacy", new String[]{"隐私政策", "我们只收集提供服务所需的信息，并妥善保护你的个人信息。"},
            "buyGold", new String[]{"购买金币", "金币可用于购买装扮。此测试环境不接受付款。"},
            "wishTree", new String[]{"许愿树", "写下你们共同的愿望吧。"},
            "download", new String[]{"下载", "邀请另一半下载应用，一起记录你们的故事。"},
            "invite", new String[]{"邀请另一半", "把你的配对码发给TA，一起开始甜蜜之旅。"},
            "vip", new String[]{"会员中心", "开通会员可享更多相册空间和专属特权。"},
            "game", new String[]{"游乐园", "小游戏即将上线，敬请期待。"},
            "kefu", new String[]{"客服", "如有问题，请在“意见反馈”中告诉我们。"});

    private Object page(String name, Req r) {
        String[] p = PAGES.get(name);
        if (p == null) return new Bytes(404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + p[0] + "</title></head><body><h1>" + p[0] + "</h1><p>"
                + p[1] + "</p></body></html>";
        return new Bytes(200, html.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name = "", type;
        byte[] data;

        static List<Part> parse(byte[] body, String contentType) {
            String boundary = contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
                start += 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0) break;
                int end = indexOf(body, next, headEnd + 4);
                if (end < 0) break;
                Part p = new Part();
                for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        p.name = line.replaceFirst("(?i).*[; ]name=\"([^\"]*)\".*", "$1");
                    } else if (lower.startsWith("content-type:")) {
                        p.type = line.substring(13).trim();
                    }
                }
                p.data = Arrays.copyOfRange(body, headEnd + 4, end);
                parts.add(p);
                pos = end + 2;
            }
            return parts;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
