/*
 * Shows a memorial day passed in through the Intent as a shareable card: background image, a
 * bracketed title, the date, a label and a day count. Three icons either open the editor, save a
 * bitmap snapshot of the card's root view as a PNG, or briefly show a QR code, snapshot the card
 * with it and pass that image to a share dialog. The first saved snapshot is cached in mBitmap and
 * recycled in onDestroy. An event whose what is 2014 closes the screen.
 */
package com.dorsavik.lovers.moudle.timeCapsule

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.AppConfig
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.MemorialDayEntity
import com.dorsavik.lovers.databinding.ActivityRememberDayShareBinding
import com.dorsavik.lovers.util.FileUtil
import com.dorsavik.lovers.util.FormatUtils
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.QrCodeUtils
import com.dorsavik.lovers.view.ShareDialog

/**
 * 纪念日分享界面
 */
class RememberDayShareActivity : BaseKtActivity<ActivityRememberDayShareBinding>(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun start(context: Context, memorialDay: MemorialDayEntity) {
            // The extra key "memorialDay" must match the key read back in initData.
            val intent = Intent(context, RememberDayShareActivity::class.java)
            intent.putExtra("memorialDay", memorialDay)
            context.startActivity(intent)
        }

        /**
         * Re-enables a view after the two-second lockout that onClick applies.
         */
        private fun enableView(view: View) {
            view.isEnabled = true
        }
    }

    lateinit var memorialDay: MemorialDayEntity
    /**
     * Built on the first save and reused by every later save, so later saves show the card as it
     * was at that first snapshot.
     */
    var mBitmap: Bitmap? = null

    lateinit var adapter: BaseQuickAdapter<String, BaseViewHolder>


    override fun initData() {
        // bindMemorialDay needs memorialDay to be assigned here; without an intent it is still
        // uninitialized when bindMemorialDay reads it.
        intent?.let {
            memorialDay = it.getSerializableExtra("memorialDay") as MemorialDayEntity
        }
        bindMemorialDay()

    }

    private fun bindMemorialDay() {
        binding.ivBianji.setOnClickListener(this)
        binding.ivXiazai.setOnClickListener(this)
        binding.ivShare.setOnClickListener(this)
        ImageUtil.loadImg(this, binding.ivBg, memorialDay.background)


        // Names longer than three characters are split: "ABCDE" shows "「ABC」" in tvName and "DE"
        // in tvName2. Shorter names stay whole in brackets, and tvName2 keeps its layout text.
        if (!TextUtils.isEmpty(memorialDay.name) && memorialDay.name.length > 3) {
            val name1 = memorialDay.name.substring(0, 3)
          val  name2 = memorialDay.name.substring(3, memorialDay.name.length)
            binding.tvName.text = "「$name1」"
            binding.tvName2.text = name2
        } else {
            binding.tvName.text = "「${memorialDay.name}」"
        }

        // memorialTime is multiplied by 1000 before formatting, so the stored value is treated as
        // seconds. The result is split on "-" into a year and a month-day pair; with fewer than
        // three parts, the date views are left unchanged.
        val date = FormatUtils.transformToDateY_M_D(memorialDay.memorialTime * 1000)
        val split = date.split("-")
        if (split.size >= 3) {
            binding.tvDateY.text = split[0]
            binding.tvDateMD.text = "${split[1]}-${split[2]}"
        }
        // A showType of 1 labels the count "已经" (already). Any other value uses "还有" (still to
        // come).
        if (memorialDay.showType == 1) {
            binding.tv1.text = "已经"
        } else {
            binding.tv1.text = "还有"
        }
        binding.tvDay.setLeftText(memorialDay.days.toString())

    }

    override fun onClick(v: View?) {
        // The clicked view is disabled for two seconds so that repeated taps cannot start the same
        // action twice.
        v?.isEnabled = false
        v?.postDelayed({ enableView(v) }, 2000)
        binding.run {
            when (v) {
                ivBianji -> {
                    CreateSouvenirDayActivity.start(this@RememberDayShareActivity, memorialDay)
                }
                ivXiazai -> {
                    if (mBitmap == null) {
                        mBitmap = FileUtil.saveView2Bitmap(binding.consRoot)
                    }
                    // A failure shows a toast with the message. onComplete does nothing.
                    FileUtil.saveBitmap(this@RememberDayShareActivity, mBitmap, Bitmap.CompressFormat.PNG, "保存成功",
                            object : FileUtil.OnOperateListener {
                                override fun onFail(msg: String?) {
                                    ToastUtil.show("保存图片失败 msg:$msg")
                                }

                                override fun onComplete(data: Any?) {

                                }
                            })

                }
                ivShare -> { //生成二维码
                    binding.consQrcode.visibility = View.VISIBLE
                    binding.llButton.visibility = View.INVISIBLE
                    // Deferred with post so that the QR view's width and height are read after the
                    // visibility change has been laid out.
                    binding.ivQrcode.post {
                        val str = AppConfig.H5Download
                        val qrCodeBitmapMargin = QrCodeUtils
                                .getInstance()
                                .getTvQrCodeBitmapMargin(
                                        str,
                                        binding.ivQrcode.width,
                                        binding.ivQrcode.height,
                                        null,
                                        resources,
                                        R.mipmap.ic_launcher,
                                        "0"
                                )
                        binding.ivQrcode.setImageBitmap(qrCodeBitmapMargin)
                        // This snapshot is taken while the QR code is visible and the buttons are
                        // hidden. The views are restored once the dialog has been shown.
                        val bitmap = FileUtil.saveView2Bitmap(binding.consRoot)
                        val dialog = ShareDialog.newInstance(
                                this@RememberDayShareActivity,
                                bitmap,
                                arrayListOf(
                                        "weixin",
                                        "qq"
                                ))

                        dialog.showAllowingLoss(supportFragmentManager, "")

                        binding.consQrcode.visibility = View.INVISIBLE
                        binding.llButton.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Only the cached save snapshot is recycled. The share snapshot is not kept in a field.
        mBitmap?.recycle()
        super.onDestroy()
    }


    fun onEventMainThread(msg: MsgEvent?) {
        // A null message or any other what value is ignored.
        if (msg?.what == 2014) {
            finish()
        }
    }
}
