package com.obnoria.bogueducation.entity;

/**
 * The majors of one matched school (SelectedsubInterface.getSchemeSchoolMore). No member is read
 * yet, so it has none; its screen is missing.
 */
public class SchemeMateMajorEntity {
}
