// Stand-in for the Weibo SDK (com.sina.weibo.sdk 11.x, Sina; served, but its native libraries load only on
// Android ARM, so it is not on this build's class path):
// the picture of a share: bytes, a bitmap (kept as JPEG bytes) or a file path.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {
    public byte[] imageData;
    public String imagePath;

    public void setImageData(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
