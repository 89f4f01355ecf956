/*
 * Builds the dialog and its two button handlers in the constructor. The go button closes the
 * dialog and then starts the lottery screen from the given context, while the close button only
 * closes it.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.businessmodel.mine.ChouJiangActivity;

/**
 * The lottery invitation shown on the main screen; its button opens the lottery.
 */
public class ChouJiangDialog extends Dialog {

    public ChouJiangDialog(final Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_choujiang_entry);
        // A tap outside also closes it, and the lottery is not opened.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.go_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the new screen starts, so it is not left open behind
                // that screen.
                dismiss();
                context.startActivity(new Intent(context, ChouJiangActivity.class));
            }
        });
        findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
