package com.dorsavik.lovers.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.talrera.compose.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Snapshots of views and saving pictures.
 */
public class FileUtil {

    public interface OnOperateListener {
        /**
         * data is the saved file's path (String).
         */
        void onComplete(Object data);

        void onFail(String msg);
    }

    /**
     * Draws the laid-out view into a new bitmap of its size.
     */
    public static Bitmap saveView2Bitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes bitmap to a file under the app's Pictures folder and copies it into the phone's
     * gallery, on the calling thread. Success toasts okToast (when not empty) and hands the file's
     * path to onComplete; any failure goes to onFail.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String okToast,
                                  OnOperateListener listener) {
        if (bitmap == null) {
            listener.onFail("图片为空");
            return;
        }
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ext);
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IllegalStateException("无法创建目录 " + dir);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(format, 100, out)) {
                    throw new IllegalStateException("图片压缩失败");
                }
            }
            if (MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, file.getName(), null) == null) {
                throw new IllegalStateException("无法写入相册");
            }
        } catch (Exception e) {
            listener.onFail(e.getMessage());
            return;
        }
        if (!TextUtils.isEmpty(okToast)) {
            ToastUtil.show(okToast);
        }
        listener.onComplete(file.getAbsolutePath());
    }
}
