/*
 * Builds the fund-transfer requests sent to the server and caches three bank lists fetched from
 * it. Each transfer method copies the caller's map and forces its txnInitiateType entry to either
 * QR or MANUAL. It then asks the RouteProvider for the URL under a route key and flat-maps that
 * result into an Endpoint call, so the request is sent only after the URL resolves. The three
 * bank-list methods follow the same route-then-call pattern, but each keeps its last non-empty
 * result in its own private field, and later calls return that field directly.
 * FundTransferRepoV2Impl reuses these helpers through the public endpoint and routeProvider
 * properties.
 */
package com.dalbetra.brarilia.android.fund_transfer.data.fundtransfer

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails
import com.dalbetra.banksmart.android.core.domain.model.NpsBanks
import com.dalbetra.banksmart.android.core.domain.repository.FundTransferRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

/**
 * Abstract, so a subclass supplies the FundTransferRepo members not implemented here, such as
 * validateInterBankDetails.
 */
abstract class BaseFundTransferRepoImpl(
    val endpoint: Endpoint,
    val routeProvider: RouteProvider
) : FundTransferRepo {

    /**
     * Each cache field starts empty and holds a list only after a successful, non-empty response;
     * an empty list counts as not loaded, so an empty server result is requested again on the next
     * call.
     */
    private var npsBankAccounts: List<NpsBanks> = emptyList()
    private var npsMobileNumberBankAccounts: List<NpsBanks> = emptyList()
    private var npiMobileNumberBankAccounts: List<NpsBanks> = emptyList()

    /**
     * toMutableMap makes a copy, so the caller's map is left untouched. Any value other than a
     * case-insensitive QR is overwritten: for example, qr becomes QR, while SCAN or a missing key
     * becomes MANUAL.
     */
    override fun cashWithdrawalFundTransfer(data: Map<String, Any>): Observable<ApiModel> {
        val requestData = data.toMutableMap()
        if (requestData.containsKey("txnInitiateType")) {
            if (requestData["txnInitiateType"]
                    .toString().equals("QR", true)
            ) {
                requestData["txnInitiateType"] = "QR"
            } else {
                requestData["txnInitiateType"] = "MANUAL"
            }
        } else {
            requestData["txnInitiateType"] = "MANUAL"
        }
        // If getUrl emits an error, apiCall is never made and the error reaches the subscriber.
        return routeProvider.getUrl("TELLER_WITHDRAWAL")
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

    /**
     * Unlike the fixed-route transfers, the route key comes from the caller as transferMode, so
     * one method serves every mode that posts through apiCall.
     */
    override fun fundTransfer(
        transferMode: String,
        requestData: Map<String, Any>
    ): Observable<ApiModel> {
        val data = requestData.toMutableMap()
        if (data.containsKey("txnInitiateType")) {
            if (data["txnInitiateType"]
                    .toString().equals("QR", true)
            ) {
                data["txnInitiateType"] = "QR"
            } else {
                data["txnInitiateType"] = "MANUAL"
            }
        } else {
            data["txnInitiateType"] = "MANUAL"
        }
        return routeProvider.getUrl(transferMode)
            .flatMap { endpoint.apiCall(it.url, data) }
    }

    /**
     * Same steps as fundTransfer; FundTransferRepoV2Impl overrides this method and comes back here
     * only for the FTM mode.
     */
    override fun fundTransferMobile(
        transferMode: String,
        requestData: Map<String, Any>
    ): Observable<ApiModel> {
        val data = requestData.toMutableMap()
        if (data.containsKey("txnInitiateType")) {
            if (data["txnInitiateType"]
                    .toString().equals("QR", true)
            ) {
                data["txnInitiateType"] = "QR"
            } else {
                data["txnInitiateType"] = "MANUAL"
            }
        } else {
            data["txnInitiateType"] = "MANUAL"
        }

        return routeProvider.getUrl(transferMode)
            .flatMap { endpoint.apiCall(it.url, data) }
    }

    // A non-empty cached bank list is returned without a new request.
    @SuppressLint("CheckResult")
    override fun getBankBranchesNPIUsingMobileNumber(): Observable<List<NpsBanks>> {
        // The cache check runs when this method is called, not on subscription, so two calls made
        // before the first response arrives both go to the server.
        return when {
            npiMobileNumberBankAccounts.isNotEmpty() -> {
                Observable.just(npiMobileNumberBankAccounts)
            }
            else -> {
                routeProvider.getUrl("NPI_BANK_LIST")
                    .flatMap {
                        endpoint.bankBranchesNPIUsingMobileNumber(it.url)
                            .map { response ->
                                npiMobileNumberBankAccounts = ArrayList()
                                // The field is reset just before this check, so a failed or empty
                                // response leaves it empty and the next call fetches again; for
                                // example, isSuccess true with zero banks emits an empty list.
                                if (response.isSuccess && response.banks.isNotEmpty()) {
                                    npiMobileNumberBankAccounts = response.banks
                                }
                                npiMobileNumberBankAccounts
                            }
                    }
            }
        }
    }

    /**
     * Same caching scheme as the NPI list, but for the account-number route and its own field.
     */
    override fun getBankBranchesNPSUsingAccountNumber(): Observable<List<NpsBanks>> {
        return when {
            npsBankAccounts.isNotEmpty() -> Observable.just(npsBankAccounts)
            else -> {
                routeProvider.getUrl("NPS_BANKS_USING_ACCOUNT_NUMBER")
                    .flatMap {
                        endpoint.bankBranchesNPSUsingAccountNumber(it.url)
                            .map { response ->
                                npsBankAccounts = ArrayList()
                                if (response.isSuccess && response.banks.isNotEmpty()) {
                                    npsBankAccounts = response.banks
                                }
                                npsBankAccounts
                            }
                    }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun getBankBranchesNPSUsingMobileNumber(): Observable<List<NpsBanks>> {
        return when {
            npsMobileNumberBankAccounts.isNotEmpty() -> Observable.just(
                npsMobileNumberBankAccounts
            )
            else -> {
                routeProvider.getUrl("NPS_BANKS_USING_MOBILE_NUMBER")
                    .flatMap {
                        endpoint.bankBranchesNPSUsingMobileNumber(it.url)
                            .map { response ->
                                npsMobileNumberBankAccounts = ArrayList()
                                if (response.isSuccess && response.banks.isNotEmpty()) {
                                    npsMobileNumberBankAccounts = response.banks
                                }
                                npsMobileNumberBankAccounts
                            }
                    }
            }
        }
    }

    /**
     * NPI and NPS transfers differ only in their fixed route key, NPI_TRANSFER or NPS_TRANSFER.
     */
    override fun npiFundTransfer(data: Map<String, Any>): Observable<ApiModel> {
        val requestData = data.toMutableMap()
        if (requestData.containsKey("txnInitiateType")) {
            if (requestData["txnInitiateType"]
                    .toString().equals("QR", true)
            ) {
                requestData["txnInitiateType"] = "QR"
            } else {
                requestData["txnInitiateType"] = "MANUAL"
            }
        } else {
            requestData["txnInitiateType"] = "MANUAL"
        }
        return routeProvider.getUrl("NPI_TRANSFER")
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

    override fun npsFundTransfer(data: Map<String, Any>): Observable<ApiModel> {
        val requestData = data.toMutableMap()
        if (requestData.containsKey("txnInitiateType")) {
            if (requestData["txnInitiateType"]
                    .toString().equals("QR", true)
            ) {
                requestData["txnInitiateType"] = "QR"
            } else {
                requestData["txnInitiateType"] = "MANUAL"
            }
        } else {
            requestData["txnInitiateType"] = "MANUAL"
        }
        return routeProvider.getUrl("NPS_TRANSFER")
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

    /**
     * Not an override, so it is reachable only through this class type; requestData goes unchanged
     * to validateMobileIBFT at the MOBV route, with no txnInitiateType normalisation.
     */
    fun validateBankDetails(requestData: Map<String, Any>): Observable<MobileVerificationDetails> {
        return routeProvider.getUrl("MOBV")
            .flatMap { endpoint.validateMobileIBFT(it.url, requestData) }
    }

    /**
     * Normalises txnInitiateType like the other transfers and posts to WALLET_FUND_TRANSFER;
     * FundTransferRepoV2Impl replaces this method.
     */
    override fun walletFundTransfer(data: Map<String, Any>): Observable<ApiModel> {
        val requestData = data.toMutableMap()
        if (requestData.containsKey("txnInitiateType")) {
            if (requestData["txnInitiateType"]
                    .toString().equals("QR", true)
            ) {
                requestData["txnInitiateType"] = "QR"
            } else {
                requestData["txnInitiateType"] = "MANUAL"
            }
        } else {
            requestData["txnInitiateType"] = "MANUAL"
        }
        return routeProvider.getUrl("WALLET_FUND_TRANSFER")
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

}
