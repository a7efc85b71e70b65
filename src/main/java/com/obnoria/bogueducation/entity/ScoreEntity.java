/*
 * Wraps the user's exam scores in the shared page type, with Score as the element. Each Score is a
 * flat set of Strings, and three of its values can be changed through setters.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;

/**
 * The user's exam scores: one page of Score rows, a BasePageBean of Score.
 */
public class ScoreEntity extends BasePageBean<ScoreEntity.Score> {

    /**
     * One exam score. Serializable: it travels in Bundle "data" and in MessageEvent 1006. Also
     * returned alone by the score update call.
     */
    public static class Score implements Serializable {

        private String createTime;
        /**
         * Batch line the user typed instead of a score; empty when a score was given.
         */
        private String line;
        private String rank;
        /**
         * Batch code as text; callers parse it with Integer.valueOf to index the batch list, "-1"
         * means none.
         */
        private String recruit;
        private String score;
        /**
         * "1" is science, anything else arts.
         */
        private String type;

        public String getCreateTime() {
            return createTime;
        }

        public String getLine() {
            return line;
        }

        public String getRank() {
            return rank;
        }

        /**
         * Integer.valueOf throws NumberFormatException on anything that is not a whole number,
         * including an empty String, so the text returned here must hold a number before it is
         * parsed.
         */
        public String getRecruit() {
            return recruit;
        }

        /**
         * recruit, score and type are the only values with setters, so code can change those three
         * on an existing Score while createTime, line and rank stay as received.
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
