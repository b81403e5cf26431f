package com.dalbetra.banksmart.android.core.domain.configuration

// Holds the backing flags for a group of feature toggles and the fluent setter
// functions that assign them and return this configuration.
object ApplicationConfiguration {

    /**
     * Every flag is private with no reader in this object, so each one can only change through its
     * setter below. Because this is a Kotlin object, one instance holds these values for the whole
     * process and the last setter call wins.
     */
    private var isEnableLoginInFonepayPayment = false
    private var isEnableSecurityQuestion = true
    private var isEnableLocalization = false
    private var isEnableOnBoarding = false
    private var isEnableSecurityQuestionNonAccountHolder = false
    private var openDematInLogin = false
    private var isKycEnabled = false

    private var enableMobileBankingBlockThroughSms = false
    /**
     * This flag is an Int, not a Boolean, so a caller passes a number here. The default is 0, and
     * no range is enforced.
     */
    private var enableKycValidateUnderAge = 0
    private var enableSchedulePayment = true
    private var enableLimitInFixedDepositTenure = true
    private var enablePostCreditCardData = false
    private var enableMiniStatement = true

    /**
     * The nullable flags start as null, which is a state apart from both true and false. Their
     * setters take a non-null Boolean, so once a flag is set it cannot go back to null.
     */
    private var enableGoToFonepay: Boolean? = null
    /**
     * The defaults in this block are mixed. Some start true and some start false, so check each
     * default before you rely on it.
     */
    private var enableReverseOrderCardStatement = true
    private var enablePromoCodeInMerchantPayment: Boolean? = null
    private var enableIncomeExpensesChart: Boolean? = null
    private var enableInterestAmountInFDT: Boolean? = null
    private var enableRemitInSendMoney: Boolean? = null
    private var enableImageOnlyOfferPager = false

    private var enableFullAccountDetailsCardInMyAccounts = false
    private var enableSmsMode = true
    private var enableMobileTxnOtpAmount = false
    private var enableMaskedCardDetails = false
    private var enableMultipleAccountsInScanAndShare = true
    private var enableDesktopLogin = false
    private var enableNPCIPayment = false
    private var enableNQRPayment = false
    private var enableKhaltiQr = false
    private var enableNepsActions = true
    private var enableShareViaQRandText = true
    /**
     * This flag and the one below start as null and are only ever set to true or false.
     */
    private var enableRemarksInTopup: Boolean? = null
    private var enableRemarksInIRemit: Boolean? = null
    private var enableNeaAdvancePayment = false
    private var enableNbCardModule = false
    private var enableScheduleTransfer = false
    private var enablePaymentHistorySavedScheduleInPayment = false
    private var enableFtHistorySavedScheduleInSendMoney = false
    private var enableNpiFundTransfer = false
    private var enableNpsFundTransfer = false
    private var enableSeenLayerInNotification = false
    private var enableRewardPoints = true
    private var enableNeedHelpInLogin = false
    /**
     * This flag starts as null, not false, unlike most of its neighbours.
     */
    private var enableNoteInFDT: Boolean? = null
    private var enableImageFieldInReportProblemPublic = false
    private var enableQuickLinksToggleBtn = true
    private var enableScheduleTransferCheckBox = false
    private var enableSchedulePaymentCheckbox = false
    private var enableCustomClearIcon = false
    private var enableSmartQrPayment = false
    private var enablePreDisplayBiometricInAuthentication = false
    /**
     * This flag starts as null. Setting it with false is a different state from never setting it.
     */
    private var enableProfileUploadInOnboarding: Boolean? = null
    private var enableProfileCharacter = false
    private var enableSmsActivationControl = false
    private var enableMoreSectionInUserProfile = false
    /**
     * This flag and the one below have explicit Boolean types but act like the other non-null
     * flags.
     */
    private var enableSkipRoadBlocker: Boolean = false
    private var enableSearchInDashboard: Boolean = true
    private var enablePreferencesInProfile = false
    private var enableBillAlert = false
    private var enableSkipIntermediateBiometricAuthView = false
    private var enableIconTint = true
    private var enableLoanAccounts = false
    private var enableRecurringDepositAccounts = false
    private var enableRdOpenInAccounts = false
    /**
     * Despite the enable prefix, this flag holds an age as an Int. It defaults to 18 and is not
     * range-checked when it is set.
     */
    private var enableMinimumAgeInQuickAccountOpening = 18
    private var enableLogoutBtnInToolbar = false
    private var enableShareBtnInAccountDetails = false
    private var enableLinkedWalletInMyAccount = false
    private var enablePurposeTypesinEsewaRemit = false
    private var enableAassimService = false
    private var enablePaymentFTBottomSheetInvoiceVariant = true
    private var enableLastLoginTime = false
    private var enableInAppReview = false
    private var enableOfferBannerInDashboard = true
    private var enableRestrictCloneApp = false
    private var enableNotificationLinkAcknowledgeAPI = false
    private var enableMenuInCreditCardForEmi = false

    /**
     * This group is declared apart from the earlier ones. Its setters are still plain assignments
     * like the rest.
     */
    private var enableAutodebitAccountList = false
    private var enablePersonalInfoInCCMSCardReplace = true
    private var enableRouteToIndividualSendMoneyForm = false
    private var enableInterestRateInLoanAccount = true

    /**
     * Every setter assigns one field and returns this same object, so calls can be chained. Each
     * call still changes the shared state at once, not at the end of the chain.
     */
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
     * The setter name does not match the field it writes. This one stores into isKycEnabled.
     */
    fun setEnableKyc(isKycEnabled: Boolean): ApplicationConfiguration {
        this.isKycEnabled = isKycEnabled
        return this
    }

    /**
     * The parameter name is shorter than the field name, but the value lands in
     * enableMobileBankingBlockThroughSms.
     */
    fun setEnableMobileBankingBlockThroughSms(enableMobileBanking: Boolean): ApplicationConfiguration {
        this.enableMobileBankingBlockThroughSms = enableMobileBanking
        return this
    }

    /**
     * This setter writes openDematInLogin, not a field named after OpenOnlineDemat. Keep the two
     * names paired when you search for usages.
     */
    fun setEnableOpenOnlineDemat(enableOpenOnlineDemat: Boolean): ApplicationConfiguration {
        this.openDematInLogin = enableOpenOnlineDemat
        return this
    }

    /**
     * This stores the Int as given. Any meaning given to 0 or to other values lies with whoever
     * reads the flag.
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

    /**
     * The field is nullable, so the first call here moves it out of its unset state for good.
     */
    fun setEnableGoToFonepay(enableGoToFonepay: Boolean): ApplicationConfiguration {
        this.enableGoToFonepay = enableGoToFonepay
        return this
    }

    fun setEnableReverseOrderCardStatement(enableReverseOrderCardStatement: Boolean): ApplicationConfiguration {
        this.enableReverseOrderCardStatement = enableReverseOrderCardStatement
        return this
    }

    /**
     * Assigning here leaves the nullable field non-null from then on.
     */
    fun setEnablePromoCodeInMerchantPayment(enablePromoCodeInMerchantPayment: Boolean): ApplicationConfiguration {
        this.enablePromoCodeInMerchantPayment = enablePromoCodeInMerchantPayment
        return this
    }

    /**
     * This moves a nullable flag from unset to an explicit value, and nothing here can reset it to
     * null.
     */
    fun setEnableIncomeExpensesChart(enableIncomeExpensesChart: Boolean): ApplicationConfiguration {
        this.enableIncomeExpensesChart = enableIncomeExpensesChart
        return this
    }

    /**
     * This sets a nullable flag. The same note applies as for the other nullable setters.
     */
    fun setEnableInterestAmountInFDT(enableInterestAmountInFDT: Boolean): ApplicationConfiguration {
        this.enableInterestAmountInFDT = enableInterestAmountInFDT
        return this
    }

    /**
     * This sets a nullable flag. Once called, the unset state cannot be restored.
     */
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

    /**
     * The setters are not in the same order as the fields. This one matches a field declared in an
     * earlier group.
     */
    fun setEnableNepsActions(enableNepsActions: Boolean): ApplicationConfiguration {
        this.enableNepsActions = enableNepsActions
        return this
    }

    /**
     * This sets a nullable flag, which then stays non-null.
     */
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

    /**
     * The method name spells Checkbox, but the field it writes is enableScheduleTransferCheckBox,
     * with a capital B.
     */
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
     * This sets a nullable flag, which starts as null and stays non-null after this call.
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

    /**
     * This writes a field from the late group, which defaults to true.
     */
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

    /**
     * The value is stored unchecked, so zero or a negative age is kept exactly as passed.
     */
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

    /**
     * The method name capitalises In, but the field it writes spells it
     * enablePurposeTypesinEsewaRemit.
     */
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

    /**
     * This sets a nullable flag. After the call, the unset state is gone.
     */
    fun setEnableRemarksInTopup(
        enableRemarksInTopup: Boolean
    ): ApplicationConfiguration {
        this.enableRemarksInTopup = enableRemarksInTopup
        return this
    }

    /**
     * This sets a nullable flag. After the call, the unset state is gone.
     */
    fun setEnableRemarksInIRemit(
        enableRemarksInIRemit: Boolean
    ): ApplicationConfiguration {
        this.enableRemarksInIRemit = enableRemarksInIRemit
        return this
    }

    /**
     * This writes a non-null flag that defaults to false.
     */
    fun setEnableCustomClearIcon(
        enableCustomClearIcon: Boolean
    ): ApplicationConfiguration {
        this.enableCustomClearIcon = enableCustomClearIcon
        return this
    }

}
