/*
 * Displays a two-person chat as a RecyclerView list, choosing one registered layout per message
 * item type and filling it with text, images, one-view "burn" images, voice, video or game cards.
 * Every bind enters through convert, which calls bindMessage; that method branches between a
 * recalled tip, the unknown-type layout and the normal content binders, then adds the time label.
 * Taps and long presses either open dialogs and activities directly or go to handleCallListener
 * with RECALL, RESEND or REEDITEXT. The adapter owns one MediaPlayer, which all voice rows share,
 * plus the AnimationDrawable of the row now playing, so only one voice message plays and animates
 * at a time.
 */
package com.dorsavik.lovers.moudle.chat

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpDownloadAdapter
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.AppConfig
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.bean.im.IMCommand
import com.dorsavik.lovers.bean.msg.ChatMessage
import com.dorsavik.lovers.dao.MyViewModel
import com.dorsavik.lovers.databinding.PpwChatViewBinding
import com.dorsavik.lovers.moudle.chat.dialog.BigImageDialog
import com.dorsavik.lovers.moudle.chat.dialog.BurnImageDialog
import com.dorsavik.lovers.moudle.main.HomeActivity
import com.dorsavik.lovers.moudle.main.WebViewActivity
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.EmotionUtils
import com.dorsavik.lovers.util.FormatUtils
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.MyContext
import com.dorsavik.lovers.util.setCanClickText
import com.dorsavik.lovers.util.visibility
import com.dorsavik.lovers.view.CustomPopWindow
import com.dorsavik.lovers.view.ShapeText
import java.io.File

/**
 * The avatar is the other person's avatar URL and is used for every row not sent by the current
 * user; myViewModel saves the voice read flag.
 */
class ChatAdapter(
    private val avatar: String,//对方的头像
     val myViewModel: MyViewModel) : BaseMultiItemQuickAdapter<ChatMessage, BaseViewHolder>(null) {
    /**
     * Value is 60000 ms, which is 60 seconds. It serves two uses: the window in which your own
     * recalled text can be re-edited, and the smallest gap between neighbouring messages that
     * shows a new time label.
     */
    val intervalTime = 60000//可以重新编辑的时间
    /**
     * Value is 120000 ms, which is 120 seconds. A message can be recalled only while it is younger
     * than this; the age is checked when the menu is built and again when the menu item is tapped.
     */
    val retractTime = 120000//撤回的时间
    /**
     * Codes passed as the type argument of HandleCallListener.onClick, so the owner can tell
     * recall, resend and re-edit requests apart.
     */
    companion object{
        //撤回
        const val RECALL = 1
        //重发
        const val RESEND = 2
        //重新编辑消息
        const val REEDITEXT = 3
    }
    /**
     * Set by the owning screen. While it is null, recall, resend and re-edit taps do nothing.
     */
    var handleCallListener : HandleCallListener? = null

    /**
     * The animation of the voice row now playing. It is replaced on every voice tap, and the old
     * one is stopped first so two rows never animate together.
     */
    var animaAudio :AnimationDrawable? = null

    /**
     * Six message types that may be recalled; showMessageMenu offers the recall entry only when
     * msgType is in this list.
     */
    val ableRecallMsgType = arrayListOf(IMCommand.MsgType.VIDEO_MSG, IMCommand.MsgType.TEXT_MSG,
        IMCommand.MsgType.EMOJI_MSG,IMCommand.MsgType.IMAGE_MSG,IMCommand.MsgType.BURN_IMAGE_MSG,
        IMCommand.MsgType.AUDIO_MSG)

    /**
     * Each item type is tied to its own layout. Left types are for received messages and right
     * types for sent ones, and bindMessage and setContentVisible switch on the same constants to
     * find the views inside each layout.
     */
    init {
        addItemType(MyContext.ChatMsgLeftText,   R.layout.item_chat_left_text);
        addItemType(MyContext.ChatMsgLeftImage,  R.layout.item_chat_left_image);
        //这个是自定义的表情（自带的是文本类型，第一个条目）
        addItemType(MyContext.ChatMsgLeftEMOJI,  R.layout.item_chat_left_big_emoji_image);
        addItemType(MyContext.ChatMsgLeftBURN_IMAGE,   R.layout.item_chat_left_burn_image);
        addItemType(MyContext.ChatMsgLeftAudio,  R.layout.item_chat_left_audio);
        addItemType(MyContext.ChatMsgLeftVideo,  R.layout.item_chat_left_video);
        addItemType(MyContext.ChatMsgLeftPlay,  R.layout.item_chat_left_play);
        addItemType(MyContext.ChatMsgRightText,  R.layout.item_chat_right_text);
        addItemType(MyContext.ChatMsgRightImage, R.layout.item_chat_right_image);
        //这个是自定义的表情（自带的是文本类型，第一个条目）
        addItemType(MyContext.ChatMsgRightEMOJI,  R.layout.item_chat_right_big_emoji_image);
        addItemType(MyContext.ChatMsgRightBURN_IMAGE,  R.layout.item_chat_right_burn_image);
        addItemType(MyContext.ChatMsgRightAudio,  R.layout.item_chat_right_audio);
        addItemType(MyContext.ChatMsgRightVideo,  R.layout.item_chat_right_video);
        addItemType(MyContext.ChatMsgRightPlay,  R.layout.item_chat_right_play);
        // Messages whose type maps here get the unknown layout. bindMessage skips content and time
        // binding for it because that layout has no such views.
        addItemType(16384, R.layout.item_chat_unknown);//未知类型

    }

    /**
     * One player serves the whole adapter. playAudio resets it before every new file, and release
     * frees it when the adapter is no longer used.
     */
    var play : MediaPlayer? = null
    init { play = MediaPlayer() }

    /**
     * Called for every row bind. The completion listener is reattached each time, so the player's
     * listener always points at this adapter.
     */
    override fun convert(holder: BaseViewHolder, item: ChatMessage) {
        bindMessage(holder,item)

        //设置语音的播放完毕事件
        setPlayCompletionListener()
    }

    /**
     * When a clip ends, onPlayCompletion runs, which stops the player and the current row's
     * animation.
     */
    private fun setPlayCompletionListener() {
        play?.setOnCompletionListener { player ->
            onPlayCompletion(
                this@ChatAdapter,
                player
            )
        }
    }

    /**
     * Both the player and the animation are stopped, so the voice icon goes back to still once the
     * clip finishes.
     */
    private fun onPlayCompletion(
        adapter: ChatAdapter,
        player: MediaPlayer
    ) {
        play?.stop()
        animaAudio?.stop()
        LogUtil.d("聊天适配器：语音播放完毕")
    }


    /**
     * 绑定消息
     */
    private fun bindMessage(holder: BaseViewHolder,item: ChatMessage) {
        // A recalled message keeps its original item type and layout. Only the recall tip and the
        // time stay visible, while the avatar, the resend icon and the content container are
        // hidden.
        if(IMCommand.MsgState.RETRACT == item.state){//撤回状态绑定
            holder.setGone(R.id.tv_recall,false)
            holder.setGone(R.id.iv_avatar,true)
            holder.setGone(R.id.iv_resend,true)
            holder.setGone(R.id.tv_time,false)
            bindRecallTip(holder, item)
            setContentVisible(holder,item,false)
        }else if(holder.itemViewType != 16384) {//未知类型不绑定内容
            //不是撤回状态，将撤回消息提示框和tv_time让出来
            holder.setGone(R.id.tv_recall,true)//默认不展示撤回消息提示
            // Rows are recycled, so each visible state is set on every bind; otherwise views left
            // over from a recalled message would stay hidden.
            holder.setGone(R.id.iv_avatar,false)
            holder.setGone(R.id.iv_resend,false)
            holder.setGone(R.id.tv_time,false)
            // The sender id is compared as a string against the current user id. A match loads the
            // user's own avatar, and any other sender gets the partner avatar given to the
            // constructor.
            if (TextUtils.equals(item.sender.toString(), Account.curUid())) {//绑定自己的头像
                ImageUtil.loadImg(context, holder.getView(R.id.iv_avatar), Account.curAvatar())
            } else {//绑定对方的头像
                ImageUtil.loadImg(context, holder.getView(R.id.iv_avatar), avatar)
            }
            //收到的消息都隐藏重发图标
            if(holder.itemViewType and 0x2000 == 0x2000){
                // Sent rows show the resend icon only when the state is SEND_FAIL, and received
                // rows always hide it. For example, a sent message in SEND_FAIL state shows the
                // icon, while the same message in any other state hides it.
                holder.setGone(R.id.iv_resend,item.state !=  IMCommand.MsgState.SEND_FAIL)//发送失败的消息要展示重发的提示图标
            }else{
                holder.setGone(R.id.iv_resend,true)
            }
            // The resend click listener is attached only when the icon is visible. Tapping it
            // passes RESEND and the message to the listener.
            if(holder.getView<View>(R.id.iv_resend).visibility == View.VISIBLE){
                holder.itemView.findViewById<View>(R.id.iv_resend).setOnClickListener {
                    handleCallListener?.onClick(RESEND,item)
                }
            }
            // The content container is made visible again, because a recycled holder may last have
            // shown a recalled message whose content was hidden.
            setContentVisible(holder, item,true)//展示内容

            // Each branch binds its content and, except for game cards, adds the long-press menu
            // to the container. Image, video, voice, game and burn rows also get a click handler.
            when (holder.itemViewType) {
                MyContext.ChatMsgLeftText, MyContext.ChatMsgRightText -> {//为文字类型
                    bindText(holder, item)
                    setLongClickMenu(holder,item,holder.itemView.findViewById(R.id.tv_content))
                }
                MyContext.ChatMsgLeftImage, MyContext.ChatMsgRightImage -> {//为图片类型
                    bindImage(holder, item)
                    setLongClickMenu(holder,item,holder.itemView.findViewById(R.id.cons_image))
                    holder.itemView.findViewById<View>(R.id.cons_image).setOnClickListener {
                        onImageClick(this@ChatAdapter, item, it)
                    }
                }
                MyContext.ChatMsgLeftVideo, MyContext.ChatMsgRightVideo -> {//为视频类型
                    bindVideo(holder, item)
                    setLongClickMenu(holder,item,holder.itemView.findViewById(R.id.cons_video))
                    holder.itemView.findViewById<View>(R.id.cons_video).setOnClickListener {
                        onVideoClick(
                            item,
                            this@ChatAdapter,
                            it)
                    }

                }
                MyContext.ChatMsgLeftAudio, MyContext.ChatMsgRightAudio -> {//为语音类型
                    bindAudio(holder, item)
                    setLongClickMenu(holder,item,holder.itemView.findViewById(R.id.cons_voice))
                    holder.itemView.findViewById<View>(R.id.cons_voice).setOnClickListener {
                        onAudioClick(
                            this@ChatAdapter,
                            holder,
                            item,
                            it)
                    }
                }
                MyContext.ChatMsgLeftPlay, MyContext.ChatMsgRightPlay -> {//为玩法类型
                    bindPlayTheme(holder, item)
                    holder.itemView.findViewById<View>(R.id.cons_theme).setOnClickListener {
                        onPlayClick(
                            item,
                            this@ChatAdapter,
                            it
                        )
                    }
                }

                MyContext.ChatMsgLeftEMOJI, MyContext.ChatMsgRightEMOJI -> {//为自定义表情类型
                    bindEmojiImage(holder, item)
                    setLongClickMenu(holder,item,holder.itemView.findViewById(R.id.cons_image))
                }
                MyContext.ChatMsgLeftBURN_IMAGE, MyContext.ChatMsgRightBURN_IMAGE -> {//为阅后即焚类型
                    bindBurnImage(holder, item)
                    setLongClickMenu(holder,item,holder.itemView.findViewById(R.id.cons_image))
                    LogUtil.dx("聊天适配器：闪图："+JSON.toJSONString(item))
                    // A burn image can be opened only while isRead is 0 and the adapter runs
                    // inside ChatActivity. The else branch removes the listener so a recycled view
                    // cannot open an image that was already seen.
                    if(item.isRead == 0 && context is ChatActivity){//阅读过就不允许再看
                        holder.itemView.findViewById<View>(R.id.cons_image).setOnClickListener {
                            onBurnImageClick(
                                this@ChatAdapter,
                                item,
                                it
                            )
                        }
                    }else{//闪图看过了，本地也不能再看了
                        holder.itemView.findViewById<View>(R.id.cons_image).setOnClickListener(null)
                    }
                }
            }
        }
        if (holder.itemViewType != 16384) bindTime(holder,item)//展示每条条目的时间。需要放在内容展示的后面（未知类型的布局没有时间）

    }

    /**
     * 绑定时间
     */
    private fun bindTime(holder: BaseViewHolder, item: ChatMessage) {
        // Timelines with fewer than 13 digits are taken as seconds and scaled to milliseconds. For
        // example, 1700000000 (10 digits) becomes 1700000000000, and a 13-digit value is used as
        // is.
        var liTime:Long
        if(item.timeline.toString().length<13){
            liTime =  item.timeline*1000
        }else{
            liTime = item.timeline
        }
        // If the message falls on today's date, only the time of day is shown; otherwise the full
        // date format is used.
        holder.setText(R.id.tv_time,
            if (TextUtils.equals(FormatUtils.transformToDateY_M_D(System.currentTimeMillis()),  FormatUtils.transformToDateY_M_D(liTime)))
                FormatUtils.transformToDateHMS(liTime) else FormatUtils.transformToDateYMD(liTime)
        )

        // The label is compared with the previous row in data. The first row, at position -1,
        // falls to the else branch and always shows its time.
        val position = holder.adapterPosition-1
        if(position>=0 && position <= data.size ){
            var liCurTime =  if(item.timeline.toString().length<13) item.timeline*1000 else item.timeline
            var liBeforeTime =  if(data[position].timeline.toString().length<13) data[position].timeline *1000 else data[position].timeline
            // A gap above intervalTime shows the label and a smaller gap hides it. For example,
            // timelines 0 and 45000 ms give a gap of 45000 ≤ 60000, so the label is hidden; 0 and
            // 90000 give 90000, so it is shown.
            if( liCurTime - liBeforeTime > intervalTime ){
                holder.setGone(R.id.tv_time,false)
            }else{
                holder.setGone(R.id.tv_time,true)
            }
        }else{
            holder.setGone(R.id.tv_time,false)
        }
    }


    /**
     * 内容可见与消息可见显示
     */
    private fun setContentVisible(holder: BaseViewHolder, item: ChatMessage,isVisible:Boolean){
        // Maps the item type to the view that holds the message content. For the unknown type the
        // result is null and visibility is left unchanged.
        var view:View? = when (item.itemType) {
            MyContext.ChatMsgLeftImage, MyContext.ChatMsgRightImage -> {//为图片类型
                holder.getView(R.id.cons_image)
            }
            MyContext.ChatMsgLeftEMOJI, MyContext.ChatMsgRightEMOJI -> {//为图片类型
                holder.getView(R.id.cons_image)
            }
            MyContext.ChatMsgLeftBURN_IMAGE, MyContext.ChatMsgRightBURN_IMAGE -> {//为阅后即焚类型
                holder.getView(R.id.cons_image)
            }
            MyContext.ChatMsgLeftText, MyContext.ChatMsgRightText -> {//为文字类型
                holder.getView(R.id.tv_content)
            }
            MyContext.ChatMsgLeftVideo, MyContext.ChatMsgRightVideo -> {//为视频类型
                holder.getView(R.id.cons_video)

            }
            MyContext.ChatMsgLeftAudio, MyContext.ChatMsgRightAudio -> {//为语音类型
                holder.getView(R.id.cons_voice)

            }
            MyContext.ChatMsgLeftPlay, MyContext.ChatMsgRightPlay -> {//为玩法类型
                holder.getView(R.id.cons_theme)
            }
            else -> {null
            }
        }

        view?.let { it.visibility(isVisible) }
    }

    /**
     * 设置长按菜单
     */
    private fun setLongClickMenu(
        holder: BaseViewHolder, item: ChatMessage, view: View
    ) {
        // Recalled messages get no long-press menu, so they cannot be copied or recalled again
        // through a new listener.
        if (item.state != IMCommand.MsgState.RETRACT) {
            view.setOnLongClickListener {
                showMessageMenu(
                    item,
                    this@ChatAdapter,
                    it
                )
            }
        }
    }


    /**
     * 图片点击事件
     */
    private fun onImageClick(
        adapter: ChatAdapter,
        item: ChatMessage,
        view: View
    ) {
        // The large image dialog needs ChatActivity's fragment manager. In any other context the
        // tap does nothing. showAllowingLoss lets the dialog be shown even after state saving.
        if(adapter.context is ChatActivity){
            BigImageDialog.newInstance(item.mediaUrl).showAllowingLoss((adapter.context as ChatActivity).supportFragmentManager,"")
        }
    }



    /**
     * 视频点击事件
     */
    private fun onVideoClick(
        item: ChatMessage,
        adapter: ChatAdapter,
        view: View?
    ) {
        // A mediaUrl without "http" is treated as relative and prefixed with the chat media base
        // URL. An empty URL is left as it is.
        var mp4Url = item.mediaUrl
        if(!TextUtils.isEmpty(mp4Url)){
            if(!mp4Url.contains("http")){
                mp4Url = App.LOADIMAGE_URL_FOR_CHAT +item.mediaUrl
            }
        }
        LogUtil.dx("聊天适配器：点击播放视频，地址："+mp4Url)
        var uri = Uri.parse(mp4Url )
        var intent = Intent(Intent.ACTION_VIEW,uri)
        intent.setDataAndType(uri,"video/*")
        adapter.context.startActivity(intent)
    }

    /**
     * 点击语音播放
     */
    private fun onAudioClick(
        adapter: ChatAdapter,
        holder: BaseViewHolder,
        item: ChatMessage,
        view: View
    ) {
        // The old row's animation is stopped before the new row's drawable is taken, so the
        // animaAudio field always points to the row being played.
        if(adapter.animaAudio!=null) adapter.animaAudio?.stop()
        // The cast assumes the iv_audio_anima drawable is an AnimationDrawable;
        // setBubbleBackground sets it to one of the two audio animation resources.
        adapter.animaAudio = holder.getView<ImageView>(R.id.iv_audio_anima).drawable as AnimationDrawable
        adapter.startPlayAudio(item)
        // Only the receiver clears the red dot. The read flag is set on the in-memory item and
        // saved through the view model; both callbacks only log.
        if (TextUtils.equals(item.receiver.toString(), Account.curUid())) {//如果是自己展示的红点
            holder.setGone(R.id.red_point,true)
            item.isRead = 1
            adapter.myViewModel.updateChatMessage(item,object : MyViewModel.OnIOScopeListener{
                override fun onComplete(data: Any) {
                    LogUtil.dx("聊天适配器：更新红点数据,"+data)
                }

                override fun onFaile(msg: String) {
                    LogUtil.dx("聊天适配器：更新红点数据异常。msg:"+msg)
                }

            })
        }
    }


    /**
     * 玩法点击
     */
    private fun onPlayClick(
        item: ChatMessage,
        adapter: ChatAdapter,
        view: View?
    ) {
        //防点击处理
        view?.isEnabled = false
        // The view is disabled for 1500 ms so that quick repeated taps cannot open the same page
        // several times.
        view?.postDelayed(Runnable { reEnableView(view) },1500)

        // Type 1 opens only while playResult is "0". The web page URL carries the play id and the
        // sender id as query parameters.
        if(item.playType == 1L && TextUtils.equals(item.playResult, "0")){
            val url = "${AppConfig.H5CASUAL}&playId=" + item.playId + "&userId=" + item.sender
            WebViewActivity.toWebView(adapter.context,url)
        }else if(item.playType == 2L){//心有灵犀
            if (TextUtils.equals(item.playResult, "0")) { // 提问
                AppUtils.jumpUrl(adapter.context,"app://askSoulPage?soulId=" + item.playId)
            }else if(TextUtils.equals(item.playResult, "1")){
                OurAnswerActivity.start(adapter.context,item.playId.toString())
            }
        }
    }

    /**
     * Runs from postDelayed and makes the game card tappable again after the lock.
     */
    private fun reEnableView(view: View?) {
        view?.isEnabled = true
    }

    /**
     * 点击阅后即焚的图片去阅后即焚的详情页
     */
    private fun onBurnImageClick(
        adapter: ChatAdapter,
        item: ChatMessage,
        view: View
    ) {
        // The cast assumes ChatActivity; bindMessage attaches this handler only when the context
        // is ChatActivity.
        BurnImageDialog.newInstance(item).showAllowingLoss((adapter.context as ChatActivity).supportFragmentManager,"")
    }


    /**
     * 下载资源文件
     */
    private fun downloadMedia(data: ChatMessage, downloadAdapter: HttpDownloadAdapter){
        // The full download URL is the chat media base plus mediaUrl, and mediaUrl itself is
        // passed as the local name. startPlayAudio later looks for the file under that same
        // relative name in DOWNLOAD_PATH.
        ComposeManager.download(null,App.LOADIMAGE_URL_FOR_CHAT + data.mediaUrl,data.mediaUrl,downloadAdapter)
    }


    /**
     * 是否是模块关联成功
     */
    private fun isResultTrue(playResult: String): Boolean {
        // Only the exact string "1" counts as a successful result. Null, empty or any other value
        // gives false.
        return TextUtils.equals(playResult,"1")
    }

    /**
     * 根据当前图片本身的宽高比加载图片
     */
    private fun loadProportionImage(imageUrl:String, imgView: ImageView, cons: ConstraintLayout){
        // The URL is stored as a tag so that a late bitmap can be dropped if the recycled
        // ImageView has since been bound to another image.
        imgView.tag = imageUrl
        ImageUtil.loadOnly(context,imageUrl,object : ImageUtil.DownOnlyListener{
            override fun success(resource: Bitmap?) {
                // The tag check drops a stale callback, so an image from an earlier bind cannot
                // overwrite the current one.
                if(imgView.tag != imageUrl) return
                imgView.setImageBitmap(resource)
                // The container's shape follows the image: landscape or square images get a
                // 173:148 box at 46.1% width, and portrait images get a 117:148 box at 31.2%. For
                // example, 800×600 gives 1.33, which is at least 1, so the landscape box is used.
                if(resource != null && cons.layoutParams is ConstraintLayout.LayoutParams){
                    val lp = cons.layoutParams as ConstraintLayout.LayoutParams
                    // A zero height would divide by zero in the ratio, so such images get a square
                    // box at 46.1% width instead.
                    if(resource.height>0){
                        if(resource.width/(resource.height*1.0f) >= 1f){
                            lp.dimensionRatio = "173:148"
                            lp.matchConstraintPercentWidth = 0.461f
                        }else{
                            lp.dimensionRatio = "117:148"
                            lp.matchConstraintPercentWidth = 0.312f
                        }
                    }else{
                        lp.dimensionRatio = "1:1"
                        lp.matchConstraintPercentWidth = 0.461f
                    }
                }
            }

            override fun failed() {
            }
        })

    }


    /**
     * 长按消息时处理的菜单
     */
    private fun showMessageMenu(
        item: ChatMessage,
        adapter: ChatAdapter,
        view: View): Boolean {
        // The same seconds-to-milliseconds normalization as in bindTime, so the recall age is
        // measured in milliseconds.
        var liTime = if(item.timeline.toString().length<13) item.timeline*1000 else item.timeline

        // Menu entries are gathered first. If none apply, no popup is shown, but the long press is
        // still consumed.
        var titles = arrayListOf<String>()
        if(item.msgType == IMCommand.MsgType.TEXT_MSG ){//文字类型的支持复制
            titles.add("复制")
        }
        //可撤回的情况。1.两分钟以内,自己发出的   2.文本、图片、闪图、表情、语音、视频
        if(System.currentTimeMillis() - liTime < retractTime && TextUtils.equals(item.sender.toString(),Account.curUid()) && ableRecallMsgType.contains(item.msgType)){
            // Recall is offered only when all three tests pass: the message is younger than
            // retractTime, the current user sent it, and its type is in ableRecallMsgType.
            titles.add("撤回")
        }

        if(titles.size>0){
            val popBinding: PpwChatViewBinding = PpwChatViewBinding.inflate(LayoutInflater.from(context))
            // When the popup is dismissed, onPopupDismiss runs, whichever way it was closed.
            val popupWindow = CustomPopWindow.PopupWindowBuilder(context)
                .setView(popBinding.root)
                .setOnDissmissListener { onPopupDismiss(adapter) }
                .create()
            // The entries are laid out horizontally in a row above the message.
            popBinding.rvData.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            val emotionAdapter = object :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_ppw,titles){
                // Handles one menu entry. Recall checks the age again because the popup may have
                // stayed open past the two-minute window. Copy puts the raw content on the
                // clipboard. Either way the popup is closed afterwards.
                private fun onMenuItemClick(
                    itemSub: String,
                    liTime: Long,
                    adapter: ChatAdapter,
                    item: ChatMessage,
                    popupWindow: CustomPopWindow,
                    it: View
                ) {
                    if(TextUtils.equals(itemSub,"撤回")){
                        if(System.currentTimeMillis() - liTime < adapter.retractTime){
                            adapter.handleCallListener?.onClick(RECALL,item)
                        }else{
                            ToastUtil.show("超过2分钟，无法撤回")
                        }
                    }else if(TextUtils.equals(itemSub,"复制")){
                        AppUtils.copyToClipboard(App.mContext, item.content)
                        ToastUtil.show("复制成功")

                    }
                    popupWindow.dissmiss()
                }
                override fun convert(holder: BaseViewHolder, itemSub: String) {
                    // The separator line is hidden on the first entry, so lines appear only
                    // between entries.
                    holder.setGone(R.id.line,holder.adapterPosition == 0)
                    holder.setText(R.id.tv_name,itemSub)
                    holder.itemView.setOnClickListener {
                        onMenuItemClick(
                            itemSub,
                            liTime,
                            adapter,
                            item,
                            popupWindow,
                            it
                        )
                    }
                }
            }

            popBinding.rvData.adapter = emotionAdapter
            // Each entry is taken to be 45 dp wide, and that width is used to work out the
            // horizontal popup offset below.
            val offset = App.dip2px(45f)
            // For your own messages the popup is moved right by the view width minus the menu
            // width, so it lines up with the right edge. For example, width 300 px with offset 135
            // px and two entries gives 300 - 270 = 30. The y offset of the view height plus 28 dp
            // puts the popup above the message.
            popupWindow.showAsDropDown(view,if( TextUtils.equals(item.sender.toString(),Account.curUid()) ) ((view.width * 1.0f).toInt() - offset * titles.size) else 0,-(view.height+App.dip2px(28f)))
        }
        // Returning true consumes the long press, so the view's normal click does not also fire.
        return true
    }

    /**
     * 菜单关闭后恢复输入框
     */
    private fun onPopupDismiss(adapter: ChatAdapter) {
        // The input handling is handed back to ChatActivity's handEdtInput only when the adapter
        // runs inside that activity.
        if (adapter.context is ChatActivity) {
            (adapter.context as ChatActivity).handEdtInput()
        }
    }

    /**
     * 展示撤回提示
     */
    private fun bindRecallTip(holder: BaseViewHolder, item: ChatMessage){
        // The default tip is used for your own recalls, and also when profile data is missing.
        var tipText = "成功撤回一条消息"
        var tvRecall = holder.getView<ShapeText>(R.id.tv_recall)
        // When the current user received the recalled message, the tip is prefixed with the
        // sender's nickname. bfNick is used if the sender is bfUserId, and gfNick otherwise.
        if( TextUtils.equals(item.receiver.toString(),Account.curUid())){//自己收到的撤回，展示对方撤回的信息
            var  myInfoData = HomeActivity.myInfo
            if (myInfoData!=null){//我的信息
                tipText = (if(TextUtils.equals(myInfoData.bfUserId,item.sender.toString())) myInfoData.bfNick else myInfoData.gfNick)+"成功撤回一条消息"
            }

        }
        var time = if(item.timeline.toString().length<13) item.timeline*1000 else item.timeline
        var timeDiff = System.currentTimeMillis() - time
        // Only your own text messages, recalled less than intervalTime ago, show the clickable
        // re-edit link. Older ones, or other types, get plain text.
        if(TextUtils.equals(item.sender.toString(),Account.curUid())  && item.msgType == IMCommand.MsgType.TEXT_MSG && timeDiff < intervalTime){
            // The re-edit part of the tip is drawn in #FF91C5 and is clickable. A tap sends
            // REEDITEXT with the recalled message.
            tvRecall.setCanClickText(
                "成功撤回一条消息，重新编辑",
                "重新编辑",
                "#FF91C5",
                "",
                {
                    onReeditClick(this@ChatAdapter, item, it)
                }
            )
        }else{
            tvRecall.text = tipText
        }
    }

    /**
     * 重新编辑聊天消息
     */
    private fun onReeditClick(
        adapter: ChatAdapter,
        item: ChatMessage,
        it: View
    ) {
        // The REEDITEXT request goes to the owner, which receives the recalled message.
        handleCallListener?.onClick(REEDITEXT,item)
    }

    /**
     * 绑定阅后即焚的图片
     */
    private fun bindBurnImage(holder: BaseViewHolder, item: ChatMessage) {
        // The burn image is always loaded blurred, so its content cannot be seen in the list
        // whether it has been read or not.
        var imgView = holder.getView<ImageView>(R.id.iv_image)
        val burnView = holder.getView<ImageView>(R.id.iv_burn)
        ImageUtil.loadImgBlur(context,imgView, App.LOADIMAGE_URL_FOR_CHAT+item.mediaUrl)
        // A read image shows the destroyed text and the second flash icon, and is turned grey by a
        // colour matrix with saturation 0.
        if(item.isRead==1){
            holder.setText(R.id.tv_burn_tag,"已销毁" )
            burnView.setBackgroundResource(R.drawable.lt_shandian2_icon)
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            imgView.colorFilter = ColorMatrixColorFilter(cm)
        }else{
            holder.setText(R.id.tv_burn_tag,"这是一个秘密，\n只能看一次。")
            burnView.setBackgroundResource(R.drawable.lt_shandian_icon)
            // The colour filter is cleared for unread images, because a recycled view may still
            // carry the grey filter from a read one.
            imgView.colorFilter= null
        }
    }

    /**
     * 绑定自定义表情类型
     */
    private fun bindEmojiImage(holder: BaseViewHolder, item: ChatMessage) {
        // The custom emoji is loaded as a GIF from the general LOADIMAGE_URL base, not the chat
        // media base.
        var imgView = holder.getView<ImageView>(R.id.iv_image)
        ImageUtil.loadGifInto(context,App.LOADIMAGE_URL+item.mediaUrl,imgView)
    }

    /**
     * 绑定图片消息
     */
    private fun bindImage(holder: BaseViewHolder, item: ChatMessage) {
        // Regular images are sized by loadProportionImage from the bitmap's own aspect ratio, once
        // it has loaded.
        var imgView = holder.getView<ImageView>(R.id.iv_image)
        var constraintLayout =  holder.getView<ConstraintLayout>(R.id.cons_image)
        loadProportionImage(App.LOADIMAGE_URL_FOR_CHAT+item.mediaUrl,imgView,constraintLayout)
    }

    /**
     * 绑定文字消息
     */
    private fun bindText(holder: BaseViewHolder, item: ChatMessage) {
        // Emotion codes in the text are turned into inline images before it is displayed.
        holder.setText(R.id.tv_content, EmotionUtils.convertEmotion(item.content))
        // No animation view is passed, so only the bubble background is set.
        setBubbleBackground(holder, item, holder.getView(R.id.tv_content),null)
    }

    /**
     * 绑定玩法内容
     */
    private fun bindPlayTheme(holder: BaseViewHolder, item: ChatMessage) {
        // The game card layout depends on whether a result exists and on playType. Layout params
        // are changed in place, so every branch sets width and ratio again for recycled rows.
        val tvNotCasual = holder.getView<TextView>(R.id.tv_not_casual)
        val constraintLayout = holder.getView<ConstraintLayout>(R.id.cons_theme)
        val imgTheme = holder.getView<ImageView>(R.id.iv_theme_image)
        val tvLayoutParams = constraintLayout.layoutParams as ConstraintLayout.LayoutParams
        val imgViewLayoutParams = imgTheme.layoutParams as ConstraintLayout.LayoutParams
        val playTypeDesc = getPlayTypeDesc(item.playType)
        // A result card is used only when content is non-empty and playResult is "1". Other cases
        // fall to the question card at the end.
        if(!TextUtils.isEmpty(item.content) && isResultTrue(item.playResult)){
            //模块成功的时候加载答案界面
            holder.setGone(R.id.tv_result,true)
            // Result cards use 65.1% width with a 492:210 image. The 1/0 branch below may narrow
            // this again.
            tvLayoutParams.matchConstraintPercentWidth = 0.651f
            imgViewLayoutParams.dimensionRatio = "492:210"
            when(item.playType){
                // Type 2 results show the content as the question text and a fixed result
                // drawable.
                2L -> {
                    tvNotCasual.text = ""
                    tvNotCasual.visibility(false)
                    holder.setText(R.id.tv_issue,item.content)
                    ImageUtil.loadImg(context,imgTheme,R.drawable.ic_play_result)
                }
                // Types 1 and 0 split content on newlines. With two or more lines, the first is
                // the question and the second the result; otherwise the type label and the whole
                // content are used.
                1L,0L->{
                    holder.setGone(R.id.tv_result,false)
                    tvNotCasual.text = ""
                    // For example, "a\nb" gives tv_issue "a" and tv_result "b", and any lines
                    // after the second are dropped.
                    if(item.content.split("\n").size>=2){//主要展示内容和结果
                        tvNotCasual.visibility(false)
                        holder.setText(R.id.tv_issue, item.content.split("\n")[0])
                        holder.setText(R.id.tv_result, item.content.split("\n")[1])
                        // The tv_not_casual label is pinned to a top corner. Your own message with
                        // a male account, or a partner message with a female account, goes
                        // top-left; the other two cases go top-right. Margins are 12 dp at the top
                        // and 15 dp at the side.
                        var tvNotCasualConstraintLayoutParams = tvNotCasual.layoutParams as ConstraintLayout.LayoutParams
                        if(TextUtils.equals(item.sender.toString(),Account.curUid())){//是自己的消息
                            if(Account.isBoySex()){
                                tvNotCasualConstraintLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                                tvNotCasualConstraintLayoutParams.topToTop =  ConstraintLayout.LayoutParams.PARENT_ID
                                tvNotCasualConstraintLayoutParams.topMargin = App.dip2px(12f)
                                tvNotCasualConstraintLayoutParams.leftMargin =  App.dip2px(15f)
                            }else{
                                tvNotCasualConstraintLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                                tvNotCasualConstraintLayoutParams.topToTop =  ConstraintLayout.LayoutParams.PARENT_ID
                                tvNotCasualConstraintLayoutParams.topMargin = App.dip2px(12f)
                                tvNotCasualConstraintLayoutParams.rightMargin =  App.dip2px(15f)
                            }
                        }else{
                            if (Account.isBoySex()) {
                                tvNotCasualConstraintLayoutParams.rightToRight =
                                    ConstraintLayout.LayoutParams.PARENT_ID
                                tvNotCasualConstraintLayoutParams.topToTop =  ConstraintLayout.LayoutParams.PARENT_ID
                                tvNotCasualConstraintLayoutParams.topMargin = App.dip2px(12f)
                                tvNotCasualConstraintLayoutParams.rightMargin =  App.dip2px(15f)
                            }else{
                                tvNotCasualConstraintLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                                tvNotCasualConstraintLayoutParams.topToTop =  ConstraintLayout.LayoutParams.PARENT_ID
                                tvNotCasualConstraintLayoutParams.topMargin = App.dip2px(12f)
                                tvNotCasualConstraintLayoutParams.leftMargin =  App.dip2px(15f)
                            }
                        }
                    }else{
                        // A single-line result falls back to the narrower 45.3% width with a
                        // 170:77 image, the same as the question card.
                        tvNotCasual.visibility(false)
                        holder.setText(R.id.tv_issue, playTypeDesc)
                        holder.setText(R.id.tv_result, item.content)
                        tvLayoutParams.matchConstraintPercentWidth = 0.453f
                        imgViewLayoutParams.dimensionRatio = "170:77"
                    }
                    // Types 1 and 0 load the card image from mediaUrl as given, without adding the
                    // chat base URL.
                    ImageUtil.loadImg(context,imgTheme,item.mediaUrl)
                }
                else -> {
                    holder.setText(R.id.tv_issue, playTypeDesc)
                }
            }
        }else{
            // For a question card, the result row shows the raw content and the issue row shows
            // the game type label.
            holder.setGone(R.id.tv_result,false)
            tvNotCasual.visibility(false)
            holder.setText(R.id.tv_issue, playTypeDesc)
            holder.setText(R.id.tv_result, item.content)
            tvLayoutParams.matchConstraintPercentWidth = 0.453f
            imgViewLayoutParams.dimensionRatio = "170:77"
            // Type 2 questions use a fixed question drawable, and other types load mediaUrl.
            if(item.playType == 2L){
                ImageUtil.loadImg(context,imgTheme,R.drawable.ic_play_question)
            }else{
                ImageUtil.loadImg(context,imgTheme,item.mediaUrl)
            }
        }
    }

    /**
     * 绑定视频类型
     */
    private fun bindVideo(holder: BaseViewHolder, item: ChatMessage) {
        // content holds the video length in whole seconds, and the label is hidden when it is
        // empty or not a number.
        var imgView = holder.getView<ImageView>(R.id.iv_video_image)
        val constraintLayout = holder.getView<ConstraintLayout>(R.id.cons_video)
        //转换时长 多少秒换算成分钟：秒
        if(TextUtils.isEmpty(item.content)){
            holder.setGone(R.id.tv_duration,true)
        }else{
            holder.setGone(R.id.tv_duration,false)
            try {
                // Seconds are split into minutes and seconds with the seconds padded to two
                // digits. For example, "125" gives 2:05 and "59" gives 0:59.
                var seconds = item.content.toLong()
                val minutes = seconds / 60
                seconds = seconds % 60
                holder.setText(R.id.tv_duration,String.format("%d:%02d", minutes, seconds))
            }catch (ex:Exception){
                holder.setGone(R.id.tv_duration,true)
            }
        }
        // The thumbnail comes from the chat media base URL plus mediaUrl.
        ImageUtil.loadImg(context,imgView, App.LOADIMAGE_URL_FOR_CHAT+item.mediaUrl)
    }

    /**
     * 绑定语音类型
     */
    private fun bindAudio(holder: BaseViewHolder, item: ChatMessage) {
        // content holds the clip length in seconds, and two apostrophes are appended as the
        // seconds mark.
        holder.setText(R.id.tv_yuyin_second, item.content +"''")
        //设置红点是否展示,红点根据自己所接收的消息是否是展示
        if (TextUtils.equals(item.receiver.toString(), Account.curUid())) {//如果是自己展示的红点
           // The red dot is managed only for received voice messages and is hidden once isRead is
           // 1.
           holder.setGone(R.id.red_point,item.isRead == 1)
        }
        // The animation view is passed so that its drawable matches the bubble colour;
        // onAudioClick later casts that drawable to an AnimationDrawable.
        setBubbleBackground(holder, item, holder.getView(R.id.cons_voice), holder.getView(R.id.iv_audio_anima))
    }

    /**
     * Picks one of four bubble drawables by side and by sender. The boyfriend's messages get the
     * male style and every other sender the female style. Without profile data nothing is changed.
     */
    private fun setBubbleBackground(holder: BaseViewHolder,item: ChatMessage,container: View,animPlay:ImageView?) {

        var  myInfoData = HomeActivity.myInfo
        if (myInfoData!=null){//我的信息
            //右侧（自己发送）的条目类型带有0x2000标志位
            if(holder.itemViewType  and 0x2000 == 0x2000){//自己
                // Sent rows use the right-side bubbles; the voice animation follows the sender,
                // not the side.
                if(TextUtils.equals(item.sender.toString(),myInfoData.bfUserId)){//男朋友的消息
                    container.setBackgroundResource(R.drawable.qipao_nan_r)
                    animPlay?.setImageResource(R.drawable.anim_chat_audio_nan)
                }else{
                    container.setBackgroundResource(R.drawable.qipao_nv_r)
                    animPlay?.setImageResource(R.drawable.anim_chat_audio_nv)
                }
            }else{
                if(TextUtils.equals(item.sender.toString(),myInfoData.bfUserId)){//男朋友的消息
                    container.setBackgroundResource(R.drawable.qipao_nan_l)
                    animPlay?.setImageResource(R.drawable.anim_chat_audio_nan)
                }else{
                    container.setBackgroundResource(R.drawable.qipao_nv_l)
                    animPlay?.setImageResource(R.drawable.anim_chat_audio_nv)
                }
            }
        }

    }

    /**
     * 开始播放语音
     */
    private fun startPlayAudio(data: ChatMessage) {
        // The local copy is kept under DOWNLOAD_PATH with mediaUrl as its relative name, the same
        // name downloadMedia saves to.
        val downloadFile = File(AppConfig.DOWNLOAD_PATH, data.mediaUrl)
        // The canonical path must stay inside the download directory. A mediaUrl such as "../x"
        // resolves outside it, so nothing is played or downloaded.
        if (!isInDownloadDir(downloadFile)) {
            LogUtil.e("聊天适配器：音频文件路径无效。")
            return
        }
        // A file already downloaded is played straight away. Otherwise it is downloaded once and
        // played when the download completes.
        if (downloadFile.exists()) {//已经存在就不进行下载
            playAudio(downloadFile)
        } else {
            downloadMedia(data,object: HttpDownloadAdapter(){

                override fun onComplete(file: File?) {
                    if(file != null ){
                        // The file is looked up again by its expected path rather than the
                        // returned one, so playback reads the same location that the existence
                        // check above uses.
                        val downloadFile = File(AppConfig.DOWNLOAD_PATH,data.mediaUrl)
                        if(downloadFile.exists()){
                            playAudio(downloadFile)
                        }else{
                            LogUtil.dx("聊天适配器：下载的音频文件不存在。")
                        }
                    }
                }

                // A failed download is only logged; the animation taken in onAudioClick is not
                // started, because playAudio is never reached.
                override fun onError(file: File?, e: Exception?) {
                    LogUtil.e("聊天适配器：下载音频出现异常。msg:"+e?.message)
                }

            })
        }
    }

    private fun isInDownloadDir(file: File): Boolean {
        return try {
            // The base is canonicalized and one separator is added, so a sibling directory whose
            // name only begins with the base name does not pass the prefix test.
            val base = File(AppConfig.DOWNLOAD_PATH, "").canonicalPath
            // Any failure while resolving either path counts as outside the directory.
            file.canonicalPath.startsWith(base.trimEnd(File.separatorChar) + File.separator)
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Plays a local file on the shared player and starts the current row's animation. It can be
     * called again while a clip is playing.
     */
    fun playAudio(file1: File) {
        try {
            // A clip in progress is paused first, so switching rows cuts it off immediately.
            if(play?.isPlaying == true){
                play?.pause()
            }
            // reset returns the player to its idle state, which setDataSource requires whether or
            // not it was used before.
            play?.reset()
            play?.setDataSource(file1.absolutePath)
            // prepare is synchronous and blocks the calling thread until the file is ready.
            play?.prepare()
            play?.start()
            // The animation starts only after playback has begun; if any step throws, it stays
            // stopped and the error is logged.
            animaAudio?.start()
        }catch (ex:Exception){
            ex.printStackTrace()
            LogUtil.e("聊天适配器：播放音频失败。msg:"+ex.message)
        }
    }

    /**
     * Frees the shared MediaPlayer. Afterwards the player cannot be used, so this belongs at the
     * end of the adapter's life.
     */
    fun release() {
        play?.release()
    }

    /**
     * Implemented by the owning screen to carry out recall, resend and re-edit. type is one of the
     * companion constants.
     */
    interface HandleCallListener{
        fun onClick(type:Int,content: ChatMessage)
    }

    /**
     * 获得玩法类型的描述
     */
    private fun getPlayTypeDesc(playType: Long): String {
        // Types 0 and 1 share one label, 2 has its own, and any other value gets the
        // unsupported-type text.
        return when(playType){
            1L,0L -> "没有随便"
            2L ->  "心有灵犀"
            else -> "不支持的消息类型"
        }
    }



}
