/*
 * Keeps a JSON-serialized list of orders, each with order id, purchase data and product id, in app
 * prefs under "not_completed_order". saveOrderCache reads the current list through loadOrderCache,
 * appends one bean and writes the whole object back. loadOrderCache returns null both when nothing
 * is stored and when reading or parsing fails, and saveOrderCache then starts a fresh list.
 */
package com.teltavik.comics.base_topStories.billing_topStories;

import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import util.AppPrefs;

/**
 * 本地订单缓存，对于支付可能会因为网络等问题补验证，设置订单缓存：orderId和purchaseData
 */
public class NoPayOrderCache {

    /**
     * 创建订单缓存实体对象
     */
    public static NoPayOrdersBeans.NoPayOrdersBean createOrderBean(String o, String p, String sku) {
        // All three fields are set after construction; any exception gives null, which
        // saveOrderCache would then add to the list.
        try {
            NoPayOrdersBeans.NoPayOrdersBean result = new NoPayOrdersBeans.NoPayOrdersBean(o, p);
            result.setOrderId(o);//订单号
            result.setPurchaseData(p);//订单对应的purchaseData
            result.setProductId(sku);//订单产品id
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 读取订单缓存
     *
     * @return 缓存的订单，没有缓存时返回null
     */
    public static NoPayOrdersBeans loadOrderCache() {
        try {
            // The null default tells an absent key apart from a stored value.
            final String json = AppPrefs.getStringValue("not_completed_order", null);
            if (json == null) {
                return null;
            } else {
                new StringBuilder().append("读取订单:").append((Object) GsonUtils.fromJson(json, NoPayOrdersBeans.class));
                return GsonUtils.fromJson(json, NoPayOrdersBeans.class);
            }
        } catch (Exception e) {
            new StringBuilder().append("订单本地缓存异常：").append(e.toString());
            return null;
        }
    }

    /**
     * 存入新的订单缓存
     *
     * @param o orderid
     * @param p purchase data
     */
    public static void saveOrderCache(String o, String p, String pid) {
        // If any argument is null, nothing is saved and the caller is not told.
        if (o == null || p == null || pid == null) {
            return;
        }
        try {
            NoPayOrdersBeans.NoPayOrdersBean orderBean = createOrderBean(o, p, pid);
            // Three cases: no cache starts a new list; a cache with a list appends to it; a cache
            // whose JSON lacked the list gets a new one-element list.
            NoPayOrdersBeans cache = loadOrderCache();
            if (cache == null) {
                List<NoPayOrdersBeans.NoPayOrdersBean> noPayOrdersBeans = new ArrayList<>();
                noPayOrdersBeans.add(orderBean);
                cache = new NoPayOrdersBeans(noPayOrdersBeans);
            }
            else if(cache.getNoPayOrdersBeanList() != null) {
                // Duplicates are not checked, so saving the same order twice stores two entries.
                cache.getNoPayOrdersBeanList().add(orderBean);
            }else {
                List<NoPayOrdersBeans.NoPayOrdersBean> noPayOrdersBeans = new ArrayList<>();
                noPayOrdersBeans.add(orderBean);
                cache.setNoPayOrdersBeanList(noPayOrdersBeans);
            }
            // The whole cache object is re-serialized and written back on every save.
            AppPrefs.putUserValue("not_completed_order", GsonUtils.toJson(cache));
            new StringBuilder().append("存入订单:").append(GsonUtils.toJson(cache));
        } catch (Exception e) {
            // Failures are swallowed, and the stored cache stays as it was.
            new StringBuilder().append("订单本地缓存异常：").append(e.toString());
        }
    }

}
