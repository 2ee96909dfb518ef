/*
 * Shows a three-column grid of the images in MyInfoActivity.atPicList and lets the user pick one,
 * saving the chosen index. onViewCreated calls setupViews, which first fills contentList with one
 * WantAtInfo per image index and then builds the adapter over that same list, so the list must be
 * filled before the adapter is made. Selection is shown by image opacity, and the first item
 * starts selected. On confirm, the chosen position is written to MMKV and passed to
 * onclickListener with ChooseCode.OK before the dialog closes.
 */
package com.dorsavik.lovers.moudle.myinfo

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.dorsavik.lovers.R
import com.dorsavik.lovers.adpter.BaseViewHolder
import com.dorsavik.lovers.adpter.Gdm
import com.dorsavik.lovers.adpter.RecyclerAdapter
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.WantAtInfo
import com.dorsavik.lovers.databinding.DialogWantAtBinding
import com.tencent.mmkv.MMKV

class WantAtTaDialog : CompatDialogK<DialogWantAtBinding>(), View.OnClickListener {

    var content: String = ""
    private lateinit var adapter: RecyclerAdapter<WantAtInfo>
    /**
     * The adapter is given this same list instance, so the WantAtInfo objects it binds are the
     * ones created in setupViews.
     */
    val contentList = mutableListOf<WantAtInfo>()

    private fun setupViews() {
        viewBinding.run {
            // 设置数据源
            val size = MyInfoActivity.atPicList.size - 1
            for (i in 0..size) {
                val info = WantAtInfo().apply {
                    position = i
                }
                contentList.add(info)
            }

            negative.setOnClickListener(this@WantAtTaDialog)
            positive.setOnClickListener(this@WantAtTaDialog)
            recycle.layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = object :
                RecyclerAdapter<WantAtInfo>(context, R.layout.item_want_at_ta, contentList) {
                private fun onItemSelected(
                    item: WantAtInfo,
                    adapter: RecyclerAdapter<WantAtInfo>,
                    it: View?
                ) {
                    // Tapping the item that is already selected returns early, so the grid is not
                    // rebound for nothing.
                    if (item.isSelected) {
                        return
                    }
                    adapter.selectItem = item
                    // Every row is rebound, so convert applies the opacity again on both the old
                    // and the new selection.
                    adapter.notifyDataSetChanged()
                }

                override fun convert(helper: BaseViewHolder, item: WantAtInfo) {
                    helper.setImageResource(
                        R.id.tv_at_name, MyInfoActivity.atPicList[
                            item.position
                        ]
                    )
                    val imageView = helper.getView<ImageView>(R.id.tv_at_name)
                    // The selected image is shown fully opaque, and all the others at half
                    // opacity.
                    if (item.isSelected) {
                        imageView.alpha = 1f
                    } else {
                        imageView.alpha = 0.5f
                    }
                    helper.setOnItemClickListener { onItemSelected(item, this, it) }
                }
            }
            recycle.adapter = adapter
            val padding = this@WantAtTaDialog.resources.getDimensionPixelSize(R.dimen.s24)
            val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.s28)
            val rightPadding = this@WantAtTaDialog.resources.getDimensionPixelSize(R.dimen.s26)
            val bottomPadding = resources.getDimensionPixelSize(R.dimen.s18)
            recycle.addItemDecoration(
                Gdm(
                    padding,
                    bottomPadding,
                    dimensionPixelSize,
                    rightPadding,
                    0
                )
            )

            // atPicList must not be empty, because contentList[0] throws IndexOutOfBoundsException
            // when it is.
            contentList[0].isSelected = true
            adapter.setSelectItem(0)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.negative -> dismissAllowingStateLoss()
            R.id.positive -> {
                // With no selection, the confirm button does nothing and the dialog stays open.
                if (adapter.selectItem != null) {
                    val position = adapter.selectItem.position
                    // The index is stored as a string, so any code that reads this key must parse
                    // it back to a number.
                    MMKV.defaultMMKV().encode("save_want_at_content", "$position")
                    // If no listener is set, the safe call skips the callback, but the value is
                    // still saved and the dialog still closes.
                    onclickListener?.onClick(
                        position,
                        CompatDialogK.ChooseCode.OK
                    )
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    companion object {

        @JvmStatic
        fun newInstance(str: String): WantAtTaDialog {
            return WantAtTaDialog().apply {
                arguments = Bundle().apply {
                }
                this.content = str
            }
        }
    }
}
