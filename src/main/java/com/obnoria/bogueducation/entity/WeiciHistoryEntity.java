/*
 * Read-only answer of a rank lookup: getRank gives this year's band, and getHistoryRank gives one
 * RankBean per earlier year.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * The rank of one score this year and in earlier years.
 */
public class WeiciHistoryEntity {

    /**
     * Has no initializer, so it is null when the reply has no history; check it before iterating.
     */
    private List<RankBean> historyRank;
    /**
     * This year's rank. Only its ranks and peopleNum are read, so it reuses WeiciRankingEntity.
     */
    private WeiciRankingEntity rank;

    public List<RankBean> getHistoryRank() {
        return historyRank;
    }

    public WeiciRankingEntity getRank() {
        return rank;
    }

    /**
     * The ranks of the score in one earlier year. Scores are doubles (the screen casts them to
     * int), ranks are ints (compared with != to show one rank or a range).
     */
    public static class RankBean {

        /**
         * Primitives read as 0 when a value is missing, so a missing rank looks like rank 0 rather
         * than null.
         */
        private int maxRanking;
        private double maxScore;
        private int minRanking;
        private double minScore;
        /**
         * The year stays text, unlike the numeric limits.
         */
        private String year;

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

        public String getYear() {
            return year;
        }
    }
}
