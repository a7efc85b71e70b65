/*
 * Holds one exam's results for a student beside the class averages, as flat read-only numbers that
 * chart code reads getter by getter. Each subject appears twice, as the student's grade and as its
 * avg twin. Totals, two ranks and two reference levels sit alongside, so one object supplies a
 * point to each of several chart lines.
 */
package com.obnoria.bogueducation.entity;

/**
 * One exam of a student with the class averages, for the learning analysis charts. Grades are
 * floats because they go straight into chart entries (new Entry(x, grade)); ranks are ints.
 */
public class LearningAnalysisEntity {

    /**
     * Each avg field is the class average matching the grade field of the same subject; for
     * example, avgMathGrades sits beside mathGrades. A key missing from the response leaves the
     * primitive at 0, which a chart draws as a real zero.
     */
    private float avgBiologyGrades;
    private float avgChemistryGrades;
    private float avgChineseGrades;
    private float avgEnglishGrades;
    private float avgGeographyGrades;
    private float avgHistoryGrades;
    private float avgMathGrades;
    private float avgPhysicsGrades;
    private float avgPoliticsGrades;
    private float avgTotalGrades;
    private float biologyGrades;
    private float chemistryGrades;
    private float chineseGrades;
    /**
     * classRank and gradeRank are separate ranks and stay 0 when the response omits them.
     */
    private int classRank;
    private float englishGrades;
    /**
     * examName and subjectType are the only Strings here and stay null when absent.
     */
    private String examName;
    private float geographyGrades;
    private int gradeRank;
    private float historyGrades;
    /**
     * The two reference levels, drawn as two more chart lines.
     */
    private float levelOne;
    private float levelTwo;
    private float mathGrades;
    private float physicsGrades;
    private float politicsGrades;
    private String subjectType;
    /**
     * totalGrades pairs with avgTotalGrades. Nothing here checks that it equals the sum of the
     * subject grades.
     */
    private float totalGrades;

    /**
     * Only getters exist, so every value comes from parsing and cannot be changed afterwards.
     */
    public float getAvgBiologyGrades() {
        return avgBiologyGrades;
    }

    public float getAvgChemistryGrades() {
        return avgChemistryGrades;
    }

    public float getAvgChineseGrades() {
        return avgChineseGrades;
    }

    public float getAvgEnglishGrades() {
        return avgEnglishGrades;
    }

    public float getAvgGeographyGrades() {
        return avgGeographyGrades;
    }

    public float getAvgHistoryGrades() {
        return avgHistoryGrades;
    }

    public float getAvgMathGrades() {
        return avgMathGrades;
    }

    public float getAvgPhysicsGrades() {
        return avgPhysicsGrades;
    }

    public float getAvgPoliticsGrades() {
        return avgPoliticsGrades;
    }

    public float getAvgTotalGrades() {
        return avgTotalGrades;
    }

    public float getBiologyGrades() {
        return biologyGrades;
    }

    public float getChemistryGrades() {
        return chemistryGrades;
    }

    public float getChineseGrades() {
        return chineseGrades;
    }

    public int getClassRank() {
        return classRank;
    }

    public float getEnglishGrades() {
        return englishGrades;
    }

    public String getExamName() {
        return examName;
    }

    public float getGeographyGrades() {
        return geographyGrades;
    }

    public int getGradeRank() {
        return gradeRank;
    }

    public float getHistoryGrades() {
        return historyGrades;
    }

    public float getLevelOne() {
        return levelOne;
    }

    public float getLevelTwo() {
        return levelTwo;
    }

    public float getMathGrades() {
        return mathGrades;
    }

    public float getPhysicsGrades() {
        return physicsGrades;
    }

    public float getPoliticsGrades() {
        return politicsGrades;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public float getTotalGrades() {
        return totalGrades;
    }
}
