/*
 * Serializable data holder for the signed-in account, with a plain getter and setter for each
 * field: coin and bonus balances, VIP flags with their expiry values, profile fields and counters.
 * MainPresenter.saveAccount receives it from the account request, passes it to
 * AppPrefs.saveAccount and logs getCoin and getBonus. Unset ints and longs read as 0, booleans as
 * false and Strings as null.
 */
package com.teltavik.comics.page_topStories.mine_topStories.bean_topStories;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing a field makes copies serialized earlier unreadable.
 */
public class AccountBean implements Serializable {

    private long coinVipExpireAt;
    private boolean coinVip;
    /**
     * The field keeps the is prefix while its accessors are isAuthor and setAuthor, so the getter
     * shares the field's name but the setter does not.
     */
    private boolean isAuthor;
    private int gender;
    /**
     * coin and bonus are the two values that MainPresenter.saveAccount writes to the log.
     */
    private int coin;
    private long vipExpireAt;
    private String birthday;
    private boolean emailRegister;
    private String avatar;
    private int todayTotal;
    private int userId;
    private String phone;
    private String contactEmail;
    private int bonus;
    private String email;
    private String nickname;
    private int freePass;
    private boolean vip;

    public long getCoinVipExpireAt() {
        return coinVipExpireAt;
    }

    public boolean isCoinVip() {
        return coinVip;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public int getGender() {
        return gender;
    }

    public int getCoin() {
        return coin;
    }

    public long getVipExpireAt() {
        return vipExpireAt;
    }

    public String getBirthday() {
        return birthday;
    }

    public boolean isEmailRegister() {
        return emailRegister;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getTodayTotal() {
        return todayTotal;
    }

    public int getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public int getBonus() {
        return bonus;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public int getFreePass() {
        return freePass;
    }

    public boolean isVip() {
        return vip;
    }

    public void setCoinVipExpireAt(long coinVipExpireAt) {
        this.coinVipExpireAt = coinVipExpireAt;
    }

    public void setCoinVip(boolean coinVip) {
        this.coinVip = coinVip;
    }

    /**
     * Assigns the isAuthor field, and the parameter is named author because the setter drops the
     * is prefix.
     */
    public void setAuthor(boolean author) {
        isAuthor = author;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setVipExpireAt(long vipExpireAt) {
        this.vipExpireAt = vipExpireAt;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmailRegister(boolean emailRegister) {
        this.emailRegister = emailRegister;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTodayTotal(int todayTotal) {
        this.todayTotal = todayTotal;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFreePass(int freePass) {
        this.freePass = freePass;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
