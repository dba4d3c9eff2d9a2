/*
 * Serializable container holding a list of order records; each record keeps a server order id, a
 * product id and a purchase-data string, with plain getters and setters.
 */
package com.teltavik.comics.base_topStories.billing_topStories;

import java.io.Serializable;
import java.util.List;

public class NoPayOrdersBeans implements Serializable {
    /**
     * May be null; the list passed to the constructor or setter is held as is, with no copy.
     */
    private List<NoPayOrdersBean> noPayOrdersBeanList;

    public List<NoPayOrdersBean> getNoPayOrdersBeanList() {
        return noPayOrdersBeanList;
    }

    public void setNoPayOrdersBeanList(List<NoPayOrdersBean> noPayOrdersBeanList) {
        this.noPayOrdersBeanList = noPayOrdersBeanList;
    }

    public NoPayOrdersBeans(List<NoPayOrdersBean> noPayOrdersBeanList) {
        this.noPayOrdersBeanList = noPayOrdersBeanList;
    }

    /**
     * Prints the list through its own toString; the records define no toString, so they print with
     * Object's default form.
     */
    @Override
    public String toString() {
        return "NoPayOrdersBeans{" +
                "noPayOrdersBeanList=" + noPayOrdersBeanList +
                '}';
    }

    /**
     * Record for one order. The two-argument constructor leaves productId null until setProductId
     * is called, and the order id lives in kOrderId but is exposed through getOrderId and
     * setOrderId.
     */
    public static class NoPayOrdersBean implements Serializable {
        private String kOrderId;
        private String productId;
        private String purchaseData;

        public String getOrderId() {
            return kOrderId;
        }

        public void setOrderId(String kOrderId) {
            this.kOrderId = kOrderId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getPurchaseData() {
            return purchaseData;
        }

        public void setPurchaseData(String purchaseData) {
            this.purchaseData = purchaseData;
        }

        public NoPayOrdersBean(String kOrderId, String purchaseData) {
            this.kOrderId = kOrderId;
            this.purchaseData = purchaseData;
        }
    }
}
