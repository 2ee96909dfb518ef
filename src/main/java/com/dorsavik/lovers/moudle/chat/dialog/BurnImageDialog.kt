/*
 * Shows a burn-after-reading chat image that stays blurred until the user holds it down. An
 * ACTION_DOWN posts START_CODE after 400 ms, and the handler then loads the clear image and starts
 * a six-second countdown. Releasing during the countdown, or the countdown ending, calls
 * onBurnComplete, which marks the message read and dismisses. Releasing before 400 ms only cancels
 * the pending message. FLAG_SECURE is set while the dialog is showing and cleared before it is
 * dismissed.
 */
package com.dorsavik.lovers.moudle.chat.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.msg.ChatMessage
import com.dorsavik.lovers.databinding.DialogBurnBigImageBinding
import com.dorsavik.lovers.moudle.chat.ChatActivity
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.visibility

class BurnImageDialog : CompatDialogK<DialogBurnBigImageBinding>() {

    /**
     * Bound to the looper of the thread that builds the dialog; the !! throws if that thread has
     * none. The delayed START_CODE message lets a short press be cancelled before it counts.
     */
    private val handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                START_CODE -> startCountdown()
            }
        }
    }

    lateinit var msg: ChatMessage

    companion object {
        const val START_CODE = 0x1001

        @JvmStatic
        fun newInstance(msg: ChatMessage): BurnImageDialog {
            val dialog = BurnImageDialog()
            dialog.msg = msg
            return dialog
        }
    }

    /**
     * Set to true only between startCountdown and onBurnComplete; ACTION_UP reads it to choose
     * between burning and cancelling.
     */
    var startTimer = false
    /**
     * Stays null until onViewCreated builds it, which is why every use goes through ?.
     */
    var countDownTimer: CountDownTimer? = null;

    /**
     * Cancels the pending start and the timer first so the countdown cannot fire again, then
     * reblurs, marks the message read (isRead 1) and dismisses.
     */
    internal fun onBurnComplete() {
        startTimer = false
        handler.removeMessages(START_CODE)
        val binding = viewBinding
        countDownTimer?.cancel()
        ImageUtil.loadImgBlur(context, binding.ivImage, App.LOADIMAGE_URL_FOR_CHAT + msg.mediaUrl)
        (activity as? ChatActivity)?.updateDataAndShowData(msg.msgId, isRead = 1)
        restoreAndDismiss()
    }

    private fun restoreAndDismiss() {
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        restoreAndDismiss()
    }

    private fun onImageTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Example: a press at t=0 posts for t=400. A release at t=300 finds startTimer
                // false and removes the message, so the clear image is never shown.
                handler.sendEmptyMessageDelayed(START_CODE, 400)
            }
            MotionEvent.ACTION_UP -> {
                if (startTimer)
                    onBurnComplete()
                else
                    handler.removeMessages(START_CODE)
            }
        }
        // Returning true consumes the gesture, so the later ACTION_UP reaches this listener.
        return true
    }

    private fun startCountdown() {
        val binding = viewBinding
        binding.tvCountdown.visibility(true)
        binding.ivClose.visibility(false)
        binding.ivBurn.visibility(false)
        binding.tvBurnTag.visibility(false)
        ImageUtil.loadImg(context, binding.ivImage, App.LOADIMAGE_URL_FOR_CHAT + msg.mediaUrl)
        countDownTimer?.start();
        startTimer = true
    }

    /**
     * Cancelling here keeps onFinish and onTick from running after the dialog is destroyed.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = viewBinding
        if (!::msg.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the image is
        // visible.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding.ivClose.setOnClickListener(::onCloseClick)
        ImageUtil.loadImgBlur(context, binding.ivImage, App.LOADIMAGE_URL_FOR_CHAT + msg.mediaUrl)
        // Ticks every 1000 ms over 6000 ms. onTick shows whole seconds by integer division, so
        // 5999 ms left is shown as 5.
        countDownTimer = object : CountDownTimer((6 * 1000).toLong(), 1000) {
            override fun onFinish() {
                onBurnComplete()
            }

            override fun onTick(millisUntilFinished: Long) {
                val time = millisUntilFinished / 1000
                binding.tvCountdown.text = "$time"
            }

        }
        binding.ivImage.setOnTouchListener(::onImageTouch)
    }
}
