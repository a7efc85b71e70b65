/*
 * Models a university entry with admission figures as a tree of plain mutable beans. The outer
 * object holds university-level text fields plus two lists: majors of MajorsBean and hlist of
 * HlistBean. Each MajorsBean holds its own hlist of HlistBeanX. Nothing is computed: setters store
 * what they are given and getters hand it back. Every field is a String or a List and starts null,
 * so numeric-looking values such as scores, ranks and counts stay as text until a caller parses
 * them.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

public class EnrollProbabilityEntity {

    private String cwbStr;
    private String allCountry;
    private String city;
    private String logo;
    /**
     * maxScore and minScore are separate text values, and nothing checks that minScore is not
     * above maxScore. Integer.parseInt on either throws NumberFormatException when the value is
     * null or not a whole number, for example "560.5".
     */
    private String maxScore;
    /**
     * minRank is text too. Compared as strings, "1200" sorts before "300" because '1' precedes
     * '3', so it has to be parsed before ranking.
     */
    private String minRank;
    private String minScore;
    private String nature;
    private String planNum;
    /**
     * rate exists here and again in MajorsBean; the two are unrelated fields, and setting one
     * leaves the other unchanged.
     */
    private String rate;
    private String recruit;
    private String recruitNum;
    private String subjection;
    private String tags;
    private String types;
    private String universityId;
    private String universityName;
    private String universityNumber;
    private String universityType;
    /**
     * year is text as well. The nested HlistBean and HlistBeanX each carry their own year, and
     * nothing keeps those in line with this one.
     */
    private String year;
    /**
     * majors and hlist keep the exact List reference passed to their setters, with no copy.
     * Changes the caller later makes to that list show up through the getters, and changes made
     * through the getters reach the caller's list.
     */
    private List<MajorsBean> majors;

    /**
     * hlist holds HlistBean elements, a different type from the HlistBeanX list inside MajorsBean,
     * even though both fields share the name hlist.
     */
    private List<HlistBean> hlist;

    public String getCwbStr() {
        return cwbStr;
    }

    public void setCwbStr(String cwbStr) {
        this.cwbStr = cwbStr;
    }

    public String getAllCountry() {
        return allCountry;
    }

    public void setAllCountry(String allCountry) {
        this.allCountry = allCountry;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRecruit() {
        return recruit;
    }

    public void setRecruit(String recruit) {
        this.recruit = recruit;
    }

    public String getRecruitNum() {
        return recruitNum;
    }

    public void setRecruitNum(String recruitNum) {
        this.recruitNum = recruitNum;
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

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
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

    public String getUniversityNumber() {
        return universityNumber;
    }

    public void setUniversityNumber(String universityNumber) {
        this.universityNumber = universityNumber;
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

    /**
     * Returns null until setHlist is called; iterating the result without a null check throws
     * NullPointerException.
     */
    public List<HlistBean> getHlist() {
        return hlist;
    }

    /**
     * Passing null here is accepted and makes getHlist return null again.
     */
    public void setHlist(List<HlistBean> hlist) {
        this.hlist = hlist;
    }

    /**
     * Same as getHlist: null before setMajors, otherwise the caller's own list.
     */
    public List<MajorsBean> getMajors() {
        return majors;
    }

    public void setMajors(List<MajorsBean> majors) {
        this.majors = majors;
    }

    /**
     * HlistBean is a static nested class, so it can be created on its own with new
     * EnrollProbabilityEntity.HlistBean(), with no outer instance.
     */
    public static class HlistBean {
        private String recruitNum;
        /**
         * universityId here is a separate field from the outer object's universityId. Nothing ties
         * the two together, so a list could hold entries whose id differs from the outer one.
         */
        private String universityId;
        private String year;
        private String minScore;
        private String avgScore;
        private String minRank;
        private String maxScore;
        /**
         * diffLine and avgScore are plain text like the other figures; no arithmetic on them
         * happens in this class.
         */
        private String diffLine;

        public String getRecruitNum() {
            return recruitNum;
        }

        public void setRecruitNum(String recruitNum) {
            this.recruitNum = recruitNum;
        }

        public String getUniversityId() {
            return universityId;
        }

        public void setUniversityId(String universityId) {
            this.universityId = universityId;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMinScore() {
            return minScore;
        }

        public void setMinScore(String minScore) {
            this.minScore = minScore;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public String getMinRank() {
            return minRank;
        }

        public void setMinRank(String minRank) {
            this.minRank = minRank;
        }

        public String getMaxScore() {
            return maxScore;
        }

        public void setMaxScore(String maxScore) {
            this.maxScore = maxScore;
        }

        public String getDiffLine() {
            return diffLine;
        }

        public void setDiffLine(String diffLine) {
            this.diffLine = diffLine;
        }
    }

    /**
     * MajorsBean holds one entry of the outer majors list. Like HlistBean it is static, so
     * instances need no enclosing EnrollProbabilityEntity.
     */
    public static class MajorsBean {
        private String majorName;
        private String majorNumber;
        /**
         * majorSecond and majorThird appear both here and in each HlistBeanX. The two levels are
         * stored separately and may disagree.
         */
        private String majorSecond;
        private String majorThird;
        private String markRed;
        private String minRank;
        private String minScore;
        /**
         * money, planNum and studyYear are text and must be parsed before any sum or comparison.
         */
        private String money;
        private String planNum;
        private String rate;
        private String recruitNum;
        private String studyYear;
        private String year;
        /**
         * This hlist, like the outer fields, keeps the caller's list reference and is null until
         * set.
         */
        private List<HlistBeanX> hlist;

        public String getMajorName() {
            return majorName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public String getMajorNumber() {
            return majorNumber;
        }

        public void setMajorNumber(String majorNumber) {
            this.majorNumber = majorNumber;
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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPlanNum() {
            return planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getRecruitNum() {
            return recruitNum;
        }

        public void setRecruitNum(String recruitNum) {
            this.recruitNum = recruitNum;
        }

        public String getStudyYear() {
            return studyYear;
        }

        public void setStudyYear(String studyYear) {
            this.studyYear = studyYear;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<HlistBeanX> getHlist() {
            return hlist;
        }

        /**
         * Accepts any list, including null or an empty one. Both are stored as given and stay
         * distinguishable: getHlist returns null in one case and an empty list in the other.
         */
        public void setHlist(List<HlistBeanX> hlist) {
            this.hlist = hlist;
        }

        /**
         * HlistBeanX is nested two levels deep and is static, so it is created as new
         * EnrollProbabilityEntity.MajorsBean.HlistBeanX() without any outer instance.
         */
        public static class HlistBeanX {
            /**
             * Its fields overlap with HlistBean but leave out universityId, avgScore and maxScore
             * and add majorSecond and majorThird. Because of the generic list types, the two
             * classes cannot be placed in each other's lists.
             */
            private String diffLine;
            private String majorSecond;
            private String majorThird;
            private String minRank;
            private String minScore;
            private String recruitNum;
            private String year;

            public String getDiffLine() {
                return diffLine;
            }

            public void setDiffLine(String diffLine) {
                this.diffLine = diffLine;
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

            public String getRecruitNum() {
                return recruitNum;
            }

            public void setRecruitNum(String recruitNum) {
                this.recruitNum = recruitNum;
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
