// Stand-in for the XUpdate library (com.xuexiang.xupdate, not served): only the members this app calls.
package com.xuexiang.xupdate;

import android.content.Context;

public final class XUpdate {

    private static Context context;

    private XUpdate() {
    }

    /**
     * Starts an update check for the given screen.
     */
    public static UpdateManager.Builder newBuild(Context context) {
        XUpdate.context = context.getApplicationContext();
        return new UpdateManager.Builder(context);
    }

    /**
     * The application context of the last check.
     */
    public static Context getContext() {
        return context;
    }
}
