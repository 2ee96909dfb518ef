/*
 * Hosts a WebViewFragment built from the intent's url, tag and h5pay extras. The static starters
 * fill those extras, and a data URI on the intent overrides the url.
 */
package com.dorsavik.lovers.moudle.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.base.AppConfig;
import com.dorsavik.lovers.base.BaseActivity;

/**
 * 承载web（webviewfragment）
 */
public class WebViewActivity extends BaseActivity {

    //使用url方式加载
    public static void openH5pay(Context context, String url) {// 打开H5支付页面
        // Only this starter sets h5pay, which is passed on to the fragment.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("h5pay", true);
        context.startActivity(intent);
    }


    //使用url方式加载
    public static void openShop(Context context) {// 打开商店页面,test用的是http
        // The OPERATION environment opens the https mall; any other environment opens the http
        // test mall.
        String url = AppConfig.environment.equals(AppConfig.Environment.OPERATION) ? "https://mall.example/mall" : "http://mall-test.example/mall";
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void toWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.ac_simple_frg;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        int tag = getIntent().getIntExtra("tag", 0);
        boolean h5pay = getIntent().getBooleanExtra("h5pay", false);

        if (getIntent().getData() != null) {
            String uriStr = getIntent().getData().toString();
            if (!TextUtils.isEmpty(uriStr)) {
                String subStr = uriStr.substring(uriStr.indexOf(":"));
                if (subStr.contains("http")) {
                    url = subStr.substring(1);
                } else {
                    url = "https" + subStr;
                }
            }
        }
        WebViewFragment fragment = WebViewFragment.newInstance(url, tag, h5pay);
        // Tagged "web" so onBackPressed can find it again.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "web").commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back is handed entirely to the fragment's back() without calling super, and with no
        // fragment the press does nothing.
        WebViewFragment fragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag("web");
        if (fragment != null) {
            fragment.back();
        }
    }

    //使用url方式加载
    public static void toWebView(Context context, String url, int tag) {
        // Same as the two-argument toWebView, but also forwards tag to the fragment.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }
}
