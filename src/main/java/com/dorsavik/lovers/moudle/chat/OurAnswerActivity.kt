/*
 * Shows, question by question, the user's answers beside the other party's answers for a given
 * soulId, plus an overall fit degree. initData reads soulId and sets up the list, which then calls
 * loadAnswers. The response sets isVip, the shared account's VIP level, the fit-degree text and
 * the list rows. The other party's answer is visible only when isVip is 1 or that answer is marked
 * right; otherwise a placeholder opens a VIP dialog, and confirming it reloads the data so a
 * changed VIP level re-renders the rows.
 */
package com.dorsavik.lovers.moudle.chat

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.AskItem
import com.dorsavik.lovers.bean.OurAnswerEntity
import com.dorsavik.lovers.databinding.ActivityOurAnswerBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.vip.dialog.OpenedVipDialog
import kotlin.jvm.JvmStatic

class OurAnswerActivity : BaseKtActivity<ActivityOurAnswerBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context, soulId: String) {
            val ourAnswer = Intent(context, OurAnswerActivity::class.java)
            ourAnswer.putExtra("soulId", soulId)
            context.startActivity(ourAnswer)
        }
    }

    lateinit var adapter: BaseQuickAdapter<AskItem, BaseViewHolder>
    /**
     * Read by every row bind; the value 1 unlocks all answers, and it changes only when a server
     * response arrives.
     */
    var isVip = 0
    var soulId: String = ""

    private fun loadAnswers() {
        showLoadingProgress()
        App.retrofit.create(DollService::class.java)
                .getOurAnswer(soulId).enqueue(object : Tcallback<BaseEntity<OurAnswerEntity>>() {
                    override fun onCallback(result: BaseEntity<OurAnswerEntity>?, code: Int) {
                        dismissLoadingProgress()
                        // The spinner is dismissed before this check, so it clears even when a
                        // failed call (code at or below zero) or a null body leaves the screen
                        // unchanged.
                        if (code <= 0 || result == null) return
                        with(result.data) {
                            if (this != null) {
                                isVip = this.vipLevel
                                // Also stores the level on the global account, so other screens
                                // see the VIP level reported here.
                                App.myAccount.data.vipLevel = this.vipLevel
                                viewBinding.tvTacitValue.setLeftText(this.fitDegree)
                                // Replaces the whole list with a copy of askItems rather than
                                // appending, so a reload never duplicates rows.
                                adapter.setNewInstance(this.askItems.toMutableList())
                            }
                        }
                    }
                }.acceptNullData(true))
    }

    private fun initRecyclerView() {
        viewBinding.rvQuestionDesc.layoutManager = LinearLayoutManager(this)
        adapter = object : BaseQuickAdapter<AskItem, BaseViewHolder>(R.layout.item_our_answer, arrayListOf()) {
            override fun convert(helper: BaseViewHolder, item: AskItem) {
                val tvTaAnswer = helper.getView<TextView>(R.id.tv_ta_answer)
                // Numbering follows the row's position, so row 0 reads "Q1：" followed by the
                // question.
                helper.setText(R.id.tv_title, "Q${helper.layoutPosition + 1}：${item.askContent}")
                helper.setText(R.id.tv_my_answer, "${item.srcAnswer}")

                if (isVip == 1 || item.right) {
                    helper.setGone(R.id.iv_line_vertical, false)
                    tvTaAnswer.setTextColor(ContextCompat.getColor(App.mContext, R.color.c_000000))
                    tvTaAnswer.setBackgroundColor(ContextCompat.getColor(App.mContext, R.color.transparent))
                    helper.setText(R.id.tv_ta_answer, "${item.destAnswer}")
                    // A recycled row may still carry the tap listener from a locked row, so it is
                    // cleared when the answer is shown.
                    tvTaAnswer.setOnClickListener(null)
                } else {
                    helper.setGone(R.id.iv_line_vertical, true)
                    tvTaAnswer.setTextColor(ContextCompat.getColor(App.mContext, R.color.c_999794))
                    tvTaAnswer.setBackgroundResource(R.drawable.shape_solid_right_fillet_ffdff2_8)
                    helper.setText(R.id.tv_ta_answer, "开通会员即可查看")
                    helper.itemView.findViewById<View>(R.id.tv_ta_answer).setOnClickListener { view ->
                        this@OurAnswerActivity.showVipDialog(view)
                    }
                }
                // The right or wrong mark is shown whatever the VIP state, even when the answer
                // itself is hidden.
                helper.setImageResource(R.id.iv_right, if (item.right) R.drawable.dati_dui else R.drawable.dati_cuo)
            }
        }
        viewBinding.rvQuestionDesc.adapter = adapter
        loadAnswers()
    }

    private fun showVipDialog(it: View) {
        with(OpenedVipDialog.newInstance()) {
            setOnclickListener_2(object : CompatDialogK.OnclickListener {
                override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                    if (code === CompatDialogK.ChooseCode.OK) {
                        // Only the OK choice reloads, so that a VIP level gained through the
                        // dialog unlocks the hidden answers.
                        loadAnswers()
                    }
                }
            })
            showAllowingLoss(supportFragmentManager, "")
        }
    }

    override fun initData() {
        // A missing extra becomes an empty string, and the request is still sent with that empty
        // id.
        soulId = intent.getStringExtra("soulId") ?: ""
        initRecyclerView()
    }

}
