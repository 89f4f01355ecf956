/*
 * Adds nothing to androidx FileProvider; all file URI handling is inherited.
 */
package com.lorbetro.tqtyh.provider;

import androidx.core.content.FileProvider;

public class PhotoProvider extends FileProvider {
}
