/*
 * Wraps Glide to load images into ImageViews, into Bitmap callbacks or synchronously, and renders
 * a View into a Bitmap. Most loaders first turn a relative path into a full address by prefixing
 * App.LOADIMAGE_URL when it doesn't start with "http". They then stop early when isContextValid
 * reports a destroyed Activity or a detached Fragment. Shared RequestOptions fields and the
 * roundedCorners transform give the loaders their error and placeholder drawables, cropping and
 * blur; these are built during class initialization, before any method can run. Callback loaders
 * pass Glide's ready and failed events on to a DownOnlyListener.
 */
package com.dorsavik.lovers.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.base.App;

import java.io.InputStream;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageUtil {

    /**
     * Corner transform with a 180-pixel radius, created in the static block and reused by every
     * loadRoundImg request.
     */
    private static RoundedCorners roundedCorners;

    /* 将 View 绘制到白色背景的 Bitmap 上 */
    private static Bitmap drawViewToBitmap(View v) {
        // Uses the view's current size, so the view must already have been measured and laid out;
        // a width or height of 0 makes createBitmap throw. The view is laid out again at its own
        // size so that it draws from the bitmap's origin.
        int w = v.getWidth();
        int h = v.getHeight();

        // ARGB_8888 takes 4 bytes per pixel, so a 1080×1920 view needs about 8.3 MB.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不設置canvas畫布為白色，則生成透明 */

        v.layout(0, 0, w, h);
        v.draw(c);

        return bmp;
    }

    public static String getRealUrl(String str){
        return "http://" + str;
    }

    /**
     * True only when the calling thread's Looper is the main Looper; callers can use it to keep
     * the blocking Sync loaders off that thread.
     */
    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Blocks until Glide delivers the bitmap, so it must be called off the main thread. The size
     * is written into the query as both width and height, e.g. size 120 gives
     * "?imageView2/1/w/120/h/120", and CircleCrop then trims the result on the device. A destroyed
     * Activity, or any exception including interruption, yields null.
     */
    public static Bitmap loadCircleOnlySync(Context context, String url, int size) {
        if(!isContextValid(context, null)) return null;
        try {
            return Glide.with(context)
                    .asBitmap()
                    .load(AppUtils.getImgUrl(url) + "?imageView2/1/w/" + size + "/h/" + size)
                    .transform(new CircleCrop())
                    .submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void loadConnerImg(Context context, ImageView imageView, String url, int circle) {
        // A null or empty url leaves the ImageView untouched, whereas loadCoverInto and loadInto
        // show the launcher icon in that case.
        if(TextUtils.isEmpty(url)) return;
        // Any address starting with "http", including "https", is kept; "img/a.png" becomes
        // App.LOADIMAGE_URL + "img/a.png".
        if(!url.startsWith("http")){
            url = App.LOADIMAGE_URL + url;
        }
        if(!isContextValid(context, null)) return;
        // circle is the corner radius in pixels that is handed to RoundedCorners.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(circle));
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadCoverInto(Context context, String url, ImageView view) {
        if(!isContextValid(context, null)) return;
        // A null or empty url shows the launcher icon instead of loading anything.
        if (TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(R.mipmap.ic_launcher)
                    .into(view);
            return;
        }
        // Paths starting with "/" are kept as local files and only relative paths get the server
        // prefix; loadImg, by contrast, would prefix "/sdcard/a.jpg".
        if(!url.startsWith("http") && !url.startsWith("/")){
            url = App.LOADIMAGE_URL + url;
        }
        // No RequestOptions are applied, so a failed load shows no error drawable, unlike
        // loadInto.
        Glide.with(context)
                .load(url)
                .into(view);
    }

    public static void loadFileImg(Context context, ImageView imageView, String url){
        if(!isContextValid(context, null)) return;
        // Skipping both the memory and disk caches forces a fresh decode, so a file rewritten at
        // the same path shows its new content. The url is used as given, with no prefix.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadGifInto(Context context, String url, ImageView view) {
        // Only a null context stops this overload. The url goes through AppUtils.getImgUrl rather
        // than the LOADIMAGE_URL prefix.
        if(context == null) return;
        Glide.with(context).load(AppUtils.getImgUrl(url)).into(view);
    }

    public static void loadImg(Context context, ImageView imageView, String path){
        // Null or empty paths skip the prefix and reach Glide unchanged; glideOptions supplies
        // default_icon when a load fails.
        if(!TextUtils.isEmpty(path) && !path.startsWith("http")){
            path = App.LOADIMAGE_URL + path;
        }
        if(!isContextValid(context, null)) return;
        Glide.with(context)
                .load(path)
                .apply(glideOptions)
                .into(imageView);
    }

    /**
     * Returns false when an Activity context is destroyed, which is checked only on API 17 and
     * newer where isDestroyed exists, or when the fragment has no Activity or is detached. A null
     * context or null fragment counts as valid, so callers pass null for the argument they don't
     * use. Non-Activity contexts, such as an Application, pass the check.
     */
    private static boolean isContextValid(Context context, Fragment fragment) {
        boolean fResult = true;
        boolean cResult = true;
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                    cResult = false;
                }
            }
        }
        if (fragment != null) {
            if (fragment.getActivity() == null || fragment.isDetached()) {
                fResult = false;
            }
        }
        return cResult && fResult;
    }

    /**
     * Same prefix rule as loadImg, but glideOption3 scales with centerInside, so the whole image
     * fits inside the view without cropping.
     */
    public static void loadImg3(Context context, ImageView imageView, String path){
        if(!TextUtils.isEmpty(path) && !path.startsWith("http")){
            path = App.LOADIMAGE_URL + path;
        }
        if(!isContextValid(context, null)) return;
        Glide.with(context)
                .load(path)
                .apply(glideOption3)
                .into(imageView);
    }

    /**
     * glideOption4 uses centerCrop: the image fills the view and the overflow is cut off.
     */
    public static void loadImg4(Context context, ImageView imageView, String path){
        if(!TextUtils.isEmpty(path) && !path.startsWith("http")){
            path = App.LOADIMAGE_URL + path;
        }
        if(!isContextValid(context, null)) return;
        Glide.with(context)
                .load(path)
                .apply(glideOption4)
                .into(imageView);
    }

    /**
     * glideBlurOptions blurs the image before it is displayed and shows default_icon on failure.
     */
    public static void loadImgBlur(Context context, ImageView imageView, String path){
        if(!TextUtils.isEmpty(path) && !path.startsWith("http")){
            path = App.LOADIMAGE_URL + path;
        }
        if(!isContextValid(context, null)) return;
        Glide.with(context)
                .load(path)
                .apply(glideBlurOptions)
                .into(imageView);
    }

    /**
     * glideOption2 shows default_icon both while the image loads and when the load fails.
     */
    public static void loadImgForPlace(Context context, ImageView imageView, String path){
        if(!TextUtils.isEmpty(path) && !path.startsWith("http")){
            path = App.LOADIMAGE_URL + path;
        }
        if(!isContextValid(context, null)) return;
        Glide.with(context)
                .load(path)
                .apply(glideOption2)
                .into(imageView);
    }

    public static void loadInto(Context context, String url, ImageView view) {
        if(!isContextValid(context, null)) return;
        if (TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(R.mipmap.ic_launcher)
                    .into(view);
            return;
        }
        if(!url.startsWith("http") && !url.startsWith("/")){
            url = App.LOADIMAGE_URL + url;
        }
        // Same flow as loadCoverInto, but glideOptions is added here, so a failed request shows
        // default_icon.
        Glide.with(context)
                .load(url)
                .apply(glideOptions)
                .into(view);
    }

    public static void loadIntoWithPlace(Context context, String url, ImageView view) {
        if(!isContextValid(context, null)) return;
        // Using the view's current drawable as the placeholder keeps the old image on screen until
        // the new one arrives. HIGH priority moves this request ahead of normal ones, and a
        // failure shows the launcher icon.
        RequestOptions options = new RequestOptions().placeholder(view.getDrawable()).priority(Priority.HIGH).error(R.mipmap.ic_launcher);
        Glide.with(context)
                .load(AppUtils.getImgUrl(url))
                .apply(options)
                .into(view);
    }

    /**
     * localImage is a resource id decoded as an animated GIF; if that decode fails, glideOption2
     * shows default_icon.
     */
    public static void loadLocalGifImg(Context context, ImageView imageView, Integer localImage){
        if(!isContextValid(context, null)) return;
        Glide.with(context)
                .asGif()
                .load(localImage)
                .apply(glideOption2)
                .into(imageView);
    }

    /**
     * The callback loaders hand success the decoded Bitmap and call failed when Glide reports a
     * failed load; the listener argument may be null.
     */
    public interface DownOnlyListener {
        void success(Bitmap bitmap);

        void failed();
    }

    /**
     * context is cast to Activity, so it must be an Activity, and the request stops if
     * AppUtils.isDestroy reports that Activity gone. dontAnimate turns off transitions.
     */
    public static void loadOnly(final Context context, String imgUrl, final DownOnlyListener downOnlyListener) {
        if(AppUtils.isDestroy((Activity) context)) return;
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.mipmap.ic_launcher)
                .priority(Priority.HIGH);

        // SimpleTarget built with no size requests the image at its original size, and the null
        // check lets callers pass no listener.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (downOnlyListener != null)
                    downOnlyListener.success(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (downOnlyListener != null)
                    downOnlyListener.failed();
            }

        };
        Glide.with(context)
                .asBitmap()
                .load(AppUtils.getImgUrl(imgUrl))
                .apply(options)
                .into(target);
    }

    /**
     * Like loadOnly, but blurs with radius 25 and sampling 30. DiskCacheStrategy.ALL stores both
     * the source and the blurred result on disk, so a repeat request can reuse the blurred bitmap.
     */
    public static void loadOnlyBlur(final Context context, String imgUrl, final DownOnlyListener downOnlyListener) {
        if(AppUtils.isDestroy((Activity) context)) return;
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.default_icon)
                .priority(Priority.HIGH)
                .error(R.drawable.default_icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new BlurTransformation(25, 30));

        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (downOnlyListener != null)
                    downOnlyListener.success(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (downOnlyListener != null)
                    downOnlyListener.failed();
            }

        };
        Glide.with(context)
                .asBitmap()
                .load(AppUtils.getImgUrl(imgUrl))
                .apply(options)
                .into(target);
    }

    /**
     * Like loadOnly, but it asks the server for a size×size image, override(size) decodes at that
     * size and CircleCrop trims it to a circle. For example, size 80 yields an 80×80 bitmap that
     * is transparent outside the circle.
     */
    public static void loadOnlyCircle(final Context context, String imgUrl, int size, final DownOnlyListener downOnlyListener) {
        if(AppUtils.isDestroy((Activity) context)) return;
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.mipmap.ic_launcher)
                .priority(Priority.HIGH);

        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (downOnlyListener != null)
                    downOnlyListener.success(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (downOnlyListener != null)
                    downOnlyListener.failed();
            }

        };
        Glide.with(context)
                .asBitmap()
                .load(AppUtils.getImgUrl(imgUrl) + "?imageView2/1/w/" + size + "/h/" + size)
                .override(size)
                .transform(new CircleCrop())
                .apply(options)
                .into(target);
    }

    /**
     * Unlike loadOnly, there is no Activity cast or destroyed check, so any Context can be passed;
     * fitCenter keeps the image's aspect ratio.
     */
    public static void loadOnlyForHtmlSupport(final Context context, String imgUrl, final DownOnlyListener downOnlyListener) {
        RequestOptions options = new RequestOptions()
                .dontAnimate();
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (downOnlyListener != null)
                    downOnlyListener.success(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (downOnlyListener != null)
                    downOnlyListener.failed();
            }

        };
        Glide.with(context)
                .asBitmap()
                .load(AppUtils.getImgUrl(imgUrl))
                .fitCenter()
                .apply(options)
                .into(target);
    }

    /**
     * imageUrl is loaded unchanged, with no prefix, no options and no context check, which suits
     * local paths and URIs given as strings.
     */
    public static void loadOnlyLocal(final Context context, String imageUrl, final DownOnlyListener downOnlyListener) {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (downOnlyListener != null)
                    downOnlyListener.success(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (downOnlyListener != null)
                    downOnlyListener.failed();
            }

        };
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(target);
    }

    /**
     * Blocking load without transforms; the same rules as loadCircleOnlySync apply: call it off
     * the main thread, and it returns null on a destroyed Activity or on any exception.
     */
    public static Bitmap loadOnlySync(Context context, String url) {
        if(!isContextValid(context, null)) return null;
        try {
            return Glide.with(context)
                    .asBitmap()
                    .load(AppUtils.getImgUrl(url))
                    .submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the shared 180-pixel radius, so a 360×360 result becomes a full circle. A failed load
     * shows the launcher icon.
     */
    public static void loadRoundImg(Context context, ImageView imageView, String path){
        if(!TextUtils.isEmpty(path) && !path.startsWith("http")){
            path = App.LOADIMAGE_URL + path;
        }
        if(!isContextValid(context, null)) return;
        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners)
                .error(R.mipmap.ic_launcher);
        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Decodes a raw resource as RGB_565, which has no alpha and takes 2 bytes per pixel instead of
     * 4, so a 1000×1000 image needs about 2 MB and transparent areas lose their transparency.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /* 截屏 */
    public static Bitmap saveView(Activity activity, View view) throws Exception {

        // Lays the view out at screen size, then measures it with the exact screen width and at
        // most the screen height, and lays it out again at the measured size. For example, on a
        // 1080×2340 screen, content 1500 pixels tall gives a 1080×1500 bitmap.
        WindowManager windowManager = activity.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        view.layout(0, 0, screenWidth, screenHeight);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight,
                        View.MeasureSpec.AT_MOST));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        return drawViewToBitmap(view);
    }

    /* 加载图片基本配置 */
    public static RequestOptions glideOptions = new RequestOptions()
                                        .error(R.drawable.default_icon);
    /**
     * Shared by loadImgBlur; BlurTransformation takes radius 25 and sampling 30, and default_icon
     * is shown on failure.
     */
    public static RequestOptions glideBlurOptions = new RequestOptions()
            .transform(new BlurTransformation(25, 30))
                                            .error(R.drawable.default_icon);
    /**
     * Shows default_icon both while loading and on failure; used by loadImgForPlace and
     * loadLocalGifImg.
     */
    public static RequestOptions glideOption2 = new RequestOptions()
            .placeholder(R.drawable.default_icon)
            .error(R.drawable.default_icon);
    public static RequestOptions glideOption3 = new RequestOptions()
            .centerInside()
            .error(R.drawable.default_icon);
    public static RequestOptions glideOption4 = new RequestOptions()
            .centerCrop()
            .error(R.drawable.default_icon);

    public static String url ="http://www.2cto.com/uploadfile/Collfiles/20140615/20140615094106112.jpg";
    public static int ROUND_IMAGE = 1000000;
    public static int SQUARE_IMAGE = 1000001;

    static {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon);
        // loadRoundImg depends on this value; static initialization sets it before any static
        // method can run.
        roundedCorners = new RoundedCorners(180);
    }

    /**
     * Unlike the other loadGifInto, this overload runs isContextValid and keeps the current
     * drawable as the placeholder. If the listener's callback returns true, Glide doesn't update
     * the view itself.
     */
    public static void loadGifInto(Context context, String url, ImageView view, RequestListener<GifDrawable> listener) {
        if(!isContextValid(context, null)) return;
        RequestOptions options = new RequestOptions().placeholder(view.getDrawable()).priority(Priority.HIGH);
        Glide.with(context)
                .asGif()
                .load(AppUtils.getImgUrl(url))
                .apply(options)
                .listener(listener)
                .into(view);
    }

    /**
     * Overload for resource ids; no prefix is applied.
     */
    public static void loadImg(Context context, ImageView imageView, Integer integer){
        if(!isContextValid(context, null)) return;
        Glide.with(context)
                .load(integer)
                .apply(glideOptions)
                .into(imageView);
    }

    /**
     * When isLocal is true the prefix is skipped, so file paths load as given; when false it
     * behaves like loadImg(Context, ImageView, String).
     */
    public static void loadImg(Context context, ImageView imageView, String path, boolean isLocal){
        if(!isLocal){
            if(!TextUtils.isEmpty(path) && !path.startsWith("http")){
                path = App.LOADIMAGE_URL + path;
            }
        }
        if(!isContextValid(context, null)) return;
        Glide.with(context)
                .load(path)
                .apply(glideOptions)
                .into(imageView);
    }

    /**
     * Glide.with(fragment) ties the request to the fragment's lifecycle; no isContextValid check
     * runs here.
     */
    public static void loadOnly(Fragment fragment, String url, final DownOnlyListener downOnlyListener) {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (downOnlyListener != null)
                    downOnlyListener.success(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (downOnlyListener != null)
                    downOnlyListener.failed();
            }

        };
        Glide.with(fragment)
                .asBitmap()
                .load(AppUtils.getImgUrl(url))
                .into(target);
    }

    /* 加载图片到指定ImageView */
    public static void loadImg(Fragment fragment, ImageView imageView, String path){
        // Only the fragment is checked: the load stops when it has no Activity or is detached.
        if(!TextUtils.isEmpty(path) && !path.startsWith("http")){
            path = App.LOADIMAGE_URL + path;
        }
        if(!isContextValid(null, fragment)) return;
        Glide.with(fragment)
                .load(path)
                .apply(glideOptions)
                .into(imageView);
    }

}
