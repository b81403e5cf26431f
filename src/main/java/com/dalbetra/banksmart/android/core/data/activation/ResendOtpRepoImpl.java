/*
 * Standalone OTP resend repository that sends the caller's form unchanged: it resolves the
 * RESEND_OTP route and flat-maps it into the endpoint's resend call, keeping no state between
 * calls and adding no username or type fields.
 */
package com.dalbetra.banksmart.android.core.data.activation;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.repository.ResendOtpRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class ResendOtpRepoImpl extends RepoImpl implements ResendOtpRepo {

    public ResendOtpRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<ApiModel> resendOtp(Map<String, Object> formMap) {
        return mRouteProvider.getUrl("RESEND_OTP")
                .flatMap(route -> mEndpoint.resendActivationToken(route.getUrl(), formMap));
    }
}
