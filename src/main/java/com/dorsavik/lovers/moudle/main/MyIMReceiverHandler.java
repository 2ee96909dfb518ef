/*
 * IMReceiverHandler subclass that passes an optional session to its superclass and ignores both
 * plain and custom received messages, since both handlers are empty.
 */
package com.dorsavik.lovers.moudle.main;

import com.talrera.compose.im.IMReceiverHandler;

public class MyIMReceiverHandler extends IMReceiverHandler {

    public MyIMReceiverHandler() {
        super();
    }

    public MyIMReceiverHandler(String session) {
        super(session);
    }

    @Override
    public void handleMsgReceived(String msg) {

    }

    @Override
    public void handleCustomMsgReceived(String msg) {

    }
}
