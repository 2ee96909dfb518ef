/*
 * Collects a gender, nickname and avatar after login, saves them to the server, then moves on to
 * lover binding. Launch extras seed the avatar and nickname, and the avatar can be replaced by one
 * gallery image whose upload result becomes qnAvatarId. The Next button sends gender, nick and
 * qnAvatarId through DollService. On success it stores the account JSON in MMKV and opens
 * BindingLoversIdActivity. Pairing events set pairId and show a success dialog, and its click
 * saves the account again and goes home.
 */
package com.dorsavik.lovers.moudle.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.UploadType
import com.talrera.compose.im.IMClient
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpAdapter
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.msg.NotifyMessage
import com.dorsavik.lovers.databinding.AcCompleteBaseinfoBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.main.HomeActivity
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.GlideEngine
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.MyCompressFileEngine
import com.dorsavik.lovers.util.QuietLoginRunner
import com.dorsavik.lovers.view.MyPictureSelectorStyle
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * 完善基本资料
 */
class CompleteBaseInfoActivity : BaseKtActivity<AcCompleteBaseinfoBinding>() {

    /**
     * Avatar id sent to modifySelfInfo. It starts as the launch avatar string and is overwritten
     * when an upload succeeds.
     */
    var qnAvatarId : String? = null

    /**
     * Upload callback. On success the result string becomes the avatar id and is drawn into
     * ivAvatar. On failure qnAvatarId keeps its previous value, so Next submits the earlier
     * avatar.
     */
    inner class MyAdapter : HttpAdapter() {
        override fun onFail(e: Exception?) {
            super.onFail(e)
            LogUtil.d("----上传onFail----失败")
        }
        override fun onSucceed(result: String?) {
            super.onSucceed(result)
            LogUtil.d("----上传onComplete----${result}")
            qnAvatarId = result
            ImageUtil.loadImg(this@CompleteBaseInfoActivity, viewBinding?.ivAvatar, qnAvatarId)

        }
    }

    /**
     * avatar and nick come from the intent extras. gender stays empty until a sex icon is tapped,
     * and an empty gender blocks Next.
     */
    var avatar : String = ""
    var nick : String = ""
    var gender : String = ""

    companion object {
        @JvmStatic
        fun start(context: Context, avatar: String, nick: String) {
            // Writes the extras under the keys "avatar" and "nick", which initData reads back. No
            // intent flags are added.
            val intent = Intent(context, CompleteBaseInfoActivity::class.java)
            intent.putExtra("avatar", avatar)
            intent.putExtra("nick", nick)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        viewBinding?.apply {
            // Missing extras fall back to empty strings, so avatar, nick and qnAvatarId can all
            // start empty.
            avatar = intent.getStringExtra("avatar") ?: ""
            nick = intent.getStringExtra("nick") ?: ""
            tvNick.text = nick
            qnAvatarId = avatar
            ImageUtil.loadImg(this@CompleteBaseInfoActivity, ivAvatar, avatar)

            // Restarts IM through ComposeManager with QuietLoginRunner.lock, but only when
            // IMClient reports no connection.
            if (!IMClient.getIns().isIMConnected) {
                ComposeManager.restartIM(QuietLoginRunner.lock)
            }

            tvChange.setOnClickListener { view: View? -> openLoginTask(view) }

            // The dialog opens with the current nick. A confirmed value updates both the label and
            // the nick field that Next submits.
            ivEdit.setOnClickListener { view: View? ->
                ModifyNickDialog
                    .newInstance(nick)
                    .setOnclickListener(object : CompatDialogK.OnclickListener {
                        override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                            tvNick.text = data.toString()
                            nick = data.toString()
                        }
                    })
                    .showAllowingLoss(supportFragmentManager, null)
            }

            // The two sex icons act as a radio pair. Each click selects one icon, clears the other
            // and sets gender to "male" or "female".
            ivSexBoy.setOnClickListener { view: View? ->
                ivSexBoy.isSelected = true
                ivSexGirl.isSelected = false
                gender = "male"
            }

            ivSexGirl.setOnClickListener { view: View? ->
                ivSexBoy.isSelected = false
                ivSexGirl.isSelected = true
                gender = "female"
            }

            // Opens the gallery for a single image, with the compression engine, Glide image
            // engine and custom UI style attached.
            ivAvatar.setOnClickListener { view: View? ->
                PictureSelector.create(this@CompleteBaseInfoActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(1)
                    .isOriginalControl(true)
                    .setCompressEngine(MyCompressFileEngine.createCompressFileEngine())
                    .setSelectorUIStyle(MyPictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia?> {
                        override fun onResult(result: ArrayList<LocalMedia?>) {
                            val avatarPath = ArrayList<String>()
                            for (media in result) {
                                LogUtil.i("测试 选中了：realPath=" + media?.realPath)
                                if (media == null) continue
                                // Uses the real path when the user kept the original or no
                                // compressed file exists. Otherwise it uses the compressed path.
                                avatarPath.add(if (media.isOriginal || TextUtils.isEmpty(media.compressPath)) media.realPath else media.compressPath)
                            }
                            val uploadType = UploadType(App.qiNiuUploadUrl, "MediaServer", "jpg", "loversapp", "")
                            // Only the first collected path is uploaded, and the result arrives
                            // through a new MyAdapter.
                            uploadType.filePath = avatarPath[0]
                            ComposeManager.upload(null, uploadType, MyAdapter())
                        }

                        override fun onCancel() {
                            LogUtil.i("测试 选择取消")
                        }
                    })
            }

            tvNext.setOnClickListener { view: View? ->
                if (AppUtils.isFastClick()) {
                    return@setOnClickListener
                }

                // Gender is the only field checked here. nick and qnAvatarId are sent even when
                // empty.
                if (TextUtils.isEmpty(gender)) {
                    ToastUtil.show("请选择性别")
                    return@setOnClickListener
                }
                showLoadingProgress()
                App.retrofit
                    .create(DollService::class.java)
                    .modifySelfInfo(gender, nick, qnAvatarId)
                    .enqueue(object : Tcallback<BaseEntity<JSONObject?>?>() {
                        override fun onCallback(result: BaseEntity<JSONObject?>?, code: Int) {
                            // The loading dialog is dismissed on every callback. A positive code
                            // is needed before the account is updated and the binding screen
                            // opens.
                            dismissLoadingProgress()
                            if (code > 0) {
                                // Only gender is written to the in-memory account before the whole
                                // account is serialized under "save_my_account_data".
                                App.myAccount.data.gender = gender
                                val gson = Gson()
                                MMKV.defaultMMKV().encode("save_my_account_data", gson.toJson(App.myAccount))
                                BindingLoversIdActivity.start(this@CompleteBaseInfoActivity)
                            }
                        }
                    }.acceptNullData(true))
                }
            }
        }

    /**
     * Ignores the view argument and starts LoginActivity through startNewTask.
     */
    private fun openLoginTask(view: View?) {
        LoginActivity.startNewTask(this)
    }

    /**
     * Dispatches on the event code. 2021 carries the pair id as a String in obj and shows the
     * binding success dialog. 2023 finishes this screen, and any other code is ignored.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            2021 -> {
                App.myAccount.data.pairId = msgEvent.obj as String?
                BindingSuccessDialog.newInstance().setOnclickListener(object : CompatDialogK.OnclickListener {
                    override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                        saveAccountAndGoHome()
                    }
                }).showAllowingLoss(supportFragmentManager, null)
            }

            2023 -> {
                finish()
            }
        }
    }

    /**
     * Runs the same success flow as event 2021, but for a NotifyMessage whose flag is "BindLover",
     * taking pairId from its extend field. A null message or any other flag does nothing.
     */
    override fun onEventMainThread(notifyMessage: NotifyMessage?) {
        if (notifyMessage != null && TextUtils.equals(notifyMessage.flag, "BindLover")) {
            App.myAccount.data.pairId = notifyMessage.extend
            BindingSuccessDialog.newInstance().setOnclickListener(object : CompatDialogK.OnclickListener {
                override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                    saveAccountAndGoHome()
                }
            })
                .showAllowingLoss(this.supportFragmentManager, null)
        }
    }

    /**
     * Persists the full account, including the newly set pairId, under the same MMKV key used
     * after the profile update. It then opens HomeActivity with true and finishes this screen.
     */
    private fun saveAccountAndGoHome() {
        val gson = Gson()
        MMKV.defaultMMKV().encode("save_my_account_data", gson.toJson(App.myAccount))
        HomeActivity.newInstance(this, true)
        finish()
    }
}
