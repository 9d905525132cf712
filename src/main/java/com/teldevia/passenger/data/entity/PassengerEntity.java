/*
 * Holds the passenger's profile: id, session token, phone, nickname, avatar URL, sex code and
 * wallet balance. It is a mutable bean whose fields stay null or 0.0 until set.
 */
package com.teldevia.passenger.data.entity;

/**
 * 乘客entity。登录返回时带 token。
 */
public class PassengerEntity {

    private String uuid;
    private String token;
    private String mobile;
    private String nickname;
    private String face; // 头像 URL
    /**
     * A string code, so compare with "1".equals(sex) rather than with an int.
     */
    private String sex; // "1" 男，"2" 女
    /**
     * A double that reads 0.0 when absent; adding amounts to it carries binary rounding, for
     * example 0.1 + 0.2 is not exactly 0.3.
     */
    private double balance;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
