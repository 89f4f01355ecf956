/*
 * Callback interface with one no-argument method, onAdClick.
 */
package com.lorbetro.tqtyh.utils.webview;

public interface OnAdClickListener {
    void onAdClick();
}
