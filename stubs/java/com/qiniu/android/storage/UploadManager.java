/*
 * Stand-in for the Qiniu Android SDK's UploadManager (com.qiniu:qiniu-android-sdk), whose cloud
 * can't be had here. Like Qiniu's form upload it posts the file, its key and the upload token as
 * multipart/form-data; the host is the "upHost" named in the token's policy (the part after the
 * second ':', base64url JSON), which the storage server that issued the token sets. The handler
 * gets the reply JSON on the main thread, or null with the error.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The options are ignored and the file always goes up in one request, while Qiniu's SDK
     * applies the options' mime type and params and splits large files into blocks.
     */
    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            int status = -1;
            String error = null;
            JSONObject reply = null;
            try {
                String[] parts = token.split(":");
                JSONObject policy = new JSONObject(new String(
                        Base64.decode(parts[2], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), StandardCharsets.UTF_8));
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token)
                        .addFormDataPart("file", new File(filePath).getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath)));
                if (key != null) body.addFormDataPart("key", key);
                // The host is read from the token policy's "upHost" field, while Qiniu's SDK takes
                // the host from its zone settings.
                Request request = new Request.Builder().url(policy.getString("upHost")).post(body.build()).build();
                try (Response response = client.newCall(request).execute()) {
                    status = response.code();
                    String text = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) reply = new JSONObject(text);
                    else error = text;
                }
            } catch (Exception e) {
                error = String.valueOf(e);
            }
            ResponseInfo info = new ResponseInfo(status, error);
            JSONObject result = reply;
            main.post(() -> handler.complete(key, info, result));
        }).start();
    }
}
