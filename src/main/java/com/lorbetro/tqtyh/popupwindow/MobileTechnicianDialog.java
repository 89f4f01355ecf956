/*
 * Bottom-anchored, full-screen dialog that shows a mobile number with cancel and sure buttons. The
 * constructor wires both buttons, so setData only changes the text and may be called before or
 * after show. A caller that needs to react to confirmation registers a subInface through
 * setSubinface. Sure calls its onSure before dismissing, while cancel and outside touches only
 * dismiss.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorbetro.tqtyh.R;

public class MobileTechnicianDialog  extends Dialog {
    Context mContext;
    private TextView mobileTv;

    public MobileTechnicianDialog(Context context) {

        this(context, R.layout.dialog_mobile_technician, R.style.dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContext = context;
    }


    public MobileTechnicianDialog(Context context, int layout, int style, int width, int height) {
        super(context, style);
        setContentView(layout);
        // Looked up after setContentView, because findViewById on the dialog finds nothing before
        // the layout is set.
        mobileTv=findViewById(R.id.mobile_tv);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.width = width;
        localLayoutParams.height = height;
        getWindow().setAttributes(localLayoutParams);
        setListener();

    }

    public void setData(String mobile) {
        mobileTv.setText(mobile);
    }


    private void setListener() {

        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no subInface registered, sure behaves like cancel and just closes the
                // dialog.
                if(subinface!=null){
                    subinface.onSure();
                }
                dismiss();

            }
        });


    }




    /**
     * Window animation and bottom gravity are applied after super.show() each time the dialog is
     * shown.
     */
    public void show() {
        super.show();
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setGravity(Gravity.BOTTOM);
    }
    public subInface subinface;

    public MobileTechnicianDialog.subInface getSubinface() {
        return subinface;
    }

    public void setSubinface(MobileTechnicianDialog.subInface subinface) {
        this.subinface = subinface;
    }
    public interface subInface{
        void onSure();
    }
}
