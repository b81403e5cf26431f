/*
 * Lists, validates and stores local bank accounts through the SMS bank account use case, reporting
 * each outcome in its own LiveData field. The account being edited lives in
 * localBankAccountToBeSaved: the view fills it, then the validate, add and update methods take it
 * from there. Both list loads share hasData and accountList. Errors turn into fixed values: 0 for
 * insert, update and delete, false for the flags, and a set message for validation. No method here
 * touches a loading indicator.
 */
package com.dalbetra.banksmart.android.core.vm.sms;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.smsbankaccount.SMSBankAccountUc;
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SMSBankAccountVm extends BaseVm {

    /**
     * Starts false. A load error also gives it false without touching accountList, so the previous
     * list stays in place.
     */
    public MutableLiveData<Boolean> hasData = new MutableLiveData<>();
    public MutableLiveData<List<LocalBankAccount>> accountList = new MutableLiveData<>();
    /**
     * Receives the id from the use case's insert, or 0 on error, so 0 marks a failed insert.
     */
    public MutableLiveData<Long> inserted = new MutableLiveData<>();
    /**
     * Receives the count from update, or 0 on error, so a 0 does not by itself show whether the
     * call failed.
     */
    public MutableLiveData<Integer> updated = new MutableLiveData<>();
    public MutableLiveData<String> errorValidateAccount = new MutableLiveData<>();
    public MutableLiveData<Boolean> validAccountDetails = new MutableLiveData<>();

    /**
     * Read by validateBankAccount, validateFavAccount, addBankAccount and updateBankAccount at
     * call time, so it has to be filled before any of them runs.
     */
    public MutableLiveData<LocalBankAccount> localBankAccountToBeSaved = new MutableLiveData<>();
    /**
     * Receives the count from delete, or 0 on error.
     */
    public MutableLiveData<Integer> deleteAccount = new MutableLiveData<>();

    public MutableLiveData<Boolean> hasFavAccounts = new MutableLiveData<>();

    private final SMSBankAccountUc mSmsBankAccountUc;

    public SMSBankAccountVm(SMSBankAccountUc smsBankAccountUc) {
        mSmsBankAccountUc = smsBankAccountUc;
        hasData.b(false);
    }

    /**
     * An empty result gives hasData false and a new empty list rather than the list the use case
     * returned.
     */
    public void getBankAccounts() {
        disposables.b(mSmsBankAccountUc.getBankAccounts()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(localBankAccounts -> {
                    if (!localBankAccounts.isEmpty()) {
                        hasData.b(true);
                        accountList.b(localBankAccounts);
                    } else {
                        hasData.b(false);
                        accountList.b(new ArrayList<>());
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    hasData.b(false);
                }));
    }

    /**
     * Feeds the same hasData and accountList as getBankAccounts, so if both run, whichever
     * finishes last decides what the fields hold.
     */
    public void getFavBankAccounts() {
        disposables.b(mSmsBankAccountUc.getFavAccounts()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(localBankAccounts -> {
                    if (!localBankAccounts.isEmpty()) {
                        hasData.b(true);
                        accountList.b(localBankAccounts);
                    } else {
                        hasData.b(false);
                        accountList.b(new ArrayList<>());
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    hasData.b(false);
                }));

    }

    /**
     * Success only ever gives validAccountDetails true. A rejection gives errorValidateAccount the
     * server message instead, so validAccountDetails never receives false here.
     */
    public void validateBankAccount() {
        disposables.b(mSmsBankAccountUc.validateBankAccount(localBankAccountToBeSaved.a())
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    if (apiModel.isSuccess()) {
                        validAccountDetails.b(true);
                    } else {
                        errorValidateAccount.b(apiModel.getMessage());
                    }
                }, throwable -> {
                    // Errors show a fixed message rather than the throwable's text.
                    Logger.error(throwable);
                    errorValidateAccount.b("Could not perform request now.");
                }));
    }

    /**
     * Same flow as validateBankAccount but against the use case's favourite-account check, sharing
     * its outcome fields, so the view has to track which check it started.
     */
    public void validateFavAccount() {
        disposables.b(mSmsBankAccountUc.validateFavAccount(localBankAccountToBeSaved.a())
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    if (apiModel.isSuccess()) {
                        validAccountDetails.b(true);
                    } else {
                        errorValidateAccount.b(apiModel.getMessage());
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    errorValidateAccount.b("Could not perform request now.");
                }));
    }

    public void addBankAccount() {
        disposables.b(mSmsBankAccountUc.insert(localBankAccountToBeSaved.a())
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(id -> inserted.b(id), throwable -> {
                    // On error, 0L is passed in place of an id.
                    Logger.error(throwable);
                    inserted.b(0L);
                }));
    }

    public void updateBankAccount() {
        disposables.b(mSmsBankAccountUc.update(localBankAccountToBeSaved.a())
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(integer -> updated.b(integer), throwable -> {
                    Logger.error(throwable);
                    updated.b(0);
                }));
    }

    public void deleteAccount(LocalBankAccount localBankAccount) {
        disposables.b(mSmsBankAccountUc.delete(localBankAccount)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(integer -> deleteAccount.b(integer), throwable -> {
                    Logger.error(throwable);
                    deleteAccount.b(0);
                }));
    }

    /**
     * Reads the same favourites as getFavBankAccounts but only reports whether any exist, leaving
     * hasData and accountList alone. Errors count as none.
     */
    public void checkIfFavAccountsExistsOrNot() {
        disposables.b(mSmsBankAccountUc.getFavAccounts()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(localBankAccounts -> {
                    if (localBankAccounts.isEmpty()) hasFavAccounts.b(false);
                    else hasFavAccounts.b(true);
                }, throwable -> {
                    Logger.error(throwable);
                    hasFavAccounts.b(false);
                }));
    }
}
