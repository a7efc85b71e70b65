/*
 * Models a set of per-university plan entries plus several count fields as a tree of Serializable
 * value objects. The outer object holds the counts and a list of PlansBean; each plan holds a
 * history list of HlistBean and a list of MajorsBean; each major holds a history list of
 * HlistBeanX. No class holds a reference to its parent, and all accessors pass values through
 * unchanged except four score getters. The maxScore and minScore getters of PlansBean and
 * HlistBean turn stored text such as "612.5" into "612" on every read, while MajorsBean and
 * HlistBeanX return minScore exactly as stored.
 */
package com.obnoria.bogueducation.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes the plans list and every nested bean in it. Each nested
 * class must therefore stay Serializable, and the list must be a serializable implementation such
 * as ArrayList, or writeObject throws NotSerializableException. No serialVersionUID is declared,
 * so the runtime derives one from the class shape; adding, removing or renaming members makes
 * older serialized forms fail with InvalidClassException.
 */
public class VolunteerSchoolEntity implements Serializable {

    /**
     * The four count strings are independent of the int size and of plans.size(); nothing here
     * derives one from another or checks that they agree.
     */
    private String xzsize;
    private String bsize;
    private String wsize;
    private String csize;
    /**
     * size defaults to 0 and holds only what was last set; it is not updated when plans changes.
     */
    private int size;
    private List<PlansBean> plans;

    /**
     * The accessors are spelled getXzize and setXzize while the field is xzsize, so callers must
     * use these names because no getXzsize exists.
     */
    public String getXzize() {
        return xzsize;
    }

    public void setXzize(String xzize) {
        this.xzsize = xzize;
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
     * Returns the stored list itself, not a copy, so changes made through the returned reference
     * change this entity. It is null until setPlans is called.
     */
    public List<PlansBean> getPlans() {
        return plans;
    }

    /**
     * Keeps the caller's list by reference, so later edits the caller makes to that list show
     * through getPlans.
     */
    public void setPlans(List<PlansBean> plans) {
        this.plans = plans;
    }

    /**
     * Being static, a plan carries no hidden reference to an enclosing VolunteerSchoolEntity, so
     * it can be created or serialized on its own.
     */
    public static class PlansBean implements Serializable {

        private String universityId;
        private String universityName;
        private String tags;
        private String subjection;
        private String universityType;
        private String city;
        private String year;
        private String recruit;
        private String types;
        private String allCountry;
        private String nature;
        private String planNum;
        /**
         * rate is a float here but a String in MajorsBean, so moving a value between the two
         * levels needs parsing or formatting.
         */
        private float rate;
        /**
         * maxScore and minScore keep the exact text that was set, fraction included; only their
         * getters drop the fraction. Passing getMaxScore's result into setMaxScore therefore
         * replaces "612.5" with "612" permanently.
         */
        private String maxScore;
        private String minScore;
        private String minRank;
        private String recruitNum;
        private String universityNumber;
        private String recruitCode;
        private String newYear;
        private String bonusRecognition;
        private String isObey;
        private String volunteerRecommend;

        private String cwbStr;

        public String getCwbStr() {
            return cwbStr;
        }

        public void setCwbStr(String cwbStr) {
            this.cwbStr = cwbStr;
        }

        public String getVolunteerRecommend() {
            return volunteerRecommend;
        }

        public void setVolunteerRecommend(String volunteerRecommend) {
            this.volunteerRecommend = volunteerRecommend;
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

        public String getNewYear() {
            return newYear;
        }

        public void setNewYear(String newYear) {
            this.newYear = newYear;
        }

        public String getRecruitCode() {
            return recruitCode;
        }

        public void setRecruitCode(String recruitCode) {
            this.recruitCode = recruitCode;
        }

        public String getUniversityNumber() {
            return universityNumber;
        }

        public void setUniversityNumber(String universityNumber) {
            this.universityNumber = universityNumber;
        }

        /**
         * Both lists are null until set, so callers iterating them must check for null first.
         */
        private List<HlistBean> hlist;
        private List<MajorsBean> majors;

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

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getSubjection() {
            return subjection;
        }

        public void setSubjection(String subjection) {
            this.subjection = subjection;
        }

        public String getUniversityType() {
            return universityType;
        }

        public void setUniversityType(String universityType) {
            this.universityType = universityType;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getRecruit() {
            return recruit;
        }

        public void setRecruit(String recruit) {
            this.recruit = recruit;
        }

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public String getAllCountry() {
            return allCountry;
        }

        public void setAllCountry(String allCountry) {
            this.allCountry = allCountry;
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

        public float getRate() {
            return rate;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }

        // Returns the score without its fractional part
        public String getMaxScore() {
            // TextUtils.isEmpty is true for null and "", so both are returned unchanged. Otherwise
            // Float.parseFloat reads the text and the int cast truncates toward zero: "612.5"
            // gives "612", "-0.9" gives "0", and "1e3" gives "1000". Non-numeric text such as
            // "abc" makes this getter throw NumberFormatException.
            if (!TextUtils.isEmpty(maxScore)) {
                return (int) Float.parseFloat(maxScore) + "";
            } else {
                return maxScore;
            }
        }

        public void setMaxScore(String maxScore) {
            this.maxScore = maxScore;
        }

        // Returns the score without its fractional part
        public String getMinScore() {
            // Works the same way as getMaxScore. Float.parseFloat ignores surrounding whitespace,
            // so " 598 " gives "598", and a value above Integer.MAX_VALUE clamps to 2147483647
            // through the cast.
            if (!TextUtils.isEmpty(minScore)) {
                return (int) Float.parseFloat(minScore) + "";
            } else {
                return minScore;
            }
        }

        public void setMinScore(String minScore) {
            this.minScore = minScore;
        }

        /**
         * minRank is returned raw, unlike minScore, so its text is never truncated.
         */
        public String getMinRank() {
            return minRank;
        }

        public void setMinRank(String minRank) {
            this.minRank = minRank;
        }

        public String getRecruitNum() {
            return recruitNum;
        }

        public void setRecruitNum(String recruitNum) {
            this.recruitNum = recruitNum;
        }

        /**
         * Returns the live list, not a copy, and is null until setHlist is called.
         */
        public List<HlistBean> getHlist() {
            return hlist;
        }

        public void setHlist(List<HlistBean> hlist) {
            this.hlist = hlist;
        }

        public List<MajorsBean> getMajors() {
            return majors;
        }

        public void setMajors(List<MajorsBean> majors) {
            this.majors = majors;
        }

        /**
         * Static and Serializable like PlansBean, each entry is one record in a plan's hlist. Its
         * universityId is stored independently of the owning plan's universityId, and nothing
         * checks that the two match.
         */
        public static class HlistBean implements Serializable {

            private String universityId;
            private String year;
            private String recruitNum;
            private String maxScore;
            private String minScore;
            private String diffLine;
            private String minRank;
            private String avgScore;

            public String getAvgScore() {
                return avgScore;
            }

            public void setAvgScore(String avgScore) {
                this.avgScore = avgScore;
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

            public String getRecruitNum() {
                return recruitNum;
            }

            public void setRecruitNum(String recruitNum) {
                this.recruitNum = recruitNum;
            }

            public String getMaxScore() {
                // Truncates the same way as PlansBean.getMaxScore: null or "" is returned
                // unchanged, "587.9" becomes "587", and non-numeric text throws
                // NumberFormatException.
                if (!TextUtils.isEmpty(maxScore)) {
                    return (int) Float.parseFloat(maxScore) + "";
                } else {
                    return maxScore;
                }
            }

            public void setMaxScore(String maxScore) {
                this.maxScore = maxScore;
            }

            public String getMinScore() {
                // Truncates like getMaxScore, whereas avgScore is returned raw, so "590.5" stored
                // there stays "590.5".
                if (!TextUtils.isEmpty(minScore)) {
                    return (int) Float.parseFloat(minScore) + "";
                } else {
                    return minScore;
                }

            }

            public void setMinScore(String minScore) {
                this.minScore = minScore;
            }

            /**
             * diffLine is returned exactly as stored, with no parsing.
             */
            public String getDiffLine() {
                return diffLine;
            }

            public void setDiffLine(String diffLine) {
                this.diffLine = diffLine;
            }

            public String getMinRank() {
                return minRank;
            }

            public void setMinRank(String minRank) {
                this.minRank = minRank;
            }
        }

        /**
         * Static and Serializable; unlike PlansBean, every field here is a String, rate included,
         * and every getter returns the stored value unchanged, minScore included.
         */
        public static class MajorsBean implements Serializable {

            private String majorName;
            private String majorNumber;
            private String majorSecond;
            private String majorThird;
            private String markRed;
            private String minRank;
            private String minScore;
            private String money;
            private String planNum;
            /**
             * rate is a String here but a float in PlansBean, so converting between them needs
             * Float.parseFloat plus handling of null.
             */
            private String rate;
            private String recruitNum;
            private String studyYear;
            private String year;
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

            /**
             * No truncation happens here: "600.5" comes back as "600.5", whereas
             * PlansBean.getMinScore would return "600".
             */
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

            /**
             * Returns the live list of HlistBeanX entries, null until setHlist is called. It is
             * separate from the owning plan's list of HlistBean.
             */
            public List<HlistBeanX> getHlist() {
                return hlist;
            }

            public void setHlist(List<HlistBeanX> hlist) {
                this.hlist = hlist;
            }

            /**
             * Static and Serializable so it can sit inside a MajorsBean being serialized. Its
             * fields are plain strings returned unchanged, and unlike HlistBean, minScore is not
             * truncated.
             */
            public static class HlistBeanX implements Serializable {

                private String majorSecond;
                private String majorThird;
                private String year;
                private String minScore;
                private String minRank;
                private String recruitNum;
                private String diffLine;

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

                public String getMinRank() {
                    return minRank;
                }

                public void setMinRank(String minRank) {
                    this.minRank = minRank;
                }

                public String getRecruitNum() {
                    return recruitNum;
                }

                public void setRecruitNum(String recruitNum) {
                    this.recruitNum = recruitNum;
                }

                /**
                 * diffLine here, as in HlistBean, is stored and returned as text with no parsing.
                 */
                public String getDiffLine() {
                    return diffLine;
                }

                public void setDiffLine(String diffLine) {
                    this.diffLine = diffLine;
                }
            }
        }
    }
}
