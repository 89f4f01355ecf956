/*
 * Full-screen popup built from popup_jiazhong_dialog that shows a money amount and a duration with
 * cancel and sure buttons. Both buttons share the caller's listener, which must compare view ids
 * and dismiss the popup itself, because the popup is neither focusable nor closed by outside
 * touches.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbetro.tqtyh.R;

public class JiazhongDialogPopwindow extends PopupWindow {
    Context context;
    private View mMenuView, rootRv;
    private TextView cancelTv,sureTv, moneyTv,timeTv;
    private RecyclerView recyclerView;
    private View leftView;


    /**
     * The money and time strings are used as given. A null one would display as the text null
     * followed by its suffix.
     */
    public JiazhongDialogPopwindow(final Context context, View.OnClickListener itemsOnClick,String money,String time) {

        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_jiazhong_dialog, null);

        rootRv = mMenuView.findViewById(R.id.root_lv);
        cancelTv=mMenuView.findViewById(R.id.cancel_tv);
        sureTv=mMenuView.findViewById(R.id.sure_tv);
        moneyTv=mMenuView.findViewById(R.id.money_tv);
        timeTv=mMenuView.findViewById(R.id.time_tv);
        leftView=mMenuView.findViewById(R.id.left_view);
        // Suffixes are appended to the raw strings without formatting: money "20" and time "30"
        // display as "20¥" and "30分钟".
        moneyTv.setText(money+"¥");
        timeTv.setText(time+"分钟");



        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setContentView(mMenuView);
        cancelTv.setOnClickListener(itemsOnClick);
        sureTv.setOnClickListener(itemsOnClick);
    }
}
