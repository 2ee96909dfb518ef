/*
 * Runs a one-to-one chat screen between the two accounts in myInfo. Stored messages are loaded
 * page by page through MyViewModel and shown in ChatAdapter. New text, voice, image and video
 * messages are sent over IMClient, with media uploaded first. Each outgoing message is appended to
 * the adapter and saved; a delayed handler message then marks its row failed unless an IM receipt
 * arrives first and cancels it through receiptTokens. Incoming messages, receipts and retractions
 * arrive through the EventBus onEventMainThread methods and update both the list and the database.
 * The same handler drives hold-to-talk recording, which shares recorder, recordFile and
 * isSendRecord across touch events, a countdown timer and the upload callback, and it also polls
 * the partner's online, network and battery state.
 */
package com.dorsavik.lovers.moudle.chat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.media.MediaRecorder
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.Room
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.UploadType
import com.talrera.compose.im.IMClient
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpAdapter
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.AppConfig
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.bean.BigEmojiEntity
import com.dorsavik.lovers.bean.ChatStatusEntity
import com.dorsavik.lovers.bean.EmoteEntity
import com.dorsavik.lovers.bean.EmoteGroupEntity
import com.dorsavik.lovers.bean.EmoteSeriesEntity
import com.dorsavik.lovers.bean.MyInfoBean
import com.dorsavik.lovers.bean.QuickMsgEntity
import com.dorsavik.lovers.bean.im.IMCommand
import com.dorsavik.lovers.bean.msg.ChatMessage
import com.dorsavik.lovers.bean.msg.RetractMessage
import com.dorsavik.lovers.dao.MyRoomDataBase
import com.dorsavik.lovers.dao.MyViewModel
import com.dorsavik.lovers.databinding.ActivityChatBinding
import com.dorsavik.lovers.moudle.chat.dialog.QuicklyMessageDialog
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.main.WebViewActivity
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.FileSizeUtil
import com.dorsavik.lovers.util.GlideEngine
import com.dorsavik.lovers.util.KeyboardUtils
import com.dorsavik.lovers.util.MyCompressFileEngine
import com.dorsavik.lovers.util.chatMessage2IMChat
import com.dorsavik.lovers.util.emojiList
import com.dorsavik.lovers.util.iMChat2ChatMessage
import com.dorsavik.lovers.util.roomData
import com.dorsavik.lovers.util.visibility
import com.dorsavik.lovers.view.CommonItemDecoration
import com.dorsavik.lovers.view.MyPictureSelectorStyle
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import kotlin.math.abs
import kotlin.random.Random

/**
 * The activity is its own View.OnClickListener. onClick tells the sources apart by comparing the
 * clicked view with the bound views, so only views registered with setOnClickListener(this) in
 * initClickListeners reach it.
 */
class ChatActivity : BaseKtActivity<ActivityChatBinding>(), View.OnClickListener {
    companion object {
        /**
         * 获取线上状态，网络状态、电量 延迟时间
         */
        const val DELAYED_TIME = 60 * 1000L

        /**
         * 录音的handler Msg.what
         */
        const val START_RECORD_CODE = 1001

        /**
         * 发送消息回执 msgId
         */
        const val SEND_MESSAGE_RECEIPT_CODE = 1002

        /**
         * 初始化聊天框修改监听
         */
        const val INIT_EDIT_TEXT_CHANGE_CODE = 1003

        /**
         * 获取线上状态，网络状态、电量 msg.what
         */
        const val GET_LINE_NETWORK_BATTERY_INFO = 1004


        @JvmStatic
        fun start(context: Context, myInfo: MyInfoBean) {
            // The MyInfoBean travels as a Serializable extra under the key "myInfo". initData
            // reads it back under the same key, and onSaveInstanceState also writes that key.
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("myInfo", myInfo)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initData from the intent. buildChatMessage reads bfUserId and gfUserId from it
     * to pick the receiver, so it must be set before any message is built.
     */
    lateinit var myInfo: MyInfoBean
    /**
     * Grid adapter for the "more" panel. Its items come from the fixed MoreData list built in
     * initView.
     */
    lateinit var adapter: BaseQuickAdapter<MoreData, BaseViewHolder>
    private var inputText: String = ""

    /**
     * One-based page number passed to getChatMessageLimitSize. Each swipe refresh increments it
     * before loading, so page 2 fetches the next 20 older rows after the first 20.
     */
    private var pageIndex = 1
    private val pageSize = 20
    /**
     * title and avatar are taken from the partner's side of myInfo in initData: the girlfriend's
     * fields for a male account, otherwise the boyfriend's.
     */
    private var title: String = ""
    private var avatar: String = ""
    val myViewModel by viewModels<MyViewModel>()
    /**
     * Its data list is the in-memory copy of the conversation. addMessage appends to it,
     * loadMessages fills or prepends to it, and updateDataAndShowData searches it by msgId.
     */
    lateinit var adapterMsg: ChatAdapter
    val manager: LinearLayoutManager = LinearLayoutManager(this)
    var msg = ""

    //录音功能相关
    private var cancelSend = false //是否取消发送录音
    /**
     * Recomputed on every ACTION_DOWN as half the input bar's height. For a 120 px bar, moving the
     * finger more than 60 px up or down marks the recording for cancellation.
     */
    private var slideThreshold = 0f // 滑动取消发送的阈值
    /**
     * Updated by the keyboard height listener. handEdtInput does nothing unless this is true.
     */
    private var keyboardShown = false // 键盘是否显示
    /**
     * Used twice: the start message waits until the press has lasted this long, and ACTION_UP
     * cancels any press shorter than this.
     */
    var minRecordingTime = 1000L// 最小录音时间为1秒
    /**
     * In seconds. startRecording turns it into a 60000 ms countdown that ticks every 1000 ms and
     * sends the recording automatically when it ends.
     */
    var maxRecording = 60L //秒  最大录音时间(默认值为60秒)
    /**
     * Created lazily in startRecording and released and nulled in finishRecording and
     * cancelRecording. Null therefore means no recording is running, and both of those methods
     * check for it.
     */
    var recorder: MediaRecorder? = null // 录音
    var recordPath: String = "" //录音的文件路径
    /**
     * Absolute path of the current .aac file. It is set just before startRecording, cleared after
     * a cancel or after any successful upload, and read by ACTION_UP to decide whether a cancel
     * applies.
     */
    var recordFile: String = ""
    /**
     * Read once in initData. When it is false, a long press requests RECORD_AUDIO instead of
     * starting a recording.
     */
    var isRecorderPermissions: Boolean = false
    private var downY: Float = 0f // 记录按下时的Y坐标
    /**
     * Wall-clock milliseconds of the last ACTION_DOWN. The handler and ACTION_UP compare it with
     * the current time to measure the press length.
     */
    var dowmTime: Long = 0L// 按下录音按钮的时间
    /**
     * Elapsed seconds, worked out in onTick as maxRecording minus the whole seconds left. With 57
     * seconds left this is 60 - 57 = 3. uploadFile sends it as the audio duration.
     */
    var recordTime: Long = 0L//录音的时长 秒
    /**
     * Guard against uploading one recording twice. finishRecording sets it before stopping the
     * recorder. It is cleared by startRecording, by the upload callback and by each early exit.
     */
    var isSendRecord: Boolean = false //是否正在发送录音
    var countDownTimer: CountDownTimer? = null // 录音计时器
    /**
     * Taken from ivIcon's drawable in initView. It starts with a recording and stops on finish or
     * cancel.
     */
    var drawableAudioAnima: AnimationDrawable? = null //录音动画

    /**
     * Tabs of the emoji series strip. The built-in set is added first in initView and marked
     * selected, then one entry is added per big-emoji group stored in MMKV.
     */
    val seriesList = ArrayList<EmoteSeriesEntity>()
    /**
     * Groups shown in rvEmote at start: an optional "recent" group (type 1) followed by the full
     * set (type 2).
     */
    val emojiGroup = ArrayList<EmoteGroupEntity>()
    /**
     * Recently used emoji loaded from MMKV "save_last_use_emoji". Every "recent" group built in
     * this class holds this same list object, not a copy.
     */
    val lLastEmoji = LinkedList<EmoteEntity>()

    // One token per msgId, used as Message.obj for its receipt timeouts. removeMessages matches
    // obj by identity, so the token is kept as Any: a Long would be unboxed and boxed anew.
    private val receiptTokens = HashMap<Long, Any>()

    //在适当的地方获取状态栏高度
    @SuppressLint("InternalInsetResource")
    private fun getStatusBarHeight(): Int {
        val resources: Resources = resources
        // getIdentifier returns 0 when the platform has no such dimen, and the code then treats
        // the height as 0.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        // 获取系统占用状态栏高度
        val height = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        // A missing or zero height falls back to 40dp; otherwise 10dp is added. For example, a 72
        // px status bar at density 3 gives 72 + 30 = 102 px of top margin.
        return if (height <= 0) App.dip2px(40f) else height + App.dip2px(10f)
    }

    //获取状态：线上状态，网络状态，电量状态
    fun requestPartnerState() {
        handler.removeMessages(GET_LINE_NETWORK_BATTERY_INFO)
        // The Retrofit call runs asynchronously. Tcallback delivers the outcome to onCallback as a
        // result plus an integer code, which is positive on success.
        App.retrofit.create(DollService::class.java).getPartnerState()
            .enqueue(object : Tcallback<BaseEntity<ChatStatusEntity>>() {
                override fun onCallback(result: BaseEntity<ChatStatusEntity>?, code: Int) {
                    if (code > 0) {
                        if (result != null && result.data != null) {
                            val data = result.data
                            // The status row is made visible and filled with white text: "在线" or
                            // "离线", the network string as given, and the battery value. The
                            // battery's compound drawable is cleared, undoing the arrow that
                            // showOfflineStatus adds.
                            viewBinding.consChatStatus.visibility(true)
                            // 线上状态
                            val isOnline = data!!.online
                            val netWork = data.net
                            val battery = data.electricity
                            viewBinding.tvOnline.text = if (isOnline) "在线" else "离线"
                            viewBinding.tvOnline.setTextColor(
                                ContextCompat.getColor(
                                    this@ChatActivity, R.color.white
                                )
                            )
                            viewBinding.ivOnline.visibility(true)
                            // 网络状态
                            viewBinding.tvNetwork.text = netWork
                            viewBinding.tvNetwork.setTextColor(
                                ContextCompat.getColor(
                                    this@ChatActivity, R.color.white
                                )
                            )
                            viewBinding.ivNetwork.visibility(true)
                            // 电量状态
                            viewBinding.tvBattery.text = battery + "%"
                            viewBinding.tvBattery.setTextColor(
                                ContextCompat.getColor(
                                    this@ChatActivity, R.color.white
                                )
                            )
                            viewBinding.tvBattery.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, 0, 0
                            )
                            viewBinding.ivBattery.visibility(true)
                            // Only this branch schedules the next poll. An empty response or a
                            // failing code leaves nothing queued, so polling stays stopped until
                            // onStart or MsgEvent 2028 starts it again.
                            handler.sendEmptyMessageDelayed(GET_LINE_NETWORK_BATTERY_INFO, DELAYED_TIME)
                        }
                    } else if (abs(code) == 20) {
                        showOfflineStatus()
                    }
                }
            }.acceptNullData(true).setIgnoreCode(arrayListOf(20)))
    }

    // 处理录音开始、消息回执、状态刷新等消息
    val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                GET_LINE_NETWORK_BATTERY_INFO -> {
                    requestPartnerState()
                }
                START_RECORD_CODE -> {
                    if (!isSendRecord) { // 按下时间大于1秒钟，且没有发送语音，就显示录音浮窗
                        if (System.currentTimeMillis() - dowmTime >= minRecordingTime) { // 按下时间大于1秒钟就显示录音浮窗
                            if (!isRecorderPermissions) { // 没有录音权限：先申请
                                XXPermissions.with(this@ChatActivity).permission(Permission.RECORD_AUDIO)
                                    .request(ChatPermissionGrantHandler(this@ChatActivity))
                                // After asking for the permission the handler returns without
                                // reposting, so this press never starts a recording. A later press
                                // checks isRecorderPermissions again.
                                return
                            }
                            // The file is named after the current time in milliseconds plus ".aac"
                            // inside recordPath. It must be set before startRecording, which hands
                            // it to setOutputFile.
                            recordFile = File(recordPath, "${System.currentTimeMillis()}.aac").absolutePath
                            viewBinding.consAudio.visibility(true)
                            startRecording()
                        } else {
                            // The handler polls every 10 ms until the press reaches
                            // minRecordingTime. For a 1000 ms threshold the recorder therefore
                            // starts at about one second, unless ACTION_UP removes the message
                            // first.
                            sendEmptyMessageDelayed(START_RECORD_CODE, 10)
                        }
                    }
                }
                SEND_MESSAGE_RECEIPT_CODE -> {
                    // No receipt within the timeout: the row is marked failed, which shows its
                    // resend icon.
                    if (msg.obj is Long)
                        // The obj is the token stored in receiptTokens, which is the boxed msgId
                        // itself, so casting it back gives the id of the row to mark.
                        updateDataAndShowData(msg.obj as Long, IMCommand.MsgState.SEND_FAIL)
                }

                INIT_EDIT_TEXT_CHANGE_CODE -> {
                    // Each time this runs it adds one more TextWatcher to edtInput.
                    initEdtTextChanged()
                }
            }
        }
    }

    //多表情
    private fun loadBigEmojiData() {
        // The MMKV value is a JSON array of BigEmojiEntity. An empty or missing value adds no
        // tabs.
        val json = MMKV.defaultMMKV().getString("save_big_emoji_data", "")
        LogUtil.dx("聊天界面：大表情的json = $json")
        if (!TextUtils.isEmpty(json)) {
            // Each stored entity becomes one series tab. Its emoji carry the entity's id, label
            // and image, and its group has itemType 3 with an empty title.
            JSON.parseArray(json, BigEmojiEntity::class.java).forEach {
                val items = it.emojiItems
                val emojiItems = ArrayList<EmoteEntity>()
                items.forEach { im ->
                    emojiItems += EmoteEntity(it.id, im.label, im.img)
                }
                val logoUrl = it.logo
                // Item type 3 separates these groups from the recent group (1) and the full set
                // (2). The series click handler adds the recent group only for type 2.
                val group = EmoteGroupEntity(3, "", emojiItems)
                val emoteSeriesEntity = EmoteSeriesEntity(logoUrl, group, R.drawable.emoji_meng)
                seriesList.add(emoteSeriesEntity)
            }
        }
    }

    /**
     * Returns a fresh list. The shared top-level emojiList acts as a cache: when it already has
     * entries the asset file is not read; otherwise assets/emojiData.json is parsed once and the
     * cache is filled from it.
     */
    private fun loadEmojiList(): List<EmoteEntity> {
        val emoteList = ArrayList<EmoteEntity>()
        if (emojiList.isNotEmpty()) {
            emoteList.addAll(emojiList)
        } else {
            val assetManager = assets
            try {
                val inputStream = assetManager.open("emojiData.json")
                // The stream's available() count sizes the buffer, and the file is read with a
                // single read call.
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                // String(ByteArray) decodes with the platform's default charset.
                val jsonString = String(buffer)
                val entityList = JSON.parseArray(jsonString, EmoteEntity::class.java)
                if (entityList != null) {
                    emoteList.addAll(entityList)
                    // The cache is cleared and refilled only after a successful parse. A failure
                    // is only printed, and the method then returns an empty list.
                    emojiList.clear()
                    emojiList.addAll(entityList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return emoteList
    }

    /** ------------------------录音---------------------------------------- */

    //结束录音
    private fun finishRecording() {
        try {
            // isSendRecord is set before the recorder is stopped. A second call, from the timer
            // finishing and the finger lifting, then finds the recorder null or the flag set and
            // does not upload twice. The upload's end, or a failure before it, clears it again.
            if (isSendRecord) return
            // The timer, the panels and the animation stop at once, but the recorder itself is
            // only stopped in the block posted 500 ms later.
            countDownTimer?.cancel() // 停止计时器
            viewBinding.consAudio.visibility(false)
            viewBinding.consHeart.visibility(false)
            drawableAudioAnima?.stop()//关闭动画
            handler.postDelayed({
                // A null recorder means the recording was cancelled or already finished, so
                // nothing is uploaded. This also covers a press that never got as far as starting
                // a recorder.
                if (recorder != null) {
                    isSendRecord = true
                    try {
                        recorder?.stop() // 停止录音
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If stop throws, the broken instance is swapped for a new MediaRecorder,
                        // so the reset and release below act on a valid object before the field is
                        // nulled.
                        recorder = null
                        recorder = MediaRecorder()
                    }
                    recorder?.reset() // 重置录音对象到初始状态
                    recorder?.release() // 释放录音资源
                    recorder = null

                    LogUtil.dx("聊天-长按录音弹窗：录音结束，文件地址：$recordFile")
                    // Without a network the upload is skipped: the guard is cleared, while the
                    // file and recordFile stay as they are.
                    if (!LUtils.isNetworkAvailable(App.mContext)) {
                        ToastUtil.show("网络异常")
                        isSendRecord = false
                        return@postDelayed
                    }

                    //上传录音文件
                    if (!TextUtils.isEmpty(recordFile)) {
                        // The elapsed seconds become the message content, and the uploaded URL
                        // becomes mediaUrl.
                        uploadFile(recordFile, IMCommand.MsgType.AUDIO_MSG, recordTime.toString())
                    } else {
                        LogUtil.dx("聊天-长按录音弹窗：录音文件不存在")
                        isSendRecord = false
                    }
                }
            }, 500)
        } catch (e: Exception) {
            LogUtil.dx("聊天界面：录音结束异常。msg:" + e.message)
            e.printStackTrace()
            isSendRecord = false
        }
    }

    /**
     * Does anything only while a recorder exists. It stops and releases the recorder, deletes the
     * partial file and clears recordFile. msg is used only for logging.
     */
    private fun cancelRecording(msg: String) {
        try {
            if (this.recorder != null) {
                LogUtil.dx("聊天界面：msg:$msg")
                countDownTimer?.cancel() // 停止计时器
                viewBinding.consAudio.visibility(false)
                viewBinding.consHeart.visibility(false)
                drawableAudioAnima?.stop()
                // 停止录音并释放录音资源
                try {
                    // MediaRecorder.stop throws a RuntimeException when no valid audio was
                    // captured, for example right after start. That error is printed so the
                    // release below still runs.
                    recorder?.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                recorder?.reset() // 重置录音对象到初始状态
                recorder?.release() // 释放录音资源
                recorder = null
                val file = File(recordFile)// 删除录音文件
                if (file.exists()) {
                    file.delete()
                    LogUtil.dx("聊天界面：取消录音，删除：${file.absolutePath}成功")
                }
                recordFile = ""
            }
        } catch (e: Exception) {
            LogUtil.dx("聊天界面：录音取消异常。msg:" + e.message)
            e.printStackTrace()
        }
    }

    //开始录音
    fun startRecording() {
        // A fresh recording clears the guard, so the finishRecording that follows it can upload.
        isSendRecord = false
        LogUtil.dx("聊天-长按录音弹窗：开始录音")
        if (recorder == null) {
            recorder = MediaRecorder()
        }
        // maxRecording * 1000 gives a 60000 ms timer that ticks every 1000 ms.
        countDownTimer = object : CountDownTimer(maxRecording * 1000, 1000) {
            override fun onFinish() {
                // Reaching the limit sends the recording. A later finger lift calls
                // finishRecording again and meets the isSendRecord guard or a null recorder.
                finishRecording() // 倒计时结束时执行的操作
                viewBinding.tvDown5second.text = "5秒后自动发送"
            }

            @SuppressLint("SetTextI18n", "UseKtx")
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, rounded down: 4999 ms gives 4.
                val second: Long = millisUntilFinished / 1000
                recordTime = maxRecording - second
                // In the last five seconds the countdown is shown with one added: 4 seconds left
                // reads "5秒后自动发送" and 0 reads "1秒后自动发送".
                if (second < 5) {
                    viewBinding.tvDown5second.text = (second + 1).toString() + "秒后自动发送"
                }
                // On the tick with exactly 5 seconds left, the heart panel grows from 0.1 to full
                // scale over 2000 ms with an accelerating curve.
                if (second == 5L) {
                    viewBinding.consHeart.scaleX = 0.1F
                    viewBinding.consHeart.scaleY = 0.1F
                    viewBinding.consHeart.visibility(true)
                    viewBinding.consHeart.animate().setInterpolator(AccelerateInterpolator()).scaleX(1F)
                        .scaleY(1F).setDuration(2000L).start()
                }
            }
        }
        drawableAudioAnima?.start()
        try {
            // MediaRecorder requires this order: source, then output format, then encoder, then
            // output file, then prepare and start. AAC_ADTS matches the .aac file name.
            recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder?.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder?.setOutputFile(recordFile)
            recorder?.prepare()
            recorder?.start()
            // The timer starts only if the recorder started without throwing. After a failure no
            // timer runs and nothing finishes on its own.
            countDownTimer?.start()
        } catch (e: Exception) {
            LogUtil.dx("聊天界面：录音开始异常。msg:" + e.message)
            e.printStackTrace()
        }
    }

    /**
     * 上传媒体文件
     */
    private fun uploadFile(
        uploadFilePath: String,
        msgType: IMCommand.MsgType,
        duration: String = ""
    ) {
        val bucketUrl: String = App.qiNiuUploadUrl
        // Suffix is the text after the last dot, so "/rec/123.aac" gives "aac". A path with no dot
        // gives lastIndexOf -1, and the whole path becomes the suffix.
        val suffix: String = uploadFilePath.substring(uploadFilePath.lastIndexOf(".") + 1)
        val entity = UploadType(bucketUrl, "ChatMedia", suffix, "loversapp", "")
        entity.filePath = uploadFilePath
        LogUtil.dx("聊天界面：上传文件信息：" + JSON.toJSONString(entity) + " type=" + msgType)
        // 上传文件
        ComposeManager.upload(null, entity, object : HttpAdapter() {
            override fun onSucceed(result: String?) = onCallback(result, 200)
            override fun onFail(e: Exception?) = onCallback(null, -1)

            fun onCallback(responseUrl: String?, code: Int) {
                if (code > 0) {
                    // recordFile and isSendRecord are cleared after any successful upload,
                    // including images and videos.
                    recordFile = ""
                    isSendRecord = false
                    LogUtil.dx("聊天界面：$msgType 文件上传成功后，录音文件字段：$recordFile")
                    LogUtil.dx("聊天界面：文件上传成功，返回url：$responseUrl")
                    // Media messages carry the duration string (empty for images) as content and
                    // the returned URL as mediaUrl. A null URL becomes an empty string.
                    val chatMessage = buildChatMessage(duration, responseUrl ?: "", msgType)
                    // The message is sent first and only then added and saved. needSend stays
                    // false in addMessage so it is not sent again, and only text would scroll the
                    // list.
                    sendIMMessage(chatMessage, false)
                    addMessage(chatMessage, msgType == IMCommand.MsgType.TEXT_MSG)
                } else {
                    isSendRecord = false
                    ToastUtil.show("$msgType 文件上传失败")
                    LogUtil.dx("聊天界面：$msgType 文件上传失败")
                }
            }
        })
    }


    /**
     * 聊天界面的消息列表数据处理
     *
     * @param chatMessage 聊天界面的消息
     * @param sendCallback 是否滚动到最后一条消息
     * @param needSend 保存到数据库后是否发送IM消息
     */
    fun addMessage(
        chatMessage: ChatMessage,
        sendCallback: Boolean = false,
        needSend: Boolean = false,
        isOnlyInsertData: Boolean = false,
    ) {
        // The caller's state is overwritten: a message from the current user starts as NO_SEND
        // until a receipt marks it SEND_DONE, and anyone else's message is SEND_DONE at once.
        chatMessage.state = if (TextUtils.equals(chatMessage.sender.toString(), Account.curUid())) {
            IMCommand.MsgState.NO_SEND
        } else {
            IMCommand.MsgState.SEND_DONE
        }

        // New rows always go to the end of the list, the same end that loadMessages scrolls to.
        adapterMsg.data.add(adapterMsg.data.size, chatMessage)
        adapterMsg.notifyItemInserted(adapterMsg.data.size)
        if (sendCallback) {
            viewBinding.rvMsg.scrollToPosition(adapterMsg.data.size - 1)
        }
        // The database insert is asynchronous. With needSend the IM send waits until the insert
        // completes, so the row exists before a receipt can update it. A failed insert is only
        // logged and nothing is sent.
        myViewModel.insertChatMessage(chatMessage, object : MyViewModel.OnIOScopeListener {
            override fun onComplete(data: Any) {
                // With isOnlyInsertData set the completion callback does nothing further, even if
                // needSend is true.
                if (isOnlyInsertData) return
                if (needSend) {
                    sendIMMessage(chatMessage)
                }
                LogUtil.dx("聊天界面：消息保存在数据库成功 ")
            }

            override fun onFaile(msg: String) {
                LogUtil.dx("聊天界面：消息保存在数据库失败 msg=$msg")
            }
        })
    }

    /**
     * 构建聊天消息对象的函数
     *
     * @param content 消息内容
     * @param mediaUrl 媒体文件的URL地址
     * @param msgType 消息类型
     * @param defaultState 默认的消息状态（可选）
     * @return ChatMessage 构建好的聊天消息对象
     */
    fun buildChatMessage(
        content: String,
        mediaUrl: String,
        msgType: IMCommand.MsgType,
        defaultState: IMCommand.MsgState = IMCommand.MsgState.NO_SEND
    ): ChatMessage {
        val chatMessage = ChatMessage()
        // The id is the current milliseconds followed by a random number from 1000 to 9998.
        // Thirteen digits of time plus four random digits make 17 digits, which still fits in a
        // Long.
        val msgIdStr =
            java.lang.String.format("%d%d", System.currentTimeMillis(), Random.nextLong(1000, 9999))
        chatMessage.msgId = msgIdStr.toLong()
        chatMessage.sender = Account.curUid().toLong()
        // The receiver is the other member of the pair: when the current user is the boyfriend it
        // is the girlfriend, otherwise the boyfriend.
        chatMessage.receiver = if (TextUtils.equals(Account.curUid(), myInfo.bfUserId)) {
            myInfo.gfUserId.toLong()
        } else {
            myInfo.bfUserId.toLong()
        }

        chatMessage.content = content
        chatMessage.state = defaultState
        chatMessage.msgType = msgType
        chatMessage.mediaUrl = mediaUrl
        chatMessage.timeline = System.currentTimeMillis()
        return chatMessage
    }

    private fun initClickListeners() {
        // Hold-to-talk handler for tvLongClick. DOWN arms the delayed start, MOVE updates the
        // cancel flag, and UP decides between discard, cancel and send.
        val touchListener = View.OnTouchListener { _, motionEvent ->
            // 获取滑动事件
            isSendRecord
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    cancelSend = false
                    // Every press resets the cancel flag, the threshold, the start position and
                    // the press time, so nothing carries over from the previous gesture.
                    slideThreshold = viewBinding.consInput.height / 2f
                    downY = motionEvent.y
                    dowmTime = System.currentTimeMillis()
                    //延时10ms开始录音
                    handler.sendEmptyMessageDelayed(START_RECORD_CODE, 10L)
                }

                MotionEvent.ACTION_UP -> {
                    // 在此处理滑动结束事件
                    // 如果滑动超过阈值，取消发送录音
                    if (System.currentTimeMillis() - dowmTime < minRecordingTime) {
                        handler.removeMessages(START_RECORD_CODE)
                        cancelRecording("语音时长小于1秒，取消发送语音")
                        ToastUtil.show("语音时长小于1秒，不能发送")
                    } else if (cancelSend && !TextUtils.isEmpty(recordFile)) {
                        ToastUtil.show("取消发送语音")
                        cancelRecording("取消发送语音")
                    } else {
                        // 执行发送录音的操作
                        finishRecording()
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    val currentY = motionEvent.y
                    // 判断滑动距离是否超过阈值
                    cancelSend = abs(currentY - downY) > (slideThreshold)
                }
            }

            // 返回true表示事件已经被处理，不再继续传递
            return@OnTouchListener true
        }
        viewBinding.tvSend.setOnClickListener(this)
        viewBinding.viewBClick.setOnClickListener(this)
        viewBinding.ivEmote.setOnClickListener(this)
        viewBinding.ivMore.setOnClickListener(this)
        viewBinding.consChatStatus.setOnClickListener(this)
        viewBinding.ivBack.setOnClickListener { onBackPressed() }
        // The listener shifts the input bar and list with the keyboard. It shows the transparent
        // viewBClick layer while the keyboard or emoji panel is open; tapping that layer closes
        // them in onClick.
        KeyboardUtils.registerKeyboardHeightListener(this) { keyboardHeight ->
            animateInputShift(if (keyboardHeight > 0) keyboardHeight else 0, keyboardHeight > 0)
            if (keyboardHeight > 0) {
                showView(viewBinding.viewBClick)
            } else if (viewBinding.llEmoji.visibility == View.VISIBLE) {
                showView(viewBinding.viewBClick)
            } else {
                hideView(viewBinding.viewBClick)
            }
            keyboardShown = keyboardHeight > 0
        }
        // Touching the text field closes both panels and opens the keyboard. Returning false lets
        // the EditText still handle the touch itself, for example placing the cursor.
        viewBinding.edtInput.setOnTouchListener { _, _ ->
            viewBinding.consMore.visibility(false)
            viewBinding.llEmoji.visibility(false)
            viewBinding.ivAdd.isSelected = false
            viewBinding.llEmoji.isSelected = false
            toggleKeyboard(true, viewBinding.edtInput)
            return@setOnTouchListener false
        }
        // The selected state of ivAdd is the panel's open or closed flag. onBackPressed and
        // onClick close the panel by calling performClick on this view.
        viewBinding.ivAdd.setOnClickListener {
            AppUtils.hideInputMethod(this, viewBinding.edtInput)
            viewBinding.ivAdd.isSelected = !viewBinding.ivAdd.isSelected
            viewBinding.consMore.visibility(viewBinding.ivAdd.isSelected)
            viewBinding.llEmoji.visibility(false)
            viewBinding.ivEmote.isSelected = false
            if (viewBinding.consMore.visibility == View.VISIBLE) {
                showView(viewBinding.viewBClick)
                viewBinding.rvMsg.scrollToPosition(adapterMsg.data.size - 1)
            } else {
                hideView(viewBinding.viewBClick)
            }
        }
        // Switches between typing and hold-to-talk. Voice mode hides the keyboard, text mode
        // reopens it, and either mode closes the emoji and more panels.
        viewBinding.ivVoice.setOnClickListener {
            viewBinding.ivVoice.isSelected = !viewBinding.ivVoice.isSelected
            if (viewBinding.ivVoice.isSelected) {
                viewBinding.edtInput.visibility(false)
                viewBinding.tvLongClick.visibility(true)
                handEdtInput()
            } else {
                viewBinding.edtInput.visibility(true)
                viewBinding.tvLongClick.visibility(false)
                toggleKeyboard(true, viewBinding.edtInput)
            }
            if (viewBinding.llEmoji.visibility == View.VISIBLE) {
                viewBinding.ivEmote.isSelected = false
                viewBinding.llEmoji.visibility(false)
            }
            if (viewBinding.consMore.visibility == View.VISIBLE) {
                viewBinding.ivAdd.isSelected = false
                viewBinding.consMore.visibility(false)
            }
        }
        // Pull-to-refresh moves to the next older page, and loadMessages prepends those rows above
        // the current ones.
        viewBinding.swipe.setOnRefreshListener {
            pageIndex++
            loadMessages(true)
        }

        initEdtTextChanged()

        viewBinding.tvLongClick.setOnTouchListener(touchListener)
    }

    // 键盘弹出或收起时平移输入框和消息列表
    private fun animateInputShift(keyboardHeight: Int, isShow: Boolean) {
        // A duration of 0 makes each shift immediate. The list moves only when it holds more than
        // four messages; with four or fewer only the input bar moves.
        if (isShow) {
            viewBinding.consInput.animate()?.translationY(-keyboardHeight.toFloat())?.setDuration(0L)?.start()
            if (adapterMsg.data.size > 4) {
                viewBinding.rvMsg.animate()?.translationY(-keyboardHeight.toFloat())?.setDuration(0L)?.start()
            }
        } else {
            viewBinding.rvMsg.animate()?.translationY(0F)?.setDuration(0L)?.start()
            viewBinding.consInput.animate()?.translationY(0F)?.setDuration(0L)?.start()
        }
    }

    // 分页加载数据库中的聊天记录
    private fun loadMessages(isLoadMore: Boolean = false) {
        // Each page is reversed before use. A load-more is prepended at index 0; a first load
        // replaces the list and then scrolls to the last row.
        myViewModel.getChatMessageLimitSize(pageIndex, pageSize, object : MyViewModel.OnIOScopeListener {
            override fun onComplete(data: Any) {
                viewBinding.swipe.isRefreshing = false
                if (data is MutableList<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val list = data as MutableList<ChatMessage>
                    list.reverse()
                    if (isLoadMore) {
                        adapterMsg.addData(0, list)
                    } else {
                        adapterMsg.setNewInstance(list)
                        // The scroll is posted so that it runs after the new data has been laid
                        // out.
                        viewBinding.rvMsg.post {
                            viewBinding.rvMsg.scrollToPosition(adapterMsg.data.size - 1)
                        }
                    }
                }
            }

            override fun onFaile(msg: String) {
            }
        })
    }

    /**
     * Acts only while the keyboard is marked as shown. It hides the keyboard, animates both views
     * back to 0 with the default duration and removes the tap layer.
     */
    fun handEdtInput() {
        if (keyboardShown) {
            AppUtils.hideInputMethod(this, viewBinding.edtInput)
            viewBinding.consInput.animate()?.translationY(0F)?.start()
            viewBinding.rvMsg.animate()?.translationY(0F)?.start()
            hideView(viewBinding.viewBClick)
            viewBinding.ivAdd.isSelected = false
        }
    }

    private fun initChatStatus() {
        // 是否展示聊天状态的改变
        val isShow = MMKV.defaultMMKV().getBoolean("save_show_chat_status", true)
        if (isShow) {
            requestPartnerState()
        } else {
            viewBinding.consChatStatus.visibility(false)
        }
    }

    private fun toggleKeyboard(show: Boolean, edt: EditText?) {
        if (show) {
            // 请求输入焦点
            edt?.isFocusable = true
            edt?.isFocusableInTouchMode = true
            edt?.requestFocus()
            // 显示软键盘
            val imm = activity?.getSystemService(INPUT_METHOD_SERVICE)
            (imm as InputMethodManager).showSoftInput(edt, InputMethodManager.SHOW_IMPLICIT)
        } else {
            AppUtils.hideInputMethod(this, edt)
        }
    }

    /**
     * [chatMessage]：聊天界面的消息
     * 发送IM消息：
     */
    fun sendIMMessage(chatMessage: ChatMessage, sendMsg: Boolean = false) {
        try {
            val builder: IMCommand.MsgPack.Builder = IMCommand.MsgPack.newBuilder()
            // The packet id is a random 15-character string, separate from the message's msgId,
            // which travels inside chatMsg.
            builder.id = AppUtils.getRandomCharAndNumr(15) // 消息ID
            builder.reqRsp = IMCommand.ReqRspFlag.REQUEST // 请求或者相应标识
            // A message in RETRACT state goes out as RETRACT_MESSAGE; every other state goes out
            // as SEND_MESSAGE.
            builder.cmd =
                if (chatMessage.state == IMCommand.MsgState.RETRACT) IMCommand.CommandId.RETRACT_MESSAGE // 协议指令
                else IMCommand.CommandId.SEND_MESSAGE
            builder.chatMsg = chatMessage.chatMessage2IMChat() // 消息
            // Retractions get no receipt timeout; their outcome arrives as a RetractMessage event.
            if (chatMessage.state != IMCommand.MsgState.RETRACT) {
                val msg = Message()
                msg.what = SEND_MESSAGE_RECEIPT_CODE
                // getOrPut reuses one token per msgId, so a send followed by a resend queues two
                // timeouts with the same token, and one receipt removes both.
                msg.obj = receiptTokens.getOrPut(chatMessage.msgId) { chatMessage.msgId }
                handler.sendMessageDelayed(msg, 2000)
            }

            // The boolean result only selects a toast when sendMsg is true. The row's state
            // changes later, through a receipt or the 2000 ms timeout.
            val isSendSucceed: Boolean = IMClient.getIns().sendMessage(builder)
            if (sendMsg) {
                if (isSendSucceed) ToastUtil.show("发送成功") else ToastUtil.show("发送失败")
            }
        } catch (ex: Exception) {
            LogUtil.dx("聊天界面: 发送消息出现异常：${ex.message} ")
            ex.printStackTrace()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        // This is paired with isSave = true in onDestroy.
        ChatMessageListener.isSave = false
        intent?.let {
            // The cast assumes the extra set by start is present.
            myInfo = it.getSerializableExtra("myInfo") as MyInfoBean
            if (Account.isBoySex()) {
                title = myInfo.gfNick
                avatar = myInfo.gfAvatar
            } else {
                title = myInfo.bfNick
                avatar = myInfo.bfAvatar
            }
        }
        this.recordPath = AppConfig.RECORD_PATH // 录音文件保存路径
        // 是否已有录音权限
        this.isRecorderPermissions = XXPermissions.isGranted(this, Permission.RECORD_AUDIO)
        if (roomData == null) {
            // The database file is named after the user id, for example userDatabase_42.db for
            // user 42, and it is built with the MyRoomDataBase migration registered. It is built
            // only while the shared roomData is null, so later screens reuse it.
            val uid = App.myAccount.data.userId.toString()
            roomData =
                Room.databaseBuilder(this, MyRoomDataBase::class.java, "userDatabase_${uid}.db")
                    .addMigrations(MyRoomDataBase.migrationCharMessage1_2)
                    .build()
        }
        // initView comes last because it uses the title, avatar and myInfo fields set above.
        initView()
    }

    override fun onBackPressed() {
        // An open panel is closed by clicking its toggle, so its selected state and the tap layer
        // stay in step. The back press leaves the screen only when neither panel is open.
        if (viewBinding.consMore.visibility == View.VISIBLE) {
            viewBinding.ivAdd.performClick()
        } else if (viewBinding.llEmoji.visibility == View.VISIBLE) {
            viewBinding.ivEmote.performClick()
        } else {
            super.onBackPressed()
        }
    }

    fun initEdtTextChanged() {
        viewBinding.edtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // 有输入内容时显示发送按钮
                viewBinding.tvSend.visibility(!TextUtils.isEmpty(s))
            }
        })
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        initClickListeners()
        // Opening the chat sets the stored "chatmsg_unread_num" to 0 and posts MsgEvent what 2020
        // with 0 on EventBus.
        MMKV.defaultMMKV().encode("chatmsg_unread_num", 0)
        EventBus.getDefault().post(MsgEvent.obtain(2020, 0))

        (viewBinding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            getStatusBarHeight()
        viewBinding.tvTitle.text = title

        // The adapter receives the partner's avatar and the view model. Its data starts as an
        // empty list, which the asynchronous loadMessages then replaces.
        adapterMsg = ChatAdapter(avatar, myViewModel)
        viewBinding.rvMsg.layoutManager = manager
        viewBinding.rvMsg.adapter = adapterMsg
        // 声音动画
        drawableAudioAnima = viewBinding.ivIcon.drawable as AnimationDrawable
        val datas = ArrayList<ChatMessage>()
        adapterMsg.setNewInstance(datas)
        loadMessages()

        val moreList = ArrayList<MoreData>()
        moreList.add(
            MoreData(
                R.drawable.lt_xiaoxi_icon, "每天有你", "chat://every_day"
            )
        )
        moreList.add(
            MoreData(
                R.drawable.lt_zhaopian_icon, "给你发图", "chat://send_image"
            )
        )
        moreList.add(
            MoreData(
                R.drawable.lt_xiangji_icon, "拍照给你", "chat://photo_image"
            )
        )
        moreList.add(
            MoreData(
                R.drawable.lt_shipin_icon, "小视频", "chat://smallVideo"
            )
        )
        moreList.add(MoreData(R.drawable.lt_shandian_icon, "闪图", "chat://secretFlash"))
        moreList.add(MoreData(R.drawable.lt_zhuanpan_icon, "没有随便", "chat://casual"))
        moreList.add(MoreData(R.drawable.lt_dati_icon, "心有灵犀", "chat://taUnderstand"))

        viewBinding.rvMore.layoutManager = GridLayoutManager(this, 4)
        adapter = MoreFunctionAdapter(moreList)
        viewBinding.rvMore.adapter = adapter
        viewBinding.rvMore.addItemDecoration(
            CommonItemDecoration(App.dip2px(30f), App.dip2px(19f), App.dip2px(30f))
        )
        adapter.setOnItemClickListener { adapter, _, position ->
            val item: MoreData = adapter.data[position] as MoreData
            onMoreItemClick(item)
        }

        // 初始化表情
        val emojiList: List<EmoteEntity> = loadEmojiList()

        val emojiData = MMKV.defaultMMKV().getString("save_last_use_emoji", "")
        if (!TextUtils.isEmpty(emojiData)) {
            val lastUseEmoji = JSON.parseArray(emojiData, EmoteEntity::class.java)
            lLastEmoji.clear()
            lLastEmoji.addAll(lastUseEmoji)
            // The "recent" group is added only when saved data exists, and it wraps lLastEmoji
            // itself.
            emojiGroup += EmoteGroupEntity(1, "最近使用", lLastEmoji)
        }
        val emoteEntity = EmoteGroupEntity(2, "全部表情", emojiList.toMutableList())
        emojiGroup += emoteEntity
        viewBinding.rvEmote.layoutManager = LinearLayoutManager(this)
        val emoteAdapter = EmoteAdapter(emojiGroup)
        viewBinding.rvEmote.adapter = emoteAdapter
        emoteAdapter.onClickListener = EmoteClickListener(viewBinding, this)

        // The built-in series is created as selected, so tapping it first does nothing until
        // another tab has been chosen.
        seriesList += EmoteSeriesEntity("", emoteEntity, R.drawable.emoji_meng, true)
        loadBigEmojiData() // 加载大表情

        viewBinding.rvEmojiSeries.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val emoteSeriesAdapter = EmoteSeriesAdapter(seriesList)
        viewBinding.rvEmojiSeries.adapter = emoteSeriesAdapter
        emoteSeriesAdapter.onClickListener = object : EmoteSeriesAdapter.OnClickListener {
            override fun onClick(data: Any, position: Int) {
                // Clicking an already-selected tab is ignored. Otherwise the group list is
                // rebuilt, with the recent group prepended only for the built-in set (type 2), and
                // only the tab at the clicked position stays selected.
                if (data is EmoteSeriesEntity) {
                    if (data.select) return
                    val list = ArrayList<EmoteGroupEntity>()
                    if (data.group.itemType == 2) {
                        list += EmoteGroupEntity(1, "最近使用", lLastEmoji)
                    }
                    list += data.group
                    emoteAdapter.setNewInstance(list)
                    var i = 0
                    for (item in seriesList) {
                        item.select = i == position
                        i++
                    }

                    emoteSeriesAdapter.notifyDataSetChanged()
                }
            }
        }

        adapterMsg.handleCallListener = object : ChatAdapter.HandleCallListener {
            override fun onClick(handleCode: Int, message: ChatMessage) {
                // Codes from the adapter: 1 retracts, 2 resends the same message with the same
                // msgId, and 3 copies its content back into the input field.
                when (handleCode) {
                    1 -> { // 撤回消息
                        // The clone goes out with empty content and RETRACT state, so
                        // sendIMMessage uses RETRACT_MESSAGE and sets no timeout. The local row
                        // changes only when the RetractMessage event arrives.
                        val retractMessage = message.clone()
                        if (retractMessage != null) {
                            retractMessage.state = IMCommand.MsgState.RETRACT
                            retractMessage.content = ""
                            sendIMMessage(retractMessage)
                        }
                    }

                    2 -> { // 重新发送
                        sendIMMessage(message)
                    }

                    3 -> { // 重新编辑
                        viewBinding.edtInput.setText(message.content)
                    }
                }
            }
        }
    }

    private fun onMoreItemClick(item: MoreData) {
        // The keys match the MoreData entries from initView. The camera photo and video items
        // check storage permission first; the gallery pickers check nothing here.
        when (item.url) {
            "chat://casual" -> {/*跳转网页*/
                WebViewActivity.toWebView(this, AppConfig.H5CASUAL)
            }

            "chat://photo_image" -> {// 拍照给你
                if (XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
                    openCameraImage()
                } else {
                    XXPermissions.with(this)
                        .permission(Permission.Group.STORAGE).request { _, all ->
                            if (all) {
                                openCameraImage()
                            } else {
                                ToastUtil.show("未获取到存储权限")
                            }
                        }
                }
            }

            "chat://taUnderstand" -> {// 心有灵犀
                AppUtils.jumpUrl(this, "app://askSoulPage")
            }

            "chat://secretFlash" -> {// 闪图
                pickGalleryImage()
            }

            "chat://send_image" -> {// 给你发图
                pickGalleryMedia()
            }

            "chat://smallVideo" -> {// 小视频
                if (XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
                    recordCameraVideo()
                } else {
                    XXPermissions.with(this)
                        .permission(Permission.Group.STORAGE).request { _, all ->
                            if (all) {
                                recordCameraVideo()
                            } else {
                                ToastUtil.show("未获取到存储权限")
                            }
                        }
                }
            }

            "chat://every_day" -> {/*每天有你*/
                requestQuicklyMessage()
            }
        }
    }

    private fun showOfflineStatus() {
        // Grey placeholder labels replace the values, the three icons are hidden and an arrow is
        // added at the end of the battery text. The status row itself stays visible.
        viewBinding.tvOnline.text = "在线状态"
        viewBinding.tvOnline.setTextColor(
            ContextCompat.getColor(
                this, R.color.c_BAA0B6
            )
        )
        viewBinding.ivOnline.visibility(false)
        // 网络状态
        viewBinding.tvNetwork.text = "网络状态"
        viewBinding.tvNetwork.setTextColor(
            ContextCompat.getColor(
                this, R.color.c_BAA0B6
            )
        )
        viewBinding.ivNetwork.visibility(false)
        // 电量状态
        viewBinding.tvBattery.text = "对方电量"
        viewBinding.tvBattery.setTextColor(
            ContextCompat.getColor(
                this, R.color.c_BAA0B6
            )
        )
        viewBinding.tvBattery.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, R.drawable.lt_jiantou_icon, 0
        )
        viewBinding.ivBattery.visibility(false)
    }

    private fun requestQuicklyMessage() {
        // The loading indicator is dismissed on every response. The quick-message dialog opens
        // only on a positive code with non-null data.
        showLoadingProgress()
        App.retrofit.create(DollService::class.java).getQuickMessage()
            .enqueue(object : Tcallback<BaseEntity<List<QuickMsgEntity>>>() {
                override fun onCallback(result: BaseEntity<List<QuickMsgEntity>>?, code: Int) {
                    dismissLoadingProgress()
                    if (code > 0 && result != null && result.data != null) {
                        QuicklyMessageDialog.newInstance(result.data as MutableList<QuickMsgEntity>)
                            .apply {
                                setOnclickListener_2(QuickMessageClickListener(this@ChatActivity))
                            }
                            .showAllowingLoss(this@ChatActivity.supportFragmentManager, "")
                    }
                }

            }.acceptNullData(true))
    }

    /**---------------------------相册---------------------------------*/
    /**
     * 闪图获取，只能获取一张
     */
    private fun pickGalleryImage() {
        // Picks a single image and sends it as BURN_IMAGE_MSG, using the same rule for choosing
        // between the original and the compressed path as the other pickers.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            /*最大选择个数*/
            .setMaxSelectNum(1)
            .isMaxSelectEnabledMask(true)
            .isOriginalControl(true) //原图功能
            .setCompressEngine(MyCompressFileEngine.createCompressFileEngine())
            .setSelectorUIStyle(MyPictureSelectorStyle())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    for (media in result) {
                        LogUtil.dx("聊天页面： 选中了：realPath=${media?.realPath} chooseModel=${media?.chooseModel}")
                        if (media == null) continue
                        // The original file is used when the user asked for the original or no
                        // compressed copy exists; otherwise the compressed copy is used.
                        val uri = if (media.isOriginal || TextUtils.isEmpty(media.compressPath)) {
                            media.realPath
                        } else {
                            media.compressPath
                        }
                        uploadFile(uri, IMCommand.MsgType.BURN_IMAGE_MSG)
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * 打开拍照获取图片
     */
    private fun openCameraImage() {
        // Takes a photo and sends it as IMAGE_MSG. No compression engine is configured for this
        // picker.
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    for (media in result) {
                        LogUtil.dx("聊天页面：  选中了：realPath=${media?.realPath} chooseModel=${media?.chooseModel}")
                        if (media == null) continue
                        val uri = if (media.isOriginal || TextUtils.isEmpty(media.compressPath)) {
                            media.realPath
                        } else {
                            media.compressPath
                        }
                        uploadFile(uri, IMCommand.MsgType.IMAGE_MSG)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * 获取相册图片
     */
    private fun pickGalleryMedia() {
        // Up to nine images or videos, each uploaded and sent as its own message in selection
        // order.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setMaxSelectNum(9)
            .setRecordVideoMaxSecond(15)
            .isMaxSelectEnabledMask(true)
            .isOriginalControl(true) //原图功能
            .setCompressEngine(MyCompressFileEngine.createCompressFileEngine())
            .setSelectorUIStyle(MyPictureSelectorStyle())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    for (media in result) {
                        if (media == null) continue
                        LogUtil.dx("聊天界面： 选中了图片 info：isOriginal=${media.isOriginal}，compressPath=${media.compressPath}，realPath=${media.realPath}")
                        val uri = if (media.isOriginal || TextUtils.isEmpty(media.compressPath)) {
                            media.realPath
                        } else {
                            media.compressPath
                        }
                        // The size is measured on realPath, even when the compressed path is the
                        // one uploaded. An item over the limit of 5 is skipped with a toast, and
                        // the remaining items are still sent.
                        val fileSize = FileSizeUtil.getFileOrFilesSize(media.realPath, 3)
                        if (fileSize > 5) {
                            ToastUtil.show("图片或小视频不能超过5M")
                            continue
                        }
                        // A mimeType containing "video/" gives VIDEO_MSG; any other or empty
                        // mimeType is sent as IMAGE_MSG.
                        val type = if (!TextUtils.isEmpty(media.mimeType)) {
                            if (media.mimeType.contains("video/")) {
                                IMCommand.MsgType.VIDEO_MSG
                            } else {
                                IMCommand.MsgType.IMAGE_MSG
                            }
                        } else {
                            IMCommand.MsgType.IMAGE_MSG
                        }

                        uploadFile(uri, type)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    // 录制视频
    private fun recordCameraVideo() {
        // Records a video of 1 to 15 seconds. Its duration in milliseconds is divided by 1000, so
        // 12500 becomes "12" and is sent as the message content.
        PictureSelector.create(this).openCamera(SelectMimeType.ofVideo())
            .setRecordVideoMaxSecond(15) //视频录制最大时间15s
            .setRecordVideoMinSecond(1) // 视频录制最小时间
            .isCameraAroundState(true) //是否开启摄像头方向变换
            .isOriginalControl(true)  //是否原图
            .setCompressEngine(MyCompressFileEngine.createCompressFileEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    for (media in result) {
                        if (media == null) continue
                        LogUtil.dx("聊天页面： 选中了：realPath=${media.realPath} compressPath=${media.compressPath} chooseModel=${media.chooseModel}")
                        val uri = if (media.isOriginal || TextUtils.isEmpty(media.compressPath)) {
                            media.realPath
                        } else {
                            media.compressPath
                        }

                        uploadFile(
                            uri, IMCommand.MsgType.VIDEO_MSG, (media.duration / 1000).toString()
                        )
                    }
                }

                override fun onCancel() {

                }
            })
    }


    override fun onClick(v: View?) {
        // The clicked view is disabled for 1000 ms so a double tap cannot send the same text twice
        // or toggle a panel twice.
        v?.isEnabled = false
        v?.postDelayed({
            v?.isEnabled = true
        }, 1000)
        // The tap layer closes the emoji panel first, then the more panel, and only then the
        // keyboard.
        if (v == viewBinding.viewBClick) {
            if (viewBinding.llEmoji.visibility == View.VISIBLE) {
                viewBinding.ivEmote.performClick()
            } else if (viewBinding.consMore.visibility == View.VISIBLE) {
                viewBinding.ivAdd.performClick()
            } else {
                handEdtInput()
            }
        } else if (v == viewBinding.tvSend) {
            inputText = viewBinding.edtInput.text.toString()
            if (!TextUtils.isEmpty(inputText)) {
                val chatMessage = buildChatMessage(inputText, "", IMCommand.MsgType.TEXT_MSG)
                // Text messages scroll to the end and set needSend, so the IM send happens after
                // the database insert completes.
                addMessage(chatMessage, true, true)
                inputText = ""
                viewBinding.edtInput.setText("")
            }
        } else if (v == viewBinding.ivEmote) {
            AppUtils.hideInputMethod(this, viewBinding.edtInput)
            // The emoji toggle also leaves voice mode, showing the text field and hiding the
            // hold-to-talk label.
            viewBinding.ivEmote.isSelected = !viewBinding.ivEmote.isSelected
            viewBinding.llEmoji.visibility(viewBinding.ivEmote.isSelected)
            viewBinding.consMore.visibility(false)
            viewBinding.ivAdd.isSelected = false
            viewBinding.ivVoice.isSelected = false
            viewBinding.edtInput.visibility(true)
            viewBinding.tvLongClick.visibility(false)
            if (viewBinding.llEmoji.visibility == View.VISIBLE) {
                viewBinding.rvMsg.scrollToPosition(adapterMsg.data.size - 1)
                showView(viewBinding.viewBClick)
            } else {
                hideView(viewBinding.viewBClick)
            }
        } else if (v == viewBinding.ivMore) {
            ChatSettingActivity.start(this)
        } else if (v == viewBinding.consChatStatus) {
            // Tapping the status row opens the VIP page only for accounts where Account.isRich()
            // is false; for other accounts it does nothing.
            if (!Account.isRich()) {
                WebViewActivity.toWebView(this, AppConfig.H5Vip)
            }
        }
    }

    override fun onDestroy() {
        adapterMsg.release()
        ChatMessageListener.isSave = true
        // All pending polls, receipt timeouts and recording starts are dropped, so none of them
        // runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun onEventMainThread(event: RetractMessage?) {
        if (event != null) {
            // A non-zero code shows the server's message. Code 0 marks the row with this msgId as
            // RETRACT and leaves its read flag unchanged.
            if (event.code != 0) { // 错误码
                ToastUtil.show(event.msg)
            } else {
                LogUtil.dx("聊天界面：开始更新撤回消息。")
                updateDataAndShowData(event.msgId, IMCommand.MsgState.RETRACT, 0)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d("--onPause---")
        // Leaving the screen hides the keyboard and puts the shifted views back in place.
        handEdtInput()
    }

    override fun onRestart() {
        super.onRestart()
    }

    fun onEventMainThread(event: IMCommand.ChatMessage?) {
        if (event != null) {
            // A message addressed to the current user is new and is added with a scroll. Anything
            // else is treated as a receipt for a message the user sent.
            if (TextUtils.equals(
                    event.receiver.toString(),
                    Account.curUid()
                )
            ) { // 接收人是我：接收到的消息，有一条新消息
                val chatMessage = event.iMChat2ChatMessage()
                addMessage(chatMessage, true, needSend = false, isOnlyInsertData = false)
            } else if (!TextUtils.isEmpty(event.msgId.toString())) {
                // 这里是回执上的消息
                LogUtil.d("聊天界面：收到回执消息，msgid:${event.msgId}")
                // Only the pending receipt timeouts for this msgId are removed.
                receiptTokens.remove(event.msgId)?.let {
                    handler.removeMessages(SEND_MESSAGE_RECEIPT_CODE, it)
                }
                LogUtil.dx("聊天界面：开始更新回执消息更。")
                updateDataAndShowData(event.msgId, IMCommand.MsgState.SEND_DONE, 0)
            }
        }
    }

    /**
     * Only the first row with this msgId is changed. UNRECOGNIZED leaves the state as it is, and 0
     * leaves isRead as it is. The row is redrawn only after the database update succeeds, and an
     * unknown msgId changes nothing.
     */
    fun updateDataAndShowData(
        msgId: Long,
        status: IMCommand.MsgState = IMCommand.MsgState.UNRECOGNIZED,
        isRead: Int = 0
    ) {
        adapterMsg.data.forEachIndexed { index, chatMessage ->
            if (chatMessage.msgId == msgId) {
                if (status != IMCommand.MsgState.UNRECOGNIZED) {
                    chatMessage.state = status
                }
                if (isRead != 0) {
                    chatMessage.isRead = isRead
                }
                myViewModel.updateChatMessage(chatMessage,
                    object : MyViewModel.OnIOScopeListener {
                        override fun onComplete(data: Any) {
                            adapterMsg.notifyItemChanged(index)
                            LogUtil.dx("聊天界面：${chatMessage.msgType}数据库成功。msgId:${chatMessage.msgId}")
                        }

                        override fun onFaile(msg: String) {
                            LogUtil.dx("聊天界面：${chatMessage.msgType} 数据库失败。msg:$msg")
                        }
                    })
                return
            }
        }
    }

    fun onEventMainThread(event: MsgEvent?) {
        if (event != null) {
            when (event.what) {
                2018 -> { // 接收到IM消息通知
                    // For 2018 the event's obj must be an IMCommand.ChatMessage. It is converted
                    // and added with needSend, so it is passed to sendIMMessage after the insert.
                    val chatMessage = event.obj
                    addMessage(
                        (chatMessage as IMCommand.ChatMessage).iMChat2ChatMessage(),
                        true,
                        needSend = true,
                        isOnlyInsertData = false
                    )
                }

                2028 -> {
                    // For 2028 the obj is a Boolean. True queues an immediate poll unless one is
                    // already pending; false hides the status row and drops any pending poll.
                    val isShow = event.obj as Boolean
                    if (isShow) {
                        if (!handler.hasMessages(GET_LINE_NETWORK_BATTERY_INFO)) {
                            handler.sendEmptyMessageDelayed(GET_LINE_NETWORK_BATTERY_INFO, 0)
                        }
                    } else {
                        viewBinding.consChatStatus.visibility(false)
                        handler.removeMessages(GET_LINE_NETWORK_BATTERY_INFO)
                    }
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // myInfo is saved under the same "myInfo" key that start uses for the intent extra.
        outState.putSerializable("myInfo", myInfo)
    }

    override fun onStart() {
        super.onStart()
        // Polling is (re)started each time the activity becomes visible, subject to the stored
        // show-status setting.
        initChatStatus()
    }

}
