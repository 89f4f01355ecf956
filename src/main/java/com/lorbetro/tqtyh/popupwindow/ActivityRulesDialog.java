/*
 * Shows a fixed rules layout in a styled dialog whose confirm button closes it.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lorbetro.tqtyh.R;

/**
 * The rules of the invite-friends activity, closed with its own button.
 */
public class ActivityRulesDialog extends Dialog {

    public ActivityRulesDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_activity_rules);
        findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Does the same as calling show().
     */
    public void onStartDiglog() {
        show();
    }
}
