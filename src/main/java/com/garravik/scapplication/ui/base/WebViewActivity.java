/*
 * Relies on BaseActivity's hook order: initView sets the title bar and configures the WebView,
 * initListener makes the back item finish the activity, and initData starts the page load last.
 */
package com.garravik.scapplication.ui.base;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText(getIntent().getStringExtra("title"));
        title_bar.setLeftText("", R.mipmap.ic_back);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed on the page load in this WebView rather than in
        // an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Runs after initView, so the first load already has JavaScript and the client in place.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {

    }
}
