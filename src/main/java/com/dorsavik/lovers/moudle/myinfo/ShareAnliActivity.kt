/*
 * Shows the user's recommendation code with one character per cell in a horizontal list. It also
 * offers to copy the code, to enter someone else's code, and to share an invite. The code arrives
 * as the recommendCode intent extra; initData splits it into single-character strings that back
 * the adapter, and a null or missing extra leaves the list empty. share builds a WebShareParam
 * with fixed text, a download link and two share targets, then opens ShareDialog with the launcher
 * icon.
 */
package com.dorsavik.lovers.moudle.myinfo

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.adpter.BaseViewHolder
import com.dorsavik.lovers.adpter.RecyclerAdapter
import com.dorsavik.lovers.base.AppConfig
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.WebShareParam
import com.dorsavik.lovers.databinding.AcShareAnliBinding
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.view.ShareDialog

/**
 * 推荐码分享
 */
class ShareAnliActivity : BaseKtActivity<AcShareAnliBinding>() {

    /**
     * Holds the whole code for copying, while strList holds its characters for display.
     */
    var recommendCode = ""

    var strList: MutableList<String> = ArrayList()

    private lateinit var adapter: RecyclerAdapter<String>

    override fun initData() {
        super.initData()
        viewBinding?.apply {
            recommendCode = intent.getStringExtra("recommendCode") ?: ""
            if (!TextUtils.isEmpty(recommendCode)) {
                // Each Char becomes its own item; for example, a code ABC12 yields five cells: A,
                // B, C, 1 and 2.
                recommendCode.forEach {
                    strList.add(it.toString())
                }
            }

            // Horizontal orientation lines the character cells up in a single row.
            recycle.layoutManager = LinearLayoutManager(this@ShareAnliActivity, RecyclerView.HORIZONTAL, false)
            adapter = object : RecyclerAdapter<String>(this@ShareAnliActivity, R.layout.item_recommend_code, strList) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    helper.setText(R.id.tv_code, item)
                }
            }
            recycle.adapter = adapter

            tvCopy.setOnClickListener {
                AppUtils.copyToClipboard(this@ShareAnliActivity, recommendCode)
                ToastUtil.show("推荐码复制成功")
            }

            tvWriteCode.setOnClickListener {
                WriteRecommendCodeDialog.newInstance()
                    .showAllowingLoss(supportFragmentManager, null)
            }

            tvInvite.setOnClickListener {
                share()
            }
        }

    }


    /**
     * 拉起原生分享页面
     */
    fun share() {
        val info = WebShareParam()
        info.title = "情侣应用APP，很贴心很好用"
        info.content = "《彼心》这一款情侣应用真的很贴心，用了之后，我们两的感情又升温了许多，推荐你们也用用，好东西当然要分享啦～"
        // In the TEST environment the link gets &debug=eruda appended; because it starts with &,
        // it joins as one more query parameter. Other environments use H5Download unchanged.
        info.linkurl = AppConfig.H5Download.let {
            if (AppConfig.environment == AppConfig.Environment.TEST) {
                it + "&debug=eruda"
            } else it
        }
        info.imagePath =
            "https://media.example/MediaServer/dc137562dd65fa76934a63b59e38dc1f.png"
        // Share targets handed to ShareDialog with the rest of the parameters.
        info.sharelist = arrayListOf(
            "weixin",
            "qq"
        )
        ShareDialog.newInstance(this, info).apply {
            // The launcher icon is decoded from resources each time share runs.
            setCustomIcon(BitmapFactory.decodeResource(this@ShareAnliActivity.resources, R.mipmap.ic_launcher))
        }.showAllowingLoss(supportFragmentManager, null)
    }

    companion object {

        @JvmStatic
        fun start(context: Context, recommendCode: String?) {
            // A null code is allowed; initData turns it into an empty string and shows no cells.
            context.startActivity(Intent(context, ShareAnliActivity::class.java).apply {
                putExtra("recommendCode", recommendCode)
            })
        }

    }
}
