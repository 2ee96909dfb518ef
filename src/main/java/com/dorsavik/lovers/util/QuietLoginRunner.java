/*
 * Logs in again synchronously through Retrofit, keeps the returned account in memory and in MMKV
 * as JSON, and hands the shared lock to ComposeManager.restartIM. Each runner is keyed by the
 * session id it was created for, so a runner whose session was already replaced does nothing.
 */
package com.dorsavik.lovers.util;

import android.text.TextUtils;

import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.bean.LoginBean;
import com.dorsavik.lovers.moudle.main.DollService;
import com.google.gson.Gson;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.Lock;
import com.talrera.compose.main.ComposeManager;
import com.tencent.mmkv.MMKV;

import retrofit2.Response;

/**
 * Logs in again with the stored token when the session the server knew has gone, then restarts IM
 * with the new session. Runs off the main thread; while it runs, lock.locking keeps network
 * changes from reconnecting IM with the old session.
 */
public class QuietLoginRunner implements Runnable {
    /**
     * Shared by every runner and passed on to restartIM. Its locking flag is raised for the whole
     * login attempt.
     */
    public static final Lock lock = new Lock();
    private final String sid;

    public QuietLoginRunner(String sid) {
        this.sid = sid;
    }

    @Override
    public void run() {
        // Another runner has already replaced this session.
        if (!TextUtils.equals(sid, Account.curSid())) return;
        lock.locking = true;
        try {
            // execute() blocks until the server answers, which is why the runner must not run on
            // the main thread.
            Response<BaseEntity<Data>> response = App.retrofit.create(DollService.class)
                    .login(new LoginBean().toMap()).execute();
            BaseEntity<Data> body = response.body();
            // Only a 200 code that carries data replaces the account. Any other answer, or a
            // thrown error, leaves the old account and session in place.
            if (body != null && body.code == 200 && body.data != null) {
                Account account = new Account();
                account.data = body.data;
                App.myAccount = account;
                MMKV.defaultMMKV().encode(MyConstants.SAVE_MY_ACCOUNT_DATA, new Gson().toJson(account));
                ComposeManager.restartIM(lock);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally, so a failed or thrown login never leaves the flag raised.
            lock.locking = false;
        }
    }
}
