/*
 * Holds one student's results for a single exam as a mutable value object: identifiers and
 * timestamps, per-subject scores and ranks, a total with class and grade positions, target
 * figures, and averages for comparison. Every member is a private field with a getter and setter
 * that store and return the value unchanged, with no validation, conversion or derived values.
 * Subject scores are float, while the matching ranks and all averages are String, so numeric work
 * on a rank or an average needs parsing by the caller. Fields start at Java defaults (null, 0 or
 * 0.0f) until set, and nothing here keeps one field consistent with another.
 */
package com.obnoria.bogueducation.entity;

/**
 * The class has only the implicit no-argument constructor, so an instance starts empty and is
 * filled through setters. Unlike VolunteerSchoolEntity, it does not implement Serializable, so
 * Java object serialization cannot write it in its current form.
 */
public class ScoreTableEntity {

    private String id;
    /**
     * Timestamps are kept as text, and no date format is parsed or checked here, so any ordering
     * or arithmetic on them is left to the caller.
     */
    private String createTime;
    private String updateTime;
    private String schoolNo;
    private String studentNo;
    private String studentId;
    private String studentName;
    private String examinationYear;
    private String subjectType;
    /**
     * A float score left unset reads as 0.0f, which cannot be told apart from a real score of
     * zero. The paired rank on the next line is a String and stays null instead.
     */
    private float chineseGrades;
    private String chineseRank;
    private float mathGrades;
    private String mathRank;
    private float englishGrades;
    private String englishRank;
    private float physicsGrades;
    private String physicsRank;
    private float chemistryGrades;
    private String chemistryRank;
    private float biologyGrades;
    private String biologyRank;

    /**
     * totalGrades is stored on its own and is not computed from the subject scores, so setting a
     * subject score leaves it unchanged. A float keeps fractions such as 612.5 but rounds beyond
     * about seven significant digits.
     */
    private float totalGrades;
    /**
     * Both positions are int, so an unset rank reads as 0 rather than null, and unlike chineseRank
     * and the other per-subject ranks they cannot hold text.
     */
    private int gradeRank;
    private int classRank;
    /**
     * rankGrades, rankYear, targetGrades and subtractScore are free text, so any arithmetic with
     * totalGrades must first parse them and handle null or non-numeric values.
     */
    private String rankGrades;
    private String rankYear;
    private String targetCollege;
    private String targetGrades;
    private String subtractScore;

    private String examName;
    private String scoreDate;
    private String schoolName;
    /**
     * Averages are String while the student's own scores are float, so comparing mathGrades with
     * avgMathGrades needs Float.parseFloat. That call throws NullPointerException while the field
     * is unset and NumberFormatException on non-numeric text.
     */
    private String avgTotalGrades;
    private String avgChineseGrades;
    private String avgMathGrades;
    private String avgEnglishGrades;
    private String avgPhysicsGrades;
    private String avgChemistryGrades;
    private String avgBiologyGrades;
    /**
     * politicsGrades, historyGrades and geographyGrades have no rank or average fields beside
     * them, unlike the six subjects above. They also default to 0.0f.
     */
    private float politicsGrades;
    private float historyGrades;
    private float geographyGrades;

    /**
     * levelOne and levelTwo are unconstrained strings, and this class ties them to no other field.
     */
    private String levelOne;
    private String levelTwo;

    /**
     * The accessors from here down are plain pass-throughs, so a getter returns exactly what was
     * last set, including null.
     */
    public float getPoliticsGrades() {
        return politicsGrades;
    }

    public void setPoliticsGrades(float politicsGrades) {
        this.politicsGrades = politicsGrades;
    }

    public float getHistoryGrades() {
        return historyGrades;
    }

    public void setHistoryGrades(float historyGrades) {
        this.historyGrades = historyGrades;
    }

    public float getGeographyGrades() {
        return geographyGrades;
    }

    public void setGeographyGrades(float geographyGrades) {
        this.geographyGrades = geographyGrades;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSchoolNo() {
        return schoolNo;
    }

    public void setSchoolNo(String schoolNo) {
        this.schoolNo = schoolNo;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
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

    public String getExaminationYear() {
        return examinationYear;
    }

    public void setExaminationYear(String examinationYear) {
        this.examinationYear = examinationYear;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public float getChineseGrades() {
        return chineseGrades;
    }

    /**
     * The score setters accept any float, including negatives, NaN or values above any paper
     * maximum, because no range is checked.
     */
    public void setChineseGrades(float chineseGrades) {
        this.chineseGrades = chineseGrades;
    }

    public String getChineseRank() {
        return chineseRank;
    }

    public void setChineseRank(String chineseRank) {
        this.chineseRank = chineseRank;
    }

    public float getMathGrades() {
        return mathGrades;
    }

    public void setMathGrades(float mathGrades) {
        this.mathGrades = mathGrades;
    }

    public String getMathRank() {
        return mathRank;
    }

    public void setMathRank(String mathRank) {
        this.mathRank = mathRank;
    }

    public float getEnglishGrades() {
        return englishGrades;
    }

    public void setEnglishGrades(float englishGrades) {
        this.englishGrades = englishGrades;
    }

    public String getEnglishRank() {
        return englishRank;
    }

    public void setEnglishRank(String englishRank) {
        this.englishRank = englishRank;
    }

    public float getPhysicsGrades() {
        return physicsGrades;
    }

    public void setPhysicsGrades(float physicsGrades) {
        this.physicsGrades = physicsGrades;
    }

    public String getPhysicsRank() {
        return physicsRank;
    }

    public void setPhysicsRank(String physicsRank) {
        this.physicsRank = physicsRank;
    }

    public float getChemistryGrades() {
        return chemistryGrades;
    }

    public void setChemistryGrades(float chemistryGrades) {
        this.chemistryGrades = chemistryGrades;
    }

    public String getChemistryRank() {
        return chemistryRank;
    }

    public void setChemistryRank(String chemistryRank) {
        this.chemistryRank = chemistryRank;
    }

    public float getBiologyGrades() {
        return biologyGrades;
    }

    public void setBiologyGrades(float biologyGrades) {
        this.biologyGrades = biologyGrades;
    }

    public String getBiologyRank() {
        return biologyRank;
    }

    public void setBiologyRank(String biologyRank) {
        this.biologyRank = biologyRank;
    }

    /**
     * Returns the stored total, not a sum, so after changing a subject score the caller must call
     * setTotalGrades to keep the two in step.
     */
    public float getTotalGrades() {
        return totalGrades;
    }

    public void setTotalGrades(float totalGrades) {
        this.totalGrades = totalGrades;
    }

    public int getGradeRank() {
        return gradeRank;
    }

    public void setGradeRank(int gradeRank) {
        this.gradeRank = gradeRank;
    }

    public int getClassRank() {
        return classRank;
    }

    public void setClassRank(int classRank) {
        this.classRank = classRank;
    }

    public String getRankGrades() {
        return rankGrades;
    }

    public void setRankGrades(String rankGrades) {
        this.rankGrades = rankGrades;
    }

    public String getRankYear() {
        return rankYear;
    }

    public void setRankYear(String rankYear) {
        this.rankYear = rankYear;
    }

    public String getTargetCollege() {
        return targetCollege;
    }

    public void setTargetCollege(String targetCollege) {
        this.targetCollege = targetCollege;
    }

    public String getTargetGrades() {
        return targetGrades;
    }

    public void setTargetGrades(String targetGrades) {
        this.targetGrades = targetGrades;
    }

    public String getSubtractScore() {
        return subtractScore;
    }

    public void setSubtractScore(String subtractScore) {
        this.subtractScore = subtractScore;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getScoreDate() {
        return scoreDate;
    }

    public void setScoreDate(String scoreDate) {
        this.scoreDate = scoreDate;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Returned as stored text: "105.3" stays "105.3", with none of the truncation the score
     * getters in VolunteerSchoolEntity.PlansBean apply.
     */
    public String getAvgTotalGrades() {
        return avgTotalGrades;
    }

    public void setAvgTotalGrades(String avgTotalGrades) {
        this.avgTotalGrades = avgTotalGrades;
    }

    public String getAvgChineseGrades() {
        return avgChineseGrades;
    }

    public void setAvgChineseGrades(String avgChineseGrades) {
        this.avgChineseGrades = avgChineseGrades;
    }

    public String getAvgMathGrades() {
        return avgMathGrades;
    }

    public void setAvgMathGrades(String avgMathGrades) {
        this.avgMathGrades = avgMathGrades;
    }

    public String getAvgEnglishGrades() {
        return avgEnglishGrades;
    }

    public void setAvgEnglishGrades(String avgEnglishGrades) {
        this.avgEnglishGrades = avgEnglishGrades;
    }

    public String getAvgPhysicsGrades() {
        return avgPhysicsGrades;
    }

    public void setAvgPhysicsGrades(String avgPhysicsGrades) {
        this.avgPhysicsGrades = avgPhysicsGrades;
    }

    public String getAvgChemistryGrades() {
        return avgChemistryGrades;
    }

    public void setAvgChemistryGrades(String avgChemistryGrades) {
        this.avgChemistryGrades = avgChemistryGrades;
    }

    public String getAvgBiologyGrades() {
        return avgBiologyGrades;
    }

    public void setAvgBiologyGrades(String avgBiologyGrades) {
        this.avgBiologyGrades = avgBiologyGrades;
    }

    public String getLevelOne() {
        return levelOne;
    }

    public void setLevelOne(String levelOne) {
        this.levelOne = levelOne;
    }

    /**
     * The class overrides none of equals, hashCode or toString, so two entities with equal fields
     * are still distinct keys in a HashMap.
     */
    public String getLevelTwo() {
        return levelTwo;
    }

    public void setLevelTwo(String levelTwo) {
        this.levelTwo = levelTwo;
    }
}
