package com.lorbetro.tqtyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating button the user can drag anywhere inside its parent. A move beyond the touch slop
 * drags it; a tap without a drag goes to the Callback, or, with none set, is an ordinary click.
 */
public class DragFrameLayout extends FrameLayout {

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;
    private boolean dragging;
    private Callback callback;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return movedBeyondSlop(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || movedBeyondSlop(ev)) {
                    dragging = true;
                    moveTo(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (callback != null) {
                        callback.onClick();
                    } else {
                        performClick();
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        downTranslationX = getTranslationX();
        downTranslationY = getTranslationY();
        dragging = false;
    }

    private boolean movedBeyondSlop(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
    }

    /**
     * Follows the finger, kept inside the parent.
     */
    private void moveTo(MotionEvent ev) {
        float tx = downTranslationX + ev.getRawX() - downRawX;
        float ty = downTranslationY + ev.getRawY() - downRawY;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            tx = clamp(tx, -getLeft(), parent.getWidth() - getRight());
            ty = clamp(ty, -getTop(), parent.getHeight() - getBottom());
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }

    private static float clamp(float value, float min, float max) {
        if (max < min) {
            return value;
        }
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Reports a tap on the button.
     */
    public interface Callback {
        void onClick();
    }
}
