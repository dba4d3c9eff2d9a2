/*
 * Plain data object for a product sent by the web page as JSON. H5Presenter.payWithProductInfo
 * fills it with Gson, which matches JSON keys to these field names. It then passes chargeType,
 * type, typeName, productId and price on to GooglePayManager.payOrder. The price is kept as a
 * string rather than a number.
 */
package com.teltavik.comics.page_topStories.h5_topStories.bean_topStories;

public class ProductInfoBean {

    private int type;
    private int chargeType;
    private String typeName;
    private String productId;
    private String price;
    private int coinValue;
    private int bonusValue;

    public int getBonusValue() {
        return bonusValue;
    }

    public int getChargeType() {
        return chargeType;
    }

    public int getCoinValue() {
        return coinValue;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setBonusValue(int bonusValue) {
        this.bonusValue = bonusValue;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setCoinValue(int coinValue) {
        this.coinValue = coinValue;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Lists every field in declaration order, with string values in single quotes. For example:
     * ProductInfoBean{type=1, chargeType=2, typeName='x', ...}.
     */
    @Override
    public String toString() {
        return "ProductInfoBean{" +
                "type=" + type +
                ", chargeType=" + chargeType +
                ", typeName='" + typeName + '\'' +
                ", productId='" + productId + '\'' +
                ", price='" + price + '\'' +
                ", coinValue=" + coinValue +
                ", bonusValue=" + bonusValue +
                '}';
    }
}
