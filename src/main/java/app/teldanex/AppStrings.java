package app.teldanex;

import com.dalbetra.banksmart.android.core.R;

/**
 * The string resources of the ccms card screens, by the names those screens read them under.
 */
public final class AppStrings {
    public static final int OK = R.string.label_ok;
    public static final int submitButton = R.string.label_submit;
    public static final int cardBlockTitle = R.string.ccms_card_block_title;
    public static final int cardBlockSuccessLabel = R.string.ccms_back_to_cards;
    public static final int cardUnblockTitle = R.string.ccms_card_unblock_title;
    public static final int cardReplacementTitle = R.string.ccms_card_replacement_title;
    public static final int cardStatementTitle = R.string.ccms_card_statement_title;
    public static final int debitCardTitle = R.string.ccms_debit_card_title;
    public static final int requestSuccessMessage = R.string.ccms_request_success_message;
    public static final int successActionLabel = R.string.ccms_back_to_cards;

    private AppStrings() {
    }
}
