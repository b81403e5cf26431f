package com.dalbetra.banksmart.android.core.domain.configuration

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import bn.g_2
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayout

/**
 * A single process-wide instance, so every value set here is visible to all callers until the
 * process ends. Most values are plain defaults until they are assigned.
 */
object ApplicationConfiguration {

    /**
     * Defaults to "en" and can be reassigned by any caller at runtime.
     */
    var locale: String = "en"

    fun getNestedMenuEnabled(): Boolean {
        return nestedMenuEnabled
    }

    fun getNotificationGroupKey(): String {
        return notificationGroupKey
    }

    fun getNotificationGroupMessage(): String {
        return notificationGroupMessage
    }

    fun getNotificationGroupTitle(): String {
        return notificationGroupTitle
    }

    fun getOpenDematInLogin(): Boolean {
        return openDematInLogin
    }

    fun getPackageName(): String {
        return packageName
    }

    fun getPreferenceName(): String {
        return preferenceName
    }

    fun getPrimaryColor(): Int {
        return primaryColor
    }

    fun getPrivilegAccountOperations(): List<com.dalbetra.banksmart.android.core.domain.model.Menu> {
        return privilegAccountOperations
    }

    fun getPromoBannerRotate(): Boolean {
        return promoBannerRotate
    }

    fun getQuickLinkExclusionList(): List<String> {
        return quickLinkExclusionList
    }

    fun getQuickLinksInitialOrderList(): List<String> {
        return quickLinksInitialOrderList
    }

    fun getQuickLinksLocalMenuList(): List<String> {
        return quickLinksLocalMenuList
    }

    fun getQuickLinksViewVisibleCount(): Int {
        return quickLinksViewVisibleCount
    }

    fun getQuickLinksVisibleCount(): Int {
        return quickLinksVisibleCount
    }

    fun getQuickMerchantUrl(): String {
        return quickMerchantUrl
    }

    /**
     * Returns null for any code missing from fragmentMap, including every code while the map is
     * still empty, so callers must handle the absent case.
     */
    fun getFragmentFromCode(code: String): Class<out Fragment>? {
        return fragmentMap[code]
    }

    fun getFragmentMap(): Map<String, Class<out Fragment>> {
        return fragmentMap
    }

    fun getReceiptIcon(): Drawable? {
        return receiptIcon
    }

    fun getRemoveFabFromDashboardBottomNavigationBar(): Boolean {
        return removeFabFromDashboardBottomNavigationBar
    }

    /**
     * Nullable, so null stands for "no timer" and must be checked before use.
     */
    fun getRoadBlockTimer(): Long? {
        return roadBlockTimer
    }

    fun getSendStatementReceiptInEmail(): Boolean {
        return sendStatementReceiptInEmail
    }

    fun getPrimaryBankAccountOperations(): List<com.dalbetra.banksmart.android.core.domain.model.Menu> {
        return primaryBankAccountOperations
    }

    fun getNeedHelpInRecoveryUrl(): String {
        return needHelpInRecoveryUrl
    }

    fun getPlayStoreTestUsername(): String {
        return playStoreTestUsername
    }

    fun getPlayStoreTestPassword(): String {
        return playStoreTestPassword
    }

    fun getSendDeviceIdInHeader(): Boolean {
        return sendDeviceIdInHeader
    }

    fun getRecurringDepositAccountOperations(): List<com.dalbetra.banksmart.android.core.domain.model.Menu> {
        return recurringDepositAccountOperations
    }

    fun getSearchMenuCodeExclusionList(): List<String> {
        return searchMenuCodeExclusionList
    }

    fun getQuickAccTypesKyc(): List<String> {
        return quickAccTypesKyc
    }

    fun getQuickAccKycData(): List<String> {
        return quickAccKycData
    }

    fun getMyAppointmentFields(): List<String> {
        return myAppointmentFields
    }

    fun getOtpTimerInSeconds(): Int {
        return otpTimerInSeconds
    }

    fun getOldPreferenceName(): String {
        return oldPreferenceName
    }

    fun getSavePaymentTransferExclusionList(): List<String> {
        return savePaymentTransferExclusionList
    }

    fun getNonPrivilegeWebUrl(): String {
        return nonPrivilegeWebUrl
    }

    fun getRemoteMenuIcons(): List<String> {
        return remoteMenuIcons
    }

    fun getRoadBlockUrl(): String {
        return roadBlockUrl
    }

    fun getRoadBlockDashboardUrl(): String {
        return roadBlockDashboardUrl
    }

    fun getScanPayNewImplDevices(): List<String> {
        return scanPayNewImplDevices
    }

    fun getNqrRemarksLength(): Int {
        return nqrRemarksLength
    }

    fun getPrivacyPoliciesUrl(): String {
        return privacyPoliciesUrl
    }

    fun getPopularSearchMenuList(): List<String> {
        return popularSearchMenuList
    }

    fun getPersonalizeQrPayChannelList(): List<g_2<String, Any>> {
        return personalizeQrPayChannelList
    }

    fun getNewUserVerificationURL(): String {
        return newUserVerificationURL
    }

    fun getOldUserVerificationURL(): String {
        return oldUserVerificationURL
    }

    fun getNewUserNextVerificationURL(): String {
        return newUserNextVerificationURL
    }

    fun getOpenOnlineDematAccountUrl(): String {
        return openOnlineDematAccountUrl
    }

    fun getProfileImageName(): String {
        return profileImageName
    }

    /**
     * Nullable with no default. It feeds getFileProvider(), which needs it assigned first.
     */
    private var appId: String? = null
    /**
     * Nullable with no default. It feeds the receipt, linked-account and profile-image paths, so
     * it must be assigned before those are built.
     */
    private var directoryName: String? = null
    private var enablePostCreditCardData = false
    private var enablePreDisplayBiometricInAuthentication = false
    private var enablePreferencesInProfile = false
    private var enablePurposeTypesinEsewaRemit = false
    private var enableRdOpenInAccounts = false
    private var enableRecurringDepositAccounts = false
    private var enableRestrictCloneApp = false
    private var enableRouteToIndividualSendMoneyForm = false
    private var enableSavedScheduledPaymentDetection = false
    private var enableSchedulePaymentCheckbox = false
    private var enableScheduleTransfer = false
    private var enableScheduleTransferCheckBox = false
    private var enableSeenLayerInNotification = false
    private var enableShareBtnInAccountDetails = false
    private var enableSkipIntermediateBiometricAuthView = false
    private var enableSkipRoadBlocker = false
    private var enableSmartQrPayment = false
    private var enableSmsActivationControl = false
    private var enableSmsResetDeviceControl = false
    private var enableSocialNetworkInCustomerCare = false
    private var enableStatusBadgeInMyAccount = false
    private var enableTapInfoViewHint = false
    private var enableTermsAndConditionInChequeBookRequest = false
    private var enableTermsAndConditionInForgotPassword = false
    private var enableToolbarBackIconInMyAccountV3 = false
    private var enableToolbarBackIconInScanOrShare = false
    private var enableTxnPinOnNonAcReg = false
    private var enableTxnPinValidateInAppResumeState = false

    private var enableUserProfileDetailsCustomizationApi = false

    private var enableV3AccountsAPI = false
    private var enableVideoTutorialInAccountRecovery = false
    private var enableViewAllDashboardMoreServies = false
    private var enableVpnCheckStatus = false
    private var enableWalletFundTransfer = false
    private var enableWalletRegistration = false
    private var enableWebViewInListMenusView = false
    private var enabledCoverUploadInOnboarding = false
    /**
     * Nullable with a null default, unlike the loan operation lists, which default to empty.
     * Callers must tell "not configured" (null) apart from "no operations" (empty).
     */
    private var fixedDepositAccountOperations: List<Menu>? = null
    private var fk: String? = null
    private var foneLoanBaseUrl: String? = null
    private var fonepayLoadMoreUrl: String? = null
    /**
     * Declared lateinit, so getFonepayRewardUrl() throws UninitializedPropertyAccessException if
     * it is read before a value is assigned.
     */
    private lateinit var fonepayRewardUrl: String
    private var hideChequeBookRequestButtonInBankAccount = false
    private var hideGraph = false
    private var hideMenuInStatement = false
    private var hideMinimumAmountDueInCard = false
    private var loadQuickLinkIconsRemotely = false
    private var loanStatementCard = false
    private var loginPhoneNumberLength = 0
    /**
     * Declared lateinit, so getMiddlewareUrl() throws if it is read before assignment. Any request
     * built from it must run after configuration is set up.
     */
    private lateinit var middlewareUrl: String
    /**
     * Declared lateinit, so getNbCardUrl() throws UninitializedPropertyAccessException until it is
     * assigned.
     */
    private lateinit var nbCardUrl: String
    /**
     * Starts empty, so no code resolves to a Fragment until a map is assigned.
     */
    private var fragmentMap: Map<String, Class<out Fragment>> = emptyMap()
    /**
     * Defaults to true, so SMS mode is on unless it is turned off explicitly. Contrast with the
     * enable flags above, which start false.
     */
    private var enableSmsMode = true
    private var loanAccountOperations: List<Menu> = emptyList()
    private var loanAccountAdditionalOperations: List<Menu> = emptyList()
    /**
     * Defaults to true, unlike most terms-and-condition flags, which start false.
     */
    private var enableTermsAndConditionInBalanceCertificate = true
    /**
     * An empty list by default, so no login permissions apply until it is assigned.
     */
    private var loginPermissions: List<String> = emptyList()
    /**
     * On by default. getEnableScheduleTransfer() and the checkbox flags are separate values that
     * start false.
     */
    private var enableSchedulePayment = true
    /**
     * An empty list by default, so no customer type is KYC-enabled until it is assigned.
     */
    private var kycEnableCustomer: List<String> = emptyList()
    /**
     * An empty list by default, so no login feature menus exist until it is assigned.
     */
    private var loginFeatureMenus: List<String> = emptyList()
    /**
     * These default to empty strings rather than null, so callers check for emptiness, not
     * nullness.
     */
    private var modSignUrl = ""
    private var modSignUrlMap: Map<String, String> = g_2()
    private var modSignBankAccountOperations = ""
    /**
     * Span count for menu grids: with 4, a list of 10 menus lays out as 3 rows (4 + 4 + 2).
     */
    private var gridMenuSpanCount = 4
    private var merchantOfferUrl = ""
    private var enableQuickLinksToggleBtn = true
    private var enableSearchInDashboard = true
    /**
     * Defaults to showing up to 8 merchant offers.
     */
    private var merchantOfferViewVisibleCount = 8
    private var enableTxnDisputeInReportProblem = true
    private var enableRewardPoints = true
    private var enableShareViaQRandText = true
    /**
     * An empty string until assigned; callers receive "" rather than null.
     */
    private var encodedReleaseAppPackageId = ""
    /**
     * Despite the "enable" name, this is a list: an empty list means no CCMS card service is
     * flagged.
     */
    private var enableTermsAndConditionInCCmsCardServices: List<String> = emptyList()
    private var enablePersonalInfoInCCMSCardReplace = true
    /**
     * Defaults to 30 days. It is kept separate from maxDisputeCreationDaysInterval, so the two can
     * differ.
     */
    private var maxDisputeTxnDaysInterval = 30
    /**
     * Defaults to 30 days, independent of maxDisputeTxnDaysInterval.
     */
    private var maxDisputeCreationDaysInterval = 30
    private var festivalThemesImageURL = ""
    private var festiveThemeFoneLoanImageURL = ""
    /**
     * An empty order list by default, so no tag ordering is applied until it is assigned.
     */
    private var loanDetailsInformationTagOrder: List<String> = emptyList()
    private var enableReverseOrderCardStatement = true
    /**
     * An empty string by default, so callers that format dates must supply or handle a pattern
     * when none is set.
     */
    private var monthYearPickerDateFormat = ""
    /**
     * Stays 0 until a timestamp is stored, so 0 means no activity has been recorded yet.
     */
    private var lastActivityTimestamp = 0L

    /**
     * Built with a string template, so a null appId gives the literal "null.file-provider" rather
     * than failing. For example, appId "a.b" gives "a.b.file-provider".
     */
    fun getFileProvider(): String {
        return "$appId.file-provider"
    }

    /**
     * This returns a file-name prefix, not a folder; callers append the rest of the name. For
     * example, directoryName "d" gives "d/receipts/receipt_". A null directoryName is rendered as
     * "null".
     */
    fun getReceiptDirectory(): String {
        return "$directoryName/receipts/receipt_"
    }

    /**
     * A prefix like the receipt path: "d" gives "d/linkedAccounts/linked_account_", which callers
     * complete.
     */
    fun getLinkedImageDirectory(): String {
        return "$directoryName/linkedAccounts/linked_account_"
    }

    /**
     * Unlike the two prefixes above, this returns the directory itself, with no trailing separator
     * or file stem.
     */
    fun getProfileImageDirectory(): String {
        return "$directoryName/myProfile"
    }

    fun getEnablePersonalInfoInCCMSCardReplace(): Boolean {
        return enablePersonalInfoInCCMSCardReplace
    }

    fun getEnablePostCreditCardData(): Boolean {
        return enablePostCreditCardData
    }

    fun getEnablePreDisplayBiometricInAuthentication(): Boolean {
        return enablePreDisplayBiometricInAuthentication
    }

    fun getEnablePreferencesInProfile(): Boolean {
        return enablePreferencesInProfile
    }

    fun getEnablePurposeTypesinEsewaRemit(): Boolean {
        return enablePurposeTypesinEsewaRemit
    }

    fun getEnableQuickLinksToggleBtn(): Boolean {
        return enableQuickLinksToggleBtn
    }

    fun getEnableRdOpenInAccounts(): Boolean {
        return enableRdOpenInAccounts
    }

    fun getEnableRecurringDepositAccounts(): Boolean {
        return enableRecurringDepositAccounts
    }

    fun getEnableRestrictCloneApp(): Boolean {
        return enableRestrictCloneApp
    }

    fun getEnableReverseOrderCardStatement(): Boolean {
        return enableReverseOrderCardStatement
    }

    fun getEnableRewardPoints(): Boolean {
        return enableRewardPoints
    }

    fun getEnableRouteToIndividualSendMoneyForm(): Boolean {
        return enableRouteToIndividualSendMoneyForm
    }

    fun getEnableSavedScheduledPaymentDetection(): Boolean {
        return enableSavedScheduledPaymentDetection
    }

    fun getEnableSchedulePayment(): Boolean {
        return enableSchedulePayment
    }

    fun getEnableSchedulePaymentCheckbox(): Boolean {
        return enableSchedulePaymentCheckbox
    }

    fun getEnableScheduleTransfer(): Boolean {
        return enableScheduleTransfer
    }

    fun getEnableScheduleTransferCheckBox(): Boolean {
        return enableScheduleTransferCheckBox
    }

    fun getEnableSearchInDashboard(): Boolean {
        return enableSearchInDashboard
    }

    fun getEnableSeenLayerInNotification(): Boolean {
        return enableSeenLayerInNotification
    }

    fun getEnableShareBtnInAccountDetails(): Boolean {
        return enableShareBtnInAccountDetails
    }

    fun getEnableShareViaQRandText(): Boolean {
        return enableShareViaQRandText
    }

    fun getEnableSkipIntermediateBiometricAuthView(): Boolean {
        return enableSkipIntermediateBiometricAuthView
    }

    fun getEnableSkipRoadBlocker(): Boolean {
        return enableSkipRoadBlocker
    }

    fun getEnableSmartQrPayment(): Boolean {
        return enableSmartQrPayment
    }

    fun getEnableSmsActivationControl(): Boolean {
        return enableSmsActivationControl
    }

    fun getEnableSmsMode(): Boolean {
        return enableSmsMode
    }

    fun getEnableSmsResetDeviceControl(): Boolean {
        return enableSmsResetDeviceControl
    }

    fun getEnableSocialNetworkInCustomerCare(): Boolean {
        return enableSocialNetworkInCustomerCare
    }

    fun getEnableStatusBadgeInMyAccount(): Boolean {
        return enableStatusBadgeInMyAccount
    }

    fun getEnableTapInfoViewHint(): Boolean {
        return enableTapInfoViewHint
    }

    fun getEnableTermsAndConditionInBalanceCertificate(): Boolean {
        return enableTermsAndConditionInBalanceCertificate
    }

    fun getEnableTermsAndConditionInCCmsCardServices(): List<String> {
        return enableTermsAndConditionInCCmsCardServices
    }

    fun getEnableTermsAndConditionInChequeBookRequest(): Boolean {
        return enableTermsAndConditionInChequeBookRequest
    }

    fun getEnableTermsAndConditionInForgotPassword(): Boolean {
        return enableTermsAndConditionInForgotPassword
    }

    fun getEnableToolbarBackIconInMyAccountV3(): Boolean {
        return enableToolbarBackIconInMyAccountV3
    }

    fun getEnableToolbarBackIconInScanOrShare(): Boolean {
        return enableToolbarBackIconInScanOrShare
    }

    fun getEnableTxnDisputeInReportProblem(): Boolean {
        return enableTxnDisputeInReportProblem
    }

    fun getEnableTxnPinOnNonAcReg(): Boolean {
        return enableTxnPinOnNonAcReg
    }

    fun getEnableTxnPinValidateInAppResumeState(): Boolean {
        return enableTxnPinValidateInAppResumeState
    }

    fun getEnableUserProfileDetailsCustomizationApi(): Boolean {
        return enableUserProfileDetailsCustomizationApi
    }

    fun getEnableV3AccountsAPI(): Boolean {
        return enableV3AccountsAPI
    }

    fun getEnableVideoTutorialInAccountRecovery(): Boolean {
        return enableVideoTutorialInAccountRecovery
    }

    fun getEnableViewAllDashboardMoreServies(): Boolean {
        return enableViewAllDashboardMoreServies
    }

    fun getEnableVpnCheckStatus(): Boolean {
        return enableVpnCheckStatus
    }

    fun getEnableWalletFundTransfer(): Boolean {
        return enableWalletFundTransfer
    }

    fun getEnableWalletRegistration(): Boolean {
        return enableWalletRegistration
    }

    fun getEnableWebViewInListMenusView(): Boolean {
        return enableWebViewInListMenusView
    }

    fun getEnabledCoverUploadInOnboarding(): Boolean {
        return enabledCoverUploadInOnboarding
    }

    fun getEncodedReleaseAppPackageId(): String {
        return encodedReleaseAppPackageId
    }

    fun getFestivalThemesImageURL(): String {
        return festivalThemesImageURL
    }

    fun getFestiveThemeFoneLoanImageURL(): String {
        return festiveThemeFoneLoanImageURL
    }

    fun getFetchRegisteredAccountsInShareQRInfo(): Boolean {
        return fetchRegisteredAccountsInShareQRInfo
    }

    fun getFetchSecurityQuestionsAnswersWithMpin(): Boolean {
        return fetchSecurityQuestionsAnswersWithMpin
    }

    /**
     * May return null when no fixed-deposit operations were assigned; see the field.
     */
    fun getFixedDepositAccountOperations(): List<Menu>? {
        return fixedDepositAccountOperations
    }

    /**
     * Nullable; null until assigned.
     */
    fun getFk(): String? {
        return fk
    }

    /**
     * Nullable; null until assigned.
     */
    fun getFoneLoanBaseUrl(): String? {
        return foneLoanBaseUrl
    }

    /**
     * Nullable; null until assigned.
     */
    fun getFonepayLoadMoreUrl(): String? {
        return fonepayLoadMoreUrl
    }

    fun getFonepayRewardUrl(): String {
        return fonepayRewardUrl
    }

    fun getGridMenuSpanCount(): Int {
        return gridMenuSpanCount
    }

    fun getHideBankNameInQrFT(): Boolean {
        return hideBankNameInQrFT
    }

    fun getHideChequeBookRequestButtonInBankAccount(): Boolean {
        return hideChequeBookRequestButtonInBankAccount
    }

    fun getHideGraph(): Boolean {
        return hideGraph
    }

    fun getHideMenuInStatement(): Boolean {
        return hideMenuInStatement
    }

    fun getHideMinimumAmountDueInCard(): Boolean {
        return hideMinimumAmountDueInCard
    }

    fun getKycEnableCustomer(): List<String> {
        return kycEnableCustomer
    }

    fun getLastActivityTimestamp(): Long {
        return lastActivityTimestamp
    }

    fun getLoadQuickLinkIconsRemotely(): Boolean {
        return loadQuickLinkIconsRemotely
    }

    fun getLoanAccountAdditionalOperations(): List<Menu> {
        return loanAccountAdditionalOperations
    }

    fun getLoanAccountOperations(): List<Menu> {
        return loanAccountOperations
    }

    fun getLoanDetailsInformationTagOrder(): List<String> {
        return loanDetailsInformationTagOrder
    }

    fun getLoanStatementCard(): Boolean {
        return loanStatementCard
    }

    fun getLoginFeatureMenus(): List<String> {
        return loginFeatureMenus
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

    fun getMerchantOfferUrl(): String {
        return merchantOfferUrl
    }

    fun getMerchantOfferViewVisibleCount(): Int {
        return merchantOfferViewVisibleCount
    }

    fun getMiddlewareUrl(): String {
        return middlewareUrl
    }

    fun getModSignBankAccountOperations(): String {
        return modSignBankAccountOperations
    }

    fun getModSignUrl(): String {
        return modSignUrl
    }

    fun getModSignUrlMap(): Map<String, String> {
        return modSignUrlMap
    }

    fun getMonthYearPickerDateFormat(): String {
        return monthYearPickerDateFormat
    }

    fun getNbCardUrl(): String {
        return nbCardUrl
    }

    /**
     * Public and replaceable as a whole map. It starts empty, so a lookup for any layout code
     * yields null until a map is assigned.
     */
    var layoutCodes: Map<String, List<DynamicLayout>> = emptyMap()

    /**
     * Declared after the getters but initialised with the object, so getHideBankNameInQrFT()
     * returns true by default.
     */
    private var hideBankNameInQrFT = true

    private var fetchSecurityQuestionsAnswersWithMpin: Boolean = false

    /**
     * A public mutable list shared by every caller. Adding to it from one screen changes what all
     * other screens see.
     */
    var fundTransferTabMenuExclusionList = mutableListOf<String>()

    /**
     * Defaults to 1000. The value is compared against upload sizes elsewhere, so it must use the
     * same unit as those sizes.
     */
    var maxImageUploadSize = 1000

    var enableProfileCharacter = false

    private var fetchRegisteredAccountsInShareQRInfo = false

}
