/*
 * Lets the user enter or edit a bank payout account and submit it after an SMS code check. On
 * start it shows the stored mobile number and asks the presenter for saved accounts and for the
 * "bank" dictionary. onGetAccountSuccess fills the form from a type-2 account, and
 * onGetDictListBodySuccess fills the bank picker list. Tapping the code button opens a slider
 * puzzle whose result triggers the code send; a successful send stores codeId and starts a
 * 60-second countdown. Submitting checks every field and requires codeId, while province choices
 * are parsed from an asset file on a worker thread and handed back through mHandler.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.AccountBankBean;
import com.lorbetro.tqtyh.bean.CaptchaverificationBean;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;
import com.lorbetro.tqtyh.bean.JsonBean;
import com.lorbetro.tqtyh.businessmodel.contract.SetAlipayAccountContract;
import com.lorbetro.tqtyh.businessmodel.presenter.SetAlipayAccountPresenter;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.GetJsonDataUtil;
import com.lorbetro.tqtyh.utils.MyToast;
import com.lorbetro.tqtyh.view.yanzhengma.BlockPuzzleDialog;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SetBankAccountActivity extends BaseActivity<SetAlipayAccountPresenter> implements SetAlipayAccountContract.setAlipayAccountView {
    @BindView(R.id.select_privince)
    TextView selectPrivince;
    @BindView(R.id.city_et)
    EditText cityEt;
    @BindView(R.id.select_kaihuhang)
    TextView selectKaihuhang;
    @BindView(R.id.kaihu_zhi_et)
    EditText kaihuZhiEt;
    @BindView(R.id.ka_number_et)
    EditText kaNumberEt;
    @BindView(R.id.account_name_et)
    EditText accountNameEt;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.yam_tv)
    TextView yzmTv;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.yzm_et)
    EditText yzmEt;

    /**
     * Slider captcha shown before a code can be sent; its result listener is set once in
     * initViews.
     */
    private BlockPuzzleDialog blockPuzzleDialog;
    /**
     * Drives the resend countdown; cancelled in onDestroy so it stops ticking once the screen is
     * gone.
     */
    CountDownTimer countDownTimer;
    /**
     * Progress dialog reassigned before each send or submit request and dismissed by the success
     * and failure callbacks.
     */
    ZLoadingDialog dialog;
    /**
     * Worker that parses province.json; kept so that MSG_LOAD_DATA starts at most one parse per
     * screen.
     */
    private Thread thread;
    /**
     * Message codes for mHandler: start parsing, parsing done, parsing failed.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private boolean isLoaded = false;
    /**
     * Province entities for the picker; replaced wholesale on the worker thread and read by
     * showPickerView only after MSG_LOAD_SUCCESS has arrived.
     */
    private List<JsonBean> options1Items = new ArrayList<>();

    /**
     * Bank names for the bank picker, appended in order by the dictionary callback; the bank field
     * ignores taps while this list is empty.
     */
    List<String> banklist = new ArrayList<>(); // 开户行


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_set_bankaccount;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.shop_text82));
        // Mobile number saved in shared preferences, or empty when none is saved; the code button
        // refuses to open the puzzle while the shown number is empty.
        String mobile = BaseApplication.mSharedPrefConfigUtil.getString("mobile", "");
        mobileTv.setText(mobile);
        // Ask the presenter for the saved accounts and for the dictionary of type "bank".
        mPresenter.onSelectAccount();
        mPresenter.onGetDictList("bank");
        blockPuzzleDialog = new BlockPuzzleDialog(this);
        // 验证成功回调
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String string) {

                // The puzzle's verification string and the displayed mobile go to onSendCode; the
                // dialog opened here is closed by onSendCodeSuccess or onFail.
                String mobile = mobileTv.getText().toString();
                CaptchaverificationBean captchaverificationBean = new CaptchaverificationBean();
                captchaverificationBean.setCaptchaVerification(string);
                String json = new Gson().toJson(captchaverificationBean);
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text05));
                mPresenter.onSendCode(string, mobile);
            }

        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected SetAlipayAccountPresenter onCreatePresenter() {
        return new SetAlipayAccountPresenter(mContext);
    }

    /**
     * Handles the four clickable views wired up in the view binding; mobile is read up front
     * because both submit and the code button use it.
     */
    @OnClick({R.id.select_privince,R.id.select_kaihuhang, R.id.add_tv, R.id.yam_tv})
    public void onViewClicked(View view) {
        String mobile = mobileTv.getText().toString();
        switch (view.getId()) {
            case R.id.add_tv:
                String privince = selectPrivince.getText().toString();
                String city = cityEt.getText().toString();
                String bank = selectKaihuhang.getText().toString();
                String zhihang = kaihuZhiEt.getText().toString();
                String bankCode = kaNumberEt.getText().toString();
                String accountName = accountNameEt.getText().toString();
                String validcode = yzmEt.getText().toString();

                // Fields are checked in form order, and the first empty one shows its own prompt
                // and stops the submit; for example, a filled province with an empty city reports
                // only the city.
                if (!CheckUtils.checkStringNoNull(privince)) {
                    MyToast.s(mContext.getResources().getString(R.string.shop_text68));
                    return;
                }
                if (!CheckUtils.checkStringNoNull(city)) {
                    MyToast.s(mContext.getResources().getString(R.string.shop_text70));
                    return;
                }
                if (!CheckUtils.checkStringNoNull(bank)) {
                    MyToast.s(mContext.getResources().getString(R.string.shop_text72));
                    return;
                }
                if (!CheckUtils.checkStringNoNull(zhihang)) {
                    MyToast.s("请输入开户支行");
                    return;
                }
                if (!CheckUtils.checkStringNoNull(bankCode)) {
                    MyToast.s(mContext.getResources().getString(R.string.shop_text76));
                    return;
                }
                if (!CheckUtils.checkStringNoNull(accountName)) {
                    MyToast.s(mContext.getResources().getString(R.string.shop_text78));
                    return;
                }
                if (!CheckUtils.checkStringNoNull(validcode)) {
                    MyToast.s("请输入验证码");
                    return;
                }
                // id stays empty when no type-2 account was loaded; otherwise it is that account's
                // id.
                String id = "";
                if (accountBankBean != null) {
                    id = accountBankBean.getId();
                }

                // Submission needs the id stored by onSendCodeSuccess, so a typed code with no
                // successful send only shows a toast. The "2" passed here matches the type that
                // onGetAccountSuccess looks for.
                if (CheckUtils.checkStringNoNull(codeId)) {
                    dialog = CommonUtils.getDialog(mContext, "正在提交");
                    mPresenter.onSetBankAccount(bankCode, bank, zhihang, city, id, mobile, accountName, privince, "2", validcode,codeId);

                } else {
                    MyToast.s("未发送验证码");
                }

                break;
            case R.id.yam_tv:

                if (!CheckUtils.checkStringNoNull(mobile)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text01));
                    return;
                }
                // The puzzle's result listener, set in initViews, carries on with the send.
                blockPuzzleDialog.show();
                break;

            case R.id.select_privince:
                // The first tap starts parsing on a worker thread, and the picker opens when
                // MSG_LOAD_SUCCESS arrives. isLoaded belongs to this screen, like the provinces
                // it has parsed.
                if (isLoaded) {
                    showPickerView();
                } else {
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                }
                break;

            case R.id.select_kaihuhang:
                // With no bank names loaded yet, the tap does nothing.
                if (banklist.size() > 0) {
                    selectBank();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stop the countdown so its callbacks do not keep running after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Saved account of type 2, set by onGetAccountSuccess; while it is null the form starts empty
     * and submit sends an empty id.
     */
    AccountBankBean accountBankBean;
    /**
     * Id returned by a successful code send; submit is blocked while it is empty.
     */
    String codeId;


    /**
     * Builds a single-column picker over banklist, where options1 indexes banklist directly and
     * the chosen name goes into the bank field. It is only called when banklist is non-empty.
     */
    private void selectBank() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = banklist.size() > 0 ?
                        banklist.get(options1)
                        : "";

                String tx = opt1tx;
                selectKaihuhang.setText(tx);
            }
        })
                .setTitleText("")
                .setDividerColor(mContext.getResources().getColor(R.color.line_color))
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color))
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(banklist);//一级选择器
        pvOptions.show();
    }

    /**
     * Same single-column picker over options1Items, writing the chosen entity's getPickerViewText
     * into the province field; only the first picker level is set.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText()
                        : "";

                String tx = opt1tx;
                selectPrivince.setText(tx);
            }
        })
                .setTitleText("")
                .setDividerColor(mContext.getResources().getColor(R.color.line_color))
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color))
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }

    /**
     * Built on the main thread with the no-argument Handler constructor, so it binds to that
     * thread's looper and handleMessage runs there. That is why the worker posts MSG_LOAD_SUCCESS
     * here instead of touching views itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // 已经在子线程中解析好
                    showPickerView();
                    // Set after the first showing, so later taps call showPickerView directly
                    // without messaging.
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };


    /**
     * Runs on the worker thread: reads the asset, parses it, swaps in options1Items and posts
     * MSG_LOAD_SUCCESS. The success message is sent even when parseData hit an error, and then the
     * picker shows whatever entities were read.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Builds per-province city names and per-city area lists from the parsed entities; for
        // example, a province with two cities yields a cityList of two names and a
        // province_AreaList of two area lists.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Converts each element of the JSON array text to a JsonBean through Gson. On any exception it
     * posts MSG_LOAD_FAILED and returns the entities built before the failure, so malformed text
     * can yield an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onSendCodeSuccess(String id) {
        if (dialog != null) {
            dialog.dismiss();
        }
        codeId = id;
        // 60000 ms with 1000 ms ticks; onTick shows whole seconds by integer division, so 59500 ms
        // left displays "59s". The button stays grey and unclickable until onFinish restores its
        // label, colour and clickability.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //展示倒计时
                if (yzmTv != null) {
                    // yzmTv is set to null when the view binding is cleared, hence the null checks
                    // in both callbacks.
                    yzmTv.setText(millisUntilFinished / 1000 + "s");
                    yzmTv.setClickable(false);
                    yzmTv.setBackgroundResource(R.drawable.shape_yzm_graybutton_bg);
                    yzmTv.setTextColor(mContext.getResources().getColor(R.color.text_color7));
                }
            }

            @Override
            public void onFinish() {

                if (yzmTv != null) {
                    yzmTv.setText(getString(R.string.login_text02));
                    yzmTv.setClickable(true);
                    yzmTv.setBackgroundResource(R.drawable.shape_yzm_truebutton_bg);
                    yzmTv.setTextColor(mContext.getResources().getColor(R.color.white));

                }
            }
        }.start();
    }

    @Override
    public void onSetBankSuccess() {
        // Closes the progress dialog, confirms, and finishes the screen.
        if (dialog != null) {
            dialog.dismiss();
        }
        MyToast.s("设置成功");
        finish();
    }

    @Override
    public void onGetAccountSuccess(List<AccountBankBean> accountBankBeanList) {

        // Keeps the last type-2 entry, because the loop overwrites the field on each match: for
        // types 1, 2, 2 the third entry wins. The form is filled only if a type-2 account has been
        // found, now or on an earlier call.
        if (accountBankBeanList.size() > 0) {
            for (AccountBankBean accountBankBean : accountBankBeanList) {
                if (accountBankBean.getType() == 2) {
                    this.accountBankBean = accountBankBean;
                }
            }
        }
        if (accountBankBean != null) {
            selectPrivince.setText(accountBankBean.getProvince());
            accountNameEt.setText(accountBankBean.getName());
            kaNumberEt.setText(accountBankBean.getAccount());
            cityEt.setText(accountBankBean.getCity());
            selectKaihuhang.setText(accountBankBean.getBank());
            kaihuZhiEt.setText(accountBankBean.getBranchBank());
        }
    }

    @Override
    public void onGetDictListBodySuccess(ArrayList<DictListByTypeBean> dictListByTypeBeans) {
        // Appends each dictionary label to banklist without clearing it first, so a repeated
        // callback adds the labels again.
        for (DictListByTypeBean dictListByTypeBean : dictListByTypeBeans) {
            banklist.add(dictListByTypeBean.getLabel());
        }
    }

    @Override
    public void onFail(int code) {
        // Only closes any progress dialog; the form keeps its input and codeId is left unchanged.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
