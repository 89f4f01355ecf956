/*
 * Displays the signed-in user's profile and offers editing, a full-screen avatar view, signing out
 * and deregistering. The fields are first filled from a UserBean passed in the intent under
 * "userBean". They are then refreshed from MyInfoPresenter on every onResume, whose result arrives
 * in onSuccess and replaces user. The avatar viewer and the edit screen receive the user field, so
 * they get whichever copy arrived last. Sign-out and deregister each open a DialogPopwindow whose
 * confirm button runs the same local sign-out through onClickListener.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.contract.MyInfoContract;
import com.lorbetro.tqtyh.businessmodel.presenter.MyInfoPresenter;
import com.lorbetro.tqtyh.img_browse.ImagePagerActivity;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.popupwindow.DialogPopwindow;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.view.CircleImageView;

import java.util.ArrayList;

//个人中心
public class MyInfoActivity extends BaseActivity<MyInfoPresenter> implements MyInfoContract.myInfoView {

    @BindView(R.id.photo_img)
    CircleImageView photoImg;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.nike_et)
    TextView nikeEt;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sex_rl)
    RelativeLayout sexRl;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.birthday_rl)
    RelativeLayout birthdayRl;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.quit_tv)
    TextView quitTv;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    String userId;
    UserBean user;
    DialogPopwindow dialogPopwindow;
    /**
     * Static reference to the most recently initialised instance, set in initViews so other
     * classes can reach this activity without it being passed to them.
     */
    public static MyInfoActivity myInfoActivity;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initViews() {
        myInfoActivity = this;
        // The title bar's right-hand text is the right_text view; it is bound to onViewClicked and
        // opens MyInfoEditActivity.
        initTitle(true, true, mContext.getResources().getString(R.string.mine_info_text11), true, "编辑");
        // userId is read from shared preferences with the key exactly as written and is sent to
        // the presenter in onResume.
        userId = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        user = getIntent().getParcelableExtra("userBean");
        // Without a bean in the intent the views stay empty until onSuccess fills them.
        if (user != null) {
            if (CheckUtils.checkStringNoNull(user.getAvatar())) {
                // An avatar starting with "http" is used as a full URL; anything else is put after
                // UrlAddress.URL, e.g. "/up/a.jpg" becomes UrlAddress.URL + "/up/a.jpg". The
                // default photo serves as both the loading and the error image.
                if (user.getAvatar().startsWith("http")) {
                    ImageManager.getInstance().loadImage(mContext, user.getAvatar(), photoImg, R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
                } else {
                    ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + user.getAvatar(), photoImg,
                            R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
                }
            }
            mobileTv.setText(user.getMobile());
            nikeEt.setText(user.getNickname());
            sexTv.setText(user.getGender());
            birthdayTv.setText(user.getBirthday());
            addressTv.setText(user.getRemarks());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to this screen, including after MyInfoEditActivity closes, so edits
        // made there show up here without a result being passed back.
        mPresenter.onGetData(userId);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected MyInfoPresenter onCreatePresenter() {
        return new MyInfoPresenter(mContext);
    }

    @OnClick({R.id.photo_img, R.id.right_text, R.id.quit_tv, R.id.zhuxiao_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_img:
                // Does nothing until a user has come from the intent or the presenter.
                if (user != null) {
                    ArrayList<String> list = new ArrayList<>();
                    String avatar = user.getAvatar();
                    // Uses the same http-or-relative rule as avatar loading; the viewer gets a
                    // one-item list and starts at index 0.
                    list.add(avatar != null && avatar.startsWith("http") ? avatar : UrlAddress.URL + avatar);
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", list);
                    intent.putExtra("image_index", 0);
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                }
                break;
            case R.id.right_text: {
                Intent intent = new Intent(mContext, MyInfoEditActivity.class);
                Bundle bundle = new Bundle();
                // The edit screen receives the current user field as a Parcelable.
                bundle.putParcelable("userBean", user);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.quit_tv:
                // dialogPopwindow is overwritten on each tap, so the listener's dismiss acts on
                // the dialog shown most recently.
                dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.mine_info_text18),
                        mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
                dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                break;
            case R.id.zhuxiao_tv:
                // Shares onClickListener with sign-out, so confirming here runs the same local
                // sign-out steps.
                dialogPopwindow = new DialogPopwindow(mContext, onClickListener, "是否确定注销用户？",
                        mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
                dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                break;
        }
    }

    @Override
    public void onSuccess(UserBean userBean) {
        // Replacing user makes later avatar and edit taps use the fresh data.
        user = userBean;
        if (CheckUtils.checkStringNoNull(user.getAvatar())) {
            if (user.getAvatar().startsWith("http")) {
                ImageManager.getInstance().loadImage(mContext, user.getAvatar(), photoImg,
                        R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
            } else {
                ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + user.getAvatar(), photoImg,
                        R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
            }
        }
        mobileTv.setText(userBean.getMobile());
        nikeEt.setText(userBean.getNickname());
        sexTv.setText(userBean.getGender());
        birthdayTv.setText(userBean.getBirthday());
        addressTv.setText(userBean.getRemarks());
    }

    /**
     * A failed refresh leaves the values already shown in place.
     */
    @Override
    public void onFail() {
    }

    /**
     * Confirm and cancel handler shared by both dialogs, chosen by the id of the tapped button.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sure_tv:
                    // clear wipes every stored preference, then XIEYIFLAG is written back as true
                    // so that one flag survives sign-out. Writing it before clear would lose it.
                    BaseApplication.mSharedPrefConfigUtil.clear();
                    // Stops JPush notifications for this device before the login screen is opened.
                    JPushInterface.stopPush(mContext);
                    BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG", true).commit();
                    CommonUtils.startLogin(MyInfoActivity.this, "");
                    dialogPopwindow.dismiss();
                    break;
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
            }
        }
    };

}
