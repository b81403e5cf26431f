/*
 * Looks up banks through the repository using the customer's own bank code and name, which come
 * from the customer info stream. If the customer info is invalid, the stream fails with an
 * IllegalArgumentException instead of querying. The IBFT list and clearData go straight to the
 * repository with no customer check.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.repository.FonepayBankRepo

import io.reactivex.Observable

class FonepayBankListUc(
    private val fonepayBankRepo: FonepayBankRepo,
    private val customerInfoUc: CustomerInfoUc
) {

    fun execute(): Observable<Map<String, String>> {
        return customerInfoUc.customerInfo.flatMap {
            if (it.isValid) {
                fonepayBankRepo.getBankList(it.bankCode, it.bankName)
            } else {
                Observable.error(IllegalArgumentException("Login Api Data Not Found"))
            }
        }
    }

    fun getBankMapFromBankCode(bankCode: String): Observable<Map<String, String>> {
        return customerInfoUc.customerInfo.flatMap {
            if (it.isValid) {
                fonepayBankRepo.getBankList(it.bankCode, it.bankName)
                    .map { bankMap ->
                        return@map mutableMapOf<String, String>().also { map ->
                            if (bankMap.isNotEmpty()) {
                                // Keeps at most the one entry whose key equals bankCode exactly,
                                // case-sensitively: for {"A":"Bank A","B":"Bank B"} and "B" the
                                // result is {"B":"Bank B"}. An unknown code or an empty list gives
                                // an empty map, not an error.
                                for ((code, bank) in bankMap) {
                                    if (code == bankCode) {
                                        map[code] = bank
                                        break
                                    }
                                }
                            }
                        }
                    }
            } else {
                Observable.error(IllegalArgumentException("Login Api Data Not Found"))
            }
        }
    }

    fun clearData() {
        fonepayBankRepo.clearData()
    }

    fun getIbftBanks(): Observable<Map<String, String>> {
        return fonepayBankRepo.getIbftBanks()
    }


}
