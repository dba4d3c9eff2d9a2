/*
 * Carries one purchase record for list display through ViewBean: product name, price, order
 * number, payment type and three timestamps for purchase, start of effect and expiry. Accessors
 * read and assign fields directly, with no validation and no derived values.
 */
package com.teltavik.comics.page_topStories.mine_topStories.bean_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

public class PurchaseHistoryBean implements ViewBean {
    /**
     * The three times are stored as long values and never compared here, so keeping buy, effective
     * and expire times in sensible order is up to whoever fills them.
     */
    private long expireTime;

    private long buyTime;

    private String name;

    /**
     * Price is kept as text, so its formatting is whatever the source supplied and no arithmetic
     * is done on it.
     */
    private String price;

    private String orderNo;

    private int payType;

    private long effectiveTime;

    public long getBuyTime() {
        return buyTime;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
