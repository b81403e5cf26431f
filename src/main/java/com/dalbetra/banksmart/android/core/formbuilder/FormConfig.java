/*
 * Gathers form validation constants in one place. It holds regular expressions meant to match a
 * whole value, strings listing the characters a field accepts, length and amount limits, and
 * integer codes for form styles, input kinds and account or password types. Everything is static
 * except the two merchant getters. Because the constructor is private, those getters are reached
 * through the single INSTANCE.
 */
package com.dalbetra.banksmart.android.core.formbuilder;

public final class FormConfig {

    public static final FormConfig INSTANCE = new FormConfig();

    /**
     * Requires two letters first, then any mix of letters, digits, whitespace, apostrophe, hyphen,
     * dot, comma and slash. For example, "Ab 12" passes but "A1bc" fails on its second character.
     */
    public static final String GENERIC_NAME_REGEX = "^[a-zA-Z]{2}[a-zA-Z0-9\\s'\\-.,/ ]*$";
    /**
     * Holds a set of accepted characters rather than a pattern, like the other *_DIGITS strings.
     */
    public static final String GENERIC_NAME_DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' ";
    public static final String REMARKS_DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. ";
    public static final String REMARKS_DIGITS_WITHOUT_SPECIAL_CHARACTERS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz ";
    public static final String PAYEE_NAME_DIGITS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz ";
    public static final String ALPHANUMERIC_DIGITS_ONLY = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    public static final String EMAIL = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
    /**
     * Accepts digits only, between 16 and 21 of them.
     */
    public static final String CREDIT = "\\d{16,21}";
    public static final String NUMERIC_DIGITS = "0123456789";
    /**
     * Exactly eight digits with a nonzero first digit, the same eight that MAX_LENGTH_LANDLINE
     * allows; "01234567" fails.
     */
    public static final String REGEX_LANDLINE = "[1-9]{1}[0-9]{7}";
    /**
     * Each mobile pattern spans ten characters, matching MAX_LENGTH_MOBILE. After 9 and then 8 or
     * 7, the third digit tells them apart: "9801234567" fits NCELL, "9841234567" fits NTC and
     * NTC_PREPAID, and "9851234567" fits NTC and NTC_POSTPAID.
     */
    public static final String REGEX_NCELL = "[9][8|7][0|1|2]{1}[0-9]{7}";
    public static final String REGEX_NTC = "[9][8|7][4|5|6]{1}[0-9]{7}";
    public static final String REGEX_NTC_PREPAID = "[9][8|7][4|6]{1}[0-9]{7}";
    public static final String REGEX_NTC_POSTPAID = "[9][8|7][5][0-9]{7}";
    public static final String REGEX_MOBILE = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}";
    /**
     * Has no quantifier, so a whole-string match accepts a single digit only.
     */
    public static final String REGEX_BALANCE = "[0-9]";
    /**
     * Allows up to seven whole digits and at most two decimals. "1234567.89" passes and "12345678"
     * fails. ".5" and the empty string also pass, because the whole-number part may be empty.
     */
    public static final String REGEX_AMOUNT = "^\\d{0,7}(\\.\\d{1,2})?$";
    /**
     * Needs at least one whole digit and allows a bare trailing dot: "12." passes, ".5" fails.
     */
    public static final String AMOUNT_WITH_DECIMAL_REGEX = "^[0-9]+(\\.[0-9]{0,2})?$";
    /**
     * The 8 to 25 length range equals MIN_LENGTH_ACCOUNT and MAX_LENGTH_ACCOUNT, and the
     * other-bank pattern lowers the minimum to 5.
     */
    public static final String REGEX_LENGTH_OF_SAME_BANK = "[a-zA-Z0-9-.]{8,25}";
    public static final String REGEX_LENGTH_OF_OTHER_BANK = "[a-zA-Z0-9-.]{5,25}";
    public static final String REGEX_ESEWA_ID = "(^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$)|([9][8]([0|1|2|4|5|6]{1})[0-9]{7})";
    public static final String REGEX_OTP = "\\d+";
    public static final String CTZN_NUMBER_REGEX = "0123456789/-";


    public static final int MIN_LENGTH_ACCOUNT = 8;
    public static final int MAX_LENGTH_ACCOUNT = 25;
    public static final int MIN_LENGTH_ACCOUNT_HOLDER_NAME = 2;
    public static final int MAX_LENGTH_ACCOUNT_HOLDER_NAME = 255;
    public static final int MIN_LENGTH_REMARKS = 3;
    public static final int MIN_LOGIN_PASSWORD_LENGTH = 1;
    public static final int MAX_LOGIN_PASSWORD_LENGTH = 20;
    public static final int MAX_LENGTH_REMARKS = 255;
    /**
     * MAX_AMOUNT, 100000000, has nine digits, the same count as this limit.
     */
    public static final int MAX_LENGTH_AMOUNT = 9;
    public static final double MIN_AMOUNT = 1;
    public static final double REMIT_MIN_AMOUNT = 100;
    public static final double MAX_AMOUNT = 100000000;

    public static final int MAX_LENGTH_LANDLINE = 8;
    public static final int MAX_LENGTH_MOBILE = 10;
    public static final int MAX_LENGTH_PIN = 4;
    public static final int MAX_LENGTH_REMITTANCE_NUMBER = 20;
    public static final int MAX_LENGTH_ESEWA_ID = 50;
    public static final int MAX_MPIN_LENGTH = 4;
    public static final int MAX_TXN_PIN_LENGTH = 4;
    public static final int MINIMUM_REMARKS_LENGTH = 3;
    public static final int MAX_LENGTH_IBFT_ACCOUNT = 25;


    public static final int FORM_DEFAULT = 0x000;
    public static final int FORM_MATERIAL = 0x001;

    /**
     * FORM_MATERIAL, NUMERIC, NUMERIC_PASSWORD, SAME_BANK_ACCOUNT_TYPE and MPIN_TYPE all equal 1.
     * These codes therefore only mean something within their own group and must not be compared
     * across groups.
     */
    public static final int NUMERIC = 0x001;
    public static final int ALNUM = 0x002;

    /**
     * The getters below hand out these arrays by reference, so writing to an element changes it
     * for every caller.
     */
    public final static String[] EXCLUDED_MERCHANT_TYPES = {"R"};
    public final static String[] EXCLUDED_MERCHANTS = {"NEA", "MBTOPUP", "NAMASTEPAY"};
    /**
     * Each row pairs a display name at index 0 with a code at index 1, and the rows are sorted by
     * name.
     */
    private final static String[][] bankCodes = {
            {"AGRICULTURAL DEVELOPMENT BANK LTD.", "ADBLNPKA"},
            {"BANK OF KATHMANDU LTD.", "BOKLNPKA"},
            {"CENTURY COMMERCIAL BANK LTD.", "CCBNNPKA"},
            {"CITIZENS BANK INTL. LTD", "CTZNNPKA"},
            {"CIVIL BANK LTD.", "CIVLNPKA"},
            {"EVEREST BANK LTD.", "EVBLNPKA"},
            {"EXCEL DEVELOPMENT BANK LTD.", "AXDLNPKA"},
            {"GANDAKI BIKAS BANK LTD.", "GDBNPKA"},
            {"GARIMA DEVELOPMENT BANK LTD.", "GRDBLNPKA"},
            {"GLOBAL BANK LTD.", "GLBBNPKA"},
            {"GURKHAS FINANCE LTD.", "KMFNPKA"},
            {"JANATA BANK NEPAL LTD.", "JBNLNPKA"},
            {"JYOTI BIKAS BANK LTD.", "JBBLNPKA"},
            {"KAILASH BIKAS BANK", "KBBLNPKA"},
            {"KAMANA SEWA BIKAS BANK LTD.", "KSKFNPKA"},
            {"KANCHAN DEVELOPMENT BANK LTD.", "KNBLNPKA"},
            {"KARNALI DEVELOPMENT BANK LTD.", "KRDBLNPKA"},
            {"KUMARI BANK LTD.", "KMBLNPKA"},
            {"LAXMI BANK LTD.", "LXBLNPKA"},
            {"LUMBINI BIKAS BANK LTD.", "HNBNPKA"},
            {"MACHHAPUCHCHHRE BANK LTD.", "MBLNNPKA"},
            {"MAHALAXMI BIKAS BANK LTD.", "MBBLNPKA"},
            {"MEGA BANK LTD.", "MBNLNPKA"},
            {"MISSION DEVELOPMENT BANK LTD.", "MDBLNPKA"},
            {"MUKTINATH BIKAS BANK LTD.", "MNBBLNPKA"},
            {"NABIL BANK LTD.", "NARBNPKA"},
            {"NEPAL BANGLADESH BANK LTD.", "NPBBNPKA"},
            {"NEPAL BANK LTD.", "NEBLNPKA"},
            {"NEPAL CREDIT & COMMERCE BANK LTD.", "NBOCNPKA"},
            {"NIC ASIA BANK LTD.", "BOALNPKA"},
            {"OM DEVELOPMENT BANK LTD.", "CTDBNPKA"},
            {"POKHARA FINANCE LTD.", "PFLNPKA"},
            {"PRABHU BANK LTD.", "KISTNPKA"},
            {"PRIME COMMERCIAL BANK LTD.", "PCBLNPKA"},
            {"PURNIMA BIKASH BANK LTD.", "pbblnpka"},
            {"RASTRIYA BANIJYA BANK LTD.", "RBBANPKA"},
            {"SAJHA BIKAS BANK LTD.", "SJBNPKA"},
            {"SANIMA BANK LTD.", "SNMANPKA"},
            {"SHANGRILA DEVELOPMENT BANK", "SGBBNPKA"},
            {"SHINE RESUNGA DEVELOPMENT BANK LTD.", "SRDBNPKA"},
            {"SIDDHARTHA BANK LTD.", "SIDDNPKA"},
            {"SUNRISE BANK LTD.", "SRBLNPKA"},
            {"TINAU BIKAS BANK LTD.", "TBBNPKA"},
            {"TOURISM DEV BANK LTD.", "TDBLNPKA"},
            {"UNITED FINANCE LTD.", "UFLNPKA"}
    };
    public static final int SAME_BANK_ACCOUNT_TYPE = 1;
    public static final int OTHER_BANK_ACCOUNT_TYPE = 2;
    public static final int NUMERIC_PASSWORD = 1;
    public static final int ALNUM_PASSWORD = 2;
    public static final int MPIN_TYPE = 1;
    private FormConfig() {
    }

    /**
     * Returns the array itself, not a copy, so callers must not modify it.
     */
    public static String[][] getBankCodes() {
        return bankCodes;
    }

    /**
     * This getter and the next are instance methods over static fields, so they are called through
     * INSTANCE.
     */
    public final String[] getEXCLUDED_MERCHANTS() {
        return EXCLUDED_MERCHANTS;
    }

    public final String[] getEXCLUDED_MERCHANT_TYPES() {
        return EXCLUDED_MERCHANT_TYPES;
    }
}
