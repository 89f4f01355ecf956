/*
 * Plain holder for one promoted user's avatar, nickname and shareReward as strings, plus
 * shareUserNumber as an int; the reward stays text, so summing it needs parsing, while the count
 * reads 0 when never set.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A promoted user.
 */
public class ShareUserListBean {

    private String avatar;
    private String nickname;
    private String shareReward;
    private int shareUserNumber;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getShareReward() {
        return shareReward;
    }

    public void setShareReward(String shareReward) {
        this.shareReward = shareReward;
    }

    public int getShareUserNumber() {
        return shareUserNumber;
    }

    public void setShareUserNumber(int shareUserNumber) {
        this.shareUserNumber = shareUserNumber;
    }
}
