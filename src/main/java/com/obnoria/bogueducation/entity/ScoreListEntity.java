/*
 * Holds one row of the score table as nine String cells. The constructor sets every cell once and
 * there are no setters, so a row cannot change after it is built. A different value needs a new
 * row.
 */
package com.obnoria.bogueducation.entity;

/**
 * One row of the score table: a term's date, total, ranks and six subject scores. The table reads
 * the cells by field name through reflection (ScoreListActivity's titles2), so the names must stay
 * and there are no getters.
 */
public class ScoreListEntity {

    private String time;
    private String scoreTotal;
    private String bcxc;
    private String score1;
    private String score2;
    private String score3;
    private String score4;
    private String score5;
    private String score6;

    /**
     * Arguments in column order. bcxc is the grade rank and the class rank as "grade/class"; score1
     * to score6 follow the subjects of the row's type.
     */
    public ScoreListEntity(String time, String scoreTotal, String bcxc, String score1, String score2, String score3, String score4, String score5, String score6) {
        // Each argument is stored as given, without any check, so a null or empty value reaches
        // the table unchanged.
        this.time = time;
        this.scoreTotal = scoreTotal;
        this.bcxc = bcxc;
        this.score1 = score1;
        this.score2 = score2;
        this.score3 = score3;
        this.score4 = score4;
        this.score5 = score5;
        this.score6 = score6;
    }
}
