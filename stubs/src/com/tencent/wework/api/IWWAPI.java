// Stand-in for the WeCom (WeWork) SDK (not served): only the members this app calls.
// WeCom is never installed here: every call answers false and nothing is sent.
package com.tencent.wework.api;

import com.tencent.wework.api.model.WWMediaText;

public interface IWWAPI {

    boolean registerApp(String schema);

    boolean isWWAppInstalled();

    boolean sendMessage(WWMediaText message);
}
