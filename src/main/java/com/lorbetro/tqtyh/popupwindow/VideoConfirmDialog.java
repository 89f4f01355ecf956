package com.lorbetro.tqtyh.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lorbetro.tqtyh.R;

/**
 * Asks the user to share to WeChat before the technician's video plays. The confirm button reads
 * the listener when tapped, so it may be set after show().
 */
public class VideoConfirmDialog extends Dialog {

    private subInface subinface;

    public VideoConfirmDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_video_confirm);
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (subinface != null) {
                    subinface.onSure();
                }
            }
        });
    }

    public void setSubinface(subInface subinface) {
        this.subinface = subinface;
    }

    /**
     * Called when the user agrees to share.
     */
    public interface subInface {
        void onSure();
    }
}
