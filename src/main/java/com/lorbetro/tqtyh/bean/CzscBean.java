/*
 * Holds a name and its content as strings; Serializable so entries can be passed between screens
 * in an Intent.
 */
package com.lorbetro.tqtyh.bean;

import java.io.Serializable;

/**
 * An entry of the operation manual.
 */
public class CzscBean implements Serializable {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
