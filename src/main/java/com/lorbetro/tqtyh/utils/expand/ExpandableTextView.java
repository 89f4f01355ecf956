/*
 * Folds a long text to mMaxLines lines ending in an ellipsis and a clickable open suffix, and
 * unfolds it to the whole text with a clickable close suffix. buildText measures with StaticLayout
 * at layoutWidth and picks the text for the current expanded state; setOriginalText and toggle put
 * that result on screen. Each suffix is a ClickableSpan whose click calls toggle, which flips
 * expanded, rebuilds, and either swaps the text at once or animates the view's height. Set
 * maxLines, width and colours before setOriginalText, because the text is built from them at that
 * call.
 */
package com.lorbetro.tqtyh.utils.expand;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbetro.tqtyh.R;

/**
 * A text that shows at most maxLines lines, ending in "...展开" when it is longer. Tapping 展开 shows
 * it all with a 收起 suffix, which folds it again. The lines are measured at the width given to
 * initWidth, so this works before the view is laid out.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";

    /**
     * Lines shown while folded; 0 or less means the text is never folded.
     */
    private int mMaxLines;
    /**
     * When 0, layoutWidth falls back to the view's current width.
     */
    private int initWidth;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private int openSuffixColor;
    private int closeSuffixColor;
    private CharSequence originalText;
    /**
     * Set to false by setOriginalText and flipped by toggle.
     */
    private boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        openSuffixColor = getCurrentTextColor();
        closeSuffixColor = getCurrentTextColor();
        // Without a link movement method the ClickableSpan suffixes would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The width (px) the text is laid out in.
     */
    public void initWidth(int width) {
        this.initWidth = width;
    }

    /**
     * The number of lines shown while folded. The view itself does not cut lines, so the unfolded
     * text shows in full.
     */
    @Override
    public void setMaxLines(int maxLines) {
        this.mMaxLines = maxLines;
        super.setMaxLines(Integer.MAX_VALUE);
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    /**
     * Whether 收起 goes on a line of its own below the unfolded text.
     */
    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int color) {
        this.openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        this.closeSuffixColor = color;
    }

    /**
     * Sets the full text and shows it folded.
     */
    public void setOriginalText(CharSequence text) {
        this.originalText = text == null ? "" : text;
        this.expanded = false;
        setText(buildText());
    }

    private int layoutWidth() {
        // With initWidth 720 and 16 px padding on each side, lines are 688 px wide. An unlaid view
        // has width 0, so the result is kept at 1 or more.
        int width = initWidth > 0 ? initWidth : getWidth();
        return Math.max(1, width - getPaddingLeft() - getPaddingRight());
    }

    private StaticLayout layoutOf(CharSequence text) {
        return new StaticLayout(text, getPaint(), layoutWidth(), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private boolean needsFolding() {
        return mMaxLines > 0 && layoutOf(originalText).getLineCount() > mMaxLines;
    }

    private CharSequence buildText() {
        if (!needsFolding()) {
            return originalText;
        }
        if (expanded) {
            SpannableStringBuilder builder = new SpannableStringBuilder(originalText);
            if (closeInNewLine) {
                builder.append("\n");
            }
            appendSuffix(builder, getResources().getString(R.string.expand_close), closeSuffixColor);
            return builder;
        }
        String openSuffix = getResources().getString(R.string.expand_open);
        StaticLayout full = layoutOf(originalText);
        // The offset just past the last line that may show. With mMaxLines 3 this is the end of
        // the third line.
        int end = full.getLineEnd(mMaxLines - 1);
        // Drops one character at a time until the cut text plus ellipsis and suffix fits in
        // mMaxLines lines. If the suffix pushes the text onto a fourth line, the loop tries one
        // character less each round until it fits.
        while (end > 0) {
            SpannableStringBuilder candidate = new SpannableStringBuilder(originalText.subSequence(0, end));
            // A newline kept at the cut would push the ellipsis onto a line of its own.
            trimTrailingNewline(candidate);
            candidate.append(ELLIPSIS);
            appendSuffix(candidate, openSuffix, openSuffixColor);
            if (layoutOf(candidate).getLineCount() <= mMaxLines) {
                return candidate;
            }
            end--;
        }
        // Reached when no prefix leaves room for the suffix, so only the ellipsis and suffix are
        // shown.
        SpannableStringBuilder onlySuffix = new SpannableStringBuilder(ELLIPSIS);
        appendSuffix(onlySuffix, openSuffix, openSuffixColor);
        return onlySuffix;
    }

    private static void trimTrailingNewline(SpannableStringBuilder builder) {
        while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.delete(builder.length() - 1, builder.length());
        }
    }

    /**
     * The colour is captured when the span is made, so a later colour change only shows after the
     * text is rebuilt.
     */
    private void appendSuffix(SpannableStringBuilder builder, String suffix, final int color) {
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void toggle() {
        expanded = !expanded;
        CharSequence text = buildText();
        // Without animation, or before the view has a height to start from, the text is swapped at
        // once.
        if (!hasAnimation || getHeight() == 0) {
            setText(text);
            return;
        }
        final int startHeight = getHeight();
        // The target height is the new text's laid-out height plus the top and bottom compound
        // padding.
        int endHeight = layoutOf(text).getHeight() + getCompoundPaddingTop() + getCompoundPaddingBottom();
        setText(text);
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                // Pins the view to the animated height on each frame while the new text is already
                // set.
                params.height = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                // Goes back to wrapping its content, so later text changes size the view normally.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(params);
            }
        });
        animator.start();
    }
}
