package com.obnoria.bogueducation.entity;

/**
 * The price of a VIP card (PersonalInterface.getBindvipMoney). No member is read yet, so it has
 * none; its screen is missing.
 */
public class VipMoneyEntity {
}
