/*
 * Hosts two child fragments, a technician map and a technician list, in a NoScrollViewPager linked
 * to a styled ModifyTabLayout with the tabs 地图 and 列表. All setup runs once in initViews, after
 * Butterknife has bound both views; updateViews does nothing.
 */
package com.lorbetro.tqtyh.businessmodel.main_fragment;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.CustomFragmentPagerAdapter;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.businessmodel.center.MapTechnicianListFragment;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.view.ModifyTabLayout;
import com.lorbetro.tqtyh.view.NoScrollViewPager;

public class CenterFragment extends BaseFragment{
        /**
         * Both fields are set by CenterFragment_ViewBinding before initViews runs.
         */
        @BindView(R.id.modiftTabLayout)
        ModifyTabLayout tabLayout;
        @BindView(R.id.tran_vp)
        NoScrollViewPager tranVp;

        @Override
        protected BasePresenter onCreatePresenter() {
                return null;
        }

        @Override
        protected int attachLayoutRes() {
                return R.layout.fragment_center;
        }

        @Override
        protected void initViews() {
                // The tab height, indicator width and indicator height are given in dp, 45, 30 and
                // 3, and are passed through CommonUtils.dp2px with the fragment's context.
                tabLayout.setViewHeight(CommonUtils.dp2px(45, mContext));
                tabLayout.setBottomLineWidth(CommonUtils.dp2px(30, mContext));
                tabLayout.setBottomLineHeight(CommonUtils.dp2px(3, mContext));
                tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);
                tabLayout.setmTextColorSelect(ContextCompat.getColor(mContext, R.color.text_color4));
                tabLayout.setmTextColorUnSelect(ContextCompat.getColor(mContext, R.color.text_color2));
                tabLayout.setTextSize(14);
                Resources resources = getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                // setNeedEqual is given the screen width in pixels from the display metrics, not
                // the width of the tab layout itself.
                tabLayout.setNeedEqual(true, screenWidth);

                // getChildFragmentManager ties the pages to this fragment's lifecycle; the map
                // page is added first, so it is page 0, and the list is page 1.
                CustomFragmentPagerAdapter mFragmentPagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
                MapTechnicianListFragment mapTechnicianListFragment=new MapTechnicianListFragment();
                TechnicianFragment beauticianFragment= new TechnicianFragment();
                mFragmentPagerAdapter.addFrag(mapTechnicianListFragment, "地图");
                mFragmentPagerAdapter.addFrag(beauticianFragment, "列表");

                tranVp.setAdapter(mFragmentPagerAdapter);
                // The off-screen limit equals the adapter's page count, so with both pages added,
                // neither page is destroyed while the other is shown.
                tranVp.setOffscreenPageLimit(mFragmentPagerAdapter.getCount());
                // The tabs are linked only after the adapter is set, so the pager already holds
                // its pages and titles.
                tabLayout.setupWithViewPager(tranVp);
        }

        @Override
        protected void updateViews() {

        }
}
