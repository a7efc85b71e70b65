/*
 * Read-only description of one card, with every value kept as a String exactly as received; as a
 * Serializable it crosses a Bundle with all fields intact.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;

/**
 * One kind of VIP card for sale. Serializable: the chosen one goes in a Bundle to the order screen.
 */
public class VipinfoEntity implements Serializable {

    private String id;
    private String name;
    /**
     * Text that the order screen parses as a float.
     */
    private String price;
    private String profile;
    private String type;
    /**
     * Number of services the card opens; cached as "vipRange" after buying it.
     */
    private String vipRange;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProfile() {
        return profile;
    }

    public String getType() {
        return type;
    }

    /**
     * Returned as text, so a caller that wants the count must parse it, e.g. "3" to 3.
     */
    public String getVipRange() {
        return vipRange;
    }
}
