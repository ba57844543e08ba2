package com.evdalix.rsktv.home;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdalix.common.base.TitleActivity;

/**
 * Shows the page at the "url" extra, with the "title" extra in the bar.
 */
@Route(path = "/home/activity_webview")
public class WebViewActivity extends TitleActivity {

    @Autowired(name = "url")
    String url;
    @Autowired(name = "title")
    String title;

    private WebView webView;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        webView = findViewById(R.id.webview);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        setBarTitle(title);
        webView.loadUrl(url);
    }
}
