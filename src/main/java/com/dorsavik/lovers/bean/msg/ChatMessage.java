package com.dorsavik.lovers.bean.msg;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.bean.im.IMCommand;

import org.jetbrains.annotations.Nullable;

@Entity(tableName = "chat_message")
public class ChatMessage implements MultiItemEntity {
    /**
     * 自增ID
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    /**
     * 消息ID
     */
    @ColumnInfo(name = "msgId", index = true)
    public long msgId;

    /**
     * 消息类型
     */
    @ColumnInfo(name = "msgType")
    public IMCommand.MsgType msgType;

    /**
     * 消息时间点
     */
    @ColumnInfo(name = "timeline", index = true)
    public long timeline;

    /**
     * 发送者ID
     */
    @ColumnInfo(name = "sender")
    public long sender;

    /**
     * 接收者ID
     */
    @ColumnInfo(name = "receiver")
    public long receiver;

    /**
     * 消息内容
     */
    @ColumnInfo(name = "content")
    public String content = "";

    /**
     * 文件地址
     */
    @ColumnInfo(name = "mediaUrl")
    public String mediaUrl = "";

    @ColumnInfo(name = "playId")
    public long playId;

    @ColumnInfo(name = "playType")
    public long playType;

    /**
     * 消息发送状态
     */
    @ColumnInfo(name = "state")
    public IMCommand.MsgState state;

    /**
     * 消息已读、未读
     */
    @ColumnInfo(name = "isRead")
    public int isRead;

    @ColumnInfo(name = "playResult")
    public String playResult = "";

    /**
     * The high bits mark the side: 0x2000 for the current user, 0x1000 for others, and 0x4000 for
     * no or an unknown type. Type 3 from self gives 0x2003. Type numbers must stay below 0x1000, or the flags
     * overlap.
     */
    @Override
    public int getItemType() {
        if (msgType == null || msgType == IMCommand.MsgType.UNRECOGNIZED) {
            return 0x4000; //无效
        }
        // sender is compared as text with the current uid.
        if (TextUtils.equals(String.valueOf(sender), Account.curUid())) {
            return msgType.getNumber() | 0x2000;  //自己
        }

        return msgType.getNumber() | 0x1000; //别人
    }

    /**
     * Copies by a fastjson round trip, so only serialized fields carry over. Returns null if
     * serializing or parsing throws.
     */
    @Nullable
    @Override
    public ChatMessage clone() {
        try {
            return JSON.parseObject(JSON.toJSONString(this), ChatMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
