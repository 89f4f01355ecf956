/*
 * Draws a letter header band above each row that begins a new letter in an AZBaseAdapter list, and
 * paints a pinned band for the topmost row's letter over the list. getItemOffsets reserves
 * itemHeight of space above those rows, onDraw fills that space behind the rows, and onDrawOver
 * paints last so the pinned band covers rows scrolling under it. All three rely on
 * isFirstOfLetter, which compares a row's letter with the previous row's. With any other adapter
 * type the decoration adds no space and draws nothing.
 */
package com.lorbetro.tqtyh.view.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a letter header above the first row of each letter of an AZBaseAdapter list, and keeps the
 * current letter's header pinned at the top while scrolling.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {

    /**
     * Sizes are read on every draw, while the colours and text size are copied into the paints
     * once in the constructor.
     */
    private final TitleAttributes attributes;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by drawTitle to measure each letter, so no Rect is allocated per frame.
     */
    private final Rect textBounds = new Rect();

    public AZTitleDecoration(TitleAttributes attributes) {
        this.attributes = attributes;
        backgroundPaint.setColor(attributes.backgroundColor);
        textPaint.setColor(attributes.textColor);
        textPaint.setTextSize(attributes.textSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed or not yet bound gives NO_POSITION, which isFirstOfLetter rejects,
        // so that view gets no gap.
        int position = parent.getChildAdapterPosition(view);
        if (isFirstOfLetter(parent, position)) {
            // The gap is exactly the band that onDraw paints into; without it the header would
            // cover the top of the row.
            outRect.set(0, attributes.itemHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        AZBaseAdapter<?, ?> adapter = adapterOf(parent);
        if (adapter == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstOfLetter(parent, position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The band's bottom sits on the row's top less its top margin, which puts it in
                // the space reserved by getItemOffsets above that margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - attributes.itemHeight, right, bottom, adapter.getSortLetters(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        AZBaseAdapter<?, ?> adapter = adapterOf(parent);
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        // In a top-to-bottom list child 0 is the topmost laid-out view, possibly half scrolled
        // out; its letter is the one pinned.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String letter = adapter.getSortLetters(position);
        // NO_POSITION is -1, which getSortLetters answers with null, so a first view that is being
        // removed draws no pinned band.
        if (letter == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The pinned header is pushed up by the next letter's header.
        String next = adapter.getSortLetters(position + 1);
        // Applies only when the next row starts a different letter and the first row's bottom has
        // risen above the band's usual bottom. Example: itemHeight 28, padding 0 and
        // first.getBottom() 10 give top -18, so just 10px of the band stays visible above the
        // arriving header.
        if (next != null && !next.equals(letter) && first.getBottom() < top + attributes.itemHeight) {
            top = first.getBottom() - attributes.itemHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + attributes.itemHeight, letter);
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String letter) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        if (letter == null) {
            return;
        }
        textPaint.getTextBounds(letter, 0, letter.length(), textBounds);
        // Middle of the band plus half the measured glyph height gives the baseline. Example: top
        // 0, bottom 28 and glyph height 10 give baseline 19.
        float baseline = top + (bottom - top) / 2f + textBounds.height() / 2f;
        c.drawText(letter, left + attributes.textPadding, baseline, textPaint);
    }

    private boolean isFirstOfLetter(RecyclerView parent, int position) {
        AZBaseAdapter<?, ?> adapter = adapterOf(parent);
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return false;
        }
        String letter = adapter.getSortLetters(position);
        if (letter == null) {
            return false;
        }
        // Row 0 always starts a letter. Any other row starts one when its letter differs from the
        // row above, so the list must be grouped by letter or a header appears at every change.
        return position == 0 || !letter.equals(adapter.getSortLetters(position - 1));
    }

    private static AZBaseAdapter<?, ?> adapterOf(RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Any other adapter yields null, and each caller then returns without drawing.
        return adapter instanceof AZBaseAdapter ? (AZBaseAdapter<?, ?>) adapter : null;
    }

    /**
     * Header looks: height, colours, text size and left text padding, with the defaults of the
     * city list.
     */
    public static class TitleAttributes {

        int itemHeight;
        int textPadding;
        float textSize;
        int textColor = Color.parseColor("#666666");
        int backgroundColor = Color.parseColor("#F2F2F2");

        public TitleAttributes(Context context) {
            // Defaults are a 28dp band, a 15dp text inset and 14sp text, converted to pixels with
            // the context's display metrics.
            itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                    context.getResources().getDisplayMetrics());
            textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    context.getResources().getDisplayMetrics());
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    context.getResources().getDisplayMetrics());
        }
    }
}
