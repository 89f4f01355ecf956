/*
 * Shows an invitation screen with summary figures, three switchable lists and an invite code, and
 * can turn part of the layout into a poster that is saved to the media store and shared to WeChat.
 * initViews asks the presenter for home data, rankings, invited users and the invite code, then
 * attaches adapters to the three lists. The presenter answers through the view callbacks, which
 * append to the lists the adapters already hold and notify them, so those callbacks rely on
 * initViews having created the adapters. Clicks arrive through onViewClicked. The poster path runs
 * selectType, then savePoster, then saveToLocal with uri2File, then sharePoster, and these steps
 * are linked by the haibaoFile field.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.InviteFriendsAwardRankingAdapter;
import com.lorbetro.tqtyh.adapter.InviteFriendsBillboardAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.FanlizhongxinHomeBean;
import com.lorbetro.tqtyh.bean.FanlizhongxinRankBean;
import com.lorbetro.tqtyh.businessmodel.contract.FanlizhongxinHomeContract;
import com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin.AccountCashWithdrawalActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.FanlizhongxinHomePresenter;
import com.lorbetro.tqtyh.popupwindow.ActivityRulesDialog;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.MyToast;
import com.luck.picture.lib.tools.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The presenter type is fixed to FanlizhongxinHomePresenter, and the implemented view interface
 * supplies the callbacks that fill the screen.
 */
public class InviteFriendsActivity extends BaseActivity<FanlizhongxinHomePresenter> implements FanlizhongxinHomeContract.fanlizhongxinView {
    /**
     * Panels for the three tabs. onViewClicked keeps exactly one of them visible at a time.
     */
    @BindView(R.id.invite_list_lv)
    LinearLayout inviteListLv;
    @BindView(R.id.reward_list_lv)
    LinearLayout rewardListLv;
    @BindView(R.id.invitation_list_lv)
    LinearLayout invitationListLv;
    /**
     * Tab labels. The selected label gets the highlight background and white text, and the other
     * two get no background and color_E35039 text.
     */
    @BindView(R.id.invite_list_tv)
    TextView inviteListTv;
    @BindView(R.id.reward_list_tv)
    TextView rewardListTv;
    @BindView(R.id.invitation_list_tv)
    TextView invitationListTv;
    /**
     * Lists for the three panels. Each gets a vertical LinearLayoutManager and its adapter in
     * initViews.
     */
    @BindView(R.id.billboard_rlv)
    RecyclerView billboardRlv;
    @BindView(R.id.award_ranking_rlv)
    RecyclerView awardRankingRlv;
    @BindView(R.id.friend_income_rlv)
    RecyclerView friendIncomeRlv;
    @BindView(R.id.user_number_tv)
    TextView userNumberTv;
    @BindView(R.id.share_balance_tv)
    TextView shareBalanceTv;
    @BindView(R.id.share_reward_tv)
    TextView shareRewardTv;
    /**
     * Placeholders shown in place of a list when its data comes back empty.
     */
    @BindView(R.id.nodata_ranking_tv)
    TextView nodataRankingTv;
    @BindView(R.id.nodata_friend_income_tv)
    TextView nodataFriendIncomeTv;
    @BindView(R.id.nodata_billboard_tv)
    TextView nodataBillboardTv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    /**
     * Container captured as the poster bitmap. shareCodeTv, mechantCodeTv and shareImg are set
     * before each capture.
     */
    @BindView(R.id.share_poster_rl)
    RelativeLayout sharePosterRoot;
    @BindView(R.id.share_code_tv)
    TextView shareCodeTv;
    @BindView(R.id.mechant_code_tv)
    TextView mechantCodeTv;
    @BindView(R.id.image)
    ImageView shareImg;

    /**
     * Backing lists handed by reference to the adapters, which is why the callbacks can append and
     * then just notify. billboardList feeds the award ranking adapter and rankList feeds the
     * billboard adapter. Both are filled from the same rank response.
     */
    private List<FanlizhongxinRankBean> billboardList = new ArrayList<>();
    private List<FanlizhongxinRankBean> rankList = new ArrayList<>();
    private List<FanlizhongxinRankBean> shareUserList = new ArrayList<>();
    InviteFriendsBillboardAdapter inviteFriendsBillboardAdapter;
    InviteFriendsAwardRankingAdapter inviteFriendsAwardRankingAdapter;
    InviteFriendsBillboardAdapter inviteFriendsIncomeAdapter;
    /**
     * Null until onGetInviteCodeSuccess runs. It is read by the copy button and the poster text.
     */
    private String codeStr;
    private String shareRules;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invite_friends;
    }

    /**
     * The four data requests go out before the adapters are built. Results come back through
     * onSuccess, onRankSuccess, onShareUserListSuccess and onGetInviteCodeSuccess.
     */
    @Override
    protected void initViews() {
        mPresenter.onGetData();
        mPresenter.onGetRankData();
        mPresenter.onGetShareUserData();
        mPresenter.onGetInviteCodeData();
        mPresenter.onGetInviteCodeData();
        awardRankingRlv.setLayoutManager(new LinearLayoutManager(this));
        inviteFriendsAwardRankingAdapter = new InviteFriendsAwardRankingAdapter(billboardList, this);
        awardRankingRlv.setAdapter(inviteFriendsAwardRankingAdapter);
        friendIncomeRlv.setLayoutManager(new LinearLayoutManager(this));
        inviteFriendsIncomeAdapter = new InviteFriendsBillboardAdapter(shareUserList, this);
        friendIncomeRlv.setAdapter(inviteFriendsIncomeAdapter);
        billboardRlv.setLayoutManager(new LinearLayoutManager(this));
        inviteFriendsBillboardAdapter = new InviteFriendsBillboardAdapter(rankList, this);
        billboardRlv.setAdapter(inviteFriendsBillboardAdapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected FanlizhongxinHomePresenter onCreatePresenter() {
        return new FanlizhongxinHomePresenter(mContext);
    }

    @Override
    public void onSuccess(FanlizhongxinHomeBean fanlizhongxinHomeBean) {
        // Concatenating with an empty string turns the value into text, so the CharSequence
        // overload of setText is used.
        userNumberTv.setText("" + fanlizhongxinHomeBean.getUserNumber());
        shareBalanceTv.setText(fanlizhongxinHomeBean.getShareBalance());
        shareRewardTv.setText(fanlizhongxinHomeBean.getShareReward());
    }

    @Override
    public void onRankSuccess(List<FanlizhongxinRankBean> fanlizhongxinRankBeanList) {
        if (fanlizhongxinRankBeanList.size() == 0) {
            awardRankingRlv.setVisibility(View.GONE);
            nodataRankingTv.setVisibility(View.VISIBLE);
            nodataBillboardTv.setVisibility(View.VISIBLE);
            billboardRlv.setVisibility(View.GONE);
        } else {
            awardRankingRlv.setVisibility(View.VISIBLE);
            nodataRankingTv.setVisibility(View.GONE);
            billboardList.addAll(fanlizhongxinRankBeanList);
            inviteFriendsAwardRankingAdapter.notifyDataSetChanged();

            nodataBillboardTv.setVisibility(View.GONE);
            billboardRlv.setVisibility(View.VISIBLE);
            rankList.addAll(fanlizhongxinRankBeanList);
            inviteFriendsBillboardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShareUserListSuccess(List<FanlizhongxinRankBean> fanlizhongxinRankBeanList) {
        if (fanlizhongxinRankBeanList.size() == 0) {
            nodataFriendIncomeTv.setVisibility(View.VISIBLE);
            friendIncomeRlv.setVisibility(View.GONE);
        } else {
            nodataFriendIncomeTv.setVisibility(View.GONE);
            friendIncomeRlv.setVisibility(View.VISIBLE);
            shareUserList.addAll(fanlizhongxinRankBeanList);
            inviteFriendsIncomeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetInviteCodeSuccess(String code) {
        // The raw code is kept separately from the prefixed label, so the copy and poster steps
        // get the bare value.
        this.codeStr = code;
        codeTv.setText("我的邀请码:" + code);
    }

    @Override
    public void onGetShareRules(String content) {
        // Only stores the rules text; nothing shown in this class reads it.
        this.shareRules = content;
    }

    @Override
    public void onFail() {

    }

    @OnClick({R.id.back_img, R.id.invite_list_tv, R.id.reward_list_tv, R.id.invitation_list_tv, R.id.appointment_now_rl,
            R.id.cash_withdrawal_tv, R.id.guize_img, R.id.copy_tv})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick has a case here. Ids not listed never reach this method.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Each tab case shows its own panel, hides the other two, and restyles all three
            // labels. Touching every label is what clears the previous highlight.
            case R.id.invite_list_tv:
                inviteListLv.setVisibility(View.VISIBLE);
                rewardListLv.setVisibility(View.GONE);
                invitationListLv.setVisibility(View.GONE);
                inviteListTv.setBackgroundResource(R.mipmap.invite_friend_selete_btn);
                inviteListTv.setTextColor(getResources().getColor(R.color.white));
                rewardListTv.setBackground(null);
                rewardListTv.setTextColor(getResources().getColor(R.color.color_E35039));
                invitationListTv.setBackground(null);
                invitationListTv.setTextColor(getResources().getColor(R.color.color_E35039));
                break;
            case R.id.reward_list_tv:
                inviteListLv.setVisibility(View.GONE);
                rewardListLv.setVisibility(View.VISIBLE);
                invitationListLv.setVisibility(View.GONE);
                inviteListTv.setBackground(null);
                inviteListTv.setTextColor(getResources().getColor(R.color.color_E35039));
                rewardListTv.setBackgroundResource(R.mipmap.invite_friend_selete_btn);
                rewardListTv.setTextColor(getResources().getColor(R.color.white));
                invitationListTv.setBackground(null);
                invitationListTv.setTextColor(getResources().getColor(R.color.color_E35039));

                break;
            case R.id.invitation_list_tv:
                inviteListLv.setVisibility(View.GONE);
                rewardListLv.setVisibility(View.GONE);
                invitationListLv.setVisibility(View.VISIBLE);
                invitationListTv.setBackgroundResource(R.mipmap.invite_friend_selete_btn);
                invitationListTv.setTextColor(getResources().getColor(R.color.white));
                inviteListTv.setBackground(null);
                inviteListTv.setTextColor(getResources().getColor(R.color.color_E35039));
                rewardListTv.setBackground(null);
                rewardListTv.setTextColor(getResources().getColor(R.color.color_E35039));
                break;
            // Starts the poster flow. Nothing is saved until an item in the sheet is chosen.
            case R.id.appointment_now_rl:
                selectType();
                break;
            case R.id.cash_withdrawal_tv:
                startActivity(new Intent(mContext, AccountCashWithdrawalActivity.class));
                break;
            case R.id.guize_img:
                ActivityRulesDialog rulesDialog = new ActivityRulesDialog(mContext);
                rulesDialog.setCancelable(false);
                rulesDialog.onStartDiglog();
                break;
            case R.id.copy_tv:
                // codeStr is still null if the invite code has not arrived yet.
                CommonUtils.copyClipboard(mContext, codeStr);
                MyToast.s("复制成功");
                break;
        }
    }

    /**
     * Offers the two poster kinds in an action sheet with no title and black item text. The chosen
     * position configures the poster views, and then the save-and-share step runs.
     */
    private void selectType() {
        String[] stringItems = {"推荐客人", "推荐技师"};
        final com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog(mContext, stringItems, null);
        dialog.isTitleShow(false).itemTextColor(Color.parseColor("#000000")).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set for both choices, so the poster always carries the latest code before it is
                // captured.
                shareCodeTv.setText("邀请码:" + codeStr);
                // Position 0 is the first item and hides the merchant code line. The other branch
                // shows it again.
                if (position == 0) {
                    mechantCodeTv.setVisibility(View.GONE);
                    shareImg.setImageResource(R.mipmap.invite_haibao);
                } else {
                    mechantCodeTv.setVisibility(View.VISIBLE);
                    shareImg.setImageResource(R.mipmap.invite_haibao_jishi);
                }
                // Saves the poster. Sharing happens once that save has produced a new file.
                savePoster();
            }
        });
    }

    /**
     * Wraps the saved file as a share image, uses that same image as its thumbnail, and sends it
     * to the WeChat platform. It depends on haibaoFile being set, which savePoster ensures by
     * calling it only after a save has produced a new file.
     */
    private void sharePoster() {
        //图片
        UMImage image2 = new UMImage(InviteFriendsActivity.this, haibaoFile);
        //缩略图
        image2.setThumb(image2);
        new ShareAction(InviteFriendsActivity.this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(image2)
                .share();
    }

    //保存分享海报
    private void savePoster() {
        //获取读写内存卡内容的权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // The consumer receives true when write storage permission is granted. Otherwise a toast
        // asks for the permission and nothing is captured.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    //测量高度
                    sharePosterRoot.setDrawingCacheEnabled(true);
                    sharePosterRoot.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    Bitmap mBitmap = sharePosterRoot.getDrawingCache();
                    if (mBitmap != null) {
                        // Compares references. saveToLocal assigns a new File only when writing
                        // completes without IOException, and a failure leaves the old reference in
                        // place, so no share happens. For example, on the first save the previous
                        // value is null and the new File differs, so sharing runs.
                        File previousFile = haibaoFile;
                        saveToLocal(InviteFriendsActivity.this, mBitmap);
                        if (haibaoFile != previousFile) {
                            sharePoster();
                        }
                    }
                } else {
                    ToastUtils.s(InviteFriendsActivity.this, "先申请读写权限");
                }
            }
        });
    }

    public void saveToLocal(Context context, Bitmap bitmap) {
        // One timestamp drives both the file name and the media dates, so they agree.
        long mImageTime = System.currentTimeMillis();
        // Gives eight date digits, a dash and six time digits. For example, a time of 12:30:05
        // ends the stamp with -123005, so two saves within the same second get the same display
        // name.
        String imageDate = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(mImageTime));
        final String SCREENSHOT_FILE_NAME_TEMPLATE = "plvlive_%s.png";
        String mImageFileName = String.format(SCREENSHOT_FILE_NAME_TEMPLATE, imageDate);
        final ContentValues values = new ContentValues();
        // A subfolder under Pictures is requested only on API 30 and above. On older versions the
        // entry has no RELATIVE_PATH value.
        if (Build.VERSION.SDK_INT >= 30) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "plvlive");
        }
        values.put(MediaStore.Images.Media.DISPLAY_NAME, mImageFileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The media store date columns are in seconds, so milliseconds are divided by 1000 with
        // truncation. For example, 1699999 ms becomes 1699.
        final long dateSeconds = mImageTime / 1000;
        values.put(MediaStore.Images.Media.DATE_ADDED, dateSeconds);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, dateSeconds);
        final ContentResolver resolver = context.getContentResolver();
        // Creates the media entry first and returns its URI, which is then opened for writing.
        final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream out = null;
        try {
            out = resolver.openOutputStream(uri);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Resolves the URI to a filesystem path, because the share step takes a File.
            haibaoFile = uri2File(uri);
        } catch (IOException ioException) {
            ioException.printStackTrace();
            ToastUtils.s(context, "海报保存失败");
            // The half-written entry is removed after a failure only on API 30 and above. On older
            // versions it is left in place.
            if (Build.VERSION.SDK_INT >= 30) {
                resolver.delete(uri, null);
            }
        } finally {
            // Closed in finally so the stream is released on both the success and the failure
            // paths. A close failure is only logged.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the DATA column for the URI through the activity's managedQuery and builds a File from
     * that path.
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = managedQuery(uri, proj, null, null,
                null);
        // With no cursor, the URI's own path is used instead.
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read. A media store URI for a single item is expected to match
            // one row.
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor
                    .getString(actual_image_column_index);
        }
        return new File(img_path);
    }

    /**
     * The last saved poster file, null before the first successful save. savePoster compares it by
     * reference to decide whether to share.
     */
    public File haibaoFile;
}
