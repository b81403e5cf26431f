package com.dalbetra.banksmart.android.core.domain.configuration

import android.graphics.drawable.Drawable

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import collection.KeyValueMap

import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayout

import java.util.Date

// Application-wide configuration: feature flags, URLs, colours and limits, along with
// the helpers that read the splash duration, the privileged status and the KYC
// visibility for each dashboard.
object ApplicationConfiguration {

    // ----- Feature flags -----
    var showDematDetailInProfile: Boolean = false
    var enableExitApplicationOnTheINternetError: Boolean = false
    var enableMoreSectionInUserProfile: Boolean = false
    var isEnableTxnLimit: Boolean = false
    var isEnableLocalization: Boolean = false
    var isEnableLoginInFonepayPayment = false
    var enableNotificationLinkAcknowledgeAPI = false
    var enableInAppReview: Boolean = false
    var enableFoneloanV2: Boolean = false
    var enableDefaultEmailInForms: Boolean = false
    /**
     * For the nullable flags like this one, null means not configured and is a separate state from
     * false. Readers must decide for themselves what null means, so changing the type to a plain
     * Boolean would merge that state into a default.
     */
    var enableCreditCardAccounts: Boolean? = null
    var enableMobileBankingBlockThroughSms: Boolean = false
    var enableCardListV2: Boolean = false
    var disableEmailEditInForms: Boolean = false
    var enableImageOnlyOfferPager: Boolean = false
    var enableSkipRoadBlocker: Boolean = false
    var displayCardDetails: Boolean = false
    var enableWalletRegistration: Boolean = false
    var enableRouteToIndividualSendMoneyForm: Boolean = false
    var enableFonetagInLoginBottom: Boolean = true
    var enableSmsActivationControl: Boolean = false
    var enabledCoverUploadInOnboarding: Boolean = false
    var enableSkipIntermediateBiometricAuthView: Boolean = false
    var enableTxnPinValidateInAppResumeState: Boolean = false
    var enableAllSecurityQuestionsView: Boolean = false
    var enableChangePrimaryAccount: Boolean = false
    var enableGoToFonepay: Boolean? = null
    var enableConnectIpsInSecondOrder: Boolean = false
    var enableConnectIpsInSendMoney: Boolean = false
    var enableEmailAddressInFDT: Boolean? = null
    var enableNbCardModule: Boolean = false
    var enableScheduleTransfer: Boolean = false
    var enableScheduleTransferCheckBox: Boolean = false
    var enableEmailAddressInCardRequest: Boolean? = null
    var enableInterestAmountInFDT: Boolean? = null
    var enableNeps: Boolean? = null
    var enableKhaltiQr: Boolean = false
    var dashboardCompleteKycDownloadWebView: Boolean = false
    var enableTakeATourInOnboarding: Boolean? = null
    var enableFestivalThemes: Boolean = false
    var enableVpnCheckStatus: Boolean = false
    var isEnableFonepayOtp: Boolean = false
    var enableImageFieldInReportProblemPublic: Boolean = false
    var hideBalanceData: Boolean = false
    var enableFixedDepositTermsAndCondition: Boolean? = null
    var enableTermsAndConditionInAppointment: Boolean? = null
    var enableTermsAndConditionInECash: Boolean? = null
    var enableTermsAndConditionInEVoucher: Boolean? = null
    var enableTermsAndConditionInKyc: Boolean? = null
    var enableAmountSymbolInTransactions: Boolean? = null
    var enablePreferencesInProfile: Boolean = false
    var enableProfileUploadInOnboarding: Boolean? = null
    var disableFilterInTrendChart: Boolean = false
    var disableInAppScreenshot: Boolean = false
    var enableRecurringDepositAccounts: Boolean = false
    var enableECashInSendMoney: Boolean? = null
    var enableRemitInSendMoney: Boolean? = null
    var disableFoneloanInAppIntro: Boolean = false
    var enableLinkedWalletInMyAccount: Boolean = false
    var enableLoanAccounts: Boolean = false
    var enableRemarksInIRemit: Boolean? = null
    var enablePostCreditCardData: Boolean = false
    var enableBankDepositCashPickupInEsewaRemit: Boolean = false
    var enablePurposeTypesinEsewaRemit: Boolean = false
    var enableBannerServiceInLoginPage: Boolean? = null
    var enableViewAllDashboardMoreServies: Boolean = false
    var enableTermsAndConditionInForgotPassword: Boolean = false
    var enableVideoTutorialInAccountRecovery: Boolean = false
    var enableMobileTxnOtpAmount: Boolean = false
    var enableDeviceRootedCheck: Boolean = false
    var enableDateWithTimeInStatementChildRow: Boolean = false
    var enableBankDepositCashPickupInIRemit: Boolean = false
    var enableUserProfileDetailsCustomizationApi: Boolean = false
    var enableShareBtnInAccountDetails: Boolean = false
    var enablePreDisplayBiometricInAuthentication: Boolean = false
    var enableAutoSMS: Boolean = false
    var enableAccountNameFetching: Boolean = false
    var enableRemarksInTopup: Boolean? = null
    var enableFullAccountDetailsCardInMyAccounts: Boolean = false
    var enableAdditionalDeclarationCbInApplyLoan: Boolean = false
    var enableDrAndCrInFullStatement: Boolean = false
    var enableFixedDepositAccounts: Boolean = true
    var enableSeenLayerInNotification: Boolean = false
    var enableDownloadReceiptBtnInTxnComplete: Boolean = false
    var enableWalletFundTransfer: Boolean = false
    var enableNewRegistrationConfirmation: Boolean = false
    var enableCalculatorInAmount: Boolean = false
    var enableFoneloanPrepay: Boolean = false
    var enableWebViewInListMenusView: Boolean = false
    var enableRecurringDepositTermsAndCondition: Boolean? = null
    var enableBankAccountListWithBalance: Boolean = false
    var enableBankAPIV2QuickAccountOpen: Boolean = false
    var enableInterestRateInBankAccounts: Boolean? = null
    var enableContactDetailsInLogin: Boolean = false
    var enableRestrictCloneApp: Boolean = false
    var disableStepViewInGenericForm: Boolean? = null
    var enableNoteInFDT: Boolean? = null
    var enableFillBranchBasedOnAccountSelection: Boolean = false
    var hideGraph: Boolean = false
    var showIntervalLabelInFd: Boolean = false
    var enablePromoCodeInMerchantPayment: Boolean? = null
    var enableIncomeExpensesChart: Boolean? = null
    var enableLogoutBtnInToolbar: Boolean = false
    var enableSmartQrPayment: Boolean = false
    var enableCountryCodeInUsername: Boolean = false
    var enableLastLoginTime: Boolean = false
    var enableAccountRenewal: Boolean = false
    var enableAppTermsAndCondition: Boolean = false
    var enableMenuInCreditCardForEmi: Boolean = false
    var enableDynamicNotificationPreference: Boolean = false
    var enableCountryChangeConsent: Boolean = false
    var disableCardInGenericForm: Boolean? = null
    var enableNpiFundTransfer: Boolean = false
    var enableNpsFundTransfer: Boolean = false
    var nestedMenuEnabled: Boolean = false
    var enableDateRangeInEmiStartDate: Boolean = false
    var enableNQRPayment: Boolean = false
    var enableContentTypeImageInImageUpload: Boolean = false
    var allowPdfDownload: Boolean = false
    var allowExcelDownload: Boolean = false
    var enableCCMSDebitCardRequest: Boolean = false
    var enableSocialNetworkInCustomerCare: Boolean = false
    var enableToolbarBackIconInScanOrShare: Boolean = false
    var enableToolbarBackIconInMyAccountV3: Boolean = false
    var enableTapInfoViewHint: Boolean = false
    var enableAdditionalInformationInLoan: Boolean = false
    var sendStatementReceiptInEmail: Boolean = false
    var enableATMCardDigitInActivationAndForgotPassword: Boolean = false
    var enableFDOpenInAccountsAllCase: Boolean = false
    var enableFdOpenInAccounts: Boolean = false
    var enableRdOpenInAccounts: Boolean = false
    var shouldExpandDashboardAnalyticsGraph: Boolean = false
    var shouldExpandDashboardQuickLinks: Boolean = false
    var enableTxnPinOnNonAcReg: Boolean = false
    var isVisibleEditMenuButtonDefaultInQuickLinks: Boolean = false
    var isEnabledEmailVerification: Boolean = false
    var enableDisclaimerInLoanAgainstFD: Boolean = false
    var loadQuickLinkIconsRemotely: Boolean = false
    var enableStatusBadgeInMyAccount: Boolean = false
    var visibleAllStatusInCards: Boolean = false
    var removeFabFromDashboardBottomNavigationBar: Boolean = false
    var enableAcceptRejectInPaymentAuthorization: Boolean? = null
    var hideChequeBookRequestButtonInBankAccount: Boolean = false
    var enableProfileCharacter: Boolean = false
    var enablePaymentHistorySavedScheduleInPayment: Boolean = false
    var enableShareViaQRandText: Boolean = true
    var enableFormAmountCard: Boolean? = null
    var enableDownloadInvoiceFromServer: Boolean = false
    var enableNeaAdvancePayment: Boolean = false
    var isEnabledForexV2: Boolean = false
    var enableSavedScheduledPaymentDetection: Boolean = false
    var enableFtHistorySavedScheduleInSendMoney: Boolean = false
    var displayInvHistoryInDashboard: Boolean = false
    var enableNPCIPayment: Boolean = false
    var enableDepositTypeInFDT: Boolean? = null
    var enableFonetag: Boolean = false
    var enableSchedulePaymentCheckbox: Boolean = false
    var enableDepositTypeBankBranchInCardRequest: Boolean = false
    var enableSmsResetDeviceControl: Boolean = false
    var hideMinimumAmountDueInCard: Boolean = false
    var enableActivationKyc: Boolean = false
    var enableTermsAndConditionInChequeBookRequest: Boolean = false
    /**
     * This is an Int, not a Boolean, and 0 is its default.
     */
    var enableKycValidateUnderAge: Int = 0
    var enableAllTxnEnabledAccounts: Boolean = false
    var disableFoneloanV2cardInMyAccount: Boolean = false
    var hideMenuInStatement: Boolean = false
    var enableMaskedCardDetails: Boolean = false
    var enableNeedHelpInLogin: Boolean = false
    var enableNeedHelpInRecovery: Boolean = false
    var enableV3AccountsAPI: Boolean = false
    var fetchRegisteredAccountsInShareQRInfo: Boolean = false
    var isTestApi: Boolean = false
    var promoBannerRotate: Boolean = false
    var statementGroupClosingBalance: Boolean = false
    var subscriptionMenuEnabled: Boolean = false

    /**
     * This is false by default, so it must be turned on explicitly.
     */
    var isDebugMode: Boolean = false
    var isDisableAppCache: Boolean = false
    /**
     * This is also public and writable directly. It stays null until it is set directly or through
     * setPrivilegedBankAccountOperations.
     */
    var privilegAccountOperations: MutableList<Menu>? = null
    var mBaseMenuConfig: BaseMenuConfig? = null

    /**
     * This is kept private so that writes go through the setter, which stores a copy; reads still
     * hand out the live list.
     */
    private var bankAccountOperations: MutableList<Menu>? = null
    private var fixedDepositAccountOperations: MutableList<Menu>? = null

    var statementAsc: Boolean = false

    private var splashDuration: Long? = null

    /**
     * Reads fall back to 1500 and store it, so this never returns null and the default is applied
     * only while nothing else has been stored.
     */
    fun getSplashDuration(): Long {
        if (splashDuration == null) {
            splashDuration = 1500L
        }

        return splashDuration!!
    }

    var shortCode: String? = null
    var baseUrl: String? = null
    var banksmartUrl: String? = null
    var middlewareUrl: String? = null
    var fonepayLoadMoreUrl: String? = null
    var fk: String? = null
    var foneLoanBaseUrl: String? = null
    var quickMerchantUrl: String? = null
    var bankName: String? = null
    var bankCode: String? = null
    var casbaUrl: String? = null
    var cardUrl: String? = null
    var appId: String? = null
    var deviceId: String? = null
    var isActivityVisible = false
    var loanStatementCard: Boolean = false
    var statementCard: Boolean = false
    var receiptIcon: Drawable? = null
    /**
     * Reading any lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, so these must be set during start-up before any screen
     * reads them.
     */
    lateinit var packageName: String
    var isStyleGuideEnabled: Boolean = false
    var isKycEnabled: Boolean = false
    var isEnableSecurityQuestion: Boolean = true
    var isEnableSecurityQuestionNonAccountHolder: Boolean = false
    var isEnableWalkthrough: Boolean = false
    /**
     * The unit of this value is set by whatever reads it, not by this declaration.
     */
    var sessionTimeoutDuration: Long = 300L
    var isEnableOnBoarding: Boolean = false
    var nbCardUrl: String? = null
    var tenureInfoFields: List<String> = emptyList()
    var maxImageUploadSize: Int = 1000
    var enableSmsMode: Boolean = true
    var primaryBankAccountOperations: List<Menu> = emptyList()
    var loanAccountOperations: List<Menu> = emptyList()
    var loanAccountAdditionalOperations: List<Menu> = emptyList()
    var cardAccountOperations: List<Menu> = emptyList()
    var needHelpInRecoveryUrl: String = ""
    var amountCardPayable: Map<String, List<String>> = emptyMap()
    var hideBankNameInQrFT: Boolean = true
    var fonepayRewardUrl: String? = null
    var locale: String = "en"
    /**
     * These two codes are the default merchants and apply until the list is replaced.
     */
    var dishHomeMerchants: List<String> = listOf(
        "DISH_HOME_TV",
        "DISH_HOME"
    )

    var shouldDisplayFonepayOnLogin: Boolean = true
    var enableTermsAndConditionInBalanceCertificate: Boolean = true
    var playStoreTestUsername: String = ""
    var playStoreTestPassword: String = ""
    var dynamicFormDataUrl: String = ""
    var enableRewardPoints: Boolean = true
    var displayRemitInSendMoneyDefault: Boolean = true
    var loginPermissions: List<String> = emptyList()
    var digipassTransactionPinCount: Int = 8
    var dynamicFormConfigMenus: List<String> = emptyList()
    var disableUserInputEmailInForms: Boolean = true
    var enableSchedulePayment: Boolean = true
    var bankingHoursStartTime: String = ""
    var bankingHoursEndTime: String = ""
    var activationSmsWaitTime: Int = 30
    var enableCurveToolbarInScanOrShare: Boolean = true
    var kycEnableCustomer: List<String> = emptyList()
    var displayStatementInDashboard: Boolean = true
    var brariLiaDynamicFormCodes: List<String> = emptyList()
    /**
     * This default order stays in effect unless configuration replaces it.
     */
    var transactionButtonOrder: String = "TRANSACTION_SAVE_GO_BACK"
    var creditCardPaymentCode: String = "CCP"
    var layoutCodes: Map<String, List<DynamicLayout>> = emptyMap()
    var splashImagePath: String = ""
    var loginFeatureMenus: List<String> = emptyList()
    var modSignUrl: String = ""
    /**
     * This starts as a KeyValueMap and not a plain emptyMap; a new assignment may use any Map.
     */
    var modSignUrlMap: Map<String, String> = KeyValueMap()
    var modSignBankAccountOperations: String = ""
    /**
     * Four columns are used until another span count is set.
     */
    var gridMenuSpanCount: Int = 4
    var enableLimitInFixedDepositTenure: Boolean = true
    var showPolicyForMenuCodes: List<String> = emptyList()
    var merchantOfferUrl: String = ""
    var showTermsAndConditionInDoubleFd: Boolean = true
    var sendDeviceIdInHeader: Boolean = true
    var specialMerchantExclusionList: List<String> = emptyList()
    var enableNepsActions: Boolean = true
    var enableQuickLinksToggleBtn: Boolean = true
    var amountSuggestionDisableMenus: List<String> = emptyList()
    var recurringDepositAccountOperations: List<Menu> = emptyList()
    var searchMenuCodeExclusionList: List<String> = emptyList()
    var enableSearchInDashboard: Boolean = true
    var merchantOfferViewVisibleCount: Int = 8
    var enableTxnDisputeInReportProblem: Boolean = true
    var quickAccTypesKyc: List<String> = emptyList()
    var quickAccKycData: List<String> = emptyList()
    var urlList: List<String> = emptyList()
    var enableIconTint: Boolean = true
    var myAppointmentFields: List<String> = emptyList()
    var allowIBFTInChequeDepositEvoucher: Boolean = true
    var digiBankUrl: String = ""
    /**
     * The default map is built once, when the object is first initialised. It holds an entry for
     * each of the three keys, so lookups for those keys do not return null until the map is
     * replaced.
     */
    var bottomNavigationBarInformation: Map<String, BottomNavBarInformation> =
        defaultNavigationBarInformation()
    var otpTimerInSeconds: Int = 30
    /**
     * 18 is the default minimum age, stored as an Int.
     */
    var enableMinimumAgeInQuickAccountOpening: Int = 18
    var oldPreferenceName: String = ""
    var savePaymentTransferExclusionList: List<String> = emptyList()
    var brandHeightInStatementReceiptAndTransactionReceipt: String = ""
    var brandWidthInStatementReceiptAndTransactionReceipt: String = ""
    var nonPrivilegeWebUrl: String = ""
    var enablePaymentFTBottomSheetInvoiceVariant: Boolean = true
    var enableMultipleAccountsInScanAndShare: Boolean = true
    var remoteMenuIcons: List<String> = emptyList()
    var enableOfferBannerInDashboard: Boolean = true
    var roadBlockUrl: String = ""
    var roadBlockDashboardUrl: String = ""
    var scanPayNewImplDevices = emptyList<String>()
    var enableCardNumberLimit = 16
    var encodedReleaseAppPackageId = ""
    var enableMiniStatement = true
    var enableTermsAndConditionInCCmsCardServices = emptyList<String>()
    var nqrRemarksLength = 15
    var enableForgotPasswordInAccountRecovery = true
    var smsVerificationNewDevices = emptyList<String>()
    var privacyPoliciesUrl = ""
    var enablePersonalInfoInCCMSCardReplace = true
    /**
     * These lists are mutable and public, so both reassigning them and adding entries in place
     * change what every reader sees.
     */
    var fundTransferTabMenuExclusionList = mutableListOf<String>()
    var maxDisputeTxnDaysInterval = 30
    var maxDisputeCreationDaysInterval = 30
    var popularSearchMenuList = mutableListOf<String>()
    var festivalThemesImageURL = ""
    var festiveThemeFoneLoanImageURL = ""
    var personalizeQrPayChannelList = listOf<KeyValueMap<String, Any>>()
    var ccmsCardOperations = emptyList<String>()
    var newUserVerificationURL = ""
    var oldUserVerificationURL = ""
    var newUserNextVerificationURL = ""
    var enableInterestRateInLoanAccount = true
    var cardsTabTitleList = emptyList<String>()
    var loanDetailsInformationTagOrder = emptyList<String>()
    var enableReverseOrderCardStatement = true
    var customerFeatureList = listOf<String>()
    var monthYearPickerDateFormat = ""
    var openOnlineDematAccountUrl = ""

    /**
     * It returns a MutableMap, but the property is typed as a read-only Map, so readers can
     * replace the map but cannot add to it through that property.
     */
    private fun defaultNavigationBarInformation(): MutableMap<String, BottomNavBarInformation> {
        val map = mutableMapOf<String, BottomNavBarInformation>()
        map["LOGIN"] = BottomNavBarInformation()
        map["ACCOUNT_DASHBOARD"] = BottomNavBarInformation()
        map["NON_ACCOUNT_DASHBOARD"] = BottomNavBarInformation()
        return map
    }

    var activityMap: Map<String, Class<out AppCompatActivity>> = emptyMap()
    var fragmentMap: Map<String, Class<out Fragment>> = emptyMap()
    /**
     * These return the stored mutable list itself, not a copy, so any change a caller makes is
     * seen by every other reader. They return null until the matching setter has run.
     */
    fun getBankAccountOperations() = bankAccountOperations
    fun getFixedDepositAccountOperations() = fixedDepositAccountOperations
    /**
     * Each setter copies the given list with toMutableList, so later changes to the caller's list
     * do not reach the stored menus, and changes here do not reach the caller's list.
     */
    fun setPrivilegedBankAccountOperations(menuList: List<Menu>) {
        privilegAccountOperations = menuList.toMutableList()
    }

    fun setBankAccountOperations(menuList: List<Menu>) {
        bankAccountOperations = menuList.toMutableList()
    }

    fun setFixedDepositAccountOperations(menuList: List<Menu>) {
        fixedDepositAccountOperations = menuList.toMutableList()
    }

    var hasPrivilegedStatus: Boolean? = null

    /**
     * A null status is read as not privileged and stored as false, so callers always get a
     * non-null answer. Assigning null to the property again brings back the same fallback on the
     * next call.
     */
    fun hasPrivilegedStatus(): Boolean {
        if (hasPrivilegedStatus == null) {
            hasPrivilegedStatus = false
        }

        return hasPrivilegedStatus!!
    }

    /**
     * This runs when the object is first touched, after every property declared above it has taken
     * its default. Properties declared below it are initialised only after this block. These
     * assignments give the same values as the declarations.
     */
    init {
        isEnableTxnLimit = false
        isEnableLocalization = false
        isEnableLocalization = false
    }

    /**
     * Because this sits below the init block, it takes the time of the object's first access, not
     * the time of any login or user action.
     */
    var lastActivityTimestamp: Long = Date().time
    var profileImageName: String? = "profile_image"
    var coverImageName: String? = "cover_image"

    /**
     * The list check is an exact match on each entry, so "NOACCOUNT" in the list does not turn
     * this on. An empty list always gives false.
     */
    val showKycInAccountHolderDashboard: Boolean
        get() = if (kycEnableCustomer.isEmpty()) {
            false
        } else {
            kycEnableCustomer.contains("ACCOUNT")
        }

    /**
     * Only an exact "NOACCOUNT" entry turns this on; "ACCOUNT" on its own leaves it off.
     */
    val showKycInNonAccountHolderDashboard: Boolean
        get() = if (kycEnableCustomer.isEmpty()) {
            false
        } else {
            kycEnableCustomer.contains("NOACCOUNT")
        }

    /**
     * Only an exact "WALLET" entry turns this on. Entries are compared case-sensitively.
     */
    val showKycInWalletUserDashboard: Boolean
        get() = if (kycEnableCustomer.isEmpty()) {
            false
        } else {
            kycEnableCustomer.contains("WALLET")
        }
    /**
     * Like packageName, these three lists have no default and throw if read before assignment,
     * unlike the emptyList defaults used elsewhere here.
     */
    lateinit var quickLinksInitialOrderList: List<String>
    lateinit var quickLinkExclusionList: List<String>
    lateinit var quickLinksLocalMenuList: List<String>
    var quickLinksVisibleCount = 0
    var quickLinksViewVisibleCount = 0
    var disableAccountDetailsMasking = false
    var enableCardRequestInAccounts = false
    var enableCCMSCardsOnly = false
    /**
     * Zero is the default until a colour is assigned.
     */
    var primaryColor: Int = 0
    var fetchSecurityQuestionsAnswersWithMpin: Boolean = false
    var walletEnabled: Boolean = false
    var displayDialogLoading: Boolean = false
    var zensatorEnabled: Boolean = false
    /**
     * This must be assigned before any preference access reads it, or the read throws.
     */
    lateinit var preferenceName: String
    var dashboardGraphMode: Int = 0
    var loginPhoneNumberLength: Int = 0
    var enableAccountHeaders: Boolean? = null
    var enableCardDetailApiInCardServices: Boolean = false
    var buildNumber: String? = null
    var directoryName: String? = null
    var databaseName: String? = null
    var disableErrorHandlerActivity: Boolean = false
    var versionCode: String? = null
    /**
     * All three notification group values are lateinit and must be set before the first
     * notification is built.
     */
    lateinit var notificationGroupKey: String
    lateinit var notificationGroupTitle: String
    lateinit var notificationGroupMessage: String
    var detectNqrIdentifierSecond: Boolean = false
    var openDematInLogin: Boolean = false
    /**
     * A null timer means no value has been configured; readers must handle the missing case
     * themselves.
     */
    var roadBlockTimer: Long? = null
    var disableReportProblemInTxnFailed: Boolean = false
}
