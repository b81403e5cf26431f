/*
 * Defines two transaction-initiation code strings, "QR" and "MANUAL"; the private constructor
 * leaves INSTANCE as the only instance.
 */
package com.dalbetra.banksmart.android.core.domain.constants;

public final class TxnInitiateTypeCode {

    public static final TxnInitiateTypeCode INSTANCE = new TxnInitiateTypeCode();

    private TxnInitiateTypeCode() {
    }

    public static final String QR = "QR";
    public static final String MANUAL = "MANUAL";
}
