package com.obnoria.bogueducation.entity;

/**
 * One entry of the art/sport advance-batch catalogue (HomeInterface.getAdvanceBatchList). No member
 * is read yet, so it has none; its screen is missing.
 */
public class AdvanceBatchEntity {
}
