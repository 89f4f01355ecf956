/*
 * Shows a poster built from intent extras (an avatar image, a name, an introduction and a QR code
 * of shareUrl) and shares a saved image of it to the WEIXIN or QQ platform through ShareAction. A
 * share click made while no poster file exists stores the clicked view in pendingShareView and
 * calls savePoster. Once storage permission is granted, savePoster captures rootLv as a bitmap,
 * saveToLocal writes it as a PNG into the MediaStore images collection, and uri2File turns the new
 * Uri into haibaoFile. The stored click is then replayed through onViewClicked, which now shares
 * the file; later clicks reuse that file without capturing again.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.utils.ZXingUtils;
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
import java.util.Date;

public class ShareHaibaoActivity extends BaseActivity {

    @BindView(R.id.photo_img)
    ImageView photoImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.ercode_img)
    ImageView ercodeImg;
    @BindView(R.id.save_tv)
    ImageView saveTv;
    /**
     * Poster container: savePoster captures what it renders, and that capture becomes the shared
     * image.
     */
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.xiazai_lv)
    LinearLayout xiazaiLv;
    //传进来的数据参数
    String avater;
    String name;
    String introduction;
    String shareUrl;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_share_haibao;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        //生成海报
        initTitle(true, true, "生成海报");
        //接收传值
        name = getIntent().getStringExtra("name");
        avater = getIntent().getStringExtra("avater");
        introduction = getIntent().getStringExtra("introduction");
        shareUrl = getIntent().getStringExtra("shareUrl");
        //海报
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + avater, photoImg);
        nameTv.setText(name);
        infoTv.setText(introduction);
        // The QR code encodes shareUrl as a 150 by 150 bitmap drawn black on white.
        Bitmap bitmap = ZXingUtils.createQRCodeBitmap(shareUrl, 150, 150, "UTF-8", "H",
                "1",
                Color.BLACK,
                Color.WHITE);
        ercodeImg.setImageBitmap(bitmap);

    }

    @Override
    protected void loadData() {

    }

    /**
     * Both share buttons come here. With no poster file yet, the click is parked and savePoster is
     * started, and the real share happens when savePoster calls back into this method.
     */
    @OnClick({R.id.tv_wx, R.id.tv_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wx:
                if (haibaoFile == null) {
                    pendingShareView = view;
                    savePoster();
                    break;
                }
                UMImage umImage_wx = new UMImage(this, haibaoFile);
                umImage_wx.setThumb(umImage_wx);
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umImage_wx)
                        .share();
                break;
            case R.id.tv_qq:
                if (haibaoFile == null) {
                    pendingShareView = view;
                    savePoster();
                    break;
                }
                UMImage umImage_qq = new UMImage(this, haibaoFile);
                umImage_qq.setThumb(umImage_qq);
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(umImage_qq)
                        .share();
                break;
        }
    }

    //保存海报到本地手机相册
    private void savePoster() {
        //申请读写权限
        RxPermissions permissions = new RxPermissions(this);
        // The request is asynchronous, and accept receives true only when WRITE_EXTERNAL_STORAGE
        // is granted.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    rootLv.setDrawingCacheEnabled(true);
                    // Measuring with UNSPECIFIED specs asks rootLv for its natural size, not
                    // limited by the screen, before its drawing cache is read.
                    rootLv.measure(View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
                    Bitmap mBitmap = rootLv.getDrawingCache();
                    // A null cache skips saving, so haibaoFile stays null and pendingShareView is
                    // kept until the next share click replaces it and tries again.
                    if (mBitmap != null) {
                        saveToLocal(ShareHaibaoActivity.this, mBitmap);
                    }
                    // pendingShareView is cleared before the replay. Because haibaoFile is now
                    // set, the replayed click takes the share branch, so savePoster is not entered
                    // again.
                    if (haibaoFile != null && pendingShareView != null) {
                        View shareView = pendingShareView;
                        pendingShareView = null;
                        onViewClicked(shareView);
                    }

                } else {
                    ToastUtils.s(ShareHaibaoActivity.this, "先申请读写权限");
                }
            }
        });

    }


    /**
     * Writes bitmap as a PNG row in the external MediaStore images collection and records the
     * resulting file in haibaoFile. The display name is the current time formatted to the second,
     * so two saves within the same second get the same name.
     */
    public void saveToLocal(Context mContext, Bitmap bitmap) {
        long mImageTime = System.currentTimeMillis();
        String imageDate = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(mImageTime));
        String SCREENSHOT_FILE_NAME_TEMPLATE = "plvlive_%s.png";
        final String mImageFileName = String.format(SCREENSHOT_FILE_NAME_TEMPLATE, imageDate);
        final ContentValues values = new ContentValues();
        // RELATIVE_PATH is set only on API R and newer, which places the file in a subfolder of
        // Pictures; older devices get no relative path from this code.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "plvlive");
        }
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, mImageFileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // MediaStore dates are in seconds, so the millisecond clock is divided by 1000; for
        // example, 5,999 ms becomes 5 s.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, mImageTime / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, mImageTime / 1000);
        ContentResolver mResolver = mContext.getContentResolver();
        Uri uri = mResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream fileOutputStream = null;
        try {
            //打开指定uri的输出流
            fileOutputStream = mResolver.openOutputStream(uri);
            //将此图像的压缩版本写入指定的输出流。如果为 PNG，则它将忽略质量设置
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            Toast.makeText(mContext, "截图已保存至相册~", Toast.LENGTH_SHORT).show();
            // haibaoFile is assigned only after compress returns without throwing. An IOException
            // leaves it null, so savePoster does not replay the pending share.
            haibaoFile = uri2File(uri);
        } catch (IOException e) {
            e.printStackTrace();
            // On API R and newer, the row inserted above is deleted so that a failed write leaves
            // no entry behind.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mResolver.delete(uri, null);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //uri转文件
    private File uri2File(Uri uri) {
        // Gets a path by querying the Uri's DATA column through managedQuery, whose cursor the
        // activity manages. When no cursor comes back, the Uri's own path is used instead.
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
        }
        return new File(img_path);
    }

    /**
     * Null until the first successful save. Once set, share clicks use it directly for the rest of
     * this activity's life.
     */
    public File haibaoFile;

    /**
     * The share button clicked while no poster file existed; savePoster replays it after saving
     * and then clears it.
     */
    private View pendingShareView;
}
