/*
 * Holds one school row of a volunteer table together with its majors, each a MajorsBean. Most
 * values are read-only Strings, and isObey and level are the only ones with setters. The row's
 * admission chance is a double while each major's is text, so code that handles both must convert
 * one of them. Missing data is marked at both levels, as -1 on the row and "-1" on a major.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * One school of a saved or one-key volunteer table, as the server answers it. Callers copy it into
 * a VolunteerSchoolBean.Universities for requests; the names are the same, but enrollPro is a
 * number here.
 */
public class UniversitiesBean {

    private String bonusRecognition;
    private String city;
    /**
     * The admission chance in percent. A double: callers compare it with 80, 70, 50 and 30, cast it
     * to int for display, and read -1 as no data (a new or merged school).
     */
    private double enrollPro;
    /**
     * "1" accepts a move to another major, "0" does not; the screen sets it when the user picks.
     */
    private String isObey;
    /**
     * The school's letter in the table (A, B, ...). The screen sets it from the row's position, so
     * requests carry the current order.
     */
    private String level;
    /**
     * Null until filled. getMajors() returns this list itself, so edits made through it change the
     * row.
     */
    private List<MajorsBean> majors;
    /**
     * minRanking and minScore are text, so comparing them as Strings puts "100" before "95".
     */
    private String minRanking;
    private String minScore;
    private String name;
    /**
     * "1" is public, anything else private.
     */
    private String nature;
    private String newYear;
    /**
     * The school's enrolment code; callers send it as the recruit code too.
     */
    private String number;
    private String planNum;
    private String recruitNum;
    private String universityId;
    private String universityType;
    private String year;

    public String getBonusRecognition() {
        return bonusRecognition;
    }

    public String getCity() {
        return city;
    }

    /**
     * Example: 82.6 passes the 80 threshold, and casting it to int shows 82, because the cast
     * truncates rather than rounds. -1 falls below every threshold, so it must be tested before
     * the threshold checks.
     */
    public double getEnrollPro() {
        return enrollPro;
    }

    public String getIsObey() {
        return isObey;
    }

    public void setIsObey(String isObey) {
        this.isObey = isObey;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Stores whatever letter it is given. After rows are reordered, each row needs its level set
     * again, or two rows can carry the same letter.
     */
    public void setLevel(String level) {
        this.level = level;
    }

    public List<MajorsBean> getMajors() {
        return majors;
    }

    public String getMinRanking() {
        return minRanking;
    }

    public String getMinScore() {
        return minScore;
    }

    public String getName() {
        return name;
    }

    public String getNature() {
        return nature;
    }

    public String getNewYear() {
        return newYear;
    }

    public String getNumber() {
        return number;
    }

    public String getPlanNum() {
        return planNum;
    }

    public String getRecruitNum() {
        return recruitNum;
    }

    public String getUniversityId() {
        return universityId;
    }

    public String getUniversityType() {
        return universityType;
    }

    public String getYear() {
        return year;
    }

    /**
     * One major of the school. Unlike the school's, enrollPro is text here, with "-1" for a new or
     * merged major.
     */
    public static class MajorsBean {

        private String enrollPro;
        private String majorId;
        private String minScore;
        private String money;
        private String name;
        private String number;
        /**
         * Empty or "0" unless the major is over-subscribed.
         */
        private String overHot;
        private String planNum;
        private String recruitNum;
        private String year;

        /**
         * The value is text, not a double. "-1" has to be matched with equals before parsing, and
         * Double.parseDouble throws NumberFormatException on an empty value.
         */
        public String getEnrollPro() {
            return enrollPro;
        }

        public String getMajorId() {
            return majorId;
        }

        public String getMinScore() {
            return minScore;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        /**
         * Both the empty String and "0" mean the major is not over-subscribed, so a check for only
         * one of them misses the other.
         */
        public String getOverHot() {
            return overHot;
        }

        public String getPlanNum() {
            return planNum;
        }

        public String getRecruitNum() {
            return recruitNum;
        }

        public String getYear() {
            return year;
        }
    }
}
