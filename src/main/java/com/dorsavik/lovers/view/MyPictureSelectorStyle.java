/*
 * Configures the PictureSelector library's title bar, bottom bar, main selection screen and album
 * list in one pass during construction. It takes each sub-style from the base class, sets colours,
 * drawables, texts and sizes, and writes the four objects back with the matching setters. Colours
 * are read through App.mContext, so the application context must exist before this class is
 * instantiated. Pixel sizes come from App.dip2px, so they scale with screen density.
 */
package com.dorsavik.lovers.view;

import com.luck.picture.lib.style.AlbumWindowStyle;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.base.App;

//自定义PictureSelectorStyle
public class MyPictureSelectorStyle extends PictureSelectorStyle {
    public MyPictureSelectorStyle() {
        applyStyles();
    }

    private void applyStyles() {
        // The sub-styles are fetched first and written back at the end, which keeps the result
        // correct whether or not the getters return the stored objects.
        AlbumWindowStyle mAlbumWindowStyle = getAlbumWindowStyle();
        SelectMainStyle mSelectMainStyle = getSelectMainStyle();
        BottomNavBarStyle mBottomNavBarStyle = getBottomBarStyle();
        TitleBarStyle mTitleBarStyle = getTitleBarStyle();
        // Title bar: black text on white, with custom back, dropdown-arrow and preview-delete
        // images.
        mTitleBarStyle.setTitleTextColor(App.mContext.getResources().getColor(R.color.c_000000));
        mTitleBarStyle.setTitleBackgroundColor(App.mContext.getResources().getColor(R.color.white));
        mTitleBarStyle.setTitleLeftBackResource(R.drawable.cy_tx_icon_guanbi_pictrue);
        mTitleBarStyle.setTitleCancelTextColor(App.mContext.getResources().getColor(R.color.c_000000));
        mTitleBarStyle.setTitleDrawableRightResource(R.drawable.xc_xiala_icon);
        mTitleBarStyle.setPreviewTitleBackgroundColor(App.mContext.getResources().getColor(R.color.white));
        mTitleBarStyle.setPreviewDeleteBackgroundResource(R.drawable.login_check);

        // 底部NavBar样式
        mBottomNavBarStyle.setBottomNarBarBackgroundColor(App.mContext.getResources().getColor(R.color.white));
        mBottomNavBarStyle.setBottomEditorTextColor(App.mContext.getResources().getColor(R.color.c_000000));
        mBottomNavBarStyle.setBottomOriginalTextColor(App.mContext.getResources().getColor(R.color.c_000000));
        mBottomNavBarStyle.setBottomSelectNumTextColor(App.mContext.getResources().getColor(R.color.c_000000));
        mBottomNavBarStyle.setCompleteCountTips(false);
        mBottomNavBarStyle.setBottomOriginalDrawableLeft(R.drawable.login_check);
        mBottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(App.mContext.getResources().getColor(R.color.white));
        mBottomNavBarStyle.setBottomPreviewNormalTextColor(App.mContext.getResources().getColor(R.color.c_9B9B9B));
        mBottomNavBarStyle.setBottomPreviewSelectTextColor(App.mContext.getResources().getColor(R.color.c_000000));
        // A bar height of 52 dp, converted to pixels.
        mBottomNavBarStyle.setBottomNarBarHeight(App.dip2px(52));

        // 全局样式
        mSelectMainStyle.setDarkStatusBarBlack(true);
        mSelectMainStyle.setMainListBackgroundColor(App.mContext.getResources().getColor(R.color.c_FDE5F0));
        mSelectMainStyle.setAdapterItemSpacingSize(App.dip2px(3));
        mSelectMainStyle.setAdapterItemIncludeEdge(true);
        mSelectMainStyle.setSelectBackground(R.drawable.xuanze_moren);
        // The leading tab characters pad the confirm label inside its background.
        mSelectMainStyle.setSelectText("\t\t\t\t 确定");
        mSelectMainStyle.setSelectTextColor(App.mContext.getResources().getColor(R.color.c_000000));
        // Selection marks use the number style both in the grid and in the preview.
        mSelectMainStyle.setSelectNumberStyle(true);
        mSelectMainStyle.setSelectBackgroundResources(R.drawable.pictrue_select_bg);
        mSelectMainStyle.setAdapterSelectTextSize(App.dip2px(3));
        mSelectMainStyle.setAdapterSelectClickArea(App.dip2px(6));
        mSelectMainStyle.setAdapterSelectTextColor(App.mContext.getResources().getColor(R.color.c_000000));
        mSelectMainStyle.setAdapterPreviewGalleryFrameResource(R.drawable.preview_gallery_frame);
        mSelectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.shape_white_bg);
        // Preview gallery items are sized at 42 dp, converted to pixels.
        mSelectMainStyle.setAdapterPreviewGalleryItemSize(App.dip2px(42));
        mSelectMainStyle.setPreviewDisplaySelectGallery(true);
        mSelectMainStyle.setPreviewSelectTextColor(App.mContext.getResources().getColor(R.color.c_000000));
        mSelectMainStyle.setPreviewSelectNumberStyle(true);
        mSelectMainStyle.setPreviewBackgroundColor(App.mContext.getResources().getColor(R.color.c_FDE5F0));

        // 相册列表样式
        mAlbumWindowStyle.setAlbumAdapterItemSelectStyle(R.drawable.tc_xuanzhong_icon);

        //应用样式
        setAlbumWindowStyle(mAlbumWindowStyle);
        setSelectMainStyle(mSelectMainStyle);
        setBottomBarStyle(mBottomNavBarStyle);
        setTitleBarStyle(mTitleBarStyle);
    }
}
