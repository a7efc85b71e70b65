/*
 * Holds one course teacher's name, description and image, read only through getters.
 */
package com.obnoria.bogueducation.entity;

/**
 * One teacher of a course.
 */
public class TeacherListEntity {

    private String description;
    /**
     * A full image URL.
     */
    private String teacherImg;
    private String teacherName;

    public String getDescription() {
        return description;
    }

    /**
     * Can be loaded as it is, unlike the path-only logos held elsewhere.
     */
    public String getTeacherImg() {
        return teacherImg;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
