/*
 * Shows a bill screen made of a styled tab bar over a ViewPager with three
 * BalanceBillRecordFragment pages. Each page gets its own type string, and the fragment turns that
 * string into the record types it asks for. There is no presenter; each page loads its own data.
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

public class BalanceBillActivity extends BaseActivity{
    @BindView(R.id.modiftTabLayout)
    ModifyTabLayout tabLayout;
    @BindView(R.id.tran_vp)
    ViewPager tranVp;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_balance_bill2;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,mContext.getResources().getString(R.string.mine_bill_text01));
        tabLayout.setViewHeight(CommonUtils.dp2px(45,mContext));
        tabLayout.setBottomLineWidth(CommonUtils.dp2px(20,mContext));
        tabLayout.setBottomLineHeight(CommonUtils.dp2px(3,mContext));
        tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);
        tabLayout.setmTextColorSelect(ContextCompat.getColor(mContext,R.color.text_color4));
        tabLayout.setmTextColorUnSelect(ContextCompat.getColor(mContext,R.color.text_color2));
        tabLayout.setTextSize(14);
        // The screen width in pixels is passed with the equal flag so the tab layout can size its
        // tabs against the full width.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        tabLayout.setNeedEqual(true,screenWidth);
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        // The type string is split on commas by the fragment, so "3" asks for type 3 and "0,1"
        // asks for types 0 and 1 together on one page.
        adapter.addFrag(BalanceBillRecordFragment.newInstance("3"),getResources().getString(R.string.mine_bill_text02));
        adapter.addFrag(BalanceBillRecordFragment.newInstance("0,1"),getResources().getString(R.string.mine_bill_text03));
        adapter.addFrag(BalanceBillRecordFragment.newInstance("2"),getResources().getString(R.string.mine_bill_text04));
        tranVp.setAdapter(adapter);
        // The offscreen limit equals the page count of 3, so all three fragments stay alive and
        // keep their loaded lists and paging position when tabs are switched.
        tranVp.setOffscreenPageLimit(adapter.getCount());
        // Linked only after the adapter is set, so the tab bar can take its tab titles from the
        // adapter.
        tabLayout.setupWithViewPager(tranVp);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
