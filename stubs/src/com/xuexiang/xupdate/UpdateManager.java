// Stand-in for the XUpdate library (com.xuexiang.xupdate, not served): only the members this app calls.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One update check: fetches the update URL off the main thread, hands the body to the parser,
 * and prompts on the main thread only when the parser reports an update.
 */
public class UpdateManager {

    /**
     * Builder.update runs one check on a thread named XUpdate: fetch reads the URL's body as UTF-8
     * and throws on a non-2xx code, and the parsed entity reaches prompt on the main looper only
     * when it reports an update.
     */
    private static final String TAG = "XUpdate";

    public static class Builder {

        private final Context context;
        private String updateUrl;
        private IUpdateParser updateParser;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /**
         * The check always runs over any network here.
         */
        public Builder isWifiOnly(boolean isWifiOnly) {
            return this;
        }

        public Builder updateParser(IUpdateParser updateParser) {
            this.updateParser = updateParser;
            return this;
        }

        public void update() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final UpdateEntity entity = updateParser.parseJson(fetch(updateUrl));
                        if (entity != null && entity.isHasUpdate()) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    prompt(context, entity);
                                }
                            });
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "update check failed", e);
                    }
                }
            }, "XUpdate").start();
        }
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Asks to update; "更新" opens the download address. A forced update cannot be put off.
     */
    private static void prompt(final Context context, final UpdateEntity entity) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + entity.getVersionName())
                .setMessage(entity.getUpdateContent())
                .setCancelable(!entity.isForce())
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Unlike XUpdate, which downloads and installs the APK itself, this stub
                        // only opens the download address in whatever app handles ACTION_VIEW.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
        if (!entity.isForce()) {
            dialog.setNegativeButton("取消", null);
        }
        dialog.show();
    }
}
