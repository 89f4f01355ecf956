/*
 * Two WebView file-picker callback shapes: one passes the WebView, a Uri-array result callback and
 * FileChooserParams; the other passes a single-Uri callback and an accept-type string.
 */
package com.lorbetro.tqtyh.utils.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface OpenFileChooserCallBack {
    void openFileChooser5CallBack(WebView webView,  ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
}
