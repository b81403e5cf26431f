/*
 * Defines string keys for account detail fields as public static constants, whose values are
 * camelCase words such as "accountName" and "loanOutstanding"; the private constructor keeps
 * outside code from making instances, so callers read the keys statically.
 */
package com.dalbetra.banksmart.android.core.domain.model;

public final class AccountDetailsInformationTagOrder {

    private AccountDetailsInformationTagOrder() {
        //declare private constructor preventing instantiation of this class
    }

    /**
     * The one instance the class makes of itself; it carries no state, since every other field is
     * a static constant.
     */
    public static final AccountDetailsInformationTagOrder INSTANCE = new AccountDetailsInformationTagOrder();

    public static final String ACCOUNT_NAME = "accountName";
    public static final String ACCOUNT_NUMBER = "accountNumber";
    public static final String AVAILABLE_BALANCE = "availableBalance";

    public static final String LEDGER_BALANCE = "ledgerBalance";

    public static final String INTEREST_RATE = "interestRate";
    public static final String SANCTION_LIMIT = "sanctionLimit";
    public static final String PRINCIPAL_AMOUNT = "principalAmount";
    public static final String FIXED_DEPOSIT_ACCOUNT_NUMBER = "fixedDepositAccountNumber";
    public static final String MATURITY_DATE = "maturityDate";

    public static final String LOAN_OUTSTANDING = "loanOutstanding";
    public static final String OVERDUE_AMOUNT = "overdueAmount";
    public static final String ACCRUED_INTEREST = "accruedInterest";
    public static final String EXPIRY_DATE = "expiryDate";
    public static final String DUE_DAYS = "dueDays";
    public static final String INSTALLMENT_DATE = "installmentDate";
    public static final String INSTALLMENT_AMOUNT = "installmentAmount";
    public static final String LOAN_EXPIRY_DATE = "loanExpiryDate";
    public static final String EMI_AMOUNT = "emiAmount";
    /**
     * The values of this and the next key are abbreviated ("lastIntAmt", "lastPrAmt") although the
     * constant names are spelled out, so code comparing against the raw strings must use the
     * abbreviated form.
     */
    public static final String LAST_INT_AMOUNT = "lastIntAmt";
    public static final String LAST_PR_AMOUNT = "lastPrAmt";
    public static final String NEXT_INSTALLMENT_DATE = "nextInstallmentDate";
    public static final String OVERDUE_STATUS = "overdueStatus";
    public static final String REMAINING_INSTALLMENT = "remainingInstallment";


}
