/*
 * Uploads the log files named by an intent's data URI through ComposeManager, then reports each
 * upload result to the log server. It deletes the local file once that report gets any HTTP
 * response. A directory is uploaded file by file, and a single file as one upload.
 */
package com.dorsavik.lovers.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.talrera.compose.bean.UploadType;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.compose.util.LogUtil;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.moudle.main.DollService;

import java.io.File;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadService extends IntentService {

    public UploadService() {
        super("UploadService");
        LogUtil.d("上传服务启动");
    }


    public UploadService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if(intent == null || intent.getData() == null){
            return;
        }
        String path = intent.getData().getPath();
        // The extra key gets a LogMediaServer/ prefix; a missing extra yields the text null after
        // the prefix.
        String key = "LogMediaServer/" + intent.getStringExtra("key");

        Log.d("UploadService", "onHandleIntent: 上传");
        if(TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            Log.d("UploadService", "文件不存在");
            return;
        }
        // For key LogMediaServer/N_U.txt, the files get keys ending in _0, _1 and so on, in the
        // unspecified order listFiles returns them.
        if (file.isDirectory() && file.listFiles() != null) {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {

                // A fresh UploadType is built per file, since key and filePath are set on it for
                // each upload.
                UploadType uploadType = new UploadType(App.qiNiuUploadUrl, "LogMediaServer", "", "loversapp", "");
                uploadType.key = key + "_" + i;
                uploadType.filePath = fileList[i].getAbsolutePath();
                ComposeManager.upload(null, uploadType, new MyAdapter(fileList[i]));
            }
        } else if (file.isFile()) {
            UploadType uploadType = new UploadType(App.qiNiuUploadUrl, "LogMediaServer", "", "loversapp", "");
            uploadType.key = key;
            uploadType.filePath = file.getAbsolutePath();
            ComposeManager.upload(null, uploadType, new MyAdapter(file));
        }
    }

    /**
     * Holds the uploaded file so it can be deleted after the result is reported.
     */
    private static class MyAdapter extends HttpAdapter {


        private final File file;

        MyAdapter(File file) {
            this.file = file;
        }

        @Override
        public void onSucceed(@Nullable String response) {
            super.onSucceed(response);
            LogUtil.d("----上传onComplete----" + response);
            // The upload response text is sent to the log server with the current uid, the app
            // name and the platform.
            App.logRetrofit.create(DollService.class).reportLog(Account.curUid(), App.mContext.getString(R.string.app_name), "Android", response)
                    .enqueue(new Callback<JSONObject>() {
                        @Override
                        public void onFailure(Call<JSONObject> call, Throwable t) {
                            // On a transport failure the file stays, so a later uploadLog sends it
                            // again.
                            LogUtil.d("----上传日志失败----");
                        }

                        @Override
                        public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                            // Deletes on any HTTP response, error statuses included. LogService's
                            // onHandleIntent creates a new file if more lines arrive.
                            file.delete();
                            LogUtil.d("----上传日志成功----");
                        }
                    });
        }
    }

}
