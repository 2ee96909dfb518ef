/*
 * Binds each banner item's image into a fixed ImageView and opens the item's link when that image
 * is tapped. The page layout is the one passed to the constructor, used for every view type.
 */
package com.dorsavik.lovers.moudle.main

import android.content.Context
import android.widget.ImageView
import com.dorsavik.lovers.R
import com.dorsavik.lovers.bean.BannerInfo
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.ImageUtil
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class MyBannerAdapter(val context: Context, val layout: Int) : BaseBannerAdapter<BannerInfo>() {
  override fun bindData(
    holder: BaseViewHolder<BannerInfo>,
    item: BannerInfo,
    position: Int,
    pageSize: Int,
  ) {
    // The given layout must contain an ImageView with id iv_image, because binding looks it up by
    // that id.
    val view = holder.findViewById<ImageView>(R.id.iv_image)
    view.setOnClickListener {
      AppUtils.jumpUrl(context, item.link)
    }
    ImageUtil.loadImg(context, view, item.image)
  }

  override fun getLayoutId(viewType: Int): Int {
    return layout
  }
}
