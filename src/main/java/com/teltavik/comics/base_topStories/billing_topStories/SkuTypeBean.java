/*
 * Data bean implementing ViewBean that pairs a product id with a supportSubs flag, with getters,
 * setters and a toString that lists both fields.
 */
package com.teltavik.comics.base_topStories.billing_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

public class SkuTypeBean implements ViewBean {

    /**
     * Fixed version id that Java serialization compares when it reads back a stored instance of
     * this class.
     */
    private static final long serialVersionUID = -1434286269333780094L;

    private String productId;
    /**
     * False until setSupportSubs is called, since a boolean field defaults to false.
     */
    private boolean supportSubs;

    public String getProductId() {
        return productId;
    }

    public boolean isSupportSubs() {
        return supportSubs;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSupportSubs(boolean supportSubs) {
        this.supportSubs = supportSubs;
    }

    @Override
    public String toString() {
        return "SkuTypeBean{" +
                "productId='" + productId + '\'' +
                ", supportSubs=" + supportSubs +
                '}';
    }
}
