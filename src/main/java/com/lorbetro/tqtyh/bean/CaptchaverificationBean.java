package com.lorbetro.tqtyh.bean;

/**
 * The solved captcha sent with a code request.
 */
public class CaptchaverificationBean {

    private String captchaVerification;

    public String getCaptchaVerification() {
        return captchaVerification;
    }

    public void setCaptchaVerification(String captchaVerification) {
        this.captchaVerification = captchaVerification;
    }
}
