/*
 * A serializable bag of share settings, with public flags and private fields behind plain getters
 * and setters that check nothing. Because bitmap is transient, a deserialized copy always has a
 * null bitmap, while imageData travels with the rest.
 */
package com.talrera.compose.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 分享参数，作为 Intent 的 "params" 传给分享界面。shareType: wx / qq / sina
 */
public class ShareParams implements Serializable {
    /**
     * Expected to be one of the strings named in the class comment; nothing here checks it.
     */
    public String shareType;
    /**
     * Not serialized: ComposeManager.share moves it to ComposeManager.shareBitmap before the
     * params go into the Intent.
     */
    public transient Bitmap bitmap;
    public boolean isShareToQQFriend;
    /**
     * A plain flag; nothing in this class reads it.
     */
    public boolean typeMiniProgram;

    private String title;
    private String text;
    private String siteUrl;
    private String url;
    private String filePath;
    private String imageUrl;
    private String imagePath;
    /**
     * Raw image bytes, which unlike bitmap are serialized with the other fields.
     */
    private byte[] imageData;
    /**
     * 微信分享场景：0 好友，1 朋友圈
     */
    private int flag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
