/*
 * Plain androidx FileProvider subclass with no overrides or added members.
 */
package com.lorbetro.tqtyh.provider;

import androidx.core.content.FileProvider;

public class WebCameraProvider extends FileProvider {
}
