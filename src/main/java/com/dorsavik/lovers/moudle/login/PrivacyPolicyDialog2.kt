/*
 * Second privacy-consent dialog. It turns the first and last 《…》 titles in the tv_xieyi4 text into
 * links that open web pages. It reports the user's choice through ClickNextListener and then
 * dismisses itself. With no listener set, both buttons only dismiss.
 */
package com.dorsavik.lovers.moudle.login

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.dorsavik.lovers.base.AppConfig
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogPrivacyPolicy2Binding
import com.dorsavik.lovers.moudle.main.WebViewActivity
import com.dorsavik.lovers.util.AppUtils

class PrivacyPolicyDialog2 : CompatDialogK<DialogPrivacyPolicy2Binding>() {
    companion object {
        fun newInstance(): PrivacyPolicyDialog2 {
            val args = Bundle()
            val fragment = PrivacyPolicyDialog2()
            fragment.arguments = args
            return fragment
        }
    }

    private var clickNextListener: ClickNextListener? = null

    interface ClickNextListener {
        /**
         * 拒绝
         */
        fun onRefuse()

        /**
         * 同意
         */
        fun onNext()
    }

    /**
     * Returns this, so the call can be chained with showAllowingLoss, as WelcomeActivity does.
     */
    fun setClickNextListener(clickNextListener: ClickNextListener?): PrivacyPolicyDialog2 {
        this.clickNextListener = clickNextListener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        val xieyi4 = binding.tvXieyi4.text.toString()
        val spannableString = SpannableString(xieyi4)
        // Opens the user agreement page. Taps that AppUtils.isFastClick reports as too quick are
        // dropped, so repeated taps do not open several pages.
        val userAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (!AppUtils.isFastClick()) {
                    WebViewActivity.toWebView(context, AppConfig.USERAGREEMENT_URL)

                }
            }

            // Draws the link in a fixed color with no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FF89C7")
                ds.isUnderlineText = false
            }
        }
        val wyxyC = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (!AppUtils.isFastClick()) {
                    WebViewActivity.toWebView(context, AppConfig.H5_USER_PRIVACY_POLICY)
                }

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FF89C7")
                ds.isUnderlineText = false
            }
        }
        // Each span includes both brackets: for a《bc》d《ef》 the first span is 1 to 5 and the second
        // 6 to 10. With a single pair, both spans cover the same range. With no pair, indexOf
        // gives -1 and setSpan rejects the range.
        spannableString.setSpan(userAgreement, xieyi4.indexOf("《"), xieyi4.indexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(wyxyC, xieyi4.lastIndexOf("《"), xieyi4.lastIndexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvXieyi4.movementMethod = ScrollingMovementMethod.getInstance()
        // LinkMovementMethod is what routes taps on the text to the spans' onClick.
        binding.tvXieyi4.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the tint drawn on a link while it is pressed.
        binding.tvXieyi4.highlightColor = resources.getColor(android.R.color.transparent)
        binding.tvXieyi4.text = spannableString
        // The listener runs before the dismiss, so a handler such as WelcomeActivity's finish()
        // runs while the dialog is still attached.
        binding.tvNotAgree.setOnClickListener {
            clickNextListener?.onRefuse()
            dismissAllowingStateLoss()
        }
        binding.tvAgree.setOnClickListener {
            clickNextListener?.onNext()
            dismissAllowingStateLoss()
        }
    }
}
