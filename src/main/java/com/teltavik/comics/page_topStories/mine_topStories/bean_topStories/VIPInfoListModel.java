/*
 * Describes one VIP purchase option for display through ViewBean: its id, type code and name, sale
 * and original price, store product id, tag, coin amounts and length in days, plus a selection
 * flag for the view. Every accessor only reads or assigns a field. The class computes nothing and
 * checks no value.
 */
package com.teltavik.comics.page_topStories.mine_topStories.bean_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

public class VIPInfoListModel implements ViewBean {
    /**
     * Coin values and prices are held as strings. Nothing here parses them or checks that, for
     * example, a per-day amount times the number of days equals the total.
     */
    private String dayCoinValue;

    private String originalPrice;

    private String typeName;

    private int type;

    private int id;

    private String onceCoinValue;

    private String price;

    /**
     * The product id is kept as an opaque string and passed through unchanged.
     */
    private String productId;

    private String tag;

    private String totalCoinValue;
    /**
     * This is selection state for the view rather than offer data, and only setSelected changes
     * it. Nothing in this class keeps the flag exclusive across a list of options, so clearing the
     * others falls to the caller.
     */
    private boolean isSelected;

    public String getDayCoinValue() {
        return dayCoinValue;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getOnceCoinValue() {
        return onceCoinValue;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getTag() {
        return tag;
    }

    public String getTotalCoinValue() {
        return totalCoinValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDayCoinValue(String dayCoinValue) {
        this.dayCoinValue = dayCoinValue;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOnceCoinValue(String onceCoinValue) {
        this.onceCoinValue = onceCoinValue;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTotalCoinValue(String totalCoinValue) {
        this.totalCoinValue = totalCoinValue;
    }

    /**
     * Read and written like any other field, and stays zero until setDays is called.
     */
    private int days;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

}
