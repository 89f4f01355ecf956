/*
 * Holds a label and value pair with remarks and a selection flag, and can travel in a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: label, value,
 * selectFlag, remarks.
 */
package com.lorbetro.tqtyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DictListByTypeBean implements Parcelable {

    private String label;
    private String value;
    /**
     * selectFlag starts false and goes into the Parcel as one byte, 1 for true and 0 for false.
     */
    private boolean selectFlag;
    private String remarks;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeByte(this.selectFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.remarks);
    }

    public DictListByTypeBean() {
    }

    protected DictListByTypeBean(Parcel in) {
        this.label = in.readString();
        this.value = in.readString();
        // Any nonzero byte reads back as true, so a written 1 restores selectFlag to true and a
        // written 0 restores it to false.
        this.selectFlag = in.readByte() != 0;
        this.remarks = in.readString();
    }

    /**
     * CREATOR is the static field the Parcelable contract looks up to rebuild instances through
     * the protected constructor.
     */
    public static final Creator<DictListByTypeBean> CREATOR = new Creator<DictListByTypeBean>() {
        @Override
        public DictListByTypeBean createFromParcel(Parcel source) {
            return new DictListByTypeBean(source);
        }

        @Override
        public DictListByTypeBean[] newArray(int size) {
            return new DictListByTypeBean[size];
        }
    };
}
