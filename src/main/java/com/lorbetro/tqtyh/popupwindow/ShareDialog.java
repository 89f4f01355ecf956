/*
 * Wires the three share buttons through one helper that closes the sheet and passes a fixed number
 * to the listener, while cancel only closes it. show widens the window to the screen width and
 * docks it at the bottom each time it is shown.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lorbetro.tqtyh.R;

/**
 * Bottom share sheet: WeChat reports 1, QQ 2, poster 3 through onClickback, then the sheet closes.
 */
public class ShareDialog extends Dialog {

    /**
     * May be null, in which case the share buttons only close the sheet.
     */
    private final onClickback clickback;

    public ShareDialog(Context context, onClickback clickback) {
        super(context, R.style.dialog);
        this.clickback = clickback;
        setContentView(R.layout.dialog_share);
        setCanceledOnTouchOutside(true);
        bind(R.id.share_wechat_tv, 1);
        bind(R.id.share_qq_tv, 2);
        bind(R.id.share_poster_tv, 3);
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void bind(int viewId, final int index) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing comes first, so the sheet is already gone when the listener runs.
                dismiss();
                if (clickback != null) {
                    clickback.onShare(index);
                }
            }
        });
    }

    /**
     * Shows the sheet across the bottom of the screen.
     */
    @Override
    public void show() {
        super.show();
        // The width, animation and gravity are applied after super.show() on each call, not once
        // at construction.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * The chosen target: 1 WeChat, 2 QQ, 3 poster.
     */
    public interface onClickback {
        void onShare(int index);
    }
}
