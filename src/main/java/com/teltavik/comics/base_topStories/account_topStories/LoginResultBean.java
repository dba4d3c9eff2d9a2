/*
 * Holds the fields of a login result (avatar, nickname, token, user id, award bonus and a register
 * flag) as a plain serializable bean with a getter and setter for each field.
 */
package com.teltavik.comics.base_topStories.account_topStories;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole result pass through Java serialization, and every field
 * type here is serializable.
 */
public class LoginResultBean implements Serializable {
    private String avatar;
    private String nickname;
    private String token;
    /**
     * The int fields stay 0 until their setters are called.
     */
    private int userId;
    private int awardBonus;
    private boolean isRegister;

    public String getAvatar() {
        return avatar;
    }

    public int getAwardBonus() {
        return awardBonus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * The getter and setter drop the "is" prefix of the field, giving the bean property name
     * "register".
     */
    public boolean isRegister() {
        return isRegister;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAwardBonus(int awardBonus) {
        this.awardBonus = awardBonus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
