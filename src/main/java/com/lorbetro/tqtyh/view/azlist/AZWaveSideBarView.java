/*
 * A vertical A-Z-plus-"#" index drawn in equal slots over the padded height. onTouchEvent maps the
 * finger's y to a slot, stores it in touchedIndex and tells the listener only when the slot
 * changes. onDraw reads touchedIndex to shift nearby letters left along a cosine curve and to
 * enlarge and colour the touched letter. Lifting or cancelling resets touchedIndex to -1, which
 * onDraw treats as no touch, so the straight column is redrawn.
 */
package com.lorbetro.tqtyh.view.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorbetro.tqtyh.R;

/**
 * The A-Z side index. Touching or sliding over it reports the letter under the finger; while
 * touched, the letters near the finger bulge out to the left and the touched one is highlighted.
 */
public class AZWaveSideBarView extends View {

    /**
     * 27 slots; their order fixes which letter each y position maps to and what the listener
     * receives.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * How many letters above and below the touched one take part in the bulge.
     */
    private static final int WAVE_SPAN = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float waveOffset;
    private final int textColor;
    private final int selectColor;
    /**
     * -1 means untouched; otherwise an index into LETTERS, kept in range by the clamp in
     * onTouchEvent.
     */
    private int touchedIndex = -1;
    private OnLetterChangeListener listener;

    public AZWaveSideBarView(Context context) {
        this(context, null);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        waveOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        textColor = Color.parseColor("#666666");
        selectColor = ContextCompat.getColor(context, R.color.app_color);
        // With centred alignment, x is the middle of each letter, so the bulge shift moves letters
        // of any width by the same amount.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    private float letterHeight() {
        // Example: a 540px view with no padding gives 540 / 27 = 20px per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float letterHeight = letterHeight();
        // The column centre sits one text size in from the right padding edge.
        float centerX = getWidth() - getPaddingRight() - textSize;
        for (int i = 0; i < LETTERS.length; i++) {
            float x = centerX;
            boolean selected = i == touchedIndex;
            if (touchedIndex >= 0) {
                int distance = Math.abs(i - touchedIndex);
                if (distance <= WAVE_SPAN) {
                    // The shift falls off as the cosine of distance times pi/8, from 2 *
                    // (WAVE_SPAN + 1) = 8. Distance 0 moves the full 24dp, 1 about 0.92 of it, 2
                    // about 0.71 and 3 about 0.38; letters further away stay put.
                    x -= waveOffset * (float) Math.cos(distance * Math.PI / (2 * (WAVE_SPAN + 1)));
                }
            }
            paint.setColor(selected ? selectColor : textColor);
            paint.setTextSize(selected ? textSize * 1.5f : textSize);
            paint.setFakeBoldText(selected);
            // Slot top plus half a slot, then textSize/3 lower to roughly centre the glyph; the
            // enlarged touched letter keeps the same baseline.
            float baseline = getPaddingTop() + letterHeight * i + letterHeight / 2 + textSize / 3;
            canvas.drawText(LETTERS[i], x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Truncation picks the slot. A y above the top padding or below the bottom gives
                // an index out of range, and the clamp turns it into "A" or "#", so sliding past
                // either end keeps reporting the end letter.
                int index = (int) ((event.getY() - getPaddingTop()) / letterHeight());
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Moves within the same slot neither call the listener nor redraw.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                // Consuming ACTION_DOWN is what makes the view receive the moves and the release
                // that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release does not call the listener; it only clears the highlight and the bulge.
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Receives the letter under the finger each time it changes.
     */
    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
