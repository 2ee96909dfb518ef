/*
 * Process-wide helpers: a shared database reference and emoji list, a capped recent-emoji list,
 * conversions between the app's chat message and the wire message, clickable text spans and a
 * show/hide shortcut. The two message conversions mirror each other, except that image messages
 * lose their content and timestamps lose sub-second precision.
 */
@file:JvmName("AppKtUtilesKt")

package com.dorsavik.lovers.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.talrera.compose.util.LogUtil
import com.dorsavik.lovers.bean.EmoteEntity
import com.dorsavik.lovers.bean.im.IMCommand
import com.dorsavik.lovers.bean.msg.ChatMessage
import com.dorsavik.lovers.dao.MyRoomDataBase
import java.util.LinkedList

var roomData: MyRoomDataBase? = null

val emojiList = mutableListOf<EmoteEntity>()

/**
 * Keeps the list most-recent-first with at most 8 entries: when it already holds 8, the oldest
 * (last) entry is dropped before the new item goes to the front. Duplicates are not checked, so
 * the same emoji can appear twice.
 */
fun LinkedList<EmoteEntity>.addHeadData(item: EmoteEntity) {
    if (this.size < 8) {
        this.addFirst(item)
    } else {
        removeLast()
        this.addFirst(item)
    }
}

fun ChatMessage.chatMessage2IMChat(): IMCommand.ChatMessage {
    val build = IMCommand.ChatMessage.newBuilder()
    build.msgId = this.msgId
    build.sender = this.sender
    build.receiver = this.receiver
    build.msgType = this.msgType
    // Image messages go out with empty content, while mediaUrl is copied as for any other type.
    if (this.msgType == IMCommand.MsgType.IMAGE_MSG) {
        build.content = ""
    } else {
        build.content = this.content
    }
    build.mediaUrl = this.mediaUrl
    build.playId = this.playId
    build.state = this.state
    build.playResult = this.playResult
    build.playType = this.playType
    // Timeline is held in milliseconds here and sent as whole seconds, truncating: 12345 ms
    // becomes 12.
    build.timeline = (this.timeline / 1000).toInt()
    return build.build()
}

fun IMCommand.ChatMessage.iMChat2ChatMessage(): ChatMessage {
    val chatMsg = ChatMessage()
    chatMsg.msgId = this.msgId
    chatMsg.sender = this.sender
    chatMsg.receiver = this.receiver
    chatMsg.msgType = this.msgType
    chatMsg.content = this.content
    chatMsg.mediaUrl = this.mediaUrl
    chatMsg.playId = this.playId
    chatMsg.state = this.state
    chatMsg.playResult = this.playResult
    chatMsg.playType = this.playType
    // The wire carries seconds; the app keeps milliseconds, as chatMessage2IMChat expects.
    chatMsg.timeline = this.timeline.toLong() * 1000
    return chatMsg
}

/**
 *  设置点击事件
 *  @param source 原文案
 *  @param clickText 设置点击的文案
 *  @param appUrl   跳转的地址
 *  @param listener  文案点击事件
 *  @param clickTextColor 文案的颜色
 */
fun TextView.setCanClickText(
    source: String,
    clickText: String,
    clickTextColor: String,
    appUrl: String,
    listener: View.OnClickListener? = null,
) {
    // Only the first occurrence of clickText becomes clickable; for example, source "agree to
    // terms" with clickText "terms" gives a span from 9 to 14. If clickText is absent, the text is
    // left untouched.
    val index = source.indexOf(clickText)
    if (index < 0) {
        LogUtil.e("没有找到点击的文案")
        return
    }
    val endIndex = index + clickText.length

    val spannableString = SpannableString(source)
    val spanListener = object : ClickableSpan() {
        override fun onClick(widget: View) {
            if (listener == null) {
                AppUtils.jumpUrl(context, appUrl)
            } else {
                listener.onClick(widget)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // Color.parseColor runs on each draw and throws IllegalArgumentException for a color
            // string it cannot parse.
            ds.color = Color.parseColor(clickTextColor)
            ds.isUnderlineText = false
        }
    }
    spannableString.setSpan(spanListener, index, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    this.text = spannableString
    // LinkMovementMethod routes touches to the ClickableSpan; without it, onClick never fires.
    this.movementMethod = LinkMovementMethod.getInstance()
}

fun View.visibility(show: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    this.visibility = if (show) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
