/*
 * Read-only holder of the bound card's four String values: with no setters and no constructor,
 * nothing in the app changes them after the object is built.
 */
package com.obnoria.bogueducation.entity;

/**
 * The VIP card just bound to the account. The screen keeps each value in preferences.
 */
public class VipBindInfoEntity {

    private String cardTypeId;
    private String number;
    private String price;
    private String type;

    public String getCardTypeId() {
        return cardTypeId;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }
}
