/*
 * Holds one year's score and ranking bounds plus a head count, all as Strings, with each method
 * only reading or writing a single field. Unlike the other entity classes here it does not
 * implement Serializable, so Java serialization of an object graph containing it throws
 * NotSerializableException.
 */
package com.obnoria.bogueducation.entity;

public class NewScoreBankEntity {

    /**
     * Rankings and scores are text, so checking a value against the minimum and maximum needs
     * parsing: as Strings, "102" compares below "98".
     */
    private String maxRanking;
    private String maxScore;
    private String minRanking;
    private String minScore;
    /**
     * peopleNum is also text; null until set, so parsing it without a check throws
     * NumberFormatException.
     */
    private String peopleNum;
    private String year;

    public String getMaxRanking() {
        return maxRanking;
    }

    public void setMaxRanking(String maxRanking) {
        this.maxRanking = maxRanking;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    public String getMinRanking() {
        return minRanking;
    }

    public void setMinRanking(String minRanking) {
        this.minRanking = minRanking;
    }

    public String getMinScore() {
        return minScore;
    }

    public void setMinScore(String minScore) {
        this.minScore = minScore;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
