/*
 * Drives a full account statement screen: it fills an account picker from the bank account use
 * case, checks a requested date range against the customer's maximum interval, then fetches the
 * statement and publishes it through LiveData fields. makeStatementRequest is the entry point;
 * only when the range passes does it call searchStatement, which first looks up the account's type
 * and currency and then refreshes the statement. setCustomerName should have delivered before a
 * search succeeds, because the saved account details read the customerName value at that moment.
 * Every subscription is added to the inherited disposables container.
 */
package com.dalbetra.banksmart.android.core.vm.fullstatement;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc;
import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementAccountDetailsUc;
import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementUc;
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation;
import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FullStatementVm extends BaseVm {

    /**
     * Set true only when a fetch succeeds with at least one statement; any failure or empty result
     * sets false.
     */
    public MutableLiveData<Boolean> hasStatements = new MutableLiveData<>();
    /**
     * Holds the fetched response, or a new empty FullStatementApi on failure or no statements, so
     * observers always receive a non-null value.
     */
    public MutableLiveData<FullStatementApi> fullStatementData = new MutableLiveData<>();
    /**
     * Only non-credit-card accounts. Index i here matches index i of stringAccountListResponse, so
     * a picker position maps back to the full account.
     */
    public MutableLiveData<List<BankAccountInformation>> accountListResponse = new MutableLiveData<>();
    public MutableLiveData<String[]> stringAccountListResponse = new MutableLiveData<>();
    public MutableLiveData<String> customerName = new MutableLiveData<>();
    public MutableLiveData<String> accountType = new MutableLiveData<>();
    public MutableLiveData<String> accountNumber = new MutableLiveData<>();
    public MutableLiveData<String> currencyCode = new MutableLiveData<>();
    /**
     * Updated on any successful response, even one with no statements.
     */
    public MutableLiveData<String> statementClosingBalance = new MutableLiveData<>();
    /**
     * Holds the failed range check with its message, or a blank ApiModel when the check itself
     * threw.
     */
    public MutableLiveData<ApiModel> dateRangeValidationError = new MutableLiveData<>();

    private final FullStatementUc mFullStatementUc;
    private final CustomerInfoUc mCustomerInfoUc;
    private final BankAccountUc mBankAccountUc;
    private final FullStatementAccountDetailsUc mFullStatementAccountDetailsUc;

    public FullStatementVm(FullStatementUc mFullStatementUc, CustomerInfoUc mCustomerInfoUc,
                           BankAccountUc mBankAccountUc, FullStatementAccountDetailsUc mFullStatementAccountDetailsUc) {
        this.mFullStatementUc = mFullStatementUc;
        this.mCustomerInfoUc = mCustomerInfoUc;
        this.mBankAccountUc = mBankAccountUc;
        this.mFullStatementAccountDetailsUc = mFullStatementAccountDetailsUc;
    }

    /**
     * Runs only after makeStatementRequest has validated the range, so the progress flag raised
     * there is still showing; each outcome below clears it.
     */
    private void searchStatement(String accountNumber, String fromDate, String toDate) {
        disposables.add(mBankAccountUc.getBankAccountWithoutBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(bankList -> {
                    // The observeOn(mainThread) before this flatMap matters, because setValue may
                    // only be called on the main thread. The first account whose number matches
                    // case-insensitively supplies type and currency; with no match both keep their
                    // previous values.
                    if (!bankList.isEmpty()) {
                        for (BankAccountInformation account : bankList) {
                            if (account.getAccountNumber().equalsIgnoreCase(accountNumber)) {
                                accountType.setValue(account.getAccountType());
                                currencyCode.setValue(account.getCurrencyCode());
                                break;
                            }
                        }
                    }
                    // The statement call is moved back to an io thread; the second observeOn
                    // returns its result to the main thread.
                    return mFullStatementUc.refreshStatement(accountNumber, fromDate, toDate)
                            .subscribeOn(Schedulers.io());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    showProgress.setValue(false);
                    if (response.isSuccess())
                        statementClosingBalance.setValue(response.getClosingBalance());
                    // Details are saved only when there is something to show;
                    // customerName.getValue() is null if setCustomerName has not delivered yet.
                    if (response.isSuccess() && !response.getStatements().isEmpty()) {
                        saveAccountDetails(accountNumber, fromDate, toDate, customerName.getValue());
                        hasStatements.setValue(true);
                        fullStatementData.setValue(response);
                    } else {
                        hasStatements.setValue(false);
                        fullStatementData.setValue(new FullStatementApi());
                    }
                }, exception -> {
                    // A failed account lookup or statement call lands here and is shown as an
                    // empty statement.
                    Logger.error(exception);
                    showProgress.setValue(false);
                    hasStatements.setValue(false);
                    fullStatementData.setValue(new FullStatementApi());
                }));
    }

    /**
     * Filters out credit cards, then copies account numbers into an array in the same order.
     * Example: accounts A (current), B (credit card), C (savings) give the list [A, C] and the
     * array [A's number, C's number]. Errors are only logged, leaving both fields unchanged.
     */
    public void loadAccountSpinner() {
        disposables.add(mBankAccountUc.getBankAccountWithoutBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bankAccountInformations -> {
                    List<BankAccountInformation> accountInformationList = new ArrayList<>();
                    for (BankAccountInformation accountInfo : bankAccountInformations) {
                        if (!accountInfo.isCreditCard()){
                            accountInformationList.add(accountInfo);
                        }
                    }
                    accountListResponse.postValue(accountInformationList);
                    String[] accountNoList = new String[accountInformationList.size()];
                    for (int i = 0; i < accountInformationList.size(); i++) {
                        BankAccountInformation info = accountInformationList.get(i);
                        //Pass only account number
                        if (!info.isCreditCard())
                            accountNoList[i] = info.getAccountNumber();
                    }
                    stringAccountListResponse.postValue(accountNoList);
                }, Logger::error));
    }

    /**
     * Same filtering and array building as loadAccountSpinner, but the accounts come from
     * getBankAccounts rather than getBankAccountWithoutBalance.
     */
    public void loadAccountSpinnerWithBalance() {
        disposables.add(mBankAccountUc.getBankAccounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bankAccountInformations -> {
                    List<BankAccountInformation> accountInformationList = new ArrayList<>();
                    for (BankAccountInformation accountInfo : bankAccountInformations) {
                        if (!accountInfo.isCreditCard()){
                            accountInformationList.add(accountInfo);
                        }
                    }
                    accountListResponse.postValue(accountInformationList);
                    String[] accountNoList = new String[accountInformationList.size()];
                    for (int i = 0; i < accountInformationList.size(); i++) {
                        BankAccountInformation info = accountInformationList.get(i);
                        //Pass only account number
                        if (!info.isCreditCard())
                            accountNoList[i] = info.getAccountNumber();
                    }
                    stringAccountListResponse.postValue(accountNoList);
                }, Logger::error));
    }

    /**
     * Entry point for a search. from and to must be yyyy-MM-dd strings; a parse failure, or a
     * maximum interval that is not a whole number, goes to the error branch and posts a blank
     * ApiModel.
     */
    public void makeStatementRequest(String accountNumber, String from, String to) {
        showProgress.postValue(true);
        disposables.add(mCustomerInfoUc.getCustomerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(customerInfo -> {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
                    Date fromDate = sdf.parse(from);
                    Date toDate = sdf.parse(to);
                    // abs makes the order of from and to irrelevant, and integer division drops
                    // partial days. Example: with a limit of 90, dates 91 days apart give
                    // differenceDays 91, success false, and the message "Date range cannot be more
                    // than 90 days".
                    long diff = Math.abs(fromDate.getTime() - toDate.getTime());
                    long differenceDays = diff / (1000 * 60 * 60 * 24);
                    ApiModel model = new ApiModel();
                    model.setSuccess((differenceDays <= Long.parseLong(customerInfo.getMaxFullStatementDaysInterval())) ? true : false);
                    // The message is set on both outcomes but only published when the check fails.
                    model.setMessage("Date range cannot be more than "
                            .concat(customerInfo.getMaxFullStatementDaysInterval()
                                    .concat(" days")));
                    return model;
                })
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        searchStatement(accountNumber, from, to);
                    } else {
                        showProgress.postValue(false);
                        dateRangeValidationError.postValue(response);
                    }
                }, exception -> {
                    Logger.error(exception);
                    showProgress.postValue(false);
                    dateRangeValidationError.postValue(new ApiModel());
                }));
    }

    /**
     * Packs the search into a map with fixed string keys and hands it to the details use case;
     * nothing here waits on or reads a result.
     */
    public void saveAccountDetails(String accountNumber, String fromDate, String toDate, String customerName) {
        Map<String, String> model = new HashMap<>();
        model.put("accountNumber", accountNumber);
        model.put("accountHolderName", customerName);
        model.put("fromDate", fromDate);
        model.put("toDate", toDate);
        mFullStatementAccountDetailsUc.saveAccountDetails(model);
    }

    /**
     * Fetches the customer name for later use by saveAccountDetails; errors are only logged,
     * leaving customerName unset.
     */
    public void setCustomerName() {
        disposables.add(mCustomerInfoUc.getCustomerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    customerName.postValue(response.getCustomerName());
                }, Logger::error));
    }

}
