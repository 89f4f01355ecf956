/*
 * Builds a form that either adds a new address or edits one passed in under the "address" extra.
 * The map picker screen does not return a result; it posts a LocationSelectSuccessEventBus, which
 * onEvent turns into the area text and a "lng,lat" gps string. On save the fields are checked and
 * the presenter is called with an empty id for a new address or the existing id for an edit. The
 * presenter then calls onSuccess, which posts AddAddressSuccessEventBus and closes the screen, or
 * onFail, which keeps the form open. EventBus registration runs from initViews until onDestroy.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.eventbus.AddAddressSuccessEventBus;
import com.lorbetro.tqtyh.bean.eventbus.LocationSelectSuccessEventBus;
import com.lorbetro.tqtyh.businessmodel.contract.AddAddressContract;
import com.lorbetro.tqtyh.businessmodel.presenter.AddAddressPresenter;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.MyToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zyao89.view.zloading.ZLoadingDialog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAddressActivity extends BaseActivity<AddAddressPresenter> implements AddAddressContract.addAddressView {
    @BindView(R.id.service_tv)
    TextView serviceTv;
    @BindView(R.id.details_address_tv)
    EditText detailsAddressTv;
    @BindView(R.id.tool_switch)
    Switch aSwitch;
    @BindView(R.id.add_tv)
    TextView addTv;
    /**
     * Mirrors the default-address switch; this value, not the switch itself, is what gets sent on
     * save.
     */
    boolean switchFlag=false;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.name_tv)
    EditText nameTv;

    ZLoadingDialog dialog;
    /**
     * Holds "lng,lat" from the edited address or the last picked location; saving is refused while
     * it fails the non-null check.
     */
    String gps="";
    /**
     * Null means add mode and non-null means edit mode; this one value picks the title, the button
     * text, the prefill and the id sent on save.
     */
    AddressBean selectBean;



    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initViews() {
        selectBean=(AddressBean)getIntent().getSerializableExtra("address");
        // Registered before any map pick can be posted, so location events reach onEvent for as
        // long as the screen lives.
        EventBus.getDefault().register(this);
        getPermission();
        if(selectBean!=null){
            initTitle(true,true,mContext.getResources().getString(R.string.mine_address_text27));
            addTv.setText(mContext.getResources().getString(R.string.mine_address_text28));
            setData();
        }else{
            initTitle(true,true,mContext.getResources().getString(R.string.mine_address_text14));
            addTv.setText(mContext.getResources().getString(R.string.mine_address_text13));
        }
        // The listener is attached after setData, so the setChecked call in setData does not reach
        // it; that is why setData copies isDefaultX into switchFlag itself.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchFlag=isChecked;
            }
        });
    }

    /**
     * Copies each field of the edited address into the form, including gps, so an unchanged edit
     * can be saved without picking a location again.
     */
    public void setData(){
        if(selectBean!=null){
            serviceTv.setText(selectBean.getArea());
            detailsAddressTv.setText(selectBean.getDetail());
            nameTv.setText(selectBean.getName());
            mobileEt.setText(selectBean.getMobile());
            aSwitch.setChecked(selectBean.isDefaultX());
            switchFlag=selectBean.isDefaultX();
            gps=selectBean.getGps();
        }
    }
    /**
     * 获得权限
     */
    private void getPermission(){
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request("android.permission.ACCESS_FINE_LOCATION").subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected AddAddressPresenter onCreatePresenter() {
        return new AddAddressPresenter(mContext);
    }

    @OnClick({R.id.service_tv, R.id.add_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_tv:
                // The place picked there comes back through EventBus to onEvent, not as an
                // activity result.
                startActivity(new Intent(mContext, MapGaodeOldCopyActivity.class));
                break;
            case R.id.add_tv:
                String area=serviceTv.getText().toString();
                String detail=detailsAddressTv.getText().toString();
                String mobile=mobileEt.getText().toString();
                String name=nameTv.getText().toString();
                // The checks run in this order: gps, name, mobile, area, detail. The first one
                // that fails shows its toast and returns without sending anything.
                if(!CheckUtils.checkStringNoNull(gps)){
                    MyToast.s(mContext.getResources().getString(R.string.mine_address_text24));
                    return;
                }
                if(!CheckUtils.checkStringNoNull(name)){
                    MyToast.s(mContext.getResources().getString(R.string.mine_address_text10));
                    return;
                }
                if(!CheckUtils.checkStringNoNull(mobile)){
                    MyToast.s(mContext.getResources().getString(R.string.mine_address_text11));
                    return;
                }
                if(!CheckUtils.checkStringNoNull(area)){
                    MyToast.s("请选择地址");
                    return;
                }
                if(!CheckUtils.checkStringNoNull(detail)){
                    MyToast.s("请填写详细地址");
                    return;
                }

                // The dialog stays up until onSuccess or onFail dismisses it.
                dialog = CommonUtils.getDialog(mContext,getResources().getString(R.string.login_text10));
                // Both branches make the same presenter call; only the id differs, an empty string
                // for a new address and the existing id for an update.
                if(selectBean==null){
                    mPresenter.onAddAddress(area,switchFlag,detail,gps,"",mobile,name);
                }else{
                    mPresenter.onAddAddress(area,switchFlag,detail,gps,selectBean.getId(),mobile,name);
                }

                break;
        }
    }
    /*EventBus订阅者处理事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationSelectSuccessEventBus event){
        // A null event or one not flagged as successful leaves the form unchanged.
        if(event!=null&&event.isSucess() ){
            serviceTv.setText(event.getProvince()+event.getCity()+event.getArea()+event.getName()+event.getDetailsAddress());
            // The detail field is cleared because the new area replaces the old location.
            detailsAddressTv.setText("");
            // Longitude comes first, then latitude, joined by a comma, for example lng 113.2 and
            // lat 23.1 give "113.2,23.1".
            gps=event.getLng()+","+event.getLat();
        }
    }
    @Override
    public void onSuccess() {
        MyToast.s(mContext.getResources().getString(R.string.mine_address_text25));
        if(dialog!=null){
            dialog.dismiss();
        }
        // The success event is posted before finish, so subscribers hear of the saved address as
        // this screen closes.
        AddAddressSuccessEventBus eventBus=new AddAddressSuccessEventBus();
        eventBus.setSucess(true);
        EventBus.getDefault().post(eventBus);
        finish();
    }

    @Override
    public void onFail() {
        MyToast.s(mContext.getResources().getString(R.string.mine_address_text26));
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
