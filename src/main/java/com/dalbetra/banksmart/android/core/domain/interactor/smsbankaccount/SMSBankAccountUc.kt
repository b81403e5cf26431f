/*
 * Wraps local storage of bank accounts and favourite accounts. Reads are turned into maps for
 * selection lists, writes go straight to the repository, and the validators check a record's name
 * and number against existing counts. Both validators return Maybe results built from two
 * repository counts, and the name check takes precedence over the number check.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.smsbankaccount

import com.dalbetra.banksmart.android.core.domain.constants.FormConfig
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Bank
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount
import com.dalbetra.banksmart.android.core.domain.repository.SMSBankAccountRepo

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

class SMSBankAccountUc(private val smsBankAccountRepo: SMSBankAccountRepo) {

    fun delete(localBankAccount: LocalBankAccount): Single<Int> =
            smsBankAccountRepo.delete(localBankAccount)

    fun getBankAccountsMap(): Flowable<Map<String, String>> =
            smsBankAccountRepo.getBankAccounts()
                    .map {
                        // An empty account list gives an empty map with no default entry;
                        // otherwise "Default A/C" comes first and duplicate account numbers
                        // collapse into one key.
                        val responseMap: MutableMap<String, String> = mutableMapOf()
                        if (it.isNotEmpty()) {
                            responseMap["Default A/C"] = "Default A/C"
                            // The third component of each LocalBankAccount is used as both key and
                            // label.
                            it.forEach { (_, _, accountNumber) ->
                                responseMap[accountNumber] = accountNumber
                            }
                        }
                        responseMap
                    }


    fun getBankAccounts(): Flowable<List<LocalBankAccount>> =
            smsBankAccountRepo.getBankAccounts()

    fun getFavAccounts(): Flowable<List<LocalBankAccount>> =
            smsBankAccountRepo.getFavAccounts()

    /**
     * Returns one map per bank, in FormConfig.getBankList order, so position i matches bank i. For
     * example, with banks [A, B] and one favourite "Savings"/"123" in A, the result is
     * [{123="Savings - 123"}, {null="---No Account Available---"}].
     */
    fun getFavAccountMap(): Flowable<List<Map<String?, String>>> {
        return smsBankAccountRepo.getFavAccounts()
                .map {

                    val favAccNumberWithBankCodeList: MutableList<Map<String?, String>> = mutableListOf()
                    for ((index, bank: Bank) in FormConfig.getBankList().withIndex()) {
                        // The bank's first component is compared with each favourite's bankCode,
                        // ignoring case.
                        val (mappedKey) = bank
                        val accNumBankCodeWiseMap: MutableMap<String?, String> = mutableMapOf()
                        for (favAcc in it) {
                            if (mappedKey.equals(favAcc.bankCode, ignoreCase = true)) {
                                accNumBankCodeWiseMap[favAcc.accountNumber] = "${favAcc.accountName} - ${favAcc.accountNumber}"
                            }
                        }
                        if (accNumBankCodeWiseMap.isNotEmpty()) {
                            // One map is added per loop pass, so index always equals the list size
                            // here and add(index, …) simply appends.
                            favAccNumberWithBankCodeList.add(index, accNumBankCodeWiseMap)
                        } else {
                            // A null key marks the placeholder entry, so consumers can tell it
                            // apart from a real account number.
                            accNumBankCodeWiseMap[null] = "---No Account Available---"
                            favAccNumberWithBankCodeList.add(index, accNumBankCodeWiseMap)
                        }

                    }
                    favAccNumberWithBankCodeList
                }
    }

    fun insert(localBankAccount: LocalBankAccount): Single<Long> {
        return smsBankAccountRepo.insert(localBankAccount)
    }

    fun update(localBankAccount: LocalBankAccount): Single<Int> {
        return smsBankAccountRepo.update(localBankAccount)
    }

    fun validateBankAccount(localBankAccount: LocalBankAccount): Maybe<ApiModel> {
        val accountNameSingle =
                smsBankAccountRepo.getNumberOfExistingBankAccounts(
                        localBankAccount.id,
                        localBankAccount.accountName
                )

        val accountNumberSingle = smsBankAccountRepo.getNoOfExistingBankAccountNo(
                localBankAccount.id,
                localBankAccount.accountNumber
        )

        // Maybe.zip emits only when both counts emit; if either completes empty the result is
        // empty, and an error from either is passed on.
        return Maybe.zip(
                accountNameSingle,
                accountNumberSingle
        ) { accountCount: Int, mobileCount: Int ->
            val response = ApiModel()
            response.isSuccess = true

            // If both name and number clash, only the name message is reported; counts of 0 and 2
            // give failure with "Account Number already exists."
            if (accountCount > 0) {
                response.isSuccess = false
                response.message = "Account Name already exists."
            } else if (mobileCount > 0) {
                response.isSuccess = false
                response.message = "Account Number already exists."
            } else {
                response.isSuccess = true
            }
            response
        }
    }

    /**
     * Works like validateBankAccount, but both counts also take the bankCode, so the same name or
     * number can pass under a different bank.
     */
    fun validateFavAccount(localBankAccount: LocalBankAccount): Maybe<ApiModel> {

        val accountNameSingle = smsBankAccountRepo.getNoOfExistingFavAccounts(
                localBankAccount.id,
                localBankAccount.bankCode,
                localBankAccount.accountName
        )
        val accountNumberSingle = smsBankAccountRepo.getNoOfExistingFavAccountNo(
                localBankAccount.id,
                localBankAccount.bankCode,
                localBankAccount.accountNumber
        )

        return Maybe.zip(
                accountNameSingle,
                accountNumberSingle
        ) { accountCount: Int, mobileCount: Int ->
            val response = ApiModel()
            response.isSuccess = true

            if (accountCount > 0) {
                response.isSuccess = false
                response.message = "Account Name already exists."
            } else if (mobileCount > 0) {
                response.isSuccess = false
                response.message = "Account Number already exists."
            } else {
                response.isSuccess = true
            }
            response
        }
    }
}
