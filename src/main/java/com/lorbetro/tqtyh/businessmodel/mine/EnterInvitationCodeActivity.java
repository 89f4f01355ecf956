/*
 * Lets the user type an invitation code and submit it through EnterInvitationCodePresenter. The
 * back button and a successful submit both close the screen, first opening MainActivity when
 * CheckUtils.checkStringNoNull rejects CommonUtils.flag. A failure reply changes nothing, so the
 * screen stays open for another try.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.businessmodel.MainActivity;
import com.lorbetro.tqtyh.businessmodel.contract.EnterInvitationCodeContract;
import com.lorbetro.tqtyh.businessmodel.presenter.EnterInvitationCodePresenter;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.MyToast;

public class EnterInvitationCodeActivity extends BaseActivity<EnterInvitationCodePresenter> implements EnterInvitationCodeContract.enterInvitationCodeView {


    @BindView(R.id.code_et)
    EditText codeEt;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_enter_invitation_code;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.back_img, R.id.sub_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // Same check as in onAwardListSuccess, so backing out and submitting successfully
                // lead to the same screen.
                if (!CheckUtils.checkStringNoNull(CommonUtils.flag)) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
            case R.id.sub_tv:
                String code = codeEt.getText().toString();
                // Input that checkStringNoNull rejects only shows a toast, and nothing is sent.
                if (!CheckUtils.checkStringNoNull(code)) {
                    MyToast.s("请输入邀请码");
                } else {
                    mPresenter.onSubCode(code);
                }
                break;
        }
    }

    @Override
    protected EnterInvitationCodePresenter onCreatePresenter() {
        return new EnterInvitationCodePresenter(this);
    }

    @Override
    public void onAwardListSuccess() {
        MyToast.s("提交成功");
        if (!CheckUtils.checkStringNoNull(CommonUtils.flag)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onFail() {

    }
}
