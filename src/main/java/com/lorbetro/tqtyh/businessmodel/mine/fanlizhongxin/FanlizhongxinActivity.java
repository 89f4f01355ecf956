/*
 * Home screen that loads summary data, sizes two header images to the screen width, and routes
 * taps to related screens, the clipboard or a QR-code popup. initViews starts the presenter
 * request. Of the presenter callbacks, only onSuccess touches the view, and it sets the
 * invited-user count. The popup is built fresh on each tap and is dismissed through the field that
 * holds it.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.FanlizhongxinHomeBean;
import com.lorbetro.tqtyh.bean.FanlizhongxinRankBean;
import com.lorbetro.tqtyh.businessmodel.contract.FanlizhongxinHomeContract;
import com.lorbetro.tqtyh.businessmodel.presenter.FanlizhongxinHomePresenter;
import com.lorbetro.tqtyh.popupwindow.QR_CodePopupwindow;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.MyToast;

import java.util.List;

public class FanlizhongxinActivity extends BaseActivity<FanlizhongxinHomePresenter> implements FanlizhongxinHomeContract.fanlizhongxinView {

    @BindView(R.id.yqm_tv)
    TextView yqmTv;
    @BindView(R.id.ckwdgx_tv)
    TextView ckwdgxTv;
    @BindView(R.id.crash_tv)
    TextView crashTv;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.yq_haoyou_tv)
    TextView yqHaoyouTv;
    @BindView(R.id.yesterday_income_tv)
    TextView yesterdayIncomeTv;
    @BindView(R.id.all_income_tv)
    TextView allIncomeTv;
    @BindView(R.id.top_bg)
    ImageView topBg;
    @BindView(R.id.tg_haibao_tv)
    TextView tgHaibaoTv;
    @BindView(R.id.flzx_info_img)
    ImageView flzxInfoImg;
    @BindView(R.id.fx_fxlj_tv)
    TextView fxFxljTv;
    @BindView(R.id.tg_code_tv)
    TextView tgCodeTv;


    /**
     * Popup from the latest QR-code tap. Each tap builds a new one and overwrites this field.
     */
    QR_CodePopupwindow notOpenPopupwindow;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fanlizhongxin;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "返利中心");
        // The result comes back through onSuccess.
        mPresenter.onGetData();

        // 按屏幕宽度设置图片高度
        ViewGroup.LayoutParams param = flzxInfoImg.getLayoutParams();
        // Image height is 4.88 times the screen width, truncated by the cast; a 1080 px wide
        // screen gives 5270 px.
        param.height = (int) ((CommonUtils.getScreenWidth(BaseApplication.getInstance())) * 4.88);
        flzxInfoImg.setLayoutParams(param);


        ViewGroup.LayoutParams params = topBg.getLayoutParams();
        // Header height is the screen width divided by 1.15, so 1080 px gives 939 px after
        // truncation.
        params.height = (int)(CommonUtils.getScreenWidth(BaseApplication.getInstance())/ 1.15);
        topBg.setLayoutParams(params);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected FanlizhongxinHomePresenter onCreatePresenter() {
        return new FanlizhongxinHomePresenter(mContext);
    }


    @OnClick({R.id.ckwdgx_tv, R.id.crash_tv, R.id.copy_tv, R.id.tg_haibao_tv, R.id.fx_fxlj_tv, R.id.tg_code_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ckwdgx_tv:
                startActivity(new Intent(mContext, MyTuiGuangActivity.class));
                break;
            case R.id.crash_tv:
                startActivity(new Intent(mContext, AccountMoneyActivity.class));
                break;
            case R.id.copy_tv:
                CommonUtils.copyClipboard(mContext, "233");
                MyToast.s("复制成功");
                break;
            case R.id.tg_code_tv:
                // The close listener reads notOpenPopupwindow when it runs, so it dismisses
                // whichever popup the field holds at that moment. The null check covers the case
                // where the field is not yet set.
                notOpenPopupwindow = new QR_CodePopupwindow(this, new QR_CodePopupwindow.CloseListener() {
                    @Override
                    public void onClickClose() {
                        if(notOpenPopupwindow!=null){
                            notOpenPopupwindow.dismiss();
                        }
                    }
                });
                // The popup is centered with no offset; rootLv only supplies the window to show it
                // in.
                notOpenPopupwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                notOpenPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
                break;
        }
    }

    @Override
    public void onSuccess(FanlizhongxinHomeBean fanlizhongxinHomeBean) {

        // Only the user count is used. Appending "" turns it into text, so setText never receives
        // a bare number.
        yqHaoyouTv.setText(fanlizhongxinHomeBean.getUserNumber()+"");



    }

    @Override
    public void onRankSuccess(List<FanlizhongxinRankBean> fanlizhongxinRankBeanList) {

    }

    @Override
    public void onShareUserListSuccess(List<FanlizhongxinRankBean> fanlizhongxinRankBeanList) {

    }

    @Override
    public void onGetInviteCodeSuccess(String code) {

    }

    @Override
    public void onGetShareRules(String content) {

    }

    @Override
    public void onFail() {

    }
}
