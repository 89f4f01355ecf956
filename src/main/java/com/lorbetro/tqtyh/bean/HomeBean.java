/*
 * Carries the home page answer: banner strings, the technician list and two city lists. Only the
 * nested technician type, MechanicListBean, is Parcelable, so a single technician can be passed to
 * another screen in an Intent or Bundle while the outer object cannot. Its writeToParcel method
 * and Parcel constructor form a pair that must handle the same fields in the same order with the
 * same types.
 */
package com.lorbetro.tqtyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page data.
 */
public class HomeBean {

    /**
     * Plain strings, one per banner; this class does not resolve them.
     */
    private List<String> bannerList;
    /**
     * Null until set.
     */
    private List<MechanicListBean> mechanicList;
    /**
     * Declared as ArrayList, the type that Bundle.putStringArrayList and
     * Intent.putStringArrayListExtra accept, so it can be handed on without conversion;
     * hotCityList below has the same type.
     */
    private ArrayList<String> openingCityList;
    private ArrayList<String> hotCityList;

    public List<String> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<String> bannerList) {
        this.bannerList = bannerList;
    }

    public List<MechanicListBean> getMechanicList() {
        return mechanicList;
    }

    public void setMechanicList(List<MechanicListBean> mechanicList) {
        this.mechanicList = mechanicList;
    }

    public ArrayList<String> getOpeningCityList() {
        return openingCityList;
    }

    public void setOpeningCityList(ArrayList<String> openingCityList) {
        this.openingCityList = openingCityList;
    }

    public ArrayList<String> getHotCityList() {
        return hotCityList;
    }

    public void setHotCityList(ArrayList<String> hotCityList) {
        this.hotCityList = hotCityList;
    }

    /**
     * A technician.
     */
    public static class MechanicListBean implements Parcelable {

        private String id;
        private String merchantId;
        private String merchantName;
        private String merchantUserMobile;
        private String avatar;
        private String nickname;
        /**
         * A double average rating, parcelled with writeDouble and readDouble so no precision is
         * lost.
         */
        private double avgStar;
        private int level;
        private String latestResvTime;
        /**
         * Distance kept as text, like latestResvTime and realPercent; none of them are parsed
         * here.
         */
        private String distanceKm;
        private String positionName;
        private String position;
        /**
         * Lists may be null: writeStringList writes a null marker and createStringArrayList then
         * returns null, so null survives the round trip.
         */
        private List<String> albumList;
        private String workNo;
        private int experience;
        private int age;
        private int height;
        private int weight;
        private String jobTitle;
        /**
         * A boolean that parcels store as one byte, 1 for true and 0 for false.
         */
        private boolean resv;
        private List<String> tagList;
        private int orderNumber;
        private String introduction;
        private String video;
        /**
         * An int, parcelled with writeInt and readInt like level, experience, age, height, weight
         * and orderNumber; each is 0 when unset.
         */
        private int videoStatus;
        /**
         * Parcelled as a byte like resv and checkFlag, so a toggled value reaches the next screen.
         */
        private boolean favor;
        private String certificate;
        private String no;
        private String serviceType;
        private String realPercent;
        /**
         * Parcelled too, so a marked state carries over to the receiving screen.
         */
        private boolean checkFlag;

        /**
         * No-argument constructor, used when the object is built field by field, for example by a
         * JSON library.
         */
        public MechanicListBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantUserMobile() {
            return merchantUserMobile;
        }

        public void setMerchantUserMobile(String merchantUserMobile) {
            this.merchantUserMobile = merchantUserMobile;
        }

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

        public double getAvgStar() {
            return avgStar;
        }

        public void setAvgStar(double avgStar) {
            this.avgStar = avgStar;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLatestResvTime() {
            return latestResvTime;
        }

        public void setLatestResvTime(String latestResvTime) {
            this.latestResvTime = latestResvTime;
        }

        public String getDistanceKm() {
            return distanceKm;
        }

        public void setDistanceKm(String distanceKm) {
            this.distanceKm = distanceKm;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public List<String> getAlbumList() {
            return albumList;
        }

        public void setAlbumList(List<String> albumList) {
            this.albumList = albumList;
        }

        public String getWorkNo() {
            return workNo;
        }

        public void setWorkNo(String workNo) {
            this.workNo = workNo;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public boolean isResv() {
            return resv;
        }

        public void setResv(boolean resv) {
            this.resv = resv;
        }

        public List<String> getTagList() {
            return tagList;
        }

        public void setTagList(List<String> tagList) {
            this.tagList = tagList;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getVideoStatus() {
            return videoStatus;
        }

        public void setVideoStatus(int videoStatus) {
            this.videoStatus = videoStatus;
        }

        public boolean isFavor() {
            return favor;
        }

        public void setFavor(boolean favor) {
            this.favor = favor;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getRealPercent() {
            return realPercent;
        }

        public void setRealPercent(String realPercent) {
            this.realPercent = realPercent;
        }

        public boolean isCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors; every field is a string, number, byte
            // or string list.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the wire format: the Parcel constructor below must read the same
            // 31 values in exactly this sequence. Adding a field means one write here and one read
            // at the matching position below; a mismatch shifts every later value, for example
            // reading merchantId into id.
            dest.writeString(this.id);
            dest.writeString(this.merchantId);
            dest.writeString(this.merchantName);
            dest.writeString(this.merchantUserMobile);
            dest.writeString(this.avatar);
            dest.writeString(this.nickname);
            // avgStar goes in as a double between string writes; reading it with readInt or at
            // another position would misalign every value after it.
            dest.writeDouble(this.avgStar);
            dest.writeInt(this.level);
            dest.writeString(this.latestResvTime);
            dest.writeString(this.distanceKm);
            dest.writeString(this.positionName);
            dest.writeString(this.position);
            // writeStringList also records the list length, so the reader knows how many strings
            // follow.
            dest.writeStringList(this.albumList);
            dest.writeString(this.workNo);
            dest.writeInt(this.experience);
            dest.writeInt(this.age);
            dest.writeInt(this.height);
            dest.writeInt(this.weight);
            dest.writeString(this.jobTitle);
            // true becomes byte 1 and false byte 0; the reader turns any non-zero byte back into
            // true.
            dest.writeByte(this.resv ? (byte) 1 : (byte) 0);
            dest.writeStringList(this.tagList);
            dest.writeInt(this.orderNumber);
            dest.writeString(this.introduction);
            dest.writeString(this.video);
            dest.writeInt(this.videoStatus);
            dest.writeByte(this.favor ? (byte) 1 : (byte) 0);
            dest.writeString(this.certificate);
            dest.writeString(this.no);
            dest.writeString(this.serviceType);
            dest.writeString(this.realPercent);
            // The last value written; it must stay last in the reader too.
            dest.writeByte(this.checkFlag ? (byte) 1 : (byte) 0);
        }

        /**
         * Rebuilds an object by reading values back in the order writeToParcel wrote them; it is
         * protected, so callers go through CREATOR.
         */
        protected MechanicListBean(Parcel in) {
            this.id = in.readString();
            this.merchantId = in.readString();
            this.merchantName = in.readString();
            this.merchantUserMobile = in.readString();
            this.avatar = in.readString();
            this.nickname = in.readString();
            this.avgStar = in.readDouble();
            this.level = in.readInt();
            this.latestResvTime = in.readString();
            this.distanceKm = in.readString();
            this.positionName = in.readString();
            this.position = in.readString();
            // Gives a new ArrayList, or null when null was written.
            this.albumList = in.createStringArrayList();
            this.workNo = in.readString();
            this.experience = in.readInt();
            this.age = in.readInt();
            this.height = in.readInt();
            this.weight = in.readInt();
            this.jobTitle = in.readString();
            // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
            this.resv = in.readByte() != 0;
            this.tagList = in.createStringArrayList();
            this.orderNumber = in.readInt();
            this.introduction = in.readString();
            this.video = in.readString();
            this.videoStatus = in.readInt();
            this.favor = in.readByte() != 0;
            this.certificate = in.readString();
            this.no = in.readString();
            this.serviceType = in.readString();
            this.realPercent = in.readString();
            this.checkFlag = in.readByte() != 0;
        }

        /**
         * Parcelable needs this public static field named CREATOR; the system calls it to rebuild
         * objects from a parcel, for example when a technician is read back out of an Intent
         * extra.
         */
        public static final Creator<MechanicListBean> CREATOR = new Creator<MechanicListBean>() {
            @Override
            public MechanicListBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which reads all 31 values in order.
                return new MechanicListBean(source);
            }

            @Override
            public MechanicListBean[] newArray(int size) {
                // Returns an array of nulls of the given size, used when arrays of this type are
                // unmarshalled.
                return new MechanicListBean[size];
            }
        };
    }
}
