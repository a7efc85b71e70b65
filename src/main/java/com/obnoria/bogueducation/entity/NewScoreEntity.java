/*
 * Holds one new-gaokao score record as Strings. score and recruit have setters, so callers can
 * change them before passing the object on; the other fields stay as parsed.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;

/**
 * A new-gaokao exam score with the three chosen subjects; the element of
 * BasePageBean<NewScoreEntity>. Serializable because it travels in a Bundle.
 */
public class NewScoreEntity implements Serializable {

    /**
     * Subject-choice mode as text; callers send it back as the "pattern" parameter.
     */
    private String pattern;
    /**
     * ranking is a String like score: numeric use needs parsing, and it is null when the key is
     * absent.
     */
    private String ranking;
    private String recruit;
    private String score;
    private String subjectOne;
    private String subjectThree;
    private String subjectTwo;

    public String getPattern() {
        return pattern;
    }

    public String getRanking() {
        return ranking;
    }

    public String getRecruit() {
        return recruit;
    }

    /**
     * Only recruit and score can be replaced; the subjects and pattern are fixed once parsed.
     */
    public void setRecruit(String recruit) {
        this.recruit = recruit;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSubjectOne() {
        return subjectOne;
    }

    public String getSubjectThree() {
        return subjectThree;
    }

    public String getSubjectTwo() {
        return subjectTwo;
    }
}
