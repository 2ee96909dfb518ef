/*
 * Wraps sign-in day records; each SignInfo gives the day, sign state, award text and a double
 * flag.
 */
package com.dorsavik.lovers.bean;

import java.util.List;

public class WrapSignInfo {

    public List<SignInfo> signVos;

    public static class SignInfo {
        public int day;
        public int signState;
        public String signAward;
        public int isDouble;//1是double
    }

}
