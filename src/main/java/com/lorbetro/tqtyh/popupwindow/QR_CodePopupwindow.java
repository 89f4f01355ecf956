/*
 * Popup that shows a QR code image over a dimmed host activity, sized to its content. The
 * constructor dims the activity window at once and renders a fixed string into a 600 by 600
 * black-on-white bitmap through ZXingUtils. The overridden dismiss and the dismiss listener both
 * restore full alpha, so the dim ends however the popup closes.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.utils.ZXingUtils;

public class QR_CodePopupwindow extends PopupWindow {
    Activity context;
    private View mMenuView;
    ImageView imageView;
    /**
     * The host must be an Activity since its window is dimmed and restored by setBackgroundAlpha.
     */
    public QR_CodePopupwindow(Activity context, final CloseListener closeListener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_qr_code, null);

        imageView = mMenuView.findViewById(R.id.image);


        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(mMenuView);
        setBackgroundAlpha(0.5f);
        this.setOnDismissListener(new poponDismissListener());
        // The bitmap is generated on the calling thread during construction, with the content and
        // encoding arguments fixed here, so every instance shows the same code.
        Bitmap bitmap = ZXingUtils.createQRCodeBitmap("222222222222222222222222222222222", 600, 600,
                "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        imageView.setImageBitmap(bitmap);
    }

    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Only exactly 1f clears FLAG_DIM_BEHIND. The 0.5f passed at construction sets it.
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements OnDismissListener {

        @Override

        public void onDismiss() {
            Log.v("List_noteTypeActivity:", "我是关闭事件");
            setBackgroundAlpha(1f);
        }

    }
    public interface CloseListener{
        void onClickClose();
    }
}
