package com.lorbetro.tqtyh.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorbetro.tqtyh.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before they are uploaded.
 */
public class BitmapCompressUtils {

    /**
     * Longest side, in pixels, of a compressed picture.
     */
    private static final int MAX_SIDE = 1280;
    private static final int DEFAULT_QUALITY = 50;

    /**
     * Writes a JPEG copy of srcPath to targetPath, scaled down to at most 1280 px on its longest
     * side, at the quality (0-100). Returns the path to upload: targetPath, or srcPath itself when
     * the copy cannot be made.
     */
    public static String compressImage(String srcPath, String targetPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            return srcPath;
        }
        int sample = 1;
        while (longest / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        int decodedLongest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (decodedLongest > MAX_SIDE) {
            float scale = (float) MAX_SIDE / decodedLongest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        FileOutputStream out = null;
        try {
            File target = new File(targetPath);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return target.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compresses srcPath into the app's cache directory under fileName and returns the path to
     * upload (see compressImage).
     */
    public static String getCompressAddress(String srcPath, String fileName) {
        File target = new File(BaseApplication.getInstance().getCacheDir(), fileName);
        return compressImage(srcPath, target.getPath(), DEFAULT_QUALITY);
    }
}
