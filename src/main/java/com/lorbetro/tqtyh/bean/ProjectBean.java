/*
 * Holds one service item and makes it a Parcelable, so Android can pass it between components.
 * writeToParcel and the Parcel constructor stream the twelve fields in one fixed order, and
 * CREATOR rebuilds beans from that stream. checkFlag is a mutable selection mark that travels with
 * the parcel.
 */
package com.lorbetro.tqtyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A service item (project).
 */
public class ProjectBean implements Parcelable {

    private String id;
    private String name;
    private String category;
    private String photo;
    private double price;
    private int length;
    private int orderNumber;
    private String desc;
    private List<String> partList;
    private String companyName;
    private String companyId;
    /**
     * Starts false and is carried across parcels as a byte, so a checked item stays checked after
     * being passed on.
     */
    private boolean checkFlag;

    /**
     * Explicit because the Parcel constructor would otherwise remove Java's implicit no-argument
     * constructor.
     */
    public ProjectBean() {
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getPartList() {
        return partList;
    }

    public void setPartList(List<String> partList) {
        this.partList = partList;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.category);
        dest.writeString(this.photo);
        dest.writeDouble(this.price);
        dest.writeInt(this.length);
        dest.writeInt(this.orderNumber);
        dest.writeString(this.desc);
        // writeStringList also records a null list, which createStringArrayList reads back as null
        // rather than as an empty list.
        dest.writeStringList(this.partList);
        dest.writeString(this.companyName);
        dest.writeString(this.companyId);
        // The flag goes out as a byte: true becomes 1 and false 0, and the constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.checkFlag ? (byte) 1 : (byte) 0);
    }

    protected ProjectBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.category = in.readString();
        this.photo = in.readString();
        this.price = in.readDouble();
        this.length = in.readInt();
        this.orderNumber = in.readInt();
        this.desc = in.readString();
        this.partList = in.createStringArrayList();
        this.companyName = in.readString();
        this.companyId = in.readString();
        this.checkFlag = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by the name CREATOR; ShopContentBean passes it to
     * createTypedArrayList to rebuild its item list.
     */
    public static final Creator<ProjectBean> CREATOR = new Creator<ProjectBean>() {
        @Override
        public ProjectBean createFromParcel(Parcel source) {
            return new ProjectBean(source);
        }

        @Override
        public ProjectBean[] newArray(int size) {
            return new ProjectBean[size];
        }
    };
}
