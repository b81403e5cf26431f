package com.dalbetra.banksmart.android.core.domain.configuration

import androidx.fragment.app.Fragment

// Application-wide configuration flags. Unset nullable flags fall back to their default on first read.
object ApplicationConfiguration {
    /**
     * Public vars with a matching chained setter can be assigned either way; both write the same
     * field.
     */
    var statementCard = false
    private var disableCardInGenericForm: Boolean? = null
    var disableEmailEditInForms = false
    private var disableStepViewInGenericForm: Boolean? = null
    private var enableAcceptRejectInPaymentAuthorization: Boolean? = null
    var enableAllTxnEnabledAccounts = false
    private var enableAmountSymbolInTransactions: Boolean? = null
    private var enableBannerServiceInLoginPage: Boolean? = null
    private var enableCreditCardAccounts: Boolean? = null
    private var enableDepositTypeInFDT: Boolean? = null
    private var enableECashInSendMoney: Boolean? = null
    private var enableEmailAddressInCardRequest: Boolean? = null
    private var enableEmailAddressInFDT: Boolean? = null
    private var enableFixedDepositTermsAndCondition: Boolean? = null
    private var enableFormAmountCard: Boolean? = null
    private var enableGoToFonepay: Boolean? = null
    private var enableIncomeExpensesChart: Boolean? = null
    private var enableInterestAmountInFDT: Boolean? = null
    private var enableNeps: Boolean? = null
    private var enableNoteInFDT: Boolean? = null
    private var enablePromoCodeInMerchantPayment: Boolean? = null
    private var enableRecurringDepositTermsAndCondition: Boolean? = null
    private var enableRemarksInIRemit: Boolean? = null
    private var enableRemarksInTopup: Boolean? = null
    private var enableRemitInSendMoney: Boolean? = null
    private var enableTermsAndConditionInAppointment: Boolean? = null
    private var enableTermsAndConditionInECash: Boolean? = null
    private var enableTermsAndConditionInEVoucher: Boolean? = null
    private var enableTermsAndConditionInKyc: Boolean? = null
    var enableVideoTutorialInAccountRecovery = false
    var enabledCoverUploadInOnboarding = false
    /**
     * Stays null until setQuickLinkExclusionList is called. After that it always holds at least
     * the two fixed entries added there.
     */
    private var quickLinkExclusionList: MutableList<String>? = null
    var removeFabFromDashboardBottomNavigationBar = false
    /**
     * Null means no timer was configured. The setter only accepts a non-null Long, so once set it
     * cannot be cleared through the setter.
     */
    var roadBlockTimer: Long? = null
    /**
     * Empty by default, so lookups return null until setFragmentMap is called.
     */
    var fragmentMap: Map<String, Class<out Fragment>> = emptyMap()
    /**
     * Empty until setBankingHoursEndTime is called. The string is stored as given and is not
     * parsed or validated here.
     */
    var bankingHoursEndTime: String = ""
    var loginFeatureMenus: List<String> = emptyList()
    var savePaymentTransferExclusionList: List<String> = emptyList()
    var enableTermsAndConditionInCCmsCardServices: List<String> = emptyList()
    /**
     * Defaults to 15. setNqrRemarksLength stores any Int without a range check, so zero or
     * negative values are kept as given.
     */
    var nqrRemarksLength = 15
    /**
     * Empty until setFestivalThemesImageURL is called.
     */
    var festivalThemesImageURL = ""
    /**
     * Each nullable flag below is filled on first read and the default is written back into the
     * field. Every later read then returns that stored value rather than re-evaluating the
     * default. The !! cannot see null on this path because the field is assigned just above it.
     */
    val isAcceptRejectInPaymentAuthorizationEnabled: Boolean
        get() {
            if (enableAcceptRejectInPaymentAuthorization == null) {
                enableAcceptRejectInPaymentAuthorization = false
            }
            return enableAcceptRejectInPaymentAuthorization!!
        }
    val isDisabledCardInGenericForm: Boolean
        get() {
            if (disableCardInGenericForm == null) {
                disableCardInGenericForm = false
            }
            return disableCardInGenericForm!!
        }
    val isDisabledStepViewInGenericForm: Boolean
        get() {
            if (disableStepViewInGenericForm == null) {
                disableStepViewInGenericForm = false
            }
            return disableStepViewInGenericForm!!
        }
    val isEnableAmountSymbolInTransactions: Boolean
        get() {
            if (enableAmountSymbolInTransactions == null) {
                enableAmountSymbolInTransactions = false
            }
            return enableAmountSymbolInTransactions!!
        }
    /**
     * One of the few flags whose default is true; the others here default to false.
     */
    val isEnableDepositTypeInFDT: Boolean
        get() {
            if (enableDepositTypeInFDT == null) {
                enableDepositTypeInFDT = true
            }
            return enableDepositTypeInFDT!!
        }
    /**
     * Defaults to true, like isEnableDepositTypeInFDT.
     */
    val isEnableEmailAddressInFDT: Boolean
        get() {
            if (enableEmailAddressInFDT == null) {
                enableEmailAddressInFDT = true
            }
            return enableEmailAddressInFDT!!
        }
    val isEnabledBannerServiceInLoginPage: Boolean
        get() {
            if (enableBannerServiceInLoginPage == null) {
                enableBannerServiceInLoginPage = false
            }
            return enableBannerServiceInLoginPage!!
        }
    val isEnabledCreditCardAccounts: Boolean
        get() {
            if (enableCreditCardAccounts == null) {
                enableCreditCardAccounts = false
            }
            return enableCreditCardAccounts!!
        }
    /**
     * Defaults to true, unlike the neighbouring send-money flag isEnabledRemitInSendMoney, which
     * defaults to false.
     */
    val isEnabledECashInSendMoney: Boolean
        get() {
            if (enableECashInSendMoney == null) {
                enableECashInSendMoney = true
            }
            return enableECashInSendMoney!!
        }
    val isEnabledEmailAddressInCardRequest: Boolean
        get() {
            if (enableEmailAddressInCardRequest == null) {
                enableEmailAddressInCardRequest = false
            }
            return enableEmailAddressInCardRequest!!
        }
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
     * Defaults to true.
     */
    val isEnabledPromoCodeInMerchantPayment: Boolean
        get() {
            if (enablePromoCodeInMerchantPayment == null) {
                enablePromoCodeInMerchantPayment = true
            }
            return enablePromoCodeInMerchantPayment!!
        }
    val isEnabledRemarksInIRemit: Boolean
        get() {
            if (enableRemarksInIRemit == null) {
                enableRemarksInIRemit = false
            }
            return enableRemarksInIRemit!!
        }
    val isEnabledRemarksInTopup: Boolean
        get() {
            if (enableRemarksInTopup == null) {
                enableRemarksInTopup = false
            }
            return enableRemarksInTopup!!
        }
    val isEnabledRemitInSendMoney: Boolean
        get() {
            if (enableRemitInSendMoney == null) {
                enableRemitInSendMoney = false
            }
            return enableRemitInSendMoney!!
        }
    val isEnabledTermsAndConditionInAppointment: Boolean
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
    val isEnabledTermsAndConditionInEVoucher: Boolean
        get() {
            if (enableTermsAndConditionInEVoucher == null) {
                enableTermsAndConditionInEVoucher = false
            }
            return enableTermsAndConditionInEVoucher!!
        }
    val isEnabledTermsAndConditionInKyc: Boolean
        get() {
            if (enableTermsAndConditionInKyc == null) {
                enableTermsAndConditionInKyc = false
            }
            return enableTermsAndConditionInKyc!!
        }
    val isEnabledTermsAndConditionInRecurringDeposit: Boolean
        get() {
            if (enableRecurringDepositTermsAndCondition == null) {
                enableRecurringDepositTermsAndCondition = false
            }
            return enableRecurringDepositTermsAndCondition!!
        }
    val isFormAmountCardEnabled: Boolean
        get() {
            if (enableFormAmountCard == null) {
                enableFormAmountCard = false
            }
            return enableFormAmountCard!!
        }
    val isIncomeExpensesChartEnabled: Boolean
        get() {
            if (enableIncomeExpensesChart == null) {
                enableIncomeExpensesChart = false
            }
            return enableIncomeExpensesChart!!
        }
    val isNepsEnabled: Boolean
        get() {
            if (enableNeps == null) {
                enableNeps = false
            }
            return enableNeps!!
        }

    /**
     * The caller's list is copied before the two fixed entries are appended, so the list passed in
     * is left unchanged. An empty input still yields exactly ["EMI", "SETUP_FONETAG"]. Entries are
     * not de-duplicated: passing ["EMI"] stores ["EMI", "EMI", "SETUP_FONETAG"].
     */
    fun setQuickLinkExclusionList(quickLinkExclusionList: List<String>): ApplicationConfiguration {
        val list = quickLinkExclusionList.toMutableList()
        // EMI and fonetag setup are always excluded from quick links
        list.add("EMI")
        list.add("SETUP_FONETAG")
        this.quickLinkExclusionList = list
        return this
    }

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
     * Stores the list reference as given; later changes to a mutable list passed in are visible
     * here.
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
     * The map reference is stored as given, not copied.
     */
    fun setFragmentMap(fragmentMap: Map<String, Class<out Fragment>>): ApplicationConfiguration {
        this.fragmentMap = fragmentMap
        return this
    }

    fun setLoginFeatureMenus(loginFeatureMenus: List<String>): ApplicationConfiguration {
        this.loginFeatureMenus = loginFeatureMenus
        return this
    }

    /**
     * No bounds are enforced; the value replaces the default of 15 unchanged.
     */
    fun setNqrRemarksLength(nqrRemarksLength: Int): ApplicationConfiguration {
        this.nqrRemarksLength = nqrRemarksLength
        return this
    }

    fun setRemoveFabFromDashboardBottomNavigationBar(removeFabFromDashboardBottomNavigationBar: Boolean): ApplicationConfiguration {
        this.removeFabFromDashboardBottomNavigationBar = removeFabFromDashboardBottomNavigationBar
        return this
    }

    /**
     * Replaces any earlier value; a later call overwrites it.
     */
    fun setRoadBlockTimer(roadBlockTimer: Long): ApplicationConfiguration {
        this.roadBlockTimer = roadBlockTimer
        return this
    }

    /**
     * Stores the list reference as given, without copying or adding entries, unlike
     * setQuickLinkExclusionList.
     */
    fun setSavePaymentTransferExclusionList(savePaymentTransferExclusionList: List<String>): ApplicationConfiguration {
        this.savePaymentTransferExclusionList = savePaymentTransferExclusionList
        return this
    }

    fun setStatementCard(statementCard: Boolean): ApplicationConfiguration {
        this.statementCard = statementCard
        return this
    }

}
