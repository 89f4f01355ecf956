/*
 * Menu screen that routes to account setup. Taps on alipy_tv and bank_tv open
 * SetAlipayAccountActivity and SetBankAccountActivity. A tap on weixin_tv asks UMShareAPI for
 * WEIXIN platform info and reports the outcome through authListener as a long toast. The screen
 * creates no presenter and loads no data.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class SetAccountActivity extends BaseActivity {

    @BindView(R.id.alipy_tv)
    TextView alipyTv;
    @BindView(R.id.bank_tv)
    TextView bankTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_set_account;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,"设置提现账户");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    /**
     * One handler serves three ids. Any other id falls through the switch with no effect.
     */
    @OnClick({R.id.alipy_tv, R.id.bank_tv, R.id.weixin_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alipy_tv:
                startActivity(new Intent(mContext,SetAlipayAccountActivity.class));
                break;
            case R.id.bank_tv:
                startActivity(new Intent(mContext,SetBankAccountActivity.class));
                break;
            case R.id.weixin_tv:
                // The activity is passed as the host of the platform call. The outcome comes back
                // through authListener rather than as a return value.
                UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN,authListener);
                break;
        }
    }
    /**
     * As a field initializer it exists before any click, so it is never null when passed.
     * onComplete ignores the returned map, and onStart does nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Toast.makeText(mContext, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // If getMessage() returns null, the concatenation shows the word null in the toast.
            Toast.makeText(mContext, "失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };
}
