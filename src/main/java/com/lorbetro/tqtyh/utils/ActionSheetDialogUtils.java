/*
 * Wraps flyco ActionSheetDialog to build a list sheet from a string array with caller-chosen title
 * visibility and colors, showing it immediately. The first method also installs its own click
 * handler that copies the chosen item into a TextView and dismisses; the two getActionSheetDialog
 * variants return the already-shown dialog so the caller attaches its own item listener. The
 * shorter variant takes its colors from app resources instead of parameters.
 */
package com.lorbetro.tqtyh.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lorbetro.tqtyh.R;

public class ActionSheetDialogUtils {

    //下拉选择
    public static void showSheetDialog(final Context mContext, final String[] stringsArray, boolean isShowTitile,
                                       int itemTextColor, int dividerColor, int lvBgColor, final TextView textView) {
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext, stringsArray, null);
        actionSheetDialog.isTitleShow(isShowTitile)
                .itemTextColor(itemTextColor)
                .dividerColor(dividerColor)
                .lvBgColor(lvBgColor)
                .show();
        // The listener is attached after show(), so the sheet is visible before clicks are
        // handled. position indexes stringsArray directly: tapping the third row of {"A","B","C"}
        // sets the TextView to "C".
        actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(stringsArray[position]);
                actionSheetDialog.dismiss();
            }
        });
    }

    /**
     * Unlike showSheetDialog, this also sets itemPressColor and leaves click handling and
     * dismissal to the caller.
     */
    public static ActionSheetDialog getActionSheetDialog(Context mContext, String[] stringsArray, boolean isShowTitile,
                                       int itemTextColor, int itemPressColor, int dividerColor, int lvBgColor) {
        ActionSheetDialog actionSheetDialog =new ActionSheetDialog(mContext, stringsArray, null);
        actionSheetDialog.isTitleShow(isShowTitile)
                .itemTextColor(itemTextColor)
                 .itemPressColor(itemPressColor)
                .dividerColor(dividerColor)
                .lvBgColor(lvBgColor)
                .show();
        return  actionSheetDialog;
    }

    /**
     * Uses fixed resource colors: text_color2 for items, line_color for dividers and white for the
     * list background.
     */
    public static ActionSheetDialog getActionSheetDialog(Context mContext,boolean isShowTitile, String[] datArray) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext, datArray, null);
        actionSheetDialog.isTitleShow(isShowTitile)
                .itemTextColor(mContext.getResources().getColor(R.color.text_color2))
                .dividerColor(mContext.getResources().getColor(R.color.line_color))
                .lvBgColor(mContext.getResources().getColor(R.color.white))
                .show();
        return  actionSheetDialog;
    }
}
