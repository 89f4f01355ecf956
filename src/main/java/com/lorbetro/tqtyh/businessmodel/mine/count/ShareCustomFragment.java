/*
 * Shows a paged list of shared users requested with type 2, plus an invite-count label that
 * callers fill through setPeopleData. initViews links the adapter to the list field and fires the
 * first page request. A refresh empties the list and sets skip to 0, and load-more advances skip
 * by Constants.SIZE. getShareRank posts size, skip and type to the shared user list endpoint; on a
 * successful response it appends the rows and finishes the active indicator. finishFailedLoad
 * handles every failure by closing the indicator and undoing the load-more offset.
 */
package com.lorbetro.tqtyh.businessmodel.mine.count;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.ShareTechnicianAdapter;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.ShareUserListBean;
import com.lorbetro.tqtyh.businessmodel.contract.AddressListContract;
import com.lorbetro.tqtyh.businessmodel.presenter.AddressListPresenter;
import com.lorbetro.tqtyh.config.Constants;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 分享推客
 * */
public class ShareCustomFragment extends BaseFragment<AddressListPresenter> implements AddressListContract.addressListView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.people_tv)
    TextView peopleTv;
    /**
     * Rows shown by shareTechnicianAdapter. The adapter holds this same instance, so the list is
     * only mutated in place and then notified.
     */
    private List<ShareUserListBean> list = new ArrayList<>();
    private ShareTechnicianAdapter shareTechnicianAdapter;
    /**
     * Page offset for the next request. It is 0 for the first load and for refreshes, and it grows
     * by Constants.SIZE per load-more.
     */
    int skip = 0;

    /**
     * Creates the fragment with an empty arguments Bundle, which this class never reads.
     */
    public static ShareCustomFragment newInstance() {
        ShareCustomFragment fragment = new ShareCustomFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_count_share;
    }

    /**
     * Writes the cumulative invite count into peopleTv. peopleTv is a bound view field and stays
     * null until binding, so this must only be called once the view exists.
     */
    public void setPeopleData(int s) {
        peopleTv.setText("累计邀请" + s + "人");
    }

    @Override
    protected void initViews() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is attached before the first request, so the rows added in onNext reach the
        // screen through notifyDataSetChanged.
        shareTechnicianAdapter = new ShareTechnicianAdapter(list);
        recyclerview.setAdapter(shareTechnicianAdapter);
        getShareRank();

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing and notifying first means that a failed refresh shows an empty list,
                // not the rows from before.
                list.clear();
                shareTechnicianAdapter.notifyDataSetChanged();
                skip = 0;
                getShareRank();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Example: if Constants.SIZE is 10, successive load-mores send skip 10, 20 and so
                // on; a failure returns skip to the prior page.
                skip += Constants.SIZE;
                getShareRank();
            }
        });
    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected AddressListPresenter onCreatePresenter() {
        return new AddressListPresenter(mContext);
    }


    @Override
    public void onSuccess(List<AddressBean> addressBeanList) {

    }

    @Override
    public void onSetDefaultSuccess() {

    }

    @Override
    public void onDelSuccess() {

    }

    @Override
    public void onFail(int code) {

    }

    public void setOnData() {

    }

    /*
     * 分享用户列表（type 2）
     * */
    public void getShareRank() {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("size", Constants.SIZE + "");
        maps.put("skip", skip + "");
        // Type 2 sets this list apart from the one ShareTechnicianFragment requests from the same
        // endpoint with type 4.
        maps.put("type", "2");
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.SHARE_USERLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                finishFailedLoad();
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                // The untyped getData() is serialized back to JSON so Gson can parse it into
                // List<ShareUserListBean>.
                String data = (new Gson()).toJson(responseBody.getData());
                Log.e("tag", "成功*********" + (new Gson()).toJson(responseBody));
                // Rows are appended only when showMsg returns true; otherwise the indicator is finished and
                // skip restored.
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    List<ShareUserListBean> orderListBeans = (new Gson()).fromJson(data, new TypeToken<List<ShareUserListBean>>() {
                    }.getType());
                    // Gson returns null when data is JSON null. In that case nothing is appended,
                    // but the adapter is still notified and the indicator finished.
                    if (orderListBeans != null)
                        list.addAll(orderListBeans);
                    shareTechnicianAdapter.notifyDataSetChanged();
                    // A skip of 0 ends the refresh header, including after the first load from
                    // initViews. Other values end the load-more footer. refresh is null-checked in
                    // case the view is gone when the response comes back.
                    if (skip == 0) {
                        if (refresh != null)
                            refresh.finishRefresh();
                    } else {
                        if (refresh != null)
                            refresh.finishLoadmore();
                    }

                } else {
                    finishFailedLoad();
                }
            }
        });
    }

    /**
     * Stops the indicator of the failed request. For load-more it also takes one page off skip,
     * for example 30 back to 20 when SIZE is 10, so the next load-more asks for the page that
     * failed.
     */
    private void finishFailedLoad() {
        if (skip == 0) {
            if (refresh != null)
                refresh.finishRefresh();
        } else {
            skip -= Constants.SIZE;
            if (refresh != null)
                refresh.finishLoadmore();
        }
    }
}
