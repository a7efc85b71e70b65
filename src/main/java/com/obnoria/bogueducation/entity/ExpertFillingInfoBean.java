/*
 * Holds three int values, considerFirst, considerSecond and considerThird, through plain
 * accessors. As primitives they start at 0 and cannot be null, so an unset value reads the same as
 * a stored 0.
 */
package com.obnoria.bogueducation.entity;

public class ExpertFillingInfoBean {

    private int considerFirst;
    private int considerSecond;
    private int considerThird;

    public int getConsiderFirst() {
        return considerFirst;
    }

    public void setConsiderFirst(int considerFirst) {
        this.considerFirst = considerFirst;
    }

    public int getConsiderSecond() {
        return considerSecond;
    }

    public void setConsiderSecond(int considerSecond) {
        this.considerSecond = considerSecond;
    }

    public int getConsiderThird() {
        return considerThird;
    }

    public void setConsiderThird(int considerThird) {
        this.considerThird = considerThird;
    }
}
