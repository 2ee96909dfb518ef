/*
 * init builds a trimmed, blank-free word list and publishes it with one volatile write. contains
 * scans whichever list is current at that moment.
 */
package com.dorsavik.lovers.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sensitive-word filter: text is refused when it contains any word of the loaded list.
 */
public class SensitiveWordsUtils {
    private static volatile List<String> words = new ArrayList<>();

    public static void init(List<String> list) {
        List<String> loaded = new ArrayList<>();
        for (String word : list) {
            if (word != null && !word.trim().isEmpty()) loaded.add(word.trim());
        }
        // Swapping in a whole new list, rather than editing the old one, lets contains iterate a
        // stable snapshot while init runs on another thread.
        words = loaded;
    }

    public static boolean contains(String text) {
        if (TextUtils.isEmpty(text)) return false;
        for (String word : words) {
            // Plain case-sensitive substring match: "ab" matches inside "cab". The first hit ends
            // the scan.
            if (text.contains(word)) return true;
        }
        return false;
    }
}
