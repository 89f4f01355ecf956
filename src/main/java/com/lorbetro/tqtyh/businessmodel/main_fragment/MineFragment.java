/*
 * Shows the signed-in user's profile page: on each resume it asks the presenter to load the user,
 * and onSuccess fills the avatar, level and progress views from the returned UserBean. Clicks on
 * the bound items either open another screen or raise a DialogPopwindow whose buttons are handled
 * by one of two listeners. Both listeners share the dialogPopwindow field, so the one they dismiss
 * is whichever dialog was created last. The customer-service dialog hands back an ImageView, which
 * savePoster turns into a bitmap after a storage permission check; saveToLocal then writes it into
 * MediaStore and records its file in haibaoFile.
 */
package com.lorbetro.tqtyh.businessmodel.main_fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.contract.MyInfoContract;
import com.lorbetro.tqtyh.businessmodel.mine.AboutMeActivity;
import com.lorbetro.tqtyh.businessmodel.mine.EnterInvitationCodeActivity;
import com.lorbetro.tqtyh.businessmodel.mine.FeedBackActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MyAddressActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MyBalanceActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MyFollowActivity;
import com.lorbetro.tqtyh.businessmodel.mine.ServiceAgreementActivity;
import com.lorbetro.tqtyh.businessmodel.mine.SettingActivity;
import com.lorbetro.tqtyh.businessmodel.mine.ShareXcxActivity;
import com.lorbetro.tqtyh.businessmodel.mine.YouHuiJuanActivity;
import com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin.AccountCashWithdrawalActivity;
import com.lorbetro.tqtyh.businessmodel.order.InviteFriendsActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.MyInfoPresenter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.popupwindow.DialogPopwindow;
import com.lorbetro.tqtyh.popupwindow.customerServiceDialog;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.view.CircleImageView;
import com.luck.picture.lib.tools.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The presenter comes from onCreatePresenter, and its results come back through the myInfoView
 * callbacks onSuccess and onFail.
 */
public class MineFragment extends BaseFragment<MyInfoPresenter> implements MyInfoContract.myInfoView {
    @BindView(R.id.photo_img)
    CircleImageView circleImageView;//用户头像
    @BindView(R.id.level_tv)
    TextView levelTv;//当前等级
    @BindView(R.id.core_tv)
    TextView coreTv;//积分差额
    @BindView(R.id.grade_tv)
    TextView gradeTv;//等级显示
    @BindView(R.id.xcx_img)
    RoundedImageView xcxImg;
    /**
     * Holds the confirmation dialog that is showing; it is reassigned on each quit, deregister or
     * call prompt, so both listeners act on the latest one.
     */
    DialogPopwindow dialogPopwindow;

    @BindView(R.id.root_lv)
    LinearLayout rootLv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine_new;
    }

    //初始化view
    @Override
    protected void initViews() {
        // Sets the banner height from the screen width minus a 30 px margin at a 4.46:1 ratio; a
        // 1080 px screen gives (1080 - 30) / 4.46 = 235.4, which the int cast truncates to 235.
        ViewGroup.LayoutParams params = xcxImg.getLayoutParams();
        int screenWidth = CommonUtils.getScreenWidth(BaseApplication.getInstance());
        params.height = (int) ((screenWidth - 30) / 4.46);
        xcxImg.setLayoutParams(params);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only on first display, so returning from another screen
        // shows fresh data; with no stored id, no request is made.
        String userId = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        if (CheckUtils.checkStringNoNull(userId)) {
            mPresenter.onGetData(userId);
        }

    }

    //更新view
    @Override
    protected void updateViews() {

    }

    //初始化Presenter
    @Override
    protected MyInfoPresenter onCreatePresenter() {
        return new MyInfoPresenter(mContext);
    }

    /**
     * The number that callPhone dials and that NormalcallPhone shows in its prompt.
     */
    String phoneNum = "";

    /**
     * Handles the call-confirm dialog from NormalcallPhone: cancel only dismisses it, while
     * confirm dismisses it and then opens the dialer.
     */
    View.OnClickListener onClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel_tv:

                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }
                    break;
                case R.id.sure_tv:

                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }

                    callPhone();

                    break;
            }
        }
    };


    /**
     * One handler serves all bound items: most start an activity, quit and deregister open
     * confirmation dialogs wired to onClickListener, and kefu opens the customer-service dialog.
     */
    @OnClick({R.id.set_tv, R.id.about_me, R.id.tszx_tv, R.id.zhuxiao_tv, R.id.quit_tv, R.id.follow_tv, R.id.yqyh_img, R.id.shanghu_add_tv, R.id.jishi_add_tv

            , R.id.message_tv, R.id.gywm_tv, R.id.address_tv, R.id.xcx_img, R.id.yqmlj_tv, R.id.balance_tv, R.id.kefu_tv, R.id.balance_lv, R.id.youhuijuan_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quit_tv:
                // Quit and deregister differ only in their prompt text; both route the
                // confirmation to onClickListener, which performs the same local sign-out.
                dialogPopwindow = new DialogPopwindow(mContext, onClickListener, "是否确定退出？",
                        mContext.getResources().getString(R.string.cancel)
                        , mContext.getResources().getString(R.string.home_text06));
                dialogPopwindow.showAtLocation(rootLv,
                        Gravity.CENTER, 0, 0);
                break;
            case R.id.youhuijuan_tv:
                startActivity(new Intent(mContext, YouHuiJuanActivity.class));
                break;
            case R.id.zhuxiao_tv:
                dialogPopwindow = new DialogPopwindow(mContext, onClickListener, "是否确定注销用户？",
                        mContext.getResources().getString(R.string.cancel)
                        , mContext.getResources().getString(R.string.home_text06));
                dialogPopwindow.showAtLocation(rootLv,
                        Gravity.CENTER, 0, 0);
                break;
            case R.id.message_tv:
                startActivity(new Intent(mContext, EnterInvitationCodeActivity.class));
                break;
            case R.id.yqmlj_tv:
                startActivity(new Intent(mContext, EnterInvitationCodeActivity.class));
                break;
            case R.id.address_tv:
                startActivity(new Intent(mContext, MyAddressActivity.class));
                break;
            case R.id.set_tv:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.about_me:
                startActivity(new Intent(mContext, AboutMeActivity.class));
                break;
            case R.id.balance_tv:
                startActivity(new Intent(mContext, MyBalanceActivity.class));
                break;
            case R.id.balance_lv:
                Intent intent3 = new Intent(mContext, AccountCashWithdrawalActivity.class);
                startActivity(intent3);
                break;
            case R.id.tszx_tv:
                Intent intent = new Intent(mContext, FeedBackActivity.class);
                intent.putExtra("title", "投诉建议");
                startActivity(intent);

                break;
            case R.id.kefu_tv:
                customerServiceDialog mobileTechnicianDialog = new customerServiceDialog(mContext);
                // The dialog is not cancelable, so it closes only through its own controls; its
                // onSure callback passes the image view to be saved.
                mobileTechnicianDialog.setCancelable(false);
                mobileTechnicianDialog.show();
                mobileTechnicianDialog.setSubinface(new customerServiceDialog.subInface() {
                    @Override
                    public void onSure(ImageView view) {
                        savePoster(view);

                    }
                });
                break;
            case R.id.yqyh_img:
                startActivity(new Intent(mContext, InviteFriendsActivity.class));
                break;
            case R.id.follow_tv:
                startActivity(new Intent(mContext, MyFollowActivity.class));
                break;
            case R.id.shanghu_add_tv:
                // Opens the in-app page with the merchant sign-up URL and its title.
                Intent intent4 = new Intent(mContext, ServiceAgreementActivity.class);
                intent4.putExtra("title", "商户入驻");
                intent4.putExtra("url", UrlAddress.SHANGHU_ADD_URL);
                mContext.startActivity(intent4);
                break;
            case R.id.xcx_img:
                startActivity(new Intent(mContext, ShareXcxActivity.class));


                break;
            case R.id.jishi_add_tv:
                CommonUtils.jumpWx(mContext, true);

                break;
        }
    }

    /**
     * Asks before dialing by showing phoneNum in a dialog, and confirming goes through
     * onClickListener3 to callPhone. Any exception while building or showing the dialog is
     * swallowed, in which case nothing is shown.
     */
    private void NormalcallPhone() {
        try {
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener3, "呼叫  " + phoneNum,
                    mContext.getResources().getString(R.string.cancel)
                    , mContext.getResources().getString(R.string.mine_address_text33));

            dialogPopwindow.showAtLocation(rootLv,
                    Gravity.CENTER, 0, 0);

        } catch (Exception ex) {
        }
    }

    /**
     * Uses the DIAL action with a tel: URI, which opens the dialer prefilled with the number and
     * leaves placing the call to the user; for example, phoneNum "12345" gives tel:12345.
     */
    public void callPhone() {
        Intent phoneIntent = new Intent(
                "android.intent.action.DIAL");
        Uri data = Uri.parse("tel:" + phoneNum);
        phoneIntent.setData(data);
        startActivity(phoneIntent);
    }

    //退出/注销确认框的点击监听
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
                case R.id.sure_tv:
                    // Clears all stored preferences first and then writes XIEYIFLAG back; in the
                    // reverse order, clear would wipe the flag. Commit is called before the login
                    // screen is started.
                    BaseApplication.mSharedPrefConfigUtil.clear();
                    JPushInterface.stopPush(mContext); /// 注销后暂停推送

                    BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG", true).commit();
                    CommonUtils.startLogin(getActivity(), "");
                    dialogPopwindow.dismiss();
                    break;
            }
        }
    };

    /**
     * The last user delivered to onSuccess.
     */
    UserBean userInfoBean;

    @Override
    public void onSuccess(UserBean userBean) {
        CommonUtils.setUserData(userBean);
        this.userInfoBean = userBean;
        // Avatars starting with "http" are loaded as they are; anything else is treated as a
        // server-relative path and prefixed with UrlAddress.URL, so "/img/a.png" becomes URL +
        // "/img/a.png". With no avatar, no load is made and the view keeps what it shows.
        if (CheckUtils.checkStringNoNull(userBean.getAvatar())) {
            if (userBean.getAvatar().startsWith("http")) {
                ImageManager.getInstance().loadImage(mContext, userBean.getAvatar(), circleImageView, R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
            } else {
                ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + userBean.getAvatar(), circleImageView, R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
            }

        }
        //计算升级到下一等级要的经验
        DictListByTypeBean dictListByTypeBean = userBean.getVipLevel().getNext();
        // The next level's value is split on '-' and its first part is used as the target;
        // "1000-4999" gives expNum "1000", so a consume amount of 350 shows "350/1000". A value
        // without '-' is used whole.
        String[] exp = dictListByTypeBean.getValue().split("-");
        String expNum = exp[0];
        coreTv.setText(userBean.getConsumeAmount() + "/" + expNum);
        gradeTv.setText("升级" + dictListByTypeBean.getLabel());
        // Shows the current level's label, while the next level's label above feeds the upgrade
        // hint.
        levelTv.setText(userBean.getVipLevel().getCurrent().getLabel());

    }


    @Override
    public void onFail() {

    }

    /**
     * Set by saveToLocal to the file behind the last saved image; it stays null until a save
     * succeeds.
     */
    public File haibaoFile;

    //保存海报到手机
    private void savePoster(ImageView afterImg) {
        // Asks for the write-storage permission at save time. When it is granted, the view's
        // drawing cache is enabled and the view is measured with UNSPECIFIED specs before the
        // cache is read, and a null bitmap means nothing is saved. Denial only shows a toast.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            afterImg.setDrawingCacheEnabled(true);
                            afterImg.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            Bitmap mBitmap = afterImg.getDrawingCache();
                            if (mBitmap != null) {

                                saveToLocal(mContext, mBitmap);
                            }
                        } else {
                            ToastUtils.s(mContext, "先申请读写权限");

                        }
                    }
                });


    }


    public void saveToLocal(Context context, Bitmap bitmap) {

        // name the file
        long mImageTime = System.currentTimeMillis();
        // Names the file plvlive_ plus a yyyyMMdd-HHmmss stamp taken from the same timestamp as
        // the date columns, so saves in different seconds get different names.
        String imageDate = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(mImageTime));
        //用日期简单命名一下
        String SCREENSHOT_FILE_NAME_TEMPLATE = "plvlive_%s.png";
        String mImageFileName = String.format(SCREENSHOT_FILE_NAME_TEMPLATE, imageDate);
        ContentValues values = new ContentValues();
        // RELATIVE_PATH is set only on API R and up, which places the image under
        // Pictures/plvlive; below that, no folder is given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "plvlive");
        }
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, mImageFileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // MediaStore date columns take seconds, hence the millisecond clock is divided by 1000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, mImageTime / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, mImageTime / 1000);
        ContentResolver resolver = context.getContentResolver();
        // The insert creates the gallery entry first, and the pixels are then written into it
        // through a stream opened on the returned Uri.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream out = null;
        // The loop body runs exactly once, and break just ends it after a successful write.
        do{
            try {
                out = resolver.openOutputStream(uri);
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                Toast.makeText(context, "截图已保存至相册~", Toast.LENGTH_SHORT).show();
                 haibaoFile = uri2File(uri);
                break;
            } catch (IOException e) {
                e.printStackTrace();
                // 若生成图片成功，一般不会走到这里
                // 这里删除之前生成的 URI
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    resolver.delete(uri, null);
                }
            } finally {
                // The stream is closed in every case, including after a failed write.
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } while (false);
    }

    /**
     * Maps the content Uri to a file path by reading the DATA column of its first row through
     * managedQuery; when the query returns no cursor, the Uri's own path is used instead.
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = getActivity().managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(
                    MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
        }
        return new File(img_path);
    }


}
