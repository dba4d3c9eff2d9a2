/*
 * Holds a user's profile (nickname, avatar, email, coin and bonus balances, VIP flag and expiry,
 * daily total, email-registration flag, id, gender, birthday) and passes it between Android
 * components as a Parcelable. writeToParcel flattens the twelve values in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * lists must always change together. Getters and setters read and assign fields with no checks.
 */
package com.teltavik.comics.page_topStories.mine_topStories.bean_topStories;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileBean implements Parcelable {
    private String nickname;

    private String avatar;
    private String email;
    private int coin;

    private int bonus;
    private boolean vip;

    private int vipExpireAt;

    private int todayTotal;
    private boolean emailRegister;

    /**
     * Reads values by position, mirroring writeToParcel. Adding, removing or reordering a field in
     * only one of the two shifts every later read and yields wrong values. Each boolean comes back
     * from a single byte, where any non-zero byte means true; a written 1 reads as true.
     */
    public ProfileBean(Parcel in) {
        nickname = in.readString();
        avatar = in.readString();
        email = in.readString();
        coin = in.readInt();
        bonus = in.readInt();
        vip = in.readByte() != 0;
        vipExpireAt = in.readInt();
        todayTotal = in.readInt();
        emailRegister = in.readByte() != 0;
        userId = in.readInt();
        gender = in.readInt();
        birthday = in.readString();
    }

    /**
     * The Parcelable contract needs this so the framework can rebuild instances and typed arrays.
     * newArray only allocates the array, so every slot starts null.
     */
    public static final Creator<ProfileBean> CREATOR = new Creator<ProfileBean>() {
        @Override
        public ProfileBean createFromParcel(Parcel in) {
            return new ProfileBean(in);
        }

        @Override
        public ProfileBean[] newArray(int size) {
            return new ProfileBean[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public int getBonus() {
        return bonus;
    }


    public int getCoin() {
        return coin;
    }



    public boolean isVip() {
        return vip;
    }

    public int getTodayTotal() {
        return todayTotal;
    }

    public int getVipExpireAt() {
        return vipExpireAt;
    }


    public boolean isEmailRegister() {
        return emailRegister;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailRegister(boolean emailRegister) {
        this.emailRegister = emailRegister;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public void setTodayTotal(int todayTotal) {
        this.todayTotal = todayTotal;
    }


    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVipExpireAt(int vipExpireAt) {
        this.vipExpireAt = vipExpireAt;
    }

    /**
     * These three are declared after the accessors but still belong to the parcel, written and
     * read last.
     */
    private int userId;
    private int gender;
    private String birthday;

    public int getUserId() {
        return userId;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(email);
        dest.writeInt(coin);
        dest.writeInt(bonus);
        // Packs the boolean into one byte, 1 for true and 0 for false, which the constructor reads
        // back with a non-zero test.
        dest.writeByte((byte) (vip ? 1 : 0));
        dest.writeInt(vipExpireAt);
        dest.writeInt(todayTotal);
        dest.writeByte((byte) (emailRegister ? 1 : 0));
        dest.writeInt(userId);
        dest.writeInt(gender);
        dest.writeString(birthday);
    }
}
