/*
 * Holds a list of BankAccountInformation together with a flag telling whether balances are to be
 * shown.
 */
package com.dalbetra.banksmart.android.core.domain.model;

import java.util.List;

public class BankAccountInformationApi {

    private List<BankAccountInformation> bankAccountInformationList;
    private boolean showBalance;

    public List<BankAccountInformation> getBankAccountInformationList() {
        return bankAccountInformationList;
    }

    public boolean isShowBalance() {
        return showBalance;
    }

    public void setBankAccountInformationList(List<BankAccountInformation> bankAccountInformationList) {
        this.bankAccountInformationList = bankAccountInformationList;
    }

    /**
     * Sets the flag that isShowBalance reads back; the field is false until this is called.
     */
    public void showBalance(boolean showBalance) {
        this.showBalance = showBalance;
    }
}
