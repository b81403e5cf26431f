/*
 * Routes fund-transfer, validation and branch-lookup requests to the repository and adjusts what
 * comes back. Bank and registered-mobile transfers first fetch customer info and compare the
 * request's bankCode with the customer's, ignoring case. A match picks the same-bank endpoint
 * ("ATAT" or "FTM"); anything else picks the inter-bank one ("IBFT" or "IBFTM"). On success the
 * private call refreshes accounts and the mini statement, then the public wrapper clears booking
 * ids. Several methods change the caller's mutable map by adding keys before sending it.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails
import com.dalbetra.banksmart.android.core.domain.repository.FundTransferRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService

import io.reactivex.Observable

class FundTransferUc(
    private val fundTransferRepo: FundTransferRepo,
    private val customerInfoUc: CustomerInfoUc,
    private val bankAccountUc: BankAccountUc,
    private val miniStatementUc: MiniStatementUc,
    private val apiInterceptorService: ApiInterceptorService
) {

    /**
     * On success this path only clears booking ids; unlike the bank and mobile transfers, it does
     * not refresh accounts or the mini statement.
     */
    fun cashWithdrawalFundTransfer(data: Map<String, Any>): Observable<ApiModel> = fundTransferRepo.cashWithdrawalFundTransfer(data)
            .map { api ->
                if (api.isSuccess) {
                    apiInterceptorService.clearBookingIds()
                }
                api
            }

    fun fundTransferBank(body: MutableMap<String, Any>): Observable<ApiModel> {

        // Writes into the caller's map, so the added key stays after the call. If "toAccount" is
        // absent, `!!` throws at once when the method is called, not as an Observable error.
        body["payeeAccount"] = body["toAccount"]!!

        return customerInfoUc.getCustomerInfo()
                .flatMap {
                    when {
                        // An empty customer bank code gives an error item carrying
                        // NullPointerException, so no transfer is sent.
                        it.bankCode.isNotEmpty() -> {
                            // A missing "bankCode" becomes the text "null", which falls to
                            // inter-bank for any real customer code. Example: request "abc" with
                            // customer "ABC" matches, so the internal route is taken.
                            if (body["bankCode"].toString().equals(it.bankCode, true)) {
                                // The inner map runs first, so accounts are refreshed before
                                // booking ids are cleared.
                                fundTransferInternal(body)
                                        .map { api ->
                                            if (api.isSuccess) {
                                                apiInterceptorService.clearBookingIds()
                                            }
                                            api
                                        }
                            } else {
                                fundTransferInterBank(body)
                                        .map { api ->
                                            if (api.isSuccess) {
                                                apiInterceptorService.clearBookingIds()
                                            }
                                            api
                                        }
                            }
                        }
                        else -> Observable.error(NullPointerException())
                    }
                }
    }

    private fun fundTransferInterBank(map: Map<String, Any>): Observable<ApiModel> = fundTransferRepo.fundTransfer("IBFT", map)
            .map { apiModel ->
                if (apiModel.isSuccess) {
                    // Starts the refreshes as a side effect inside map, on the thread that emits
                    // the response. The model passes through unchanged.
                    refreshBankAccountAndMiniStatement()
                }
                apiModel
            }

    private fun fundTransferInterBankMobile(map: Map<String, Any>): Observable<ApiModel> = fundTransferRepo.fundTransferMobile("IBFTM", map)
            .map { apiModel ->
                if (apiModel.isSuccess) {
                    refreshBankAccountAndMiniStatement()
                }
                apiModel
            }

    private fun fundTransferInternal(map: Map<String, Any>): Observable<ApiModel> = fundTransferRepo.fundTransfer("ATAT", map)
            .map { apiModel ->
                if (apiModel.isSuccess) {
                    refreshBankAccountAndMiniStatement()
                }
                apiModel
            }

    private fun fundTransferMobile(map: Map<String, Any>): Observable<ApiModel> = fundTransferRepo.fundTransferMobile("FTM", map)
            .map { api ->
                if (api.isSuccess) {
                    refreshBankAccountAndMiniStatement()
                }
                api
            }

    /**
     * Routes the same way as fundTransferBank, but does not copy payeeAccount and never changes
     * the map.
     */
    fun fundTransferRegisteredMobile(body: Map<String, Any>): Observable<ApiModel> {
        return customerInfoUc.getCustomerInfo()
                .flatMap {
                    when {
                        it.bankCode.isNotEmpty() -> {
                            if (body["bankCode"].toString().equals(it.bankCode, true)) {
                                fundTransferMobile(body)
                                        .map { api ->
                                            if (api.isSuccess) {
                                                apiInterceptorService.clearBookingIds()
                                            }
                                            api
                                        }
                            } else {
                                fundTransferInterBankMobile(body)
                                        .map { api ->
                                            if (api.isSuccess) {
                                                apiInterceptorService.clearBookingIds()
                                            }
                                            api
                                        }
                            }

                        }
                        else -> Observable.error(NullPointerException())
                    }
                }
    }

    /**
     * Flattens the repository result into single entries, sorts them by their second component,
     * and collects them into an insertion-ordered map. Example: (B,"Zeta"),(A,"Alpha") becomes
     * {A=Alpha, B=Zeta}, iterated in that order. If a key repeats, the value sorted last wins.
     */
    fun getBankBranchesNPIUsingMobileNumber(): Observable<Map<String, String>> = fundTransferRepo.getBankBranchesNPIUsingMobileNumber()
            .flatMap { Observable.fromIterable(it) }
            .sorted { o1, o2 -> o1.component2().compareTo(o2.component2()) }.toList().toObservable()
            .map { list ->
                return@map mutableMapOf<String, String>()
                        .also { map ->
                            list.forEach { banks ->
                                map[banks.component1()] = banks.component2()
                            }
                        }
            }

    /**
     * Same sort-and-rebuild pipeline as the NPI lookup, fed by the account-number source.
     */
    fun getBankBranchesNPSUsingAccountNumber(): Observable<Map<String, String>> = fundTransferRepo.getBankBranchesNPSUsingAccountNumber()
            .flatMap { Observable.fromIterable(it) }
            .sorted { o1, o2 -> o1.component2().compareTo(o2.component2()) }.toList().toObservable()
            .map { list ->
                return@map mutableMapOf<String, String>()
                        .also { map ->
                            list.forEach { banks ->
                                map[banks.component1()] = banks.component2()
                            }
                        }
            }

    /**
     * Same pipeline again, fed by the NPS mobile-number source.
     */
    fun getBankBranchesNPSUsingMobileNumber(): Observable<Map<String, String>> = fundTransferRepo.getBankBranchesNPSUsingMobileNumber()
            .flatMap { Observable.fromIterable(it) }
            .sorted { o1, o2 -> o1.component2().compareTo(o2.component2()) }.toList().toObservable()
            .map { list ->
                return@map mutableMapOf<String, String>()
                        .also { map ->
                            list.forEach { banks ->
                                map[banks.component1()] = banks.component2()
                            }
                        }
            }

    /**
     * Yields "ATAT" when the bankCode argument matches the customer's bank code ignoring case,
     * and "BTB" for any other bank code.
     */
    fun getFundTransferTxnLimitCode(bankCode: String): Observable<String> = customerInfoUc.getCustomerInfo()
            .map {
                // Unlike the transfer routing, an empty customer bank code is not an error here.
                // An empty argument then matches and yields "ATAT".
                when {
                    bankCode.equals(it.bankCode, true) -> "ATAT"
                    else -> "BTB"
                }
            }

    fun overrideNameValidation(body: MutableMap<String, Any>): Observable<ApiModel> {
        // The flag travels in the body through the full bank transfer, which also adds
        // payeeAccount to this same map.
        body["overrideNameValidation"] = "Y"
        return fundTransferBank(body)
    }

    fun validateBankDetails(requestData: MutableMap<String, Any>): Observable<MobileVerificationDetails> {
        // Each alias uses `!!`, so a missing key throws at once. Keys assigned before the failing
        // one stay in the caller's map.
        requestData["receiverMobile"] = requestData["mobileNumber"]!!
        requestData["receiverBankCode"] = requestData["bankCode"]!!
        requestData["senderAccount"] = requestData["accountNumber"]!!
        return customerInfoUc.getCustomerInfo()
                .flatMap {
                    // An invalid customer or empty bank code returns an unverified result instead
                    // of an error, unlike the transfer methods.
                    if (!it.isValid || it.bankCode.isEmpty())
                        Observable.just(MobileVerificationDetails(false))
                    else {
                        when {
                            // The case-insensitive comparison is symmetric, so the swapped
                            // argument order chooses the same branch as in the transfer methods.
                            it.bankCode.equals(requestData["bankCode"].toString(), true) -> validateSameBankDetails(requestData)
                            else -> validateInterBankDetails(requestData)
                        }
                    }
                }
    }

    private fun validateInterBankDetails(map: Map<String, Any>): Observable<MobileVerificationDetails> = fundTransferRepo.validateInterBankDetails(map)

    private fun validateSameBankDetails(map: Map<String, Any>): Observable<MobileVerificationDetails> = fundTransferRepo.validateSameBankDetails(map)

    /**
     * These three transfers pass straight to the repository, with no account refresh and no
     * booking-id clearing.
     */
    fun npiFundTransfer(requestData: Map<String, Any>): Observable<ApiModel> = fundTransferRepo.npiFundTransfer(requestData)

    fun npsFundTransfer(requestData: Map<String, Any>): Observable<ApiModel> = fundTransferRepo.npsFundTransfer(requestData)

    fun walletFundTransfer(requestData: Map<String, Any>): Observable<ApiModel> = fundTransferRepo.walletFundTransfer(requestData)

    /**
     * Refreshes the accounts and then the mini statement, so both show the new balance after a
     * successful transfer.
     */
    private fun refreshBankAccountAndMiniStatement() {
        bankAccountUc.refresh()
        miniStatementUc.refresh()
    }
}
