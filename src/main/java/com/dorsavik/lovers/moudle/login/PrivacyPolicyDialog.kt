/*
 * Dialog that shows the layout's agreement text with its two 《…》 titles turned into pink,
 * non-underlined links, each opening a web page. The refuse and agree buttons report to an
 * optional ClickNextListener and then dismiss. The listener is attached through the chained setter
 * before showing; with none set, the buttons only dismiss.
 */
package com.dorsavik.lovers.moudle.login

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.dorsavik.lovers.base.AppConfig
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogPrivacyPolicyBinding
import com.dorsavik.lovers.moudle.main.WebViewActivity
import com.dorsavik.lovers.util.AppUtils

class PrivacyPolicyDialog : CompatDialogK<DialogPrivacyPolicyBinding>(){
    companion object {
        /**
         * Creates the dialog with an empty arguments bundle.
         */
        fun newInstance(): PrivacyPolicyDialog {

            val args = Bundle()

            val fragment = PrivacyPolicyDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private var clickNextListener: ClickNextListener? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.tvXieyi.let { it ->
            val string = it.text.toString()
            val spannableString = SpannableString(string)
            val spanInfo: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // isFastClick drops rapid repeat taps so one tap opens only one page.
                    if (!AppUtils.isFastClick()) {
                        WebViewActivity.toWebView(context, AppConfig.USERAGREEMENT_URL)
                    }

                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FF91C5")
                    ds.isUnderlineText = false
                }
            }
            val spanRegister: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (!AppUtils.isFastClick()) {
                        WebViewActivity.toWebView(context, AppConfig.H5_USER_PRIVACY_POLICY)
                    }

                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FF91C5")
                    ds.isUnderlineText = false
                }
            }
            // The end index gets +1 because setSpan's end is exclusive. In "同意《A》和《B》" the first
            // pair covers indices 2 to 5 and the second, found with lastIndexOf, covers 6 to 9.
            // With a single pair, both spans cover the same range.
            spannableString.setSpan(
                spanInfo,
                string.indexOf("《"),
                string.indexOf("》") + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                spanRegister,
                string.lastIndexOf("《"),
                string.lastIndexOf("》") + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            it.setMovementMethod(ScrollingMovementMethod.getInstance())
            // LinkMovementMethod is what delivers taps to the ClickableSpans; the transparent
            // highlight below avoids a colored box on touch.
            it.setMovementMethod(LinkMovementMethod.getInstance())
            it.setHighlightColor(resources.getColor(android.R.color.transparent))
            it.text = spannableString
        }
        viewBinding.tvNotAgree.setOnClickListener {
            // The listener is notified before the dialog is dismissed.
            clickNextListener?.onRefuse()
            dismissAllowingStateLoss()
        }
        viewBinding.tvAgree.setOnClickListener {
            clickNextListener?.onNext()
            dismissAllowingStateLoss()
        }

    }
    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setClickNextListener(clickNextListener: ClickNextListener?):PrivacyPolicyDialog {
        this.clickNextListener = clickNextListener
        return this
    }

    public interface ClickNextListener {
        fun onRefuse()
        fun onNext()
    }
}
