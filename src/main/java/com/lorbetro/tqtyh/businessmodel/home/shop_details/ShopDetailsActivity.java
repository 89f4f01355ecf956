/*
 * Hosts a shop's detail screen. It reads the merchant id and a selection mode from the launching
 * Intent and asks ShopPresenter for the shop's details. When onGetShopDetailsSuccess delivers
 * them, it loads the header logo and fills a four-tab pager. The child fragments cast their host
 * to this class for three things: to read shopTechType, to switch tabs through JumpTechnician, and
 * to finish the screen after posting a choice on EventBus.
 */
package com.lorbetro.tqtyh.businessmodel.home.shop_details;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.CustomFragmentPagerAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.ShopContentBean;
import com.lorbetro.tqtyh.businessmodel.contract.ShopContract;
import com.lorbetro.tqtyh.businessmodel.presenter.ShopPresenter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.view.ModifyTabLayout;

import java.util.ArrayList;

public class ShopDetailsActivity extends BaseActivity<ShopPresenter> implements ShopContract.shopView {

    @BindView(R.id.face_img)
    ImageView faceImg;
    @BindView(R.id.modiftTabLayout)
    ModifyTabLayout tabLayout;
    @BindView(R.id.tran_vp)
    ViewPager tranVp;

    private ArrayList<Fragment> mFagments = new ArrayList<>();
    private String[] mTitles = new String[4];

    String merchantId;
    /**
     * Selection mode read by the child fragments; it defaults to 1 when the extra is absent. In
     * the project lists, 1 opens project details and 2 posts the project and closes. In the
     * technician lists the two roles are swapped.
     */
    public int shopTechType;

    MyPagerAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initViews() {

        initTitle(true, true, mContext.getResources().getString(R.string.home_text11));

        merchantId = getIntent().getStringExtra("merchantId");
        shopTechType = getIntent().getIntExtra("shopTechType", 1);

        // The request is sent before the tab layout is styled. The pager stays empty until the
        // success callback builds it.
        mPresenter.onGetShopDetails(merchantId);

        tabLayout.setViewHeight(dp2px(45));
        tabLayout.setBottomLineWidth(dp2px(20));
        tabLayout.setBottomLineHeight(dp2px(3));
        tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);
        tabLayout.setmTextColorSelect(ContextCompat.getColor(this, R.color.text_color4));
        tabLayout.setmTextColorUnSelect(ContextCompat.getColor(this, R.color.text_color2));
        tabLayout.setTextSize(14);
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest pixel by adding 0.5 before the int cast
     * truncates. For example, 45 dp at density 2.0 gives 90.5, which becomes 90, and 3 dp at
     * density 1.5 gives 5.0, which becomes 5.
     */
    public int dp2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected ShopPresenter onCreatePresenter() {
        return new ShopPresenter(mContext);
    }

    @Override
    public void onGetShopDetailsSuccess(ShopContentBean shopDetailsBean) {

        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + shopDetailsBean.getLogo(), faceImg);

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        // The order here fixes the tab indices: 0 home, 1 technicians, 2 projects, 3 about.
        // JumpTechnician depends on this order. The home and about tabs reuse the fetched bean,
        // while the other two get only the merchant id and load their own data.
        adapter.addFrag(ShopDetailsHomeFragment.newInstance(merchantId, shopDetailsBean), getResources().getString(R.string.main_bottom_01));
        adapter.addFrag(ShopDetailsTechnicianFragment.newInstance(merchantId), getResources().getString(R.string.main_bottom_02));
        adapter.addFrag(ShopDetailsAllProjectFragment.newInstance(merchantId), getResources().getString(R.string.home_text13));
        adapter.addFrag(ShopDetailsAboutMeFragment.newInstance(merchantId, shopDetailsBean), getResources().getString(R.string.home_text21));

        tranVp.setAdapter(adapter);
        // The limit equals the page count, 4, so the pager keeps every tab created instead of
        // dropping pages that are far off screen.
        tranVp.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(tranVp);
        tranVp.setCurrentItem(0);

    }

    @Override
    public void onFail() {

    }

    /**
     * Index 1 is the technician tab, given the addFrag order in onGetShopDetailsSuccess.
     */
    public void JumpTechnician(){
        tranVp.setCurrentItem(1);
    }

    /**
     * 适配器PagerAdapter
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
