/*
 * Turns menu codes, menu objects, merchants and saved transfer accounts into Android screen
 * launches. The abstract class keeps one shared Bundle, data. Helper methods fill it with keys
 * such as pageTitle, code, menuList or SMS templates, then hand it to one of the upTo variants.
 * Those attach it as the "data" extra and start the activity that ApplicationConfiguration maps to
 * a code. route(Menu) sorts a menu by its submenus and type and often ends in route(String), which
 * checks policy, forms, fragments, mapped activities and a fixed code table in turn. The menu
 * config and SharedPreferences come from Koin, and the upTo variants cast the context to Activity.
 */
package com.dalbetra.banksmart.android.core.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.koin.java.KoinJavaComponent.inject
import com.zensator.core.event.ZensatorEvent
import com.zensator.core.navigation.NavigationComponents
import com.zensator.core.navigation.Navigator
import com.dalbetra.android.biometrics.BiometricUtils
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.formbuilder.dynamicform.BrariLiaDynamicFormActivity
import com.dalbetra.banksmart.android.core.helper.BasicWebViewActivity
import com.dalbetra.banksmart.android.core.helper.CustomImagePickerActivity
import com.dalbetra.banksmart.android.core.helper.ImagePickerActivity
import com.dalbetra.banksmart.android.core.helper.ImagePickerWithGalleryOnlyActivity
import com.dalbetra.banksmart.android.core.helper.PersonaliseSplashImagePickerActivity
import com.dalbetra.banksmart.android.core.helper.ProxyWebViewActivity
import com.dalbetra.banksmart.android.core.helper.SquareCropImagePickerActivity
import com.dalbetra.banksmart.android.core.helper.UploadWebViewActivity
import com.dalbetra.banksmart.android.core.helper.WebViewActivity
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.policy.ShowPolicyActivity

/**
 * Subclasses construct this with a Context. The upTo variants and upToClearTask cast that context
 * to Activity, so any navigation through them needs an Activity, or the cast throws.
 */
abstract class BaseRouter protected constructor(protected val context: Context) {
    /**
     * Koin resolves this lazily on first access. It supplies menu lookups, the feature merchant
     * codes, the menus without a toolbar and the proxy web view types used below.
     */
    protected val menuConfig: BaseMenuConfig by inject(BaseMenuConfig::class.java)
    /**
     * Read only for the "onBoarding" flag in the four dashboard openers.
     */
    private val sharedPreferences: SharedPreferences by inject(SharedPreferences::class.java)


    /**
     * Mutable payload shared by every launch. Helpers keep adding keys to this same Bundle, so a
     * router used twice still carries keys from the first navigation. A later put with the same
     * key, such as "code", replaces the earlier value. It is attached as the "data" extra only
     * when it is non-empty.
     */
    var data: Bundle = Bundle()

    /**
     * Seeds data with a Bundle the caller already has. Helpers then add their keys into that same
     * Bundle object rather than a new one.
     */
    constructor(context: Context, data: Bundle) : this(context) {
        this.data = data
    }

    /**
     * Picks the home activity by session role, checked in a fixed order, so a user flagged with
     * several roles gets the first match: wallet, then NB card, then account holder, otherwise
     * mobile-registered. An account holder gets HOME_ACTIVITY or ROADBLOCK_DASHBOARD depending on
     * roadBlockDashboardUrl. The !! throws if the chosen code has no mapped activity.
     */
    private fun dashboardHomePage(): Class<out AppCompatActivity> {
        val session = LoginSession
        val activityCode: String
        if (session.isWalletUser) {
            activityCode = "WALLET_USER_HOME_ACTIVITY"
        } else if (session.isNbCardUser) {
            activityCode = "NB_CARD_HOME"
        } else if (session.isAccountHolder) {
            activityCode = if (ApplicationConfiguration.roadBlockDashboardUrl == "")
                "HOME_ACTIVITY"
            else
                "ROADBLOCK_DASHBOARD"
        } else {
            activityCode = "MOBILE_REGISTERED_USER"
        }

        return ApplicationConfiguration.getActivityFromCode(activityCode)!!
    }

    /**
     * Each SMS helper writes two templates into data plus a code, then opens the screen mapped to
     * a form or dialog code. smsDefault is the plain form. smsSpecified usually adds
     * {{accountNumber}} and uses a longer keyword, here PAYS instead of PAY. The double-brace
     * placeholders are not substituted by this router.
     */
    private fun openSmsNtAdsl() {
        data.putString("smsDefault", "{{txnPassword}} PAY {{adslServiceType}} {{amount}} {{landlineNumber}}")
        data.putString("smsSpecified",
                "{{txnPassword}} PAYS {{adslServiceType}} {{amount}} {{accountNumber}} {{landlineNumber}}")
        data.putString("code", "SMS_NT_ADSL")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_FORM"))
    }

    /**
     * Goes to SMS_NO_AUTH, and its templates carry no {{txnPassword}} placeholder, unlike every
     * other SMS helper here.
     */
    private fun openSmsComplain() {
        data.putString("smsDefault", "COMPLAIN {{complaintMessage}}")
        data.putString("smsSpecified", "COMPLAIN {{complaintMessage}}")
        data.putString("code", "SMS_COMPLAIN")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_NO_AUTH"))
    }

    /**
     * Reached only through the when table, because route(String) keeps SMS_CP out of the direct
     * mapped-activity step so these templates are written first.
     */
    private fun openSmsChangeTransactionPin() {
        data.putString("smsDefault", "{{currentPassword}} PC {{newPassword}}")
        data.putString("smsSpecified", "{{currentPassword}} PC {{newPassword}}")
        data.putString("code", "SMS_CP")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_CP"))
    }

    /**
     * The only SMS helper that also sets pageTitle, taken from a string resource.
     */
    private fun openSmsChequeBookRequest() {
        data.putString("pageTitle", context.getString(R.string.cr_check_book_request))
        data.putString("smsDefault", "{{txnPassword}} CR NOC{{leaves}}")
        data.putString("smsSpecified", "{{txnPassword}} CRS {{accountNumber}} NOC{{leaves}}")
        data.putString("code", "SMS_CBR")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_FORM"))
    }

    private fun openSmsStatementRequest() {
        data.putString("smsDefault", "{{txnPassword}} SR {{fromDate}} {{toDate}}")
        data.putString("smsSpecified", "{{txnPassword}} SRS {{accountNumber}} {{fromDate}} {{toDate}}")
        data.putString("code", "SMS_STMTREQ")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_FORM"))
    }

    /**
     * Requests with no input beyond the password go to SMS_DIALOG rather than SMS_FORM. That
     * covers balance, bank info, mini statement and available limit.
     */
    private fun openSmsBalanceInquiry() {
        data.putString("smsDefault", "{{txnPassword}} BE")
        data.putString("smsSpecified", "{{txnPassword}} BES {{accountNumber}}")
        data.putString("code", "SMS_BAL_INQ")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_DIALOG"))
    }

    /**
     * Both templates are identical, so choosing a specific account changes nothing in the message.
     */
    private fun openSmsBankAccountInfo() {
        data.putString("smsDefault", "{{txnPassword}} BAI")
        data.putString("smsSpecified", "{{txnPassword}} BAI")
        data.putString("code", "SMS_BANK_INFO")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_DIALOG"))
    }

    private fun openSmsNCellTopup() {
        data.putString("smsDefault", "{{txnPassword}} PAY NCPP {{amount}} {{mobileNumber}}")
        data.putString("smsSpecified", "{{txnPassword}} PAYS NCPP {{amount}} {{accountNumber}} {{mobileNumber}}")
        data.putString("code", "SMS_NCELL_TOPUP")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_FORM"))
    }

    private fun openSmsPrepaid() {
        data.putString("smsDefault", "{{txnPassword}} PAY NTNAM {{amount}} {{mobileNumber}}")
        data.putString("smsSpecified", "{{txnPassword}} PAYS NTNAM {{amount}} {{accountNumber}} {{mobileNumber}}")
        data.putString("code", "SMS_NT_PREPAID")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_FORM"))
    }

    private fun openSmsPostpaid() {
        data.putString("smsDefault", "{{txnPassword}} PAY NTPOS {{amount}} {{mobileNumber}}")
        data.putString("smsSpecified", "{{txnPassword}} PAYS NTPOS {{amount}} {{accountNumber}} {{mobileNumber}}")
        data.putString("code", "SMS_NT_POSTPAID")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_FORM"))
    }

    private fun openSmsESewa() {
        data.putString("smsDefault", "{{txnPassword}} PAY ESEWA {{amount}} {{esewaId}}")
        data.putString("smsSpecified", "{{txnPassword}} PAYS ESEWA {{amount}} {{accountNumber}} {{esewaId}}")
        data.putString("code", "SMS_LOAD_ESEWA")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_FORM"))
    }

    private fun openLoadIme() {
        data.putString("smsDefault", "{{txnPassword}} PAY IME {{amount}} {{mobileNumber}}")
        data.putString("smsSpecified", "{{txnPassword}} PAYS IME {{amount}} {{accountNumber}} {{mobileNumber}}")
        data.putString("code", "SMS_LOAD_IME_PAY")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_FORM"))
    }

    private fun openSmsKhalti() {
        data.putString("smsDefault", "{{txnPassword}} PAY KHALTI {{amount}} {{khaltiId}}")
        data.putString("smsSpecified", "{{txnPassword}} PAYS KHALTI {{amount}} {{accountNumber}} {{khaltiId}}")
        data.putString("code", "SMS_LOAD_KHALTI")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_FORM"))
    }

    private fun openSmsLandline() {
        data.putString("smsDefault", "{{txnPassword}} PAY NTPST {{amount}} {{landlineNumber}}")
        data.putString("smsSpecified", "{{txnPassword}} PAYS NTPST {{amount}} {{accountNumber}} {{landlineNumber}}")
        data.putString("code", "SMS_NT_LANDLINE")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_FORM"))
    }

    private fun openSmsRechargeCard() {
        data.putString("smsDefault", "{{txnPassword}} RC {{rechargeCard}} {{amount}}")
        data.putString("smsSpecified", "{{txnPassword}} RCS {{rechargeCard}} {{amount}} {{accountNumber}}")
        data.putString("code", "SMS_RC")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_FORM"))
    }

    /**
     * Same dialog pattern as the balance inquiry, with LT and LTS as the two keywords.
     */
    private fun openSmsMiniStatement() {
        data.putString("smsDefault", "{{txnPassword}} LT")
        data.putString("smsSpecified", "{{txnPassword}} LTS {{accountNumber}}")
        data.putString("code", "SMS_MINI_STMT")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_DIALOG"))
    }

    /**
     * Identical templates again, so the account choice does not alter the message.
     */
    private fun openSmsAvailableLimit() {
        data.putString("smsDefault", "{{txnPassword}} ATL")
        data.putString("smsSpecified", "{{txnPassword}} ATL")
        data.putString("code", "SMS_TXN_LIMIT")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_DIALOG"))
    }

    private fun openSmsFundTransferRegisteredMobile() {
        data.putString("smsDefault", "{{txnPassword}} FTM {{amount}} {{mobileNumber}}")
        data.putString("smsSpecified", "{{txnPassword}} FTMS {{amount}} {{accountNumber}} {{mobileNumber}}")
        data.putString("code", "SMS_FRT")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_FORM"))
    }

    /**
     * In smsSpecified, {{accountNumber}} is inserted between {{payeeAccount}} and {{accountName}}.
     */
    private fun openSmsFundTransferInternal() {
        data.putString("smsDefault", "{{txnPassword}} FT {{amount}} {{payeeAccount}} {{accountName}}")
        data.putString("smsSpecified",
                "{{txnPassword}} FTS {{amount}} {{payeeAccount}} {{accountNumber}} {{accountName}}")
        data.putString("code", "SMS_IFT")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_FORM"))
    }

    /**
     * Protected rather than private, so subclasses can call it. Like SMS_CP, route(String)
     * excludes SMS_IBFT from the mapped-activity step so these templates are set before opening
     * SMS_IBFT.
     */
    protected fun openSmsFundTransferInterBank() {
        data.putString("smsDefault", "{{txnPassword}} IBFT {{amount}} {{bankCode}} {{payeeAccount}}  {{accountName}}")
        data.putString("smsSpecified",
                "{{txnPassword}} IBFTS {{amount}} {{accountNumber}} {{bankCode}} {{payeeAccount}}")
        data.putString("code", "SMS_IBFT")
        upTo(ApplicationConfiguration.getActivityFromCode("SMS_IBFT"))
    }

    /**
     * Shows an informational notice and starts no screen.
     */
    private fun featureNotAssigned() {
        NotificationUtils.showInfo(context, context.getString(R.string.error_feature_not_assigned))
    }

    /**
     * Handles menus of type M. A code listed in featureMerchants has its own screen and goes
     * through route(String). Any other code opens MENU_MERCHANT with the Menu object as the "data"
     * extra. That path bypasses upTo, so the shared bundle, CLEAR_TOP and the transition are not
     * applied.
     */
    private fun openMerchantMenu(menu: Menu) {
        if (menuConfig.featureMerchants.contains(menu.code)) {
            route(menu.code)
        } else {
            val intent = Intent(context, ApplicationConfiguration.getActivityFromCode("MENU_MERCHANT"))
            intent.putExtra("data", menu)
            context.startActivity(intent)
        }
    }

    /**
     * Open so subclasses can override it. Puts the menu name and code into data. LOCKER_FACILITY,
     * compared ignoring case, gets its own screen; every other code opens the generic
     * DYNAMIC_FORM_ACTIVITY.
     */
    open fun loadDynamicConfigForm(menu: Menu) {
        Logger.debug("Load Dynamic Form::: Name " + menu.name + " Code " + menu.code)
        data.putString("pageTitle", menu.name)
        data.putString("code", menu.code)
        if (menu.code.equals("LOCKER_FACILITY", ignoreCase = true)) {
            upTo(ApplicationConfiguration.getActivityFromCode("LOCKER_FACILITY"))
        } else {
            upTo(ApplicationConfiguration.getActivityFromCode("DYNAMIC_FORM_ACTIVITY"))
        }
    }

    /**
     * Copies submenus into a new ArrayList because putParcelableArrayList takes an ArrayList. The
     * target is the image list screen rather than the plain list.
     */
    private fun openListWithImage(menu: Menu) {
        val menuList = menu.submenus
        data.putString("pageTitle", menu.name)
        data.putParcelableArrayList("menuList", ArrayList(menuList))
        upTo(ApplicationConfiguration.getActivityFromCode("LIST_ACTIVITY_WITH_IMAGE"))
    }

    /**
     * Private overload for a Menu already in hand. The public overload below looks the menu and
     * its submenus up by code instead.
     */
    private fun openSubMenus(menu: Menu) {
        val menuList = menu.submenus
        data.putString("pageTitle", menu.name)
        data.putParcelableArrayList("menuList", ArrayList(menuList))
        upTo(ApplicationConfiguration.getActivityFromCode("LIST_ACTIVITY"))
    }

    /**
     * getMenu supplies the title and getSubMenu, which needs the context, supplies the items. Both
     * are looked up with the same menuCode.
     */
    fun openSubMenus(menuCode: String) {
        val menu = menuConfig.getMenu(menuCode)
        val menuList = menuConfig.getSubMenu(context, menuCode)
        data.putString("pageTitle", menu.name)
        data.putParcelableArrayList("menuList", ArrayList(menuList))
        upTo(ApplicationConfiguration.getActivityFromCode("LIST_ACTIVITY"))
    }

    /**
     * Unlike openSubMenus, this sets code instead of pageTitle and forwards pathUrl only when it
     * is non-empty. A pathUrl already in data from an earlier call on this router therefore stays.
     */
    private fun openLocalSubMenus(menuCode: String) {
        val menuList = menuConfig.getSubMenu(context, menuCode)
        val menu = menuConfig.getMenu(menuCode)

        if (menu.pathUrl.isNotEmpty()) {
            data.putString("pathUrl", menu.pathUrl)
        }
        data.putString("code", menuCode)
        data.putParcelableArrayList("menuList", ArrayList(menuList))
        upTo(ApplicationConfiguration.getActivityFromCode("LIST_ACTIVITY"))
    }

    /**
     * Wraps each Merchant in a Menu that carries the merchant's code, so each list item can be
     * routed. The title is the fixed text "Merchant Payment". An empty list still opens
     * MERCHANT_TOP_UP, with an empty menuList.
     */
    fun openTopUpMerchantList(merchantsList: List<Merchant>) {
        val menuList = ArrayList<Menu>()
        for (merchants in merchantsList) {
            menuList.add(Menu(
                    name = merchants.name, description = merchants.description, icon = merchants.icon,
                    hasTint = merchants.hasTint, code = merchants.code, merchant = merchants))
        }
        data.putString("pageTitle", "Merchant Payment")
        data.putParcelableArrayList("menuList", ArrayList(menuList))
        upTo(ApplicationConfiguration.getActivityFromCode("MERCHANT_TOP_UP"))
    }

    /**
     * These Menu items carry locale but no code, unlike the top-up list. accountNumber is added
     * only when non-empty, so the default "" leaves it out of data.
     */
    fun openMerchantList(pageTitle: String?, merchantsList: List<Merchant>, accountNumber: String = "") {
        val menuList = ArrayList<Menu>()
        for (merchants in merchantsList) {
            menuList.add(Menu(
                    name = merchants.name, description = merchants.description, icon = merchants.icon,
                    hasTint = merchants.hasTint, merchant = merchants, locale = merchants.locale))
        }
        data.putString("pageTitle", pageTitle)
        if (accountNumber.isNotEmpty()) data.putString("accountNumber", accountNumber)
        data.putParcelableArrayList("menuList", ArrayList(menuList))
        upTo(ApplicationConfiguration.getActivityFromCode("MERCHANT_LIST_ACTIVITY"))
    }

    /**
     * Passes the caller's ArrayList straight into data without copying it into a new list.
     */
    fun openGridActivity(pageTitle: String?, listMenus: ArrayList<Menu>) {
        data.putString("pageTitle", pageTitle)
        data.putParcelableArrayList("menuList", listMenus)
        upTo(ApplicationConfiguration.getActivityFromCode("LIST_GRID_ACTIVITY"))
    }

    /**
     * Same payload as the grid opener, but the target is LIST_ACTIVITY.
     */
    fun openListActivity(pageTitle: String?, listMenus: ArrayList<Menu>) {
        data.putString("pageTitle", pageTitle)
        data.putParcelableArrayList("menuList", listMenus)
        upTo(ApplicationConfiguration.getActivityFromCode("LIST_ACTIVITY"))
    }

    /**
     * Same payload again, with LIST_ACTIVITY_ROUTE_LOGIN as the target.
     */
    fun openListRouteToLoginActivity(pageTitle: String?, listMenus: ArrayList<Menu>) {
        data.putString("pageTitle", pageTitle)
        data.putParcelableArrayList("menuList", listMenus)
        upTo(ApplicationConfiguration.getActivityFromCode("LIST_ACTIVITY_ROUTE_LOGIN"))
    }

    /**
     * Same payload again, with GRID_WITHOUT_CARD as the target.
     */
    fun openGridWithoutCardActivity(pageTitle: String?, listMenus: ArrayList<Menu>) {
        data.putString("pageTitle", pageTitle)
        data.putParcelableArrayList("menuList", listMenus)
        upTo(ApplicationConfiguration.getActivityFromCode("GRID_WITHOUT_CARD"))
    }

    /**
     * Uses the same featureMerchants test as openMerchantMenu. Otherwise it opens MERCHANT_PAYMENT
     * with whatever data already holds; the merchant itself is not added here.
     */
    fun openMerchant(merchant: Merchant) {
        if (menuConfig.featureMerchants.contains(merchant.code)) {
            route(merchant.code)
        } else {
            /*open default merchant activity*/
            upTo(ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT"))
        }
    }

    /**
     * Group variant: each item carries both code and locale, and the title comes from the group
     * name.
     */
    fun openMerchantList(merchantGroup: MerchantGroup) {
        val menuList = ArrayList<Menu>()
        for (merchants in merchantGroup.merchants) {
            menuList.add(Menu(name = merchants.name, description = merchants.description, icon = merchants.icon,
                    hasTint = merchants.hasTint, code = merchants.code, merchant = merchants,
                    locale = merchants.locale))
        }
        data.putString("pageTitle", merchantGroup.name)
        data.putParcelableArrayList("menuList", ArrayList(menuList))
        upTo(ApplicationConfiguration.getActivityFromCode("MERCHANT_LIST_ACTIVITY"))
    }

    /**
     * With onboarding enabled and the "onBoarding" preference true or absent (getBoolean defaults
     * to true), the onboarding screen opens with "account". For example, a first launch with no
     * stored key shows onboarding. Otherwise the task is cleared to the role-based home page. This
     * method never writes the preference.
     */
    fun openAccountHolderDashboard() {
        return if (ApplicationConfiguration.isEnableOnBoarding) {
            if (sharedPreferences.getBoolean(
                            "onBoarding", true)) {
                openOnBoarding("account")
            } else {
                Router.getInstance(context).upToClearTask(dashboardHomePage())
            }
        } else {
            Router.getInstance(context).upToClearTask(dashboardHomePage())
        }
    }

    /**
     * Same onboarding check with "noAccount". The fallback goes straight to MOBILE_REGISTERED_USER
     * rather than through dashboardHomePage.
     */
    fun openNonAccountHolderDashboard() {
        return if (ApplicationConfiguration.isEnableOnBoarding) {
            if (sharedPreferences.getBoolean(
                            "onBoarding", true)) {
                openOnBoarding("noAccount")
            } else {
                Router.getInstance(context).upToClearTask(ApplicationConfiguration.getActivityFromCode("MOBILE_REGISTERED_USER"))
            }
        } else {
            Router.getInstance(context).upToClearTask(ApplicationConfiguration.getActivityFromCode("MOBILE_REGISTERED_USER"))
        }
    }

    /**
     * Same onboarding check, passing "WALLET" and clearing to WALLET_USER_HOME_ACTIVITY otherwise.
     */
    fun openWalletUserDashboard() {
        return if (ApplicationConfiguration.isEnableOnBoarding) {
            if (sharedPreferences.getBoolean("onBoarding", true)) {
                openOnBoarding("WALLET")
            } else {
                Router.getInstance(context).upToClearTask(ApplicationConfiguration.getActivityFromCode("WALLET_USER_HOME_ACTIVITY"))
            }
        } else {
            Router.getInstance(context).upToClearTask(ApplicationConfiguration.getActivityFromCode("WALLET_USER_HOME_ACTIVITY"))
        }
    }

    /**
     * Passes "noAccount" to onboarding, the same value as the non-account-holder path, and clears
     * to NB_CARD_HOME otherwise.
     */
    fun openNbCardHolderDashboard() {
        return if (ApplicationConfiguration.isEnableOnBoarding) {
            if (sharedPreferences.getBoolean(
                            "onBoarding", true)) {
                openOnBoarding("noAccount")
            } else {
                Router.getInstance(context).upToClearTask(ApplicationConfiguration.getActivityFromCode("NB_CARD_HOME"))
            }
        } else {
            Router.getInstance(context).upToClearTask(ApplicationConfiguration.getActivityFromCode("NB_CARD_HOME"))
        }
    }

    /**
     * Starts the activity directly rather than through upTo, so the shared data, flags and
     * transition are not applied.
     */
    fun openInWebViewMerchant(url: String, pageTitle: String?) {
        context.startActivity(Intent(context, ApplicationConfiguration.getActivityFromCode("FONEPAY_WEBVIEW")).putExtra("url",
                url)
                .putExtra("pageTitle", pageTitle))
    }

    /**
     * Same direct launch as above, targeting the after-login variant of the web view code.
     */
    fun openInWebViewMerchantAfterLogin(url: String, pageTitle: String?) {
        context.startActivity(Intent(context,
                ApplicationConfiguration.getActivityFromCode("FONEPAY_WEBVIEW_AFTER_LOGIN"))
                .putExtra("url", url)
                .putExtra("pageTitle", pageTitle))
    }

    /**
     * Builds a HashMap of transfer fields from a saved account, stores it in data under "data" as
     * a Serializable, then routes to a code. serviceCode, amount, remarks and the sender account
     * are always set. txnInitiateType is set only when non-empty.
     */
    fun route(item: LinkedAccount) {
        val serviceCode = item.serviceCode
        val transferDetails: HashMap<String, Any?> = HashMap()
        transferDetails["serviceCode"] = serviceCode
        transferDetails["amount"] = item.amount
        transferDetails["remarks"] = item.remarks
        transferDetails["accountNumber"] = item.senderAccountNumber

        if (item.txnInitiateType.isNotEmpty()) {
            transferDetails["txnInitiateType"] = item.txnInitiateType
        }

        // This when matches case-sensitively, while the checks below ignore case. The three
        // bank-transfer codes add the same receiver fields; any other service code gets only the
        // common ones.
        when (serviceCode) {
            "FONEPAY_DIRECT" -> {
                transferDetails["mobileNumber"] = item.mobileNumber
                transferDetails["bankCode"] = item.bankCode
            }
            "INTERBANK_TRANSFER" -> {
                transferDetails["receiverAccountNumber"] = item.accountNumber
                transferDetails["receiverName"] = item.accountHolderName
                transferDetails["bankCode"] = item.bankCode
            }
            "CONNECT_IPS" -> {
                transferDetails["receiverAccountNumber"] = item.accountNumber
                transferDetails["receiverName"] = item.accountHolderName
                transferDetails["bankCode"] = item.bankCode
            }
            "ACCOUNT_TRANSFER" -> {
                transferDetails["receiverAccountNumber"] = item.accountNumber
                transferDetails["receiverName"] = item.accountHolderName
                transferDetails["bankCode"] = item.bankCode
            }
        }
        // A bank code equal to the configured one, ignoring case, marks the transfer as sameBank.
        if (item.bankCode.equals(ApplicationConfiguration.bankCode, ignoreCase = true)) {
            transferDetails["transferType"] = "sameBank"
        }
        data.putSerializable("data", transferDetails)
        // With individual send-money forms enabled, the code depends on bank and service. Same
        // bank: FONEPAY_DIRECT goes to FONEPAY_DIRECT and anything else to ACCOUNT_TRANSFER. Other
        // bank: INTERBANK_TRANSFER goes to ACCOUNT_TRANSFER and an unknown code to FTFA.
        if(ApplicationConfiguration.enableRouteToIndividualSendMoneyForm){
            if (item.bankCode.equals(ApplicationConfiguration.bankCode, ignoreCase = true)) {
                transferDetails["transferType"] = "sameBank"
                if (item.serviceCode.equals("FONEPAY_DIRECT", ignoreCase = true)) {
                    route("FONEPAY_DIRECT")
                } else {
                    route("ACCOUNT_TRANSFER")
                }
            } else {
                if (item.serviceCode.equals("FONEPAY_DIRECT", ignoreCase = true)) {
                    route("FONEPAY_DIRECT")
                } else if (item.serviceCode.equals("ACCOUNT_TRANSFER", ignoreCase = true)
                        || item.serviceCode.equals("INTERBANK_TRANSFER", ignoreCase = true)) {
                    route("ACCOUNT_TRANSFER")
                } else if (item.serviceCode.equals("CONNECT_IPS", ignoreCase = true)) {
                    route("CONNECT_IPS")
                } else {
                    route("FTFA")
                }
            }
            // The return keeps this branch from falling into the favorite routing below.
            return
        }
        // Favorite routing. Same bank with FONEPAY_DIRECT gives
        // FUND_TRANSFER_FAVORITE_MOBILE_SAME_BANK. Another bank with CONNECT_IPS gives FTFA, since
        // only FONEPAY_DIRECT has its own different-bank code.
        if (item.bankCode.equals(ApplicationConfiguration.bankCode, ignoreCase = true)) {
            transferDetails["transferType"] = "sameBank"
            if (item.serviceCode.equals("FONEPAY_DIRECT", ignoreCase = true)) {
                route("FUND_TRANSFER_FAVORITE_MOBILE_SAME_BANK")
            } else {
                route("FUND_TRANSFER_FAVORITE_ACCOUNT_SAME_BANK")
            }
        } else {
            if (item.serviceCode.equals("FONEPAY_DIRECT", ignoreCase = true)) {
                route("FUND_TRANSFER_FAVORITE_MOBILE_DIFF_BANK")
            } else {
                route("FTFA")
            }
        }

    }

    /**
     * Started directly with only the "account" extra; the shared data bundle is not attached.
     */
    fun openOnBoarding(accountType: String) {
        val intent = Intent(context, ApplicationConfiguration.getActivityFromCode("ONBOARDING"))
        intent.putExtra("account", accountType)
        context.startActivity(intent)
    }

    /**
     * Entry point for menu taps. A null menu is logged and ignored.
     */
    fun route(menu: Menu?) {
        if (menu == null) {
            Logger.error("null menu provided, aborting routing!")
            return
        }
        // A wallet user tapping a menu gated by LOGIN_ACCOUNT is diverted to the upgrade-account
        // flow. Its URL is modSignUrl with the upgrade JSON path appended, and the title and event
        // go into data.
        if (menu.gateType == "LOGIN_ACCOUNT" && LoginSession.isWalletUser) {
            val title = AppResources.resources.getString(R.string.title_upgrade_account)
            val baseUrl = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json"
            val navigator = Navigator(code = "MODSIGN", title = title, url = baseUrl)
            val event = ZensatorEvent(name = navigator.title, navLink = navigator.url)
            data.putString("PAGE_TITLE", navigator.title)
            data.putParcelable("NAVIGATION_EVENT", event)
            // A request code other than -1 starts the screen mapped to navigator.code for a
            // result. Otherwise MODSIGN_ACTIVITY opens through upTo.
            if (navigator.requestCode != -1) {
                upToWithResult(NavigationComponents
                        .getActivityFromCode(navigator.code), navigator.requestCode)
            } else {
                upTo(NavigationComponents
                        .getActivityFromCode("MODSIGN_ACTIVITY"))
            }
            return
        }
        // Submenu count decides first. With three submenus the list screen opens. With exactly
        // one, the list is skipped and that submenu's code is routed. With none, menuType decides.
        if (menu.submenus.size > 1) {
            openSubMenus(menu)
        } else if (menu.submenus.size == 1) {
            route(menu.submenus[0].code)
        } else if ("F" == menu.menuType || "D" == menu.menuType) {
            if (ApplicationConfiguration.dynamicFormConfigMenus.contains(menu.code)) {
                loadDynamicConfigForm(menu)
            } else {
                route(menu.code)
            }
        } else if ("M" == menu.menuType) {
            openMerchantMenu(menu)
        } else if ("WV" == menu.menuType || "WV_DEEP_LINK" == menu.menuType || "WVP" == menu.menuType || "WVPP" == menu.menuType) {
            openInWebView(menu)
        } else if ("MG" == menu.menuType) {
            route("MER")
        } else {
            // Unknown types fall back to the same form-or-code choice as types F and D.
            if (ApplicationConfiguration.dynamicFormConfigMenus.contains(menu.code)) {
                loadDynamicConfigForm(menu)
            } else {
                route(menu.code)
            }
        }
    }

    /**
     * Resolution order matters: policy screen, BrariLia form, fingerprint check, fragment host,
     * CLEAR_CACHE, mapped activity, then the fixed code table, and finally a fallback that treats
     * the code as a merchant menu. Moving a step changes which screen a code reaches when it
     * matches more than one rule.
     */
    open fun route(menuCode: String, bypassPolicy: Boolean = false) {
        // Codes on the policy list open the policy screen first, unless bypassPolicy is true. data
        // is nested under "data" only when non-empty, and routing stops here.
        if (!bypassPolicy && ApplicationConfiguration.showPolicyForMenuCodes.contains(menuCode)) {
            val bundle = Bundle()
            bundle.putString("code", menuCode)
            if (!data.isEmpty) bundle.putBundle("data", data)
            openPolicy(bundle)
            return
        }

        // These codes open the form activity with just the code; the shared data is not passed.
        if (ApplicationConfiguration.brariLiaDynamicFormCodes.contains(menuCode)) {
            val intent = Intent(context, BrariLiaDynamicFormActivity::class.java)
            intent.putExtra("code", menuCode)
            context.startActivity(intent)
            return
        }
        // Fingerprint menus need a device that can enroll a fingerprint
        if (menuCode.equals("FPSL", ignoreCase = true) ||
                menuCode.equals("FPST", ignoreCase = true)) {
            // An unsupported device gets an error dialog and routing stops. A supported device
            // continues through the later steps like any other code.
            if (!BiometricUtils.canEnrollFingerprint(context)) {
                NotificationUtils
                        .errorDialog(context, context.getString(R.string.error_biometric_not_supported))
                return
            }
        }
        // A code mapped to a fragment is hosted in a container. Its menu name and code go into
        // data, then this method recurses with the container code, which the later steps resolve.
        // Menus in menusWithoutToolbar use the toolbar-less container.
        if (ApplicationConfiguration.getFragmentFromCode(menuCode) != null) {
            data.putString("title", menuConfig.getMenu(menuCode).name)
            data.putString("FRAGMENT_CODE", menuCode)
            if (menuConfig.menusWithoutToolbar.contains(menuCode)) {
                route("CONTAINER_ACTIVITY_WITHOUT_TOOLBAR")
            } else {
                route("CONTAINER_ACTIVITY")
            }
            return
        }
        // CLEAR_CACHE is started without the data bundle, flags or transition.
        if (ApplicationConfiguration.getActivityFromCode(menuCode) != null && menuCode.equals("CLEAR_CACHE", ignoreCase = true)) {
            val intent = Intent(context, ApplicationConfiguration.getActivityFromCode(menuCode))
            context.startActivity(intent)
            return
        }
        // Other mapped codes open through upTo with the code extra. Four codes skip this step for
        // the table below: SMS_CP and SMS_IBFT need templates, CARD_REQUEST_MENU opens local
        // submenus and NOT_ACTIVATED_YET clears the task.
        if (ApplicationConfiguration.getActivityFromCode(menuCode) != null &&
                !menuCode.equals("SMS_CP", ignoreCase = true) && !menuCode.equals("SMS_IBFT",
                        ignoreCase = true)
                && !menuCode.equals("CARD_REQUEST_MENU", ignoreCase = true)
                && menuCode != "NOT_ACTIVATED_YET") {
            upTo(menuCode, ApplicationConfiguration.getActivityFromCode(menuCode))
            return
        }
        // Fixed table for SMS flows and local submenu groups. An unmatched code re-enters
        // route(Menu) as a menu of type M.
        when (menuCode) {
            "SMS_LOAD_KHALTI" -> openSmsKhalti()
            "SMS_NT_PREPAID" -> openSmsPrepaid()
            "SMS_NT_POSTPAID" -> openSmsPostpaid()
            "SMS_LOAD_ESEWA" -> openSmsESewa()
            "SMS_NT_LANDLINE" -> openSmsLandline()
            "SMS_RC" -> openSmsRechargeCard()
            "SMS_BANK_INFO" -> openSmsBankAccountInfo()
            "SMS_MINI_STMT" -> openSmsMiniStatement()
            "SMS_COMPLAIN" -> openSmsComplain()
            "SMS_CBR" -> openSmsChequeBookRequest()
            "SMS_STMTREQ" -> openSmsStatementRequest()
            "SMS_TXN_LIMIT" -> openSmsAvailableLimit()
            "SMS_CP" -> openSmsChangeTransactionPin()
            "SMS_FT" -> openLocalSubMenus(menuCode)
            "SMS_IFT" -> openSmsFundTransferInternal()
            "SMS_FRT" -> openSmsFundTransferRegisteredMobile()
            "SMS_INQ" -> openLocalSubMenus(menuCode)
            "SMS_BAL_INQ" -> openSmsBalanceInquiry()
            "SMS_LOAD_IME_PAY" -> openLoadIme()
            "SMS_LOAD_WALLETS" -> openLocalSubMenus(menuCode)
            "SMS_NCELL_TOPUP" -> openSmsNCellTopup()
            "SMS_NT_ADSL" -> openSmsNtAdsl()
            "SMS_NT_TOPUP" -> openLocalSubMenus(menuCode)
            "SMS_IBFT" -> openSmsFundTransferInterBank()
            "SMS_PAY" -> openLocalSubMenus(menuCode)
            "NOT_ACTIVATED_YET" -> upToClearTask(ApplicationConfiguration.getActivityFromCode(menuCode))
            "CARD_REQUEST_MENU", "EDIT_REMITTANCE", "CASH_CHEQUE_DEPOSIT_MENU" -> openLocalSubMenus(menuCode)
            "IREMIT_MENU", "OTHER_MENU" -> openLocalSubMenus(menuCode)
            "INT_RATES", "SMS_SETTINGS", "ATAT", "OA", "CREDIT_CARD_SETTINGS" -> openLocalSubMenus(menuCode)
            else -> route(
                    Menu(
                            menuType = "M", code = menuCode
                    )
            )
        }
    }

    /**
     * A null class is logged and nothing starts. CLEAR_TOP reuses an existing instance of the
     * target, finishing the activities above it. data goes along only when non-empty.
     */
    fun upTo(action: Class<out AppCompatActivity>?) {
        if (action == null) {
            Logger.error("null action provided, aborting routing!")
            return
        }
        val intent = Intent(context, action)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        if (!data.isEmpty) {
            intent.putExtra("data", data)
        }
        context.startActivity(intent)
        (context as Activity).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    /**
     * Same as upTo(Class), plus a top-level "code" extra when menuCode is non-empty. This is
     * separate from any "code" inside the data bundle.
     */
    fun upTo(menuCode: String, action: Class<out AppCompatActivity>?) {
        if (action == null) {
            Logger.error("null action provided, aborting routing!")
            return
        }
        val intent = Intent(context, action)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        if (!data.isEmpty) {
            intent.putExtra("data", data)
        }
        if (!menuCode.isEmpty()) {
            intent.putExtra("code", menuCode)
        }
        context.startActivity(intent)
        (context as Activity).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    /**
     * Starts for a result without CLEAR_TOP. A null class returns without logging.
     */
    fun upToWithResult(action: Class<out AppCompatActivity>?, requestCode: Int) {
        if (action == null) {
            return
        }
        val intent = Intent(context, action)
        if (!data.isEmpty) {
            intent.putExtra("data", data)
        }
        (context as Activity).startActivityForResult(intent, requestCode)
        (context as Activity).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    /**
     * NO_HISTORY keeps the started screen out of the back stack once the user leaves it.
     */
    fun upToNoHistory(action: Class<out AppCompatActivity>?) {
        if (action == null) {
            Logger.error("null action provided, aborting routing!")
            return
        }
        val intent = Intent(context, action)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_HISTORY
        if (!data.isEmpty) {
            intent.putExtra("data", data)
        }
        context.startActivity(intent)
        (context as Activity).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    /**
     * NEW_TASK with CLEAR_TASK starts a fresh task, and finishAffinity closes the current one, so
     * Back cannot return to earlier screens. The dashboard openers rely on this.
     */
    fun upToClearTask(action: Class<out AppCompatActivity>?) {
        if (action == null) {
            Logger.error("null action provided, aborting routing!")
            return
        }
        val intent = Intent(context, action)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (!data.isEmpty) {
            intent.putExtra("data", data)
        }
        context.startActivity(intent)
        (context as Activity).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        (context as Activity).finishAffinity()
    }

    /**
     * The web view openers start their activity directly with url and pageTitle; the shared data
     * is not attached.
     */
    fun openBasicWebView(url: String, pageTitle: String?) {
        val intent = Intent(context, BasicWebViewActivity::class.java).putExtra("url", url)
                .putExtra("pageTitle", pageTitle)
        context.startActivity(intent)
    }

    fun openInWebView(url: String, pageTitle: String?) {
        val intent = Intent(context, WebViewActivity::class.java).putExtra("url", url)
                .putExtra("pageTitle", pageTitle)
        context.startActivity(intent)
    }

    /**
     * Used for menu codes containing "_NWV", via openInWebView(Menu).
     */
    fun openInUploadWebView(url: String, pageTitle: String?) {
        val intent = Intent(context, UploadWebViewActivity::class.java).putExtra("url", url)
                .putExtra("pageTitle", pageTitle)
        context.startActivity(intent)
    }

    /**
     * Also passes the menu type as "webviewType".
     */
    fun openInProxyWebView(url: String, pageTitle: String, menuType: String) {
        val intent = Intent(context, ProxyWebViewActivity::class.java).putExtra("url", url)
                .putExtra("webviewType", menuType)
                .putExtra("pageTitle", pageTitle)
        context.startActivity(intent)
    }

    /**
     * The "_NWV" check runs first, so a proxy-type menu with such a code still opens the upload
     * web view. Proxy types come from menuConfig; everything else opens the plain web view.
     */
    private fun openInWebView(menu: Menu) {
        if (menu.code.isNotEmpty() && menu.code.contains("_NWV")) {
            openInUploadWebView(menu.navLink, menu.name)
        } else if (menu.menuType.isNotEmpty() &&
                menuConfig.proxyMenuTypes.contains(menu.menuType)
        ) {
            openInProxyWebView(menu.navLink, menu.name, menu.menuType)
        } else {
            openInWebView(menu.navLink, menu.name)
        }
    }

    /**
     * The pickers start from the fragment or activity given, so that caller receives the result
     * with this requestCode.
     */
    fun openImagePickerWithCamera(fragment: Fragment, requestCode: Int) {
        val intent = Intent(context, ImagePickerActivity::class.java)
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openSquareImagePickerWithCamera(fragment: Fragment, requestCode: Int) {
        val intent = Intent(context, SquareCropImagePickerActivity::class.java)
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openCustomisableSplash(fragment: Fragment, requestCode: Int) {
        val intent = Intent(context, PersonaliseSplashImagePickerActivity::class.java)
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * Activity overload of the camera picker, for callers without a fragment.
     */
    fun openImagePickerWithCamera(activity: Activity, requestCode: Int) {
        val intent = Intent(context, ImagePickerActivity::class.java)
        activity.startActivityForResult(intent, requestCode)
    }

    fun openImagePickerWithCameraFixedResolution(fragment: Fragment, requestCode: Int) {
        val intent = Intent(context, CustomImagePickerActivity::class.java)
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openImagePickerWithGalleryOnly(fragment: Fragment, requestCode: Int) {
        val intent = Intent(context, ImagePickerWithGalleryOnlyActivity::class.java)
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * Opens the permission screen with its texts, an icon, hidden toolbar icons and the navigation
     * code to continue with.
     */
    fun openRequestLocationPermission(navigationCode: String) {
        val intent = Intent(context,
                ApplicationConfiguration.getActivityFromCode("REQUEST_LOCATION_PERMISSION"))
                .putExtra("intent_message",
                        context.getString(R.string.cr_label_location_access_required_desc))
                .putExtra("title",
                        context.getString(R.string.cr_label_location_access_required))
                .putExtra("HIDE_TOOLBAR_ICONS", "Y")
                .putExtra("SUCCESS_ICON", R.drawable.ic_mobile_error)
                .putExtra("code", navigationCode)
        context.startActivity(intent)
    }

    /**
     * _data is the bundle built in route(String), holding the code and, when present, the nested
     * shared data.
     */
    private fun openPolicy(_data: Bundle) {
        val intent = Intent(context, ShowPolicyActivity::class.java)
        intent.putExtra("data", _data)
        context.startActivity(intent)
    }
}
