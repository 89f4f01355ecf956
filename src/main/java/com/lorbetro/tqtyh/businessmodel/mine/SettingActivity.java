/*
 * Shows the settings screen and wires each row to its action. The push switch starts from the
 * stored "pushSet" flag, and every toggle both starts or stops JPush and saves the new value,
 * which keeps the stored flag and the push service in step. The agreement and privacy rows open
 * the same web activity with different extras, and the about row opens its own screen.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.net.UrlAddress;

//设置
public class SettingActivity extends BaseActivity {

    @BindView(R.id.push_set)
    SwitchCompat pushSet;   //信息推送
    @BindView(R.id.xieyi_tv)
    TextView xieyiTv;   //用户服务协议
    @BindView(R.id.yinsi_tv)
    TextView yinsiTv;   //隐私政策
    @BindView(R.id.about_tv)
    TextView aboutTv;   //关于我们

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "设置");

        // A missing "pushSet" key counts as true, so on a first run the switch shows on.
        boolean isPush = BaseApplication.mSharedPrefConfigUtil.getBoolean("pushSet", true);
        if (isPush) {
            pushSet.setChecked(true);
        } else {
            pushSet.setChecked(false);
        }

        // The listener is attached only after the initial setChecked, so restoring the saved state
        // neither calls JPush nor rewrites the preference; only later toggles do.
        pushSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    JPushInterface.resumePush(mContext);
                } else {
                    JPushInterface.stopPush(mContext);
                }

                BaseApplication.mSharedPrefConfigUtil.putBoolean("pushSet", isChecked);
                BaseApplication.mSharedPrefConfigUtil.commit();
            }
        });

        xieyiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both legal rows open ServiceAgreementActivity and differ only in the "title" and
                // "url" extras they pass.
                Intent intentXieyi = new Intent(mContext, ServiceAgreementActivity.class);
                intentXieyi.putExtra("title", "用户协议");
                intentXieyi.putExtra("url", UrlAddress.FUWUXIEYI);
                mContext.startActivity(intentXieyi);
            }
        });

        yinsiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPrivacy = new Intent(mContext, ServiceAgreementActivity.class);
                intentPrivacy.putExtra("title", "隐私政策");
                intentPrivacy.putExtra("url", UrlAddress.YINSIZHENGCE);
                mContext.startActivity(intentPrivacy);
            }
        });

        aboutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AboutMeActivity.class));
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
