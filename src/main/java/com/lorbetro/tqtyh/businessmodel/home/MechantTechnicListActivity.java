/*
 * Shows a merchant's technicians from the parcelable "technicianList" extra in a two-column grid
 * that reuses the shop photo layout. Tapping a technician opens the image pager with that
 * technician's avatar. No requests are made and no presenter is created.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.MechantTechnicianItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.businessmodel.presenter.HomePresenter;
import com.lorbetro.tqtyh.img_browse.ImagePagerActivity;
import com.lorbetro.tqtyh.net.UrlAddress;

import java.util.ArrayList;
import java.util.List;

public class MechantTechnicListActivity extends BaseActivity<HomePresenter> {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    List<HomeBean.MechanicListBean> imageList;
    MechantTechnicianItemAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_mechant_image;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,"技师列表");
        // The caller must put the list under "technicianList" as parcelable items.
        imageList = getIntent().getParcelableArrayListExtra("technicianList");
        recyclerview.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new MechantTechnicianItemAdapter(imageList,this);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped technician's avatar goes into the list, prefixed with
                // UrlAddress.URL, so the pager receives a one-item list; the grid position is
                // passed as image_index.
                ArrayList<String> urls = new ArrayList<>();
                    urls.add(UrlAddress.URL + imageList.get(position).getAvatar());
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_urls", urls);
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected HomePresenter onCreatePresenter() {
        // Returns null because loadData is empty and the screen requests nothing.
        return null;
    }
}
