/*
 * Single no-argument callback interface invoked through onDismiss.
 */
package com.lorbetro.tqtyh.utils.webview;

public interface PromptDialogDismissListener {
    /**
     * 提示对话框消失事件的回调监听
     */
    void onDismiss();
}
