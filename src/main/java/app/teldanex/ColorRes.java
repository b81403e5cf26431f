package app.teldanex;

import com.dalbetra.banksmart.android.core.R;

/**
 * The colours of the ccms card statement's amounts: credits and debits.
 */
public final class ColorRes {
    public static final int creditAmount = R.color.ccms_credit_amount;
    public static final int debitAmount = R.color.ccms_debit_amount;

    private ColorRes() {
    }
}
