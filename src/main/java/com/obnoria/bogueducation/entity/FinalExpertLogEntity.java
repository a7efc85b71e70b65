/*
 * Read-only record of one expert-made filling plan, three levels deep. The record holds the
 * student's province, score, ranking, subject type and batch plus a list of Universities; each
 * school holds its Majors, and each major holds HList rows of past years. Every value, flags
 * included, is a String, so callers compare with equals and parse numbers themselves. The only
 * mutator is setIsRead, which lets a screen mark the record read locally.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * An expert (P2P) filling record: the student's data and the schools the expert chose.
 */
public class FinalExpertLogEntity {

    private String batch;
    /**
     * confirmTime and updateTime are Strings; no date parsing happens here.
     */
    private String confirmTime;
    private String id;
    /**
     * Flags are Strings as the server sends them ("0"/"1").
     */
    private String isConfirm;
    /**
     * isFinal and isRead follow the same String flag form, so test with "1".equals(getIsRead()),
     * which is simply false when the value is null.
     */
    private String isFinal;
    private String isRead;
    private String number;
    private String provinceName;
    /**
     * ranking and score are Strings; Integer.parseInt throws on an empty one, so check before
     * parsing.
     */
    private String ranking;
    private String score;
    private String subjectType;
    /**
     * The schools keep the order they came in; nothing here sorts them.
     */
    private List<Universities> universities;
    private String updateTime;

    public String getBatch() {
        return batch;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getId() {
        return id;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public String getIsFinal() {
        return isFinal;
    }

    public String getIsRead() {
        return isRead;
    }

    /**
     * Changes only this object and sends nothing anywhere; pass "0" or "1" to keep the flag form
     * the getters return.
     */
    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getNumber() {
        return number;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRanking() {
        return ranking;
    }

    public String getScore() {
        return score;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public List<Universities> getUniversities() {
        return universities;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * One school of the record with its majors.
     */
    public static class Universities {

        private String childrenLevel;
        private String city;
        private String isObey;
        private String level;
        private String logo;
        private List<Majors> majors;
        private String nature;
        /**
         * Kept as a String, so any leading zeros in the code are preserved.
         */
        private String recruitCode;
        private String tag;
        private String universityName;
        private String universityType;

        public String getChildrenLevel() {
            return childrenLevel;
        }

        public String getCity() {
            return city;
        }

        public String getIsObey() {
            return isObey;
        }

        public String getLevel() {
            return level;
        }

        public String getLogo() {
            return logo;
        }

        public List<Majors> getMajors() {
            return majors;
        }

        public String getNature() {
            return nature;
        }

        public String getRecruitCode() {
            return recruitCode;
        }

        public String getTag() {
            return tag;
        }

        public String getUniversityName() {
            return universityName;
        }

        public String getUniversityType() {
            return universityType;
        }

        /**
         * A past year's admission figures.
         */
        public static class HList {

            /**
             * These figures are Strings per year; comparing years means parsing them and handling
             * empty values.
             */
            private String minRank;
            private String minScore;
            private String recruitNum;
            private String year;

            public String getMinRank() {
                return minRank;
            }

            public String getMinScore() {
                return minScore;
            }

            public String getRecruitNum() {
                return recruitNum;
            }

            public String getYear() {
                return year;
            }
        }

        /**
         * One chosen major with its past years.
         */
        public static class Majors {

            /**
             * Holds the past years of this one major only, and is null unless the response filled
             * it.
             */
            private List<HList> hlist;
            private String majorCode;
            private String majorName;
            private String planNum;
            private String studyYear;
            /**
             * tuition and studyYear are Strings returned without conversion.
             */
            private String tuition;
            private String year;

            public List<HList> getHlist() {
                return hlist;
            }

            public String getMajorCode() {
                return majorCode;
            }

            public String getMajorName() {
                return majorName;
            }

            public String getPlanNum() {
                return planNum;
            }

            public String getStudyYear() {
                return studyYear;
            }

            public String getTuition() {
                return tuition;
            }

            public String getYear() {
                return year;
            }
        }
    }
}
