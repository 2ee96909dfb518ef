/*
 * Response envelope for the region tree: a status code, a list of provinces and a version string.
 */
package com.dorsavik.lovers.bean.address;

import java.util.List;

public class RegionWrap {
    public int code;
    public Bean data;

    public static class Bean {
        public List<Province> region;
        public String version;
    }
}
