/*
 * Response holder that pairs a list of CardChargeTypes with a message and a success flag.
 */
package com.dalbetra.banksmart.android.core.domain.model;

import java.util.List;

public class CardChargesApi {
    /**
     * This stays null until set, so check it before iterating, even when success is true.
     */
    private List<CardChargeTypes> cardChargeTypes;
    private String message;
    private boolean success;

    public List<CardChargeTypes> getCardChargeTypes() {
        return cardChargeTypes;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCardChargeTypes(List<CardChargeTypes> cardChargeTypes) {
        this.cardChargeTypes = cardChargeTypes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
