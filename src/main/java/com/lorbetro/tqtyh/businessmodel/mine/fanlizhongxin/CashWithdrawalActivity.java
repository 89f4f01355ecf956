/*
 * Lets the user pick a payout account and an amount, then submits a withdrawal. The withdrawable
 * balance arrives through the "money" intent extra and is shown as a label, and the "withdraw all"
 * button copies it into the amount field. selectBank opens a one-level picker whose choice sets
 * type. Submit checks for a non-empty amount and a chosen account before calling
 * onWithdrawal(type, amount). onSuccess then shows a toast and closes the screen.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.businessmodel.contract.CashWithdrawalContract;
import com.lorbetro.tqtyh.businessmodel.presenter.CashWithdrawalPresenter;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class CashWithdrawalActivity extends BaseActivity<CashWithdrawalPresenter> implements CashWithdrawalContract.cashWithdrawalView {


    @BindView(R.id.money_tv)
    EditText moneyTv;
    @BindView(R.id.select_account)
    TextView selectAccount;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.withdrawal_tv)
    TextView withdrawalTv;
    @BindView(R.id.add_tv)
    TextView addTv;


    /**
     * Balance passed in by the caller, or 0.0 when the extra is missing.
     */
    double money;

    /**
     * Account type sent with the withdrawal. -1 means nothing is chosen yet, 1 is the first picker
     * option and 2 is the second.
     */
    private int type = -1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cashwithdrawal;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "提现");
        money = getIntent().getDoubleExtra("money", 0.0);
        balanceTv.setText("可提现余额" + money + "元");

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected CashWithdrawalPresenter onCreatePresenter() {
        return new CashWithdrawalPresenter(mContext);
    }

    @OnClick({R.id.select_account, R.id.withdrawal_tv, R.id.add_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_account:
                selectBank();
                break;
            case R.id.withdrawal_tv:
                // A double prints with a decimal part, so a balance of 100 fills the field as
                // "100.0".
                moneyTv.setText("" + money);
                break;
            case R.id.add_tv:
                // This local String shadows the double field for the rest of the case, so the
                // typed text, not the passed-in balance, is what gets sent.
                String money = moneyTv.getText().toString();
                if (!CheckUtils.checkStringNoNull(money)) {
                    MyToast.s("请输入提现金额");
                    return;
                }
                // This check runs after the amount check, so an empty amount is reported first
                // even when no account has been chosen.
                if (type == -1) {
                    MyToast.s("请选择提现账户");
                    return;
                }
                mPresenter.onWithdrawal(type, money);
                break;
        }
    }


    //选择提现账户
    private void selectBank() {
        // The list order fixes the mapping to type: index 0 gives 1 and index 1 gives 2.
        List<String> list = new ArrayList<>();
        list.add("支付宝");
        list.add("银行卡");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String opt1tx;
                // Falls back to an empty label if the list has no entries.
                if (list.size() > 0) {
                    opt1tx = list.get(options1);
                } else {
                    opt1tx = "";
                }
                // For example, choosing the second row passes options1 = 1, so type becomes 2 and
                // the label shows that row's text.
                if (options1 == 0) {
                    type = 1;
                } else if (options1 == 1) {
                    type = 2;
                }
                String tx = opt1tx;
                selectAccount.setText(tx);
            }
        }).setTitleText("")
                .setDividerColor(mContext.getResources().getColor(R.color.line_color))
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color)) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        // Only one level of options is set, so options2 and options3 in the callback go unused.
        pvOptions.setPicker(list);//一级选择器
        pvOptions.show();
    }

    @Override
    public void onSuccess() {
        MyToast.s("提现成功");
        finish();
    }

    @Override
    public void onFail() {

    }
}
