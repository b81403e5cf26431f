/*
 * Loads the bank's contact list and its missed-call banking details for display, with each request
 * running on an IO thread and posting its result on the main thread. fetchBankInfo reports through
 * contactList and hasData, and sends failures to the failure and error fields inherited from
 * BaseVm. getMissCallBankingData reports through missedCallBankingList or
 * missedCallBankingFailure. Both methods set loading to true before the request and back to false
 * on success or error.
 */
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
    /**
     * Starts as false and becomes true only when a fetch returns at least one contact.
     */
    override val hasData = MutableLiveData<Boolean?>()

    init {
        hasData.value = false
    }

    fun fetchBankInfo() {
        loading.value = true

        disposables.add(
            bankInfoUseCase.getBankInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false

                    // A response with an empty contact list is treated as a failure, and its
                    // message is passed to getFailureMessage.
                    if (it != null && !it.contactDetails.contacts.isEmpty()) {
                        hasData.value = true
                        contactList.value = it.contactDetails.contacts
                    } else {
                        hasData.value = false
                        failure.value = getFailureMessage(it!!.message)
                    }

                }, {
                    Logger.error(it)
                    loading.value = false
                    hasData.value = false
                    error.value = getErrorMessage(it)
                })
        )
    }

    fun getMissCallBankingData() {
        loading.value = true
        disposables.add(
            bankInfoUseCase.getMissCallBankInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // A successful response whose miscallDetail list is null or empty also counts
                    // as a failure.
                    if (it.isSuccess && !it.miscallDetail.isNullOrEmpty()) {
                        missedCallBankingList.value = it.miscallDetail
                    } else {
                        missCallFailureData()
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    missCallFailureData()
                })
        )
    }

    /**
     * Posts the same fixed message no matter what the server returned or which error occurred.
     */
    private fun missCallFailureData() {
        val model = ApiModel()
        model.message = "Your request could not be processed now. Please try later!"
        missedCallBankingFailure.value = model
    }
}
