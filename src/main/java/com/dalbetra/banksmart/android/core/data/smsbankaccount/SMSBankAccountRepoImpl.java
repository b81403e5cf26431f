/*
 * Serves locally stored bank and favourite accounts from a DAO, converting between the domain
 * LocalBankAccount and the DAO's model. Writes convert the account first, then pass the converted
 * model to the DAO's insert, update or delete. The two list reads hand each DAO result to
 * modelToDomain. The four count queries return the DAO's result unchanged. The constructor sets no
 * endpoint or route provider.
 */
package com.dalbetra.banksmart.android.core.data.smsbankaccount;

import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.db.converter.LocalBankAccountModelConverter;
import com.dalbetra.banksmart.android.core.db.dao.LocalBankAccountDao;
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount;
import com.dalbetra.banksmart.android.core.domain.repository.SMSBankAccountRepo;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public class SMSBankAccountRepoImpl extends RepoImpl implements SMSBankAccountRepo {

    /**
     * This is the local store for accounts, and all reads, writes and counts go through it.
     */
    private final LocalBankAccountDao mLocalBankAccountDao;
    /**
     * This is used on every write and on both list reads to move between domain and stored forms.
     */
    private final LocalBankAccountModelConverter mLocalBankAccountModelConverter;

    public SMSBankAccountRepoImpl(LocalBankAccountDao localBankAccountDao, LocalBankAccountModelConverter localBankAccountModelConverter) {
        mLocalBankAccountDao = localBankAccountDao;
        mLocalBankAccountModelConverter = localBankAccountModelConverter;
    }

    @Override
    public Single<Integer> delete(LocalBankAccount localBankAccount) {
        // The domain object is converted first. The DAO call sits inside a lambda, so it does not
        // run while this method builds and returns the chain. Insert and update below follow the
        // same shape.
        return mLocalBankAccountModelConverter.domainToModel(localBankAccount)
                .a(lBankAccount -> Single.a(() -> mLocalBankAccountDao.delete(lBankAccount)));
    }

    @Override
    public Flowable<List<LocalBankAccount>> getBankAccounts() {
        // Each list the DAO emits is handed to modelToDomain, so callers only ever receive domain
        // objects.
        return mLocalBankAccountDao.getBankAccounts()
                .b(mLocalBankAccountModelConverter::modelToDomain);
    }

    @Override
    public Flowable<List<LocalBankAccount>> getFavAccounts() {
        // This has the same shape as getBankAccounts, but reads from the DAO's favourite-account
        // query.
        return mLocalBankAccountDao.getFavAccounts()
                .b(mLocalBankAccountModelConverter::modelToDomain);
    }

    @Override
    public Maybe<Integer> getNoOfExistingBankAccountNo(long id, String mobileNo) {
        // Count queries return the DAO's Maybe as it is, with no conversion, because they yield
        // plain integers.
        return mLocalBankAccountDao.getNoOfExistingBankAccountNo(id, mobileNo);
    }

    @Override
    public Maybe<Integer> getNoOfExistingFavAccountNo(long id, String mobileNo, String bankCode) {
        return mLocalBankAccountDao.getNoOfExistingFavAccountNo(id, mobileNo, bankCode);
    }

    @Override
    public Maybe<Integer> getNoOfExistingFavAccounts(long id, String accountNo, String bankCode) {
        return mLocalBankAccountDao.getNoOfExistingFavAccounts(id, accountNo, bankCode);
    }

    @Override
    public Maybe<Integer> getNumberOfExistingBankAccounts(long id, String accountNo) {
        return mLocalBankAccountDao.getNumberOfExistingBankAccounts(id, accountNo);
    }

    @Override
    public Single<Long> insert(LocalBankAccount localBankAccount) {
        // Unlike delete and update, this yields a Long, which is whatever the DAO's insert
        // returns.
        return mLocalBankAccountModelConverter.domainToModel(localBankAccount)
                .a(lBankAccount -> Single.a(() -> mLocalBankAccountDao.insert(lBankAccount)));
    }

    @Override
    public Single<Integer> update(LocalBankAccount localBankAccount) {
        return mLocalBankAccountModelConverter.domainToModel(localBankAccount)
                .a(lBankAccount -> Single.a(() -> mLocalBankAccountDao.update(lBankAccount)));
    }

}
