/*
 * Builds the login request body. The constructor fills in device details, push data and the
 * previous session's token, nick and avatar. toMap then turns every public non-null field into a
 * string map for sending. Fields are read by reflection, so any public field added here is sent
 * with no further change.
 */
package com.dorsavik.lovers.bean;

import android.os.Build;

import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.util.SystemUtil;
import com.dorsavik.push.MixPushManager;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 请求登陆接口主体信息
 */
public class LoginBean {
    public String ipv6;
    public String imei;
    public String idfa;
    public String mac;
    public String model;
    public String brand;
    public String osVersion;
    public String pushToken;
    public String channelName;
    public String token;
    public String loginToken;//之前登录用户的token
    public String thirdNick;
    public String thirdAvatar;
    public String phone;
    public String verifyCode;
    public String loginType;//登陆方式
    // 微信小程序唯一标识openId
    public String openId;

    public LoginBean() {

        //如果以前登陆过，之前获取的token为目前的登陆token
        if (App.myAccount != null && App.myAccount.data != null) {
            // Reusing the stored token as both token and loginToken, together with the stored nick
            // and avatar, lets a returning user log in by token; loginType is sysToken either way.
            token = loginToken = App.myAccount.data.token;
            thirdNick = App.myAccount.data.nick;
            thirdAvatar = App.myAccount.data.avatar;
        }
        loginType = "sysToken";

        this.ipv6 = App.ipv6;
        this.imei = SystemUtil.getIMEI();
        // Always an empty string, which toMap still sends because "" is not null.
        this.idfa = "";
        this.model = Build.MODEL;
        this.mac = SystemUtil.getLocalMacAddressFromWifiInfo(App.mContext);
        this.brand = Build.BRAND;
        this.osVersion = Build.VERSION.RELEASE;
        this.pushToken = MixPushManager.getInstance().getPushToken();
        this.channelName = MixPushManager.getInstance().getPushType();

        //如果关闭消息通知
        boolean isNot = MMKV.defaultMMKV().decodeBool("push_open", true);
        // When the push_open preference is false (it defaults to true), the push token is cleared,
        // so toMap leaves it out.
        if (!isNot) pushToken = null;


    }

    public HashMap<String, String> toMap() {
        //获取bean 实体的公共变量
        Field[] fields = this.getClass().getFields();
        HashMap<String, String> map = new HashMap<>();
        // Any reflection error is printed, and the map built up to that point is returned, so the
        // result may be partial.
        try {
            // getFields returns public fields only, so a private field added here would never be
            // sent.
            for (Field field : fields) {
                //获取指定对象的指定属性值
                Object v = field.get(this);
                // Null values are skipped, so a cleared pushToken or an unset openId produces no
                // key at all.
                if (field.get(this) != null)
                    //将该字段和值 添加到 map中
                    map.put(field.getName(), v.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
