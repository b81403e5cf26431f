/*
 * Looks up the transfer charge for an amount and publishes it as text in transferCharge, using
 * "N/A" when no charge is found. getIpsCharges fetches the IPS charge table and picks the matching
 * range locally. getTransferFees asks its use case for the charge of an amount it has already
 * parsed.
 */
package com.dalbetra.brarilia.android.fund_transfer

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.ipscharges.IpsChargesUc
import com.dalbetra.banksmart.android.core.domain.interactor.transferfees.TransferFeesUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TransferFeesVm(
    private val transferFeesUc: TransferFeesUc,
    private val ipsChargesUc: IpsChargesUc
) : BaseVm() {
    /**
     * Each call of either method sets this exactly once, to a charge string or "N/A".
     */
    val transferCharge = MutableLiveData<String>()

    fun getIpsCharges(amount: String) {
        loading.value = true
        disposables.add(
            ipsChargesUc.ipsCharges
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // Picks the charge of the first range that holds the amount
                .map {
                    // Parsing happens inside map, so a non-numeric amount throws there and RxJava
                    // routes it to the error callback, which gives "N/A". map runs on the main
                    // thread because it follows observeOn.
                    val min = amount.toDouble()
                    it.forEach { ipsChargesResponse ->
                        when {
                            // The lower bound is inclusive and the upper bound exclusive. With
                            // ranges 0–1000 and 1000–5000, an amount of 1000 takes the second
                            // range's charge.
                            min >= ipsChargesResponse.minAmount.toDouble() && min < ipsChargesResponse.maxAmount.toDouble() -> return@map ipsChargesResponse.charges
                        }
                    }
                    // Reached when the list is empty or no range holds the amount, for example an
                    // amount at or above every maxAmount.
                    return@map "N/A"
                }
                .subscribe({
                    loading.value = false
                    transferCharge.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    transferCharge.value = "N/A"
                })
        )
    }

    fun getTransferFees(amount: String) {
        // The amount is parsed before any request, so invalid input gives "N/A" without changing
        // loading or calling the use case.
        val value = amount.toDoubleOrNull()
        if (value == null) {
            transferCharge.value = "N/A"
            return
        }
        loading.value = true
        disposables.add(
            transferFeesUc.getCharge(value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    transferCharge.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    transferCharge.value = "N/A"
                })
        )
    }
}
