package app.teldanex;

import com.dalbetra.banksmart.android.core.R;

/**
 * The layouts of the ccms card screens and rows, by the names their screens and binding classes
 * inflate them under.
 */
public final class BindingIds {
    public static final int ACTION_MESSAGE = R.layout.fragment_action_success;
    public static final int CCMS_CARD_STATUS = R.layout.simple_base_section;
    public static final int ccmsCardStatementWithFilter = R.layout.activity_ccms_card_statement_with_filter;
    public static final int fragmentCardStatement = R.layout.fragment_ccms_card_statement_with_filter;
    public static final int rowCardStatementGroup = R.layout.row_ccms_card_statement_group;
    public static final int rowCardStatementGroupItem = R.layout.row_ccms_card_statement_group_item;
    public static final int creditCardRow = R.layout.row_ccms_credit_card;
    public static final int debitCardRow = R.layout.row_ccms_debit_card;
    public static final int prepaidCardRow = R.layout.row_ccms_prepaid_card;

    private BindingIds() {
    }
}
