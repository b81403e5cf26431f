/*
 * Relabels the "fields" list in a parameter map when localization is enabled, the locale is "np"
 * in any letter case, and a merchant code is present. It fetches the merchant through PaymentUc
 * and matches fields by param order. In every other case, and when the merchant has no fields, the
 * original map is emitted unchanged.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.parameter_interceptor

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.Observable

class MerchantParameterInterceptorUc(
    private val paymentUc: PaymentUc,
) {
    fun intercept(params: Map<String, Any>): Observable<Map<String, Any>> {
        // The condition is computed eagerly when intercept is called, not when the Observable is
        // subscribed.
        val cond =
            (ApplicationConfiguration.isEnableLocalization && ApplicationConfiguration.locale.equals("np", true))
                    && params.containsKey("merchantCode")
        return Observable.just(cond)
            .flatMap {
                if (it) {
                    val merchantCode = params["merchantCode"] as String
                    paymentUc.getMerchant(merchantCode)
                        .flatMap { merchant ->
                            if (merchant.fields.isNotEmpty()) {
                                val fields =
                                    params["fields"] as List<LinkedTreeMap<String, String>>
                                // Keep only fields matched by param order, labelled with the merchant's English text
                                val list = mutableListOf<LinkedTreeMap<String, String>>()
                                fields.forEach { f ->
                                    merchant.fields.forEach {
                                        // Matching compares strings, so merchant paramOrder 2
                                        // matches a field whose "paramOrder" is "2". A field
                                        // matched by several merchant fields is added once per
                                        // match.
                                        if (it.paramOrder.toString() == f["paramOrder"]) {
                                            // This writes into the caller's own field map.
                                            f["label"] = it.englishLocale
                                            list += f
                                        }
                                    }
                                }
                                // The outer map is copied, so only the copy gets the filtered
                                // list.
                                val mutableMap = params.toMutableMap()
                                mutableMap["fields"] = list
                                Observable.just(mutableMap)
                            } else {
                                Observable.just(params)
                            }
                        }
                } else {
                    Observable.just(params)
                }
            }
    }
}
