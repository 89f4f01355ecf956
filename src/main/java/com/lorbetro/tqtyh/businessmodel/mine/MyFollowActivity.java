/*
 * Hosts two swipeable pages, the followed technicians and the followed stores, under a custom tab
 * strip. initViews styles the ModifyTabLayout and fills a CustomFragmentPagerAdapter with
 * MyFollowTechnicianFragment, then MyFollowStoreFragment, each with its tab title. It then links
 * the tabs to the ViewPager. No presenter is created and loadData is empty, because the two
 * fragments load their own lists.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.CustomFragmentPagerAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.view.ModifyTabLayout;

public class MyFollowActivity extends BaseActivity{
    @BindView(R.id.modiftTabLayout)
    ModifyTabLayout tabLayout;
    @BindView(R.id.tran_vp)
    ViewPager tranVp;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_follow_text03));
        // Tab height and indicator sizes are given in dp and converted to pixels for the device
        // density.
        tabLayout.setViewHeight(CommonUtils.dp2px(45, mContext));
        tabLayout.setBottomLineWidth(CommonUtils.dp2px(20, mContext));
        tabLayout.setBottomLineHeight(CommonUtils.dp2px(3, mContext));
        tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);
        tabLayout.setmTextColorSelect(ContextCompat.getColor(mContext, R.color.text_color4));
        tabLayout.setmTextColorUnSelect(ContextCompat.getColor(mContext, R.color.text_color2));
        tabLayout.setTextSize(14);
        //设置table是否自适应宽度
        int width = getResources().getDisplayMetrics().widthPixels;
        // Passes the screen width in pixels so the tab strip can size its tabs against the full
        // width.
        tabLayout.setNeedEqual(true, width);
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(MyFollowTechnicianFragment.newInstance(), getResources().getString(R.string.mine_follow_text01));
        adapter.addFrag(MyFollowStoreFragment.newInstance(), getResources().getString(R.string.mine_follow_text02));
        tranVp.setAdapter(adapter);
        // The limit equals the page count, so both fragments stay alive while swiping and neither
        // rebuilds its list on return.
        tranVp.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(tranVp);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // Returns no presenter, as this screen makes no requests of its own.
        return null;
    }
}
