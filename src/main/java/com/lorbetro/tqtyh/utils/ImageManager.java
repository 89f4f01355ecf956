package com.lorbetro.tqtyh.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into image views with Glide. The address may be a web address or a local file
 * path; a video address shows a frame of the video.
 */
public class ImageManager {

    private static final ImageManager INSTANCE = new ImageManager();

    private ImageManager() {
    }

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView view) {
        if (!usable(context)) {
            return;
        }
        Glide.with(context).load(url).into(view);
    }

    /**
     * Shows placeholderResId while loading and errorResId when the picture cannot be had.
     */
    public void loadImage(Context context, String url, ImageView view, int placeholderResId, int errorResId) {
        if (!usable(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderResId).error(errorResId))
                .into(view);
    }

    /**
     * Glide refuses an activity that is already finishing or destroyed; such a load is skipped.
     */
    private static boolean usable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
