/*
 * Holds a list of bank accounts and a success flag, with Gson reading the JSON key "success" into
 * isSuccess; setters let code fill or change both after parsing.
 */
package com.dalbetra.banksmart.android.core.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CustomerBankAccounts {
    /**
     * No initializer, so getBankAccounts returns null until a list is parsed or set.
     */
    @Expose()
    private List<BankAccountInformation> bankAccounts;
    @SerializedName("success")
    @Expose()
    private boolean isSuccess;

    public final List<BankAccountInformation> getBankAccounts() {
        return this.bankAccounts;
    }

    public final boolean isSuccess() {
        return this.isSuccess;
    }

    public final void setBankAccounts(List<BankAccountInformation> bankAccounts) {
        this.bankAccounts = bankAccounts;
    }

    public final void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
