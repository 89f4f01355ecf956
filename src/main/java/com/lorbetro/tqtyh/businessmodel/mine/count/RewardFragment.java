/*
 * Shows a paged list of share order records in a pull-to-refresh list, with the invite-count label
 * hidden. initViews hands the shared list field to the adapter and starts the first request.
 * Pull-to-refresh clears the list and resets skip, and load-more moves skip forward one page.
 * getShareRank posts size and skip to the order list endpoint; on a successful response it appends
 * the parsed rows and finishes the matching indicator. On any failure, finishFailedLoad closes the
 * indicator and moves skip back, so the same page is requested again.
 */
package com.lorbetro.tqtyh.businessmodel.mine.count;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.ShareRewardAdapter;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.ShareOrderListBean;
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
 * 分享赏金
 * */
public class RewardFragment extends BaseFragment<AddressListPresenter> implements AddressListContract.addressListView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.people_tv)
    TextView peopleTv;
    /**
     * Backing rows for shareRewardAdapter. The adapter holds this same instance, so each change
     * here must be followed by notifyDataSetChanged.
     */
    private List<ShareOrderListBean> list = new ArrayList<>();
    private ShareRewardAdapter shareRewardAdapter;
    /**
     * Offset sent as the skip parameter. Zero means the request is a first load or a refresh, and
     * any other value means load-more. It rises by Constants.SIZE before each load-more and drops
     * back by the same amount on failure.
     */
    int skip = 0;

    /**
     * Creates the fragment with an empty arguments Bundle; nothing is read from it in this class.
     */
    public static RewardFragment newInstance() {
        RewardFragment fragment = new RewardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_count_share;
    }

    @Override
    protected void initViews() {
        // This tab shows no invite count, so the label from the fragment_count_share layout is
        // hidden.
        peopleTv.setVisibility(View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is attached before the first request so that rows appended in onNext have a
        // view to appear in.
        shareRewardAdapter = new ShareRewardAdapter(list);
        recyclerview.setAdapter(shareRewardAdapter);
        getShareRank();

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Old rows are removed and the view is notified before the request, so a failed
                // refresh leaves an empty list rather than stale rows.
                list.clear();
                shareRewardAdapter.notifyDataSetChanged();
                skip = 0;
                getShareRank();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Example: if Constants.SIZE is 10, the first load-more sends skip 10 and the next
                // sends 20. A failed request makes finishFailedLoad return skip to the previous
                // value.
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
     * 赏金分享订单列表
     * */
    public void getShareRank() {
        // Common request parameters come from Netparameter; size and skip are added to select one
        // page.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("size", Constants.SIZE + "");
        maps.put("skip", skip + "");
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.SHARE_ORDERLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                finishFailedLoad();
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                // getData() is turned back into JSON so that Gson can rebuild it as a typed
                // List<ShareOrderListBean>.
                String data = (new Gson()).toJson(responseBody.getData());
                Log.e("tag", "成功*********" + (new Gson()).toJson(responseBody));
                // Rows are appended only when showMsg returns true; otherwise the indicator is
                // finished and skip restored.
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    List<ShareOrderListBean> orderListBeans = (new Gson()).fromJson(data, new TypeToken<List<ShareOrderListBean>>() {
                    }.getType());
                    list.addAll(orderListBeans);
                    shareRewardAdapter.notifyDataSetChanged();
                    // skip shows which gesture started the request. A value of 0 finishes the
                    // refresh header, which also happens after the initial load; any other value
                    // finishes the load-more footer.
                    if (skip == 0) {
                        // Guards against the bound view being null when the response arrives.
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
     * Closes whichever indicator the failed request opened. A refresh has nothing to undo. A
     * load-more lowers skip by one page, for example from 20 back to 10 when SIZE is 10, so the
     * next load-more retries that page instead of skipping past it.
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
