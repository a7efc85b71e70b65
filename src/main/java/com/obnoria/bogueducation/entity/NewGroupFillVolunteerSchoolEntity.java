/*
 * Carries a volunteer list grouped by school: several count fields and a list of plans, where each
 * plan describes one university entry with its majors and rows of per-year score figures. Data
 * nests downward: the outer object holds plans, each PlansBean holds majors and hlist, and each
 * MajorsBean holds its own hlist. No type here has behaviour beyond storing values, and setters
 * keep the given references, lists included, so a list passed in and the one read back are the
 * same object. All four types implement Serializable, so serializing the outer object writes the
 * whole nested graph, provided the list implementations themselves are serializable.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes. Each class gets a computed one,
 * so any field change stops previously serialized data from being read.
 */
public class NewGroupFillVolunteerSchoolEntity implements Serializable {


    //意愿数量
    private String wsize;
    //平行数量
    private String bsize;
    //冲刺数量
    private String csize;
    /**
     * This count is kept as text like the three above and is set independently of them.
     */
    private String xzsize;
    /**
     * This is the only int count. It is not computed from the String counts or from plans.size(),
     * so a caller must set it, and it reads 0 until then.
     */
    private int size;//总数
    /**
     * plans stays null until setPlans is called, and getPlans then returns null rather than an
     * empty list. Code that iterates it needs a null check.
     */
    private List<PlansBean> plans;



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

    public List<PlansBean> getPlans() {
        return plans;
    }

    /**
     * Stores the caller's list itself, not a copy. Later additions or removals through either
     * reference show up in both.
     */
    public void setPlans(List<PlansBean> plans) {
        this.plans = plans;
    }

    /**
     * This class is static, so instances are created without an outer object. Each one stands for
     * one university plan, holding school-level facts and two child lists.
     */
    public static class PlansBean implements Serializable {

        private String bonusRecognition;
        private String city;
        /**
         * majorFirsts, majorSeconds and majorThirds are each a single String. Any several values
         * packed inside them are not split here.
         */
        private String majorFirsts;
        /**
         * majorGroupCode also appears on each MajorsBean, and the two copies are set separately
         * with no check that they agree. The same holds for province, provinceCode, recruit,
         * recruitCode, universityId, universityName, planNum, selectTips and year.
         */
        private String majorGroupCode;
        private String majorSeconds;
        private String majorThirds;
        private String nature;
        /**
         * The planned count is held as text. An empty or non-numeric value is stored without
         * complaint, so parse it with a fallback.
         */
        private String planNum;
        private String province;
        private String provinceCode;
        private String provinceLoc;
        /**
         * As a primitive int, an unset rate reads as 0 and cannot be told apart from a real zero.
         * MajorsBean.rate behaves the same way.
         */
        private int rate;
        private String recruit;
        private String recruitCode;
        private String recruitDirection;
        private String selectTips;
        private String subjection;
        private String tags;
        private String type;
        private String universityId;
        private String universityLocation;
        private String universityName;
        private String universityType;
        private String year;
        /**
         * These are plan-level rows, separate from the hlist each MajorsBean carries. Both lists
         * use the inner HList type below.
         */
        private List<HList> hlist;
        private List<MajorsBean> majors;
        /**
         * This is a String, not a boolean, so it holds whatever text the source supplies, and
         * checks on it must compare that text.
         */
        private String isObey;//是否接受专业调剂
        private String logo;
        private String cwbStr;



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

        public String getIsObey() {
            return isObey;
        }

        public void setIsObey(String isObey) {
            this.isObey = isObey;
        }

        public String getBonusRecognition() {
            return bonusRecognition;
        }

        public void setBonusRecognition(String bonusRecognition) {
            this.bonusRecognition = bonusRecognition;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getMajorFirsts() {
            return majorFirsts;
        }

        public void setMajorFirsts(String majorFirsts) {
            this.majorFirsts = majorFirsts;
        }

        public String getMajorGroupCode() {
            return majorGroupCode;
        }

        public void setMajorGroupCode(String majorGroupCode) {
            this.majorGroupCode = majorGroupCode;
        }

        public String getMajorSeconds() {
            return majorSeconds;
        }

        public void setMajorSeconds(String majorSeconds) {
            this.majorSeconds = majorSeconds;
        }

        public String getMajorThirds() {
            return majorThirds;
        }

        public void setMajorThirds(String majorThirds) {
            this.majorThirds = majorThirds;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getPlanNum() {
            return planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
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

        public String getProvinceLoc() {
            return provinceLoc;
        }

        public void setProvinceLoc(String provinceLoc) {
            this.provinceLoc = provinceLoc;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public String getRecruit() {
            return recruit;
        }

        public void setRecruit(String recruit) {
            this.recruit = recruit;
        }

        public String getRecruitCode() {
            return recruitCode;
        }

        public void setRecruitCode(String recruitCode) {
            this.recruitCode = recruitCode;
        }

        public String getRecruitDirection() {
            return recruitDirection;
        }

        public void setRecruitDirection(String recruitDirection) {
            this.recruitDirection = recruitDirection;
        }

        public String getSelectTips() {
            return selectTips;
        }

        public void setSelectTips(String selectTips) {
            this.selectTips = selectTips;
        }

        public String getSubjection() {
            return subjection;
        }

        public void setSubjection(String subjection) {
            this.subjection = subjection;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUniversityId() {
            return universityId;
        }

        public void setUniversityId(String universityId) {
            this.universityId = universityId;
        }

        public String getUniversityLocation() {
            return universityLocation;
        }

        public void setUniversityLocation(String universityLocation) {
            this.universityLocation = universityLocation;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }

        public String getUniversityType() {
            return universityType;
        }

        public void setUniversityType(String universityType) {
            this.universityType = universityType;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<HList> getHlist() {
            return hlist;
        }

        /**
         * Keeps the given list reference. Its HList elements must already have been created
         * against some PlansBean instance, which need not be this one.
         */
        public void setHlist(List<HList> hlist) {
            this.hlist = hlist;
        }

        public List<MajorsBean> getMajors() {
            return majors;
        }

        public void setMajors(List<MajorsBean> majors) {
            this.majors = majors;
        }


        /**
         * This class is static inside PlansBean, so it can be built on its own. Each instance is
         * one entry in a plan's majors list and repeats several plan fields at its own level.
         */
        public static class MajorsBean implements Serializable {

            private String chooseLevel;
            private String firstChoice;
            /**
             * firstChoice and firstChoiceNum, and likewise reselection and reselectionNum, are
             * paired text values. No code here relates one member of a pair to the other or checks
             * that both are set.
             */
            private String firstChoiceNum;
            private String majorCode;
            private String majorFirst;
            private String majorGroupCode;
            private String majorName;
            private String majorSecond;
            private String majorThird;
            private String markRed;
            private String planNum;
            private String province;
            private String provinceCode;
            private int rate;
            private String recruit;
            private String recruitCode;
            private String reselection;
            private String reselectionNum;
            private String selectTips;//备注
            private String studyYear;
            /**
             * Tuition is held as text, so its units or ranges are whatever the source sends, and
             * no numeric check happens here.
             */
            private String tuition;//学费
            private String universityId;
            private String universityName;
            private String year;
            /**
             * Its elements are HList objects, which are inner instances of some PlansBean. Each
             * element therefore ties this major back to the plan object it was created from.
             */
            private List<HList> hlist;

            public String getChooseLevel() {
                return chooseLevel;
            }

            public void setChooseLevel(String chooseLevel) {
                this.chooseLevel = chooseLevel;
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

            public String getMajorGroupCode() {
                return majorGroupCode;
            }

            public void setMajorGroupCode(String majorGroupCode) {
                this.majorGroupCode = majorGroupCode;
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

            public String getMarkRed() {
                return markRed;
            }

            public void setMarkRed(String markRed) {
                this.markRed = markRed;
            }

            public String getPlanNum() {
                return planNum;
            }

            public void setPlanNum(String planNum) {
                this.planNum = planNum;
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

            public int getRate() {
                return rate;
            }

            public void setRate(int rate) {
                this.rate = rate;
            }

            public String getRecruit() {
                return recruit;
            }

            public void setRecruit(String recruit) {
                this.recruit = recruit;
            }

            public String getRecruitCode() {
                return recruitCode;
            }

            public void setRecruitCode(String recruitCode) {
                this.recruitCode = recruitCode;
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

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public List<HList> getHlist() {
                return hlist;
            }

            public void setHlist(List<HList> hlist) {
                this.hlist = hlist;
            }
        }

        /**
         * HList is declared without static, so each instance keeps a hidden reference to the
         * PlansBean it was built from and must be created as plan.new HList(). Its constructor
         * takes that enclosing instance, so a reflective mapper cannot build one without supplying
         * a PlansBean. Serializing an HList also writes its enclosing PlansBean with all of that
         * plan's lists.
         */
        public class HList implements Serializable {

            /**
             * All scores, ranks and counts in a row are Strings. Comparing or subtracting them
             * requires parsing, because as text "600" sorts before "98".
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
             * Each row carries its own year, so one hlist can hold several years. Nothing here
             * orders the rows or removes duplicates.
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
