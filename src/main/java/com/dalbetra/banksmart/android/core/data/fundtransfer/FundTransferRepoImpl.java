/*
 * Fund transfer repository in which inter-bank and same-bank checks both go through the base
 * "MOBV" verification. All transfer calls use the base class unchanged.
 */
package com.dalbetra.banksmart.android.core.data.fundtransfer;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class FundTransferRepoImpl extends BaseFundTransferRepoImpl {
    public FundTransferRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        super(endpoint, routeProvider);
    }

    @Override
    public Observable<MobileVerificationDetails> validateInterBankDetails(Map<String, Object> map) {
        return validateBankDetails(map);
    }

    /**
     * Sends the same request as inter-bank validation, so only the map's contents tell the two
     * cases apart.
     */
    @Override
    public Observable<MobileVerificationDetails> validateSameBankDetails(Map<String, Object> map) {
        return validateBankDetails(map);
    }
}
