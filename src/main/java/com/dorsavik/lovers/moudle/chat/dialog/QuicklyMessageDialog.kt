/*
 * Shows the preset quick messages as a three-column grid inside a dialog. newInstance supplies the
 * list, and onViewCreated binds each entry's content text and background image into one cell.
 * Tapping a cell hands that entity to onclickListener with ChooseCode.OK. Taps are throttled so
 * that at most one is accepted per 2000 ms. Tapping the title dismisses the dialog, and so does
 * touching outside it.
 */
package com.dorsavik.lovers.moudle.chat.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.QuickMsgEntity
import com.dorsavik.lovers.databinding.DialogQuicklyMessageBinding
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.view.CommonItemDecoration

class QuicklyMessageDialog : CompatDialogK<DialogQuicklyMessageBinding>() {

    lateinit var adapter: BaseQuickAdapter<QuickMsgEntity, BaseViewHolder>

    /**
     * Time of the last accepted tap. It starts at 0, so the first tap always passes the check.
     */
    var sendTime = 0L
    val maxTime = 2000 // 点击最短间隔

    lateinit var msg: MutableList<QuickMsgEntity>

    companion object {
        @JvmStatic
        fun newInstance(msg: MutableList<QuickMsgEntity>): QuicklyMessageDialog {
            val dialog = QuicklyMessageDialog()
            dialog.msg = msg
            return dialog
        }
    }

    // Consumes clicks on the background so they do nothing
    private fun onBgClick(view: View) {

    }

    private fun onTitleClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Touches outside the dialog window cancel it.
        setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // msg is set only through newInstance; without it there is nothing to show, so the dialog
        // closes.
        if (!::msg.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        val binding = viewBinding

        // A no-op listener still makes the background clickable, so its taps are consumed there.
        binding.bg.setOnClickListener(::onBgClick)
        binding.tvTitle.setOnClickListener(::onTitleClick)

        binding.rvData.layoutManager = GridLayoutManager(context, 3)
        adapter = object :
            BaseQuickAdapter<QuickMsgEntity, BaseViewHolder>(R.layout.item_quickly_message, msg) {
            override fun convert(helper: BaseViewHolder, item: QuickMsgEntity) {
                helper.getView<TextView>(R.id.tv_text).text = item.content
                ImageUtil.loadImg(this@QuicklyMessageDialog.context, helper.getView<ImageView>(R.id.iv_bg), item.bgImg)
            }

        }
        binding.rvData.adapter = adapter

        // Spacings are given in dp and converted to pixels through App.dip2px.
        binding.rvData.addItemDecoration(
            CommonItemDecoration(App.dip2px(11f), App.dip2px(16f), App.dip2px(22f))
        )
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Example: with sendTime at 10000, a tap at 11500 gives 1500 and is rejected.
                // sendTime stays unchanged, so the next tap is accepted only after 12000. Exactly
                // 2000 is also rejected because the check is strict.
                if(System.currentTimeMillis() - sendTime > maxTime) {
                    sendTime = System.currentTimeMillis()
                    // This adapter is the listener parameter, which shadows the field; its data
                    // items are cast back to QuickMsgEntity.
                    val entity = adapter.data[position] as QuickMsgEntity
                    onclickListener?.onClick(entity, CompatDialogK.ChooseCode.OK)
                }else {
                    // Rejected taps show a toast asking the user to wait two seconds instead of
                    // sending.
                    ToastUtil.show("太快了，让我缓2秒")
                }
            }

        })
    }

}
