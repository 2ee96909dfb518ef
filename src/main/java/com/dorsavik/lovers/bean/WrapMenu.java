/*
 * Wraps a list of MenuInfo entries under the key list.
 */
package com.dorsavik.lovers.bean;

import java.util.List;

public class WrapMenu {
    public List<MenuInfo> list;
}
