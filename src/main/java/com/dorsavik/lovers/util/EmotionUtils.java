package com.dorsavik.lovers.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.EmoteEntity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Small emoji in text. An emoji is written into the text as its emojiName (the file name under
 * assets/emoji/) and shown as that picture through an ImageSpan. The names come from the loaded
 * emoji list (AppKtUtilesKt.emojiList).
 */
public class EmotionUtils {
    private static final Map<String, Bitmap> BITMAPS = new HashMap<>();

    /**
     * text with every known emoji name shown as its picture.
     */
    public static CharSequence convertEmotion(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString result = new SpannableString(text);
        List<EmoteEntity> emojis = new ArrayList<>(AppKtUtilesKt.getEmojiList());
        // Longer names first, so a name inside a longer one does not split it.
        Collections.sort(emojis, (a, b) -> b.getEmojiName().length() - a.getEmojiName().length());
        for (EmoteEntity emoji : emojis) {
            String name = emoji.getEmojiName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            int start = text.indexOf(name);
            while (start >= 0) {
                int end = start + name.length();
                if (result.getSpans(start, end, ImageSpan.class).length == 0) {
                    Drawable drawable = assetDrawable(name);
                    if (drawable == null) {
                        break;
                    }
                    result.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = text.indexOf(name, end);
            }
        }
        return result;
    }

    /**
     * The emoji's name shown as drawable (a copy, sized for text), for appending to an input.
     */
    public static CharSequence addEmotion(Drawable drawable, EmoteEntity emoji) {
        String name = emoji.getEmojiName();
        if (drawable == null) {
            return convertEmotion(name);
        }
        Drawable copy = drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate() : drawable;
        int size = App.dip2px(20f);
        copy.setBounds(0, 0, size, size);
        SpannableString result = new SpannableString(name);
        result.setSpan(new ImageSpan(copy, ImageSpan.ALIGN_BOTTOM), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    private static Drawable assetDrawable(String name) {
        Bitmap bitmap;
        synchronized (BITMAPS) {
            bitmap = BITMAPS.get(name);
            if (bitmap == null) {
                try (InputStream in = App.mContext.getAssets().open("emoji/" + name)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return null;
                }
                if (bitmap == null) {
                    return null;
                }
                BITMAPS.put(name, bitmap);
            }
        }
        BitmapDrawable drawable = new BitmapDrawable(App.mContext.getResources(), bitmap);
        int size = App.dip2px(20f);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
