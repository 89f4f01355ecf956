/*
 * Shows the user's orders in four tabs. initViews styles the ModifyTabLayout, puts four
 * OrderListFragment pages into a CustomFragmentPagerAdapter on the ViewPager, and links the tabs
 * to it. The four page fragments are created once and kept in fields, so rebuilding the views
 * reuses them, and setRefreshData asks each of them to reload. setRefreshData needs initViews to
 * have run first, because until then those fields are null.
 */
package com.lorbetro.tqtyh.businessmodel.main_fragment;

import android.Manifest;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.CustomFragmentPagerAdapter;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.businessmodel.order.OrderListFragment;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.view.ModifyTabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.modiftTabLayout)
    ModifyTabLayout tabLayout;
    @BindView(R.id.tran_vp)
    ViewPager tranVp;
    MyPagerAdapter adapter;
    OrderListFragment orderListFragment1;
    OrderListFragment orderListFragment2;
    OrderListFragment orderListFragment3;
    OrderListFragment orderListFragment4;

    private ArrayList<Fragment> mFagments = new ArrayList<Fragment>();

    private String[] mTitles = new String[4];

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order;
    }

    //初始化view
    @Override
    protected void initViews() {
        // Tab bar height and underline size are given in dp and converted to pixels, while the
        // text size is passed as a plain 14.
        tabLayout.setViewHeight(CommonUtils.dp2px(45, mContext));
        tabLayout.setBottomLineWidth(CommonUtils.dp2px(30, mContext));
        tabLayout.setBottomLineHeight(CommonUtils.dp2px(3, mContext));
        tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);
        tabLayout.setmTextColorSelect(ContextCompat.getColor(mContext, R.color.text_color4));
        tabLayout.setmTextColorUnSelect(ContextCompat.getColor(mContext, R.color.text_color2));
        tabLayout.setTextSize(14);

        int width12 = getResources().getDisplayMetrics().widthPixels;  //获取屏幕当前分辨率下的宽度
        // Gives the tab layout the screen width in pixels together with the equal-width flag.
        tabLayout.setNeedEqual(true, width12);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        CustomFragmentPagerAdapter adapter2 = new CustomFragmentPagerAdapter(getChildFragmentManager());

        // Only the first field is checked, because here all four are always created together.
        if (orderListFragment1 == null) {
            // Each page gets its own argument, which is passed to OrderListFragment unchanged.
            orderListFragment1 = OrderListFragment.newInstance(-1);
            orderListFragment2 = OrderListFragment.newInstance(0);
            orderListFragment3 = OrderListFragment.newInstance(100);
            orderListFragment4 = OrderListFragment.newInstance(4);
        }

        adapter2.addFrag(orderListFragment1, getResources().getString(R.string.order_text01));
        adapter2.addFrag(orderListFragment2, getResources().getString(R.string.order_text02));
        adapter2.addFrag(orderListFragment3, getResources().getString(R.string.order_text03));
        adapter2.addFrag(orderListFragment4, getResources().getString(R.string.order_text47));
        tranVp.setAdapter(adapter2);
        // The limit equals the page count of four, so every page is kept alive off screen instead
        // of being rebuilt on swipe.
        tranVp.setOffscreenPageLimit(adapter2.getCount());
        tabLayout.setupWithViewPager(tranVp);
    }


    private void getPermission() {
        // Requests four permissions in one call; the result is received but not acted on.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                });
    }

    //更新view
    @Override
    protected void updateViews() {

    }

    //初始化Presenter
    @Override
    protected BasePresenter onCreatePresenter() {
        // No presenter is created; this screen only hosts the order pages.
        return null;
    }


    /**
     * Reloads every tab, not just the visible one.
     */
    public void setRefreshData() {
        orderListFragment1.onRefreshData();
        orderListFragment2.onRefreshData();
        orderListFragment3.onRefreshData();
        orderListFragment4.onRefreshData();
    }


    /**
     * Pager adapter backed by mFagments and mTitles; because getPageTitle indexes the four-slot
     * title array, only the first four pages can have titles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        FragmentManager fm;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }
    }

}
