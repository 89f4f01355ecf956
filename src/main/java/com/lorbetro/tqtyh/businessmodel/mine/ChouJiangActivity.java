/*
 * Runs a prize-draw screen made of a lottery grid built from the presenter's prize list, an
 * auto-scrolling feed of past winners, a rules dialog and a share-to-earn-a-draw path. Every data
 * request goes through ChouJiangPresenter and returns through the choujiangView callbacks, which
 * chain further requests. A draw asks onGetTimes, a positive count leads to onGetAwardBonus, and
 * the won bean is stored in awardListBean before the grid is given the prize name. alreadyTimes,
 * refreshed by onGetAlreadyTimes, decides whether the grid may start another turn, with 3 as the
 * cap. Sharing asks onGetMoreOne, re-checks the count, and renders sharePosterRoot into a
 * MediaStore image that is shared to WEIXIN.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.ChouJiangItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.AwardBoundsLogBean;
import com.lorbetro.tqtyh.bean.AwardListBean;
import com.lorbetro.tqtyh.businessmodel.contract.ChouJiangContract;
import com.lorbetro.tqtyh.businessmodel.mine.choujiang.view.LotteryAdapter;
import com.lorbetro.tqtyh.businessmodel.mine.choujiang.view.LotteryRecyclerView;
import com.lorbetro.tqtyh.businessmodel.presenter.ChouJiangPresenter;
import com.lorbetro.tqtyh.popupwindow.ChouJiangZjDialog;
import com.lorbetro.tqtyh.popupwindow.DialogPopwindow;
import com.lorbetro.tqtyh.popupwindow.DialogPopwindow2;
import com.lorbetro.tqtyh.utils.AntiShakeUtils;
import com.lorbetro.tqtyh.utils.MyLog;
import com.lorbetro.tqtyh.view.AutoScrollLayoutManager;
import com.lorbetro.tqtyh.view.AutoScrollRecyclerView;
import com.luck.picture.lib.tools.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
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

public class ChouJiangActivity extends BaseActivity<ChouJiangPresenter> implements ChouJiangContract.choujiangView {


    @BindView(R.id.lrv_get_prize)
    LotteryRecyclerView lrvGetPrize;
    @BindView(R.id.zj_rlv)
    AutoScrollRecyclerView zjRlv;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.lingjiang_tv)
    TextView lingjiangTv;

    /**
     * Latest remaining-draw count stored by onTimesSuccess; the branch there reads its times
     * argument, not this field.
     */
    private double timesTotal = 0;
    /**
     * Draws already used, as reported by onGetAlreadyTimes; a value of exactly 3 blocks further
     * turns, matching the three-per-day limit stated in the rules text.
     */
    private double alreadyTimes = 0;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;

    ChouJiangItemAdapter cjAdapter;
    @BindView(R.id.share_poster_rl)
    RelativeLayout sharePosterRoot;
    @BindView(R.id.share_code_tv)
    TextView shareCodeTv;
    @BindView(R.id.mechant_code_tv)
    TextView mechantCodeTv;
    @BindView(R.id.image)
    ImageView sharePosterImg;
    /**
     * Set by saveToLocal after the PNG has been written; savePoster shares it only when it is
     * non-null.
     */
    public File haibaoFile;
    /**
     * Prize from the latest onGetAwardBonus reply; the win dialog reads its name, so before any
     * successful draw it is null and the dialog gets no name.
     */
    AwardListBean awardListBean;
    /**
     * Backing list of the winner feed, cleared and refilled on each onBonusLogSuccess.
     */
    List<AwardBoundsLogBean> listBeans =new ArrayList<>();
    /**
     * Invite code from onGetInviteCodeData, which initViews requests; goShare prints it on the
     * poster.
     */
    private String codeStr;
    private String shareImg;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_choujiang;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,"");
        mPresenter.onGetInviteCodeData();
    }

    @Override
    protected void loadData() {
        // Each reply lands in its own callback: prize grid, winner feed, share image and used-draw
        // count.
        mPresenter.onGetAwardList();
        mPresenter.onGetBonusLog();
        mPresenter.onGetShareImg();
        mPresenter.onGetAlreadyTimes();

    }




    @Override
    protected ChouJiangPresenter onCreatePresenter() {
        return new ChouJiangPresenter(mContext);
    }

    /**
     * share_tv does not share directly; it opens the share prompt from ChouJiangEnd, and only
     * confirming that prompt reaches goShare.
     */
    @OnClick({R.id.share_tv,R.id.lingjiang_tv,R.id.hdgz_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hdgz_tv:
                huodongguize();
                break;
            case R.id.lingjiang_tv:
                startActivity(new Intent(mContext,YouHuiJuanActivity.class));
                break;
            case R.id.share_tv:
                ChouJiangEnd();
                break;

        }
    }

    /**
     * First asks for an extra draw, whose reply reaches onMoreOneSuccess and a new count check. It
     * then puts the invite code on the poster, hides the merchant code line and sets the poster
     * background. savePoster then renders and shares it, so the extra draw is requested before the
     * share itself takes place.
     */
    public void goShare(){
        mPresenter.onGetMoreOne();//加一个抽奖机会
        shareCodeTv.setText("邀请码:"+codeStr);
        mechantCodeTv.setVisibility(View.GONE);
        sharePosterImg.setImageResource(R.mipmap.share_kh_bg);
        savePoster();
    }

    /**
     * Shares the bundled choujiang_share image to WEIXIN for flag 1 or QQ for flag 2; any other
     * flag does nothing. Results go to shareListener, which requests an extra draw on success.
     */
    public void setShare(int flag){
        UMImage image = new UMImage(this, R.mipmap.choujiang_share);
        image.setThumb(image);
        if(flag == 1 ){
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
        }else if(flag == 2){
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
        }

    }

    /**
     * Only onResult acts: a completed share asks the presenter for one more draw, which then flows
     * into onMoreOneSuccess. Errors are only logged, and start and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            mPresenter.onGetMoreOne();//加一个抽奖机会
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            MyLog.e("share",throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }

    };

    /**
     * Builds the grid list by copying the first four prizes, inserting a blank AwardListBean and
     * then copying the rest. With eight prizes this gives nine entries, and the blank sits at
     * index 4, the middle one. The first loop reads indices 0 to 3 unconditionally, so the reply
     * must hold at least four prizes or get throws.
     */
    @Override
    public void onAwardListSuccess(List<AwardListBean> awardListBeans) {
        List<AwardListBean> awardListBeanList = new ArrayList<>();
        for (int i = 0; i < 4 ; i++) {
            AwardListBean awardListBean = awardListBeans.get(i);
            awardListBeanList.add(awardListBean);
        }
        AwardListBean bean = new AwardListBean();
        awardListBeanList.add(bean);
        for (int i = 4; i < awardListBeans.size() ; i++) {
            AwardListBean awardListBean = awardListBeans.get(i);
            awardListBeanList.add(awardListBean);
        }
        lrvGetPrize.setPrizeList(awardListBeanList);
        // The draw-button and win callbacks are registered again with every prize-list reply.
        lrvGetPrize.setOnBtnClickListener(new LotteryAdapter.OnItemClickListener() {
            @Override
            public void onDrawItem() {
                //抽奖
                if (!AntiShakeUtils.isFastClick()) {
                    //...不做任何操作，避免快速操作
                } else {
                    // A draw proceeds only when isFastClick returns true. It checks the remaining
                    // count first, and onTimesSuccess then decides whether to draw or to prompt
                    // for a share.
                    mPresenter.onGetTimes();
                }
            }

            @Override
            public void onWinPrizeItem(Object item) {
                //中奖弹窗
                ChouJiangZjDialog registerLikeDialog = new ChouJiangZjDialog(ChouJiangActivity.this);
                // awardListBean here is the activity field set in onGetAwardBonusSuccess; the loop
                // variables above are out of scope.
                if (awardListBean !=null ){
                    registerLikeDialog.setData(awardListBean.getName());
                }

                registerLikeDialog.show();

            }


        });
    }

    /**
     * Fills the winner feed. A reply with fewer than 200 entries is added 20 times, so 5 entries
     * become 100 rows, while 200 or more are used once. An empty reply leaves an empty feed.
     */
    @Override
    public void onBonusLogSuccess(List<AwardBoundsLogBean> awardBoundsLogBeans) {
        listBeans.clear();
        if (awardBoundsLogBeans.size() < 200){
            for (int i = 0; i < 20; i++) {
                listBeans.addAll(awardBoundsLogBeans);
            }
        } else {
            listBeans.addAll(awardBoundsLogBeans);
        }
        cjAdapter = new ChouJiangItemAdapter(listBeans,mContext);
        zjRlv.setLayoutManager(new AutoScrollLayoutManager(mContext));
        zjRlv.setAdapter(cjAdapter);
        // Starts a smooth scroll toward position getItemCount(), one past the last index, so the
        // feed moves toward its end.
        zjRlv.smoothScrollToPosition(cjAdapter.getItemCount());
    }

    /**
     * An extra draw was granted, so the count is checked again; a positive value then goes
     * straight into a draw.
     */
    @Override
    public void onMoreOneSuccess() {
        mPresenter.onGetTimes();
    }

    /**
     * Picks the next step from the remaining count. Any positive count requests a prize. A zero
     * count with exactly 3 used shows the used-up toast and blocks the grid's next turn. A zero
     * count with fewer used opens the share prompt so sharing can earn a draw. The cap branch
     * relies on alreadyTimes having been loaded by onAlreadyTimesSuccess.
     */
    @Override
    public void onTimesSuccess(double times) {
        timesTotal = times;
        if (times > 0){
            mPresenter.onGetAwardBonus();
        }else {
            if (alreadyTimes == 3){
                ToastUtils.s(this,"今日抽奖次数用完");
                lrvGetPrize.setShouldStartNestTurn(false, (int) alreadyTimes);
            }else {
                ChouJiangEnd();
            }
        }
    }

    /**
     * Tells the grid whether another turn may start: exactly 3 disables it and shows the used-up
     * toast, while anything else enables it. The count is passed as an int, so 2.0 becomes 2.
     */
    @Override
    public void onAlreadyTimesSuccess(double times) {
        alreadyTimes = times;
        if (times == 3){
            ToastUtils.s(this,"今日抽奖次数用完");
            lrvGetPrize.setShouldStartNestTurn(false, (int) alreadyTimes);
        }else {
            lrvGetPrize.setShouldStartNestTurn(true, (int) times);
        }
    }

    /**
     * Stores the prize before refreshing the used count and handing the name to the grid, so the
     * win callback can read the new bean.
     */
    @Override
    public void onGetAwardBonusSuccess(AwardListBean awardListBean) {
        this.awardListBean = awardListBean;
        mPresenter.onGetAlreadyTimes();
        lrvGetPrize.setWin(awardListBean.getName());
    }

    @Override
    public void onGetShareImgSuccess(String img) {
        shareImg = img;
    }

    /**
     * Only flag 3 is handled, by asking for the remaining count again; other failures produce no
     * feedback.
     */
    @Override
    public void onFail(int flag) {
        if (flag == 3){
            mPresenter.onGetTimes();
        }
    }

    @Override
    public void onGetInviteCodeSuccess(String code) {
        codeStr = code;
    }

    /**
     * Kept as fields so the click listeners can dismiss the dialog they opened.
     */
    DialogPopwindow dialogPopwindow;
    DialogPopwindow2 dialogPopwindow2;

    /**
     * Shows the share prompt centred over rootLv with onClickListener3. Any exception while
     * building or showing it is swallowed, and then nothing appears.
     */
    private void ChouJiangEnd() {
        try {
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener3,
                    "需要分享好友，才可继续抽奖", "放弃", "分享");//放弃分享
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0,
                    0);
        } catch (Exception e) {

        }
    }
    /**
     * cancel_tv only dismisses the prompt; sure_tv dismisses it and then runs goShare.
     */
    View.OnClickListener onClickListener3 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:

                    if (null != dialogPopwindow) {
                        dialogPopwindow.dismiss();
                    }
                    break;
                case R.id.sure_tv:
                    if (null != dialogPopwindow) {
                        dialogPopwindow.dismiss();
                    }
                    goShare();
                    break;
            }
        }
    };

    /**
     * Shows the rules text with a single confirm button; exceptions are swallowed as in
     * ChouJiangEnd.
     */
    private void huodongguize() {

        try {
            dialogPopwindow2 = new DialogPopwindow2(mContext, onClickListener4,
                    "1、活动抽奖所获得的优惠券有效期限一个月使用，超过时间视为自动作废。\n2、每人一天最多3次抽奖，需要分享好友才能抽奖。\n3、100元以上的优惠券，需要消费300元以上才可以使用", "", "确定");
            dialogPopwindow2.showAtLocation(rootLv, Gravity.CENTER, 0,
                    0);
        } catch (Exception e) {

        }
    }
    /**
     * Both buttons only dismiss the rules dialog.
     */
    View.OnClickListener onClickListener4 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:

                    if (null != dialogPopwindow2) {
                        dialogPopwindow2.dismiss();
                    }
                    break;
                case R.id.sure_tv:
                    if (null != dialogPopwindow2) {
                        dialogPopwindow2.dismiss();
                    }

                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing results to UMShareAPI lets the share SDK complete share requests started from
        // this activity and report them to the callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for storage write permission, then renders sharePosterRoot to a bitmap, saves it and
     * shares the saved file to WEIXIN. A denial only shows a toast, so nothing is saved or shared.
     */
    private void savePoster(){
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            sharePosterRoot.setDrawingCacheEnabled(true);
                            sharePosterRoot.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                            Bitmap mBitmap = sharePosterRoot.getDrawingCache();
                            if (mBitmap != null) {
                                saveToLocal(ChouJiangActivity.this,mBitmap);
                                // haibaoFile holds the file from the latest successful save; null
                                // means no save has succeeded yet.
                                if (haibaoFile != null) {
                                    UMImage image = new UMImage(ChouJiangActivity.this, haibaoFile);
                                    image.setThumb(image);
                                    new ShareAction(ChouJiangActivity.this)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(image)
                                            .share();
                                }
                            }
                        } else {
                            ToastUtils.s(ChouJiangActivity.this, "先申请读写权限");
                        }
                    }

                });
    }

    /**
     * Inserts a PNG entry into MediaStore, writes the bitmap through the returned Uri and then
     * resolves that Uri to a File for sharing. The name comes from the current time in
     * yyyyMMdd-HHmmss form, giving plvlive_<date>-<time>.png, so two saves in the same second get
     * the same display name.
     */
    public void saveToLocal(Context context, Bitmap bitmap) {
        long mImageTime = System.currentTimeMillis();
        String imageDate = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(mImageTime));
        String SCREENSHOT_FILE_NAME_TEMPLATE = "plvlive_%s.png";
        String mImageFileName = String.format(SCREENSHOT_FILE_NAME_TEMPLATE, imageDate);
        final ContentValues values = new ContentValues();
        // RELATIVE_PATH is set only on API 30 and above, placing the file in a plvlive folder
        // under Pictures; below that the location is left to MediaStore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "plvlive");
        }
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, mImageFileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // MediaStore date columns are in seconds, so the millisecond time is divided by 1000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, mImageTime / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, mImageTime / 1000);
        final ContentResolver resolver = context.getContentResolver();
        final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream out = null;
        try {
            out = resolver.openOutputStream(uri);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            haibaoFile = uri2File(uri);
        } catch (IOException e) {
            e.printStackTrace();
            // The two-argument delete overload exists only from API 30, hence the guard; below
            // that API level the inserted entry stays after a write error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                resolver.delete(uri, null);
            }
        } finally {
            // Closed in finally so the stream is released on both the success and the error path.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Queries the DATA column for the Uri to get a filesystem path and uses the Uri's own path
     * when the query returns no cursor. managedQuery ties the cursor to the activity's lifecycle,
     * so it is not closed here. The cursor is moved to its first row before the value is read.
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor
                    .getString(actual_image_column_index);
        }
        return new File(img_path);
    }



}
