/*
 * Sends merchant payment requests to the server: a discount booking through the BOOK_MER route and
 * the payment itself through the MER route. Each method resolves its route, then passes the route
 * URL and the caller's request map unchanged to the endpoint call, keeping no state between calls.
 */
package com.dalbetra.banksmart.android.core.data.payment.merchant;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.BookDiscount;
import com.dalbetra.banksmart.android.core.domain.repository.MerchantPaymentRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class MerchantPaymentRepoImpl extends RepoImpl implements MerchantPaymentRepo {

    public MerchantPaymentRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<BookDiscount> bookDiscount(Map<String, Object> request) {
        // Booking returns discount details, while the payment call below returns only a generic
        // response.
        return mRouteProvider.getUrl("BOOK_MER")
                .b(route -> mEndpoint.bookMerchantPayment(route.getUrl(), request));
    }

    @Override
    public Observable<ApiModel> makePayment(Map<String, Object> request) {
        return mRouteProvider.getUrl("MER")
                .b(route -> mEndpoint.merchantPayment(route.getUrl(), request));
    }
}
