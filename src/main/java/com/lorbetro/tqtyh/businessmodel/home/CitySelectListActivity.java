/*
 * Lets the user pick a city from a hot-city grid or from an A–Z grouped list with a letter side
 * bar, and returns the choice to the caller. Cities and hot cities come from intent extras, or
 * from HomePresenter's home data when either extra is missing. fillData turns each name into an
 * AZItemEntity with a sort letter, and the list is sorted with LettersComparator and decorated
 * with AZTitleDecoration. The "typeFlag" extra decides the reply path for every pick: an activity
 * result under "city" when it passes checkStringNoNull, and otherwise a CitySelectSucessEventBus
 * on the default EventBus.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.CitySelectItemAdapter;
import com.lorbetro.tqtyh.adapter.SelectCityItemAdapter;
import com.lorbetro.tqtyh.adapter.SelectCityItemReCityAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.NearByBean;
import com.lorbetro.tqtyh.bean.eventbus.CitySelectSucessEventBus;
import com.lorbetro.tqtyh.businessmodel.contract.HomeContract;
import com.lorbetro.tqtyh.businessmodel.presenter.HomePresenter;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.view.azlist.AZItemEntity;
import com.lorbetro.tqtyh.view.azlist.AZTitleDecoration;
import com.lorbetro.tqtyh.view.azlist.AZWaveSideBarView;
import com.lorbetro.tqtyh.view.azlist.LettersComparator;
import com.lorbetro.tqtyh.view.azlist.PinyinUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitySelectListActivity extends BaseActivity<HomePresenter> implements HomeContract.homeView {
    CitySelectItemAdapter adapter;
    /**
     * Alphabetical list adapter, built over hotCityList and dateList; onSuccess refills both list
     * objects in place and then notifies it.
     */
    SelectCityItemAdapter mAdapter;
    /**
     * Hot-city grid adapter over hotCityList; its item clicks read the picked name from that list
     * by position.
     */
    SelectCityItemReCityAdapter hotAdapter;
    @BindView(R.id.current_city_tv)
    TextView currentCityTv;
    @BindView(R.id.re_rlv)
    RecyclerView reRlv;
    @BindView(R.id.bar_list)
    AZWaveSideBarView barList;
    List<String> cityList = new ArrayList<>();
    List<String> hotCityList = new ArrayList<>();
    /**
     * Reply-path switch read from the intent: an event is posted when checkStringNoNull fails on
     * it, and an activity result is returned when it passes.
     */
    String typeFlag = "";
    String locationStr;
    String selectLocationStr;
    /**
     * Entries from fillData(cityList), kept sorted; the side bar's scroll positions come from
     * mAdapter, which was built with this list.
     */
    List<AZItemEntity<String>> dateList = new ArrayList<>();
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.hot_tv)
    TextView hotTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_city_select_list;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.home_text03));
        cityList = getIntent().getStringArrayListExtra("cityList");
        hotCityList = getIntent().getStringArrayListExtra("hotCityList");
        typeFlag = getIntent().getStringExtra("typeFlag");
        // If either extra is missing, the passed city list is dropped too and both lists are
        // rebuilt from home data; a hot list that did arrive is kept until onSuccess clears it.
        if (cityList == null || hotCityList == null) {
            cityList = new ArrayList<>();
            if (hotCityList == null) {
                hotCityList = new ArrayList<>();
            }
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


        // Hides the hot-city heading while the hot list is empty, as it is during a fallback load;
        // onSuccess repeats this check with the loaded list.
        if (hotCityList != null) {
            if (hotCityList.size() == 0) {
                hotTv.setVisibility(View.GONE);
            } else {
                hotTv.setVisibility(View.VISIBLE);
            }
        }


        // Three-column grid for hot cities above the alphabetical list.
        reRlv.setLayoutManager(new GridLayoutManager(mContext, 3));
        hotAdapter = new SelectCityItemReCityAdapter(hotCityList);
        reRlv.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String city = hotCityList.get(position);
                if (!CheckUtils.checkStringNoNull(typeFlag)) {
                    //通知选择的城市
                    CitySelectSucessEventBus citySelectSucessEventBus = new CitySelectSucessEventBus();
                    citySelectSucessEventBus.setCity(city);
                    citySelectSucessEventBus.setSucess(true);
                    EventBus.getDefault().post(citySelectSucessEventBus);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("city", city);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        recyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerList.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(mContext)));
        // Entries are sorted with LettersComparator before the adapter is built, and onSuccess
        // repeats the same fill-then-sort, so the positions the side bar looks up match the shown
        // order.
        dateList = fillData(cityList);
        Collections.sort(dateList, new LettersComparator());
        mAdapter = new SelectCityItemAdapter(hotCityList, dateList, mContext);
        recyclerList.setAdapter(mAdapter);

        // Picks from the alphabetical list arrive as the city name itself rather than as a
        // position.
        mAdapter.setIntefaceClick(new SelectCityItemAdapter.IntefaceClick() {
            @Override
            public void onclick(String name) {
                if (!CheckUtils.checkStringNoNull(typeFlag)) {
                    //通知选择的城市
                    CitySelectSucessEventBus citySelectSucessEventBus = new CitySelectSucessEventBus();
                    citySelectSucessEventBus.setCity(name);
                    citySelectSucessEventBus.setSucess(true);
                    EventBus.getDefault().post(citySelectSucessEventBus);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("city", name);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        initEvent();

    }


    /**
     * Wires the side bar so that each letter change scrolls the list to the first entry with that
     * sort letter.
     */
    private void initEvent() {
        barList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                int position = mAdapter.getSortLettersFirstPosition(letter);
                // A result of -1 is ignored, which leaves the list where it is.
                if (position != -1) {
                    // With a LinearLayoutManager, an offset of 0 puts the entry at the top edge;
                    // other managers fall back to scrollToPosition, which only scrolls until the
                    // entry is visible.
                    if (recyclerList.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) recyclerList.getLayoutManager()).scrollToPositionWithOffset(position,
                                0);
                    } else {
                        recyclerList.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });
    }

    /**
     * Builds one AZItemEntity per name, holding the name as its value plus one sort letter: the
     * first character of the spelling, upper-cased, or "#" when that character is not A–Z. The
     * spelling must be non-empty, since substring(0, 1) throws on an empty string.
     */
    private List<AZItemEntity<String>> fillData(List<String> date) {
        List<AZItemEntity<String>> mSortList = new ArrayList<>();

        for (String aDate : date) {
            AZItemEntity<String> item = new AZItemEntity<>();
            item.setValue(aDate);
            String pinyin;
            // Four names get a fixed spelling instead of PinyinUtils output, and their letter
            // comes from it; for example "长沙市" maps to "changsha" and sorts under C.
            if (aDate.equals("长春市")) {
                pinyin = "changchun";
            } else if (aDate.equals("厦门市")) {
                pinyin = "xiamen";
            } else if (aDate.equals("长沙市")) {
                pinyin = "changsha";
            } else if (aDate.equals("沈阳市")) {
                pinyin = "shenyang";
            } else {
                pinyin = PinyinUtils.converterToFirstSpell(aDate);
            }
            String firstWord = pinyin.substring(0, 1).toUpperCase();
            // The character is already upper case, so matching [A-Z] decides between the letter
            // and the "#" group; a digit or symbol as first character lands in "#".
            if (firstWord.matches("[A-Z]")) {
                item.setSortLetters(firstWord.toUpperCase());
            } else {
                item.setSortLetters("#");
            }
            mSortList.add(item);
        }

        return mSortList;
    }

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
                // Event mode posts the saved located city and shows it without closing the screen;
                // the SELECT_CITY reset below is committed immediately.
                if (!CheckUtils.checkStringNoNull(typeFlag)) {
                    //通知选择的城市
                    CitySelectSucessEventBus citySelectSucessEventBus = new CitySelectSucessEventBus();
                    citySelectSucessEventBus.setCity(locationStr);
                    citySelectSucessEventBus.setSucess(true);
                    EventBus.getDefault().post(citySelectSucessEventBus);
                    currentCityTv.setText(locationStr);
                    //清除手动选择城市数据
                    BaseApplication.mSharedPrefConfigUtil.putString("SELECT_CITY", "");
                    BaseApplication.mSharedPrefConfigUtil.commit();
                } else {
                    // Result mode only updates the label; the current-city row then returns that
                    // text.
                    currentCityTv.setText(locationStr);
                }
                break;
            // In result mode this returns the city shown on the row. In event mode
            // it just closes the screen.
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
        // Clears and refills the same list objects that were given to mAdapter and hotAdapter in
        // initViews, rebuilding and resorting dateList from the new city names before notifying.
        cityList.clear();
        cityList.addAll(homeBean.getOpeningCityList());
        dateList.clear();
        dateList.addAll(fillData(cityList));
        Collections.sort(dateList, new LettersComparator());
        mAdapter.notifyDataSetChanged();
        // adapter is never bound in this screen
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // The hot list is refilled last, and the heading's visibility follows its new size.
        hotCityList.clear();
        hotCityList.addAll(homeBean.getHotCityList());
        if (hotCityList.size() == 0) {
            hotTv.setVisibility(View.GONE);
        } else {
            hotTv.setVisibility(View.VISIBLE);
        }
        hotAdapter.notifyDataSetChanged();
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
