/*
 * Shows a web page inside the app. initViews sets up the WebView and a progress bar driven by load
 * progress. loadData opens the "url" extra. Back steps through the page history before leaving,
 * and the WebView is destroyed with the activity. The screen works without a presenter.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;

/**
 * A titled web page: the "title" extra goes in the title bar and the "url" extra is loaded in the
 * WebView (agreement, privacy policy, banner pages, merchant sign-up).
 */
public class ServiceAgreementActivity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_service_agreement;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay inside this page instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible while a page loads and hides once progress reaches 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void loadData() {
        String url = getIntent().getStringExtra("url");
        // With no "url" extra the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // This screen has no presenter, so any presenter use in the base class must allow null.
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back moves through pages opened inside the WebView first and leaves the screen only when
        // there is no history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy() so its resources are released
            // while the activity is still being torn down.
            webView.destroy();
        }
        super.onDestroy();
    }
}
