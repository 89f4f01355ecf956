/*
 * Shows the user's saved addresses in a pull-to-refresh list and lets them set a default, edit,
 * delete or add one through AddressListPresenter. The list is reloaded after a successful
 * set-default or delete, and when an AddAddressSuccessEventBus success event arrives; each reload
 * lands in onSuccess. When the launching intent carries typeFlag "1", the screen also works as a
 * picker. In that mode, tapping an address row returns that AddressBean as a RESULT_OK result and
 * closes the screen, and so does finishing an add started from add_tv. The activity registers with
 * EventBus in initViews and unregisters in onDestroy, so events arrive only while it exists.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.AddressListItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.eventbus.AddAddressSuccessEventBus;
import com.lorbetro.tqtyh.businessmodel.contract.AddressListContract;
import com.lorbetro.tqtyh.businessmodel.presenter.AddressListPresenter;
import com.lorbetro.tqtyh.popupwindow.DialogPopwindow;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressActivity extends BaseActivity<AddressListPresenter> implements AddressListContract.addressListView {
    /**
     * Delete confirmation popup, rebuilt on every delete tap; onClickListener dismisses it and, on
     * confirm, deletes selectBean.
     */
    DialogPopwindow dialogPopwindow;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.add_tv)
    TextView addTv;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * always sees the current rows through the same reference.
     */
    List<AddressBean> list = new ArrayList<>();
    AddressListItemAdapter addressListItemAdapter;
    /**
     * Address whose row child was tapped last; the delete popup reads its id only after the user
     * confirms, so it must still be the row the popup was opened for.
     */
    AddressBean selectBean;
    /**
     * Read from the launching intent; only the value "1" makes row taps and completed adds return
     * an address to the caller.
     */
    private String typeFlag;
    @BindView(R.id.root_lv)
    RelativeLayout rootLv;

    /**
     * Exposes the adapter to other callers; it is null until loadData has run.
     */
    public AddressListItemAdapter getAddressListItemAdapter() {
        return addressListItemAdapter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_address_text02));
        typeFlag = getIntent().getStringExtra("typeFlag");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // The adapter wraps list itself, so later clear/addAll plus notifyDataSetChanged update
        // the rows without creating a new adapter.
        addressListItemAdapter = new AddressListItemAdapter(list, mContext);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(addressListItemAdapter);
        // Addresses come back as one full list, so only pull-to-refresh is enabled and there is no
        // paging.
        refresh.setEnableLoadmore(false);
        refresh.autoRefresh();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.onGetData();
            }
        });
        addressListItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch so that the delete popup's confirm button, handled
                // later in onClickListener, knows which address to delete.
                selectBean = list.get(position);
                switch (view.getId()) {
                    case R.id.default_tv:
                        mPresenter.onSetDefault(selectBean.getId());
                        break;
                    case R.id.edit_tv:
                        // An edit is not an add, so addFlag is set to -1. onEvent only moves 0 to
                        // 1, so an edit's success reloads the list but never returns an address to
                        // a picker caller.
                        addFlag = -1;
                        Intent intent = new Intent(mContext, AddAddressActivity.class);
                        Bundle bundle = new Bundle();
                        // The tapped AddressBean is sent to AddAddressActivity as a Serializable
                        // under the key "address", which lets that screen open with it filled in.
                        bundle.putSerializable("address", selectBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.delete_tv:
                        dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                                mContext.getResources().getString(R.string.mine_address_text23),
                                mContext.getResources().getString(R.string.cancel),
                                mContext.getResources().getString(R.string.home_text06));
                        // Centred on the root layout; the cancel and confirm buttons are handled
                        // by onClickListener.
                        dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                        break;
                    case R.id.address_lv:
                        // Picker mode only: the tapped address goes back under the key "address"
                        // and the screen closes. Without typeFlag "1", a tap on the row body does
                        // nothing.
                        if (CheckUtils.checkStringNoNull(typeFlag)){
                            if (typeFlag.equals("1")){
                                Intent intent1 = new Intent();
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("address",selectBean);
                                intent1.putExtras(bundle2);
                                setResult(Activity.RESULT_OK,intent1);
                                finish();
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected AddressListPresenter onCreatePresenter() {
        return new AddressListPresenter(mContext);
    }

    @OnClick(R.id.add_tv)
    public void onViewClicked() {
        // Marks a pending add. In picker mode, the reload that follows its success event then
        // returns the new address instead of redrawing the list.
        addFlag = 0;
        startActivity(new Intent(mContext, AddAddressActivity.class));
    }

    @Override
    public void onSuccess(List<AddressBean> addressBeanList) {
        // Trace in picker mode: a tap on add_tv sets addFlag to 0, the success event sets it to 1
        // and reloads, and this branch returns element 0 of the reloaded list and finishes. Every
        // other case stops the refresh spinner and replaces the rows.
        if (CheckUtils.checkStringNoNull(typeFlag)){
            if (typeFlag.equals("1")&&addFlag == 1){
                Intent intent1 = new Intent();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("address",addressBeanList.get(0));
                intent1.putExtras(bundle2);
                setResult(Activity.RESULT_OK,intent1);
                finish();
            }else {
                // Guarded in case the bound view has already been cleared when the response
                // arrives.
                if (null != refresh){
                    refresh.finishRefresh();
                }
                list.clear();
                list.addAll(addressBeanList);
                addressListItemAdapter.notifyDataSetChanged();
            }
        }else {
            if (null != refresh){
                refresh.finishRefresh();
            }
            list.clear();
            list.addAll(addressBeanList);
            addressListItemAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onSetDefaultSuccess() {
        // Reload so the rows show the new default.
        mPresenter.onGetData();
    }

    @Override
    public void onDelSuccess() {
        MyToast.s(mContext.getResources().getString(R.string.mine_address_text29));
        mPresenter.onGetData();
    }

    /**
     * Only stops the spinner; the rows already shown are kept as they were.
     */
    @Override
    public void onFail(int code) {
        if (null != refresh) {
            refresh.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddAddressSuccessEventBus eventBus) {
        // Null or unsuccessful events are ignored. A success always reloads, but addFlag advances
        // to 1 only from 0, the value set by add_tv, so edits (-1) never trigger a picker return.
        if (eventBus != null && eventBus.isSucess()) {
            mPresenter.onGetData();
            if (addFlag == 0) {
                addFlag = 1;
            }
        }
    }

    /**
     * -1 by default, 0 while the add screen is open; onEvent sets it to 1 after an add succeeds.
     */
    private int addFlag = -1;

    /**
     * Handles the delete popup's buttons. Both of them dismiss it, and only sure_tv sends the
     * delete for selectBean; onDelSuccess then shows a toast and reloads.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
                case R.id.sure_tv:
                    dialogPopwindow.dismiss();
                    mPresenter.onDelAddress(selectBean.getId());
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
