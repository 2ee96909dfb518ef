/*
 * Wraps a single pairId string, the same field name Data and MyInfoBean use.
 */
package com.dorsavik.lovers.bean;

public class BindIdInfo {
    public String pairId;
}
