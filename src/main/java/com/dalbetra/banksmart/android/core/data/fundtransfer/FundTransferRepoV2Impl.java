/*
 * Variant that sends verification and most mobile transfers through Fonepay direct routes.
 * Inter-bank checks use "FPAYDIRECT_VERIFICATION", same-bank checks use "FPAY_DIRECT_SAME_BANK",
 * and mobile transfers other than "FTM" use "FPAYDIRECT_PAYMENT". Other transfers are inherited
 * from the base class.
 */
package com.dalbetra.banksmart.android.core.data.fundtransfer;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class FundTransferRepoV2Impl extends BaseFundTransferRepoImpl {
    public FundTransferRepoV2Impl(Endpoint endpoint, RouteProvider routeProvider) {
        super(endpoint, routeProvider);
    }

    @Override
    public Observable<ApiModel> fundTransferMobile(String routeKey, Map<String, Object> map) {
        // Compared ignoring case, so "ftm" also takes the base path with the caller's key. Any
        // other key does not pick the URL: it is replaced by "FPAYDIRECT_PAYMENT". A null key
        // throws NullPointerException.
        if (routeKey.equalsIgnoreCase("FTM")) {
            return super.fundTransferMobile(routeKey, map);
        } else {
            //fonepay direct
            return mRouteProvider.getUrl("FPAYDIRECT_PAYMENT").flatMap(routeProperties -> mEndpoint.apiCall(routeProperties.getUrl(), map));
        }
    }

    @Override
    public Observable<MobileVerificationDetails> validateInterBankDetails(Map<String, Object> map) {
        return mRouteProvider.getUrl("FPAYDIRECT_VERIFICATION")
                .flatMap(routeProperties -> mEndpoint.validateMobileIBFT(routeProperties.getUrl(), map));
    }

    @Override
    public Observable<MobileVerificationDetails> validateSameBankDetails(Map<String, Object> map) {
        return mRouteProvider.getUrl("FPAY_DIRECT_SAME_BANK")
                .flatMap(routeProperties -> mEndpoint.validateMobileIBFT(routeProperties.getUrl(), map));
    }


}
