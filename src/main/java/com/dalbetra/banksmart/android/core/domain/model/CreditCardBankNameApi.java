package com.dalbetra.banksmart.android.core.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response model for the bank-name lookup; the bank name and success flag are bound by the
 * shown annotations.
 */
public final class CreditCardBankNameApi {
    /**
     * Defaults to an empty string, so getBankName never returns null unless set reflectively.
     */
    @Expose()
    private String bankName = "";
    @SerializedName("success")
    @Expose()
    private boolean isSuccess;

    public final String getBankName() {
        return this.bankName;
    }

    public final boolean isSuccess() {
        return this.isSuccess;
    }
}
