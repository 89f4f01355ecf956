/*
 * Holds a rank, a reward string and a list of ranking rows, each exposed through a plain getter
 * and setter.
 */
package com.lorbetro.tqtyh.bean;

import java.util.List;

public class ShareRankListBean {

    /**
     * rank defaults to 0 and shareReward to null until set, and neither value is checked.
     */
    private int rank;
    private String shareReward;
    /**
     * Entries are ShareUserListBean, the rows ShareRankingAdapter shows; the list stays null until set.
     */
    private List<ShareUserListBean> list;


    public List<ShareUserListBean> getList() {
        return list;
    }

    public void setList(List<ShareUserListBean> list) {
        this.list = list;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getShareReward() {
        return shareReward;
    }

    public void setShareReward(String shareReward) {
        this.shareReward = shareReward;
    }

}
