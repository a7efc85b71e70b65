/*
 * Holds the user's place in choosing subjects: the current step, the pattern and combination ids,
 * and the three choices made so far, all read through getters.
 */
package com.obnoria.bogueducation.entity;

/**
 * Where the user is in choosing subjects, and what was chosen.
 */
public class SelectedsubStepEntity {

    private String combId;
    /**
     * Step 1 to 4; callers switch on it.
     */
    private int currentStep;
    private String pattern;
    private String selectOne;
    private String selectThree;
    private String selectTwo;

    public String getCombId() {
        return combId;
    }

    /**
     * Returns a primitive int, so a step that was never set reads as 0. That value is outside 1 to
     * 4 and matches no case of a switch over those steps.
     */
    public int getCurrentStep() {
        return currentStep;
    }

    public String getPattern() {
        return pattern;
    }

    public String getSelectOne() {
        return selectOne;
    }

    public String getSelectThree() {
        return selectThree;
    }

    public String getSelectTwo() {
        return selectTwo;
    }
}
