package com.dalbetra.banksmart.android.core.config

import com.dalbetra.banksmart.android.core.domain.model.Menu
import support.KeyValueMap

/**
 * Base catalogue of menu and screen codes, plus the per-instance tables that the init block fills.
 * Open so a variant can extend it.
 */
open class BaseMenuConfig {

    /**
     * Each constant is a string code compared by value. Two names with the same value cannot be
     * told apart at runtime, so changing one value splits codes that currently match.
     */
    companion object {
        // CoreActivity
        const val SPLASH_ACTIVITY = "SPLASH_ACTIVITY"
        const val SPLASH_ALERT_MESSAGE_ACTIVITY = "SPLASH_ALERT_MESSAGE_ACTIVITY"
        /**
         * The code is an abbreviation, not the constant's name. Keep it as is so stored or
         * received values still match.
         */
        const val SELECT_LANGUAGE_ACTIVITY = "SLA"
        const val SEARCH_ACTIVITY = "SEARCH_ACTIVITY"
        const val WEB_VIEW_FRAGMENT = "WEB_VIEW_FRAGMENT"
        const val USER_BASIC_INFORMATION = "USER_BASIC_INFORMATION"

        //Grid Menu
        const val ACCOUNT_MENU = "ACCT"
        const val BILL_PAYMENT_WUSER = "BILL_PAYMENT_WUESR"
        const val PAYMENTS_MENU = "MER"
        /**
         * Same value as FT below. Either name resolves to the same menu.
         */
        const val FUND_TRANSFER_MENU = "FT"
        /**
         * "BPI" is also used by MER_BPI, so bill inquiry and that merchant share one code.
         */
        const val BILL_PAYMENT_MENU = "BP"
        const val BILL_INQUIRY_MENU = "BPI"

        const val STATEMENTS_MENU = "STMT"
        const val SETTINGS_MENU = "SCT"
        const val INQUIRY_MENU = "NMBI"


        const val BACKENDSELECTION = "BACKENDSELECTION"

        /**
         * Codes in this group are short or abbreviated. Their values are kept as they stand.
         */
        const val CP = "CP"
        const val FT = "FT"
        const val IB = "IBFT"
        const val IB_FD = "IBFD"
        const val FCY_LCY = "FCY_LCY"
        const val LCY_FCY = "LCY_FCY"
        const val FCY_FCY = "FCY_FCY"
        const val MYXPRESS = "MYX"
        /**
         * Same value as REGISTERED_MOBILE_FUND_TRANSFER.
         */
        const val FTM = "FTM"
        const val SETUP_BIOMETRICS = "SETUP_BIOMETRICS"
        const val RESET_DEVICE = "RESET_DEVICE"
        /**
         * RESET_DEVICE_VIA_OTP holds this same value, so the two names are interchangeable.
         */
        const val RESET_DEVICE_OTP = "RESET_DEVICE_OTP"
        /**
         * Alias of RESET_DEVICE_OTP.
         */
        const val RESET_DEVICE_VIA_OTP = "RESET_DEVICE_OTP"

        const val UPDATE_PAN = "UPDATE_PAN"
        const val RECURRING_ACCOUNT = "RCAO"
        const val DONATION_MERCHANTS = "DON"
        const val EXCEL_UPLOAD = "EXCEL_UPLOAD"
        const val JPG = "JPG"
        const val HTML = "HTML"

        const val MER_AIRLINES = "AIR"
        const val MER_BUD = "BUD"
        const val MER_BILLING = "BIL"
        const val MER_CTZ = "BCBZ"
        const val MER_ELECTRIC = "ELC"
        const val MER_GOV = "GOV"
        const val MER_MAD = "MAD"
        const val MER_BFS = "BFS"
        const val MER_TICKETING = "TKT"
        const val MER_WALLET = "WLT"
        const val MER_INS = "INS"
        const val MER_UATI = "UTI"
        const val MER_TOPUP = "TOP"
        const val MER_SCN_TO_PAY = "SC2P"
        const val MER_BBOSS = "BBOSS"
        const val MER_BPI = "BPI"
        const val MER_CARD_LESS = "CARDLESS"
        const val MER_NPI = "NPI"
        const val MER_NPI_VOUCHER = "NPIVOUCHER"
        const val QUICK_PAYMENTS = "QUICK_PAYMENTS"
        const val MER_KHALTI = "KHL"
        const val MER_ESEWA = "ESW"
        const val MER_IME = "IME"
        /**
         * The value repeats the segment on both sides of the underscore. Keep that form so
         * matching still works.
         */
        const val MER_NEA = "NEA_NEA"
        const val MER_HRA = "HRA_HRA"
        const val MY_C = "MYC"
        const val PAYMENT_HISTORY = "PAYMENT_HISTORY"
        const val PAYMENT_VIEW_DETAILS = "PAYMENT_VIEW_DETAILS"
        const val QUICK_MERCHANT_AFTER_LOGIN = "QUICK_MERCHANT_AFTER_LOGIN"
        const val QUICK_LINKS = "QUICK_LINKS"
        const val MER_SAJILO = "SAJILO"

        //qr payments
        const val MER_QR_PAYMENTS = "QR"
        const val MER_QR_ESEWA_LEGACY = "QR_ESEWA"
        const val MER_QR_GENERATE = "QRGENERATE"
        const val MER_QR_GENERATE_LEGACY = "QRGENERATESTATIC"
        const val MER_WALLETS = "EWT"


        const val NBA_A = "NBA_A"
        const val NBA_AVAIL = "NBA_AVAIL"
        const val NBA_CB = "NBA_CB"
        const val NBA_CB_HLP = "NBA_CB_HLP"
        const val NBA_OFFER = "NBA_OFFER"
        const val NBA_PAY = "NBA_PAY"
        const val CREDIT_CARDS = "CC"
        const val FUND_TRANSFER_WALLET = "FTW"
        const val FUND_TRANSFER_U_COMM = "FTU"
        const val BILL_PAY_GEN_WUSER = "BPG_WUSER"
        const val BILL_INQUIRY_WUSER = "BP_INQ_WUSER"
        const val BILL_PAY_GEN_BPG = "BPG_BPG"
        const val BILL_PAY_GEN_BU = "BPG_BU"
        const val BILL_PAY_GEN_BL = "BPG_BL"
        const val BILL_PAY_GEN_LWC = "BPG_LWC"
        /**
         * Same value as SELF_LINKED_ACCOUNT.
         */
        const val FUND_TRANSFER_SELF = "FT_SELF"
        const val FUND_TRANSFER_SELF_CBS = "FT_SELF_CBS"
        const val MINISTATEMENT = "MS"

        //Grid Menu and SMS Menu
        const val DORMANT_ACCOUNT = "DORMANT_ACCOUNT"
        const val DISPUTE_LOGGING = "DISPUTE_LOGGING"
        const val ONLINE_SERVICES = "SHINE_ONLINE"

        const val BALANCE_INQUIRY = "BI"
        /**
         * This value contains a space and mixed case, unlike most codes here. A comparison must
         * use this exact text.
         */
        const val BRANCH_OUTLET_NETWORK_LOCATION = "Branch Locator"
        const val WALLET_TRANSFER = "WT"
        const val BRANCH_LOCATION = "BRANCH_LOCATION"
        /**
         * Alias of FTM.
         */
        const val REGISTERED_MOBILE_FUND_TRANSFER = "FTM"
        /**
         * Lower-case codes such as this one match only when the case is identical.
         */
        const val EINVOICE = "einvoice"
        const val MEMORABLE_IMAGE = "MI"
        const val VIDEO_TUTORIAL = "VIDEO_TUTORIAL"
        const val TWITTER = "TWITTER"
        const val FACEBOOK = "FACEBOOK"
        const val BRANCH_LOCATOR = "BRANCH_LOCATOR"
        const val VIBER = "VIBER"
        const val FAQ = "FAQ"
        const val GET_INNOVATIVE_DIRECT = "gid"
        const val GET_INNOVATIVE_HIREX = "hirex"
        const val CONTACTS = "CONTACTS"
        const val CHART = "CHART"
        const val SECURITY_AWARENESS = "SECURITY_TIPS"
        const val YOUTUBE = "YOUTUBE"

        const val PERSONALISE_SPLASH_SCREEN = "PERSONALISE_SPLASH_SCREEN"
        //Grid Menu and SMS Menu Ends

        // SMS Menu
        const val SMS_FUND_TRANSFER_MENU = "SMS_FT"
        const val SMS_INTERNAL_FUND_TRANSFER = "SMS_IFT"
        const val SMS_INTER_BANK_FUND_TRANSFER = "SMS_IBFT"
        const val SMS_BANKACCOUNT = "SMS_BANK_ACCOUNT"

        const val SMS_PAYMENTS_MENU = "SMS_PAY"
        const val SMS_RECHARGE_CARD = "SMS_RC"
        const val SMS_CC_BILL = "SMS_CC_BILL"
        const val SMS_ADD_BANK_ACCOUNT = "ADD_BANK_ACCOUNT"
        const val SMS_EDIT_BANK_ACCOUNT = "EDIT_BANK_ACCOUNT"
        const val SMS_FT_FAV = "SMS_FT_FAV"
        const val SMS_FT_FAV_FORM = "SMS_FT_FAV_FORM"
        const val SMS_ADD_FAV_ACCOUNT = "ADD_FAV_ACCOUNT"
        const val SMS_EDIT_FAV_ACCOUNT = "EDIT_FAV_ACCOUNT"

        const val SMS_INQUIRY_MENU = "SMS_INQ"

        const val SMS_BAL_INQ = "SMS_BAL_INQ"
        const val SMS_MINI_STMT = "SMS_MINI_STMT"
        const val SMS_CP = "SMS_CP"
        const val SMS_NCELL_TOPUP = "SMS_NCELL_TOPUP"
        const val SMS_NT_TOPUP = "SMS_NT_TOPUP"
        const val SMS_AUTHENTICATION = "SMS_AUTHENTICATION"
        const val SMS_NT_ADSL = "SMS_NT_ADSL"
        const val SMS_NT_LANDLINE = "SMS_NT_LANDLINE"
        const val SMS_NT_POSTPAID = "SMS_NT_POSTPAID"
        const val SMS_NT_PREPAID = "SMS_NT_PREPAID"
        const val SMS_COMPLAIN = "SMS_COMPLAIN"

        const val SMS_STATEMENTS_MENU = "SMS_STMT"

        const val SMS_STMT_REQ = "SMS_STMTREQ"
        const val SMS_CHEQUE_REQ = "SMS_CBR"

        const val SMS_SETTINGS_MENU = "SMS_SETTINGS"
        const val SMS_TXN_LIMIT = "SMS_TXN_LIMIT"

        const val SMS_BANK_INFO = "SMS_BANK_INFO"
        const val SMS_DIALOG = "SMS_DIALOG"
        const val SMS_FORM = "SMS_FORM"
        const val SMS_NO_AUTH_FORM = "SMS_NO_AUTH"


        const val SMS_LOAD_ESEWA = "SMS_LOAD_ESEWA"
        const val SMS_LOAD_KHALTI = "SMS_LOAD_KHALTI"
        const val SMS_LOAD_IME_PAY = "SMS_LOAD_IME_PAY"
        const val SMS_LOAD_WALLETS = "SMS_LOAD_WALLETS"

        const val SMS_REGISTERED_MOBILE_FUND_TRANSFER = "SMS_FRT"
        const val SMS_HOME_ACTIVITY = "SMS_HOME_ACTIVITY"
        const val SMS_HOME_CONNECTION_ACTIVITY = "SMS_HOME_CONNECTION_ACTIVITY"
        const val SMS_HOME_NO_CONNECTION_ACTIVITY = "SMS_HOME_NO_CONNECTION_ACTIVITY"
        const val SMS_AUTO_READ_REDIRECTION = "SMS_AUTO_READ_REDIRECTION"
        const val SMS_GRID_MENU = "SMS_GRID_MENU"

        const val LOGOUT = "LOGOUT"
        const val NIRDHAN = "NIRDHAN"
        const val QUICK_LINKS_MAIN = "QUICK_LINKS_MAIN"
        /**
         * The value "ADD" is generic. Any lookup that uses it gets this entry.
         */
        const val QUICK_LINKS_ADD = "ADD"

        const val NTC_DATA = "NTC_DATA"
        const val HIDE_BALANCE = "HIDE_BALANCE"
        const val SET_REMINDER = "SET_REMINDER"

        const val ONLINE_ACCOUNTS = "OA"
        const val SUBSCRIPTION_INFO = "SUBSCRIPTION_INFO"

        /**
         * BILL_PAY holds this same value.
         */
        const val MOT = "MOT"

        const val CHAT = "CHT"

        /**
         * Same value as CHANGE_PASSWORD, so setting up and changing a password share one code.
         */
        const val SETUP_PASSWORD = "CHANGE_PASSWORD"
        const val SETUP_FONETAG = "SETUP_FONETAG"
        const val PRIVILEGE_APPOINTMENTS = "PRIVILEGE_APPOINTMENTS"
        const val PRIVILEGE_ACCOUNT = "PRIVILEGE_ACCOUNT"
        const val PRIVILEGE_RESCHEDULE_APPOINTMENT = "PRIVILEGE_RESCHEDULE_APPOINTMENT"
        const val PRIVILEGE_BOOK_APPOINTMENT = "PRIVILEGE_BOOK_APPOINTMENT"
        const val PRIVILEGE_COUNTER = "PRIVILEGE_COUNTER"
        /**
         * BRANCH holds the same value.
         */
        const val KEY_BRANCH = "BRANCH"
        const val KEY_ATM = "ATM"

        const val SCAN_TO_PAY = "SCAN2PAY"

        const val OVERDRAFT_LOAN = "OD"
        const val ENROLMENT = "ENROLMENT"
        const val DATEWISE = "DWS"
        const val DEBIT_AUTHORIZE = "DA"
        const val CREDIT_AUTHORIZE = "CA"
        const val SMART_QR_PAYMENT = "SMART_QR_PAYMENT"
        const val DEPOSIT = "DEPOSIT"
        const val TRANSACTION_FAILURE = "TRANSACTION_FAILURE"
        const val SMART_PAYMENT = "SMP"
        const val SMART_PAYMENT_FORM = "SMF"
        const val MR = "MRS"
        const val LIMIT = "LMT"

        // Beneficiary
        const val ADD_BENEFICIARY = "ADD_BENEFICIARY"
        const val EDIT_BENEFICIARY = "EDIT_BENEFICIARY"
        const val DELETE_BENEFICIARY = "DELETE_BENEFICIARY"

        //Edit Recharge Card Beneficiary
        const val ADD_RECHARGE_CARD_BENEFICIARY = "ADD_RECHARGE_CARD_BENEFICIARY"
        const val EDIT_RECHARGE_CARD_BENEFICIARY = "EDIT_RECHARGE_CARD_BENEFICIARY"
        const val DELETE_RECHARGE_CARD_BENEFICIARY = "DELETE_RECHARGE_CARD_BENEFICIARY"

        //Edit national pay Beneficiary
        const val ADD_NATIONAL_PAY_BENEFICIARY = "ADD_NATIONAL_PAY_BENEFICIARY"
        const val EDIT_NATIONAL_PAY_BENEFICIARY = "EDIT_NATIONAL_PAY_BENEFICIARY"
        const val DELETE_NATIONAL_PAY_BENEFICIARY = "DELETE_NATIONAL_PAY_BENEFICIARY"

        //Edit e Wallet Beneficiary
        const val ADD_E_WALLET_BENEFICIARY = "ADD_E_WALLET_BENEFICIARY"
        const val EDIT_E_WALLET_BENEFICIARY = "EDIT_E_WALLET_BENEFICIARY"
        const val DELETE_E_WALLET_BENEFICIARY = "DELETE_E_WALLET_BENEFICIARY"

        //Edit e Merchants Beneficiary
        const val ADD_MERCHANTS_BENEFICIARY = "ADD_MERCHANTS_BENEFICIARY"
        const val EDIT_MERCHANTS_BENEFICIARY = "EDIT_MERCHANTS_BENEFICIARY"
        const val DELETE_MERCHANTS_BENEFICIARY = "DELETE_MERCHANTS_BENEFICIARY"

        //Edit other Bank Beneficiary
        const val ADD_OTHER_BANK_BENEFICIARY = "ADD_OTHER_BANK_BENEFICIARY"
        const val EDIT_OTHER_BANK_BENEFICIARY = "EDIT_OTHER_BANK_BENEFICIARY"
        const val DELETE_OTHER_BANK_BENEFICIARY = "DELETE_OTHER_BANK_BENEFICIARY"


        //Donation Merchants LCY
        const val DONATION_LCY = "DONATION_LCY"
        const val NF = "NF"
        const val MT = "MT"

        const val KEY_RESET_PASSWORD = "RP"
        const val RE_PIN_REQUEST = "RE_PIN_REQUEST"
        const val SET_SECURITY_IMAGE = "SET_SECURITY_IMAGE"
        const val SET_SECURITY_QUESTION_DIALOG = "SET_SECURITY_QUESTION_DIALOG"
        const val SET_SECURITY_IMAGE_DIALOG = "SET_SECURITY_IMAGE_DIALOG"
        const val MOBILE_BANKING = "MOBILE_BANKING"
        const val INTERNET_BANKING = "INTERNET_BANKING"
        const val CARD_TXN = "CARD_TXN"
        const val TXN_LIMIT = "TXN_LIMIT"
        const val SEND_REMIT = "SEND_IREMIT"

        //Quick Merchants
        const val MOT_QUICK_MERCHANT = "MOT_QUICK_MERCHANT"

        @JvmStatic
        val FORGOT_PASSWORD_USERNAME = "forgotPasswordUsername"

        //MBANKING
        const val MBANKING_USER_ACTION = "MBANKING_USER_ACTION"
        const val MBANKING_MODIFY = "MBT"
        const val MBANKING = "MB"

        //FONE
        const val FONE = "FONE"
        const val NPS_USING_MOBILE_NUMBER = "NPS_USING_MOBILE_NUMBER"
        const val NPS_USING_ACCOUNT_NUMBER = "NPS_USING_ACCOUNT_NUMBER"
        const val NOT_ACTIVATED_YET = "NOT_ACTIVATED_YET"
        const val NOT_ACTIVATED_YET_TC = "NOT_ACTIVATED_YET_TC"
        const val SHOW_POLICY = "SHOW_POLICY"
        const val PREFERENCE_SETTINGS = "PREFERENCE_SETTINGS"
        const val USER_PREFERENCE_FRAGMENT = "USER_PREFERENCE_FRAGMENT"
        const val REMITTANCE_TRANSFER = "REMITTANCE"
        const val SEND_MONEY = "SEND_MONEY"
        const val IME_PAY = "IME_PAY"
        const val THIRD_PARTY_HUB_PAYMENT_TYPE = "TWV"

        const val COLLAPSE_MENU = "COLLAPSE_MENU"

        const val SCHEDULED_FT = "SCHEDULED_FT"

        //AGENT
        const val QR_LOGIN_WEB_VERIFY = "QR_LOGIN_WEB_VERIFY"
        const val QR_LOGIN_WEB_COMPLETE = "QR_LOGIN_WEB_COMPLETE"
        const val QR_LOGIN_WEB_COMPLETE_DENY = "QR_LOGIN_WEB_COMPLETE_DENY"
        const val SKY_CLUB_CARD_REQ = "SKY_CLUB_CARD_REQ"


        //MERCHANT CONFIG ID
        const val BPG = "BPG"

        const val SAVED_SCHEDULE_TRANSFER = "SAVED_SCHEDULE_TRANSFER"
        const val ACCOUNT_REGISTRATION = "ACCOUNT_REGISTRATION"

        //USER ARE SELLER
        const val HAS_OWN_PRODUCTS = "HAS_OWN_PRODUCTS"
        const val COLLECT_BAZAAR = "COLLECT_BAZAAR"
        const val BAZAAR = "BAZAAR"

        const val ONBOARDING = "ONBOARDING"
        const val EVENTMANAGEMENT = "EVENTMANAGEMENT"

        const val ROADBLOCK_ACTIVITY = "ROADBLOCK_ACTIVITY"
        const val ROADBLOCK_DASHBOARD = "ROADBLOCK_DASHBOARD"
        const val SHOWCASE_ROW = "SHOWCASE_ROW"
        const val SHOWCASE_BUTTON = "SHOWCASE_BUTTON"
        const val SHOWCASE_CARD = "SHOWCASE_CARD"
        /**
         * The value ends with a trailing space, and a comparison must include it.
         */
        const val SHOWCASE_FORM = "SHOWCASE_FORM "
        const val SHOWCASE_FONT = "SHOWCASE_FONT"
        /**
         * The value contains a space. It must be matched exactly as written.
         */
        const val STYLE_GUIDE = "STYLE GUIDE"
        const val STOCK = "STOCK"

        const val MROVER = "MROVER"
        const val MROVER_DETAIL = "MROVER_DETAIL"
        const val COMMON_ANNOUNCEMENT = "ANNOUNCEMENT"
        const val SCHEME_CHANGE = "SCHEME_CHANGE"
        const val MANITO = "MANITO"
        const val FORGOT_PASSWORD = "FORGOT_PASSWORD"
        const val TXN_FINGERPRINT_SETUP = "FPST"

        //====================
        // Menu POST LOGINs
        //====================
        const val REQUEST_MENU = "REQ"
        const val CREDIT_CARD_REQ = "CRR"
        const val RECOMMENDATION_REQUEST = "RR"
        const val STATEMENT_REQUEST = "SR"
        const val ACCOUNT_OPEN_REQ = "AOR"
        const val OFFER_PAGER = "OFFER_PAGER"
        const val OFFER_PROMO = "OFFER_PROMO"
        const val INVOICE = "INVOICE"
        const val WALLET_ACCOUNT_HOME = "WALLET_ACCOUNT_HOME"
        const val WALLET_DASHBOARD_ACCOUNT_CARD = "WALLET_DASHBOARD_ACCOUNT_CARD"

        const val IRISH_BARCODE = "IRISH_BARCODE"
        const val SCHEME_TRANSFER = "SCHEME_TRANSFER"

        /**
         * This group uses camelCase values, unlike the upper-case codes elsewhere. Case matters
         * when they are compared.
         */
        const val SECURITY_QUESTIONS = "securityQuestions"

        const val TRANSACTION_SUCCESS = "TRANSACTION_SUCCESS"
        const val TRANSACTION_SUCCESS_NEW = "TRANSACTION_SUCCESS_NEW"
        const val FCY_CALCULATOR = "FCY_CALCULATOR"
        const val SECURITY_QUESTIONS_SETTINGS = "securityQuestionsSettings"
        const val SET_SECURITY_IMAGE_DIALOG_NON_ACCOUNT = "SET_SECURITY_IMAGE_DIALOG_NON_ACCOUNT"
        const val SET_SECURITY_QUESTION_DIALOG_NON_ACCOUNT =
            "SET_SECURITY_QUESTION_DIALOG_NON_ACCOUNT"
        const val SECURITY_QUESTIONS_LOGIN_MANDATORY = "securityQuestionsLoginMandatory"
        const val SET_SECURITY_IMAGE_ACCOUNT_LOGIN = "SET_SECURITY_IMAGE_ACCOUNT_LOGIN"
        const val SET_SECURITY_IMAGE_ACCOUNT_LOGIN_MANDATORY = "SET_SECURITY_IMAGE_ACCOUNT_LOGIN_MANDATORY"
        const val SECURITY_QUESTIONS_LOGIN = "securityQuestionsLogin"
        const val VIEW_SELECTED_SECURITY_IMAGE = "VIEW_SECURITY_IMAGE"
        const val VIEW_SELECTED_SECURITY_QUESTION = "VIEW_SELECTED_SECURITY_QUESTION"
        const val SET_SECURITY_IMAGE_NON_ACCOUNT_LOGIN = "SET_SECURITY_IMAGE_NON_ACCOUNT_LOGIN"
        const val SECURITY_QUESTIONS_LOGIN_NON_ACCOUNT = "securityQuestionsLoginNonAccount"

        const val THIRD_PARTY_APP = "THIRD_PARTY_APP"
        const val QR_REGISTRATION = "QR_REG"
        const val QR_TYPE_FUND_TRANSFER = "QR_TYPE_FUND_TRANSFER"

        // Others
        const val OTHER_MENU = "OTHER_MENU"

        // WEB
        const val WEB_TXN_LIMIT = "WEB_TXN_LIMITS"

        // SERVICE
        const val QUICK_ACC_KYC_STATUS = "QUICK_ACC_KYC_STATUS"

        // EMI
        const val PAY_EMI = "PAY_EMI"

        // E Insurance
        const val E_INSURANCE = "E_INSURANCE"

        // Custom
        const val CUSTOM = "CUSTOM"

        // SAVE TEMPLATES
        const val SAVE_PAYMENT = "SAVE_PAYMENT"
        const val SAVE_RECIPIENT = "SAVE_RECIPIENT"
        const val SCHEDULE_PAYMENT = "SP"

        // Setting
        const val CHANGE_PASSWORD = "CHANGE_PASSWORD"
        const val CHANGE_TXN_PASSWORD = "CHANGE_TXN_PASSWORD"
        const val FONE_TAG = "FONE_TAG"
        const val REQUEST_LOCATION_PERMISSION = "REQUEST_LOCATION_PERMISSION"

        // ATM
        const val CARD_CONTROLS = "CARD_CONTROLS"
        const val ATM_CARD_APPLICATION = "ATM_CARD_APPLICATION"
        const val ATM_CARD_NOT_RECEIVED = "ATM_CARD_NOT_RECIEVED"
        /**
         * The value contains spaces.
         */
        const val ATM_CARD_LIST = "ATM CARD LIST"
        const val BLOCK_ATM_CARD = "BLOCK_ATM_CARD"
        const val BLOCK_UNBLOCK_CC = "BLOCK_UNBLOCK_CC"
        const val CHANGE_PIN_ATM_CARD = "CHANGE_PIN_ATM_CARD"
        const val FD_SPLIT = "FD_SPLIT"
        const val MERGE_FD = "MERGE_FD"
        // Fund transfer
        const val BENEFICIARY_FUND_TRANSFER = "BENEFICIARY_FT"
        const val BENEFICIARY_FUND_TRANSFER_IBFT = "BENEFICIARY_FT_IBFT"
        const val BENEFICIARY_FUND_TRANSFER_CC = "BENEFICIARY_FT_CC"
        const val BENEFICIARY_FUND_TRANSFER_FCY = "BENEFICIARY_FT_FCY"

        // DEPOSIT
        const val NEW_RD = "NEW_RD"
        const val EXISTING_RD = "EXISTING_RD"

        // DEALER HUB
        const val DEALER_HUB_HOME = "DEALERHUB_HOME"
        /**
         * The name and the value differ. DEALER_HUB_PRE_LOGIN below is a separate code with a
         * different value.
         */
        const val DEALER_HUB = "DEALERHUB_PRE_LOGIN"
        const val APP_TOAST = "APP_TOAST"

        //*****
        // Menu POST LOGINs ends too
        //*****

        //*****
        // Pre Login Starts
        //*****
        // FUND TRANSFER
        const val FCY_CALCULATOR_PRELOGIN = "FCY_CALCULATOR_PRELOGIN"
        const val FUND_TRANSFER_GHOST_PRELOGIN_MPAY = "FUND_TRANSFER_GHOST_PRELOGIN_MPAY"
        const val BILL_PAYMENT_GHOST_PRELOGIN_MPAY = "BILL_PAYMENT_GHOST_PRELOGIN_MPAY"

        // PRE LOGIN MENUS
        const val ACCOUNT_OPENING_NEW = "ACCOUNT_OPENING_NEW"
        const val INSURANCE_PRELOGIN = "INSURANCE_PRELOGIN"

        const val ALREADY_REGISTERED = "ALREADY_REGISTERED"

        const val DEALER_HUB_PRE_LOGIN = "DEALER_HUB_PRE_LOGIN"

        const val JOB_LIST = "JOB_LIST"
        const val SHARE_ACCOUNT_INFO = "SHARE_ACCOUNT_INFO"

        const val LOGIN_INT_BANKING = "LOGIN_INT_BANKING"
        const val WALLET_USER_HOME_ACTIVITY = "WALLET_USER_HOME_ACTIVITY"
        const val DEALER_HUB_CARD_ACTIVATE_NEW = "DEALER_HUB_CARD_ACTIVATE_NEW"

        const val E_INSURANCE_PRELOGIN = "E_INSURANCE_PRELOGIN"
        const val EMI_PRE_LOGIN = "EMI_PRE_LOGIN"
        const val IREMIT_INBOUND_WALLET = "IREMIT_INBOUND_WALLET"
        const val IREMIT_INBOUND_ACC = "IREMIT_INBOUND_ACC"
        const val IREMIT_INBOUND_CC = "IREMIT_INBOUND_CC"
        const val CBS_PAYMENT = "CBS_PAYMENT"
        /**
         * Alias of MOT.
         */
        const val BILL_PAY = "MOT"
        const val HELP = "HELP"
        const val KYC_UPDATE = "KYC_UPDATE"
        const val KYC_CRITERIA = "KYC_CRITERIA"
        const val KYC_HEADER = "KYC_HEADER"
        const val NEW_TAGS_PAYMENT = "NEW_TAGS_PAYMENT"
        // APP THEME

        const val APP_THEME_INTER = "APP_THEME_INTER"

        /**
         * Same value as KEY_BRANCH.
         */
        const val BRANCH = "BRANCH"

        const val GENERATE_INVOICE = "GENERATE_INVOICE"

        const val INFORMATION_MAP = "INFORMATION_MAP"

        // Agent banking

        const val AP_AGENT_USER_ACTIVATION = "AP_AGENT_USER_ACTIVATION"
        const val AP_AGENT_CREDIT_CARD_VIEW = "AP_AGENT_CREDIT_CARD_VIEW"
        const val AP_AGENT_FUND_TRANSFER = "AP_AGENT_FUND_TRANSFER"
        const val AP_AGENT_BILL_PAY_AND_RCHG = "AP_AGENT_BILL_PAY_AND_RCHG"
        const val AP_AGENT_MINI_STATEMENT = "AP_AGENT_MINI_STATEMENT"
        const val AP_AGENT_BALANCE_TRANSFER_IN_MOF = "AP_AGENT_BALANCE_TRANSFER_IN_MOF"
        const val AP_AGENT_BALANCE_TRANSFER_OUT_MOF = "AP_AGENT_BALANCE_TRANSFER_OUT_MOF"
        const val AP_AGENT_WALLET_LOAD_IN_MOF = "AP_AGENT_WALLET_LOAD_IN_MOF"
        const val AP_AGENT_VIEW_FEES_AND_COMMISSION = "AP_AGENT_VIEW_FEES_AND_COMMISSION"
        const val AP_AGENT_BACK_FORTH_TRANSACTION = "AP_AGENT_BACK_FORTH_TRANSACTION"

        // NPI / NPS
        const val NPI_INSTANT = "NPI_INSTANT"
        const val NPI_TRANSFER = "NPI_TRANSFER"
        const val NPS_TRANSFER = "NPS_TRANSFER"

        // Online services
        const val ONLINE_CREDIT_CARD = "ONLINE_CREDIT_CARD"
        const val OPEN_FD_ACCOUNT = "OPEN_FD_ACCOUNT"
        const val OPEN_NEW_ACCOUNT = "OPEN_NEW_ACCOUNT"
        const val OPEN_ONLINE_ACCOUNT = "ONLINE_ACCOUNT"

        // P2P
        const val P2P_UPDATE_VPA = "P2P_UPDATE_VPA"
        const val P2P_VPA_INQUIRY = "P2P_VPA_INQUIRY"

        // Deposit closure
        const val PREMATURE_CLOSURE = "PREMATURE_CLOSURE"
        const val PREMATURE_FD_FORM = "PREMATURE_FD_FORM"
        const val RECURRING_DEPOSIT = "RD_FORM"
        const val RECURRING_DEPOSIT_ACCOUNTS = "RECURRING_DEPOSIT"
        const val RECURRING_DEPOSIT_PREMATURE_CLOSURE = "RECURRING_DEPOSIT_PREMATURE_CLOSURE"

        const val PROFILE_MENUS = "PROFILE_MENUS"
        const val USER_PROFILE = "USER_PROFILE"

        // Report problem
        const val REPORT_PROBLEM = "REPORT_PROBLEM"
        const val REPORT_PROBLEM_PUBLIC = "REPORT_PROBLEM_PUBLIC"
        const val REPORT_PROBLEM_STAFF = "REPORT_PROBLEM_STAFF"
        const val REPORT_PROBLEM_V2 = "REPORT_PROBLEM_V2"

        // Save templates and schedules
        const val SAVED_SCHEDULE_PAYMENTS = "SAVED_SCHEDULE_PAYMENTS"
        const val SAVE_PAYMENT_MENU = "SAVE_PAYMENT_MENU"
        const val SAVE_RECIPIENT_MENU = "SAVE_RECIPIENT_MENU"
        const val SCHEDULE_PAYMENT_FORM = "SCHEDULE_PAYMENT_FORM"
        const val SCHEDULE_PAYMENT_FT = "SP_FT"
        const val SCHEDULE_PAYMENT_MENU = "SCHEDULE_PAYMENT_MENU"
        const val SCHEDULE_PAYMENT_MERCHANT = "SP_MER"
        const val SCHEDULE_PAYMENT_MODIFY = "SP_MODIFY"
        const val SCHEDULE_TRANSFER_FORM = "SCHEDULE_TRANSFER_FORM"
        const val SCHEDULE_TRANSFER_MENU = "SCHEDULE_TRANSFER_MENU"

        const val SCAN_OR_SHARE = "SCAN_OR_SHARE"
        const val SECURITY_TIPS_SMS = "SECURITY_TIPS_SMS"

        // Fund transfer
        const val SELF_LINKED_ACCOUNT = "FT_SELF"
        const val SELF_LINKED_ACCOUNT_FCY_LCY = "SELF_LINKED_ACCOUNT_FCY_LCY"
        const val SEND_MONEY_COMPLETE = "SEND_MONEY_COMPLETE"
        const val SEND_MONEY_CROSS_BORDER_DISABLED = "SEND_MONEY_CROSS_BORDER_DISABLED"
        const val SEND_MONEY_DASHBOARD = "SEND_MONEY_DASHBOARD"
        const val TRANSFER_HISTORY = "TRANSFER_HISTORY"

        const val SETTLE_LOAN = "SETTLE_LOAN"
        const val SET_AS_PRIMARY = "SET_AS_PRIMARY"
        const val SET_TXN_PIN = "SET_TXN_PIN"
        const val TENURE_LIMIT_INFO = "TENURE_LIMIT_INFO"

        // Offers
        const val SPECIFIC_MERCHANT_OFFER_LIST = "SPECIFIC_MERCHANT_OFFER_LIST"
        const val VIEW_ALL_MERCHANT_OFFER_FRAGMENT = "VIEW_ALL_MERCHANT_OFFER_FRAGMENT"

        // Transaction
        const val TRANSACTION_CONFIRMATION = "TRANSACTION_CONFIRMATION"
        const val TRANSACTION_DISPUTE = "TRANSACTION_DISPUTE"
        const val TRANSACTION_FAILURE_LOGGED_OUT = "TRANSACTION_FAILURE_LOGGED_OUT"
        const val TRANSACTION_SUCCESS_LOGGED_OUT = "TRANSACTION_SUCCESS_LOGGED_OUT"

        // Cards
        const val VIRTUAL_CARD_REQUEST = "VIRTUAL_CARD_REQUEST"
        const val VISA_CARD_REQUEST = "VISA_CARD_REQUEST"

        const val WALKTHROUGH = "WALKTHROUGH"

        // Wallet
        const val WALLET_INVOICE = "WALLET_INVOICE"
        const val WALLET_REGISTRATION = "WALLET_REGISTRATION"
    }



    /**
     * Map from menu code to Menu. It is reassignable, so a holder of the old map does not see a
     * later replacement.
     */
    private var menuHashMap: KeyValueMap<String, Menu> = KeyValueMap()

    /**
     * Sets, so adding a code twice keeps a single entry.
     */
    private val featureMerchants = mutableSetOf<String>()
    private val dataPackageMerchants = mutableSetOf<String>()

    /**
     * Lists keep insertion order and allow duplicates, unlike the sets above.
     */
    private val listWithIconMenus = mutableListOf<String>()

    private var listWithoutToolbar = mutableListOf<String>()

    private var merchantIconTintList = mutableListOf<String>()

    /**
     * Filled once by setProxyMenuTypes during construction.
     */
    private val proxyMenuTypes = mutableListOf<String>()

    /**
     * Kotlin runs property initializers and init blocks in textual order. This block must stay
     * below every field it fills, or those fields are still null when the setters run.
     */
    init {

        // The calls run in this fixed order during construction, before any caller can use the
        // instance. Reordering them changes which tables are already filled when each setter runs.
        setFeatureMerchants()
        setDataPackageMerchants()
        addListWithIconMenus()
        setMenus()
        setMenusWithoutToolbar()
        setProxyMenuTypes()
    }
}
