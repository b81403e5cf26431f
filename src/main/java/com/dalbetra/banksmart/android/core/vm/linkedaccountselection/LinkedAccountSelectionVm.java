/*
 * Loads linked accounts for choosing one, optionally narrowed to accounts at the customer's own
 * bank or at other banks. The unfiltered path goes through loadAllLinkedAccounts. The filtered
 * path first fetches customer info from CustomerInfoUc, then the linked accounts, and compares
 * each account's bank code with the customer's. Both paths end by passing false to showProgress
 * and true or false to noLinkedAccounts. listLinkedAccounts receives a list only when it is
 * non-empty.
 */
package com.dalbetra.banksmart.android.core.vm.linkedaccountselection;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc;
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc;
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LinkedAccountSelectionVm extends BaseVm {

    private final LinkedAccountUc mLinkedAccountUc;
    private final CustomerInfoUc mCustomerInfoUc;
    public MutableLiveData<List<LinkedAccount>> listLinkedAccounts = new MutableLiveData<>();
    public MutableLiveData<Boolean> noLinkedAccounts = new MutableLiveData<>();

    public LinkedAccountSelectionVm(LinkedAccountUc mLinkedAccountUc, CustomerInfoUc mCustomerInfoUc){
        this.mLinkedAccountUc = mLinkedAccountUc;
        this.mCustomerInfoUc = mCustomerInfoUc;
        this.mLinkedAccountUc.refresh();
    }

    /**
     * Callers pass true to showProgress before calling this; here it only receives false. When
     * nothing is found, listLinkedAccounts keeps its previous value, so observers should check
     * noLinkedAccounts rather than the list.
     */
    private void loadAllLinkedAccounts(){
        disposables.b(mLinkedAccountUc.getLinkedAccounts()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(linkedAccounts -> {
                    showProgress.b(false);
                    if(linkedAccounts.isSuccess() && (linkedAccounts.getLinkedAccountList() != null
                            && !linkedAccounts.getLinkedAccountList().isEmpty())){
                        listLinkedAccounts.b(linkedAccounts.getLinkedAccountList());
                        noLinkedAccounts.b(false);
                    }else{
                        noLinkedAccounts.b(true);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    showProgress.b(false);
                    noLinkedAccounts.b(true);
                })
        );
    }

    public void getLinkedAccounts(){
        showProgress.b(true);
        loadAllLinkedAccounts();
    }

    /**
     * bankFilter must not be null, because equalsIgnoreCase is called on it. "ALL" in any case,
     * such as "all", loads every account. "DIFFERENT_BANK" keeps other banks' accounts. Any other
     * value keeps accounts at the customer's own bank.
     */
    public void getLinkedAccounts(String bankFilter){
        showProgress.b(true);
        if(bankFilter.equalsIgnoreCase("ALL")){
            loadAllLinkedAccounts();
        }else{
            disposables.b(mCustomerInfoUc.getCustomerInfo()
                    .b(loginApi -> mLinkedAccountUc.getLinkedAccounts()
                            .e(linkedAccountApi -> {
                                if(linkedAccountApi.isSuccess()
                                        && (linkedAccountApi.getLinkedAccountList() != null && !linkedAccountApi.getLinkedAccountList().isEmpty())){
                                    List<LinkedAccount> accounts = new ArrayList<>();
                                    // keep accounts of other banks, otherwise of the customer's own bank
                                    if(bankFilter.equalsIgnoreCase("DIFFERENT_BANK")){
                                        for(LinkedAccount account : linkedAccountApi.getLinkedAccountList()){
                                            // The comparison ignores case and skips accounts with
                                            // no bank code. For a customer bank code "abc" and
                                            // accounts coded "ABC", "xyz" and null, this branch
                                            // keeps only "xyz", while the other branch keeps only
                                            // "ABC".
                                            if(account.getBankCode() != null && !loginApi.getBankCode().equalsIgnoreCase(account.getBankCode())){
                                                accounts.add(account);
                                            }
                                        }
                                    }else{
                                        for (LinkedAccount account : linkedAccountApi.getLinkedAccountList()){
                                            if(account.getBankCode() != null && loginApi.getBankCode().equalsIgnoreCase(account.getBankCode())){
                                                accounts.add(account);
                                            }
                                        }
                                    }
                                    return accounts;
                                }else{
                                    // An unsuccessful or empty response becomes an empty list,
                                    // which the subscriber below turns into noLinkedAccounts true.
                                    return new ArrayList<>();
                                }
                            })
                    ).b(Schedulers.b())
                    .a(AndroidSchedulers.a())
                    .a(linkedAccounts -> {
                        showProgress.b(false);
                        if(linkedAccounts != null && !linkedAccounts.isEmpty()){
                            listLinkedAccounts.b(linkedAccounts);
                            noLinkedAccounts.b(false);
                        }else{
                            noLinkedAccounts.b(true);
                        }
                    }, throwable -> {
                        Logger.error(throwable);
                        showProgress.b(false);
                        noLinkedAccounts.b(true);
                    })
            );
        }
    }
}
