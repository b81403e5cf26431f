/*
 * Builds maps of banks for interbank transfers, keyed by bank code with bank names as values. Each
 * method first reads customer info from CustomerInfoUc and, when it is valid, queries
 * MobileIBFTBankRepo, mostly with the customer's bank code and name plus a type filter of IBFT or
 * FONEPAY_MOBILE. Invalid customer info becomes an IllegalArgumentException error in the stream.
 * The WithoutSameBank variants then remove the customer's own bank code from the map, while the
 * WithSameBank variants return the repository map as it is.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.FonepayBankList
import com.dalbetra.banksmart.android.core.domain.repository.MobileIBFTBankRepo
import io.reactivex.Observable

class MobileIBFTBankUc  constructor(
        private val mobileIBFTBankRepo: MobileIBFTBankRepo,
        private val customerInfoUc: CustomerInfoUc
) {
    /**
     * Type IBFT, with the customer's own bank excluded.
     */
    fun getAccountNumberBankListWithoutSameBank(): Observable<Map<String, String>> {
        val data = hashMapOf<String, Any>()
        data.put("type", "IBFT")
        return getBankListWithoutSameBank(data)
    }

    /**
     * Passes an empty filter map, so no type is sent, and the customer's own bank is kept.
     */
    fun getBankList(): Observable<Map<String, String>> {
        return customerInfoUc.getCustomerInfo()
                .flatMap {loginApi->
                    if(loginApi.isValid){
                        mobileIBFTBankRepo.getMobileIBFTBanks(loginApi.bankCode, loginApi.bankName, emptyMap())
                    }else{
                        // The error is emitted into the stream rather than thrown, so subscribers
                        // receive it through onError.
                        Observable.error(IllegalArgumentException("Login Api Data Not Found"))
                    }
                }
    }

    /**
     * The validity of the customer info is checked, but none of its fields reach this repository
     * call.
     */
    fun getBankListAsFonePayBankList(): Observable<FonepayBankList> {
        return customerInfoUc.getCustomerInfo()
                .flatMap {loginApi->
                    if(loginApi.isValid){
                        mobileIBFTBankRepo.getMobilIBFTBanksAsFonePayBankList()
                    }else{
                        Observable.error(IllegalArgumentException("Login Api Data Not Found"))
                    }
                }
    }

    /**
     * Example: if the customer's bankCode is X01 and the repository returns {X01: First, X02:
     * Second}, the result is {X02: Second}. An empty repository map gives an empty map.
     */
    fun getBankListWithoutSameBank(data: Map<String, Any>): Observable<Map<String, String>> {
        return customerInfoUc.getCustomerInfo()
                .flatMap { loginApi ->
                    if(loginApi.isValid){
                        mobileIBFTBankRepo.getMobileIBFTBanks(loginApi.bankCode, loginApi.bankName, data)
                                .map { bankList ->
                                    // Drop the customer's own bank from the list
                                    val mutableMapList = mutableMapOf<String, String>()
                                    // Copies the kept entries into a new map, leaving the
                                    // repository's map unchanged; mutableMapOf keeps the source's
                                    // iteration order.
                                    bankList.forEach { (bankCode, bankName) ->
                                        if (bankCode != loginApi.bankCode){
                                            mutableMapList.put(bankCode, bankName)
                                        }
                                    }
                                    mutableMapList
                                }
                    }else{
                        Observable.error(IllegalArgumentException("Login Api Data Not Found"))
                    }
                }
    }

    /**
     * Same filtering as the IBFT list, but with type FONEPAY_MOBILE.
     */
    fun getFonePayDirectBankListWithoutSameBank(): Observable<Map<String, String>> {
        val data = hashMapOf<String, Any>()
        data.put("type", "FONEPAY_MOBILE")
        return getBankListWithoutSameBank(data)
    }

    /**
     * Same request as getFonePayDirectBankListWithoutSameBank, but the repository map is returned
     * unfiltered, with the customer's own bank included.
     */
    fun getFonepayDirectBankListWithSameBank(): Observable<Map<String, String>> {
        val data = hashMapOf<String, Any>()
        data.put("type", "FONEPAY_MOBILE")
        return customerInfoUc.getCustomerInfo()
                .flatMap { loginApi ->
                    if(loginApi.isValid){
                        mobileIBFTBankRepo.getMobileIBFTBanks(loginApi.bankCode, loginApi.bankName, data)
                    }else{
                        Observable.error(IllegalArgumentException("Login Api Data Not Found"))
                    }
                }
    }

    /**
     * Type IBFT with the customer's own bank kept; this is the unfiltered counterpart of
     * getAccountNumberBankListWithoutSameBank.
     */
    fun getIBFTBankListWithSameBank(): Observable<Map<String, String>> {
        val data = hashMapOf<String, Any>()
        data.put("type", "IBFT")
        return customerInfoUc.getCustomerInfo()
                .flatMap { loginApi ->
                    if(loginApi.isValid){
                        mobileIBFTBankRepo.getMobileIBFTBanks(loginApi.bankCode, loginApi.bankName, data)
                    }else{
                        Observable.error(IllegalArgumentException("Login Api Data Not Found"))
                    }
                }
    }
}
