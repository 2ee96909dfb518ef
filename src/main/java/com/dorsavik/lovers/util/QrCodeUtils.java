/*
 * Encodes text into a QR matrix with ZXing, paints it into an ARGB bitmap and optionally stamps a
 * logo over the centre. One shared instance serves all callers. The method keeps no state between
 * calls, so concurrent calls do not share data.
 */
package com.dorsavik.lovers.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes (ZXing) with a logo in the middle.
 */
public class QrCodeUtils {
    private static final QrCodeUtils INSTANCE = new QrCodeUtils();

    public static QrCodeUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Black-on-white QR code of content, width x height px (at least the code's own size), with
     * margin as the quiet zone in modules. logo, or else the picture logoRes from res, covers the
     * middle fifth; the high error-correction level keeps the code readable under it. Null when
     * the content cannot be encoded.
     */
    public Bitmap getTvQrCodeBitmapMargin(String content, int width, int height, Bitmap logo, Resources res,
                                         int logoRes, String margin) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // ZXing reads this hint through its string form as a whole number of modules of quiet
        // zone.
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // The matrix can be larger than the requested width and height when the code needs more
        // modules. That is why the bitmap size comes from the matrix, not from the request.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major order: pixel (x, y) sits at index y * w + x, matching the stride w
                // given to setPixels below.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        // A passed bitmap wins. The resource is decoded only when no logo was given, res is
        // present and logoRes is non-zero.
        if (logo == null && res != null && logoRes != 0) {
            logo = BitmapFactory.decodeResource(res, logoRes);
        }
        if (logo != null) {
            // Example: a 500 x 500 code gets a 100 px logo square from (200, 200) to (300, 300).
            // The null source rect scales the whole logo into that square.
            int size = Math.min(w, h) / 5;
            int left = (w - size) / 2;
            int top = (h - size) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
        }
        return bitmap;
    }
}
