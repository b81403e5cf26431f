package com.dalbetra.brarilia.android.scan_to_pay.personalize_qr;

/**
 * Option codes used by the Personalize QR selection sheet.
 */

public final class PersonalizeQrOptionSelectionCode {

    // Used to identify the add to favourites option
    public static final String ADD_FAVOURITE_ACCOUNT = "ADD_FAVOURITE_ACCOUNT";

    // Used to handle the close sheet case
    public static final String CLOSE_SHEET = "CLOSE_SHEET";

    // Used to identify the fund transfer option
    public static final String FUND_TRANSFER = "FUND_TRANSFER";

    /**
     * Single shared instance; the constants are static, so this exists only for callers that
     * reference the holder object.
     */
    public static final PersonalizeQrOptionSelectionCode INSTANCE = new PersonalizeQrOptionSelectionCode();

    /**
     * Private so no other instance can be created besides INSTANCE.
     */
    private PersonalizeQrOptionSelectionCode() {

    }
}
