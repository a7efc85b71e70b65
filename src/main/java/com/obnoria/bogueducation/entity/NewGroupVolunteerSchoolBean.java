/*
 * Carries one plan as a three-level tree of plain values: a top record with three Integer limits
 * and several text fields, a list of Universities entries, and under each entry a list of
 * MajorsBean entries. No method does more than read or write a single field, so any limit checks,
 * ordering or defaults must happen in the callers that fill or read the tree. Lists are stored and
 * handed back by reference, so editing the list from getUniversities or getMajors changes this
 * bean as well. All three classes implement Serializable, so the whole tree can go through Java
 * serialization together.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID the JVM computes one from the class shape, so adding,
 * removing or renaming a field here changes it, and older serialized copies then fail to load with
 * InvalidClassException.
 */
public class NewGroupVolunteerSchoolBean  implements Serializable {

    /**
     * groupMax, majorMax and uniMax are boxed Integers and stay null until set, so unboxing one,
     * as in int n = getGroupMax(), throws NullPointerException when the source never supplied it.
     */
    private Integer groupMax;
    private String id;
    /**
     * isChange, recruit and reliableIndex are kept as raw text with no parsing here, so callers
     * compare them with equals and must allow for null when unset.
     */
    private String isChange;
    private Integer majorMax;
    private String recruit;
    private String reliableIndex;
    private Integer uniMax;
    /**
     * The field is volunteerGroups but its accessors are getUniversities and setUniversities, so
     * tools that go through bean accessors see a property named universities while field-based
     * mappers see volunteerGroups; renaming either side changes which name each kind of mapper
     * reads.
     */
    private List<Universities> volunteerGroups;

    public Integer getGroupMax() {
        return groupMax;
    }

    public void setGroupMax(Integer groupMax) {
        this.groupMax = groupMax;
    }

    public Integer getUniMax() {
        return uniMax;
    }

    public void setUniMax(Integer uniMax) {
        this.uniMax = uniMax;
    }

    public Integer getMajorMax() {
        return majorMax;
    }

    public void setMajorMax(Integer majorMax) {
        this.majorMax = majorMax;
    }

    public String getReliableIndex() {
        return reliableIndex;
    }

    public void setReliableIndex(String reliableIndex) {
        this.reliableIndex = reliableIndex;
    }

    public String getRecruit() {
        return recruit;
    }

    public void setRecruit(String recruit) {
        this.recruit = recruit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsChange() {
        return isChange;
    }

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }

    /**
     * Returns the stored list itself, or null if setUniversities was never called; callers that
     * iterate must check for null first.
     */
    public List<Universities> getUniversities() {
        return volunteerGroups;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show through this bean.
     */
    public void setUniversities(List<Universities> volunteerGroups) {
        this.volunteerGroups = volunteerGroups;
    }

    /**
     * Static nested, so it can be built on its own with new
     * NewGroupVolunteerSchoolBean.Universities() without an enclosing bean instance.
     */
    public static class Universities implements Serializable{

        private String createMan;
        private String createTime;
        private String enrollPro;
        private String id;
        private String isObey;
        /**
         * A primitive boolean, so it is false until setSelect(true) is called; because the
         * accessors are isSelect and setSelect, bean tools name the property select, not isSelect.
         */
        private boolean isSelect;
        private String majorGroupCode;
        /**
         * majorGroupOrder, planNum and the last-year score, rank and count fields are Strings, so
         * numeric sorting needs parsing first: compared as text, "10" comes before "9".
         */
        private String majorGroupOrder;
        private String planNum;
        private String recruitCode;
        private String universityId;
        private String volunteerLogId;
        /**
         * Null until setMajors is called; the getter returns this same list, so adding to it adds
         * to this entry.
         */
        private List<MajorsBean> majors;
        /**
         * These last-year fields repeat ones on MajorsBean; nothing here keeps the group-level and
         * major-level values in step, so each level reports whatever was set on it.
         */
        private String lastMinScore;
        private String lastMinRank;
        private String lastRecruitNum;
        private String universityGrop;
        private String universityName;
        private String year;
        private String lastYear;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getLastYear() {
            return lastYear;
        }

        public void setLastYear(String lastYear) {
            this.lastYear = lastYear;
        }

        public String getLastMinScore() {
            return lastMinScore;
        }

        public void setLastMinScore(String lastMinScore) {
            this.lastMinScore = lastMinScore;
        }

        public String getLastMinRank() {
            return lastMinRank;
        }

        public void setLastMinRank(String lastMinRank) {
            this.lastMinRank = lastMinRank;
        }

        public String getLastRecruitNum() {
            return lastRecruitNum;
        }

        public void setLastRecruitNum(String lastRecruitNum) {
            this.lastRecruitNum = lastRecruitNum;
        }

        public String getUniversityGrop() {
            return universityGrop;
        }

        public void setUniversityGrop(String universityGrop) {
            this.universityGrop = universityGrop;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The parameter is named select, so the bare isSelect on the left can only mean the field
         * and no this prefix is needed.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getCreateMan() {
            return createMan;
        }

        public void setCreateMan(String createMan) {
            this.createMan = createMan;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEnrollPro() {
            return enrollPro;
        }

        public void setEnrollPro(String enrollPro) {
            this.enrollPro = enrollPro;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsObey() {
            return isObey;
        }

        public void setIsObey(String isObey) {
            this.isObey = isObey;
        }

        public String getMajorGroupCode() {
            return majorGroupCode;
        }

        public void setMajorGroupCode(String majorGroupCode) {
            this.majorGroupCode = majorGroupCode;
        }

        public String getMajorGroupOrder() {
            return majorGroupOrder;
        }

        public void setMajorGroupOrder(String majorGroupOrder) {
            this.majorGroupOrder = majorGroupOrder;
        }

        public String getPlanNum() {
            return planNum;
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

        public String getUniversityId() {
            return universityId;
        }

        public void setUniversityId(String universityId) {
            this.universityId = universityId;
        }

        public String getVolunteerLogId() {
            return volunteerLogId;
        }

        public void setVolunteerLogId(String volunteerLogId) {
            this.volunteerLogId = volunteerLogId;
        }

        public List<MajorsBean> getMajors() {
            return majors;
        }

        public void setMajors(List<MajorsBean> majors) {
            this.majors = majors;
        }

        /**
         * Static nested inside Universities, so it is created as new
         * NewGroupVolunteerSchoolBean.Universities.MajorsBean() with no outer instance.
         */
        public static class MajorsBean  implements Serializable{

            private String enrollPro;
            /**
             * firstChoice and reselection are text, not booleans, so any yes or no reading depends
             * on the exact strings the source supplies.
             */
            private String firstChoice;
            private String lastMinRank;
            private String lastMinScore;
            private String lastRecruitNum;
            private String lastYear;
            private String majorCode;
            private String majorId;
            private String majorName;
            private String planNum;
            private String reselection;
            private String selectTips;
            private String studyYear;
            /**
             * tuition and studyYear are kept as text, so any sum or comparison across majors must
             * parse them and decide how to treat null or non-numeric values.
             */
            private String tuition;
            private String year;

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getLastYear() {
                return lastYear;
            }

            public void setLastYear(String lastYear) {
                this.lastYear = lastYear;
            }

            public String getLastMinScore() {
                return lastMinScore;
            }

            public void setLastMinScore(String lastMinScore) {
                this.lastMinScore = lastMinScore;
            }

            public String getLastMinRank() {
                return lastMinRank;
            }

            public void setLastMinRank(String lastMinRank) {
                this.lastMinRank = lastMinRank;
            }

            public String getLastRecruitNum() {
                return lastRecruitNum;
            }

            public void setLastRecruitNum(String lastRecruitNum) {
                this.lastRecruitNum = lastRecruitNum;
            }

            public String getEnrollPro() {
                return enrollPro;
            }

            public void setEnrollPro(String enrollPro) {
                this.enrollPro = enrollPro;
            }

            public String getFirstChoice() {
                return firstChoice;
            }

            public void setFirstChoice(String firstChoice) {
                this.firstChoice = firstChoice;
            }

            public String getMajorCode() {
                return majorCode;
            }

            public void setMajorCode(String majorCode) {
                this.majorCode = majorCode;
            }

            public String getMajorId() {
                return majorId;
            }

            public void setMajorId(String majorId) {
                this.majorId = majorId;
            }

            public String getMajorName() {
                return majorName;
            }

            public void setMajorName(String majorName) {
                this.majorName = majorName;
            }

            public String getPlanNum() {
                return planNum;
            }

            public void setPlanNum(String planNum) {
                this.planNum = planNum;
            }

            public String getReselection() {
                return reselection;
            }

            public void setReselection(String reselection) {
                this.reselection = reselection;
            }

            public String getSelectTips() {
                return selectTips;
            }

            public void setSelectTips(String selectTips) {
                this.selectTips = selectTips;
            }

            public String getStudyYear() {
                return studyYear;
            }

            public void setStudyYear(String studyYear) {
                this.studyYear = studyYear;
            }

            public String getTuition() {
                return tuition;
            }

            public void setTuition(String tuition) {
                this.tuition = tuition;
            }
        }
    }
}
