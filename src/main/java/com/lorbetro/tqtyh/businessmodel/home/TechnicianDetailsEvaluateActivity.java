/*
 * Shows a paged list of comments for the merchant id passed in the "merchantId" extra, with
 * single-choice filters by type and by tag. initViews asks the presenter for the type counts and
 * tags (answered in onCommentSuccess) and for the first page (answered in onSuccess). Changing
 * either filter resets skip to 0 and asks again, and loading more advances skip by size. onSuccess
 * uses skip == 0 to decide between replacing and appending, and onFail rolls skip back after a
 * failed load more. commentType, biaoqian and skip are shared by all these paths, so each request
 * uses the most recent filters.
 */
package com.lorbetro.tqtyh.businessmodel.home;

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
import com.lorbetro.tqtyh.base.BaseActivity;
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

/**
 * Lists comments for one merchant, filtered by a type (commentType) and a tag (biaoqian), and paged by
 * size and skip.
 */
public class TechnicianDetailsEvaluateActivity extends BaseActivity<TechnicianDetailsEvalutePresenter> implements TechnicianDetailsEvaluteContract.evaluteListView{


    @BindView(R.id.type_rlv)
    RecyclerView typeRlv;
    @BindView(R.id.biaoqian_rlv)
    RecyclerView biaoqianRlv;
    @BindView(R.id.content_rlv)
    RecyclerView contentRlv;

    /**
     * Backing lists for the type, tag and comment adapters; they are changed in place and then the
     * matching adapter is told to redraw.
     */
    List<AddEvaluateBean> biaoqianList = new ArrayList<>();
    List<EvaluateTypeBean> typelist = new ArrayList<>();
    List<CommentContentBean> contentList = new ArrayList<>();

    TechnicnalDetailsEvaluteTypeItemAdapter technicnalDetailsEvaluteTypeItemAdapter;
    TechnicianDetailsEvaluteBiaoqianItemAdapter technicianDetailsEvaluteBiaoqianItemAdapter;
    TechnicianDetailsEaluteContentItemAdapter technicianDetailsEaluteContentItemAdapter;

    /**
     * Starts as null, so the first request differs from choosing the first type later, which sends
     * "".
     */
    String commentType = null;
    String biaoqian = "";
    String officeId;

    /**
     * Page length; skip is the offset of the next page, so with a size of 10 the pages start at 0,
     * 10, 20 and so on.
     */
    int size = Constants.SIZE;
    int skip = 0;
    /**
     * Set only by onRefresh(SmartRefreshLayout); onSuccess finishes that layout's refresh when a
     * first page arrives.
     */
    SmartRefreshLayout homeRefresh;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nodata_lv)
    LinearLayout nodataLv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mechant_details_evaluate;
    }

    @Override
    protected void initViews() {

        initTitle(true,true,"评价列表");
        // officeId is null when the extra is absent, and that null is passed to every request.
        officeId = getIntent().getStringExtra("merchantId");
        // The type counts and tags come back through onCommentSuccess and fill the two filter
        // grids.
        mPresenter.onGetComment("",officeId);

        mPresenter.onGetData(commentType,biaoqian,"",officeId,size,skip);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {

                        }
                    });
        // Pull-to-refresh is switched off, so the empty listener above is not triggered by a
        // gesture, and only load more is active.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances before the request; onFail subtracts size again, so a failed load from
                // skip 10 returns to 0.
                skip += size;
                mPresenter.onGetData(commentType,biaoqian,"",officeId,size,skip);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Four columns, one row for the four type entries that onCommentSuccess adds.
        typeRlv.setLayoutManager(new GridLayoutManager(mContext,4));
        technicnalDetailsEvaluteTypeItemAdapter = new TechnicnalDetailsEvaluteTypeItemAdapter(typelist,mContext);
        typeRlv.setAdapter(technicnalDetailsEvaluteTypeItemAdapter);
        technicnalDetailsEvaluteTypeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clears every selection and then marks the tapped one, so exactly one type shows
                // as selected.
                for(EvaluateTypeBean evaluateTypeBean:typelist){
                    evaluateTypeBean.setSelect(false);


                }
                EvaluateTypeBean evaluateTypeBean = typelist.get(position);
                evaluateTypeBean.setSelect(true);
                typelist.set(position,evaluateTypeBean);
                technicnalDetailsEvaluteTypeItemAdapter.notifyDataSetChanged();



                // Positions follow the order in onCommentSuccess: all, with content, positive,
                // negative. Any position above 3 leaves commentType unchanged.
                if(position == 0){
                  commentType = "";
                }else if (position ==1){
                    commentType = "1";
                }else if(position ==2){
                    commentType = "2";
                }else if(position ==3){
                    commentType = "3";
                }

                // Resetting skip makes onSuccess treat the reply as a first page and clear the old
                // comments before adding the new ones.
                skip = 0;
                mPresenter.onGetData(commentType,biaoqian,"",officeId,size,skip);



            }
        });


        biaoqianRlv.setLayoutManager(new GridLayoutManager(mContext,3));
        technicianDetailsEvaluteBiaoqianItemAdapter = new TechnicianDetailsEvaluteBiaoqianItemAdapter(biaoqianList,mContext);
        biaoqianRlv.setAdapter(technicianDetailsEvaluteBiaoqianItemAdapter);
        technicianDetailsEvaluteBiaoqianItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                for(AddEvaluateBean evaluateTypeBean:biaoqianList){
                    evaluateTypeBean.setSelect(false);


                }
                AddEvaluateBean evaluateTypeBean = biaoqianList.get(position);
                evaluateTypeBean.setSelect(true);
                biaoqianList.set(position,evaluateTypeBean);
                technicianDetailsEvaluteBiaoqianItemAdapter.notifyDataSetChanged();


                // The tag name is kept alongside the current commentType, so every later request,
                // including load more, is filtered by both.
                biaoqian = evaluateTypeBean.getName();


                skip = 0;
                mPresenter.onGetData(commentType,biaoqian,"",officeId,size,skip);

            }
        });


        contentRlv.setLayoutManager(new LinearLayoutManager(mContext));
        technicianDetailsEaluteContentItemAdapter = new TechnicianDetailsEaluteContentItemAdapter(contentList,mContext);
        contentRlv.setAdapter(technicianDetailsEaluteContentItemAdapter);
        // Tapping a row's zan_lv only switches its zan_img to zan_true inside that row; nothing
        // here calls the presenter.
        technicianDetailsEaluteContentItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.zan_lv:
                        ImageView imageView = view.findViewById(R.id.zan_img);
                        imageView.setImageResource(R.mipmap.zan_true);

                        break;
                }
            }
        });








    }

    @Override
    protected void loadData() {

    }

    /**
     * Restarts from the first page and remembers the layout so onSuccess can stop its refresh
     * indicator; no request is made while mPresenter is null.
     */
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        skip = 0;
        this.homeRefresh = refreshLayout;
        if(mPresenter!=null){
            mPresenter.onGetData(commentType,biaoqian,"",officeId,size,skip);
        }
    }

    @Override
    protected TechnicianDetailsEvalutePresenter onCreatePresenter() {
        return new TechnicianDetailsEvalutePresenter(mContext);
    }

    /**
     * skip == 0 marks a first page: the list is replaced, the refresh is finished and the empty
     * view is toggled. Otherwise load more is finished and the rows are appended. An empty later
     * page leaves the existing rows and the empty view as they are.
     */
    @Override
    public void onSuccess(List<CommentContentBean> commentContentBeanList) {
        if(skip == 0){
            contentList.clear();
            if(homeRefresh!=null){
                homeRefresh.finishRefresh();
            }
            // An empty first page shows nodataLv and hides the whole refresh layout, list
            // included.
            if(commentContentBeanList.size()>0){
                nodataLv.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }else{
                nodataLv.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }

        }else{
            if(refreshLayout!=null){
                refreshLayout.finishLoadmore();
            }
        }
        contentList.addAll(commentContentBeanList);
        technicianDetailsEaluteContentItemAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCommentSuccess(CommentNumsDataBean commentNumsDataBean, List<AddEvaluateBean> commentNumsConDataBeanList) {

        // The order here (all, with content, positive, negative) is the order that the type click
        // handler maps to commentType. The first entry starts selected. Each call appends four
        // more entries.
        typelist.add(new EvaluateTypeBean(true,"全部("+commentNumsDataBean.getTotal()+")",""+commentNumsDataBean.getTotal()));
        typelist.add(new EvaluateTypeBean(false,"有内容("+commentNumsDataBean.getContent()+")",""+commentNumsDataBean.getContent()));
        typelist.add(new EvaluateTypeBean(false,"好评("+commentNumsDataBean.getPositive()+")",""+commentNumsDataBean.getPositive()));
        typelist.add(new EvaluateTypeBean(false,"差评("+commentNumsDataBean.getNegative()+")",""+commentNumsDataBean.getNegative()));
        technicnalDetailsEvaluteTypeItemAdapter.notifyDataSetChanged();

        // The pattern drops a trailing zero fraction and the decimal point, so "5.0" shows as "5"
        // and "2.50" as "2.5".
        DecimalFormat decimalFormat=new DecimalFormat("###################.###########");
        for(AddEvaluateBean addEvaluateBean:commentNumsConDataBeanList){
            // parseDouble throws if getNums() is not numeric. Every copied tag starts unselected.
            biaoqianList.add(new AddEvaluateBean(false,addEvaluateBean.getName(),decimalFormat.format(Double.parseDouble(addEvaluateBean.getNums()))));
        }
        technicianDetailsEvaluteBiaoqianItemAdapter.notifyDataSetChanged();
    }

    /**
     * Only a failed load more is undone. A failed first page leaves skip at 0 and the current list
     * untouched.
     */
    @Override
    public void onFail() {
        if(skip > 0){
            skip -= size;
            if(refreshLayout!=null){
                refreshLayout.finishLoadmore();
            }
        }
    }
}
