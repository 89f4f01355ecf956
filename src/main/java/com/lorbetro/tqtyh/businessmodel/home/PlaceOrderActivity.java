/*
 * Shows an order-confirmation screen for one project, either booked with a technician (a mechanic
 * bean is passed in) or as a store-only product, and submits the order through the presenter.
 * initViews reads the intent extras, fills the project card, and uses the technician's
 * service-type string to pick between technician-visits mode (serviceType 0) and at-store mode
 * (serviceType 1), showing or hiding the fare, address and contact rows to match. Taps in
 * onViewClicked switch the mode, pick a time, address or coupon, and submit. Picked addresses and
 * coupons come back through onActivityResult, and presenter callbacks such as onOrderFareSuccess
 * store fareBean and rewrite the total. The text in totalMoneyTv acts as shared state: it holds
 * the price, plus the fare in mode 0, less couponAmount(), and the coupon handler parses it back.
 * A successful submit posts an OrderSucessEventBus event and opens OrderPayActivity.
 */
package com.lorbetro.tqtyh.businessmodel.home;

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
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.OrderDetailsBean;
import com.lorbetro.tqtyh.bean.PlaceOrderBean;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.bean.SelectTimeBean;
import com.lorbetro.tqtyh.bean.ShopContentBean;
import com.lorbetro.tqtyh.bean.TimesBean;
import com.lorbetro.tqtyh.bean.YouHuiJuanBean;
import com.lorbetro.tqtyh.bean.eventbus.OrderSucessEventBus;
import com.lorbetro.tqtyh.businessmodel.contract.PlaceOrderContract;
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

import org.greenrobot.eventbus.EventBus;

/**
 * View side of PlaceOrderContract. The presenter made in onCreatePresenter answers through
 * onSuccess, onFail, onOrderFareSuccess, onGetSelectTime and onYouHuiJuanSuccess, and each of
 * these updates fields or views here.
 */
public class PlaceOrderActivity extends BaseActivity<PlaceOrderPresenter> implements PlaceOrderContract.placeOrderView {
    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.project_time_tv)
    TextView projectTimeTv;
    @BindView(R.id.details_tv)
    TextView detailsTv;
    @BindView(R.id.service_money_tv)
    TextView serviceMoneyTv;
    @BindView(R.id.service_address_rl)
    RelativeLayout serviceAddressRl;
    @BindView(R.id.dachefei_tv)
    TextView dachefeiTv;
    @BindView(R.id.youhuijian_tv)
    TextView youhuijuanTv;
    @BindView(R.id.photo_img)
    CircleImageView photoImg;
    @BindView(R.id.start_address_tv)
    TextView startAddressTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.order_tv)
    LinearLayout orderTv;
    @BindView(R.id.service_address_tv)
    TextView serviceAddressTv;
    @BindView(R.id.select_time_rl)
    RelativeLayout selectTimeRl;
    @BindView(R.id.time_tv)
    TextView timeTv;

    /**
     * Created just before a submit and dismissed in onSuccess or onFail. It stays null until the
     * first submit, which is why both callbacks check for null.
     */
    ZLoadingDialog dialog;
    /**
     * Holds the date and time joined by one space, set by the time dialog or by request code 2.
     * Splitting on that space gives serviceDate and serviceTime. While it is empty, a technician
     * order can't be submitted and the address row can't be opened.
     */
    String selectTime;

    /**
     * Starts as an empty bean so getId() can be tested for null before any address is picked. The
     * request-code-1 result replaces it.
     */
    AddressBean addressBean = new AddressBean();
    @BindView(R.id.jssm_tv1)
    TextView jssmTv1;
    @BindView(R.id.ddfw_tv2)
    TextView ddfwTv2;

    @BindView(R.id.chuxing_fs_line)
    View chuxingFsLine;
    @BindView(R.id.chuxing_fs_rl)
    RelativeLayout chuxingfsRl;

    @BindView(R.id.fangshi_tv)
    TextView fangshiTv;

    @BindView(R.id.youhuijuan_img)
    ImageView youhuijuanImg;

    @BindView(R.id.service_address_line)
    View serviceAddressLine;

    @BindView(R.id.dachefei_rl)
    RelativeLayout dachefeiRl;
    @BindView(R.id.dachefei_line)
    View dachefeiLine;

    /**
     * The two halves of selectTime. They are passed to onOrderFare and onSubmit.
     */
    private String serviceDate;
    private String serviceTime;

    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;

    @BindView(R.id.other_con_et)
    EditText otherConEt;
    @BindView(R.id.info_lv)
    LinearLayout infoLv;

    @BindView(R.id.jishi_tv)
    TextView jishiTv;

    @BindView(R.id.start_address_rl)
    RelativeLayout startAddressRl;

    @BindView(R.id.times_tv)
    TextView timesTv;

    @BindView(R.id.flow)
    FlowLayout flKeyword;

    @BindView(R.id.distance_lv)
    RelativeLayout distanceLv;

    @BindView(R.id.distance_line)
    View distanceLine;
    @BindView(R.id.distance_tv)
    TextView distanceTv;


    /**
     * Contact details copied from the chosen address. They are sent with technician-visit orders,
     * while at-store orders send the typed name and phone instead.
     */
    String mobile;
    String name;

    /**
     * When null, the order is product-only, and shopContentBean supplies the store's logo, name,
     * address and id.
     */
    HomeBean.MechanicListBean mechanicListBean;
    ProjectBean projectBean;
    /**
     * Null until a coupon comes back on request code 3. couponAmount() reads it as 0 in that case.
     */
    YouHuiJuanBean youHuiJuanBean;
    /**
     * Set only in onOrderFareSuccess. Until then, totals leave the fare out.
     */
    FareBean fareBean;
    private ShopContentBean shopContentBean;
    /**
     * Null until onGetSelectTime delivers it. The time row refuses to open while it is null.
     */
    private List<TimesBean> timesBeanList;

    //1为到店服务
    private int serviceType = 0;

    /**
     * Quantity sent with the order. It starts at 1, can't go below 1, and has no upper limit.
     */
    int times = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_place_order;
    }

    /**
     * When present in at-store mode, its detail replaces the technician's position in the address
     * row.
     */
    AddressBean shopAddress;

    @Override
    protected void initViews() {
        initTitle(true,true,"确认订单");
        // Coupons are fetched at once. The result only changes the coupon label text.
        mPresenter.onGetYouHuiJuanData();
        mechanicListBean = getIntent().getParcelableExtra("mechanicBean");

        projectBean = getIntent().getParcelableExtra("projectBean");

        shopContentBean= getIntent().getParcelableExtra("shopContentBean");
        shopAddress = (AddressBean) getIntent().getSerializableExtra("shopAddress");

        // Without a project the card stays blank. For example, price 128 shows "128元 / 次", and
        // length 60 shows "60分钟".
        if (projectBean!=null){
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL+projectBean.getPhoto(),image);
            projectNameTv.setText(projectBean.getCategory());
            numberTv.setText(projectBean.getPrice()+"元 / 次");
            projectTimeTv.setText(projectBean.getLength()+"分钟");
            detailsTv.setText(projectBean.getDesc());
            List<String> list= projectBean.getPartList();
            // The click listener does nothing, so the part tags are for display only.
            flKeyword.setViews(list, new FlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(String content) {
                }
            });
            serviceMoneyTv.setText(""+projectBean.getPrice());
            // The total starts as the bare price with a "￥" prefix. The coupon handler strips that
            // prefix before parsing.
            totalMoneyTv.setText("￥"+projectBean.getPrice());
        }

        if (mechanicListBean!=null){
            // Asks for this technician's free times. The list arrives in onGetSelectTime.
            mPresenter.onSelectTime(mechanicListBean.getId());
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL+mechanicListBean.getAvatar(),photoImg);
            startAddressTv.setText(mechanicListBean.getPositionName());
            String serviceTypeStr = mechanicListBean.getServiceType();
            // Accepts both the integer and decimal text of the same value. Type "0" is
            // technician-visits only, so the at-store button is hidden.
            if (serviceTypeStr.equals("0")||serviceTypeStr.equals("0.0")){
                serviceType = 0;
                jssmTv1.setBackgroundResource(R.drawable.shape_select_bg);
                jssmTv1.setTextColor(mContext.getResources().getColor(R.color.white));
                ddfwTv2.setBackgroundResource(R.drawable.shape_unselect_bg);
                ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                if (fareBean!=null){
                    dachefeiTv.setText("¥"+fareBean.getFare());
                }
                dachefeiRl.setVisibility(View.VISIBLE);
                dachefeiLine.setVisibility(View.VISIBLE);

                ddfwTv2.setVisibility(View.GONE);
                serviceAddressRl.setVisibility(View.VISIBLE);
                serviceAddressLine.setVisibility(View.VISIBLE);
                infoLv.setVisibility(View.GONE);
            }else if (serviceTypeStr.equals("1")||serviceTypeStr.equals("1.0")){
                serviceType = 1;
                ddfwTv2.setBackgroundResource(R.drawable.shape_select_bg);
                ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.white));
                jssmTv1.setBackgroundResource(R.drawable.shape_unselect_bg);
                jssmTv1.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                dachefeiTv.setText("¥0");
                dachefeiRl.setVisibility(View.GONE);
                dachefeiLine.setVisibility(View.GONE);
                jssmTv1.setVisibility(View.GONE);

                if (shopAddress!=null){
                    jishiTv.setText("店铺地址");
                    startAddressTv.setText(shopAddress.getDetail());
                }
                serviceAddressRl.setVisibility(View.GONE);
                serviceAddressLine.setVisibility(View.GONE);
                infoLv.setVisibility(View.VISIBLE);
            }else {
                //全部
                serviceType = 0;
                jssmTv1.setBackgroundResource(R.drawable.shape_select_bg);
                jssmTv1.setTextColor(mContext.getResources().getColor(R.color.white));
                ddfwTv2.setBackgroundResource(R.drawable.shape_unselect_bg);
                ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                if (fareBean!=null){
                    dachefeiTv.setText("¥"+fareBean.getFare());
                }
                dachefeiRl.setVisibility(View.VISIBLE);
                dachefeiLine.setVisibility(View.VISIBLE);
            }
        }else {
            //纯产品
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL+shopContentBean.getLogo(),photoImg);
            startAddressTv.setText(shopContentBean.getName());
            serviceType = 1;
            ddfwTv2.setBackgroundResource(R.drawable.shape_select_bg);
            ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.white));
            jssmTv1.setBackgroundResource(R.drawable.shape_unselect_bg);
            jssmTv1.setTextColor(mContext.getResources().getColor(R.color.text_color2));
            dachefeiTv.setText("¥0");

            dachefeiRl.setVisibility(View.GONE);
            dachefeiLine.setVisibility(View.GONE);
            jssmTv1.setVisibility(View.GONE);

            selectTimeRl.setVisibility(View.GONE);

            jishiTv.setText("店铺地址");
            startAddressTv.setText(shopContentBean.getAddress());
            serviceAddressRl.setVisibility(View.GONE);
            serviceAddressLine.setVisibility(View.GONE);
            infoLv.setVisibility(View.VISIBLE);
        }


        // Prefills the at-store contact fields from saved preferences, with an empty string as the
        // default.
        String mobile= BaseApplication.mSharedPrefConfigUtil.getString("mobile","");
        String nikename= BaseApplication.mSharedPrefConfigUtil.getString("nikename","");
        nameEt.setText(nikename);
        phoneEt.setText(mobile);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected PlaceOrderPresenter onCreatePresenter() {
        return new PlaceOrderPresenter(mContext);
    }

    @OnClick({2131296719, 2131296718, 2131297049, 2131297053, 2131297107, 2131296889, 2131297359, 2131296469,
            2131296733, 2131296533, 2131296830, 2131296963})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jssm_tv1:
                //技师上门和全部
                if (mechanicListBean==null){
                    return;
                }
                String serviceTypeStr = mechanicListBean.getServiceType();
                // Only types "0" and "2", in either form, may switch to technician visits. A type
                // "1" technician ignores the tap.
                if (!serviceTypeStr.equals("2")&&!serviceTypeStr.equals("2.0")
                        &&!serviceTypeStr.equals("0")&&!serviceTypeStr.equals("0.0")){
                    return;
                }
                serviceType = 0;
                jssmTv1.setBackgroundResource(R.drawable.shape_select_bg);
                jssmTv1.setTextColor(mContext.getResources().getColor(R.color.white));
                ddfwTv2.setBackgroundResource(R.drawable.shape_unselect_bg);
                ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                if (fareBean!=null){
                    dachefeiTv.setText("¥"+fareBean.getFare());
                }
                dachefeiRl.setVisibility(View.VISIBLE);
                dachefeiLine.setVisibility(View.VISIBLE);

                // Restores the technician label and position, which the at-store case may have
                // replaced with the shop address.
                jishiTv.setText("技师地址");
                startAddressTv.setText(mechanicListBean.getPositionName());

                if (fareBean!=null){
                    // The total is the price plus the fare string parsed as a double, less any
                    // chosen coupon. For example,
                    // price 128 and fare "15.5" show "143.5". This text has no "￥" prefix, so the
                    // coupon subtraction can parse it.
                    totalMoneyTv.setText(""+(projectBean.getPrice()+Double.parseDouble(fareBean.getFare())-couponAmount()));
                }else {
                    // With no fare yet, price 128 and a 20 coupon show "108.0". The sum is a
                    // double because couponAmount() returns a double.
                    totalMoneyTv.setText(""+(projectBean.getPrice()-couponAmount()));
                }
                serviceAddressRl.setVisibility(View.VISIBLE);
                infoLv.setVisibility(View.GONE);
                serviceAddressLine.setVisibility(View.VISIBLE);
                break;
            case R.id.ddfw_tv2:
                if (mechanicListBean==null){
                    return;
                }

               String serviceTypeStr2 = mechanicListBean.getServiceType();
               if (!serviceTypeStr2.equals("2")&&!serviceTypeStr2.equals("2.0")
                       &&!serviceTypeStr2.equals("1")&&!serviceTypeStr2.equals("1.0")){
                   return;
               }

                // At-store can be chosen only for type "1" or "2". The fare is shown as ¥0 and the
                // total drops back to the price less any chosen coupon.
                serviceType = 1;
                ddfwTv2.setBackgroundResource(R.drawable.shape_select_bg);
                ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.white));
                jssmTv1.setBackgroundResource(R.drawable.shape_unselect_bg);
                jssmTv1.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                dachefeiTv.setText("¥0");

                dachefeiRl.setVisibility(View.GONE);
                dachefeiLine.setVisibility(View.GONE);

                if (shopAddress!=null){
                    jishiTv.setText("店铺地址");
                    startAddressTv.setText(shopAddress.getDetail());
                }

                totalMoneyTv.setText(""+(projectBean.getPrice()-couponAmount()));
                serviceAddressRl.setVisibility(View.GONE);
                serviceAddressLine.setVisibility(View.GONE);
                infoLv.setVisibility(View.VISIBLE);
                break;
            case R.id.mobile_baohu_lv:
                startActivity(new Intent(mContext, MobileBaohuActivity.class));
                break;
            case R.id.order_tv:
                //立即下单
                if (mechanicListBean!=null&&!CheckUtils.checkStringNoNull(selectTime)){
                    MyToast.s(mContext.getResources().getString(R.string.order_text24));
                    return;
                }

                if (serviceType==0&&addressBean.getId()==null){
                    MyToast.s(mContext.getResources().getString(R.string.order_text23));
                    return;
                }

                String other =otherConEt.getText().toString();

                // These stay null unless serviceType is 1. Product-only orders set serviceType to
                // 1, so they are always filled for those orders.
                String Editname=null;
                String Editmobile=null;
                if (serviceType==1){
                    Editname =nameEt.getText().toString();
                    Editmobile =phoneEt.getText().toString();
                    if (!CheckUtils.checkStringNoNull(Editname)){
                        MyToast.s(mContext.getResources().getString(R.string.order_text22));
                        return;
                    }
                    if (!CheckUtils.checkStringNoNull(Editmobile)){
                        MyToast.s(mContext.getResources().getString(R.string.order_text21));
                        return;
                    }
                }

                // Created before the request so the presenter callbacks can dismiss it.
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));

                // Sent as an empty string when no coupon was chosen.
                String couponId ="";
                if (youHuiJuanBean!=null){
                    couponId =youHuiJuanBean.getId();
                }

                // At-store orders send the typed contact, and technician visits send the chosen
                // address's name and mobile. Product-only orders send empty address, technician,
                // date and time, and put the shop id in the merchant position.
                if (mechanicListBean != null) {
                    if (serviceType==1){
                        //到店时EditText
                        mPresenter.onSubmit(addressBean.getId(), couponId, projectBean.getId(),times, mechanicListBean.getId(),
                                mechanicListBean.getMerchantId(),
                                Editmobile, Editname, other,serviceDate,serviceTime,""+serviceType);
                    }else {
                        mPresenter.onSubmit(addressBean.getId(), couponId, projectBean.getId(), times,mechanicListBean.getId(),
                                mechanicListBean.getMerchantId(),
                                mobile, name, other, serviceDate, serviceTime,""+serviceType);
                    }
                }else {
                    //纯商品
                    mPresenter.onSubmit("",couponId,projectBean.getId(),times,"",
                            shopContentBean.getId(),Editmobile, Editname, other,"","",""+serviceType);
                }
                break;
            case R.id.recharge_lv:
                startActivity(new Intent(mContext, MyBalanceActivity.class));
                break;
            case R.id.service_address_rl:
                // A time is required first because the address result asks for the fare straight
                // away with serviceDate and serviceTime.
                if (!CheckUtils.checkStringNoNull(selectTime)){
                    MyToast.s("请先选择预约时间");
                    return;
                }

                Intent intent =new Intent(mContext, MyAddressActivity.class);
                intent.putExtra("typeFlag","1");
                // Request code 1 is handled in onActivityResult.
                startActivityForResult(intent,1);
                break;
            case R.id.select_time_rl:
                // The list is only requested when there is a technician, so for product-only
                // orders it stays null.
                if (timesBeanList==null){
                    MyToast.s("未查询到时间");
                    return;
                }
                SelectTimeDialog selectTimeDialog=new SelectTimeDialog(this, new SelectTimeDialog.onClickback() {
                    @Override
                    public void onSelectTime(String date, SelectTimeBean timesBean) {
                        // For example, date d and time "10:30" give "d 10:30", which splits back
                        // into d and "10:30".
                        selectTime =date+" "+timesBean.getTime();
                        if (CheckUtils.checkStringNoNull(selectTime)){
                            String [] str = selectTime.split(" ");
                            serviceDate=str[0];
                            serviceTime=str[1];
                            timeTv.setText(selectTime);
                            // Both branches ask for the same fare once an address exists. The
                            // visible branch also resets the travel-mode label to its first
                            // option.
                            if (chuxingfsRl.getVisibility()==View.VISIBLE){
                                fangshiTv.setText(mContext.getResources().getString(R.string.technician_text31));
                                if (addressBean.getId()==null){
                                    return;
                                }
                                mPresenter.onOrderFare(mechanicListBean.getId(),addressBean.getId(),serviceDate,serviceTime);
                            }else {
                                if (addressBean.getId()==null){
                                    return;
                                }
                                mPresenter.onOrderFare(mechanicListBean.getId(),addressBean.getId(),serviceDate,serviceTime);
                            }
                        }
                    }
                });
                selectTimeDialog.setData(timesBeanList);
                selectTimeDialog.show();
                break;
            case R.id.iv_edit_add:
                times = times+1;
                timesTv.setText(""+times);
                break;
            case R.id.iv_edit_subtract:
                if (times>1){
                    times =times-1;
                    timesTv.setText(""+times);
                }
                break;
            case R.id.chuxing_fs_rl:
                selectchuxingFs();
                break;
            case R.id.youhuijuan_rl:
                Intent intent3=new Intent(mContext,YouHuiJuanActivity.class);
                // Passes the project price along with request code 3.
                intent3.putExtra("money",projectBean.getPrice());
                startActivityForResult(intent3,3);
                break;
        }
    }


    /**
     * Offers two travel modes in a single-column picker. The first mode sets the label and asks
     * for the fare with only the technician and address ids. The second mode needs a chosen time
     * whose hour is 20 or less. For example, "21:00" has hour 21, so a toast appears and the label
     * stays as it was, while "20:30" is accepted.
     */
    private void selectchuxingFs() {
        List<String> list =new ArrayList<>();
        list.add(mContext.getResources().getString(R.string.technician_text31));
        list.add(mContext.getResources().getString(R.string.technician_text30));
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String opt1tx = "";
                // Guards the lookup, although the list always has both entries.
                if (list.size() > 0) {
                    opt1tx = list.get(options1) ;
                }
                String tx =opt1tx;
                if (tx.equals(mContext.getResources().getString(R.string.technician_text31))){
                    fangshiTv.setText(tx);
                    mPresenter.onOrderFare(mechanicListBean.getId(),addressBean.getId());
                }else if (tx.equals(mContext.getResources().getString(R.string.technician_text30))){

                    if (CheckUtils.checkStringNoNull(serviceTime)){

                        // Takes the time half of "date time", then the hour before the colon. Any
                        // other format leaves the label unchanged.
                        String [] strs =selectTime.split(" ");
                        if (strs.length==2){
                            String [] strs2 =strs[1].split(":");
                            if (strs2.length>1){

                                if (Integer.parseInt(strs2[0])>20){
                                    MyToast.s(mContext.getResources().getString(R.string.technician_text32));
                                }else {
                                    fangshiTv.setText(tx);
                                }
                            }
                        }

                    }else {
                        MyToast.s(mContext.getResources().getString(R.string.technician_text33));
                    }
                }
            }
        })
                .setTitleText("")
                .setDividerColor(mContext.getResources().getColor(R.color.line_color))
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color)) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are 1 for an address, 2 for a time and 3 for a coupon. Any other code, or
        // a result that is not OK, is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1&&resultCode==RESULT_OK){
            addressBean = (AddressBean) data.getSerializableExtra("address");
            // The shown address is the area and the detail joined with no separator.
            serviceAddressTv.setText(addressBean.getArea()+addressBean.getDetail());
            distanceLine.setVisibility(View.VISIBLE);
            name=addressBean.getName();
            mobile =addressBean.getMobile();

            // Re-derives date and time so the fare request below uses the current selection.
            if (CheckUtils.checkStringNoNull(selectTime)){
                String [] str = selectTime.split(" ");
                serviceDate=str[0];
                serviceTime=str[1];
            }

            mPresenter.onOrderFare(mechanicListBean.getId(),addressBean.getId(),serviceDate,serviceTime);
        }else if (requestCode==2&&resultCode==RESULT_OK){

            // Handled the same way as the time dialog: split, show, and ask for the fare once an
            // address exists.
            selectTime = data.getStringExtra("time");

            if (CheckUtils.checkStringNoNull(selectTime)){
                String [] str =selectTime.split(" ");
                serviceDate =str[0];
                serviceTime=str[1];
                timeTv.setText(selectTime);
                if (chuxingfsRl.getVisibility()==View.VISIBLE){
                    fangshiTv.setText(mContext.getResources().getString(R.string.technician_text31));
                    if (addressBean.getId()==null){
                        return;
                    }
                    mPresenter.onOrderFare(mechanicListBean.getId(),addressBean.getId(),serviceDate,serviceTime);
                }else {
                    if (addressBean.getId()==null){
                        return;
                    }
                    mPresenter.onOrderFare(mechanicListBean.getId(),addressBean.getId(),serviceDate,serviceTime);
                }
            }
        }else if (requestCode==3&&resultCode==RESULT_OK){
            // Read before the coupon is replaced, so the old discount can be added back and
            // coupons are not subtracted twice.
            double oldAmount = couponAmount();
            youHuiJuanBean = data.getParcelableExtra("youhuijuanBean");
            youhuijuanTv.setText("优惠"+youHuiJuanBean.getAmount()+"元");
            // If the shown total can't be parsed, the exception is swallowed and the total stays
            // as it was.
            try {
                if (CheckUtils.checkStringNoNull(totalMoneyTv.getText().toString())){
                    double totalmoney = Double.parseDouble(totalMoneyTv.getText().toString().replace("￥",""));
                    // The previous coupon is added back and the new one taken off whatever total is
                    // shown right now, with or without the "￥" set in initViews. For example,
                    // 143.5 - 20 shows 123.5.
                    totalmoney = totalmoney+oldAmount-youHuiJuanBean.getAmount();
                    totalMoneyTv.setText(""+totalmoney);
                }
            }catch (Exception e){
            }

        }
    }

    @Override
    public void onSuccess(PlaceOrderBean placeOrderBean) {
        // Stops the progress dialog shown since the submit.
        if (dialog!=null){
            dialog.dismiss();
        }

        // Tells other screens that an order was placed before moving on to payment.
        OrderSucessEventBus orderSucessEventBus =new OrderSucessEventBus();
        orderSucessEventBus.setSucess(true);
        EventBus.getDefault().post(orderSucessEventBus);

        Intent intent =new Intent(mContext,OrderPayActivity.class);
        Bundle bundle =new Bundle();
        bundle.putString("orderId",placeOrderBean.getId());
        bundle.putString("money", ""+placeOrderBean.getAmount());
        // isMechant is "1" for technician orders and "0" for product-only orders.
        if (mechanicListBean!=null){
            bundle.putString("isMechant","1");
        }else {
            bundle.putString("isMechant","0");
        }

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onFail() {
        // Only dismisses the dialog. The form keeps its inputs, so the user can submit again.
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public void onDetailsSuccess(OrderDetailsBean orderDetailsBean) {

    }

    @Override
    public void onYouHuiJuanSuccess(List<YouHuiJuanBean> list) {
        // The label only reflects whether any coupon exists, and selects nothing.
        if (list!=null&&list.size()>0){
            youhuijuanTv.setText(mContext.getResources().getString(R.string.technucian_text21));
        }else {
            youhuijuanTv.setText(mContext.getResources().getString(R.string.technician_text28));
        }
    }

    @Override
    public void onOrderFareSuccess(FareBean fare) {
        // Stored so that later mode switches can add this fare back in.
        fareBean =fare;
        dachefeiTv.setText("¥"+fare.getFare());
        distanceTv.setText(fare.getDistance()+"km");

        if (serviceType==0){
            // The fare string is parsed as a double. For example, price 100, fare "12" and a 10
            // coupon show "102.0". In at-store mode the fare is left out.
            totalMoneyTv.setText(""+(projectBean.getPrice()+Double.parseDouble(fare.getFare())-couponAmount()));
        }else {
            totalMoneyTv.setText(""+(projectBean.getPrice()-couponAmount()));
        }
    }


    @Override
    public void onGetSelectTime(List<TimesBean> timesBeanList) {
        // Kept for the time dialog, which gets it through setData.
        this.timesBeanList =timesBeanList;
    }

    private double couponAmount() {
        // Returns 0 when no coupon is chosen. For example, a 20 coupon returns 20.0.
        return youHuiJuanBean!=null ? youHuiJuanBean.getAmount() : 0;
    }
}
