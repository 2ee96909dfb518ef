// Stand-in for the Weibo SDK (com.sina.weibo.sdk 11.x, Sina; served, but its native libraries load only on
// Android ARM, so it is not on this build's class path):
// the text part of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
