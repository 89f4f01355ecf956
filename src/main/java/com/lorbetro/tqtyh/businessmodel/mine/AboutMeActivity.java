/*
 * Shows an about screen with the app name and version, and opens one of two agreement pages in
 * ServiceAgreementActivity when either text is tapped. It has no presenter and loads no data, so
 * all setup happens in initViews.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.AppUtils;

public class AboutMeActivity extends BaseActivity {
    @BindView(R.id.name_version_tv)
    TextView nameVersionTv;
    @BindView(R.id.xieyi_tv)
    TextView xieyiTv;
    @BindView(R.id.yinsi_tv)
    TextView yinsiTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,mContext.getResources().getString(R.string.mine_aboutme_text01));
        // The label is the app_name string, a space, "v" and the version name from AppUtils, so a
        // version name of 1.2.0 reads as the app name followed by " v1.2.0".
        nameVersionTv.setText(mContext.getResources().getString(R.string.app_name)+" v"+AppUtils.getVersionName(mContext));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @OnClick({R.id.xieyi_tv, R.id.yinsi_tv})
    public void onViewClicked(View view) {
        // Both cases start the same activity and differ only in the values passed under the
        // "title" and "url" extra keys.
        switch (view.getId()) {
            case R.id.xieyi_tv:
                Intent intent=new Intent(mContext, ServiceAgreementActivity.class);
                intent.putExtra("title","服务协议");
                intent.putExtra("url", UrlAddress.FUWUXIEYI);
                startActivity(intent);
                break;
            case R.id.yinsi_tv:
                Intent intent1=new Intent(mContext, ServiceAgreementActivity.class);
                intent1.putExtra("title","隐私政策");
                intent1.putExtra("url", UrlAddress.YINSIZHENGCE);
                startActivity(intent1);
                break;
        }
    }
}
