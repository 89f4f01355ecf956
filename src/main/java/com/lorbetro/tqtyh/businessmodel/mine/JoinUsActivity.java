/*
 * Shows a join-us page with a header image scaled to the screen width, two text labels drawn
 * bolder, and a button that saves the code image to storage. The button requests storage
 * permissions, then savePoster takes the image view's drawing cache. saveToLocal writes that
 * bitmap as a PNG into an app-named folder, announces the file to the media scanner and records it
 * in haibaoFile.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.MyToast;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class JoinUsActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.top_img)
    ImageView topImg;

    @BindView(R.id.ercode_img)
    ImageView erCodeImg;
    @BindView(R.id.save_btn)
    Button saveBtn;

    /**
     * Set only after a successful write, so it stays null until then.
     */
    public File haibaoFile;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_join_us;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "");
        ViewGroup.LayoutParams params = topImg.getLayoutParams();
        // Keeps a width-to-height ratio of about 1.77. For example, a 1080-pixel-wide screen gives
        // (int)(1080 / 1.77) = 610.
        params.height = (int) (CommonUtils.getScreenWidth(BaseApplication.getInstance()) / 1.77);
        topImg.setLayoutParams(params);

        TextPaint paint = tv1.getPaint();// 获取画笔
        // Filling and stroking with a width of 3 thickens the glyphs, so the text looks bolder
        // than a plain fill.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(3);
        TextPaint paint2 = tv2.getPaint();// 获取画笔
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        paint2.setStrokeWidth(3);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxPermissionTest();
            }
        });
    }

    private void rxPermissionTest() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // Emits true only when both permissions are granted.
                        if (granted) {
                            savePoster();
                        } else {
                            MyToast.s("请授权权限");
                        }
                    }
                });

    }


    private void savePoster() {
        erCodeImg.setDrawingCacheEnabled(true);
        erCodeImg.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        Bitmap mBitmap = erCodeImg.getDrawingCache();
        // When no cache bitmap is available, the method returns without saving anything or showing
        // a message.
        if (mBitmap != null) {
            saveToLocal(mBitmap);
        }
    }


    public void saveToLocal(Bitmap bitmap) {
        try {
            // The folder sits under the external storage root and is named by the app_name string;
            // mkdir creates just that one level.
            File appDir = new File(Environment.getExternalStorageDirectory(), mContext.getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // The millisecond timestamp gives each save a new name, so earlier images are not
            // overwritten.
            String fileName = "view_" + System.currentTimeMillis() + ".png";
            File file = new File(appDir, fileName);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality argument has no effect. If compress returns
                // false, no toast is shown and haibaoFile is left unchanged.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                    out.flush();
                    out.close();
                    Uri uri = Uri.fromFile(file);
                    // This broadcast lets the gallery index the new file.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    mContext.sendBroadcast(intent);
                    Toast.makeText(mContext, "保存图片到相册成功", Toast.LENGTH_SHORT).show();
                    haibaoFile = file;
                }
            } catch (IOException e) {
                // An I/O failure while opening or writing the file shows the failure toast.
                e.printStackTrace();
                Toast.makeText(mContext, "保存图片失败", Toast.LENGTH_SHORT).show();
            } finally {
                // Runs on every path, so the stream is closed even when compress fails or throws.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (Exception e) {
            // Other exceptions, such as ones from building the folder path, are only logged, with
            // no message to the user.
            e.printStackTrace();
        }

    }


    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
