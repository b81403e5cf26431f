/*
 * Collects the fixed text values the program shares, as public static final String fields. Most
 * values are camelCase words and the rest are upper-case words, short upper-case codes, or a few
 * phrases with spaces. The class holds no state and has no methods, so nothing here depends on
 * call order, and callers read each field by class name. Every field is set from a string literal,
 * which makes it a compile-time constant that the compiler copies into each class that uses it.
 * Several fields share one value and several differ only by letter case, so pick a field by its
 * exact text, not by its name.
 */
package com.dalbetra.banksmart.android.core.domain.constants;

/**
 * Declared final, with only a private constructor, so it cannot be extended and other classes
 * cannot call new on it. Every member a caller needs is static, so no object is required to reach
 * any value.
 */
public final class ApiConstants {

    /**
     * The one object this class's own code creates, built while the class initialises. It carries
     * no instance state, so reading a constant through it gives the same value as reading it by
     * class name. The String fields below are constant variables, and the language sets those
     * before this initializer runs, so construction would already see their values.
     */
    public static final ApiConstants INSTANCE = new ApiConstants();

    /**
     * Private, so that INSTANCE above is the only object made by this class's code. The empty body
     * does no work, so creating INSTANCE cannot fail here.
     */
    private ApiConstants() {
    }

    /**
     * From here down each field is set from a literal, so javac copies its text into every class
     * that reads it. A changed value reaches a caller only after that caller is recompiled, and
     * until then the caller keeps the old text. These fields can also serve as switch case labels.
     * STATUS and MONEY_REQUEST_STATUS both hold "status", and equal literals are interned, so both
     * names refer to one String object, and == as well as equals reports them equal.
     */
    public static final String STATUS = "status";
    public static final String ACTIVATION_TOKEN = "activationToken";
    public static final String ACTIVATION_CODE = "activationCode";
    public static final String LOGIN_PASSWORD = "loginPassword";
    public static final String APP_REGISTRATION_ID = "appRegistrationId";
    public static final String ACTIVE = "active";
    /**
     * Holds the three-letter "amt", which differs from AMOUNT ("amount"), TXN_AMOUNT ("txnAmount")
     * and TOTAL_AMOUNT ("totalAmount"). A map entry stored under one of these keys is not found by
     * a lookup with another, because String keys match only by equals.
     */
    public static final String AMOUNT_SMALL = "amt";
    public static final String TXN_NOTIFICATION_ID = "txnNotificationId";
    public static final String CLIENT_KEY = "clientKey";
    /**
     * The short form "ts" and TIMESTAMP_FULL ("timestamp", further down) are separate keys. A
     * value stored under "ts" is not returned by a lookup with "timestamp", and the reverse also
     * fails.
     */
    public static final String TIMESTAMP_SMALL = "ts";
    public static final String TOKEN = "token";
    /**
     * One of four distinct transaction id spellings in this class: "tid" here, "txnId" in TXN_ID,
     * "tranId" in TRANSACTION_ID and "transactionId" in TRANSACTION_ID_FULL. No two are equal, so
     * reading with a different one than was used for writing finds nothing.
     */
    public static final String TRANSACTION_ID_SMALL = "tid";
    public static final String VERSION_ID = "versionId";
    /**
     * "UniqueId" and UNIQUE_ID_SMALL's "uniqueId" differ only in the case of the first letter.
     * equals treats them as two keys, while equalsIgnoreCase treats them as one. For example,
     * "UniqueId".equals("uniqueId") is false and "UniqueId".equalsIgnoreCase("uniqueId") is true.
     */
    public static final String UNIQUE_ID = "UniqueId";
    public static final String UNIQUE_ID_SMALL = "uniqueId";
    public static final String ACCOUNT_NUMBER = "accountNumber";
    public static final String DATA = "data";
    public static final String PASSWORD = "password";
    /**
     * "username" is all lower case, while USERNAME_LOGIN holds "userName" with a capital N. The
     * two compare unequal under equals, so the choice between them decides which key text is
     * produced.
     */
    public static final String USERNAME = "username";
    public static final String TXN_AMOUNT = "txnAmount";
    public static final String TRANSFER_TYPE = "transferType";
    /**
     * The value is all lower case, "annualrent", as are LOCKER_SIZE ("lockersize") and
     * SECURITY_DEPOSIT_AMOUNT ("securitydepositamount"). A camelCase spelling such as "annualRent"
     * would not equal it.
     */
    public static final String ANNUAL_RENT = "annualrent";
    public static final String CURRENCY_ID = "currencyId";
    public static final String TENURE_ID = "tenureId";
    public static final String CHANNEL = "channel";
    public static final String SCHEME_CODE = "schemeCode";
    public static final String SERIAL_NUMBER = "serialNumber";
    public static final String SERVICE_CHARGE = "serviceCharge";
    public static final String SERVICE = "service";
    /**
     * An upper-case word. String.equals is case-sensitive, so "Unauthorized" or "unauthorized"
     * would not match this value.
     */
    public static final String UNAUTHORIZED = "UNAUTHORIZED";
    public static final String LOGIN_DEVICE_ID = "loginDeviceId";
    public static final String DEVICE_TYPE = "deviceType";
    public static final String OS_TYPE = "osType";
    public static final String LANGUAGE = "language";
    public static final String SESSION_TIMEOUT = "sessionTimeout";
    public static final String PASSWORD_STATUS_CODE = "passwordStatusCode";
    /**
     * This line and the six after it hold seven short codes, all distinct. Some are endings of
     * others: "FL" ends "TFL" and "PE" ends "TPE". Only equals tells them apart. For example,
     * "TFL".endsWith("FL") is true while "TFL".equals("FL") is false, so a suffix test would
     * mistake one code for another.
     */
    public static final String FIRST_LOGIN = "FL";
    public static final String PASSWORD_EXPIRED = "PE";
    public static final String TXN_FIRST_LOGIN = "TFL";
    public static final String TXN_PASSWORD_NOT_SET = "NTP";
    public static final String TXN_PASSWORD_EXPIRED = "TPE";
    public static final String INVALID_TXN_PIN_STATUS_CODE = "ITP";
    public static final String INVALID_OTP_STATUS_CODE = "IOTP";
    public static final String HASH_VALUE = "hashValue";
    public static final String MPIN = "mpin";
    public static final String PASSWORD_TYPE = "passwordType";
    public static final String COUNT = "count";
    public static final String RECAPTCHA_RESPONSE = "recaptchaResponse";
    public static final String OVERRIDE_NAME_VALIDATION = "overrideNameValidation";
    /**
     * "TPA" is a short upper-case code like the status codes above, not a camelCase key. It equals
     * neither PAYABLE_AMOUNT ("payableAmount") nor TOTAL_AMOUNT ("totalAmount").
     */
    public static final String TOTAL_PAYABLE_AMOUNT = "TPA";
    public static final String ACCOUNT = "account";
    public static final String PAYMENT_TYPE = "paymentType";
    public static final String TXN_ID = "txnId";
    public static final String TO_ACCOUNT = "toAccount";
    public static final String PAYEE_ACCOUNT = "payeeAccount";
    public static final String AMOUNT = "amount";
    public static final String TXN_TO = "txnTo";
    public static final String TXN_FROM = "txnFrom";
    public static final String TXN_DATE = "txnDate";
    public static final String AVAILABLE_BALANCE = "availableBalance";
    /**
     * The value repeats the field name in upper snake case, "CHARGE_AMOUNT". A camelCase
     * "chargeAmount" would not equal it, unlike the camelCase style of AMOUNT and most neighbours.
     */
    public static final String CHARGE_AMOUNT = "CHARGE_AMOUNT";
    public static final String CURRENCY = "currency";
    public static final String DEPOSIT_ACCOUNT_HOLDER_NAME = "depositAccountHolderName";
    public static final String DEPOSIT_ACCOUNT_NUMBER = "depositAccountNumber";
    public static final String DEPOSIT_REQUEST_TYPE = "depositRequestType";
    public static final String TRANSACTION_CURRENCY = "transactionCurrency";
    public static final String DEPOSIT_ACCOUNT_HOLDER_MOBILE_NUMBER = "depositAccountHolderMobileNumber";
    public static final String ACCOUNT_HOLDER_NAME = "accountHolderName";
    /**
     * ACCOUNT_HOLDER_MOBILE_NUMBER_OTHER is this same text with "_OTHER" appended.
     * "mobileNumberAccountHolder_OTHER".startsWith("mobileNumberAccountHolder") is true, so only
     * equals keeps the two keys apart.
     */
    public static final String ACCOUNT_HOLDER_MOBILE_NUMBER = "mobileNumberAccountHolder";
    public static final String ACCOUNT_NUMBER_SELF = "accountNumberSelf";
    public static final String ACCOUNT_HOLDER_NAME_SELF = "accountHolderNameSelf";
    public static final String MOBILE_NUMBER_SELF = "mobileNumberSelf";
    public static final String ACCOUNT_HOLDER_NAME_OTHER = "accountHolderNameOther";
    public static final String ACCOUNT_HOLDER_MOBILE_NUMBER_OTHER = "mobileNumberAccountHolder_OTHER";
    public static final String ACCOUNT_NUMBER_OTHERS = "accountNumberOthers";
    public static final String PAYEE_NAME_SELF = "payeeNameSelf";
    public static final String PAYEE_MOBILE_NUMBER_SELF = "payeeMobileNumberSelf";
    public static final String PAYMENT_NAME = "paymentName";
    public static final String ACCOUNT_NAME = "accountName";
    public static final String AMENDMENT_FIELD = "amendmentField";
    public static final String AMENDMENT_VALUE = "amendmentValue";
    public static final String ACCOUNT_NAME_OTHERS = "accountNameOthers";
    public static final String PAYMENT_CODE = "paymentCode";
    public static final String LOGIN_BANK_CODE = "loginBankCode";
    public static final String PIN_NUMBER = "pinNumber";
    public static final String AFTER_LOGIN = "afterLogin";
    public static final String GREEN_PIN = "greenPin";
    public static final String FIELDS = "fields";
    public static final String TYPE = "type";
    public static final String PARAM_VALUE = "paramValue";
    public static final String PARAM_ORDER = "paramOrder";
    public static final String LABEL = "label";
    public static final String FIRST_NAME = "firstName";
    public static final String MIDDLE_NAME = "middleName";
    public static final String LAST_NAME = "lastName";
    public static final String PHONE_NAME = "phoneName";
    public static final String PHONE_NUMBER = "phoneNumber";
    /**
     * EMAIl and EMAIL (further down) both hold "email". Interning makes them the same String
     * object, so either name reads the same map entry. Both cannot appear as case labels in one
     * switch, though, since equal constants there are a duplicate-label compile error.
     */
    public static final String EMAIl = "email";
    public static final String ADDRESS = "address";
    public static final String BANK_CODE = "bankCode";
    public static final String BANK_NAME = "bankName";
    public static final String ISSUE_TYPE = "issueType";
    public static final String CASE_NAME = "caseName";
    public static final String CASE_CATEGORY_ID = "caseCategoryId";
    public static final String COMPLAINT_MESSAGE = "complaintMessage";
    public static final String COMPLAIN_CATEGORY_ID = "complainCategoryId";
    public static final String COMPLAIN_DETAIL = "complainDetail";
    public static final String APPOINTMENT_TYPE = "appointmentType";
    public static final String COLLECT_FROM_BRANCH = "collectFromBranch";
    public static final String COLLECTION_DATE = "collectionDate";
    public static final String PREFERRED_TIME_ONLY = "preferredTimeOnly";
    public static final String PREFERRED_DATE_ONLY = "preferredDateOnly";
    public static final String MESSAGE = "message";
    public static final String AUTH_CODE = "authCode";
    public static final String SAVE_PAYMENT = "savePayment";
    public static final String QR_OFFLINE = "OFFLINE";
    public static final String USER_TOKEN = "userToken";
    public static final String SEND_MONEY_IBFT = "IBFT";
    public static final String RECEIVER_NAME_CONNECT_IPS = "RECEIVER_NAME_CONNECT_IPS";
    public static final String STATEMENT_DATE = "statementDate";
    public static final String SPOT_TYPE = "spotType";
    public static final String ATM_NUMBER = "atmNumber";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String CONFIRM_ACCOUNT_NUMBER = "confirmAccountNumber";
    public static final String CARD_ID = "cardId";
    public static final String CATEGORY_TRANSACTION_DETAILS = "categoryTransactionDetails";
    public static final String CATEGORY_ID = "categoryId";
    public static final String DENO_LIST = "denoList";
    public static final String LOCATION = "location";
    public static final String BANK = "bank";
    public static final String BANK_BRANCH = "bankBranch";
    public static final String BRANCH = "branch";
    public static final String TYPE_OF_VISIT = "typeOfVisit";
    public static final String PURPOSE_OF_VISIT = "purposeOfVisit";
    public static final String PREFERRED_PERSON_TO_VISIT = "preferredPerson";
    public static final String PREFERRED_DEPARTMENT_TO_VISIT = "preferredDepartment";
    public static final String PREFERRED_DATE = "preferredDate";
    public static final String MARITAL_STATUS = "maritalStatus";
    public static final String COUNTRY_LABEL = "countryLabel";
    public static final String RETURN_URL = "returnUrl";
    public static final String CURRENT_PROVINCE_LABEL = "currentProvinceLabel";
    public static final String DOCUMENT = "document";
    public static final String ACCOUNT_TYPE = "accountType";
    public static final String EMPTY_PROMO_BOOKING_CONTAINER = "emptyPromoBookingContainer";
    public static final String EMPTY_TRANSACTION_DETAILS = "emptyTransactionDetails";
    /**
     * "mainContainer" is not contained in PREFIX_MAIN_CONTAINER's "prefixMainContainer" or
     * SUFFIX_MAIN_CONTAINER's "suffixMainContainer", because the inner M there is upper case.
     * "prefixMainContainer".contains("mainContainer") is false, while equalsIgnoreCase-based or
     * lower-cased tests would behave differently.
     */
    public static final String MAIN_CONTAINER = "mainContainer";
    public static final String EMPTY_PROMO_BOOKING_DETAILS = "emptyPromoBookingDetails";
    public static final String PREFIX_MAIN_CONTAINER = "prefixMainContainer";
    public static final String SUFFIX_MAIN_CONTAINER = "suffixMainContainer";
    public static final String EMPTY_IMAGE = "emptyImage";
    public static final String PAYABLE_ACCOUNT_MAP = "payableAccountMap";
    public static final String TIMESTAMP_FULL = "timestamp";
    public static final String MERCHANT_CODE = "merchantCode";
    public static final String ESEWA_ID = "eSewa_id";
    public static final String PROMO_CODE_BUTTON = "promoCodeButton";
    public static final String PROMO_CODE = "promoCode";
    public static final String DAILY = "daily";
    public static final String TOTAL_AMOUNT = "totalAmount";
    public static final String QR_STRING = "qrString";
    public static final String QR_RESULT = "qrResult";
    /**
     * Holds the upper-case code "PAY", not a camelCase key. It equals neither PAY_TO ("payTo") nor
     * PAYMENT_TYPE ("paymentType"), which differ in case and length.
     */
    public static final String MERCHANT = "PAY";
    public static final String CATEGORY_TRANSFER_FROM = "categoryTransferFrom";
    /**
     * "cashDeposit" here and CASH_DEPOSIT_FULL's "CASH_DEPOSIT" are two different strings. Neither
     * equals the other, even ignoring case, because of the underscore.
     */
    public static final String CASH_DEPOSIT = "cashDeposit";
    public static final String CHEQUE_DRAFT_FOR = "chequeDraftFor";
    public static final String WITHDRAW_FOR = "withdrawFor";
    public static final String DEPOSIT_MODE = "depositMode";
    public static final String CHEQUE_NUMBER = "chequeNumber";

    public static final String PURPOSE_OF_DEPOSIT_INPUT = "purposeOfDepositInput";
    public static final String SOURCE_OF_FUND_INPUT = "sourceOfFundInput";
    public static final String QR_REQUEST_ID = "qrRequestId";
    public static final String SIGNATURE = "signature";
    public static final String QR_VALIDATION_ID = "qrValidationId";
    public static final String QR_LOGIN_ID = "qrLoginId";
    public static final String FORM = "form";
    public static final String FORM_CODE = "formCode";
    public static final String PAN_NUMBER = "panNumber";
    public static final String CARD_NUMBER = "cardNumber";
    public static final String PERIODIC_DEPOSIT = "periodicDeposit";
    public static final String PERIODIC_DEPOSIT_VALIDATED_VALUE = "periodicDepositValidatedValue";
    public static final String INITIAL_DEPOSIT = "initialDeposit";
    public static final String CHEQUE_DEPOSIT = "chequeDeposit";
    public static final String PAN = "pan";
    public static final String ANSWER = "answer";
    public static final String QUESTION_ID = "questionId";
    public static final String SECURITY_QUESTION_ANSWERS = "securityQuestionAnswer";
    /**
     * "Y" here and YES_FULL's "YES" are distinct, as are NO ("N") and NO_FULL ("NO").
     * "YES".startsWith("Y") is true, so a prefix test accepts both forms while equals accepts only
     * one.
     */
    public static final String YES = "Y";
    public static final String NOMINEE = "nominee";
    public static final String APPOINTMENT_ID = "appointmentId";
    public static final String USERNAME_LOGIN = "userName";
    public static final String SCHEME_TRANSFER = "SCHEME_TRANSFER";
    public static final String SECRET_KEY = "secretKey";
    public static final String MOBILE_NUMBER = "mobileNumber";
    public static final String DEVICE_DETAILS = "deviceDetails";
    public static final String EMAIL = "email";
    public static final String RESCHEDULE_DATE = "rescheduledDate";
    public static final String CATEGORY = "category";
    public static final String PRODUCT_ID = "productId";
    public static final String PURCHASE = "purchase";
    public static final String PRN = "PRN";
    public static final String SAME_BANK = "sameBank";
    public static final String PIN_NO = "pinNo";
    public static final String PRODUCT_REFERENCE_NUMBER = "productRefrenceNo";
    public static final String CONVERGENT_MERCHANT_CODE = "convergentMerchantCode";
    public static final String BANK_CODE_FUND_TRANSFER_MOBILE = "BANK_CODE_FUND_TRANSFER_MOBILE";
    public static final String BANK_CODE_FONEPAY_DIRECT = "BANK_CODE_FONEPAY_DIRECT";
    public static final String NEED_DIGITAL_RECEIPT = "needDigitalReceipt";
    public static final String ISSUE_DATE = "issueDate";
    public static final String ISSUE_TIME = "issueTime";
    public static final String ID_TYPE = "idType";
    public static final String FCM_MESSAGE_ID = "fcmMessageId";
    public static final String IMAGE_REQUEST = "imageRequest";
    public static final String TRANSACTION_ID = "tranId";
    public static final String RETURN_AMOUNT = "returnAmount";
    public static final String PAYOUT_AMOUNT = "payoutAmount";
    public static final String SENDER_NAME = "senderName";

    public static final String SENDER_COUNTRY = "senderCountry";
    public static final String RECEIVER_OCCUPATION = "receiverOccupation";
    public static final String ORIGINATOR_UNIQUE_ID = "originatorUniqueId";
    public static final String RECEIVER_NAME = "receiverName";
    public static final String RECEIVER_ADDRESS = "receiverAddress";
    public static final String ID = "id";
    public static final String DOCUMENT_FRONT = "documentFront";
    public static final String DOCUMENT_BACK = "documentBack";
    public static final String REMARK_1 = "remark1";
    public static final String RE_TYPE_EMAIL = "reTypeEmail";
    public static final String COUNTRY = "country";
    public static final String DISPUTE_TYPE = "disputeType";
    public static final String COLLECTOR_ID = "collectorId";
    public static final String BRANCH_ID = "branchId";
    public static final String FILE_NAME = "fileName";
    public static final String MESSAGE_DETAIL = "messageDetail";
    public static final String DOCUMENT_IMAGE = "documentImage";
    public static final String DATE = "date";
    public static final String DATE_TIME = "dateTime";
    public static final String REFERENCE_ID = "referenceId";
    /**
     * This is the upper snake form. CASH_DEPOSIT above holds the camelCase "cashDeposit".
     */
    public static final String CASH_DEPOSIT_FULL = "CASH_DEPOSIT";
    /**
     * Purpose and source have several separate keys. Purpose uses "purposeOfDeposit" here,
     * "purpose" in PURPOSE_OF_DEPOSIT and PURPOSE, "purposeOfDepositInput" and
     * "otherPurposeOfDeposit". Source uses "sourceOfFund", "source" in SOURCE_OF_FUND,
     * "sourceOfFundInput" and "otherSourceOfFund". None of these values equals another within its
     * group, except the two fields both holding "purpose".
     */
    public static final String PURPOSE_OF_DEPOSIT_FULL = "purposeOfDeposit";
    public static final String SOURCE_OF_FUND_FULL = "sourceOfFund";
    public static final String NEW_VISA_REQUEST = "NEW_VISA_REQUEST";
    public static final String VISA_REPIN_REQUEST = "VISA_REPIN_REQUEST";
    public static final String FROM_STATEMENT = "fromStatement";
    public static final String FROM_MINI_STATEMENT = "fromMiniStatement";
    public static final String UNBLOCK_REASON = "unblockReason";
    public static final String BLOCK_REASON = "blockReason";
    public static final String BLOCK_REASON_ID = "blockReasonId";
    public static final String CARD_BLOCK_TYPE_ID = "cardBlockTypeId";
    public static final String ACCOUNT_TOKEN = "accountToken";
    public static final String IS_FROM_ACCOUNTS = "isFromAccounts";
    public static final String ATM = "AMT";
    /**
     * "CASH" and CHEQUE's "CHEQUE" are upper case. DEPOSIT_MODE_CASH ("cash") and
     * DEPOSIT_MODE_CHEQUE ("cheque") hold the same words in lower case. equals tells each pair
     * apart, while equalsIgnoreCase would join them.
     */
    public static final String CASH = "CASH";
    public static final String CHEQUE = "CHEQUE";
    public static final String BANK_CODE_CONNECT_IPS = "BANK_CODE_CONNECT_IPS";
    public static final String TO_ACCOUNT_CONNECT_IPS = "TO_ACCOUNT_CONNECT_IPS";
    public static final String HAS_ACCOUNT_IN_BANK = "hasAccountInBank";
    public static final String CHEQUE_ACCOUNT_NAME = "chequeAccountName";
    public static final String CHEQUE_ACCOUNT_NUMBER = "chequeAccountNumber";
    public static final String CHEQUE_AMOUNT = "chequeAmount";
    public static final String ISSUED_DATE = "issuedDate";
    public static final String ICON = "icon";
    public static final String ATM_CARD_DIGIT = "atmCardDigit";
    public static final String NOMINEE_NAME = "nomineeName";
    public static final String ALLOWED_AMOUNT_MULTIPLE = "allowedAmountMultiple";
    public static final String PENDING_AMOUNT = "pendingAmount";
    public static final String MINIMUM_AMOUNT = "minimumAmount";
    public static final String PAYABLE_AMOUNT = "payableAmount";
    /**
     * "lockerId" and LOCKER_ID_FULL's "lockerID" differ only in the case of the last letter, so
     * they are two keys under equals.
     */
    public static final String LOCKER_ID = "lockerId";
    public static final String LOCKER_ID_FULL = "lockerID";
    public static final String GENDER = "gender";
    public static final String ISSUED_DISTRICT = "issuedDistrict";
    public static final String ISSUED_DISTRICT_LABEL = "issuedDistrictLabel";
    public static final String ENTRY_DESCRIPTION = "entryDescription";
    /**
     * "OTHERS" and OTHER's "OTHER" share a prefix. "OTHERS".startsWith("OTHER") is true, so only
     * equals separates them.
     */
    public static final String OTHERS = "OTHERS";
    public static final String LOAN_AMOUNT = "loanAmount";
    public static final String LOAN_ACCOUNT_NUMBER = "loanAccNumber";
    public static final String ENTRY_FEE = "entryFee";
    public static final String CRN_NUMBER = "crnNumber";
    public static final String NEXT_PAYMENT_DATE = "nextPaymentDate";
    public static final String PIN_OPTION = "pinOption";
    public static final String CARD_TYPE = "cardType";
    public static final String KHALTI_ID = "Khalti_ID";
    public static final String CONTACT_NUMBER = "contactNumber";
    public static final String LOCKER_SIZE = "lockersize";
    public static final String PARTNER_ID = "partnerId";
    public static final String SUB_PARTNER_ID = "subPartnerId";
    public static final String BRANCH_CODE = "branchCode";
    public static final String VALUE = "value";
    public static final String DATE_FILTER = "dateFilter";
    public static final String LOCKER_NUMER = "lockerNumber";
    public static final String FONEPAY_TRACE_ID = "fonepayTraceId";
    public static final String FROM_ACCOUNT = "fromAccount";
    public static final String CUSTOM_DATE = "customDate";
    public static final String DATE_RANGE = "dateRange";
    public static final String INFO = "info";
    public static final String COND_ACCOUNT_NAME = "condAccountName";
    public static final String COND_ACCOUNT_NUMBER = "condAccountNumber";
    public static final String BOOKING_ID = "bookingId";
    public static final String PURPOSE_OF_REMITTANCE = "purposeOfRemittance";
    /**
     * Holds the single word "source", shorter than SOURCE_OF_FUND_FULL's "sourceOfFund". A value
     * written with one is not found with the other.
     */
    public static final String SOURCE_OF_FUND = "source";
    public static final String MERCHANT_CODE_CREDIT_CARD = "merchantCodeCreditCard";
    public static final String AUTO_RENEW = "autoRenew";
    public static final String SCHEDULE_PAYMENT = "schedulePayment";
    public static final String BLOCK_TYPE = "blockType";
    /**
     * "UNBLOCK", BLOCK_SCHEDULE_PAYMENT ("BLOCK") and DELETE_SCHEDULE_PAYMENT ("DELETE") are three
     * distinct codes. "UNBLOCK".contains("BLOCK") and "UNBLOCK".endsWith("BLOCK") are both true,
     * so matching must use equals, or an unblock value would also read as block.
     */
    public static final String UNBLOCK_SCHEDULE_PAYMENT = "UNBLOCK";
    public static final String COND_PHONE = "condPhone";
    public static final String BANK_CODE_NPI = "bankCodeNPI";
    public static final String BANK_CODE_NPS = "bankCodeNPS";
    /**
     * "accountNo" differs from ACCOUNT_NUMBER ("accountNumber"), ACCOUNT ("account") and ACCOUNTS
     * ("accounts"). Each is a separate key under equals.
     */
    public static final String ACCOUNT_NUMBER_NO = "accountNo";
    public static final String FUND_TRANSFER = "FT";
    public static final String ATM_LOCATION = "atmLocation";
    public static final String DELIVERY_MODE = "deliveryMode";
    public static final String CITIZENSHIP_ID = "citizenshipId";
    public static final String RELATIONSHIP_WITH_SENDER = "relationshipWithSender";
    public static final String DOCUMENT_TYPE_LABEL = "documentTypeLabel";
    public static final String DOCUMENT_NUMBER = "documentNumber";
    public static final String IDENTIFIER = "identifier";
    public static final String CARD_IDENTIFIER = "cardIdentifier";
    public static final String DOCUMENT_TYPE = "documentType";
    public static final String CODE = "code";
    public static final String NO_ACCOUNT = "noAccount";
    public static final String OTP_CODE = "otpCode";
    public static final String BENEFICIARY_ID_TYPE = "beneficiaryIdType";
    public static final String BENEFICIARY_ID_NUMBER = "beneficiaryIdNumber";
    /**
     * "dob" is the start of DOB_AD ("dob_ad"), DOB_BS ("dob_bs") and DOB_NEPALI ("dobNepali"), so
     * a startsWith("dob") test would accept all four. DATE_OF_BIRTH ("dateOfBirth") and DOB_TYPE
     * ("dobType") are further distinct keys.
     */
    public static final String DOB = "dob";

    public static final String E_ID = "eid";
    public static final String REMITTANCE_BANK_ID = "remitBankId";
    public static final String REASON = "reason";
    public static final String DOCUMENT_IMAGE_LIST = "documentImageList";
    public static final String SENDER_RELATION = "senderRelation";

    public static final String OTP = "otp";
    public static final String COUNTRY_CODE = "countryCode";

    public static final String LOCALE = "locale";
    public static final String NOMINEE_DETAIL = "nomineeDetail";
    /**
     * The value is "GPRS_LOGIN", in upper snake case, unlike PASSWORD_TYPE's camelCase key
     * "passwordType" that sits beside it in meaning but not in text.
     */
    public static final String PASSWORD_TYPE_GPRS = "GPRS_LOGIN";
    public static final String PARAMETERS = "parameters";

    public static final String FCM_REGISTRATION_ID = "fcmRegId";
    public static final String DEVICE_ID = "deviceId";

    public static final String VERIFICATION_MODE = "verificationMode";

    public static final String RECEIVER_BANK_CODE = "receiverBankCode";
    public static final String RECEIVER_MOBILE_NUMBER = "receiverMobileNumber";
    public static final String SENDER_ACCOUNT = "senderAccount";
    public static final String REMARKS = "remarks";
    public static final String CUSTOMER_IDENTIFIER_ID = "customerIdentifierId";
    public static final String PAY_TO = "payTo";

    public static final String BALANCE_DATE = "balanceDate";
    public static final String CUSTOMER_NAME = "customerName";
    public static final String CUSTOMER_ADDRESS = "customerAddress";
    public static final String CUSTOMER_MOBILE_NUMBER = "customerMobileNumber";
    public static final String PARTNER_NAME = "partnerName";
    public static final String COUNTER_ID = "counterId";
    public static final String COUNTER_CODE = "counterCode";
    public static final String SERVICE_CODE = "serviceCode";
    public static final String CUSTOMER_ACTIVITY_TYPE_ID = "customerActivityTypeId";
    /**
     * ISSUED_DATE_BS and ISSUED_DATE_AD use camelCase ("issuedDateBs", "issuedDateAd"), while
     * DOB_AD and DOB_BS use lower snake case ("dob_ad", "dob_bs"). Each string must be matched
     * exactly as written, so the two styles cannot be swapped.
     */
    public static final String ISSUED_DATE_BS = "issuedDateBs";

    public static final String ISSUED_DATE_AD = "issuedDateAd";
    public static final String TERM = "term";
    public static final String DEPOSITED_BY = "depositedBy";
    public static final String DEPOSITED_BY_SELF = "depositedBySelf";
    public static final String DEPOSITED_BY_OTHER = "depositedByOther";
    public static final String DEPOSITOR_NAME = "depositorName";
    public static final String DEPOSITOR_BY_NAME = "depositorByName";
    public static final String MONEY_REQUEST_ID = "moneyRequestId";
    /**
     * Holds "status", the same interned value as STATUS. Either field reads the same key, but the
     * two cannot both be case labels in one switch, because that is a duplicate-label compile
     * error.
     */
    public static final String MONEY_REQUEST_STATUS = "status";
    /**
     * "requestType" is also REQUEST_TYPE's value, so the two fields are interchangeable as keys.
     * The same duplicate-label rule applies if both sit in one switch.
     */
    public static final String MONEY_REQUEST_LIST_TYPE = "requestType";
    /**
     * "RECV" and MONEY_REQUEST_LIST_TYPE_REQUESTED's "REQ" share only their first letter, so
     * equals and startsWith with the full code both tell them apart.
     */
    public static final String MONEY_REQUEST_LIST_TYPE_RECEIVED = "RECV";
    public static final String MONEY_REQUEST_LIST_TYPE_REQUESTED = "REQ";
    /**
     * "A" here and MONEY_REQUEST_STATUS_REJECT's "C" are single letters, distinct from the other
     * one-letter values in this class, "Y", "N" and "R". A comparison with any of those never
     * matches these.
     */
    public static final String MONEY_REQUEST_STATUS_APPROVE = "A";
    public static final String MONEY_REQUEST_STATUS_REJECT = "C";
    public static final String INVENTORY_STOCK = "inventoryStock";
    public static final String INVOICE_ID = "invoiceId";

    public static final String TENURE = "tenure";
    public static final String INTEREST_PAYMENT_TYPE = "interestPaymentType";
    public static final String BOOKING_DATE = "bookingDate";
    public static final String BLOCK_SCHEDULE_PAYMENT = "BLOCK";
    public static final String DELETE_SCHEDULE_PAYMENT = "DELETE";
    public static final String DEMAT_NUMBER = "dematNumber";
    /**
     * PURPOSE here and PURPOSE_OF_DEPOSIT further down both hold "purpose", so they resolve to one
     * interned String and read the same key.
     */
    public static final String PURPOSE = "purpose";
    public static final String DELIVERY_ADDRESS = "deliveryAddress";
    public static final String NOMINEE_RELATION_ID = "nomineeRelationId";
    public static final String CITIZENSHIP_BACK_FILE_NAME = "citizenshipBackFileName";
    public static final String CITIZENSHIP_FRONT_FILE_NAME = "citizenshipFrontFileName";
    public static final String SCAN_ID = "scanId";
    public static final String NEA_SERIAL_NUMBER = "neaScNumber";
    public static final String CONVERSION_RATE = "conversionRate";
    public static final String NEW_SCHEME_CODE = "newSchemeCode";
    public static final String OLD_SCHEME_CODE = "oldSchemeCode";
    public static final String NEW_SCHEME_NAME = "newSchemeName";
    public static final String OLD_SCHEME_NAME = "oldSchemeName";
    public static final String CITIZENSHIP_ISSUED_DATE = "citizenshipIssuedDate";
    public static final String CITIZENSHIP_ISSUED_PLACE = "citizenshipIssuedPlace";
    public static final String DATE_OF_BIRTH = "dateOfBirth";
    public static final String DOB_TYPE = "dobType";
    public static final String DEBIT_CARD_NUMBER="debitCardNumber";
    public static final String SCHEME_ID="schemeId";
    public static final String PAID_DATE="paidDate";
    public static final String PROCESSED_DATE="processedDate";
    public static final String CAPTURED_DATE="capturedDate";
    public static final String TXN_DETAILS="txnDetails";
    public static final String CHEQUE_DATE="chequeDate";
    public static final String MATURITY_DATE="maturityDate";
    public static final String INTEREST_RATE="interestRate";
    public static final String INTEREST_PAYMENT="interestPayment";
    public static final String LINKED_ACCOUNT_ID="linkedAccountId";
    public static final String NEW_PASSWORD ="newPassword";
    public static final String VALUE_DATE="valueDate";
    public static final String CHEQUE_ID="chequeId";
    /**
     * Holds the upper-case "CARD", which differs from CARD_TYPE ("cardType") and CARD_ID
     * ("cardId") in both case and length.
     */
    public static final String ACCOUNT_TYPE_CARD="CARD";
    public static final String ACCOUNT_HOLDER_PRESENT="isAccountHolderPresent";
    public static final String DEPOSIT_AMOUNT="depositAmount";
    public static final String DEPOSIT_DATE="depositDate";

    public static final String ACCEPT_POLICY = "acceptPolicy";
    public static final String ACCOUNTS = "accounts";
    public static final String BANK_CODE_CIPS = "bankCodeCIPS";
    public static final String BANK_CODE_NPS_USING_BANKACCOUNT = "BANK_CODE_USING_NPS";
    public static final String BANK_CODE_NPS_USING_MOBILE_NUMBER = "BANK_CODE_NPS_USING_MOBILE_NUMBER";
    public static final String CARD_CVV = "cardCVV";
    public static final String CARD_STATUS = "cardStatus";
    public static final String CARD_TYPE_ID = "cardTypeId";
    public static final String CATEGORY_TRANSFER_TO = "categoryTransferTo";
    public static final String CAUSE = "cause";
    public static final String CHALLENGE_TOKEN = "challengeToken";
    /**
     * This line and the two after it hold three distinct codes, "LOGIN", "BOTH" and "TXN". None is
     * a prefix or suffix of another, so equals and a switch over them each select exactly one.
     */
    public static final String CHANGE_LOGIN_PASSWORD = "LOGIN";
    public static final String CHANGE_LOGIN_TXN_PASSWORD = "BOTH";
    public static final String CHANGE_TXN_PASSWORD = "TXN";
    public static final String CHOOSE_PACKAGE = "choosePackage";
    public static final String CITIZENSHIP_NUMBER = "citizenshipNumber";
    public static final String CITY = "city";
    public static final String COINS = "coins";
    public static final String CONFIRM_NEW_PASSWORD = "confirmNewPassword";
    public static final String CONSENT = "consent";
    public static final String CONSENT_CODE = "consentCode";
    public static final String CONSUMER_ID = "consumerId";
    public static final String CREATION_FROM = "creationFrom";
    public static final String CREATION_TO = "creationTo";
    public static final String CREDITORS = "creditors";
    public static final String CURRENCY_CODE = "currencyCode";
    public static final String CURRENT_CITY = "currentCity";
    public static final String CURRENT_CITY_LABEL = "currentCityLabel";
    public static final String CURRENT_DATE_AND_TIME = "currentDateAndTime";
    public static final String CURRENT_DISTRICT = "currentDistrict";
    public static final String CURRENT_DISTRICT_LABEL = "currentDistrictLabel";
    public static final String CURRENT_PROVINCE = "currentProvince";
    public static final String CURRENT_TOLE = "currentTole";
    public static final String CURRENT_WARD_NUMBER = "currentWardNumber";
    public static final String CVV = "cvv";
    public static final String DEBIT = "DEBIT";
    public static final String DEBIT_DATE = "debitDate";
    public static final String DEPOSITOR_MOBILE_NUMBER = "depositorMobileNumber";
    /**
     * "cash" and the next line's "cheque" are the lower-case twins of CASH ("CASH") and CHEQUE
     * ("CHEQUE"). Only equals, not equalsIgnoreCase, keeps each pair apart.
     */
    public static final String DEPOSIT_MODE_CASH = "cash";
    public static final String DEPOSIT_MODE_CHEQUE = "cheque";
    public static final String DEPOSIT_TO = "depositTo";
    public static final String DERIVATION_CODE = "derivationCode";
    public static final String DESCRIPTION = "description";
    public static final String DEVICE_DETAIL = "deviceDetail";
    public static final String DEVICE_MODEL = "deviceModel";
    public static final String DIGIPASS = "DIGIPASS";
    public static final String DISTRICT_NAME = "districtName";
    public static final String DOB_AD = "dob_ad";
    public static final String DOB_BS = "dob_bs";
    public static final String DOB_NEPALI = "dobNepali";
    public static final String DOLLAR_CARD = "DOLLAR_CARD";
    public static final String DURATION = "duration";
    public static final String DYNAMIC_CONFIG_DATA = "DYNAMIC_CONFIG_DATA";
    public static final String EMAIL_ADDRESS = "emailAddress";
    public static final String EMI_PROCESSING_FEE = "emiProcessingFee";
    public static final String EMI_REQUESTED_DATE = "emiRequestedDate";
    public static final String EXPIRY = "expiry";
    public static final String EXPIRY_DATE = "expiryDate";
    public static final String FATHER_NAME = "fatherName";
    public static final String FDP = "FDP";
    public static final String FD_ACCOUNT_NUMBER = "fdAccountNumber";
    public static final String FEATURE_CODE = "featureCode";
    public static final String FEATURE_LIST = "featureList";
    public static final String FILES = "files";
    public static final String FILE_NAMES = "fileNames";
    public static final String FONEPAY_MOBILE = "FONEPAY_MOBILE";
    public static final String FORGOT_PASWORD = "forgotPassword";
    public static final String FROM_DATE = "fromDate";
    public static final String GENDER_LABEL = "genderLabel";
    public static final String IBFT = "IBT";
    public static final String ID_NUMBER = "idNumber";
    public static final String INPUT_PIN = "inputPin";
    public static final String ISSUED_DATE_NEPALI = "issuedDateNepali";
    public static final String ISSUED_DATE_TYPE = "issuedDateType";
    public static final String ITEM_CODE = "itemCode";
    public static final String JSON = "json";
    public static final String JSON_DATA = "jsonData";
    /**
     * "NOACCOUNT" in KYC_NOACCOUNT ends with this "ACCOUNT", so an endsWith or contains test would
     * accept both. NO_ACCOUNT holds "noAccount", which equals "NOACCOUNT" only under
     * equalsIgnoreCase.
     */
    public static final String KYC_ACCOUNT = "ACCOUNT";
    public static final String KYC_CUSTOMER_FAMILY_REQUEST_LIST = "kycCustomerFamilyList";
    public static final String KYC_NOACCOUNT = "NOACCOUNT";
    /**
     * KYC_WALLET and WALLET further down both hold "WALLET", so they are the same interned String
     * and compare equal with ==.
     */
    public static final String KYC_WALLET = "WALLET";
    public static final String LAND_MARK = "landMark";
    public static final String LEAVES = "leaves";
    public static final String MARITAL_STATUS_LABEL = "maritalStatusLabel";
    public static final String MATURITY_DATE_FROM = "maturityDateFrom";
    public static final String MATURITY_DATE_TO = "maturityDateTo";
    public static final String MAX_PAX = "maxPax";
    public static final String MERCHANT_FIELD_CONTAINER = "merchantFieldContainer";
    public static final String MERCHANT_NAME = "merchantName";
    public static final String METER_NO = "meterNo";
    public static final String MONTHLY = "monthly";
    public static final String NAME = "name";
    public static final String NATIONALITY = "nationality";
    public static final String NATIONALITY_LABEL = "nationalityLabel";
    public static final String NEAREST_BRANCH_LABEL = "nearestBranchLabel";
    public static final String NEA_CUSTOMER_ID = "neaCustomerId";
    public static final String NO = "N";
    public static final String NOTIFICATION_ID = "notificationId";
    /**
     * The values "bannerImage" and "bannerUrl" use different words from these field names. A
     * search for that key text finds these two fields only by their values.
     */
    public static final String NOTIFICATION_IMAGE = "bannerImage";
    public static final String NOTIFICATION_LINK = "bannerUrl";
    public static final String NO_FULL = "NO";
    /**
     * "No nominee" and SAME_AS_SAVING_ACCOUNT's "Same as saving account" contain spaces and
     * sentence case. equals needs the exact spacing and case, so "No Nominee" or "No  nominee"
     * would not match.
     */
    public static final String NO_NOMINEE = "No nominee";
    public static final String NO_OF_COPIES = "noOfCopies";
    public static final String NO_OF_LEAVES = "noOfLeaves";
    /**
     * "NPI" and NPS's "NPS" are upper-case codes. BANK_CODE_NPI ("bankCodeNPI") and BANK_CODE_NPS
     * ("bankCodeNPS") end with them, so an endsWith test would match those keys too.
     */
    public static final String NPI = "NPI";
    public static final String NPS = "NPS";
    public static final String OCCUPATION = "occupation";
    public static final String OCCUPATION_LABEL = "occupationLabel";
    public static final String OFFER_BOOKING_ID = "offerBookingId";
    public static final String OFFER_PROMO_ID = "offerId";
    public static final String OLD_PASSWORD = "oldPassword";
    public static final String OTHER = "OTHER";
    public static final String OTHER_PURPOSE_OF_DEPOSIT = "otherPurposeOfDeposit";
    public static final String OTHER_SOURCE_OF_FUND = "otherSourceOfFund";
    public static final String PAID_DATE_FROM = "paidDateFrom";
    public static final String PAID_DATE_TO = "paidDateTo";
    public static final String PAN_IMAGE = "panImage";
    public static final String PAYEE_MOBILE_NUMBER = "payeeMobileNumber";
    public static final String PAYEE_NAME = "payeeName";
    public static final String PAYOUT_DISTRICT_NAME = "payoutDistrictName";
    public static final String PAYOUT_LOCATION_ID = "payoutLocationId";
    public static final String PERMANENT_CITY = "permanentCity";
    public static final String PERMANENT_CITY_LABEL = "permanentCityLabel";
    public static final String PERMANENT_DISTRICT = "permanentDistrict";
    public static final String PERMANENT_DISTRICT_LABEL = "permanentDistrictLabel";
    public static final String PERMANENT_PROVINCE = "permanentProvince";
    public static final String PERMANENT_PROVINCE_LABEL = "permanentProvinceLabel";
    public static final String PERMANENT_TOLE = "permanentTole";
    public static final String PERMANENT_WARD_NUMBER = "permanentWardNumber";
    public static final String PHOTO = "photo";
    public static final String PROCESSED_DATE_FROM = "processedDateFrom";
    public static final String PROCESSED_DATE_TO = "processedDateTo";
    public static final String PROFILE_IMAGE = "profileImage";
    public static final String PURPOSE_ID = "purposeId";
    public static final String PURPOSE_OF_DEPOSIT = "purpose";
    public static final String PURPOSE_OF_REMIT = "purposeOfRemit";
    public static final String PURPOSE_OF_REMITTANCE_INPUT = "purposeOfRemittanceInput";
    public static final String QR_MESSAGE = "qrMessage";
    public static final String R = "R";
    public static final String REASON_DESCRIPTION = "reasonDesc";
    public static final String RECEIVABLES = "receivables";
    public static final String RECEIVER_ACCOUNT_NUMBER = "receiverAccountNumber";
    public static final String RECEIVER_CITY = "receiverCity";
    public static final String RECEIVER_MOBILE = "receiverMobile";
    public static final String RECEIVER_RELATIONSHIP = "receiverRelationship";
    public static final String RECEIVER_VPA = "receiverVPA";
    public static final String RECENT_PAYMENT_ID = "recentPaymentId";
    public static final String REF_NUMBER = "refNumber";
    public static final String REGISTRATION_ID = "registrationId";
    public static final String REGULAR_DEPOSIT = "regularDeposit";
    public static final String REMARKS_DESCRIPTION = "remarkDesc";
    public static final String REMARK_2 = "remark2";
    public static final String REMITTANCE_NUMBER = "remittanceNumber";
    public static final String RENEWABLE_CHARGE = "renewalCharge";
    public static final String REQUESTED_DATE = "requestedDate";
    public static final String REQUESTED_PATH_URL = "requestedPathUrl";
    /**
     * Same value, "requestType", as MONEY_REQUEST_LIST_TYPE above.
     */
    public static final String REQUEST_TYPE = "requestType";
    public static final String RETURNS = "returns";
    public static final String SALES = "sales";
    public static final String SALUTATION = "salutation";
    public static final String SALUTATION_LABEL = "salutationLabel";
    public static final String SAME_AS_SAVING_ACCOUNT = "Same as saving account";
    public static final String SCHEDULED_TIME = "scheduledTime";
    public static final String SCHEDULE_PAYMENT_ID = "schedulePaymentId";
    public static final String SCHEDULE_PAYMENT_TYPE_CODE = "schedulePaymentTypeCode";
    public static final String SCHEDULE_TYPE = "scheduleType";
    public static final String SCHEME_CHANGE = "schemeChange";
    /**
     * All lower case, "securitydepositamount", so a camelCase spelling would not equal it. The
     * same holds for ANNUAL_RENT and LOCKER_SIZE.
     */
    public static final String SECURITY_DEPOSIT_AMOUNT = "securitydepositamount";
    /**
     * "SELF" is an upper-case word. It differs from DEPOSITED_BY_SELF ("depositedBySelf") and from
     * the "Self" endings of ACCOUNT_NUMBER_SELF and its siblings, which are camelCase keys.
     */
    public static final String SELF = "SELF";
    public static final String SENDER_ADDRESS = "senderAddress";
    public static final String SENDER_MOBILE = "senderMobile";
    public static final String SENDER_RELATION_ID = "senderRelationId";
    public static final String SERVICE_ITEM_ID = "serviceItemId";
    public static final String SERVICE_TYPE_ID = "serviceTypeId";
    public static final String SETUP_EMAIL_ADDRESS = "setupEmailAddress";
    public static final String SUBJECT = "subject";
    public static final String TELLER_ID = "tellerId";
    public static final String TELLER_NAME = "tellerName";
    public static final String TENURE_MONTHS = "tenureMonths";
    public static final String TENURE_YEARS = "tenureYears";
    public static final String TICKETS = "tickets";
    public static final String TITLE = "title";
    public static final String TO_DATE = "toDate";
    public static final String TO_NOTIFY = "toNotify";
    /**
     * "transactionId" is the longest of the four transaction id spellings, and it equals none of
     * "tid", "txnId" or "tranId".
     */
    public static final String TRANSACTION_ID_FULL = "transactionId";
    public static final String TRANSACTION_PIN_FAILURE = "TRANSACTION_PIN_FAILURE";
    /**
     * The value "txnType" uses the short "txn" form, while the field name spells out TRANSACTION.
     * It equals neither TXN_INITIATE_TYPE ("txnInitiateType") nor TRANSFER_TYPE ("transferType").
     */
    public static final String TRANSACTION_TYPE = "txnType";
    public static final String TXN_INITIATE_TYPE = "txnInitiateType";
    public static final String TXN_PASSWORD = "txnPassword";
    /**
     * Holds "WALLET", the same value as KYC_WALLET, so both names yield one interned String.
     */
    public static final String WALLET = "WALLET";
    /**
     * "YES" begins with YES's "Y", so only equals tells the two apart. NO_FULL's "NO" and NO's "N"
     * share the same prefix pattern.
     */
    public static final String YES_FULL = "YES";
}
