/*
 * Popup prompting the user to log in, shown at full width over a dimmed activity. The constructor
 * dims the host window right away, before the popup is shown. Both the overridden dismiss and the
 * dismiss listener restore full alpha, so the dim is lifted whichever way the popup closes. The
 * close image only notifies the caller's CloseListener without dismissing, while the login text
 * starts the login flow through CommonUtils and then dismisses.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.utils.CommonUtils;

public class NotLoginPopupwindow extends PopupWindow {
    Activity context;
    private ImageView not_open_bnt;
    private TextView loginTv;
    private View mMenuView;

    /**
     * The host must be an Activity because its window is what gets dimmed. closeListener may be
     * null, in which case the close image does nothing.
     */
    public NotLoginPopupwindow(Activity context, final CloseListener closeListener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_not_login, null);

        not_open_bnt = mMenuView.findViewById(R.id.not_open_bnt);
        loginTv=mMenuView.findViewById(R.id.login_tv);

        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        // Focusable and outside-touchable, so an outside tap closes it and runs the dismiss
        // listener.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(mMenuView);
        setBackgroundAlpha(0.5f);
        this.setOnDismissListener(new poponDismissListener());
        not_open_bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(closeListener!=null){
                    closeListener.onClickClose();
                }
            }
        });

        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startLogin(context,"1");
                dismiss();
            }
        });
    }

    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Only exactly 1f clears FLAG_DIM_BEHIND. Any other value, such as the 0.5f used at
        // construction, sets it along with the new alpha.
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
