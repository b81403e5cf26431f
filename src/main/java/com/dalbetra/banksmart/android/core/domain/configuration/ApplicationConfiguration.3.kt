package com.dalbetra.banksmart.android.core.domain.configuration

import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.domain.model.Menu

// This file shows part 3 of 9 of the ApplicationConfiguration object. This part holds the
// configuration flags and values and their read access, including the bottom navigation map and
// the activity lookup by code. Members used here and declared in other parts:
//   private var enableFDOpenInAccountsAllCase: Boolean
//   private var enableFdOpenInAccounts: Boolean
//   private var enableFestivalThemes: Boolean
//   private var enableFillBranchBasedOnAccountSelection: Boolean
//   private var enableFoneloanPrepay: Boolean
//   private var enableFoneloanV2: Boolean
//   private var enableFonetag: Boolean
//   private var enableFtHistorySavedScheduleInSendMoney: Boolean
//   private var enableFullAccountDetailsCardInMyAccounts: Boolean
//   private var enableImageFieldInReportProblemPublic: Boolean
//   private var enableImageOnlyOfferPager: Boolean
//   private var enableInAppReview: Boolean
//   private var enableKhaltiQr: Boolean
//   private var enableKycValidateUnderAge: Int
//   private var enableLastLoginTime: Boolean
//   private var enableLinkedWalletInMyAccount: Boolean
//   private var enableLoanAccounts: Boolean
//   private var enableLogoutBtnInToolbar: Boolean
//   private var enableMaskedCardDetails: Boolean
//   private var enableMenuInCreditCardForEmi: Boolean
//   private var enableMobileBankingBlockThroughSms: Boolean
//   private var enableMobileTxnOtpAmount: Boolean
//   private var enableMoreSectionInUserProfile: Boolean
//   private var enableNPCIPayment: Boolean
//   private var enableNQRPayment: Boolean
//   private var enableNbCardModule: Boolean
//   private var enableNeaAdvancePayment: Boolean
//   private var enableNeedHelpInLogin: Boolean
//   private var enableNeedHelpInRecovery: Boolean
//   private var enableNewRegistrationConfirmation: Boolean
//   private var enableNotificationLinkAcknowledgeAPI: Boolean
//   private var enableNpiFundTransfer: Boolean
//   private var enableNpsFundTransfer: Boolean
//   private var enablePaymentHistorySavedScheduleInPayment: Boolean
//   private var enableFixedDepositAccounts: Boolean
//   private var enableLimitInFixedDepositTenure: Boolean
//   private var enableNepsActions: Boolean
//   private var enableIconTint: Boolean
//   private var enableMinimumAgeInQuickAccountOpening: Int
//   private var enablePaymentFTBottomSheetInvoiceVariant: Boolean
//   private var enableMultipleAccountsInScanAndShare: Boolean
//   private var enableOfferBannerInDashboard: Boolean
//   private var enableMiniStatement: Boolean
//   private var enableForgotPasswordInAccountRecovery: Boolean
//   private var enableFonetagInLoginBottom: Boolean
//   private var enableInterestRateInLoanAccount: Boolean
//   private fun defaultNavigationBarInformation(): Map<String, BottomNavBarInformation>
object ApplicationConfiguration {

    /**
     * Read access only: every public property below has a private setter, so values change only
     * through members of this object and callers never write them directly.
     */
    lateinit var bankName: String
        private set
    lateinit var bankCode: String
        private set
    lateinit var baseUrl: String
        private set
    lateinit var deviceId: String
        private set
    var appId: String? = null
        private set
    var directoryName: String? = null
        private set
    var databaseName: String? = null
        private set
    var allowExcelDownload: Boolean = false
        private set
    var allowPdfDownload: Boolean = false
        private set
    lateinit var buildNumber: String
        private set
    var zensatorEnabled: Boolean = false
        private set
    var displayDialogLoading: Boolean = false
        private set
    var dashboardGraphMode: Int = 0
        private set
    var disableFilterInTrendChart: Boolean = false
        private set
    var dashboardCompleteKycDownloadWebView: Boolean = false
        private set
    lateinit var banksmartUrl: String
        private set
    var disableAccountDetailsMasking: Boolean = false
        private set
    var disableErrorHandlerActivity: Boolean = false
        private set
    var detectNqrIdentifierSecond: Boolean = false
        private set
    var enableConnectIpsInSendMoney: Boolean = false
        private set
    var disableInAppScreenshot: Boolean = false
        private set
    lateinit var cardUrl: String
        private set
    var enableAccountRenewal: Boolean = false
        private set
    var disableEmailEditInForms: Boolean = false
        private set
    var enableDownloadReceiptBtnInTxnComplete = false
        private set
    var enableAutoSMS = false
        private set
    var disableFoneloanV2cardInMyAccount = false
        private set
    var enableContentTypeImageInImageUpload = false
        private set
    var enableDrAndCrInFullStatement = false
        private set
    var enableConnectIpsInSecondOrder = false
        private set
    var enableDownloadInvoiceFromServer = false
        private set
    lateinit var casbaUrl: String
        private set
    var enableContactDetailsInLogin: Boolean = false
        private set
    var enableExitApplicationOnTheINternetError: Boolean = false
        private set
    var disableFoneloanInAppIntro: Boolean = false
        private set
    var displayCardDetails: Boolean = false
        private set
    var enableBankDepositCashPickupInIRemit: Boolean = false
        private set
    var enableBankDepositCashPickupInEsewaRemit: Boolean = false
        private set
    var enableATMCardDigitInActivationAndForgotPassword: Boolean = false
        private set

    /**
     * Kept private with an explicit getter below instead of a private setter, the same pattern
     * used for the other private fields read through get functions.
     */
    private var enableBankAccountListWithBalance: Boolean = false

    var enableAdditionalInformationInLoan: Boolean = false
        private set
    var enableDateWithTimeInStatementChildRow: Boolean = false
        private set
    var enableAllTxnEnabledAccounts: Boolean = false
        private set
    var enableCardListV2: Boolean = false
        private set
    var enableAllSecurityQuestionsView: Boolean = false
        private set
    var enableDeviceRootedCheck: Boolean = false
        private set
    var enableBankAPIV2QuickAccountOpen: Boolean = false
        private set
    var enableDateRangeInEmiStartDate: Boolean = false
        private set
    var enableCountryChangeConsent: Boolean = false
        private set
    var enableDynamicNotificationPreference: Boolean = false
        private set
    var enableAccountNameFetching: Boolean = false
        private set
    var enableCCMSCardsOnly: Boolean = false
        private set
    var enableCCMSDebitCardRequest: Boolean = false
        private set
    var enableCardRequestInAccounts: Boolean = false
        private set
    var enableChangePrimaryAccount: Boolean = false
        private set
    var enableDepositTypeBankBranchInCardRequest: Boolean = false
        private set
    /**
     * Null, not an empty list, until assigned, so callers must check for null before iterating;
     * the list-typed fields below start empty instead.
     */
    var bankAccountOperations: List<Menu>? = null
        private set
    var coverImageName: String? = null
        private set

    /**
     * Maps a menu or screen code to the activity class that opens it; starts empty, so every
     * lookup returns null until the map is filled.
     */
    var activityMap: Map<String, Class<out AppCompatActivity>> = mapOf()
        private set
    var cardAccountOperations = listOf<Menu>()
        private set
    var amountCardPayable = mapOf<String, List<String>>()
        private set
    var dynamicFormDataUrl: String = ""
        private set
    /**
     * Several flags here default to true, unlike most in this object, so leaving them unset turns
     * these behaviours on.
     */
    var displayRemitInSendMoneyDefault = true
        private set
    /**
     * Defaults to 8 digits when no other count is supplied.
     */
    var digipassTransactionPinCount: Int = 8
        private set
    var dynamicFormConfigMenus = listOf<String>()
        private set
    /**
     * Defaults to true, so user input of email in forms is disabled unless this is changed.
     */
    var disableUserInputEmailInForms: Boolean = true
        private set
    /**
     * The banking hours start and end as empty strings; code reading them has to treat an empty
     * value as not configured.
     */
    var bankingHoursStartTime: String = ""
        private set
    var bankingHoursEndTime: String = ""
        private set
    /**
     * Defaults to 30; the shown code does not fix the unit.
     */
    var activationSmsWaitTime: Int = 30
        private set
    var enableCurveToolbarInScanOrShare: Boolean = true
        private set
    var disableReportProblemInTxnFailed: Boolean = false
        private set
    var displayInvHistoryInDashboard: Boolean = false
        private set
    var displayStatementInDashboard: Boolean = true
        private set
    var enableAdditionalDeclarationCbInApplyLoan: Boolean = false
        private set
    var brariLiaDynamicFormCodes = listOf<String>()
        private set
    /**
     * Defaults to "CCP" when no other code is supplied.
     */
    var creditCardPaymentCode: String = "CCP"
        private set
    var allowIBFTInChequeDepositEvoucher: Boolean = true
        private set
    var amountSuggestionDisableMenus = listOf<String>()
        private set
    var digiBankUrl: String = ""
        private set

    /**
     * Evaluated once when the object is first initialised, so this map holds the defaults until it
     * is replaced; it is never empty-by-omission as long as defaultNavigationBarInformation
     * returns entries.
     */
    var bottomNavigationBarInformation: Map<String, BottomNavBarInformation> = defaultNavigationBarInformation()
        private set

    var brandHeightInStatementReceiptAndTransactionReceipt: String = ""
        private set
    var brandWidthInStatementReceiptAndTransactionReceipt: String = ""
        private set
    var enableCalculatorInAmount: Boolean = false
        private set
    var enableCardDetailApiInCardServices: Boolean = false
        private set
    var enableCountryCodeInUsername: Boolean = false
        private set
    var enableDefaultEmailInForms: Boolean = false
        private set
    var ccmsCardOperations = listOf<String>()
        private set
    /**
     * Defaults to 16 when no other limit is supplied.
     */
    var enableCardNumberLimit: Int = 16
        private set

    private var enableActivationKyc: Boolean = false

    private var enableDisclaimerInLoanAgainstFD: Boolean = false

    /**
     * Defaults to these two merchant codes; the other private lists start empty.
     */
    private var dishHomeMerchants = listOf("DISH_HOME_TV", "DISH_HOME")

    private var cardsTabTitleList = listOf<String>()

    private var customerFeatureList = listOf<String>()

    /**
     * The get functions below only return the stored value; they apply no default, check or
     * conversion of their own.
     */
    fun getEnableActivationKyc(): Boolean {
        return enableActivationKyc
    }

    fun getEnableDisclaimerInLoanAgainstFD(): Boolean {
        return enableDisclaimerInLoanAgainstFD
    }

    fun getCustomerFeatureList(): List<String> {
        // Hands out the stored list itself; an empty list means no entries have been assigned.
        return customerFeatureList
    }

    fun getActivityFromCode(code: String): Class<out AppCompatActivity>? {
        // Returns null for an unknown code or while activityMap is still empty, so callers must
        // handle a missing screen rather than assume every code resolves.
        return activityMap[code]
    }

    fun getCardsTabTitleList(): List<String> {
        // Hands out the stored list itself; an empty list means no titles have been assigned.
        return cardsTabTitleList
    }

    fun getEnableKycValidateUnderAge(): Int {
        // Returns an Int, not a Boolean, despite the enable prefix; the value is passed through
        // unchanged.
        return enableKycValidateUnderAge
    }

    fun getDishHomeMerchants(): List<String> {
        // Returns the current merchant codes, the two defaults unless the list has been replaced.
        return dishHomeMerchants
    }

    fun getCoverImageDirectory(): String {
        // directoryName is nullable and is interpolated as is, so when it has not been set the
        // result is the literal "null/coverImage" rather than an error or an empty prefix.
        return "$directoryName/coverImage"
    }

    fun getEnableMenuInCreditCardForEmi(): Boolean {
        return enableMenuInCreditCardForEmi
    }

    fun getEnableNpiFundTransfer(): Boolean {
        return enableNpiFundTransfer
    }

    fun getEnableNotificationLinkAcknowledgeAPI(): Boolean {
        return enableNotificationLinkAcknowledgeAPI
    }

    fun getEnableImageOnlyOfferPager(): Boolean {
        return enableImageOnlyOfferPager
    }

    fun getEnableInterestRateInLoanAccount(): Boolean {
        return enableInterestRateInLoanAccount
    }

    fun getEnableBankAccountListWithBalance(): Boolean {
        return enableBankAccountListWithBalance
    }

    fun getEnableNbCardModule(): Boolean {
        return enableNbCardModule
    }

    fun getEnableMaskedCardDetails(): Boolean {
        return enableMaskedCardDetails

    }

    fun getEnableFDOpenInAccountsAllCase(): Boolean {
        return enableFDOpenInAccountsAllCase
    }

    fun getEnableFdOpenInAccounts(): Boolean {
        return enableFdOpenInAccounts
    }

    fun getEnableFestivalThemes(): Boolean {
        return enableFestivalThemes
    }

    fun getEnableFillBranchBasedOnAccountSelection(): Boolean {
        return enableFillBranchBasedOnAccountSelection
    }

    fun getEnableFixedDepositAccounts(): Boolean {
        return enableFixedDepositAccounts
    }

    fun getEnableFoneloanPrepay(): Boolean {
        return enableFoneloanPrepay
    }

    fun getEnableFoneloanV2(): Boolean {
        return enableFoneloanV2
    }

    fun getEnableFonetag(): Boolean {
        return enableFonetag
    }

    fun getEnableFonetagInLoginBottom(): Boolean {
        return enableFonetagInLoginBottom
    }

    fun getEnableForgotPasswordInAccountRecovery(): Boolean {
        return enableForgotPasswordInAccountRecovery
    }

    fun getEnableFtHistorySavedScheduleInSendMoney(): Boolean {
        return enableFtHistorySavedScheduleInSendMoney
    }

    fun getEnableFullAccountDetailsCardInMyAccounts(): Boolean {
        return enableFullAccountDetailsCardInMyAccounts
    }

    fun getEnableIconTint(): Boolean {
        return enableIconTint
    }

    fun getEnableImageFieldInReportProblemPublic(): Boolean {
        return enableImageFieldInReportProblemPublic
    }

    fun getEnableInAppReview(): Boolean {
        return enableInAppReview
    }

    fun getEnableKhaltiQr(): Boolean {
        return enableKhaltiQr
    }

    fun getEnableLastLoginTime(): Boolean {
        return enableLastLoginTime
    }

    fun getEnableLimitInFixedDepositTenure(): Boolean {
        return enableLimitInFixedDepositTenure
    }

    fun getEnableLinkedWalletInMyAccount(): Boolean {
        return enableLinkedWalletInMyAccount
    }

    fun getEnableLoanAccounts(): Boolean {
        return enableLoanAccounts
    }

    fun getEnableLogoutBtnInToolbar(): Boolean {
        return enableLogoutBtnInToolbar
    }

    fun getEnableMiniStatement(): Boolean {
        return enableMiniStatement
    }

    fun getEnableMinimumAgeInQuickAccountOpening(): Int {
        // Returns an Int, not a Boolean, despite the enable prefix; the value is passed through
        // unchanged.
        return enableMinimumAgeInQuickAccountOpening
    }

    fun getEnableMobileBankingBlockThroughSms(): Boolean {
        return enableMobileBankingBlockThroughSms
    }

    fun getEnableMobileTxnOtpAmount(): Boolean {
        return enableMobileTxnOtpAmount
    }

    fun getEnableMoreSectionInUserProfile(): Boolean {
        return enableMoreSectionInUserProfile
    }

    fun getEnableMultipleAccountsInScanAndShare(): Boolean {
        return enableMultipleAccountsInScanAndShare
    }

    fun getEnableNPCIPayment(): Boolean {
        return enableNPCIPayment
    }

    fun getEnableNQRPayment(): Boolean {
        return enableNQRPayment
    }

    fun getEnableNeaAdvancePayment(): Boolean {
        return enableNeaAdvancePayment
    }

    fun getEnableNeedHelpInLogin(): Boolean {
        return enableNeedHelpInLogin
    }

    fun getEnableNeedHelpInRecovery(): Boolean {
        return enableNeedHelpInRecovery
    }

    fun getEnableNepsActions(): Boolean {
        return enableNepsActions
    }

    fun getEnableNewRegistrationConfirmation(): Boolean {
        return enableNewRegistrationConfirmation
    }

    fun getEnableNpsFundTransfer(): Boolean {
        return enableNpsFundTransfer
    }

    fun getEnableOfferBannerInDashboard(): Boolean {
        return enableOfferBannerInDashboard
    }

    fun getEnablePaymentFTBottomSheetInvoiceVariant(): Boolean {
        return enablePaymentFTBottomSheetInvoiceVariant
    }

    fun getEnablePaymentHistorySavedScheduleInPayment(): Boolean {
        return enablePaymentHistorySavedScheduleInPayment
    }
}
