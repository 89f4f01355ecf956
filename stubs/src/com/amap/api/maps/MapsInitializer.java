// Stand-in for the AMap map SDK (not served): only the members this app calls.
// The privacy-compliance calls; nothing here depends on them.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
