// Stand-in for the WeCom (WeWork) SDK (not served): only the members this app calls.
package com.tencent.wework.api.model;

public class WWMediaText {

    public String text;
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;

    public WWMediaText(String text) {
        this.text = text;
    }
}
