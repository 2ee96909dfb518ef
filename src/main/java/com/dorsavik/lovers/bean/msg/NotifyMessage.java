/*
 * Copies the flag and extend strings from an IMCommand.NotifyWrapper into a plain object. A null
 * wrapper throws NullPointerException at getFlag.
 */
package com.dorsavik.lovers.bean.msg;

import com.dorsavik.lovers.bean.im.IMCommand;

public class NotifyMessage {

    public String flag;

    public String extend;

    public static NotifyMessage IMSyTONotifyMessage(IMCommand.NotifyWrapper notifyWrapper) {
        NotifyMessage notifyMessage = new NotifyMessage();
        notifyMessage.flag = notifyWrapper.getFlag();
        notifyMessage.extend = notifyWrapper.getExtend();
        return notifyMessage;
    }

}
