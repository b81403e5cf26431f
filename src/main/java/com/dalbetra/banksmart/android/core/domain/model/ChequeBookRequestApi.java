/*
 * Response holder listing the cheque book leaf options as ChequeBookRequestLeaves, along with a
 * message and a success flag.
 */
package com.dalbetra.banksmart.android.core.domain.model;

import java.util.ArrayList;

public class ChequeBookRequestApi {
    private String message;
    /**
     * Typed as ArrayList rather than List, so the setter accepts only that class. The getter
     * returns the stored list itself, so a caller's edits show up here.
     */
    private ArrayList<ChequeBookRequestLeaves> noOfLeaves;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public ArrayList<ChequeBookRequestLeaves> getNoOfLeaves() {
        return noOfLeaves;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNoOfLeaves(ArrayList<ChequeBookRequestLeaves> noOfLeaves) {
        this.noOfLeaves = noOfLeaves;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
