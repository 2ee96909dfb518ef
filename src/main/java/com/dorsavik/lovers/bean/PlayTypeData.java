/*
 * Holds one play item's id, type, title, description, media URL and game-result flag, each in a
 * private field with a getter and setter pair. Only the game-result getter alters what it returns.
 */
package com.dorsavik.lovers.bean;

import android.text.TextUtils;

public class PlayTypeData {
    private String desc;
    /**
     * A string rather than a boolean, and possibly null; getIsGameResult hides the null case.
     */
    private String isGameResult;
    private String mediaURL;
    private int playId;
    private int playType;
    private String title;

    public String getDesc() {
        return this.desc;
    }

    public String getIsGameResult() {
        // Turns both null and "" into "", so callers can compare or concatenate the result without
        // a null check. The other getters return whatever was stored, null included.
        if (TextUtils.isEmpty(this.isGameResult)) {
            return "";
        }
        return this.isGameResult;
    }

    public String getMediaURL() {
        return this.mediaURL;
    }

    public int getPlayId() {
        return this.playId;
    }

    public int getPlayType() {
        return this.playType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDesc(final String desc) {
        this.desc = desc;
    }

    public void setIsGameResult(final String isGameResult) {
        this.isGameResult = isGameResult;
    }

    public void setMediaURL(final String mediaURL) {
        this.mediaURL = mediaURL;
    }

    public void setPlayId(final int playId) {
        this.playId = playId;
    }

    public void setPlayType(final int playType) {
        this.playType = playType;
    }

    public void setTitle(final String title) {
        this.title = title;
    }
}
