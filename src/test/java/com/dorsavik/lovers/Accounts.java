/*
 * Drives the server at Servers.start() over plain HTTP to create accounts. user makes an account
 * by SMS login and a profile edit, and couple pairs two accounts and logs both in again.
 * storeForNextStart writes an account where the app looks at start-up. Every request goes through
 * call, which fails fast on a reply code other than 200, and all requests share one OkHttpClient
 * and one Gson.
 */
package com.dorsavik.lovers;

import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.stubserver.Servers;
import com.dorsavik.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicLong;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Accounts made on the backend stand-in the way a phone would (SMS code, login, base info,
 * pairing), for tests that start further on than the login screens.
 */
public final class Accounts {
    private static final OkHttpClient http = new OkHttpClient();
    private static final Gson gson = new Gson();
    /**
     * Each JVM starts at a base taken from the clock and counts up from it. If (nanoTime / 1000) %
     * 1000000 is 123456, the base is 13800000000 + 12345600 = 13812345600, and the first newPhone
     * returns 13812345601. The AtomicLong keeps the numbers distinct across threads within one
     * run.
     */
    private static final AtomicLong phones = new AtomicLong(13800000000L + (System.nanoTime() / 1000) % 1000000 * 100);

    private Accounts() {
    }

    /** A phone number no test has used yet. */
    public static String newPhone() {
        return String.valueOf(phones.incrementAndGet());
    }

    /** A new account logged in by SMS code, with gender and nickname set. */
    public static Data user(String gender, String nick) throws Exception {
        String phone = newPhone();
        // The code must be sent first, because lastSmsCode reads what the server recorded for this
        // phone.
        call(null, "user/login/sendSmsCode", "phone", phone, "type", "login");
        Data data = gson.fromJson(call(null, "user/login/login", "phone", phone, "loginType", "phone",
                "verifyCode", StubServer.lastSmsCode(phone)).get("data"), Data.class);
        // The login reply was made before this edit, so gender and nick are copied onto it by
        // hand.
        call(data.sid, "user/userController/modifySelfInfo", "gender", gender, "nick", nick);
        data.gender = gender;
        data.nick = nick;
        return data;
    }

    /** Pairs b with a by a's match code; returns both as the server now sees them. */
    public static Data[] couple() throws Exception {
        Data boy = user("male", "阿明");
        Data girl = user("female", "小红");
        // Logging both in again afterwards picks up the pairing the server now holds. Index 0 is
        // the male account.
        call(girl.sid, "business/pair/bindLover", "matchCode", boy.matchCode);
        return new Data[]{relogin(boy), relogin(girl)};
    }

    /** The account as the server returns it on a quiet re-login with its token. */
    public static Data relogin(Data data) throws Exception {
        return gson.fromJson(call(null, "user/login/login", "loginType", "sysToken", "token", data.token).get("data"), Data.class);
    }

    /** Stores the account as the app does after login, with the privacy consent given, so the next start routes by it. */
    public static void storeForNextStart(Data data) {
        Account account = new Account();
        account.data = data;
        MMKV.defaultMMKV().encode("save_my_account_data", gson.toJson(account));
        MMKV.defaultMMKV().encode("privacy_policy", true);
        App.myAccount = account;
    }

    /** A GET on the backend stand-in with the given session; returns the reply envelope. */
    public static JsonObject call(String sid, String path, String... params) throws Exception {
        HttpUrl.Builder url = HttpUrl.get(Servers.start() + path).newBuilder();
        // Params alternate name, then value. An odd count throws on the missing value.
        for (int i = 0; i < params.length; i += 2) url.addQueryParameter(params[i], params[i + 1]);
        Request.Builder request = new Request.Builder().url(url.build());
        if (sid != null) request.header("sessionId", sid);
        try (Response response = http.newCall(request.build()).execute()) {
            JsonObject reply = gson.fromJson(response.body().string(), JsonObject.class);
            if (reply.get("code").getAsInt() != 200) throw new IllegalStateException(path + ": " + reply);
            return reply;
        }
    }
}
