package com.dalbetra.banksmart.android.core.domain.configuration

import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayout
import com.google.gson.internal.LinkedTreeMap
import java.util.Date

// Application-wide configuration: feature flags, URLs, colours and limits, along with
// the helpers that read the splash duration, the privileged status and the KYC
// visibility for each dashboard.
object ApplicationConfiguration {

    // ----- Feature flags -----
    @set:JvmSynthetic var showDematDetailInProfile: Boolean = false
    @set:JvmSynthetic var enableExitApplicationOnTheINternetError: Boolean = false
    @set:JvmSynthetic var enableMoreSectionInUserProfile: Boolean = false
    @set:JvmSynthetic var isEnableTxnLimit: Boolean = false
    @get:JvmName("isEnableLocalizationValue") @set:JvmSynthetic var isEnableLocalization: Boolean = false
    @get:JvmName("isEnableLoginInFonepayPaymentValue") @set:JvmSynthetic var isEnableLoginInFonepayPayment = false
    @set:JvmSynthetic var enableNotificationLinkAcknowledgeAPI = false
    @set:JvmSynthetic var enableInAppReview: Boolean = false
    @set:JvmSynthetic var enableFoneloanV2: Boolean = false
    /**
     * Java reads this through getEnableDefaultEmailInForms(), the explicit function that the Value
     * rename leaves free; Kotlin code reading the property gets the same field.
     */
    @get:JvmName("getEnableDefaultEmailInFormsValue") @set:JvmSynthetic var enableDefaultEmailInForms: Boolean = false
    /**
     * Null stands for not configured. isEnabledCreditCardAccounts replaces null with false on its
     * first read and writes that back, so once anything has read it the field is no longer null.
     * Only a direct Kotlin assignment can make it null again, since setEnableCreditCardAccounts
     * takes a non-null Boolean.
     */
    @set:JvmSynthetic var enableCreditCardAccounts: Boolean? = null
    @set:JvmSynthetic var enableMobileBankingBlockThroughSms: Boolean = false
    @set:JvmSynthetic var enableCardListV2: Boolean = false
    @set:JvmSynthetic var disableEmailEditInForms: Boolean = false
    @set:JvmSynthetic var enableImageOnlyOfferPager: Boolean = false
    @set:JvmSynthetic var enableSkipRoadBlocker: Boolean = false
    @set:JvmSynthetic var displayCardDetails: Boolean = false
    @set:JvmSynthetic var enableWalletRegistration: Boolean = false
    @set:JvmSynthetic var enableRouteToIndividualSendMoneyForm: Boolean = false
    /**
     * One of the few switches that starts true, so setup has to pass false explicitly to turn it
     * off; leaving its setter out keeps it on.
     */
    @set:JvmSynthetic var enableFonetagInLoginBottom: Boolean = true
    @set:JvmSynthetic var enableSmsActivationControl: Boolean = false
    @get:JvmName("getEnabledCoverUploadInOnboardingValue") @set:JvmSynthetic var enabledCoverUploadInOnboarding: Boolean = false
    @get:JvmName("getEnableSkipIntermediateBiometricAuthViewValue") @set:JvmSynthetic var enableSkipIntermediateBiometricAuthView: Boolean = false
    @get:JvmName("getEnableTxnPinValidateInAppResumeStateValue") @set:JvmSynthetic var enableTxnPinValidateInAppResumeState: Boolean = false
    @set:JvmSynthetic var enableAllSecurityQuestionsView: Boolean = false
    @set:JvmSynthetic var enableChangePrimaryAccount: Boolean = false
    @set:JvmSynthetic var enableGoToFonepay: Boolean? = null
    @set:JvmSynthetic var enableConnectIpsInSecondOrder: Boolean = false
    @set:JvmSynthetic var enableConnectIpsInSendMoney: Boolean = false
    /**
     * Unset reads as true: isEnableEmailAddressInFDT stores true on its first read, so only an
     * explicit setEnableEmailAddressInFDT(false), before or after that read, gives false.
     */
    @set:JvmSynthetic var enableEmailAddressInFDT: Boolean? = null
    @set:JvmSynthetic var enableNbCardModule: Boolean = false
    @set:JvmSynthetic var enableScheduleTransfer: Boolean = false
    /**
     * This setter is not hidden, so Java sees two ways to write the field. One is the property
     * setter setEnableScheduleTransferCheckBox, returning void. The other is the fluent
     * setEnableScheduleTransferCheckbox with a lowercase b, which is a different JVM name and
     * returns this object.
     */
    var enableScheduleTransferCheckBox: Boolean = false
    /**
     * Null until setEnableEmailAddressInCardRequest runs; isEnabledEmailAddressInCardRequest turns
     * null into false and stores it.
     */
    @set:JvmSynthetic var enableEmailAddressInCardRequest: Boolean? = null
    /**
     * Read through isEnabledInterestAmountInFDT, which writes false into this field the first time
     * it finds null; setEnableInterestAmountInFDT overrides that at any time.
     */
    @set:JvmSynthetic var enableInterestAmountInFDT: Boolean? = null
    var enableNeps: Boolean? = null
    @set:JvmSynthetic var enableKhaltiQr: Boolean = false
    @set:JvmSynthetic var dashboardCompleteKycDownloadWebView: Boolean = false
    /**
     * No lazy default exists for this flag: isEnabledTakeATourInOnboarding applies !! to it
     * directly. setEnableTakeATourInOnboarding therefore has to run during setup before any reader
     * asks, otherwise the read throws NullPointerException.
     */
    @set:JvmSynthetic var enableTakeATourInOnboarding: Boolean? = null
    @set:JvmSynthetic var enableFestivalThemes: Boolean = false
    @set:JvmSynthetic var enableVpnCheckStatus: Boolean = false
    @set:JvmSynthetic var isEnableFonepayOtp: Boolean = false
    @set:JvmSynthetic var enableImageFieldInReportProblemPublic: Boolean = false
    @set:JvmSynthetic var hideBalanceData: Boolean = false
    /**
     * This flag and the four terms-and-conditions flags below are tri-state. Each has an
     * isEnabled... getter that turns null into false and writes it back, so after such a read a
     * null check on the field can no longer tell whether setup configured it.
     */
    @set:JvmSynthetic var enableFixedDepositTermsAndCondition: Boolean? = null
    @set:JvmSynthetic var enableTermsAndConditionInAppointment: Boolean? = null
    @set:JvmSynthetic var enableTermsAndConditionInECash: Boolean? = null
    @set:JvmSynthetic var enableTermsAndConditionInEVoucher: Boolean? = null
    @set:JvmSynthetic var enableTermsAndConditionInKyc: Boolean? = null
    var enableAmountSymbolInTransactions: Boolean? = null
    @set:JvmSynthetic var enablePreferencesInProfile: Boolean = false
    /**
     * isEnabledProfileUploadInOnboarding applies !! to this without any default, so
     * setEnableProfileUploadInOnboarding is a precondition for that call; reading it while still
     * null throws NullPointerException.
     */
    @set:JvmSynthetic var enableProfileUploadInOnboarding: Boolean? = null
    @set:JvmSynthetic var disableFilterInTrendChart: Boolean = false
    @get:JvmName("getDisableInAppScreenshotValue") @set:JvmSynthetic var disableInAppScreenshot: Boolean = false
    @set:JvmSynthetic var enableRecurringDepositAccounts: Boolean = false
    @set:JvmSynthetic var enableECashInSendMoney: Boolean? = null
    /**
     * Independent of displayRemitInSendMoneyDefault, which is a plain Boolean starting at true and
     * written by its own setter; nothing in this object ties the two together.
     * isEnabledRemitInSendMoney resolves null here to false.
     */
    @set:JvmSynthetic var enableRemitInSendMoney: Boolean? = null
    @set:JvmSynthetic var disableFoneloanInAppIntro: Boolean = false
    @set:JvmSynthetic var enableLinkedWalletInMyAccount: Boolean = false
    @set:JvmSynthetic var enableLoanAccounts: Boolean = false
    @set:JvmSynthetic var enableRemarksInIRemit: Boolean? = null
    @set:JvmSynthetic var enablePostCreditCardData: Boolean = false
    @set:JvmSynthetic var enableBankDepositCashPickupInEsewaRemit: Boolean = false
    var enablePurposeTypesinEsewaRemit: Boolean = false
    /**
     * Resolved by isEnabledBannerServiceInLoginPage, which stores false on the first null read.
     * The Value rename of that property's getter leaves the plain
     * isEnabledBannerServiceInLoginPage() name free for Java.
     */
    @set:JvmSynthetic var enableBannerServiceInLoginPage: Boolean? = null
    /**
     * Written by setEnableViewAllDashboardMoreServices, whose name spells the last word
     * differently, so a search for the setter by the field name does not find it. The property
     * setter itself is not hidden from Java.
     */
    var enableViewAllDashboardMoreServies: Boolean = false
    @set:JvmSynthetic var enableTermsAndConditionInForgotPassword: Boolean = false
    @set:JvmSynthetic var enableVideoTutorialInAccountRecovery: Boolean = false
    @set:JvmSynthetic var enableMobileTxnOtpAmount: Boolean = false
    /**
     * The getter is renamed to free getEnableDeviceRootedCheck(), and the setter is left public.
     * The fluent writer is setEnableCheckDeviceRooted, with the words in a different order, so
     * Java sees both it and the property setter setEnableDeviceRootedCheck.
     */
    @get:JvmName("getEnableDeviceRootedCheckValue") var enableDeviceRootedCheck: Boolean = false
    @set:JvmSynthetic var enableDateWithTimeInStatementChildRow: Boolean = false
    @set:JvmSynthetic var enableBankDepositCashPickupInIRemit: Boolean = false
    @set:JvmSynthetic var enableUserProfileDetailsCustomizationApi: Boolean = false
    @set:JvmSynthetic var enableShareBtnInAccountDetails: Boolean = false
    @get:JvmName("getEnablePreDisplayBiometricInAuthenticationValue") @set:JvmSynthetic var enablePreDisplayBiometricInAuthentication: Boolean = false
    @set:JvmSynthetic var enableAutoSMS: Boolean = false
    @set:JvmSynthetic var enableAccountNameFetching: Boolean = false
    /**
     * Read through isEnabledRemarksInTopup, which stores false when it finds null;
     * setEnableRemarksInTopup replaces that with the configured value.
     */
    @set:JvmSynthetic var enableRemarksInTopup: Boolean? = null
    @set:JvmSynthetic var enableFullAccountDetailsCardInMyAccounts: Boolean = false
    @set:JvmSynthetic var enableAdditionalDeclarationCbInApplyLoan: Boolean = false
    @set:JvmSynthetic var enableDrAndCrInFullStatement: Boolean = false
    /**
     * Starts true, unlike the loan and recurring-deposit account switches above, which start
     * false; setEnableFixedDepositAccounts(false) is needed to turn it off.
     */
    @set:JvmSynthetic var enableFixedDepositAccounts: Boolean = true
    @set:JvmSynthetic var enableSeenLayerInNotification: Boolean = false
    @set:JvmSynthetic var enableDownloadReceiptBtnInTxnComplete: Boolean = false
    @set:JvmSynthetic var enableWalletFundTransfer: Boolean = false
    /**
     * Public setter, so Java can write it either as setEnableNewRegistrationConfirmation or
     * through the fluent setNewRegistrationConfirmation, which lacks the Enable part and returns
     * this object.
     */
    var enableNewRegistrationConfirmation: Boolean = false
    @set:JvmSynthetic var enableCalculatorInAmount: Boolean = false
    @set:JvmSynthetic var enableFoneloanPrepay: Boolean = false
    @set:JvmSynthetic var enableWebViewInListMenusView: Boolean = false
    /**
     * Read through isEnabledTermsAndConditionInRecurringDeposit and written by
     * setEnableTermsAndConditionInRecurringDeposit; both names order the words differently from
     * the field. Null is resolved to false on first read and stored.
     */
    var enableRecurringDepositTermsAndCondition: Boolean? = null
    @set:JvmSynthetic var enableBankAccountListWithBalance: Boolean = false
    @set:JvmSynthetic var enableBankAPIV2QuickAccountOpen: Boolean = false
    /**
     * isEnabledInterestRateInBankAccounts() applies !! without a default, and so does the property
     * of the same name that calls it. One of the two setters that write this field,
     * setEnabledInterestRateInBankAccounts or setEnableInterestRateInBankAccounts, must therefore
     * run first.
     */
    @set:JvmSynthetic var enableInterestRateInBankAccounts: Boolean? = null
    @set:JvmSynthetic var enableContactDetailsInLogin: Boolean = false
    @set:JvmSynthetic var enableRestrictCloneApp: Boolean = false
    /**
     * isDisabledStepViewInGenericForm turns null into false and stores it. That property keeps its
     * default getter name because no explicit function of the same name exists.
     */
    @set:JvmSynthetic var disableStepViewInGenericForm: Boolean? = null
    /**
     * Null until setEnableNoteInFDT runs; isEnabledNoteInFDT resolves null to false and writes it
     * back.
     */
    @set:JvmSynthetic var enableNoteInFDT: Boolean? = null
    @set:JvmSynthetic var enableFillBranchBasedOnAccountSelection: Boolean = false
    @set:JvmSynthetic var hideGraph: Boolean = false
    @set:JvmSynthetic var showIntervalLabelInFd: Boolean = false
    /**
     * Unset reads as true: isEnabledPromoCodeInMerchantPayment stores true on its first read, so
     * only an explicit setEnablePromoCodeInMerchantPayment(false) gives false.
     */
    @set:JvmSynthetic var enablePromoCodeInMerchantPayment: Boolean? = null
    /**
     * Resolved to false on first read by isIncomeExpensesChartEnabled. Java reaches that value
     * through isIncomeExpensesChartEnabled(), since the property getter is renamed with a Value
     * suffix.
     */
    @set:JvmSynthetic var enableIncomeExpensesChart: Boolean? = null
    @set:JvmSynthetic var enableLogoutBtnInToolbar: Boolean = false
    @set:JvmSynthetic var enableSmartQrPayment: Boolean = false
    @get:JvmName("getEnableCountryCodeInUsernameValue") @set:JvmSynthetic var enableCountryCodeInUsername: Boolean = false
    @set:JvmSynthetic var enableLastLoginTime: Boolean = false
    @set:JvmSynthetic var enableAccountRenewal: Boolean = false
    /**
     * Public setter. The fluent writer is setEnabledAppTermsAndCondition, with a d, and the
     * readers are isEnabledAppTermsAndCondition() plus the renamed isEnabledAppTermsAndCondition
     * property near the end.
     */
    var enableAppTermsAndCondition: Boolean = false
    @set:JvmSynthetic var enableMenuInCreditCardForEmi: Boolean = false
    @set:JvmSynthetic var enableDynamicNotificationPreference: Boolean = false
    @set:JvmSynthetic var enableCountryChangeConsent: Boolean = false
    /**
     * Read through isDisabledCardInGenericForm, which writes false into this field when it finds
     * null; setDisableCardInGenericForm sets it explicitly.
     */
    @set:JvmSynthetic var disableCardInGenericForm: Boolean? = null
    @set:JvmSynthetic var enableNpiFundTransfer: Boolean = false
    @set:JvmSynthetic var enableNpsFundTransfer: Boolean = false
    @set:JvmSynthetic var nestedMenuEnabled: Boolean = false
    @set:JvmSynthetic var enableDateRangeInEmiStartDate: Boolean = false
    @set:JvmSynthetic var enableNQRPayment: Boolean = false
    @set:JvmSynthetic var enableContentTypeImageInImageUpload: Boolean = false
    @set:JvmSynthetic var allowPdfDownload: Boolean = false
    @set:JvmSynthetic var allowExcelDownload: Boolean = false
    @set:JvmSynthetic var enableCCMSDebitCardRequest: Boolean = false
    var enableSocialNetworkInCustomerCare: Boolean = false
    @set:JvmSynthetic var enableToolbarBackIconInScanOrShare: Boolean = false
    @set:JvmSynthetic var enableToolbarBackIconInMyAccountV3: Boolean = false
    @get:JvmName("getEnableTapInfoViewHintValue") @set:JvmSynthetic var enableTapInfoViewHint: Boolean = false
    @set:JvmSynthetic var enableAdditionalInformationInLoan: Boolean = false
    @set:JvmSynthetic var sendStatementReceiptInEmail: Boolean = false
    @set:JvmSynthetic var enableATMCardDigitInActivationAndForgotPassword: Boolean = false
    @set:JvmSynthetic var enableFDOpenInAccountsAllCase: Boolean = false
    @set:JvmSynthetic var enableFdOpenInAccounts: Boolean = false
    @set:JvmSynthetic var enableRdOpenInAccounts: Boolean = false
    /**
     * Both expand flags have public setters. Their fluent writers are
     * setExpandDashboardAnalyticGraph and setExpandDashboardQuickLinks, which drop the should
     * prefix, and the first also drops the s from Analytics.
     */
    var shouldExpandDashboardAnalyticsGraph: Boolean = false
    var shouldExpandDashboardQuickLinks: Boolean = false
    @set:JvmSynthetic var enableTxnPinOnNonAcReg: Boolean = false
    @set:JvmSynthetic var isVisibleEditMenuButtonDefaultInQuickLinks: Boolean = false
    /**
     * The getter is renamed to free isEnabledEmailVerification() for Java. The setter is public
     * and compiles to setEnabledEmailVerification, while the fluent writer is
     * setEnableEmailVerification without the d, so Java sees two different setters for this one
     * field.
     */
    @get:JvmName("isEnabledEmailVerificationValue") var isEnabledEmailVerification: Boolean = false
    @set:JvmSynthetic var enableDisclaimerInLoanAgainstFD: Boolean = false
    @set:JvmSynthetic var loadQuickLinkIconsRemotely: Boolean = false
    @set:JvmSynthetic var enableStatusBadgeInMyAccount: Boolean = false
    @set:JvmSynthetic var visibleAllStatusInCards: Boolean = false
    @set:JvmSynthetic var removeFabFromDashboardBottomNavigationBar: Boolean = false
    /**
     * isAcceptRejectInPaymentAuthorizationEnabled resolves null to false and stores it.
     * setEnableAcceptRejectInPaymentAuthorization takes a non-null Boolean, so once set through it
     * the field stays non-null.
     */
    @set:JvmSynthetic var enableAcceptRejectInPaymentAuthorization: Boolean? = null
    @set:JvmSynthetic var hideChequeBookRequestButtonInBankAccount: Boolean = false
    @set:JvmSynthetic var enableProfileCharacter: Boolean = false
    @set:JvmSynthetic var enablePaymentHistorySavedScheduleInPayment: Boolean = false
    /**
     * Starts true; setEnableShareViaQRandText(false) is required to turn it off.
     */
    @set:JvmSynthetic var enableShareViaQRandText: Boolean = true
    /**
     * Written by setFormAmountCardEnabled and read through isFormAmountCardEnabled, which stores
     * false on the first null read. Both names are built differently from the field's, so search
     * by all three.
     */
    var enableFormAmountCard: Boolean? = null
    @set:JvmSynthetic var enableDownloadInvoiceFromServer: Boolean = false
    @set:JvmSynthetic var enableNeaAdvancePayment: Boolean = false
    /**
     * Public setter: the property compiles to setEnabledForexV2, the fluent writer is
     * setEnableForexV2, and both assign this field.
     */
    var isEnabledForexV2: Boolean = false
    var enableSavedScheduledPaymentDetection: Boolean = false
    @set:JvmSynthetic var enableFtHistorySavedScheduleInSendMoney: Boolean = false
    @set:JvmSynthetic var displayInvHistoryInDashboard: Boolean = false
    @set:JvmSynthetic var enableNPCIPayment: Boolean = false
    /**
     * Unset reads as true: isEnableDepositTypeInFDT stores true the first time it sees null, so
     * setEnableDepositTypeInFDT(false) is the only way to get false.
     */
    @set:JvmSynthetic var enableDepositTypeInFDT: Boolean? = null
    @set:JvmSynthetic var enableFonetag: Boolean = false
    @set:JvmSynthetic var enableSchedulePaymentCheckbox: Boolean = false
    @set:JvmSynthetic var enableDepositTypeBankBranchInCardRequest: Boolean = false
    @set:JvmSynthetic var enableSmsResetDeviceControl: Boolean = false
    @set:JvmSynthetic var hideMinimumAmountDueInCard: Boolean = false
    var enableActivationKyc: Boolean = false
    @set:JvmSynthetic var enableTermsAndConditionInChequeBookRequest: Boolean = false
    /**
     * An Int despite the enable prefix, starting at 0. setEnableKycValidateUnderAge stores any Int
     * unchanged, so zero or negative values reach readers as given.
     */
    @set:JvmSynthetic var enableKycValidateUnderAge: Int = 0
    @set:JvmSynthetic var enableAllTxnEnabledAccounts: Boolean = false
    @set:JvmSynthetic var disableFoneloanV2cardInMyAccount: Boolean = false
    @get:JvmName("getHideMenuInStatementValue") @set:JvmSynthetic var hideMenuInStatement: Boolean = false
    @set:JvmSynthetic var enableMaskedCardDetails: Boolean = false
    @set:JvmSynthetic var enableNeedHelpInLogin: Boolean = false
    var enableNeedHelpInRecovery: Boolean = false
    @set:JvmSynthetic var enableV3AccountsAPI: Boolean = false
    @set:JvmSynthetic var fetchRegisteredAccountsInShareQRInfo: Boolean = false
    @set:JvmSynthetic var isTestApi: Boolean = false
    @set:JvmSynthetic var promoBannerRotate: Boolean = false
    var statementGroupClosingBalance: Boolean = false
    @set:JvmSynthetic var subscriptionMenuEnabled: Boolean = false

    /**
     * Renamed because isDebugMode() exists; setDebugMode is the only writer Java can call.
     */
    @get:JvmName("isDebugModeValue") @set:JvmSynthetic var isDebugMode: Boolean = false
    @set:JvmSynthetic var isDisableAppCache: Boolean = false
    /**
     * Null until either setPrivilegedBankAccountOperations or setPrivilegAccountOperations runs.
     * Both copy their argument into a new mutable list here, so whichever runs last decides the
     * contents, and later edits to the caller's list do not show up.
     */
    @set:JvmSynthetic var privilegAccountOperations: MutableList<Menu>? = null
    /**
     * lateinit, so getmBaseMenuConfig() throws UninitializedPropertyAccessException until
     * setmBaseMenuConfig runs. The setter is not hidden: the property setter compiles to
     * setMBaseMenuConfig and the fluent one is setmBaseMenuConfig, so the two differ only in case.
     */
    lateinit var mBaseMenuConfig: BaseMenuConfig

    /**
     * Null until setBankAccountOperations stores a copy. getBankAccountOperations hands out this
     * same mutable list rather than a copy, so a caller that adds or removes menus changes what
     * every later caller receives.
     */
    private var bankAccountOperations: MutableList<Menu>? = null
    private var fixedDepositAccountOperations: MutableList<Menu>? = null

    /**
     * Read by isStatementAsc() and by the isStatementAsc property near the end, whose getter is
     * renamed to isStatementAscValue so the two do not clash.
     */
    @set:JvmSynthetic var statementAsc: Boolean = false

    /**
     * Stays null until setSplashDuration or the first getSplashDuration call assigns it.
     */
    private var splashDuration: Long? = null

    /**
     * Resolves the default lazily. If setSplashDuration has not run, the first call stores 1500
     * and returns it, and every later call returns the stored value. A later
     * setSplashDuration(3000) still takes effect, because the branch only fills a field that is
     * still null. The !! relies on that branch having just filled a null field.
     */
    fun getSplashDuration(): Long {
        if (splashDuration == null) {
            splashDuration = 1500L
        }

        return splashDuration!!
    }

    @set:JvmSynthetic var shortCode: String? = null
    /**
     * Renamed for the explicit getBaseUrl(). Null until setBaseUrl runs, which is what
     * isBaseUrlInitialized() checks.
     */
    @get:JvmName("getBaseUrlValue") @set:JvmSynthetic var baseUrl: String? = null
    @set:JvmSynthetic var banksmartUrl: String? = null
    @set:JvmSynthetic var middlewareUrl: String? = null
    @set:JvmSynthetic var fonepayLoadMoreUrl: String? = null
    @set:JvmSynthetic var fk: String? = null
    @get:JvmName("getFoneLoanBaseUrlValue") @set:JvmSynthetic var foneLoanBaseUrl: String? = null
    @set:JvmSynthetic var quickMerchantUrl: String? = null
    @set:JvmSynthetic var bankName: String? = null
    /**
     * Renamed for the explicit getBankCode(); null until setBankCode runs.
     */
    @get:JvmName("getBankCodeValue") @set:JvmSynthetic var bankCode: String? = null
    @set:JvmSynthetic var casbaUrl: String? = null
    @set:JvmSynthetic var cardUrl: String? = null
    @set:JvmSynthetic var appId: String? = null
    @set:JvmSynthetic var deviceId: String? = null
    /**
     * The getter stays isActivityVisible() and the setter is hidden, so Java writes it with
     * setActivityVisible, which returns this object.
     */
    @set:JvmSynthetic var isActivityVisible = false
    @set:JvmSynthetic var loanStatementCard: Boolean = false
    @set:JvmSynthetic var statementCard: Boolean = false
    /**
     * Null until setReceiptIcon stores a Drawable; that setter takes a non-null argument, so it
     * cannot clear the field again.
     */
    @set:JvmSynthetic var receiptIcon: Drawable? = null
    /**
     * lateinit: reading before setPackageName throws UninitializedPropertyAccessException.
     */
    @set:JvmSynthetic lateinit var packageName: String
    @set:JvmSynthetic var isStyleGuideEnabled: Boolean = false
    /**
     * The getter is renamed for isKycEnabled(), and the setter is public. setEnableKyc and the
     * enableKyc property near the end write this same field, so all readers see one value.
     */
    @get:JvmName("isKycEnabledValue") var isKycEnabled: Boolean = false
    /**
     * Starts true, while the non-account-holder variant below starts false; each has its own
     * fluent setter, so enabling one does not touch the other.
     */
    @set:JvmSynthetic var isEnableSecurityQuestion: Boolean = true
    @set:JvmSynthetic var isEnableSecurityQuestionNonAccountHolder: Boolean = false
    @set:JvmSynthetic var isEnableWalkthrough: Boolean = false
    /**
     * Renamed for getSessionTimeoutDuration(); starts at 300, and setSessionTimeoutDuration
     * replaces it with any Long without a check.
     */
    @get:JvmName("getSessionTimeoutDurationValue") @set:JvmSynthetic var sessionTimeoutDuration: Long = 300L
    @set:JvmSynthetic var isEnableOnBoarding: Boolean = false
    @set:JvmSynthetic var nbCardUrl: String? = null
    @set:JvmSynthetic var tenureInfoFields: List<String> = emptyList()
    var maxImageUploadSize: Int = 1000
    @set:JvmSynthetic var enableSmsMode: Boolean = true
    /**
     * Renamed for getPrimaryBankAccountOperations(). setPrimaryBankAccountOperations stores the
     * caller's list reference as is, unlike the privileged and bank-account setters, which copy.
     */
    @get:JvmName("getPrimaryBankAccountOperationsValue") @set:JvmSynthetic var primaryBankAccountOperations: List<Menu> = emptyList()
    @set:JvmSynthetic var loanAccountOperations: List<Menu> = emptyList()
    @set:JvmSynthetic var loanAccountAdditionalOperations: List<Menu> = emptyList()
    @set:JvmSynthetic var cardAccountOperations: List<Menu> = emptyList()
    @set:JvmSynthetic var needHelpInRecoveryUrl: String = ""
    /**
     * Written by setAmountPayableCard, whose name reverses the words; the map is stored as given,
     * and an empty map is the starting value.
     */
    var amountCardPayable: Map<String, List<String>> = emptyMap()
    @set:JvmSynthetic var hideBankNameInQrFT: Boolean = true
    @set:JvmSynthetic var fonepayRewardUrl: String? = null
    /**
     * Renamed for getLocale(); starts as en, and setLocale stores any string without checking it.
     */
    @get:JvmName("getLocaleValue") @set:JvmSynthetic var locale: String = "en"
    /**
     * Renamed for the explicit getter of the same name. It starts with two merchant codes, and the
     * fluent setter replaces the whole list rather than adding to it.
     */
    @get:JvmName("getDishHomeMerchantsValue") @set:JvmSynthetic var dishHomeMerchants: List<String> = listOf(
        "DISH_HOME_TV",
        "DISH_HOME"
    )

    var shouldDisplayFonepayOnLogin: Boolean = true
    @set:JvmSynthetic var enableTermsAndConditionInBalanceCertificate: Boolean = true
    @set:JvmSynthetic var playStoreTestUsername: String = ""
    @set:JvmSynthetic var playStoreTestPassword: String = ""
    @set:JvmSynthetic var dynamicFormDataUrl: String = ""
    @set:JvmSynthetic var enableRewardPoints: Boolean = true
    @set:JvmSynthetic var displayRemitInSendMoneyDefault: Boolean = true
    /**
     * Renamed for getLoginPermissions(); empty until setLoginPermissions supplies a list.
     */
    @get:JvmName("getLoginPermissionsValue") @set:JvmSynthetic var loginPermissions: List<String> = emptyList()
    @get:JvmName("getDigipassTransactionPinCountValue") @set:JvmSynthetic var digipassTransactionPinCount: Int = 8
    @set:JvmSynthetic var dynamicFormConfigMenus: List<String> = emptyList()
    @set:JvmSynthetic var disableUserInputEmailInForms: Boolean = true
    @set:JvmSynthetic var enableSchedulePayment: Boolean = true
    @set:JvmSynthetic var bankingHoursStartTime: String = ""
    @set:JvmSynthetic var bankingHoursEndTime: String = ""
    @set:JvmSynthetic var activationSmsWaitTime: Int = 30
    @set:JvmSynthetic var enableCurveToolbarInScanOrShare: Boolean = true
    @set:JvmSynthetic var kycEnableCustomer: List<String> = emptyList()
    @set:JvmSynthetic var displayStatementInDashboard: Boolean = true
    @set:JvmSynthetic var brariLiaDynamicFormCodes: List<String> = emptyList()
    /**
     * Starts with a fixed code string; setTransactionButtonOrder replaces it with any string, so
     * readers see exactly what setup passes.
     */
    @set:JvmSynthetic var transactionButtonOrder: String = "TRANSACTION_SAVE_GO_BACK"
    @set:JvmSynthetic var creditCardPaymentCode: String = "CCP"
    /**
     * Maps a code to its list of DynamicLayout entries. setLayoutCodes swaps the whole map, and a
     * lookup by a code missing from it returns null.
     */
    @set:JvmSynthetic var layoutCodes: Map<String, List<DynamicLayout>> = emptyMap()
    @set:JvmSynthetic var splashImagePath: String = ""
    @set:JvmSynthetic var loginFeatureMenus: List<String> = emptyList()
    @set:JvmSynthetic var modSignUrl: String = ""
    /**
     * This starts as a LinkedTreeMap and not a plain emptyMap; a new assignment may use any Map.
     */
    @set:JvmSynthetic var modSignUrlMap: Map<String, String> = LinkedTreeMap()
    @set:JvmSynthetic var modSignBankAccountOperations: String = ""
    /**
     * Renamed for getGridMenuSpanCount(); starts at 4, and setGridMenuSpanCount accepts any Int
     * without a range check.
     */
    @get:JvmName("getGridMenuSpanCountValue") @set:JvmSynthetic var gridMenuSpanCount: Int = 4
    @set:JvmSynthetic var enableLimitInFixedDepositTenure: Boolean = true
    @set:JvmSynthetic var showPolicyForMenuCodes: List<String> = emptyList()
    @set:JvmSynthetic var merchantOfferUrl: String = ""
    @set:JvmSynthetic var showTermsAndConditionInDoubleFd: Boolean = true
    @set:JvmSynthetic var sendDeviceIdInHeader: Boolean = true
    @set:JvmSynthetic var specialMerchantExclusionList: List<String> = emptyList()
    @set:JvmSynthetic var enableNepsActions: Boolean = true
    @set:JvmSynthetic var enableQuickLinksToggleBtn: Boolean = true
    @set:JvmSynthetic var amountSuggestionDisableMenus: List<String> = emptyList()
    @set:JvmSynthetic var recurringDepositAccountOperations: List<Menu> = emptyList()
    @set:JvmSynthetic var searchMenuCodeExclusionList: List<String> = emptyList()
    @set:JvmSynthetic var enableSearchInDashboard: Boolean = true
    @set:JvmSynthetic var merchantOfferViewVisibleCount: Int = 8
    @set:JvmSynthetic var enableTxnDisputeInReportProblem: Boolean = true
    var quickAccTypesKyc: List<String> = emptyList()
    @set:JvmSynthetic var quickAccKycData: List<String> = emptyList()
    @set:JvmSynthetic var urlList: List<String> = emptyList()
    @set:JvmSynthetic var enableIconTint: Boolean = true
    @set:JvmSynthetic var myAppointmentFields: List<String> = emptyList()
    @set:JvmSynthetic var allowIBFTInChequeDepositEvoucher: Boolean = true
    @set:JvmSynthetic var digiBankUrl: String = ""
    /**
     * Starts as the map from defaultNavigationBarInformation, built once when the object
     * initializes. setBottomNavigationBarInformation replaces it whole, so any of the three
     * default keys that the new map lacks then looks up as null.
     */
    @get:JvmName("getBottomNavigationBarInformationValue") @set:JvmSynthetic var bottomNavigationBarInformation: Map<String, BottomNavBarInformation> =
        defaultNavigationBarInformation()
    /**
     * Renamed for getOtpTimerInSeconds(); starts at 30.
     */
    @get:JvmName("getOtpTimerInSecondsValue") @set:JvmSynthetic var otpTimerInSeconds: Int = 30
    /**
     * An Int despite the enable prefix, starting at 18; setEnableMinimumAgeInQuickAccountOpening
     * stores its argument without a range check.
     */
    @set:JvmSynthetic var enableMinimumAgeInQuickAccountOpening: Int = 18
    /**
     * Written by setOldPreferenceKey, whose name says Key rather than Name; the property setter is
     * public as well.
     */
    var oldPreferenceName: String = ""
    @set:JvmSynthetic var savePaymentTransferExclusionList: List<String> = emptyList()
    /**
     * Stored as strings, not numbers. setHeightInFullStatementReceiptAndTransactionReceipt and
     * setWidthInStatementReceiptAndTransactionReceipt write the pair, so any parsing into sizes
     * happens in the code that reads them.
     */
    var brandHeightInStatementReceiptAndTransactionReceipt: String = ""
    var brandWidthInStatementReceiptAndTransactionReceipt: String = ""
    @set:JvmSynthetic var nonPrivilegeWebUrl: String = ""
    @set:JvmSynthetic var enablePaymentFTBottomSheetInvoiceVariant: Boolean = true
    @set:JvmSynthetic var enableMultipleAccountsInScanAndShare: Boolean = true
    @set:JvmSynthetic var remoteMenuIcons: List<String> = emptyList()
    @set:JvmSynthetic var enableOfferBannerInDashboard: Boolean = true
    @set:JvmSynthetic var roadBlockUrl: String = ""
    @set:JvmSynthetic var roadBlockDashboardUrl: String = ""
    /**
     * The type is inferred from emptyList<String>() as List<String>; setScanPayNewImplDevices
     * replaces it.
     */
    @set:JvmSynthetic var scanPayNewImplDevices = emptyList<String>()
    @set:JvmSynthetic var enableCardNumberLimit = 16
    @set:JvmSynthetic var encodedReleaseAppPackageId = ""
    @set:JvmSynthetic var enableMiniStatement = true
    @set:JvmSynthetic var enableTermsAndConditionInCCmsCardServices = emptyList<String>()
    @set:JvmSynthetic var nqrRemarksLength = 15
    @set:JvmSynthetic var enableForgotPasswordInAccountRecovery = true
    /**
     * Public setter. The fluent writer is a function with this same name and no set prefix, so in
     * Kotlin smsVerificationNewDevices(list) calls the function while the bare name reads the
     * property.
     */
    var smsVerificationNewDevices = emptyList<String>()
    @set:JvmSynthetic var privacyPoliciesUrl = ""
    @set:JvmSynthetic var enablePersonalInfoInCCMSCardReplace = true
    /**
     * Inferred as MutableList<String>. setFundTransferTabMenuExclusionList stores a fresh copy of
     * its argument, so the caller's list and this one change independently.
     */
    @set:JvmSynthetic var fundTransferTabMenuExclusionList = mutableListOf<String>()
    /**
     * Both dispute intervals are renamed for their explicit getters and start at 30.
     */
    @get:JvmName("getMaxDisputeTxnDaysIntervalValue") @set:JvmSynthetic var maxDisputeTxnDaysInterval = 30
    @get:JvmName("getMaxDisputeCreationDaysIntervalValue") @set:JvmSynthetic var maxDisputeCreationDaysInterval = 30
    /**
     * setPopularSearchMenuList copies into a new mutable list, so edits to the caller's list after
     * the call are not seen here.
     */
    @set:JvmSynthetic var popularSearchMenuList = mutableListOf<String>()
    @set:JvmSynthetic var festivalThemesImageURL = ""
    var festiveThemeFoneLoanImageURL = ""
    /**
     * Typed as Gson's LinkedTreeMap, the map Gson builds for JSON objects read without a target
     * class; values come out as Any, so readers must cast each one. The getter is renamed for
     * getPersonalizeQrPayChannelList().
     */
    @get:JvmName("getPersonalizeQrPayChannelListValue") @set:JvmSynthetic var personalizeQrPayChannelList = listOf<LinkedTreeMap<String, Any>>()
    @set:JvmSynthetic var ccmsCardOperations = emptyList<String>()
    var newUserVerificationURL = ""
    @set:JvmSynthetic var oldUserVerificationURL = ""
    @set:JvmSynthetic var newUserNextVerificationURL = ""
    @set:JvmSynthetic var enableInterestRateInLoanAccount = true
    @set:JvmSynthetic var cardsTabTitleList = emptyList<String>()
    @set:JvmSynthetic var loanDetailsInformationTagOrder = emptyList<String>()
    @set:JvmSynthetic var enableReverseOrderCardStatement = true
    /**
     * Renamed for getCustomerFeatureList(); empty until setCustomerFeatureList runs.
     */
    @get:JvmName("getCustomerFeatureListValue") @set:JvmSynthetic var customerFeatureList = listOf<String>()
    @set:JvmSynthetic var monthYearPickerDateFormat = ""
    var openOnlineDematAccountUrl = ""

    /**
     * Builds a new mutable map with one default BottomNavBarInformation under each of LOGIN,
     * ACCOUNT_DASHBOARD and NON_ACCOUNT_DASHBOARD. It only feeds the initial
     * bottomNavigationBarInformation, so lookups by any other key return null until setup supplies
     * a map containing them.
     */
    private fun defaultNavigationBarInformation(): MutableMap<String, BottomNavBarInformation> {
        val map = mutableMapOf<String, BottomNavBarInformation>()
        map["LOGIN"] = BottomNavBarInformation()
        map["ACCOUNT_DASHBOARD"] = BottomNavBarInformation()
        map["NON_ACCOUNT_DASHBOARD"] = BottomNavBarInformation()
        return map
    }

    /**
     * Maps a code to an activity class, and getActivityFromCode looks codes up here. It starts
     * empty, so every lookup returns null until setActivityMap runs.
     */
    @set:JvmSynthetic var activityMap: Map<String, Class<out AppCompatActivity>> = emptyMap()
    /**
     * The fragment counterpart, read by getFragmentFromCode and replaced whole by setFragmentMap.
     */
    @set:JvmSynthetic var fragmentMap: Map<String, Class<out Fragment>> = emptyMap()
    /**
     * Returns null until setBankAccountOperations runs; the list returned is the stored one, not a
     * copy.
     */
    fun getBankAccountOperations() = bankAccountOperations
    fun getFixedDepositAccountOperations() = fixedDepositAccountOperations
    /**
     * Copies into privilegAccountOperations, the same field that setPrivilegAccountOperations
     * writes. It returns Unit rather than this object, so unlike most setters it cannot sit in a
     * chain.
     */
    fun setPrivilegedBankAccountOperations(menuList: List<Menu>) {
        privilegAccountOperations = menuList.toMutableList()
    }

    /**
     * Returns Unit and stores a copy; getBankAccountOperations returns null until this runs.
     */
    fun setBankAccountOperations(menuList: List<Menu>) {
        bankAccountOperations = menuList.toMutableList()
    }

    /**
     * Same shape for fixed-deposit menus: a copy is stored, and getFixedDepositAccountOperations
     * returns null until this runs.
     */
    fun setFixedDepositAccountOperations(menuList: List<Menu>) {
        fixedDepositAccountOperations = menuList.toMutableList()
    }

    /**
     * The raw tri-state value. Kotlin code reading hasPrivilegedStatus as a property gets null
     * until something sets or reads it, whereas hasPrivilegedStatus() resolves null to false. The
     * property getter compiles to getHasPrivilegedStatus, so the two do not clash.
     */
    @set:JvmSynthetic var hasPrivilegedStatus: Boolean? = null

    /**
     * A first call with nothing set stores false and returns it; after
     * setHasPrivilegedStatus(true) it returns true. Because the default is written back, the raw
     * property stops being null after this call.
     */
    fun hasPrivilegedStatus(): Boolean {
        if (hasPrivilegedStatus == null) {
            hasPrivilegedStatus = false
        }

        return hasPrivilegedStatus!!
    }

    /**
     * Runs once when the object first initializes, after every property initializer written above
     * it and before those written below it, such as lastActivityTimestamp; the flags it assigns
     * already start false.
     */
    init {
        isEnableTxnLimit = false
        isEnableLocalization = false
        isEnableLocalization = false
    }

    /**
     * Starts at the moment the object initializes, as milliseconds since the epoch from
     * Date().time. Both accessors are renamed because the explicit getLastActivityTimestamp() and
     * setLastActivityTimestamp(Long), which returns Unit, would otherwise compile to the same JVM
     * names and descriptors.
     */
    @get:JvmName("getLastActivityTimestampValue") @set:JvmName("setLastActivityTimestampValue") var lastActivityTimestamp: Long = Date().time
    /**
     * Both image names are nullable and start with fixed names. No fluent setter in this object
     * writes them, so Kotlin code assigns them directly.
     */
    var profileImageName: String? = "profile_image"
    var coverImageName: String? = "cover_image"

    /**
     * Computed on every read from kycEnableCustomer, with no stored state. List.contains compares
     * whole entries, so with [ACCOUNT, WALLET] this is true, the non-account one is false and the
     * wallet one is true.
     */
    val showKycInAccountHolderDashboard: Boolean
        get() = if (kycEnableCustomer.isEmpty()) {
            false
        } else {
            kycEnableCustomer.contains("ACCOUNT")
        }

    /**
     * Whole-entry comparison matters here: with [NOACCOUNT] the account-holder property is false
     * and this one is true, because contains does not match substrings. Matching is also
     * case-sensitive.
     */
    val showKycInNonAccountHolderDashboard: Boolean
        get() = if (kycEnableCustomer.isEmpty()) {
            false
        } else {
            kycEnableCustomer.contains("NOACCOUNT")
        }

    /**
     * An empty list gives false for all three properties; any list without the exact entry WALLET
     * gives false here.
     */
    val showKycInWalletUserDashboard: Boolean
        get() = if (kycEnableCustomer.isEmpty()) {
            false
        } else {
            kycEnableCustomer.contains("WALLET")
        }
    /**
     * Like packageName, these two lists have no default and throw if read before assignment,
     * unlike the emptyList defaults used elsewhere here.
     */
    @get:JvmName("getQuickLinksInitialOrderListValue") @set:JvmSynthetic lateinit var quickLinksInitialOrderList: List<String>
    /**
     * Kotlin code that assigns this property directly bypasses setQuickLinkExclusionList, so the
     * two fixed codes that method appends are then absent.
     */
    @set:JvmSynthetic lateinit var quickLinkExclusionList: List<String>
    /**
     * Starts empty, unlike the two lateinit quick-link lists above, so reading it before
     * setQuickLinksLocalMenuList returns an empty list instead of throwing.
     */
    @set:JvmSynthetic var quickLinksLocalMenuList: List<String> = emptyList()
    /**
     * Both visible counts start at 0 and are replaced unchanged by their setters.
     */
    @set:JvmSynthetic var quickLinksVisibleCount = 0
    @set:JvmSynthetic var quickLinksViewVisibleCount = 0
    @set:JvmSynthetic var disableAccountDetailsMasking = false
    @set:JvmSynthetic var enableCardRequestInAccounts = false
    @set:JvmSynthetic var enableCCMSCardsOnly = false
    @set:JvmSynthetic var primaryColor: Int = 0
    @set:JvmSynthetic var fetchSecurityQuestionsAnswersWithMpin: Boolean = false
    @set:JvmSynthetic var walletEnabled: Boolean = false
    @set:JvmSynthetic var displayDialogLoading: Boolean = false
    @set:JvmSynthetic var zensatorEnabled: Boolean = false
    @set:JvmSynthetic lateinit var preferenceName: String
    @set:JvmSynthetic var dashboardGraphMode: Int = 0
    /**
     * Renamed for getLoginPhoneNumberLength(); stays 0 until setLoginPhoneNumberLength runs.
     */
    @get:JvmName("getLoginPhoneNumberLengthValue") @set:JvmSynthetic var loginPhoneNumberLength: Int = 0
    /**
     * isEnabledAccountHeaders() applies !! with no default, so setEnableAccountHeaders must run
     * before any read.
     */
    @set:JvmSynthetic var enableAccountHeaders: Boolean? = null
    @set:JvmSynthetic var enableCardDetailApiInCardServices: Boolean = false
    @set:JvmSynthetic var buildNumber: String? = null
    @set:JvmSynthetic var directoryName: String? = null
    @set:JvmSynthetic var databaseName: String? = null
    @set:JvmSynthetic var disableErrorHandlerActivity: Boolean = false
    /**
     * Renamed for the explicit getVersionCode(); null until setVersionCode runs.
     */
    @get:JvmName("getVersionCodeValue") @set:JvmSynthetic var versionCode: String? = null
    /**
     * All three notification group values are lateinit, and each throws
     * UninitializedPropertyAccessException when read before its own setter runs; setting one does
     * not initialize the others.
     */
    @set:JvmSynthetic lateinit var notificationGroupKey: String
    @set:JvmSynthetic lateinit var notificationGroupTitle: String
    @set:JvmSynthetic lateinit var notificationGroupMessage: String
    @set:JvmSynthetic var detectNqrIdentifierSecond: Boolean = false
    var openDematInLogin: Boolean = false
    /**
     * Null until setRoadBlockTimer runs. No getter here supplies a default, so readers must handle
     * null.
     */
    @set:JvmSynthetic var roadBlockTimer: Long? = null
    @set:JvmSynthetic var disableReportProblemInTxnFailed: Boolean = false

    /**
     * A getter with a side effect: the first read that finds null stores false, and later reads
     * return the stored value. It is renamed because the explicit
     * isAcceptRejectInPaymentAuthorizationEnabled() function near the end returns this property
     * for Java.
     */
    @get:JvmName("isAcceptRejectInPaymentAuthorizationEnabledValue") val isAcceptRejectInPaymentAuthorizationEnabled: Boolean
        get() {
            if (enableAcceptRejectInPaymentAuthorization == null) {
                enableAcceptRejectInPaymentAuthorization = false
            }
            return enableAcceptRejectInPaymentAuthorization!!
        }

    /**
     * Same lazy pattern: null becomes false and is written back. The isDisabledCardInGenericForm()
     * function near the end returns this property for Java.
     */
    @get:JvmName("isDisabledCardInGenericFormValue") val isDisabledCardInGenericForm: Boolean
        get() {
            if (disableCardInGenericForm == null) {
                disableCardInGenericForm = false
            }
            return disableCardInGenericForm!!
        }

    /**
     * Keeps its default getter name, since no explicit function named
     * isDisabledStepViewInGenericForm exists to clash with.
     */
    val isDisabledStepViewInGenericForm: Boolean
        get() {
            if (disableStepViewInGenericForm == null) {
                disableStepViewInGenericForm = false
            }
            return disableStepViewInGenericForm!!
        }

    /**
     * Resolves null to false and stores it; either the public property setter or
     * setEnableAmountSymbolInTransaction can supply a value first.
     */
    val isEnableAmountSymbolInTransactions: Boolean
        get() {
            if (enableAmountSymbolInTransactions == null) {
                enableAmountSymbolInTransactions = false
            }
            return enableAmountSymbolInTransactions!!
        }

    /**
     * Defaults to true, unlike most lazy getters here. If the flag is never set, the first read
     * stores true. After setEnableDepositTypeInFDT(false), whether called before or after that
     * read, every later read is false.
     */
    val isEnableDepositTypeInFDT: Boolean
        get() {
            if (enableDepositTypeInFDT == null) {
                enableDepositTypeInFDT = true
            }
            return enableDepositTypeInFDT!!
        }

    /**
     * Also defaults to true on the first null read, so the field holds true afterwards unless
     * setEnableEmailAddressInFDT(false) runs.
     */
    val isEnableEmailAddressInFDT: Boolean
        get() {
            if (enableEmailAddressInFDT == null) {
                enableEmailAddressInFDT = true
            }
            return enableEmailAddressInFDT!!
        }

    /**
     * Null is replaced by false and kept; renamed so that isEnabledBannerServiceInLoginPage() can
     * exist for Java.
     */
    @get:JvmName("isEnabledBannerServiceInLoginPageValue") val isEnabledBannerServiceInLoginPage: Boolean
        get() {
            if (enableBannerServiceInLoginPage == null) {
                enableBannerServiceInLoginPage = false
            }
            return enableBannerServiceInLoginPage!!
        }

    /**
     * Resolves null to false and stores it. The explicit isEnabledCreditCardAccounts() near the
     * end, freed by this rename, lets Java call it.
     */
    @get:JvmName("isEnabledCreditCardAccountsValue") val isEnabledCreditCardAccounts: Boolean
        get() {
            if (enableCreditCardAccounts == null) {
                enableCreditCardAccounts = false
            }
            return enableCreditCardAccounts!!
        }

    val isEnabledECashInSendMoney: Boolean
        get() {
            if (enableECashInSendMoney == null) {
                enableECashInSendMoney = true
            }
            return enableECashInSendMoney!!
        }

    /**
     * Null becomes false on the first read and stays false until
     * setEnableEmailAddressInCardRequest changes it.
     */
    val isEnabledEmailAddressInCardRequest: Boolean
        get() {
            if (enableEmailAddressInCardRequest == null) {
                enableEmailAddressInCardRequest = false
            }
            return enableEmailAddressInCardRequest!!
        }

    /**
     * Resolves null to false and writes it back; setEnableFixedDepositTermsAndCondition supplies
     * the configured value.
     */
    val isEnabledFixedDepositTermsAndCondition: Boolean
        get() {
            if (enableFixedDepositTermsAndCondition == null) {
                enableFixedDepositTermsAndCondition = false
            }
            return enableFixedDepositTermsAndCondition!!
        }

    val isEnabledGoToFonepay: Boolean
        get() {
            if (enableGoToFonepay == null) {
                enableGoToFonepay = false
            }
            return enableGoToFonepay!!
        }

    /**
     * Null resolves to false and is stored; setEnableInterestAmountInFDT overrides it.
     */
    val isEnabledInterestAmountInFDT: Boolean
        get() {
            if (enableInterestAmountInFDT == null) {
                enableInterestAmountInFDT = false
            }
            return enableInterestAmountInFDT!!
        }

    val isEnabledNoteInFDT: Boolean
        get() {
            if (enableNoteInFDT == null) {
                enableNoteInFDT = false
            }
            return enableNoteInFDT!!
        }

    /**
     * Defaults to true when unset, one of four lazy getters here that do; renamed for
     * isEnabledPromoCodeInMerchantPayment().
     */
    @get:JvmName("isEnabledPromoCodeInMerchantPaymentValue") val isEnabledPromoCodeInMerchantPayment: Boolean
        get() {
            if (enablePromoCodeInMerchantPayment == null) {
                enablePromoCodeInMerchantPayment = true
            }
            return enablePromoCodeInMerchantPayment!!
        }

    @get:JvmName("isEnabledRemarksInIRemitValue") val isEnabledRemarksInIRemit: Boolean
        get() {
            if (enableRemarksInIRemit == null) {
                enableRemarksInIRemit = false
            }
            return enableRemarksInIRemit!!
        }

    /**
     * Null becomes false and is stored back into enableRemarksInTopup.
     */
    val isEnabledRemarksInTopup: Boolean
        get() {
            if (enableRemarksInTopup == null) {
                enableRemarksInTopup = false
            }
            return enableRemarksInTopup!!
        }

    /**
     * Null resolves to false; setEnableRemitInSendMoney supplies the configured value.
     */
    val isEnabledRemitInSendMoney: Boolean
        get() {
            if (enableRemitInSendMoney == null) {
                enableRemitInSendMoney = false
            }
            return enableRemitInSendMoney!!
        }

    /**
     * Null resolves to false and is stored; renamed so the explicit
     * isEnabledTermsAndConditionInAppointment() can exist.
     */
    @get:JvmName("isEnabledTermsAndConditionInAppointmentValue") val isEnabledTermsAndConditionInAppointment: Boolean
        get() {
            if (enableTermsAndConditionInAppointment == null) {
                enableTermsAndConditionInAppointment = false
            }
            return enableTermsAndConditionInAppointment!!
        }

    val isEnabledTermsAndConditionInECash: Boolean
        get() {
            if (enableTermsAndConditionInECash == null) {
                enableTermsAndConditionInECash = false
            }
            return enableTermsAndConditionInECash!!
        }

    /**
     * Renamed for isEnabledTermsAndConditionInEVoucher(); null becomes false and is written back.
     */
    @get:JvmName("isEnabledTermsAndConditionInEVoucherValue") val isEnabledTermsAndConditionInEVoucher: Boolean
        get() {
            if (enableTermsAndConditionInEVoucher == null) {
                enableTermsAndConditionInEVoucher = false
            }
            return enableTermsAndConditionInEVoucher!!
        }

    /**
     * Null resolves to false; setEnableTermsAndConditionInKyc provides the value.
     */
    val isEnabledTermsAndConditionInKyc: Boolean
        get() {
            if (enableTermsAndConditionInKyc == null) {
                enableTermsAndConditionInKyc = false
            }
            return enableTermsAndConditionInKyc!!
        }

    /**
     * Reads enableRecurringDepositTermsAndCondition, whose name orders the words differently; null
     * becomes false and is stored.
     */
    val isEnabledTermsAndConditionInRecurringDeposit: Boolean
        get() {
            if (enableRecurringDepositTermsAndCondition == null) {
                enableRecurringDepositTermsAndCondition = false
            }
            return enableRecurringDepositTermsAndCondition!!
        }

    /**
     * Null becomes false and is stored. The fluent writer is setFormAmountCardEnabled, not a
     * setEnable... method.
     */
    val isFormAmountCardEnabled: Boolean
        get() {
            if (enableFormAmountCard == null) {
                enableFormAmountCard = false
            }
            return enableFormAmountCard!!
        }

    /**
     * Renamed for isIncomeExpensesChartEnabled(); null becomes false and is stored.
     */
    @get:JvmName("isIncomeExpensesChartEnabledValue") val isIncomeExpensesChartEnabled: Boolean
        get() {
            if (enableIncomeExpensesChart == null) {
                enableIncomeExpensesChart = false
            }
            return enableIncomeExpensesChart!!
        }

    @get:JvmName("isNepsEnabledValue") val isNepsEnabled: Boolean
        get() {
            if (enableNeps == null) {
                enableNeps = false
            }
            return enableNeps!!
        }

    /**
     * Copies the argument so the caller's list is left unchanged, then appends the two fixed codes
     * without checking whether they are already present. Passing [EMI] stores EMI twice, followed
     * by the second code. Returns this object for chaining.
     */
    fun setQuickLinkExclusionList(quickLinkExclusionList: List<String>): ApplicationConfiguration {
        val list = quickLinkExclusionList.toMutableList()
        // EMI and fonetag setup are always excluded from quick links
        list.add("EMI")
        list.add("SETUP_FONETAG")
        this.quickLinkExclusionList = list
        return this
    }

    /**
     * Stores the string as passed, with no format check; the start time has its own setter further
     * down.
     */
    fun setBankingHoursEndTime(bankingHoursEndTime: String): ApplicationConfiguration {
        this.bankingHoursEndTime = bankingHoursEndTime
        return this
    }

    fun setDisableEmailEditInForms(disableEmailEditInForms: Boolean): ApplicationConfiguration {
        this.disableEmailEditInForms = disableEmailEditInForms
        return this
    }

    fun setEnableAllTxnEnabledAccounts(enableAllTxnEnabledAccounts: Boolean): ApplicationConfiguration {
        this.enableAllTxnEnabledAccounts = enableAllTxnEnabledAccounts
        return this
    }

    /**
     * Takes a list of strings despite the enable prefix, and stores it as passed.
     */
    fun setEnableTermsAndConditionInCCmsCardServices(enableTermsAndConditionInCCmsCardServices: List<String>): ApplicationConfiguration {
        this.enableTermsAndConditionInCCmsCardServices = enableTermsAndConditionInCCmsCardServices
        return this
    }

    fun setEnableVideoTutorialInAccountRecovery(enableVideoTutorialInAccountRecovery: Boolean): ApplicationConfiguration {
        this.enableVideoTutorialInAccountRecovery = enableVideoTutorialInAccountRecovery
        return this
    }

    fun setEnabledCoverUploadInOnboarding(enabledCoverUploadInOnboarding: Boolean): ApplicationConfiguration {
        this.enabledCoverUploadInOnboarding = enabledCoverUploadInOnboarding
        return this
    }

    fun setFestivalThemesImageURL(festivalThemesImageURL: String): ApplicationConfiguration {
        this.festivalThemesImageURL = festivalThemesImageURL
        return this
    }

    /**
     * Replaces the whole fragment map; codes missing from the new map make getFragmentFromCode
     * return null.
     */
    fun setFragmentMap(fragmentMap: Map<String, Class<out Fragment>>): ApplicationConfiguration {
        this.fragmentMap = fragmentMap
        return this
    }

    fun setLoginFeatureMenus(loginFeatureMenus: List<String>): ApplicationConfiguration {
        this.loginFeatureMenus = loginFeatureMenus
        return this
    }

    fun setNqrRemarksLength(nqrRemarksLength: Int): ApplicationConfiguration {
        this.nqrRemarksLength = nqrRemarksLength
        return this
    }

    fun setRemoveFabFromDashboardBottomNavigationBar(removeFabFromDashboardBottomNavigationBar: Boolean): ApplicationConfiguration {
        this.removeFabFromDashboardBottomNavigationBar = removeFabFromDashboardBottomNavigationBar
        return this
    }

    /**
     * Takes a non-null Long, so through this method the timer can be set but not cleared back to
     * null.
     */
    fun setRoadBlockTimer(roadBlockTimer: Long): ApplicationConfiguration {
        this.roadBlockTimer = roadBlockTimer
        return this
    }

    fun setSavePaymentTransferExclusionList(savePaymentTransferExclusionList: List<String>): ApplicationConfiguration {
        this.savePaymentTransferExclusionList = savePaymentTransferExclusionList
        return this
    }

    fun setStatementCard(statementCard: Boolean): ApplicationConfiguration {
        this.statementCard = statementCard
        return this
    }

    /**
     * Explicit getter, kept because the property getter is renamed getCustomerFeatureListValue.
     */
    fun getCustomerFeatureList(): List<String> {
        return customerFeatureList
    }

    /**
     * Plain map lookup: an unknown code, or any code before setActivityMap, gives null rather than
     * an exception. A map holding only code A returns its class for A and null for B.
     */
    fun getActivityFromCode(code: String): Class<out AppCompatActivity>? {
        return activityMap[code]
    }

    fun getDishHomeMerchants(): List<String> {
        return dishHomeMerchants
    }

    /**
     * Built from directoryName on every call; with directoryName docs it returns docs/coverImage.
     * A null directoryName is rendered by the string template as the text null, giving
     * null/coverImage.
     */
    fun getCoverImageDirectory(): String {
        return "$directoryName/coverImage"
    }

    /**
     * Throws UninitializedPropertyAccessException until setQuickLinksInitialOrderList runs.
     */
    fun getQuickLinksInitialOrderList(): List<String> {
        return quickLinksInitialOrderList
    }

    fun getFragmentFromCode(code: String): Class<out Fragment>? {
        return fragmentMap[code]
    }

    /**
     * The fully qualified Menu here is the same class as the imported Menu.
     */
    fun getPrimaryBankAccountOperations(): List<com.dalbetra.banksmart.android.core.domain.model.Menu> {
        return primaryBankAccountOperations
    }

    fun getOtpTimerInSeconds(): Int {
        return otpTimerInSeconds
    }

    fun getPersonalizeQrPayChannelList(): List<LinkedTreeMap<String, Any>> {
        return personalizeQrPayChannelList
    }

    /**
     * Appends .file-provider to appId, so appId a.b gives a.b.file-provider; a null appId gives
     * null.file-provider.
     */
    fun getFileProvider(): String {
        return "$appId.file-provider"
    }

    /**
     * The result ends in receipt_ rather than a slash, so it reads as the start of a file name:
     * with directoryName docs it gives docs/receipts/receipt_.
     */
    fun getReceiptDirectory(): String {
        return "$directoryName/receipts/receipt_"
    }

    /**
     * Also a name prefix, ending in linked_account_; a null directoryName yields
     * null/linkedAccounts/linked_account_.
     */
    fun getLinkedImageDirectory(): String {
        return "$directoryName/linkedAccounts/linked_account_"
    }

    /**
     * Returns a directory path without a trailing slash, like the cover image path: docs gives
     * docs/myProfile.
     */
    fun getProfileImageDirectory(): String {
        return "$directoryName/myProfile"
    }

    fun getEnablePreDisplayBiometricInAuthentication(): Boolean {
        return enablePreDisplayBiometricInAuthentication
    }

    fun getEnableSkipIntermediateBiometricAuthView(): Boolean {
        return enableSkipIntermediateBiometricAuthView
    }

    fun getEnableTapInfoViewHint(): Boolean {
        return enableTapInfoViewHint
    }

    fun getEnableTxnPinValidateInAppResumeState(): Boolean {
        return enableTxnPinValidateInAppResumeState
    }

    fun getEnabledCoverUploadInOnboarding(): Boolean {
        return enabledCoverUploadInOnboarding
    }

    fun getFoneLoanBaseUrl(): String? {
        return foneLoanBaseUrl
    }

    fun getGridMenuSpanCount(): Int {
        return gridMenuSpanCount
    }

    fun getHideMenuInStatement(): Boolean {
        return hideMenuInStatement
    }

    /**
     * Explicit getter, needed because the property getter is renamed
     * getLastActivityTimestampValue.
     */
    fun getLastActivityTimestamp(): Long {
        return lastActivityTimestamp
    }

    fun getLoginPermissions(): List<String> {
        return loginPermissions
    }

    fun getLoginPhoneNumberLength(): Int {
        return loginPhoneNumberLength
    }

    fun getMaxDisputeCreationDaysInterval(): Int {
        return maxDisputeCreationDaysInterval
    }

    fun getMaxDisputeTxnDaysInterval(): Int {
        return maxDisputeTxnDaysInterval
    }

    /**
     * These expression-body functions return the property values directly; they give Java the
     * plain names that the renamed getters left free.
     */
    fun getVersionCode() = versionCode

    fun getmBaseMenuConfig() = mBaseMenuConfig

    fun getSessionTimeoutDuration() = sessionTimeoutDuration

    /**
     * True once setBaseUrl has run; it only tests for null and does not look at the string.
     */
    fun isBaseUrlInitialized() = baseUrl != null

    fun isDebugMode() = isDebugMode

    fun isStatementAsc() = statementAsc

    fun isEnabledEmailVerification() = isEnabledEmailVerification

    fun isHideBalanceData() = hideBalanceData

    fun isSubscriptionMenuEnabled() = subscriptionMenuEnabled

    /**
     * Applies !! with no default: throws NullPointerException unless one of the two interest-rate
     * setters has already run.
     */
    fun isEnabledInterestRateInBankAccounts(): Boolean {
        return enableInterestRateInBankAccounts!!
    }

    fun isEnabledSmsMode(): Boolean {
        return enableSmsMode
    }

    /**
     * Throws NullPointerException if setEnableTakeATourInOnboarding has not run.
     */
    fun isEnabledTakeATourInOnboarding(): Boolean {
        return enableTakeATourInOnboarding!!
    }

    /**
     * Same precondition: setEnableAccountHeaders must have run, or this throws.
     */
    fun isEnabledAccountHeaders(): Boolean = enableAccountHeaders!!

    fun isEnableExitApplicationOnTheINternetError() =
        enableExitApplicationOnTheINternetError

    fun isEnableLoginInFonepayPayment(): Boolean {
        return isEnableLoginInFonepayPayment
    }

    /**
     * This function is why the property getter is renamed isEnableLocalizationValue; both return
     * the same field.
     */
    fun isEnableLocalization() = isEnableLocalization

    /**
     * apply returns its receiver, here the object itself, so the inferred return type is
     * ApplicationConfiguration and these setters chain exactly like the ones that end in return
     * this.
     */
    fun setAllowIBFTInChequeDepositEvoucher(allowIBFTInChequeDepositEvoucher: Boolean) = apply {
        this.allowIBFTInChequeDepositEvoucher = allowIBFTInChequeDepositEvoucher
    }

    fun isEnabledNpiFundTransfer() = enableNpiFundTransfer

    fun isEnabledNpsFundTransfer() = enableNpsFundTransfer

    fun isKycEnabled() = isKycEnabled

    fun isEnabledAppTermsAndCondition() = enableAppTermsAndCondition

    /**
     * Throws NullPointerException unless setEnableProfileUploadInOnboarding ran first.
     */
    fun isEnabledProfileUploadInOnboarding(): Boolean = enableProfileUploadInOnboarding!!

    fun setActivationSmsWaitTime(activationSmsWaitTime: Int) = apply {
        this.activationSmsWaitTime = activationSmsWaitTime
    }

    /**
     * Replaces the whole activity map; getActivityFromCode reads from whichever map was set last.
     */
    fun setActivityMap(activityMap: Map<String, Class<out AppCompatActivity>>) = apply {
        this.activityMap = activityMap
    }

    fun setActivityVisible(isActivityVisible: Boolean) = apply {
        this.isActivityVisible = isActivityVisible
    }

    fun setAllowExcelDownload(allowExcelDownload: Boolean) = apply {
        this.allowExcelDownload = allowExcelDownload
    }

    fun setAllowPdfDownload(allowPdfDownload: Boolean) = apply {
        this.allowPdfDownload = allowPdfDownload
    }

    /**
     * Writes amountCardPayable; the map is stored as given, with no copy.
     */
    fun setAmountPayableCard(payableMap: Map<String, List<String>>) = apply {
        amountCardPayable = payableMap
    }

    fun setAmountSuggestionDisableMenus(amountSuggestionDisableMenus: List<String>) = apply {
        this.amountSuggestionDisableMenus = amountSuggestionDisableMenus
    }

    /**
     * Accepts null, which getFileProvider then renders as the text null in the returned string.
     */
    fun setAppId(appId: String?) = apply {
        this.appId = appId
    }

    fun setBankCode(bankCode: String) = apply {
        this.bankCode = bankCode
    }

    fun setBankName(bankName: String) = apply {
        this.bankName = bankName
    }

    fun setBrariLiaDynamicFormCodes(brariLiaDynamicFormCodes: List<String>) = apply {
        this.brariLiaDynamicFormCodes = brariLiaDynamicFormCodes
    }

    fun setBankingHoursStartTime(bankingHoursStartTime: String) = apply {
        this.bankingHoursStartTime = bankingHoursStartTime
    }

    fun setBanksmartUrl(banksmartUrl: String) = apply {
        this.banksmartUrl = banksmartUrl
    }

    /**
     * After this, isBaseUrlInitialized() returns true and getBaseUrl() returns the string.
     */
    fun setBaseUrl(baseUrl: String) = apply {
        this.baseUrl = baseUrl
    }

    /**
     * Replaces the defaults whole; the new keys are not merged with the three built by
     * defaultNavigationBarInformation.
     */
    fun setBottomNavigationBarInformation(bottomNavigationBarInformation: Map<String, BottomNavBarInformation>) = apply {
        this.bottomNavigationBarInformation = bottomNavigationBarInformation
    }

    fun setBuildNumber(buildNumber: String) = apply {
        this.buildNumber = buildNumber
    }

    fun setCardAccountOperations(cardAccountOperations: List<Menu>) = apply {
        this.cardAccountOperations = cardAccountOperations
    }

    fun setCardUrl(cardUrl: String) = apply {
        this.cardUrl = cardUrl
    }

    fun setCardsTabTitleList(cardsTabTitleList: List<String>) = apply {
        this.cardsTabTitleList = cardsTabTitleList
    }

    fun setCasbaUrl(casbaUrl: String) = apply {
        this.casbaUrl = casbaUrl
    }

    fun setCcmsCardOperations(ccmsCardOperations: List<String>) = apply {
        this.ccmsCardOperations = ccmsCardOperations
    }

    fun setCreditCardPaymentCode(creditCardPaymentCode: String) = apply {
        this.creditCardPaymentCode = creditCardPaymentCode
    }

    fun setCustomerFeatureList(customerFeatureList: List<String>) = apply {
        this.customerFeatureList = customerFeatureList
    }

    fun setDashboardCompleteKycDownloadWebView(dashboardCompleteKycDownloadWebView: Boolean) = apply {
        this.dashboardCompleteKycDownloadWebView = dashboardCompleteKycDownloadWebView
    }

    fun setDashboardGraphMode(dashboardGraphMode: Int) = apply {
        this.dashboardGraphMode = dashboardGraphMode
    }

    /**
     * Accepts null, so this method can also clear a stored database name.
     */
    fun setDatabaseName(databaseName: String?) = apply {
        this.databaseName = databaseName
    }

    fun setDebugMode(isDebugMode: Boolean) = apply {
        this.isDebugMode = isDebugMode
    }

    fun setDetectNqrIdentifierSecond(detectNqrIdentifierSecond: Boolean) = apply {
        this.detectNqrIdentifierSecond = detectNqrIdentifierSecond
    }

    fun setDeviceId(deviceId: String) = apply {
        this.deviceId = deviceId
    }

    fun setDigiBankUrl(digiBankUrl: String) = apply {
        this.digiBankUrl = digiBankUrl
    }

    fun setDigipassTransactionPinCount(digipassTransactionPinCount: Int) = apply {
        this.digipassTransactionPinCount = digipassTransactionPinCount
    }

    /**
     * Drives the four directory getters; passing null makes each of them start with the text null.
     */
    fun setDirectoryName(directoryName: String?) = apply {
        this.directoryName = directoryName
    }

    fun setDisableAccountDetailsMasking(disableAccountDetailsMasking: Boolean) = apply {
        this.disableAccountDetailsMasking = disableAccountDetailsMasking
    }

    fun setDisableAppCache(isDisableAppCache: Boolean) = apply {
        this.isDisableAppCache = isDisableAppCache
    }

    /**
     * Can run before or after the lazy getter; afterwards isDisabledCardInGenericForm returns this
     * value.
     */
    fun setDisableCardInGenericForm(disableCardInGenericForm: Boolean) = apply {
        this.disableCardInGenericForm = disableCardInGenericForm
    }

    fun setDisableErrorHandlerActivity(disableErrorHandlerActivity: Boolean) = apply {
        this.disableErrorHandlerActivity = disableErrorHandlerActivity
    }

    fun setDisableFilterInTrendChart(disableFilterInTrendChart: Boolean) = apply {
        this.disableFilterInTrendChart = disableFilterInTrendChart
    }

    fun setDisableFoneloanInAppIntro(disableFoneloanInAppIntro: Boolean) = apply {
        this.disableFoneloanInAppIntro = disableFoneloanInAppIntro
    }

    fun setDisableFoneloanV2cardInMyAccount(disableFoneloanV2cardInMyAccount: Boolean) = apply {
        this.disableFoneloanV2cardInMyAccount = disableFoneloanV2cardInMyAccount
    }

    fun setDisableInAppScreenshot(disableInAppScreenshot: Boolean) = apply {
        this.disableInAppScreenshot = disableInAppScreenshot
    }

    /**
     * Several setters use an explicit return this instead of apply; the result is the same object
     * either way.
     */
    fun setDisableReportProblemInTxnFailed(
        disableReportProblemInTxnFailed: Boolean
    ): ApplicationConfiguration {
        this.disableReportProblemInTxnFailed = disableReportProblemInTxnFailed
        return this
    }

    fun setDisableStepViewInGenericForm(
        disableStepViewInGenericForm: Boolean
    ): ApplicationConfiguration {
        this.disableStepViewInGenericForm = disableStepViewInGenericForm
        return this
    }

    fun setDisableUserInputEmailInForms(
        disableUserInputEmailInForms: Boolean
    ): ApplicationConfiguration {
        this.disableUserInputEmailInForms = disableUserInputEmailInForms
        return this
    }

    fun setDishHomeMerchants(dishHOmeMerchants: List<String>): ApplicationConfiguration {
        this.dishHomeMerchants = dishHOmeMerchants
        return this
    }

    fun setDisplayCardDetails(displayCardDetails: Boolean): ApplicationConfiguration {
        this.displayCardDetails = displayCardDetails
        return this
    }

    fun setDisplayDialogLoading(displayDialogLoading: Boolean): ApplicationConfiguration {
        this.displayDialogLoading = displayDialogLoading
        return this
    }

    fun setDisplayFonepayOnLogin(shouldDisplayFonepayOnLogin: Boolean): ApplicationConfiguration {
        this.shouldDisplayFonepayOnLogin = shouldDisplayFonepayOnLogin
        return this
    }

    fun setDisplayInvHistoryInDashboard(
        displayInvHistoryInDashboard: Boolean
    ): ApplicationConfiguration {
        this.displayInvHistoryInDashboard = displayInvHistoryInDashboard
        return this
    }

    fun setDisplayRemitInSendMoneyDefault(
        displayRemitInSendMoneyDefault: Boolean
    ): ApplicationConfiguration {
        this.displayRemitInSendMoneyDefault = displayRemitInSendMoneyDefault
        return this
    }

    fun setDisplayStatementInDashboard(
        displayStatementInDashboard: Boolean
    ): ApplicationConfiguration {
        this.displayStatementInDashboard = displayStatementInDashboard
        return this
    }

    fun setDynamicFormConfigMenus(dynamicFormConfigMenus: List<String>): ApplicationConfiguration {
        this.dynamicFormConfigMenus = dynamicFormConfigMenus
        return this
    }

    fun setDynamicFormDataUrl(dynamicFormDataUrl: String): ApplicationConfiguration {
        this.dynamicFormDataUrl = dynamicFormDataUrl
        return this
    }

    fun setZensatorEnabled(zensatorEnabled: Boolean): ApplicationConfiguration {
        this.zensatorEnabled = zensatorEnabled
        return this
    }

    fun setEnableATMCardDigitInActivationAndForgotPassword(
        enableATMCardDigitInActivationAndForgotPassword: Boolean
    ): ApplicationConfiguration {
        this.enableATMCardDigitInActivationAndForgotPassword =
            enableATMCardDigitInActivationAndForgotPassword
        return this
    }

    /**
     * Once this runs, isAcceptRejectInPaymentAuthorizationEnabled returns the given value instead
     * of its false default.
     */
    fun setEnableAcceptRejectInPaymentAuthorization(
        enableAcceptRejectInPaymentAuthorization: Boolean
    ): ApplicationConfiguration {
        this.enableAcceptRejectInPaymentAuthorization = enableAcceptRejectInPaymentAuthorization
        return this
    }

    /**
     * Satisfies the precondition of isEnabledAccountHeaders(), which throws until this runs.
     */
    fun setEnableAccountHeaders(enableAccountHeaders: Boolean): ApplicationConfiguration {
        this.enableAccountHeaders = enableAccountHeaders
        return this
    }

    fun setEnableAccountNameFetching(enableAccountNameFetching: Boolean): ApplicationConfiguration {
        this.enableAccountNameFetching = enableAccountNameFetching
        return this
    }

    fun setEnableAccountRenewal(enableAccountRenewal: Boolean): ApplicationConfiguration {
        this.enableAccountRenewal = enableAccountRenewal
        return this
    }

    /**
     * Writes enableActivationKyc. That field's own setter is public and named
     * setEnableActivationKyc, so Java sees two writers that differ only in the case of Kyc.
     */
    fun setEnableActivationKYC(enableActivationKyc: Boolean): ApplicationConfiguration {
        this.enableActivationKyc = enableActivationKyc
        return this
    }

    fun setEnableAdditionalDeclarationCbInApplyLoan(
        enableAdditionalDeclarationCbInApplyLoan: Boolean
    ): ApplicationConfiguration {
        this.enableAdditionalDeclarationCbInApplyLoan =
            enableAdditionalDeclarationCbInApplyLoan
        return this
    }

    fun setEnableAdditionalInformationInLoan(
        enableAdditionalInformationInLoan: Boolean
    ): ApplicationConfiguration {
        this.enableAdditionalInformationInLoan = enableAdditionalInformationInLoan
        return this
    }

    fun setEnableAllSecurityQuestionsView(
        enableAllSecurityQuestionsView: Boolean
    ): ApplicationConfiguration {
        this.enableAllSecurityQuestionsView = enableAllSecurityQuestionsView
        return this
    }

    /**
     * Singular Transaction here, plural in the field and in its getter
     * isEnableAmountSymbolInTransactions.
     */
    fun setEnableAmountSymbolInTransaction(
        enableAmountSymbolInTransactions: Boolean
    ): ApplicationConfiguration {
        this.enableAmountSymbolInTransactions = enableAmountSymbolInTransactions
        return this
    }

    fun setEnableAutoSMS(enableAutoSMS: Boolean): ApplicationConfiguration {
        this.enableAutoSMS = enableAutoSMS
        return this
    }

    fun setEnableBankAPIV2QuickAccountOpen(
        enableBankAPIV2QuickAccountOpen: Boolean
    ): ApplicationConfiguration {
        this.enableBankAPIV2QuickAccountOpen = enableBankAPIV2QuickAccountOpen
        return this
    }

    fun setEnableBankAccountListWithBalance(
        enableBankAccountListWithBalance: Boolean
    ): ApplicationConfiguration {
        this.enableBankAccountListWithBalance = enableBankAccountListWithBalance
        return this
    }

    fun setEnableBankDepositCashPickupInEsewaRemit(
        enableBankDepositCashPickupInEsewaRemit: Boolean
    ): ApplicationConfiguration {
        this.enableBankDepositCashPickupInEsewaRemit = enableBankDepositCashPickupInEsewaRemit
        return this
    }

    fun setEnableBankDepositCashPickupInIRemit(
        enableBankDepositCashPickupInIRemit: Boolean
    ): ApplicationConfiguration {
        this.enableBankDepositCashPickupInIRemit = enableBankDepositCashPickupInIRemit
        return this
    }

    fun setEnableBannerServiceInLoginPage(
        enableBannerServiceInLoginPage: Boolean
    ): ApplicationConfiguration {
        this.enableBannerServiceInLoginPage = enableBannerServiceInLoginPage
        return this
    }

    fun setEnableCCMSCardsOnly(enableCCMSCardsOnly: Boolean): ApplicationConfiguration {
        this.enableCCMSCardsOnly = enableCCMSCardsOnly
        return this
    }

    fun setEnableCCMSDebitCardRequest(
        enableCCMSDebitCardRequest: Boolean
    ): ApplicationConfiguration {
        this.enableCCMSDebitCardRequest = enableCCMSDebitCardRequest
        return this
    }

    fun setEnableCalculatorInAmount(enableCalculatorInAmount: Boolean): ApplicationConfiguration {
        this.enableCalculatorInAmount = enableCalculatorInAmount
        return this
    }

    fun setEnableCardDetailApiInCardServices(
        enableCardDetailApiInCardServices: Boolean
    ): ApplicationConfiguration {
        this.enableCardDetailApiInCardServices = enableCardDetailApiInCardServices
        return this
    }

    fun setEnableCardListV2(enableCardListV2: Boolean): ApplicationConfiguration {
        this.enableCardListV2 = enableCardListV2
        return this
    }

    /**
     * Takes an Int despite the enable prefix; the field starts at 16, and the value is stored
     * without a check.
     */
    fun setEnableCardNumberLimit(enableCardNumberLimit: Int): ApplicationConfiguration {
        this.enableCardNumberLimit = enableCardNumberLimit
        return this
    }

    fun setEnableCardRequestInAccounts(
        enableCardRequestInAccounts: Boolean
    ): ApplicationConfiguration {
        this.enableCardRequestInAccounts = enableCardRequestInAccounts
        return this
    }

    fun setEnableChangePrimaryAccount(
        enableChangePrimaryAccount: Boolean
    ): ApplicationConfiguration {
        this.enableChangePrimaryAccount = enableChangePrimaryAccount
        return this
    }

    /**
     * Writes enableDeviceRootedCheck; the method name puts its words in a different order.
     */
    fun setEnableCheckDeviceRooted(enableDeviceRootedCheck: Boolean): ApplicationConfiguration {
        this.enableDeviceRootedCheck = enableDeviceRootedCheck
        return this
    }

    fun setEnableConnectIpsInSecondOrder(
        enableConnectIpsInSecondOrder: Boolean
    ): ApplicationConfiguration {
        this.enableConnectIpsInSecondOrder = enableConnectIpsInSecondOrder
        return this
    }

    fun setEnableConnectIpsInSendMoney(
        enableConnectIpsInSendMoney: Boolean
    ): ApplicationConfiguration {
        this.enableConnectIpsInSendMoney = enableConnectIpsInSendMoney
        return this
    }

    fun setEnableContactDetailsInLogin(
        enableContactDetailsInLogin: Boolean
    ): ApplicationConfiguration {
        this.enableContactDetailsInLogin = enableContactDetailsInLogin
        return this
    }

    fun setEnableContentTypeImageInImageUpload(
        enableContentTypeImageInImageUpload: Boolean
    ): ApplicationConfiguration {
        this.enableContentTypeImageInImageUpload = enableContentTypeImageInImageUpload
        return this
    }

    fun setEnableCountryChangeConsent(
        enableCountryChangeConsent: Boolean
    ): ApplicationConfiguration {
        this.enableCountryChangeConsent = enableCountryChangeConsent
        return this
    }

    fun setEnableCountryCodeInUsername(
        enableCountryCodeInUsername: Boolean
    ): ApplicationConfiguration {
        this.enableCountryCodeInUsername = enableCountryCodeInUsername
        return this
    }

    fun setEnableCreditCardAccounts(
        enableCreditCardAccounts: Boolean
    ): ApplicationConfiguration {
        this.enableCreditCardAccounts = enableCreditCardAccounts
        return this
    }

    fun setEnableCurveToolbarInScanOrShare(
        enableCurveToolbarInScanOrShare: Boolean
    ): ApplicationConfiguration {
        this.enableCurveToolbarInScanOrShare = enableCurveToolbarInScanOrShare
        return this
    }

    fun setEnableDateRangeInEmiStartDate(
        enableDateRangeInEmiStartDate: Boolean
    ): ApplicationConfiguration {
        this.enableDateRangeInEmiStartDate = enableDateRangeInEmiStartDate
        return this
    }

    fun setEnableDateWithTimeInStatementChildRow(
        enableDateWithTimeInStatementChildRow: Boolean
    ): ApplicationConfiguration {
        this.enableDateWithTimeInStatementChildRow = enableDateWithTimeInStatementChildRow
        return this
    }

    fun setEnableDefaultEmailInForms(
        enableDefaultEmailInForms: Boolean
    ): ApplicationConfiguration {
        this.enableDefaultEmailInForms = enableDefaultEmailInForms
        return this
    }

    fun setEnableDepositTypeBankBranchInCardRequest(
        enableDepositTypeBankBranchInCardRequest: Boolean
    ): ApplicationConfiguration {
        this.enableDepositTypeBankBranchInCardRequest =
            enableDepositTypeBankBranchInCardRequest
        return this
    }

    /**
     * Setting false here is the only way to get false from isEnableDepositTypeInFDT, whose unset
     * default is true.
     */
    fun setEnableDepositTypeInFDT(enableDepositTypeInFDT: Boolean): ApplicationConfiguration {
        this.enableDepositTypeInFDT = enableDepositTypeInFDT
        return this
    }

    fun setEnableDisclaimerInLoanAgainstFD(
        enableDisclaimerInLoanAgainstFD: Boolean
    ): ApplicationConfiguration {
        this.enableDisclaimerInLoanAgainstFD = enableDisclaimerInLoanAgainstFD
        return this
    }

    fun setEnableDownloadInvoiceFromServer(
        enableDownloadInvoiceFromServer: Boolean
    ): ApplicationConfiguration {
        this.enableDownloadInvoiceFromServer = enableDownloadInvoiceFromServer
        return this
    }

    fun setEnableDownloadReceiptBtnInTxnComplete(
        enableDownloadReceiptBtnInTxnComplete: Boolean
    ): ApplicationConfiguration {
        this.enableDownloadReceiptBtnInTxnComplete = enableDownloadReceiptBtnInTxnComplete
        return this
    }

    fun setEnableDrAndCrInFullStatement(
        enableDrAndCrInFullStatement: Boolean
    ): ApplicationConfiguration {
        this.enableDrAndCrInFullStatement = enableDrAndCrInFullStatement
        return this
    }

    fun setEnableDynamicNotificationPreference(
        enableDynamicNotificationPreference: Boolean
    ): ApplicationConfiguration {
        this.enableDynamicNotificationPreference = enableDynamicNotificationPreference
        return this
    }

    fun setEnableECashInSendMoney(enableECashInSendMoney: Boolean): ApplicationConfiguration {
        this.enableECashInSendMoney = enableECashInSendMoney
        return this
    }

    fun setEnableEmailAddressInCardRequest(
        enableEmailAddressInCardRequest: Boolean
    ): ApplicationConfiguration {
        this.enableEmailAddressInCardRequest = enableEmailAddressInCardRequest
        return this
    }

    /**
     * Likewise the only route to false for isEnableEmailAddressInFDT, which otherwise defaults to
     * true.
     */
    fun setEnableEmailAddressInFDT(enableEmailAddressInFDT: Boolean): ApplicationConfiguration {
        this.enableEmailAddressInFDT = enableEmailAddressInFDT
        return this
    }

    /**
     * Writes isEnabledEmailVerification; the property's own public setter is
     * setEnabledEmailVerification, with a d.
     */
    fun setEnableEmailVerification(isEnabledEmailVerification: Boolean): ApplicationConfiguration {
        this.isEnabledEmailVerification = isEnabledEmailVerification
        return this
    }

    fun setEnableExitApplicationOnTheINternetError(
        enableExitApplicationOnTheINternetError: Boolean
    ): ApplicationConfiguration {
        this.enableExitApplicationOnTheINternetError = enableExitApplicationOnTheINternetError
        return this
    }

    fun setEnableFDOpenInAccountsAllCase(
        enableFDOpenInAccountsAllCase: Boolean
    ): ApplicationConfiguration {
        this.enableFDOpenInAccountsAllCase = enableFDOpenInAccountsAllCase
        return this
    }

    fun setEnableFdOpenInAccounts(enableFdOpenInAccounts: Boolean): ApplicationConfiguration {
        this.enableFdOpenInAccounts = enableFdOpenInAccounts
        return this
    }

    fun setEnableFestivalThemes(enableFestivalThemes: Boolean): ApplicationConfiguration {
        this.enableFestivalThemes = enableFestivalThemes
        return this
    }

    fun setEnableFillBranchBasedOnAccountSelection(
        enableFillBranchBasedOnAccountSelection: Boolean
    ): ApplicationConfiguration {
        this.enableFillBranchBasedOnAccountSelection = enableFillBranchBasedOnAccountSelection
        return this
    }

    fun setEnableFixedDepositAccounts(
        enableFixedDepositAccounts: Boolean
    ): ApplicationConfiguration {
        this.enableFixedDepositAccounts = enableFixedDepositAccounts
        return this
    }

    fun setEnableFixedDepositTermsAndCondition(
        enableFixedDepositTermsAndCondition: Boolean
    ): ApplicationConfiguration {
        this.enableFixedDepositTermsAndCondition = enableFixedDepositTermsAndCondition
        return this
    }

    fun setEnableFoneloanPrepay(enableFoneloanPrepay: Boolean): ApplicationConfiguration {
        this.enableFoneloanPrepay = enableFoneloanPrepay
        return this
    }

    fun setEnableFoneloanV2(enableFoneloanV2: Boolean): ApplicationConfiguration {
        this.enableFoneloanV2 = enableFoneloanV2
        return this
    }

    fun setEnableFonepayOtp(isEnableFonepayOtp: Boolean): ApplicationConfiguration {
        this.isEnableFonepayOtp = isEnableFonepayOtp
        return this
    }

    fun setEnableFonetag(enableFonetag: Boolean): ApplicationConfiguration {
        this.enableFonetag = enableFonetag
        return this
    }

    fun setEnableFonetagInLoginBottom(
        enableFonetagInLoginBottom: Boolean
    ): ApplicationConfiguration {
        this.enableFonetagInLoginBottom = enableFonetagInLoginBottom
        return this
    }

    fun setEnableForexV2(isEnabledForexV2: Boolean): ApplicationConfiguration {
        this.isEnabledForexV2 = isEnabledForexV2
        return this
    }

    fun setEnableForgotPasswordInAccountRecovery(
        enableForgotPasswordInAccountRecovery: Boolean
    ): ApplicationConfiguration {
        this.enableForgotPasswordInAccountRecovery = enableForgotPasswordInAccountRecovery
        return this
    }

    private var enableDesktopLogin = false
    private var enableCustomClearIcon = false
    private var enableBillAlert = false
    private var enableAassimService = false
    private var enableAutodebitAccountList = false
    fun setEnableLoginInFonepayPayment(
        isEnableLoginInFonepayPayment: Boolean
    ): ApplicationConfiguration {
        this.isEnableLoginInFonepayPayment = isEnableLoginInFonepayPayment
        return this
    }

    fun setEnableSecurityQuestion(isEnableSecurityQuestion: Boolean): ApplicationConfiguration {
        this.isEnableSecurityQuestion = isEnableSecurityQuestion
        return this
    }

    /**
     * The init block's assignments happen when the object initializes, before any call here can
     * run, so the value passed here is the one readers see.
     */
    fun setEnableLocalization(isEnableLocalization: Boolean): ApplicationConfiguration {
        this.isEnableLocalization = isEnableLocalization
        return this
    }

    fun setEnableOnBoarding(isEnableOnBoarding: Boolean): ApplicationConfiguration {
        this.isEnableOnBoarding = isEnableOnBoarding
        return this
    }

    fun setEnableSecurityQuestionNonAccountHolder(isEnableSecurityQuestionNonAccountHolder: Boolean): ApplicationConfiguration {
        this.isEnableSecurityQuestionNonAccountHolder = isEnableSecurityQuestionNonAccountHolder
        return this
    }

    /**
     * Writes isKycEnabled, which the enableKyc property and isKycEnabled() also read.
     */
    fun setEnableKyc(isKycEnabled: Boolean): ApplicationConfiguration {
        this.isKycEnabled = isKycEnabled
        return this
    }

    fun setEnableMobileBankingBlockThroughSms(enableMobileBanking: Boolean): ApplicationConfiguration {
        this.enableMobileBankingBlockThroughSms = enableMobileBanking
        return this
    }

    /**
     * Writes openDematInLogin, not openOnlineDematAccountUrl; the URL has its own setter,
     * setOpenOnlineDematAccount.
     */
    fun setEnableOpenOnlineDemat(enableOpenOnlineDemat: Boolean): ApplicationConfiguration {
        this.openDematInLogin = enableOpenOnlineDemat
        return this
    }

    /**
     * Stores the Int unchanged, with no range check.
     */
    fun setEnableKycValidateUnderAge(enableKycValidateUnderAge: Int): ApplicationConfiguration {
        this.enableKycValidateUnderAge = enableKycValidateUnderAge
        return this
    }

    fun setEnableRouteToIndividualSendMoneyForm(enableRouteToIndividualSendMoneyForm: Boolean): ApplicationConfiguration {
        this.enableRouteToIndividualSendMoneyForm = enableRouteToIndividualSendMoneyForm
        return this
    }

    fun setEnableAutodebitAccountList(enableAutodebitAccountList: Boolean): ApplicationConfiguration {
        this.enableAutodebitAccountList = enableAutodebitAccountList
        return this
    }

    fun setEnableSchedulePayment(enableSchedulePayment: Boolean): ApplicationConfiguration {
        this.enableSchedulePayment = enableSchedulePayment
        return this
    }

    fun setEnableLimitInFixedDepositTenure(enableLimitInFixedDepositTenure: Boolean): ApplicationConfiguration {
        this.enableLimitInFixedDepositTenure = enableLimitInFixedDepositTenure
        return this
    }

    fun setEnablePostCreditCardData(enablePostCreditCardData: Boolean): ApplicationConfiguration {
        this.enablePostCreditCardData = enablePostCreditCardData
        return this
    }

    fun setEnableMiniStatement(enableMiniStatement: Boolean): ApplicationConfiguration {
        this.enableMiniStatement = enableMiniStatement
        return this
    }

    fun setEnableGoToFonepay(enableGoToFonepay: Boolean): ApplicationConfiguration {
        this.enableGoToFonepay = enableGoToFonepay
        return this
    }

    fun setEnableReverseOrderCardStatement(enableReverseOrderCardStatement: Boolean): ApplicationConfiguration {
        this.enableReverseOrderCardStatement = enableReverseOrderCardStatement
        return this
    }

    /**
     * An explicit false here overrides the true default that isEnabledPromoCodeInMerchantPayment
     * would otherwise store.
     */
    fun setEnablePromoCodeInMerchantPayment(enablePromoCodeInMerchantPayment: Boolean): ApplicationConfiguration {
        this.enablePromoCodeInMerchantPayment = enablePromoCodeInMerchantPayment
        return this
    }

    fun setEnableIncomeExpensesChart(enableIncomeExpensesChart: Boolean): ApplicationConfiguration {
        this.enableIncomeExpensesChart = enableIncomeExpensesChart
        return this
    }

    fun setEnableInterestAmountInFDT(enableInterestAmountInFDT: Boolean): ApplicationConfiguration {
        this.enableInterestAmountInFDT = enableInterestAmountInFDT
        return this
    }

    fun setEnableRemitInSendMoney(enableRemitInSendMoney: Boolean): ApplicationConfiguration {
        this.enableRemitInSendMoney = enableRemitInSendMoney
        return this
    }

    fun setEnableImageOnlyOfferPager(enableImageOnlyOfferPager: Boolean): ApplicationConfiguration {
        this.enableImageOnlyOfferPager = enableImageOnlyOfferPager
        return this
    }

    fun setEnableFullAccountDetailsCardInMyAccounts(
        enableFullAccountDetailsCardInMyAccounts: Boolean
    ): ApplicationConfiguration {
        this.enableFullAccountDetailsCardInMyAccounts = enableFullAccountDetailsCardInMyAccounts
        return this
    }

    /**
     * Read by isEnabledSmsMode() and by the isEnabledSmsMode property near the end; the field
     * starts true.
     */
    fun setEnableSmsMode(enableSmsMode: Boolean): ApplicationConfiguration {
        this.enableSmsMode = enableSmsMode
        return this
    }

    fun setEnableMobileTxnOtpAmount(enableMobileTxnOtpAmount: Boolean): ApplicationConfiguration {
        this.enableMobileTxnOtpAmount = enableMobileTxnOtpAmount
        return this
    }

    fun setEnableMaskedCardDetails(enableMaskedCardDetails: Boolean): ApplicationConfiguration {
        this.enableMaskedCardDetails = enableMaskedCardDetails
        return this
    }

    fun setEnableMultipleAccountsInScanAndShare(
        enableMultipleAccountsInScanAndShare: Boolean
    ): ApplicationConfiguration {
        this.enableMultipleAccountsInScanAndShare = enableMultipleAccountsInScanAndShare
        return this
    }

    fun setEnableDesktopLogin(enableDesktopLogin: Boolean): ApplicationConfiguration {
        this.enableDesktopLogin = enableDesktopLogin
        return this
    }

    fun setEnableNPCIPayment(enableNPCIPayment: Boolean): ApplicationConfiguration {
        this.enableNPCIPayment = enableNPCIPayment
        return this
    }

    fun setEnableNQRPayment(enableNQRPayment: Boolean): ApplicationConfiguration {
        this.enableNQRPayment = enableNQRPayment
        return this
    }

    fun setEnableKhaltiQr(enableKhaltiQr: Boolean): ApplicationConfiguration {
        this.enableKhaltiQr = enableKhaltiQr
        return this
    }

    fun setEnableShareViaQRandText(enableShareViaQRandText: Boolean): ApplicationConfiguration {
        this.enableShareViaQRandText = enableShareViaQRandText
        return this
    }

    fun setEnableNeaAdvancePayment(enableNeaAdvancePayment: Boolean): ApplicationConfiguration {
        this.enableNeaAdvancePayment = enableNeaAdvancePayment
        return this
    }

    fun setEnableNbCardModule(enableNbCardModule: Boolean): ApplicationConfiguration {
        this.enableNbCardModule = enableNbCardModule
        return this
    }

    fun setEnableScheduleTransfer(enableScheduleTransfer: Boolean): ApplicationConfiguration {
        this.enableScheduleTransfer = enableScheduleTransfer
        return this
    }

    fun setEnablePaymentHistorySavedScheduleInPayment(enablePaymentHistorySavedScheduleInPayment: Boolean): ApplicationConfiguration {
        this.enablePaymentHistorySavedScheduleInPayment = enablePaymentHistorySavedScheduleInPayment
        return this
    }

    fun setEnableFtHistorySavedScheduleInSendMoney(enableFtHistorySavedScheduleInSendMoney: Boolean): ApplicationConfiguration {
        this.enableFtHistorySavedScheduleInSendMoney = enableFtHistorySavedScheduleInSendMoney
        return this
    }

    fun setEnableNpiFundTransfer(enableNpiFundTransfer: Boolean): ApplicationConfiguration {
        this.enableNpiFundTransfer = enableNpiFundTransfer
        return this
    }

    fun setEnableNpsFundTransfer(enableNpsFundTransfer: Boolean): ApplicationConfiguration {
        this.enableNpsFundTransfer = enableNpsFundTransfer
        return this
    }

    fun setEnableSeenLayerInNotification(enableSeenLayerInNotification: Boolean): ApplicationConfiguration {
        this.enableSeenLayerInNotification = enableSeenLayerInNotification
        return this
    }

    fun setEnableRewardPoints(enableRewardPoints: Boolean): ApplicationConfiguration {
        this.enableRewardPoints = enableRewardPoints
        return this
    }

    fun setEnableNeedHelpInLogin(enableNeedHelpInLogin: Boolean): ApplicationConfiguration {
        this.enableNeedHelpInLogin = enableNeedHelpInLogin
        return this
    }

    fun setEnableNepsActions(enableNepsActions: Boolean): ApplicationConfiguration {
        this.enableNepsActions = enableNepsActions
        return this
    }

    fun setEnableNoteInFDT(enableNoteInFDT: Boolean): ApplicationConfiguration {
        this.enableNoteInFDT = enableNoteInFDT
        return this
    }

    fun setEnableImageFieldInReportProblemPublic(
        enableImageFieldInReportProblemPublic: Boolean
    ): ApplicationConfiguration {
        this.enableImageFieldInReportProblemPublic = enableImageFieldInReportProblemPublic
        return this
    }

    fun setEnableQuickLinksToggleBtn(enableQuickLinksToggleBtn: Boolean): ApplicationConfiguration {
        this.enableQuickLinksToggleBtn = enableQuickLinksToggleBtn
        return this
    }

    fun setEnableScheduleTransferCheckbox(
        enableScheduleTransferCheckBox: Boolean
    ): ApplicationConfiguration {
        this.enableScheduleTransferCheckBox = enableScheduleTransferCheckBox
        return this
    }

    fun setEnableSchedulePaymentCheckbox(
        enableSchedulePaymentCheckbox: Boolean
    ): ApplicationConfiguration {
        this.enableSchedulePaymentCheckbox = enableSchedulePaymentCheckbox
        return this
    }

    fun setEnableSmartQrPayment(enableSmartQrPayment: Boolean): ApplicationConfiguration {
        this.enableSmartQrPayment = enableSmartQrPayment
        return this
    }

    fun setEnablePreDisplayBiometricInAuthentication(enablePreDisplayBiometricInAuthentication: Boolean): ApplicationConfiguration {
        this.enablePreDisplayBiometricInAuthentication = enablePreDisplayBiometricInAuthentication
        return this
    }

    /**
     * Satisfies the precondition of isEnabledProfileUploadInOnboarding(), which throws until this
     * has run.
     */
    fun setEnableProfileUploadInOnboarding(enableProfileUploadInOnboarding: Boolean): ApplicationConfiguration {
        this.enableProfileUploadInOnboarding = enableProfileUploadInOnboarding
        return this
    }

    fun setEnableProfileCharacter(enableProfileCharacter: Boolean): ApplicationConfiguration {
        this.enableProfileCharacter = enableProfileCharacter
        return this
    }

    fun setEnableSmsActivationControl(enableSmsActivationControl: Boolean): ApplicationConfiguration {
        this.enableSmsActivationControl = enableSmsActivationControl
        return this
    }

    fun setEnableMoreSectionInUserProfile(enableMoreSectionInUserProfile: Boolean): ApplicationConfiguration {
        this.enableMoreSectionInUserProfile = enableMoreSectionInUserProfile
        return this
    }

    fun setEnableSkipRoadBlocker(enableSkipRoadBlocker: Boolean): ApplicationConfiguration {
        this.enableSkipRoadBlocker = enableSkipRoadBlocker
        return this
    }

    fun setEnableSearchInDashboard(enableSearchInDashboard: Boolean): ApplicationConfiguration {
        this.enableSearchInDashboard = enableSearchInDashboard
        return this
    }

    fun setEnablePreferencesInProfile(enablePreferencesInProfile: Boolean): ApplicationConfiguration {
        this.enablePreferencesInProfile = enablePreferencesInProfile
        return this
    }

    fun setEnableBillAlert(enableBillAlert: Boolean): ApplicationConfiguration {
        this.enableBillAlert = enableBillAlert
        return this
    }

    fun setEnableSkipIntermediateBiometricAuthView(enableSkipIntermediateBiometricAuthView: Boolean): ApplicationConfiguration {
        this.enableSkipIntermediateBiometricAuthView = enableSkipIntermediateBiometricAuthView
        return this
    }

    fun setEnablePersonalInfoInCCMSCardReplace(enablePersonalInfoInCCMSCardReplace: Boolean): ApplicationConfiguration {
        this.enablePersonalInfoInCCMSCardReplace = enablePersonalInfoInCCMSCardReplace
        return this
    }

    fun setEnableIconTint(enableIconTint: Boolean): ApplicationConfiguration {
        this.enableIconTint = enableIconTint
        return this
    }

    fun setEnableLoanAccounts(enableLoanAccounts: Boolean): ApplicationConfiguration {
        this.enableLoanAccounts = enableLoanAccounts
        return this
    }

    fun setEnableRecurringDepositAccounts(
        enableRecurringDepositAccounts: Boolean
    ): ApplicationConfiguration {
        this.enableRecurringDepositAccounts = enableRecurringDepositAccounts
        return this
    }

    fun setEnableRdOpenInAccounts(enableRdOpenInAccounts: Boolean): ApplicationConfiguration {
        this.enableRdOpenInAccounts = enableRdOpenInAccounts
        return this
    }

    fun setEnableMinimumAgeInQuickAccountOpening(
        enableMinimumAgeInQuickAccountOpening: Int
    ): ApplicationConfiguration {
        this.enableMinimumAgeInQuickAccountOpening = enableMinimumAgeInQuickAccountOpening
        return this
    }

    fun setEnableLogoutBtnInToolbar(enableLogoutBtnInToolbar: Boolean): ApplicationConfiguration {
        this.enableLogoutBtnInToolbar = enableLogoutBtnInToolbar
        return this
    }

    fun setEnableShareBtnInAccountDetails(
        enableShareBtnInAccountDetails: Boolean
    ): ApplicationConfiguration {
        this.enableShareBtnInAccountDetails = enableShareBtnInAccountDetails
        return this
    }

    fun setEnableLinkedWalletInMyAccount(
        enableLinkedWalletInMyAccount: Boolean
    ): ApplicationConfiguration {
        this.enableLinkedWalletInMyAccount = enableLinkedWalletInMyAccount
        return this
    }

    fun setEnablePurposeTypesInEsewaRemit(
        enablePurposeTypesinEsewaRemit: Boolean
    ): ApplicationConfiguration {
        this.enablePurposeTypesinEsewaRemit = enablePurposeTypesinEsewaRemit
        return this
    }

    fun setEnableAassimService(enableAassimService: Boolean): ApplicationConfiguration {
        this.enableAassimService = enableAassimService
        return this
    }

    fun setEnablePaymentFTBottomSheetInvoiceVariant(
        enablePaymentFTBottomSheetInvoiceVariant: Boolean
    ): ApplicationConfiguration {
        this.enablePaymentFTBottomSheetInvoiceVariant = enablePaymentFTBottomSheetInvoiceVariant
        return this
    }

    fun setEnableLastLoginTime(enableLastLoginTime: Boolean): ApplicationConfiguration {
        this.enableLastLoginTime = enableLastLoginTime
        return this
    }

    fun setEnableInAppReview(enableInAppReview: Boolean): ApplicationConfiguration {
        this.enableInAppReview = enableInAppReview
        return this
    }

    fun setEnableOfferBannerInDashboard(
        enableOfferBannerInDashboard: Boolean
    ): ApplicationConfiguration {
        this.enableOfferBannerInDashboard = enableOfferBannerInDashboard
        return this
    }

    fun setEnableRestrictCloneApp(enableRestrictCloneApp: Boolean): ApplicationConfiguration {
        this.enableRestrictCloneApp = enableRestrictCloneApp
        return this
    }

    fun setEnableNotificationLinkAcknowledgeAPI(
        enableNotificationLinkAcknowledgeAPI: Boolean
    ): ApplicationConfiguration {
        this.enableNotificationLinkAcknowledgeAPI = enableNotificationLinkAcknowledgeAPI
        return this
    }

    fun setEnableInterestRateInLoanAccount(
        enableInterestRateInLoanAccount: Boolean
    ): ApplicationConfiguration {
        this.enableInterestRateInLoanAccount = enableInterestRateInLoanAccount
        return this
    }

    fun setEnableMenuInCreditCardForEmi(enableMenuInCreditCardForEmi: Boolean): ApplicationConfiguration {
        this.enableMenuInCreditCardForEmi = enableMenuInCreditCardForEmi
        return this
    }

    fun setEnableRemarksInTopup(
        enableRemarksInTopup: Boolean
    ): ApplicationConfiguration {
        this.enableRemarksInTopup = enableRemarksInTopup
        return this
    }

    fun setEnableRemarksInIRemit(
        enableRemarksInIRemit: Boolean
    ): ApplicationConfiguration {
        this.enableRemarksInIRemit = enableRemarksInIRemit
        return this
    }

    fun setEnableCustomClearIcon(
        enableCustomClearIcon: Boolean
    ): ApplicationConfiguration {
        this.enableCustomClearIcon = enableCustomClearIcon
        return this
    }

    private var accountTabMenuExclusionList: MutableList<String> = mutableListOf()
    private var enableSingleLevelAuth: Boolean = false
    private var enableSkipAmountCard: Boolean? = null
    private var takePictureOption: String? = null
    /**
     * Stores a fresh mutable copy, so later edits to the argument do not reach this object.
     */
    fun setAccountTabMenuExclusionList(accountTabMenuExclusionList: List<String>): ApplicationConfiguration {
        this.accountTabMenuExclusionList = accountTabMenuExclusionList.toMutableList()
        return this
    }

    /**
     * Takes a non-null Boolean; after it runs, hasPrivilegedStatus() returns this value instead of
     * resolving null to false.
     */
    fun setHasPrivilegedStatus(hasPrivilegedStatus: Boolean): ApplicationConfiguration {
        this.hasPrivilegedStatus = hasPrivilegedStatus
        return this
    }

    fun setLoginPhoneNumberLength(loginPhoneNumberLength: Int): ApplicationConfiguration {
        this.loginPhoneNumberLength = loginPhoneNumberLength
        return this
    }

    fun setMiddlewareUrl(middlewareUrl: String): ApplicationConfiguration {
        this.middlewareUrl = middlewareUrl
        return this
    }

    fun setFoneLoanBaseUrl(foneLoanBaseUrl: String): ApplicationConfiguration {
        this.foneLoanBaseUrl = foneLoanBaseUrl
        return this
    }

    fun setFonepayRewardUrl(fonepayRewardUrl: String): ApplicationConfiguration {
        this.fonepayRewardUrl = fonepayRewardUrl
        return this
    }

    fun setFonepayLoadMoreUrl(fonepayLoadMoreUrl: String?): ApplicationConfiguration {
        this.fonepayLoadMoreUrl = fonepayLoadMoreUrl
        return this
    }

    fun setFk(fk: String?): ApplicationConfiguration {
        this.fk = fk
        return this
    }

    fun setHideChequeBookRequestButtonInBankAccount(hideChequeBookRequestButtonInBankAccount: Boolean): ApplicationConfiguration {
        this.hideChequeBookRequestButtonInBankAccount = hideChequeBookRequestButtonInBankAccount
        return this
    }

    fun setHideMenuInStatement(hideMenuInStatement: Boolean): ApplicationConfiguration {
        this.hideMenuInStatement = hideMenuInStatement
        return this
    }

    fun setExpandDashboardAnalyticGraph(
        shouldExpandDashboardAnalyticsGraph: Boolean,
    ): ApplicationConfiguration {
        this.shouldExpandDashboardAnalyticsGraph = shouldExpandDashboardAnalyticsGraph
        return this
    }

    fun setHideGraph(hideGraph: Boolean): ApplicationConfiguration {
        this.hideGraph = hideGraph
        return this
    }

    fun setHideMinimumAmountDueInCard(hideMinimumAmountDueInCard: Boolean): ApplicationConfiguration {
        this.hideMinimumAmountDueInCard = hideMinimumAmountDueInCard
        return this
    }

    fun setLoadQuickLinkIconsRemotely(loadQuickLinkIconsRemotely: Boolean): ApplicationConfiguration {
        this.loadQuickLinkIconsRemotely = loadQuickLinkIconsRemotely
        return this
    }

    fun setEnableWebViewInListMenusView(enableWebViewInListMenusView: Boolean): ApplicationConfiguration {
        this.enableWebViewInListMenusView = enableWebViewInListMenusView
        return this
    }

    /**
     * This and setEnableInterestRateInBankAccounts further down write the same field, so either
     * one satisfies the precondition of isEnabledInterestRateInBankAccounts().
     */
    fun setEnabledInterestRateInBankAccounts(enableInterestRateInBankAccounts: Boolean): ApplicationConfiguration {
        this.enableInterestRateInBankAccounts = enableInterestRateInBankAccounts
        return this
    }

    fun setEnableSingleLevelAuth(enableSingleLevelAuth: Boolean): ApplicationConfiguration {
        this.enableSingleLevelAuth = enableSingleLevelAuth
        return this
    }

    /**
     * Writes enableRecurringDepositTermsAndCondition, which is read through
     * isEnabledTermsAndConditionInRecurringDeposit.
     */
    fun setEnableTermsAndConditionInRecurringDeposit(enableRecurringDepositTermsAndCondition: Boolean): ApplicationConfiguration {
        this.enableRecurringDepositTermsAndCondition = enableRecurringDepositTermsAndCondition
        return this
    }

    fun setEnableTxnLimit(isEnableTxnLimit: Boolean): ApplicationConfiguration {
        this.isEnableTxnLimit = isEnableTxnLimit
        return this
    }

    fun setEnableWalkthrough(isEnableWalkthrough: Boolean): ApplicationConfiguration {
        this.isEnableWalkthrough = isEnableWalkthrough
        return this
    }

    fun setExpandDashboardQuickLinks(shouldExpandDashboardQuickLinks: Boolean): ApplicationConfiguration {
        this.shouldExpandDashboardQuickLinks = shouldExpandDashboardQuickLinks
        return this
    }

    /**
     * Stores the string without a check; getLocale() returns it.
     */
    fun setLocale(locale: String): ApplicationConfiguration {
        this.locale = locale
        return this
    }

    fun setEnableVpnCheckStatus(enableVpnCheckStatus: Boolean): ApplicationConfiguration {
        this.enableVpnCheckStatus = enableVpnCheckStatus
        return this
    }

    fun setEnableTapInfoViewHint(enableTapInfoViewHint: Boolean): ApplicationConfiguration {
        this.enableTapInfoViewHint = enableTapInfoViewHint
        return this
    }

    /**
     * Required before isEnabledTakeATourInOnboarding() is called, since that function has no
     * default.
     */
    fun setEnableTakeATourInOnboarding(enableTakeATourInOnboarding: Boolean): ApplicationConfiguration {
        this.enableTakeATourInOnboarding = enableTakeATourInOnboarding
        return this
    }

    fun setHideBalanceData(hideBalanceData: Boolean): ApplicationConfiguration {
        this.hideBalanceData = hideBalanceData
        return this
    }

    fun setEnableUserProfileDetailsCustomizationApi(enableUserProfileDetailsCustomizationApi: Boolean): ApplicationConfiguration {
        this.enableUserProfileDetailsCustomizationApi = enableUserProfileDetailsCustomizationApi
        return this
    }

    fun setEnableWalletFundTransfer(enableWalletFundTransfer: Boolean): ApplicationConfiguration {
        this.enableWalletFundTransfer = enableWalletFundTransfer
        return this
    }

    fun setEnableWalletRegistration(enableWalletRegistration: Boolean): ApplicationConfiguration {
        this.enableWalletRegistration = enableWalletRegistration
        return this
    }

    fun setFestiveThemeFoneLoanImageUrl(festiveThemeFoneLoanImageURL: String): ApplicationConfiguration {
        this.festiveThemeFoneLoanImageURL = festiveThemeFoneLoanImageURL
        return this
    }

    fun setLoanDetailsInformationTagOrder(loanDetailsInformationTagOrder: List<String>): ApplicationConfiguration {
        this.loanDetailsInformationTagOrder = loanDetailsInformationTagOrder
        return this
    }

    fun setEnabledAppTermsAndCondition(enableAppTermsAndCondition: Boolean): ApplicationConfiguration {
        this.enableAppTermsAndCondition = enableAppTermsAndCondition
        return this
    }

    fun setEnableStatusBadgeInMyAccount(enableStatusBadgeInMyAccount: Boolean): ApplicationConfiguration {
        this.enableStatusBadgeInMyAccount = enableStatusBadgeInMyAccount
        return this
    }

    fun setEnableViewAllDashboardMoreServices(enableViewAllDashboardMoreServies: Boolean): ApplicationConfiguration {
        this.enableViewAllDashboardMoreServies = enableViewAllDashboardMoreServies
        return this
    }

    fun setEnableTermsAndConditionInChequeBookRequest(enableTermsAndConditionInChequeBookRequest: Boolean): ApplicationConfiguration {
        this.enableTermsAndConditionInChequeBookRequest = enableTermsAndConditionInChequeBookRequest
        return this
    }

    fun setEnableTermsAndConditionInKyc(enableTermsAndConditionInKyc: Boolean): ApplicationConfiguration {
        this.enableTermsAndConditionInKyc = enableTermsAndConditionInKyc
        return this
    }

    fun setEnableTermsAndConditionInForgotPassword(enableTermsAndConditionInForgotPassword: Boolean): ApplicationConfiguration {
        this.enableTermsAndConditionInForgotPassword =
            enableTermsAndConditionInForgotPassword
        return this
    }

    fun setEnableTermsAndConditionInEVoucher(enableTermsAndConditionInEVoucher: Boolean): ApplicationConfiguration {
        this.enableTermsAndConditionInEVoucher = enableTermsAndConditionInEVoucher
        return this
    }

    fun setEnableToolbarBackIconInMyAccountV3(enableToolbarBackIconInMyAccountV3: Boolean): ApplicationConfiguration {
        this.enableToolbarBackIconInMyAccountV3 =
            enableToolbarBackIconInMyAccountV3
        return this
    }

    fun setEnableToolbarBackIconInScanOrShare(enableToolbarBackIconInScanOrShare: Boolean): ApplicationConfiguration {
        this.enableToolbarBackIconInScanOrShare =
            enableToolbarBackIconInScanOrShare
        return this
    }

    fun setEnableTermsAndConditionInECash(enableTermsAndConditionInECash: Boolean): ApplicationConfiguration {
        this.enableTermsAndConditionInECash = enableTermsAndConditionInECash
        return this
    }

    fun setEnableTxnPinValidateInAppResumeState(enableTxnPinValidateInAppResumeState: Boolean): ApplicationConfiguration {
        this.enableTxnPinValidateInAppResumeState = enableTxnPinValidateInAppResumeState
        return this
    }

    fun setEnableTxnPinOnNonAcReg(enableTxnPinOnNonAcReg: Boolean): ApplicationConfiguration {
        this.enableTxnPinOnNonAcReg = enableTxnPinOnNonAcReg
        return this
    }

    fun setLoanStatementCard(loanStatementCard: Boolean): ApplicationConfiguration {
        this.loanStatementCard = loanStatementCard
        return this
    }

    fun setHideBankNameInQrFT(hideBankNameInQrFT: Boolean): ApplicationConfiguration {
        this.hideBankNameInQrFT = hideBankNameInQrFT
        return this
    }

    fun setEnableTermsAndConditionInAppointment(enableTermsAndConditionInAppointment: Boolean): ApplicationConfiguration {
        this.enableTermsAndConditionInAppointment = enableTermsAndConditionInAppointment
        return this
    }

    fun setEnableTermsAndConditionInBalanceCertificate(enableTermsAndConditionInBalanceCertificate: Boolean): ApplicationConfiguration {
        this.enableTermsAndConditionInBalanceCertificate =
            enableTermsAndConditionInBalanceCertificate
        return this
    }

    fun setLoginPermissions(loginPermissions: List<String>): ApplicationConfiguration {
        this.loginPermissions = loginPermissions
        return this
    }

    /**
     * Feeds the three showKyc properties, which are recomputed on each read, so a new list takes
     * effect at once. Passing [WALLET] turns on only the wallet dashboard property.
     */
    fun setKycEnableCustomer(kycEnableCustomer: List<String>): ApplicationConfiguration {
        this.kycEnableCustomer = kycEnableCustomer
        return this
    }

    /**
     * Replaces the whole code-to-layout map.
     */
    fun setLayoutCodes(layoutCodes: Map<String, List<DynamicLayout>>): ApplicationConfiguration {
        this.layoutCodes = layoutCodes
        return this
    }

    fun setModSignUrl(modSignUrl: String): ApplicationConfiguration {
        this.modSignUrl = modSignUrl
        return this
    }

    fun setModSignUrlMap(modSignUrlMap: Map<String, String>): ApplicationConfiguration {
        this.modSignUrlMap = modSignUrlMap
        return this
    }

    fun setModSignBankAccountOperations(modSignBankAccountOperations: String): ApplicationConfiguration {
        this.modSignBankAccountOperations = modSignBankAccountOperations
        return this
    }

    /**
     * Writes brandHeightInStatementReceiptAndTransactionReceipt; the method name says
     * FullStatement while the field name does not.
     */
    fun setHeightInFullStatementReceiptAndTransactionReceipt(
        height: String,
    ): ApplicationConfiguration {
        brandHeightInStatementReceiptAndTransactionReceipt = height
        return this
    }

    fun setGridMenuSpanCount(gridMenuSpanCount: Int): ApplicationConfiguration {
        this.gridMenuSpanCount = gridMenuSpanCount
        return this
    }

    fun setMerchantOfferUrl(merchantOfferUrl: String): ApplicationConfiguration {
        this.merchantOfferUrl = merchantOfferUrl
        return this
    }

    fun setMerchantOfferViewVisibleCount(merchantOfferViewVisibleCount: Int): ApplicationConfiguration {
        this.merchantOfferViewVisibleCount = merchantOfferViewVisibleCount
        return this
    }

    fun setEnableTxnDisputeInReportProblem(enableTxnDisputeInReportProblem: Boolean): ApplicationConfiguration {
        this.enableTxnDisputeInReportProblem = enableTxnDisputeInReportProblem
        return this
    }

    fun setEncodedReleaseAppPackageId(encodedReleaseAppPackageId: String): ApplicationConfiguration {
        this.encodedReleaseAppPackageId = encodedReleaseAppPackageId
        return this
    }

    /**
     * Writes enableFormAmountCard; afterwards isFormAmountCardEnabled returns this value.
     */
    fun setFormAmountCardEnabled(formAmountCardEnabled: Boolean): ApplicationConfiguration {
        this.enableFormAmountCard = formAmountCardEnabled
        return this
    }

    fun setLoanAccountOperations(loanAccountOperations: List<Menu>): ApplicationConfiguration {
        this.loanAccountOperations = loanAccountOperations
        return this
    }

    fun setLoanAccountAdditionalOperations(loanAccountAdditionalOperations: List<Menu>): ApplicationConfiguration {
        this.loanAccountAdditionalOperations = loanAccountAdditionalOperations
        return this
    }

    fun setSkipAmountCardEnabled(skipAmountCardEnabled: Boolean): ApplicationConfiguration {
        this.enableSkipAmountCard = skipAmountCardEnabled
        return this
    }

    fun setTakePictureOption(takePictureOption: String):
            ApplicationConfiguration {
        this.takePictureOption = takePictureOption
        return this
    }

    fun setFetchSecurityQuestionsAnswersWithMpin(fetchSecurityQuestionsAnswersWithMpin: Boolean): ApplicationConfiguration {
        this.fetchSecurityQuestionsAnswersWithMpin = fetchSecurityQuestionsAnswersWithMpin
        return this
    }

    fun setEnableV3AccountsAPI(enableV3AccountsAPI: Boolean): ApplicationConfiguration {
        this.enableV3AccountsAPI = enableV3AccountsAPI
        return this
    }

    fun setFetchRegisteredAccountsInShareQRInfo(fetchRegisteredAccountsInShareQRInfo: Boolean): ApplicationConfiguration {
        this.fetchRegisteredAccountsInShareQRInfo = fetchRegisteredAccountsInShareQRInfo
        return this
    }

    /**
     * Stores a new mutable copy of the argument.
     */
    fun setFundTransferTabMenuExclusionList(fundTransferTabMenuExclusionList: List<String>): ApplicationConfiguration {
        this.fundTransferTabMenuExclusionList = fundTransferTabMenuExclusionList.toMutableList()
        return this
    }

    fun setMaxDisputeTxnDaysInterval(maxDisputeTxnDaysInterval: Int): ApplicationConfiguration {
        this.maxDisputeTxnDaysInterval = maxDisputeTxnDaysInterval
        return this
    }

    fun setMaxDisputeCreationDaysInterval(maxDisputeCreationDaysInterval: Int): ApplicationConfiguration {
        this.maxDisputeCreationDaysInterval = maxDisputeCreationDaysInterval
        return this
    }

    fun setEnableInterestRateInBankAccounts(enableInterestRateInBankAccounts: Boolean): ApplicationConfiguration {
        this.enableInterestRateInBankAccounts = enableInterestRateInBankAccounts
        return this
    }

    fun setEnableSmsResetDeviceControl(enableSmsResetDeviceControl: Boolean): ApplicationConfiguration {
        this.enableSmsResetDeviceControl = enableSmsResetDeviceControl
        return this
    }

    /* Setters */
    fun setPrimaryColor(primaryColor: Int): ApplicationConfiguration {
        // Most setters from here assign through the object's name instead of this; inside an
        // object both refer to the one instance, so the effect is the same.
        ApplicationConfiguration.primaryColor = primaryColor
        return this
    }

    /**
     * Satisfies the lateinit packageName, which throws on read until this runs.
     */
    fun setPackageName(packageName: String): ApplicationConfiguration {
        ApplicationConfiguration.packageName = packageName
        return this
    }

    fun setShortCode(shortCode: String): ApplicationConfiguration {
        ApplicationConfiguration.shortCode = shortCode
        return this
    }

    fun setVisibleEditMenuButtonDefaultInQuickLinks(isVisibleEditMenuButtonDefaultInQuickLinks: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.isVisibleEditMenuButtonDefaultInQuickLinks = isVisibleEditMenuButtonDefaultInQuickLinks
        return this
    }

    fun setWalletEnabled(walletEnabled: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.walletEnabled = walletEnabled
        return this
    }

    fun setSessionTimeoutDuration(sessionTimeoutDuration: Long): ApplicationConfiguration {
        ApplicationConfiguration.sessionTimeoutDuration = sessionTimeoutDuration
        return this
    }

    fun setStyleGuideEnabled(isStyleGuideEnabled: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.isStyleGuideEnabled = isStyleGuideEnabled
        return this
    }

    /**
     * After this, getSplashDuration() returns the given value and no longer falls back to its
     * default.
     */
    fun setSplashDuration(splashDuration: Long): ApplicationConfiguration {
        ApplicationConfiguration.splashDuration = splashDuration
        return this
    }

    fun setStatementAsc(statementAsc: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.statementAsc = statementAsc
        return this
    }

    fun setNepsEnabled(enableNeps: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.enableNeps = enableNeps
        return this
    }

    fun setNeedHelpInRecoveryUrl(url: String): ApplicationConfiguration {
        ApplicationConfiguration.needHelpInRecoveryUrl = url
        return this
    }

    fun setPlayStoreTestUsername(username: String): ApplicationConfiguration {
        ApplicationConfiguration.playStoreTestUsername = username
        return this
    }

    fun setPlayStoreTestPassword(password: String): ApplicationConfiguration {
        ApplicationConfiguration.playStoreTestPassword = password
        return this
    }

    fun setTransactionButtonOrder(transactionButtonOrder: String): ApplicationConfiguration {
        ApplicationConfiguration.transactionButtonOrder = transactionButtonOrder
        return this
    }

    fun setSplashImagePath(splashImagePath: String): ApplicationConfiguration {
        ApplicationConfiguration.splashImagePath = splashImagePath
        return this
    }

    fun setShowPolicyForMenuCodes(showPolicyForMenuCodes: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.showPolicyForMenuCodes = showPolicyForMenuCodes
        return this
    }

    fun setShowTermsAndConditionInDoubleFd(showTermsAndConditionInDoubleFd: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.showTermsAndConditionInDoubleFd = showTermsAndConditionInDoubleFd
        return this
    }

    fun setSendDeviceIdInHeader(sendDeviceIdInHeader: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.sendDeviceIdInHeader = sendDeviceIdInHeader
        return this
    }

    fun setSpecialMerchantExclusionList(specialMerchantExclusionList: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.specialMerchantExclusionList = specialMerchantExclusionList
        return this
    }

    fun setRecurringDepositAccountOperations(recurringDepositAccountOperations: List<Menu>): ApplicationConfiguration {
        ApplicationConfiguration.recurringDepositAccountOperations = recurringDepositAccountOperations
        return this
    }

    fun setSubscriptionMenuEnabled(subscriptionMenuEnabled: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.subscriptionMenuEnabled = subscriptionMenuEnabled
        return this
    }

    fun setSavedScheduledPaymentDetection(enableSavedScheduledPaymentDetection: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.enableSavedScheduledPaymentDetection = enableSavedScheduledPaymentDetection
        return this
    }

    fun setSearchMenuCodeExclusionList(searchMenuCodeExclusionList: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.searchMenuCodeExclusionList = searchMenuCodeExclusionList
        return this
    }

    /**
     * Writes quickAccTypesKyc, whose word order differs from this method's name.
     */
    fun setQuickAccKycTypes(quickAccKycTypes: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.quickAccTypesKyc = quickAccKycTypes
        return this
    }

    fun setQuickAccKycData(quickAccKycData: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.quickAccKycData = quickAccKycData
        return this
    }

    fun setUrlList(urlList: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.urlList = urlList
        return this
    }

    /**
     * Satisfies the lateinit preferenceName.
     */
    fun setPreferenceName(preferenceName: String): ApplicationConfiguration {
        ApplicationConfiguration.preferenceName = preferenceName
        return this
    }

    fun setMyAppointmentFields(myAppointmentFields: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.myAppointmentFields = myAppointmentFields
        return this
    }

    fun setOtpTimerInSeconds(otpTimerInSeconds: Int): ApplicationConfiguration {
        ApplicationConfiguration.otpTimerInSeconds = otpTimerInSeconds
        return this
    }

    fun setSendStatementReceiptInEmail(sendStatementReceiptInEmail: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.sendStatementReceiptInEmail = sendStatementReceiptInEmail
        return this
    }

    fun setOldPreferenceKey(oldPreferenceName: String): ApplicationConfiguration {
        ApplicationConfiguration.oldPreferenceName = oldPreferenceName
        return this
    }

    fun setVisibleAllStatusInCards(visibleAllStatusInCards: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.visibleAllStatusInCards = visibleAllStatusInCards
        return this
    }

    fun setWidthInStatementReceiptAndTransactionReceipt(width: String): ApplicationConfiguration {
        brandWidthInStatementReceiptAndTransactionReceipt = width
        return this
    }

    fun setNonPrivilegeWebUrl(nonPrivilegeWebUrl: String): ApplicationConfiguration {
        ApplicationConfiguration.nonPrivilegeWebUrl = nonPrivilegeWebUrl
        return this
    }

    fun setNewRegistrationConfirmation(enableNewRegistrationConfirmation: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.enableNewRegistrationConfirmation = enableNewRegistrationConfirmation
        return this
    }

    fun setNbCardUrl(nbCardUrl: String): ApplicationConfiguration {
        ApplicationConfiguration.nbCardUrl = nbCardUrl
        return this
    }

    fun setRemoteMenuIcons(remoteMenuIcons: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.remoteMenuIcons = remoteMenuIcons
        return this
    }

    fun setRoadBlockUrl(roadBlockUrl: String): ApplicationConfiguration {
        ApplicationConfiguration.roadBlockUrl = roadBlockUrl
        return this
    }

    fun setRoadBlockDashboardUrl(roadBlockDashboardUrl: String): ApplicationConfiguration {
        ApplicationConfiguration.roadBlockDashboardUrl = roadBlockDashboardUrl
        return this
    }

    fun setSocialNetworkInCustomerCare(enableSocialNetworkInCustomerCare: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.enableSocialNetworkInCustomerCare = enableSocialNetworkInCustomerCare
        return this
    }

    fun setScanPayNewImplDevices(scanPayNewImplDevices: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.scanPayNewImplDevices = scanPayNewImplDevices
        return this
    }

    fun smsVerificationNewDevices(smsVerificationNewDevices: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.smsVerificationNewDevices = smsVerificationNewDevices
        return this
    }

    fun setPrivacyPoliciesUrl(privacyPoliciesUrl: String): ApplicationConfiguration {
        ApplicationConfiguration.privacyPoliciesUrl = privacyPoliciesUrl
        return this
    }

    fun setPopularSearchMenuList(popularSearchMenuList: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.popularSearchMenuList = popularSearchMenuList.toMutableList()
        return this
    }

    fun setPromoBannerRotate(promoBannerRotate: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.promoBannerRotate = promoBannerRotate
        return this
    }

    fun setPrimaryBankAccountOperations(primaryBankAccountOperations: List<Menu>): ApplicationConfiguration {
        ApplicationConfiguration.primaryBankAccountOperations = primaryBankAccountOperations
        return this
    }

    /**
     * Copies into a new mutable list; setPrivilegedBankAccountOperations writes the same field but
     * returns Unit.
     */
    fun setPrivilegAccountOperations(privilegAccountOperations: List<Menu>): ApplicationConfiguration {
        ApplicationConfiguration.privilegAccountOperations = privilegAccountOperations.toMutableList()
        return this
    }

    fun setNotificationGroupTitle(notificationGroupTitle: String): ApplicationConfiguration {
        ApplicationConfiguration.notificationGroupTitle = notificationGroupTitle
        return this
    }

    fun setNotificationGroupMessage(notificationGroupMessage: String): ApplicationConfiguration {
        ApplicationConfiguration.notificationGroupMessage = notificationGroupMessage
        return this
    }

    fun setNotificationGroupKey(notificationGroupKey: String): ApplicationConfiguration {
        ApplicationConfiguration.notificationGroupKey = notificationGroupKey
        return this
    }

    fun setNeedHelpInRecovery(enableNeedHelpInRecovery: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.enableNeedHelpInRecovery = enableNeedHelpInRecovery
        return this
    }

    fun setPersonalizeQrPayChannelList(personalizeQrPayChannelList: List<LinkedTreeMap<String, Any>>): ApplicationConfiguration {
        ApplicationConfiguration.personalizeQrPayChannelList = personalizeQrPayChannelList
        return this
    }

    fun setQuickMerchantUrl(quickMerchantUrl: String): ApplicationConfiguration {
        ApplicationConfiguration.quickMerchantUrl = quickMerchantUrl
        return this
    }

    fun setVersionCode(versionCode: String): ApplicationConfiguration {
        ApplicationConfiguration.versionCode = versionCode
        return this
    }

    /**
     * Initializes the lateinit mBaseMenuConfig that getmBaseMenuConfig() reads.
     */
    fun setmBaseMenuConfig(mBaseMenuConfig: BaseMenuConfig): ApplicationConfiguration {
        ApplicationConfiguration.mBaseMenuConfig = mBaseMenuConfig
        return this
    }

    /**
     * Writes the URL only; the related flag openDematInLogin is set by setEnableOpenOnlineDemat.
     */
    fun setOpenOnlineDematAccount(url: String): ApplicationConfiguration {
        ApplicationConfiguration.openOnlineDematAccountUrl = url
        return this
    }

    fun setNestedMenuEnabled(nestedMenuEnabled: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.nestedMenuEnabled = nestedMenuEnabled
        return this
    }

    fun setNewUserVerificationUrl(newUserVerificationURL: String): ApplicationConfiguration {
        ApplicationConfiguration.newUserVerificationURL = newUserVerificationURL
        return this
    }

    fun setOldUserVerificationURL(oldUserVerificationURL: String): ApplicationConfiguration {
        ApplicationConfiguration.oldUserVerificationURL = oldUserVerificationURL
        return this
    }

    fun setNewUserNextVerificationURL(newUserNextVerificationURL: String): ApplicationConfiguration {
        ApplicationConfiguration.newUserNextVerificationURL = newUserNextVerificationURL
        return this
    }

    fun setShowIntervalLabelInFd(showIntervalLabelInFd: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.showIntervalLabelInFd = showIntervalLabelInFd
        return this
    }

    fun setShowDematDetailInProfile(showDematDetailInProfile: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.showDematDetailInProfile = showDematDetailInProfile
        return this
    }

    fun setMonthYearPickerDateFormat(monthYearPickerDateFormat: String): ApplicationConfiguration {
        ApplicationConfiguration.monthYearPickerDateFormat = monthYearPickerDateFormat
        return this
    }

    fun setQuickLinksLocalMenuList(quickLinksLocalMenuList: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.quickLinksLocalMenuList = quickLinksLocalMenuList
        return this
    }

    /**
     * Initializes the lateinit list read by getQuickLinksInitialOrderList().
     */
    fun setQuickLinksInitialOrderList(quickLinksInitialOrderList: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.quickLinksInitialOrderList = quickLinksInitialOrderList
        return this
    }

    fun setQuickLinksVisibleCount(quickLinksVisibleCount: Int): ApplicationConfiguration {
        ApplicationConfiguration.quickLinksVisibleCount = quickLinksVisibleCount
        return this
    }

    fun setQuickLinksViewVisibleCount(quickLinksViewVisibleCount: Int): ApplicationConfiguration {
        ApplicationConfiguration.quickLinksViewVisibleCount = quickLinksViewVisibleCount
        return this
    }

    /**
     * Takes a non-null Drawable; receiptIcon stays null until this runs.
     */
    fun setReceiptIcon(receiptIcon: Drawable): ApplicationConfiguration {
        ApplicationConfiguration.receiptIcon = receiptIcon
        return this
    }

    fun setTenureInfoFields(tenureInfoFields: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.tenureInfoFields = tenureInfoFields
        return this
    }

    fun setTestApi(isTestApi: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.isTestApi = isTestApi
        return this
    }

    /**
     * These one-line getters give Java the plain names that the Value-renamed property getters
     * gave up, each returning the backing property.
     */
    fun getEnableDefaultEmailInForms() = enableDefaultEmailInForms
    fun getDisableInAppScreenshot() = disableInAppScreenshot
    fun getEnableDeviceRootedCheck() = enableDeviceRootedCheck
    fun getEnableCountryCodeInUsername() = enableCountryCodeInUsername
    fun getBaseUrl() = baseUrl
    fun getBankCode() = bankCode
    fun getLocale() = locale
    fun getDigipassTransactionPinCount() = digipassTransactionPinCount
    fun getBottomNavigationBarInformation() = bottomNavigationBarInformation
    /**
     * The is... functions from here go through the lazy-default properties, so calling one can
     * write a default into a null field as a side effect.
     */
    fun isAcceptRejectInPaymentAuthorizationEnabled() = isAcceptRejectInPaymentAuthorizationEnabled
    fun isDisabledCardInGenericForm() = isDisabledCardInGenericForm
    fun isEnabledBannerServiceInLoginPage() = isEnabledBannerServiceInLoginPage
    fun isEnabledCreditCardAccounts() = isEnabledCreditCardAccounts
    fun isEnabledPromoCodeInMerchantPayment() = isEnabledPromoCodeInMerchantPayment
    fun isEnabledRemarksInIRemit() = isEnabledRemarksInIRemit
    fun isEnabledTermsAndConditionInAppointment() = isEnabledTermsAndConditionInAppointment
    fun isEnabledTermsAndConditionInEVoucher() = isEnabledTermsAndConditionInEVoucher
    fun isIncomeExpensesChartEnabled() = isIncomeExpensesChartEnabled
    fun isNepsEnabled() = isNepsEnabled

    /**
     * The same configuration for Java callers that look it up as a singleton.
     */
    @JvmStatic
    fun getInstance(): ApplicationConfiguration = this

    /**
     * Returns Unit rather than this object, so it does not chain; its JVM name is why the property
     * setter is renamed setLastActivityTimestampValue.
     */
    fun setLastActivityTimestamp(lastActivityTimestamp: Long) {
        this.lastActivityTimestamp = lastActivityTimestamp
    }

    /** Fields of the NEA payment form that are shown, by tag. */
    var neaPosOfficeNameFields: List<String> = emptyList()

    /** Whether the smart-payment options come from the server rather than the app. */
    var isSmartPaymentFromApi: Boolean = false

    /** KYC for the logged-in customer; the login writes it under this name. */
    var enableKyc: Boolean
        get() = isKycEnabled
        set(value) {
            // Writes through to isKycEnabled, so this property, isKycEnabled() and setEnableKyc
            // all act on one field.
            isKycEnabled = value
        }

    // Property forms of the values above, as most screens read them.
    val fileProvider: String
        /**
         * Each of these is renamed because its default getter name, such as getFileProvider, would
         * clash with the explicit function of that name. The path values are recomputed from
         * directoryName and appId on every read.
         */
        @JvmName("fileProviderValue") get() = getFileProvider()
    val receiptDirectory: String
        @JvmName("receiptDirectoryValue") get() = getReceiptDirectory()
    val coverImageDirectory: String
        @JvmName("coverImageDirectoryValue") get() = getCoverImageDirectory()
    val linkedImageDirectory: String
        @JvmName("linkedImageDirectoryValue") get() = getLinkedImageDirectory()
    val profileImageDirectory: String
        @JvmName("profileImageDirectoryValue") get() = getProfileImageDirectory()
    val isStatementAsc: Boolean
        /**
         * Reads statementAsc directly, the same value that isStatementAsc() returns.
         */
        @JvmName("isStatementAscValue") get() = statementAsc
    val isEnabledSmsMode: Boolean
        /**
         * Calls the isEnabledSmsMode() function, not itself: Kotlin resolves the call with
         * parentheses to the function.
         */
        @JvmName("isEnabledSmsModeValue") get() = isEnabledSmsMode()
    val isEnabledInterestRateInBankAccounts: Boolean
        /**
         * Calls the function that applies !!, so reading this property before an interest-rate
         * setter runs throws NullPointerException.
         */
        @JvmName("isEnabledInterestRateInBankAccountsValue") get() = isEnabledInterestRateInBankAccounts()
    val isEnabledNpsFundTransfer: Boolean
        /**
         * These last flags have no lazy default; they read plain Boolean fields, which all start
         * false.
         */
        @JvmName("isEnabledNpsFundTransferValue") get() = enableNpsFundTransfer
    val isEnabledNpiFundTransfer: Boolean
        @JvmName("isEnabledNpiFundTransferValue") get() = enableNpiFundTransfer
    val isEnabledAppTermsAndCondition: Boolean
        @JvmName("isEnabledAppTermsAndConditionValue") get() = enableAppTermsAndCondition
    val isSubscriptionMenuEnabled: Boolean
        @JvmName("isSubscriptionMenuEnabledValue") get() = subscriptionMenuEnabled
}
