/*
 * Read-only result of a one-key fill, read through two getters; each value stays null when the
 * reply lacks it.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * The table that one-key filling proposes: its schools and how reliable it is.
 */
public class VolunteerOnkeyEntity {

    private String reliableIndex;
    private List<UniversitiesBean> universities;

    public String getReliableIndex() {
        return reliableIndex;
    }

    public List<UniversitiesBean> getUniversities() {
        return universities;
    }
}
