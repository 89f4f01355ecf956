package com.lorbetro.tqtyh.bean;

/**
 * An image captcha: its id and image path.
 */
public class ZiZhiSelectCheckBean {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
