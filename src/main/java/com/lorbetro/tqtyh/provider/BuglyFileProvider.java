/*
 * Empty subclass of androidx FileProvider, inheriting all its URI-sharing behavior unchanged.
 */
package com.lorbetro.tqtyh.provider;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
