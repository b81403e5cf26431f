package com.dalbetra.banksmart.android.core.config

// Menu codes that identify menus and the screens they open.
class BaseMenuConfig {

    /**
     * These are compile-time constants, so their values are copied into every call site. Changing
     * a value means rebuilding everything that uses it. Because codes are matched as exact,
     * case-sensitive strings, the value string is what counts, not the constant's name.
     */
    companion object {

        const val DYNAMIC_MENU_GROUP_CONTAINER_PUBLIC_ALTERNATIVE = "DYNAMIC_MENU_GROUP_CONTAINER_PUBLIC_ALTERNATIVE"

        const val FACEBOOK = "FACEBOOK"

        const val CHEQUE_DEPOSIT = "CHEQUE_DEPOSIT"

        const val CASH_DEPOSIT = "CASH_DEPOSIT"

        /**
         * The value "EC" has nothing in common with the constant name. Search by the value, not
         * the name, when tracing where this menu is handled.
         */
        const val ESEWA = "EC"
        const val EVOUCHER = "EVOUCHER"
        const val CASH_EVOUCHER = "CASH_EVOUCHER"
        const val CREATE_EVOUCHER = "CREATE_EVOUCHER"

        const val CHEQUE_EVOUCHER = "CHEQUE_EVOUCHER"

        /** Menu group keys  */
        const val EASY_BANK = "EASY_BANK"
        const val ACCOUNT_ANALYTICS = "ACCOUNT_ANALYTICS"

        const val ACCOUNT_HOME = "ACCOUNT_HOME"

        /**
         * The value is "DEPOSIT", not the constant name. It also differs from
         * FIXED_DEPOSIT_ACCOUNTS ("FIXED_DEPOSIT") and FIXED_DEPOSIT ("FD"), so these three codes
         * never match one another.
         */
        const val ALL_BANK_ACCOUNTS = "DEPOSIT"
        const val ACTIVITY_DEVICE_LOG = "ACTIVITY_DEVICE_LOG"


        const val ALL_BANK_ACCOUNT_DETAILS = "ALL_BANK_ACCOUNT_DETAILS"
        const val CHEQUE_REQUEST = "CHEQUE_REQUEST"
        const val CHEQUE_STOP = "CHEQUE_STOP"

        /** CR= Cheque Book Request  */
        const val CHEQUE_BOOK_REQUEST = "CR"
        /**
         * This short code and the other two- or three-letter codes (such as "CLW", "CR", "DS" and
         * "CP") must stay unique across the whole object. A collision would route two menus to the
         * same screen.
         */
        const val CREDIT_CARD_PAYMENT = "CCP"

        /** Cash and Cheque Deposit Menu  */
        const val CASH_CHEQUE_DEPOSIT_MENU = "CASH_CHEQUE_DEPOSIT_MENU"

        /**
         * CLW_CUSTOM and CLW_FEATURE_DISABLED begin with this value. They are kept apart only by
         * exact equality.
         */
        const val CARDLESS_WITHDRAW = "CLW"
        const val CONVERGENT_OFFLINE = "COFF"
        const val CONVERGENT_OFFLINE_LOGGED_OUT = "COFF_LOGGED_OUT"
        const val CONVERGENT_PAYMENT_CONFIRMATION = "CONVERGENT_PAYMENT_CONFIRMATION"
        const val CARDLESS_WITHDRAW_THROUGH_MIDDLEWARE = "CLW_CUSTOM"
        const val CLW_FEATURE_DISABLED = "CLW_FEATURE_DISABLED"
        const val BANK_TRANSFER_USING_NPI = "NPI"

        /** DS=Debit card stop  */
        const val DEBIT_CARD_STOP = "DS"
        const val DEBIT_CARD_BLOCK_CARD = "DEBIT_CARD_BLOCK_CARD"
        const val DEBIT_CARD_UNBLOCK_CARD = "DEBIT_CARD_UNBLOCK_CARD"
        const val DEBIT_CARD_PIN_REQUEST = "DEBIT_CARD_PIN_REQUEST"
        const val DEBIT_CARD_RENEWAL_REQUEST = "DEBIT_CARD_RENEWAL_REQUEST"
        const val DEBIT_CARD_REPLACEMENT = "DEBIT_CARD_REPLACEMENT"
        const val DEBIT_CARD_STATEMENT_REQUEST = "DEBIT_CARD_STATEMENT_REQUEST"
        const val BALANCE_CERTIFICATE = "BAL_CERT"
        const val CHANGE_PASSWORD = "CP"

        /** |A|   */
        const val ALL_MENU_V3 = "ALL_MENU_V3"

        /** |A|  */
        const val HOME_DASHBOARD_CARD_MENU_V3 = "HOME_DASHBOARD_CARD_MENU_V3"

        /** |A|  */
        const val HOME_DASHBOARD_ACCOUNT_MENU_V3 = "HOME_DASHBOARD_ACCOUNT_MENU_V3"

        /** |A|  */
        const val ALL_PUBLIC_MENU_V3 = "ALL_PUBLIC_MENU_V3"

        /** |A|  */
        const val HOME_DASHBOARD_MENU_PUBLIC_V3 = "HOME_DASHBOARD_MENU_PUBLIC_V3"

        const val CHANGE_TXN_PASSWORD = "CTP"
        const val ACCOUNT_TRANSFER = "ACCOUNT_TRANSFER"
        const val ACCOUNT_TRANSFER_CONNECT_IPS = "ACCOUNT_TRANSFER_CONNECT_IPS"

        /** ChequeBooks: Shows list of cheque books and its details  */
        const val CHEQUE_BOOKS = "CHEQUE_BOOKS"
        const val CHEQUE_DETAILS_ACTIVITY = "CHEQUE_DETAILS_ACTIVITY"
        const val ASBA_STATUS = "ASBA_STATUS"
        const val CHEQUE_DETAILS = "CHQ_DETAIL"
        /**
         * This shares the value "CARD" with CARD further down. Any lookup by string cannot tell
         * the two apart, so a handler registered for one also fires for the other.
         */
        const val CREDIT_CARDS = "CARD"
        const val CREDIT_CARD_INQUIRY = "CRI"
        const val CREDIT_CARD_SETTINGS = "CREDIT_CARD_SETTINGS"
        const val CREDIT_CARD_BLOCK = "CARD_WEB_BLOCK"
        const val CREDIT_CARD_UNBLOCK = "CARD_WEB_UNBLOCK"
        const val CREDIT_CARD_RESET_PIN = "CARD_WEB_PIN_RESET"
        const val CREDIT_CARD_RESET_PIN_COUNT = "CREDIT_CARD_RESET_PIN_COUNT"
        const val DEBIT_CARD_RESET_PIN_COUNT = "DEBIT_CARD_RESET_PIN_COUNT"
        const val CREDIT_CARD_ACTIVATE = "CARD_WEB_PIN_ACTIVATE"
        const val CREDIT_CARD_TXN_HISTORY = "CREDIT_CARD_TXN_HISTORY"
        const val CREDIT_CARD_STATEMENT_SERVER = "CREDIT_CARD_STATEMENT_SERVER"
        const val CREDIT_CARD_STATEMENT = "CREDIT_CARD_STATEMENT"
        const val CREDIT_CARD_DEACTIVATE = "CREDIT_CARD_DEACTIVATE"
        const val CREDIT_CARD_ENABLE_TXN = "CREDIT_CARD_ENABLE_TXN"
        const val CREDIT_CARD_DISABLE_TXN = "CREDIT_CARD_DISABLE_TXN"
        const val CREDIT_CARD_EMI = "CREDIT_CARD_EMI"
        const val CREDIT_CARD_STOP = "CCS"
        const val CREDIT_SCORE_DETAILS = "CREDIT_SCORE_DETAILS"
        const val CREDIT_SCORE_GRAPH = "CREDIT_SCORE_GRAPH"
        const val CREDIT_SCORE_UNDERSTAND = "CREDIT_SCORE_UNDERSTAND"

        /** Note: (A) =Dashboard customization */
        const val SEARCH = "SEARCH"
        /**
         * This shares the value "LOG" with ACTIVITY_LOG. A match on "LOG" covers both constants,
         * so their values cannot diverge without splitting what is currently one menu.
         */
        const val LOG = "LOG"

        /** Constants: Ticket*  */
        const val BANBATIKA_TICKET = "BANBATIKA_TICKET"
        const val BANBATIKA_TICKET_PAYMENT = "BANBATIKA_TICKET_PAYMENT"
        const val BANBATIKA_SPOT = "BANBATIKA_SPOT"
        const val BANBATIKA_SPOT_PAYMENT = "BANBATIKA_SPOT_PAYMENT"

        /** Constants: CHAT Bot  */
        const val CHAT_BOT = "CHATBOT"

        /** Constants: E-Commerce  */
        const val ECOMMERCE = "ECOMMERCE"
        const val ECOMM_CARD_ENABLE = "ECOMM_CARD_ENABLE"
        const val ECOMM_CARD_DISABLE = "ECOMM_CARD_DISABLE"

        /** Constants: EasyBank-ContactUs  */
        const val CONTACT_US = "CONTACT_US"

        /** Constants: EasyBank-BankingHour  */
        const val BANKING_HOUR = "BHOUR"

        /** Constants: Complain  */
        const val COMPLAIN = "CMP"

        /** Cards  */
        const val CARD_LAST_TEN_TRANSACTIONS = "CARD_LAST_TEN_TRANSACTIONS"

        /** Constants: Cards  */
        const val CARD_PAY_NOW = "CARD_PAY_NOW"
        const val CARD_BNPL_REQUEST = "CARD_BNPL_REQUEST"
        const val CARD_BNPL_TRANSFER = "CARD_BNPL_TRANSFER"
        const val CARD_RENEW = "CARD_RENEW"
        const val CARD_LIST = "CARD_LIST"
        const val CARD_REQUEST = "CARD_REQUEST"
        const val CARD_REQUEST_MENU = "CARD_REQUEST_MENU"
        const val CARD_BLOCK_REQ = "CARD_BLOCK_REQ"
        const val CARD_BLOCK_REQUEST = "CARD_BLOCK_REQUEST"
        const val CARD_BLOCK_WITH_TYPE = "CARD_BLOCK_WITH_TYPE"
        const val DOLLAR_CARD = "DOLLAR_CARD"

        /** SpecialMenus  */
        const val DASHBOARD_OFFER_PAGER = "DASHBOARD_OFFER_PAGER"
        const val DASHBOARD_FOR_YOU_MENU = "DASHBOARD_FOR_YOU_MENU"
        const val DASHBOARD_FUND_TRANSFER_MENU = "DASHBOARD_FUND_TRANSFER_MENU"
        const val DASHBOARD_PAYMENT_MENU = "DASHBOARD_PAYMENT_MENU"
        const val DASHBOARD_BANKING_SERVICES = "DASHBOARD_BANKING_SERVICES"
        const val DASHBOARD_DYNAMIC_ACCOUNT_CARD = "DASHBOARD_DYNAMIC_ACCOUNT_CARD"
        const val ATM_CARD_CAPTURE_REQUEST = "ATM_CARD_CAPTURE_REQUEST"
        const val CCMS_APPLY_DEBIT_CARD = "CCMS_APPLY_DEBIT_CARD"
        const val CCMS_CARDS = "CCMS_CARDS"
        const val CCMS_CARD_BLOCK = "CCMS_CARD_BLOCK"
        const val CCMS_CARD_BLOCK_REQUEST = "CCMS_CARD_BLOCK_REQUEST"
        const val CCMS_CARD_UNBLOCK_REQUEST = "CCMS_CARD_UNBLOCK_REQUEST"
        const val CCMS_DEBIT_CARD_REQUEST = "CCMS_DEBIT_CARD_REQUEST"
        const val CCMS_CARD_STATEMENT = "CCMS_CARD_STATEMENT"


        const val DATA_PACK_FORM = "DATA_PACK_FORM"
        const val DATA_PACK_LIST = "DATA_PACK_LIST"
        const val DATA_PACKAGE = "DATA_PACKAGE"
        const val CANCEL_REQUEST = "CANCEL_REQUEST"
        const val DISH_HOME_PAYMENT = "DISH_HOME_PAYMENT"
        const val DISH_HOME_TV_PAYMENT = "DISH_HOME_TV_PAYMENT"
        const val DISH_HOME = "DISH_HOME"
        const val DISH_HOME_TV = "DISH_HOME_TV"
        const val DISH_HOME_PACKAGE_BOTTOMSHEET = "DISH_HOME_PACKAGE_BOTTOMSHEET"

        /*** Ask Share Constants  */
        const val DOWNLOAD_INVOICE = "DOWNLOAD_INVOICE"
        const val CALENDAR = "CALENDAR"

        /*** Credit card EMI listing  */
        const val CONVERT_TO_EMI = "CONVERT_TO_EMI"

        /*** CUSTOMER SERVICE Constants  */
        const val CHANGE_EMAIL_ADDRESS = "CHANGE_EMAIL_ADDRESS"
        /**
         * The value "EMAIL_VERIFIED_STATUS" does not match the constant name. Searches for
         * "EMAIL_INFO_STATUS" will not find the string that is actually compared.
         */
        const val EMAIL_INFO_STATUS = "EMAIL_VERIFIED_STATUS"

        /*** Customization  */
        const val CUSTOM_QUICK_LINKS = "CUSTOM_QUICK_LINKS"
        const val DIGIPASS = "DIGIPASS"
        const val DIGITAL_CHEQUE = "DIGITAL_CHEQUE"
        const val DIGITAL_CHEQUE_ISSUE = "DIGITAL_CHEQUE_ISSUE"
        const val FD_RENEWAL = "FD_RENEWAL"

        /**
         * The value "CMPLNT" is distinct from COMPLAIN ("CMP") and COMPLAIN_WITHOUT_LOGIN
         * ("CMPWL"). "CMP" is a prefix of both of the others.
         */
        const val COMPLAIN_REQUEST = "CMPLNT"
        const val DOUBLE_FIXED_DEPOSIT = "DOUBLE_FIXED_DEPOSIT"
        const val FIXED_DEPOSIT_PREMATURE_CLOSURE = "FIXED_DEPOSIT_PREMATURE_CLOSURE"



        const val DOWNLOAD_FD_CERTIFICATE = "DOWNLOAD_FD_CERTIFICATE"

        const val APP_DIGITAL_DAKSHINA = "APP_DIGITAL_DAKSHINA"

        /*** Contact Picker activity for send MOney, Remittance etc */
        const val CONTACT_PICKER_ACTIVITY = "CONTACT_PICKER_ACTIVITY"
        const val CONNECT_IPS = "CONNECT_IPS"
        const val CONNECT_IPS_PAYMENT = "CIPS"

        /**
         * This has the same value as LOG. See the note there before changing either one.
         */
        const val ACTIVITY_LOG = "LOG"

        const val DYNAMIC_FORM_ACTIVITY = "DYNAMIC_FORM_ACTIVITY"
        const val CONTAINER_ACTIVITY = "CONTAINER_ACTIVITY"
        const val CONTAINER_ACTIVITY_WITHOUT_TOOLBAR = "CONTAINER_ACTIVITY_WITHOUT_TOOLBAR"
        const val CONTAINER_ACTIVITY_WITH_TOOLBAR = "CONTAINER_ACTIVITY_WITH_TOOLBAR"

        const val SHOW_ALL_NOTIFICATION = "SHOW_ALL_NOTIFICATION"
        const val DASHBOARD_RESEND_EMAIL_SUCCESS = "DASHBOARD_RESEND_EMAIL_SUCCESS"
        const val DASHBOARD_SAVE_MORE_WITH_BANK = "DASHBOARD_SAVE_MORE_WITH_BANK"
        const val BANK_ACCOUNTS = "BANK_ACCOUNTS"
        /**
         * This value uses a hyphen ("DEMAT-PAYMENT"), while DEMAT_PAYMENT_FORM uses underscores.
         * Codes are compared exactly, so the two spellings are not interchangeable.
         */
        const val DEMAT_PAYMENT = "DEMAT-PAYMENT"
        const val EMI_LOAN = "EMI"
        /**
         * The value is "MERCHANT_SETTLEMENT". Do not confuse it with SETTLEMENT_ACCOUNTS, whose
         * value is different.
         */
        const val MERCHANT_ACCOUNTS = "MERCHANT_SETTLEMENT"
        const val TDS_CERTIFICATE = "TDS_CERTIFICATE"

        const val REPAYMENT_SCHEDULE = "REPAYMENT_SCHEDULE"

        const val DYNAMIC_USER_BASIC_INFORMATION = "DYNAMIC_USER_BASIC_INFORMATION"
        const val NEW_VERSION_AVAILABLE = "NEW_VERSION_AVAILABLE"
        const val LOAN_ACCOUNTS = "LOAN_ACCOUNTS"
        const val CLEAR_CACHE = "CLEAR_CACHE"
        const val DEMAT_PAYMENT_FORM = "DEMAT_PAYMENT_FORM"
        const val ACTION_SUCCESS = "ACTION_SUCCESS"
        const val LESS_BALANCE_KEY = "LESS_BALANCE_KEY"
        const val CUSTOMER_REGISTRATION = "CUSTOMER_REGISTRATION"
        const val CUSTOMER_CARE = "CUSTOMER_CARE"
        const val ACTIVATION_SMS_PERMISSION = "ACTIVATION_SMS_PERMISSION"
        const val ACTIVATION_CUSTOMER_CARE = "ACTIVATION_CUSTOMER_CARE"
        const val ACTIVATION_SMS_VERIFICATION_USERNAME = "ACTIVATION_SMS_VERIFICATION_USERNAME"
        const val ACTIVATION_USERNAME_ACTIVITY = "AUA"
        const val CUSTOMER_CARE_FROM_FORGOT_PASSWORD = "CUSTOMER_CARE_FROM_FORGOT_PASSWORD"
        const val EDIT_REMITTANCE = "EDIT_REMITTANCE"
        const val EDIT_REMITTANCE_BANK_TRANSFER = "EDIT_REMITTANCE_BANK_TRANSFER"
        const val EDIT_REMITTANCE_CASH_PICKUP = "EDIT_REMITTANCE_CASH_PICKUP"
        const val COMPLAIN_WITHOUT_LOGIN = "CMPWL"
        const val CARD_SERVICES = "CARD_SERVICES"
        /**
         * This value and the two that follow are lowercase, unlike every other code here. Exact
         * string comparison means an uppercase "CHANGE_LOGIN_PASSWORD" would not match.
         */
        const val CHANGE_LOGIN_PASSWORD = "change_login_password"
        const val CHANGE_LOGIN_TXN_PASSWORD = "change_login_txn_password"
        const val CHANGE_EXPIRED_TXN_PASSWORD = "change_expired_txn_password"
        const val CHANGE_SECURITY_QUESTION = "CHANGE_SECURITY_QUESTION"
        const val CHANGE_SECURITY_IMAGE = "CHANGE_SECURITY_IMAGE"
        const val CHANGE_PREFERENCE = "CHANGE_PREFERENCE"
        /**
         * The value "CPACC" is distinct from CHANGE_PASSWORD ("CP"). A prefix match on "CP" would
         * also catch this code, so comparisons must use whole strings.
         */
        const val CHANGE_PRIMARY_BANK_ACCOUNT = "CPACC"
        const val ACCOUNT_PAYMENTS = "ACCOUNT_PAYMENTS"
        const val ACCOUNTS_PAYMENT_ROUTE = "ACCOUNTS_PAYMENT_ROUTE"
        const val APPLICATION_SETTINGS = "APP_SETTINGS"
        const val ACCOUNT_SETTINGS = "ACCOUNT_SETTINGS"
        const val ACCOUNT_BLOCK = "ACCOUNT_BLOCK"
        const val ACCOUNT_RECOVERY = "ACCOUNT_RECOVERY"
        const val ACCOUNT_TRANSACTIONS = "ACCOUNT_TRANSACTIONS"
        const val ACCOUNT_SCANTO_PAY = "ACCOUNT_SCANTO_PAY"
        const val ACCOUNT_ONLINE_SERVICES = "ACCOUNT_ONLINE_SERVICES"
        const val ACCOUNT_PRODUCTS = "ACCOUNT_PRODUCTS"
        const val ACCOUNT_PRODUCT_DETAILS = "ACCOUNT_PRODUCT_DETAILS"
        const val ACCOUNT_OPENING_REQUESTED = "ACCOUNT_OPENING_REQUESTED"
        const val ACCOUNT_HOLDER_REQUESST_SUCCESS = "ACCOUNT_HOLDER_REQUESST_SUCCESS"
        /**
         * The value "ADD_LA" is shortened, as are "ALAQS" and "ALRQS" below. Keep them unique,
         * since none of them repeats its constant name.
         */
        const val ADD_LINKED_ACCOUNT = "ADD_LA"
        const val ADD_LINKED_ACCOUNT_QR_SCAN = "ALAQS"
        const val ADD_LINKED_RECIPIENT_QR_SCAN = "ALRQS"
        const val FAV_ACCOUNT = "FAV_ACCOUNT"
        const val CARD_CAPTURE = "CARD_CAPTURE"
        const val CUSTOMER_PROFILE_DETAILS = "CUSTOMER_PROFILE_DETAILS"
        const val ESEWA_REMIT = "ESEWA_REMIT"
        /**
         * The value carries a REMIT segment that the constant name drops
         * ("ESEWA_REMIT_COLLECTOR_CONFIRM").
         */
        const val ESEWA_COLLECTOR_CONFIRM = "ESEWA_REMIT_COLLECTOR_CONFIRM"
        const val ESEWA_REMIT_COLLECTOR = "ESEWA_REMIT_COLLECTOR"
        const val ACCOUNT_MORE = "ACCOUNT_MORE"

        /**
         * The value "CROSS_BORDER" is a prefix of CROSS_BORDER_FT and
         * CROSS_BORDER_FROM_SEND_MONEY_SETTINGS. Only whole-string equality keeps these three
         * codes separate.
         */
        const val CROSS_BORDER_SETTINGS = "CROSS_BORDER"
        const val CROSS_BORDER_FT = "CROSS_BORDER_FT"
        const val CROSS_BORDER_FROM_SEND_MONEY_SETTINGS = "CROSS_BORDER_FROM_SEND_MONEY_SETTINGS"

        /**
         * The value "DISPUTE" is a prefix of DISPUTE_LODGE and DISPUTE_REPORTS.
         */
        const val DISPUTE_TYPE = "DISPUTE"
        const val DISPUTE_LODGE = "DISPUTE_LODGE"
        const val DISPUTE_REPORTS = "DISPUTE_REPORTS"


        /**
         * These four container codes differ only by the _NC and _PUBLIC suffixes, and the values
         * do not follow the constant names.
         */
        const val DYNAMIC_MENU_GROUP_CONTAINER = "MG_CONTAINER"
        const val DYNAMIC_MENU_GROUP_CONTAINER_PUBLIC = "MG_CONTAINER_PUBLIC"
        const val DYNAMIC_MENU_GROUP_CONTAINER_NO_CARD = "MG_CONTAINER_NC"
        const val DYNAMIC_MENU_GROUP_CONTAINER_NO_CARD_PUBLIC = "MG_CONTAINER_NC_PUBLIC"


        const val CONFIRMATION_ACTIVITY = "CONFIRMATION_ACTIVITY"
        const val CONFIRMATION_INFO_ACTIVITY = "CONFIRMATION_INFO_ACTIVITY"
        const val ALERT_MESSAGE_ACTIVITY = "ALERT_MESSAGE_ACTIVITY"
        const val RATE_US = "RATE_US"

        const val DYNAMIC_FORM_FIELD_INFO_ACTIVITY = "DYNAMIC_FORM_FIELD_INFO_ACTIVITY"
        const val LOAN_CALCULATION = "LOAN_CALCULATION"
        const val LOAN_INTEREST_APR = "LOAN_INTEREST_APR"
        const val NCELL = "NCELL"
        const val NTV = "NTV"
        const val CHANGE_LANGUAGE = "CHANGE_LANGUAGE"
        const val CHANGE_LANGUAGE_AFTER_SPLASH = "CHANGE_LANGUAGE_AFTER_SPLASH"
        const val DASHBOARD_QUICK_LINKS_EDIT = "DASHBOARD_QUICK_LINKS_EDIT"
        const val SETTLEMENT_ACCOUNTS = "SETTLEMENT_ACCOUNTS"
        const val FINGERPRINT_SETTINGS_MENU = "FPS"

        const val EMI_CALCULATOR = "ECALC"
        const val ACCOUNT_ACCOUNTS = "ACCOUNT_ACCOUNTS"
        const val ACCOUNT_RENEWAL_CONFIRMATION = "ACCOUNT_RENEWAL_CONFIRMATION"

        const val DOWNLOAD_RD_CERTIFICATE = "DOWNLOAD_RD_CERTIFICATE"

        const val FIXED_DEPOSIT_ACCOUNTS = "FIXED_DEPOSIT"
        const val ABOUT_US = "ABOUT_US"
        /**
         * Two similar codes exist here: "ABOUT" and "ABOUT_BANK" (ABOUT_BANK_FULL). They are
         * separate values and do not alias each other.
         */
        const val ABOUT_BANK = "ABOUT"
        const val ABOUT_BANK_FULL = "ABOUT_BANK"
        /**
         * "FD" is distinct from FIXED_DEPOSIT_ACCOUNTS ("FIXED_DEPOSIT") and from FD_RENEWAL
         * ("FD_RENEWAL").
         */
        const val FIXED_DEPOSIT = "FD"
        const val DEPOSITS_INTEREST_RATES = "DEPOSITS_INT_RATES"
        const val EXCHANGE_RATES = "EXCHANGE"
        const val ALERT_LOG = "ALERT_LOG"
        const val LOAN_LOG = "LOAN_LOG"

        /**
         * The constant is spelled DMAT, while the value is "DEMAT". The value is also distinct
         * from DEMAT_PAYMENT ("DEMAT-PAYMENT").
         */
        const val DMAT = "DEMAT"

        /*** From wrapper only  */

        const val CARD = "CARD"

        const val TIMEBOUND_OTP = "TIMEBOUND_OTP"
        const val MOBILE_REFILL = "MOBILE_REFILL"
        const val SEAT_BOOKING = "SEAT_BOOKING"

        /*** static menu  */
        const val MINI_STATEMENT = "ACCOUNT_STATEMENT"

        const val REMIT_MENU_V3 = "REMIT_MENU_V3"
        const val UPDATE_KYC="UPDATE_KYC"


        const val MERCHANT_ATM_CARDS = "MERCHANT_ATM_CARDS"
        const val MERCHANT_ATM_REQUEST = "MERCHANT_ATM_REQUEST"
        const val MERCHANT_CARD_STATEMENT = "MERCHANT_CARD_STATEMENT"

        const val MERCHANT_ATM_CARD_BLOCK = "MERCHANT_ATM_CARD_BLOCK"
        const val MERCHANT_ATM_CARD_UNBLOCK_REQUEST = "MERCHANT_ATM_CARD_UNBLOCK_REQUEST"
        const val MERCHANT_ATM_CARD_BLOCK_REQUEST = "MERCHANT_ATM_CARD_BLOCK_REQUEST"

        //V3 Menu Group Codes
        const val MG_CHEQUES = "MG_CHEQUES"

    }
}
