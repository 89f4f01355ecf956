/*
 * A dialog with a spinner and a loading hint, built in code on the dialog style, that a tap
 * outside does not close. getInstance keeps one dialog and reuses it for as long as the same
 * context keeps asking.
 */
package com.lorbetro.tqtyh.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbetro.tqtyh.R;

/**
 * A small "loading" dialog: a spinner and a hint. One dialog serves each screen.
 */
public class LoadingDialog extends Dialog {

    private static LoadingDialog instance;
    private final Context ownerContext;

    private LoadingDialog(Context context) {
        super(context, R.style.dialog);
        ownerContext = context;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 16 dp turned into pixels; at a density of 2.0 this gives 32 px on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(0xCC111111);
        box.addView(new ProgressBar(context));
        TextView hint = new TextView(context);
        hint.setText(R.string.dialog_loading);
        hint.setTextColor(0xFFFFFFFF);
        box.addView(hint);
        setContentView(box);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The screen's loading dialog; a call from another screen gets a new one.
     */
    public static LoadingDialog getInstance(Context context) {
        // Contexts are compared by identity. A different screen replaces the kept dialog, so the
        // earlier screen's dialog is no longer reachable from here.
        if (instance == null || instance.ownerContext != context) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }
}
