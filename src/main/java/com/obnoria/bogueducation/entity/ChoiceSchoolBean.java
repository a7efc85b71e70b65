/*
 * Mutable holder for one school in a comparison list: id and name identify it, and the choice flag
 * is toggled in place as schools are picked.
 */
package com.obnoria.bogueducation.entity;

/**
 * A school in the comparison history. The screen makes it from its saved "name-id" entries;
 * isChoice marks the schools picked for comparison.
 */
public class ChoiceSchoolBean {

    /**
     * Both start null, so whatever builds the bean must set them.
     */
    private String id;
    private String name;
    /**
     * Because the field is named isChoice, the accessors are isChoice() and setChoice(), as in
     * CombsByPatternEntity. A new bean is not chosen.
     */
    private boolean isChoice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }
}
