/*
 * Gathers the string keys and values that other code shares: preference keys, intent and bundle
 * extra names, status and type codes, MIME types and layout-code names. Nearly all are public
 * static final fields set from literals, so they are compile-time constants that the Java compiler
 * copies into each class that uses them, and changing one means recompiling those callers. Two
 * private values, the provider suffix and a device id, are reachable only through instance getters
 * on INSTANCE, the single object the private constructor allows. Every field is final, so no state
 * changes after class loading, and nothing here depends on the order of calls.
 */
package com.dalbetra.banksmart.android.core.domain.constants;

public final class StringConstants {
    /**
     * The only instance, since the constructor is private; the two getters at the end are instance
     * methods, so callers reach the private values as StringConstants.INSTANCE.getPROVIDER()
     * rather than through a static field.
     */
    public static final StringConstants INSTANCE = new StringConstants();
    /**
     * Declared final with a null initialiser, so it never changes after class loading;
     * getDEVICE_ID is its only reader, and its callers receive null.
     */
    private static final String DEVICE_ID = null;
    /**
     * Includes the leading plus, giving a length of 4, so text beginning with this prefix drops it
     * with substring(4).
     */
    public static final String NEPAL_COUNTRY_CODE = "+977";
    /**
     * Stored as two UTF-16 escape pairs: length() returns 4 while codePointCount(0, 4) returns 2,
     * so code that cuts or indexes this text by char must not split a pair.
     */
    public static final String NEPAL_COUNTRY_FLAG_CODE = "\uD83C\uDDF3\uD83C\uDDF5";
    public static final String QR_LOGIN_SCHEME = "qrlogin://";

    // provider
    private static final String PROVIDER = ".provider";

    // shared preference key
    public static final String COUNTRY_FLAG = "COUNTRY_FLAG";
    public static final String COUNTRY_CODE = "COUNTRY_CODE";
    /**
     * These two keys name entries separate from COUNTRY_FLAG and COUNTRY_CODE, so writing one pair
     * leaves the other pair's stored values as they were.
     */
    public static final String COUNTRY_FLAG_USERNAME = "COUNTRY_FLAG_USERNAME";
    public static final String COUNTRY_CODE_USERNAME = "COUNTRY_CODE_USERNAME";

    // request type
    public static final String SUCCESS = "Success";
    /**
     * Like SUCCESS, this is a capitalised word, and String.equals is case-sensitive, so a value of
     * "FAILED" or "failed" would not match.
     */
    public static final String FAILED = "Failed";

    public static final String NOT_AVAILABLE = "N/A";

    // notification id
    public static final String NOTIFICATION_ID = "100";

    // intent key
    public static final String ARG_PAYMENT_TYPE = "ARG_PAYMENT_TYPE";
    /**
     * In this group each key's text is the same as its constant name, so a key read by hand-typed
     * text must use these exact upper-case spellings.
     */
    public static final String ARG_PAYMENT_SCHEDULED = "ARG_PAYMENT_SCHEDULED";
    public static final String ARG_PAYMENT_SAVED = "ARG_PAYMENT_SAVED";

    // intent key from fragment to activity
    public static final String FRAGMENT_CODE = "FRAGMENT_CODE";
    /**
     * Keys in this group mix upper-case text such as "PRODUCT_CODE" with camelCase text such as
     * "menuData", so a value put under one constant is found only by reading with the same text.
     */
    public static final String PRODUCT_CODE = "PRODUCT_CODE";
    public static final String PACKAGE_ID = "PACKAGE_ID";
    public static final String MENU_DATA = "menuData";
    public static final String DATA = "data";
    public static final String PAGE_TITLE = "pageTitle";
    public static final String TYPE = "type";
    public static final String OTP_CODE = "otpCode";
    public static final String PAYLOAD = "payload";
    public static final String WEBVIEW_TYPE = "webviewType";
    public static final String SELECTED_FRAGMENT = "SELECTED_FRAGMENT";

    // bundle key
    public static final String DEVICE_TYPE = "Android";
    public static final String INTENT_MESSAGE = "intent_message";
    public static final String INTENT_IMAGE_URI = "intent_image_uri";
    public static final String INTENT_RESULT = "intent_result";
    public static final String INTENT_IMAGE_PICKER_PROVIDER = "INTENT_IMAGE_PICKER_PROVIDER";
    /**
     * The key text repeats the constant's exact letters, so writer and reader must both use this
     * constant or that same spelling.
     */
    public static final String AMONUT_VALUE = "AMONUT_VALUE";
    public static final String TITLE = "title";
    public static final String SERVICE_CODE_FULL = "serviceCode";
    public static final String MERCHANT_CODE_FULL = "merchantCode";
    public static final String MENU_CODE_FULL = "menuCode";
    /**
     * MENU_CODE is "code" while MENU_CODE_FULL is "menuCode": two distinct keys, so a value stored
     * under one is not found under the other.
     */
    public static final String MENU_CODE = "code";
    public static final String ACCOUNT_NUMBER = "accountNumber";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String RADIUS = "radius";
    public static final String SERVICE_NAME = "serviceName";
    public static final String POSITION = "position";
    public static final String TOKEN = "token";
    public static final String PUBLIC_KEY = "publicKey";
    public static final String FT_ACCOUNT_NUMBER = "ftAccountNumber";
    public static final String MESSAGE = "message";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String SECRET_KEY = "secretKey";
    /**
     * The text is "mobile", which differs from the constant name; only the value counts when it is
     * compared or sent.
     */
    public static final String CHANNEL = "mobile";
    public static final String ESEWA_ID = "eSewaId";
    public static final String KHALTI_ID = "khaltiId";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String DEVICE_NAME = "deviceName";
    public static final String CUSTOMER_ID = "customerId";
    public static final String IP = "ip";
    public static final String STATUS = "STATUS";
    public static final String BODY = "body";
    public static final String NAME = "name";
    public static final String MAX_AMOUNT = "maxAmount";
    public static final String MIN_AMOUNT = "minAmount";
    public static final String BANK_CODE = "bankCode";
    /**
     * Upper-case "BANK_NAME" sits beside camelCase "bankCode" and "accountName", so keys here
     * cannot be derived from each other by one naming rule.
     */
    public static final String BANK_NAME = "BANK_NAME";
    public static final String ACCOUNT_NAME = "accountName";
    public static final String FINAL_PARAM = "finalParam";
    public static final String ENABLE = "enable";
    public static final String LINKED_ACCOUNT = "linkedAccount";
    public static final String LOCAL_BANK_ACCOUNT = "localBankAccount";
    public static final String INFO_TEXT = "infoText";
    public static final String OPTION_TYPE = "optionType";
    public static final String FORM = "form";
    public static final String DISABLE = "disable";
    /**
     * Lower-case values; equals is case-sensitive, so "NUMERIC" would match neither.
     */
    public static final String KEYPAD_ALPHANUMERIC = "alphanumeric";
    public static final String KEYPAD_NUMERIC = "numeric";
    /**
     * Holds the key "notificationId", while NOTIFICATION_ID holds the text "100" itself; that
     * value is a String, so code needing an int must parse it, and Integer.parseInt gives 100.
     */
    public static final String FCM_NOTIFICATION_ID = "notificationId";
    public static final String ALL_MENUS = "allmenus";
    public static final String CURRENCY_CODE = "currencyCode";
    public static final String MAP_FINAL_DATA = "mapFinalData";
    public static final String PATH_URL = "pathUrl";
    public static final String LOGIN_PASSWORD = "loginPassword";
    public static final String LOGIN_DATA = "loginData";
    public static final String ACTIVATION_MOBILE_NUMBER = "activationMobileNumber";
    public static final String BEGIN_TIME = "beginTime";
    public static final String ALL_DAY = "allDay";
    public static final String FIRST_LOGIN_PASSWORD_CHANGED = "firstLoginPasswordChanged";
    public static final String MERCHANT_MODE = "merchant_mode";
    public static final String ACCOUNT_POSITION = "accountPosition";
    public static final String CARD_POSITION = "cardPosition";
    public static final String CONTACT_PICKER_TYPE = "contactPickerType";
    public static final String HAS_IMAGE = "HAS_IMAGE";
    public static final String CONTAINER_HAS_IMAGE = "CONTAINER_HAS_IMAGE";
    public static final String DYNAMIC_LAYOUT_CONTAINER_CODE = "dynamicLayoutContainerCode";
    public static final String IS_MOBILE_TRANSFER = "mobileTransfer";
    public static final String SMART_PAYMENT = "smartPayment";
    public static final String QR_DATA = "qrData";
    public static final String TAG = "tag";
    public static final String IMAGE = "image";

    // web view url
    public static final String WEBVIEW_URL = "url";

    /**
     * Both are lower-case with no separator, e.g. "mainmenu"; "mainMenu" or "main_menu" would not
     * be equal.
     */
    public static final String MENU_TYPE_MAIN = "mainmenu";
    public static final String MENU_TYPE_SIDE = "sidemenu";
    public static final String CHOOSE_PACKAGE = "choosePackage";

    // other
    public static final String YES = "Y";
    /**
     * YES and NO are one-letter flags compared by exact text, so a lower-case "y" is not equal to
     * YES.
     */
    public static final String NO = "N";
    public static final String CR = "Cr";
    public static final String OTH = "OTH";
    public static final String CANCEL_PAYMENT = "cancelPayment";
    /**
     * MONEY_CANCELED holds "C", the same text as PAYMENT_TYPE_CASH_PICKUP below, so a value of "C"
     * equals both, and which one applies depends only on where it is read.
     */
    public static final String MONEY_ACCEPTED = "A";
    public static final String MONEY_CANCELED = "C";
    /**
     * These two follow the Android vnd.android.cursor MIME form, where "dir/" marks a set of rows
     * and "item/" a single row.
     */
    public static final String EMAIL_VENDOR_INTENT = "vnd.android.cursor.dir/email";
    public static final String CURSOR_ITEM_EVENT = "vnd.android.cursor.item/event";
    public static final String ACTIVATION = "ACTIVATION";
    public static final String FUND_TRANSFER_DATA = "fundTransferData";
    public static final String CONVERGENT_PAYMENT_DATA = "convergentPaymentData";
    public static final String DELIVERY_ADDRESS = "DELIVERY_ADDRESS";
    public static final String DELIVERY_LOCATION = "DELIVERY_LOCATION";
    public static final String ESEWA_REMIT = "ESEWA_REMIT";
    public static final String IREMIT = "IREMIT";
    public static final String PAYMENT_DATA = "paymentData";
    public static final String PREPAID = "PREPAID";
    public static final String IBFT = "IBFT";
    public static final String CONFIRMATION_DATA = "confirmationData";
    public static final String CANCEL_DATA = "cancelData";
    public static final String PAY = "PAY";
    /**
     * NOTIFICATION_TYPE_TRANSACTION_APPROVE is the two-letter "TA", while
     * NOTIFICATION_TYPE_TRANSACTION_ACCOUNT_LINK below is the longer "ACCOUNT_LINK"; both are
     * compared by exact text.
     */
    public static final String NOTIFICATION_TYPE_TRANSACTION_APPROVE = "TA";
    public static final String PAYMENT_TYPE_BANK_DEPOSIT = "B";
    public static final String PAYMENT_TYPE_CASH_PICKUP = "C";
    public static final String RECEIVER_NAME = "RECEIVER_NAME";

    public static final String ROW_TYPE = "ROW_TYPE";

    public static final String SCHEME_ID = "SCHEME_ID";
    public static final String SCHEME_TYPE = "SCHEME_TYPE";
    public static final String TXN_SUCCESS_BOTTOM_INFO = "TXN_SUCCESS_BOTTOM_INFO";
    public static final String KYC_REQUIRED = "KYC_REQUIRED";
    public static final String DATA_PACKAGE_MENU = "DATA_PACKAGE_MENU";
    public static final String DATA_PACKAGE_DETAILS = "DATA_PACKAGE_DETAILS";
    public static final String DEBIT_CARDS = "debitCards";
    public static final String MENU_GROUP_TYPE = "MENU_GROUP_TYPE";
    public static final String MENU_TYPE = "MENU_TYPE";
    public static final String LINKED_ACCOUNT_SELECTION_TYPE = "linkedAccountSelectionType";
    public static final String NOTIFICATION_TYPE_TRANSACTION_ACCOUNT_LINK = "ACCOUNT_LINK";
    public static final String PRODUCT_TYPE_FIXED_DEPOSIT = "FIXED_DEPOSIT";
    public static final String PRODUCT_TYPE_DEPOSIT = "DEPOSIT";
    public static final String PRODUCT_TYPE_LOAN = "LOAN";
    /**
     * PRODUCT_TYPE_CREDIT has the same text as CREDIT further down, so a comparison against either
     * constant gives the same result.
     */
    public static final String PRODUCT_TYPE_CREDIT = "CREDIT";
    public static final String PRODUCT_TYPE_RECURRING_DEPOSIT = "RECURRING_DEPOSIT";
    /**
     * Upper-case words separated by spaces, unlike the underscore keys around it; the spaces are
     * part of the value.
     */
    public static final String SLIDE_TO_PEEK = "SLIDE TO PEEK";
    public static final String DIGITAL_CHEQUE_STATUS_CASHED = "ENCASHED";
    public static final String VIEW_ALL_VISIBILITY = "VIEW_ALL_VISIBILITY";
    public static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";

    public static final String IS_FROM_LOGIN = "IS_FROM_LOGIN";
    public static final String SMS_VERIFICATION_FROM_DEEP_LINK = "SMS_VERIFICATION_FROM_DEEP_LINK";
    public static final String SMS_AUTO_READ_REDIRECTION = "SMS_AUTO_READ_REDIRECTION";
    public static final String SHOULD_RESUME_LOGIN = "SHOULD_RESUME_LOGIN";
    public static final String ROUTE_TO = "ROUTE_TO";
    /**
     * Short codes of two or three letters, e.g. "FD" for MY_ACC_FIXED_DEPOSIT; matching is by
     * exact text.
     */
    public static final String MY_ACC_FIXED_DEPOSIT = "FD";
    public static final String MY_ACC_CREDIT_CARD_INQUIRY = "CRI";
    public static final String MY_ACC_EMI = "EMI";
    public static final String KHANEPANI = "KHANEPANI";

    public static final String NAVIGATE_TO_LOGIN = "navigateToLogin";
    public static final String TENURE_LIST_DATA = "TENURE_LIST_DATA";
    public static final String TENURE = "TENURE";
    public static final String TENURE_AMOUNT = "TENURE_AMOUNT";
    public static final String REQUESTED_ACCOUNT = "REQUESTED_ACCOUNT";

    public static final String MULTIPLE = "MULTIPLE";

    public static final String QUICK_LINKS_MENU = "quickLinksMenus";
    /**
     * Lower-case snake_case values, unlike the camelCase QUICK_LINKS_MENU ("quickLinksMenus") just
     * above.
     */
    public static final String QUICK_LINKS_INITIAL_ORDER_LIST = "quick_links_initial_order_list";
    public static final String QUICK_LINKS_EXCLUSION_LIST = "quick_links_exclusion_list";
    public static final String QUICK_LINKS_LOCAL_MENU_LIST = "quick_links_local_menu_list";
    public static final String RESET_AUTHORIZE = "RESET_AUTHORIZE";
    public static final String RESET_REJECT = "RESET_REJECT";
    public static final String MAKE_PAYMENT = "makePayment";
    public static final String KYC_ISSUED_DATE_LABEL = "KYC_ISSUED_DATE_LABEL";
    public static final String KYC_ISSUED_DATE_VALUE = "KYC_ISSUED_DATE_VALUE";
    public static final String KYC_DOB_DATE_LABEL = "KYC_DOB_DATE_LABEL";
    public static final String KYC_DOB_DATE_VALUE = "KYC_DOB_DATE_VALUE";
    public static final String KYC_FAMILY_RELATION_NAME = "KYC_FAMILY_RELATION_NAME";

    public static final String MY_LIST = "myList";
    public static final String INVOICE_DESCRIPTION = "invoice_description";
    public static final String INVOICE_LIST = "invoiceList";

    // Account type
    public static final String CREDIT_CARDS = "Cards";
    /**
     * Values in this group are mixed-case and may contain spaces, e.g. "Bank Accounts"; ATMS holds
     * the singular "ATM", so a check against "ATMs" fails.
     */
    public static final String BANK_ACCOUNTS = "Bank Accounts";
    public static final String LOAN_ACCOUNTS = "Loans";
    public static final String BRANCHES = "Branches";
    public static final String ATMS = "ATM";
    public static final String CREDIT_MODULE = "Credit Module";
    public static final String LOCATION = "Location";
    public static final String MERCHANT_PAYMENT = "Merchant Payment";
    public static final String FIXED_DEPOSIT = "Fixed Deposit";
    public static final String FUND_TRANSFER = "Fund Transfer";

    // pan Validation limit amount
    public static final String PAN_VALIDATION_AMOUNT_LIMIT = "PAN_VALIDATION_AMOUNT_LIMIT";

    // Otp Exceeded
    public static final String OTP_CODE_ERROR_MESSAGE = "otpCodeErrorMessage";
    public static final String TXN_PIN_ERROR_MESSAGE = "txnPinErrorMessage";

    // success for fragment
    public static final String REQUEST_SUCCESS_TITLE = "REQUEST_SUCCESS_TITLE";
    public static final String REQUEST_SUCCESS_DESCRIPTION = "REQUEST_SUCCESS_DESCRIPTION";
    public static final String REQUEST_SUCCESS_ACTION_ONE_TEXT = "REQUEST_SUCCESS_ACTION_ONE_TEXT";
    public static final String REQUEST_SUCCESS_ACTION_ONE_ROUTE_CODE = "REQUEST_SUCCESS_ACTION_ONE_ROUTE_CODE";
    public static final String REQUEST_SUCCESS_ACTION_TWO_TEXT = "REQUEST_SUCCESS_ACTION_TWO_TEXT";
    public static final String REQUEST_SUCCESS_ACTION_TWO_ROUTE_CODE = "REQUEST_SUCCESS_ACTION_TWO_ROUTE_CODE";
    public static final String HIDE_TOOLBAR_ICONS = "HIDE_TOOLBAR_ICONS";
    public static final String SUCCESS_ICON = "SUCCESS_ICON";
    public static final String POSITIVE_BUTTON_TEXT = "POSITIVE_BUTTON_TEXT";
    public static final String CONFIRM_BUTTON_TEXT = "CONFIRM_BUTTON_TEXT";

    public static final String INACTIVE = "INACTIVE";
    public static final String ACTIVE = "ACTIVE";
    public static final String PRIVILEGE = "PRIVILEGE";

    // visible invisible menus
    public static final String VISIBLE_INVISIBLE_MENUS = "VISIBLE_INVISIBLE_MENUS";
    public static final String FD_BALANCE = "FD_BALANCE";
    public static final String IS_FROM_POLICY = "IS_FROM_POLICY";
    public static final String MERCHANT_OFFER = "MERCHANT_OFFER";
    public static final String IS_FROM_ACCOUNT_RENEWAL = "IS_FROM_ACCOUNT_RENEWAL";
    public static final String CREDIT = "CREDIT";
    public static final String LIST_FRAGMENT_CODES = "LIST_FRAGMENT_CODES";

    public static final String ALLOW_REPAYMENT = "ALLOW_REPAYMENT";
    public static final String VERIFIED_DATE = "VERIFIED_DATE";

    // Activation bundle key
    public static final String ACCOUNT = "ACCOUNT";
    public static final String ACCOUNT_HOLDER_DATA = "ACCOUNT_HOLDER_DATA";
    public static final String EMAIL_ADDRESS_DATA = "EMAIL_ADDRESS_DATA";
    public static final String EMAIL_ADDRESS_SETUP = "EMAIL_ADDRESS_SETUP";
    public static final String ACTIONS = "ACTIONS";

    // security answers
    public static final String SECURITY_ANSWERS = "securityAnswers";

    public static final String SPLASH_BG = "SPLASH_BG";

    public static final String APP_CONFIG = "APP_CONFIG";

    // menu list
    public static final String MENU_LIST = "menuList";
    public static final String API_DATA = "apiData";

    public static final String FONE_LOAN_ELIGIBILITY = "FONE_LOAN_ELIGIBILITY";
    public static final String FONE_LOAN_DETAILS = "FONE_LOAN_DETAILS";
    /**
     * Snake_case values "cache_version" and "terms_and_conditions", not the upper-case text of the
     * names; only the value is compared.
     */
    public static final String RC_CACHE_VERSION = "cache_version";
    public static final String RC_TERMS_AND_CONDITIONS = "terms_and_conditions";

    public static final String HTML_CONTENT_MODE = "HTML_CONTENT_MODE";

    // date picker codes
    public static final String FORM_FIELD_DATE_YEAR = "FORM_FIELD_DATE_YEAR";
    /**
     * The four date keys share the FORM_FIELD_DATE_ prefix in both constant name and key text, so
     * each value matches its name exactly.
     */
    public static final String FORM_FIELD_DATE_MONTH = "FORM_FIELD_DATE_MONTH";
    public static final String FORM_FIELD_DATE_DAY = "FORM_FIELD_DATE_DAY";
    public static final String FORM_FIELD_DATE_TYPE = "FORM_FIELD_DATE_TYPE";

    public static final String FIELD_LIMIT_INFO = "FIELD_LIMIT_INFO";
    public static final String OPTIONS_TYPE = "OPTIONS_TYPE";
    public static final String MOBILE_NUMBER = "MOBILE_NUMBER";

    public static final String IMAGE_PICKER_GALLERY = "IMAGE_PICKER_GALLERY";

    public static final String MERCHANT_NAME = "MERCHANT_NAME";
    public static final String MERCHANT_URL = "MERCHANT_URL";

    public static final String TOOLBAR_TITLE = "TOOLBAR_TITLE";

    public static final String OFFER_ID = "offerId";
    public static final String OFFER_DETAILS = "offerDetails";

    public static final String MAP_TYPE_KEY = "mapType";
    public static final String MAP_TYPE_BRANCH = "typeBranch";
    /**
     * The value is "typeOffer", which does not echo the constant's name; the three map-type values
     * typeBranch, typeOffer and typeAtm are all distinct.
     */
    public static final String MAP_TYPE_MERCHANT_LOCATOR = "typeOffer";
    public static final String MAP_TYPE_ATM = "typeAtm";

    public static final String SMS_BODY = "smsBody";
    public static final String MERCHANT = "merchant";

    // activity result key
    public static final String INVALID_TRANSACTION_PIN = "INVALID_TRANSACTION_PIN";

    // other
    public static final String JSON = "json";
    /**
     * CHANNEL_ID holds "CHANNEL_ID", unrelated to CHANNEL, whose text is "mobile"; the two are
     * separate keys.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String SMS_VALIDATION_ACTIVATION_TYPE = "SMS_VALIDATION_ACTIVATION_TYPE";

    /**
     * APPLICATIONPDF further down holds the same "application/pdf" text, so either constant gives
     * equal results.
     */
    public static final String APPLICATION_PDF = "application/pdf";
    public static final String APPLICATION_EXCEL = "application/vnd.ms-excel";
    public static final String SMS_DEFAULT = "smsDefault";
    public static final String SMS_SPECIFIED = "smsSpecified";
    public static final String FULL_STATEMENTS = "fullStatements";

    public static final String TEXT_SLASH_PLAIN = "text/plain";
    /**
     * A file extension with its dot, not a MIME type: "statement" + PDF gives "statement.pdf".
     */
    public static final String PDF = ".pdf";
    public static final String APPLICATIONPDF = "application/pdf";
    public static final String VALUE = "value";
    public static final String DYNAMIC_LAYOUT = "DYNAMIC_LAYOUT";
    /**
     * Each value ends in "Android", which the constant names omit, e.g. LOGIN_LAYOUT_CODES is
     * "loginLayoutCodesAndroid".
     */
    public static final String LOGIN_LAYOUT_CODES = "loginLayoutCodesAndroid";
    public static final String LOGIN_FORM_LAYOUT_CODES = "loginFormLayoutCodesAndroid";
    public static final String DASHBOARD_LAYOUT_CODES = "dashboardLayoutCodesAndroid";
    public static final String WALLET_DASHBOARD_LAYOUT_CODES = "walletDashboardLayoutCodesAndroid";

    /**
     * Private, so no other class can construct one; INSTANCE is the single object.
     */
    private StringConstants() {
    }

    /**
     * Returns the private DEVICE_ID field as is; since that field is a final null, the result is
     * null.
     */
    public final String getDEVICE_ID() {
        return DEVICE_ID;
    }

    /**
     * Returns the private ".provider" suffix unchanged, with its leading dot.
     */
    public final String getPROVIDER() {
        return PROVIDER;
    }
}
