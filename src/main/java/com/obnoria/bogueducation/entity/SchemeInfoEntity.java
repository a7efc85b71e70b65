/*
 * Bundles a province, a year, three subject strings and three int counts in one mutable object,
 * with a plain getter and setter per field and no logic between them.
 */
package com.obnoria.bogueducation.entity;

public class SchemeInfoEntity {

    /**
     * The three counts are int and default to 0 when unset, and their setters take any int,
     * negatives included, without checking.
     */
    private int allUniversityNum;
    private int majorMatchingNum;
    private String province;
    /**
     * subject1 to subject3 are separate fields with no ordering or duplicate check, so the same
     * subject may be stored twice.
     */
    private String subject1;
    private String subject2;
    private String subject3;
    private int universityMatchingNum;
    /**
     * year is kept as a String, not a number, so it is neither parsed nor range-checked here.
     */
    private String year;

    public int getAllUniversityNum() {
        return allUniversityNum;
    }

    public void setAllUniversityNum(int allUniversityNum) {
        this.allUniversityNum = allUniversityNum;
    }

    public int getMajorMatchingNum() {
        return majorMatchingNum;
    }

    public void setMajorMatchingNum(int majorMatchingNum) {
        this.majorMatchingNum = majorMatchingNum;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSubject1() {
        return subject1;
    }

    public void setSubject1(String subject1) {
        this.subject1 = subject1;
    }

    public String getSubject2() {
        return subject2;
    }

    public void setSubject2(String subject2) {
        this.subject2 = subject2;
    }

    public String getSubject3() {
        return subject3;
    }

    public void setSubject3(String subject3) {
        this.subject3 = subject3;
    }

    public int getUniversityMatchingNum() {
        return universityMatchingNum;
    }

    public void setUniversityMatchingNum(int universityMatchingNum) {
        this.universityMatchingNum = universityMatchingNum;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
