/*
 * Chooses the bank list source from the request's service code, compared ignoring case: Connect
 * IPS and NPS transfer have their own maps and every other code falls back to the Fonepay bank
 * list.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank

import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc

import io.reactivex.Observable

/**
 * The use case returns bank list according to
 * channel service codes
 **/
class AllChannelBankListUc(
    private val fonepayBankListUc: FonepayBankListUc,
    private val connectIpsUc: ConnectIpsUc,
    private val fundTransferUc: FundTransferUc
) {

    fun execute(data: Map<String, Any>): Observable<Map<String, String>> {
        // A missing key makes this the text "null", which matches neither code and so falls
        // through to the Fonepay list.
        val serviceCode = data["serviceCode"].toString()
        return when {
            serviceCode.equals("CONNECT_IPS", true) -> {
                connectIpsUc.getConnectIpsBankMap()
            }
            serviceCode.equals("NPS_TRANSFER", true) -> {
                fundTransferUc.getBankBranchesNPSUsingAccountNumber()
            }
            else -> fonepayBankListUc.execute()
        }
    }
}
