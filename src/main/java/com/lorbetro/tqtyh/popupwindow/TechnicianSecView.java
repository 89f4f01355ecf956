/*
 * Inflates a layout on demand and hands its RecyclerView to callers through a public field.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbetro.tqtyh.R;

public class TechnicianSecView {

    private Context context;
    public RecyclerView recyclerView;
    public TechnicianSecView(Context context){
        this.context=context;;
    }

    /**
     * recyclerView stays null until this runs. Each call inflates a fresh view and overwrites the
     * field.
     */
    public View secView (){
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.layout_technician_sec, null);
        recyclerView = mMenuView.findViewById(R.id.recyclerview);
        return mMenuView;
    }

}
