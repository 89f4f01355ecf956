/*
 * Carries one message's title, content and creation date as strings and lets Android pass it
 * between components as a Parcelable; writeToParcel and the Parcel constructor must agree on field
 * order.
 */
package com.lorbetro.tqtyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A system message.
 */
public class MessageBean implements Parcelable {

    private String title;
    private String content;
    private String createDate;

    /**
     * Needed for building an empty bean, since declaring the Parcel constructor removes Java's
     * implicit no-argument one.
     */
    public MessageBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.createDate);
    }

    protected MessageBean(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.createDate = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild beans from a parcel;
     * newArray only sizes an empty array.
     */
    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}
