/*
 * Shows a full-width popup that plays the given video path and dims the host activity window
 * behind it. Construction itself starts playback and applies the dimming, before the popup is
 * shown. When playback completes, every Jzvd player is released and the popup dismisses itself.
 * Its dismiss listener then restores window alpha and releases the players again.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.jzvd.Jzvd;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.utils.video.CustomJzvd.MyJzvdStd;

/**
 * 视频播放
 */
public class VideoDetails2Popup extends PopupWindow {
    private View mMenuView;
    private String url="https://stream7.iqilu.com/10339/upload_transcode/202002/18/20200218114723HDu3hhxqIT.mp4";

    Activity context;
    MyJzvdStd myJzvdStd;

    private View rootRv;

    public VideoDetails2Popup(final Activity context, String mMP4Path) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_video_details2, null);
        // Player view from the inflated layout. setUp and startVideo are called on it before the
        // popup is ever shown.
        myJzvdStd = mMenuView.findViewById(R.id.jz_video);
        //播放
        myJzvdStd.setUp(mMP4Path, "");
        myJzvdStd.startVideo();

        myJzvdStd.setComplete(new MyJzvdStd.setplayComplete() {
            @Override
            public void onComplete() {
                // Players are released before dismiss. On this path the dismiss listener calls
                // releaseAllVideos a second time.
                Jzvd.releaseAllVideos();
                dismiss();
            }
        });

        // Dims the window at construction. poponDismissListener sets alpha back to 1 when the
        // popup closes.
        setBackgroundAlpha(0.5f);// 设置屏幕透明度

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // Registering this listener ties window restore and player release to every dismissal,
        // whether it comes from completion or from a touch.
        this.setOnDismissListener(new poponDismissListener());

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);

    }

    /**
     * Writes bgAlpha into the activity window's attributes. Exactly 1 clears FLAG_DIM_BEHIND, and
     * any other value, such as 0.5, adds it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1);
            Jzvd.releaseAllVideos();

        }
    }

}
