/*
 * Holds a result set of plans: five counters (four as Strings and one int) and a list of PlansBean
 * rows, each with its own hlist of HList records. Every method only reads or writes one field;
 * nothing derives the counters from the list, so size and the String counters show whatever the
 * caller set, even if plans holds a different number of rows. Lists are kept and returned by
 * reference. HList is an inner, non-static class, so each of its instances is tied to a PlansBean,
 * which shapes how these objects are created and serialized.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields of this class; any field
 * change makes previously serialized copies unreadable.
 */
public class NewParallelVolunteerMajorEntity implements Serializable {


    /**
     * xzsize, bsize, csize and wsize are Strings while size is an int, so reading them as numbers
     * needs parsing and a null check.
     */
    private  String xzsize;
    private String bsize;
    private String csize;
    /**
     * Primitive, so it reads 0 until set; setPlans does not touch it, so after setPlans with three
     * rows getSize() still returns 0 unless setSize(3) is also called.
     */
    private int size;
    private String wsize;

    private List<PlansBean> plans;

    /**
     * The accessor pair is named Xzize while the field is xzsize, so bean-based tools see a
     * property xzize and field-based mappers see xzsize.
     */
    public String getXzize() {
        return xzsize;
    }

    public void setXzize(String xzsize) {
        this.xzsize = xzsize;
    }

    public String getBsize() {
        return bsize;
    }

    public void setBsize(String bsize) {
        this.bsize = bsize;
    }

    public String getWsize() {
        return wsize;
    }

    public void setWsize(String wsize) {
        this.wsize = wsize;
    }

    public String getCsize() {
        return csize;
    }

    public void setCsize(String csize) {
        this.csize = csize;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Returns the stored list itself, or null when setPlans was never called.
     */
    public List<PlansBean> getPlans() {
        return plans;
    }

    public void setPlans(List<PlansBean> plans) {
        this.plans = plans;
    }

    /**
     * Static nested, so rows can be built with new NewParallelVolunteerMajorEntity.PlansBean()
     * without an outer entity.
     */
    public static class PlansBean implements Serializable {

        private String chooseLevel;
        private String city;
        private String cwbStr;
        private String firstChoice;
        private String firstChoiceNum;
        private String logo;
        /**
         * majorCode with majorFirst, majorSecond and majorThird are separate text fields; nothing
         * here checks that they agree with one another or with majorName.
         */
        private String majorCode;
        private String majorFirst;
        private String majorName;
        private String majorSecond;
        private String majorThird;
        private String markRed;
        private String nature;
        private String planNum;
        private String province;
        private String provinceCode;
        private String provinceLoc;
        /**
         * A primitive int, so a row whose rate was never set reads as 0 and cannot be told apart
         * from one whose rate really is 0.
         */
        private int rate;
        private String recruit;
        private String recruitCode;
        /**
         * reselection and reselectionNum, like firstChoice and firstChoiceNum, are stored side by
         * side as text with no check that the count matches the flag.
         */
        private String reselection;
        private String reselectionNum;
        private String selectTips;
        private String studyYear;
        private String subjection;
        private String tags;
        private String tuition;
        private String type;
        private String universityId;
        private String universityName;
        private String universityType;
        /**
         * Each element is an HList, an inner class instance bound to a PlansBean; the list may
         * hold rows built from a different PlansBean than the one it is stored in.
         */
        private List<HList> hlist;
        private String year;

        public String getCwbStr() {
            return cwbStr;
        }

        public void setCwbStr(String cwbStr) {
            this.cwbStr = cwbStr;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUniversityId() {
            return universityId;
        }

        public void setUniversityId(String universityId) {
            this.universityId = universityId;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }

        public String getProvinceLoc() {
            return provinceLoc;
        }

        public void setProvinceLoc(String provinceLoc) {
            this.provinceLoc = provinceLoc;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUniversityType() {
            return universityType;
        }

        public void setUniversityType(String universityType) {
            this.universityType = universityType;
        }

        public String getSubjection() {
            return subjection;
        }

        public void setSubjection(String subjection) {
            this.subjection = subjection;
        }

        public String getRecruitCode() {
            return recruitCode;
        }

        public void setRecruitCode(String recruitCode) {
            this.recruitCode = recruitCode;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getRecruit() {
            return recruit;
        }

        public void setRecruit(String recruit) {
            this.recruit = recruit;
        }

        public String getMajorCode() {
            return majorCode;
        }

        public void setMajorCode(String majorCode) {
            this.majorCode = majorCode;
        }

        public String getMajorFirst() {
            return majorFirst;
        }

        public void setMajorFirst(String majorFirst) {
            this.majorFirst = majorFirst;
        }

        public String getMajorSecond() {
            return majorSecond;
        }

        public void setMajorSecond(String majorSecond) {
            this.majorSecond = majorSecond;
        }

        public String getMajorThird() {
            return majorThird;
        }

        public void setMajorThird(String majorThird) {
            this.majorThird = majorThird;
        }

        public String getMajorName() {
            return majorName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public String getChooseLevel() {
            return chooseLevel;
        }

        public void setChooseLevel(String chooseLevel) {
            this.chooseLevel = chooseLevel;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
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

        public String getPlanNum() {
            return planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public String getFirstChoice() {
            return firstChoice;
        }

        public void setFirstChoice(String firstChoice) {
            this.firstChoice = firstChoice;
        }

        public String getFirstChoiceNum() {
            return firstChoiceNum;
        }

        public void setFirstChoiceNum(String firstChoiceNum) {
            this.firstChoiceNum = firstChoiceNum;
        }

        public String getReselection() {
            return reselection;
        }

        public void setReselection(String reselection) {
            this.reselection = reselection;
        }

        public String getReselectionNum() {
            return reselectionNum;
        }

        public void setReselectionNum(String reselectionNum) {
            this.reselectionNum = reselectionNum;
        }

        public String getSelectTips() {
            return selectTips;
        }

        public void setSelectTips(String selectTips) {
            this.selectTips = selectTips;
        }

        public String getMarkRed() {
            return markRed;
        }

        public void setMarkRed(String markRed) {
            this.markRed = markRed;
        }

        /**
         * Returns the stored list reference, or null when it was never set.
         */
        public List<HList> getHlist() {
            return hlist;
        }

        /**
         * Stores the caller's list reference, so later edits to that list show here.
         */
        public void setHlist(List<HList> hlist) {
            this.hlist = hlist;
        }


        /**
         * Non-static inner class: an instance can only be made through an existing row, as in
         * plan.new HList(), and keeps a hidden reference to it. Serializing an HList therefore
         * also writes that enclosing PlansBean and everything it holds, which works only because
         * PlansBean is Serializable.
         */
        public class HList implements Serializable{

            /**
             * avgScore, maxScore, minScore, minRank, diffLine and recruitNum are Strings, so
             * arithmetic needs parsing; compared as text, "100" sorts before "95".
             */
            private String avgScore;
            private String currentMajorNumber;
            private String diffLine;
            private String majorCode;
            private String majorName;
            private String majorSecond;
            private String majorThird;
            private String maxScore;
            private String minRank;
            private String minScore;
            private String recruitCode;
            private String recruitNum;
            private String type;
            /**
             * year is text, so filtering rows by year relies on exact string equality, for example
             * "2023" against " 2023" does not match.
             */
            private String year;

            public String getAvgScore() {
                return avgScore;
            }

            public void setAvgScore(String avgScore) {
                this.avgScore = avgScore;
            }

            public String getCurrentMajorNumber() {
                return currentMajorNumber;
            }

            public void setCurrentMajorNumber(String currentMajorNumber) {
                this.currentMajorNumber = currentMajorNumber;
            }

            public String getDiffLine() {
                return diffLine;
            }

            public void setDiffLine(String diffLine) {
                this.diffLine = diffLine;
            }

            public String getMajorCode() {
                return majorCode;
            }

            public void setMajorCode(String majorCode) {
                this.majorCode = majorCode;
            }

            public String getMajorName() {
                return majorName;
            }

            public void setMajorName(String majorName) {
                this.majorName = majorName;
            }

            public String getMajorSecond() {
                return majorSecond;
            }

            public void setMajorSecond(String majorSecond) {
                this.majorSecond = majorSecond;
            }

            public String getMajorThird() {
                return majorThird;
            }

            public void setMajorThird(String majorThird) {
                this.majorThird = majorThird;
            }

            public String getMaxScore() {
                return maxScore;
            }

            public void setMaxScore(String maxScore) {
                this.maxScore = maxScore;
            }

            public String getMinRank() {
                return minRank;
            }

            public void setMinRank(String minRank) {
                this.minRank = minRank;
            }

            public String getMinScore() {
                return minScore;
            }

            public void setMinScore(String minScore) {
                this.minScore = minScore;
            }

            public String getRecruitCode() {
                return recruitCode;
            }

            public void setRecruitCode(String recruitCode) {
                this.recruitCode = recruitCode;
            }

            public String getRecruitNum() {
                return recruitNum;
            }

            public void setRecruitNum(String recruitNum) {
                this.recruitNum = recruitNum;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }
        }
    }
}
