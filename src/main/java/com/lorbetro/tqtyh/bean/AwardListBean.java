/*
 * Holds a prize name and img, the image reference, as a string.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A lottery prize.
 */
public class AwardListBean {

    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
