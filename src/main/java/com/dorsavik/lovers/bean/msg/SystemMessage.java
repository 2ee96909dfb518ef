/*
 * Room row for the system_message table, built from an IMCommand.SystemMessage by
 * IMSyTOSystemMessage. That method copies the message fields and tags the row with the current
 * user id.
 */
package com.dorsavik.lovers.bean.msg;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.bean.im.IMCommand;

@Entity(tableName = "system_message")
public class SystemMessage {
    /**
     * 自增ID
     */
    @PrimaryKey(autoGenerate = true)
    public long msgId;

    public String userId;

    public long timeline;

    public String content;

    public String images;

    public String btn1text;
    public String btn1link;
    public String btn2text;
    public String btn2link;

    public String msglink;

    /**
     * The converter never sets this field, so a converted row starts at 0.
     */
    public int unread;

    public static SystemMessage IMSyTOSystemMessage(IMCommand.SystemMessage systemMessage) {
        SystemMessage msg = new SystemMessage();
        // The server's msgId becomes the primary key. Room generates a key only when the value is
        // 0, so a nonzero server id is stored as it is.
        msg.msgId = systemMessage.getMsgId();
        // Taken from Account.curUid() at conversion time, not from the incoming message.
        msg.userId = Account.curUid();
        msg.content = systemMessage.getContent();
        msg.images = systemMessage.getImages();
        msg.btn1text = systemMessage.getBtn1Text();
        msg.btn1link = systemMessage.getBtn1Link();
        msg.btn2text = systemMessage.getBtn2Text();
        msg.btn2link = systemMessage.getBtn2Link();
        msg.timeline = systemMessage.getTimeline();
        msg.msglink = systemMessage.getMsglink();
        return msg;
    }

}
