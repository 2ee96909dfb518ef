/*
 * Shows the choices for one day's diaries: open your own, open your partner's, or write a new one.
 * newInstance fills the two diary ids and the date before the dialog is shown, and onViewCreated
 * reads them; an id above zero means that diary exists. Account.isBoySex decides which id counts
 * as "me" (seeMe) and which as the partner (seeIt). Every action closes the dialog, whether or not
 * it could start an activity.
 */
package com.dorsavik.lovers.moudle.timeCapsule.dialog

import android.os.Bundle
import android.view.View
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.databinding.DialogSeeDiarySelectBinding
import com.dorsavik.lovers.moudle.timeCapsule.ShowDiaryDescActivity
import com.dorsavik.lovers.moudle.timeCapsule.WriteDiaryActivity
import com.dorsavik.lovers.util.visibility

class SeeDiarySelectDialog : CompatDialogK<DialogSeeDiarySelectBinding>() {
    var manDiaryId = 0
    var womanDiaryId = 0
    var mYmd = ""

    /**
     * The detail screen starts only while a context is attached, but the dialog is dismissed
     * either way.
     */
    private fun openDiary(id: Int) {
        context?.let {
            ShowDiaryDescActivity.start(it, id)
        }
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.let {
            it.close.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // seeIt is the partner's entry, so a male account opens womanDiaryId and any other
            // account opens manDiaryId.
            if (Account.isBoySex()) {
                it.seeIt.setOnClickListener {
                    openDiary(womanDiaryId)
                }
            } else {
                it.seeIt.setOnClickListener {
                    openDiary(manDiaryId)
                }
            }

            // Each button is shown only when its id is positive; for example, a male account with
            // manDiaryId=5 and womanDiaryId=0 shows seeMe and hides seeIt.
            if (Account.isBoySex()) {
                if (manDiaryId > 0) {
                    it.seeMe.visibility(true)
                    it.seeMe.setOnClickListener {
                        openDiary(manDiaryId)
                    }
                } else {
                    it.seeMe.visibility(false)
                }
                it.seeIt.visibility(womanDiaryId > 0)
            } else {
                if (womanDiaryId > 0) {
                    it.seeMe.visibility(true)
                    it.seeMe.setOnClickListener {
                        openDiary(womanDiaryId)
                    }
                } else {
                    it.seeMe.visibility(false)
                }
                it.seeIt.visibility(manDiaryId > 0)
            }

            it.write.setOnClickListener {
                context?.let { ctx ->
                    // the second parameter keeps its default value
                    WriteDiaryActivity.start(ctx, YMD = mYmd)
                }
                dismissAllowingStateLoss()
            }
            // Writing stays offered unless both diaries exist; ids 3 and 0 keep it visible, while
            // ids 3 and 4 hide it.
            it.write.visibility(!(manDiaryId > 0 && womanDiaryId > 0))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(manDiaryId: Int, womanDairy: Int, ymd: String): SeeDiarySelectDialog {
            val fragment = SeeDiarySelectDialog()
            fragment.manDiaryId = manDiaryId
            fragment.womanDiaryId = womanDairy
            fragment.mYmd = ymd
            return fragment
        }
    }
}
