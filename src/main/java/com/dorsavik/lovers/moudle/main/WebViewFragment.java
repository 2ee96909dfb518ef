/*
 * Hosts a Tencent X5 WebView that loads the URL given in the fragment arguments with signed
 * request headers, and bridges that page to the app. Setup waits until the toolbar has been laid
 * out. The posted runnable in onViewCreated measures the toolbar, applies settings, installs the
 * page and chrome clients and the JavaScript object named client, and only then calls
 * loadCreditShop. The page client assigns window.clientInfo each time a page starts and sends
 * custom URL schemes to intents. File-chooser callbacks are held in fields until onActivityResult
 * or cancelCallback answers them. EventBus events push payment, share and ad results back into
 * page scripts. User id, session id and signatures are given only to pages whose host matches the
 * starting URL or the referer.
 */
package com.dorsavik.lovers.moudle.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.base.AppConfig;
import com.dorsavik.lovers.base.CompatFragment;
import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.bean.PlayTypeData;
import com.dorsavik.lovers.bean.WebInfo;
import com.dorsavik.lovers.bean.WebShareParam;
import com.dorsavik.lovers.bean.im.IMCommand;
import com.dorsavik.lovers.moudle.login.LoginActivity;
import com.dorsavik.lovers.util.ALMd5;
import com.dorsavik.lovers.util.AppUtils;
import com.dorsavik.lovers.util.MyConstants;
import com.dorsavik.lovers.util.QuietLoginRunner;
import com.dorsavik.lovers.view.ShareDialog;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebChromeClientExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Most fields below are filled from the arguments inside the runnable posted in onViewCreated, so
 * they keep their defaults until the toolbar has been laid out.
 */
public class WebViewFragment extends CompatFragment {

    WebView webView;
    TextView titleView;
    Toolbar toolbar;
    /**
     * Read from the url argument, or an empty string when it is absent; loadCreditShop loads
     * nothing when this is empty, and updateToolbar and isTrustedPage fall back to it.
     */
    private String currentUrl;

    /**
     * Sent as the Referer header, used as the base URL for the tenpay redirect page, and accepted
     * as a second trusted host.
     */
    private String refererUrl = AppConfig.H5_PAY_URL;
    /**
     * back() steps back in history only while this is false; onPageFinished resets it.
     */
    private boolean loading;
    // 重置缓存的在web view 加载的页面感觉加载完毕后
    private boolean clearHistoryOnFinish;
    /**
     * Comes from the reload argument.
     */
    private boolean reloadOnResume;

    /**
     * Pending callback of the multi-file chooser; onActivityResult delivers the picked Uris to it
     * and then drops it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Pending callback of the older single-file chooser, answered with one Uri.
     */
    private ValueCallback<Uri> uploadCallback;

    // toolbar 高度
    private float headHeight;

    // 当前作用的Activity
    private boolean inWebViewActivity;
    /**
     * Lets onResume tell a return from a pause apart from the first resume.
     */
    boolean paused; // 是否界面被暂停过

    /**
     * 1： 界面恢复时关闭
     */
    public int tag;
    /**
     * When true, any result from the weixin intent ends the screen in onActivityResult.
     */
    private boolean h5Pay;// h5调起微信支付

    private boolean noToolbar;// 没有标题

    // 最近开始加载的页面地址
    private String startedUrl;

    private static boolean isSameHost(String url, String baseUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(baseUrl)) return false;
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost());
    }

    // 只有本应用的页面才能拿到用户id、会话id和签名；还没有页面开始加载时，按本页的地址算
    private boolean isTrustedPage() {
        // Before any onPageStarted, startedUrl is null and currentUrl is compared with itself,
        // which is true whenever it has a host.
        String url = startedUrl != null ? startedUrl : currentUrl;
        return isSameHost(url, currentUrl) || isSameHost(url, refererUrl);
    }

    private int weixinRequestCode = 9988;

    /**
     * 注入客户端参数
     */
    private void injectClientInfo() {
        // Builds a WebInfo, serializes it with Gson and assigns it to window.clientInfo. It runs
        // on every page start and on event 1000, so the page sees the account as it is at that
        // moment.
        String type = "Android";
        String appname = App.mContext.getString(R.string.app_name);
        String imei = MyConstants.IMEI;
        String downloadUrl = App.downLoadUrl;
        String versionName = App.curVersion;
        String userId = Account.curUid();
        String sessionId = Account.curSid();
        WebInfo webInfo = new WebInfo();
        webInfo.platform = type;
        webInfo.appName = appname;
        webInfo.downFrom = downloadUrl;
        webInfo.version = versionName;
        webInfo.imei = imei;
        // Under Gson's default settings null fields are not written, so an untrusted page gets no
        // userId or sessionId keys at all.
        boolean trusted = isTrustedPage();
        webInfo.userId = trusted ? userId : null;
        webInfo.sessionId = trusted ? sessionId : null;
        // headHeight is in pixels and stays 0 until the posted runnable has measured the toolbar.
        webInfo.headHeight = App.px2dp(headHeight);
        String json = new Gson().toJson(webInfo);
        // The JSON is spliced in as an object literal, giving a plain assignment such as
        // window.clientInfo={"platform":"Android",...}.
        String script = String.format("window.clientInfo=%s", json);
        webView.evaluateJavascript(script, null);
    }

    /**
     * 根据url判断是否需要隐藏toolbar。简单判断，参数为1就隐藏。
     */
    private void updateToolbar(String url) {
        // Uses the hidehead value that AppUtils.getValueByName returns for the URL, or for
        // currentUrl when url is empty. Any value containing 1 hides the toolbar, so hidehead=1
        // and hidehead=10 both hide it, and noToolbar hides it in every case.
        String str = AppUtils.getValueByName(TextUtils.isEmpty(url) ? currentUrl : url, "hidehead");
        if (noToolbar || (!TextUtils.isEmpty(str) && str.contains("1"))) hideView(toolbar);
        else showView(toolbar);
    }

    /**
     * Only url, tag and h5pay are put in the arguments, so noToolbar and reload read their false
     * defaults unless the caller adds them.
     */
    public static WebViewFragment newInstance(String url, int tag, boolean h5pay) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("tag", tag);
        args.putBoolean("h5pay", h5pay);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onBackClicked(View view) {
        back();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 打开选择框
     */
    private void requestFileChooser(String mineType) {
        // Both storage permissions must be granted. Only then is an ACTION_GET_CONTENT chooser
        // started with request code 2019; otherwise cancelCallback answers the page's pending
        // callback with null.
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType(mineType);
                    startActivityForResult(Intent.createChooser(intent, "File Browser"), 2019);
                } else {
                    ToastUtil.show("读取权限被拒绝,无法使用该功能!");
                    cancelCallback();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtil.show("读取权限被拒绝,无法使用该功能!");
                cancelCallback();
            }
        });
    }

    public void back() {
        // JavascriptInterface methods run off the main thread, and pageBack reaches this method
        // that way. Posting to the WebView moves the history check and goBack onto its thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (!loading && webView.canGoBack()) webView.goBack();
                else {
                    getActivity().finish();
                }
            }
        });
    }

    public void cancelCallback() {
        // Sending null tells the WebView that the selection was cancelled.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
        }
    }

    public void loadCreditShop() {
        // Cookies and the cache are wiped before each load, so the page starts without an earlier
        // web session.
        CookieManager.getInstance().removeAllCookies(null);
        webView.clearCache(true);
        if (!TextUtils.isEmpty(currentUrl)) {
            HashMap<String, String> headers = new HashMap<String, String>();
            // Seconds since the epoch; for example 1234567890123 ms becomes "1234567890".
            String timestamp = System.currentTimeMillis() / 1000 + "";
            String randomstr = AppUtils.getStringRandom(6);
            headers.put("timestamp", timestamp);
            headers.put("key", randomstr);
            headers.put("os", "android");
            headers.put("version", App.curVersion);
            headers.put("imei", "");
            headers.put("sessionId", Account.curSid());
            headers.put("Referer", refererUrl);
            // username and sign are added only when an account with data is present.
            if (App.myAccount != null && App.myAccount.data != null) {
                headers.put("username", App.myAccount.data.userId);
                // sign is md5(md5(timestamp + userId + fixed key) + randomstr). For timestamp
                // "100" and user "7", the string hashed first is "1007" followed by the key; that
                // result is hashed again with the six random characters appended.
                headers.put("sign", ALMd5.encode(ALMd5.encode(timestamp + App.myAccount.data.userId + "SIGN_KEY_PLACEHOLDER") + randomstr));
            }
            LogUtil.dx("webView-> url=" + currentUrl);
            webView.loadUrl(currentUrl, headers);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Used only on Android 4.4.3 and 4.4.4, so that each client instance builds the tenpay
         * redirect page just once.
         */
        boolean redirectPending = true;

        @Override
        public void onPageFinished(WebView view, String url) {
            // Keeps the last finished URL globally; onViewCreated resets it to an empty string.
            MyConstants.CACHE_WEB_URL = url;
            loading = false;
            // A one-shot flag that is cleared after every finished page.
            if (clearHistoryOnFinish) {
                webView.clearHistory();
            }
            clearHistoryOnFinish = false;

            // The back icon is shown inside WebViewActivity or when there is history; both
            // remaining branches remove it.
            if (inWebViewActivity || webView.canGoBack()) {
                toolbar.setNavigationIcon(R.drawable.app_fanhui_icon);
            } else {
                if (!webView.canGoBack()) {
                    toolbar.setNavigationIcon(null);
                } else {
                    toolbar.setNavigationIcon(null);
                }
            }

            updateToolbar(webView.getUrl());
            // Calls back into the client bridge with the page markup wrapped in a head tag.
            view.loadUrl("javascript:window.client.getSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap favicon) {
            super.onPageStarted(webView, s, favicon);
            // startedUrl is set before the injection, so the trust check looks at the page now
            // starting and not the previous one.
            startedUrl = s;
            injectClientInfo();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling refuses to load any page whose certificate produced an error.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) return false;
            LogUtil.dx("shouldOverrideUrlLoading: " + url);
            // Returning true for the custom schemes below keeps the WebView from loading them
            // itself. This one is started for a result, so onActivityResult can end the h5Pay
            // flow.
            if (url.startsWith("weixin://")) {  //微信跳转
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivityForResult(intent, weixinRequestCode);
                } catch (Exception e) {
                    ToastUtil.show("请检查手机是否安装微信");
                }
                return true;
            } else if (url.startsWith("alipays://") || url.startsWith("alipay")) {   //支付宝跳转
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show("请检查手机是否安装支付宝");
                }
                return true;
            } else if (url.startsWith("sinaweibo://")) {
                try {
                    // 启动微博
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show("请安装微博客户端");
                    // 手机未安装微博客户端，打开微博客户端下载页
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://c.weibo.cn/client/guide/download")));
                }
                return true;
            } else if (url.startsWith("app://")) {   // app内部地址跳转规则
                if (url.startsWith("app://return")) {
                    webView.goBack();
                } else {
                    AppUtils.jumpUrl(requireContext(), url);
                }
                return true;
            } else if (url.contains("wx.tenpay.com")) {
                String rel = Build.VERSION.RELEASE;
                // On 4.4.3 and 4.4.4 the tenpay URL is first reached through a small HTML page
                // whose base URL is refererUrl and whose script sets location.href to the URL.
                // Returning false still lets the WebView load the URL directly.
                if ("4.4.3".equals(rel) || "4.4.4".equals(rel)) {
                    if (redirectPending) {
                        view.loadDataWithBaseURL(refererUrl,
                                "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);
                        redirectPending = false;
                    }
                    return false;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            titleView.setText(s);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            // The callback is stored before the permission request, so either onActivityResult or
            // cancelCallback must answer it later.
            filePathCallback = valueCallback;
            String mineType = "*/*";
            //获取webView接受的文件类型，如需要过滤就在Html代码限制
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                mineType = fileChooserParams.getAcceptTypes()[0];
            }
            if (TextUtils.isEmpty(mineType)) {
                mineType = "*/*";
            }
            requestFileChooser(mineType);
            // Returning true claims the request, which obliges this code to deliver a value later.
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
            super.openFileChooser(valueCallback, s, s1);
            uploadCallback = valueCallback;
            if (TextUtils.isEmpty(s)) {
                s = "*/*";
            }
            requestFileChooser(s);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The h5Pay check comes before the result-code check, so even a cancelled return from the
        // weixin intent posts 2004 and finishes the activity.
        if (h5Pay && requestCode == weixinRequestCode) {
            EventBus.getDefault().post(MsgEvent.obtain(2004));
            getActivity().finish();
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 520) {//选择地址回调
                webView.loadUrl("javascript:app.addr_callback()");
            } else if (requestCode == 1001) {
                webView.reload();
            } else if (requestCode == 2019) {//选择文件返回
                //多文件返回，值可能为null
                if (filePathCallback != null) {
                    // If the result has both ClipData and a data string, the single data string
                    // replaces the ClipData array. With neither, null is delivered; three picked
                    // files with no data string give three Uris.
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    Uri[] datas = null;
                    if (clipData != null) {
                        datas = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            Uri path = item.getUri();
                            datas[i] = path;
                        }
                    }
                    if (dataString != null) {
                        datas = new Uri[]{Uri.parse(dataString)};
                    }
                    filePathCallback.onReceiveValue(datas);
                    // Cleared after delivery so that a later result is not sent to the same
                    // callback twice.
                    filePathCallback = null;
                    //单文件返回
                } else if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(data.getData());
                    uploadCallback = null;
                }
            }
        } else {
            // A result other than OK for any request code cancels any pending chooser.
            cancelCallback();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving while the
        // fragment is not visible.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ac_webview, container, false);
    }

    @Override
    public void onDestroy() {
        try {
            if (webView != null) {
                // Loading is stopped and the client detached before destroy. webView is then set
                // to null, which makes the null checks in later posted calls skip their work.
                webView.stopLoading();
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                webView.setWebViewClient(null);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Exposed to pages as window.client. Its methods run on a WebView background thread, so calls
     * that touch the WebView are posted to the main thread.
     */
    public class AndroidJavaScript {

        /**
         * 把客户端信息回传给H5
         * <p>
         * if(window.client.enterUrl) {
         * window.client.enterUrl();
         * }
         */
        @JavascriptInterface
        public void enterUrl() {
            // Sends the same data as injectClientInfo plus wechatType and gender. It passes them
            // to app.getUserInfo instead of assigning a global.
            try {
                LogUtil.d("webView =>  h5调用了，enterUrl");
                String type = "Android";
                String appname = App.mContext.getString(R.string.app_name);
                String imei = MyConstants.IMEI;
                String downloadUrl = App.downLoadUrl;
                String versionName = App.curVersion;
                String userId = Account.curUid();
                String sessionId = Account.curSid();
                // If App.myAccount or its data is null, the exception is caught here and the page
                // gets nothing.
                int wechatType = App.myAccount.data.wechatType;
                String gender = App.myAccount.data.gender;
                WebInfo webInfo = new WebInfo();
                webInfo.wechatType = wechatType;
                webInfo.gender = gender;
                webInfo.platform = type;
                webInfo.appName = appname;
                webInfo.downFrom = downloadUrl;
                webInfo.version = versionName;
                webInfo.imei = imei;
                boolean trusted = isTrustedPage();
                webInfo.userId = trusted ? userId : null;
                webInfo.sessionId = trusted ? sessionId : null;
                webInfo.headHeight = App.px2dp(headHeight);

                String json = new Gson().toJson(webInfo);

                // The JSON is built on the bridge thread; loadUrl runs on the main thread.
                AppExecutors.mainThread().execute(() -> {
                    callGetUserInfo(json);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void callGetUserInfo(String json) {
            // The JSON is the literal argument, for example
            // javascript:app.getUserInfo({"platform":"Android",...}).
            if (webView != null) webView.loadUrl("javascript:app.getUserInfo(" + json + ")");
        }

        @JavascriptInterface
        public void share(String json) {
            LogUtil.d("打印js调用:" + json);
            // Only text starting with { is parsed by fastjson into WebShareParam; anything else is
            // ignored.
            if (json != null && json.startsWith("{")) {
                WebShareParam info = JSON.parseObject(json, WebShareParam.class);
                // showAllowingLoss still shows the dialog if the activity state has already been
                // saved.
                AppExecutors.mainThread().execute(() -> ShareDialog.newInstance(getActivity(), info)
                        .showAllowingLoss(getActivity().getSupportFragmentManager(), null));
            }
        }


        @JavascriptInterface
        public void getSource(String html) {
        }

        @JavascriptInterface
        public void refreshOrder() {

        }

        @JavascriptInterface
        public void refreshDollList() {
            // This method and the next two only post EventBus codes; any action is up to the
            // subscribers.
            EventBus.getDefault().post(MsgEvent.obtain(1015));
        }

        @JavascriptInterface
        public void refreshCoin() {
            EventBus.getDefault().post(MsgEvent.obtain(2005));
        }

        //刷新购物车数量
        @JavascriptInterface
        public void flushShopCar() {
            EventBus.getDefault().post(MsgEvent.obtain(2006));
        }

        @JavascriptInterface
        public void enterShare() {
            AppExecutors.mainThread().execute(() -> {
                if (webView != null) webView.loadUrl("javascript:app.share_top()");
            });
        }

        // 打开新的 WebViewActivity
        @JavascriptInterface
        public void goToWebView(String params) {
            // The raw params string is passed on unparsed.
            WebViewActivity.toWebView(getActivity(), params);
        }

        // 发送Chat 消息给 app
        @JavascriptInterface
        public void sendPlayMsg(String params) {
            // Only JSON-looking params become a PlayTypeData, and from it a chat message posted as
            // event 2018 in the NO_SEND state.
            if (!TextUtils.isEmpty(params) && params.startsWith("{")) {
                PlayTypeData data = JSON.parseObject(params, PlayTypeData.class);
                LogUtil.dx(String.format("webview -> 调用了sendPlayMsg " + params));
                // The receiver is gfUserId when Account.isBoySex is true and bfUserId otherwise.
                // msgId joins the current milliseconds with a random number from 1000 to 9998, so
                // 1234567890123 and 4567 give 12345678901234567, which still fits in a long.
                // timeline is in seconds.
                IMCommand.ChatMessage build = IMCommand.ChatMessage.newBuilder()
                        .setContent(String.format(data.getTitle() + "\n" + data.getDesc()))
                        .setMediaUrl(data.getMediaURL())
                        .setPlayId(data.getPlayId())
                        .setPlayResult(data.getIsGameResult())
                        .setSender(Long.parseLong(Account.curUid()))
                        .setReceiver(Account.isBoySex() ? Long.parseLong(HomeActivity.getMyInfo().gfUserId) :
                                Long.parseLong(HomeActivity.getMyInfo().bfUserId))
                        .setState(IMCommand.MsgState.NO_SEND)
                        .setMsgType(IMCommand.MsgType.PLAY_MSG)
                        .setMsgId(Long.parseLong(String.format("%d%d",
                                System.currentTimeMillis(), new Random().nextInt(9000 - 1) + 1000)))
                        .setPlayType(data.getPlayType())
                        .setTimeline((int) (System.currentTimeMillis() / 1000))
                        .build();
                EventBus.getDefault().post(MsgEvent.obtain(2018, build));
            }
        }

        // 关闭页面
        @JavascriptInterface
        public void closePage() {
            getActivity().finish();
        }

        @JavascriptInterface
        public String getSign(String params) {
            // Appends the fixed key as a key parameter, so "a=1&b=2" is hashed as "a=1&b=2&key="
            // followed by the key. Pages on other hosts get null.
            String str = params + "&key=SIGN_KEY_PLACEHOLDER";
            String sign = isTrustedPage() ? ALMd5.encode(str) : null;
            return sign;
        }

        // 返回上一页，无法返回时关闭页面
        @JavascriptInterface
        public void pageBack() {
            back();
        }

        // H5需要APP帮助登录
        @JavascriptInterface
        public void needLogin() {
            // An invalid session opens login in a new task; otherwise a quiet re-login runs on the
            // disk executor with the current session id.
            if (Account.isSidInvalid()) {
                LoginActivity.startNewTask(App.mContext);
            } else {
                AppExecutors.diskIO().execute(new QuietLoginRunner(Account.curSid()));
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onEventMainThread(MsgEvent event) {
        // Runs on the main thread by EventBus's onEventMainThread naming, where evaluateJavascript
        // must be called. Each code maps to one page callback.
        if (event.what == 2002) {
            webView.evaluateJavascript("app.pay_callback('0','weixin','支付取消')", null);
        } else if (event.what == 2003) {
            webView.evaluateJavascript("app.pay_callback('1','alipay','支付成功')", null);
        } else if (event.what == 2002) {
            webView.evaluateJavascript("app.pay_callback('0','alipay','支付取消')", null);
        } else if (event.what == 1000) {//重新注入客户端参数
            injectClientInfo();
        } else if (event.what == 2009) {//小程序支付成功
            if (webView != null)
                webView.loadUrl("javascript:app.mini_pay_succ()");
        } else if (event.what == 2033) {
            webView.evaluateJavascript("app.look_ad_succ()", null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The next onResume uses this flag.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With tag 1, coming back after a pause closes the activity.
        if (paused) {
            if (tag == 1) {
                if (tag == 1) {
                    getActivity().finish();
                } else if (reloadOnResume) {
                    webView.reload();
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // currentUrl is read right away; the other arguments are read inside the posted runnable.
        webView = view.findViewById(R.id.webView);
        titleView = view.findViewById(R.id.tv_title);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        currentUrl = getArguments().getString("url", "");
        getArguments().getBoolean("homePage", false);
        MyConstants.CACHE_WEB_URL = "";
        // Posting waits until the toolbar has been laid out, since getHeight returns 0 before
        // layout.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                headHeight = toolbar.getHeight();
                noToolbar = getArguments().getBoolean("noToolbar", false);

                reloadOnResume = getArguments().getBoolean("reload", false);

                updateToolbar(null);

                tag = getArguments().getInt("tag", 0);
                h5Pay = getArguments().getBoolean("h5pay", false);

                // Inside WebViewActivity the back icon always stays visible.
                inWebViewActivity = getActivity() instanceof WebViewActivity;

                getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);

                WebView.setWebContentsDebuggingEnabled(false);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setTextZoom(100);
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                webView.getSettings().setAllowFileAccess(true);
                if (Build.VERSION.SDK_INT >= 21) {
                    // 2：混合内容兼容模式
                    webView.getSettings().setMixedContentMode(2);
                }
                // Every request carries the default agent string with /bixin appended.
                webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "/bixin");

                webView.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                        // Downloads are not handled in the WebView; the URL goes to whatever app
                        // handles ACTION_VIEW for it.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                });

                webView.setWebChromeClient(new MyWebChromeClient());
                webView.setWebViewClient(new MyWebViewClient());

                AndroidJavaScript javaScript = new AndroidJavaScript();
                // The name client is what page scripts call as window.client.
                webView.addJavascriptInterface(javaScript, "client");
                webView.setWebChromeClientExtension(new ProxyWebChromeClientExtension() {
                    @Override
                    public void onBackforwardFinished(int step) {
                        // Moving back or forward may land on a URL with a different hidehead
                        // value, so the toolbar is evaluated again.
                        updateToolbar(webView.getUrl());
                    }
                });
                LogUtil.d("是否使用x5内核:" + (webView.getX5WebViewExtension() != null));

                // The load starts last, after the clients and bridge are installed, so the first
                // onPageStarted can already inject clientInfo.
                loadCreditShop();
            }
        });
    }

    public void onEventMainThread(ShareRespond respond) {
        // Only code 1 is forwarded. The arguments are quoted one by one, giving
        // app.share_callback('1','platform','msg') with the response's values.
        if (respond.code == 1) { // 分享成功
            String json = "'" + respond.code + "','" + respond.sharePlatform + "','" + respond.msg + "'";
            if (webView != null)
                webView.loadUrl("javascript:app.share_callback(" + json + ")");
        }

    }
}
