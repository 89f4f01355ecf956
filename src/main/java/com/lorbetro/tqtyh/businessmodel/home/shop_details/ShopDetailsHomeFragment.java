/*
 * Builds the shop's home tab from the ShopContentBean passed in. It shows a one-row preview of up
 * to five technicians and a non-scrolling list of the shop's projects. Both lists come straight
 * from the bean, so the fragment sends no requests and onCreatePresenter returns null. Taps are
 * routed by the host's shopTechType, either opening a detail screen or posting the choice on
 * EventBus and finishing the host. The select-all view asks the host to switch to the technician
 * tab.
 */
package com.lorbetro.tqtyh.businessmodel.home.shop_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.ShopDetailsHomeTopItemAdapter;
import com.lorbetro.tqtyh.adapter.ShopDetailsProjectItemAdapter;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.bean.ShopContentBean;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetails2Activity;
import com.lorbetro.tqtyh.businessmodel.home.project_details.ProjectDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopDetailsHomeFragment extends BaseFragment {

    @BindView(R.id.project_rlv)
    RecyclerView projectRlv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.select_all_tv)
    TextView selectAllTv;

    String merchantId;

    ShopDetailsHomeTopItemAdapter adapter;
    ShopDetailsProjectItemAdapter shopDetailsProjectItemAdapter;

    ShopContentBean shopContentBean;

    /**
     * The Bundle keys "merchantId" and "shopContentBean" must match the keys that initViews reads.
     */
    public static ShopDetailsHomeFragment newInstance(String merchantId, ShopContentBean shopContentBean) {
        ShopDetailsHomeFragment fragment = new ShopDetailsHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", merchantId);
        bundle.putParcelable("shopContentBean", shopContentBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_shop_details_home;
    }

    @Override
    protected void initViews() {

        merchantId = getArguments().getString("merchantId");
        shopContentBean = getArguments().getParcelable("shopContentBean");

        // Captured once for both click handlers. Hosting this fragment outside ShopDetailsActivity
        // makes the cast throw.
        ShopDetailsActivity parentActivity = (ShopDetailsActivity) getActivity();

        // With a null bean, neither list gets a layout manager or an adapter. Each list is also
        // skipped on its own when its source is null or empty.
        if (shopContentBean != null) {

            if (shopContentBean.getMechanicList() != null && shopContentBean.getMechanicList().size() > 0) {

                List<HomeBean.MechanicListBean> listBeans = new ArrayList<>();

                // Caps the preview at five so it fills the five-column grid in a single row. For
                // example, 8 technicians show the first 5, and 3 technicians show all 3.
                if (shopContentBean.getMechanicList().size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        listBeans.add(shopContentBean.getMechanicList().get(i));
                    }
                } else {
                    listBeans.addAll(shopContentBean.getMechanicList());
                }

                recyclerview.setHasFixedSize(true);
                recyclerview.setNestedScrollingEnabled(false);
                recyclerview.setLayoutManager(new GridLayoutManager(mContext, 5));
                adapter = new ShopDetailsHomeTopItemAdapter(listBeans, mContext);
                recyclerview.setAdapter(adapter);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // The position is looked up in the full technician list, which lines up
                        // because the preview copied its first five entries in order. Mode 1 posts
                        // the technician and finishes the host. Mode 2 opens technician details
                        // with the technician's id under "id".
                        if (parentActivity.shopTechType == 1) {
                            HomeBean.MechanicListBean bean = shopContentBean.getMechanicList().get(position);
                            EventBus.getDefault().post(bean);
                            parentActivity.finish();

                        } else if (parentActivity.shopTechType == 2) {
                            HomeBean.MechanicListBean bean = shopContentBean.getMechanicList().get(position);
                            Intent intent1 = new Intent(mContext, TechnicianDetails2Activity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.getId());
                            intent1.putExtras(bundle);
                            startActivity(intent1);

                        }


                    }
                });
            }

            if (shopContentBean.getMassageItemList() != null && shopContentBean.getMassageItemList().size() > 0) {


                // Nested scrolling is turned off here and vertical scrolling is turned off in the
                // layout manager below, so this list takes no scroll gestures of its own.
                projectRlv.setHasFixedSize(true);
                projectRlv.setNestedScrollingEnabled(false);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;//禁止RecyclerView滑动
                    }
                };
                projectRlv.setLayoutManager(linearLayoutManager);
                shopDetailsProjectItemAdapter = new ShopDetailsProjectItemAdapter(shopContentBean.getMassageItemList(), mContext);
                shopDetailsProjectItemAdapter.setShopName(shopContentBean.getName());
                projectRlv.setAdapter(shopDetailsProjectItemAdapter);

                shopDetailsProjectItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // Before a project is passed on, both branches set the merchant id as its
                        // company id. Mode 1 opens project details with typeFlag "1". Mode 2 posts
                        // the project on EventBus and finishes the host.
                        if (parentActivity.shopTechType == 1) {
                            ProjectBean projectBean = shopContentBean.getMassageItemList().get(position);
                            projectBean.setCompanyId(merchantId);
                            Intent intent1 = new Intent(mContext, ProjectDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("projectBean", projectBean);
                            bundle.putString("typeFlag", "1");
                            intent1.putExtras(bundle);
                            startActivity(intent1);
                        } else if (parentActivity.shopTechType == 2) {
                            ProjectBean bean = shopContentBean.getMassageItemList().get(position);
                            bean.setCompanyId(merchantId);
                            EventBus.getDefault().post(bean);
                            parentActivity.finish();
                        }


                    }
                });
            }
        }

    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    /**
     * Bound to the select-all view; it moves the host's pager to the technician tab through
     * JumpTechnician.
     */
    @OnClick(R.id.select_all_tv)
    public void onViewClicked() {

        ShopDetailsActivity parentActivity = (ShopDetailsActivity) getActivity();

        parentActivity.JumpTechnician();

    }
}
