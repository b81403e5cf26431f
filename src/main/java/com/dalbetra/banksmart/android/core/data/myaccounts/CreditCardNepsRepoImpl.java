/*
 * Reuses the credit card repository unchanged except for the inquiry route code, so credit card
 * inquiries resolve through the "CCI_NEPS" route instead.
 */
package com.dalbetra.banksmart.android.core.data.myaccounts;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

public class CreditCardNepsRepoImpl extends CreditCardRepoImpl {

    public CreditCardNepsRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        super(mEndpoint, mRouteProvider);
    }

    @Override
    protected String getCreditCardInquiryRouteCode() {
        return "CCI_NEPS";
    }
}
