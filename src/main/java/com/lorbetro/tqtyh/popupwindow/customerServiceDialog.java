package com.lorbetro.tqtyh.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.utils.ZXingUtils;

/**
 * The customer-service contact card: a QR code of the service phone with the number under it.
 * "Save" hands the code's image view to the listener, which stores it in the gallery; the card
 * stays open until closed.
 */
public class customerServiceDialog extends Dialog {

    private static final String SERVICE_PHONE = "13800000000";

    private final ImageView codeImg;
    private subInface subinface;

    public customerServiceDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_customer_service);
        codeImg = findViewById(R.id.service_code_img);
        codeImg.setImageBitmap(ZXingUtils.createQRCodeBitmap("tel:" + SERVICE_PHONE, 300, 300,
                "UTF-8", "H", "1", Color.BLACK, Color.WHITE));
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subinface != null) {
                    subinface.onSure(codeImg);
                }
            }
        });
    }

    public void setSubinface(subInface subinface) {
        this.subinface = subinface;
    }

    /**
     * Receives the view of the card's code to save.
     */
    public interface subInface {
        void onSure(ImageView view);
    }
}
