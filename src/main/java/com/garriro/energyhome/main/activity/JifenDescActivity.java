/*
 * Shows an HTML description. init attaches JifenDescPresenter and asks it for the text, and
 * onSuccess passes the returned HTML to initDesc, which shows and configures the WebView and loads
 * the HTML into it. onFailed only shows a short toast.
 */
package com.garriro.energyhome.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.main.presenter.JifenDescPresenter;
import com.garriro.energyhome.main.view.JifenDescView;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;

public class JifenDescActivity extends BaseActivity implements JifenDescView {

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, JifenDescActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.webView)
    WebView webView;

    JifenDescPresenter jifenDescPresenter;

    @Override
    protected void init() {
        setWhiteBar();

        jifenDescPresenter = new JifenDescPresenter(this);
        jifenDescPresenter.attachView(this);

        jifenDescPresenter.getDesc();
    }

    private void initDesc(String str) {
        webView.setVisibility(View.VISIBLE);

        WebSettings localSettings = webView.getSettings();
        localSettings.setJavaScriptEnabled(true);

        // The stored textSizeMultiple must parse as a number or parseDouble throws; it scales the
        // 100 percent zoom, so 1.5 gives 150 and 1 keeps the default.
        double multiple = Double.parseDouble(SPUtils.getString("textSizeMultiple"));
        localSettings.setTextZoom(new Double(100 * multiple).intValue());

        // After each page load, a script passes the document's outer HTML to
        // window.java_obj.getSource; the trailing void(0) keeps the javascript URL from replacing
        // the page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                webView.loadUrl("javascript:window.java_obj.getSource(document.documentElement.outerHTML);void(0)");
                super.onPageFinished(webView, url);
            }
        });

        webView.loadData(str, "text/html; charset=utf-8", "UTF-8");
    }

    @OnClick({R.id.tv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;

        }
    }

    @Override
    public void onSuccess(String data) {
        initDesc(data);
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jifen_desc;
    }
}
