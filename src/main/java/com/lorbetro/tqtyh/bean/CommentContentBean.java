/*
 * Holds one comment: star rating, anonymous flag, text, creation date as a string, and the author
 * in the nested CreateByBean.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A comment on a technician.
 */
public class CommentContentBean {

    /**
     * A float, so ratings such as 4.5 are kept without rounding.
     */
    private float star;
    /**
     * Carried alongside createBy; this class does not hide the author itself.
     */
    private boolean anonymous;
    private CreateByBean createBy;
    private String content;
    /**
     * Kept as the received string; no date parsing happens here.
     */
    private String createDate;

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public CreateByBean getCreateBy() {
        return createBy;
    }

    public void setCreateBy(CreateByBean createBy) {
        this.createBy = createBy;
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

    /**
     * Author details nested under createBy: nickname and avatar.
     */
    public static class CreateByBean {

        private String nickname;
        private String avatar;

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
    }
}
