/*
 * A loading dialog that PayManager shows while a payment order is created. It shows content and
 * dismisses itself after timeoutMillis. While visible, it listens on EventBus for a WxPayResp with
 * code 100, which restarts the timer and changes the text. The back key is consumed, so only the
 * timer or an explicit dismiss closes it. showAllowingLoss adds it through a transaction that
 * tolerates saved state.
 */
package com.talrera.compose.pay

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talrera.compose.R
import com.talrera.compose.bean.WxPayResp
import com.talrera.compose.databinding.DialogToastViewBinding
import de.greenrobot.event.EventBus

/**
 * 支付 - 加载框dialog
 */
class ToastDialogFragment : DialogFragment() {
    private lateinit var binding: DialogToastViewBinding
    var content = "订单创建中，请稍等..."
    /**
     * Main-looper handler; onDestroy clears it, so a pending dismiss never runs after the fragment
     * is destroyed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * 10000 ms, so the dialog closes 10 s after its view is created.
     */
    private var timeoutMillis = 10000L
    private val dismissTask = Runnable { dismissDialog(this) }

    private fun dismissDialog(fragment: ToastDialogFragment) {
        fragment.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogToastViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * A null token removes every pending callback and message, including dismissTask.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus delivers this on the main thread by method-name convention. A code-100 event at 7 s
     * moves the dismiss from 10 s to 17 s.
     */
    fun onEventMainThread(payResp: WxPayResp) {
        if (payResp.code == 100) {
            handler.removeCallbacks(dismissTask)
            timeoutMillis = 10000L
            handler.postDelayed(dismissTask, timeoutMillis)
            content = "正在充值中..."
            binding.tvToast.text = content
        }
    }

    /**
     * Registration happens after binding is set, so an incoming event can safely update tvToast.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvToast.text = content
        handler.postDelayed(dismissTask,timeoutMillis )
        EventBus.getDefault().register(this)
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // isBackKey returns true for the back key on both key-down and key-up, so back never
        // cancels the dialog; other keys pass through.
        dialog.setOnKeyListener { di: DialogInterface, i: Int, event: KeyEvent -> isBackKey(di, i, event) }
    }

    fun showAllowingLoss(manager: FragmentManager, tag: String?) {
        try {
            // The isAdded guard keeps a second call from adding the same instance twice.
            if (!isAdded) {
                // Sets the internal mDismissed and mShownByMe flags as show() does, then commits
                // with commitAllowingStateLoss so adding after state is saved does not throw. Any
                // reflection failure is caught and printed, and the dialog is not shown.
                val clazz = Class.forName("androidx.fragment.app.DialogFragment")
                val dismissed = clazz.getDeclaredField("mDismissed")
                dismissed.isAccessible = true
                dismissed[this] = false
                val shown = clazz.getDeclaredField("mShownByMe")
                shown.isAccessible = true
                shown[this] = true
                val ft: FragmentTransaction = manager.beginTransaction()
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isBackKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
        return i == KeyEvent.KEYCODE_BACK
    }

    companion object {
        @JvmStatic
        fun newInstance(): ToastDialogFragment {
            // Gives the fragment an empty arguments bundle.
            val args = Bundle()
            val fragment = ToastDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
