/*
 * Read-only band whose numbers arrive already typed, so callers can do arithmetic and comparisons
 * without parsing.
 */
package com.obnoria.bogueducation.entity;

/**
 * One score band of the rank table: its scores, the ranks they reach and how many people share
 * them. The same names as NewScoreBankEntity, but numbers, as the screen computes with them.
 */
public class WeiciRankingEntity {

    /**
     * Ranks are ints: compared with == and != to show one rank or a range.
     */
    private int maxRanking;
    /**
     * Scores are doubles: the screen casts them to int for display.
     */
    private double maxScore;
    /**
     * Primitives default to 0 when absent, so a band with both ranks missing compares as equal
     * ranks.
     */
    private int minRanking;
    private double minScore;
    /**
     * The chart's y value for this band (it widens to float) and a count shown as text.
     */
    private int peopleNum;

    public int getMaxRanking() {
        return maxRanking;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public int getMinRanking() {
        return minRanking;
    }

    public double getMinScore() {
        return minScore;
    }

    /**
     * Exact as a float up to 16,777,216; beyond that, widening can round the count.
     */
    public int getPeopleNum() {
        return peopleNum;
    }
}
