/*
 * Shows the given moods in a four-column grid, keeps exactly one selected, and passes the selected
 * MoodEntity to the listener on confirm. The list passed to newInstance is used by the adapter and
 * changed in place: the select flags are reset on open, and each tap rewrites them before
 * redrawing. Without a list the dialog closes at once. Icon tint and button colour follow
 * Account.isBoySex.
 */
package com.dorsavik.lovers.moudle.timeCapsule.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.bean.MoodEntity
import com.dorsavik.lovers.databinding.DialogSelectMoodBinding
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.view.CommonItemDecoration

class SelectMoodDialog : CompatDialogK<DialogSelectMoodBinding>() {
    var sex = SexType.MAN
    lateinit var moodList: ArrayList<MoodEntity>
    lateinit var adapter: BaseQuickAdapter<MoodEntity, BaseViewHolder>

    enum class SexType {
        MAN, WOMAN
    }

    companion object {
        @JvmStatic
        fun newInstance(sex: SexType = SexType.MAN, moodList: ArrayList<MoodEntity>): SelectMoodDialog {
            val fragment = SelectMoodDialog()
            fragment.sex = sex
            fragment.moodList = moodList
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // moodList is lateinit and assigned only by newInstance, so this check closes the dialog
        // instead of throwing on first access.
        if (!::moodList.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.let {
            it.rvMood.layoutManager = GridLayoutManager(context, 4)
            // Flags left from an earlier use are cleared and the first mood is preselected, so
            // confirming always has a choice when the list is not empty; with an empty list,
            // confirming finds nothing and the dialog stays open.
            moodList.forEach { t -> t.select = false }
            if (moodList.isNotEmpty()) {
                moodList[0].select = true
            }
            adapter = object : BaseQuickAdapter<MoodEntity, BaseViewHolder>(R.layout.item_mood, moodList) {
                override fun convert(helper: BaseViewHolder, item: MoodEntity) {
                    ImageUtil.loadImg(this@SelectMoodDialog.context, helper.getView(R.id.iv_icon) as ImageView, item.feelingImage)
                    helper.setVisible(R.id.iv_select, item.select)
                    val seletImageView = helper.getView<ImageView>(R.id.iv_select)
                    if (item.select) {
                        helper.itemView.alpha = 1f
                        // The selected check icon changes state only for non-male accounts;
                        // unselected rows are dimmed to 0.8 alpha.
                        seletImageView.isSelected = !Account.isBoySex()
                    } else {
                        helper.itemView.alpha = 0.8f
                    }
                    // A tap sets select true only at the tapped adapter position, then redraws
                    // every row. For example, tapping the third of four moods leaves the flags
                    // false, false, true, false.
                    helper.itemView.setOnClickListener {
                        for ((index, value) in this.data.withIndex()) {
                            value.select = index == helper.adapterPosition
                        }
                        notifyDataSetChanged()
                    }
                }
            }
            it.rvMood.adapter = adapter
            it.rvMood.addItemDecoration(CommonItemDecoration(App.dip2px(20f), App.dip2px(20f)))
            // This button confirms: it sends the first selected mood with ChooseCode.OK, closes
            // the dialog and stops looking.
            it.negative.setOnClickListener {
                for (item in adapter.data) {
                    if (item.select) {
                        getOnclickListener()?.onClick(item, ChooseCode.OK)
                        dismissAllowingStateLoss()
                        break
                    }
                }
            }

            // The confirm button's background depends on the account's sex.
            if (!Account.isBoySex()) {
                it.negative.setBackgroundResource(R.drawable.sc_tc_btn_hong2)
            } else {
                it.negative.setBackgroundResource(R.drawable.sc_tc_btn_lan2)
            }
        }
    }
}
