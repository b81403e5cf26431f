/*
 * Holds the two string codes that mark cardless withdrawal as enabled or disabled, with one shared
 * instance and a private constructor.
 */
package com.dalbetra.brarilia.android.card.cardlesswithdraw;

public final class CardlessWithdrawStatusCode {
    public static final CardlessWithdrawStatusCode INSTANCE = new CardlessWithdrawStatusCode();
    public static final String CARDLESS_DISABLED = "CARDLESS_DISABLED";
    public static final String CARDLESS_ENABLED = "CARDLESS_ENABLED";

    private CardlessWithdrawStatusCode() {
    }
}
