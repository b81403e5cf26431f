package com.dalbetra.banksmart.android.core.domain.configuration

// Holds the configuration flags as static state and the fluent setters that assign them.
object ApplicationConfiguration {

    /**
     * Every property here is private, so the private setter adds nothing and no code outside this
     * object can read these values. Assignment goes only through the fluent setters below, each of
     * which returns this object so calls can be chained.
     */
    private var enableCardListV2: Boolean = false
        private set

    private var enableAdditionalDeclarationCbInApplyLoan: Boolean = false
        private set


    private var enableBankAPIV2QuickAccountOpen: Boolean = false
        private set

    private var enableAllSecurityQuestionsView: Boolean = false
        private set



    private var enableAdditionalInformationInLoan: Boolean = false
        private set

    private var enableCCMSCardsOnly: Boolean = false
        private set

    private var enableCCMSDebitCardRequest: Boolean = false
        private set
    private var enableCalculatorInAmount: Boolean = false
        private set
    /**
     * Null means this flag was never configured, which differs from an explicit false. The setter
     * takes a non-null Boolean, so once it is assigned the value can never return to null.
     */
    private var enableAmountSymbolInTransactions: Boolean? = null
        private set

    private var enableConnectIpsInSecondOrder: Boolean = false
        private set

    private var enableConnectIpsInSendMoney: Boolean = false
        private set

    private var enableContactDetailsInLogin: Boolean = false
        private set

    private var enableContentTypeImageInImageUpload: Boolean = false
        private set


    private var enableDefaultEmailInForms: Boolean = false
        private set

    /**
     * Starts as null, unlike most flags here. Any reader has to decide what an unset value means,
     * because it is neither true nor false until the setter runs.
     */
    private var enableDepositTypeInFDT: Boolean? = null
        private set

    private var enableDepositTypeBankBranchInCardRequest: Boolean = false
        private set

    private var enableDownloadInvoiceFromServer: Boolean = false
        private set

    private var enableDownloadReceiptBtnInTxnComplete: Boolean = false
        private set

    private var enableDrAndCrInFullStatement: Boolean = false
        private set

    private var enableEmailAddressInFDT: Boolean? = null
        private set

    private var enableFoneloanV2: Boolean = false
        private set

    private var enableFoneloanPrepay: Boolean = false
        private set

    private var enableExitApplicationOnTheINternetError: Boolean = false
        private set

    private var enableCountryCodeInUsername: Boolean = false
        private set


    private var enableCountryChangeConsent: Boolean = false
        private set

    private var enableAccountHeaders: Boolean? = null
        private set

    private var enableAccountRenewal: Boolean = false
        private set

    private var enableBannerServiceInLoginPage: Boolean? = null
        private set

    private var enableActivationKyc: Boolean = false
        private set

    private var enableCardRequestInAccounts: Boolean = false
        private set

    private var enableChangePrimaryAccount: Boolean = false
        private set

    private var disableReportProblemInTxnFailed: Boolean = false
        private set

    private var enableAutoSMS: Boolean = false
        private set

    private var enableATMCardDigitInActivationAndForgotPassword: Boolean = false
        private set

    /**
     * Unlike the flags, this holds a count and defaults to 16. The setter accepts any Int,
     * including zero or negative values, without checking it.
     */
    private var enableCardNumberLimit: Int = 16
        private set

    private var enableECashInSendMoney: Boolean? = null
        private set

    private var enableDynamicNotificationPreference: Boolean = false
        private set

    private var enableDateRangeInEmiStartDate: Boolean = false
        private set

    private var enableDateWithTimeInStatementChildRow: Boolean = false
        private set

    private var enableEmailAddressInCardRequest: Boolean? = null
        private set

    /**
     * This flag and a few others default to true, so they stay on unless a setter turns them off
     * explicitly.
     */
    private var enableForgotPasswordInAccountRecovery: Boolean = true
        private set

    private var enableCreditCardAccounts: Boolean? = null
        private set

    private var enableFonetag: Boolean = false
        private set

    private var enableBankAccountListWithBalance: Boolean = false
        private set

    private var enableFonetagInLoginBottom: Boolean = true
        private set

    private var enableCardDetailApiInCardServices: Boolean = false
        private set

    private var enableCurveToolbarInScanOrShare: Boolean = true
        private set

    private var enableBankDepositCashPickupInIRemit: Boolean = false
        private set

    private var enableBankDepositCashPickupInEsewaRemit: Boolean = false
        private set

    private var displayRemitInSendMoneyDefault: Boolean = true
        private set
    private var enableFillBranchBasedOnAccountSelection: Boolean = false
        private set

    private var disableStepViewInGenericForm: Boolean? = null
        private set

    private var enableDisclaimerInLoanAgainstFD: Boolean = false
        private set

    /**
     * Defaults to an empty string. The setter accepts any string without validation, including an
     * empty one.
     */
    private var dynamicFormDataUrl: String = ""
        private set

    private var displayCardDetails: Boolean = false
        private set

    private var displayDialogLoading: Boolean = false
        private set

    private var enableAccountNameFetching: Boolean = false
        private set

    private var enableAcceptRejectInPaymentAuthorization: Boolean? = null
        private set

    /**
     * Defaults to two merchant codes. Calling the setter replaces the whole list rather than
     * adding to it, so any code that is still wanted must appear in the new list.
     */
    private var dishHomeMerchants: List<String> = arrayListOf(
        "DISH_HOME_TV", "DISH_HOME",
    )
        private set

    private var displayStatementInDashboard: Boolean = true
        private set

    /**
     * Defaults to true.
     */
    private var disableUserInputEmailInForms: Boolean = true
        private set

    private var enableDeviceRootedCheck: Boolean = false
        private set

    private var displayInvHistoryInDashboard: Boolean = false
        private set

    private var zensatorEnabled: Boolean = false
        private set

    /**
     * Empty until configured. The setter replaces the list as a whole.
     */
    private var dynamicFormConfigMenus: List<String> = emptyList()
        private set

    private var enableFestivalThemes: Boolean = false
        private set

    /**
     * Defaults to true.
     */
    private var enableFixedDepositAccounts: Boolean = true
        private set

    private var enableFDOpenInAccountsAllCase: Boolean = false
        private set

    private var enableFdOpenInAccounts: Boolean = false
        private set

    private var isEnabledForexV2: Boolean = false
        private set

    private var isEnableFonepayOtp: Boolean = false
        private set

    private var isEnabledEmailVerification: Boolean = false
        private set

    private var enableFixedDepositTermsAndCondition: Boolean? = null
        private set

    private var shouldDisplayFonepayOnLogin: Boolean = true
        private set

    /**
     * Because this is an object, every setter writes process-wide state. A later call to the same
     * setter overwrites the earlier value, so the last call wins.
     */
    fun setDisableReportProblemInTxnFailed(
        disableReportProblemInTxnFailed: Boolean
    ): ApplicationConfiguration {
        this.disableReportProblemInTxnFailed = disableReportProblemInTxnFailed
        return this
    }

    /**
     * Assigning here replaces the initial null of disableStepViewInGenericForm.
     */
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

    /**
     * The incoming list reference is stored as given. Passing an empty list clears the two
     * defaults.
     */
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

    /**
     * This writes shouldDisplayFonepayOnLogin, which defaults to true.
     */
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
     * Assigning here replaces the initial null for good, because the parameter cannot be null.
     */
    fun setEnableAcceptRejectInPaymentAuthorization(
        enableAcceptRejectInPaymentAuthorization: Boolean
    ): ApplicationConfiguration {
        this.enableAcceptRejectInPaymentAuthorization = enableAcceptRejectInPaymentAuthorization
        return this
    }

    /**
     * Assigning here replaces the initial null for good.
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
     * The setter spells KYC in capitals, but the field it writes is enableActivationKyc.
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
     * The setter name is singular, but it writes enableAmountSymbolInTransactions, which starts as
     * null.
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

    /**
     * Assigning here replaces the initial null for good.
     */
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
     * No range check is applied, so the caller is responsible for passing a sensible count.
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
     * The setter name differs from the field it writes, enableDeviceRootedCheck.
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

    /**
     * Assigning here replaces the initial null of enableCreditCardAccounts.
     */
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
     * Assigning here replaces the initial null.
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

    /**
     * Assigning here replaces the initial null.
     */
    fun setEnableECashInSendMoney(enableECashInSendMoney: Boolean): ApplicationConfiguration {
        this.enableECashInSendMoney = enableECashInSendMoney
        return this
    }

    /**
     * Assigning here replaces the initial null.
     */
    fun setEnableEmailAddressInCardRequest(
        enableEmailAddressInCardRequest: Boolean
    ): ApplicationConfiguration {
        this.enableEmailAddressInCardRequest = enableEmailAddressInCardRequest
        return this
    }

    /**
     * Assigning here replaces the initial null.
     */
    fun setEnableEmailAddressInFDT(enableEmailAddressInFDT: Boolean): ApplicationConfiguration {
        this.enableEmailAddressInFDT = enableEmailAddressInFDT
        return this
    }

    /**
     * This writes isEnabledEmailVerification even though the setter is named
     * setEnableEmailVerification.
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

    /**
     * This is a separate field from enableFdOpenInAccounts, and each one is set independently of
     * the other.
     */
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

    /**
     * Assigning here replaces the initial null.
     */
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

    /**
     * This writes isEnableFonepayOtp.
     */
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

    /**
     * This writes isEnabledForexV2.
     */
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
}
