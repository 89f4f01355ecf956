// Stand-in for the Umeng share SDK (not served): only the members this app calls.
// toString() names the image ("res:<id>", "file:<path>", "url:<url>"); the share record uses it.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    private final String source;
    private UMImage thumb;

    public UMImage(Context context, int drawableRes) {
        source = "res:" + drawableRes;
    }

    public UMImage(Context context, File file) {
        source = "file:" + (file == null ? null : file.getPath());
    }

    public UMImage(Context context, String url) {
        source = "url:" + url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return source;
    }
}
