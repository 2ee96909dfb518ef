/*
 * Dispatches messages for the payment controller by their what code: an error (1) or a response
 * bundle (4000) first removes any pending timeout message (4), and a timeout passes its arg1 with
 * the timeout error text to the controller before ending its wait.
 */
package com.unionpay.messaging;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.unionpay.UPSEInfoResp;
import com.unionpay.utils.LogUtil;

final class MessageHandler implements Handler.Callback
{
  final PayController controller;

  MessageHandler(PayController controller)
  {
    this.controller = controller;
  }

  @Override
  public final boolean handleMessage(Message message) {
    switch (message.what) {
    case 1: {
      this.controller.handler.removeMessages(4);
      LogUtil.log("uppay", "msg error");
      int errCode = message.arg1;
      String msg = (String)message.obj;
      PayController.onError(this.controller, errCode, msg);
      break;
    }
    case 4000: {
      this.controller.handler.removeMessages(4);
      Bundle respData = (Bundle)message.obj;
      PayController.handleResponse(this.controller, respData);
      break;
    }
    case 4: {
      LogUtil.log("uppay", "timeout");
      int errCode = message.arg1;
      String msg = UPSEInfoResp.ERROR_TIMEOUT;
      PayController.onError(this.controller, errCode, msg);
      PayController.stopWaiting(this.controller);
      break;
    }
    }
    // Returning false lets the Handler go on to run its own handleMessage as well.
    return false;
  }
}
