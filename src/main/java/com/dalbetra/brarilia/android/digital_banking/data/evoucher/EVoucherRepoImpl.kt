/*
 * Fetches, creates and cancels e-vouchers through the shared endpoint. Each call first looks up
 * its URL from the route provider by a fixed key, keeps only the first URL emitted, then makes the
 * endpoint request. Voucher options are kept in memory after the first complete response.
 * clearData drops that cache, so the next voucherOptions call goes to the network again.
 */
package com.dalbetra.brarilia.android.digital_banking.data.evoucher

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.EVoucherDetails
import com.dalbetra.banksmart.android.core.domain.model.VoucherOptionsApi
import com.dalbetra.banksmart.android.core.domain.repository.EVoucherRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class EVoucherRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : EVoucherRepo {

    /**
     * Cached options. It starts as an empty instance and is replaced only by a successful response
     * whose purpose and source are both non-empty.
     */
    private var voucherOptionsApi = VoucherOptionsApi()

    override fun cancelVoucher(voucherId: String, data: Map<String, Any>): Observable<ApiModel> {
        // take(1) makes a later URL emission start no second request. The voucher id is appended
        // as a path segment, for example "<url>/42".
        return routeProvider.getUrl("CANCEL_VOUCHER").take(1)
            .flatMap { endpoint.cancelVoucher("${it.url}/$voucherId", data) }
    }

    override fun createVoucher(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CREATE_VOUCHER").take(1)
            .flatMap { endpoint.createVoucher(it.url, data) }
    }

    override fun getAllVouchers(data: Map<String, Any>): Observable<List<EVoucherDetails>> {
        return routeProvider.getUrl("GET_VOUCHER").take(1)
            .flatMap {
                endpoint.getAllVouchers(it.url, data)
                    .map { res ->
                        if (res.isSuccess && res.voucherDetailsList != null && res.voucherDetailsList.isNotEmpty()) {
                            return@map res.voucherDetailsList
                        }
                        return@map mutableListOf<EVoucherDetails>()
                    }
            }
    }

    override fun getVoucherDetails(voucherId: String): Observable<EVoucherDetails> {
        // Details use the same GET_VOUCHER route as the list, with the voucher id as a path
        // suffix.
        return routeProvider.getUrl("GET_VOUCHER").take(1)
            .flatMap { endpoint.getVoucherDetails("${it.url}/$voucherId") }
    }

    override fun voucherOptions(): Observable<VoucherOptionsApi> {
        // Serve the cached options once a complete response is held
        return if (voucherOptionsApi.isSuccess && voucherOptionsApi.purpose.isNotEmpty() && voucherOptionsApi.source.isNotEmpty())
            Observable.just(voucherOptionsApi) else
            routeProvider.getUrl("VOUCHER_OPTIONS").take(1)
                .flatMap {
                    endpoint.voucherOptions(it.url)
                        .map { res ->
                            if (res.isSuccess && res.purpose.isNotEmpty() && res.source.isNotEmpty()){
                                voucherOptionsApi = res
                            }
                            res
                        }
                }
    }

    override fun clearData() {
        // Swapping in a fresh empty instance makes the cache check in voucherOptions fail.
        voucherOptionsApi = VoucherOptionsApi()
    }
}
