/*
 * Builds a horizontally scrolling row of tabs, one per adapter page, and keeps it in step with a
 * ViewPager. Tab clicks move the pager, and the pager's page changes call selectTab. selectTab
 * recolours every tab, shows only the selected tab's line and scrolls that tab to the centre.
 * Sizes, text size and line look are read when tabs are built, so set them before
 * setupWithViewPager; the two text colours are read again on each selection.
 */
package com.lorbetro.tqtyh.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A tab strip for a ViewPager: one tab per page titled by the adapter's getPageTitle, the selected
 * tab in its own text colour with an image line under it. Set the looks first, then call
 * setupWithViewPager once the pager has its adapter.
 */
public class ModifyTabLayout extends HorizontalScrollView {

    /**
     * Holds one FrameLayout per page; selectTab expects each to have the title TextView at index 0
     * and the line at index 1.
     */
    private final LinearLayout tabContainer;
    private ViewPager viewPager;

    private int viewHeight;
    private int bottomLineWidth;
    private int bottomLineHeight;
    private int bottomLineResId;
    private int mTextColorSelect = Color.BLACK;
    private int mTextColorUnSelect = Color.GRAY;
    private float textSize = 14;
    private boolean needEqual;
    private int totalWidth;
    /**
     * -1 means no tab is selected; selectTab skips a position equal to this, so a rebuild must
     * reset it for the first selection to apply.
     */
    private int selectedPosition = -1;

    public ModifyTabLayout(Context context) {
        this(context, null);
    }

    public ModifyTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Defaults are converted from dp to px at the screen density; the setters take px as
        // given.
        viewHeight = dp(45);
        bottomLineWidth = dp(20);
        bottomLineHeight = dp(3);
    }

    public void setViewHeight(int px) {
        this.viewHeight = px;
    }

    public void setBottomLineWidth(int px) {
        this.bottomLineWidth = px;
    }

    public void setBottomLineHeight(int px) {
        this.bottomLineHeight = px;
    }

    public void setBottomLineHeightBgResId(int resId) {
        this.bottomLineResId = resId;
    }

    public void setmTextColorSelect(int color) {
        this.mTextColorSelect = color;
    }

    public void setmTextColorUnSelect(int color) {
        this.mTextColorUnSelect = color;
    }

    /**
     * Tab text size in sp.
     */
    public void setTextSize(float sp) {
        this.textSize = sp;
    }

    /**
     * With equal set, the tabs share totalWidth (px) in equal parts; otherwise each tab wraps its
     * title.
     */
    public void setNeedEqual(boolean equal, int totalWidth) {
        this.needEqual = equal;
        this.totalWidth = totalWidth;
    }

    /**
     * Builds the tabs from the pager's adapter and keeps tabs and pages in step both ways.
     */
    public void setupWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        tabContainer.removeAllViews();
        // Without this reset, rebuilding while the pager still shows the same page would leave
        // every new tab unselected.
        selectedPosition = -1;
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gets no tabs, and the count > 0 check below then skips the
        // initial selection.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title, count);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the pager's current page at once, since onPageSelected only fires on later
        // changes.
        if (count > 0) {
            selectTab(pager.getCurrentItem());
        }
    }

    private void addTab(final int position, CharSequence title, int count) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        titleView.setTextColor(mTextColorUnSelect);
        titleView.setPadding(dp(12), 0, dp(12), 0);
        tab.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ImageView line = new ImageView(getContext());
        line.setScaleType(ImageView.ScaleType.FIT_XY);
        // A resource id of 0 means none was set; the line is then a plain bar in the selected text
        // colour.
        if (bottomLineResId != 0) {
            line.setImageResource(bottomLineResId);
        } else {
            line.setBackgroundColor(mTextColorSelect);
        }
        line.setVisibility(View.INVISIBLE);
        tab.addView(line, new FrameLayout.LayoutParams(bottomLineWidth, bottomLineHeight,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                // If the pager already reported this page, this call returns early on the
                // equal-position check; with no pager attached, it alone selects the tab.
                selectTab(position);
            }
        });
        // Equal mode splits totalWidth by integer division: 1080 px over 4 tabs gives 270 each,
        // while 1080 over 7 gives 154, leaving 2 px unused. A totalWidth of 0 or less falls back
        // to wrapping the title.
        int width = needEqual && totalWidth > 0 ? totalWidth / count : LinearLayout.LayoutParams.WRAP_CONTENT;
        tabContainer.addView(tab, new LinearLayout.LayoutParams(width, viewHeight));
    }

    private void selectTab(int position) {
        // Out-of-range positions are ignored, so a page index with no tab changes nothing.
        if (position == selectedPosition || position < 0 || position >= tabContainer.getChildCount()) {
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            FrameLayout tab = (FrameLayout) tabContainer.getChildAt(i);
            boolean selected = i == position;
            ((TextView) tab.getChildAt(0)).setTextColor(selected ? mTextColorSelect : mTextColorUnSelect);
            tab.getChildAt(1).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            tab.setSelected(selected);
        }
        final View selectedTab = tabContainer.getChildAt(position);
        // Posted so the tab has been laid out before its left and width are read. With a tab at
        // left 600, width 200 and a strip 1000 wide, it scrolls to 600 − (1000 − 200) / 2 = 200,
        // centring the tab.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2, 0);
            }
        });
    }

    private int dp(float value) {
        // The result is truncated to int: 12 dp at density 2.75 gives 33 px, and 20 dp at 1.33
        // gives 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
