/*
 * Holds the share parameters a web page's script passes in: title, text, image URL or file path,
 * link, recipient list and several flags. Most fields are private with accessors. imagePath, isPic
 * and img are public, and imagePath and img have no accessors.
 */
package com.dorsavik.lovers.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: WebView js传的分享参数
 */
public class WebShareParam implements Serializable {

    // 标题
    private String title;
    // 内容
    private String content;
    // 图片的网络地址
    private String imageUrl;
    // 图片文件
    public String imagePath;
    // 链接
    private String linkurl;
    // 是否isPic=1,1表示分享图片，否则分享网页/文字
    public String isPic;
    /**
     * Public with no accessor, like imagePath, so it is read and written directly.
     */
    public String img;
    // 收件人号码
    private List<String> sharelist = new ArrayList<>();
    // 是不是专属分享
    private boolean specialType;
    // 是否关闭h5
    private boolean closeWeb;
    // web网页返回头内容
    private String text;
    /**
     * Kept as an unparsed string; no numeric check happens here.
     */
    private String personCount;
    private String rmb;
    private String picurl;
    private boolean isShareAll;

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the raw string; per the field note, only "1" selects an image share, and any other
     * value, null included, means a page or text share.
     */
    public String getIsPic() {
        return isPic;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getPersonCount() {
        return personCount;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getRmb() {
        return rmb;
    }

    /**
     * Starts as an empty list, so it is non-null until setSharelist assigns something else.
     */
    public List<String> getSharelist() {
        return sharelist;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCloseWeb() {
        return closeWeb;
    }

    /**
     * Backed by a field named isShareAll, so its accessors are isShareAll and setShareAll.
     */
    public boolean isShareAll() {
        return isShareAll;
    }

    public boolean isSpecialType() {
        return specialType;
    }

    public void setCloseWeb(boolean closeWeb) {
        this.closeWeb = closeWeb;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsPic(String isPic) {
        this.isPic = isPic;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setPersonCount(String personCount) {
        this.personCount = personCount;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public void setShareAll(boolean shareAll) {
        isShareAll = shareAll;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * here.
     */
    public void setSharelist(List<String> sharelist) {
        this.sharelist = sharelist;
    }

    public void setSpecialType(boolean specialType) {
        this.specialType = specialType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
