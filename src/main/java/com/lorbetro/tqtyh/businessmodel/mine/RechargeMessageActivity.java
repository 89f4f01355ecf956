/*
 * Lists recharge messages in a vertical RecyclerView. The adapter is filled once in initViews from
 * getList and is not updated again. No presenter is created, because onCreatePresenter returns
 * null. The bound refresh layout gets no listeners in this class.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.RechargeListItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RechargeMessageActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    RechargeListItemAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_recharge_message;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,mContext.getResources().getString(R.string.mine_message_text03));
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RechargeListItemAdapter(getList(),mContext);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Returns a raw list of ten empty strings, so the adapter always shows ten rows.
     */
    public List getList(){
        List list = new ArrayList();
        for (int i=0;i<10;i++){
            list.add("");
        }
        return list;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // No presenter exists for this screen; loadData is empty and the rows never change after
        // initViews.
        return null;
    }
}
