/*
 * Bodyless FileProvider subclass whose behavior is exactly the inherited androidx FileProvider.
 */
package com.lorbetro.tqtyh.provider;

import androidx.core.content.FileProvider;

public class RcFileProvider extends FileProvider {
}
