// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, Tencent, not served here):
// the result callback of login and share calls.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    void onWarning(int code);
}
