/*
 * Full-screen confirm popup built from popup_dialog: it shows the title text in contentTv, a sure
 * button and an optional cancel button. Both buttons get the same caller-supplied listener, so the
 * caller tells them apart by view id and is responsible for dismissing the popup.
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
import com.lorbetro.tqtyh.utils.CheckUtils;

/**
 * 弹窗
 */
public class DialogPopwindow extends PopupWindow {
    Context context;
    private View mMenuView, rootRv;
    private TextView cancelTv,sureTv,contentTv;
    private RecyclerView recyclerView;
    private View leftView;


    public DialogPopwindow(final Context context, View.OnClickListener itemsOnClick, String title, String cancel, String sure) {

        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_dialog, null);

        rootRv = mMenuView.findViewById(R.id.root_lv);
        cancelTv=mMenuView.findViewById(R.id.cancel_tv);
        sureTv=mMenuView.findViewById(R.id.sure_tv);
        contentTv=mMenuView.findViewById(R.id.content_tv);
        leftView=mMenuView.findViewById(R.id.left_view);
        contentTv.setText(title);
        // A cancel text that CheckUtils.checkStringNoNull rejects hides both cancelTv and
        // left_view, leaving only the sure button. Otherwise the text is shown.
        if (!CheckUtils.checkStringNoNull(cancel)){
            cancelTv.setVisibility(View.GONE);
            leftView.setVisibility(View.GONE);
        }else {
            cancelTv.setText(cancel);
        }

        sureTv.setText(sure);


        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable and not outside-touchable, so touching outside does not close it. Only
        // code that calls dismiss does.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setContentView(mMenuView);
        cancelTv.setOnClickListener(itemsOnClick);
        sureTv.setOnClickListener(itemsOnClick);
    }
}
