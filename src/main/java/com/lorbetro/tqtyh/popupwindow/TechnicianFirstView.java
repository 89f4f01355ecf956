/*
 * Inflates the popupwindow_technicianleft layout and exposes its list and its two text buttons as
 * public fields for the caller to wire. The fields stay null until firstView has run. Each call
 * inflates a new view and replaces them.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.TechnicianPopupItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class TechnicianFirstView {
    private Context context;
    public RecyclerView recyclerView;
    public TechnicianPopupItemAdapter technicianPopupItemAdapter;
    public TextView chongzhiTv;
    public TextView sureTv;
    public TechnicianFirstView(Context context) {
        this.context = context;

    }

    public View firstView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_technicianleft, null);
        recyclerView = view.findViewById(R.id.recyclerview);
        chongzhiTv = view.findViewById(R.id.chongzhi_tv);
        sureTv = view.findViewById(R.id.sure_tv);

        return view;
    }

    /**
     * Builds a new list of five empty strings on each call, so callers can change it without
     * affecting later calls.
     */
    public List<String> getList(){
        List<String> list = new ArrayList<>();
        for (int i=0;i<5;i++){
            list.add("");
        }
        return list;
    }
}
