/*
 * Declares a final class whose only content is a flat table of public static final String fields,
 * each binding a Java name to a route code string, plus one shared INSTANCE behind a private
 * constructor. There are no methods and no mutable state, so no call order applies: callers simply
 * read a field. Every String field is a compile-time constant, so javac copies its value into each
 * class that reads it, and a changed value takes effect there only once that class is recompiled.
 * Values come in two styles, short letter codes such as "BAL" and codes spelled like their field
 * name, and only the value exists at runtime.
 */
package com.dalbetra.banksmart.android.core.router;

/**
 * routeCodes are here
 */
public final class RouteCodeConfig {

    /**
     * Created eagerly during class initialization; with the private constructor and the final
     * class, it is the only instance that code outside the class can obtain. It is not needed to
     * read the codes, since they are static. Reading a constant field such as ACCOUNT_BALANCE does
     * not initialize the class at all, because javac inlines the value, so reading only codes
     * never builds this object. Declaring it before the constants is harmless, since constant
     * fields get their values before any static initializer runs.
     */
    public static final RouteCodeConfig INSTANCE = new RouteCodeConfig();

    /**
     * Empty because the class holds no instance state. Being private, it stops other classes from
     * calling new, and because the class is final, no subclass can reach it either.
     */
    private RouteCodeConfig() {
    }

    /**
     * Name and value differ here: a code that arrives as "BAL" equals this field, while the text
     * "ACCOUNT_BALANCE" matches no value in this class. Compare incoming codes with equals rather
     * than ==. Literals are interned, but a string read at runtime is a separate object, so a
     * "BAL" built from input fails == even though equals returns true.
     */
    public static final String ACCOUNT_BALANCE = "BAL";

    /**
     * Spelled the same as its field name, the most common style here. ACCOUNT_BLOCK_REASONS starts
     * with this same text, so "ACCOUNT_BLOCK_REASONS".startsWith(ACCOUNT_BLOCK) is true, and only
     * an exact equals tells the two codes apart.
     */
    public static final String ACCOUNT_BLOCK = "ACCOUNT_BLOCK";

    public static final String ACCOUNT_BLOCK_REASONS = "ACCOUNT_BLOCK_REASONS";

    /**
     * A separate code from ACCOUNT_BALANCE: the values "BAL" and "ACCOUNT_BALANCE_V3" share no
     * text, so choosing this field selects a different code rather than a variant of the same one.
     */
    public static final String ACCOUNT_BALANCE_V3 = "ACCOUNT_BALANCE_V3";

    /**
     * The value shortens the field name to "ACCH_INFO". Renaming the field leaves the code
     * unchanged, but editing the string changes the code seen by every class that reads this
     * field, once those classes are recompiled.
     */
    public static final String ACCOUNT_NAME = "ACCH_INFO";

    /**
     * Each field is a constant expression, so it can serve as a case label in a switch on a
     * String, for example case ACCOUNT_RENEWAL_CHARGE:. javac rejects a switch that lists two
     * fields holding equal values. Here "BOOK_" + ACCOUNT_RENEWAL_CHARGE gives exactly
     * BOOK_ACCOUNT_RENEWAL_CHARGE.
     */
    public static final String ACCOUNT_RENEWAL_CHARGE = "ACCOUNT_RENEWAL_CHARGE";

    /**
     * The ACTIVATION_ fields mostly repeat their name as their value. The exceptions are
     * ACTIVATION_VALIDATE_USERNAME and ACTIVATION_SAVE_PASSWORD, whose values drop or move the
     * ACTIVATION word, so startsWith("ACTIVATION_") on a value does not find every activation
     * code.
     */
    public static final String ACTIVATION_ACCOUNT_ACTIVATION = "ACTIVATION_ACCOUNT_ACTIVATION";

    /**
     * ACTIVATION_ACTIVATE and ACTIVATION_ACCOUNT_ACTIVATION are two distinct strings, although
     * both names speak of activating; pick the field whose exact value is needed.
     */
    public static final String ACTIVATION_ACTIVATE = "ACTIVATION_ACTIVATE";

    public static final String ACTIVATION_CHECK_USERNAME = "ACTIVATION_CHECK_USERNAME";

    public static final String ACTIVATION_CONFIRMATION = "ACTIVATION_CONFIRMATION";

    public static final String ACTIVATION_GENERATE_OTP = "ACTIVATION_GENERATE_OTP";

    /**
     * The value of ACTIVATION_GENERATE_OTP is a prefix of this one, so
     * "ACTIVATION_GENERATE_OTP_AFTER_SMS_VERIFY".startsWith(ACTIVATION_GENERATE_OTP) is true. Any
     * matching by prefix instead of equals would treat the two codes as one.
     */
    public static final String ACTIVATION_GENERATE_OTP_AFTER_SMS_VERIFY = "ACTIVATION_GENERATE_OTP_AFTER_SMS_VERIFY";

    public static final String ACTIVATION_PASSWORD_SELF_REGISTRATION = "ACTIVATION_PASSWORD_SELF_REGISTRATION";

    public static final String ACTIVATION_REGISTRATION_CHARGE_INFO = "ACTIVATION_REGISTRATION_CHARGE_INFO";

    public static final String ACTIVATION_RESEND_OTP = "ACTIVATION_RESEND_OTP";

    /**
     * ACTIVATION_TOKEN_VALIDATION and ACTIVATION_TOKEN_VERIFICATION share every character up to
     * the last word, so only the final word separates these two codes.
     */
    public static final String ACTIVATION_TOKEN_VALIDATION = "ACTIVATION_TOKEN_VALIDATION";

    public static final String ACTIVATION_TOKEN_VERIFICATION = "ACTIVATION_TOKEN_VERIFICATION";

    public static final String ACTIVATION_VALIDATE_ACCOUNT_DETAILS = "ACTIVATION_VALIDATE_ACCOUNT_DETAILS";

    public static final String ACTIVATION_VALIDATE_ACCOUNT_VALIDATION = "ACTIVATION_VALIDATE_ACCOUNT_VALIDATION";

    /**
     * Unlike its neighbours, the value omits the ACTIVATION_ prefix: the field reads
     * ACTIVATION_VALIDATE_USERNAME, but the code is "VALIDATE_USERNAME". Search for the value, not
     * the field name, when tracing where this string appears. ACTIVATION_CHECK_USERNAME is a
     * different code.
     */
    public static final String ACTIVATION_VALIDATE_USERNAME = "VALIDATE_USERNAME";

    /**
     * ACTIVATION_VALIDATE_PASSWORD, FORGOT_PASSWORD_VALIDATE_PASSWORD and PASSWORD_VALIDATOR
     * ("PSWD_VALIDATION") are three separate codes, and none of the three values is a prefix of
     * another.
     */
    public static final String ACTIVATION_VALIDATE_PASSWORD = "ACTIVATION_VALIDATE_PASSWORD";


    /**
     * SETUP_MPIN sits among the ACTIVATION_ fields but carries no such prefix in name or value.
     * Its position has no effect, because each field is independent of the others.
     */
    public static final String SETUP_MPIN = "SETUP_MPIN";

    /**
     * The value reorders and shortens the name: ACTIVATION_SAVE_PASSWORD holds
     * "SAVE_ACTIVATION_PSWD", using the same "PSWD" form as PASSWORD_VALIDATOR, while
     * PASSWORD_POLICY shortens the word to "PSW".
     */
    public static final String ACTIVATION_SAVE_PASSWORD = "SAVE_ACTIVATION_PSWD";

    public static final String ACTIVATION_STATUS = "ACTIVATION_STATUS";

    public static final String ACTIVITY_DEVICE_LOG = "ACTIVITY_DEVICE_LOG";

    /**
     * A two-letter value, while ACTIVITY_DEVICE_LOG above spells its name out. Short codes here
     * follow no fixed length or pattern (compare "AL", "BAL" and "FTMIBFTBANKS"), so length or
     * format cannot tell a short code from a spelled-out one.
     */
    public static final String ACTIVITY_LOG = "AL";

    public static final String ACTIVITY_TYPES = "ACTIVITY_TYPES";

    /**
     * "LINKED_ACCOUNT" is a suffix of this value and of REMOVE_LINKED_ACCOUNT, and a prefix of the
     * LINKED_ACCOUNT_ENABLE and _DISABLE codes. endsWith or contains on that text therefore
     * matches several codes at once.
     */
    public static final String ADD_LINKED_ACCOUNT = "ADD_LINKED_ACCOUNT";

    public static final String ADD_PAYMENT = "ADD_PAYMENT";

    public static final String ADMIN_PRODUCTS = "ADMIN_PRODUCTS";

    public static final String ALERT_LANGUAGE_CHANGE = "ALERT_LANGUAGE_CHANGE";

    public static final String ALERT_LANGUAGE_LIST = "ALERT_LANGUAGE_LIST";

    public static final String ALL_BANK_ACCOUNTS_BALANCE_API = "ALL_BANK_ACCOUNTS_BALANCE_API";

    public static final String APPOINTMENTS = "APPOINTMENTS";

    public static final String ATM_CARD_CAPTURE = "ATM_CARD_CAPTURE";

    /**
     * ATM_LOCATION holds only "ATM". The short value shares no text with the spelled-out location
     * codes that follow in the class.
     */
    public static final String ATM_LOCATION = "ATM";

    public static final String BALANCE_CERTIFICATE = "BALANCE_CERTIFICATE";

    public static final String BANBATIKA_SPOT_LIST = "BANBATIKA_SPOT_LIST";

    public static final String BANBATIKA_SPOT_PAYMENT = "BANBATIKA_SPOT_PAYMENT";

    public static final String BANBATIKA_TICKET_LIST = "BANBATIKA_TICKET_LIST";

    public static final String BANBATIKA_TICKET_PAYMENT = "BANBATIKA_TICKET_PAYMENT";

    public static final String BRARILIA_DYNAMIC_FORM_DATA = "BRARILIA_DYNAMIC_FORM_DATA";

    public static final String BRARILIA_DYNAMIC_FORM_SUBMIT = "BRARILIA_DYNAMIC_FORM_SUBMIT";

    /**
     * Each of these two has a WALLET_ twin whose value is this one with "WALLET_" in front:
     * "WALLET_" + BANK_ACCOUNTS_REGISTERED equals WALLET_BANK_ACCOUNTS_REGISTERED. As a constant
     * expression, that sum is folded at compile time into the same interned string.
     */
    public static final String BANK_ACCOUNTS_REGISTERED = "BANK_ACCOUNTS_REGISTERED";

    public static final String BANK_ACCOUNTS_WITHOUT_BALANCE = "BANK_ACCOUNTS_WITHOUT_BALANCE";

    public static final String BANK_CURRENCIES = "BANK_CURRENCIES";

    public static final String BANK_INFO = "BANK_INFO";

    public static final String BANK_MISSCALL_BANKING = "BANK_MISSCALL_BANKING";

    public static final String BANNER_SERVICE = "BANNER_SERVICE";

    /**
     * ALL_POLICIES and ABOUT_US_CONTENT break the otherwise mostly alphabetical order of the
     * fields. Declaration order has no effect on any value or on behaviour, so a new code can go
     * anywhere, though keeping the order makes repeated values easier to spot.
     */
    public static final String ALL_POLICIES = "ALL_POLICIES";

    public static final String ABOUT_US_CONTENT = "ABOUT_US_CONTENT";

    /**
     * BOOK_ fields often pair with a code of the same name without the prefix, for example
     * BOOK_ACCOUNT_BLOCK with ACCOUNT_BLOCK. The two values are separate strings, so each side of
     * a pair must be referenced through its own field.
     */
    public static final String BOOK_ACCOUNT_BLOCK = "BOOK_ACCOUNT_BLOCK";

    public static final String BOOK_ACCOUNT_RENEWAL_CHARGE = "BOOK_ACCOUNT_RENEWAL_CHARGE";

    public static final String BOOK_ATM_CARD_CAPTURE = "BOOK_ATM_CARD_CAPTURE";

    public static final String BOOK_BALANCE_CERTIFICATE = "BOOK_BALANCE_CERTIFICATE";

    public static final String BOOK_BANBATIKA_SPOT = "BOOK_BATIKA_SPOT";

    public static final String BOOK_BANBATIKA_TICKET = "BOOK_BANBATIKA_TICKET";

    /**
     * BOOK_CARDLESS_WITHDRAW and CARDLESS_WITHDRAW_BOOK hold different values that differ only in
     * where BOOK sits, so "BOOK_CARDLESS_WITHDRAW".equals(CARDLESS_WITHDRAW_BOOK) is false, and
     * choosing the wrong field yields a different code.
     */
    public static final String BOOK_CARDLESS_WITHDRAW = "BOOK_CARDLESS_WITHDRAW";

    public static final String BOOK_CARD_BLOCK = "BOOK_CARD_BLOCK";

    /**
     * BOOK_CARD_BLOCK's value is a prefix of this one, and CARD_BLOCK_WITH_TYPE's value is a
     * suffix of it. Prefix or suffix tests would tie this code to either neighbour, while equals
     * does not.
     */
    public static final String BOOK_CARD_BLOCK_WITH_TYPE = "BOOK_CARD_BLOCK_WITH_TYPE";

    public static final String BOOK_CARD_GREEN_PIN_REQUEST = "BOOK_CARD_GREEN_PIN_REQUEST";

    public static final String BOOK_CARD_PAYMENT = "BOOK_CARD_PAYMENT";

    public static final String BOOK_CARD_RENEW = "BOOK_CARD_RENEW";

    public static final String BOOK_CARD_REQUEST = "BOOK_CARD_REQUEST";

    public static final String BOOK_CARD_RESET_PIN_COUNTER = "BOOK_CARD_RESET_PIN_COUNTER";

    public static final String BOOK_CARD_STATUS_CHANGE = "BOOK_CARD_STATUS_CHANGE";

    public static final String BOOK_CARD_STOP = "BOOK_CARD_STOP";

    public static final String BOOK_CCMS_DEBIT_CARD_REQUEST = "BOOK_CCMS_DEBIT_CARD_REQUEST";

    public static final String BOOK_CHANGE_EMAIL = "BOOK_CHANGE_EMAIL";

    public static final String BOOK_CHANGE_PASSWORD = "BOOK_CHANGE_PASSWORD";

    public static final String BOOK_CHANGE_TXN_PASSWORD = "BOOK_CHANGE_TXN_PASSWORD";

    public static final String BOOK_CONNECT_IPS_PAYMENT = "CIPS_BOOK_PAYMENT";

    public static final String BOOK_CREDIT_CARD_EMI = "BOOK_CREDIT_CARD_EMI";

    public static final String BOOK_CROSS_BORDER_CONSENT_QR = "BOOK_CROSS_BORDER_CONSENT_QR";

    public static final String BOOK_CROSS_BORDER_FUND_TRANSFER = "BOOK_CROSS_BORDER_FUND_TRANSFER";

    /**
     * The value puts BOOKING at the end, "DIGITAL_CHEQUE_BOOKING", unlike the BOOK_ prefix of the
     * field name. The text "BOOK_DIGITAL_CHEQUE" matches no value here, and startsWith("BOOK_") on
     * values misses this code.
     */
    public static final String BOOK_DIGITAL_CHEQUE = "DIGITAL_CHEQUE_BOOKING";

    public static final String BOOK_ECOMMERCE_ACTIVATION = "BOOK_ECOMMERCE_ACTIVATION";

    public static final String BOOK_ESEWA_REMIT_COLLECTOR = "BOOK_ESEWA_REMIT_COLLECTOR";

    public static final String BOOK_ESEWA_REMIT_PAYMENT = "BOOK_ESEWA_REMIT_PAYMENT";

    public static final String BOOK_FD_PREMATURE_CLOSURE = "BOOK_FD_PREMATURE_CLOSURE";

    public static final String BOOK_FIXED_DEPOSIT_RENEWAL = "BOOK_FIXED_DEPOSIT_RENEWAL";

    public static final String BOOK_FIXED_DEPOSIT_TRANSFER = "BOOK_FIXED_DEPOSIT_TRANSFER";

    /**
     * Here the value is FUND_TRANSFER_INTERNAL's short code with "BOOK_" in front: "BOOK_" +
     * "ATAT" gives "BOOK_ATAT". The next two fields follow the same rule with "IBFT" and "FTM".
     * The rule does not hold everywhere, as the BOOK_SCHEDULE_PAYMENT_ fields show.
     */
    public static final String BOOK_FUND_TRANSFER_INTERNAL = "BOOK_ATAT";

    public static final String BOOK_FUND_TRANSFER_INTER_BANK = "BOOK_IBFT";

    public static final String BOOK_FUND_TRANSFER_MOBILE = "BOOK_FTM";

    public static final String BOOK_IME_REMIT = "BOOK_IME_REMIT";

    public static final String BOOK_LINK_OD_AND_MINOR_ACCOUNT = "BOOK_LINK_OD_AND_MINOR_ACCOUNT";

    public static final String BOOK_LOAN_AGAINST_FIXED_DEPOSIT_REQUEST = "BOOK_LOAN_AGAINST_FIXED_DEPOSIT_REQUEST";

    public static final String BOOK_LOAN_SETTLEMENT = "BOOK_LOAN_SETTLEMENT";

    public static final String BOOK_NAMASTE_PAY = "BOOK_NAMASTE_PAY";

    public static final String BOOK_NEA_BILL_PAYMENT = "BOOK_NEA_BILL_PAYMENT";

    public static final String BOOK_NEA_OFFLINE_PAYMENT = "BOOK_NEA_OFFLINE_PAYMENT ";

    public static final String BOOK_NPI_TRANSFER = "BOOK_NPI_TRANSFER";

    public static final String BOOK_NPS_TRANSFER = "BOOK_NPS_TRANSFER";

    public static final String BOOK_PAYMENT = "BOOK_PAYMENT";

    public static final String BOOK_PROMO_CODE = "BOOK_PROMO_CODE";

    public static final String BOOK_RD_PREMATURE_CLOSURE = "BOOK_RD_PREMATURE_CLOSURE";

    public static final String BOOK_REMIT_COLLECTOR = "BOOK_REMIT_COLLECTOR";

    public static final String BOOK_REMIT_PAYMENT = "BOOK_REMIT_PAYMENT";

    public static final String BOOK_REPIN_REQUEST = "BOOK_REPIN_REQUEST";

    public static final String BOOK_RESET_DEVICE = "BOOK_RESET_DEVICE";


    /**
     * The BOOK_SCHEDULE_PAYMENT_ values spell their names out, while SCHEDULE_PAYMENT_ADD, _MODIFY
     * and _UPDATE_STATUS hold "ASP", "MSP" and "USP". So "BOOK_" + SCHEDULE_PAYMENT_ADD yields
     * "BOOK_ASP", which equals no value in this class.
     */
    public static final String BOOK_SCHEDULE_PAYMENT_ADD = "BOOK_SCHEDULE_PAYMENT_ADD";

    public static final String BOOK_SCHEDULE_PAYMENT_MODIFY = "BOOK_SCHEDULE_PAYMENT_MODIFY";

    public static final String BOOK_SCHEDULE_PAYMENT_UPDATE_STATUS = "BOOK_SCHEDULE_PAYMENT_UPDATE_STATUS";

    public static final String BOOK_SCHEME_CHANGE = "BOOK_SCHEME_CHANGE";

    public static final String BOOK_THIRD_PARTY_ACCOUNT_REVOKE = "BOOK_THIRD_PARTY_ACCOUNT_REVOKE";

    public static final String BOOK_UPDATE_PAN = "BOOK_UPDATE_PAN";

    public static final String BOOK_VIRTUAL_CARD_REQUEST = "BOOK_VIRTUAL_CARD_REQUEST";

    public static final String BOOK_VISA_CARD_REQUEST = "BOOK_VISA_CARD_REQUEST";

    /**
     * BOOK_WALLET_FUND_TRANSFER and WALLET_FUND_TRANSFER are distinct codes even though the second
     * is a suffix of the first. "BOOK_WALLET_FUND_TRANSFER".endsWith(WALLET_FUND_TRANSFER) is
     * true, so only equals separates them.
     */
    public static final String BOOK_WALLET_FUND_TRANSFER = "BOOK_WALLET_FUND_TRANSFER";

    /**
     * BRANCH_LOCATION holds "BRANCHES", while PUBLIC_BRANCH_LOCATION repeats its own name. The two
     * branch codes share no text, and "PUBLIC_" + BRANCH_LOCATION gives "PUBLIC_BRANCHES", which
     * is no value here.
     */
    public static final String BRANCH_LOCATION = "BRANCHES";

    public static final String CANCEL_APPOINTMENT = "CANCEL_APPOINTMENT";

    public static final String CANCEL_VOUCHER = "CANCEL_VOUCHER";

    public static final String CARDLESS_INITIALDATA = "CARDLESS_INITIALDATA";

    /**
     * This value is a prefix of both CARDLESS_WITHDRAW_BOOK and CARDLESS_WITHDRAW_PAYMENT, so
     * startsWith(CARDLESS_WITHDRAW) is true for all three codes.
     */
    public static final String CARDLESS_WITHDRAW = "CARDLESS_WITHDRAW";

    public static final String CARDLESS_WITHDRAW_BOOK = "CARDLESS_WITHDRAW_BOOK";

    public static final String CARDLESS_WITHDRAW_PAYMENT = "CARDLESS_WITHDRAW_PAYMENT";

    public static final String CARD_ACTIVATE = "CARD_ACTIVATE";

    /**
     * Block-related codes are spread across several families. CARD_BLOCK_MIDDLE, CARD_BLOCK_REQ,
     * CARD_BLOCK_WITH_TYPE, CARD_CARD_BLOCK, CARD_BOOK_CARD_BLOCK, BOOK_CARD_BLOCK and
     * CREDIT_CARD_BLOCK ("CARD_WEB_BLOCK") each hold a different string, so a code is chosen by
     * its exact field, not by the words in its name.
     */
    public static final String CARD_BLOCK_MIDDLE = "CARD_BLOCK_MIDDLE";

    public static final String CARD_BLOCK_REQ = "CARD_BLOCK_REQ";

    public static final String CARD_BLOCK_WITH_TYPE = "CARD_BLOCK_WITH_TYPE";

    public static final String CARD_BNPL_REQUEST_LIST = "CARD_BNPL_REQUEST_LIST";

    public static final String CARD_BNPL_TENURE_INQUIRY = "CARD_BNPL_TENURE_INQUIRY";

    public static final String CARD_BNPL_TRANSFER = "CARD_BNPL_TRANSFER";

    /**
     * In this family, BOOK comes after the CARD_ prefix, as in "CARD_BOOK_BNPL_TRANSFER" beside
     * CARD_BNPL_TRANSFER. A startsWith("BOOK_") test on a value does not pick these codes up.
     */
    public static final String CARD_BOOK_BNPL_TRANSFER = "CARD_BOOK_BNPL_TRANSFER";

    public static final String CARD_BOOK_CARDLESS_CHANGE_STATUS = "CARD_BOOK_CARDLESS_CHANGE_STATUS";

    /**
     * Removing "BOOK_" from this value gives "CARD_CARD_ACTIVATE", which is no value here, while
     * removing it from CARD_BOOK_CARD_BLOCK gives "CARD_CARD_BLOCK", which is. The booked and
     * unbooked codes therefore cannot be derived from each other by one string edit.
     */
    public static final String CARD_BOOK_CARD_ACTIVATE = "CARD_BOOK_CARD_ACTIVATE";

    public static final String CARD_BOOK_CARD_BLOCK = "CARD_BOOK_CARD_BLOCK";

    public static final String CARD_BOOK_CARD_DEACTIVATE = "CARD_BOOK_CARD_DEACTIVATE";

    public static final String CARD_BOOK_CARD_ECOMM_DISABLE = "CARD_BOOK_CARD_ECOMM_DISABLE";

    public static final String CARD_BOOK_CARD_ECOMM_ENABLE = "CARD_BOOK_CARD_ECOMM_ENABLE";

    public static final String CARD_CAPTURED = "CARD_CAPTURED";

    public static final String CARD_CARDLESS_CHANGE_STATUS = "CARD_CARDLESS_CHANGE_STATUS";

    public static final String CARD_CARDLESS_STATUS = "CARD_CARDLESS_STATUS";

    public static final String CARD_CARD_BLOCK = "CARD_CARD_BLOCK";

    public static final String CARD_CARD_BLOCK_TYPES = "CARD_CARD_BLOCK_TYPES";

    public static final String CARD_CARD_ECOMM_DISABLE = "CARD_CARD_ECOMM_DISABLE";

    public static final String CARD_CARD_ECOMM_ENABLE = "CARD_CARD_ECOMM_ENABLE";

    public static final String CARD_CARD_STATEMENT = "CARD_CARD_STATEMENT";

    public static final String CARD_DEACTIVATE = "CARD_DEACTIVATE";

    public static final String CARD_GREEN_PIN_REQUEST = "CARD_GREEN_PIN_REQUEST";

    /**
     * Uses the same "H_INFO" ending as ACCOUNT_NAME's "ACCH_INFO". Mixing up the two fields yields
     * a valid but different code rather than an unknown one.
     */
    public static final String CARD_HOLDER_NAME = "CARDH_INFO";

    public static final String CARD_INQUIRY_LIST = "CARD_INQUIRY_LIST";

    public static final String CARD_INQUIRY_NUMBER = "CARD_INQUIRY_NUMBER";

    public static final String CARD_LIST_DETAIL = "CARD_LIST_DETAIL";

    public static final String CARD_PAYMENT = "CARD_PAYMENT";

    public static final String CARD_RENEW = "CARD_RENEW";

    public static final String CARD_REPIN = "CARD_REPIN";

    public static final String CARD_REQUEST = "CARD_REQUEST";

    /**
     * The value drops REQUEST: the field is CARD_REQUEST_TYPE, but the code is "CARD_TYPE".
     * CARD_REQUEST_DELIVERY_MODE keeps its full name, so the two siblings share only "CARD_" in
     * their values.
     */
    public static final String CARD_REQUEST_TYPE = "CARD_TYPE";

    public static final String CARD_REQUEST_DELIVERY_MODE = "CARD_REQUEST_DELIVERY_MODE";


    public static final String CARD_RESET_PIN_COUNTER = "CARD_RESET_PIN_COUNTER";

    public static final String CARD_STOP = "CARD_STOP";

    public static final String CARD_TXN_HISTORY = "CARD_TXN_HISTORY";

    public static final String CCMS_APPLY_DEBIT_CARD = "CCMS_APPLY_DEBIT_CARD";

    public static final String CCMS_BOOK_CARD_STATUS_CHANGE = "CCMS_BOOK_CARD_STATUS_CHANGE";

    public static final String CCMS_DEBIT_PIN_OPTIONS = "CCMS_DEBIT_PIN_OPTIONS";

    public static final String CCMS_CARD_BLOCK = "CCMS_CARD_BLOCK";

    public static final String CCMS_CARD_BLOCK_REASON = "CCMS_CARD_BLOCK_REASON";

    public static final String CCMS_CARD_COLLECTOR_BRANCH = "CCMS_CARD_COLLECTOR_BRANCH";

    public static final String CCMS_CARD_LIST = "CCMS_CARD_LIST";

    public static final String CCMS_CARD_REPLACE = "CCMS_CARD_REPLACE";

    public static final String CCMS_CARD_UNBLOCK = "CCMS_CARD_UNBLOCK";

    public static final String CHANGE_EMAIL_ADDRESS = "CHANGE_EMAIL_ADDRESS";

    public static final String CHANGE_EMAIL_ADDRESS_OTP_VALIDATION = "CHANGE_EMAIL_ADDRESS_OTP_VALIDATION";

    /**
     * The short value "CLP" is not a prefix of its sibling "CHANGE_LOGIN_PASSWORD_OTP_VALIDATION",
     * so the two codes cannot be related by string operations. The same holds for "CTP" and
     * CHANGE_TRANSACTION_PASSWORD_OTP_VALIDATION.
     */
    public static final String CHANGE_LOGIN_PASSWORD = "CLP";

    public static final String CHANGE_LOGIN_PASSWORD_OTP_VALIDATION = "CHANGE_LOGIN_PASSWORD_OTP_VALIDATION";

    public static final String CHANGE_PRIMARY_BANK_ACCOUNT = "CPACC";

    /**
     * FIRST_LOGIN_CHANGE_TXN_PASSWORD holds "FLCTP", and "FLCTP".endsWith("CTP") is true, so only
     * exact equals keeps this code apart from that one.
     */
    public static final String CHANGE_TRANSACTION_PASSWORD = "CTP";

    public static final String CHANGE_TRANSACTION_PASSWORD_OTP_VALIDATION = "CHANGE_TRANSACTION_PASSWORD_OTP_VALIDATION";

    public static final String CCMS_CARD_REPIN = "CCMS_CARD_REPIN";

    public static final String CCMS_CARD_REPIN_REFRESH = "CCMS_CARD_REPIN_REFRESH";

    /**
     * CHECK_BOOK_REQUEST holds "CR", while CHEQUE_REQUEST repeats its own name. "CR" also begins
     * CREATE_VOUCHER and every CREDIT_ and CROSS_BORDER_ value, so a prefix test on "CR" would
     * catch many codes.
     */
    public static final String CHECK_BOOK_REQUEST = "CR";

    public static final String CHECK_KYC_REGISTRATION_STATUS = "CHECK_KYC_REGISTRATION_STATUS";

    public static final String CHEQUE_BOOK_STOP = "CHEQUE_BOOK_STOP";

    /**
     * CHEQUE_DETAILS and CHEQUE_STOP shorten CHEQUE to CHQ in their values, while
     * CHEQUE_BOOK_STOP, CHEQUE_REQUEST and CHEQUE_STOP_REASON keep it. As a result, "CHQ_STOP" and
     * "CHEQUE_STOP_REASON" share no prefix, although their field names do.
     */
    public static final String CHEQUE_DETAILS = "CHQ_DETAIL";

    public static final String CHEQUE_REQUEST = "CHEQUE_REQUEST";

    public static final String CHEQUE_STOP = "CHQ_STOP";

    public static final String CHEQUE_STOP_REASON = "CHEQUE_STOP_REASON";

    public static final String CODE_VALUE = "CODE_VALUE";

    /**
     * "CMP" is a prefix of both "CMPDET" and "CMPWL"; for example, "CMPWL".startsWith("CMP") is
     * true. Matching must be exact to tell COMPLAIN_REQUEST apart from COMPLAIN_DETAILS and
     * COMPLAIN_REQUEST_WITHOUT_LOGIN.
     */
    public static final String COMPLAIN_DETAILS = "CMPDET";

    public static final String COMPLAIN_REQUEST = "CMP";

    public static final String COMPLAIN_REQUEST_WITHOUT_LOGIN = "CMPWL";

    public static final String CONFIRM_TRANSACTION = "CONFIRM_TRANSACTION";

    public static final String CONNECT_IPS_BANK_BRANCHES = "CIPS_BANK_LIST";

    public static final String CONNECT_IPS_CHARGES = "CIPS_CHARGE";

    public static final String CONNECT_IPS_PAYMENT = "CIPS_TRANSFER";

    public static final String CONTACT_DETAILS = "CONTACT_DETAILS";

    public static final String COUNTRIES = "COUNTRIES";

    public static final String COUNTRY_CHANGE_CONSENT = "COUNTRY_CHANGE_CONSENT";

    public static final String COUNTRY_CODE_WITH_IMAGE = "COUNTRY_CODE_WITH_IMAGE";

    public static final String CREATE_VOUCHER = "CREATE_VOUCHER";

    /**
     * CREDIT_CARD_ fields share no value prefix: some values start "CARD_WEB_", some
     * "CARD_TRANSACTION_" or "CARD_BLOCK_", some "CREDIT_CARD_", and others are short codes such
     * as "CCI" or "RESET_PIN_COUNT". A value's text does not show which field family it belongs
     * to.
     */
    public static final String CREDIT_CARD_ACTIVATE = "CARD_WEB_PIN_ACTIVATE";

    public static final String CREDIT_CARD_BALANCE = "CARD_WEB_BALANCE";

    public static final String CREDIT_CARD_BALANCE_INQUIRY = "CREDIT_CARD_BALANCE_INQUIRY";

    public static final String CREDIT_CARD_BANK_NAME = "CREDIT_CARD_BANK_NAME";

    public static final String CREDIT_CARD_BLOCK = "CARD_WEB_BLOCK";

    /**
     * The value is singular and lacks CREDIT_, "CARD_BLOCK_TYPE", while CARD_CARD_BLOCK_TYPES
     * holds its own plural name; these are two distinct codes.
     */
    public static final String CREDIT_CARD_BLOCK_TYPES = "CARD_BLOCK_TYPE";

    /**
     * The value drops CREDIT_ and spells TXN out: field CREDIT_CARD_DISABLE_TXN, code
     * "CARD_TRANSACTION_DISABLE". CREDIT_CARD_ENABLE_TXN follows the same rule with ENABLE.
     */
    public static final String CREDIT_CARD_DISABLE_TXN = "CARD_TRANSACTION_DISABLE";

    public static final String CREDIT_CARD_EMI_PAYMENT = "CREDIT_CARD_EMI_PAYMENT";

    public static final String CREDIT_CARD_EMI_TENURE = "CREDIT_CARD_EMI_TENURE";

    public static final String CREDIT_CARD_ENABLE_TXN = "CARD_TRANSACTION_ENABLE";

    public static final String CREDIT_CARD_INFO = "CREDIT_CARD_INFO";

    /**
     * "CCI" is a prefix of the value of the field that follows, while CREDIT_CARD_INQUIRY_V2
     * spells its name out. "CCI", the next value and "CREDIT_CARD_INQUIRY_V2" are three separate
     * codes.
     */
    public static final String CREDIT_CARD_INQUIRY = "CCI";

    public static final String CREDIT_CARD_INQUIRY_NEPS = "CCI_NEPS";

    public static final String CREDIT_CARD_INQUIRY_V2 = "CREDIT_CARD_INQUIRY_V2";

    public static final String CREDIT_CARD_LAST_TEN_STATEMENT = "CREDIT_CARD_LAST_TEN_STATEMENT";

    public static final String CREDIT_CARD_RESET_PIN = "CARD_WEB_PIN_RESET";

    /**
     * The value "RESET_PIN_COUNT" is contained in CARD_RESET_PIN_COUNTER's and
     * BOOK_CARD_RESET_PIN_COUNTER's values without being a prefix of either, so contains() would
     * treat all three as one code.
     */
    public static final String CREDIT_CARD_RESET_PIN_COUNT = "RESET_PIN_COUNT";

    /**
     * "CCSTMT" ends with "STMT", the value of STATEMENT_REQUEST, so
     * "CCSTMT".endsWith(STATEMENT_REQUEST) is true. Keep comparisons exact so that
     * CREDIT_CARD_STATEMENT is not read as STATEMENT_REQUEST.
     */
    public static final String CREDIT_CARD_STATEMENT = "CCSTMT";

    public static final String CREDIT_CARD_STATEMENT_V2 = "CREDIT_CARD_STATEMENT_V2";

    public static final String CREDIT_CARD_UNBLOCK = "CARD_WEB_UNBLOCK";

    public static final String CREDIT_SCORE = "CREDIT_SCORE";

    public static final String CREDIT_SCORE_HISTORY = "CREDIT_SCORE_HISTORY";

    /**
     * This value is a prefix of CROSS_BORDER_CONSENT_QR_LIST_WITH_STATUS and a suffix of
     * BOOK_CROSS_BORDER_CONSENT_QR, so it overlaps both neighbours under prefix or suffix tests.
     */
    public static final String CROSS_BORDER_CONSENT_QR = "CROSS_BORDER_CONSENT_QR";

    public static final String CROSS_BORDER_CONSENT_QR_LIST_WITH_STATUS = "CROSS_BORDER_CONSENT_QR_LIST_WITH_STATUS";

    public static final String CROSS_BORDER_COUNTRY_LIST = "CROSS_BORDER_COUNTRY_LIST";

    public static final String CROSS_BORDER_FUND_TRANSFER = "CROSS_BORDER_FUND_TRANSFER";

    public static final String CROSS_BORDER_PURPOSE_LIST = "CROSS_BORDER_PURPOSE_LIST";

    public static final String CROSS_BORDER_RELATIONSHIP_LIST = "CROSS_BORDER_RELATIONSHIP_LIST";

    public static final String CURRENCY_EXCHANGE_RATE = "CURRENCY_EXCHANGE_RATE";

    public static final String CUSTOMER_CARE = "CUSTOMER_CARE";

    public static final String CUSTOMER_FEATURE_LIST = "CUSTOMER_FEATURE_LIST";

    public static final String CUSTOMER_PROFILE_DETAIL = "CUSTOMER_PROFILE_DETAIL";

    public static final String CUSTOMER_REGISTRATION = "CUSTOMER_REGISTRATION";

    public static final String CUSTOMER_REGISTRATION_GENERATE_OTP = "CUSTOMER_REGISTRATION_GENERATE_OTP";

    public static final String CUSTOMER_REGISTRATION_VERIFY_MOBILE = "CUSTOMER_REGISTRATION_VERIFY_MOBILE";

    public static final String CUSTOMER_TXN_FEE = "CUSTOMER_TXN_FEE";

    public static final String CUSTOMER_POLICY_CONTENT = "CUSTOMER_POLICY_CONTENT";

    /**
     * DASHBOARD_MENUS holds "DM" and DASHBOARD_STATS holds "DS", while DASHBOARD_NESTED_MENUS and
     * PUBLIC_DASHBOARD_MENUS repeat their names. So "PUBLIC_" + DASHBOARD_MENUS gives "PUBLIC_DM",
     * which is no value here.
     */
    public static final String DASHBOARD_MENUS = "DM";

    public static final String DASHBOARD_NESTED_MENUS = "DASHBOARD_NESTED_MENUS";

    public static final String DASHBOARD_STATS = "DS";

    public static final String DEMAT_DETAIL = "DEMAT_DETAIL";

    /**
     * DEMAT_PAYMENT is a prefix of DEMAT_PAYMENT_BOOK and DEMAT_PAYMENT_INQUIRY. Here BOOK is a
     * suffix, as also in DOUBLE_FIXED_DEPOSIT_BOOK and QR_LOGIN_BOOK, so the position of BOOK
     * varies across the class.
     */
    public static final String DEMAT_PAYMENT = "DEMAT_PAYMENT";

    public static final String DEMAT_PAYMENT_BOOK = "DEMAT_PAYMENT_BOOK";

    public static final String DEMAT_PAYMENT_INQUIRY = "DEMAT_PAYMENT_INQUIRY";

    public static final String DIGIPASS_ACTIVATION = "DIGIPASS_ACTIVATION";

    public static final String DIGIPASS_ACTIVATION_DETAIL = "DIGIPASS_ACTIVATION_DETAIL";

    public static final String DIGIPASS_ACTIVATION_STATUS = "DIGIPASS_ACTIVATION_STATUS";

    /**
     * "DIGITAL_CHEQUE" begins this value, every DIGITAL_CHEQUE_ value and BOOK_DIGITAL_CHEQUE's
     * "DIGITAL_CHEQUE_BOOKING". Also, DIGITAL_CHEQUE_ISSUE is a prefix of
     * DIGITAL_CHEQUE_ISSUE_LIST.
     */
    public static final String DIGITAL_CHEQUES = "DIGITAL_CHEQUES";

    public static final String DIGITAL_CHEQUE_ISSUE = "DIGITAL_CHEQUE_ISSUE";

    public static final String DIGITAL_CHEQUE_ISSUE_LIST = "DIGITAL_CHEQUE_ISSUE_LIST";

    public static final String DIGITAL_CHEQUE_RECEIVE_LIST = "DIGITAL_CHEQUE_RECEIVE_LIST";

    public static final String DIGITAL_CHEQUE_STOP = "DIGITAL_CHEQUE_STOP";

    /**
     * The two values differ by one inserted letter, "DHCV" against "DHTCV"; neither is a prefix of
     * the other, so exact and prefix matching both keep them apart.
     */
    public static final String DISH_HOME_CUSTOMER_VALIDATION = "DHCV";

    public static final String DISH_HOME_TV_CUSTOMER_VALIDATION = "DHTCV";

    /**
     * DISPUTE_LODGE is a prefix of DISPUTE_LODGE_POST, so
     * "DISPUTE_LODGE_POST".startsWith(DISPUTE_LODGE) is true.
     */
    public static final String DISPUTE_LODGE = "DISPUTE_LODGE";

    public static final String DISPUTE_LODGE_POST = "DISPUTE_LODGE_POST";

    public static final String DISPUTE_REPORT_LIST = "DISPUTE_REPORT_LIST";

    public static final String DISPUTE_TYPE = "DISPUTE_TYPE";

    public static final String DOUBLE_FIXED_DEPOSIT_BOOK = "DOUBLE_FIXED_DEPOSIT_BOOK";

    public static final String DOUBLE_FIXED_DEPOSIT_REQUEST = "DOUBLE_FIXED_DEPOSIT_REQUEST";

    public static final String DOUBLE_FIXED_DEPOSIT_TENURE = "DOUBLE_FIXED_DEPOSIT_TENURE";

    public static final String DOWNLOAD_FD_CERTIFICATE = "DOWNLOAD_FD_CERTIFICATE";

    public static final String DOWNLOAD_INVOICE = "DOWNLOAD_INVOICE";

    public static final String DOWNLOAD_RD_CERTIFICATE = "DOWNLOAD_RD_CERTIFICATE";

    public static final String EASY_BANK = "EASY_BANK";

    public static final String ECOMMERCE_REGISTRATION = "ECOMMERCE_REGISTRATION";

    public static final String EDIT_REMIT_BOOK = "EDIT_REMIT_BOOK";

    public static final String EDIT_REMIT_COLLECTOR = "EDIT_REMIT_COLLECTOR";

    public static final String EDIT_REMIT_TYPE = "EDIT_REMIT_TYPE";

    public static final String ESEWA_REMIT_BANK_BRANCHES = "ESEWA_REMIT_BANK_LIST";

    public static final String ESEWA_REMIT_COLLECTOR_TXN_CONFIRMATION = "ESEWA_REMIT_PAY_TXN_CONFIRM";

    public static final String ESEWA_REMIT_COLLECTOR_TXN_VERIFICATION = "ESEWA_REMIT_PAY_TXN_CHECK";

    public static final String ESEWA_REMIT_ID_TYPE = "ESEWA_REMIT_ID_TYPE";

    public static final String ESEWA_REMIT_PAYMENT = "ESEWA_REMIT_PAYMENT";

    public static final String EVEREST_BOOK_CARD_PIN_RESET = "EVEREST_BOOK_CARD_PIN_RESET";

    public static final String EVEREST_CARD_PIN_RESET = "EVEREST_CARD_PIN_RESET";

    public static final String FAQ_CONTENT = "FAQ_CONTENT";

    public static final String FAV_RECIPIENTS = "FAV_RECIPIENTS";

    /**
     * FCM_SUBSCRIBE's "FSUB" is a prefix of FCM_SUBSCRIBE_PUBLIC's "FSUBPUB", so
     * "FSUBPUB".startsWith("FSUB") is true, and only equals keeps the two codes separate.
     */
    public static final String FCM_CONFIRM = "FCON";

    public static final String FCM_SUBSCRIBE = "FSUB";

    public static final String FCM_SUBSCRIBE_PUBLIC = "FSUBPUB";

    public static final String FETCH_IMAGE = "FETCH_IMAGE";

    /**
     * The first-login change and set codes are short ("FLCP", "FLCTP", "FLSTP"), while their OTP
     * validation fields repeat their names. "FL" + "CTP" equals "FLCTP", but "FL" + "CLP" gives
     * "FLCLP", not "FLCP", so no single rule derives these codes from CHANGE_LOGIN_PASSWORD and
     * CHANGE_TRANSACTION_PASSWORD.
     */
    public static final String FIRST_LOGIN_CHANGE_PASSWORD = "FLCP";

    public static final String FIRST_LOGIN_CHANGE_PASSWORD_OTP_VALIDATION = "FIRST_LOGIN_CHANGE_PASSWORD_OTP_VALIDATION";

    public static final String FIRST_LOGIN_CHANGE_TXN_PASSWORD = "FLCTP";

    public static final String FIRST_LOGIN_CHANGE_TXN_PASSWORD_OTP_VALIDATION = "FIRST_LOGIN_CHANGE_TXN_PASSWORD_OTP_VALIDATION";

    public static final String FIRST_LOGIN_SET_TXN_PASSWORD = "FLSTP";

    public static final String FIXED_DEPOSIT_BRANCHES = "FIXED_DEPOSIT_BRANCHES";

    public static final String FIXED_DEPOSIT_CONTENT = "FIXED_DEPOSIT_CONTENT";

    public static final String FIXED_DEPOSIT_INITIAL_DATA = "FIXED_DEPOSIT_INITIAL_DATA";

    /**
     * FIXED_DEPOSIT_INQUIRY holds "FDI", while FIXED_DEPOSIT_INQUIRY_V3 repeats its name. As with
     * ACCOUNT_BALANCE and LOAN_INQUIRY, "FDI" + "_V3" gives "FDI_V3", which is no value here.
     */
    public static final String FIXED_DEPOSIT_INQUIRY = "FDI";

    public static final String FIXED_DEPOSIT_INQUIRY_V3 = "FIXED_DEPOSIT_INQUIRY_V3";

    public static final String FIXED_DEPOSIT_INTEREST_PAYMENT_TYPE = "FIXED_DEPOSIT_INTEREST_PAYMENT_TYPE";

    public static final String FIXED_DEPOSIT_INTEREST_TYPE = "FIXED_DEPOSIT_INTEREST_TYPE";

    public static final String FIXED_DEPOSIT_NOMINEE_RELATION = "FIXED_DEPOSIT_NOMINEE_RELATION";

    /**
     * BOOK_FD_PREMATURE_CLOSURE shortens FIXED_DEPOSIT to FD and uses CLOSURE, so "BOOK_" +
     * FIXED_DEPOSIT_PREMATURE_CLOSING matches no value. This value is also a prefix of
     * FIXED_DEPOSIT_PREMATURE_CLOSING_REMARKS.
     */
    public static final String FIXED_DEPOSIT_PREMATURE_CLOSING = "FIXED_DEPOSIT_PREMATURE_CLOSING";

    public static final String FIXED_DEPOSIT_PREMATURE_CLOSING_REMARKS = "FIXED_DEPOSIT_PREMATURE_CLOSING_REMARKS";

    /**
     * Unlike the closing pair, this one follows the prefix rule: "BOOK_" + FIXED_DEPOSIT_RENEWAL
     * equals BOOK_FIXED_DEPOSIT_RENEWAL. This value is also a prefix of
     * FIXED_DEPOSIT_RENEWAL_STATUS.
     */
    public static final String FIXED_DEPOSIT_RENEWAL = "FIXED_DEPOSIT_RENEWAL";

    public static final String FIXED_DEPOSIT_RENEWAL_STATUS = "FIXED_DEPOSIT_RENEWAL_STATUS";

    public static final String FIXED_DEPOSIT_SCHEME_INQUIRY = "FIXED_DEPOSIT_SCHEME_INQUIRY";

    public static final String FIXED_DEPOSIT_TENURE = "FIXED_DEPOSIT_TENURE";

    public static final String FIXED_DEPOSIT_TRANSFER = "FIXED_DEPOSIT_TRANSFER";

    public static final String FIXED_DEPOSIT_TYPE = "FIXED_DEPOSIT_TYPE";

    public static final String FONEPAY_AUTHENTICATION_AUTHENTICATION = "FONEPAY_AUTH_AUTH";

    public static final String FONEPAY_AUTHENTICATION_CANCEL = "FONEPAY_AUTH_CANCEL";

    public static final String FONEPAY_AUTHENTICATION_PAYMENT = "FONEPAY_AUTH_PAYMENT";

    public static final String FONEPAY_BANK_LIST = "FPBL";

    public static final String FONEPAY_CATEGORIES = "FONEPAY_CATEGORIES";

    public static final String FONEPAY_PUBLIC_USER_TOKEN = "FONEPAY_PUBLIC_USER_TOKEN";

    public static final String FONEPAY_REWARD_POINTS = "FONEPAY_REWARD_POINTS";

    public static final String FONEPAY_USER_TOKEN = "FONEPAY_USER_TOKEN";

    public static final String FONE_TAG_ALL_SERVICES = "FONE_TAG_ALL_SERVICES";

    public static final String FONE_TAG_LINK_CONFIRM = "FONE_TAG_LINK_CONFIRM";

    public static final String FONE_TAG_LINK_DETAIL = "FONE_TAG_LINK_DETAIL";

    public static final String FONE_TAG_LINK_REQUEST = "FONE_TAG_LINK_REQUEST";

    public static final String FONE_TAG_STATUS = "FONE_TAG_STATUS";

    /**
     * "FORGOT_PASSWORD" is a prefix of every FORGOT_PASSWORD_ value and is contained in
     * GET_FORGOT_PASSWORD_SECURITY_QUESTIONS and UPDATE_FORGOT_PASSWORD, so it is only safe to
     * match with equals.
     */
    public static final String FOREX = "FOREX";

    public static final String FORGOT_PASSWORD = "FORGOT_PASSWORD";

    public static final String FORGOT_PASSWORD_ACCOUNT_VALIDATION = "FORGOT_PASSWORD_ACCOUNT_VALIDATION";

    public static final String FORGOT_PASSWORD_ANSWER_VERIFICATION = "FORGOT_PASSWORD_ANSWER_VERIFICATION";

    public static final String FORGOT_PASSWORD_CONFIRM = "FORGOT_PASSWORD_CONFIRM";

    public static final String FORGOT_PASSWORD_OTP_VERIFICATION = "FORGOT_PASSWORD_OTP_VERIFICATION";

    public static final String FORGOT_PASSWORD_USERNAME_VALIDATION = "FORGOT_PASSWORD_USERNAME_VALIDATION";

    public static final String FORGOT_PASSWORD_VALIDATE_DETAILS = "FORGOT_PASSWORD_VALIDATE_DETAILS";

    public static final String FORGOT_PASSWORD_VALIDATE_PASSWORD = "FORGOT_PASSWORD_VALIDATE_PASSWORD";

    public static final String FORGOT_PASSWORD_VERIFY_IMAGE = "FORGOT_PASSWORD_VERIFY_IMAGE";

    /**
     * "FS" is a prefix of the values "FSUB" and "FSUBPUB", so this two-letter code overlaps others
     * under startsWith.
     */
    public static final String FULL_STATEMENT = "FS";

    public static final String FUND_TRANSFER_FONEPAY_DIRECT_BANKS = "FPAYDIRECT_BANKS";

    public static final String FUND_TRANSFER_FONEPAY_DIRECT_INTER_BANK_MOBILE_VERIFICATION = "FPAYDIRECT_VERIFICATION";

    public static final String FUND_TRANSFER_FONEPAY_DIRECT_PAYMENT = "FPAYDIRECT_PAYMENT";

    public static final String FUND_TRANSFER_FONEPAY_DIRECT_SAME_BANK_MOBILE_VERIFICATION = "FPAY_DIRECT_SAME_BANK";

    public static final String FUND_TRANSFER_HISTORY = "FUND_TRANSFER_HISTORY";

    /**
     * The fund transfer short codes overlap: "IBFT" is a prefix of "IBFTM", "FTM" is a prefix of
     * "FTMIBFTBANKS", and "FTMIBFTBANKS" contains "IBFT". startsWith or contains would confuse
     * them, so only equals picks the right one.
     */
    public static final String FUND_TRANSFER_INTERNAL = "ATAT";

    public static final String FUND_TRANSFER_INTER_BANK = "IBFT";

    public static final String FUND_TRANSFER_INTER_BANK_REGISTERED_MOBILE = "IBFTM";

    public static final String FUND_TRANSFER_MOBILE_IBFT_BANKS = "FTMIBFTBANKS";

    public static final String FUND_TRANSFER_MOBILE_VERIFICATION = "MOBV";

    public static final String FUND_TRANSFER_REGISTERED_MOBILE = "FTM";

    public static final String GENDER = "GENDER";

    /**
     * The value drops GET_ALL_, giving "SECURITY_QUESTIONS", while
     * GET_FORGOT_PASSWORD_SECURITY_QUESTIONS keeps GET_. "SECURITY_QUESTIONS" is also a suffix of
     * that value and is contained in each USER_SELECTED_SECURITY_QUESTIONS value.
     */
    public static final String GET_ALL_SECURITY_QUESTIONS = "SECURITY_QUESTIONS";

    public static final String GET_FORGOT_PASSWORD_SECURITY_QUESTIONS = "GET_FORGOT_PASSWORD_SECURITY_QUESTIONS";

    public static final String GET_VOUCHER = "GET_VOUCHER";

    public static final String HELP_DESK = "HELP_DESK";

    public static final String IME_REMIT_PAYMENT = "IME_REMIT_PAYMENT";

    public static final String IME_REMIT_PURPOSE = "IME_REMIT_PURPOSE";

    public static final String IME_REMIT_RELATION = "IME_REMIT_RELATION";

    public static final String IME_REMIT_VERIFY = "IME_REMIT_VERIFY";

    /**
     * "INITIAL_DATA" is a suffix of "FIXED_DEPOSIT_INITIAL_DATA" and "RECURRING_INITIAL_DATA", but
     * not of "CARDLESS_INITIALDATA", which has no underscore before DATA.
     */
    public static final String INITIAL_DATA = "INITIAL_DATA";

    public static final String INVOICE_HISTORY = "INVOICE_HISTORY";

    public static final String ISERVE_BANK_LIST = "ISERVE_BANK_LIST";

    public static final String ISERVE_CASH_DEPOSIT_BRANCHES = "ISERVE_CASH_DEPOSIT_BRANCHES";

    public static final String ISERVE_CASH_DEPOSIT_CURRENCY_CODES = "ISERVE_CASH_DEPOSIT_CURRENCY_CODES";

    public static final String ISERVE_CASH_DEPOSIT_DENOMINATIONS = "ISERVE_CASH_DEPOSIT_DENOMINATIONS";

    public static final String ISERVE_CASH_DEPOSIT_PURPOSE_OF_DEPOSIT = "ISERVE_CASH_DEPOSIT_PURPOSE_OF_DEPOSIT";

    public static final String ISERVE_CASH_DEPOSIT_REQUEST = "ISERVE_CASH_DEPOSIT_REQUEST";

    public static final String ISERVE_CASH_DEPOSIT_SOURCE_OF_FUND = "ISERVE_CASH_DEPOSIT_SOURCE_OF_FUND";

    public static final String ISERVE_CHEQUE_DEPOSIT_REQUEST = "ISERVE_CHEQUE_DEPOSIT_REQUEST";

    public static final String ISERVE_CHEQUE_DRAFT = "ISERVE_CHEQUE_DRAFT";

    public static final String ISERVE_DOLLAR_CARD_BOOKING = "ISERVE_DOLLAR_CARD_BOOKING";

    public static final String ISERVE_DOLLAR_CARD_CONFIRMATION = "ISERVE_DOLLAR_CARD_CONFIRMATION";

    public static final String ISERVE_SCHEME_TRANSFER_CONFIRMATION = "ISERVE_SCHEME_TRANSFER_CONFIRMATION";

    public static final String ISERVE_TO_SCHEME = "ISERVE_TO_SCHEME";

    public static final String KHANEPANI_BILL_BOOK_PAYMENT = "KHANEPANI_BILL_BOOK";

    public static final String KHANEPANI_BILL_INQUIRY = "KHANEPANI_BILL_INQUIRY";

    public static final String KHANEPANI_BILL_PAYMENT = "KHANEPANI_BILL_PAYMENT";

    public static final String KHANEPANI_COUNTERS = "KHANEPANI_COUNTERS";

    /**
     * KYC_DOCUMENT is a prefix of KYC_DOCUMENT_DOWNLOAD, _SAMPLE and _TYPE.
     * CHECK_KYC_REGISTRATION_STATUS contains "KYC_" without starting with it, so
     * startsWith("KYC_") does not collect every KYC code.
     */
    public static final String KYC_ADDRESS = "KYC_ADDRESS";

    public static final String KYC_CUSTOMER = "KYC_CUSTOMER";

    public static final String KYC_DOCUMENT = "KYC_DOCUMENT";

    public static final String KYC_DOCUMENT_DOWNLOAD = "KYC_DOCUMENT_DOWNLOAD";

    public static final String KYC_DOCUMENT_SAMPLE = "KYC_DOCUMENT_SAMPLE";

    public static final String KYC_DOCUMENT_TYPE = "KYC_DOCUMENT_TYPE";

    public static final String KYC_FAMILY_RELATION = "KYC_FAMILY_RELATION";

    public static final String KYC_FORWARD = "KYC_FORWARD";

    public static final String KYC_INFORMATION = "KYC_INFORMATION";

    public static final String KYC_MARITAL_STATUS = "KYC_MARITAL_STATUS";

    public static final String KYC_NATIONALITY = "KYC_NATIONALITY";

    public static final String KYC_OCCUPATION = "KYC_OCCUPATION";

    public static final String KYC_STATUS = "KYC_STATUS";

    public static final String LAFD_WV = "LAFD_WV";

    public static final String LANGUAGE_LIST = "LANGUAGE_LIST";

    /**
     * "LINKED_ACCOUNT" begins every LINKED_ACCOUNT_ value, and LINKED_ACCOUNT_ENABLE is a prefix
     * of LINKED_ACCOUNT_ENABLE_BOOK. The LINK_ACCOUNT_ family below uses LINK without ED, so
     * "LINK_ACCOUNT_" is not a prefix of any of these values.
     */
    public static final String LINKED_ACCOUNT = "LINKED_ACCOUNT";

    public static final String LINKED_ACCOUNT_DISABLE = "LINKED_ACCOUNT_DISABLE";

    public static final String LINKED_ACCOUNT_DISABLE_BOOK = "LINKED_ACCOUNT_DISABLE_BOOK";

    public static final String LINKED_ACCOUNT_ENABLE = "LINKED_ACCOUNT_ENABLE";

    public static final String LINKED_ACCOUNT_ENABLE_BOOK = "LINKED_ACCOUNT_ENABLE_BOOK";

    public static final String LINK_ACCOUNT_ENABLE_DISABLE = "LINK_ACCOUNT_ENABLE_DISABLE";

    public static final String LINK_ACCOUNT_GENERATE_OTP = "LINK_ACCOUNT_GENERATE_OTP";

    public static final String LINK_ACCOUNT_SETUP_PIN = "LINK_ACCOUNT_SETUP_PIN";

    public static final String LINK_ACCOUNT_VERIFY_ACCOUNT = "LINK_ACCOUNT_VERIFY_ACCOUNT";

    public static final String LINK_ACCOUNT_VERIFY_OTP = "LINK_ACCOUNT_VERIFY_OTP";

    public static final String LINK_OD_AND_MINOR_ACCOUNT = "LINK_OD_AND_MINOR_ACCOUNT";

    public static final String LOAN_AGAINST_FIXED_DEPOSIT_INQUIRY = "LOAN_AGAINST_FIXED_DEPOSIT_INQUIRY";

    public static final String LOAN_AGAINST_FIXED_DEPOSIT_REQUEST = "LOAN_AGAINST_FIXED_DEPOSIT_REQUEST";

    public static final String LOAN_INQUIRY = "LI";

    public static final String LOAN_INQUIRY_V3 = "LOAN_INQUIRY_V3";

    public static final String LOAN_SETTLEMENT = "LOAN_SETTLEMENT";

    public static final String LOAN_STATEMENT = "LOAN_STATEMENT";

    /**
     * LOGIN is a prefix of LOGIN_TERMS_AND_CONDITION and is contained in the QR_LOGIN_ values,
     * while LOGOUT holds the short "LOUT". The two session codes therefore share no common form.
     */
    public static final String LOGIN = "LOGIN";

    public static final String LOGIN_TERMS_AND_CONDITION = "LOGIN_TERMS_AND_CONDITION";

    public static final String LOGOUT = "LOUT";

    public static final String LOYALTY_WV = "LOYALTY_WV";

    /**
     * The value is singular, "MAKE_APPOINTMENT", so it does not contain APPOINTMENTS's value
     * "APPOINTMENTS", although the field name does.
     */
    public static final String MAKE_APPOINTMENTS = "MAKE_APPOINTMENT";

    public static final String MERCHANT_LOCATOR = "MERCHANT_LOCATOR";

    public static final String MERCHANT_LOCATOR_MAP = "MERCHANT_LOCATOR_MAP";

    public static final String MERCHANT_OFFER_LIST = "MERCHANT_OFFER_LIST";

    /**
     * "MER" is a prefix of "MERCHANT" and of every MERCHANT_ value. MERCHANTS holds the singular
     * "MERCHANT", while PUBLIC_MERCHANTS keeps the plural, so "PUBLIC_" + MERCHANTS gives
     * "PUBLIC_MERCHANT", which is no value here.
     */
    public static final String MERCHANT_PAYMENT = "MER";

    public static final String MERCHANTS = "MERCHANT";

    public static final String MEROBACHAT_LOGIN = "MEROBACHAT_LOGIN";

    public static final String MEROBACHAT_REGISTER = "MEROBACHAT_REGISTER";

    /**
     * MINI_STATEMENT_API holds "MS", which is a prefix of SCHEDULE_PAYMENT_MODIFY's "MSP". Fields
     * far apart in the list can still overlap in value.
     */
    public static final String MINI_STATEMENT_API = "MS";

    public static final String MOBILE_TRANSACTION_ACCEPT = "MOBILE_TRANSACTION_ACCEPT";

    public static final String MOBILE_TRANSACTION_REJECT = "MOBILE_TRANSACTION_REJECT";

    /**
     * The field name ends in APPROVE_REJECT, but the value ends at APPROVE; no value
     * "MONEY_REQUEST_REJECT" exists in this class.
     */
    public static final String MONEY_REQUEST_APPROVE_REJECT = "MONEY_REQUEST_APPROVE";

    public static final String MONEY_REQUEST_DETAIL = "MONEY_REQUEST_DETAIL";

    public static final String MONEY_REQUEST_HISTORY = "MONEY_REQUEST_HISTORY";

    public static final String MONEY_REQUEST_NEW_REQUEST = "MONEY_REQUEST_NEW_REQUEST";

    public static final String MPIN_VERIFICATION = "MPIN_VERIFICATION";

    public static final String NAMASTE_PAY_PAYMENT = "NAMASTE_PAY_PAYMENT";

    public static final String NATURE_OF_PROBLEM_STAFF = "NATURE_OF_PROBLEM_STAFF";

    public static final String NCELL_DATA_PACKAGE = "NCELL_DATA_PACKAGE";

    public static final String NEA_BILL_INQUIRY = "NEABILL";

    public static final String NEA_BILL_PAYMENT = "NEABILLPAY";

    public static final String NEA_COUNTERS = "NEA_COUNTER";

    public static final String NEA_OFFLINE_BILL_PAYMENT = "NEA_OFFLINE_BILLPAY";

    public static final String NEA_OFFLINE_COUNTERS = "NEA_OFFLINE_COUNTER";

    public static final String NEPS_QR_MAKE_PAYMENT = "NEPS_QR_MAKE_PAYMENT";

    public static final String NEPS_QR_VERIFY_QR = "NEPS_QR_VERIFY_QR";

    public static final String NET_TRADING_ASSET = "NET_TRADING_ASSET";

    public static final String NIC_ACTIVATE_CARD = "NIC_ACTIVATE_CARD";

    public static final String NIC_ADD_CARD = "NIC_ADD_CARD";

    public static final String NIC_BOOK_ACTIVATE_CARD = "NIC_BOOK_ACTIVATE_CARD";

    public static final String NIC_BOOK_ADD_CARD = "NIC_BOOK_ADD_CARD";

    public static final String NIC_BOOK_CARD_CVV = "NIC_BOOK_CARD_CVV";

    public static final String NIC_BOOK_DEACTIVATE_CARD = "NIC_BOOK_DEACTIVATE_CARD";

    public static final String NIC_CARD_CVV_DETAILS = "NIC_CARD_CVV_DETAILS";

    public static final String NIC_CARD_DETAIL = "NIC_CARD_DETAIL";

    public static final String NIC_CARD_DETAIL_LIST = "NIC_CARD_DETAIL_LIST";

    public static final String NIC_CARD_STATEMENT = "NIC_CARD_STATEMENT";

    public static final String NIC_DEACTIVATE_CARD = "NIC_DEACTIVATE_CARD";

    public static final String NOTIFICATION = "NOTIFICATION";

    public static final String NOTIFICATION_LINK_STATUS = "NOTIFICATION_LINK_STATUS";

    public static final String NPI_BANK_LIST = "NPI_BANK_LIST";

    public static final String NPI_TRANSFER = "NPI_TRANSFER";

    public static final String NPS_BANKS_USING_ACCOUNT_NUMBER = "NPS_BANKS_USING_ACCOUNT_NUMBER";

    public static final String NPS_BANKS_USING_MOBILE_NUMBER = "NPS_BANKS_USING_MOBILE_NUMBER";

    public static final String NPS_TRANSFER = "NPS_TRANSFER";

    public static final String NTC_DATA_PACKAGE = "NTC_DATA_PACKAGE";

    public static final String OFFER_IMAGE = "OFFER_IMAGE";

    public static final String OFFER_PROMO = "OFFER_PROMO";

    /**
     * As in the CARD_BOOK_ family, BOOK follows a prefix here. Removing "BOOK_" from
     * "P2P_BOOK_CREATE_VPA" gives exactly "P2P_CREATE_VPA", and the UPDATE pair follows the same
     * rule.
     */
    public static final String P2P_BOOK_CREATE_VPA = "P2P_BOOK_CREATE_VPA";

    public static final String P2P_BOOK_UPDATE_VPA = "P2P_BOOK_UPDATE_VPA";

    public static final String P2P_CREATE_VPA = "P2P_CREATE_VPA";

    public static final String P2P_UPDATE_VPA = "P2P_UPDATE_VPA";

    public static final String P2P_VPA_ACCOUNT_INQUIRY = "P2P_VPA_ACCOUNT_INQUIRY";

    public static final String P2P_VPA_INQUIRY = "P2P_VPA_INQUIRY";

    public static final String PARTICULAR_ACCOUNT_BALANCE = "PARTICULAR_ACCOUNT_BALANCE";

    /**
     * The value runs the words together with no underscore, "PSWPOLICY", while
     * PASSWORD_VALIDATOR's "PSWD_VALIDATION" uses one. The two differ in both abbreviation and
     * separator, so neither can be built from the other.
     */
    public static final String PASSWORD_POLICY = "PSWPOLICY";

    public static final String PASSWORD_VALIDATOR = "PSWD_VALIDATION";

    public static final String PAYMENT_CHARGE = "PAYMENT_CHARGE";

    public static final String PAYMENT_HISTORY = "PAYMENT_HISTORY";

    /**
     * PAYMENT_HISTORY is a prefix of this value, while WALLET_PAYMENT_HISTORIES is plural with
     * WALLET_ first. "WALLET_" + PAYMENT_HISTORY gives "WALLET_PAYMENT_HISTORY", which is no value
     * here.
     */
    public static final String PAYMENT_HISTORY_WALLET = "PAYMENT_HISTORY_WALLET";

    /**
     * PAYMENT_SCHEDULE and SCHEDULE_PAYMENT use the same two words in reverse order and are
     * separate codes.
     */
    public static final String PAYMENT_SCHEDULE = "PAYMENT_SCHEDULE";

    public static final String POST_SECURITY_ANSWERS = "POST_SECURITY_ANSWERS";

    public static final String PREFERRED_DEPARTMENT = "PREFERRED_DEPARTMENT";

    public static final String PRIVILEGE_APPOINTMENT_PURPOSE = "PRIVILEGE_APPOINTMENT_PURPOSE";

    public static final String PRIVILEGE_RESCHEDULE_APPOINTMENT = "PRIVILEGE_RESCHEDULE_APPOINTMENT";

    public static final String PRIVILEGE_STATUS_V2 = "PRIVILEGE_STATUS_V2";

    public static final String PRODUCTS = "PRODUCTS";

    public static final String PROFILE_DETAILS = "PROFILE_DETAILS";

    public static final String PROFILE_DETAILS_CUSTOMIZATION = "PROFILE_DETAILS_CUSTOMIZATION";

    public static final String PROMO_BANNER = "PB";

    /**
     * PROVINCE_LOCATIONS is singular in its first word, so it does not start with PROVINCES's
     * value "PROVINCES".
     */
    public static final String PROVINCE_LOCATIONS = "PROVINCE_LOCATIONS";

    public static final String PROVINCES = "PROVINCES";

    public static final String PUBLIC_BRANCH_LOCATION = "PUBLIC_BRANCH_LOCATION";

    /**
     * "PUBLIC_" + DASHBOARD_NESTED_MENUS gives "PUBLIC_DASHBOARD_NESTED_MENUS", which is no value
     * here. The public nested code is PUBLIC_NESTED_MENUS, so public codes cannot be derived from
     * the others by adding the prefix.
     */
    public static final String PUBLIC_DASHBOARD_MENUS = "PUBLIC_DASHBOARD_MENUS";

    public static final String PUBLIC_MENUS = "PUBLIC_MENUS";

    public static final String PUBLIC_MERCHANTS = "PUBLIC_MERCHANTS";

    public static final String PUBLIC_NESTED_MENUS = "PUBLIC_NESTED_MENUS";

    public static final String QR_LOGIN_BOOK = "QR_LOGIN_BOOK";

    public static final String QR_LOGIN_CONFIRM = "QR_LOGIN_CONFIRM";

    public static final String QR_LOGIN_DENY = "QR_LOGIN_DENY";

    public static final String QUICK_ACCOUNT_BRANCHES = "QUICK_ACCOUNT_BRANCHES";

    public static final String QUICK_ACCOUNT_OPEN = "QUICK_ACCOUNT_OPEN";

    public static final String QUICK_ACCOUNT_REQUEST = "QUICK_ACCOUNT_REQUEST";

    /**
     * QUICK_MERCHANT holds "QM" and RECOMMENDATION_REQUEST holds "RR", like the other two-letter
     * codes "AL", "CR", "DM", "DS", "FS", "LI", "MS" and "PB". Several of these occur inside
     * longer values: "RR" inside "CURRENCY_EXCHANGE_RATE", and "AL" at the start of
     * "ALL_POLICIES".
     */
    public static final String QUICK_MERCHANT = "QM";

    public static final String RECENT_PAYMENT = "RECENT_PAYMENT";

    public static final String RECENT_PAYMENT_SAVE = "RECENT_PAYMENT_SAVE";

    public static final String RECOMMENDATION_REQUEST = "RR";

    public static final String RECURRING_ACCOUNT_BOOKING = "RECURRING_ACCOUNT_BOOKING";

    public static final String RECURRING_ACCOUNT_DEPOSIT_TYPE = "RECURRING_ACCOUNT_DEPOSIT_TYPE";

    /**
     * These two values drop ACCOUNT and shorten words ("RECURRING_FT", "RECURRING_INITIAL_DATA"),
     * while RECURRING_ACCOUNT_BOOKING and RECURRING_ACCOUNT_DEPOSIT_TYPE keep their full names.
     */
    public static final String RECURRING_ACCOUNT_FUND_TRANSFER = "RECURRING_FT";

    public static final String RECURRING_ACCOUNT_INITIAL_DATA = "RECURRING_INITIAL_DATA";

    public static final String RECURRING_DEPOSIT_CONTENT = "RECURRING_DEPOSIT_CONTENT";

    public static final String RECURRING_DEPOSIT_INQUIRY = "RECURRING_DEPOSIT_INQUIRY";

    public static final String RECURRING_DEPOSIT_PREMATURE_CLOSING = "RECURRING_DEPOSIT_PREMATURE_CLOSING";

    /**
     * The value is "CUSTOMER_RELATION", with no REMIT text, so a search of the values for REMIT
     * misses this code. REMIT_RELATIONSHIP, KYC_FAMILY_RELATION and CROSS_BORDER_RELATIONSHIP_LIST
     * hold other strings.
     */
    public static final String REMITTANCE_SENDER_RELATIONS = "CUSTOMER_RELATION";

    public static final String REMITTANCE_TRANSFER = "REMIT_REQUEST";

    public static final String REMITTING_BANK = "REMITTING_BANK";

    /**
     * From here most REMIT_ fields hold values with an extra leading letter before REMIT_.
     * REMIT_COMPANY, REMIT_OCCUPATION, REMIT_PURPOSE and REMIT_RELATIONSHIP hold their own names,
     * so the field prefix alone does not show which spelling a value uses.
     */
    public static final String REMIT_BANK_BRANCHES = "IREMIT_BANK_LIST";

    public static final String REMIT_BENEFICARY_ID_LIST = "IREMIT_BENEFICARY_ID_LIST";

    /**
     * The value words differ from the name words: CONFIRMATION becomes "CONFIRM", and in the next
     * field VERIFICATION becomes "CHECK", both after "PAY_TXN_".
     */
    public static final String REMIT_COLLECTOR_TXN_CONFIRMATION = "IREMIT_PAY_TXN_CONFIRM";

    public static final String REMIT_COLLECTOR_TXN_VERIFICATION = "IREMIT_PAY_TXN_CHECK";

    public static final String REMIT_COMPANY = "REMIT_COMPANY";

    public static final String REMIT_DISTRICT = "IREMIT_DISTRICT_LIST";

    public static final String REMIT_LOCATION = "IREMIT_LOCATION_LIST";

    public static final String REMIT_OCCUPATION = "REMIT_OCCUPATION";

    public static final String REMIT_PAYMENT = "IREMIT_PAYMENT";

    public static final String REMIT_PAYMENT_PURPOSE_LIST = "IREMIT_PAYMENT_PURPOSE_LIST";

    public static final String REMIT_PURPOSE = "REMIT_PURPOSE";

    public static final String REMIT_RELATIONSHIP = "REMIT_RELATIONSHIP";

    public static final String REMIT_SERVICE_CHARGE = "IREMIT_SERVICE_CHARGE";

    public static final String REMOVE_LINKED_ACCOUNT = "REMOVE_LINKED_ACCOUNT";

    /**
     * REPORT_PROBLEM is a prefix of every REPORT_PROBLEM_ value, and REPORT_PROBLEM_WO_LOGIN is a
     * prefix of REPORT_PROBLEM_WO_LOGIN_THROUGH_MIDDLEWARE. NATURE_OF_PROBLEM_STAFF and
     * REPORT_PROBLEM_STAFF are separate codes.
     */
    public static final String REPORT_PROBLEM = "REPORT_PROBLEM";

    public static final String REPORT_PROBLEM_CATEGORY = "REPORT_PROBLEM_CATEGORY";

    public static final String REPORT_PROBLEM_CUSTOMIZATION = "REPORT_PROBLEM_CUSTOMIZATION";

    public static final String REPORT_PROBLEM_SERVICE_ITEM = "REPORT_PROBLEM_SERVICE_ITEM";

    public static final String REPORT_PROBLEM_SERVICE_TYPE = "REPORT_PROBLEM_SERVICE_TYPE";

    public static final String REPORT_PROBLEM_STAFF = "REPORT_PROBLEM_STAFF";

    public static final String REPORT_PROBLEM_WO_LOGIN = "REPORT_PROBLEM_WO_LOGIN";

    public static final String REPORT_PROBLEM_WO_LOGIN_THROUGH_MIDDLEWARE = "REPORT_PROBLEM_WO_LOGIN_THROUGH_MIDDLEWARE";

    public static final String REQUEST_WALLET_LOAD = "REQUEST_WALLET_LOAD";

    public static final String RESEND_EMAIL_VERIFICATION = "RESEND_EMAIL_VERIFICATION";

    /**
     * RESET_DEVICE is a prefix of RESET_DEVICE_SEND_OTP, and "BOOK_" + RESET_DEVICE equals
     * BOOK_RESET_DEVICE.
     */
    public static final String RESET_DEVICE = "RESET_DEVICE";

    public static final String RESET_DEVICE_SEND_OTP = "RESET_DEVICE_SEND_OTP";

    public static final String SALUTATIONS = "SALUTATIONS";

    public static final String SANIMA_PRIVILEGED = "SAPRIV";

    public static final String SAVE_PAYMENT = "SAVE_PAYMENT";

    /**
     * Each short SCAN_PAY_ code has a _V2 field whose value is its own name, so the V2 code cannot
     * be built from the short one: "CONVMP" + "_V2" gives "CONVMP_V2", which is no value here.
     * "CONVMP" is a prefix of "CONVMPWL", and "CONVQV" and "CONPV" differ from the fourth letter
     * on.
     */
    public static final String SCAN_PAY_CANCEL_PAYMENT = "CONVC";

    public static final String SCAN_PAY_CANCEL_PAYMENT_V2 = "SCAN_PAY_CANCEL_PAYMENT_V2";

    public static final String SCAN_PAY_MAKE_PAYMENT = "CONVMP";

    public static final String SCAN_PAY_MAKE_PAYMENT_V2 = "SCAN_PAY_MAKE_PAYMENT_V2";

    public static final String SCAN_PAY_MAKE_PAYMENT_WITHOUT_LOGIN = "CONVMPWL";

    public static final String SCAN_PAY_MAKE_PAYMENT_WITHOUT_LOGIN_V2 = "SCAN_PAY_MAKE_PAYMENT_WITHOUT_LOGIN_V2";

    public static final String SCAN_PAY_VERIFY_QR = "CONVQV";

    public static final String SCAN_PAY_VERIFY_QR_OFFLINE = "CONPV";

    public static final String SCAN_PAY_VERIFY_QR_OFFLINE_V2 = "SCAN_PAY_VERIFY_QR_OFFLINE_V2";

    public static final String SCAN_PAY_VERIFY_QR_V2 = "SCAN_PAY_VERIFY_QR_V2";

    /**
     * SCHEDULE_PAYMENT spells its name out, while SCHEDULE_PAYMENT_ADD, _MODIFY and _UPDATE_STATUS
     * hold three-letter codes ending in "SP". "SCHEDULE_PAYMENT" is therefore not a prefix of
     * their values.
     */
    public static final String SCHEDULE_PAYMENT = "SCHEDULE_PAYMENT";

    public static final String SCHEDULE_PAYMENT_ADD = "ASP";

    public static final String SCHEDULE_PAYMENT_MODIFY = "MSP";

    public static final String SCHEDULE_PAYMENT_UPDATE_STATUS = "USP";

    public static final String SCHEME_CHANGE = "SCHEME_CHANGE";

    public static final String SCHEME_TYPES = "SCHEME_TYPES";

    public static final String SECURITY_ANSWERS_ENABLED = "SECURITY_ANSWERS_ENABLED";

    /**
     * SEEN_STATUS is a prefix of SEEN_STATUS_OFFER, so "SEEN_STATUS_OFFER".startsWith(SEEN_STATUS)
     * is true.
     */
    public static final String SEEN_STATUS = "SEEN_STATUS";

    public static final String SEEN_STATUS_OFFER = "SEEN_STATUS_OFFER";

    public static final String SEND_MONEY_TYPES = "SEND_MONEY_TYPES";

    public static final String SERVER_VERSION = "SERVER_VERSION";

    public static final String SETTINGS_PREFERENCE_OPTIONS = "SETTINGS_PREFERENCE_OPTIONS";

    public static final String SETTINGS_PREFERENCE_REQUEST = "SETTINGS_PREFERENCE_REQUEST";

    public static final String SETTINGS_PREFERENCE_STATUS = "SETTINGS_PREFERENCE_STATUS";

    public static final String SINGLE_POLICY = "SINGLE_POLICY";

    public static final String SKY_CLUB_TYPE = "SKY_CLUB_TYPE";

    /**
     * SMART_PAYMENT_API holds "FAVP" and SMART_PAYMENT_REMOVE holds "RFP", and neither value
     * contains SMART or PAYMENT. "FAVP" and FAV_RECIPIENTS's value share only "FAV", since "FAVP"
     * has no underscore.
     */
    public static final String SMART_PAYMENT_API = "FAVP";

    public static final String SMART_PAYMENT_REMOVE = "RFP";

    public static final String SMART_QR_BOOK = "SMART_QR_BOOK";

    public static final String SMART_QR_PAYMENT = "SMART_QR_PAYMENT";

    public static final String SMART_QR_VERIFICATION = "SMART_QR_VERIFICATION";

    /**
     * STATEMENT_DOWNLOAD is a prefix of STATEMENT_DOWNLOAD_IN_EMAIL and STATEMENT_DOWNLOAD_PDF,
     * while STATEMENT_REQUEST holds the short "STMT".
     */
    public static final String STATEMENT_DOWNLOAD = "STATEMENT_DOWNLOAD";

    public static final String STATEMENT_DOWNLOAD_IN_EMAIL = "STATEMENT_DOWNLOAD_IN_EMAIL";

    public static final String STATEMENT_DOWNLOAD_PDF = "STATEMENT_DOWNLOAD_PDF";

    public static final String STATEMENT_REQUEST = "STMT";

    public static final String STOCK = "STOCK";

    public static final String SYSTEM_MAINTENANCE = "SYSTEM_MAINTENANCE";

    public static final String TELLER_WITHDRAWAL = "TELLER_WITHDRAWAL";

    public static final String THIRD_PARTY_ACCOUNT_LIST = "THIRD_PARTY_ACCOUNT_LIST";

    public static final String THIRD_PARTY_ACCOUNT_REVOKE = "THIRD_PARTY_ACCOUNT_REVOKE";

    public static final String THIRD_PARTY_PUBLIC_USER_TOKEN = "THIRD_PARTY_PUBLIC_USER_TOKEN";

    public static final String THIRD_PARTY_USER_TOKEN = "THIRD_PARTY_USER_TOKEN";

    public static final String TOPUP_DATA = "TOPUP_DATA";

    /**
     * TXN_LIMIT holds "TLI", and "TLI".endsWith(LOAN_INQUIRY) is true because LOAN_INQUIRY holds
     * "LI". WALLET_MONTHLY_TXN_LIMIT_INFO spells its name out and shares no text with "TLI".
     */
    public static final String TXN_LIMIT = "TLI";

    public static final String UPDATE_FORGOT_PASSWORD = "UPDATE_FORGOT_PASSWORD";

    public static final String UPDATE_PAN = "UPDATE_PAN";

    /**
     * UPLOAD_DOCUMENT is a prefix of UPLOAD_DOCUMENT_PUBLIC, and UPLOAD_SINGLE_DOCUMENT is a
     * prefix of UPLOAD_SINGLE_DOCUMENT_PUBLIC. UPLOAD_PROFILE_PICTURE is separate.
     */
    public static final String UPLOAD_DOCUMENT = "UPLOAD_DOCUMENT";

    public static final String UPLOAD_DOCUMENT_PUBLIC = "UPLOAD_DOCUMENT_PUBLIC";

    public static final String UPLOAD_PROFILE_PICTURE = "UPLOAD_PROFILE_PICTURE";

    public static final String UPLOAD_SINGLE_DOCUMENT = "UPLOAD_SINGLE_DOCUMENT";

    public static final String UPLOAD_SINGLE_DOCUMENT_PUBLIC = "UPLOAD_SINGLE_DOCUMENT_PUBLIC";

    public static final String USER_DETAILS = "USER_DETAILS";

    /**
     * These three values form a prefix chain: USER_SELECTED_SECURITY_QUESTIONS begins _ANSWERS,
     * which begins _ANSWERS_WITH_PIN, so a startsWith test on the shortest matches all three.
     */
    public static final String USER_SELECTED_SECURITY_QUESTIONS = "USER_SELECTED_SECURITY_QUESTIONS";

    public static final String USER_SELECTED_SECURITY_QUESTIONS_ANSWERS = "USER_SELECTED_SECURITY_QUESTIONS_ANSWERS";

    public static final String USER_SELECTED_SECURITY_QUESTIONS_ANSWERS_WITH_PIN = "USER_SELECTED_SECURITY_QUESTIONS_ANSWERS_WITH_PIN";

    public static final String USER_VERIFY = "USER_VERIFY";

    public static final String UTILITY_DATA = "UTILITY_DATA";

    /**
     * "VTPN" is a four-letter short form with no underscore. MPIN_VERIFICATION and SETUP_MPIN are
     * separate codes that share no value with it.
     */
    public static final String VALIDATE_TRANSACTION_PIN = "VTPN";

    public static final String VIDEO_TUTORIAL = "VIDEO_TUTORIAL";

    public static final String VIRTUAL_CARD_REQUEST = "VIRTUAL_CARD_REQUEST";

    public static final String VISA_CARD_BANK_BRANCHES = "BANK_BRANCH_LIST";

    public static final String VISA_CARD_REQUEST = "VISA_CARD_REQUEST";

    public static final String VOUCHER_OPTIONS = "VOUCHER_OPTIONS";

    /**
     * WALLET_ACCOUNT_BALANCE and WALLET_SINGLE_ACCOUNT_BALANCE are distinct. "WALLET_" +
     * ACCOUNT_BALANCE gives "WALLET_BAL", which is no value here.
     */
    public static final String WALLET_ACCOUNT_BALANCE = "WALLET_ACCOUNT_BALANCE";

    public static final String WALLET_BANK_ACCOUNTS_REGISTERED = "WALLET_BANK_ACCOUNTS_REGISTERED";

    public static final String WALLET_BANK_ACCOUNTS_WITHOUT_BALANCE = "WALLET_BANK_ACCOUNTS_WITHOUT_BALANCE";

    /**
     * Here BOOK follows WALLET_ ("WALLET_BOOK_PAYMENT"), while BOOK_WALLET_FUND_TRANSFER puts BOOK
     * first. Both orders exist in this class, so no single pattern locates every WALLET booking
     * code.
     */
    public static final String WALLET_BOOK_FONEPAY_DIRECT_TRANSFER = "WALLET_BOOK_FONEPAY_DIRECT_TRANSFER";

    public static final String WALLET_BOOK_INTERBANK_TRANSFER = "WALLET_BOOK_INTERBANK_TRANSFER";

    public static final String WALLET_BOOK_INTERNAL_TRANSFER = "WALLET_BOOK_INTERNAL_TRANSFER";

    public static final String WALLET_BOOK_PAYMENT = "WALLET_BOOK_PAYMENT";

    /**
     * These values are plural and put WALLET_ first. "WALLET_" + PAYMENT_HISTORY gives
     * "WALLET_PAYMENT_HISTORY", not WALLET_PAYMENT_HISTORIES, and PAYMENT_HISTORY_WALLET is a
     * separate code.
     */
    public static final String WALLET_INVOICE_HISTORIES = "WALLET_INVOICE_HISTORIES";

    public static final String WALLET_PAYMENT_HISTORIES = "WALLET_PAYMENT_HISTORIES";

    public static final String WALLET_REGISTRATION = "WALLET_REGISTRATION";

    public static final String WALLET_TRANSFER_HISTORIES = "WALLET_TRANSFER_HISTORIES";

    /**
     * WEBVIEW_PROXY is a prefix of WEBVIEW_PROXY_PUBLIC. Public or no-login variants are marked in
     * several ways across the class: a "_PUBLIC" suffix here and on the UPLOAD_ codes, PUBLIC in
     * the middle of THIRD_PARTY_PUBLIC_USER_TOKEN, a "PUBLIC_" prefix on the menu codes, "PUB" in
     * "FSUBPUB", and "WL" or "WO_LOGIN" elsewhere, so no single string test finds them all.
     */
    public static final String WEBVIEW_PROXY = "WEBVIEW_PROXY";

    public static final String WEBVIEW_PROXY_PUBLIC = "WEBVIEW_PROXY_PUBLIC";

    /**
     * This and the fields after it sit below the WEBVIEW_ codes, outside the mostly alphabetical
     * order; position has no effect on any value.
     */
    public static final String WALLET_SINGLE_ACCOUNT_BALANCE = "WALLET_SINGLE_ACCOUNT_BALANCE";

    public static final String WALLET_FUND_TRANSFER = "WALLET_FUND_TRANSFER";

    /**
     * REQUEST_WALLET_LOAD puts REQUEST first and this value puts CONFIRM last. "WALLET_LOAD" is
     * contained in both, so contains() on it cannot tell them apart.
     */
    public static final String WALLET_LOAD_CONFIRM = "WALLET_LOAD_CONFIRM";

    public static final String WALLET_MONTHLY_TXN_LIMIT_INFO = "WALLET_MONTHLY_TXN_LIMIT_INFO";

    public static final String WALLET_CIPS_BOOK_TRANSFER = "WALLET_CIPS_BOOK_TRANSFER";

}
