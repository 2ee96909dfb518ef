/*
 * Groups string key constants; interface fields are implicitly public, static and final.
 */
package com.dorsavik.lovers.util;

public interface Literal {
    String JUMP = "jump";
    String ACTID = "actId";
    String PRODUCTID = "productId";
    String DATA = "data";
    String DOLL = "doll";
    String SOURCE = "source";
    String POSITION = "position";
}
