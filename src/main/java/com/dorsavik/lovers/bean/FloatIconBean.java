/*
 * Holds five page-keyed lists of floating-button entries, all typed as Dollpage. Homepage,
 * Livepage, Listpage and Userpage are declared beside it with the same six fields. Every class
 * sets a fixed serialVersionUID, so serialized objects stay readable while their fields stay
 * compatible.
 */
package com.dorsavik.lovers.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 悬浮按钮数据
 */
public class FloatIconBean implements Serializable {

    /**
     * A fixed id, so Java serialization does not compute a new one when the class is recompiled.
     */
    private static final long serialVersionUID = -1233234655506630500L;

    /**
     * Each of the five lists holds Dollpage entries, whatever page it is keyed to.
     */
    public List<Dollpage> homepage;

    public List<Dollpage> dollpage;

    public List<Dollpage> livepage;

    public List<Dollpage> listpage;

    public List<Dollpage> userpage;

    /**
     * status : 跳转状态   1开启  0关闭
     * appname : 字段存跳转的方式
     * url : 活动链接地址
     * share_pic : 分享时的图片
     * pic :
     * position : 小程序正式服路径
     */

    public static class Homepage implements Serializable {
        private static final long serialVersionUID = -3042712873135479549L;
        public String appname;
        public String position;
        public String url;
        public String share_pic;
        public String pic;
        public int status;
    }


    /**
     * The entry type that all five lists actually hold. Per the field notes above, status 1 turns
     * the jump on, 0 turns it off, and appname names the jump method.
     */
    public static class Dollpage implements Serializable {
        private static final long serialVersionUID = 39784026302554864L;
        public String appname;
        public String position;
        public String url;
        public String share_pic;
        public String pic;
        public int status;
    }

    /**
     * Same six fields as Dollpage, with its own serialVersionUID.
     */
    public static class Livepage implements Serializable {
        private static final long serialVersionUID = -6263513742268569611L;
        public String appname;
        public String position;
        public String url;
        public String share_pic;
        public String pic;
        public int status;
    }

    /**
     * Same six fields as Dollpage, with its own serialVersionUID.
     */
    public static class Listpage implements Serializable {
        private static final long serialVersionUID = 595576904565713941L;
        public String appname;
        public String position;
        public String url;
        public String share_pic;
        public String pic;
        public int status;
    }


    /**
     * Same six fields as Dollpage, with its own serialVersionUID.
     */
    public static class Userpage implements Serializable {
        private static final long serialVersionUID = -1990056527537607612L;
        public String appname;
        public String position;
        public String url;
        public String share_pic;
        public String pic;
        public int status;
    }

}
