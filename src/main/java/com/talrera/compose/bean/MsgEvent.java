/*
 * Events are built through obtain, which makes a new instance on every call; nothing is pooled or
 * reused.
 */
package com.talrera.compose.bean;

/**
 * 通用EventBus事件，what为事件码（见MyConstants），obj为附带的数据
 */
public class MsgEvent {
    public int what;
    public Object obj;

    /**
     * A shortcut for an event with no attached object.
     */
    public static MsgEvent obtain(int what) {
        return obtain(what, null);
    }

    public static MsgEvent obtain(int what, Object obj) {
        MsgEvent event = new MsgEvent();
        event.what = what;
        event.obj = obj;
        return event;
    }
}
