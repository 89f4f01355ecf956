/*
 * Holds one order's display data and can travel in a Parcel. writeToParcel and the protected
 * Parcel constructor move all eleven fields in one fixed order, and that order differs from the
 * declaration order.
 */
package com.lorbetro.tqtyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderListBean implements Parcelable {

    /**
     * amount is a string while massageItemPrice is a double, so the two values are not kept in the
     * same form.
     */
    private String amount;
    private String id;
    private int massageItemLength;
    private String massageItemName;
    private String massageItemPhoto;
    private double massageItemPrice;
    private String mechanicName;
    private String merchantName;
    /**
     * status is stored as a double rather than an int, and it is written and read with writeDouble
     * and readDouble.
     */
    private double status;
    private String mechanicAvatar;
    /**
     * comment starts false and crosses the Parcel as a single byte.
     */
    private boolean comment;

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public String getMechanicAvatar() {
        return mechanicAvatar;
    }

    public void setMechanicAvatar(String mechanicAvatar) {
        this.mechanicAvatar = mechanicAvatar;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMassageItemLength() {
        return massageItemLength;
    }

    public void setMassageItemLength(int massageItemLength) {
        this.massageItemLength = massageItemLength;
    }

    public String getMassageItemName() {
        return massageItemName;
    }

    public void setMassageItemName(String massageItemName) {
        this.massageItemName = massageItemName;
    }

    public String getMassageItemPhoto() {
        return massageItemPhoto;
    }

    public void setMassageItemPhoto(String massageItemPhoto) {
        this.massageItemPhoto = massageItemPhoto;
    }

    public double getMassageItemPrice() {
        return massageItemPrice;
    }

    public void setMassageItemPrice(double massageItemPrice) {
        this.massageItemPrice = massageItemPrice;
    }

    public String getMechanicName() {
        return mechanicName;
    }

    public void setMechanicName(String mechanicName) {
        this.mechanicName = mechanicName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public double getStatus() {
        return status;
    }

    public void setStatus(double status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is amount, id, mechanicAvatar, then the remaining fields as declared.
        // mechanicAvatar goes third even though it is declared tenth, so the constructor below
        // must also read it third.
        dest.writeString(this.amount);
        dest.writeString(this.id);
        dest.writeString(this.mechanicAvatar);
        dest.writeInt(this.massageItemLength);
        dest.writeString(this.massageItemName);
        dest.writeString(this.massageItemPhoto);
        dest.writeDouble(this.massageItemPrice);
        dest.writeString(this.mechanicName);
        dest.writeString(this.merchantName);
        dest.writeDouble(this.status);
        dest.writeByte(this.comment ? (byte) 1 : (byte) 0);
    }

    public OrderListBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel carries no field
     * names, so moving one read, for example putting mechanicAvatar after massageItemLength, would
     * misread that field and every field after it.
     */
    protected OrderListBean(Parcel in) {
        this.amount = in.readString();
        this.id = in.readString();
        this.mechanicAvatar = in.readString();
        this.massageItemLength = in.readInt();
        this.massageItemName = in.readString();
        this.massageItemPhoto = in.readString();
        this.massageItemPrice = in.readDouble();
        this.mechanicName = in.readString();
        this.merchantName = in.readString();
        this.status = in.readDouble();
        // Any nonzero byte reads back as true.
        this.comment = in.readByte() != 0;
    }

    /**
     * CREATOR rebuilds instances from a Parcel through the protected constructor and creates
     * arrays of the requested size.
     */
    public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel source) {
            return new OrderListBean(source);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            return new OrderListBean[size];
        }
    };
}
