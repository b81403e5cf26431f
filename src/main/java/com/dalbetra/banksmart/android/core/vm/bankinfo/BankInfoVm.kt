package com.dalbetra.banksmart.android.core.vm.bankinfo

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.bankinfo.BankInfoUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ContactModel
import com.dalbetra.banksmart.android.core.domain.model.MissCallDetail
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BankInfoVm(private val bankInfoUseCase: BankInfoUc) : BaseVm() {

    val contactList = MutableLiveData<List<ContactModel>>()
    val missedCallBankingList = MutableLiveData<List<MissCallDetail>>()
    val missedCallBankingFailure = MutableLiveData<ApiModel>()
    private val hasData = MutableLiveData<Boolean>()

    /**
     * Starts false so that bindings observing hasData see a defined value before the first fetch.
     */
    init {
        getHasData().value = false
    }

    /**
     * Returns this class's own LiveData, so the base class helpers and views share this instance.
     */
    override fun getHasData(): MutableLiveData<Boolean> {
        return hasData
    }

    fun fetchBankInfo() {
        getLoading().value = true

        disposables.add(
            bankInfoUseCase.getBankInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getLoading().value = false

                    // Data is present only when the contacts list is non-empty; an empty list
                    // falls through to the failure branch.
                    if (it != null && !it.contactDetails.contacts.isEmpty()) {
                        getHasData().value = true
                        contactList.value = it.contactDetails.contacts
                    } else {
                        getHasData().value = false
                        // If it is null the !! throws here; reaching this branch with a non-null
                        // result means the contact list was empty.
                        getFailure().value = getFailureMessage(it!!.message)
                    }

                }, {
                    Logger.error(it)
                    getLoading().value = false
                    getHasData().value = false
                    getError().value = getErrorMessage(it)
                })
        )
    }

    fun getMissCallBankingData() {
        getLoading().value = true
        disposables.add(
            bankInfoUseCase.getMissCallBankInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getLoading().value = false
                    // A success flag with a null or empty list still counts as failure, so the
                    // view always gets either a list or a message.
                    if (it.isSuccess && !it.miscallDetail.isNullOrEmpty()) {
                        missedCallBankingList.value = it.miscallDetail
                    } else {
                        missCallFailureData()
                    }
                }, {
                    Logger.error(it)
                    getLoading().value = false
                    missCallFailureData()
                })
        )
    }

    /**
     * Uses one fixed message for every failure in place of the server message.
     */
    private fun missCallFailureData() {
        val model = ApiModel()
        model.message = "Your request could not be processed now. Please try later!"
        missedCallBankingFailure.value = model
    }
}
