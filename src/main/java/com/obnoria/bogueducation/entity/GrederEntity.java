/*
 * Read-only bean with three String fields and getters only; because every field is a String,
 * default serialization needs no extra work.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;

/**
 * One row of a grade conversion (HomeInterface.getGradeList): what was converted (name), the
 * converted score and its grade level. The list goes whole, through a Serializable cast, in a
 * Bundle to GradeConversionResultActivity, so the class is Serializable.
 */
public class GrederEntity implements Serializable {

    private String name;
    /**
     * score stays a String; parse it before any arithmetic.
     */
    private String score;
    private String level;

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getLevel() {
        return level;
    }
}
