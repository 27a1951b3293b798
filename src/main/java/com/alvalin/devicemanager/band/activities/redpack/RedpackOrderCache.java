/*
 * Process-wide store of red-packet order responses and their paid flags, keyed by order number.
 * One lock guards both maps, so the pay thread and other threads can read and write them. Orders
 * and paid flags are set separately, and an order number that was never marked reads as unpaid.
 */
package com.alvalin.devicemanager.band.activities.redpack;

import TRom.pacehirun.GetRedpackActOrderRsp;

import java.util.HashMap;

public class RedpackOrderCache {
    private  static volatile RedpackOrderCache instance = null;

    private RedpackOrderCache() {
    }

    public static RedpackOrderCache getInstance() {
        if (instance == null) {
            synchronized (RedpackOrderCache.class) {
                if (instance == null) {
                    instance = new RedpackOrderCache();
                }
            }
        }
        return instance;
    }

    private Object lock = new Object();
    private HashMap<String, GetRedpackActOrderRsp> orders = new HashMap<>();
    private HashMap<String, Boolean> paidStates = new HashMap<>();

    public GetRedpackActOrderRsp getOrder(String orderNo) {
        synchronized (lock) {
            return orders.get(orderNo);
        }
    }

    /**
     * A repeated order number replaces the earlier order and leaves its paid flag unchanged.
     */
    public void putOrder(String orderNo, GetRedpackActOrderRsp orderArgu) {
        synchronized (lock) {
            orders.put(orderNo, orderArgu);
        }
    }

    public void setPaid(String orderNo, boolean paid) {
        synchronized (lock) {
            paidStates.put(orderNo, paid);
        }
    }

    public boolean isPaid(String orderNo) {
        synchronized (lock) {
            Boolean paid = paidStates.get(orderNo);
            return paid != null && paid;
        }
    }
}
