/*
 * Holds one store business type or area as a code, type, typeName and value. It has setters so a
 * caller can build an entry by hand.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;

/**
 * A store business type or area: a code and its label. Serializable, because one goes in fragment
 * arguments "data". Callers add an "all" entry built by hand.
 */
public class StoreTypeEntity implements Serializable {

    private String code;
    private String type;
    private String typeName;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * type and typeName have setters but no getters, so only code and value can be read back from
     * an entry.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
