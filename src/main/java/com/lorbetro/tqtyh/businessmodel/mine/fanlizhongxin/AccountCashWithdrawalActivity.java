/*
 * Shows the user's withdrawable balance and total income, and submits a withdrawal of a typed
 * amount. initViews asks the presenter for balance data. The presenter answers through onSuccess,
 * which stores the bean in withdrawSignBean and fills both labels. The "all" button copies the
 * stored balance into the input, so it does nothing until onSuccess has run. Submitting passes the
 * typed text to onWithdrawal, and onWithdrawalSuccess shows a toast and closes the screen.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.PayShowLogBean;
import com.lorbetro.tqtyh.bean.WithdrawBean;
import com.lorbetro.tqtyh.businessmodel.contract.IncomeWithdrawContract;
import com.lorbetro.tqtyh.businessmodel.presenter.IncomeWithdrawPresenter;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.MyToast;

import java.util.List;

public class AccountCashWithdrawalActivity extends BaseActivity<IncomeWithdrawPresenter> implements IncomeWithdrawContract.incomeWithdrawView {


    @BindView(R.id.all_money_tv)
    TextView allMoneyTv;
    @BindView(R.id.balance_money_tv)
    TextView balanceMoneyTv;
    @BindView(R.id.crash_money_et)
    EditText crashMoneyEt;
    /**
     * Latest balance bean from onSuccess. It stays null until the first response arrives, which
     * the all_tv case checks before using it.
     */
    WithdrawBean withdrawSignBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_account_cash_withdrawal;
    }

    @Override
    protected void initViews() {
        mPresenter.onGetPayWithdraw();
    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.sub_btn, R.id.back_img, R.id.set_alipay_rl, R.id.all_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.sub_btn:
                String money = crashMoneyEt.getText().toString();
                // Empty input stops here with a toast, so the presenter never receives a blank
                // amount.
                if (!CheckUtils.checkStringNoNull(money)) {
                    MyToast.s("请输入提现金额");
                    return;
                }
                // The account type is fixed at 1, the same value CashWithdrawalActivity assigns
                // when the first picker option is chosen.
                mPresenter.onWithdrawal(1, money);
                break;
            case R.id.set_alipay_rl:
                startActivity(new Intent(mContext, SetAlipayAccountActivity.class));
                break;
            case R.id.all_tv:
                if (withdrawSignBean != null) {
                    // Prefixing "" turns the balance into text, so setText gets a string rather
                    // than a number.
                    crashMoneyEt.setText("" + withdrawSignBean.getValid());
                }
                break;
        }
    }

    @Override
    protected IncomeWithdrawPresenter onCreatePresenter() {
        return new IncomeWithdrawPresenter(mContext);
    }


    @Override
    public void onSuccess(WithdrawBean withdrawBean) {
        withdrawSignBean = withdrawBean;
        balanceMoneyTv.setText("¥" + withdrawBean.getValid());
        // Total income is the invalid amount plus the valid amount. The brackets make the two
        // combine before the label text is put in front.
        allMoneyTv.setText("累计收入:¥" + (withdrawBean.getInvalid() + withdrawBean.getValid()));
    }

    @Override
    public void onPayShowLogSuccess(List<PayShowLogBean> payShowLogBeanList) {

    }

    @Override
    public void onWithdrawalSuccess() {
        MyToast.s("提现成功");
        finish();
    }

    @Override
    public void onFail() {

    }
}
