/*
 * Runs two digipass use-case calls on the computation scheduler and delivers their results on the
 * main thread through four LiveData fields, one success/failure pair for each operation. A
 * returned detail whose isSuccess is true goes to the success field; otherwise the same object
 * goes to the failure field. A stream error is logged and replaced by a new detail that carries
 * only a generic retry message. Each subscription is added to the disposables inherited from
 * BaseVm.
 */
package com.dalbetra.brarilia.android.digital_banking.vm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.DigipassActivationDetail
import com.dalbetra.banksmart.android.core.domain.interactor.digipass.DigipassUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

class DigipassVm(private val digipassUc: DigipassUc) : BaseVm() {

    val digipassActivationDetailSuccess = MutableLiveData<DigipassActivationDetail>()
    val digipassActivationDetailError = MutableLiveData<DigipassActivationDetail>()
    val activateDigipassSuccess = MutableLiveData<DigipassActivationDetail>()
    val activateDigipassFailure = MutableLiveData<DigipassActivationDetail>()

    /**
     * Builds a new detail on every call, so each failure emission is a separate object whose only
     * set field is message.
     */
    private fun getDigipassErrorMessage(): DigipassActivationDetail {
        val digipassActivationDetail = DigipassActivationDetail()
                .also { it.message = "Error processing your request. Please try again." }
        return digipassActivationDetail
    }

    fun activateDigipass(requestData: Map<String, Any>) {
        // observeOn moves delivery to the main thread because LiveData.value may only be assigned
        // there; the use-case work itself runs on the computation pool.
        disposables += digipassUc.activateDigipass(requestData)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it.isSuccess) activateDigipassSuccess.value = it
                            else activateDigipassFailure.value = it
                        },
                        {
                            // Thrown errors and server-reported failures land in the same failure
                            // field, so observers can tell them apart only by the detail's
                            // content.
                            Logger.error(it)
                            activateDigipassFailure.value = getDigipassErrorMessage()
                        }
                )
    }

    /**
     * Takes no arguments, unlike activation; the result is routed the same way, into the detail
     * success or error field.
     */
    fun getDigipassActivationDetail() {
        disposables += digipassUc.getDigipassActivationDetail()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it.isSuccess) digipassActivationDetailSuccess.value = it
                            else digipassActivationDetailError.value = it
                        },
                        {
                            Logger.error(it)
                            digipassActivationDetailError.value = getDigipassErrorMessage()
                        }
                )
    }


}
