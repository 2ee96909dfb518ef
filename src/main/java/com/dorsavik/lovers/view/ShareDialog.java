/*
 * Dialog with four buttons (two WeChat platforms, QQ, save) that hands a ShareParams built from a
 * WebShareParam or a bitmap to ComposeManager.share. A factory stores the Context and optional
 * data, initViews fills defaults, applies shareParam and shows only the platforms in shareList,
 * and each click records platform before sharing. shouldShareLocally then picks between a link
 * share with a 99x99 thumbnail and buildShareParams, whose choice between bitmap and link fields
 * reaches shareWithComposer through the shared useBitmap flag. Both share paths post a dismiss
 * onto the root layout.
 */
package com.dorsavik.lovers.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.base.CompatDialog;
import com.dorsavik.lovers.bean.WebShareParam;
import com.dorsavik.lovers.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class ShareDialog extends CompatDialog {

    public static final String PLATFROM_WX_FRIEND = "weixin";
    /**
     * Set only by the factories; onSaveClick and the QQ bitmap path cast it to Activity, so
     * callers must pass an Activity.
     */
    private Context context;
    /**
     * 作为存储分享的图片用
     */
    private Bitmap shareBitmap;
    /**
     * 分享参数
     */
    private WebShareParam shareParam;
    /**
     * 按图片方式分享的平台，多个用逗号分隔
     */
    private String picPlatforms;
    /**
     * Set in initViews: the title defaults to the app name and the text to a built-in string, then
     * all four are overwritten from shareParam when it is present.
     */
    private String shareTitle, shareText, shareLink, sharePicUrl;
    /**
     * Launcher icon by default; decoded for the thumbnail unless customIcon is set.
     */
    private int iconRes;
    /**
     * Takes precedence over iconRes in the local share paths; fillShareParams uses iconRes only.
     */
    private Bitmap customIcon;
    /**
     * 当前分享平台
     */
    public String platform;
    @BindView(R.id.tv_title)
    TextView tvShareTitle;
    @BindView(R.id.ll_wx_pengyouquan)
    TextView llWxPengyouquan;
    @BindView(R.id.ll_wx_haoyou)
    TextView llWxHaoyou;
    @BindView(R.id.ll_qq)
    TextView llQQ;
    @BindView(R.id.ll_save)
    TextView llSave;
    @BindView(R.id.cl_root)
    ConstraintLayout llContainer;


    /**
     * Platform keys to show; buildShareParams returns bare params when this is null or empty.
     */
    List<String> shareList;
    /**
     * Written by buildShareParams and fillShareParams and read by shareWithComposer, so it
     * reflects the last buildShareParams run; it starts true.
     */
    private boolean useBitmap = true;


    /**
     * No share data: shareList stays null so all buttons remain visible, and shouldShareLocally is
     * true for every platform because shareBitmap is null.
     */
    public static ShareDialog newInstance(Context context) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.context = context;
        return shareDialog;
    }

    /**
     * Web share: initViews copies title, text, link, picture URL, isPic and shareList out of
     * shareParam.
     */
    public static ShareDialog newInstance(Context context, WebShareParam shareParam) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.context = context;
        shareDialog.shareParam = shareParam;
        return shareDialog;
    }

    /**
     * A non-null bitmap makes shouldShareLocally false, so clicks go through buildShareParams;
     * with shareParam null that returns bare params and the share paths attach the bitmap
     * themselves.
     */
    public static ShareDialog newInstance(Context context, Bitmap bitmap, List<String> shareList) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.context = context;
        shareDialog.shareBitmap = bitmap;
        shareDialog.shareList = shareList;
        return shareDialog;
    }

    /**
     * Handler for llWxPengyouquan; shareWx(false) adds flag 1 to the params.
     */
    private void onWxFriendClick(View view) {
        platform = "weixin_friend";
        shareWx(false);
    }

    private void onQqClick(View view) {
        platform = "qq";
        shareQq();
    }

    /**
     * 保存图片
     */
    private void onSaveClick(View view) {
        // Saves shareBitmap as PNG through FileUtil; the dialog closes only on success, while a
        // failure shows a toast and leaves it open.
        platform = "save";
        FileUtil.saveBitmap((Activity) context,
                shareBitmap, Bitmap.CompressFormat.PNG, "\u4fdd\u5b58\u6210\u529f", new FileUtil.OnOperateListener() {
                    @Override
                    public void onComplete(Object o) {
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.show("\u4fdd\u5b58\u56fe\u7247\u5931\u8d25 msg:" + msg);
                    }
                });
    }


    /**
     * Handler for llWxHaoyou, also fired by initViews when shareList holds only "weixin";
     * shareWx(true) leaves the flag unset.
     */
    private void onWxClick(View view) {
        platform = "weixin";
        shareWx(true);
    }

    private void dismissAfterQq() {
        dismissAllowingStateLoss();
    }

    private void dismissAfterWx() {
        dismissAllowingStateLoss();
    }

    private void shareQq() {
        // Link share built from title, text and link plus a 99x99 thumbnail as image data. The
        // picture URL and image path are taken from shareParam when one is present.
        if (shouldShareLocally()) {
            ShareParams sp = new ShareParams();
            sp.shareType = "qq";
            sp.setTitle(shareTitle);
            sp.setText(shareText);
            sp.setSiteUrl(shareLink);
            if (shareParam != null) {
                sp.setImageUrl(shareParam.getPicurl());
                sp.setImagePath(shareParam.imagePath);
            }
            sp.isShareToQQFriend = true;
            Bitmap bitmap = customIcon != null ? customIcon : BitmapFactory.decodeResource(context.getResources(), iconRes);
            byte[] bytes = LUtils.bmpToByteArray(createBitmapThumbnail(bitmap), true);
            sp.setImageData(bytes);
            ComposeManager.share(context, sp);
        } else {
            // Non-local path: buildShareParams decides bitmap or link fields from isPic. With only
            // a bitmap, it is first saved as PNG and the share runs in the save callback with the
            // file path, so the share only happens if the save succeeds.
            ShareParams sp = buildShareParams();
            sp.shareType = "qq";
            sp.isShareToQQFriend = true;
            if (shareParam == null && shareBitmap != null) {
                sp.bitmap = shareBitmap;
                FileUtil.saveBitmap((Activity) context, shareBitmap, Bitmap.CompressFormat.PNG, "", new FileUtil.OnOperateListener() {
                    @Override
                    public void onComplete(Object o) {
                        String path = (String) o;
                        sp.setImagePath(path);
                        shareWithComposer(sp, false);
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.show("\u4fdd\u5b58\u56fe\u7247\u5931\u8d25 msg:" + msg);
                    }
                });
            } else {
                shareWithComposer(sp, false);
            }
        }
        // Posting defers the dismiss to a later pass of the main message queue; it is queued
        // whatever the outcome of the save above.
        llContainer.post(this::dismissAfterQq);

    }

    /**
     * 分享到微信的朋友或朋友圈
     *
     * @param isFriend true表示朋友 false表示朋友圈
     */
    private void shareWx(boolean isFriend) {
        // The local path mirrors shareQq's but sets flag 1 when isFriend is false and passes no
        // image path.
        if (shouldShareLocally()) {
            ShareParams sp = new ShareParams();
            sp.shareType = "wx";
            sp.setTitle(shareTitle);
            sp.setText(shareText);
            sp.setSiteUrl(shareLink);
            if (!isFriend)
                sp.setFlag(1);
            if (shareParam != null)
                sp.setImageUrl(shareParam.getPicurl());
            Bitmap bitmap = customIcon != null ? customIcon : BitmapFactory.decodeResource(context.getResources(), iconRes);
            byte[] bytes = LUtils.bmpToByteArray(createBitmapThumbnail(bitmap), true);
            sp.setImageData(bytes);
            ComposeManager.share(context, sp);
        } else {
            // buildShareParams must run after the click handler set platform, since its isPic
            // match compares against platform.
            ShareParams sp = buildShareParams();
            sp.shareType = "wx";
            if (shareParam == null && shareBitmap != null) {
                sp.bitmap = shareBitmap;
            }
            shareWithComposer(sp, isFriend);
        }
        llContainer.post(this::dismissAfterWx);

    }

    /**
     * Returns empty params, leaving useBitmap unchanged, unless shareList is non-empty and
     * shareParam is set. If isPic names the current platform, as a single value or as one entry of
     * a comma list, the bitmap is attached and useBitmap set; isPic "qq,weixin" with platform
     * "weixin" takes this route. Any other case gets link fields from fillShareParams.
     */
    private ShareParams buildShareParams() {
        ShareParams params = new ShareParams();
        if (shareList == null || shareList.isEmpty()) {
            return params;
        }
        if (shareParam == null) {
            return params;
        }
        if (!TextUtils.isEmpty(shareParam.getIsPic())) {
            String isPic = shareParam.getIsPic();
            // A single value must equal platform exactly; "weixin" does not match "weixin_friend".
            if (!isPic.contains(",")) {
                if (TextUtils.equals(isPic, platform)) {
                    useBitmap = true;
                    params.bitmap = shareBitmap;
                } else {
                    fillShareParams(params);
                }
            } else {
                boolean flag = false;
                String[] split = isPic.split(",");
                List<String> list = Arrays.asList(split);
                for (String str : list) {
                    if (TextUtils.equals(str, platform)) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    useBitmap = true;
                    params.bitmap = shareBitmap;
                } else {
                    fillShareParams(params);
                }
            }
        } else {
            fillShareParams(params);
        }
        return params;
    }

    /**
     * Copies title, text and link from shareParam and clears useBitmap, which the picture checks
     * below may set again. Sina gets the link appended to the text, so content "Hi " and link "u"
     * give "Hi u", while other platforms get a separate site URL.
     */
    private ShareParams fillShareParams(ShareParams params) {
        useBitmap = false;
        String title = shareParam.getTitle();
        String content = shareParam.getContent();
        String picurl = shareParam.getPicurl();
        String linkurl = shareParam.getLinkurl();
        params.setTitle(title);
        if (TextUtils.equals(platform, "sina")) {
            params.setText(content + linkurl);
        } else {
            params.setText(content);
            params.setSiteUrl(linkurl);
        }

        // Without a picture URL, WeChat platforms get iconRes square-cropped to PNG bytes, QQ gets
        // no image, and any other platform has useBitmap set again for shareWithComposer to read.
        if (TextUtils.isEmpty(picurl)) {
            if (TextUtils.equals(platform, "weixin") || TextUtils.equals(platform, "weixin_friend")) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconRes);
                byte[] bytes = bmpToByteArray(createBitmapThumbnail(bitmap), true);
                params.setImageData(bytes);
            } else if (!TextUtils.equals(platform, "qq")) {
                useBitmap = true;
            }
        } else {
            // Relative paths get App.LOADIMAGE_URL in front, so "img/a.png" becomes LOADIMAGE_URL
            // + "img/a.png"; any value containing "http" anywhere is used as is.
            if (!picurl.contains("http")) {
                picurl = App.LOADIMAGE_URL + picurl;
            }
            params.setImageUrl(picurl);
        }
        return params;
    }

    /**
     * With useBitmap and a bitmap, params are left as built; with useBitmap and no bitmap,
     * sharePicUrl becomes the image URL when set. Flag 1 is added whenever isFriend is false,
     * which includes every shareQq call.
     */
    private void shareWithComposer(ShareParams params, boolean isFriend) {
        if ((useBitmap && shareBitmap != null)) {
            //用bitmap
        } else if (useBitmap && !TextUtils.isEmpty(sharePicUrl)) {
            params.setImageUrl(sharePicUrl);
        }
        if (!isFriend)
            params.setFlag(1);
        ComposeManager.share(context, params);
    }

    /**
     * Returns false, sending the click through buildShareParams, when shareBitmap is set or
     * platform appears in picPlatforms (exact match for a single value, any entry for a comma
     * list); otherwise true. With picPlatforms "qq,sina" and no bitmap, a QQ click gives false and
     * a WeChat click gives true.
     */
    private boolean shouldShareLocally() {
        boolean shareLocal = true;

        boolean shareToQQZone = false;
        if (!TextUtils.isEmpty(picPlatforms)) {
            if (picPlatforms.contains(",")) {
                String[] split = picPlatforms.split(",");
                List<String> list = Arrays.asList(split);
                for (String str : list) {
                    if (TextUtils.equals(str, platform)) {
                        shareToQQZone = true;
                        break;
                    }
                }

            } else {
                shareToQQZone = TextUtils.equals(platform, picPlatforms);
            }
        }

        if (shareBitmap != null) {
            shareLocal = false;
        } else {
            if (shareToQQZone) {
                shareLocal = false;
            } else {
                shareLocal = true;
            }
        }

        return shareLocal;
    }

    public Bitmap getShareBmp() {
        return shareBitmap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    protected void initViews() {
        setCanceledOnTouchOutside(true);
        // The heading is parsed as HTML from the text field, which is a different field from the
        // title used in the share.
        if (shareParam != null && !TextUtils.isEmpty(shareParam.getText())) {
            tvShareTitle.setText(Html.fromHtml(shareParam.getText()));
        }

        // Defaults are written before shareParam is applied, so setIcon calls made before the view
        // exists are reset to the launcher icon here.
        shareTitle = App.mContext.getString(R.string.app_name);
        iconRes = R.mipmap.ic_launcher;
        shareText = "\u53c8\u5939\u5230\u4e00\u4e2a\u5a03\u5a03\u4e86\uff0c\u6765\u6765\u6765\u819c\u62dc\u6211\u4e00\u4e0b\uff0c\u8981\u4e0d\u8981\u4e00\u8d77\u73a9\u554a";

        llWxPengyouquan.setOnClickListener(view -> {
            onWxFriendClick(view);
        });
        llWxHaoyou.setOnClickListener(view -> {
            onWxClick(view);
        });

        llQQ.setOnClickListener(view -> {
            onQqClick(view);
        });

        llSave.setOnClickListener(view -> {
            onSaveClick(view);
        });

        // Values are assigned unconditionally, so a null title in shareParam replaces the app-name
        // default.
        if (shareParam != null) {
            shareTitle = shareParam.getTitle();
            shareText = shareParam.getContent();
            shareLink = shareParam.getLinkurl();
            picPlatforms = shareParam.isPic;
            shareList = shareParam.getSharelist();
            sharePicUrl = shareParam.getPicurl();
        }

        if (shareList != null && !shareList.isEmpty()) {
            //隐藏全部，然后根据list的内容显示需要显示的平台图标
            llQQ.setVisibility(View.GONE);
            llWxHaoyou.setVisibility(View.GONE);
            llWxPengyouquan.setVisibility(View.GONE);
            llSave.setVisibility(View.GONE);
        }
        // A null list keeps all four buttons visible; listed entries are passed to showView in
        // list order.
        if (shareList != null) {
            for (String type : shareList) {
                if (type.equals("weixin")) {
                    // A list holding only "weixin" shares at once through onWxClick and closes the
                    // dialog without user input; with other entries the button is just passed to
                    // showView.
                    if (shareList.size() == 1) {
                        llWxHaoyou.performClick();
                        dismissAllowingStateLoss();
                    } else {
                        showView(llWxHaoyou);
                    }

                } else if (type.equals("qq")) {
                    showView(llQQ);
                } else if (type.equals("weixin_friend")) {
                    showView(llWxPengyouquan);
                } else if (type.equals("save")) {
                    showView(llSave);
                } else if (type.equals("sina")) {

                } else if (type.equals("qzone")) {

                } else if (type.equals("sms")) {

                } else if (type.equals("face")) {

                }
            }
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created to take effect, hence its place in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews reads the view fields of this layout, so it runs only once the view has been
        // created.
        initViews();
    }


    /**
     * will recycle the origin bitmap
     */
    public static byte[] bmpToByteArray(Bitmap bmp) {
        // Compresses to JPEG at quality 100, then, while the bytes exceed IMAGE_SIZE, recompresses
        // at the step value and lowers it by 10 until it reaches 10, so the lowest quality tried
        // is 20. The result may still exceed 32 KB.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int quality = 100;
        while (output.toByteArray().length > IMAGE_SIZE && quality != 10) {
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        }
        bmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 裁成正方形后转为 PNG 字节
     *
     * @param ignored 为 true 时回收原图
     */
    public byte[] bmpToByteArray(Bitmap origin, boolean ignored) {
        // Crops the top-left square whose side is the shorter edge over a white background, then
        // encodes it as PNG; a 300x200 icon yields a 200x200 square of its left part. The output
        // bitmap is always recycled.
        int width;
        int height;
        if (origin.getHeight() > origin.getWidth()) {
            width = origin.getWidth();
            height = origin.getWidth();
        } else {
            width = origin.getHeight();
            height = origin.getHeight();
        }


        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        String color = "#ffffff";
        canvas.drawColor(Color.parseColor(color));
        while (true) {
            Rect rect = new Rect(0, 0, width, height);
            canvas.drawBitmap(origin, rect, rect, null);
            if (ignored) {
                origin.recycle();
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            bmp.recycle();
            byte[] ret = output.toByteArray();
            try {
                output.close();
                return ret;
            } catch (Exception e) {
                // 关闭失败时按原图高度重试
                width = origin.getHeight();
                height = origin.getHeight();
            }
        }
    }


    /**
     * 将图片缩放为 99x99 的缩略图
     */
    public Bitmap createBitmapThumbnail(Bitmap bitmap) {

        // Each axis is scaled separately to 99 pixels, so aspect ratio is not kept: a 198x396
        // image gets factors 0.5 and 0.25. The input bitmap is not recycled here.
        int newHeight = 99;
        int newWidth = 99;

        // 计算缩放比例
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    public static final int WECHAT = 100;
    public static final int QZONE = 300;
    public static final int CIRCLE = 200;
    public static final int QQ = 500;
    public static final int WEIBO = 400;

    /**
     * Byte limit for the JPEG loop in the static bmpToByteArray: 32 x 1024 = 32768 bytes.
     */
    public static final int IMAGE_SIZE = 32 * 1024;
    public static final String INVITE = "invite";


    /**
     * Returns this for chaining; a custom icon replaces iconRes in both local share paths.
     */
    public ShareDialog setCustomIcon(Bitmap customIcon) {
        this.customIcon = customIcon;
        return this;
    }

    /**
     * initViews resets iconRes to the launcher icon, so this only takes effect when called after
     * the view is created and before a click.
     */
    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }


    /**
     * 按 JPEG 压缩后超过 32KB 时，按比例缩小图片
     */
    public Bitmap handleImageCompress(Bitmap bitmap2) {

        // Size is whole kilobytes by integer division; above 32 each side is divided by
        // sqrt(size/32) so the area shrinks by that ratio, e.g. 128 KB gives ratio 4 and halves
        // width and height. The scaled result is not re-checked, and at 32 KB or less the input is
        // returned unchanged.
        int options = 100;      //最高质量
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap2.compress(Bitmap.CompressFormat.JPEG, options, output);
        byte[] cthumb = output.toByteArray();
        double size = cthumb.length / 1024;
        double smsSize = 32;
        Bitmap resize;
        if (size > smsSize) {
            double i = size / smsSize;
            resize = zoomImage(bitmap2, bitmap2.getWidth() / Math.sqrt(i), bitmap2.getHeight()
                    / Math.sqrt(i));
        } else {
            resize = bitmap2;
        }
        return resize;
    }


    public Bitmap zoomImage(Bitmap srcBitmap, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = srcBitmap.getWidth();
        float height = srcBitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(srcBitmap, 0, 0, (int) width, (int) height, matrix,
                true);
        return bitmap;
    }
}
