/*
 * Draws the lottery board as square text cells: prize cells show a name and a pale or lit
 * background, and the centre cell is the draw button. setHighlighted moves the lit cell and
 * redraws only the cells it leaves and enters. setCanDraw switches the centre between its two
 * labels and colours. Both setters share the adapter's state with onBindViewHolder, which reads it
 * on every redraw.
 */
package com.lorbetro.tqtyh.businessmodel.mine.choujiang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.AwardListBean;

import java.util.List;

/**
 * The 3 x 3 cells of the lottery: eight prizes around the draw button in the centre. One prize
 * cell at a time can be highlighted.
 */
public class LotteryAdapter extends RecyclerView.Adapter<LotteryAdapter.CellHolder> {

    /**
     * The cell of the draw button.
     */
    public static final int CENTER = 4;

    /**
     * The cell list itself, with one entry per position. The entry at CENTER is never displayed,
     * since that cell shows the draw label instead.
     */
    private final List<AwardListBean> prizes;
    private final View.OnClickListener centerClickListener;
    /**
     * -1 means no prize cell is lit.
     */
    private int highlighted = -1;
    /**
     * Decides only the centre cell's label and colour; the click listener stays attached either
     * way.
     */
    private boolean canDraw = true;

    LotteryAdapter(List<AwardListBean> prizes, View.OnClickListener centerClickListener) {
        this.prizes = prizes;
        this.centerClickListener = centerClickListener;
    }

    void setHighlighted(int position) {
        int old = highlighted;
        highlighted = position;
        // Both the previous and the new cell are redrawn. Moving from 2 to 5 refreshes cells 2 and
        // 5, and passing -1 just clears the old one.
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
        // Redraws the centre only when position 4 exists, that is, when the list holds at least
        // five entries.
        if (prizes.size() > CENTER) {
            notifyItemChanged(CENTER);
        }
    }

    /**
     * Reads the list directly, so a position outside it throws.
     */
    AwardListBean getItem(int position) {
        return prizes.get(position);
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        TextView cell = new TextView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Both dimensions get the width spec, so each cell is as tall as it is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        // A 3dp margin on every side leaves a 6dp gap between neighbouring cells.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(params);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return new CellHolder(cell);
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        TextView cell = holder.cell;
        Context context = cell.getContext();
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics()));
        int accent = ContextCompat.getColor(context, R.color.app_color);
        if (position == CENTER) {
            // The centre text comes from strings, never from the list entry.
            cell.setText(canDraw ? R.string.lottery_draw : R.string.lottery_used_up);
            cell.setTextColor(Color.WHITE);
            background.setColor(canDraw ? accent : Color.GRAY);
            cell.setOnClickListener(centerClickListener);
        } else {
            // getItemCount is the list size, so nine entries fill the 3 x 3 board, and a list of
            // four or fewer never reaches the centre cell.
            AwardListBean prize = prizes.get(position);
            cell.setText(prize.getName());
            boolean lit = position == highlighted;
            cell.setTextColor(lit ? Color.WHITE : ContextCompat.getColor(context, R.color.text_color));
            background.setColor(lit ? accent : Color.parseColor("#FFF3E0"));
            // Cells are recycled, so a view that once served as the centre must lose its listener
            // here.
            cell.setOnClickListener(null);
            // setOnClickListener makes a view clickable even when the listener is null, so
            // clickable is turned off afterwards.
            cell.setClickable(false);
        }
        cell.setBackground(background);
    }

    @Override
    public int getItemCount() {
        // Each list entry becomes one cell.
        return prizes.size();
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        final TextView cell;

        CellHolder(TextView cell) {
            super(cell);
            this.cell = cell;
        }
    }

    /**
     * onDrawItem: the draw button was tapped. onWinPrizeItem: the highlight stopped on the won
     * prize (the AwardListBean of that cell).
     */
    public interface OnItemClickListener {
        void onDrawItem();

        void onWinPrizeItem(Object item);
    }
}
