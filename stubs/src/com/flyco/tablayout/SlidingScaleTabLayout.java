// Stand-in for the FlycoTabLayout scale variant (com.flyco.tablayout, not served): only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A SlidingTabLayout whose selected tab title is drawn larger.
 */
public class SlidingScaleTabLayout extends SlidingTabLayout {

    private static final float SELECTED_SCALE = 1.2f;

    public SlidingScaleTabLayout(Context context) {
        super(context);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateTabSelection(int position) {
        super.updateTabSelection(position);
        for (int i = 0; i < getTabsContainer().getChildCount(); i++) {
            View tab = getTabsContainer().getChildAt(i);
            float scale = i == position ? SELECTED_SCALE : 1f;
            tab.setScaleX(scale);
            tab.setScaleY(scale);
        }
    }
}
