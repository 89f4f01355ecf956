/*
 * Shows a paged sharing ranking in a pull-to-refresh list. initViews wires the adapter to the list
 * field, then requests the first page. Refresh clears the list and zeroes skip, and load-more adds
 * one page to skip. getShareRank posts size and skip to the ranking endpoint. A successful
 * response is parsed as a wrapper object whose inner list is appended to the rows. Any failure
 * goes through finishFailedLoad, which closes the indicator and reverts skip for load-more.
 */
package com.lorbetro.tqtyh.businessmodel.mine.count;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.ShareRankingAdapter;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.ShareRankListBean;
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
 * 分享排行
 * */
public class ShareRankingFragment extends BaseFragment<AddressListPresenter> implements AddressListContract.addressListView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Rows for shareRankingAdapter, which holds this same instance, so the list is changed in
     * place and the adapter notified afterwards.
     */
    private List<ShareUserListBean> list = new ArrayList<>();
    private ShareRankingAdapter shareRankingAdapter;
    /**
     * Offset of the page being requested. It is 0 for the first load and for refreshes, raised by
     * Constants.SIZE for each load-more and lowered again on failure.
     */
    int skip = 0;

    /**
     * Creates the fragment with an empty arguments Bundle; nothing in this class reads it.
     */
    public static ShareRankingFragment newInstance() {
        ShareRankingFragment fragment = new ShareRankingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        // Uses the ranking layout; no invite-count label is bound in this fragment.
        return R.layout.fragment_count_ranking;
    }

    @Override
    protected void initViews() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        shareRankingAdapter = new ShareRankingAdapter(list);
        recyclerview.setAdapter(shareRankingAdapter);
        // Runs after the adapter is attached, so the first response has a view to fill.
        getShareRank();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Dropping old rows before the request keeps a failed refresh from showing the
                // previous ranking.
                list.clear();
                shareRankingAdapter.notifyDataSetChanged();
                skip = 0;
                getShareRank();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Example: if Constants.SIZE is 10, the first load-more requests skip 10. If it
                // fails, skip drops back to 0.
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
     * 分享排行列表
     * */
    public void getShareRank() {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("size", Constants.SIZE + "");
        maps.put("skip", skip + "");
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.SHARE_RANK, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                finishFailedLoad();
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                // getData() is re-serialized so Gson can rebuild it as a ShareRankListBean
                // wrapper.
                String data = (new Gson()).toJson(responseBody.getData());
                Log.e("tag", "成功*********" + (new Gson()).toJson(responseBody));
                // Rows are added only when showMsg returns true; otherwise the indicator is finished and
                // skip restored.
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    ShareRankListBean orderListBeans = (new Gson()).fromJson(data, new TypeToken<ShareRankListBean>() {
                    }.getType());
                    // When the wrapper carries no list, nothing is appended and the adapter is not
                    // notified, but the indicator below is still finished.
                    if (orderListBeans.getList() != null) {
                        list.addAll(orderListBeans.getList());
                        shareRankingAdapter.notifyDataSetChanged();
                    }
                    // skip tells which indicator to close: 0 for the refresh header (also after
                    // the initial load), otherwise the load-more footer. The null check covers the
                    // view no longer being bound.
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
     * Ends the indicator left open by a failed request. For load-more, it also removes one page
     * from skip, for example 20 back to 10 when SIZE is 10, so the next load-more asks for the
     * same page again.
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
