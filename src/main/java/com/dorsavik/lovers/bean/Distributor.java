/*
 * Groups two parts under one object: the service endpoint settings (Info) and a Version record.
 * toString nests each part's own toString, so the whole tree logs on one line.
 */
package com.dorsavik.lovers.bean;

/**
 * 本类对应 mainDistributor 通过 cts 渠道接口获取的数据
 */

public class Distributor {

    public Info infoMap;
    public Version versionInfo;


    /**
     * Version defines no toString, so versionInfo prints in Object's default class@hash form here.
     */
    @Override
    public String toString() {
        return "Distributor{" +
                "infoMap=" + infoMap +
                ", versionInfo=" + versionInfo +
                '}';
    }

    /**
     * Service endpoint settings. Every field is public and may be null, and toString prints them
     * all, with imIp first rather than in declaration order.
     */
    public static class Info {

        public String phpApi;
        /**
         * oss 下载地址
         */
        public String downloadUrl;
        public String uploadUrl;

        /**
         * 服务器ip地址IP
         */
        public String imIp;

        /**
         * Port used together with imIp.
         */
        public int imPort;
        public String java;
        /**
         * log收集网址
         */
        public String logs;

        /**
         * 维护信息
         */
        public String maintain;
        /**
         * 单独域名
         */
        public String webWxApiUrl;
        public String expressUrl;

        @Override
        public String toString() {
            return "Info{" +
                    "imIp='" + imIp + '\'' +
                    ", phpApi='" + phpApi + '\'' +
                    ", imPort=" + imPort +
                    ", java='" + java + '\'' +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    ", uploadUrl='" + uploadUrl + '\'' +
                    ", webWxApiUrl='" + webWxApiUrl + '\'' +
                    ", logs='" + logs + '\'' +
                    ", maintain='" + maintain + '\'' +
                    ", expressUrl='" + expressUrl + '\'' +
                    '}';
        }
    }
}
