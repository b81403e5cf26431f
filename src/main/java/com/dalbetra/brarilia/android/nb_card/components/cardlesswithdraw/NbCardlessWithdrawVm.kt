/*
 * View model for cardless withdrawal: it loads the initial data and the payable accounts, and
 * sends the withdrawal. Each call runs on the io scheduler, delivers its result on the main thread
 * into LiveData, and adds its subscription to disposables. The two loads are property getters, so
 * each read starts a new request.
 */
package com.dalbetra.brarilia.android.nb_card.components.cardlesswithdraw

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardlessWithdrawUc
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardlessInitialData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NbCardlessWithdrawVm
constructor(
    private val nbCardlessWithdrawUc: NbCardlessWithdrawUc,
    private val bankAccountUc: BankAccountUc
) : BaseVm() {

    var cardlessInitialDataSuccessResponse: MutableLiveData<NbCardlessInitialData> =
        MutableLiveData()
    // Gets an empty NbCardlessInitialData both for a non-success reply and for a thrown error.
    var cardlessInitialDataFailureResponse: MutableLiveData<NbCardlessInitialData> =
        MutableLiveData()
    var payableBankAccountList: MutableLiveData<List<BankAccountInformation>> = MutableLiveData()

    // Sets loading true and clears it on either outcome. The isSuccess flag of the reply picks the
    // stream it goes to.
    val cardlessInitialData: Unit
        get() {
            loading.value = true
            disposables.add(
                nbCardlessWithdrawUc.cardlessInitialData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        loading.value = false
                        if (it.isSuccess)
                            cardlessInitialDataSuccessResponse.value = it
                        else
                            cardlessInitialDataFailureResponse.value =
                                NbCardlessInitialData()

                    }) {
                        Logger.error(it)
                        loading.value = false
                        // On a thrown error, an empty model goes to the failure stream, the same
                        // as a non-success reply.
                        cardlessInitialDataFailureResponse.value =
                            NbCardlessInitialData()
                    })
        }


    // Uses showProgress rather than loading. On error it posts an empty list, so the observer
    // still sets up the form, only without balance text.
    val payableBankAccounts: Unit
        get() {
            showProgress.value = true
            disposables.add(
                bankAccountUc.getPayableBankList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        showProgress.value = false
                        payableBankAccountList.value = it
                    }) {
                        Logger.error(it)
                        showProgress.value = false
                        payableBankAccountList.value = emptyList()
                    }
            )
        }

    // A reply goes to processPaymentResponse. A thrown error becomes a message from
    // getErrorMessage on failurePayment, which the activity sends to transactionFailure.
    fun withdraw(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            nbCardlessWithdrawUc.withdraw(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)
                }) {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                }
        )
    }
}
