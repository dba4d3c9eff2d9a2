package com.teltavik.comics.page_topStories.h5_topStories.bean_topStories;

/**
 * A web page's purchase ("memberPay"), read by Gson from the page's JSON: the product is under
 * the key value.
 */
public class H5OrderInfoBean {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private int type;
        private String typeName;
        private String productId;
        private String price;

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getProductId() {
            return productId;
        }

        public String getPrice() {
            return price;
        }
    }
}
