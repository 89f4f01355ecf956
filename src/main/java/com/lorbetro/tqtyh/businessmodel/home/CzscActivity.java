/*
 * Shows a list of manual entries fetched from the server and opens a detail screen for the tapped
 * entry. initViews sets the title and calls getList at once. getList sends a GET with the shared
 * parameters plus type "2". If the response code is accepted, the data is parsed into CzscBean
 * objects. Only then are the layout manager, adapter and click listener attached to the recycler
 * view. No presenter is used, and loadData does nothing.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.CzscItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.CzscBean;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CzscActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    CzscItemAdapter czscItemAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_czsc;
    }

    @Override
    protected void initViews() {

        initTitle(true,true,"操作手册");
        getList();


    }



    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // Returning null means no presenter; the request is made directly in getList.
        return null;
    }

    public void getList(){
        Map<String,String> maps= Netparameter.initParameter(mContext);
        // "type" is always sent as the fixed string "2", added on top of the shared parameters.
        maps.put("type","2");
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.COMMONList, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // This override only prints the stack trace, so after a failure the list stays
                // without an adapter.
                if (e!=null){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {

                // The data is turned back into JSON so that Gson can rebuild it below as a typed
                // List<CzscBean> through a TypeToken.
                String json=new Gson().toJson(responseBody.getData());
                Log.e("tag","成功*********"+new Gson().toJson(responseBody));
                // FailMsg.showMsg decides from the code and message whether the response counts as
                // success; if it does not, nothing is bound.
                if (FailMsg.showMsg(mContext,responseBody.getCode(),responseBody.getMessage())){

                    List<CzscBean> czscBeans=new Gson().fromJson(json, new TypeToken<List<CzscBean>>() {
                    }.getType());

                    // A new layout manager and adapter are set on each successful response, so
                    // calling getList again replaces the previous adapter rather than updating it.
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    czscItemAdapter=new CzscItemAdapter(czscBeans,mContext);
                    recyclerView.setAdapter(czscItemAdapter);
                    czscItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            Intent mIntent=new Intent(mContext,CzscDetailsActivity.class);
                            Bundle mBundle=new Bundle();
                            // The tapped bean is passed under the key "czscBean"; the Serializable
                            // cast fails at runtime if CzscBean does not implement it.
                            mBundle.putSerializable("czscBean",(Serializable) czscBeans.get(position));
                            mIntent.putExtras(mBundle);
                            startActivity(mIntent);
                        }
                    });

                }
            }
        });
    }
}
