package com.dalbetra.banksmart.android.core.domain.configuration

import android.graphics.drawable.Drawable
import common.KeyValue
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.model.Menu

/**
 * Every setter writes to the companion object, not to the instance, so all instances share one set
 * of values. Each setter returns this so calls can be chained, and a later call for the same field
 * overwrites the earlier one. The constructor is private, so instances can only be made from
 * inside this class.
 */
class ApplicationConfiguration private constructor() {

    /**
     * Each field keeps its default until its setter runs. For the nullable fields, null means the
     * setter was never called. That is a separate state from an empty or false value.
     */
    companion object {
        private var primaryColor: Int = 0
        private var packageName: String? = null
        /**
         * The default of 300 applies until setSessionTimeoutDuration is called. This file does not
         * fix the unit.
         */
        private var sessionTimeoutDuration: Long = 300
        private var isStyleGuideEnabled: Boolean = false
        /**
         * This stays null until setSplashDuration is called. Unlike most fields here, it has no
         * non-null default.
         */
        private var splashDuration: Long? = null
        private var statementAsc: Boolean = false
        /**
         * This is a nullable Boolean, so there are three states: null (never set), true and false.
         * A reader that treats null as false loses that distinction.
         */
        private var enableNeps: Boolean? = null
        private var needHelpInRecoveryUrl: String = ""
        private var playStoreTestUsername: String = ""
        private var playStoreTestPassword: String = ""
        /**
         * This is the default order string. Any value passed to setTransactionButtonOrder is
         * stored as given, with no check against known orders.
         */
        private var transactionButtonOrder: String = "TRANSACTION_SAVE_GO_BACK"
        private var splashImagePath: String = ""
        private var showPolicyForMenuCodes: List<String> = emptyList()
        private var showTermsAndConditionInDoubleFd: Boolean = true
        private var sendDeviceIdInHeader: Boolean = true
        private var specialMerchantExclusionList: List<String> = emptyList()
        private var recurringDepositAccountOperations: List<Menu> = emptyList()
        private var subscriptionMenuEnabled: Boolean = false
        private var enableSavedScheduledPaymentDetection: Boolean = false
        private var searchMenuCodeExclusionList: List<String> = emptyList()
        private var quickAccTypesKyc: List<String> = emptyList()
        private var quickAccKycData: List<String> = emptyList()
        private var urlList: List<String> = emptyList()
        private var preferenceName: String? = null
        private var myAppointmentFields: List<String> = emptyList()
        /**
         * The OTP timer defaults to 30 seconds until it is overridden.
         */
        private var otpTimerInSeconds: Int = 30
        private var sendStatementReceiptInEmail: Boolean = false
        private var oldPreferenceName: String = ""
        private var visibleAllStatusInCards: Boolean = false
        private var brandWidthInStatementReceiptAndTransactionReceipt: String = ""
        private var nonPrivilegeWebUrl: String = ""
        private var enableNewRegistrationConfirmation: Boolean = false
        private var nbCardUrl: String? = null
        private var remoteMenuIcons: List<String> = emptyList()
        private var roadBlockUrl: String = ""
        private var roadBlockDashboardUrl: String = ""
        private var enableSocialNetworkInCustomerCare: Boolean = false
        private var scanPayNewImplDevices: List<String> = emptyList()
        private var smsVerificationNewDevices: List<String> = emptyList()
        private var privacyPoliciesUrl: String = ""
        /**
         * This starts as an ArrayList, unlike its siblings, which start as emptyList(). It is
         * declared as a read-only List either way, and any setter call replaces it.
         */
        private var popularSearchMenuList: List<String> = arrayListOf()
        private var shortCode: String? = null
        private var isVisibleEditMenuButtonDefaultInQuickLinks: Boolean = false
        private var promoBannerRotate: Boolean = false
        private var primaryBankAccountOperations: List<Menu> = emptyList()
        /**
         * This stays null until set, while primaryBankAccountOperations defaults to an empty list.
         * Code reading both must handle the two "nothing configured" forms differently.
         */
        private var privilegAccountOperations: List<Menu>? = null
        private var notificationGroupTitle: String? = null
        private var notificationGroupMessage: String? = null
        private var notificationGroupKey: String? = null
        private var enableNeedHelpInRecovery: Boolean = false
        private var personalizeQrPayChannelList: List<KeyValue<String, Any>> = emptyList()
        private var quickMerchantUrl: String? = null
        private var versionCode: String? = null
        private var walletEnabled: Boolean = false
        private var nestedMenuEnabled: Boolean = false
        private var newUserVerificationURL: String = ""
        private var oldUserVerificationURL: String = ""
        private var newUserNextVerificationURL: String = ""
        private var showIntervalLabelInFd: Boolean = false
        private var showDematDetailInProfile: Boolean = false
        private var monthYearPickerDateFormat: String = ""
        /**
         * The two quick-link lists below stay null until set. Their setters only accept non-null
         * lists, so once set they can never go back to null.
         */
        private var quickLinksLocalMenuList: List<String>? = null
        private var quickLinksInitialOrderList: List<String>? = null
        /**
         * Both quick-link counts default to 0 until set. Neither setter checks the value against
         * the length of any list.
         */
        private var quickLinksVisibleCount: Int = 0
        private var quickLinksViewVisibleCount: Int = 0
        private var receiptIcon: Drawable? = null
        private var tenureInfoFields: List<String> = emptyList()
        private var isTestApi: Boolean = false
        /**
         * This stays null until setmBaseMenuConfig is called.
         */
        private var mBaseMenuConfig: BaseMenuConfig? = null
        private var openOnlineDematAccountUrl: String = ""
        private var profileImageName: String? =null
    }

    /* Setters */
    fun setPrimaryColor(primaryColor: Int): ApplicationConfiguration {
        // The qualified name points at the companion field, because the parameter has the same
        // name and would otherwise shadow it.
        ApplicationConfiguration.primaryColor = primaryColor
        return this
    }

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

    /**
     * The value is stored without a range check, so zero or negative values are kept as they are.
     */
    fun setSessionTimeoutDuration(sessionTimeoutDuration: Long): ApplicationConfiguration {
        ApplicationConfiguration.sessionTimeoutDuration = sessionTimeoutDuration
        return this
    }

    fun setStyleGuideEnabled(isStyleGuideEnabled: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.isStyleGuideEnabled = isStyleGuideEnabled
        return this
    }

    /**
     * Once set, this can no longer return to null, because the parameter is non-null.
     */
    fun setSplashDuration(splashDuration: Long): ApplicationConfiguration {
        ApplicationConfiguration.splashDuration = splashDuration
        return this
    }

    fun setStatementAsc(statementAsc: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.statementAsc = statementAsc
        return this
    }

    /**
     * After this call the field is always true or false, never null again.
     */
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

    /**
     * Lists are stored by reference and not copied. If the caller later changes a mutable list,
     * that change shows up here.
     */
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
     * This setter's name differs from the field it writes: it sets quickAccTypesKyc.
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

    fun setPreferenceName(preferenceName: String): ApplicationConfiguration {
        ApplicationConfiguration.preferenceName = preferenceName
        return this
    }

    fun setMyAppointmentFields(myAppointmentFields: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.myAppointmentFields = myAppointmentFields
        return this
    }


    /**
     * The value is stored without a range check, so zero or negative values are kept as they are.
     */
    fun setOtpTimerInSeconds(otpTimerInSeconds: Int): ApplicationConfiguration {
        ApplicationConfiguration.otpTimerInSeconds = otpTimerInSeconds
        return this
    }

    fun setSendStatementReceiptInEmail(sendStatementReceiptInEmail: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.sendStatementReceiptInEmail = sendStatementReceiptInEmail
        return this
    }

    /**
     * This setter's name differs from the field it writes: it sets oldPreferenceName.
     */
    fun setOldPreferenceKey(oldPreferenceName: String): ApplicationConfiguration {
        ApplicationConfiguration.oldPreferenceName = oldPreferenceName
        return this
    }

    fun setVisibleAllStatusInCards(visibleAllStatusInCards: Boolean): ApplicationConfiguration {
        ApplicationConfiguration.visibleAllStatusInCards = visibleAllStatusInCards
        return this
    }

    /**
     * This setter's name differs from the field it writes. The unqualified name resolves to the
     * companion field, because no parameter shadows it here.
     */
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

    /**
     * This setter takes a non-null String for a nullable field. After the first call the field is
     * never null again.
     */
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

    /**
     * This setter has no "set" prefix but works like the others: it replaces the stored list and
     * returns this.
     */
    fun smsVerificationNewDevices(smsVerificationNewDevices: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.smsVerificationNewDevices = smsVerificationNewDevices
        return this
    }

    fun setPrivacyPoliciesUrl(privacyPoliciesUrl: String): ApplicationConfiguration {
        ApplicationConfiguration.privacyPoliciesUrl = privacyPoliciesUrl
        return this
    }

    fun setPopularSearchMenuList(popularSearchMenuList: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.popularSearchMenuList = popularSearchMenuList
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
     * After this call the field is non-null, so it leaves the "never set" state for good.
     */
    fun setPrivilegAccountOperations(privilegAccountOperations: List<Menu>): ApplicationConfiguration {
        ApplicationConfiguration.privilegAccountOperations = privilegAccountOperations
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

    /**
     * The list is stored as given. Its entries are typed as Any, so readers must cast each value.
     */
    fun setPersonalizeQrPayChannelList(personalizeQrPayChannelList: List<KeyValue<String, Any>>): ApplicationConfiguration {
        ApplicationConfiguration.personalizeQrPayChannelList = personalizeQrPayChannelList
        return this
    }

    fun setQuickMerchantUrl(quickMerchantUrl: String): ApplicationConfiguration {
        ApplicationConfiguration.quickMerchantUrl = quickMerchantUrl
        return this
    }

    /**
     * The version code is kept as a String, not an Int. It is stored without parsing.
     */
    fun setVersionCode(versionCode: String): ApplicationConfiguration {
        ApplicationConfiguration.versionCode = versionCode
        return this
    }

    /**
     * The setter's name keeps the field's "m" prefix. It accepts only a non-null config.
     */
    fun setmBaseMenuConfig(mBaseMenuConfig: BaseMenuConfig): ApplicationConfiguration {
        ApplicationConfiguration.mBaseMenuConfig = mBaseMenuConfig
        return this
    }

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

    fun setQuickLinksInitialOrderList(quickLinksInitialOrderList: List<String>): ApplicationConfiguration {
        ApplicationConfiguration.quickLinksInitialOrderList = quickLinksInitialOrderList
        return this
    }

    /**
     * The value is stored without a range check, so zero or negative values are kept as they are.
     */
    fun setQuickLinksVisibleCount(quickLinksVisibleCount: Int): ApplicationConfiguration {
        ApplicationConfiguration.quickLinksVisibleCount = quickLinksVisibleCount
        return this
    }

    fun setQuickLinksViewVisibleCount(quickLinksViewVisibleCount: Int): ApplicationConfiguration {
        ApplicationConfiguration.quickLinksViewVisibleCount = quickLinksViewVisibleCount
        return this
    }

    /**
     * The Drawable is held in a static field. It stays referenced until another Drawable replaces
     * it.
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
     * This is the only setter that returns nothing and accepts null. It cannot be chained, so it
     * must be the last call in a chain. Passing null resets the profile image name to its unset
     * state.
     */
    fun setProfileImageName(profileImageName:String?){
        ApplicationConfiguration.profileImageName = profileImageName
    }

}
