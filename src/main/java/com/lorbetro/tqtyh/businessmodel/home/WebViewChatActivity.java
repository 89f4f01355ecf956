package com.lorbetro.tqtyh.businessmodel.home;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.net.UrlAddress;

/**
 * The customer-service chat, a web page in a WebView. The "kefu" buttons of the order screens
 * open it without extras, so the page address is fixed here.
 */
public class WebViewChatActivity extends BaseActivity {

    /**
     * The support chat page of the backend, beside its other pages under /page/.
     */
    public static final String CHAT_URL = UrlAddress.URL + "/page/kefu.html";

    WebView webView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web_view_chat;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, getResources().getString(R.string.screen_chat_title));
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void loadData() {
        webView.loadUrl(CHAT_URL);
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
