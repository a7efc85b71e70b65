/*
 * Six read-only progress flags for the expert filling, one per step, kept as Strings.
 */
package com.obnoria.bogueducation.entity;

/**
 * How far the expert (P2P) filling has come: each step is "1" when done. The class name is spelled
 * as the callers import it.
 */
public class P2pSteupBean {

    /**
     * A step the response omits stays null, so compare with "1".equals(step); that way null counts
     * as not done instead of throwing.
     */
    private String stepOne;
    private String stepTwo;
    private String stepThree;
    private String stepFour;
    private String stepFive;
    private String stepSix;

    public String getStepOne() {
        return stepOne;
    }

    public String getStepTwo() {
        return stepTwo;
    }

    public String getStepThree() {
        return stepThree;
    }

    public String getStepFour() {
        return stepFour;
    }

    public String getStepFive() {
        return stepFive;
    }

    public String getStepSix() {
        return stepSix;
    }
}
