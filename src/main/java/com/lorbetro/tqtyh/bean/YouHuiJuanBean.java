/*
 * Holds one coupon's id, name, two money amounts and deadline, and can be written to and rebuilt
 * from a Parcel for passing between Android components. writeToParcel and the Parcel constructor
 * use the same field order, and the platform relies on that order when it rebuilds an instance
 * through CREATOR.
 */
package com.lorbetro.tqtyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon; deadLine is in epoch milliseconds.
 */
public class YouHuiJuanBean implements Parcelable {

    private String id;
    private String name;
    /**
     * Both amounts are doubles, so sums or differences built from them can carry binary rounding
     * error.
     */
    private double amount;
    private double orderAmount;
    /**
     * Stays 0 until set; nothing here turns it into a date or compares it with the current time.
     */
    private long deadLine;

    public YouHuiJuanBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public long getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(long deadLine) {
        this.deadLine = deadLine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly: two strings, then two doubles,
        // then the long. Reordering either side gives the fields the wrong values, for example
        // amount would receive orderAmount.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.orderAmount);
        dest.writeLong(this.deadLine);
    }

    protected YouHuiJuanBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.amount = in.readDouble();
        this.orderAmount = in.readDouble();
        this.deadLine = in.readLong();
    }

    public static final Creator<YouHuiJuanBean> CREATOR = new Creator<YouHuiJuanBean>() {
        @Override
        public YouHuiJuanBean createFromParcel(Parcel source) {
            return new YouHuiJuanBean(source);
        }

        @Override
        public YouHuiJuanBean[] newArray(int size) {
            return new YouHuiJuanBean[size];
        }
    };
}
