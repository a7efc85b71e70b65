/*
 * Builds the body of a volunteer-table request in three levels: the table's limits and flags, its
 * schools (Universities), and each school's majors (MajorsBean). Callers fill the nested objects,
 * attach them with setUniversities and pass the whole object to the serializer. Getters exist only
 * where screens read a school or a major back while the user edits.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of a volunteer table (by school mode), written with GsonUtils.gsonToString and sent
 * to add, update or rate a volunteer; so it has setters only. Same shape as
 * NewGroupVolunteerSchoolBean, but its list key is "universities".
 */
public class VolunteerSchoolBean {

    private String id;
    private String isChange;
    /**
     * The limits are boxed Integers, as in NewGroupVolunteerSchoolBean.
     */
    private Integer majorMax;
    private String recruit;
    private String reliableIndex;
    /**
     * Boxed, so an unset limit stays null instead of becoming 0.
     */
    private Integer uniMax;
    private List<Universities> universities;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }

    /**
     * Accepts null, which leaves the limit unset.
     */
    public void setMajorMax(Integer majorMax) {
        this.majorMax = majorMax;
    }

    public void setRecruit(String recruit) {
        this.recruit = recruit;
    }

    public void setReliableIndex(String reliableIndex) {
        this.reliableIndex = reliableIndex;
    }

    public void setUniMax(Integer uniMax) {
        this.uniMax = uniMax;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list change the body
     * that is serialized afterwards.
     */
    public void setUniversities(List<Universities> universities) {
        this.universities = universities;
    }

    /**
     * One school of the table. MainActivity.datas holds these while the user fills; Serializable
     * because it is passed in Bundle "data".
     */
    public static class Universities implements Serializable {

        /**
         * Every value except the majors list and isSelect is a String, sent as given with no
         * parsing or checks.
         */
        private String bonusRecognition;
        private String enrollPro;
        /**
         * Whether the user accepts reassignment, as the String the server uses.
         */
        private String isObey;
        private String level;
        private List<MajorsBean> majors;
        private String minRanking;
        private String minScore;
        private String name;
        private String newYear;
        private String number;
        private String planNum;
        private String recruitCode;
        private String recruitNum;
        /**
         * UI flag; named isSelect, so its accessors are isSelect()/setSelect().
         */
        private boolean isSelect;
        private String universityId;
        private String year;

        public void setBonusRecognition(String bonusRecognition) {
            this.bonusRecognition = bonusRecognition;
        }

        public void setEnrollPro(String enrollPro) {
            this.enrollPro = enrollPro;
        }

        /**
         * Returned as the server's String; this class never interprets it.
         */
        public String getIsObey() {
            return isObey;
        }

        public void setIsObey(String isObey) {
            this.isObey = isObey;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this school's
         * majors.
         */
        public List<MajorsBean> getMajors() {
            return majors;
        }

        /**
         * The list and every element in it must be serializable, e.g. an ArrayList of MajorsBean,
         * or serializing this school into a Bundle fails.
         */
        public void setMajors(List<MajorsBean> majors) {
            this.majors = majors;
        }

        public void setMinRanking(String minRanking) {
            this.minRanking = minRanking;
        }

        public void setMinScore(String minScore) {
            this.minScore = minScore;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewYear(String newYear) {
            this.newYear = newYear;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public String getRecruitCode() {
            return recruitCode;
        }

        public void setRecruitCode(String recruitCode) {
            this.recruitCode = recruitCode;
        }

        public void setRecruitNum(String recruitNum) {
            this.recruitNum = recruitNum;
        }

        /**
         * The flag is not transient, so Java serialization carries it along with the school's
         * data, including into the Bundle.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getUniversityId() {
            return universityId;
        }

        public void setUniversityId(String universityId) {
            this.universityId = universityId;
        }

        public void setYear(String year) {
            this.year = year;
        }

        /**
         * One major chosen in a school.
         */
        public static class MajorsBean implements Serializable {

            /**
             * MajorsBean must stay Serializable: writing a Universities to a Bundle also writes
             * its majors, and one non-serializable element throws NotSerializableException.
             */
            private String enrollPro;
            private String majorId;
            private String minScore;
            private String money;
            private String name;
            private String number;
            private String planNum;
            private String recruitCode;
            private String recruitNum;
            private String year;

            public void setEnrollPro(String enrollPro) {
                this.enrollPro = enrollPro;
            }

            public void setMajorId(String majorId) {
                this.majorId = majorId;
            }

            public void setMinScore(String minScore) {
                this.minScore = minScore;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * The only getter of a major; all its other values are write-only and are set before
             * the body is serialized.
             */
            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPlanNum(String planNum) {
                this.planNum = planNum;
            }

            public void setRecruitCode(String recruitCode) {
                this.recruitCode = recruitCode;
            }

            public void setRecruitNum(String recruitNum) {
                this.recruitNum = recruitNum;
            }

            public void setYear(String year) {
                this.year = year;
            }
        }
    }
}
