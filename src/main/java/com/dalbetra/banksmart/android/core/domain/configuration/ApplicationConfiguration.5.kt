package com.dalbetra.banksmart.android.core.domain.configuration

import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.model.Menu

// Holds the app-wide configuration values with their defaults. The setters return this
// object so that several values can be set in one chain.
object ApplicationConfiguration {
    /**
     * lateinit with no setter in this object; getmBaseMenuConfig throws
     * UninitializedPropertyAccessException until something assigns it.
     */
    private lateinit var mBaseMenuConfig: BaseMenuConfig
    /**
     * Null doubles as "not configured": isBaseUrlInitialized only checks this for null, so an
     * empty string set through setBaseUrl still counts as initialized.
     */
    private var baseUrl: String? = null
    private var banksmartUrl: String? = null
    private var appId: String? = null
    private var directoryName: String? = null
    private var databaseName: String? = null
    private var deviceId: String? = null
    private var bankName: String? = null
    private var bankCode: String? = null
    private var buildNumber: String? = null
    /**
     * Starts empty, so a lookup by key finds nothing until setActivityMap has run.
     */
    private var activityMap: Map<String, Class<out AppCompatActivity>> = emptyMap()

    private var cardUrl: String? = null
    private var casbaUrl: String? = null
    private var isDebugMode: Boolean = false
    private var statementCard: Boolean = false
    private var isTestApi: Boolean = false
    private var isStyleGuideEnabled: Boolean = false
    /**
     * Defaults to true, unlike most flags here; isEnableSecurityQuestion reports true unless it is
     * switched off.
     */
    private var isEnableSecurityQuestion: Boolean = true
    private var isDisableAppCache: Boolean = false
    private var isEnableTxnLimit: Boolean = false
    private var isEnabledEmailVerification: Boolean = false
    private var hideBalanceData: Boolean = false
    /**
     * Nullable with no getter here; unlike the Boolean flags above it has no false default, so
     * null means "never set" while the setter only accepts a non-null value.
     */
    private var disableCardInGenericForm: Boolean? = null

    private var isEnableSecurityQuestionNonAccountHolder: Boolean = false
    private var isEnableFonepayOtp: Boolean = false
    private var dashboardCompleteKycDownloadWebView: Boolean = false

    private var statementGroupClosingBalance: Boolean = false
    private var dashboardGraphMode: Int = 0
    private var isEnabledForexV2: Boolean = false

    /**
     * 5 * 60 = 300; the unit is not stated here, but the product reads as five minutes in seconds.
     */
    private var sessionTimeoutDuration: Long = 5 * 60
    private var subscriptionMenuEnabled = false
    private var disableErrorHandlerActivity = false

    private var shortCode: String? = null
    /**
     * Defaults to true, so SMS mode is on unless it is turned off.
     */
    private var enableSmsMode: Boolean = true

    private var enableInterestRateInBankAccounts: Boolean? = null
    private var disableFilterInTrendChart: Boolean = false

    private var disableAccountDetailsMasking: Boolean = false

    private var detectNqrIdentifierSecond: Boolean = false

    private var showDematDetailInProfile: Boolean = false

    private var allowPdfDownload: Boolean = false

    private var disableFoneloanInAppIntro: Boolean = false

    private var disableFoneloanV2cardInMyAccount = false
    /**
     * Starts empty; set through setAmountPayableCard, whose name does not match this field.
     */
    private var amountCardPayable: Map<String, List<String>> = emptyMap()

    private var enableAppTermsAndCondition: Boolean = false

    private var enableProfileUploadInOnboarding: Boolean? = null

    /**
     * Defaults to true; getShouldDisplayFonepayOnLogin reports true unless changed.
     */
    private var shouldDisplayFonepayOnLogin = true

    /**
     * The default is 8; setDigipassTransactionPinCount accepts any Int with no range check.
     */
    private var digipassTransactionPinCount: Int = 8

    private var isEnableWalkthrough: Boolean = false

    private var bankingHoursStartTime: String = ""

    private var enableTakeATourInOnboarding: Boolean? = null

    private var disableInAppScreenshot: Boolean = false

    /**
     * The unit is not stated here; setActivationSmsWaitTime replaces this default of 30 with any
     * Int, including zero or a negative value.
     */
    private var activationSmsWaitTime = 30
    private var allowExcelDownload: Boolean = false
    private var walletEnabled: Boolean = false

    private var enableAccountHeaders: Boolean? = null

    private var visibleAllStatusInCards: Boolean = false

    private var brariLiaDynamicFormCodes: List<String> = emptyList()

    private var enableExitApplicationOnTheINternetError: Boolean = false

    /**
     * The default order key; getTransactionButtonOrder returns whatever string was last set, with
     * no check against known orders.
     */
    private var transactionButtonOrder = "TRANSACTION_SAVE_GO_BACK"
    private var creditCardPaymentCode: String = "CCP"

    private var splashImagePath: String = ""

    private var showPolicyForMenuCodes: List<String> = emptyList()

    /**
     * Defaults to true, unlike most flags in this object.
     */
    private var showTermsAndConditionInDoubleFd: Boolean = true

    private var specialMerchantExclusionList: List<String> = emptyList()
    /**
     * Filled from defaultNavigationBarInformation when the object is first used;
     * setBottomNavigationBarInformation replaces the whole map rather than merging into it.
     */
    private var bottomNavigationBarInformation = defaultNavigationBarInformation()

    private var shouldExpandDashboardQuickLinks: Boolean = false
    /**
     * lateinit, unlike cardAccountOperations which defaults to an empty list; it must be set
     * through setBankAccountOperations before any read.
     */
    private lateinit var bankAccountOperations: List<Menu>
    private var cardAccountOperations: List<Menu> = emptyList()
    private var amountSuggestionDisableMenus: List<String> = emptyList()

    private var isEnableOnBoarding: Boolean = false
    private var isEnableLocalization: Boolean = false
    private var isVisibleEditMenuButtonDefaultInQuickLinks: Boolean = false
    private var urlList: List<String> = emptyList()

    /**
     * Defaults to true, and setAllowIBFTInChequeDepositEvoucher is the only way to change it.
     */
    private var allowIBFTInChequeDepositEvoucher: Boolean = true

    private var digiBankUrl: String = ""

    private var tenureInfoFields: List<String> = emptyList()

    private var shouldExpandDashboardAnalyticsGraph: Boolean = false

    private var showIntervalLabelInFd: Boolean = false

    private var coverImageName: String? = null

    /**
     * Public and mutable, with no getter or setter; an empty string is the unset value, so readers
     * must handle "" before parsing it as a size.
     */
    var brandHeightInStatementReceiptAndTransactionReceipt = ""

    var brandWidthInStatementReceiptAndTransactionReceipt = ""

    private var enableNpiFundTransfer: Boolean = false

    private var smsVerificationNewDevices: List<String> = emptyList()

    private var ccmsCardOperations: List<String> = emptyList()
    private var enableNpsFundTransfer: Boolean = false

    /**
     * lateinit with no setter here; getVersionCode throws until it has been assigned.
     */
    private lateinit var versionCode: String

    private var statementAsc = false

    private var isEnableLoginInFonepayPayment: Boolean = false

    private var cardsTabTitleList: List<String> = emptyList()

    /**
     * Written through setActivityVisible; as a plain field on a shared object, each call
     * overwrites the value for every reader.
     */
    private var isActivityVisible = false

    private var isKycEnabled = false

    private var customerFeatureList: List<String> = emptyList()

    fun getVersionCode() = versionCode

    fun getmBaseMenuConfig() = mBaseMenuConfig

    fun getSessionTimeoutDuration() = sessionTimeoutDuration

    fun getShortCode() = shortCode

    fun getShouldExpandDashboardAnalyticsGraph() = shouldExpandDashboardAnalyticsGraph

    fun getShowIntervalLabelInFd() = showIntervalLabelInFd

    fun getTenureInfoFields() = tenureInfoFields

    fun getUrlList() = urlList

    fun getSplashImagePath() = splashImagePath

    fun isEnabledForexV2() = isEnabledForexV2

    /**
     * True as soon as setBaseUrl has run, whatever the string; it does not check the URL's form.
     */
    fun isBaseUrlInitialized() = baseUrl != null

    fun isTestApi() = isTestApi

    fun isStyleGuideEnabled() = isStyleGuideEnabled

    fun isDisableAppCache() = isDisableAppCache

    fun isDebugMode() = isDebugMode

    fun isStatementAsc() = statementAsc

    fun getStatementCard(): Boolean = statementCard


    fun isEnableSecurityQuestion() = isEnableSecurityQuestion
    fun isEnableTxnLimit() = isEnableTxnLimit

    fun isEnabledEmailVerification() = isEnabledEmailVerification

    fun isHideBalanceData() = hideBalanceData

    fun isSubscriptionMenuEnabled() = subscriptionMenuEnabled

    fun getStatementGroupClosingBalance() = statementGroupClosingBalance

    fun isEnableFonepayOtp() = isEnableFonepayOtp

    fun isEnableSecurityQuestionNonAccountHolder() = isEnableSecurityQuestionNonAccountHolder

    fun getShouldExpandDashboardQuickLinks(): Boolean {
        return shouldExpandDashboardQuickLinks
    }

    fun getShowDematDetailInProfile(): Boolean {
        return showDematDetailInProfile
    }

    fun isEnabledInterestRateInBankAccounts(): Boolean {
        // Throws NullPointerException until the matching setter has run: this flag starts as null,
        // not false, and no setter for it appears in this object.
        return enableInterestRateInBankAccounts!!
    }

    fun isEnabledSmsMode(): Boolean {
        return enableSmsMode
    }


    fun getShouldDisplayFonepayOnLogin(): Boolean {
        return shouldDisplayFonepayOnLogin
    }

    fun isEnableWalkthrough(): Boolean {
        return isEnableWalkthrough
    }

    fun isEnabledTakeATourInOnboarding(): Boolean {
        // Same rule as the interest-rate flag: null by default, so reading it before it is set
        // throws NullPointerException instead of returning false.
        return enableTakeATourInOnboarding!!
    }

    fun getWalletEnabled(): Boolean {
        return walletEnabled
    }

    /**
     * Null until set, so this getter throws rather than falling back to a default.
     */
    fun isEnabledAccountHeaders(): Boolean = enableAccountHeaders!!


    fun getVisibleAllStatusInCards() = visibleAllStatusInCards

    fun isEnableExitApplicationOnTheINternetError() =
        enableExitApplicationOnTheINternetError

    fun getTransactionButtonOrder() = transactionButtonOrder

    fun getShowPolicyForMenuCodes(): List<String> {
        return showPolicyForMenuCodes
    }


    fun getShowTermsAndConditionInDoubleFd(): Boolean {
        return showTermsAndConditionInDoubleFd
    }

    fun getSpecialMerchantExclusionList(): List<String> {
        return specialMerchantExclusionList
    }

    fun isEnableLoginInFonepayPayment(): Boolean {
        return isEnableLoginInFonepayPayment
    }

    fun isVisibleEditMenuButtonDefaultInQuickLinks(): Boolean {
        return isVisibleEditMenuButtonDefaultInQuickLinks
    }

    fun isEnableOnBoarding() = isEnableOnBoarding
    fun isEnableLocalization() = isEnableLocalization


    /**
     * Like the other setters, apply returns this object so calls can be chained; each call
     * overwrites the earlier value.
     */
    fun setAllowIBFTInChequeDepositEvoucher(allowIBFTInChequeDepositEvoucher: Boolean) = apply {
        this.allowIBFTInChequeDepositEvoucher = allowIBFTInChequeDepositEvoucher
    }


    fun getSmsVerificationNewDevices() = smsVerificationNewDevices

    fun isEnabledNpiFundTransfer() = enableNpiFundTransfer

    fun isEnabledNpsFundTransfer() = enableNpsFundTransfer

    fun isActivityVisible() = isActivityVisible

    fun isKycEnabled() = isKycEnabled

    fun isEnabledAppTermsAndCondition() = enableAppTermsAndCondition

    /**
     * Null until set; the !! turns a read before configuration into a NullPointerException.
     */
    fun isEnabledProfileUploadInOnboarding(): Boolean = enableProfileUploadInOnboarding!!

    fun setActivationSmsWaitTime(activationSmsWaitTime: Int) = apply {
        this.activationSmsWaitTime = activationSmsWaitTime
    }

    /**
     * Replaces the whole map; a later call drops every entry from the earlier one rather than
     * merging them.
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
     * The name differs from the field amountCardPayable it writes; the given map is stored as
     * passed.
     */
    fun setAmountPayableCard(payableMap: Map<String, List<String>>) = apply {
        amountCardPayable = payableMap
    }

    fun setAmountSuggestionDisableMenus(amountSuggestionDisableMenus: List<String>) = apply {
        this.amountSuggestionDisableMenus = amountSuggestionDisableMenus
    }

    /**
     * Accepts null, which resets appId to its unset state.
     */
    fun setAppId(appId: String?) = apply {
        this.appId = appId
    }

    fun setBankAccountOperations(bankAccountOperations: List<Menu>) = apply {
        this.bankAccountOperations = bankAccountOperations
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

    fun setBaseUrl(baseUrl: String) = apply {
        this.baseUrl = baseUrl
    }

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

    /**
     * Unlike the other setters this returns Unit, not the object, so it cannot be placed in the
     * middle of a setter chain.
     */
    fun setCoverImageName(coverImageName: String?) {
        this.coverImageName = coverImageName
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
     * Accepts null, which clears any name set earlier.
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
     * Accepts null, which clears any directory set earlier.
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
     * Stores a non-null value, so after this call the field never goes back to its null "not set"
     * state.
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

}
