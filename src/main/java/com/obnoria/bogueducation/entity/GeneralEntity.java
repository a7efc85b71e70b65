package com.obnoria.bogueducation.entity;

/**
 * The admission rules of one school (SchoolInterface.getRecruitProfileList). No member is read yet,
 * so it has none; its screen is missing.
 */
public class GeneralEntity {
}
