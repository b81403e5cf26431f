/*
 * Each method runs one SMSBankAccountUc call on the io scheduler and delivers the result on the
 * main thread into a LiveData field. It keeps the subscription in disposables. Failures are logged
 * and turned into a fallback value rather than propagated. The validate, add and update calls read
 * localBankAccountToBeSaved, which the screen must set before calling them.
 */
package com.dalbetra.brarilia.android.sms

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.smsbankaccount.SMSBankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The bank accounts and favourite accounts SMS banking keeps on the device: lists them, checks one
 * with the bank before it is saved, saves, updates and deletes (core's Java SMSBankAccountVm, in the
 * package the SMS screens name).
 */
class SMSBankAccountVm(private val smsBankAccountUc: SMSBankAccountUc) : BaseVm() {

    /**
     * Shared by getBankAccounts and getFavBankAccounts, so it holds whichever list arrived last.
     */
    val accountList = MutableLiveData<List<LocalBankAccount>>()
    /**
     * Receives insert's result; the error path sets it to 0L.
     */
    val inserted = MutableLiveData<Long>()
    val updated = MutableLiveData<Int>()
    /**
     * Holds the server's message when validation is refused, or a fixed text when the call itself
     * fails.
     */
    val errorValidateAccount = MutableLiveData<String>()
    /**
     * Only ever set to true; a refusal goes to errorValidateAccount instead.
     */
    val validAccountDetails = MutableLiveData<Boolean>()
    val localBankAccountToBeSaved = MutableLiveData<LocalBankAccount>()
    /**
     * Like updated, this gets the use case's count on success and 0 on error.
     */
    val deleteAccount = MutableLiveData<Int>()
    /**
     * Set only by checkIfFavAccountsExistsOrNot, which leaves accountList and hasData untouched.
     */
    val hasFavAccounts = MutableLiveData<Boolean>()

    init {
        // hasData starts false before any list has loaded.
        hasData.value = false
    }

    fun getBankAccounts() {
        disposables.add(smsBankAccountUc.getBankAccounts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Set before accountList, so hasData's observers run first on the main thread. An
                // empty list gives false.
                hasData.value = it.isNotEmpty()
                accountList.value = it
            }, {
                // A failed load leaves accountList as it was and only clears hasData.
                Logger.error(it)
                hasData.value = false
            }))
    }

    fun getFavBankAccounts() {
        disposables.add(smsBankAccountUc.getFavAccounts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hasData.value = it.isNotEmpty()
                accountList.value = it
            }, {
                Logger.error(it)
                hasData.value = false
            }))
    }

    fun validateBankAccount() {
        // The !! runs when the method is called, before subscribing, so an unset account throws
        // here instead of reaching the error handler.
        disposables.add(smsBankAccountUc.validateBankAccount(localBankAccountToBeSaved.value!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // For example, an answer with isSuccess false and message "x" sets
                // errorValidateAccount to "x" and leaves validAccountDetails alone.
                if (it.isSuccess) validAccountDetails.value = true
                else errorValidateAccount.value = it.message
            }, {
                Logger.error(it)
                // This fixed English text replaces the exception's own message.
                errorValidateAccount.value = "Could not perform request now."
            }))
    }

    fun validateFavAccount() {
        // Same flow as validateBankAccount, but checks the account as a favourite through
        // validateFavAccount.
        disposables.add(smsBankAccountUc.validateFavAccount(localBankAccountToBeSaved.value!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess) validAccountDetails.value = true
                else errorValidateAccount.value = it.message
            }, {
                Logger.error(it)
                errorValidateAccount.value = "Could not perform request now."
            }))
    }

    fun addBankAccount() {
        disposables.add(smsBankAccountUc.insert(localBankAccountToBeSaved.value!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ inserted.value = it }, {
                Logger.error(it)
                // On failure the observer sees 0L.
                inserted.value = 0L
            }))
    }

    fun updateBankAccount() {
        disposables.add(smsBankAccountUc.update(localBankAccountToBeSaved.value!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updated.value = it }, {
                Logger.error(it)
                updated.value = 0
            }))
    }

    /**
     * Takes the account to delete as a parameter rather than reading localBankAccountToBeSaved.
     */
    fun deleteAccount(localBankAccount: LocalBankAccount) {
        disposables.add(smsBankAccountUc.delete(localBankAccount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deleteAccount.value = it }, {
                Logger.error(it)
                deleteAccount.value = 0
            }))
    }

    fun checkIfFavAccountsExistsOrNot() {
        // Reuses getFavAccounts but records only whether the list is non-empty.
        disposables.add(smsBankAccountUc.getFavAccounts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ hasFavAccounts.value = it.isNotEmpty() }, {
                Logger.error(it)
                hasFavAccounts.value = false
            }))
    }
}
