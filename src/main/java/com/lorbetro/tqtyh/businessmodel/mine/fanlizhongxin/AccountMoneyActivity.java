/*
 * Shows the account balance and a list of balance log entries, with links to account setup and to
 * the withdrawal screen. initViews sends two presenter requests, then wires the RecyclerView to an
 * adapter built on logBeanList. onSuccess keeps the balance bean and displays it, and
 * onPayShowLogSuccess refreshes the list. The withdraw button forwards the stored balance to
 * CashWithdrawalActivity under the "money" extra, which that screen reads as a double. Taps on it
 * are ignored until the balance has arrived.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.AccountMoneyItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.PayShowLogBean;
import com.lorbetro.tqtyh.bean.WithdrawBean;
import com.lorbetro.tqtyh.businessmodel.contract.IncomeWithdrawContract;
import com.lorbetro.tqtyh.businessmodel.presenter.IncomeWithdrawPresenter;

import java.util.ArrayList;
import java.util.List;

public class AccountMoneyActivity extends BaseActivity<IncomeWithdrawPresenter> implements IncomeWithdrawContract.incomeWithdrawView {


    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.set_account_tv)
    TextView setAccountTv;
    @BindView(R.id.guize_tv)
    TextView guizeTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.liji_crash_tv)
    TextView lijiCrashTv;
    /**
     * Balance from the last onSuccess. It stays null until then, which blocks opening the
     * withdrawal screen.
     */
    WithdrawBean withdrawSignBean;

    /**
     * The adapter holds this same list object, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old entries.
     */
    List<PayShowLogBean> logBeanList = new ArrayList<>();

    AccountMoneyItemAdapter accountMoneyItemAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_account_money;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "账户余额");
        mPresenter.onGetPayWithdraw();
        mPresenter.onGetPayShowLog();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        accountMoneyItemAdapter = new AccountMoneyItemAdapter(logBeanList, mContext);
        recyclerview.setAdapter(accountMoneyItemAdapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected IncomeWithdrawPresenter onCreatePresenter() {
        return new IncomeWithdrawPresenter(mContext);
    }


    @OnClick({R.id.liji_crash_tv, R.id.set_account_tv, R.id.guize_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guize_tv:
                break;
            case R.id.set_account_tv:
                startActivity(new Intent(mContext, SetAccountActivity.class));
                break;
            case R.id.liji_crash_tv:
                if (withdrawSignBean!=null){
                    Intent intent = new Intent(mContext, CashWithdrawalActivity.class);
                    // The key "money" must match the key CashWithdrawalActivity reads in
                    // initViews.
                    intent.putExtra("money",withdrawSignBean.getValid());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onSuccess(WithdrawBean withdrawBean) {
        withdrawSignBean = withdrawBean;
        moneyTv.setText("¥" + withdrawBean.getValid());
    }

    @Override
    public void onPayShowLogSuccess(List<PayShowLogBean> payShowLogBeanList) {
        // Clearing first means a repeat response replaces the entries instead of appending
        // duplicates; an empty response leaves the list empty.
        logBeanList.clear();
        logBeanList.addAll(payShowLogBeanList);
        // Without this call the RecyclerView would not redraw the list after the in-place change.
        accountMoneyItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onWithdrawalSuccess() {

    }

    @Override
    public void onFail() {

    }
}
