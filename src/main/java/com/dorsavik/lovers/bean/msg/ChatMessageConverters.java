package com.dorsavik.lovers.bean.msg;

import androidx.room.TypeConverter;

import com.dorsavik.lovers.bean.im.IMCommand;

public class ChatMessageConverters {
    /**
     * Enums are stored as their numbers: getNumber writes them and forNumber reads them back.
     * Those numbers must stay stable for stored rows to read back. A missing or unknown value is
     * stored as -1, which reads back as null.
     */
    @TypeConverter
    public static IMCommand.MsgType intToMsgType(int value) {
        return IMCommand.MsgType.forNumber(value);
    }

    @TypeConverter
    public static IMCommand.MsgState intToStatus(int value) {
        return IMCommand.MsgState.forNumber(value);
    }

    @TypeConverter
    public static int msgTypeToInt(IMCommand.MsgType msgType) {
        return msgType == null || msgType == IMCommand.MsgType.UNRECOGNIZED ? -1 : msgType.getNumber();
    }

    @TypeConverter
    public static int stateToInt(IMCommand.MsgState msgState) {
        return msgState == null || msgState == IMCommand.MsgState.UNRECOGNIZED ? -1 : msgState.getNumber();
    }
}
