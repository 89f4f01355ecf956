/*
 * An endless banner built from a plain ViewPager and a row of dots, both added in the constructor.
 * setAdapter wraps the caller's adapter in a PagerAdapter whose count repeats the data ROUNDS
 * times, maps each page back through realPosition and starts in the middle. The page listener
 * keeps the dots in step. nextPage, posted on a main-thread Handler, advances one page and reposts
 * itself while timerRunning is true, and dispatchTouchEvent pauses and restarts it around touches.
 */
package com.selnoto.lbanners;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selnoto.lbanners.adapter.LBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging banner: one page per data item, built by the adapter, going round endlessly, with a dot
 * per page at the bottom. The timer turns the page every few seconds while it runs; a touch holds
 * it until the finger lifts.
 */
public class LMBanners extends FrameLayout {

    /**
     * Milliseconds between automatic turns; also the wait after a touch ends.
     */
    private static final long INTERVAL = 3000;
    /** Pages go round this many times; the pager starts half way, so both directions go on. */
    private static final int ROUNDS = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so realPosition, the dots and the timer see the current item count; empty until
     * setAdapter.
     */
    private List<?> data = new ArrayList<>();
    private boolean timerRunning;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once the timer is stopped or there is at most one item, since a
            // single page has nothing to turn to.
            if (timerRunning && data.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public LMBanners(Context context) {
        this(context, null);
    }

    public LMBanners(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LMBanners(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // A view needs an id for the framework to save and restore its state.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicator, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The raw page index is mapped back to the data index, so the dot matches the item
                // shown.
                selectDot(realPosition(position));
            }
        });
    }

    /**
     * Shows one page per item of data, starting at the first.
     */
    public <T> void setAdapter(final LBaseAdapter<T> adapter, final List<T> data) {
        final List<T> items = data == null ? new ArrayList<T>() : data;
        this.data = items;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Example: 5 items give 5000 pages. One item gives a single page, so it cannot be
                // swiped, and no items give an empty pager.
                return items.size() > 1 ? items.size() * ROUNDS : items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int real = realPosition(position);
                // The caller's adapter gets the real index and item, so the same item is built
                // again for each round.
                View page = adapter.getView(LMBanners.this, getContext(), real, items.get(real));
                // A view the adapter hands back again is detached from its old parent first,
                // because addView rejects a view that already has a parent.
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildDots();
        if (items.size() > 1) {
            // Example: 5 items start at 5 * 500 = 2500, a multiple of the size, so item 0 shows
            // with 2500 pages available on either side.
            viewPager.setCurrentItem(items.size() * (ROUNDS / 2), false);
        }
        selectDot(0);
    }

    private int realPosition(int position) {
        // Modulo wraps a raw page to its item: page 2503 with 5 items is item 3. An empty list
        // gives 0.
        return data.isEmpty() ? 0 : position % data.size();
    }

    private void buildDots() {
        indicator.removeAllViews();
        // Zero or one item gets no dots; selectDot then finds no children and does nothing.
        if (data.size() <= 1) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
    }

    private void selectDot(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each dot gets its own drawable so it can carry its own colour: white when selected,
            // translucent white otherwise.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * Starts turning the pages every few seconds.
     */
    public void startImageTimerTask() {
        // Removing first keeps repeated starts from queuing two chains of turns, which would
        // double the speed.
        handler.removeCallbacks(nextPage);
        timerRunning = true;
        handler.postDelayed(nextPage, INTERVAL);
    }

    /**
     * Stops turning the pages.
     */
    public void stopImageTimerTask() {
        timerRunning = false;
        handler.removeCallbacks(nextPage);
    }

    /**
     * Stops the timer for good and drops its pending turns.
     */
    public void clearImageTimerTask() {
        timerRunning = false;
        // Passing null removes every pending callback and message on this handler, not only
        // nextPage.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches only matter while the timer runs; a stopped timer is not restarted by a touch.
        if (timerRunning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Holds the next turn while the finger is down.
                handler.removeCallbacks(nextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(nextPage);
                // The full interval starts again on release, so the next turn comes INTERVAL after
                // the finger lifts.
                handler.postDelayed(nextPage, INTERVAL);
            }
        }
        // Touches still reach the pager for swiping; this method only watches them.
        return super.dispatchTouchEvent(ev);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
