// Stand-in for the WeCom (WeWork) SDK (not served): only the members this app calls.
package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.WWMediaText;

public class WWAPIFactory {

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return false;
            }

            @Override
            public boolean isWWAppInstalled() {
                return false;
            }

            @Override
            public boolean sendMessage(WWMediaText message) {
                return false;
            }
        };
    }
}
