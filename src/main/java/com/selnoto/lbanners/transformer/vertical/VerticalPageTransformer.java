package com.selnoto.lbanners.transformer.vertical;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nineoldandroids.view.ViewHelper;

/**
 * Vertical pager transformer for multi-direction scrolling pagers
 *
 */
@SuppressWarnings("unused")
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {

        if (position < -1) {
            // This page is way off-screen to the left.
            ViewHelper.setAlpha(view, 0);
        } else if (position <= 1) {
            // Pages up to one page from the centre stay visible. At position 0.5 on a
            // 1080-pixel-wide page, the pager shifts it 540 right, and a translationX of -540
            // cancels that.
            ViewHelper.setAlpha(view, 1);


            // Counteract the default scroll
            ViewHelper.setTranslationX(view, view.getWidth() * -position);

            // Set Y position to swipe in from top
            float yPosition = view.getHeight() * position;
            ViewHelper.setTranslationY(view, yPosition);

        } else {
            // This page is way off-screen to the right.
            ViewHelper.setAlpha(view, 0);
        }
    }
}
