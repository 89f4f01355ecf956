/*
 * Plain data holder for a captcha response, with only getters and setters and no logic. The outer
 * object carries a string code, an untyped message, independent success and error flags, and a
 * nested RepDataBean. RepDataBean holds image data as Base64 strings, a secretKey and token as
 * strings, a boolean result, and several fields typed Object. Object fields accept any value, so
 * readers must check or cast what they receive. Unset booleans read as false and unset references
 * as null.
 */
package com.lorbetro.tqtyh.view.yanzhengma;

public class CaptchaGetIt {

    /**
     * Null until set; nothing here checks it against success or error.
     */
    private String repCode;
    /**
     * Typed Object, so any value shape can be stored and getRepMsg returns it uncast.
     */
    private Object repMsg;
    private RepDataBean repData;
    /**
     * success and error are set independently; nothing in this class keeps them consistent, and
     * both default to false.
     */
    private boolean success;
    private boolean error;

    public String getRepCode() {
        return repCode;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    public Object getRepMsg() {
        return repMsg;
    }

    public void setRepMsg(Object repMsg) {
        this.repMsg = repMsg;
    }

    public RepDataBean getRepData() {
        return repData;
    }

    public void setRepData(RepDataBean repData) {
        this.repData = repData;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    /**
     * Static nested, so it can be created without an outer CaptchaGetIt instance.
     */
    public static class RepDataBean {

        private Object captchaId;
        private Object projectCode;
        private Object captchaType;
        private Object captchaOriginalPath;
        private Object captchaFontType;
        private Object captchaFontSize;
        private String secretKey;
        /**
         * Holds encoded text only; decoding into an image is left to the caller.
         */
        private String originalImageBase64;
        private Object point;
        /**
         * Also kept as an encoded string, exactly as set.
         */
        private String jigsawImageBase64;
        private Object wordList;
        private Object pointList;
        private Object pointJson;
        /**
         * Plain string returned exactly as set; null if never assigned.
         */
        private String token;
        /**
         * Defaults to false, so an unset result cannot be told apart from an explicit false.
         */
        private boolean result;
        /**
         * Typed Object like most fields here, so callers cast or inspect it.
         */
        private Object captchaVerification;

        public Object getCaptchaId() {
            return captchaId;
        }

        public void setCaptchaId(Object captchaId) {
            this.captchaId = captchaId;
        }

        public Object getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(Object projectCode) {
            this.projectCode = projectCode;
        }

        public Object getCaptchaType() {
            return captchaType;
        }

        public void setCaptchaType(Object captchaType) {
            this.captchaType = captchaType;
        }

        public Object getCaptchaOriginalPath() {
            return captchaOriginalPath;
        }

        public void setCaptchaOriginalPath(Object captchaOriginalPath) {
            this.captchaOriginalPath = captchaOriginalPath;
        }

        public Object getCaptchaFontType() {
            return captchaFontType;
        }

        public void setCaptchaFontType(Object captchaFontType) {
            this.captchaFontType = captchaFontType;
        }

        public Object getCaptchaFontSize() {
            return captchaFontSize;
        }

        public void setCaptchaFontSize(Object captchaFontSize) {
            this.captchaFontSize = captchaFontSize;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public String getOriginalImageBase64() {
            return originalImageBase64;
        }

        public void setOriginalImageBase64(String originalImageBase64) {
            this.originalImageBase64 = originalImageBase64;
        }

        public Object getPoint() {
            return point;
        }

        public void setPoint(Object point) {
            this.point = point;
        }

        public String getJigsawImageBase64() {
            return jigsawImageBase64;
        }

        public void setJigsawImageBase64(String jigsawImageBase64) {
            this.jigsawImageBase64 = jigsawImageBase64;
        }

        public Object getWordList() {
            return wordList;
        }

        public void setWordList(Object wordList) {
            this.wordList = wordList;
        }

        public Object getPointList() {
            return pointList;
        }

        public void setPointList(Object pointList) {
            this.pointList = pointList;
        }

        public Object getPointJson() {
            return pointJson;
        }

        public void setPointJson(Object pointJson) {
            this.pointJson = pointJson;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public Object getCaptchaVerification() {
            return captchaVerification;
        }

        public void setCaptchaVerification(Object captchaVerification) {
            this.captchaVerification = captchaVerification;
        }
    }
}
