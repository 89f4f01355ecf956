// Stand-in for the Umeng share SDK (not served): only the members this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ;

    public String getName() {
        return name();
    }
}
