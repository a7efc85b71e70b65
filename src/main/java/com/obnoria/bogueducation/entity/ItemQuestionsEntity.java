/*
 * Carries one evaluation question, its title and its list of options, as parsed data. The only
 * state that can change afterwards is each option's selection flag, which the answering screen
 * flips through setSelect().
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One question of an evaluation with its options. Serializable: it goes in the arguments of
 * AnswerFragment, so Option is too.
 */
public class ItemQuestionsEntity implements Serializable {

    /**
     * No default list is created, so options stays null when the response leaves it out.
     */
    private List<Option> options;
    private String title;

    public List<Option> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One answer option. isSelect marks the picked one; the fragment keeps one at most.
     */
    public static class Option implements Serializable {

        private String title;
        /**
         * The accessors are isSelect() and setSelect(), after the field name.
         */
        private boolean isSelect;

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Changes this option only. Nothing here clears the other options, so a caller that keeps
         * a single choice must reset them itself.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
