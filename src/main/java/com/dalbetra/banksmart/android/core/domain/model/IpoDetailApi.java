/*
 * Response holder for IPO listings: a list of IpoDetail with a message and a success flag.
 */
package com.dalbetra.banksmart.android.core.domain.model;

import java.util.List;

public class IpoDetailApi {
    /**
     * Null until set; success likewise defaults to false until setSuccess is called.
     */
    private List<IpoDetail> ipoDetailList;
    private String message;
    private boolean success;

    public List<IpoDetail> getIpoDetailList() {
        return ipoDetailList;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setIpoDetailList(List<IpoDetail> ipoDetailList) {
        this.ipoDetailList = ipoDetailList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
