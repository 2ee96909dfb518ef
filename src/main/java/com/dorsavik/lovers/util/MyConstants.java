/*
 * Collects names and codes shared across the app: final string keys, integer event codes, and a
 * few non-final static fields that act as process-wide variables. The non-final fields start
 * empty, zero or with a default, and they are assigned at run time. Every reader sees the latest
 * value stored anywhere in the process. Event codes are plain ints compared by value, so a new
 * code must not reuse one already listed here.
 */
package com.dorsavik.lovers.util;

import com.dorsavik.lovers.bean.ShopData;

import java.util.ArrayList;
import java.util.List;

public class MyConstants {

    public static final String VersionInfo = "alwefjinfo";

    /**
     * Not final, so this is only the starting value; any later assignment replaces it for the
     * whole process.
     */
    public static String DISPATCH_1 = "https://dispatch.example:1443/";

    /**
     * Empty until assigned; like the other non-final strings here, it is one value for the whole
     * process, not one per screen.
     */
    public static String MY_LOGIN_PHOIE = "";
    public static String YOUTH_MODE = "youth_mode_";
    /**
     * Starts as an empty string rather than null, so readers can call string methods on it before
     * anything is stored.
     */
    public static String Push_Jump_Url = "";
    public static final String CHATMSG_UNREAD_NUM = "chatmsg_unread_num";

    public static String CACHE_WEB_URL = "";
    /**
     * 101 and 102 sit well below the 1000 and 2000 event ranges declared further down.
     */
    public static final int NoticeKefu = 101;
    public static final int NoticeLive = 102;

    /**
     * One list for the whole process; because it is non-final, code may both add to it and replace
     * it, and holders of an old reference won't see a replacement.
     */
    public static List<ShopData> previewShopList = new ArrayList<>();
    public static String ISBUSINESS = "isBusiness";

    public static final String ENVIRONMENT = "environment";
    public static final String MAIN_NOW_VERSION = "main_now_version";
    public static final String PUSH_OPEN = "push_open";
    public static final String SYSTEM_UNREAD_NUM = "system_unread_num";


    //商店显示聊天气泡
    public static final String SAVE_SHOW_CHAT_STATUS = "save_show_chat_status";

    public static final String SHARE_QZONE_ICON = "share_qzone_icon";

    public static final String SAVE_BIG_EMOJI_DATA = "save_big_emoji_data";

    public static final String SAVE_BIG_EMOJI_VERSION = "save_big_emoji_version";

    //缓存最后保存
    public static final String SAVE_LAST_USE_EMOJI = "save_last_use_emoji";

    public static  final String SAVE_MY_ACCOUNT_DATA = "save_my_account_data";

    /**
     * Unlike the neighbouring keys, this one is not final, so its text can change at run time.
     */
    public static  String VerSensiWord = "senswordver";

    public static final String SAVE_SENSITIVE_WORLD= "save_sensitive_world";

    public static final String SAVE_WANT_AT_CONTENT= "save_want_at_content";

    /**
     * `IM_HOST` and `IM_PORT` start as an empty string and 0, and hold whatever is assigned later;
     * this class never sets them.
     */
    public static String IM_HOST = "";

    public static int IM_PORT = 0;

    /**
     * Defaults to an empty string, not null.
     */
    public static String IMEI = "";

    public static final String MY_WELCOME_FROM = "from_welcome_activity";

    /**
     * 登录类型
     */
    public static final String LOGIN_TYPE = "login_type";

    /**
     * 版本号
     */
    public static final String LastVerison = "latest_ver";

    /**
     * 上次提示升级时间
     */
    public static final String VersionDot = "versionDot";

    /**
     * 整装下载连接
     */
    public static final String ApkUrl = "apk_url";

    /**
     * 忽略升级版本号
     */
    public static final String PassUpdate = "pass_update";

    /**
     * 是否激活
     */
    public static final String ACTIVE = "active";

    /**
     * 进入的手机号
     */
    public static final String EnterPhone = "enterphone";

    public static final String Doll = "doll";

    public static final String PRIVACY_POLICY = "privacy_policy";

    /**
     * 出现网络错误弹框
     */
    public static final int EVENT_SYSTEM_FAILURE = 2010;

    /**
     * 拉起微信支付
     */
    public static final int EVENT_WX_LAUNCH = 2011;

    /**
     * 2010 through 2034 run without gaps in declaration order; the next free code is 2036, since
     * `EVENT_LOGIN` further down already takes 2035.
     */
    public static final int EVENT_REFRESH_MYINFO = 2012;

    /**
     * 更新是否绑定三方
     */
    public static final int EVENT_REFRESH_BINDTYPE = 2013;

    /**
     * 通知更新对方的恋爱纪念日
     */
    public static final int EVENT_NOTIFY_REMEMBER_DAY_LIST = 2014;

    /**
     * 通知更新对方的恋爱日历
     */
    public static final int EVENT_NOTIFY_LOVE_CALENDER_LIST = 2015;

    /**
     * 通知更新对方的相册列表
     */
    public static final int EVENT_NOTIFY_PHOTO_LIST = 2016;

    /**
     * 通知跳转到指定的日记
     */
    public static final int EVENT_NOTIFY_SHOW_DIARY = 2017;

    /**
     * 通知跳转到指定的网络链接
     */
    public static final int EVENT_NOTIFY_LINK_MSG_TO_CHAT = 2018;

    /**
     * 刷新更新头像
     */
    public static final int EVENT_REFRESH_ALBUM = 2019;


    /**
     * 通知刷新聊天未读消息
     */
    public static final int EVENT_REFRESH_CHATMSG_UNREAD = 2020;


    /**
     * 聊天处理请求绑定成功
     */
    public static final int EVENT_HANDLE_BIND_SUCCESS = 2021;

    /**
     * 刷新@群chat界面
     */
    public static final int EVENT_FRESH_AT_NAME = 2022;

    /**
     * 关闭聊天界面
     */
    public static final int EVENT_FINISH = 2023;


    /**
     * 回复地址编辑成功
     */
    public static final int EVENT_ADDR_DONE = 2024;

    /**
     * 跳去添加地址
     */
    public static final int EVENT_ROAD_GO = 2025;

    /**
     * 分享弹出商店开始构建样式
     */
    public static final int EVENT_PREVIEW_SHOP_BUIL = 2026;

    /**
     * 分享弹出商店结束构建样式
     */
    public static final int EVENT_RESET_SHOP_BUIL = 2027;

    public static final int EVENT_CHAT_STATUS = 2028;

    /**
     * 删除商店内的按钮
     */
    public static final int EVENT_REMOVE_SHOPITEM = 2029;

    /**
     * 确认成功
     */
    public static final int EVENT_CONFIRM_SUCCESS = 2030;

    /**
     * 用户保存商店成功需要，界面显示商店Fragmentment
     */
    public static final int EVENT_SHOW_SHOP_FRAGMENT = 2031;

    /**
     * 商店保存成功
     */
    public static final int EVENT_SHOPSTORAGE_SAVE_SUCCESS = 2032;

    public static final int EVENT_LOOKAD_SUCCESS = 2033;

    /**
     * 商店是否可用
     */
    public static final int EVENT_SHOP_CLOSE = 2034;

    /**
     * 刷新主界面
     */
    public static final int EVENT_MAIN_FLUSH = 1000;

    /**
     * 去购买金币
     */
    public static final int ReqBuyCoin = 1001;

    /**
     * 兑换物品
     */
    public static final int ReqExGoogs = 1002;

    /**
     * 通知绑定手机号
     */
    public static final int EVENT_BIND_PHONE = 1005;

    /**
     * In the 1000 range, only 1000, 1001, 1002, 1005, 1008, 1009, 1015 and 1016 are taken in this
     * class.
     */
    public static final int EVENT_APP_UPDATE = 1008;

    public static final int EVENT_APP_IGNORE_UPDATE = 1009;

    /**
     * 取消微信支付
     */
    public static final int EVENT_CANCEL_WXPAY = 2001;

    /**
     * 支付宝成功取消
     */
    public static final int EVENT_ALIPAY_CANCEL = 2002;

    /**
     * 支付宝支付成功
     */
    public static final int EVENT_ALIPAY_SUCCESS = 2003;

    /**
     * 登录
     */
    public static final int EVENT_LOGIN = 2035;

    /**
     * 查询三方登录h5支付充值充值金额
     */
    public static final int EVENT_CHECK_H5_PAY = 2004;

    /**
     * 刷新总点数
     */
    public static final int REFRESH_AMOUNT = 2005;

    /**
     * Values 2001–2009 and `EVENT_LOGIN`'s 2035 are declared in this lower block, so file order
     * doesn't follow value order.
     */
    public static final int EVENT_SHOP_FLUSH = 2006;

    /**
     * 关闭微信
     */
    public static final int EVENT_CLOSE_WX_ENTRY = 2007;

    /**
     * 登录成功后，刷新数据
     */
    public static final int EVENT_LOGIN_SUCCESS_REFRESH = 2008;

    /**
     * 各渠道支付成功回调
     */
    public static final int PAY_SUCCESS = 2009;

    /**
     * 刷新主界面
     */
    public static final String ACTION_RET = "action_rreett";


    /**
     * 退出登陆
     */
    public static final String ACTION_OUTLOGIN = "action_outlogin";

    /**
     * Declared before `EVENT_SHOW_ORDER`, although its value, 1016, is one higher.
     */
    public static final int EVENT_NetWork_Change = 1016;

    /**
     * 首页 显示订单动画
     */
    public static final int EVENT_SHOW_ORDER = 1015;

    /**
     * 绑定手机成功后，跳转到档案信息
     */
    public static final String FROM_BINDDING_ID = "from_bindding_id";
}
