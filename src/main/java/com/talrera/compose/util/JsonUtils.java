/*
 * Parses JSON text into the given class with fastjson's JSON.parseObject.
 */
package com.talrera.compose.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON解析
 */
public class JsonUtils {

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }
}
