/*
 * Holds the string codes for a failed or successful transaction statement result, with one shared
 * instance.
 */
package com.dalbetra.brarilia.android.card.cardstatement;

public final class TxnStatementResult {
    private TxnStatementResult() {
    }
    public static final TxnStatementResult INSTANCE = new TxnStatementResult();
    public static final String FAIL="FAIL";
    public static final String SUCCESS="SUCCESS";
}
