/*
 * Callback that receives the PromptButton which was clicked.
 */
package com.lorbetro.tqtyh.utils.webview;

public interface PromptButtonListener {


    void onClick(PromptButton button);
}
