/*
 * Describes one time cell as a Parcelable: a time string, a selectFlag and an int stateFlag,
 * written and read back in that order so the cell can be passed between Android components.
 */
package com.lorbetro.tqtyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An hour cell of the time picker; stateFlag 1 and 2 can be chosen.
 */
public class SelectTimeBean implements Parcelable {

    private String time;
    private boolean selectFlag;
    /**
     * Any int is accepted here, and a cell whose state is never set reads 0, outside the 1 and 2
     * named above.
     */
    private int stateFlag;

    public SelectTimeBean() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public int getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(int stateFlag) {
        this.stateFlag = stateFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeByte(this.selectFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.stateFlag);
    }

    protected SelectTimeBean(Parcel in) {
        this.time = in.readString();
        this.selectFlag = in.readByte() != 0;
        this.stateFlag = in.readInt();
    }

    public static final Creator<SelectTimeBean> CREATOR = new Creator<SelectTimeBean>() {
        @Override
        public SelectTimeBean createFromParcel(Parcel source) {
            return new SelectTimeBean(source);
        }

        @Override
        public SelectTimeBean[] newArray(int size) {
            return new SelectTimeBean[size];
        }
    };
}
