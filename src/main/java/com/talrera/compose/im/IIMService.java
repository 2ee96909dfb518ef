package com.talrera.compose.im;

import android.content.Context;

import com.google.protobuf.MessageLite;
import com.talrera.compose.anotation.Helper;

/**
 * IM服务
 */
@Helper("com.talrera.compose.im.IMClient")
public interface IIMService {
    /**
     * @param msgHandlerClass 消息处理类的全类名
     * @param userClassName   用户类的全类名（提供静态 curSid()）
     * @param messageLite     protobuf 消息的原型，为 null 时按行收发 xml
     */
    void registerIM(Context ctx, String host, int port, String msgHandlerClass, String userClassName,
                    MessageLite messageLite);
}
