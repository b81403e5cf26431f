/*
 * delete and update emit an Integer and insert emits a Long through Single, both lists are
 * Flowable, and the count queries use Maybe, which may complete with no value.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import java.util.List;

public interface SMSBankAccountRepo {
    Single<Integer> delete(LocalBankAccount localBankAccount);
    Flowable<List<LocalBankAccount>> getBankAccounts();
    Flowable<List<LocalBankAccount>> getFavAccounts();
    Single<Long> insert(LocalBankAccount localBankAccount);
    Single<Integer> update(LocalBankAccount localBankAccount);
    /**
     * Each of the four count queries takes a long id first, then one or two strings.
     */
    Maybe<Integer> getNoOfExistingBankAccountNo(long id, String accountNumber);
    Maybe<Integer> getNoOfExistingFavAccountNo(long id, String bankCode, String accountName);
    Maybe<Integer> getNoOfExistingFavAccounts(long id, String bankCode, String accountName);
    Maybe<Integer> getNumberOfExistingBankAccounts(long id, String accountName);
}
