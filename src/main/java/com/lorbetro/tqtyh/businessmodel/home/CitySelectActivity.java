/*
 * Shows a three-column grid of city names and hands the chosen city back to the caller. The list
 * comes from the "cityList" intent extra, or, when that is absent, from HomePresenter's home data
 * delivered to onSuccess. The label shows the saved manual choice if there is one, and otherwise
 * the saved located city. The "typeFlag" extra picks the reply path for every tap: when it passes
 * checkStringNoNull the city returns as an activity result under "city", and otherwise a
 * CitySelectSucessEventBus is posted on the default EventBus.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.CitySelectItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.NearByBean;
import com.lorbetro.tqtyh.bean.eventbus.CitySelectSucessEventBus;
import com.lorbetro.tqtyh.businessmodel.contract.HomeContract;
import com.lorbetro.tqtyh.businessmodel.presenter.HomePresenter;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitySelectActivity extends BaseActivity<HomePresenter> implements HomeContract.homeView {
    /**
     * Receives the cityList object in initViews; onSuccess appends to that same object and then
     * calls notifyDataSetChanged.
     */
    CitySelectItemAdapter adapter;
    @BindView(R.id.current_city_tv)
    TextView currentCityTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    List<String> cityList = new ArrayList<>();
    /**
     * Decides the reply path: an event is posted when checkStringNoNull fails on it, and an
     * activity result is returned when it passes.
     */
    String typeFlag = "";
    /**
     * Saved located city read from CITY, with a fixed default text when nothing is stored; the
     * location button reports this value.
     */
    String locationStr;
    String selectLocationStr;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void initViews() {
        getPermission();
        initTitle(true, true, mContext.getResources().getString(R.string.home_text03));
        // A null extra means the caller sent no list, so an empty list is created and home data is
        // requested with an empty argument; onSuccess fills it later.
        cityList = getIntent().getStringArrayListExtra("cityList");
        typeFlag = getIntent().getStringExtra("typeFlag");
        if (cityList == null) {
            cityList = new ArrayList<>();
            mPresenter.onGetHomeData("");
        }
        //读取保存的定位城市
        locationStr = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        selectLocationStr = BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", "");
        //获取保存的用户手动选择的城市
        if (CheckUtils.checkStringNoNull(selectLocationStr)) {
            currentCityTv.setText(selectLocationStr);
        } else {
            currentCityTv.setText(locationStr);
        }


        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new CitySelectItemAdapter(cityList, mContext);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches close the screen after replying with cityList.get(position).
                if (!CheckUtils.checkStringNoNull(typeFlag)) {
                    //通知选择的城市
                    CitySelectSucessEventBus citySelectSucessEventBus = new CitySelectSucessEventBus();
                    citySelectSucessEventBus.setCity(cityList.get(position));
                    citySelectSucessEventBus.setSucess(true);
                    EventBus.getDefault().post(citySelectSucessEventBus);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("city", cityList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });


    }

    /**
     * Requests storage and fine-location permissions through RxPermissions when the screen opens,
     * and the screen carries on whatever the user answers.
     */
    private void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The result is not used
                aBoolean.booleanValue();
            }
        });
    }

    @Override
    protected HomePresenter onCreatePresenter() {
        return new HomePresenter(mContext);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.current_city_rl, R.id.location_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_btn://定位
                // Event mode posts the located city, shows it, and resets and commits SELECT_CITY
                // so the stored manual choice is dropped; the screen stays open.
                if (!CheckUtils.checkStringNoNull(typeFlag)) {
                    //通知选择的城市
                    CitySelectSucessEventBus citySelectSucessEventBus = new CitySelectSucessEventBus();
                    citySelectSucessEventBus.setCity(locationStr);
                    citySelectSucessEventBus.setSucess(true);
                    EventBus.getDefault().post(citySelectSucessEventBus);
                    currentCityTv.setText(locationStr);
                    BaseApplication.mSharedPrefConfigUtil.putString("SELECT_CITY", "");
                    BaseApplication.mSharedPrefConfigUtil.commit();
                } else {
                    // Result mode only changes the label; tapping the current-city row afterwards
                    // returns that label text.
                    currentCityTv.setText(locationStr);
                }
                break;
            // In result mode this returns the city shown in the label. In event mode it closes the
            // screen without posting anything.
            case R.id.current_city_rl://当前手动选择城市
                if (!CheckUtils.checkStringNoNull(typeFlag)) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("city", currentCityTv.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onSuccess(HomeBean homeBean) {
        // Appends the opening cities to the list the grid was built on and redraws; cityList was
        // empty here when the intent gave no list.
        cityList.addAll(homeBean.getOpeningCityList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPromotedSuccess(List<HomeBean.MechanicListBean> mechanicListBean) {

    }

    @Override
    public void onShopListSuccess(List<NearByBean> nearByBeanList) {

    }

    @Override
    public void onFail() {

    }

}
