/*
 * Runs the VPA inquiry onboarding flow for the update case, overriding only the booking mode
 * (BookPaymentMode.P2P_BOOK_UPDATE_VPA) and the API route code ("P2P_UPDATE_VPA").
 */
package com.dalbetra.brarilia.android.dashboard.p2p;

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode;

public final class P2PUpdateVpaActivity extends P2PVPAInquiryOnboardingActivity {
    @Override
    protected String getBookingMode() {
        return BookPaymentMode.P2P_BOOK_UPDATE_VPA.getValue();
    }

    @Override
    protected String getCreateVpaApiRouteCode() {
        return "P2P_UPDATE_VPA";
    }
}
