/*
 * Holds one shared-order record: a creation time as a long, two double amounts, an identifier
 * string, an int level and a user type string.
 */
package com.lorbetro.tqtyh.bean;

public class ShareOrderListBean {

    /**
     * createDate is a raw long, and no conversion or formatting is done on it here.
     */
    private long createDate;
    private double massageItemAmount;
    private String no;
    /**
     * Both amounts are doubles that default to 0.0, so they carry binary rounding; for example,
     * 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private double shareAmount;
    private int shareLevel;
    private String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public double getMassageItemAmount() {
        return massageItemAmount;
    }

    public void setMassageItemAmount(double massageItemAmount) {
        this.massageItemAmount = massageItemAmount;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public double getShareAmount() {
        return shareAmount;
    }

    public void setShareAmount(double shareAmount) {
        this.shareAmount = shareAmount;
    }

    public int getShareLevel() {
        return shareLevel;
    }

    public void setShareLevel(int shareLevel) {
        this.shareLevel = shareLevel;
    }
}
