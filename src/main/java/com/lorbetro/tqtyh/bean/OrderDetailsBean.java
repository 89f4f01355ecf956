/*
 * Holds the full state of one order as plain getters and setters: the order's own numbers,
 * amounts, reservation and contact fields, a log of status entries, and beans for the item,
 * mechanic, merchant and user. No logic runs here; every getter returns the stored value or
 * reference unchanged, and fields never set keep Java defaults (null, 0, 0.0 or false). List and
 * bean getters hand back the held objects themselves, so changes a caller makes through them land
 * in this order.
 */
package com.lorbetro.tqtyh.bean;

import java.util.List;

/**
 * Details of an order.
 */
public class OrderDetailsBean {

    private String id;
    /**
     * Stored as a double, so comparing it with whole-number codes works by value (2.0 == 2 is
     * true), but it cannot be used directly in a switch statement.
     */
    private double status;
    private String no;
    private String createDate;
    private String serviceType;
    private String userPositionName;
    private String mechanicPosition;
    private String mechanicPositionName;
    private double itemPrice;
    /**
     * itemNumber is an int and itemPrice a double; this bean stores no product of them, so a total
     * such as 2 × 98.0 = 196.0 has to be computed outside.
     */
    private int itemNumber;
    /**
     * Kept as a String, unlike paidAmount which is a double, so arithmetic on it needs parsing
     * first, and parsing a null or non-numeric text throws.
     */
    private String payAmount;
    private double paidAmount;
    private String fare;
    private String name;
    private String mobile;
    /**
     * Reservation date and time are separate strings; this bean never joins or checks them.
     */
    private String resvDate;
    private String resvTime;
    private String remarks;
    /**
     * A long that reads 0 when never set, the same as a stored zero.
     */
    private long countdown;
    /**
     * Read through isComment, the boolean getter form; it is false both when unset and when stored
     * false.
     */
    private boolean comment;
    private String moreTimeId;
    /**
     * Entries keep whatever order the list was given in; this bean neither sorts nor filters them
     * by date or status.
     */
    private List<OrderLogListBean> orderLogList;
    private MassageItemBean massageItem;
    private MechanicBean mechanic;
    private MerchantBean merchant;
    private UserBean user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getStatus() {
        return status;
    }

    public void setStatus(double status) {
        this.status = status;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getUserPositionName() {
        return userPositionName;
    }

    public void setUserPositionName(String userPositionName) {
        this.userPositionName = userPositionName;
    }

    public String getMechanicPosition() {
        return mechanicPosition;
    }

    public void setMechanicPosition(String mechanicPosition) {
        this.mechanicPosition = mechanicPosition;
    }

    public String getMechanicPositionName() {
        return mechanicPositionName;
    }

    public void setMechanicPositionName(String mechanicPositionName) {
        this.mechanicPositionName = mechanicPositionName;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getResvDate() {
        return resvDate;
    }

    public void setResvDate(String resvDate) {
        this.resvDate = resvDate;
    }

    public String getResvTime() {
        return resvTime;
    }

    public void setResvTime(String resvTime) {
        this.resvTime = resvTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public String getMoreTimeId() {
        return moreTimeId;
    }

    public void setMoreTimeId(String moreTimeId) {
        this.moreTimeId = moreTimeId;
    }

    /**
     * Returns the held list itself, so adding or removing entries through it alters this order's
     * log.
     */
    public List<OrderLogListBean> getOrderLogList() {
        return orderLogList;
    }

    public void setOrderLogList(List<OrderLogListBean> orderLogList) {
        this.orderLogList = orderLogList;
    }

    public MassageItemBean getMassageItem() {
        return massageItem;
    }

    public void setMassageItem(MassageItemBean massageItem) {
        this.massageItem = massageItem;
    }

    public MechanicBean getMechanic() {
        return mechanic;
    }

    public void setMechanic(MechanicBean mechanic) {
        this.mechanic = mechanic;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantBean merchant) {
        this.merchant = merchant;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested, so entries are built without an OrderDetailsBean instance; each pairs a
     * double status with its createDate string.
     */
    public static class OrderLogListBean {

        private double status;
        private String createDate;

        public double getStatus() {
            return status;
        }

        public void setStatus(double status) {
            this.status = status;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }

    /**
     * Static nested type for the ordered item; ProjectBean has fields of the same names, but the
     * two types are unrelated, so one cannot be passed where the other is expected and values must
     * be copied field by field.
     */
    public static class MassageItemBean {

        private String id;
        private String name;
        private String photo;
        private String desc;
        private int length;
        private List<String> partList;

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        /**
         * Returns the held list itself, or null when never set.
         */
        public List<String> getPartList() {
            return partList;
        }

        public void setPartList(List<String> partList) {
            this.partList = partList;
        }
    }

    /**
     * Static nested type with string fields only; its mobile and serviceType are separate from the
     * order's own mobile and serviceType fields and are set independently.
     */
    public static class MechanicBean {

        private String id;
        private String avatar;
        private String nickname;
        private String mobile;
        private String serviceType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }
    }

    /**
     * Static nested type; point here is a float while the order's other fractional numbers are
     * doubles, so widening it to double is exact but narrowing a double into it may lose digits.
     */
    public static class MerchantBean {

        private String id;
        private String name;
        private String phone;
        private float point;
        private String logo;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public float getPoint() {
            return point;
        }

        public void setPoint(float point) {
            this.point = point;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
