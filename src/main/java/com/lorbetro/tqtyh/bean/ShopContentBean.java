/*
 * Holds the details of one shop and makes them a Parcelable, so Android can pass the whole record,
 * lists included, between components. writeToParcel streams the twenty fields in a fixed order,
 * the Parcel constructor reads them back in exactly that order, and CREATOR wraps that
 * constructor. The two typed lists nest other Parcelables: mechanic entries and ProjectBean items
 * are written by their own writeToParcel and rebuilt through their CREATORs. A change to the
 * parcel layout of either of those types therefore also changes this bean's parcel.
 */
package com.lorbetro.tqtyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Details of a shop.
 */
public class ShopContentBean implements Parcelable {

    private String id;
    private String name;
    private String logo;
    private List<String> logoList;
    /**
     * Distance is kept as a string, so it is parcelled and returned as given, with no unit
     * conversion here.
     */
    private String distanceKm;
    /**
     * Both flags start false and cross parcels as byte 1 or 0.
     */
    private boolean opening;
    private boolean favor;
    private String startTime;
    private String endTime;
    /**
     * weekdayList and auxiliaryServiceList are string lists; like logoList they go through
     * writeStringList, which keeps a null list apart from an empty one.
     */
    private List<String> weekdayList;
    private List<String> auxiliaryServiceList;
    /**
     * gps is one string; this bean does not split it into latitude and longitude.
     */
    private String gps;
    private String address;
    /**
     * Written with writeFloat and read with readFloat; both sides must stay float, as a double on
     * one side would take eight bytes and shift every later field.
     */
    private float point;
    private String phone;
    private String fax;
    private String licence;
    private String desc;
    /**
     * The element type must be Parcelable with a CREATOR, since writeTypedList and
     * createTypedArrayList rely on both.
     */
    private List<HomeBean.MechanicListBean> mechanicList;
    /**
     * Holds full ProjectBean items, each with its checkFlag, so selection marks survive parcelling
     * along with the shop.
     */
    private List<ProjectBean> massageItemList;

    /**
     * Kept explicit for building empty beans, because the Parcel constructor removes the implicit
     * one.
     */
    public ShopContentBean() {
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<String> getLogoList() {
        return logoList;
    }

    public void setLogoList(List<String> logoList) {
        this.logoList = logoList;
    }

    public String getDistanceKm() {
        return distanceKm;
    }

    public void setDistanceKm(String distanceKm) {
        this.distanceKm = distanceKm;
    }

    public boolean isOpening() {
        return opening;
    }

    public void setOpening(boolean opening) {
        this.opening = opening;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<String> getWeekdayList() {
        return weekdayList;
    }

    public void setWeekdayList(List<String> weekdayList) {
        this.weekdayList = weekdayList;
    }

    public List<String> getAuxiliaryServiceList() {
        return auxiliaryServiceList;
    }

    public void setAuxiliaryServiceList(List<String> auxiliaryServiceList) {
        this.auxiliaryServiceList = auxiliaryServiceList;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<HomeBean.MechanicListBean> getMechanicList() {
        return mechanicList;
    }

    public void setMechanicList(List<HomeBean.MechanicListBean> mechanicList) {
        this.mechanicList = mechanicList;
    }

    public List<ProjectBean> getMassageItemList() {
        return massageItemList;
    }

    public void setMassageItemList(List<ProjectBean> massageItemList) {
        this.massageItemList = massageItemList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeStringList(this.logoList);
        dest.writeString(this.distanceKm);
        dest.writeByte(this.opening ? (byte) 1 : (byte) 0);
        dest.writeByte(this.favor ? (byte) 1 : (byte) 0);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeStringList(this.weekdayList);
        dest.writeStringList(this.auxiliaryServiceList);
        dest.writeString(this.gps);
        dest.writeString(this.address);
        dest.writeFloat(this.point);
        dest.writeString(this.phone);
        dest.writeString(this.fax);
        dest.writeString(this.licence);
        dest.writeString(this.desc);
        // writeTypedList writes each element through its own writeToParcel, and writes a null list
        // as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.mechanicList);
        dest.writeTypedList(this.massageItemList);
    }

    protected ShopContentBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
        this.logoList = in.createStringArrayList();
        this.distanceKm = in.readString();
        this.opening = in.readByte() != 0;
        this.favor = in.readByte() != 0;
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.weekdayList = in.createStringArrayList();
        this.auxiliaryServiceList = in.createStringArrayList();
        this.gps = in.readString();
        this.address = in.readString();
        this.point = in.readFloat();
        this.phone = in.readString();
        this.fax = in.readString();
        this.licence = in.readString();
        this.desc = in.readString();
        // Reads in the same order as the writes; passing the wrong CREATOR, or swapping these two
        // lines, would try to build one element type from the other's bytes.
        this.mechanicList = in.createTypedArrayList(HomeBean.MechanicListBean.CREATOR);
        this.massageItemList = in.createTypedArrayList(ProjectBean.CREATOR);
    }

    public static final Creator<ShopContentBean> CREATOR = new Creator<ShopContentBean>() {
        @Override
        public ShopContentBean createFromParcel(Parcel source) {
            return new ShopContentBean(source);
        }

        @Override
        public ShopContentBean[] newArray(int size) {
            return new ShopContentBean[size];
        }
    };
}
