package com.dorsavik.lovers.util;

import java.io.File;

/**
 * Size of a file or a whole folder.
 */
public class FileSizeUtil {
    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    /**
     * Size of path (a folder counts everything under it) in the unit sizeType: 1 B, 2 KB, 3 MB,
     * 4 GB. A missing path is 0.
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        long bytes = path == null ? 0 : sizeOf(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                return bytes / 1024d;
            case SIZETYPE_MB:
                return bytes / 1048576d;
            case SIZETYPE_GB:
                return bytes / 1073741824d;
            default:
                return bytes;
        }
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
