/*
 * Holds one ranked user: avatar, nickname, shareReward as a string and rank as an int.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A line of the promotion ranking.
 */
public class FanlizhongxinRankBean {

    private String avatar;
    private String nickname;
    private String shareReward;
    /**
     * An int that is 0 when unset; nothing here checks it against the line's place in the list.
     */
    private int rank;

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

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
