/*
 * Bottom-anchored, full-screen dialog that shows a money text and closes with a toast when its
 * lq_img view is tapped. Callers build it, call setData with the text, then show it. setData both
 * fills moneyTv and attaches the click listener, so a dialog shown without setData has empty text
 * and a button that does nothing.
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
import com.lorbetro.tqtyh.utils.MyToast;

public class ChouJiangZjDialog extends Dialog {
    Context mContext;
    private String money;
    TextView moneyTv;

    public ChouJiangZjDialog(Context context) {
        this(context, R.layout.dialog_choujiang_zj, R.style.dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContext = context;
    }


    public ChouJiangZjDialog(Context context, int layout, int style, int width, int height) {
        super(context, style);
        setContentView(layout);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.width = width;
        localLayoutParams.height = height;
        getWindow().setAttributes(localLayoutParams);

        // Looked up only after setContentView, since the view does not exist before the layout is
        // set.
        moneyTv=findViewById(R.id.money_tv);


    }

    public void setData(String money) {
        this.money=money;
        setListener();

    }


    /**
     * Text containing 恭喜 is shown whole. Any other text is cut just before its first 元, so it must
     * contain one: "8.8元" shows "8.8".
     */
    private void setListener() {
        if (this.money.contains("恭喜")){
            moneyTv.setText(money);
        }else{
            String str=this.money.substring(0,this.money.indexOf("元"));
            moneyTv.setText(""+str);
        }

        findViewById(R.id.lq_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToast.s("领取成功");
                dismiss();

            }
        });


    }


    public void show() {
        super.show();
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public interface onClickback {
        public void onShare(int i);
    }

}
