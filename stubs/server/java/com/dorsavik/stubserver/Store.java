/*
 * Part of the stand-in for the app's own backend (see StubServer): the in-memory data it keeps.
 * Accounts, sessions, SMS codes, couples and everything a couple writes live here for the life
 * of the process; the catalogue (dress-up goods, scene elements, moods, quiz questions, ...) is
 * built once at start, with a plain generated PNG for each picture it names.
 */
package com.dorsavik.stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Holds all of the stub backend's state in plain maps and does no locking of its own, so
 * StubServer synchronizes on the Store instance around every read and write. Users are indexed by
 * id, token, session, phone, WeChat, QQ, match code and share code, so newUser, newSession and
 * remove must keep every index in step. All times come from now(), which is the system clock plus
 * a test offset, so shifted days also move VIP expiry, registration time and today(). The
 * constructor builds nine element types in three styles each, plus two suits, and stores a
 * generated PNG in media under each picture name.
 */
final class Store {

    static final SecureRandom RANDOM = new SecureRandom();

    // ---- clock (tests may move it by whole days) ----
    long clockOffsetMs;

    long now() {
        return System.currentTimeMillis() + clockOffsetMs;
    }

    long nowSec() {
        return now() / 1000;
    }

    LocalDate today() {
        return Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    // ---- accounts ----
    static final class User {
        long id;
        String token, sid, phone, wx, qq, nick = "", avatar = "", gender = "";
        String matchCode, shareCode, referredBy, onceFlag = "";
        Long pairId;
        int haveBindPair, vipLevel;
        long vipExpire, registerTime;
        int gold = 100, silver = 100;
        int signStreak;
        LocalDate lastSign;
        String adsUnique;
        boolean adVerified;
        String net, electricity;
        long stateTime;
        final Set<Integer> owned = new HashSet<>();
        String thirdBind() {
            List<String> l = new ArrayList<>();
            if (phone != null) l.add("phone");
            if (wx != null) l.add("weixin");
            if (qq != null) l.add("qq");
            return String.join(",", l);
        }
    }

    long nextId = 10001;
    final Map<Long, User> users = new HashMap<>();
    final Map<String, User> byToken = new HashMap<>(), bySid = new HashMap<>(), byPhone = new HashMap<>(),
            byWx = new HashMap<>(), byQq = new HashMap<>(), byMatch = new HashMap<>(), byShare = new HashMap<>();

    static final class Sms {
        final String code;
        final long time;
        Sms(String code, long time) { this.code = code; this.time = time; }
    }

    /** key phone + "|" + type */
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();

    String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append((char) ('0' + RANDOM.nextInt(10)));
        return b.toString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    User newUser() {
        User u = new User();
        u.id = nextId++;
        u.registerTime = now();
        u.token = hex(16);
        do u.matchCode = code(6); while (byMatch.containsKey(u.matchCode));
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(abc.charAt(RANDOM.nextInt(abc.length())));
            u.shareCode = b.toString();
        } while (byShare.containsKey(u.shareCode));
        users.put(u.id, u);
        byToken.put(u.token, u);
        byMatch.put(u.matchCode, u);
        byShare.put(u.shareCode, u);
        return u;
    }

    /** A new session id for each login; the older one stops working. */
    void newSession(User u) {
        if (u.sid != null) bySid.remove(u.sid);
        u.sid = hex(16);
        bySid.put(u.sid, u);
    }

    void remove(User u) {
        users.remove(u.id);
        byToken.remove(u.token);
        if (u.sid != null) bySid.remove(u.sid);
        if (u.phone != null) byPhone.remove(u.phone);
        if (u.wx != null) byWx.remove(u.wx);
        if (u.qq != null) byQq.remove(u.qq);
        byMatch.remove(u.matchCode);
        byShare.remove(u.shareCode);
    }

    boolean isVip(User u) {
        return u.vipLevel > 0 && u.vipExpire > now();
    }

    // ---- couples ----
    static final class Memorial {
        long id;
        long date; // seconds
        String background, name, createUser;
        int showType;
    }

    static final class Diary {
        int id;
        long author;
        LocalDate ymd;
        int feelingId;
        String content, images;
        long createTime;
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int id;
        long author;
        String content;
        long createTime;
    }

    static final class Album {
        long id;
        String name, cover = "";
        long createTime;
        final List<Photo> photos = new ArrayList<>();
    }

    static final class Photo {
        long id;
        String url;
        long size, createTime;
    }

    static final class Soul {
        long id;
        long author, dest;
        long createTime;
        final List<Map<String, String>> items = new ArrayList<>();
        final Map<Integer, String> answers = new HashMap<>(); // askId -> dest answer
    }

    static final class Done {
        String pic, place, remark;
        long time;
    }

    static final class Pair {
        long id, bf, gf, createTime;
        LocalDate together;
        final Map<String, Integer> layout = new LinkedHashMap<>();
        final Map<Long, Memorial> memorials = new LinkedHashMap<>();
        final Map<Integer, Diary> diaries = new LinkedHashMap<>();
        final Map<Long, Album> albums = new LinkedHashMap<>();
        final Map<Long, Done> roads = new HashMap<>();
        final Map<Long, Soul> souls = new LinkedHashMap<>();
    }

    long nextPairId = 501, nextObjId = 1;
    final Map<Long, Pair> pairs = new HashMap<>();

    // ---- quiz tokens (askSoul/start) -> user ----
    final Map<String, Long> quizTokens = new HashMap<>();

    // ---- media ----
    static final class Media {
        final byte[] bytes;
        final String type;
        Media(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    final Map<String, Media> media = new HashMap<>();
    final Map<String, Long> uploadTokens = new HashMap<>();

    // ---- orders ----
    static final class Charge {
        String id, chargeId, payFrom, rmb;
        long user;
        int status;
        long createTime;
    }

    final Map<String, Charge> charges = new LinkedHashMap<>();
    String lastChargeId;

    // ---- things users send in ----
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, String>> logs = new ArrayList<>();
    final Set<String> activated = new HashSet<>();

    // ---- words, release ----
    final List<String> sensitive = new ArrayList<>(List.of("违禁词", "敏感词", "赌博", "诈骗", "色情"));
    int sensitiveVersion = 1;
    String releaseVersion, releaseIntro, releaseFile;
    int releaseMust;

    // ---- catalogue ----
    static final class Product {
        int id, typeId, price, isSuit;
        String name, element, buyType, image;
        final List<Integer> children = new ArrayList<>();
    }

    static final String[][] TYPES = {
            {"1", "背景", "background"}, {"2", "墙面", "wall"}, {"3", "地板", "floor"}, {"4", "灯具", "lamp"},
            {"5", "衣柜", "wardrobe"}, {"6", "沙发", "sofa"}, {"7", "电视", "tv"}, {"8", "窗户", "window"},
            {"9", "地毯", "carpet"}, {"10", "套装", ""}};
    static final int SUIT_TYPE = 10;

    final Map<Integer, Product> products = new LinkedHashMap<>();
    /** element -> the free product every couple starts with */
    final Map<String, Integer> defaults = new LinkedHashMap<>();

    static final String[] WORLD = {"background", "petStore", "cinema", "flowerShop", "house", "hotel", "prayTree",
            "foodCity", "loveSchool", "market", "playSite", "garden"};

    static final String[][] MOODS = {{"1", "开心"}, {"2", "甜蜜"}, {"3", "平静"}, {"4", "想你"}, {"5", "难过"},
            {"6", "生气"}};

    static final String[] ROADS = {"一起看日出", "一起看一场电影", "一起做一顿饭", "一起去旅行", "一起逛游乐园",
            "一起拍情侣照", "一起养一盆花", "一起看海", "一起去爬山", "一起过生日", "一起看星星", "一起去动物园",
            "一起吃火锅", "一起去书店", "一起听演唱会", "一起骑单车", "一起放风筝", "一起去露营", "一起包饺子",
            "一起写信给未来"};

    static final String[][] QUESTIONS = {
            {"周末最想和我一起做什么？", "宅在家里", "出去逛街", "看电影", "去旅行"},
            {"我最喜欢的季节是？", "春天", "夏天", "秋天", "冬天"},
            {"我们第一次约会吃的是？", "火锅", "西餐", "小吃", "不记得了"},
            {"我生气的时候你会？", "哄我", "让我冷静", "讲道理", "买好吃的"},
            {"我最喜欢的颜色是？", "红色", "蓝色", "粉色", "黑色"},
            {"我更喜欢哪种宠物？", "猫", "狗", "", ""},
            {"早餐我更喜欢？", "包子豆浆", "面包牛奶", "不吃早餐", ""},
            {"旅行我更想去？", "海边", "山里", "古镇", "国外"},
            {"我睡觉前最常做的事？", "刷手机", "看书", "聊天", "直接睡"},
            {"我最怕的是？", "虫子", "打雷", "黑暗", "孤单"}};

    static final String[][] QUICK = {{"想你了", "#FF8FB1"}, {"早安呀", "#FFD166"}, {"晚安，好梦", "#7AA2F7"},
            {"吃饭了吗？", "#9BE15D"}, {"抱抱", "#F4A261"}};

    static final String[][] MEMORIAL_BG = {{"纪念日背景1", "false"}, {"纪念日背景2", "false"}, {"纪念日背景3", "true"}};

    static final String[][] EMOJI = {{"爱心", "e_love"}, {"亲亲", "e_kiss"}, {"抱抱", "e_hug"}, {"晚安", "e_night"}};

    static final String[][] VIP_ITEMS = {{"vip_1m", "1个月", "30", "18", "30"}, {"vip_3m", "3个月", "30", "48", "90"},
            {"vip_12m", "12个月", "30", "168", "365"}};

    Store() {
        int id = 1;
        String[] styles = {"默认", "清新", "复古"};
        for (int t = 0; t < 9; t++) {
            String element = TYPES[t][2];
            for (int s = 0; s < styles.length; s++) {
                Product p = new Product();
                p.id = id++;
                p.typeId = t + 1;
                p.element = element;
                p.name = styles[s] + TYPES[t][1];
                p.buyType = s == 2 ? "gold" : "silver";
                p.price = s == 0 ? 0 : (s == 1 ? 30 : 20);
                p.image = "adorn_" + element + "_" + p.id + ".png";
                image(p.image, element.equals("background") || element.equals("wall") ? 360 : 120,
                        element.equals("background") || element.equals("wall") ? 248 : 120);
                products.put(p.id, p);
                if (s == 0) defaults.put(element, p.id);
            }
        }
        for (int s = 1; s < styles.length; s++) {
            Product suit = new Product();
            suit.id = id++;
            suit.typeId = SUIT_TYPE;
            suit.isSuit = 1;
            suit.element = "suit";
            suit.name = styles[s] + "套装";
            suit.image = "adorn_suit_" + suit.id + ".png";
            image(suit.image, 120, 120);
            for (Product p : products.values()) {
                if (p.isSuit == 0 && p.name.startsWith(styles[s])) {
                    suit.children.add(p.id);
                    suit.price += p.price;
                }
            }
            suit.buyType = s == 2 ? "gold" : "silver";
            products.put(suit.id, suit);
        }
        for (String w : WORLD) image("world_" + w + ".png", w.equals("background") ? 360 : 120, w.equals("background") ? 248 : 120);
        for (String[] m : MOODS) image("mood_" + m[0] + ".png", 64, 64);
        for (int i = 0; i < QUICK.length; i++) image("quick_" + (i + 1) + ".png", 160, 60);
        for (int i = 0; i < MEMORIAL_BG.length; i++) image("memorial_bg_" + (i + 1) + ".png", 300, 200);
        for (String[] e : EMOJI) image(e[1] + ".png", 96, 96);
        image("emoji_pack_logo.png", 64, 64);
        for (int i = 1; i <= ROADS.length; i++) image("road_" + i + ".png", 160, 160);
        for (String n : new String[]{"banner_2_1", "banner_2_2", "banner_3_1", "float_1", "gate_worldlet",
                "gate_wish", "gate_capsule", "park_1", "park_2", "park_3"}) image(n + ".png", 300, 120);
    }

    // ---- plain PNG pictures: one colour from the name, a darker frame ----
    void image(String name, int w, int h) {
        media.put(name, new Media(png(name, w, h), "image/png"));
    }

    static byte[] png(String seed, int w, int h) {
        int hash = seed.hashCode();
        int r = 80 + (hash & 0x7f), g = 80 + ((hash >> 8) & 0x7f), b = 80 + ((hash >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean frame = x < 4 || y < 4 || x >= w - 4 || y >= h - 4;
                raw.write(frame ? r / 2 : r);
                raw.write(frame ? g / 2 : g);
                raw.write(frame ? b / 2 : b);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes();
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
