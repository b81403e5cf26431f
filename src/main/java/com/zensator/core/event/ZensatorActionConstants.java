/*
 * Enumerates event action kinds, each carrying the camel-case string that getType returns, so a
 * constant's name differs from its value, for example LOAD_FORM gives loadForm.
 */
package com.zensator.core.event;

public enum ZensatorActionConstants {

    TERMS_AND_CONDITION("termsAndCondition"),
    IMAGE_UPLOAD("imageUpload"),
    BOOKING("booking"),
    CONFIRMATION("confirmation"),
    AUTHENTICATION("authentication"),
    INTERMEDIATE_EVENT("intermediateEvent"),
    TRANSACTION("transaction"),
    LOAD_FORM("loadForm");

    private final String type;

    ZensatorActionConstants(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
