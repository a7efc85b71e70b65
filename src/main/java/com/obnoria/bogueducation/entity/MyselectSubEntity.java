package com.obnoria.bogueducation.entity;

/**
 * The user's saved subject-selection schemes (PersonalInterface.getMyselectSub). No member is read
 * yet, so it has none; its screen is missing.
 */
public class MyselectSubEntity {
}
