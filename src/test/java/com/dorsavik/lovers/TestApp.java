package com.dorsavik.lovers;

import com.dorsavik.lovers.base.App;
import com.dorsavik.stubserver.Servers;
import com.talrera.compose.main.ComposeManager;
import com.tencent.mmkv.MMKV;

/**
 * The app as tests and the start command run it: the backend and IM stand-ins are started on
 * this machine, and the stored settings choose the TEST environment with its dispatch address
 * pointing at them, before App reads them.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        ComposeManager.initZygote(this);
        try {
            MMKV.defaultMMKV().encode("environment", "TEST");
            MMKV.defaultMMKV().encode("dispatcher", Servers.start());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
