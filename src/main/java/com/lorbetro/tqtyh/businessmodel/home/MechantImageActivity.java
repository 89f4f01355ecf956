/*
 * Shows the shop photo paths from the intent's "imageList" extra in a two-column grid and opens
 * the full-screen image pager on a tap. Each path is prefixed with UrlAddress.URL to build the
 * URLs the pager receives. No requests are made and no presenter is created.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.MechantImageItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.HomePresenter;
import com.lorbetro.tqtyh.img_browse.ImagePagerActivity;
import com.lorbetro.tqtyh.net.UrlAddress;

import java.util.ArrayList;
import java.util.List;

//店铺照片
public class MechantImageActivity extends BaseActivity<HomePresenter> {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    List<String> imageList;
    MechantImageItemAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_mechant_image;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,"店铺照片");
        imageList = getIntent().getStringArrayListExtra("imageList");
        recyclerview.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new MechantImageItemAdapter(imageList,this);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The full URL list is rebuilt on each tap so the pager can swipe through every
                // photo, with image_index on the tapped one; tapping the third photo, for example,
                // sends index 2.
                ArrayList<String> urls = new ArrayList<>();
                for (int i=0;i<imageList.size();i++){
                    urls.add(UrlAddress.URL + imageList.get(i));
                }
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
