/*
 * Form for saving a type-1 account. initViews fills the mobile field from shared preferences and
 * asks the presenter for existing accounts, and onGetAccountSuccess uses the reply to prefill name
 * and account. Requesting a code needs a mobile number and then a solved puzzle dialog. The puzzle
 * result goes with the number to onSendCode, and onSendCodeSuccess stores codeId and starts a
 * 60-second countdown on the code button. Submitting checks name, account and code, requires
 * codeId, and calls onSetAccount with type 1. The single dialog field is shared by both requests
 * and dismissed by onSuccess, onSendCodeSuccess and onFail.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.AccountBankBean;
import com.lorbetro.tqtyh.bean.CaptchaverificationBean;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;
import com.lorbetro.tqtyh.businessmodel.contract.SetAlipayAccountContract;
import com.lorbetro.tqtyh.businessmodel.presenter.SetAlipayAccountPresenter;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.MyToast;
import com.lorbetro.tqtyh.view.yanzhengma.BlockPuzzleDialog;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SetAlipayAccountActivity extends BaseActivity<SetAlipayAccountPresenter> implements SetAlipayAccountContract.setAlipayAccountView {

    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.mobile_tv)
    EditText mobileTv;
    @BindView(R.id.yam_tv)
    TextView yzmTv;
    @BindView(R.id.add_tv)
    TextView addTv;
    private BlockPuzzleDialog blockPuzzleDialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_set_alipay_account;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "设置支付宝账户");
        String mobile = BaseApplication.mSharedPrefConfigUtil.getString("mobile", "");
        mobileTv.setText(mobile);
        mPresenter.onSelectAccount();

        // Built once and reused for every code request. Its listener runs only after the user
        // solves the puzzle.
        blockPuzzleDialog = new BlockPuzzleDialog(this);
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String captchaVerification) {
                // Reads the mobile number at the moment the puzzle is solved, so edits made after
                // the tap are what gets sent.
                String mobileTel = mobileTv.getText().toString();
                CaptchaverificationBean captchaverificationBean = new CaptchaverificationBean();
                captchaverificationBean.setCaptchaVerification(captchaVerification);
                // Shows a loading dialog before sending. onSendCodeSuccess or onFail dismisses it
                // through the dialog field.
                dialog = CommonUtils.getDialog(mContext,getResources().getString(R.string.login_text05));
                mPresenter.onSendCode(captchaVerification, mobileTel);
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
     * Holds the existing type-1 account from onGetAccountSuccess, or null. Its id goes with the
     * submit.
     */
    AccountBankBean accountBankBean;
    CountDownTimer countDownTimer;

    @OnClick({R.id.yam_tv, R.id.add_tv})
    public void onViewClicked(View view) {
        String mobile = mobileTv.getText().toString();
        switch (view.getId()) {
            case R.id.yam_tv://验证码
                // With an empty mobile the method stops here with a toast, so the puzzle never
                // opens without a number.
                if (!CheckUtils.checkStringNoNull(mobile)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text01));
                    return;
                }
                blockPuzzleDialog.show();
                break;
            case R.id.add_tv:
                String name = nameEt.getText().toString();
                String account = accountEt.getText().toString();
                String validCode = validEt.getText().toString();
                // Checks run in order: name, account, code. The first empty one shows its toast
                // and nothing is sent.
                if (!CheckUtils.checkStringNoNull(name)) {
                    MyToast.s("请输入姓名");
                    return;
                }
                if (!CheckUtils.checkStringNoNull(account)) {
                    MyToast.s("请输入账户名称");
                    return;
                }
                if (!CheckUtils.checkStringNoNull(validCode)) {
                    MyToast.s("请输入验证码");
                    return;
                }
                // Stays an empty string when no existing account was loaded.
                String id = "";
                if (accountBankBean != null) {
                    id = accountBankBean.getId();
                }
                // Only onSendCodeSuccess sets codeId, so submitting is refused until a code has
                // been sent in this activity.
                if (CheckUtils.checkStringNoNull(codeId)) {
                    dialog = CommonUtils.getDialog(mContext,"正在提交");
                    // Type 1 is the same value onGetAccountSuccess looks for.
                    mPresenter.onSetAccount(account, id, mobile, name, 1, validCode, codeId);
                } else {
                    MyToast.s("未发送验证码");
                }
                break;
        }
    }


    @BindView(R.id.valid_et)
    EditText validEt;
    /**
     * Holds the dialog shown last. Each new request replaces the reference.
     */
    ZLoadingDialog dialog;
    /**
     * The id returned with a sent code. It stays null until onSendCodeSuccess runs.
     */
    String codeId;

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching the views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        MyToast.s("设置成功");
        finish();
    }

    @Override
    public void onSendCodeSuccess(String id) {
        if (dialog != null) {
            dialog.dismiss();
        }
        codeId = id;
        // Example: 60 * 1000 gives 60000 ms in total, with a tick every 1000 ms. A tick with 59400
        // ms left shows 59s because l / 1000 truncates.
        final long COUNT_DOWN_NUM = 60; //倒计时60s
        countDownTimer = new CountDownTimer(COUNT_DOWN_NUM * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // unbind sets yzmTv to null, so a late tick checks for that instead of throwing.
                if (yzmTv != null) {
                    yzmTv.setBackgroundResource(R.drawable.shape_yzm_graybutton_bg);
                    yzmTv.setTextColor(mContext.getResources().getColor(R.color.text_color7));
                    long remainNum = l / 1000;
                    yzmTv.setText(remainNum + "s");
                    // The button cannot be clicked while counting down. onFinish restores its
                    // text, clickability and colours.
                    yzmTv.setClickable(false);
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
        };
        countDownTimer.start();
    }

    @Override
    public void onSetBankSuccess() {

    }

    @Override
    public void onGetAccountSuccess(List<AccountBankBean> accountBankBeans) {

        // Scans every entry and keeps the last one with type 1, ignoring other types. If none
        // match, a bean kept from an earlier call stays.
        if (accountBankBeans.size() > 0) {
            for (AccountBankBean accountBankBean : accountBankBeans) {
                if (accountBankBean.getType() == 1) {
                    this.accountBankBean = accountBankBean;
                }
            }
        }
        // Fields are prefilled only when a type-1 account exists. Otherwise they keep whatever the
        // user typed.
        if (accountBankBean != null) {
            nameEt.setText(accountBankBean.getName());
            accountEt.setText(accountBankBean.getAccount());
        }
    }

    @Override
    public void onGetDictListBodySuccess(ArrayList<DictListByTypeBean> dictListByTypeBeans) {

    }

    @Override
    public void onFail(int flag) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
