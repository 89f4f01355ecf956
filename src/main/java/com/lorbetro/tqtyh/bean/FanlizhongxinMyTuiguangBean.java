/*
 * Holds promotion totals, a rank and a valid percentage, plus a list of per-user entries of the
 * nested ShareUserListBean type. All values pass through plain getters and setters without checks.
 */
package com.lorbetro.tqtyh.bean;

import java.util.List;

public class FanlizhongxinMyTuiguangBean {

    /**
     * allNumber and validNumber are int counts that default to 0. Nothing here ties validNumber to
     * allNumber or derives validPercent from them.
     */
    private int allNumber;
    /**
     * amountAll is an int, so it holds no fractional part, unlike the string reward in each entry.
     */
    private int amountAll;
    private int rank;
    private int validNumber;
    private String validPercent;
    /**
     * shareUserList stays null until setShareUserList is called, and the getter returns the stored
     * list reference, so callers must check for null.
     */
    private List<ShareUserListBean> shareUserList;

    public int getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public int getAmountAll() {
        return amountAll;
    }

    public void setAmountAll(int amountAll) {
        this.amountAll = amountAll;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getValidNumber() {
        return validNumber;
    }

    public void setValidNumber(int validNumber) {
        this.validNumber = validNumber;
    }

    public String getValidPercent() {
        return validPercent;
    }

    public void setValidPercent(String validPercent) {
        this.validPercent = validPercent;
    }

    public List<ShareUserListBean> getShareUserList() {
        return shareUserList;
    }

    public void setShareUserList(List<ShareUserListBean> shareUserList) {
        this.shareUserList = shareUserList;
    }

    /**
     * Per-user entry of the promotion list.
     */
    public static class ShareUserListBean {

        /**
         * id, mobile and reward are strings that stay null until set, while orderNumber and
         * shareNumber default to 0.
         */
        private String id;
        private String mobile;
        private int orderNumber;
        private String reward;
        private int shareNumber;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public int getShareNumber() {
            return shareNumber;
        }

        public void setShareNumber(int shareNumber) {
            this.shareNumber = shareNumber;
        }
    }
}
