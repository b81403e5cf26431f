/*
 * Manages scheduled payments on the server. Each method looks up a URL by route key, passes the
 * route observable through a(1L) and then b with a lambda that calls the endpoint with the route's
 * URL and the request map. Route keys are shared: both add methods use ASP, and both status change
 * and removal use USP, so the endpoint call chosen, not the URL, tells those pairs apart.
 * refreshSchedulePayments is the one read and sends no request map.
 */
package com.dalbetra.banksmart.android.core.data.schedulepayment;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.SchedulePaymentApi;
import com.dalbetra.banksmart.android.core.domain.repository.SchedulePaymentRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class SchedulePaymentRepoImpl extends RepoImpl implements SchedulePaymentRepo {

    /**
     * This fills the endpoint and route provider fields inherited from RepoImpl. The endpoint
     * methods below are called on them only when a lambda runs.
     */
    public SchedulePaymentRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<ApiModel> addSchedulePaymentFt(Map<String, Object> request) {
        return mRouteProvider.getUrl("ASP")
                .a(1L)
                .b(it -> mEndpoint.addSchedulePaymentFt(it.getUrl(), request));
    }

    @Override
    public Observable<ApiModel> addSchedulePaymentMerchant(Map<String, Object> request) {
        // This uses the same ASP route as addSchedulePaymentFt, and only the endpoint method
        // differs.
        return mRouteProvider.getUrl("ASP")
                .a(1L)
                .b(it -> mEndpoint.addSchedulePaymentMerchant(it.getUrl(), request));
    }

    @Override
    public Observable<ApiModel> changeStatusSchedulePayment(Map<String, Object> request) {
        return mRouteProvider.getUrl("USP")
                .a(1L)
                .b(it -> mEndpoint.changeSchedulePaymentStatus(it.getUrl(), request));
    }

    @Override
    public Observable<ApiModel> modifySchedulePayment(Map<String, Object> request) {
        return mRouteProvider.getUrl("MSP")
                .a(1L)
                .b(it -> mEndpoint.modifySchedulePayment(it.getUrl(), request));
    }

    @Override
    public Observable<SchedulePaymentApi> refreshSchedulePayments() {
        // Only the URL goes to the endpoint, and nothing from the caller is sent.
        return mRouteProvider.getUrl("SCHEDULE_PAYMENTP")
                .a(1L)
                .b(it -> mEndpoint.getSchedulePaymentApi(it.getUrl()));
    }

    @Override
    public Observable<ApiModel> removeSchedulePayment(Map<String, Object> request) {
        // This shares USP with changeStatusSchedulePayment, and only the endpoint method differs.
        return mRouteProvider.getUrl("USP")
                .a(1L)
                .b(it -> mEndpoint.removeSchedulePayment(it.getUrl(), request));
    }
}
