/*
 * Screen for writing one custom question. The index and page count come in through the intent
 * extra "parameter". initData shows the progress, and save checks the input. On success it returns
 * a copy of the parameter with the question and answers filled in, then finishes.
 */
package com.dorsavik.lovers.moudle.chat

import android.app.Activity
import android.content.Intent
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.databinding.ActivityCustomizeHeadingBinding
import com.talrera.compose.util.ToastUtil

/**
 * 自己出一题: the user writes one question with two to four answers; it goes back to
 * AskSoulActivity (request 2001, extra "resultParameter") and replaces the page it came from.
 */
class CustomizeHeadingActivity : BaseKtActivity<ActivityCustomizeHeadingBinding>() {

    companion object {
        @JvmStatic
        fun start(activity: Activity, parameter: CustomizeHeadingParameter) {
            activity.startActivityForResult(
                Intent(activity, CustomizeHeadingActivity::class.java).putExtra("parameter", parameter), 2001
            )
        }
    }

    lateinit var parameter: CustomizeHeadingParameter

    override fun initData() {
        // Throws if the activity is started without the "parameter" extra; start always puts it.
        parameter = intent.getSerializableExtra("parameter") as CustomizeHeadingParameter
        viewBinding.run {
            tvTitle.text = "自己出一题"
            pb.max = parameter.size
            // index counts from 0 and the display from 1. For example, index 2 of size 5 shows 题目
            // 3 with the bar at 3 of 5.
            pb.progress = parameter.index + 1
            tvHeadingNumber.setLeftText("题目 ${parameter.index + 1}")
            tvBack.setOnClickListener { finish() }
            tvSave.setOnClickListener { save() }
        }
    }

    private fun save() {
        viewBinding.run {
            val heading = edtHeading.text.toString().trim()
            val answers = listOf(edtAnswer1, edtAnswer2, edtAnswer3, edtAnswer4).map { it.text.toString().trim() }
            if (heading.isEmpty()) {
                ToastUtil.show("请输入题目")
                return
            }
            // Only answers one and two are required; three and four go back as empty strings if
            // left blank.
            if (answers[0].isEmpty() || answers[1].isEmpty()) {
                ToastUtil.show("请至少输入两个答案")
                return
            }
            // copy keeps index, size and askId, so the caller knows which page to replace.
            val result = parameter.copy(
                askContent = heading, optionA = answers[0], optionB = answers[1],
                optionC = answers[2], optionD = answers[3]
            )
            setResult(RESULT_OK, Intent().putExtra("resultParameter", result))
            finish()
        }
    }
}
