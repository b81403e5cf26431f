/*
 * Looks up scan-to-pay server routes and forwards QR login, QR verification, payment and cancel
 * requests to the endpoint. Most methods choose between two route codes by reading
 * ApplicationConfiguration.enableNPCIPayment when they are called. When it is true they use the V2
 * codes, and otherwise the older short codes. Because the flag is read before subscription,
 * changing it later only affects Observables built after the change. The NFC lookup is the one
 * call that skips the route provider and uses the URL it is given.
 */
package com.dalbetra.brarilia.android.scan_to_pay.data.scan2pay

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.domain.model.ConvergentQrVerificationApi
import com.dalbetra.banksmart.android.core.domain.model.NfcFonepay
import com.dalbetra.banksmart.android.core.domain.model.QrLoginApi
import com.dalbetra.banksmart.android.core.domain.repository.ScanPayRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import com.google.gson.Gson

class ScanPayRepoImpl(
    private val endpoint: Endpoint, private val routeProvider: RouteProvider, private val gson: Gson
) : ScanPayRepo {

    /**
     * The caller supplies the route code. take(1) keeps only the first URL, so only one login
     * request is sent even if the provider emits again.
     */
    override fun qrLogin(routeCode: String, data: Map<String, *>): Observable<QrLoginApi> {
        return routeProvider.getUrl(routeCode)
            .take(1)
            .flatMap { route -> endpoint.qrLogin(url = route.url, body = data as Map<String, Any>) }
    }

    override fun getFonepayQrDataFromNfc(url: String): Observable<NfcFonepay> {
        return endpoint.getFonepayQrDataFromNfcData(url)
    }

    /**
     * Unlike qrLogin, these route Observables are not limited by take(1). flatMap therefore starts
     * one verification request for each URL the provider emits and merges the results.
     */
    override fun verifyQr(hashMap: Map<String, *>): Observable<ConvergentQrVerificationApi> {
        return if (ApplicationConfiguration.enableNPCIPayment) {
            routeProvider.getUrl("SCAN_PAY_VERIFY_QR_V2").flatMap { route ->
                endpoint.getConvergentQrVerificationApi(
                    url = route.url, body = hashMap as Map<String, Any>
                )
            }
        } else {
            routeProvider.getUrl("CONVQV").flatMap { route ->
                endpoint.getConvergentQrVerificationApi(
                    url = route.url, body = hashMap as Map<String, Any>
                )
            }

        }
    }

    /**
     * Uses the same flag choice as verifyQr but with the offline route codes, and returns the same
     * ConvergentQrVerificationApi type.
     */
    override fun verifyQrOffline(hashMap: Map<String, *>): Observable<ConvergentQrVerificationApi> {
        return if (ApplicationConfiguration.enableNPCIPayment) {
            routeProvider.getUrl("SCAN_PAY_VERIFY_QR_OFFLINE_V2").flatMap { route ->
                endpoint.getConvergentQrVerificationApi(
                    url = route.url, body = hashMap as Map<String, Any>
                )
            }
        } else {
            routeProvider.getUrl("CONPV").flatMap { route ->
                endpoint.getConvergentQrVerificationApi(url = route.url, body = hashMap as Map<String, Any>)
            }

        }
    }

    /**
     * The whole ConvergentPayment object becomes the request body. The flag only chooses between
     * SCAN_PAY_MAKE_PAYMENT_V2 and CONVMP.
     */
    override fun makePayment(convergentPayment: ConvergentPayment): Observable<ApiModel> {
        return if (ApplicationConfiguration.enableNPCIPayment) {
            routeProvider.getUrl("SCAN_PAY_MAKE_PAYMENT_V2")
                .flatMap { route ->
                    endpoint.makeConvergentPayment(
                        route.url,
                        convergentPayment
                    )
                }
        } else {
            routeProvider.getUrl("CONVMP")
                .flatMap { route ->
                    endpoint.makeConvergentPayment(
                        route.url,
                        convergentPayment
                    )
                }
        }
    }

    /**
     * Takes the same ConvergentPayment as makePayment but sends it through
     * endpoint.cancelConvergentPayment.
     */
    override fun cancelConvergentPayment(convergentPayment: ConvergentPayment): Observable<ApiModel> {
        return if (ApplicationConfiguration.enableNPCIPayment) {
            routeProvider.getUrl("SCAN_PAY_CANCEL_PAYMENT_V2")
                .flatMap { route ->
                    endpoint.cancelConvergentPayment(
                        route.url,
                        convergentPayment
                    )
                }
        } else {
            routeProvider.getUrl("CONVC")
                .flatMap { route ->
                    endpoint.cancelConvergentPayment(
                        route.url,
                        convergentPayment
                    )
                }
        }
    }

    /**
     * Calls the same endpoint method with the same body as makePayment, and only the route codes
     * differ. Nothing in the request built here marks it as sent without login.
     */
    override fun makePaymentWithOutLogin(convergentPayment: ConvergentPayment): Observable<ApiModel> {
        return if (ApplicationConfiguration.enableNPCIPayment) {
            routeProvider.getUrl("SCAN_PAY_MAKE_PAYMENT_WITHOUT_LOGIN_V2")
                .flatMap { route ->
                    endpoint.makeConvergentPayment(
                        route.url,
                        convergentPayment
                    )
                }

        } else {
            routeProvider.getUrl("CONVMPWL")
                .flatMap { route ->
                    endpoint.makeConvergentPayment(
                        route.url,
                        convergentPayment
                    )
                }
        }
    }

}
