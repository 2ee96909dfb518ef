/*
 * Relays the four IUiListener callbacks to the main thread so subclasses can override the handle
 * methods and touch UI directly. Each callback posts a Message whose what value (0 complete, 1
 * error, 2 cancel, 3 warning) chooses the handle method in handleMessage. cancel() sets a flag
 * checked before posting, so later callbacks are dropped, while messages already queued are still
 * delivered.
 */
package com.talrera.compose.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseUIListener implements IUiListener {

    /**
     * Created in an instance initializer bound to the main looper, so the listener can be
     * constructed on any thread.
     */
    private Handler handler;

    {
        //初始化Handler
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // onComplete's response must be a JSONObject or null, otherwise this cast
                        // throws on the main thread.
                        JSONObject obj = (JSONObject) msg.obj;
                        handleComplete(obj);
                        break;
                    case 1:
                        UiError e = (UiError) msg.obj; //强制转成所需类型
                        handleError(e);
                        break;
                    case 2:
                        handleCancel();
                        break;
                    case 3:
                        handleWarning();
                        break;
                }
            }
        };
    }

    @Override
    public void onComplete(Object response) {
        if (cancelled) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 0;
        msg.obj = response;
        handler.sendMessage(msg);
    }

    @Override
    public void onError(UiError e) {
        if (cancelled) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = e;
        handler.sendMessage(msg);

    }

    @Override
    public void onCancel() {
        if (cancelled) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    @Override
    public void onWarning(int i) {
        if (cancelled) {
            return;
        }
        // The warning code i is not put in the message, so handleWarning cannot see it.
        Message msg = handler.obtainMessage();
        msg.what = 3;
        handler.sendMessage(msg);
    }

    protected void handleComplete(JSONObject obj) {

    }

    protected void handleError(UiError e) {

    }

    protected void handleCancel() {

    }

    protected void handleWarning() {

    }

    /**
     * Set by cancel and never reset, so a cancelled listener stays silent for the rest of its
     * life.
     */
    private boolean cancelled;

    public void cancel() {
        this.cancelled = true;
    }
}
