package com.dalbetra.banksmart.android.core.config

/**
 * Each constant is a compile-time string that Kotlin inlines into every module that reads it, so
 * changing a value only takes effect in callers that are rebuilt. The values are compared as
 * exact, case-sensitive strings, so a change in spelling or case is a different code.
 */
object BaseMenuConfig {

    /**
     * Short codes such as "STP" sit next to long descriptive ones; the value, not the constant
     * name, is what is matched, so a rename is safe but a change to the text is not.
     */
    const val SCAN_TO_PAY = "STP"

    const val INQUIRY_MENU = "INQ"

    const val TAX_MENU = "TAX"

    const val MY_ACCOUNT = "MYACC"

    const val FUND_TRANSFER_SAME_BANK_NEW = "FUND_TRANSFER_SAME_BANK_NEW"

    /**
     * The value is lower-case and distinct from MONEY_REQUEST_MENU ("MR"); the two never match
     * each other, so each must stay in its own place.
     */
    const val MONEY_REQUEST = "money_request"

    /**
     * The constant name and its value are spelled differently; lookups compare against the value
     * "MERCHANT_PAYMENT".
     */
    const val MERCAHNT_PAYMENT = "MERCHANT_PAYMENT"

    const val LAFD_WV = "LAFD_WV"

    const val LOYALTY_WV = "LOYALTY_WV"

    const val KYC_NOT_VERIFIED = "KYC_NOT_VERIFIED"

    const val MONEY_REQUEST_MENU = "MR"

    const val IME_REMIT = "IME_REMIT"

    const val CREDIT_CARD = "CREDIT_CARD"

    const val BILL_CHECK_AND_PAY = "BILL_CHECK_AND_PAY"

    const val ATM_PIN_CHANGE = "A-PCHN"

    const val LINKED_ACCOUNTS = "LINKACC"

    const val LIST_ACTIVITY_ROUTE_LOGIN = "LIST_ACTIVITY_ROUTE_LOGIN"

    const val CLOAN_EMI = "CLN"

    const val CLOAN_CREDIT_CARD = "CLN_CD"

    const val CREDIT_CARD_BILL_PAYMENT = "CRBP"

    const val LOGGED_IN_HOME = "LOGGED_IN_HOME"

    const val HOME_ACTIVITY = "HOME_ACTIVITY"

    const val INFO_MENU = "INFO"

    const val BRANCHES_ATM = "BRANCHES_ATM"

    const val SHARE_HOLDER_INFO = "SHARE_HOLDER_INFO"

    const val IREMIT = "IREMIT"

    const val IREMIT_COLLECTOR_CONFIRM = "IREMIT_COLLECTOR_CONFIRM"

    const val SCHEDULE_TRANSFER = "SCHEDULE_TRANSFER"

    const val SAVED_PAYMENTS = "SAVED_PAYMENTS"

    const val BUDGET_TRACKER = "BUDGET_TRACKER"

    const val OF_GENERIC = "OF_GENERIC"

    const val FRAGMENT_SAVED_PAYMENT_DASHBOARD = "FRAGMENT_SAVED_PAYMENT_DASHBOARD"

    const val FRAGMENT_RECENT_PAYMENT_DASHBOARD = "FRAGMENT_RECENT_PAYMENT_DASHBOARD"

    const val FRAGMENT_LINKED_RECIPIENT = "FRAGMENT_LINKED_RECIPIENT"

    const val PLOAN_EMI = "PLN_EMI"

    const val MY_INFORMATION = "MY_INFORMATION"

    const val NEPS_CARD_LIST = "NEPS_CARD_LIST"

    const val FUND_TRANSFER_INSTANT_PAY = "FUND_TRANSFER_INSTANT_PAY"

    const val EMITRA = "EMT"

    const val KHANEPANI = "KHANEPANI"

    /**
     * Shares its value with SAVINGS_ACCOUNT, so anything keyed by value sees these two as one
     * code; a `when` over both would reach only the first branch.
     */
    const val SM_SAVINGS = "SM_SAVINGS"

    const val SM_LOAN = "SM_LOAN"

    const val BILL_PAYMENT_NCELL = "BILL_PAYMENT_NCELL"

    const val NUBL_TOP_UP = "NB_TOP_UP"

    /**
     * The value differs from the constant name; this matches "VERIFY_IREMIT", not
     * "IREMIT_COLLECTOR".
     */
    const val IREMIT_COLLECTOR = "VERIFY_IREMIT"

    const val EKQ = "EKEDATA"

    const val EKQ_OTHERS = "EKEDATACOM"

    const val FUND_TRANSFER_NEW = "FUND_TRANSFER_NEW"

    const val CLOUD_SMS = "CLOUD_SMS"


    const val LOG_OUT = "LOGOUT"

    const val LOGIN_BANKING_SERVICES = "LOGIN_BANKING_SERVICES"

    /**
     * The value is the short code "FPSL", unlike the descriptive values around it.
     */
    const val LOGIN_FINGERPRINT_SETUP = "FPSL"
    const val LOGIN_MORE_OTHERS = "LOGIN_MORE_OTHERS"
    const val NB_VIRTUAL_CARD_APPLY = "NB_VIRTUAL_CARD_APPLY"
    const val NB_VIRTUAL_CARD_DETAILS = "NB_VIRTUAL_CARD_DETAILS"
    const val LINK_OD_AND_MINOR_ACCOUNT = "LINK_OD_AND_MINOR_ACCOUNT"
    const val EATM = "EATM"
    /**
     * The EATM family uses hyphens in its values while most others use underscores. EATM_VISA_FT
     * uses underscores even though it sits among the EATM entries.
     */
    const val EATM_CARD = "EATM-CARD"
    const val FONEPAY_AUTHENTICATION_PAYMENT = "FPAP"
    const val FONEPAY_AUTHENTICATION_PAYMENT_AFTER_LOGIN = "FPAP_AFTER_LOGIN"
    const val EATM_OTP = "EATM-OTP"
    const val EATM_ACCT_MASTER_NO_SEARCH = "EATM-ACCT-MASTER-NO"
    const val EATM_CARD_INFO = "EATM-CARD-INFO"
    const val EATM_CASH = "EATM-CASH"
    const val EATM_CARD_TRACK_ADD_COMBO = "EATM-CARD-TRACK-ADD-COMBO"
    const val EATM_CARD_ADD_COMBO = "EATM-CARD-ADD-COMBO"
    const val EATM_CARD_ADD = "EATM-CARD-ADD"
    const val EATM_CASH_ATM = "EATM-CASH-ATM"
    const val EATM_CASH_EXIST = "EATM-CASH-EXIST"
    const val EATM_CASH_WITHOUT_CARD = "EATM-CASH-WITHOUT-CARD"
    const val EATM_CARD_LOCK_UNLOCK = "EATM-CARD-LOCK-UNLOCK"
    const val EATM_CARD_HISTORY_MINI_STATEMENT = "EATM-CARD-HISTORY-MINI-STATEMENT"
    /**
     * The constant name mixes case, but the value is fully upper-case.
     */
    const val EATM_CARD_WITHOUT_ADDREss = "EATM-CARD-WITHOUT-ADDRESS"
    const val EATM_REVOKE_DELETE = "EATM-REVOKE-DELETE"
    const val EATM_CARD_GENERATE_PIN = "EATM-CARD-GENERATE-PIN"
    const val EATM_CARD_FAILURE = "EATM-CARD-FAILURE"
    const val EATM_OTP_REQUIREMENTS = "EATM-OTP-REQUIREMENTS"
    const val EATM_ACTIVATE_DEACTIVATE = "EATM-ACTIVATE-DEACTIVATE"
    const val OPEN_LIST_FULL_STATEMENT = "OPEN_LIST_FULL_STATEMENT"
    /**
     * These four web-view codes ("WV", "WV_DEEP_LINK", "WVP", "WVPP") differ only by suffix. Exact
     * equality keeps them apart, while a prefix check on "WV" would match all four.
     */
    const val MENU_WEB_VIEW = "WV"
    const val MENU_WEB_VIEW_DEEP_LINK = "WV_DEEP_LINK"
    const val MENU_WEB_VIEW_PROXY = "WVP"
    const val MENU_WEB_VIEW_PROXY_PUBLIC = "WVPP"
    const val LOAN_INQUIRY = "LOANINQ"
    const val LOAN_ACCOUNTS = "LOAN"
    const val FIXED_DEPOSIT = "FIXED_DEPOSIT"
    const val AUTHORIZE_SIGNATORIES = "AUTHORIZE_SIGNATORIES"
    const val FIXED_DEPOSIT_TRANSFER = "FDT"
    const val FUND_TRANSFER = "FT"
    const val INVOICE_HISTORY = "INV"
    const val INTERNAL_FUND_TRANSFER = "IFT"
    const val FULL_STATEMENT = "STVIEW"
    const val LOAN_STATEMENT = "LSTVIEW"
    const val EATM_VISA = "EATM-VISA"
    const val CARD_BLOCK_NUBL = "NUBL_CARD_BLOCK"
    const val EATM_VISA_FT = "EATM_VISA_FT"
    const val ESEWA = "ESEWA"
    const val NEA = "NEA"
    const val NEA_BILL_PAYMENT = "NEA_PAYMENT"
    const val MOBILE_TOPUP = "MBTOPUP"
    const val MERCHANT_TOP_UP_LIST = "MERCHANT_TOP_UP"
    const val BASIC_STATEMENT = "BSTVIEW"
    const val AGENT_LIST = "AGENT_LIST"
    const val LOAN_INTEREST_RATES = "LOAN_INT_RATES"
    const val FOREX = "FOREX"
    const val FUND_TRANSFER_SCAN_TO_PAY = "FTSTP"
    const val FUND_TRANSFER_DIFF_BANK_MOBILE_NUMBER = "FUND_TRANSFER_DIFF_BANK_MOBILE_NUMBER"
    const val FUND_TRANSFER_SAME_BANK_MOBILE_NUMBER = "FUND_TRANSFER_SAME_BANK_MOBILE_NUMBER"
    const val FUND_TRANSFER_SAME_BANK_ACCOUNT_TRANSFER = "FUND_TRANSFER_SAME_BANK_ACCOUNT_TRANSFER"
    const val FUND_TRANSFER_DIFF_BANK_ACCOUNT_TRANSFER = "FUND_TRANSFER_DIFF_BANK_ACCOUNT_TRANSFER"
    const val INTER_BANK_FUND_TRANSFER = "IBFT"
    const val LINK_MY_ACCOUNT = "LINK_MY_ACCOUNT"
    const val LINKED_RECIPIENT_MENU = "LINKED_RECIPIENT_MENU"
    const val LOGIN_GET_IN_TOUCH = "LOGIN_GET_IN_TOUCH"
    const val LOGIN_ACTIVITY = "LOGIN"
    const val LOGIN_FORM_ACTIVITY = "LOGIN_FORM_ACTIVITY"
    /**
     * Single-letter menu types "D", "F" and "M" are short enough to collide with other one-letter
     * codes if any are added.
     */
    const val MENU_DEFAULT = "D"
    const val MENU_FEATURE = "F"
    const val MENU_MERCHANT = "M"
    const val MENU_FONELOAN = "MENU_FONELOAN"
    const val FONEPAY_QUICK_PAYMENT = "FONEPAY_QUICK_PAYMENT"
    const val FONEPAY_QUICK_PAYMENTS = "FONEPAY_QUICK_PAYMENTS"
    /**
     * Distinct from MENU_MERCHANT ("M"); the value here is "MENU_MERCHANT", so the two constants
     * never compare equal.
     */
    const val MENU_MERCAHNT = "MENU_MERCHANT"
    const val MENU_MERCHANT_GROUP = "MG"
    const val BILL_PAYMENT = "BILL_PAYMENT"
    const val BILL_INQUIRY = "BILL_INQUIRY"
    const val BILL_MENU = "BP"
    const val KYC_INFO_STATUS = "KYC_INFO_STATUS"
    const val KYC_INFO_UPDATE = "KYC_INFO_UPDATE"
    const val INTEREST_RATES = "INT_RATES"
    /**
     * Same value as SM_SAVINGS ("SM_SAVINGS"); the two are interchangeable wherever the value is
     * matched.
     */
    const val SAVINGS_ACCOUNT = "SM_SAVINGS"

    const val KYC_INFO_PENDING = "KYC_INFO_PENDING"
    const val KYC_INFO_VERIFIED = "KYC_INFO_VERIFIED"
    const val LOGIN_FUND_TRANSFER_MENU = "LOGIN_FUND_TRANSFER_MENU"
    const val LOGIN_PAYMENT_MENU = "LOGIN_PAYMENT_MENU"
    const val LOGIN_PAYMENT = "LOGIN_PAYMENT"
    const val LOGIN_MORE = "LOGIN_MORE"
    const val QR_PAY = "QR_PAY"
    const val LOGIN_SCANTO_PAY = "LOGIN_SCANTO_PAY"
    const val LOGIN_PRODUCTS = "LOGIN_PRODUCTS"
    const val LOGIN_START_YOUR_JOURNEY_WITH_US = "LOGIN_START_YOUR_JOURNEY_WITH_US"
    const val LOGIN_START_YOUR_JOURNEY_WITH_US_EXT = "LOGIN_START_YOUR_JOURNEY_WITH_US_EXT"
    const val LOGIN_SAVE_MORE_WITH_BANK = "LOGIN_SAVE_MORE_WITH_BANK"
    const val LOGIN_TERMS_AND_CONDITION = "LOGIN_TERMS_AND_CONDITION"
    const val LOGIN_BRANCHES_ATM = "LOGIN_BRANCHES_ATM"
    const val SERVICE_QR = "QR"

    const val FONE_TAG_ALL_SERVICES = "FONE_TAG_ALL_SERVICES"
    const val FONE_TAG_LINK_SUCCESS = "FONE_TAG_LINK_SUCCESS"
    const val FONE_TAG_LINK_FAILURE = "FONE_TAG_LINK_FAILURE"
    const val FONE_TAG_LINK_ACCOUNT = "FONE_TAG_LINK_ACCOUNT"

    const val FIXED_DEPOSIT_TRANSFER_TERMS_AND_CONDITION = "FDT_TAC"
    const val FONELOAN_LOAN_ACCOUNT = "FONELOAN_LOAN_ACCOUNT"
    const val FONEPAY_DIRECT = "FONEPAY_DIRECT"
    const val FONEPAY_LOGIN = "FONEPAY_LOGIN"
    const val FONEPAY_PAYMENT = "FONEPAY_PAYMENT"
    /**
     * "FP" is a prefix of other values such as "FPAP" and "FPSL", so it should be matched only by
     * equality.
     */
    const val FONEPAY_PAYMENT_TYPE = "FP"
    const val FONEPAY_REWARD = "FONEPAY_REWARD"
    const val FONEPAY_REWARD_INFO = "FONEPAY_REWARD_INFO"
    const val FONEPAY_WEBVIEW = "FONEPAY_WEBVIEW"
    const val FONEPAY_WEBVIEW_AFTER_LOGIN = "FONEPAY_WEBVIEW_AFTER_LOGIN"
    const val FONE_TAG_FINGERPRINT_SETUP = "FONE_TAG_FINGERPRINT_SETUP"
    const val FONE_TAG_NFC_PAYMENT = "FONE_TAG_NFC_PAYMENT"
    const val FONE_TAG_QR_PAYMENT = "FONE_TAG_QR_PAYMENT"
    const val FORGOT_PASSWORD = "FORGOT_PASSWORD"
    /**
     * The value is camelCase, unlike most entries, and must be matched with that exact case.
     */
    const val FORGOT_PASSWORD_GET_SECURITY_QUESTIONS = "forgotPasswordGetSecurityQuestions"
    const val FORGOT_PASSWORD_NO_IMAGE = "FORGOT_PASSWORD_NO_IMAGE"
    /**
     * The value is camelCase, like FORGOT_PASSWORD_GET_SECURITY_QUESTIONS.
     */
    const val FORGOT_PASSWORD_OTP = "forgotPasswordOtp"
    const val FORGOT_PASSWORD_SMS_PERMISSION = "FORGOT_PASSWORD_SMS_PERMISSION"
    const val FORGOT_PASSWORD_UPDATE = "FORGOT_PASSWORD_UPDATE"
    const val FORGOT_PASSWORD_VERIFY_IMAGE = "FORGOT_PASSWORD_VERIFY_IMAGE"
    const val FORGOT_PASSWORD_VERIFY_IMAGE_FAILURE = "FORGOT_PASSWORD_VERIFY_IMAGE_FAILURE"
    const val FRAGMENT_MY_ACCOUNT = "FRAGMENT_MY_ACCOUNT"
    const val FT_OTP = "FT_OTP"
    const val FT_OTP_OWN_ACCOUNT = "FT_OTP_OWN_ACCOUNT"
    const val FT_VIEW_DETAILS = "FT_VIEW_DETAILS"
    /**
     * The value is the short code "FTFA", while the related favorite-transfer entries below use
     * their full names.
     */
    const val FUND_TRANSFER_FAVORITE_ACCOUNT = "FTFA"
    const val FUND_TRANSFER_FAVORITE_ACCOUNT_SAME_BANK = "FUND_TRANSFER_FAVORITE_ACCOUNT_SAME_BANK"
    const val FUND_TRANSFER_FAVORITE_MOBILE_DIFF_BANK = "FUND_TRANSFER_FAVORITE_MOBILE_DIFF_BANK"
    const val FUND_TRANSFER_FAVORITE_MOBILE_SAME_BANK = "FUND_TRANSFER_FAVORITE_MOBILE_SAME_BANK"
    /**
     * The value is "ATAT", which has no textual link to the constant name; search by value when
     * tracing where it is used.
     */
    const val FUND_TRANSFER_MENU = "ATAT"
    const val GENERIC_OTP_PAGE = "GENERIC_OTP_PAGE"
    const val GLOBAL_SEARCH = "GLOBAL_SEARCH"
    const val GPRS_AUTHENTICATION = "GPRS_AUTHENTICATION"
    const val GRID_WITHOUT_CARD = "GRID_WITHOUT_CARD"
    const val HELP_DESK = "HELP_DESK"
    const val HELP_DESK_REPORT_PROBLEM = "HELP_DESK_REPORT_PROBLEM"
    const val IME_REMIT_VERIFICATION = "IME_REMIT_VERIFICATION"
    const val INSTAGRAM = "INSTAGRAM"
    const val INVOICE_DETAILS = "INVOICE_DETAILS"
    const val IREMIT_COLLECTOR_NON_SUB_PARTNER = "IREMIT_COLLECTOR_NON_SUB_PARTNER"
    const val IREMIT_MENU = "IREMIT_MENU"
    const val KHANEPANI_BILL_INQUIRY = "KHANEPANI_BILL_INQUIRY"
    const val KHANEPANI_BILL_PAYMENT = "KHANEPANI_BILL_PAYMENT"
    const val KYC_FORM = "KYC_FORM"
    const val KYC_FORM_ADDRESS = "KYC_FORM_ADDRESS"
    const val KYC_FORM_ADDRESS_REVIEW = "KYC_FORM_ADDRESS_REVIEW"
    const val KYC_FORM_DOCUMENT = "KYC_FORM_DOCUMENT"
    const val KYC_FORM_DOCUMENT_REVIEW = "KYC_FORM_DOCUMENT_REVIEW"
    const val KYC_FORM_PERSONAL = "KYC_FORM_PERSONAL"
    const val KYC_FORM_PERSONAL_REVIEW = "KYC_FORM_PERSONAL_REVIEW"
    const val KYC_INFORMATION_HELP = "KYC_INFORMATION_HELP"
    const val LINKED_ACCOUNT_SELECTION_ACTIVITY = "LINKED_ACCOUNT_SELECTION_ACTIVITY"
    const val LINKED_ACCOUNT_TRANSACTION_LIMIT = "LINKED_ACCOUNT_TRANSACTION_LIMIT"
    const val LINK_ACCOUNT_ENABLE_DISABLE = "LINK_ACCOUNT_ENABLE_DISABLE"
    const val LIST_ACTIVITY = "LIST_ACTIVITY"
    const val LIST_ACTIVITY_WITH_IMAGE = "LIST_ACTIVITY_WITH_IMAGE"
    const val LIST_GRID_ACTIVITY = "LIST_GRID_ACTIVITY"
    const val LOAD_ESEWA_THROUGH_QR = "LOAD_ESEWA_THROUGH_QR"
    const val LOAD_KHALTI_THROUGH_QR = "LOAD_KHALTI_THROUGH_QR"
    const val LOAD_WALLET = "LOAD_WALLET"
    const val LOAD_WALLET_WEB_VIEW = "LOAD_WALLET_WEB_VIEW"
    const val LOAN_ACCOUNT_STATEMENT = "LOAN_ACCOUNT_STATEMENT"
    const val LOAN_AGAINST_FIXED_DEPOSIT = "LOAN_AGAINST_FIXED_DEPOSIT"
    /**
     * The misspelling is part of both the name and the value, so matching depends on keeping it
     * exactly as written.
     */
    const val LOCALIZATION_ACTIIVTY_AFTER_SPLASH = "LOCALIZATION_ACTIIVTY_AFTER_SPLASH"
    const val LOCKER_FACILITY = "LOCKER_FACILITY"
    const val LOCKER_MOD_SIGN_ACTIVITY = "LOCKER_MOD_SIGN_ACTIVITY"
    const val LOGIN_AUTHENTICATION = "LOGIN_AUTHENTICATION"
    const val LOGIN_DYNAMIC_ACTIVITY = "LOGIN_DYNAMIC_ACTIVITY"
    const val LOGIN_HOME = "LOGIN_HOME"
    const val LOGIN_MORE_MENU = "LOGIN_MORE_MENU"
    const val MAKE_APPOINTMENT = "MAKE_APPOINTMENT"
    const val MERCHANT_LIST_ACTIVITY = "MERCHANT_LIST_ACTIVITY"
    const val MERCHANT_OFFER = "MERCHANT_OFFER"
    const val MERCHANT_OFFER_DETAIL = "MERCHANT_OFFER_DETAIL"
    const val MERCHANT_OFFER_VIEW_ALL = "MERCHANT_OFFER_VIEW_ALL"
    const val MERCHANT_OTP = "MERCHANT_OTP"
    const val MERGED_PAYMENT = "MERGED_PAYMENT"
    const val MEROBACHAT = "MEROBACHAT"
    const val MISS_CALL_BANKING = "MISS_CALL_BANKING"
    const val MOBILE_REGISTERED_USER = "MOBILE_REGISTERED_USER"
    /**
     * The money-request approve and reject codes are lower-case, while detail and history use
     * upper-case short codes ("MRD", "MRH").
     */
    const val MONEY_REQUEST_APPROVE = "money_request_approve"
    const val MONEY_REQUEST_APPROVE_REJECT = "money_request_approve_reject"
    const val MONEY_REQUEST_DETAIL = "MRD"
    const val MONEY_REQUEST_HISTORY = "MRH"
    const val MONEY_REQUEST_REJECT = "money_request_reject"
    const val MY_APPOINTMENTS = "MY_APPOINTMENTS"
    const val MY_SAVED_PAYMENTS = "MY_SAVED_PAYMENTS"
    const val MY_SAVED_SCHEDULE_TRANSFERS = "MY_SAVED_SCHEDULE_TRANSFERS"
    const val NAMASTEPAY = "NAMASTEPAY"
    const val NB_ACCOUNT_NOT_ACTIVATED_YET = "NB_ACCOUNT_NOT_ACTIVATED_YET"
    const val NB_ACTIVATE_CARD = "NB_ACTIVATE_CARD"
    const val NB_ACTIVATE_EPAYMENT = "NB_ACTIVATE_EPAYMENT"
    const val NB_ADD_CARD = "NB_ADD_CARD"
    const val NB_CARD_DETAILS = "NB_CARD_DETAILS"
    const val NB_CARD_GREEN_PIN = "NB_CARD_GREEN_PIN"
    const val NB_CARD_HOME = "NB_CARD_HOME"
    const val NB_CARD_MINI_STATEMENT = "NB_CARD_MINI_STATEMENT"
    const val NB_CARD_NOT_ACTIVATED_YET = "NB_CARD_NOT_ACTIVATED_YET"
    const val NB_CARD_SERVICES = "NB_CARD_SERVICES"
    const val NB_CARD_STATEMENT = "NB_CARD_STATEMENT"
    const val NB_CARD_USER_PROFILE = "NB_CARD_USER_PROFILE"
    const val NB_DEACTIVATE_CARD = "NB_DEACTIVATE_CARD"
    const val NB_REMOVE_CARD = "NB_REMOVE_CARD"
    const val NB_RESET_PIN_CARD = "NB_RESET_PIN_CARD"
    const val NB_VIRTUAL_CARD_EXPORT_DETAILS = "NB_VIRTUAL_CARD_EXPORT_DETAILS"
    const val NB_VIRTUAL_CARD_RELOAD = "NB_VIRTUAL_CARD_RELOAD"
    const val NB_VIRTUAL_CARD_TOPUP = "NB_VIRTUAL_CARD_TOPUP"
    const val NCELL_DATA = "NCELL_DATA"
    const val NEA_OFFLINE = "NEA_OFFLINE"
    const val NEED_HELP = "NEED_HELP"
    const val NEPS_CARD_SERVICES = "NEPS_CARD_SERVICES"
    const val NEPS_QR_PAYMENT = "NEPS_QR_PAYMENT"
    const val NET_TRADING_ASSET = "NET_TRADING_ASSET"
    const val NON_ACCOUNT_BRANCHES_ATM = "NON_ACCOUNT_BRANCHES_ATM"
    const val NON_ACCOUNT_CUSTOMER_CARE = "NON_ACCOUNT_CUSTOMER_CARE"
    const val NON_ACCOUNT_HOLDERDIGITAL_CHEQUE = "NON_ACCOUNT_HOLDERDIGITAL_CHEQUE"
    const val NON_ACCOUNT_HOME = "NON_ACCOUNT_HOME"
    const val NON_ACCOUNT_MORE = "NON_ACCOUNT_MORE"
    const val NON_ACCOUNT_PRODUCTS = "NON_ACCOUNT_PRODUCTS"
    const val NON_ACCOUNT_SETTINGS = "NON_ACCOUNT_SETTINGS"
    const val NON_ACCOUNT_USER_PROFILE = "NON_ACCOUNT_USER_PROFILE"
    const val NOTIFICATION_WITH_ACTIVITY_LOG = "NOTIFICATION_WITH_ACTIVITY_LOG"
}
