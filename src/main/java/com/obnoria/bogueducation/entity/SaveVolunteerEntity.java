/*
 * Write-only request body: only setters exist, so its values leave through serialization and are
 * never read back in code.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * Request body that saves a one-key volunteer table (VolunteerInterface.saveVolunteer). Callers
 * only set it; Gson writes the fields under their names.
 */
public class SaveVolunteerEntity {

    /**
     * The phone number kept in preferences.
     */
    private String account;
    /**
     * Fields left unset stay null, and Gson by default leaves null fields out of the body.
     */
    private String recruit;
    private String reliableIndex;
    /**
     * The rows in the order the user left them, each with its level letter.
     */
    private List<UniversitiesBean> universities;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRecruit(String recruit) {
        this.recruit = recruit;
    }

    public void setReliableIndex(String reliableIndex) {
        this.reliableIndex = reliableIndex;
    }

    public void setUniversities(List<UniversitiesBean> universities) {
        this.universities = universities;
    }
}
