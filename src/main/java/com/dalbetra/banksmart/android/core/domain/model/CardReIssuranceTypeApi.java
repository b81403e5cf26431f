/*
 * Response holder for card reissue choices: a list of ReIssueReason entries plus the message and
 * success flag, kept as plain fields with no checks.
 */
package com.dalbetra.banksmart.android.core.domain.model;

import java.util.List;

public class CardReIssuranceTypeApi {
    private String message;
    private List<ReIssueReason> reissueReason;
    /**
     * Defaults to false, so an instance that was never filled in reads as a failed response.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    public List<ReIssueReason> getReissueReason() {
        return reissueReason;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReissueReason(List<ReIssueReason> reissueReason) {
        this.reissueReason = reissueReason;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
