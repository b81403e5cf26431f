/*
 * Resolves a route code to a URL through RouteProvider and then calls the matching Endpoint method
 * with that URL, which is how every card operation here reaches the server. Each method takes only
 * the first URL that getUrl emits and flatMaps it into one API call, so the returned Observable
 * ends when that call ends. Block types are kept in an instance field once a fetch succeeds with
 * data. The card inquiry route code is picked from ApplicationConfiguration flags and can be
 * overridden by subclasses. getCardDetails reshapes successful responses so a single card detail
 * is also exposed as a list.
 */
package com.dalbetra.banksmart.android.core.data.myaccounts

import android.annotation.SuppressLint

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBalanceApi
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBankNameApi
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBlock
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.repository.CreditCardRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

/**
 * Open, with protected collaborators, so subclasses can reuse endpoint and routeProvider and
 * override creditCardInquiryRouteCode.
 */
open class CreditCardRepoImpl(
    protected val endpoint: Endpoint,
    protected val routeProvider: RouteProvider,
) : CreditCardRepo {

    /**
     * Starts as an empty list, so the first creditCardBlockTypes call always goes to the network;
     * it is assigned only a successful, non-empty server list.
     */
    private var cardBlockTypes: List<CreditCardBlock>? = ArrayList<CreditCardBlock>()

    /**
     * A getter rather than a stored value, so the route code is recomputed from the configuration
     * flags on every access and a flag change applies to the next inquiry.
     */
    protected open val creditCardInquiryRouteCode: String
        get() = routeCodeCardList()

    /**
     * cardActionMode is used directly as the route code, so the caller chooses which server action
     * runs; data is forwarded unchanged.
     */
    override fun cardAction(cardActionMode: String, data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl(cardActionMode)
            .take(1)
            .flatMap {
                endpoint.apiCall(it.url, data)
            }
    }

    /**
     * No request body here; the endpoint receives only the resolved URL.
     */
    override fun cardAssociatedWithSpecificBank(): Observable<CreditCardBankNameApi> {
        return routeProvider.getUrl("CREDIT_CARD_BANK_NAME")
            .take(1)
            .flatMap {
                endpoint.cardAssociatedWithSpecificBank(it.url)
            }
    }

    override fun cardStatement(data: Map<String, Any>): Observable<CreditCardStatementApi> {

        // Keys are checked in priority order: with both CARD_TXN_HISTORY and CARD_CARD_STATEMENT
        // set to non-empty values, the transaction history route wins. A key present with an empty
        // string value does not count and falls through to the next check.
        return if ((data.containsKey("CARD_TXN_HISTORY") && data["CARD_TXN_HISTORY"].toString().isNotEmpty())) {
            routeProvider.getUrl("CARD_TXN_HISTORY")
                .take(1)
                .flatMap {
                    endpoint.creditCardStatements(it.url, data)
                }
        } else if (data.containsKey("CARD_CARD_STATEMENT") && data["CARD_CARD_STATEMENT"].toString().isNotEmpty()) {
            routeProvider.getUrl("CARD_CARD_STATEMENT")
                .take(1)
                .flatMap {
                    endpoint.creditCardStatements(it.url, data)
                }
        } else {
            // The fallback when neither selector key has a non-empty value; in every branch the
            // whole data map, selector keys included, is sent as the request.
            routeProvider.getUrl("CCSTMT")
                .take(1)
                .flatMap {
                    endpoint.creditCardStatements(it.url, data)
                }
        }


    }

    override fun creditCardActivate(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CARD_WEB_PIN_ACTIVATE")
            .take(1)
            .flatMap {
                endpoint.apiCall(it.url, data)
            }
    }

    override fun creditCardBlock(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CARD_WEB_BLOCK")
            .take(1)
            .flatMap {
                endpoint.apiCall(it.url, data)
            }
    }

    override fun creditCardBlockTypes(): Observable<List<CreditCardBlock>> {
        // Block types are fetched once and then served from the cached list
        return if (!cardBlockTypes.isNullOrEmpty()) {
            // The non-null assertion holds because the isNullOrEmpty check above has just excluded
            // null.
            Observable.just(cardBlockTypes!!)
        } else {
            routeProvider.getUrl("CARD_BLOCK_TYPE")
                .take(1)
                .flatMap {
                    endpoint.cardBlockTypes(it.url)
                }.map { response ->
                    if (response.success && !response.data.isNullOrEmpty()) {
                        cardBlockTypes = response.data
                    }
                    // Whatever data the response carries is emitted even when success is false, so
                    // callers still receive the server's list on a failed response.
                    response.data
                }
        }
    }

    override fun creditCardDisableTxn(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CARD_TRANSACTION_DISABLE")
            .take(1)
            .flatMap {
                endpoint.apiCall(it.url, data)
            }
    }

    override fun creditCardEmiPayment(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CREDIT_CARD_EMI_PAYMENT")
            .take(1)
            .flatMap {
                endpoint.apiCall(it.url, requestData)
            }
    }

    override fun creditCardEnableTxn(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CARD_TRANSACTION_ENABLE")
            .take(1)
            .flatMap {
                endpoint.apiCall(it.url, data)
            }
    }

    override fun creditCardInformation(data: Map<String, Any>): Observable<MyAccounts> {

        // Both branches use the same route code; the flag only decides whether the POST or the GET
        // variant of the inquiry endpoint is called.
        return if (ApplicationConfiguration.enablePostCreditCardData) {
            routeProvider.getUrl(creditCardInquiryRouteCode)
                .take(1)
                .flatMap {
                    endpoint.postCreditCardInformationApi(it.url)
                }
        } else {
            routeProvider.getUrl(creditCardInquiryRouteCode)
                .take(1)
                .flatMap {
                    endpoint.getCreditCardInformationApi(it.url)
                }
        }


    }

    override fun creditCardResetPin(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CARD_WEB_PIN_RESET")
            .take(1)
            .flatMap {
                endpoint.apiCall(it.url, data)
            }
    }

    override fun creditCardResetPinCount(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("RESET_PIN_COUNT")
            .take(1)
            .flatMap {
                endpoint.apiCall(it.url, data)
            }
    }

    override fun creditCardUnBlock(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CARD_WEB_UNBLOCK")
            .take(1)
            .flatMap {
                endpoint.apiCall(it.url, data)
            }
    }

    /**
     * Unlike getCardDetails, the caller supplies the route code, and the endpoint's
     * CreditCardInformation result is returned as is.
     */
    override fun getCardDetail(routeCode: String, data: Map<String, Any>): Observable<CreditCardInformation> {
        return routeProvider.getUrl(routeCode)
            .take(1)
            .flatMap {
                endpoint.getCardDetails(it.url, data)
            }
    }


    @SuppressLint("CheckResult")
    override fun getCardDetails(routeCode: String, data: Map<String, Any>): Observable<MyAccounts> {
        return routeProvider.getUrl(routeCode)
            .take(1)
            .flatMap {
                // A successful response is rebuilt so its single cardDetail also appears as a
                // one-item creditCards list, letting callers read either field. The card number is
                // copied into accountNumber as well. An unsuccessful response passes through
                // unchanged.
                endpoint.postCreditCardInformation(it.url, data).map{response->
                    if(response.isSuccess){
                        // copy keeps every other field of the response and replaces creditCards
                        // entirely, so a successful response always leaves with exactly one card
                        // in that list, whatever it held before.
                        response.copy(
                            creditCards = arrayListOf(
                                CreditCardInformation(
                                    accountNumber = response.cardDetail.cardNumber,
                                    availableCreditLimit = response.cardDetail.availableCreditLimit,
                                    cardNumber = response.cardDetail.cardNumber,
                                    maskedCardNumber = response.cardDetail.maskedCardNumber,
                                    expiryDate = response.cardDetail.expiryDate,
                                    cardType = response.cardDetail.cardType,
                                    cardHolderName = response.cardDetail.cardHolderName,
                                    cardId = response.cardDetail.cardId,
                                    cardName = response.cardDetail.cardName,
                                    validFrom = response.cardDetail.validFrom,
                                    status = response.cardDetail.status,
                                    cardStatus = response.cardDetail.cardStatus,
                                    creditLimit = response.cardDetail.creditLimit,
                                    totalDue = response.cardDetail.totalDue,
                                    minimumDue = response.cardDetail.minimumDue,
                                    lastPaymentDetail = response.cardDetail.lastPaymentDetail,
                                    remainingDue = response.cardDetail.remainingDue,
                                    minPaymentAmount = response.cardDetail.minPaymentAmount,
                                    dueDate = response.cardDetail.dueDate,
                                    graceDate = response.cardDetail.graceDate,
                                    detailDate = response.cardDetail.detailDate,
                                    currency = response.cardDetail.currency,
                                    totalOutstanding = response.cardDetail.totalOutstanding,
                                    dueAmount = response.cardDetail.dueAmount,
                                )
                            )
                        )

                    }else response

                }
            }

    }

    /**
     * Shares creditCardStatements with cardStatement but always uses the fixed last-ten route,
     * whatever keys data holds.
     */
    override fun groupedLastTenStatement(data: Map<String, Any>): Observable<CreditCardStatementApi> {
        return routeProvider.getUrl("CREDIT_CARD_LAST_TEN_STATEMENT")
            .take(1)
            .flatMap {
                endpoint.creditCardStatements(it.url, data)
            }
    }

    /**
     * Order matters: NEPS is checked before V2, so with both flags true the result is "CCI_NEPS";
     * with neither true it is "CCI".
     */
    private fun routeCodeCardList(): String {
        return when {
            ApplicationConfiguration.isNepsEnabled -> {
                "CCI_NEPS"
            }
            ApplicationConfiguration.enableCardListV2 -> {
                "CREDIT_CARD_INQUIRY_V2"
            }
            else -> {
                "CCI"
            }
        }
    }

    /**
     * The route code comes from the caller, so one method serves any payment type that has a
     * route.
     */
    override fun makePayment(routeCode: String, data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl(routeCode)
            .take(1)
            .flatMap {
                endpoint.apiCall(it.url, data)
            }
    }

    /**
     * Emits the card list from the balance response rather than the response wrapper.
     */
    override fun refreshCreditCardBalance(): Observable<List<CreditCardInformation>> {
        return routeProvider.getUrl("CARD_WEB_BALANCE")
            .take(1)
            .flatMap {
                // An unsuccessful or empty balance response fails the stream
                endpoint.creditCardBalance(it.url)
                    .map { creditCard: CreditCardBalanceApi -> if (creditCard.isSuccess && creditCard.data?.isNullOrEmpty() == false) creditCard.data else throw NullPointerException() }
            }
    }

}
