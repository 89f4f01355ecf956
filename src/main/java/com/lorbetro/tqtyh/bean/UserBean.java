/*
 * Carries the user's profile fields and lets them travel between Android components as a
 * Parcelable. writeToParcel flattens every field into a fixed order, splitting vipLevel into its
 * two halves, and the Parcel constructor reads them back in that same order. The platform rebuilds
 * instances through CREATOR. Apart from newUser, every value is stored as text or a nested object
 * without checks.
 */
package com.lorbetro.tqtyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user as the login and detail answers give it; token is the session token of a login.
 */
public class UserBean implements Parcelable {

    private String id;
    private String token;
    private String mobile;
    private String nickname;
    private String avatar;
    private String gender;
    private String birthday;
    private String remarks;
    private String consumeAmount;
    /**
     * Never written to a Parcel as an object; only its current and next entries are written, and a
     * VipLevel is rebuilt from them on reading.
     */
    private VipLevel vipLevel;
    private boolean newUser;
    private String rongcloudToken;

    /**
     * Leaves every field null and newUser false; callers fill the fields through the setters.
     */
    public UserBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(String consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public VipLevel getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(VipLevel vipLevel) {
        this.vipLevel = vipLevel;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getRongcloudToken() {
        return rongcloudToken;
    }

    public void setRongcloudToken(String rongcloudToken) {
        this.rongcloudToken = rongcloudToken;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. The Parcel constructor must read the fields in
        // exactly this sequence, so any new field goes at the same position in both methods.
        dest.writeString(this.id);
        dest.writeString(this.token);
        dest.writeString(this.mobile);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.remarks);
        dest.writeString(this.consumeAmount);
        // A null vipLevel still writes two null entries, so the following byte and string are
        // always found at the same position.
        dest.writeParcelable(this.vipLevel == null ? null : this.vipLevel.getCurrent(), flags);
        dest.writeParcelable(this.vipLevel == null ? null : this.vipLevel.getNext(), flags);
        // The flag is written as one byte: 1 for true, 0 for false.
        dest.writeByte(this.newUser ? (byte) 1 : (byte) 0);
        dest.writeString(this.rongcloudToken);
    }

    protected UserBean(Parcel in) {
        this.id = in.readString();
        this.token = in.readString();
        this.mobile = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.gender = in.readString();
        this.birthday = in.readString();
        this.remarks = in.readString();
        this.consumeAmount = in.readString();
        // Uses DictListByTypeBean's class loader so the nested objects can be created while
        // reading.
        DictListByTypeBean current = in.readParcelable(DictListByTypeBean.class.getClassLoader());
        DictListByTypeBean next = in.readParcelable(DictListByTypeBean.class.getClassLoader());
        // vipLevel is rebuilt only when at least one half arrives. A VipLevel whose current and
        // next were both null comes back as null rather than as an empty VipLevel.
        if (current != null || next != null) {
            this.vipLevel = new VipLevel();
            this.vipLevel.setCurrent(current);
            this.vipLevel.setNext(next);
        }
        this.newUser = in.readByte() != 0;
        this.rongcloudToken = in.readString();
    }

    /**
     * The platform calls this to turn a Parcel back into a UserBean through the protected
     * constructor; newArray returns an array of nulls of the requested size.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
