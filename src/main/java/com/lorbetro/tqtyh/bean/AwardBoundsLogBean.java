/*
 * Holds the winner's username and the name of the prize won, both as strings, with plain getters
 * and setters.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A line of the lottery winners list.
 */
public class AwardBoundsLogBean {

    private String username;
    private String awardName;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }
}
