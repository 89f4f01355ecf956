/*
 * Subclass of androidx FileProvider that declares nothing of its own.
 */
package com.lorbetro.tqtyh.provider;

import androidx.core.content.FileProvider;

public class WxShareProvider extends FileProvider {
}
