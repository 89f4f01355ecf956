package com.lorbetro.tqtyh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a very long image at the view's width and lets the user drag it up and down. Only the part
 * on screen is decoded, so the whole picture never has to fit in memory.
 */
public class BigView extends View {

    private BitmapRegionDecoder decoder;
    private int imageWidth;
    private int imageHeight;
    /**
     * Top edge of the shown part, in image pixels.
     */
    private float imageTop;
    private final Rect region = new Rect();
    private final BitmapFactory.Options options = new BitmapFactory.Options();
    private final Matrix matrix = new Matrix();
    private final GestureDetector gestureDetector;

    public BigView(Context context) {
        this(context, null);
    }

    public BigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollImageBy(distanceY);
                return true;
            }
        });
    }

    /**
     * Reads the whole stream here; the caller may close it as soon as this returns.
     */
    public void setImage(InputStream is) {
        try {
            BitmapRegionDecoder newDecoder = BitmapRegionDecoder.newInstance(is, false);
            if (decoder != null) {
                decoder.recycle();
            }
            decoder = newDecoder;
            imageWidth = decoder.getWidth();
            imageHeight = decoder.getHeight();
            imageTop = 0;
        } catch (IOException e) {
            e.printStackTrace();
            if (decoder != null) {
                decoder.recycle();
            }
            decoder = null;
        }
        requestLayout();
        invalidate();
    }

    private float scale() {
        return imageWidth == 0 ? 1f : (float) getWidth() / imageWidth;
    }

    private void scrollImageBy(float viewDy) {
        if (decoder == null || getWidth() == 0) {
            return;
        }
        float visibleImageHeight = getHeight() / scale();
        float maxTop = Math.max(0, imageHeight - visibleImageHeight);
        imageTop = Math.max(0, Math.min(maxTop, imageTop + viewDy / scale()));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (decoder == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = scale();
        int top = (int) imageTop;
        int bottom = Math.min(imageHeight, (int) Math.ceil(imageTop + getHeight() / scale));
        region.set(0, top, imageWidth, bottom);
        int sample = 1;
        while (scale * sample * 2 <= 1f) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap part = decoder.decodeRegion(region, options);
        if (part == null) {
            return;
        }
        matrix.setScale(scale * sample, scale * sample);
        canvas.drawBitmap(part, matrix, null);
        part.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (decoder != null) {
            decoder.recycle();
            decoder = null;
        }
    }
}
