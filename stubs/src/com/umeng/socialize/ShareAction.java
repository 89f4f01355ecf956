// Stand-in for the Umeng share SDK (not served): only the members this app calls.
// No share sheet or platform app here: share() records what was shared in SHARED (read by tests)
// and reports onStart then onResult to the callback, if one is set, on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    /**
     * One share as it left the app.
     */
    public static class Record {
        public final SHARE_MEDIA platform;
        /** The web link, or null when an image alone was shared. */
        public final String link;
        public final String title;
        public final String description;
        /** The shared image (or the link's thumbnail), as UMImage.toString(); null if none. */
        public final String image;

        Record(SHARE_MEDIA platform, String link, String title, String description, String image) {
            this.platform = platform;
            this.link = link;
            this.title = title;
            this.description = description;
            this.image = image;
        }

        @Override
        public String toString() {
            return platform + " link=" + link + " title=" + title + " image=" + image;
        }
    }

    /** Every share made so far, oldest first. */
    public static final List<Record> SHARED = Collections.synchronizedList(new ArrayList<Record>());

    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMImage image;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = this.platform;
        UMImage shownImage = web != null ? web.getThumbImage() : image;
        SHARED.add(new Record(platform,
                web != null ? web.toUrl() : null,
                web != null ? web.getTitle() : null,
                web != null ? web.getDescription() : null,
                shownImage != null ? shownImage.toString() : null));
        final UMShareListener listener = callback;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(platform);
                    listener.onResult(platform);
                }
            });
        }
    }
}
