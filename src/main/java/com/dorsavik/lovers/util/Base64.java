package com.dorsavik.lovers.util;

/**
 * Base64 text to bytes, for word lists the server sends encoded.
 */
public class Base64 {
    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
