package com.lorbetro.tqtyh.utils.video.CustomJzvd;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The standard player that also reports when a video has played to its end.
 */
public class MyJzvdStd extends JzvdStd {

    private setplayComplete complete;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComplete(setplayComplete complete) {
        this.complete = complete;
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (complete != null) {
            complete.onComplete();
        }
    }

    /**
     * Told when playback reaches the end of the video.
     */
    public interface setplayComplete {
        void onComplete();
    }
}
