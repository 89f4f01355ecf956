/*
 * Adapts Glide to the picture picker's ImageEngine, so every picker image request goes through
 * Glide with the given context. Lists, folder covers and grid cells are centre-cropped, and GIFs
 * are decoded as animations.
 */
package com.lorbetro.tqtyh.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture picker's image loading, done with Glide.
 */
public class GlideEngine2 implements ImageEngine {

    private static GlideEngine2 instance;

    private GlideEngine2() {
    }

    /**
     * Makes the engine on the first call and returns that same object on every call after it.
     */
    public static GlideEngine2 createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine2();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded as a still bitmap, so an animated file shows a single frame.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
