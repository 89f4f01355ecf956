/*
 * Shows a centred share poster with a photo loaded from the server, a name, an info text and a QR
 * code of the share link. setInfo fills these views after construction. Tapping the download row
 * hides that row and draws rootLv into a bitmap through its drawing cache. It then saves the
 * bitmap as a PNG in an app-named folder on external storage, asks the media scanner to index the
 * file, and dismisses the dialog. The captured bitmap and the saved file are left in the public
 * fields Haibaobitmap and haibaoFile.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.utils.ZXingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareHaibaoDialog extends Dialog {
    //根据实际需求封装个取消，确定，标题的监听，这里只封装个单点监听
    private onClickback callback;
    LinearLayout rootLv;
    LinearLayout xiazaiLv;
    TextView nameTv;
    TextView infoTv;
    ImageView photoImg;
    ImageView ercodeImg;
    String name;
    String photo;
    String info;
    String shareUrl;
    public Bitmap Haibaobitmap;
    private Context context;
    public File haibaoFile;
    public interface onClickback {
        public void onShare(int type);


    }

    /**
     * -2 is WRAP_CONTENT for both dimensions. context is stored after the chained constructor;
     * only setInfo and the save path read it.
     */
    public ShareHaibaoDialog(Context context) {

        this(context, R.layout.dialog_share_haibao, R.style.dialog,-2,-2);
        this.context = context;
    }
    public void setInfo(String name,String photo,String info,String shareUrl){
        this.name=name;
        this.photo=photo;
        this.info=info;
        this.shareUrl=shareUrl;
        // photo is a path that is appended to UrlAddress.URL.
        ImageManager.getInstance().loadImage(context,UrlAddress.URL+photo, photoImg);
        nameTv.setText(name);
        infoTv.setText(info);

        // QR code of shareUrl, 150 by 150, drawn black on white.
        Bitmap bitmap= ZXingUtils.createQRCodeBitmap(shareUrl, 150, 150,
                "UTF-8", "H", "1", Color.BLACK, Color.WHITE);

        ercodeImg.setImageBitmap(bitmap);
    }
    public ShareHaibaoDialog(Context context, int layout, int style, int width, int height) {
        super(context,style);
        setContentView(layout);
        setCanceledOnTouchOutside(true);

        rootLv=findViewById(R.id.root_lv);
        nameTv=findViewById(R.id.name_tv);
        infoTv=findViewById(R.id.info_tv);
        photoImg=findViewById(R.id.photo_img);
        ercodeImg=findViewById(R.id.ercode_img);
        xiazaiLv=findViewById(R.id.xiazai_lv);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = height;
        getWindow().setAttributes(params);
        setListener();
    }

    //点击事件
    private void setListener() {
        findViewById(R.id.xiazai_lv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiazaiLv.setVisibility(View.GONE);
                savePoster();
                dismiss();
            }
        });

    }


    /*
    显示在中间，设置显示动画
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        //中间弹出
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 保存海报
     */
    private void savePoster() {
        // Measuring with UNSPECIFIED specs lets the layout take its natural size. If
        // getDrawingCache returns null nothing is saved, but Haibaobitmap is still overwritten
        // with null.
        rootLv.setDrawingCacheEnabled(true); // 开启视图的绘图缓存

        rootLv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); // 指定布局的期望大小
        Bitmap mBitmap = rootLv.getDrawingCache(); // 获取视图的缓存图片
        Haibaobitmap=mBitmap;
        if (mBitmap != null) {
            saveToLocal(mBitmap); // 存储图片
        }

    }

    /**
     * 保存到本地，发送通知
     *
     * @param bitmap
     */
    public  void saveToLocal(Bitmap bitmap) {
        // The outer try catches failures other than IOException and only logs them.
        try {

            // The folder is named after the app_name string and sits at the external storage root.
            // mkdir creates one level and its result is not checked, so a missing folder shows up
            // as an IOException from FileOutputStream.
            File appDir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));

            // 如果目录不存在的话，则创建该目录
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // The name is view_ plus the current millisecond count, which keeps each save's file
            // name distinct.
            File file = new File(appDir, "view_" + System.currentTimeMillis() + ".png");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 is ignored. Only a successful compress
                // leads to the scan broadcast, the success toast and setting haibaoFile. A false
                // return does none of these and shows no toast.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                    fos.flush();
                    fos.close();
                    // 最后通知图库更新
                    Uri uri = Uri.fromFile(file);
                    // 发送文件变更广播
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    context.sendBroadcast(mediaScanIntent);
                    Toast.makeText(context, "保存图片到相册成功", Toast.LENGTH_SHORT).show();
                    haibaoFile=file;
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "保存图片失败", Toast.LENGTH_SHORT).show();
            } finally {
                // Closes the stream again after the close on the success path; an IOException here
                // is swallowed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
