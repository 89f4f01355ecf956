/*
 * Empty FileProvider subclass; every method comes unchanged from androidx FileProvider.
 */
package com.lorbetro.tqtyh.provider;

import androidx.core.content.FileProvider;

public class CameraProvider  extends FileProvider {
}
