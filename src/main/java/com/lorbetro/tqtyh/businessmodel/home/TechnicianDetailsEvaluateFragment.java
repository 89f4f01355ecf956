/*
 * Shows a paged list of comments for the mechanicId passed in the fragment arguments, with a
 * four-entry type filter grid and a tag filter grid above it. initViews reads the id and asks the
 * presenter first for the counts and then for the first page. The presenter answers through
 * onCommentSuccess, which fills both filter grids, and through onSuccess or onFail, which handle
 * each page. Every onGetData call sends the shared commentType, biaoqian and skip fields. skip is
 * an offset: it goes to 0 on a filter click or an outer refresh, grows by size on load-more, and
 * rolls back by size on failure.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.TechnicianDetailsEaluteContentItemAdapter;
import com.lorbetro.tqtyh.adapter.TechnicianDetailsEvaluteBiaoqianItemAdapter;
import com.lorbetro.tqtyh.adapter.TechnicnalDetailsEvaluteTypeItemAdapter;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.AddEvaluateBean;
import com.lorbetro.tqtyh.bean.CommentContentBean;
import com.lorbetro.tqtyh.bean.CommentNumsDataBean;
import com.lorbetro.tqtyh.bean.EvaluateTypeBean;
import com.lorbetro.tqtyh.businessmodel.contract.TechnicianDetailsEvaluteContract;
import com.lorbetro.tqtyh.businessmodel.presenter.TechnicianDetailsEvalutePresenter;
import com.lorbetro.tqtyh.config.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TechnicianDetailsEvaluateFragment extends BaseFragment<TechnicianDetailsEvalutePresenter> implements TechnicianDetailsEvaluteContract.evaluteListView {

    @BindView(R.id.type_rlv)
    RecyclerView typeRlv;
    @BindView(R.id.biaoqian_rlv)
    RecyclerView biaoqianRlv;
    @BindView(R.id.content_rlv)
    RecyclerView contentRlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nodata_lv)
    LinearLayout nodataLv;

    TechnicnalDetailsEvaluteTypeItemAdapter technicnalDetailsEvaluteTypeItemAdapter;//评论类型
    TechnicianDetailsEvaluteBiaoqianItemAdapter technicianDetailsEvaluteBiaoqianItemAdapter;//标签
    TechnicianDetailsEaluteContentItemAdapter technicianDetailsEaluteContentItemAdapter;//评论内容

    List<AddEvaluateBean> biaoqianList = new ArrayList<>();
    List<EvaluateTypeBean> typelist = new ArrayList<>();
    List<CommentContentBean> contentList = new ArrayList<>();

    /**
     * Read from the arguments in initViews, so the fragment has to be created through newInstance.
     */
    String mechanicId;

    /**
     * Starts as null, so the first page request sends null; a type click then replaces it with ""
     * or "1" to "3".
     */
    String commentType = null;//评论内容类型
    /**
     * Replaced by the clicked tag's name and never cleared, so a tag filter stays combined with
     * any later type filter.
     */
    String biaoqian = "";//标签


    /**
     * Refresh layout owned by the host, stored by onRefresh so that a page-zero result or failure
     * can finish its animation.
     */
    SmartRefreshLayout homeRefresh;

    int size = Constants.SIZE;
    /**
     * Offset of the next page; for example, with a size of 10, load-more requests offsets 10 and
     * then 20.
     */
    int skip = 0;

    public static TechnicianDetailsEvaluateFragment newInstance(String mechanicId) {
        TechnicianDetailsEvaluateFragment fragment = new TechnicianDetailsEvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mechanicId", mechanicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public TechnicianDetailsEvaluateFragment() {
        // Required empty public constructor
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_technician_details_evaluate;
    }

    @Override
    protected void initViews() {
        mechanicId = getArguments().getString("mechanicId");
        mPresenter.onGetComment(mechanicId, "");
        mPresenter.onGetData(commentType, biaoqian, mechanicId, "", size, skip);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
        // Pull-to-refresh on this inner layout is off, and its listener is empty, so refreshing
        // comes only from the host through onRefresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the offset before the request; onFail undoes this step if the page does
                // not arrive.
                skip = skip + size;
                mPresenter.onGetData(commentType, biaoqian, mechanicId, "", size, skip);
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRlv.setLayoutManager(new GridLayoutManager(mContext, 4));
        technicnalDetailsEvaluteTypeItemAdapter = new TechnicnalDetailsEvaluteTypeItemAdapter(typelist, mContext);
        typeRlv.setAdapter(technicnalDetailsEvaluteTypeItemAdapter);
        technicnalDetailsEvaluteTypeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single selection by clearing every flag before marking the tapped entry.
                for (EvaluateTypeBean evaluateTypeBean : typelist) {
                    evaluateTypeBean.setSelect(false);
                }
                EvaluateTypeBean evaluateTypeBean = typelist.get(position);
                evaluateTypeBean.setSelect(true);
                typelist.set(position, evaluateTypeBean);
                technicnalDetailsEvaluteTypeItemAdapter.notifyDataSetChanged();
                // Position 0 sends an empty type and positions 1 to 3 send "1" to "3", which
                // matches the order in which onCommentSuccess adds the entries.
                if (position == 0) {
                    commentType = "";
                } else if (position == 1) {
                    commentType = "1";
                } else if (position == 2) {
                    commentType = "2";
                } else if (position == 3) {
                    commentType = "3";
                }
                // Resetting the offset makes onSuccess clear the current list instead of appending
                // to it.
                skip = 0;
                mPresenter.onGetData(commentType, biaoqian, mechanicId, "", size, skip);
            }
        });
        biaoqianRlv.setLayoutManager(new GridLayoutManager(mContext, 3));
        technicianDetailsEvaluteBiaoqianItemAdapter = new TechnicianDetailsEvaluteBiaoqianItemAdapter(biaoqianList, mContext);
        biaoqianRlv.setAdapter(technicianDetailsEvaluteBiaoqianItemAdapter);
        technicianDetailsEvaluteBiaoqianItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (AddEvaluateBean addEvaluateBean : biaoqianList) {
                    addEvaluateBean.setSelect(false);
                }
                AddEvaluateBean addEvaluateBean = biaoqianList.get(position);
                addEvaluateBean.setSelect(true);
                biaoqianList.set(position, addEvaluateBean);
                technicianDetailsEvaluteBiaoqianItemAdapter.notifyDataSetChanged();
                // The tag's name becomes the filter value for this and every later request.
                biaoqian = addEvaluateBean.getName();
                skip = 0;
                mPresenter.onGetData(commentType, biaoqian, mechanicId, "", size, skip);
            }
        });
        contentRlv.setLayoutManager(new LinearLayoutManager(mContext));
        technicianDetailsEaluteContentItemAdapter = new TechnicianDetailsEaluteContentItemAdapter(contentList, mContext);
        contentRlv.setAdapter(technicianDetailsEaluteContentItemAdapter);
        technicianDetailsEaluteContentItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // A tap only swaps the icon in this row; no request is sent and the list data
                    // is not changed.
                    case R.id.zan_lv:
                        ImageView zanImg = view.findViewById(R.id.zan_img);
                        zanImg.setImageResource(R.mipmap.zan_true);
                        break;
                }
            }
        });
    }

    /**
     * Called by the host with its own refresh layout. The presenter null check covers a call that
     * arrives before the presenter exists.
     */
    public void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        skip = 0;
        homeRefresh = smartRefreshLayout;
        if (null != mPresenter) {
            mPresenter.onGetData(commentType, biaoqian, mechanicId, "", size, skip);
        }
    }

    @Override
    protected void updateViews() {

    }


    @Override
    protected TechnicianDetailsEvalutePresenter onCreatePresenter() {
        return new TechnicianDetailsEvalutePresenter(mContext);
    }

    @Override
    public void onFail() {
        // A non-zero offset means a load-more failed, so the offset steps back; for example, a
        // failure at 20 with a size of 10 returns it to 10, and the next load-more retries that
        // page.
        if (skip != 0) {
            skip = skip - size;
            if (null != refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        } else if (null != homeRefresh) {
            homeRefresh.finishRefresh();
        }
    }

    @Override
    public void onSuccess(List<CommentContentBean> commentContentBeanList) {
        // Page zero replaces the list and decides between the empty view and the list. Later pages
        // only finish load-more and append.
        if (skip == 0) {
            contentList.clear();
            if (null != homeRefresh) {
                homeRefresh.finishRefresh();
            }
            // An empty first page hides the whole refresh layout, so load-more can no longer be
            // reached until another filter brings results.
            if (commentContentBeanList.size() > 0){
                nodataLv.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }else {
                nodataLv.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (null != refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        }
        contentList.addAll(commentContentBeanList);
        technicianDetailsEaluteContentItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentSuccess(CommentNumsDataBean commentNumsDataBean, List<AddEvaluateBean> commentNumsConDataBeanList) {
        // Four entries are appended, with no clearing, in the order the type click handler
        // expects. Each label shows its count, and the first entry is pre-selected.
        typelist.add(new EvaluateTypeBean(true, "全部(" + commentNumsDataBean.getTotal() + ")", commentNumsDataBean.getTotal() + ""));
        typelist.add(new EvaluateTypeBean(false, "有内容" + "(" + commentNumsDataBean.getContent() + ")", commentNumsDataBean.getContent() + ""));
        typelist.add(new EvaluateTypeBean(false, "好评" + "(" + commentNumsDataBean.getPositive() + ")", commentNumsDataBean.getPositive() + ""));
        typelist.add(new EvaluateTypeBean(false, "差评" + "(" + commentNumsDataBean.getNegative() + ")", commentNumsDataBean.getNegative() + ""));
        technicnalDetailsEvaluteTypeItemAdapter.notifyDataSetChanged();
        // With no grouping and up to 11 decimals, this drops trailing zeros; for example, "3.0"
        // shows as "3" and "2.50" as "2.5". A nums value that is not numeric makes
        // Double.parseDouble throw.
        DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
        for (AddEvaluateBean addEvaluateBean : commentNumsConDataBeanList) {
            biaoqianList.add(new AddEvaluateBean(false, addEvaluateBean.getName(), decimalFormat.format(Double.parseDouble(addEvaluateBean.getNums()))));
        }
        technicianDetailsEvaluteBiaoqianItemAdapter.notifyDataSetChanged();
    }
}
