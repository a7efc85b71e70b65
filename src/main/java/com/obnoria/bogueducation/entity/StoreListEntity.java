/*
 * Describes one partner store: its name, address, contact, images, rating, services and map
 * position. Every value is a String with no setter, so the store is read-only once filled.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;

/**
 * A partner store. Serializable: passed in Bundles. Also the element of
 * BasePageBean<StoreListEntity>.
 */
public class StoreListEntity implements Serializable {

    private String businessType;
    /**
     * distance arrives already as text. Nothing here computes it from latitude and longitude.
     */
    private String distance;
    private String id;
    private String imgEnvironment;
    private String introduction;
    /**
     * The store's position, as the map screens show it; may be absent.
     */
    private String latitude;
    /**
     * longitude pairs with latitude. Both are text, so a map needs them parsed first, and either
     * one can be null.
     */
    private String longitude;
    private String orgAddress;
    private String orgLogo;
    private String orgName;
    private String phoneNum;
    /**
     * score is text too, so a rating display must parse it, and an empty value will not parse.
     */
    private String score;
    private String serviceItems;

    public String getBusinessType() {
        return businessType;
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getImgEnvironment() {
        return imgEnvironment;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getScore() {
        return score;
    }

    public String getServiceItems() {
        return serviceItems;
    }
}
