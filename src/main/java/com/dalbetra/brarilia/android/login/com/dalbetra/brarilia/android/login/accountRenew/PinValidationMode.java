/*
 * Holds three string codes, NONE, OTP and TXN_PIN, as constants; the private constructor leaves
 * INSTANCE as the only object.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew;

public final class PinValidationMode {

    public static final PinValidationMode INSTANCE = new PinValidationMode();

    private PinValidationMode() {}

    public static final String NONE = "NONE";
    public static final String OTP = "OTP";
    public static final String TXN_PIN = "TXN_PIN";
}
