/*
 * Shows one day's start-hour slots, taken from its arguments, as a four-column grid, or a no-data
 * panel when the day has none. A tap clears every slot of the day and highlights the tapped one if
 * its stateFlag is 2. It then writes the date, a space and the slot time into the activity's
 * selectTime, and calls setTwo and setThree so the other days drop their highlight. setSelectFalse
 * is the call those sibling fragments make in turn.
 */
package com.lorbetro.tqtyh.businessmodel.home.select_time;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.SelectTimeItemAdapter;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.SelectTimeBean;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeOneFragment extends BaseFragment {
    private String date;
    List<SelectTimeBean> list = new ArrayList<>();
    @BindView(R.id.nodata_lv)
    LinearLayout nodataLv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    SelectTimeBean selectbean;
    SelectTimeItemAdapter adapter;

    /**
     * listTimes must be an ArrayList, as the activity builds it, or the cast throws
     * ClassCastException; its beans go into the Bundle as Parcelables.
     */
    public static SelectTimeOneFragment newInstance(String date, List<SelectTimeBean> listTimes) {
        SelectTimeOneFragment fragment = new SelectTimeOneFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putParcelableArrayList("listTimes", (ArrayList<? extends Parcelable>) listTimes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_select_time;
    }

    @Override
    protected void initViews() {
        // Arguments exist only when the fragment was made through newInstance.
        date = getArguments().getString("date");
        list = getArguments().getParcelableArrayList("listTimes");
        if(list.size() == 0){
            nodataLv.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateViews() {

        // The cast requires this fragment to be hosted by SelectTimeActivity. With four columns,
        // ten slots fill rows of 4, 4 and 2.
        SelectTimeActivity parentActivity = (SelectTimeActivity) getActivity();
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new SelectTimeItemAdapter(list, mContext);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps at most one highlighted slot in this day.
                for (SelectTimeBean item : list) {
                    item.setSelectFlag(false);
                }
                selectbean = list.get(position);
                if(selectbean.getStateFlag() == 2){
                    selectbean.setSelectFlag(true);
                }
                list.set(position, selectbean);
                adapter.notifyDataSetChanged();
                // Set from the tapped bean whatever its stateFlag; tapping position 2 on date D
                // gives "D " followed by that bean's time.
                parentActivity.selectTime = date+ " " + selectbean.getTime();

                parentActivity.setTwo();
                parentActivity.setThree();

            }
        });
    }
    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    /**
     * Does nothing until updateViews has created the adapter.
     */
    public void setSelectFalse() {
        if(adapter != null){
            for (SelectTimeBean item : list) {
                item.setSelectFlag(false);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
