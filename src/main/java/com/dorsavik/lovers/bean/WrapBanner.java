/*
 * Wraps a list of BannerInfo entries under the key list.
 */
package com.dorsavik.lovers.bean;

import java.util.List;

public class WrapBanner {
    public List<BannerInfo> list;
}
