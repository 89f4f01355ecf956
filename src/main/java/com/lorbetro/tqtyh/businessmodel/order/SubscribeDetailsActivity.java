/*
 * Shows a booking form for one service item from a technician, lets the user choose a time, a
 * service mode, an address, a coupon and a count, and then submits the order. initViews reads the
 * order id from the intent and asks the presenter for coupons and details. onDetailsSuccess fills
 * the form, fixes the service mode from the technician's service type and then requests the free
 * times, which onGetSelectTime keeps for the time dialog. Choosing a time or an address asks for a
 * fare, which onOrderFareSuccess caches and shows. Submitting checks the fields, opens a loading
 * dialog and calls onSubmit; onSuccess or onFail closes the dialog, and on success the payment
 * screen opens.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.FareBean;
import com.lorbetro.tqtyh.bean.OrderDetailsBean;
import com.lorbetro.tqtyh.bean.PlaceOrderBean;
import com.lorbetro.tqtyh.bean.SelectTimeBean;
import com.lorbetro.tqtyh.bean.TimesBean;
import com.lorbetro.tqtyh.bean.YouHuiJuanBean;
import com.lorbetro.tqtyh.businessmodel.contract.PlaceOrderContract;
import com.lorbetro.tqtyh.businessmodel.home.MobileBaohuActivity;
import com.lorbetro.tqtyh.businessmodel.home.OrderPayActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MyAddressActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MyBalanceActivity;
import com.lorbetro.tqtyh.businessmodel.mine.YouHuiJuanActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.PlaceOrderPresenter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.popupwindow.SelectTimeDialog;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.utils.MyToast;
import com.lorbetro.tqtyh.view.CircleImageView;
import com.lorbetro.tqtyh.view.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SubscribeDetailsActivity extends BaseActivity<PlaceOrderPresenter> implements PlaceOrderContract.placeOrderView {


    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.project_time_tv)
    TextView projectTimeTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.flow)
    FlowLayout flKeyword;
    @BindView(R.id.details_tv)
    TextView detailsTv;
    @BindView(R.id.fangshi_tv)
    TextView fangshiTv;
    @BindView(R.id.service_money_tv)
    TextView serviceMoneyTv;
    @BindView(R.id.dachefei_tv)
    TextView dachefeiTv;
    @BindView(R.id.photo_img)
    CircleImageView photoImg;
    @BindView(R.id.start_address_tv)
    TextView startAddressTv;
    @BindView(R.id.jssm_tv1)
    TextView jssmTv1;
    @BindView(R.id.ddfw_tv2)
    TextView ddfwTv2;
    @BindView(R.id.info_lv)
    LinearLayout infoLv;
    @BindView(R.id.times_tv)
    TextView timesTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.youhuijian_tv)
    TextView youhuijuanTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.order_tv)
    LinearLayout orderTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.distance_lv)
    RelativeLayout distanceLv;
    @BindView(R.id.dachefei_line)
    View dachefeiLine;
    @BindView(R.id.dachefei_rl)
    RelativeLayout dachefeiRl;
    @BindView(R.id.chuxing_fs_line)
    View chuxingFsLine;
    @BindView(R.id.chuxing_fs_rl)
    RelativeLayout chuxingfsRl;
    @BindView(R.id.distance_line)
    View distanceLine;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.service_address_tv)
    TextView serviceAddressTv;
    @BindView(R.id.service_address_line)
    View serviceAddressLine;
    @BindView(R.id.other_con_et)
    EditText otherConEt;
    @BindView(R.id.service_address_rl)
    RelativeLayout serviceAddressRl;
    @BindView(R.id.select_time_rl)
    RelativeLayout selectTimeRl;
    @BindView(R.id.youhuijuan_img)
    ImageView youhuijuanImg;

    /**
     * Loading dialog, created only when an order is submitted and null until then, which is why
     * onSuccess and onFail check it before dismissing.
     */
    ZLoadingDialog dialog;

    String orderId;

    /**
     * Starts as an empty bean so getId() can be tested for null before any address is picked; it
     * is replaced by the bean returned from the address screen.
     */
    AddressBean addressBean = new AddressBean();
    /**
     * Null until onDetailsSuccess runs; the click cases that read it break early while it is still
     * null.
     */
    OrderDetailsBean orderDetails;
    @BindView(R.id.start_address_rl)
    RelativeLayout startAddressRl;

    /**
     * Coupon returned by the coupon screen; while null the order is submitted with an empty coupon
     * id.
     */
    YouHuiJuanBean youHuiJuanBean;

    /**
     * Date and time joined by one space; the code splits it on spaces and reads index 0 as the
     * date and index 1 as the time.
     */
    String selectTime;
    private String serviceDate;
    private String serviceTime;

    /**
     * Sent to onSubmit as its string form, so the server receives "0" or "1".
     */
    private int serviceType = 0;//0上门服务，1到店服务

    /**
     * Null until onGetSelectTime delivers the times; the time dialog will not open while it is
     * null.
     */
    private List<TimesBean> timesBeanList;

    /**
     * Contact name and mobile copied from the chosen address; only the door-service submit uses
     * them, while the store-service submit reads the edit texts.
     */
    String name;
    String mobile;
    /**
     * Never drops below 1, because the subtract button only decrements while it is above 1.
     */
    int times = 1;//次数

    /**
     * Last fare from the server, kept so the fare text can be restored when the user switches back
     * to door service.
     */
    FareBean fareBean ;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void initViews() {
        // The coupon and detail requests run in parallel; the order id must be read from the
        // intent before onGetDetailsData is called.
        initTitle(true, true, mContext.getResources().getString(R.string.technucian_text22));
        mPresenter.onGetYouHuiJuanData();

        orderId = getIntent().getStringExtra("orderId");

        mPresenter.onGetDetailsData(orderId);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected PlaceOrderPresenter onCreatePresenter() {

        return new PlaceOrderPresenter(mContext);
    }

    @OnClick({2131296719, 2131296718, 2131297049, 2131297053, 2131297107
             ,2131296889, 2131297359, 2131296469
            ,2131296733, 2131296533, 2131296830, 2131296963})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_time_rl:

                // The times arrive only after the details request has chained onSelectTime, so an
                // early tap lands here.
                if(timesBeanList == null){
                    MyToast.s("未查询到时间");
                    return;
                }

                SelectTimeDialog selectTimeDialog = new SelectTimeDialog(this, new SelectTimeDialog.onClickback() {
                    @Override
                    public void onSelectTime(String date, SelectTimeBean timesBean) {
                        selectTime = date +" "+timesBean.getTime();
                        if(CheckUtils.checkStringNoNull(selectTime)){
                            // With date D and time 10:30, selectTime is "D 10:30", and the split
                            // gives D at index 0 and 10:30 at index 1.
                            String[] strings = selectTime.split(" ");
                            serviceDate = strings[0];
                            serviceTime = strings[1];
                            timeTv.setText(selectTime);

                            if(chuxingfsRl.getVisibility() == View.VISIBLE){//有到达方式
                                    // A new time resets the travel mode to its first option,
                                    // because the other option is allowed only for some hours and
                                    // has to be chosen again.
                                    fangshiTv.setText(mContext.getResources().getString(R.string.technician_text31));
                                    // No fare can be priced until an address exists; the address
                                    // result starts its own fare request later.
                                    if(addressBean.getId() == null){
                                        return;
                                    }
                                    mPresenter.onOrderFare(orderDetails.getMechanic().getId(),addressBean.getId(),serviceDate,serviceTime);
                            }else{//没有到达方式
                                if(addressBean.getId() == null){
                                    return;
                                }
                                mPresenter.onOrderFare(orderDetails.getMechanic().getId(),addressBean.getId(),serviceDate,serviceTime);
                            }
                        }
                    }
                });
                selectTimeDialog.setData(timesBeanList);
                selectTimeDialog.show();
                break;
            case R.id.jssm_tv1://上门服务
                if(orderDetails == null) break;
                String serviceTypeStr = orderDetails.getMechanic().getServiceType();
                // The mode can only be switched when the service type string is "2" or "2.0"; for
                // any other value the tap does nothing.
                if(serviceTypeStr.equals("2") || serviceTypeStr.equals("2.0")) {
                    serviceType = 0;

                    jssmTv1.setBackgroundResource(R.drawable.shape_select_bg);
                    jssmTv1.setTextColor(mContext.getResources().getColor(R.color.white));
                    ddfwTv2.setBackgroundResource(R.drawable.shape_unselect_bg);
                    ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                    // Restores the cached fare; if no fare has arrived yet, the fare text keeps
                    // whatever it showed before.
                    if(fareBean != null) {
                        dachefeiTv.setText("¥" + fareBean.getFare());
                    }

                    serviceAddressRl.setVisibility(View.VISIBLE);
                    infoLv.setVisibility(View.GONE);
                    serviceAddressLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ddfw_tv2://到店服务
                if(orderDetails == null) break;
                String serviceTypeStr1 = orderDetails.getMechanic().getServiceType();
                if(serviceTypeStr1.equals("2") || serviceTypeStr1.equals("2.0")) {
                    serviceType = 1;

                    ddfwTv2.setBackgroundResource(R.drawable.shape_select_bg);
                    ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.white));
                    jssmTv1.setBackgroundResource(R.drawable.shape_unselect_bg);
                    jssmTv1.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                    // Store service shows a zero fare, hides the address row and shows the name
                    // and phone block instead.
                    dachefeiTv.setText("¥0");

                    serviceAddressRl.setVisibility(View.GONE);
                    serviceAddressLine.setVisibility(View.GONE);
                    infoLv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.order_tv://下单
                // Checks run in a fixed order: the time, then the address for door service, then
                // the name and phone for store service. The first failure shows a toast and
                // returns before any dialog is opened.
                if(!CheckUtils.checkStringNoNull(selectTime)){
                    MyToast.s(mContext.getResources().getString(R.string.order_text24));
                    return;
                }

                if(serviceType ==0 && addressBean.getId() == null){
                    MyToast.s(mContext.getResources().getString(R.string.order_text23));
                    return;
                }

                String other = otherConEt.getText().toString();
                String Editname = null;
                String Editmobile = null;
                if(serviceType==1) {
                    Editname = nameEt.getText().toString();
                    Editmobile = phoneEt.getText().toString();
                    if(!CheckUtils.checkStringNoNull(Editname)){
                        MyToast.s(mContext.getResources().getString(R.string.order_text22));
                        return;
                    }
                    if(!CheckUtils.checkStringNoNull(Editmobile)){
                        MyToast.s(mContext.getResources().getString(R.string.order_text21));
                        return;
                    }
                }


                // Created right before the request so that onSuccess or onFail can dismiss it.
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));

                String couponId = "";
                if(youHuiJuanBean != null){
                    couponId = youHuiJuanBean.getId();
                }
                // Store service sends the typed name and phone, while door service sends the
                // contact taken from the chosen address. Both pass addressBean.getId(), which is
                // still null for store service when no address was picked.
                if(serviceType==1) {
                    mPresenter.onSubmit(addressBean.getId(), couponId, orderDetails.getMassageItem().getId(),
                            times, orderDetails.getMechanic().getId(), orderDetails.getMerchant().getId(), Editmobile, Editname, other, serviceDate, serviceTime,serviceType+"");
                }else{
                    mPresenter.onSubmit(addressBean.getId(), couponId, orderDetails.getMassageItem().getId(),
                            times, orderDetails.getMechanic().getId(), orderDetails.getMerchant().getId(), mobile, name, other, serviceDate, serviceTime,serviceType+"");
                }
                break;
            case R.id.iv_edit_add:
                ++times;
                timesTv.setText(""+times);
                break;
            case R.id.iv_edit_subtract:
                // Keeps the count at 1 or more.
                if (times > 1) {
                    --times;
                    timesTv.setText(""+times);
                }
                break;
            case R.id.recharge_lv:
                startActivity(new Intent(mContext, MyBalanceActivity.class));
                break;
            case R.id.mobile_baohu_lv:
                startActivity(new Intent(mContext, MobileBaohuActivity.class));
                break;
            case R.id.chuxing_fs_rl:
                if(orderDetails == null) break;
                selectchuxingFs();
                break;
            case R.id.service_address_rl://服务地址
                // Request code 1 is handled in onActivityResult, which reads the returned
                // "address" extra.
                Intent intent = new Intent(mContext, MyAddressActivity.class);
                intent.putExtra("typeFlag", "1");
                startActivityForResult(intent, 1);
                break;


            case R.id.youhuijuan_rl:

                if(orderDetails == null) break;
                Intent intent3 = new Intent(mContext, YouHuiJuanActivity.class);
                // The item price goes to the coupon screen as "money", and request code 3 brings
                // the chosen coupon back.
                intent3.putExtra("money", orderDetails.getItemPrice());
                startActivityForResult(intent3, 3);
                break;
        }
    }

    /**
     * Offers two travel modes in a picker. The first mode requests a fare through the two-argument
     * onOrderFare; the second is accepted only once a time is chosen and its hour is before 21.
     */
    private void selectchuxingFs() {
        final List<String> list = new ArrayList<>();
        list.add(mContext.getResources().getString(R.string.technician_text31));
        list.add(mContext.getResources().getString(R.string.technician_text30));
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx;
                if (list.size() > 0) {
                    // The list always holds the two entries added above, so options1 indexes
                    // straight into it.
                    tx = list.get(options1);
                } else {
                    tx = "";
                }

                if(tx.equals(mContext.getResources().getString(R.string.technician_text31))){
                    fangshiTv.setText(tx);
                    mPresenter.onOrderFare(orderDetails.getMechanic().getId(),addressBean.getId());
                }else if(tx.equals(mContext.getResources().getString(R.string.technician_text30))){
                    // this option is refused for service times from 21:00 on
                    if(CheckUtils.checkStringNoNull(serviceTime)) {
                        // For example "D 21:15" splits to "21:15", then to hour "21", and 21 >= 21
                        // gives the refusal toast, while "D 20:45" gives hour 20 and the mode is
                        // accepted. A time without ':' changes nothing.
                        String[] strings2 = selectTime.split(" ");
                        if (strings2.length == 2) {
                            String[] strings3 = strings2[1].split(":");
                            if (strings3.length > 1) {
                                if(Integer.parseInt(strings3[0])>=21){
                                    MyToast.s(mContext.getResources().getString(R.string.technician_text32));
                                }else{
                                    fangshiTv.setText(tx);
                                }
                            }
                        }
                    }else{
                        // No time has been picked yet, so the hour cannot be checked.
                        MyToast.s(mContext.getResources().getString(R.string.technician_text33));
                    }

                }
            }
        })
                .setTitleText("")
                .setDividerColor(mContext.getResources().getColor(R.color.line_color))
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color))
                .setContentTextSize(18)
                .build();
        // The options must be set before show so the wheel has items.
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            addressBean = (AddressBean) data.getSerializableExtra("address");
            // The address label joins area and detail with no separator, and the fare, distance
            // and line rows become visible now that there is an address to price.
            serviceAddressTv.setText(addressBean.getArea() + addressBean.getDetail());

            dachefeiRl.setVisibility(View.VISIBLE);
            dachefeiLine.setVisibility(View.VISIBLE);
            distanceLine.setVisibility(View.VISIBLE);

            // Saved for the door-service submit, which sends this contact instead of the edit-text
            // values.
            name = addressBean.getName();
            mobile = addressBean.getMobile();
            mPresenter.onOrderFare(orderDetails.getMechanic().getId(),addressBean.getId());
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Follows the same split-and-show steps as the time dialog, but here the fare is
            // requested only when the travel-mode row is visible.
            selectTime = data.getStringExtra("time");
            String[] strings = selectTime.split(" ");
            serviceDate = strings[0];
            serviceTime = strings[1];
            timeTv.setText(selectTime);

            if(chuxingfsRl.getVisibility() == View.VISIBLE){//有到达方式
                fangshiTv.setText(mContext.getResources().getString(R.string.technician_text31));
                mPresenter.onOrderFare(orderDetails.getMechanic().getId(),addressBean.getId());
            }

        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            youHuiJuanBean = (YouHuiJuanBean) data.getParcelableExtra("youhuijuanBean");

            // The label shows the coupon amount, for example an amount of 10 reads "优惠10元".
            youhuijuanTv.setText("优惠"+youHuiJuanBean.getAmount()+"元");

        }

    }

    @Override
    public void onSuccess(PlaceOrderBean placeOrderBean) {
        if(dialog != null){
            dialog.dismiss();
        }

        // The payment screen gets the new order id and its amount, both as strings, together with
        // the flag "isMechant" set to "1".
        Intent intent = new Intent(mContext, OrderPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", placeOrderBean.getId());
        bundle.putString("money", "" + placeOrderBean.getAmount());
        bundle.putString("isMechant", "1");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onFail() {
        if( dialog != null){
            dialog.dismiss();
        }
    }

    @Override
    public void onDetailsSuccess(OrderDetailsBean orderDetailsBean) {
        // Stored first so the click handlers that depend on it stop returning early.
        orderDetails = orderDetailsBean;

        // Image paths from the server are relative, so UrlAddress.URL is put in front of them.
        ImageManager.getInstance().loadImage(mContext, (UrlAddress.URL+orderDetailsBean.getMassageItem().getPhoto()), image);
        projectNameTv.setText(orderDetailsBean.getMassageItem().getName());
        numberTv.setText(orderDetailsBean.getItemPrice()+"元 / 次");
        projectTimeTv.setText(orderDetailsBean.getMassageItem().getLength()+"分钟");
        detailsTv.setText(orderDetailsBean.getMassageItem().getDesc());
        List<String> list = orderDetailsBean.getMassageItem().getPartList();
        flKeyword.setViews(list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String keyword) {

            }
        });
        serviceMoneyTv.setText(""+orderDetailsBean.getItemPrice());
        // The total shows the price of one session; the count chosen with the plus and minus
        // buttons does not change it here.
        totalMoneyTv.setText("￥"+orderDetailsBean.getItemPrice());
        ImageManager.getInstance().loadImage(mContext,(UrlAddress.URL+orderDetailsBean.getMechanic().getAvatar()), photoImg);
        startAddressTv.setText(orderDetailsBean.getMechanicPositionName());

        String serviceTypeStr = orderDetailsBean.getMechanic().getServiceType();
        // "0"/"0.0" means door service only and hides the store tab; "1"/"1.0" means store service
        // only and hides the door tab. Any other value, such as "2", keeps both tabs with
        // serviceType at its default of 0, and the tab taps can switch it.
        if(serviceTypeStr.equals("0") || serviceTypeStr.equals("0.0")) {
            serviceType = 0;

            jssmTv1.setBackgroundResource(R.drawable.shape_select_bg);
            jssmTv1.setTextColor(mContext.getResources().getColor(R.color.white));
            ddfwTv2.setBackgroundResource(R.drawable.shape_unselect_bg);
            ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.text_color2));
            if(fareBean != null) {
                dachefeiTv.setText("¥" + fareBean.getFare());
            }
            ddfwTv2.setVisibility(View.GONE);

            serviceAddressRl.setVisibility(View.VISIBLE);
            serviceAddressLine.setVisibility(View.VISIBLE);
            infoLv.setVisibility(View.GONE);
        }else if(serviceTypeStr.equals("1") || serviceTypeStr.equals("1.0")){
            serviceType = 1;

            ddfwTv2.setBackgroundResource(R.drawable.shape_select_bg);
            ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.white));
            jssmTv1.setBackgroundResource(R.drawable.shape_unselect_bg);
            jssmTv1.setTextColor(mContext.getResources().getColor(R.color.text_color2));
            dachefeiTv.setText("¥0");
            jssmTv1.setVisibility(View.GONE);

            serviceAddressRl.setVisibility(View.GONE);
            serviceAddressLine.setVisibility(View.GONE);
            infoLv.setVisibility(View.VISIBLE);
        }

        // Prefills the store-service contact from saved preferences, with an empty string when no
        // value is stored.
        String tel = BaseApplication.mSharedPrefConfigUtil.getString("mobile","");
        String nikename = BaseApplication.mSharedPrefConfigUtil.getString("nikename","");
        nameEt.setText(nikename);
        phoneEt.setText(tel);

        // The times request is chained here because it needs the technician id from the details.
        mPresenter.onSelectTime(orderDetails.getMechanic().getId());

    }

    @Override
    public void onYouHuiJuanSuccess(List<YouHuiJuanBean> youhuijuanList) {

        // Only the label changes, to show whether any coupon exists; the list itself is not kept.
        if(youhuijuanList != null && youhuijuanList.size()>0) {
            youhuijuanTv.setText(mContext.getResources().getString(R.string.technucian_text21));
        }else{
            youhuijuanTv.setText(mContext.getResources().getString(R.string.technician_text28));
        }

    }

    @Override
    public void onOrderFareSuccess(FareBean fare) {
        // Cached so the door-service tab can show the fare again after the user switches away and
        // back.
        fareBean = fare;
        dachefeiTv.setText("¥" + fare.getFare());
        distanceTv.setText(fare.getDistance()+"km");
    }

    @Override
    public void onGetSelectTime(List<TimesBean> timesBeanList) {
        // Replaces the list that the time dialog shows on its next opening.
        this.timesBeanList = timesBeanList;
    }
}
