/*
 * Chat settings screen with a switch for showing chat status and an entry for reporting the other
 * user. The switch state is stored in MMKV under "save_show_chat_status", which defaults to true.
 * Each toggle writes that key and posts MsgEvent 2028 with the new value. Reporting sends a fixed
 * payload to DollService.reportUser and closes the screen when the callback reports success.
 */
package com.dorsavik.lovers.moudle.chat

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.bean.MyInfoBean
import com.dorsavik.lovers.databinding.ActivityChatSettingBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.main.HomeActivity
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import java.util.HashMap

/**
 * 文件描述：聊天设置界面
 */
class ChatSettingActivity : BaseKtActivity<ActivityChatSettingBinding>() {
    override fun initData() {
        setupViews()
    }

    private fun setupViews() {
        binding.apply {
            //聊天状态设置
            swiChatStatus.setOnCheckedChangeListener { buttonView, isChecked ->  this@ChatSettingActivity.onChatStatusChanged(buttonView, isChecked)}
            val map = MMKV.defaultMMKV()
            val isChatStatusShow = map.getBoolean("save_show_chat_status",true)
            swiChatStatus.isChecked = isChatStatusShow
            //举报
            binding.consJubao.setOnClickListener { view: View -> reportViolation(view) }
        }
    }

    // 开关打开是显示聊天状态，关闭时不显示。保存在本地并发送状态。
    private fun onChatStatusChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val mmkv = MMKV.defaultMMKV()
        // The value is written before the event is posted, so a subscriber that reads MMKV in its
        // 2028 handler sees the new state.
        mmkv.putBoolean("save_show_chat_status",isChecked)
        EventBus.getDefault().post(MsgEvent.obtain(2028, isChecked))
    }

    private fun reportViolation(view: View) {
        val myInfo: MyInfoBean? = HomeActivity.myInfo
        // Without HomeActivity.myInfo there is no one to report, so the tap does nothing.
        if (myInfo == null) return
        val para: HashMap<String, String> = HashMap()
        // When Account.isBoySex() is true the target is gfUserId, otherwise bfUserId.
        para["destUser"] = if (Account.isBoySex()) myInfo.gfUserId else myInfo.bfUserId
        para["auditType"] = "99"
        para["position"] = "chat"
        para["content"] = "用户在聊天页存在违规"
        App.retrofit.create(DollService::class.java)
            .reportUser(para)
            .enqueue(object : Tcallback<BaseEntity<*>>() {
                override fun onCallback(response: BaseEntity<*>?, code: Int) {
                    // Only a positive code counts as success; on that path the server message is
                    // shown and the screen closes, and otherwise nothing happens.
                    if (code > 0) {
                        ToastUtil.show(response?.msg)
                        finish()
                    }
                }
            }.acceptNullData(true)
            )
    }

    companion object {
        /**
         * 启动该界面
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ChatSettingActivity::class.java))
        }
    }
}
