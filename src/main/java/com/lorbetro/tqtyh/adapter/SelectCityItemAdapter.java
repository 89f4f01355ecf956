/*
 * Shows city names from an A–Z list of AZItemEntity values in a RecyclerView and reports a tapped
 * name through the IntefaceClick callback. getItemViewType picks which holder onCreateViewHolder
 * inflates. onBindViewHolder then fills the holder by its class: an ItemHolder gets the entity's
 * value as text plus a click listener, and an ItemXuanHolder gets a three-column grid of reList
 * through SelectCityItemReCityAdapter. The callback is a public field that setIntefaceClick can
 * replace at any time, and each click checks it for null when it fires.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.azlist.AZBaseAdapter;
import com.lorbetro.tqtyh.view.azlist.AZItemEntity;

import java.util.List;

public class SelectCityItemAdapter extends AZBaseAdapter<String, RecyclerView.ViewHolder> {

    public IntefaceClick intefaceClick;
    Context mContext;
    /**
     * Strings for the grid row; the same list object is handed to each new
     * SelectCityItemReCityAdapter.
     */
    List<String> reList;

    @Override
    public int getItemViewType(int position) {
        // Returns ITEM_TYPE_TEXT's ordinal, 1, for every position, so onCreateViewHolder inflates
        // the plain text row each time.
        return ITEM_TYPE.ITEM_TYPE_TEXT.ordinal();
    }

    public SelectCityItemAdapter(List<String> reList, List<AZItemEntity<String>> dataList, Context mContext) {
        super(dataList);
        this.reList = reList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is compared by ordinal, so reordering the ITEM_TYPE constants changes
        // which layout each int selects.
        if (viewType == ITEM_TYPE.ITEM_TYPE_XUAN.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_city_select_list_xuan_item, parent, false);
            return new ItemXuanHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_city_select_list_item, parent, false);
            return new ItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).mTextName.setText(mDataList.get(position).getValue());
            ((ItemHolder) holder).mTextName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (intefaceClick != null) {
                        // Uses the position captured when the row was bound, so after the list
                        // changes the row must be rebound for the reported name to follow it.
                        intefaceClick.onclick(getDataList().get(position).getValue());
                    }
                }
            });
        } else if (holder instanceof ItemXuanHolder) {
            ((ItemXuanHolder) holder).reRlv.setLayoutManager(new GridLayoutManager(mContext, 3));
            // A new grid adapter is built over reList on every bind of this row.
            SelectCityItemReCityAdapter cityItemReCityAdapter = new SelectCityItemReCityAdapter(reList);
            ((ItemXuanHolder) holder).reRlv.setAdapter(cityItemReCityAdapter);
        }
    }

    static class ItemXuanHolder extends RecyclerView.ViewHolder {
        RecyclerView reRlv;

        ItemXuanHolder(View itemView) {
            super(itemView);
            reRlv = itemView.findViewById(R.id.recyclerview);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView mTextName;

        ItemHolder(View itemView) {
            super(itemView);
            mTextName = itemView.findViewById(R.id.text_item_name);
        }
    }

    public IntefaceClick getIntefaceClick() {
        return intefaceClick;
    }

    public void setIntefaceClick(IntefaceClick intefaceClick) {
        this.intefaceClick = intefaceClick;
    }

    /**
     * Receives the text of the tapped city row.
     */
    public interface IntefaceClick {
        void onclick(String content);
    }

    /**
     * The ordinals serve as the view type ints: XUAN is 0 and TEXT is 1.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_XUAN,
        ITEM_TYPE_TEXT
    }
}
