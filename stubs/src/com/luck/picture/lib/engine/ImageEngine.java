// Stand-in for the PictureSelector library (com.luck.picture.lib, not served): only the members this app calls.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * How the picker's own screens load images. The system picker used here draws its own, so an
 * engine is only handed through.
 */
public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadFolderImage(Context context, String url, ImageView imageView);

    void loadAsGifImage(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);
}
