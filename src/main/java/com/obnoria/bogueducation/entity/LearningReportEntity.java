/*
 * Carries one learning report as a Serializable bean. It holds identifying text fields for the
 * student, school, term and creator, plus the report itself as a raw reportJson string and as a
 * ReportJsonVoBean of per-subject statistics. The two report forms are independent: setting
 * reportJson does not fill reportJsonVo, or the reverse, so the code that builds the object must
 * set both if both are read. Java serialization writes every field, so the nested bean must also
 * be Serializable, as it is; otherwise writing a report with a non-null reportJsonVo would throw
 * NotSerializableException.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;

public class LearningReportEntity implements Serializable {

    private String subjectType;
    private String term;
    private String studentNo;
    private String reportJson;

    /**
     * reportJsonVo starts null, so callers reading its counts must check for null before
     * dereferencing.
     */
    private ReportJsonVoBean reportJsonVo;

    private String studentName;
    /**
     * createTime is a String, so its format is whatever was set. Sorting reports by it as text is
     * chronological only if every value shares one fixed-width layout.
     */
    private String createTime;
    private String createMan;
    private String schoolNo;
    /**
     * id, studentId and studentNo are separate text fields, and no link between them is enforced.
     */
    private String id;
    private String studentId;
    /**
     * examinationYear and term are text and must be parsed before any numeric comparison.
     */
    private String examinationYear;

    /**
     * createMan and the other outer accessors just store and return text; none of them trims or
     * validates it.
     */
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

    public String getExaminationYear() {
        return examinationYear;
    }

    public void setExaminationYear(String examinationYear) {
        this.examinationYear = examinationYear;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the text exactly as set; it is not regenerated from reportJsonVo.
     */
    public String getReportJson() {
        return reportJson;
    }

    public void setReportJson(String reportJson) {
        this.reportJson = reportJson;
    }

    /**
     * Returns the same object passed to setReportJsonVo, not a copy, so changes made through it
     * show in this report.
     */
    public ReportJsonVoBean getReportJsonVo() {
        return reportJsonVo;
    }

    public void setReportJsonVo(ReportJsonVoBean reportJsonVo) {
        this.reportJsonVo = reportJsonVo;
    }

    public String getSchoolNo() {
        return schoolNo;
    }

    public void setSchoolNo(String schoolNo) {
        this.schoolNo = schoolNo;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    /**
     * ReportJsonVoBean is static, so it can be created without an outer LearningReportEntity. It
     * is Serializable so it can be written as part of the outer object's serialized form.
     */
    public static class ReportJsonVoBean implements Serializable {

        /**
         * Counts are primitive ints that start at 0, so a 0 read back cannot tell a real zero from
         * a value that was never set.
         */
        private int attendExamCount;
        /**
         * There are nine ReachACount fields, one each for biology, chemistry, Chinese, English,
         * geography, history, math, physics and politics, each set and read on its own. Nothing
         * sums them or checks them against attendExamCount.
         */
        private int biologyReachACount;
        private int chemistryReachACount;
        private int chineseReachACount;
        private int englishReachACount;
        private int geographyReachACount;
        private int historyReachACount;
        /**
         * levelOneCount and levelTwoCount are independent ints; nothing here derives them from the
         * per-subject counts.
         */
        private int levelOneCount;
        private int levelTwoCount;
        private int mathReachACount;
        /**
         * Grades use float, which holds roughly seven significant decimal digits. A value such as
         * 0.1f is stored as about 0.100000001, so equality tests with == can fail after
         * arithmetic.
         */
        private float maxBiologyGrades;
        private float maxChemistryGrades;
        private float maxChineseGrades;
        private float maxEnglishGrades;
        /**
         * maxFloatDiff and maxFloatSubject are set separately, as are minFloatDiff and
         * minFloatSubject. No code keeps each difference in step with its subject name.
         */
        private float maxFloatDiff;
        private String maxFloatSubject;
        private float maxGeographyGrades;
        /**
         * maxGradeRank is an int defaulting to 0, so an unset rank reads as 0.
         */
        private int maxGradeRank;
        private float maxHistoryGrades;
        private float maxMathGrades;
        private float maxPhysicsGrades;
        private float maxPoliticsGrades;
        /**
         * maxTotalGrades is stored on its own and is not computed from the nine per-subject maxima
         * above; setting a subject maximum leaves it unchanged.
         */
        private float maxTotalGrades;
        /**
         * minFloatDiff is a float that can hold negative values; nothing here restricts its sign
         * or range.
         */
        private float minFloatDiff;
        private String minFloatSubject;
        /**
         * missExamCount and attendExamCount are independent, and their sum is not checked against
         * any total.
         */
        private int missExamCount;
        private int physicsReachACount;
        private int politicsReachACount;
        /**
         * tips is the only free-text field in the nested bean apart from the two subject names,
         * and it starts null.
         */
        private String tips;

        public int getAttendExamCount() {
            return attendExamCount;
        }

        public void setAttendExamCount(int attendExamCount) {
            this.attendExamCount = attendExamCount;
        }

        public int getBiologyReachACount() {
            return biologyReachACount;
        }

        public void setBiologyReachACount(int biologyReachACount) {
            this.biologyReachACount = biologyReachACount;
        }

        public int getChemistryReachACount() {
            return chemistryReachACount;
        }

        public void setChemistryReachACount(int chemistryReachACount) {
            this.chemistryReachACount = chemistryReachACount;
        }

        public int getChineseReachACount() {
            return chineseReachACount;
        }

        public void setChineseReachACount(int chineseReachACount) {
            this.chineseReachACount = chineseReachACount;
        }

        public int getEnglishReachACount() {
            return englishReachACount;
        }

        public void setEnglishReachACount(int englishReachACount) {
            this.englishReachACount = englishReachACount;
        }

        public int getGeographyReachACount() {
            return geographyReachACount;
        }

        public void setGeographyReachACount(int geographyReachACount) {
            this.geographyReachACount = geographyReachACount;
        }

        public int getHistoryReachACount() {
            return historyReachACount;
        }

        public void setHistoryReachACount(int historyReachACount) {
            this.historyReachACount = historyReachACount;
        }

        public int getLevelOneCount() {
            return levelOneCount;
        }

        public void setLevelOneCount(int levelOneCount) {
            this.levelOneCount = levelOneCount;
        }

        public int getLevelTwoCount() {
            return levelTwoCount;
        }

        public void setLevelTwoCount(int levelTwoCount) {
            this.levelTwoCount = levelTwoCount;
        }

        public int getMathReachACount() {
            return mathReachACount;
        }

        public void setMathReachACount(int mathReachACount) {
            this.mathReachACount = mathReachACount;
        }

        public float getMaxBiologyGrades() {
            return maxBiologyGrades;
        }

        public void setMaxBiologyGrades(float maxBiologyGrades) {
            this.maxBiologyGrades = maxBiologyGrades;
        }

        public float getMaxChemistryGrades() {
            return maxChemistryGrades;
        }

        public void setMaxChemistryGrades(float maxChemistryGrades) {
            this.maxChemistryGrades = maxChemistryGrades;
        }

        public float getMaxChineseGrades() {
            return maxChineseGrades;
        }

        public void setMaxChineseGrades(float maxChineseGrades) {
            this.maxChineseGrades = maxChineseGrades;
        }

        public float getMaxEnglishGrades() {
            return maxEnglishGrades;
        }

        public void setMaxEnglishGrades(float maxEnglishGrades) {
            this.maxEnglishGrades = maxEnglishGrades;
        }

        public float getMaxFloatDiff() {
            return maxFloatDiff;
        }

        public void setMaxFloatDiff(float maxFloatDiff) {
            this.maxFloatDiff = maxFloatDiff;
        }

        public String getMaxFloatSubject() {
            return maxFloatSubject;
        }

        public void setMaxFloatSubject(String maxFloatSubject) {
            this.maxFloatSubject = maxFloatSubject;
        }

        public float getMaxGeographyGrades() {
            return maxGeographyGrades;
        }

        public void setMaxGeographyGrades(float maxGeographyGrades) {
            this.maxGeographyGrades = maxGeographyGrades;
        }

        public int getMaxGradeRank() {
            return maxGradeRank;
        }

        public void setMaxGradeRank(int maxGradeRank) {
            this.maxGradeRank = maxGradeRank;
        }

        public float getMaxHistoryGrades() {
            return maxHistoryGrades;
        }

        public void setMaxHistoryGrades(float maxHistoryGrades) {
            this.maxHistoryGrades = maxHistoryGrades;
        }

        public float getMaxMathGrades() {
            return maxMathGrades;
        }

        public void setMaxMathGrades(float maxMathGrades) {
            this.maxMathGrades = maxMathGrades;
        }

        public float getMaxPhysicsGrades() {
            return maxPhysicsGrades;
        }

        public void setMaxPhysicsGrades(float maxPhysicsGrades) {
            this.maxPhysicsGrades = maxPhysicsGrades;
        }

        public float getMaxPoliticsGrades() {
            return maxPoliticsGrades;
        }

        public void setMaxPoliticsGrades(float maxPoliticsGrades) {
            this.maxPoliticsGrades = maxPoliticsGrades;
        }

        public float getMaxTotalGrades() {
            return maxTotalGrades;
        }

        /**
         * Accepts any float, including NaN or a negative value, without checks.
         */
        public void setMaxTotalGrades(float maxTotalGrades) {
            this.maxTotalGrades = maxTotalGrades;
        }

        public float getMinFloatDiff() {
            return minFloatDiff;
        }

        public void setMinFloatDiff(float minFloatDiff) {
            this.minFloatDiff = minFloatDiff;
        }

        public String getMinFloatSubject() {
            return minFloatSubject;
        }

        public void setMinFloatSubject(String minFloatSubject) {
            this.minFloatSubject = minFloatSubject;
        }

        public int getMissExamCount() {
            return missExamCount;
        }

        /**
         * Any int is stored as given, including a negative one.
         */
        public void setMissExamCount(int missExamCount) {
            this.missExamCount = missExamCount;
        }

        public int getPhysicsReachACount() {
            return physicsReachACount;
        }

        public void setPhysicsReachACount(int physicsReachACount) {
            this.physicsReachACount = physicsReachACount;
        }

        public int getPoliticsReachACount() {
            return politicsReachACount;
        }

        public void setPoliticsReachACount(int politicsReachACount) {
            this.politicsReachACount = politicsReachACount;
        }

        /**
         * Returns null when tips was never set.
         */
        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
