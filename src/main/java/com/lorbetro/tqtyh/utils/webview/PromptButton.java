package com.lorbetro.tqtyh.utils.webview;

/**
 * A button of a web page's prompt dialog, handed to PromptButtonListener when tapped.
 */
public class PromptButton {
}
