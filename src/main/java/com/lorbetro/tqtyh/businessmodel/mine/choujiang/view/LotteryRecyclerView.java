package com.lorbetro.tqtyh.businessmodel.mine.choujiang.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbetro.tqtyh.bean.AwardListBean;

import java.util.List;

/**
 * The lottery wheel: a 3 x 3 grid of prizes with the draw button in the centre. setWin runs the
 * highlight around the eight prizes for a few rounds, slows down, stops on the won prize and then
 * reports it.
 */
public class LotteryRecyclerView extends RecyclerView {

    /**
     * Grid positions of the prizes in clockwise order, starting top left.
     */
    private static final int[] RING = {0, 1, 2, 5, 8, 7, 6, 3};
    private static final int ROUNDS = 3;
    private static final long STEP_DELAY = 60;
    private static final long SLOW_DOWN = 40;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LotteryAdapter adapter;
    private LotteryAdapter.OnItemClickListener listener;
    private boolean canDraw = true;
    private boolean running;
    private int ringIndex;

    public LotteryRecyclerView(Context context) {
        this(context, null);
    }

    public LotteryRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LotteryRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 3));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setNestedScrollingEnabled(false);
    }

    /**
     * Nine cells: the prizes with an empty bean at index 4 for the draw button.
     */
    public void setPrizeList(List<AwardListBean> list) {
        adapter = new LotteryAdapter(list, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!running && canDraw && listener != null) {
                    listener.onDrawItem();
                }
            }
        });
        adapter.setCanDraw(canDraw);
        setAdapter(adapter);
    }

    public void setOnBtnClickListener(LotteryAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * canDraw false locks the draw button (today's draws are used up).
     */
    public void setShouldStartNestTurn(boolean canDraw, int usedTimes) {
        this.canDraw = canDraw;
        if (adapter != null) {
            adapter.setCanDraw(canDraw);
        }
    }

    /**
     * Runs the highlight and stops on the prize of that name, then reports it through
     * onWinPrizeItem. A name that is on no cell is reported at once with no prize.
     */
    public void setWin(String prizeName) {
        if (adapter == null || running) {
            return;
        }
        int target = -1;
        for (int i = 0; i < RING.length; i++) {
            int position = RING[i];
            if (position < adapter.getItemCount() && prizeName != null
                    && prizeName.equals(adapter.getItem(position).getName())) {
                target = i;
                break;
            }
        }
        if (target < 0) {
            if (listener != null) {
                listener.onWinPrizeItem(null);
            }
            return;
        }
        int steps = ROUNDS * RING.length + (target - ringIndex + RING.length) % RING.length;
        running = true;
        step(steps);
    }

    private void step(int remaining) {
        ringIndex = (ringIndex + 1) % RING.length;
        adapter.setHighlighted(RING[ringIndex]);
        if (remaining <= 1) {
            running = false;
            if (listener != null) {
                listener.onWinPrizeItem(adapter.getItem(RING[ringIndex]));
            }
            return;
        }
        final int left = remaining - 1;
        long delay = STEP_DELAY + (left < RING.length ? (RING.length - left) * SLOW_DOWN : 0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                step(left);
            }
        }, delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        running = false;
    }
}
