/*
 * Keeps a per-user text log on the device and hands it to UploadService. writeLog queues a
 * timestamped line as an intent. IntentService runs onHandleIntent on one worker thread, one
 * intent at a time, and it appends the line to <private dir
 * l_o_g>/log_<userId>/<nowTime>_<userId>.txt. uploadLog sends that log_<userId> directory to
 * UploadService, using the same file name as the key.
 */
package com.dorsavik.lovers.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talrera.compose.util.LogUtil;
import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 上传日志到服务器
 */

public class LogService extends IntentService {

    /**
     * Shared by all callers; the trailing space in the pattern separates the timestamp from the
     * logged text.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss:SSS ");

    public LogService() {
        super("log_oper");
    }

    public LogService(String name) {
        super(name);
    }

    public static void uploadLog(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, UploadService.class);
        AppUtils.checkAccount();
        try {
            // For nowTime N and userId U the key is N_U.txt, which matches the name onHandleIntent
            // writes to. Any exception here is ignored and no upload starts.
            intent.putExtra("key", App.myAccount.data.nowTime + "_" + App.myAccount.data.userId + ".txt");
            intent.setData(Uri.fromFile(new File(context.getDir("l_o_g", Context.MODE_PRIVATE), "log_" + App.myAccount.data.userId)));
            context.startService(intent);
        } catch (Exception e) {
        }

    }

    public static void writeLog(Context context, Object cs) {
        if (cs == null || context == null) {
            return;
        }

        String text = cs instanceof String ? (String) cs : cs.toString();
        // Lines are dropped until an account is loaded, so nothing is queued that onHandleIntent
        // would discard anyway.
        if (App.myAccount == null || App.myAccount.data == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, LogService.class);
            // Each line ends in a newline so appended entries stay one per line.
            intent.putExtra("l_o_g", timeFormat.format(new Date()) + text + "\n");
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Deprecated
    public static void writeLogx(Object cs) {
        if (cs instanceof String) {
            LogUtil.d((String) cs);
        } else {
            LogUtil.d(cs.toString());
        }

        writeLog(App.mContext, cs);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if(App.myAccount == null || App.myAccount.data == null || TextUtils.isEmpty(App.myAccount.data.userId)){
            return;
        }

        if (intent == null) {
            return;
        }
        String log = intent.getStringExtra("l_o_g");
        if (TextUtils.isEmpty(log)) {
            return;
        }

        File file = new File(getDir("l_o_g", Context.MODE_PRIVATE), "log_" + App.myAccount.data.userId);
        // The path is used as a directory. The second check below catches a failed mkdirs or a
        // plain file already at that path.
        if (!file.isDirectory()) {
            file.mkdirs();
        }

        if (!file.isDirectory()) {
            LogUtil.d("创建娃娃机日志文件失败");
            return;
        }

        String fileKey = App.myAccount.data.nowTime + "_" + App.myAccount.data.userId + ".txt";

        File saveFile = new File(file, fileKey);
        try {
            if (!saveFile.isFile()) {
                saveFile.createNewFile();
            }

            // Append mode keeps earlier lines, and the writer is closed after each entry.
            FileOutputStream stream = new FileOutputStream(saveFile, true);
            OutputStreamWriter sw = new OutputStreamWriter(stream, "UTF-8");
            sw.write(log);
            sw.flush();
            sw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
