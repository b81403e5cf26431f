package com.dalbetra.banksmart.android.core.domain.configuration

import bn.g_2
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayout

/**
 * Holds the application's configuration values and provides chained setters for the
 * configuration flags, strings, lists and maps.
 */
class ApplicationConfiguration {
    /**
     * All configuration lives in this companion object, so every ApplicationConfiguration instance
     * reads and writes the same process-wide values. A new instance never starts from defaults; it
     * sees whatever earlier setters stored.
     */
    companion object {
        /**
         * Nullable Booleans here keep three states. Null means no setter has run yet, which
         * readers can tell apart from an explicit false. Once set, these flags can never return to
         * null, because their setters take a non-null Boolean.
         */
        private var hasPrivilegedStatus: Boolean? = null
        private var loginPhoneNumberLength: Int = 0
        private var fonepayRewardUrl: String? = null
        private var fonepayLoadMoreUrl: String? = null
        private var fk: String? = null
        /**
         * This default of 4 applies until setGridMenuSpanCount runs. The setter stores any Int
         * unchanged, including zero or negative values.
         */
        private var gridMenuSpanCount: Int = 4
        private var fixedDepositAccountOperations: List<Menu>? = null
        private var isEnableTxnLimit: Boolean = false
        private var isEnableWalkthrough: Boolean = false
        /**
         * These loan operation lists start empty rather than null, unlike
         * fixedDepositAccountOperations, which stays null until its setter runs.
         */
        private var loanAccountOperations: List<Menu> = emptyList()
        private var loanAccountAdditionalOperations: List<Menu> = emptyList()
        /**
         * This flag and hideBankNameInQrFT and enableTxnDisputeInReportProblem default to true, so
         * callers must explicitly pass false to turn them off.
         */
        private var enableTermsAndConditionInBalanceCertificate = true
        private var loginPermissions: List<String> = listOf()
        private var kycEnableCustomer: List<String> = listOf()
        private var layoutCodes: Map<String, List<DynamicLayout>> = emptyMap()
        private var modSignUrl: String = ""
        private var modSignUrlMap: Map<String, String> = g_2()
        private var modSignBankAccountOperations: String = ""
        private var merchantOfferUrl: String = ""
        private var merchantOfferViewVisibleCount: Int = 8
        private var enableTxnDisputeInReportProblem: Boolean = true
        private var encodedReleaseAppPackageId = ""
        private var fetchSecurityQuestionsAnswersWithMpin: Boolean = false
        private var fetchRegisteredAccountsInShareQRInfo: Boolean = false
        /**
         * Both dispute intervals default to 30 and are stored without range checks.
         */
        private var maxDisputeTxnDaysInterval = 30
        private var maxDisputeCreationDaysInterval = 30
        private var enableSmsResetDeviceControl = false
        private var enableTermsAndConditionInAppointment: Boolean? = null
        private var enableTermsAndConditionInForgotPassword: Boolean = false
        private var enableToolbarBackIconInScanOrShare: Boolean = false
        private var enableToolbarBackIconInMyAccountV3: Boolean = false
        private var enableTxnPinValidateInAppResumeState: Boolean = false
        private var enableTxnPinOnNonAcReg: Boolean = false
        private var loanStatementCard: Boolean = false
        private var hideBankNameInQrFT: Boolean = true

        private var foneLoanBaseUrl: String? = null

        /**
         * This is the only list held as a MutableList. Its setter copies the input, so later
         * changes to the caller's list do not affect it.
         */
        private var accountTabMenuExclusionList: MutableList<String> = mutableListOf()

        /**
         * This is written through a setter that returns Unit, so it cannot be part of a setter
         * chain.
         */
        private var lastActivityTimestamp: Long = 0

        private var hideChequeBookRequestButtonInBankAccount: Boolean = false

        private var hideMenuInStatement: Boolean = false

        private var shouldExpandDashboardAnalyticsGraph: Boolean = false

        private var hideGraph: Boolean = false

        private var enableSingleLevelAuth: Boolean = false

        private var hideMinimumAmountDueInCard: Boolean = false

        private var loadQuickLinkIconsRemotely: Boolean = false

        private var enableWebViewInListMenusView: Boolean = false

        private var enableInterestRateInBankAccounts: Boolean? = null

        /**
         * This default of 1000 holds until setMaxImageUploadSize runs. That setter also returns
         * Unit and ends any chain.
         */
        private var maxImageUploadSize = 1000

        private var middlewareUrl: String? = null

        private var enableRecurringDepositTermsAndCondition: Boolean? = null

        private var shouldExpandDashboardQuickLinks: Boolean = false

        /**
         * This locale defaults to "en" and is replaced verbatim by setLocale, with no format
         * check.
         */
        private var locale = "en"

        private var hideBalanceData: Boolean = false

        private var enableVpnCheckStatus: Boolean = false

        private var enableUserProfileDetailsCustomizationApi: Boolean = false

        private var enableTapInfoViewHint: Boolean = false

        private var enableTakeATourInOnboarding: Boolean? = null

        private var enableWalletFundTransfer = false

        private var enableWalletRegistration = false

        private var festiveThemeFoneLoanImageURL: String = ""

        private var loanDetailsInformationTagOrder: List<String> = listOf()

        private var enableAppTermsAndCondition: Boolean = false

        private var enableStatusBadgeInMyAccount: Boolean = false

        private var enableViewAllDashboardMoreServies: Boolean = false

        private var enableTermsAndConditionInChequeBookRequest: Boolean = false

        private var enableTermsAndConditionInKyc: Boolean? = null

        private var enableTermsAndConditionInEVoucher: Boolean? = null

        private var enableTermsAndConditionInECash: Boolean? = null

        private var enableFormAmountCard: Boolean? = null

        private var enableSkipAmountCard: Boolean? = null

        private var takePictureOption: String? = null

        private var enableV3AccountsAPI: Boolean = false

        private var brandHeightInStatementReceiptAndTransactionReceipt: String = ""

        /**
         * This list is stored by reference when set, unlike accountTabMenuExclusionList.
         */
        private var fundTransferTabMenuExclusionList: List<String> = ArrayList()
    }

    /**
     * The setter copies the input with toMutableList, so the stored list is independent of the
     * argument. Duplicates and order are kept as given.
     */
    fun setAccountTabMenuExclusionList(accountTabMenuExclusionList: List<String>): ApplicationConfiguration {
        Companion.accountTabMenuExclusionList = accountTabMenuExclusionList.toMutableList()
        return this
    }

    fun setHasPrivilegedStatus(hasPrivilegedStatus: Boolean): ApplicationConfiguration {
        Companion.hasPrivilegedStatus = hasPrivilegedStatus
        return this
    }

    fun setLoginPhoneNumberLength(loginPhoneNumberLength: Int): ApplicationConfiguration {
        Companion.loginPhoneNumberLength = loginPhoneNumberLength
        return this
    }

    /**
     * The URL setters store their argument as given, with no trimming or format check.
     */
    fun setMiddlewareUrl(middlewareUrl: String): ApplicationConfiguration {
        Companion.middlewareUrl = middlewareUrl
        return this
    }

    fun setFoneLoanBaseUrl(foneLoanBaseUrl: String): ApplicationConfiguration {
        Companion.foneLoanBaseUrl = foneLoanBaseUrl
        return this
    }

    /**
     * This setter returns Unit rather than this, so it must be called as a separate statement and
     * not inside a chain.
     */
    fun setMaxImageUploadSize(maxImageUploadSize: Int) {
        Companion.maxImageUploadSize = maxImageUploadSize
    }

    fun setFonepayRewardUrl(fonepayRewardUrl: String): ApplicationConfiguration {
        Companion.fonepayRewardUrl = fonepayRewardUrl
        return this
    }

    /**
     * Passing null here, or to setFk, clears any previously stored value.
     */
    fun setFonepayLoadMoreUrl(fonepayLoadMoreUrl: String?): ApplicationConfiguration {
        Companion.fonepayLoadMoreUrl = fonepayLoadMoreUrl
        return this
    }

    fun setFk(fk: String?): ApplicationConfiguration {
        Companion.fk = fk
        return this
    }

    fun setHideChequeBookRequestButtonInBankAccount(hideChequeBookRequestButtonInBankAccount: Boolean): ApplicationConfiguration {
        Companion.hideChequeBookRequestButtonInBankAccount = hideChequeBookRequestButtonInBankAccount
        return this
    }

    fun setHideMenuInStatement(hideMenuInStatement: Boolean): ApplicationConfiguration {
        Companion.hideMenuInStatement = hideMenuInStatement
        return this
    }

    fun setExpandDashboardAnalyticGraph(
        shouldExpandDashboardAnalyticsGraph: Boolean,
    ): ApplicationConfiguration {
        Companion.shouldExpandDashboardAnalyticsGraph = shouldExpandDashboardAnalyticsGraph
        return this
    }

    fun setHideGraph(hideGraph: Boolean): ApplicationConfiguration {
        Companion.hideGraph = hideGraph
        return this
    }

    fun setHideMinimumAmountDueInCard(hideMinimumAmountDueInCard: Boolean): ApplicationConfiguration {
        Companion.hideMinimumAmountDueInCard = hideMinimumAmountDueInCard
        return this
    }

    fun setLoadQuickLinkIconsRemotely(loadQuickLinkIconsRemotely: Boolean): ApplicationConfiguration {
        Companion.loadQuickLinkIconsRemotely = loadQuickLinkIconsRemotely
        return this
    }

    fun setEnableWebViewInListMenusView(enableWebViewInListMenusView: Boolean): ApplicationConfiguration {
        Companion.enableWebViewInListMenusView = enableWebViewInListMenusView
        return this
    }

    /**
     * This setter writes the same field as setEnableInterestRateInBankAccounts, so whichever of
     * the two runs last decides the value.
     */
    fun setEnabledInterestRateInBankAccounts(enableInterestRateInBankAccounts: Boolean): ApplicationConfiguration {
        Companion.enableInterestRateInBankAccounts = enableInterestRateInBankAccounts
        return this
    }

    fun setEnableSingleLevelAuth(enableSingleLevelAuth: Boolean): ApplicationConfiguration {
        Companion.enableSingleLevelAuth = enableSingleLevelAuth
        return this
    }

    fun setEnableTermsAndConditionInRecurringDeposit(enableRecurringDepositTermsAndCondition: Boolean): ApplicationConfiguration {
        Companion.enableRecurringDepositTermsAndCondition = enableRecurringDepositTermsAndCondition
        return this
    }

    /**
     * The list is kept by reference. If the caller later mutates a mutable list it passed in, that
     * change shows up here too.
     */
    fun setFixedDepositAccountOperations(fixedDepositAccountOperations: List<Menu>): ApplicationConfiguration {
        Companion.fixedDepositAccountOperations = fixedDepositAccountOperations
        return this
    }

    fun setEnableTxnLimit(isEnableTxnLimit: Boolean): ApplicationConfiguration {
        Companion.isEnableTxnLimit = isEnableTxnLimit
        return this
    }

    fun setEnableWalkthrough(isEnableWalkthrough: Boolean): ApplicationConfiguration {
        Companion.isEnableWalkthrough = isEnableWalkthrough
        return this
    }

    fun setExpandDashboardQuickLinks(shouldExpandDashboardQuickLinks: Boolean): ApplicationConfiguration {
        Companion.shouldExpandDashboardQuickLinks = shouldExpandDashboardQuickLinks
        return this
    }

    fun setLocale(locale: String): ApplicationConfiguration {
        Companion.locale = locale
        return this
    }

    fun setEnableVpnCheckStatus(enableVpnCheckStatus: Boolean): ApplicationConfiguration {
        Companion.enableVpnCheckStatus = enableVpnCheckStatus
        return this
    }

    fun setEnableTapInfoViewHint(enableTapInfoViewHint: Boolean): ApplicationConfiguration {
        Companion.enableTapInfoViewHint = enableTapInfoViewHint
        return this
    }

    fun setEnableTakeATourInOnboarding(enableTakeATourInOnboarding: Boolean): ApplicationConfiguration {
        Companion.enableTakeATourInOnboarding = enableTakeATourInOnboarding
        return this
    }

    fun setHideBalanceData(hideBalanceData: Boolean): ApplicationConfiguration {
        Companion.hideBalanceData = hideBalanceData
        return this
    }

    fun setEnableUserProfileDetailsCustomizationApi(enableUserProfileDetailsCustomizationApi: Boolean): ApplicationConfiguration {
        Companion.enableUserProfileDetailsCustomizationApi = enableUserProfileDetailsCustomizationApi
        return this
    }

    fun setEnableWalletFundTransfer(enableWalletFundTransfer: Boolean): ApplicationConfiguration {
        Companion.enableWalletFundTransfer = enableWalletFundTransfer
        return this
    }

    fun setEnableWalletRegistration(enableWalletRegistration: Boolean): ApplicationConfiguration {
        Companion.enableWalletRegistration = enableWalletRegistration
        return this
    }

    fun setFestiveThemeFoneLoanImageUrl(festiveThemeFoneLoanImageURL: String): ApplicationConfiguration {
        Companion.festiveThemeFoneLoanImageURL = festiveThemeFoneLoanImageURL
        return this
    }

    fun setLoanDetailsInformationTagOrder(loanDetailsInformationTagOrder: List<String>): ApplicationConfiguration {
        Companion.loanDetailsInformationTagOrder = loanDetailsInformationTagOrder
        return this
    }

    fun setEnabledAppTermsAndCondition(enableAppTermsAndCondition: Boolean): ApplicationConfiguration {
        Companion.enableAppTermsAndCondition = enableAppTermsAndCondition
        return this
    }

    fun setEnableStatusBadgeInMyAccount(enableStatusBadgeInMyAccount: Boolean): ApplicationConfiguration {
        Companion.enableStatusBadgeInMyAccount = enableStatusBadgeInMyAccount
        return this
    }

    fun setEnableViewAllDashboardMoreServices(enableViewAllDashboardMoreServies: Boolean): ApplicationConfiguration {
        Companion.enableViewAllDashboardMoreServies = enableViewAllDashboardMoreServies
        return this
    }

    fun setEnableTermsAndConditionInChequeBookRequest(enableTermsAndConditionInChequeBookRequest: Boolean): ApplicationConfiguration {
        Companion.enableTermsAndConditionInChequeBookRequest = enableTermsAndConditionInChequeBookRequest
        return this
    }

    fun setEnableTermsAndConditionInKyc(enableTermsAndConditionInKyc: Boolean): ApplicationConfiguration {
        Companion.enableTermsAndConditionInKyc = enableTermsAndConditionInKyc
        return this
    }

    fun setEnableTermsAndConditionInForgotPassword(enableTermsAndConditionInForgotPassword: Boolean): ApplicationConfiguration {
        Companion.enableTermsAndConditionInForgotPassword =
            enableTermsAndConditionInForgotPassword
        return this
    }

    fun setEnableTermsAndConditionInEVoucher(enableTermsAndConditionInEVoucher: Boolean): ApplicationConfiguration {
        Companion.enableTermsAndConditionInEVoucher = enableTermsAndConditionInEVoucher
        return this
    }

    fun setEnableToolbarBackIconInMyAccountV3(enableToolbarBackIconInMyAccountV3: Boolean): ApplicationConfiguration {
        Companion.enableToolbarBackIconInMyAccountV3 =
            enableToolbarBackIconInMyAccountV3
        return this
    }

    fun setEnableToolbarBackIconInScanOrShare(enableToolbarBackIconInScanOrShare: Boolean): ApplicationConfiguration {
        Companion.enableToolbarBackIconInScanOrShare =
            enableToolbarBackIconInScanOrShare
        return this
    }

    fun setEnableTermsAndConditionInECash(enableTermsAndConditionInECash: Boolean): ApplicationConfiguration {
        Companion.enableTermsAndConditionInECash = enableTermsAndConditionInECash
        return this
    }

    fun setEnableTxnPinValidateInAppResumeState(enableTxnPinValidateInAppResumeState: Boolean): ApplicationConfiguration {
        Companion.enableTxnPinValidateInAppResumeState = enableTxnPinValidateInAppResumeState
        return this
    }

    fun setEnableTxnPinOnNonAcReg(enableTxnPinOnNonAcReg: Boolean): ApplicationConfiguration {
        Companion.enableTxnPinOnNonAcReg = enableTxnPinOnNonAcReg
        return this
    }

    fun setLoanStatementCard(loanStatementCard: Boolean): ApplicationConfiguration {
        Companion.loanStatementCard = loanStatementCard
        return this
    }

    fun setHideBankNameInQrFT(hideBankNameInQrFT: Boolean): ApplicationConfiguration {
        Companion.hideBankNameInQrFT = hideBankNameInQrFT
        return this
    }

    fun setEnableTermsAndConditionInAppointment(enableTermsAndConditionInAppointment: Boolean): ApplicationConfiguration {
        Companion.enableTermsAndConditionInAppointment = enableTermsAndConditionInAppointment
        return this
    }

    fun setEnableTermsAndConditionInBalanceCertificate(enableTermsAndConditionInBalanceCertificate: Boolean): ApplicationConfiguration {
        Companion.enableTermsAndConditionInBalanceCertificate =
            enableTermsAndConditionInBalanceCertificate
        return this
    }

    /**
     * This getter returns the stored list itself, not a copy. It is an empty list until
     * setLoginPermissions runs.
     */
    fun getLoginPermissions() = loginPermissions

    fun setLoginPermissions(loginPermissions: List<String>): ApplicationConfiguration {
        Companion.loginPermissions = loginPermissions
        return this
    }

    /**
     * This getter returns the stored reference and is empty until setKycEnableCustomer runs.
     */
    fun getKycEnableCustomer() = kycEnableCustomer

    fun setKycEnableCustomer(kycEnableCustomer: List<String>): ApplicationConfiguration {
        Companion.kycEnableCustomer = kycEnableCustomer
        return this
    }

    /**
     * This getter returns the stored map itself. It is an empty map until setLayoutCodes runs.
     */
    fun getLayoutCodes() = layoutCodes

    fun setLayoutCodes(layoutCodes: Map<String, List<DynamicLayout>>): ApplicationConfiguration {
        Companion.layoutCodes = layoutCodes
        return this
    }

    fun setModSignUrl(modSignUrl: String): ApplicationConfiguration {
        Companion.modSignUrl = modSignUrl
        return this
    }

    /**
     * Setting this replaces the initial map entirely; it does not merge with it.
     */
    fun setModSignUrlMap(modSignUrlMap: Map<String, String>): ApplicationConfiguration {
        Companion.modSignUrlMap = modSignUrlMap
        return this
    }

    fun setModSignBankAccountOperations(modSignBankAccountOperations: String): ApplicationConfiguration {
        Companion.modSignBankAccountOperations = modSignBankAccountOperations
        return this
    }

    /**
     * The unqualified name on the next line resolves to the companion property, so this setter
     * behaves like the other setters despite the missing prefix. The height is stored as a String
     * with no parsing.
     */
    fun setHeightInFullStatementReceiptAndTransactionReceipt(
        height: String,
    ): ApplicationConfiguration {
        brandHeightInStatementReceiptAndTransactionReceipt = height
        return this
    }

    fun setGridMenuSpanCount(gridMenuSpanCount: Int): ApplicationConfiguration {
        Companion.gridMenuSpanCount = gridMenuSpanCount
        return this
    }

    fun setMerchantOfferUrl(merchantOfferUrl: String): ApplicationConfiguration {
        Companion.merchantOfferUrl = merchantOfferUrl
        return this
    }

    fun setMerchantOfferViewVisibleCount(merchantOfferViewVisibleCount: Int): ApplicationConfiguration {
        Companion.merchantOfferViewVisibleCount = merchantOfferViewVisibleCount
        return this
    }

    fun setEnableTxnDisputeInReportProblem(enableTxnDisputeInReportProblem: Boolean): ApplicationConfiguration {
        Companion.enableTxnDisputeInReportProblem = enableTxnDisputeInReportProblem
        return this
    }

    fun setEncodedReleaseAppPackageId(encodedReleaseAppPackageId: String): ApplicationConfiguration {
        Companion.encodedReleaseAppPackageId = encodedReleaseAppPackageId
        return this
    }

    /**
     * The parameter name differs from the field it writes, enableFormAmountCard, which is
     * nullable. Calling this setter permanently moves the field out of its unset null state. The
     * same applies to setSkipAmountCardEnabled.
     */
    fun setFormAmountCardEnabled(formAmountCardEnabled: Boolean): ApplicationConfiguration {
        Companion.enableFormAmountCard = formAmountCardEnabled
        return this
    }

    fun setLoanAccountOperations(loanAccountOperations: List<Menu>): ApplicationConfiguration {
        Companion.loanAccountOperations = loanAccountOperations
        return this
    }

    fun setLoanAccountAdditionalOperations(loanAccountAdditionalOperations: List<Menu>): ApplicationConfiguration {
        Companion.loanAccountAdditionalOperations = loanAccountAdditionalOperations
        return this
    }

    fun setSkipAmountCardEnabled(skipAmountCardEnabled: Boolean): ApplicationConfiguration {
        Companion.enableSkipAmountCard = skipAmountCardEnabled
        return this
    }

    fun setTakePictureOption(takePictureOption: String):
            ApplicationConfiguration {
        Companion.takePictureOption = takePictureOption
        return this
    }

    fun setFetchSecurityQuestionsAnswersWithMpin(fetchSecurityQuestionsAnswersWithMpin: Boolean): ApplicationConfiguration {
        Companion.fetchSecurityQuestionsAnswersWithMpin = fetchSecurityQuestionsAnswersWithMpin
        return this
    }

    fun setEnableV3AccountsAPI(enableV3AccountsAPI: Boolean): ApplicationConfiguration {
        Companion.enableV3AccountsAPI = enableV3AccountsAPI
        return this
    }

    fun setFetchRegisteredAccountsInShareQRInfo(fetchRegisteredAccountsInShareQRInfo: Boolean): ApplicationConfiguration {
        Companion.fetchRegisteredAccountsInShareQRInfo = fetchRegisteredAccountsInShareQRInfo
        return this
    }

    fun setFundTransferTabMenuExclusionList(fundTransferTabMenuExclusionList: List<String>): ApplicationConfiguration {
        Companion.fundTransferTabMenuExclusionList = fundTransferTabMenuExclusionList
        return this
    }

    fun setMaxDisputeTxnDaysInterval(maxDisputeTxnDaysInterval: Int): ApplicationConfiguration {
        Companion.maxDisputeTxnDaysInterval = maxDisputeTxnDaysInterval
        return this
    }

    fun setMaxDisputeCreationDaysInterval(maxDisputeCreationDaysInterval: Int): ApplicationConfiguration {
        Companion.maxDisputeCreationDaysInterval = maxDisputeCreationDaysInterval
        return this
    }

    /**
     * This setter duplicates setEnabledInterestRateInBankAccounts; both overwrite the same value.
     */
    fun setEnableInterestRateInBankAccounts(enableInterestRateInBankAccounts: Boolean): ApplicationConfiguration {
        Companion.enableInterestRateInBankAccounts = enableInterestRateInBankAccounts
        return this
    }

    fun setEnableSmsResetDeviceControl(enableSmsResetDeviceControl: Boolean): ApplicationConfiguration {
        Companion.enableSmsResetDeviceControl = enableSmsResetDeviceControl
        return this
    }

    /**
     * This setter returns Unit, so it cannot be chained. It stores the Long as given, with no
     * ordering check, so an earlier timestamp can overwrite a later one.
     */
    fun setLastActivityTimestamp(lastActivityTimestamp: Long) {
        Companion.lastActivityTimestamp = lastActivityTimestamp
    }
}
