/*
 * Plugs the Luban image compressor into the picture library's `CompressFileEngine` interface. Each
 * source URI is compressed, and the result goes back through the key-value callback, keyed by its
 * source string. One shared instance is handed out through a lazily initialised holder class.
 */
package com.dorsavik.lovers.util;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class MyCompressFileEngine implements CompressFileEngine {

    public static MyCompressFileEngine createCompressFileEngine() {
        return MyCompressFileEngine.SingletonHolder.INSTANCE;
    }

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // `ignoreBy(100)` makes Luban skip files under 100 KB. The listener fires once per file,
        // so the callback can run once for every URI in the list.
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                if (null != call) {
                    call.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if (null != call) {
                    // On failure the value is null, so the caller gets the source key back with no
                    // compressed path.
                    call.onCallback(source, null);
                }
            }
        }).launch();

    }

    /**
     * 单例对象实例
     */
    private static final class SingletonHolder {
        /**
         * The JVM creates this once, on first access to the holder class, so no lock is needed.
         */
        static final MyCompressFileEngine INSTANCE = new MyCompressFileEngine();
    }
}
