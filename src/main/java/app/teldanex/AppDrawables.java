package app.teldanex;

import com.dalbetra.banksmart.android.core.R;

/**
 * The drawables of the ccms card screens: the card faces by card group, the status badges and
 * the success picture.
 */
public final class AppDrawables {
    public static final int SUCCESS = R.drawable.ic_success;
    public static final int successIcon = R.drawable.ic_success;
    public static final int creditCardBackground = R.drawable.ccms_bg_credit_card;
    public static final int prepaidCardBackground = R.drawable.ccms_bg_prepaid_card;
    public static final int defaultCardBackground = R.drawable.ccms_bg_debit_card;
    public static final int activatedStatusBackground = R.drawable.cr_bg_card_active_status;
    public static final int blockedStatusBackground = R.drawable.cr_bg_card_block_status;
    public static final int otherStatusBackground = R.drawable.cr_bg_card_warning_status;

    private AppDrawables() {
    }
}
