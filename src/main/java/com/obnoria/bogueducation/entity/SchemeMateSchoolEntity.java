package com.obnoria.bogueducation.entity;

/**
 * The schools of one matched major (SelectedsubInterface.getSchemeMajorMore). No member is read
 * yet, so it has none; its screen is missing.
 */
public class SchemeMateSchoolEntity {
}
