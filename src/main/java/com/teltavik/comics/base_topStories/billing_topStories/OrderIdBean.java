/*
 * Holds a single public order id string, exposed through a getter.
 */
package com.teltavik.comics.base_topStories.billing_topStories;

public class OrderIdBean {

    public String orderId;

    public String getOrderId() {
        return orderId;
    }
}
