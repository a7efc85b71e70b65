/*
 * The read-only facts of one occupation, one String per section, plus whether the user collected
 * it.
 */
package com.obnoria.bogueducation.entity;

/**
 * The facts of one occupation. Each text is shown as sent; an empty one shows a placeholder.
 */
public class OccupationInfoEntity {

    /**
     * Similar occupations in one String that may look like a JSON array; the screen strips the
     * brackets and quotes.
     */
    private String beAlike;
    private String conditions;
    private String description;
    private String develop;
    private String intro;
    /**
     * Whether the user collected this occupation. The accessor is isIsCollect(), after the field
     * name.
     */
    private boolean isCollect;
    /**
     * Money is kept as text, not a number, so no arithmetic is done on it here.
     */
    private String money;
    private String position;
    private String trait;

    public String getBeAlike() {
        return beAlike;
    }

    public String getConditions() {
        return conditions;
    }

    public String getDescription() {
        return description;
    }

    public String getDevelop() {
        return develop;
    }

    public String getIntro() {
        return intro;
    }

    public boolean isIsCollect() {
        return isCollect;
    }

    public String getMoney() {
        return money;
    }

    public String getPosition() {
        return position;
    }

    public String getTrait() {
        return trait;
    }
}
