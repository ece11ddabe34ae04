package com.garravik.scapplication.ui.listener;

import android.webkit.WebView;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;

/**
 * The "简介" tab of album and package details: shows their HTML description.
 */
public class AudioIntroduceFragment extends BaseFragment {

    @BindView(R.id.webview)
    WebView webview;

    /**
     * Kept because setDes may come before the view exists or after it was destroyed.
     */
    String des;

    @Override
    protected int initLayoutView() {
        return R.layout.audio_introduce_layout;
    }

    @Override
    protected void initView() {
        showDes();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void requestData() {
    }

    public void setDes(String des) {
        this.des = des;
        showDes();
    }

    /**
     * Images are kept within the screen width, as in the comment list's header.
     */
    private void showDes() {
        if (webview != null && des != null) {
            String html = "<html><head>" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                    "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                    "</head><body>" + des + "</body></html>";
            webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }
}
