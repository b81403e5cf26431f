/*
 * Turns an amount into its formatted IBFT charge by searching the Fonepay charge slabs. If loading
 * the Fonepay data fails, a default FonepayData is used instead of an error.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.transferfees

import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.FonepayData
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import io.reactivex.Observable

class TransferFeesUc(private val initialDataUc: InitialDataUc) {

    fun getCharge(
        d: Double
    ): Observable<String> =
        initialDataUc.getFonepayData()
            .onErrorReturn { FonepayData() }
            .map { (_, _, ibftCharges) ->
                ibftCharges.forEach {
                    // amount falls in the (minimum, maximum] slab
                    if (d > it.minimumAmount && d <= it.maximumAmount) {
                        // The first matching slab wins. For example, an amount of 500 with slabs
                        // (0, 500] and (500, 1000] returns the first slab's charge, and an amount
                        // above every slab gives "N/A".
                        return@map AmountFormatUtil.formatAmountWithCurrencyCode("${it.charge}")
                    }
                }
                "N/A"
            }
}
