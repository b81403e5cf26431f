/*
 * Builds and serves the app's table of Menu objects, keyed by string code, and holds those codes
 * as companion constants. Construction runs the init block, which calls overridable steps in a
 * fixed order to fill the merchant sets, the proxy types and menuHashMap. setMenus puts name-only
 * entries, then the private setAdditionalMenus and the open setMoreMenus put fuller ones, and a
 * later put under a code replaces the earlier Menu. After construction, addOverrideMenus and the
 * list and set adders extend the same collections. getMenu and the list builders (getSubMenu,
 * getMenuConfig, getSmsMenus) then read menuHashMap, and any code with no entry makes the builder
 * throw.
 */
package com.dalbetra.banksmart.android.core.config

import android.content.Context
import androidx.collection.ArrayMap
import com.dalbetra.android.biometrics.BiometricUtils
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.Menu

// Menu codes that identify menus and the screens they open.
open class BaseMenuConfig {
    /**
     * Every lookup in this class reads this map by code, and ArrayMap keeps one value per key. A
     * put under a code already present therefore replaces the stored Menu; this is how
     * setAdditionalMenus' CANCEL_REQUEST entry supersedes the name-only one from setMenus. Because
     * the field is a protected var, a subclass that assigns a new map after init drops every entry
     * registered so far.
     */
    protected var menuHashMap = ArrayMap<String, Menu>()
    /**
     * The getter is renamed for the JVM because the function getFeatureMerchants() below compiles
     * to the same Java signature, getFeatureMerchants(), and the two would otherwise clash. Kotlin
     * callers still write featureMerchants. The LinkedHashSet keeps insertion order and ignores a
     * code that is added again, so the defaults keep their order when setFeatureMerchants(list)
     * adds more.
     */
    @get:JvmName("featureMerchantsSet")
    val featureMerchants: MutableSet<String> = LinkedHashSet()
    /**
     * Filled during init by setDataPackageMerchants. It is a LinkedHashSet, so a repeated code is
     * stored once and iteration follows insertion order. It is exposed directly as a MutableSet,
     * so any caller can add to it.
     */
    val dataPackageMerchants: MutableSet<String> = LinkedHashSet()
    /**
     * Receives codes only through addListWithIconMenus(list); the no-argument call in init adds
     * nothing. As an ArrayList, it keeps duplicates and order: adding ["A", "A"] leaves two
     * entries.
     */
    val listWithIconMenus: MutableList<String> = ArrayList()
    /**
     * Read through menusWithoutToolbar. The base setMenusWithoutToolbar adds nothing, so this list
     * stays empty unless a subclass override fills it during init or reassigns the var.
     */
    protected var listWithoutToolbar: MutableList<String> = ArrayList()
    /**
     * Filled only by addMerchantIconTintList and read through merchantIconTintCodes. Both hand out
     * this same list object, so a later add shows up to anyone already holding the result.
     */
    protected var merchantIconTintList: MutableList<String> = ArrayList()
    /**
     * Holds "WVP" and "WVPP" once setProxyMenuTypes has run; these equal MENU_WEB_VIEW_PROXY and
     * MENU_WEB_VIEW_PROXY_PUBLIC.
     */
    val proxyMenuTypes: MutableList<String> = ArrayList()

    /**
     * Runs as the last step of init. It is public and appends without checking, so a second call
     * leaves each type in the list twice: size goes from 2 to 4, while a contains check still
     * answers the same.
     */
    fun setProxyMenuTypes() {
        proxyMenuTypes.add("WVP")
        proxyMenuTypes.add("WVPP")
    }

    /**
     * The body is empty, so the init call adds nothing here. Icon menu codes arrive only through
     * the overload that takes a list.
     */
    protected fun addListWithIconMenus() {}
    /**
     * Returns the children of a parent menu code in display order, fetching each child with
     * getMenu. The branch keys are string literals that equal companion constants: "ATAT" is
     * FUND_TRANSFER_MENU, "SCT" is SETTINGS_MENU, "OA" is ONLINE_ACCOUNTS and "INT_RATES" is
     * INTEREST_RATES. Changing a constant's value therefore does not move these branches. The when
     * has no else, so a code without a branch gives an empty list. That includes
     * "CREDIT_CARD_SETTINGS", which only the one-argument overload answers.
     */
    open fun getSubMenu(context: Context, code: String): List<Menu> {
        // A new list is built on every call, so a caller may sort or remove entries without
        // affecting the next call. The Menu objects inside are the ones stored in the map, not
        // copies.
        val list = ArrayList<Menu>()
        when (code) {
            "SMS_LOAD_WALLETS" -> {
                // "SMS_LOAD_ESEWA" is listed here and again under "SMS_PAY". Both sub-menus
                // therefore hold the same Menu object from menuHashMap, and a change to that entry
                // shows in both.
                list.add(getMenu("SMS_LOAD_ESEWA"))
                list.add(getMenu("SMS_LOAD_KHALTI"))
            }

            "IREMIT_MENU" -> {
                // These values belong to SEND_REMIT and IREMIT_COLLECTOR; setMenus registers them
                // as "Send iRemit" and "Verify iRemit".
                list.add(getMenu("SEND_IREMIT"))
                list.add(getMenu("VERIFY_IREMIT"))
            }

            "SMS_INQ" -> {
                // All six children are registered by setMenus. "SMS_STMTREQ" is SMS_STMT_REQ's
                // value and has no underscore between STMT and REQ, so it must be written exactly
                // so.
                list.add(getMenu("SMS_BANK_INFO"))
                list.add(getMenu("SMS_BAL_INQ"))
                list.add(getMenu("SMS_MINI_STMT"))
                list.add(getMenu("SMS_TXN_LIMIT"))
                list.add(getMenu("SMS_STMTREQ"))
                list.add(getMenu("SMS_COMPLAIN"))
            }

            "SMS_PAY" -> {
                // "SMS_RC" is SMS_RECHARGE_CARD. "SMS_NT_TOPUP" is also a parent with its own
                // branch further down, so a screen can open one more level from this list.
                list.add(getMenu("SMS_RC"))
                list.add(getMenu("SMS_NT_TOPUP"))
                list.add(getMenu("SMS_NCELL_TOPUP"))
                list.add(getMenu("SMS_LOAD_ESEWA"))
            }

            "SMS_FT" -> {
                // "SMS_FT_FAV", "SMS_IFT", "SMS_IBFT" and "SMS_FRT" are the values of SMS_FT_FAV,
                // SMS_INTERNAL_FUND_TRANSFER, SMS_INTER_BANK_FUND_TRANSFER and
                // SMS_REGISTERED_MOBILE_FUND_TRANSFER. All four are registered in setMenus.
                list.add(getMenu("SMS_FT_FAV"))
                list.add(getMenu("SMS_IFT"))
                list.add(getMenu("SMS_IBFT"))
                list.add(getMenu("SMS_FRT"))
            }

            "OA" -> {
                // The three children are the values of ONLINE_CREDIT_CARD, OPEN_NEW_ACCOUNT and
                // OPEN_FD_ACCOUNT, and each has a name-only entry from setMenus.
                list.add(getMenu("ONLINE_CREDIT_CARD"))
                list.add(getMenu("OPEN_NEW_ACCOUNT"))
                list.add(getMenu("OPEN_FD_ACCOUNT"))
            }

            "ATAT" -> {
                // "FT" and "FTM" are the values of FUND_TRANSFER and FTM. Both codes, and the
                // parent "ATAT", are also in the default featureMerchants set.
                list.add(getMenu("FT"))
                list.add(getMenu("FTM"))
            }

            "INQ" -> {
                // "CR", "SR" and "CMPLNT" are CHEQUE_BOOK_REQUEST, STATEMENT_REQUEST and
                // COMPLAIN_REQUEST. "LOG" is the value shared by LOG and ACTIVITY_LOG.
                list.add(getMenu("CR"))
                list.add(getMenu("SR"))
                list.add(getMenu("CMPLNT"))
                list.add(getMenu("LOG"))
            }

            "SCT" -> {
                // "CP" is registered twice by setMenus, once as CHANGE_PASSWORD and once as CP,
                // both named "Change Password", so a single entry results. "CTP" is
                // CHANGE_TXN_PASSWORD.
                list.add(getMenu("CP"))
                list.add(getMenu("CTP"))
                // This is the only branch that uses context, and the result depends on
                // BiometricUtils.canEnrollFingerprint at call time. When it returns true the list
                // has six menus: CP, CTP, FPSL, FPST, APP_SETTINGS and CHANGE_EMAIL_ADDRESS. When
                // it returns false the list has four, without the two fingerprint entries. The
                // relative order of the remaining menus is the same in both cases.
                if (BiometricUtils.canEnrollFingerprint(context)) {
                    list.add(getMenu("FPSL"))
                    list.add(getMenu("FPST"))
                }
                // "APP_SETTINGS" is APPLICATION_SETTINGS' value; its name-only entry reads "App
                // Settings".
                list.add(getMenu("APP_SETTINGS"))
                list.add(getMenu("CHANGE_EMAIL_ADDRESS"))
            }

            "INT_RATES" -> {
                // "DEPOSITS_INT_RATES" and "LOAN_INT_RATES" are the values of
                // DEPOSITS_INTEREST_RATES and LOAN_INTEREST_RATES, while the parent is
                // INTEREST_RATES.
                list.add(getMenu("DEPOSITS_INT_RATES"))
                list.add(getMenu("LOAN_INT_RATES"))
            }

            "LOANINQ" -> {
                // The parent "LOANINQ" is LOAN_INQUIRY. "EMI" is EMI_LOAN, which setMenus names
                // "EMI Calculator", and "OD" is OVERDRAFT_LOAN.
                list.add(getMenu("EMI"))
                list.add(getMenu("OD"))
            }

            "STMT" -> {
                // A one-element list holding FULL_STATEMENT's entry, "STVIEW", named "Full
                // Statement".
                list.add(getMenu("STVIEW"))
            }

            "SMS_SETTINGS" -> {
                // "SMS_BANK_ACCOUNT" is the value of SMS_BANKACCOUNT, whose name has no underscore
                // between BANK and ACCOUNT.
                list.add(getMenu("SMS_BANK_ACCOUNT"))
                list.add(getMenu("FAV_ACCOUNT"))
                list.add(getMenu("SMS_CP"))
            }

            "SMS_NT_TOPUP" -> {
                // The four NT children are registered by setMenus. This parent is itself a child
                // of "SMS_PAY", giving a two-level chain.
                list.add(getMenu("SMS_NT_PREPAID"))
                list.add(getMenu("SMS_NT_POSTPAID"))
                list.add(getMenu("SMS_NT_LANDLINE"))
                list.add(getMenu("SMS_NT_ADSL"))
            }

            "OTHER_MENU" -> {
                // Both children have name-only entries from setMenus: "Not Activated Yet" and
                // "Need Help".
                list.add(getMenu("NOT_ACTIVATED_YET"))
                list.add(getMenu("NEED_HELP"))
            }
            "CASH_CHEQUE_DEPOSIT_MENU" -> {
                // CASH_EVOUCHER has only a name from setMenus ("Cash Deposit"). CHEQUE_EVOUCHER
                // comes from setAdditionalMenus with an icon and locale. The two siblings
                // therefore carry different amounts of data.
                list.add(getMenu("CASH_EVOUCHER"))
                list.add(getMenu("CHEQUE_EVOUCHER"))
            }
            "CARD_REQUEST_MENU" -> {
                // Both children have name-only entries: "Visa Card Request" and "PIN Re-issue
                // Request".
                list.add(getMenu("VISA_CARD_REQUEST"))
                list.add(getMenu("RE_PIN_REQUEST"))
            }
            "EDIT_REMITTANCE" -> {
                // Both children are registered by setMenus under EDIT_REMITTANCE_CASH_PICKUP and
                // EDIT_REMITTANCE_BANK_TRANSFER.
                list.add(getMenu("EDIT_REMITTANCE_CASH_PICKUP"))
                list.add(getMenu("EDIT_REMITTANCE_BANK_TRANSFER"))
            }
        }
        return list
    }

    /**
     * The public overload adds codes after construction, while the protected no-argument version
     * supplies the defaults during init. The set ignores a code already present, so adding ["NEA",
     * "X"] grows the set by one. A null argument throws NullPointerException at the !! before
     * anything is added.
     */
    fun setFeatureMerchants(merchantsList: List<String>?) {
        featureMerchants.addAll(merchantsList!!)
    }

    /**
     * Appends in the given order without checking for duplicates; an empty list changes nothing.
     */
    fun addListWithIconMenus(menuCodes: List<String>) {
        listWithIconMenus.addAll(menuCodes)
    }

    /**
     * The parameter has the same name as the field, so this. is needed to reach the mutable field.
     * The parameter is a read-only List with no addAll.
     */
    fun addMerchantIconTintList(merchantIconTintList: List<String>) {
        this.merchantIconTintList.addAll(merchantIconTintList)
    }

    /**
     * Copies every entry of the given map into menuHashMap and replaces any Menu already stored
     * under the same code. Called after construction, it therefore wins over the entries put by
     * setMenus, setAdditionalMenus and setMoreMenus. ArrayMap offers putAll for both a
     * SimpleArrayMap and a Map, and the cast picks the Map one. A null argument throws at the !!,
     * and an empty map changes nothing.
     */
    fun addOverrideMenus(overrideMenus: ArrayMap<String, Menu>?) {
        menuHashMap.putAll(overrideMenus!! as Map<String, Menu>)
    }

    // Throws when no menu is registered under the given code.
    @Throws(NullPointerException::class)
    open fun getMenu(code: String): Menu {
        // A direct map read asserted non-null, so a missing code surfaces here as a
        // NullPointerException, not as a null result. Every list builder in this class calls this
        // for each element, so one unregistered code fails the whole builder. getMenuOrNull is the
        // non-throwing form.
        return menuHashMap.get(code)!!
    }

    /**
     * Returns the field itself typed as a read-only List, not a copy. The getter reads
     * listWithoutToolbar on each access, so a reassignment of that var is seen on the next read.
     */
    val menusWithoutToolbar: List<String>
        get() = listWithoutToolbar
    /**
     * Like menusWithoutToolbar, this exposes the live merchantIconTintList. Entries added later by
     * addMerchantIconTintList appear in a list a caller already holds.
     */
    val merchantIconTintCodes: List<String>
        get() = merchantIconTintList

    /**
     * Runs inside the base constructor, before a subclass's own property initializers and init
     * blocks. An override of setFeatureMerchants, setDataPackageMerchants, setMenus or
     * setMenusWithoutToolbar therefore runs while that subclass's own fields still hold JVM
     * defaults, so it may rely only on fields declared in this class. Those fields are declared
     * above this block and are already initialized; one declared below it would still be null
     * here.
     */
    init {

        // The steps run in this order: feature merchants, data-package merchants, icon menus,
        // menus, toolbar list, then proxy types. In the base class no step reads another's output,
        // so the order matters only to overrides that do.
        setFeatureMerchants()
        setDataPackageMerchants()
        addListWithIconMenus()
        // In the base class, every code named by getSubMenu, getCardSettingsSubMenu, getMenuConfig
        // and getSmsMenus is registered once this call returns. An override that skips
        // super.setMenus loses all of them, and those builders then throw.
        setMenus()
        setMenusWithoutToolbar()
        setProxyMenuTypes()
    }

    /**
     * Puts sixteen default codes in insertion order. Several equal companion constants: "CIPS" is
     * CONNECT_IPS_PAYMENT, "MBTOPUP" is MOBILE_TOPUP, "CLW_CUSTOM" is
     * CARDLESS_WITHDRAW_THROUGH_MIDDLEWARE, and "DEMAT-PAYMENT" is DEMAT_PAYMENT, which keeps its
     * hyphen. An override that does not call super starts from the empty set the field was
     * initialized with.
     */
    protected open fun setFeatureMerchants() {
        featureMerchants.add("NEA")
        featureMerchants.add("IREMIT")
        featureMerchants.add("KHANEPANI")
        featureMerchants.add("CIPS")
        featureMerchants.add("FT")
        featureMerchants.add("FTM")
        featureMerchants.add("IBFT")
        featureMerchants.add("IFT")
        featureMerchants.add("ATAT")
        featureMerchants.add("MBTOPUP")
        featureMerchants.add("DISH_HOME")
        featureMerchants.add("DISH_HOME_TV")
        featureMerchants.add("CLW_CUSTOM")
        featureMerchants.add("BANBATIKA_SPOT")
        featureMerchants.add("BANBATIKA_TICKET")
        featureMerchants.add("DEMAT-PAYMENT")
    }

    /**
     * The two codes equal the NCELL_DATA and NTC_DATA constants. An override without super leaves
     * the set empty.
     */
    protected open fun setDataPackageMerchants() {
        dataPackageMerchants.add("NCELL_DATA")
        dataPackageMerchants.add("NTC_DATA")
    }

    /**
     * The base returns an empty list, so callers get no extra banner merchants unless a subclass
     * overrides this.
     */
    open fun getAppSpecificHomeBannerMerchants(): List<String> = emptyList()

    /**
     * Returns false in the base class; only an override can return true.
     */
    open fun isFlavorInverseMode() = false

    /**
     * Builds the eight top-level menus in this fixed order, each through getMenu. The codes are
     * STMT (STATEMENTS_MENU), MER (PAYMENTS_MENU), ATAT (FUND_TRANSFER_MENU), INQ (INQUIRY_MENU),
     * SP_FT (SCHEDULE_PAYMENT_FT), DEMAT (DMAT), FD (FIXED_DEPOSIT) and CRI (CREDIT_CARD_INQUIRY).
     * listOf evaluates all eight arguments first, so one missing code throws and no partial list
     * is returned. The method is not open, so a subclass changes an entry through getMenu or
     * addOverrideMenus.
     */
    fun getMenuConfig(): List<Menu> = listOf(
        getMenu("STMT"),
        getMenu("MER"),
        getMenu("ATAT"),
        getMenu("INQ"),
        getMenu("SP_FT"),
        getMenu("DEMAT"),
        getMenu("FD"),
        getMenu("CRI")
    )

    /**
     * This one-argument overload answers only "CREDIT_CARD_SETTINGS", the value of
     * CREDIT_CARD_SETTINGS, with six card actions; any other code gives an empty list.
     * "CARD_WEB_BLOCK", "CARD_WEB_UNBLOCK" and "CARD_WEB_PIN_RESET" are the values of
     * CREDIT_CARD_BLOCK, CREDIT_CARD_UNBLOCK and CREDIT_CARD_RESET_PIN. Overriding this overload
     * does not change getSubMenu(context, code), and the reverse holds too.
     */
    open fun getSubMenu(code: String): List<Menu> {
        val subMenuList: MutableList<Menu> = mutableListOf()
        if (code == "CREDIT_CARD_SETTINGS") {
            subMenuList.add(getMenu("DEBIT_CARD_RENEWAL_REQUEST"))
            subMenuList.add(getMenu("ATM_CARD_CAPTURE_REQUEST"))
            subMenuList.add(getMenu("CARD_WEB_BLOCK"))

            subMenuList.add(getMenu("CARD_WEB_UNBLOCK"))
            subMenuList.add(getMenu("CARD_WEB_PIN_RESET"))
            subMenuList.add(getMenu("CREDIT_CARD_RESET_PIN_COUNT"))
        }
        return subMenuList
    }

    /**
     * In the base class, item does not affect the result. For "CREDIT_CARD_SETTINGS" it returns
     * the same six menus, in the same order, as getSubMenu(code). The two lists are built
     * separately, so editing one does not edit the other.
     */
    open fun getCardSettingsSubMenu(code: String, item: CreditCardInformation): List<Menu> {
        val subMenuList: MutableList<Menu> = mutableListOf()
        if (code == "CREDIT_CARD_SETTINGS") {

            subMenuList.add(getMenu("DEBIT_CARD_RENEWAL_REQUEST"))
            subMenuList.add(getMenu("ATM_CARD_CAPTURE_REQUEST"))
            subMenuList.add(getMenu("CARD_WEB_BLOCK"))

            subMenuList.add(getMenu("CARD_WEB_UNBLOCK"))
            subMenuList.add(getMenu("CARD_WEB_PIN_RESET"))
            subMenuList.add(getMenu("CREDIT_CARD_RESET_PIN_COUNT"))
        }
        return subMenuList
    }

    /**
     * Each of the four codes (SMS_INQ, SMS_FT, SMS_PAY, SMS_SETTINGS) is also a branch of
     * getSubMenu(context, code), so every entry of this list can be expanded. A new list is built
     * on each call.
     */
    fun getSmsMenus(): List<Menu> {
        return listOf(
            getMenu("SMS_INQ"),
            getMenu("SMS_FT"),
            getMenu("SMS_PAY"),
            getMenu("SMS_SETTINGS")
        )
    }

    /** The same as featureMerchants, for screens that ask for it by function. */
    fun getFeatureMerchants(): MutableSet<String> = featureMerchants

    /** getSmsMenus() in property form. */
    val smsMenus: List<Menu>
        /**
         * The JVM name is changed because the default getter name, getSmsMenus, would clash with
         * the function of that name. Each read calls the function, so two reads return two
         * distinct lists holding the same Menu objects.
         */
        @JvmName("smsMenusList") get() = getSmsMenus()

    /**
     * Checks containsKey first and only then reads. The map's value type is non-null Menu, so the
     * !! holds whenever the key is present. getMenu and this method are overridden independently,
     * so an override of one leaves the other unchanged.
     */
    open fun getMenuOrNull(code: String): Menu? {
        return if (menuHashMap.containsKey(code)) {
            menuHashMap[code]!!
        } else {
            null
        }
    }

    /**
     * Registers the local menus that screens open by code through getMenu, each under its code
     * with its English name, then the ones of setAdditionalMenus, which ends with setMoreMenus, so
     * a subclass that overrides setMoreMenus adds its entries after these.
     */
    protected open fun setMenus() {
        // forEach puts the pairs in list order, so a later pair under the same code replaces an
        // earlier one. LOGIN_FINGERPRINT_SETUP and LOG_OUT appear twice with equal names, and CP
        // repeats CHANGE_PASSWORD's value "CP". The NB_ card actions appear twice with different
        // names, and the second wins: NB_CARD_MINI_STATEMENT ends as "Mini Statement", not "Card
        // Mini Statement", and NB_VIRTUAL_CARD_TOPUP as "Top-up", not "Virtual Card Topup". Each
        // entry sets only name and code; other Menu fields keep whatever defaults Menu declares.
        listOf(
            ABOUT_US to "About Us",
            ALL_BANK_ACCOUNT_DETAILS to "Account Details",
            ACCOUNT_RECOVERY to "Account Recovery",
            VIEW_SELECTED_SECURITY_QUESTION to "Security Questions",
            VIEW_SELECTED_SECURITY_IMAGE to "Security Images",
            MISS_CALL_BANKING to "Miss Call Banking",
            PREFERENCE_SETTINGS to "Alert Preferences",
            CHANGE_LANGUAGE to "Change Language",
            APPLICATION_SETTINGS to "App Settings",
            FUND_TRANSFER_MENU to "Fund Transfer",
            ATM_CARD_CAPTURE_REQUEST to "ATM Card Capture Request",
            CANCEL_REQUEST to "Cancel Request",
            CREDIT_CARD_BLOCK to "Block Card",
            CREDIT_CARD_ACTIVATE to "Activate Card PIN",
            CREDIT_CARD_RESET_PIN to "Reset Card PIN",
            CREDIT_CARD_UNBLOCK to "Unblock Card",
            CASH_EVOUCHER to "Cash Deposit",
            CREDIT_CARD_PAYMENT to "Credit Card Payment",
            CREDIT_CARD_STOP to "Credit Card Stop",
            CHANGE_EMAIL_ADDRESS to "Change Email Address",
            COMPLAIN_REQUEST to "Complaint",
            COMPLAIN_WITHOUT_LOGIN to "Complaint",
            CHANGE_PASSWORD to "Change Password",
            CHEQUE_BOOK_REQUEST to "Cheque Book Request",
            CREDIT_CARD_DEACTIVATE to "Deactivate Credit Card",
            CREDIT_CARD_DISABLE_TXN to "Disable Card Transactions",
            CREDIT_CARD_ENABLE_TXN to "Enable Card Transactions",
            CREDIT_CARD_RESET_PIN_COUNT to "Credit Card Reset PIN Count",
            CREDIT_CARD_STATEMENT to "Credit Card Statement",
            CREDIT_CARD_STATEMENT_SERVER to "Credit Card Statement",
            CREDIT_CARD_TXN_HISTORY to "Credit Card Transactions",
            CREDIT_CARD_INQUIRY to "Credit Card Inquiry",
            CHANGE_TXN_PASSWORD to "Change Transaction PIN",
            CUSTOMER_CARE to "Customer Care",
            CONTACT_US to "Contact Us",
            DEBIT_CARD_BLOCK_CARD to "Block Debit Card",
            DEBIT_CARD_PIN_REQUEST to "Debit Card PIN Request",
            DEBIT_CARD_RENEWAL_REQUEST to "Debit Card Renewal Request",
            DEBIT_CARD_REPLACEMENT to "Debit Card Replacement",
            DEBIT_CARD_RESET_PIN_COUNT to "Debit Card Reset PIN Count",
            DEBIT_CARD_UNBLOCK_CARD to "Unblock Debit Card",
            DMAT to "Demat",
            DEPOSITS_INTEREST_RATES to "Deposit Interest Rates",
            EDIT_REMITTANCE_BANK_TRANSFER to "Edit Remittance Bank Transfer",
            EDIT_REMITTANCE_CASH_PICKUP to "Edit Remittance Cash Pickup",
            EMI_LOAN to "EMI Calculator",
            EXCHANGE_RATES to "Exchange Rates",
            FAV_ACCOUNT to "Favourite Accounts",
            FIXED_DEPOSIT to "Fixed Deposit",
            FORGOT_PASSWORD to "Forgot Password",
            LOGIN_FINGERPRINT_SETUP to "Fingerprint Login",
            TXN_FINGERPRINT_SETUP to "Fingerprint Transaction",
            FUND_TRANSFER to "Fund Transfer",
            FTM to "Fund Transfer to Mobile",
            INQUIRY_MENU to "Inquiry",
            LOAN_INTEREST_RATES to "Loan Interest Rates",
            LOG to "Activity Log",
            LOG_OUT to "Logout",
            PAYMENTS_MENU to "Payments",
            NB_ACTIVATE_CARD to "Activate Card",
            NB_ACTIVATE_EPAYMENT to "Activate Epayment",
            NB_CARD_GREEN_PIN to "Green PIN",
            NB_CARD_MINI_STATEMENT to "Card Mini Statement",
            NB_CARD_STATEMENT to "Card Statement",
            NB_DEACTIVATE_CARD to "Deactivate Card",
            NB_REMOVE_CARD to "Remove Card",
            NB_VIRTUAL_CARD_DETAILS to "Virtual Card Details",
            NB_VIRTUAL_CARD_EXPORT_DETAILS to "Virtual Card Export Details",
            NB_VIRTUAL_CARD_RELOAD to "Virtual Card Reload",
            NB_VIRTUAL_CARD_TOPUP to "Virtual Card Topup",
            NEED_HELP to "Need Help",
            VIDEO_TUTORIAL to "Video Tutorials",
            KYC_INFORMATION_HELP to "KYC",
            NOT_ACTIVATED_YET to "Not Activated Yet",
            OVERDRAFT_LOAN to "Overdraft Loan",
            ONLINE_ACCOUNTS to "Online Accounts",
            OPEN_ONLINE_ACCOUNT to "Open Online Account",
            ONLINE_CREDIT_CARD to "Online Credit Card",
            OPEN_FD_ACCOUNT to "Open FD Account",
            OPEN_NEW_ACCOUNT to "Open New Account",
            PAYMENT_HISTORY to "Payment History",
            RE_PIN_REQUEST to "PIN Re-issue Request",
            SAVED_SCHEDULE_PAYMENTS to "Saved Schedule Payments",
            SEND_REMIT to "Send iRemit",
            SMS_BAL_INQ to "Balance Inquiry",
            SMS_BANKACCOUNT to "Bank Accounts",
            SMS_BANK_INFO to "Bank Account Info",
            SMS_COMPLAIN to "Complaint",
            SMS_CP to "Change Transaction PIN",
            SMS_REGISTERED_MOBILE_FUND_TRANSFER to "Fund Transfer to Mobile",
            SMS_FUND_TRANSFER_MENU to "Fund Transfer",
            SMS_FT_FAV to "Favourite Accounts Transfer",
            SMS_INTER_BANK_FUND_TRANSFER to "Interbank Fund Transfer",
            SMS_INTERNAL_FUND_TRANSFER to "Internal Fund Transfer",
            SMS_INQUIRY_MENU to "Inquiry",
            SMS_LOAD_ESEWA to "Load eSewa",
            SMS_LOAD_KHALTI to "Load Khalti",
            SMS_MINI_STMT to "Mini Statement",
            SMS_NCELL_TOPUP to "Ncell Topup",
            SMS_NT_ADSL to "NT ADSL",
            SMS_NT_LANDLINE to "NT Landline",
            SMS_NT_POSTPAID to "NT Postpaid",
            SMS_NT_PREPAID to "NT Prepaid",
            SMS_NT_TOPUP to "NT Topup",
            SMS_PAYMENTS_MENU to "Payments",
            SMS_RECHARGE_CARD to "Recharge Card",
            SMS_SETTINGS_MENU to "Settings",
            SMS_STMT_REQ to "Statement Request",
            SMS_TXN_LIMIT to "Transaction Limit",
            SCHEDULE_PAYMENT_FT to "Schedule Fund Transfer",
            STATEMENT_REQUEST to "Statement Request",
            STATEMENTS_MENU to "Statements",
            FULL_STATEMENT to "Full Statement",
            SUBSCRIPTION_INFO to "Subscription",
            IREMIT_COLLECTOR to "Verify iRemit",
            VISA_CARD_REQUEST to "Visa Card Request",
            SECURITY_QUESTIONS_SETTINGS to "Security Questions",
            QR_LOGIN_WEB_VERIFY to "Login Verification",
            WALLET_REGISTRATION to "Wallet Registration",
            QR_LOGIN_WEB_COMPLETE to "Web Login",
            QR_LOGIN_WEB_COMPLETE_DENY to "Web Login",
            ACCOUNT_HOLDER_REQUESST_SUCCESS to "Request Success",
            CP to "Change Password",
            LOGIN_FINGERPRINT_SETUP to "Fingerprint Login",
            LOG_OUT to "Logout",
            // card services, the fragment a card of the card list opens (its title)
            CARD_SERVICES to "Card Services",
            // the card-only module's card services, the fragment a card of its card list opens for other customers
            NB_CARD_SERVICES to "Card Services",
            // the CCMS card list and the CCMS actions' success message (their containers' titles)
            CCMS_CARDS to "Debit Cards",
            ACTION_SUCCESS to "Success",
            // the card actions of NbCardVm.getCardSettingsMenu
            NB_CARD_MINI_STATEMENT to "Mini Statement",
            NB_CARD_STATEMENT to "Card Statement",
            NB_REMOVE_CARD to "Remove Card",
            NB_ACTIVATE_EPAYMENT to "E-payment",
            NB_CARD_GREEN_PIN to "Green PIN",
            NB_ACTIVATE_CARD to "Activate Card",
            NB_DEACTIVATE_CARD to "Deactivate Card",
            NB_VIRTUAL_CARD_DETAILS to "Card Details",
            NB_VIRTUAL_CARD_EXPORT_DETAILS to "Export Card Details",
            NB_VIRTUAL_CARD_TOPUP to "Top-up",
            NB_VIRTUAL_CARD_RELOAD to "Reload",
            // the home tab's credit score card and its details (CreditScoreFragment, CreditScoreDetailsFragment)
            CREDIT_SCORE_DETAILS to "Credit Score",
            CREDIT_SCORE_GRAPH to "Credit Score History",
            CREDIT_SCORE_UNDERSTAND to "Understand Credit Score",
            // the merchant offers' "View all" and the send money dashboards' history (their screens' titles)
            MERCHANT_OFFER_VIEW_ALL to "Merchant Offers",
            TRANSFER_HISTORY to "Transfer History",
            // the send money dashboard (its container's title)
            SEND_MONEY to "Send Money",
            // its saved accounts' "View all" (their container's title), and the home's
            MY_SAVED_SCHEDULE_TRANSFERS to "Saved Scheduled Transfers",
            SAVED_SCHEDULE_TRANSFER to "Saved Scheduled Transfers",
            // the quick merchants after login (their container's title)
            QUICK_MERCHANT_AFTER_LOGIN to "Quick Merchant",
            // the home's offers icon (the promo offers' container title)
            OFFER_PROMO to "Offers",
            // the Payments tab's "View all" of its Fonepay payments (their container's title)
            QUICK_PAYMENTS to "Fonepay Payments",
            // an offer's details (MerchantOfferFragment's rows), the profile's "My information" and its subscription's
            // "View limit" (also the linking wizard's)
            MERCHANT_OFFER_DETAIL to "Merchant Offer",
            USER_BASIC_INFORMATION to "My Information",
            LINKED_ACCOUNT_TRANSACTION_LIMIT to "Transaction Limits",
            // the screen after the home's e-mail status mailed the verification link (EmailStatusFragment)
            DASHBOARD_RESEND_EMAIL_SUCCESS to "Email Verification"
        ).forEach { (code, name) ->
            menuHashMap[code] = Menu(name = name, code = code)
        }
        // Any code this call puts that also appears in the list above ends with the fuller Menu;
        // CANCEL_REQUEST is such a code.
        setAdditionalMenus()
    }

    /**
     * Codes whose screens are opened without the toolbar; none by default.
     */
    protected open fun setMenusWithoutToolbar() {
    }

    /**
     * Being private, this step cannot be skipped or replaced by a subclass. Its entries can only
     * be followed by setMoreMenus' or replaced later through addOverrideMenus. In each put the
     * code is written twice, as the key and as the code field, and getMenu finds the entry by the
     * key alone.
     */
    private fun setAdditionalMenus() {

        // Each Menu carries its display text twice: in the flat name/description fields and in
        // locale, keyed first by "name" or "description" and then by language code
        // "en" or "np".
        menuHashMap.put(
            "CHEQUE_EVOUCHER",
            Menu(
                name = "Cheque Deposit",
                description = "Cheque Deposit",
                unicodeName = "Cheque Deposit",
                unicodeDescription = "Cheque Deposit",
                iconId = R.drawable.ic_account,
                code = "CHEQUE_EVOUCHER",
                locale = mapOf(
                    "name" to mapOf("en" to "Cheque Deposit", "np" to "निक्षेप जम्मा"),
                    "description" to mapOf("en" to "Cheque Deposit", "np" to "निक्षेप जम्मा")
                ),
            )
        )

        // The description fields are empty strings here, while locale still gives a
        // description in both languages.
        menuHashMap.put("LSTVIEW", Menu(
            name = "Loan Statement",
            description = "",
            unicodeName = "स्टेटमेंट",
            unicodeDescription = "",
            iconId = R.drawable.ic_statement_64_4,
            code = "LSTVIEW",
            locale = mapOf(
                "name" to mapOf("en" to "Loan Statement", "np" to "स्टेटमेंट"),
                "description" to mapOf("en" to "Loan Statement", "np" to "स्टेटमेंट")
            ),
        ))
        // Same pattern: the key equals code, and the flat Nepali fields repeat the "np" values
        // of locale.
        menuHashMap.put("DOWNLOAD_RD_CERTIFICATE", Menu(
            name = "Download Certificate",
            description = "Download Certificate",
            unicodeName = "प्रमाणपत्र डाउनलोड गर्नुहोस्",
            unicodeDescription = "प्रमाणपत्र डाउनलोड गर्नुहोस्",
            iconId = R.drawable.ic_statement_request,
            code = "DOWNLOAD_RD_CERTIFICATE",
            locale = mapOf(
                "name" to mapOf("en" to "Download Certificate", "np" to "प्रमाणपत्र डाउनलोड गर्नुहोस्"),
                "description" to mapOf(
                    "en" to "Download Certificate",
                    "np" to "प्रमाणपत्र डाउनलोड गर्नुहोस्"
                )
            )
        ))

        // The flat unicodeName/unicodeDescription hold English text, while locale's "np"
        // entries hold Nepali text.
        menuHashMap.put(
            "USER_PROFILE",
            Menu(
                name = "My Profile",
                description = "My Profile",
                unicodeName = "My Profile",
                unicodeDescription = "My Profile",
                iconId = R.drawable.cr_ic_my_profile,
                code = "USER_PROFILE",
                locale = mapOf(
                    "name" to mapOf("en" to "My Profile", "np" to "मेरो प्रोफाइल"),
                    "description" to mapOf("en" to "My Profile", "np" to "मेरो प्रोफाइल"),
                ),
            ),
        )

        //Banbatika Module
        menuHashMap.put(
            //Menu Id
            "BANBATIKA_SPOT",
            Menu(
                name = //Name in English
                    "Banbatika Spot",
                description = //Description in English
                    "Banbatika Spot",
                unicodeName = //Name in Nepali
                    "Banbatika Spot",
                unicodeDescription = //Description in Nepali
                    "Banbatika Spot",
                iconId = //Icon
                    R.drawable.cr_ic_my_profile,
                code = //Menu Id
                    "BANBATIKA_SPOT",
                locale = mapOf(
                    "name" to mapOf("en" to "Banbatika Spot", "np" to "Banbatika Spot"),
                    "description" to mapOf("en" to "Banbatika Spot", "np" to "Banbatika Spot"),
                ),
            ),
        )

        // This second put under "LSTVIEW" replaces the Menu stored by the first one, so
        // getMenu("LSTVIEW") returns this one. An edit to LSTVIEW's data has to be made here to
        // take effect.
        menuHashMap.put(
            //Menu Id
            "LSTVIEW",
            Menu(
                name = //Name in English
                    "Loan Statement",
                description = //Description in English
                    "",
                unicodeName = //Name in Nepali
                    "स्टेटमेंट",
                unicodeDescription = //Description in Nepali
                    "",
                iconId = //Icon
                    R.drawable.ic_statement_64_4,
                code = //Menu Id
                    "LSTVIEW",
                locale = mapOf(
                    "name" to mapOf("en" to "Loan Statement", "np" to "स्टेटमेंट"),
                    "description" to mapOf("en" to "Loan Statement", "np" to "स्टेटमेंट"),
                ),
            ),
        )

        // unicodeName and unicodeDescription are not passed here, so they take whatever default Menu
        // declares. The Nepali text is only in locale.
        menuHashMap.put(
            //Menu Id
            "NB_CARD_DETAILS",
            Menu(
                name = //Name in English
                    "Card Details",
                description = //Description in English
                    "You can always check you card limit",
                iconId = //Icon
                    R.drawable.ic_nb_card_details,
                code = //Menu Id
                    "NB_CARD_DETAILS",
                locale = mapOf(
                    "name" to mapOf("en" to "Card Details", "np" to "कार्ड विवरणहरू"),
                    "description" to mapOf(
                        "en" to "You can always check you card limit",
                        "np" to "कार्ड विवरणहरू"
                    ),
                ),
            ),
        )

        // Follows the BANBATIKA_SPOT layout: every English and Nepali slot holds the same English
        // text, and it uses the cr_ic_my_profile drawable. Both Banbatika codes are also in the
        // default featureMerchants set.
        menuHashMap.put(
            //Menu Id
            "BANBATIKA_TICKET",
            Menu(
                name = //Name in English
                    "Banbatika Ticket",
                description = //Description in English
                    "Banbatika Ticket",
                unicodeName = //Name in Nepali
                    "Banbatika Ticket",
                unicodeDescription = //Description in Nepali
                    "Banbatika Ticket",
                iconId = //Icon
                    R.drawable.cr_ic_my_profile,
                code = //Menu Id
                    "BANBATIKA_TICKET",
                locale = mapOf(
                    "name" to mapOf("en" to "Banbatika Ticket", "np" to "Banbatika Ticket"),
                    "description" to mapOf("en" to "Banbatika Ticket", "np" to "Banbatika Ticket"),
                ),
            ),
        )

        // Like the other entries without unicodeName and unicodeDescription, the Nepali label is supplied
        // only through locale.
        menuHashMap.put(
            //Menu Id
            "NPI_TRANSFER",
            Menu(
                name = //Name in English
                    "NEPALPAY Transfer",
                description = //Description in English
                    "NEPALPAY Transfer",
                iconId = //Icon
                    R.drawable.ic_nb_card_details,
                code = //Menu Id
                    "NPI_TRANSFER",
                locale = mapOf(
                    "name" to mapOf(
                        "en" to "NEPALPAY Transfer",
                        "np" to "NEPALPAY स्थानान्तरण"
                    ),
                    "description" to mapOf(
                        "en" to "NEPALPAY Transfer",
                        "np" to "NEPALPAY स्थानान्तरण"
                    ),
                ),
            ),
        )
        //New options for NPI

        menuHashMap.put(
            //Menu Id
            "NPI",
            Menu(
                name = //Name in English
                    "Bank Transfer",
                description = //Description in English
                    "Bank Transfer",
                iconId = //Icon
                    R.drawable.ic_nb_card_details,
                code = //Menu Id
                    "NPI",
                locale = mapOf(
                    "name" to mapOf(
                        "en" to "Bank Transfer",
                        "np" to "बैंक स्थानान्तरण"
                    ),
                    "description" to mapOf(
                        "en" to "Bank Transfer",
                        "np" to "बैंक स्थानान्तरण"
                    ),
                ),
            ),
        )
        // Like NPI and NPI_TRANSFER above, this passes no unicode fields and uses
        // ic_nb_card_details. The keys equal NPI_INSTANT, NPI_TRANSFER and
        // BANK_TRANSFER_USING_NPI, which shares "NPI" with MER_NPI.
        menuHashMap.put(
            //Menu Id
            "NPI_INSTANT",
            Menu(
                name = //Name in English
                    "Instant Pay",
                description = //Description in English
                    "Instant Pay",
                iconId = //Icon
                    R.drawable.ic_nb_card_details,
                code = //Menu Id
                    "NPI_INSTANT",
                locale = mapOf(
                    "name" to mapOf(
                        "en" to "Instant Pay",
                        "np" to "तत्काल भुक्तानी"
                    ),
                    "description" to mapOf(
                        "en" to "Instant Pay",
                        "np" to "तत्काल भुक्तानी"
                    ),
                ),
            ),
        )
        // This entry passes no unicode fields and uses the ic_account drawable; its key equals the
        // PRIVILEGE_ACCOUNT constant.
        menuHashMap.put(
            //Menu Id
            "PRIVILEGE_ACCOUNT",
            Menu(
                name = //Name in English
                    "Privilege Account",
                description = //Description in English
                    "Privilege Account",
                iconId = //Icon
                    R.drawable.ic_account,
                code = //Menu Id
                    "PRIVILEGE_ACCOUNT",
                locale = mapOf(
                    "name" to mapOf(
                        "en" to "Privilege Account",
                        "np" to "विशेषाधिकार खाता"
                    ),
                    "description" to mapOf(
                        "en" to "Privilege Account",
                        "np" to "विशेषाधिकार खाता"
                    ),
                ),
            ),
        )
        // Replaces the name-only "Cancel Request" entry that setMenus put, because this runs after
        // that loop. After init, getMenu("CANCEL_REQUEST") returns this Menu with the ic_clear
        // icon and locale.
        menuHashMap.put(
            //Menu Id
            "CANCEL_REQUEST",
            Menu(
                name = //Name in English
                    "Cancel Request",
                description = //Description in English
                    "Cancel Request",
                iconId = //Icon
                    R.drawable.ic_clear,
                code = //Menu Id
                    "CANCEL_REQUEST",
                locale = mapOf(
                    "name" to mapOf(
                        "en" to "Cancel Request",
                        "np" to "अनुरोध रद्द गर्नुहोस्"
                    ),
                    "description" to mapOf(
                        "en" to "Cancel Request",
                        "np" to "अनुरोध रद्द गर्नुहोस्"
                    ),
                ),
            ),
        )
        // Only the flat English fields are passed. The Nepali text appears only in
        // locale.
        menuHashMap.put(
            "PRIVILEGE_RESCHEDULE_APPOINTMENT",
            Menu(
                name = "Reschedule",
                description = "Reschedule",
                iconId = R.drawable.ic_date,
                code = "PRIVILEGE_RESCHEDULE_APPOINTMENT",
                locale = mapOf(
                    "name" to mapOf("en" to "Reschedule", "np" to "पुन: तालिका"),
                    "description" to mapOf("en" to "Reschedule", "np" to "पुन: तालिका"),
                ),
            ),
        )

        // Uses the ic_date drawable, as PRIVILEGE_RESCHEDULE_APPOINTMENT does. Its key equals
        // ESEWA_REMIT, a different code from ESEWA ("EC") and MER_ESEWA ("ESW").
        menuHashMap.put(
            "ESEWA_REMIT",
            Menu(
                name = "Esewa Remit",
                description = "Esewa Remit",
                iconId = R.drawable.ic_date,
                code = "ESEWA_REMIT",
                locale = mapOf(
                    "name" to mapOf("en" to "Esewa Remit", "np" to "ईसेवा रेमिट"),
                    "description" to mapOf("en" to "Esewa Remit", "np" to "ईसेवा रेमिट"),
                ),
            ),
        )

        // The key equals CHEQUE_STOP. This entry has its own drawable, ic_cheque_stop, and passes
        // no unicode fields.
        menuHashMap.put(
            "CHEQUE_STOP",
            Menu(
                name = "Cheque Stop",
                description = "Cheque Stop",
                iconId = R.drawable.ic_cheque_stop,
                code = "CHEQUE_STOP",
                locale = mapOf(
                    "name" to mapOf("en" to "Cheque Stop", "np" to "चेक रोक्का"),
                    "description" to mapOf("en" to "Cheque Stop", "np" to "चेक रोक्का"),
                ),
            )
        )
        // The key equals INVOICE_DETAILS, a different code from INVOICE ("INVOICE") and
        // INVOICE_HISTORY ("INV").
        menuHashMap.put(
            "INVOICE_DETAILS",
            Menu(
                name = "Invoice History Details",
                description = "Invoice History Details",
                iconId = R.drawable.ic_account,
                code = "INVOICE_DETAILS",
                locale = mapOf(
                    "name" to mapOf(
                        "en" to "Invoice History Details",
                        "np" to "इनभ्वाइस इतिहास विवरण"
                    ),
                    "description" to mapOf(
                        "en" to "Invoice History Details",
                        "np" to "इनभ्वाइस इतिहास विवरण"
                    ),
                ),
            )
        )
        // menuType is set to "WV". The entries without
        // menuType keep Menu's default for it.
        menuHashMap.put(
            "PRIVILEGE_COUNTER",
            Menu(
                name = "Privilege Counters",
                unicodeName = "विशेषाधिकार काउन्टरहरू",
                description = "Privilege Counters",
                unicodeDescription = "विशेषाधिकार काउन्टरहरू",
                menuType = "WV",
                iconId = R.drawable.cr_ic_counter,
                code = "PRIVILEGE_COUNTER",
                locale = mapOf(
                    "name" to mapOf("en" to "Privilege Counters", "np" to "विशेषाधिकार काउन्टरहरू"),
                    "description" to mapOf(
                        "en" to "Privilege Counters",
                        "np" to "विशेषाधिकार काउन्टरहरू"
                    ),
                ),
            )
        )
        // The "np" text under "name" differs from unicodeName by its last character, so the two sources
        // do not give identical Nepali names.
        menuHashMap.put(
            "NET_TRADING_ASSET",
            Menu(
                name = "Net Trading Asset Form",
                unicodeName = "नेट ट्रेडिंग सम्पत्ति फारम",
                description = "Net Trading Asset Form",
                unicodeDescription = "नेट ट्रेडिंग सम्पत्ति फारम",
                menuType = "WV",
                iconId = R.drawable.cr_ic_counter,
                code = "NET_TRADING_ASSET",
                locale = mapOf(
                    "name" to mapOf(
                        "en" to "Net Trading Asset Form",
                        "np" to "नेट ट्रेडिंग सम्पत्ति फारमू"
                    ),
                    "description" to mapOf(
                        "en" to "Net Trading Asset Form",
                        "np" to "नेट ट्रेडिंग सम्पत्ति फारम"
                    ),
                ),
            ),
        )
        // Same shape as "PRIVILEGE_COUNTER": menuType is "WV".
        menuHashMap.put(
            "VIRTUAL_CARD_REQUEST",
            Menu(
                name = "Virtual Card Request",
                unicodeName = "भर्चुअल कार्ड अनुरोध",
                description = "Virtual Card Request",
                unicodeDescription = "भर्चुअल कार्ड अनुरोध",
                menuType = "WV",
                iconId = R.drawable.cr_ic_counter,
                code = "VIRTUAL_CARD_REQUEST",
                locale = mapOf(
                    "name" to mapOf("en" to "Virtual Card Request", "np" to "भर्चुअल कार्ड अनुरोध"),
                    "description" to mapOf(
                        "en" to "Virtual Card Request",
                        "np" to "भर्चुअल कार्ड अनुरोध"
                    ),
                ),
            ),
        )
        // Same shape as "PRIVILEGE_COUNTER": menuType is "WV".
        menuHashMap.put(
            "ACCOUNT_BLOCK",
            Menu(
                name = "Account Block",
                unicodeName = "खाता ब्लक",
                description = "Account Block",
                unicodeDescription = "खाता ब्लक",
                menuType = "WV",
                iconId = R.drawable.cr_ic_counter,
                code = "ACCOUNT_BLOCK",
                locale = mapOf(
                    "name" to mapOf("en" to "Account Block", "np" to "खाता ब्लक"),
                    "description" to mapOf("en" to "Account Block", "np" to "खाता ब्लक"),
                ),
            ),
        )
        // Same shape as "PRIVILEGE_COUNTER": menuType is "WV".
        menuHashMap.put(
            "TRANSACTION_DISPUTE",
            Menu(
                name = "Transaction Dispute",
                unicodeName = "लेनदेन विवाद",
                description = "Transaction Dispute",
                unicodeDescription = "लेनदेन विवाद",
                menuType = "WV",
                iconId = R.drawable.cr_ic_counter,
                code = "TRANSACTION_DISPUTE",
                locale = mapOf(
                    "name" to mapOf("en" to "Transaction Dispute", "np" to "लेनदेन विवाद"),
                    "description" to mapOf("en" to "Transaction Dispute", "np" to "लेनदेन विवाद"),
                ),
            ),
        )
        // Unlike the entries just above, this one passes no menuType value.
        menuHashMap.put(
            "EASY_BANK",
            Menu(
                name = "Easy Bank",
                unicodeName = "इजि बैंक",
                description = "Easy Bank",
                unicodeDescription = "इजि बैंक",
                iconId = R.drawable.cr_ic_counter,
                code = "EASY_BANK",
                locale = mapOf(
                    "name" to mapOf("en" to "Easy Bank", "np" to "इजि बैंक"),
                    "description" to mapOf("en" to "Easy Bank", "np" to "इजि बैंक"),
                ),
            ),
        )
        // The key and code are "LOYALTY_WV", but menuType is not passed, so the "WV" in
        // the id does not set that field.
        menuHashMap.put(
            "LOYALTY_WV",
            Menu(
                name = "Sample Rewards",
                unicodeName = "लोयल्ति",
                description = "Sample Rewards",
                unicodeDescription = "लोयल्ति",
                iconId = R.drawable.cr_ic_counter,
                code = "LOYALTY_WV",
                locale = mapOf(
                    "name" to mapOf("en" to "Sample Rewards", "np" to "लोयल्ति"),
                    "description" to mapOf("en" to "Sample Rewards", "np" to "लोयल्ति"),
                ),
            ),
        )

        // Like other entries without unicodeName/unicodeDescription, the Nepali label comes only from
        // locale.
        menuHashMap.put(
            //Menu Id
            "DYNAMIC_USER_BASIC_INFORMATION",
            Menu(
                name = //Name in English
                    "My Information",
                description = //Description in English
                    "My Information",
                iconId = //Icon
                    R.drawable.ic_rupees,
                code = //Menu Id
                    "DYNAMIC_USER_BASIC_INFORMATION",
                locale = mapOf(
                    "name" to mapOf("en" to "My Information", "np" to "मेरो जानकारी"),
                    "description" to mapOf("en" to "My Information", "np" to "मेरो जानकारी"),
                ),
            ),
        )
        // Here the flat unicode fields and locale's "np" values hold identical text. The key
        // equals PREMATURE_FD_FORM, distinct from PREMATURE_CLOSURE and
        // FIXED_DEPOSIT_PREMATURE_CLOSURE.
        menuHashMap.put(
            "PREMATURE_FD_FORM",
            Menu(
                name = "Premature Withdrawal",
                unicodeName = "समयपूर्व निकासी",
                description = "Premature Withdrawal",
                unicodeDescription = "समयपूर्व निकासी",
                iconId = R.drawable.cr_ic_premature_closure,
                code = "PREMATURE_FD_FORM",
                locale = mapOf(
                    "name" to mapOf("en" to "Premature Withdrawal", "np" to "समयपूर्व निकासी"),
                    "description" to mapOf("en" to "Premature Withdrawal", "np" to "समयपूर्व निकासी"),
                ),
            ),
        )
        // The "np" text under "description" differs from unicodeDescription by its last character.
        menuHashMap.put(
            "CUSTOMER_PROFILE_DETAILS",
            Menu(
                name = "Customer Profile Details",
                unicodeName = "ग्राहक प्रोफाइल विवरण",
                description = "Customer Profile Details",
                unicodeDescription = "ग्राहक प्रोफाइल विवरण",
                iconId = R.drawable.cr_ic_premature_closure,
                code = "CUSTOMER_PROFILE_DETAILS",
                locale = mapOf(
                    "name" to mapOf(
                        "en" to "Customer Profile Details",
                        "np" to "ग्राहक प्रोफाइल विवरण"
                    ),
                    "description" to mapOf("en" to "Customer Profile Details", "np" to "ग्राहक प्रोफाइल विवरणी"),
                ),
            ),
        )

        // Keep the map key, code and the two language maps in step when adding an entry. This
        // follows the same layout as every entry above.
        menuHashMap.put(
            "IME_REMIT",
            Menu(
                name = "Ime Remit",
                unicodeName = "Ime रेमिट",
                description = "Ime Remit",
                unicodeDescription = "Ime रेमिट",
                iconId = R.drawable.cr_ic_premature_closure,
                code = "IME_REMIT",
                locale = mapOf(
                    "name" to mapOf("en" to "Ime Remit", "np" to "Ime रेमिट"),
                    "description" to mapOf("en" to "Ime Remit", "np" to "Ime रेमिट"),
                ),
            ),
        )

        //add More Menus
        setMoreMenus()

    }

    /**
     * A protected open hook that runs last in the chain started by setMenus. An override that does
     * not call super leaves every code below unregistered, and getMenu on one of them then throws.
     * An override that calls super first and then puts under a code below replaces that base
     * entry.
     */
    protected open fun setMoreMenus() {

        // Indexed assignment on the map is the same put used above. All five FONE_TAG_ entries
        // pass menuType "WV", the value of MENU_WEB_VIEW, and an explicit empty url.
        menuHashMap["FONE_TAG_ALL_SERVICES"] = Menu(
            name = "Offline Payment Settings",
            description = "Offline Payment Settings",
            menuType = "WV",
            iconId = R.drawable.cr_ic_counter,
            code = "FONE_TAG_ALL_SERVICES",
            unicodeName = "अफलाइन भुक्तानी सेटिङहरू",
            unicodeDescription = "अफलाइन भुक्तानी सेटिङहरू",
            url = "",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Offline Payment Settings",
                    "np" to "अफलाइन भुक्तानी सेटिङहरू"
                ),
                "description" to mapOf(
                    "en" to "Offline Payment Settings",
                    "np" to "अफलाइन भुक्तानी सेटिङहरू"
                )
            )
        )

        // Account selection
        menuHashMap["FONE_TAG_LINK_ACCOUNT"] = Menu(
            name = "Account Selection",
            description = "Account Selection",
            menuType = "WV",
            iconId = R.drawable.cr_ic_counter,
            code = "FONE_TAG_LINK_ACCOUNT",
            unicodeName = "खाता चयन",
            unicodeDescription = "खाता चयन",
            url = "",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Account Selection",
                    "np" to "खाता चयन"
                ),
                "description" to mapOf(
                    "en" to "Account Selection",
                    "np" to "खाता चयन"
                )
            )
        )

        // Account selection success
        menuHashMap["FONE_TAG_LINK_SUCCESS"] = Menu(
            name = "Account Selection Success",
            description = "Account Selection Success",
            menuType = "WV",
            iconId = R.drawable.cr_ic_counter,
            code = "FONE_TAG_LINK_SUCCESS",
            unicodeName = "खाता चयन",
            unicodeDescription = "खाता चयन",
            url = "",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Account Selection Success",
                    "np" to "खाता चयन"
                ),
                "description" to mapOf(
                    "en" to "Account Selection Success",
                    "np" to "खाता चयन"
                )
            )
        )

        // FONE_TAG_LINK_ACCOUNT, _SUCCESS and _FAILURE carry the same Nepali text in the unicode
        // fields and in locale, so a Nepali label cannot tell the three apart; only the English
        // names differ.
        menuHashMap["FONE_TAG_LINK_FAILURE"] = Menu(
            name = "Account Selection Failure",
            description = "Account Selection Failure",
            menuType = "WV",
            iconId = R.drawable.cr_ic_counter,
            code = "FONE_TAG_LINK_FAILURE",
            unicodeName = "खाता चयन",
            unicodeDescription = "खाता चयन",
            url = "",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Account Selection Failure",
                    "np" to "खाता चयन"
                ),
                "description" to mapOf(
                    "en" to "Account Selection Failure",
                    "np" to "खाता चयन"
                )
            )
        )

        // fingerprint setup
        menuHashMap["FONE_TAG_FINGERPRINT_SETUP"] = Menu(
            name = "Setup Fingerprint",
            description = "Setup Fingerprint",
            menuType = "WV",
            iconId = R.drawable.cr_ic_counter,
            code = "FONE_TAG_FINGERPRINT_SETUP",
            unicodeName = "फिंगरप्रिन्ट सेटअप गर्नुहोस्",
            unicodeDescription = "फिंगरप्रिन्ट सेटअप गर्नुहोस्",
            url = "",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Setup Fingerprint",
                    "np" to "फिंगरप्रिन्ट सेटअप गर्नुहोस्"
                ),
                "description" to mapOf(
                    "en" to "Setup Fingerprint",
                    "np" to "फिंगरप्रिन्ट सेटअप गर्नुहोस्"
                )
            )
        )

        // No menuType or url is passed here, so this entry takes whatever defaults Menu
        // declares for them. The Nepali name fields hold English text, while the "np" translation
        // holds the Nepali form, so the result depends on which field the screen reads.
        menuHashMap["SETUP_FONETAG"] = Menu(
            name = "Setup Fonetag",
            description = "Setup Fonetag",
            iconId = R.drawable.cr_ic_fonetag,
            code = "SETUP_FONETAG",
            unicodeName = "Setup Fonetag",
            unicodeDescription = "Setup Fonetag",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Setup Fonetag",
                    "np" to "Fonetag सेटअप गर्नुहोस्"
                ),
                "description" to mapOf(
                    "en" to "Setup Fonetag",
                    "np" to "Fonetag सेटअप गर्नुहोस्"
                )
            )
        )

        // Reuses the cr_ic_fonetag drawable of SETUP_FONETAG and passes no menuType or url. Unlike
        // SETUP_FONETAG, its flat unicode fields hold the same Nepali text as locale.
        menuHashMap["PERSONALISE_SPLASH_SCREEN"] = Menu(
            name = "Personalise Splash Screen",
            description = "Personalise Splash Screen",
            iconId = R.drawable.cr_ic_fonetag,
            code = "PERSONALISE_SPLASH_SCREEN",
            unicodeName = "स्प्ल्याश स्क्रिन परिवर्तन गर्नुहोस्",
            unicodeDescription = "स्प्ल्याश स्क्रिन परिवर्तन गर्नुहोस्",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Personalise Splash Screen",
                    "np" to "स्प्ल्याश स्क्रिन परिवर्तन गर्नुहोस्"
                ),
                "description" to mapOf(
                    "en" to "Personalise Splash Screen",
                    "np" to "स्प्ल्याश स्क्रिन परिवर्तन गर्नुहोस्"
                )
            )
        )

        // Passes 0 as iconId, not an R.drawable id, and no unicode fields. The description differs
        // from the name in both languages. The key equals ACTIVITY_DEVICE_LOG.
        menuHashMap["ACTIVITY_DEVICE_LOG"] = Menu(
            name = "Activity Device Log",
            description = "View your device's activity log",
            iconId = 0,
            code = "ACTIVITY_DEVICE_LOG",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Activity Device Log",
                    "np" to "गतिविधि यन्त्र लग"
                ),
                "description" to mapOf(
                    "en" to "View your device's activity log",
                    "np" to "आफ्नो यन्त्रको गतिविधि लग हेर्नुहोस्"
                )
            )
        )

        // Has the same shape as ACTIVITY_DEVICE_LOG: iconId 0, no unicode fields, and a
        // description that differs from the name. The key equals LINK_ACCOUNT_ENABLE_DISABLE.
        menuHashMap["LINK_ACCOUNT_ENABLE_DISABLE"] = Menu(
            name = "Linked Services",
            description = "View your linked services",
            iconId = 0,
            code = "LINK_ACCOUNT_ENABLE_DISABLE",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Linked Services",
                    "np" to "लिङ्क गरिएका सेवाहरू"
                ),
                "description" to mapOf(
                    "en" to "View your linked services",
                    "np" to "तपाईंको लिङ्क गरिएका सेवाहरू हेर्नुहोस्"
                )
            )
        )

        // Passes empty strings for unicodeName and unicodeDescription, so the Nepali label appears
        // only in locale. The key equals ECOMM_CARD_DISABLE, and the entry uses the card-block
        // drawable.
        menuHashMap["ECOMM_CARD_DISABLE"] = Menu(
            name = "Ecom Disable",
            description = "Ecom Disable",
            iconId = R.drawable.cr_ic_card_block,
            code = "ECOMM_CARD_DISABLE",
            unicodeName = "",
            unicodeDescription = "",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Ecom Disable",
                    "np" to "Ecom अक्षम गर्नुहोस्"
                ),
                "description" to mapOf(
                    "en" to "Ecom Disable",
                    "np" to "Ecom अक्षम गर्नुहोस्"
                )
            )
        )

        // Mirrors ECOMM_CARD_DISABLE with the card-unblock drawable. Keeping the pair's fields
        // alike is left to whoever edits either entry.
        menuHashMap["ECOMM_CARD_ENABLE"] = Menu(
            name = "Ecom Enable",
            description = "Ecom Enable",
            iconId = R.drawable.cr_ic_card_unblock,
            code = "ECOMM_CARD_ENABLE",
            unicodeName = "",
            unicodeDescription = "",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Ecom Enable",
                    "np" to "Ecom सक्षम गर्नुहोस्"
                ),
                "description" to mapOf(
                    "en" to "Ecom Enable",
                    "np" to "Ecom सक्षम गर्नुहोस्"
                )
            )
        )

        // The key equals CLW_FEATURE_DISABLED. iconId is 0, and no unicode fields are passed.
        menuHashMap["CLW_FEATURE_DISABLED"] = Menu(
            name = "Feature Disabled",
            description = "Feature Disabled",
            iconId = 0,
            code = "CLW_FEATURE_DISABLED",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Feature Disabled",
                    "np" to "सुविधा असक्षम गरियो"
                ),
                "description" to mapOf(
                    "en" to "Feature Disabled",
                    "np" to "सुविधा असक्षम गरियो"
                )
            )
        )

        // Locale's "np" values repeat the English text, so both languages show the same English
        // words.
        menuHashMap["SEND_MONEY_CROSS_BORDER_DISABLED"] = Menu(
            name = "Send Money Cross Border Disabled",
            description = "Send Money Cross Border Disabled",
            iconId = 0,
            code = "SEND_MONEY_CROSS_BORDER_DISABLED",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Send Money Cross Border Disabled",
                    "np" to "Send Money Cross Border Disabled"
                ),
                "description" to mapOf(
                    "en" to "Send Money Cross Border Disabled",
                    "np" to "Send Money Cross Border Disabled"
                )
            )
        )

        // Passes no unicode fields. The key equals CCMS_CARD_BLOCK, a different code from
        // CCMS_CARD_BLOCK_REQUEST and CCMS_CARD_UNBLOCK_REQUEST.
        menuHashMap["CCMS_CARD_BLOCK"] = Menu(
            name = "Block Card Request",
            description = "Block Card Request",
            iconId = R.drawable.cr_ic_card_block,
            code = "CCMS_CARD_BLOCK",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Block Card Request",
                    "np" to "ब्लक कार्ड अनुरोध"
                ),
                "description" to mapOf(
                    "en" to "Block Card Request",
                    "np" to "ब्लक कार्ड अनुरोध"
                )
            )
        )

        // The flat unicode fields hold English, while locale's "np" entries hold the Nepali form.
        // The key equals FD_RENEWAL.
        menuHashMap["FD_RENEWAL"] = Menu(
            name = "FD Renewal",
            description = "FD Renewal",
            iconId = R.drawable.cr_ic_loan_against_fixed_deposit,
            code = "FD_RENEWAL",
            unicodeName = "FD Renewal",
            unicodeDescription = "FD Renewal",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "FD Renewal",
                    "np" to "FD नवीकरण"
                ),
                "description" to mapOf(
                    "en" to "FD Renewal",
                    "np" to "FD नवीकरण"
                )
            )
        )

        // Its English name "Card Statement" equals the one setMenus gives NB_CARD_STATEMENT, so
        // the name alone does not identify which of the two codes was opened.
        menuHashMap["CCMS_CARD_STATEMENT"] = Menu(
            name = "Card Statement",
            description = "Card Statement",
            iconId = R.drawable.cr_ic_card_statement,
            code = "CCMS_CARD_STATEMENT",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Card Statement",
                    "np" to "कार्ड स्टेटमेन्ट"
                ),
                "description" to mapOf(
                    "en" to "Card Statement",
                    "np" to "कार्ड स्टेटमेन्ट"
                )
            )
        )

        // Follows the same pattern as FD_RENEWAL: English text in the flat unicode fields and
        // Nepali only in locale. The key equals CARD_PAY_NOW.
        menuHashMap["CARD_PAY_NOW"] = Menu(
            name = "Pay Now",
            description = "Pay Now",
            iconId = R.drawable.ic_icon_paynow_18_1,
            code = "CARD_PAY_NOW",
            unicodeName = "Pay Now",
            unicodeDescription = "Pay Now",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Pay Now",
                    "np" to "अहिले तिर्नुहोस्"
                ),
                "description" to mapOf(
                    "en" to "Pay Now",
                    "np" to "अहिले तिर्नुहोस्"
                )
            )
        )

        // This is the last put of setMoreMenus, so its entry stays unless a subclass or
        // addOverrideMenus puts under the same code. It follows the same English-flat,
        // Nepali-in-locale pattern.
        menuHashMap["LINK_OD_AND_MINOR_ACCOUNT"] = Menu(
            name = "Link OD & Minor Account",
            description = "Link OD & Minor Account",
            iconId = R.drawable.cr_ic_linked_account,
            code = "LINK_OD_AND_MINOR_ACCOUNT",
            unicodeName = "Link OD & Minor Account",
            unicodeDescription = "Link OD & Minor Account",
            locale = mapOf(
                "name" to mapOf(
                    "en" to "Link OD & Minor Account",
                    "np" to "OD र माइनर खाता लिङ्क गर्नुहोस्"
                ),
                "description" to mapOf(
                    "en" to "Link OD & Minor Account",
                    "np" to "OD र माइनर खाता लिङ्क गर्नुहोस्"
                )
            )
        )
    }

    /**
     * Each const val is inlined into its use sites at compile time, so after a value changes every
     * module that reads it must be rebuilt. Several names share one value: CHANGE_PASSWORD and CP
     * are both "CP", LOG and ACTIVITY_LOG are both "LOG", and FTM and
     * REGISTERED_MOBILE_FUND_TRANSFER are both "FTM". Two such names reach the same map entry, and
     * in a when listing both, only the first matching branch runs.
     */
    companion object {

        /**
         * The value equals the name, unlike DYNAMIC_MENU_GROUP_CONTAINER and its siblings further
         * down, whose values are short MG_ codes.
         */
        const val DYNAMIC_MENU_GROUP_CONTAINER_PUBLIC_ALTERNATIVE = "DYNAMIC_MENU_GROUP_CONTAINER_PUBLIC_ALTERNATIVE"

        const val FACEBOOK = "FACEBOOK"

        const val CHEQUE_DEPOSIT = "CHEQUE_DEPOSIT"

        const val CASH_DEPOSIT = "CASH_DEPOSIT"

        /**
         * The value is "EC", not the name. MER_ESEWA ("ESW"), SMS_LOAD_ESEWA and ESEWA_REMIT are
         * separate codes, so names containing ESEWA map to different strings.
         */
        const val ESEWA = "EC"
        const val EVOUCHER = "EVOUCHER"
        /**
         * setMenus registers this code as "Cash Deposit", and getSubMenu lists it under
         * CASH_CHEQUE_DEPOSIT_MENU. CASH_DEPOSIT is a different code.
         */
        const val CASH_EVOUCHER = "CASH_EVOUCHER"
        const val CREATE_EVOUCHER = "CREATE_EVOUCHER"

        /**
         * Registered by setAdditionalMenus with an icon and locale, and listed next to
         * CASH_EVOUCHER in getSubMenu.
         */
        const val CHEQUE_EVOUCHER = "CHEQUE_EVOUCHER"

        /** Menu group keys  */
        const val EASY_BANK = "EASY_BANK"
        const val ACCOUNT_ANALYTICS = "ACCOUNT_ANALYTICS"

        const val ACCOUNT_HOME = "ACCOUNT_HOME"

        /**
         * The value "DEPOSIT" is also DEPOSIT's value, so both names reach the same entry.
         */
        const val ALL_BANK_ACCOUNTS = "DEPOSIT"
        const val ACTIVITY_DEVICE_LOG = "ACTIVITY_DEVICE_LOG"


        /**
         * setMenus registers this code as "Account Details".
         */
        const val ALL_BANK_ACCOUNT_DETAILS = "ALL_BANK_ACCOUNT_DETAILS"
        const val CHEQUE_REQUEST = "CHEQUE_REQUEST"
        const val CHEQUE_STOP = "CHEQUE_STOP"

        /** CR= Cheque Book Request  */
        const val CHEQUE_BOOK_REQUEST = "CR"
        /**
         * The value is "CCP"; setMenus names it "Credit Card Payment".
         */
        const val CREDIT_CARD_PAYMENT = "CCP"

        /** Cash and Cheque Deposit Menu  */
        const val CASH_CHEQUE_DEPOSIT_MENU = "CASH_CHEQUE_DEPOSIT_MENU"

        /**
         * Three cardless codes differ: "CLW" here, "CLW_CUSTOM"
         * (CARDLESS_WITHDRAW_THROUGH_MIDDLEWARE, which is in featureMerchants) and MER_CARD_LESS's
         * "CARDLESS".
         */
        const val CARDLESS_WITHDRAW = "CLW"
        const val CONVERGENT_OFFLINE = "COFF"
        const val CONVERGENT_OFFLINE_LOGGED_OUT = "COFF_LOGGED_OUT"
        const val CONVERGENT_PAYMENT_CONFIRMATION = "CONVERGENT_PAYMENT_CONFIRMATION"
        const val CARDLESS_WITHDRAW_THROUGH_MIDDLEWARE = "CLW_CUSTOM"
        const val CLW_FEATURE_DISABLED = "CLW_FEATURE_DISABLED"
        /**
         * MER_NPI holds the same "NPI", so setAdditionalMenus' "Bank Transfer" entry answers for
         * both names.
         */
        const val BANK_TRANSFER_USING_NPI = "NPI"

        /** DS=Debit card stop  */
        const val DEBIT_CARD_STOP = "DS"
        const val DEBIT_CARD_BLOCK_CARD = "DEBIT_CARD_BLOCK_CARD"
        const val DEBIT_CARD_UNBLOCK_CARD = "DEBIT_CARD_UNBLOCK_CARD"
        const val DEBIT_CARD_PIN_REQUEST = "DEBIT_CARD_PIN_REQUEST"
        const val DEBIT_CARD_RENEWAL_REQUEST = "DEBIT_CARD_RENEWAL_REQUEST"
        const val DEBIT_CARD_REPLACEMENT = "DEBIT_CARD_REPLACEMENT"
        const val DEBIT_CARD_STATEMENT_REQUEST = "DEBIT_CARD_STATEMENT_REQUEST"
        const val BALANCE_CERTIFICATE = "BAL_CERT"
        /**
         * The value is "CP", while SETUP_PASSWORD holds the string "CHANGE_PASSWORD". Looking up
         * "CHANGE_PASSWORD" therefore does not reach this constant's entry.
         */
        const val CHANGE_PASSWORD = "CP"

        /** |A|   */
        const val ALL_MENU_V3 = "ALL_MENU_V3"

        /** |A|  */
        const val HOME_DASHBOARD_CARD_MENU_V3 = "HOME_DASHBOARD_CARD_MENU_V3"

        /** |A|  */
        const val HOME_DASHBOARD_ACCOUNT_MENU_V3 = "HOME_DASHBOARD_ACCOUNT_MENU_V3"

        /** |A|  */
        const val ALL_PUBLIC_MENU_V3 = "ALL_PUBLIC_MENU_V3"

        /** |A|  */
        const val HOME_DASHBOARD_MENU_PUBLIC_V3 = "HOME_DASHBOARD_MENU_PUBLIC_V3"

        /**
         * "CTP" is the second child of the "SCT" sub-menu.
         */
        const val CHANGE_TXN_PASSWORD = "CTP"
        const val ACCOUNT_TRANSFER = "ACCOUNT_TRANSFER"
        const val ACCOUNT_TRANSFER_CONNECT_IPS = "ACCOUNT_TRANSFER_CONNECT_IPS"

        /** ChequeBooks: Shows list of cheque books and its details  */
        const val CHEQUE_BOOKS = "CHEQUE_BOOKS"
        const val CHEQUE_DETAILS_ACTIVITY = "CHEQUE_DETAILS_ACTIVITY"
        const val ASBA_STATUS = "ASBA_STATUS"
        const val CHEQUE_DETAILS = "CHQ_DETAIL"
        /**
         * The value "CARD" is also CARD's value.
         */
        const val CREDIT_CARDS = "CARD"
        /**
         * "CRI" is the last of getMenuConfig's eight menus; setMenus names it "Credit Card
         * Inquiry".
         */
        const val CREDIT_CARD_INQUIRY = "CRI"
        const val CREDIT_CARD_SETTINGS = "CREDIT_CARD_SETTINGS"
        /**
         * From here on several card names differ from their values: CREDIT_CARD_BLOCK holds
         * "CARD_WEB_BLOCK". The card-settings builders use the values.
         */
        const val CREDIT_CARD_BLOCK = "CARD_WEB_BLOCK"
        const val CREDIT_CARD_UNBLOCK = "CARD_WEB_UNBLOCK"
        const val CREDIT_CARD_RESET_PIN = "CARD_WEB_PIN_RESET"
        const val CREDIT_CARD_RESET_PIN_COUNT = "CREDIT_CARD_RESET_PIN_COUNT"
        const val DEBIT_CARD_RESET_PIN_COUNT = "DEBIT_CARD_RESET_PIN_COUNT"
        /**
         * The value "CARD_WEB_PIN_ACTIVATE" is registered as "Activate Card PIN".
         */
        const val CREDIT_CARD_ACTIVATE = "CARD_WEB_PIN_ACTIVATE"
        const val CREDIT_CARD_TXN_HISTORY = "CREDIT_CARD_TXN_HISTORY"
        const val CREDIT_CARD_STATEMENT_SERVER = "CREDIT_CARD_STATEMENT_SERVER"
        const val CREDIT_CARD_STATEMENT = "CREDIT_CARD_STATEMENT"
        const val CREDIT_CARD_DEACTIVATE = "CREDIT_CARD_DEACTIVATE"
        const val CREDIT_CARD_ENABLE_TXN = "CREDIT_CARD_ENABLE_TXN"
        const val CREDIT_CARD_DISABLE_TXN = "CREDIT_CARD_DISABLE_TXN"
        const val CREDIT_CARD_EMI = "CREDIT_CARD_EMI"
        /**
         * The value is "CCS"; setMenus names it "Credit Card Stop".
         */
        const val CREDIT_CARD_STOP = "CCS"
        const val CREDIT_SCORE_DETAILS = "CREDIT_SCORE_DETAILS"
        const val CREDIT_SCORE_GRAPH = "CREDIT_SCORE_GRAPH"
        const val CREDIT_SCORE_UNDERSTAND = "CREDIT_SCORE_UNDERSTAND"

        /** Note: (A) =Dashboard customization */
        const val SEARCH = "SEARCH"
        /**
         * The same "LOG" is held by ACTIVITY_LOG, and setMenus names it "Activity Log".
         */
        const val LOG = "LOG"

        /** Constants: Ticket*  */
        const val BANBATIKA_TICKET = "BANBATIKA_TICKET"
        const val BANBATIKA_TICKET_PAYMENT = "BANBATIKA_TICKET_PAYMENT"
        /**
         * This code is both a menu, put by setAdditionalMenus, and a default feature merchant.
         */
        const val BANBATIKA_SPOT = "BANBATIKA_SPOT"
        const val BANBATIKA_SPOT_PAYMENT = "BANBATIKA_SPOT_PAYMENT"

        /** Constants: CHAT Bot  */
        const val CHAT_BOT = "CHATBOT"

        /** Constants: E-Commerce  */
        const val ECOMMERCE = "ECOMMERCE"
        /**
         * Both ECOMM card codes are put by setMoreMenus.
         */
        const val ECOMM_CARD_ENABLE = "ECOMM_CARD_ENABLE"
        const val ECOMM_CARD_DISABLE = "ECOMM_CARD_DISABLE"

        /** Constants: EasyBank-ContactUs  */
        const val CONTACT_US = "CONTACT_US"

        /** Constants: EasyBank-BankingHour  */
        const val BANKING_HOUR = "BHOUR"

        /** Constants: Complain  */
        const val COMPLAIN = "CMP"

        /** Cards  */
        const val CARD_LAST_TEN_TRANSACTIONS = "CARD_LAST_TEN_TRANSACTIONS"

        /** Constants: Cards  */
        const val CARD_PAY_NOW = "CARD_PAY_NOW"
        const val CARD_BNPL_REQUEST = "CARD_BNPL_REQUEST"
        const val CARD_BNPL_TRANSFER = "CARD_BNPL_TRANSFER"
        const val CARD_RENEW = "CARD_RENEW"
        const val CARD_LIST = "CARD_LIST"
        const val CARD_REQUEST = "CARD_REQUEST"
        /**
         * A parent code with a branch in getSubMenu(context, code), listing VISA_CARD_REQUEST and
         * RE_PIN_REQUEST.
         */
        const val CARD_REQUEST_MENU = "CARD_REQUEST_MENU"
        const val CARD_BLOCK_REQ = "CARD_BLOCK_REQ"
        const val CARD_BLOCK_REQUEST = "CARD_BLOCK_REQUEST"
        const val CARD_BLOCK_WITH_TYPE = "CARD_BLOCK_WITH_TYPE"
        const val DOLLAR_CARD = "DOLLAR_CARD"

        /** SpecialMenus  */
        const val DASHBOARD_OFFER_PAGER = "DASHBOARD_OFFER_PAGER"
        const val DASHBOARD_FOR_YOU_MENU = "DASHBOARD_FOR_YOU_MENU"
        const val DASHBOARD_FUND_TRANSFER_MENU = "DASHBOARD_FUND_TRANSFER_MENU"
        const val DASHBOARD_PAYMENT_MENU = "DASHBOARD_PAYMENT_MENU"
        const val DASHBOARD_BANKING_SERVICES = "DASHBOARD_BANKING_SERVICES"
        const val DASHBOARD_DYNAMIC_ACCOUNT_CARD = "DASHBOARD_DYNAMIC_ACCOUNT_CARD"
        /**
         * Part of both card-settings lists and registered by setMenus.
         */
        const val ATM_CARD_CAPTURE_REQUEST = "ATM_CARD_CAPTURE_REQUEST"
        const val CCMS_APPLY_DEBIT_CARD = "CCMS_APPLY_DEBIT_CARD"
        /**
         * setMenus registers this code as "Debit Cards".
         */
        const val CCMS_CARDS = "CCMS_CARDS"
        const val CCMS_CARD_BLOCK = "CCMS_CARD_BLOCK"
        const val CCMS_CARD_BLOCK_REQUEST = "CCMS_CARD_BLOCK_REQUEST"
        const val CCMS_CARD_UNBLOCK_REQUEST = "CCMS_CARD_UNBLOCK_REQUEST"
        const val CCMS_DEBIT_CARD_REQUEST = "CCMS_DEBIT_CARD_REQUEST"
        const val CCMS_CARD_STATEMENT = "CCMS_CARD_STATEMENT"


        const val DATA_PACK_FORM = "DATA_PACK_FORM"
        const val DATA_PACK_LIST = "DATA_PACK_LIST"
        const val DATA_PACKAGE = "DATA_PACKAGE"
        /**
         * Put twice during init, by setMenus and then by setAdditionalMenus; the second, fuller
         * Menu is the one kept.
         */
        const val CANCEL_REQUEST = "CANCEL_REQUEST"
        const val DISH_HOME_PAYMENT = "DISH_HOME_PAYMENT"
        const val DISH_HOME_TV_PAYMENT = "DISH_HOME_TV_PAYMENT"
        /**
         * DISH_HOME and DISH_HOME_TV are in the default featureMerchants set. The _PAYMENT codes
         * are separate strings.
         */
        const val DISH_HOME = "DISH_HOME"
        const val DISH_HOME_TV = "DISH_HOME_TV"
        const val DISH_HOME_PACKAGE_BOTTOMSHEET = "DISH_HOME_PACKAGE_BOTTOMSHEET"

        /*** Ask Share Constants  */
        const val DOWNLOAD_INVOICE = "DOWNLOAD_INVOICE"
        const val CALENDAR = "CALENDAR"

        /*** Credit card EMI listing  */
        const val CONVERT_TO_EMI = "CONVERT_TO_EMI"

        /*** CUSTOMER SERVICE Constants  */
        const val CHANGE_EMAIL_ADDRESS = "CHANGE_EMAIL_ADDRESS"
        /**
         * The value "EMAIL_VERIFIED_STATUS" differs from the name, so search by the value when
         * tracing it.
         */
        const val EMAIL_INFO_STATUS = "EMAIL_VERIFIED_STATUS"

        /*** Customization  */
        const val CUSTOM_QUICK_LINKS = "CUSTOM_QUICK_LINKS"
        const val DIGIPASS = "DIGIPASS"
        const val DIGITAL_CHEQUE = "DIGITAL_CHEQUE"
        const val DIGITAL_CHEQUE_ISSUE = "DIGITAL_CHEQUE_ISSUE"
        /**
         * Put by setMoreMenus with English unicode fields.
         */
        const val FD_RENEWAL = "FD_RENEWAL"

        /**
         * Three complaint codes differ: "CMPLNT" here (a child of INQ), COMPLAIN's "CMP" and
         * COMPLAIN_WITHOUT_LOGIN's "CMPWL".
         */
        const val COMPLAIN_REQUEST = "CMPLNT"
        const val DOUBLE_FIXED_DEPOSIT = "DOUBLE_FIXED_DEPOSIT"
        const val FIXED_DEPOSIT_PREMATURE_CLOSURE = "FIXED_DEPOSIT_PREMATURE_CLOSURE"



        const val DOWNLOAD_FD_CERTIFICATE = "DOWNLOAD_FD_CERTIFICATE"

        const val APP_DIGITAL_DAKSHINA = "APP_DIGITAL_DAKSHINA"

        /*** Contact Picker activity for send MOney, Remittance etc */
        const val CONTACT_PICKER_ACTIVITY = "CONTACT_PICKER_ACTIVITY"
        const val CONNECT_IPS = "CONNECT_IPS"
        /**
         * "CIPS" is in featureMerchants, while CONNECT_IPS holds the different string
         * "CONNECT_IPS".
         */
        const val CONNECT_IPS_PAYMENT = "CIPS"

        /**
         * The same value as LOG.
         */
        const val ACTIVITY_LOG = "LOG"

        const val DYNAMIC_FORM_ACTIVITY = "DYNAMIC_FORM_ACTIVITY"
        const val CONTAINER_ACTIVITY = "CONTAINER_ACTIVITY"
        const val CONTAINER_ACTIVITY_WITHOUT_TOOLBAR = "CONTAINER_ACTIVITY_WITHOUT_TOOLBAR"
        const val CONTAINER_ACTIVITY_WITH_TOOLBAR = "CONTAINER_ACTIVITY_WITH_TOOLBAR"

        const val SHOW_ALL_NOTIFICATION = "SHOW_ALL_NOTIFICATION"
        /**
         * setMenus registers this code as "Email Verification".
         */
        const val DASHBOARD_RESEND_EMAIL_SUCCESS = "DASHBOARD_RESEND_EMAIL_SUCCESS"
        const val DASHBOARD_SAVE_MORE_WITH_BANK = "DASHBOARD_SAVE_MORE_WITH_BANK"
        const val BANK_ACCOUNTS = "BANK_ACCOUNTS"
        /**
         * The value keeps a hyphen, "DEMAT-PAYMENT", which is the form in featureMerchants;
         * DEMAT_PAYMENT_FORM uses underscores.
         */
        const val DEMAT_PAYMENT = "DEMAT-PAYMENT"
        /**
         * The value is "EMI", which setMenus names "EMI Calculator", while EMI_CALCULATOR holds
         * "ECALC". The two names do not reach the same entry.
         */
        const val EMI_LOAN = "EMI"
        /**
         * The value "MERCHANT_SETTLEMENT" differs from the name.
         */
        const val MERCHANT_ACCOUNTS = "MERCHANT_SETTLEMENT"
        const val TDS_CERTIFICATE = "TDS_CERTIFICATE"

        const val REPAYMENT_SCHEDULE = "REPAYMENT_SCHEDULE"

        /**
         * This code and USER_BASIC_INFORMATION both show "My Information" in English, but they are
         * two separate entries.
         */
        const val DYNAMIC_USER_BASIC_INFORMATION = "DYNAMIC_USER_BASIC_INFORMATION"
        const val NEW_VERSION_AVAILABLE = "NEW_VERSION_AVAILABLE"
        const val LOAN_ACCOUNTS = "LOAN_ACCOUNTS"
        const val CLEAR_CACHE = "CLEAR_CACHE"
        const val DEMAT_PAYMENT_FORM = "DEMAT_PAYMENT_FORM"
        const val ACTION_SUCCESS = "ACTION_SUCCESS"
        const val LESS_BALANCE_KEY = "LESS_BALANCE_KEY"
        const val CUSTOMER_REGISTRATION = "CUSTOMER_REGISTRATION"
        const val CUSTOMER_CARE = "CUSTOMER_CARE"
        const val ACTIVATION_SMS_PERMISSION = "ACTIVATION_SMS_PERMISSION"
        const val ACTIVATION_CUSTOMER_CARE = "ACTIVATION_CUSTOMER_CARE"
        const val ACTIVATION_SMS_VERIFICATION_USERNAME = "ACTIVATION_SMS_VERIFICATION_USERNAME"
        /**
         * The value is "AUA".
         */
        const val ACTIVATION_USERNAME_ACTIVITY = "AUA"
        const val CUSTOMER_CARE_FROM_FORGOT_PASSWORD = "CUSTOMER_CARE_FROM_FORGOT_PASSWORD"
        const val EDIT_REMITTANCE = "EDIT_REMITTANCE"
        const val EDIT_REMITTANCE_BANK_TRANSFER = "EDIT_REMITTANCE_BANK_TRANSFER"
        const val EDIT_REMITTANCE_CASH_PICKUP = "EDIT_REMITTANCE_CASH_PICKUP"
        /**
         * setMenus registers "CMPWL" as "Complaint". COMPLAIN_REQUEST and SMS_COMPLAIN carry that
         * same English name.
         */
        const val COMPLAIN_WITHOUT_LOGIN = "CMPWL"
        const val CARD_SERVICES = "CARD_SERVICES"
        /**
         * These three values are lower-case. when and equals compare case-sensitively, so
         * "CHANGE_LOGIN_PASSWORD" would not match.
         */
        const val CHANGE_LOGIN_PASSWORD = "change_login_password"
        const val CHANGE_LOGIN_TXN_PASSWORD = "change_login_txn_password"
        const val CHANGE_EXPIRED_TXN_PASSWORD = "change_expired_txn_password"
        const val CHANGE_SECURITY_QUESTION = "CHANGE_SECURITY_QUESTION"
        const val CHANGE_SECURITY_IMAGE = "CHANGE_SECURITY_IMAGE"
        const val CHANGE_PREFERENCE = "CHANGE_PREFERENCE"
        /**
         * The value is "CPACC", not "CP".
         */
        const val CHANGE_PRIMARY_BANK_ACCOUNT = "CPACC"
        const val ACCOUNT_PAYMENTS = "ACCOUNT_PAYMENTS"
        const val ACCOUNTS_PAYMENT_ROUTE = "ACCOUNTS_PAYMENT_ROUTE"
        /**
         * The value "APP_SETTINGS" is a child of the "SCT" sub-menu.
         */
        const val APPLICATION_SETTINGS = "APP_SETTINGS"
        const val ACCOUNT_SETTINGS = "ACCOUNT_SETTINGS"
        const val ACCOUNT_BLOCK = "ACCOUNT_BLOCK"
        const val ACCOUNT_RECOVERY = "ACCOUNT_RECOVERY"
        const val ACCOUNT_TRANSACTIONS = "ACCOUNT_TRANSACTIONS"
        const val ACCOUNT_SCANTO_PAY = "ACCOUNT_SCANTO_PAY"
        const val ACCOUNT_ONLINE_SERVICES = "ACCOUNT_ONLINE_SERVICES"
        const val ACCOUNT_PRODUCTS = "ACCOUNT_PRODUCTS"
        const val ACCOUNT_PRODUCT_DETAILS = "ACCOUNT_PRODUCT_DETAILS"
        const val ACCOUNT_OPENING_REQUESTED = "ACCOUNT_OPENING_REQUESTED"
        const val ACCOUNT_HOLDER_REQUESST_SUCCESS = "ACCOUNT_HOLDER_REQUESST_SUCCESS"
        /**
         * ADD_LINKED_ACCOUNT and the two QR scan codes below hold short values ("ADD_LA", "ALAQS",
         * "ALRQS").
         */
        const val ADD_LINKED_ACCOUNT = "ADD_LA"
        const val ADD_LINKED_ACCOUNT_QR_SCAN = "ALAQS"
        const val ADD_LINKED_RECIPIENT_QR_SCAN = "ALRQS"
        const val FAV_ACCOUNT = "FAV_ACCOUNT"
        const val CARD_CAPTURE = "CARD_CAPTURE"
        const val CUSTOMER_PROFILE_DETAILS = "CUSTOMER_PROFILE_DETAILS"
        const val ESEWA_REMIT = "ESEWA_REMIT"
        /**
         * The value is "ESEWA_REMIT_COLLECTOR_CONFIRM", longer than the name.
         */
        const val ESEWA_COLLECTOR_CONFIRM = "ESEWA_REMIT_COLLECTOR_CONFIRM"
        const val ESEWA_REMIT_COLLECTOR = "ESEWA_REMIT_COLLECTOR"
        const val ACCOUNT_MORE = "ACCOUNT_MORE"

        /**
         * The value "CROSS_BORDER" differs from the name.
         */
        const val CROSS_BORDER_SETTINGS = "CROSS_BORDER"
        const val CROSS_BORDER_FT = "CROSS_BORDER_FT"
        const val CROSS_BORDER_FROM_SEND_MONEY_SETTINGS = "CROSS_BORDER_FROM_SEND_MONEY_SETTINGS"

        const val DISPUTE_TYPE = "DISPUTE"
        const val DISPUTE_LODGE = "DISPUTE_LODGE"
        const val DISPUTE_REPORTS = "DISPUTE_REPORTS"


        /**
         * The four MG_CONTAINER values differ from their names; the _NC ones correspond to the
         * NO_CARD names.
         */
        const val DYNAMIC_MENU_GROUP_CONTAINER = "MG_CONTAINER"
        const val DYNAMIC_MENU_GROUP_CONTAINER_PUBLIC = "MG_CONTAINER_PUBLIC"
        const val DYNAMIC_MENU_GROUP_CONTAINER_NO_CARD = "MG_CONTAINER_NC"
        const val DYNAMIC_MENU_GROUP_CONTAINER_NO_CARD_PUBLIC = "MG_CONTAINER_NC_PUBLIC"


        const val CONFIRMATION_ACTIVITY = "CONFIRMATION_ACTIVITY"
        const val CONFIRMATION_INFO_ACTIVITY = "CONFIRMATION_INFO_ACTIVITY"
        const val ALERT_MESSAGE_ACTIVITY = "ALERT_MESSAGE_ACTIVITY"
        const val RATE_US = "RATE_US"

        const val DYNAMIC_FORM_FIELD_INFO_ACTIVITY = "DYNAMIC_FORM_FIELD_INFO_ACTIVITY"
        const val LOAN_CALCULATION = "LOAN_CALCULATION"
        const val LOAN_INTEREST_APR = "LOAN_INTEREST_APR"
        const val NCELL = "NCELL"
        const val NTV = "NTV"
        const val CHANGE_LANGUAGE = "CHANGE_LANGUAGE"
        const val CHANGE_LANGUAGE_AFTER_SPLASH = "CHANGE_LANGUAGE_AFTER_SPLASH"
        const val DASHBOARD_QUICK_LINKS_EDIT = "DASHBOARD_QUICK_LINKS_EDIT"
        const val SETTLEMENT_ACCOUNTS = "SETTLEMENT_ACCOUNTS"
        /**
         * "FPS" differs from LOGIN_FINGERPRINT_SETUP ("FPSL") and TXN_FINGERPRINT_SETUP ("FPST"),
         * the two entries that the "SCT" sub-menu adds.
         */
        const val FINGERPRINT_SETTINGS_MENU = "FPS"

        const val EMI_CALCULATOR = "ECALC"
        const val ACCOUNT_ACCOUNTS = "ACCOUNT_ACCOUNTS"
        const val ACCOUNT_RENEWAL_CONFIRMATION = "ACCOUNT_RENEWAL_CONFIRMATION"

        const val DOWNLOAD_RD_CERTIFICATE = "DOWNLOAD_RD_CERTIFICATE"

        /**
         * The name of one constant is the value of another: FIXED_DEPOSIT_ACCOUNTS holds
         * "FIXED_DEPOSIT", while FIXED_DEPOSIT holds "FD".
         */
        const val FIXED_DEPOSIT_ACCOUNTS = "FIXED_DEPOSIT"
        const val ABOUT_US = "ABOUT_US"
        /**
         * Three about-codes differ: ABOUT_BANK is "ABOUT", ABOUT_BANK_FULL is "ABOUT_BANK" and
         * ABOUT_US is "ABOUT_US".
         */
        const val ABOUT_BANK = "ABOUT"
        const val ABOUT_BANK_FULL = "ABOUT_BANK"
        const val FIXED_DEPOSIT = "FD"
        const val DEPOSITS_INTEREST_RATES = "DEPOSITS_INT_RATES"
        /**
         * The value "EXCHANGE" is registered as "Exchange Rates".
         */
        const val EXCHANGE_RATES = "EXCHANGE"
        const val ALERT_LOG = "ALERT_LOG"
        const val LOAN_LOG = "LOAN_LOG"

        /**
         * "DEMAT" is one of getMenuConfig's eight menus; setMenus names it "Demat".
         */
        const val DMAT = "DEMAT"

        /*** From wrapper only  */

        const val CARD = "CARD"

        const val TIMEBOUND_OTP = "TIMEBOUND_OTP"
        const val MOBILE_REFILL = "MOBILE_REFILL"
        const val SEAT_BOOKING = "SEAT_BOOKING"

        /*** static menu  */
        const val MINI_STATEMENT = "ACCOUNT_STATEMENT"

        const val REMIT_MENU_V3 = "REMIT_MENU_V3"
        const val UPDATE_KYC="UPDATE_KYC"


        const val MERCHANT_ATM_CARDS = "MERCHANT_ATM_CARDS"
        const val MERCHANT_ATM_REQUEST = "MERCHANT_ATM_REQUEST"
        const val MERCHANT_CARD_STATEMENT = "MERCHANT_CARD_STATEMENT"

        const val MERCHANT_ATM_CARD_BLOCK = "MERCHANT_ATM_CARD_BLOCK"
        const val MERCHANT_ATM_CARD_UNBLOCK_REQUEST = "MERCHANT_ATM_CARD_UNBLOCK_REQUEST"
        const val MERCHANT_ATM_CARD_BLOCK_REQUEST = "MERCHANT_ATM_CARD_BLOCK_REQUEST"

        //V3 Menu Group Codes
        const val MG_CHEQUES = "MG_CHEQUES"



        /**
         * "INQ" is both a getMenuConfig entry and a getSubMenu parent.
         */
        const val INQUIRY_MENU = "INQ"

        const val TAX_MENU = "TAX"

        const val MY_ACCOUNT = "MYACC"

        const val FUND_TRANSFER_SAME_BANK_NEW = "FUND_TRANSFER_SAME_BANK_NEW"

        /**
         * The lower-case "money_request" differs from MONEY_REQUEST_MENU ("MR") and MR ("MRS").
         */
        const val MONEY_REQUEST = "money_request"

        const val MERCAHNT_PAYMENT = "MERCHANT_PAYMENT"

        const val LAFD_WV = "LAFD_WV"

        /**
         * Put by setAdditionalMenus without a menuType.
         */
        const val LOYALTY_WV = "LOYALTY_WV"

        const val KYC_NOT_VERIFIED = "KYC_NOT_VERIFIED"

        /**
         * The value is "MR", while the constant named MR holds "MRS".
         */
        const val MONEY_REQUEST_MENU = "MR"

        const val IME_REMIT = "IME_REMIT"

        const val CREDIT_CARD = "CREDIT_CARD"

        const val BILL_CHECK_AND_PAY = "BILL_CHECK_AND_PAY"

        /**
         * The value contains a hyphen: "A-PCHN".
         */
        const val ATM_PIN_CHANGE = "A-PCHN"

        const val LINKED_ACCOUNTS = "LINKACC"

        const val LIST_ACTIVITY_ROUTE_LOGIN = "LIST_ACTIVITY_ROUTE_LOGIN"

        const val CLOAN_EMI = "CLN"

        const val CLOAN_CREDIT_CARD = "CLN_CD"

        const val CREDIT_CARD_BILL_PAYMENT = "CRBP"

        const val LOGGED_IN_HOME = "LOGGED_IN_HOME"

        const val HOME_ACTIVITY = "HOME_ACTIVITY"

        const val INFO_MENU = "INFO"

        const val BRANCHES_ATM = "BRANCHES_ATM"

        const val SHARE_HOLDER_INFO = "SHARE_HOLDER_INFO"

        /**
         * IREMIT is in featureMerchants, IREMIT_MENU is a getSubMenu parent, and SEND_REMIT holds
         * "SEND_IREMIT"; these are three different strings.
         */
        const val IREMIT = "IREMIT"

        const val IREMIT_COLLECTOR_CONFIRM = "IREMIT_COLLECTOR_CONFIRM"

        const val SCHEDULE_TRANSFER = "SCHEDULE_TRANSFER"

        const val SAVED_PAYMENTS = "SAVED_PAYMENTS"

        const val BUDGET_TRACKER = "BUDGET_TRACKER"

        const val OF_GENERIC = "OF_GENERIC"

        const val FRAGMENT_SAVED_PAYMENT_DASHBOARD = "FRAGMENT_SAVED_PAYMENT_DASHBOARD"

        const val FRAGMENT_RECENT_PAYMENT_DASHBOARD = "FRAGMENT_RECENT_PAYMENT_DASHBOARD"

        const val FRAGMENT_LINKED_RECIPIENT = "FRAGMENT_LINKED_RECIPIENT"

        const val PLOAN_EMI = "PLN_EMI"

        const val MY_INFORMATION = "MY_INFORMATION"

        const val NEPS_CARD_LIST = "NEPS_CARD_LIST"

        const val FUND_TRANSFER_INSTANT_PAY = "FUND_TRANSFER_INSTANT_PAY"

        const val EMITRA = "EMT"

        /**
         * This code is in the default featureMerchants set.
         */
        const val KHANEPANI = "KHANEPANI"

        /**
         * SAVINGS_ACCOUNT holds the same "SM_SAVINGS".
         */
        const val SM_SAVINGS = "SM_SAVINGS"

        const val SM_LOAN = "SM_LOAN"

        const val BILL_PAYMENT_NCELL = "BILL_PAYMENT_NCELL"

        const val NUBL_TOP_UP = "NB_TOP_UP"

        /**
         * The value "VERIFY_IREMIT" is a child of IREMIT_MENU.
         */
        const val IREMIT_COLLECTOR = "VERIFY_IREMIT"

        const val EKQ = "EKEDATA"

        const val EKQ_OTHERS = "EKEDATACOM"

        const val FUND_TRANSFER_NEW = "FUND_TRANSFER_NEW"

        const val CLOUD_SMS = "CLOUD_SMS"


        /**
         * LOGOUT holds the same "LOGOUT", and setMenus lists this code twice as "Logout".
         */
        const val LOG_OUT = "LOGOUT"

        const val LOGIN_BANKING_SERVICES = "LOGIN_BANKING_SERVICES"

        /**
         * The value "FPSL" is added to the "SCT" sub-menu only when
         * BiometricUtils.canEnrollFingerprint returns true.
         */
        const val LOGIN_FINGERPRINT_SETUP = "FPSL"
        const val LOGIN_MORE_OTHERS = "LOGIN_MORE_OTHERS"
        const val NB_VIRTUAL_CARD_APPLY = "NB_VIRTUAL_CARD_APPLY"
        const val NB_VIRTUAL_CARD_DETAILS = "NB_VIRTUAL_CARD_DETAILS"
        /**
         * Put by setMoreMenus.
         */
        const val LINK_OD_AND_MINOR_ACCOUNT = "LINK_OD_AND_MINOR_ACCOUNT"
        /**
         * The EATM values use hyphens where the names use underscores; for example, EATM_CARD_INFO
         * holds "EATM-CARD-INFO". A comparison must use the hyphen form, while EATM_VISA_FT
         * further down uses underscores.
         */
        const val EATM = "EATM"
        const val EATM_CARD = "EATM-CARD"
        const val FONEPAY_AUTHENTICATION_PAYMENT = "FPAP"
        const val FONEPAY_AUTHENTICATION_PAYMENT_AFTER_LOGIN = "FPAP_AFTER_LOGIN"
        const val EATM_OTP = "EATM-OTP"
        const val EATM_ACCT_MASTER_NO_SEARCH = "EATM-ACCT-MASTER-NO"
        const val EATM_CARD_INFO = "EATM-CARD-INFO"
        const val EATM_CASH = "EATM-CASH"
        const val EATM_CARD_TRACK_ADD_COMBO = "EATM-CARD-TRACK-ADD-COMBO"
        const val EATM_CARD_ADD_COMBO = "EATM-CARD-ADD-COMBO"
        const val EATM_CARD_ADD = "EATM-CARD-ADD"
        const val EATM_CASH_ATM = "EATM-CASH-ATM"
        const val EATM_CASH_EXIST = "EATM-CASH-EXIST"
        const val EATM_CASH_WITHOUT_CARD = "EATM-CASH-WITHOUT-CARD"
        const val EATM_CARD_LOCK_UNLOCK = "EATM-CARD-LOCK-UNLOCK"
        const val EATM_CARD_HISTORY_MINI_STATEMENT = "EATM-CARD-HISTORY-MINI-STATEMENT"
        const val EATM_CARD_WITHOUT_ADDREss = "EATM-CARD-WITHOUT-ADDRESS"
        const val EATM_REVOKE_DELETE = "EATM-REVOKE-DELETE"
        const val EATM_CARD_GENERATE_PIN = "EATM-CARD-GENERATE-PIN"
        const val EATM_CARD_FAILURE = "EATM-CARD-FAILURE"
        const val EATM_OTP_REQUIREMENTS = "EATM-OTP-REQUIREMENTS"
        const val EATM_ACTIVATE_DEACTIVATE = "EATM-ACTIVATE-DEACTIVATE"
        const val OPEN_LIST_FULL_STATEMENT = "OPEN_LIST_FULL_STATEMENT"
        /**
         * "WV" is the menuType that PRIVILEGE_COUNTER and the other web-view entries pass.
         */
        const val MENU_WEB_VIEW = "WV"
        const val MENU_WEB_VIEW_DEEP_LINK = "WV_DEEP_LINK"
        /**
         * These two values are the ones that setProxyMenuTypes puts in proxyMenuTypes.
         */
        const val MENU_WEB_VIEW_PROXY = "WVP"
        const val MENU_WEB_VIEW_PROXY_PUBLIC = "WVPP"
        /**
         * "LOANINQ" is a getSubMenu parent, listing EMI and OD.
         */
        const val LOAN_INQUIRY = "LOANINQ"
        const val AUTHORIZE_SIGNATORIES = "AUTHORIZE_SIGNATORIES"
        const val FIXED_DEPOSIT_TRANSFER = "FDT"
        const val FUND_TRANSFER = "FT"
        const val INVOICE_HISTORY = "INV"
        const val INTERNAL_FUND_TRANSFER = "IFT"
        /**
         * "STVIEW" is FULL_STATEMENT, "LSTVIEW" (LOAN_STATEMENT) is put twice by
         * setAdditionalMenus, and BASIC_STATEMENT holds "BSTVIEW".
         */
        const val FULL_STATEMENT = "STVIEW"
        const val LOAN_STATEMENT = "LSTVIEW"
        const val EATM_VISA = "EATM-VISA"
        const val CARD_BLOCK_NUBL = "NUBL_CARD_BLOCK"
        const val EATM_VISA_FT = "EATM_VISA_FT"
        /**
         * "NEA" is in featureMerchants, NEA_BILL_PAYMENT holds "NEA_PAYMENT" and MER_NEA holds
         * "NEA_NEA".
         */
        const val NEA = "NEA"
        const val NEA_BILL_PAYMENT = "NEA_PAYMENT"
        /**
         * The value "MBTOPUP" is in the default featureMerchants set.
         */
        const val MOBILE_TOPUP = "MBTOPUP"
        const val MERCHANT_TOP_UP_LIST = "MERCHANT_TOP_UP"
        const val BASIC_STATEMENT = "BSTVIEW"
        const val AGENT_LIST = "AGENT_LIST"
        const val LOAN_INTEREST_RATES = "LOAN_INT_RATES"
        const val FOREX = "FOREX"
        const val FUND_TRANSFER_SCAN_TO_PAY = "FTSTP"
        const val FUND_TRANSFER_DIFF_BANK_MOBILE_NUMBER = "FUND_TRANSFER_DIFF_BANK_MOBILE_NUMBER"
        const val FUND_TRANSFER_SAME_BANK_MOBILE_NUMBER = "FUND_TRANSFER_SAME_BANK_MOBILE_NUMBER"
        const val FUND_TRANSFER_SAME_BANK_ACCOUNT_TRANSFER = "FUND_TRANSFER_SAME_BANK_ACCOUNT_TRANSFER"
        const val FUND_TRANSFER_DIFF_BANK_ACCOUNT_TRANSFER = "FUND_TRANSFER_DIFF_BANK_ACCOUNT_TRANSFER"
        /**
         * IB holds the same "IBFT", and this code is also a default feature merchant.
         */
        const val INTER_BANK_FUND_TRANSFER = "IBFT"
        const val LINK_MY_ACCOUNT = "LINK_MY_ACCOUNT"
        const val LINKED_RECIPIENT_MENU = "LINKED_RECIPIENT_MENU"
        const val LOGIN_GET_IN_TOUCH = "LOGIN_GET_IN_TOUCH"
        const val LOGIN_ACTIVITY = "LOGIN"
        const val LOGIN_FORM_ACTIVITY = "LOGIN_FORM_ACTIVITY"
        const val MENU_DEFAULT = "D"
        const val MENU_FEATURE = "F"
        const val MENU_MERCHANT = "M"
        const val MENU_FONELOAN = "MENU_FONELOAN"
        const val FONEPAY_QUICK_PAYMENT = "FONEPAY_QUICK_PAYMENT"
        const val FONEPAY_QUICK_PAYMENTS = "FONEPAY_QUICK_PAYMENTS"
        const val MENU_MERCAHNT = "MENU_MERCHANT"
        const val MENU_MERCHANT_GROUP = "MG"
        const val BILL_PAYMENT = "BILL_PAYMENT"
        const val BILL_INQUIRY = "BILL_INQUIRY"
        /**
         * BILL_PAYMENT_MENU holds the same "BP".
         */
        const val BILL_MENU = "BP"
        const val KYC_INFO_STATUS = "KYC_INFO_STATUS"
        const val KYC_INFO_UPDATE = "KYC_INFO_UPDATE"
        /**
         * "INT_RATES" is a getSubMenu parent.
         */
        const val INTEREST_RATES = "INT_RATES"
        /**
         * SM_SAVINGS holds the same value.
         */
        const val SAVINGS_ACCOUNT = "SM_SAVINGS"

        const val KYC_INFO_PENDING = "KYC_INFO_PENDING"
        const val KYC_INFO_VERIFIED = "KYC_INFO_VERIFIED"
        const val LOGIN_FUND_TRANSFER_MENU = "LOGIN_FUND_TRANSFER_MENU"
        const val LOGIN_PAYMENT_MENU = "LOGIN_PAYMENT_MENU"
        const val LOGIN_PAYMENT = "LOGIN_PAYMENT"
        const val LOGIN_MORE = "LOGIN_MORE"
        const val QR_PAY = "QR_PAY"
        const val LOGIN_SCANTO_PAY = "LOGIN_SCANTO_PAY"
        const val LOGIN_PRODUCTS = "LOGIN_PRODUCTS"
        const val LOGIN_START_YOUR_JOURNEY_WITH_US = "LOGIN_START_YOUR_JOURNEY_WITH_US"
        const val LOGIN_START_YOUR_JOURNEY_WITH_US_EXT = "LOGIN_START_YOUR_JOURNEY_WITH_US_EXT"
        const val LOGIN_SAVE_MORE_WITH_BANK = "LOGIN_SAVE_MORE_WITH_BANK"
        const val LOGIN_TERMS_AND_CONDITION = "LOGIN_TERMS_AND_CONDITION"
        const val LOGIN_BRANCHES_ATM = "LOGIN_BRANCHES_ATM"
        /**
         * MER_QR_PAYMENTS holds the same "QR".
         */
        const val SERVICE_QR = "QR"

        /**
         * setMoreMenus registers these four and FONE_TAG_FINGERPRINT_SETUP. FONE_TAG_NFC_PAYMENT
         * and FONE_TAG_QR_PAYMENT get no entry in this class, so getMenu on them throws unless an
         * entry is added.
         */
        const val FONE_TAG_ALL_SERVICES = "FONE_TAG_ALL_SERVICES"
        const val FONE_TAG_LINK_SUCCESS = "FONE_TAG_LINK_SUCCESS"
        const val FONE_TAG_LINK_FAILURE = "FONE_TAG_LINK_FAILURE"
        const val FONE_TAG_LINK_ACCOUNT = "FONE_TAG_LINK_ACCOUNT"

        /**
         * The value is "FDT_TAC".
         */
        const val FIXED_DEPOSIT_TRANSFER_TERMS_AND_CONDITION = "FDT_TAC"
        const val FONELOAN_LOAN_ACCOUNT = "FONELOAN_LOAN_ACCOUNT"
        const val FONEPAY_DIRECT = "FONEPAY_DIRECT"
        const val FONEPAY_LOGIN = "FONEPAY_LOGIN"
        const val FONEPAY_PAYMENT = "FONEPAY_PAYMENT"
        /**
         * The value is "FP".
         */
        const val FONEPAY_PAYMENT_TYPE = "FP"
        const val FONEPAY_REWARD = "FONEPAY_REWARD"
        const val FONEPAY_REWARD_INFO = "FONEPAY_REWARD_INFO"
        const val FONEPAY_WEBVIEW = "FONEPAY_WEBVIEW"
        const val FONEPAY_WEBVIEW_AFTER_LOGIN = "FONEPAY_WEBVIEW_AFTER_LOGIN"
        const val FONE_TAG_FINGERPRINT_SETUP = "FONE_TAG_FINGERPRINT_SETUP"
        const val FONE_TAG_NFC_PAYMENT = "FONE_TAG_NFC_PAYMENT"
        const val FONE_TAG_QR_PAYMENT = "FONE_TAG_QR_PAYMENT"
        const val FORGOT_PASSWORD = "FORGOT_PASSWORD"
        /**
         * These forgot-password values are camel-case, for example "forgotPasswordOtp", while
         * FORGOT_PASSWORD and several siblings are upper-case. Matching is case-sensitive.
         */
        const val FORGOT_PASSWORD_GET_SECURITY_QUESTIONS = "forgotPasswordGetSecurityQuestions"
        const val FORGOT_PASSWORD_NO_IMAGE = "FORGOT_PASSWORD_NO_IMAGE"
        const val FORGOT_PASSWORD_OTP = "forgotPasswordOtp"
        const val FORGOT_PASSWORD_SMS_PERMISSION = "FORGOT_PASSWORD_SMS_PERMISSION"
        const val FORGOT_PASSWORD_UPDATE = "FORGOT_PASSWORD_UPDATE"
        const val FORGOT_PASSWORD_VERIFY_IMAGE = "FORGOT_PASSWORD_VERIFY_IMAGE"
        const val FORGOT_PASSWORD_VERIFY_IMAGE_FAILURE = "FORGOT_PASSWORD_VERIFY_IMAGE_FAILURE"
        const val FRAGMENT_MY_ACCOUNT = "FRAGMENT_MY_ACCOUNT"
        const val FT_OTP = "FT_OTP"
        const val FT_OTP_OWN_ACCOUNT = "FT_OTP_OWN_ACCOUNT"
        const val FT_VIEW_DETAILS = "FT_VIEW_DETAILS"
        const val FUND_TRANSFER_FAVORITE_ACCOUNT = "FTFA"
        const val FUND_TRANSFER_FAVORITE_ACCOUNT_SAME_BANK = "FUND_TRANSFER_FAVORITE_ACCOUNT_SAME_BANK"
        const val FUND_TRANSFER_FAVORITE_MOBILE_DIFF_BANK = "FUND_TRANSFER_FAVORITE_MOBILE_DIFF_BANK"
        const val FUND_TRANSFER_FAVORITE_MOBILE_SAME_BANK = "FUND_TRANSFER_FAVORITE_MOBILE_SAME_BANK"
        /**
         * "ATAT" is a getMenuConfig entry, a getSubMenu parent and a default feature merchant.
         */
        const val FUND_TRANSFER_MENU = "ATAT"
        const val GENERIC_OTP_PAGE = "GENERIC_OTP_PAGE"
        const val GLOBAL_SEARCH = "GLOBAL_SEARCH"
        const val GPRS_AUTHENTICATION = "GPRS_AUTHENTICATION"
        const val GRID_WITHOUT_CARD = "GRID_WITHOUT_CARD"
        const val HELP_DESK = "HELP_DESK"
        const val HELP_DESK_REPORT_PROBLEM = "HELP_DESK_REPORT_PROBLEM"
        const val IME_REMIT_VERIFICATION = "IME_REMIT_VERIFICATION"
        const val INSTAGRAM = "INSTAGRAM"
        const val INVOICE_DETAILS = "INVOICE_DETAILS"
        const val IREMIT_COLLECTOR_NON_SUB_PARTNER = "IREMIT_COLLECTOR_NON_SUB_PARTNER"
        /**
         * A getSubMenu parent listing SEND_IREMIT and VERIFY_IREMIT.
         */
        const val IREMIT_MENU = "IREMIT_MENU"
        const val KHANEPANI_BILL_INQUIRY = "KHANEPANI_BILL_INQUIRY"
        const val KHANEPANI_BILL_PAYMENT = "KHANEPANI_BILL_PAYMENT"
        const val KYC_FORM = "KYC_FORM"
        const val KYC_FORM_ADDRESS = "KYC_FORM_ADDRESS"
        const val KYC_FORM_ADDRESS_REVIEW = "KYC_FORM_ADDRESS_REVIEW"
        const val KYC_FORM_DOCUMENT = "KYC_FORM_DOCUMENT"
        const val KYC_FORM_DOCUMENT_REVIEW = "KYC_FORM_DOCUMENT_REVIEW"
        const val KYC_FORM_PERSONAL = "KYC_FORM_PERSONAL"
        const val KYC_FORM_PERSONAL_REVIEW = "KYC_FORM_PERSONAL_REVIEW"
        /**
         * setMenus registers this code as "KYC".
         */
        const val KYC_INFORMATION_HELP = "KYC_INFORMATION_HELP"
        const val LINKED_ACCOUNT_SELECTION_ACTIVITY = "LINKED_ACCOUNT_SELECTION_ACTIVITY"
        /**
         * setMenus registers this code as "Transaction Limits".
         */
        const val LINKED_ACCOUNT_TRANSACTION_LIMIT = "LINKED_ACCOUNT_TRANSACTION_LIMIT"
        const val LINK_ACCOUNT_ENABLE_DISABLE = "LINK_ACCOUNT_ENABLE_DISABLE"
        const val LIST_ACTIVITY = "LIST_ACTIVITY"
        const val LIST_ACTIVITY_WITH_IMAGE = "LIST_ACTIVITY_WITH_IMAGE"
        const val LIST_GRID_ACTIVITY = "LIST_GRID_ACTIVITY"
        const val LOAD_ESEWA_THROUGH_QR = "LOAD_ESEWA_THROUGH_QR"
        const val LOAD_KHALTI_THROUGH_QR = "LOAD_KHALTI_THROUGH_QR"
        const val LOAD_WALLET = "LOAD_WALLET"
        const val LOAD_WALLET_WEB_VIEW = "LOAD_WALLET_WEB_VIEW"
        const val LOAN_ACCOUNT_STATEMENT = "LOAN_ACCOUNT_STATEMENT"
        const val LOAN_AGAINST_FIXED_DEPOSIT = "LOAN_AGAINST_FIXED_DEPOSIT"
        const val LOCALIZATION_ACTIIVTY_AFTER_SPLASH = "LOCALIZATION_ACTIIVTY_AFTER_SPLASH"
        const val LOCKER_FACILITY = "LOCKER_FACILITY"
        const val LOCKER_MOD_SIGN_ACTIVITY = "LOCKER_MOD_SIGN_ACTIVITY"
        const val LOGIN_AUTHENTICATION = "LOGIN_AUTHENTICATION"
        const val LOGIN_DYNAMIC_ACTIVITY = "LOGIN_DYNAMIC_ACTIVITY"
        const val LOGIN_HOME = "LOGIN_HOME"
        const val LOGIN_MORE_MENU = "LOGIN_MORE_MENU"
        const val MAKE_APPOINTMENT = "MAKE_APPOINTMENT"
        const val MERCHANT_LIST_ACTIVITY = "MERCHANT_LIST_ACTIVITY"
        const val MERCHANT_OFFER = "MERCHANT_OFFER"
        const val MERCHANT_OFFER_DETAIL = "MERCHANT_OFFER_DETAIL"
        /**
         * Registered as "Merchant Offers"; VIEW_ALL_MERCHANT_OFFER_FRAGMENT is a different code.
         */
        const val MERCHANT_OFFER_VIEW_ALL = "MERCHANT_OFFER_VIEW_ALL"
        const val MERCHANT_OTP = "MERCHANT_OTP"
        const val MERGED_PAYMENT = "MERGED_PAYMENT"
        const val MEROBACHAT = "MEROBACHAT"
        const val MISS_CALL_BANKING = "MISS_CALL_BANKING"
        const val MOBILE_REGISTERED_USER = "MOBILE_REGISTERED_USER"
        /**
         * All three money-request action values are lower-case with underscores.
         */
        const val MONEY_REQUEST_APPROVE = "money_request_approve"
        const val MONEY_REQUEST_APPROVE_REJECT = "money_request_approve_reject"
        /**
         * The values are short: "MRD" and "MRH".
         */
        const val MONEY_REQUEST_DETAIL = "MRD"
        const val MONEY_REQUEST_HISTORY = "MRH"
        const val MONEY_REQUEST_REJECT = "money_request_reject"
        const val MY_APPOINTMENTS = "MY_APPOINTMENTS"
        const val MY_SAVED_PAYMENTS = "MY_SAVED_PAYMENTS"
        /**
         * This code and SAVED_SCHEDULE_TRANSFER are both registered as "Saved Scheduled
         * Transfers".
         */
        const val MY_SAVED_SCHEDULE_TRANSFERS = "MY_SAVED_SCHEDULE_TRANSFERS"
        const val NAMASTEPAY = "NAMASTEPAY"
        const val NB_ACCOUNT_NOT_ACTIVATED_YET = "NB_ACCOUNT_NOT_ACTIVATED_YET"
        /**
         * Most NB_ card actions are listed twice in setMenus, and the second name is the one kept.
         */
        const val NB_ACTIVATE_CARD = "NB_ACTIVATE_CARD"
        const val NB_ACTIVATE_EPAYMENT = "NB_ACTIVATE_EPAYMENT"
        const val NB_ADD_CARD = "NB_ADD_CARD"
        /**
         * Put by setAdditionalMenus with no unicode fields.
         */
        const val NB_CARD_DETAILS = "NB_CARD_DETAILS"
        const val NB_CARD_GREEN_PIN = "NB_CARD_GREEN_PIN"
        const val NB_CARD_HOME = "NB_CARD_HOME"
        const val NB_CARD_MINI_STATEMENT = "NB_CARD_MINI_STATEMENT"
        const val NB_CARD_NOT_ACTIVATED_YET = "NB_CARD_NOT_ACTIVATED_YET"
        /**
         * Registered as "Card Services", the same English name as CARD_SERVICES.
         */
        const val NB_CARD_SERVICES = "NB_CARD_SERVICES"
        const val NB_CARD_STATEMENT = "NB_CARD_STATEMENT"
        const val NB_CARD_USER_PROFILE = "NB_CARD_USER_PROFILE"
        const val NB_DEACTIVATE_CARD = "NB_DEACTIVATE_CARD"
        const val NB_REMOVE_CARD = "NB_REMOVE_CARD"
        const val NB_RESET_PIN_CARD = "NB_RESET_PIN_CARD"
        const val NB_VIRTUAL_CARD_EXPORT_DETAILS = "NB_VIRTUAL_CARD_EXPORT_DETAILS"
        const val NB_VIRTUAL_CARD_RELOAD = "NB_VIRTUAL_CARD_RELOAD"
        const val NB_VIRTUAL_CARD_TOPUP = "NB_VIRTUAL_CARD_TOPUP"
        /**
         * "NCELL_DATA" is a default data-package merchant, distinct from NCELL and
         * BILL_PAYMENT_NCELL.
         */
        const val NCELL_DATA = "NCELL_DATA"
        const val NEA_OFFLINE = "NEA_OFFLINE"
        /**
         * NEED_HELP is a child of OTHER_MENU.
         */
        const val NEED_HELP = "NEED_HELP"
        const val NEPS_CARD_SERVICES = "NEPS_CARD_SERVICES"
        const val NEPS_QR_PAYMENT = "NEPS_QR_PAYMENT"
        /**
         * Put by setAdditionalMenus with menuType "WV".
         */
        const val NET_TRADING_ASSET = "NET_TRADING_ASSET"
        const val NON_ACCOUNT_BRANCHES_ATM = "NON_ACCOUNT_BRANCHES_ATM"
        const val NON_ACCOUNT_CUSTOMER_CARE = "NON_ACCOUNT_CUSTOMER_CARE"
        const val NON_ACCOUNT_HOLDERDIGITAL_CHEQUE = "NON_ACCOUNT_HOLDERDIGITAL_CHEQUE"
        const val NON_ACCOUNT_HOME = "NON_ACCOUNT_HOME"
        const val NON_ACCOUNT_MORE = "NON_ACCOUNT_MORE"
        const val NON_ACCOUNT_PRODUCTS = "NON_ACCOUNT_PRODUCTS"
        const val NON_ACCOUNT_SETTINGS = "NON_ACCOUNT_SETTINGS"
        const val NON_ACCOUNT_USER_PROFILE = "NON_ACCOUNT_USER_PROFILE"
        const val NOTIFICATION_WITH_ACTIVITY_LOG = "NOTIFICATION_WITH_ACTIVITY_LOG"

        // CoreActivity
        const val SPLASH_ACTIVITY = "SPLASH_ACTIVITY"
        const val SPLASH_ALERT_MESSAGE_ACTIVITY = "SPLASH_ALERT_MESSAGE_ACTIVITY"
        /**
         * The value is "SLA".
         */
        const val SELECT_LANGUAGE_ACTIVITY = "SLA"
        const val SEARCH_ACTIVITY = "SEARCH_ACTIVITY"
        const val WEB_VIEW_FRAGMENT = "WEB_VIEW_FRAGMENT"
        /**
         * setMenus registers this code as "My Information".
         */
        const val USER_BASIC_INFORMATION = "USER_BASIC_INFORMATION"

        //Grid Menu
        const val ACCOUNT_MENU = "ACCT"
        const val BILL_PAYMENT_WUSER = "BILL_PAYMENT_WUESR"
        /**
         * "MER" is getMenuConfig's second entry, named "Payments".
         */
        const val PAYMENTS_MENU = "MER"
        const val BILL_PAYMENT_MENU = "BP"
        /**
         * MER_BPI holds the same "BPI".
         */
        const val BILL_INQUIRY_MENU = "BPI"

        /**
         * "STMT" is getMenuConfig's first entry and a getSubMenu parent with a single child.
         */
        const val STATEMENTS_MENU = "STMT"
        /**
         * "SCT" is the getSubMenu branch whose length depends on fingerprint support.
         */
        const val SETTINGS_MENU = "SCT"


        const val BACKENDSELECTION = "BACKENDSELECTION"

        /**
         * CP repeats CHANGE_PASSWORD's value, and FT repeats FUND_TRANSFER's.
         */
        const val CP = "CP"
        const val FT = "FT"
        const val IB = "IBFT"
        /**
         * The value "IBFD" differs from IB's "IBFT".
         */
        const val IB_FD = "IBFD"
        const val FCY_LCY = "FCY_LCY"
        const val LCY_FCY = "LCY_FCY"
        const val FCY_FCY = "FCY_FCY"
        const val MYXPRESS = "MYX"
        /**
         * REGISTERED_MOBILE_FUND_TRANSFER holds the same "FTM".
         */
        const val FTM = "FTM"
        const val SETUP_BIOMETRICS = "SETUP_BIOMETRICS"
        const val RESET_DEVICE = "RESET_DEVICE"
        /**
         * RESET_DEVICE_VIA_OTP holds the same value, "RESET_DEVICE_OTP".
         */
        const val RESET_DEVICE_OTP = "RESET_DEVICE_OTP"
        const val RESET_DEVICE_VIA_OTP = "RESET_DEVICE_OTP"

        const val UPDATE_PAN = "UPDATE_PAN"
        /**
         * The value is "RCAO", unlike RECURRING_DEPOSIT ("RD_FORM") and RECURRING_DEPOSIT_ACCOUNTS
         * ("RECURRING_DEPOSIT").
         */
        const val RECURRING_ACCOUNT = "RCAO"
        const val DONATION_MERCHANTS = "DON"
        const val EXCEL_UPLOAD = "EXCEL_UPLOAD"
        const val JPG = "JPG"
        const val HTML = "HTML"

        /**
         * Most MER_ values are short and differ from their names; for example MER_ELECTRIC is
         * "ELC". MER_NEA and MER_HRA repeat a word, as in "NEA_NEA".
         */
        const val MER_AIRLINES = "AIR"
        const val MER_BUD = "BUD"
        const val MER_BILLING = "BIL"
        const val MER_CTZ = "BCBZ"
        const val MER_ELECTRIC = "ELC"
        const val MER_GOV = "GOV"
        const val MER_MAD = "MAD"
        const val MER_BFS = "BFS"
        const val MER_TICKETING = "TKT"
        const val MER_WALLET = "WLT"
        const val MER_INS = "INS"
        const val MER_UATI = "UTI"
        const val MER_TOPUP = "TOP"
        const val MER_SCN_TO_PAY = "SC2P"
        const val MER_BBOSS = "BBOSS"
        /**
         * BILL_INQUIRY_MENU holds the same "BPI".
         */
        const val MER_BPI = "BPI"
        const val MER_CARD_LESS = "CARDLESS"
        /**
         * The same "NPI" as BANK_TRANSFER_USING_NPI.
         */
        const val MER_NPI = "NPI"
        const val MER_NPI_VOUCHER = "NPIVOUCHER"
        /**
         * setMenus registers this code as "Fonepay Payments".
         */
        const val QUICK_PAYMENTS = "QUICK_PAYMENTS"
        const val MER_KHALTI = "KHL"
        const val MER_ESEWA = "ESW"
        const val MER_IME = "IME"
        const val MER_NEA = "NEA_NEA"
        const val MER_HRA = "HRA_HRA"
        const val MY_C = "MYC"
        const val PAYMENT_HISTORY = "PAYMENT_HISTORY"
        const val PAYMENT_VIEW_DETAILS = "PAYMENT_VIEW_DETAILS"
        /**
         * setMenus registers this code as "Quick Merchant".
         */
        const val QUICK_MERCHANT_AFTER_LOGIN = "QUICK_MERCHANT_AFTER_LOGIN"
        const val QUICK_LINKS = "QUICK_LINKS"
        const val MER_SAJILO = "SAJILO"

        //qr payments
        const val MER_QR_PAYMENTS = "QR"
        const val MER_QR_ESEWA_LEGACY = "QR_ESEWA"
        const val MER_QR_GENERATE = "QRGENERATE"
        const val MER_QR_GENERATE_LEGACY = "QRGENERATESTATIC"
        /**
         * The value is "EWT".
         */
        const val MER_WALLETS = "EWT"


        const val NBA_A = "NBA_A"
        const val NBA_AVAIL = "NBA_AVAIL"
        const val NBA_CB = "NBA_CB"
        const val NBA_CB_HLP = "NBA_CB_HLP"
        const val NBA_OFFER = "NBA_OFFER"
        const val NBA_PAY = "NBA_PAY"
        /**
         * The values are "FTW" and "FTU".
         */
        const val FUND_TRANSFER_WALLET = "FTW"
        const val FUND_TRANSFER_U_COMM = "FTU"
        const val BILL_PAY_GEN_WUSER = "BPG_WUSER"
        const val BILL_INQUIRY_WUSER = "BP_INQ_WUSER"
        const val BILL_PAY_GEN_BPG = "BPG_BPG"
        const val BILL_PAY_GEN_BU = "BPG_BU"
        const val BILL_PAY_GEN_BL = "BPG_BL"
        const val BILL_PAY_GEN_LWC = "BPG_LWC"
        /**
         * SELF_LINKED_ACCOUNT holds the same "FT_SELF".
         */
        const val FUND_TRANSFER_SELF = "FT_SELF"
        const val FUND_TRANSFER_SELF_CBS = "FT_SELF_CBS"
        /**
         * MINISTATEMENT ("MS"), MINI_STATEMENT ("ACCOUNT_STATEMENT") and SMS_MINI_STMT are three
         * different codes.
         */
        const val MINISTATEMENT = "MS"

        //Grid Menu and SMS Menu
        const val DORMANT_ACCOUNT = "DORMANT_ACCOUNT"
        const val DISPUTE_LOGGING = "DISPUTE_LOGGING"
        const val ONLINE_SERVICES = "SHINE_ONLINE"

        const val BALANCE_INQUIRY = "BI"
        /**
         * The value "Branch Locator" has a space and mixed case, unlike BRANCH_LOCATOR's
         * "BRANCH_LOCATOR".
         */
        const val BRANCH_OUTLET_NETWORK_LOCATION = "Branch Locator"
        const val WALLET_TRANSFER = "WT"
        const val BRANCH_LOCATION = "BRANCH_LOCATION"
        /**
         * The same value as FTM.
         */
        const val REGISTERED_MOBILE_FUND_TRANSFER = "FTM"
        /**
         * The value is lower-case: "einvoice".
         */
        const val EINVOICE = "einvoice"
        const val MEMORABLE_IMAGE = "MI"
        const val VIDEO_TUTORIAL = "VIDEO_TUTORIAL"
        const val TWITTER = "TWITTER"
        const val BRANCH_LOCATOR = "BRANCH_LOCATOR"
        const val VIBER = "VIBER"
        const val FAQ = "FAQ"
        /**
         * Both values are lower-case: "gid" and "hirex".
         */
        const val GET_INNOVATIVE_DIRECT = "gid"
        const val GET_INNOVATIVE_HIREX = "hirex"
        const val CONTACTS = "CONTACTS"
        const val CHART = "CHART"
        const val SECURITY_AWARENESS = "SECURITY_TIPS"
        const val YOUTUBE = "YOUTUBE"

        /**
         * Put by setMoreMenus.
         */
        const val PERSONALISE_SPLASH_SCREEN = "PERSONALISE_SPLASH_SCREEN"
        //Grid Menu and SMS Menu Ends

        // SMS Menu
        const val SMS_FUND_TRANSFER_MENU = "SMS_FT"
        /**
         * These SMS fund-transfer codes are the children of "SMS_FT".
         */
        const val SMS_INTERNAL_FUND_TRANSFER = "SMS_IFT"
        const val SMS_INTER_BANK_FUND_TRANSFER = "SMS_IBFT"
        /**
         * The value "SMS_BANK_ACCOUNT" has an underscore that the name lacks.
         */
        const val SMS_BANKACCOUNT = "SMS_BANK_ACCOUNT"

        const val SMS_PAYMENTS_MENU = "SMS_PAY"
        const val SMS_RECHARGE_CARD = "SMS_RC"
        const val SMS_CC_BILL = "SMS_CC_BILL"
        /**
         * These values have no SMS_ prefix, for example "ADD_BANK_ACCOUNT".
         */
        const val SMS_ADD_BANK_ACCOUNT = "ADD_BANK_ACCOUNT"
        const val SMS_EDIT_BANK_ACCOUNT = "EDIT_BANK_ACCOUNT"
        const val SMS_FT_FAV = "SMS_FT_FAV"
        const val SMS_FT_FAV_FORM = "SMS_FT_FAV_FORM"
        const val SMS_ADD_FAV_ACCOUNT = "ADD_FAV_ACCOUNT"
        const val SMS_EDIT_FAV_ACCOUNT = "EDIT_FAV_ACCOUNT"

        /**
         * "SMS_INQ" is the first entry of getSmsMenus.
         */
        const val SMS_INQUIRY_MENU = "SMS_INQ"

        const val SMS_BAL_INQ = "SMS_BAL_INQ"
        const val SMS_MINI_STMT = "SMS_MINI_STMT"
        const val SMS_CP = "SMS_CP"
        const val SMS_NCELL_TOPUP = "SMS_NCELL_TOPUP"
        const val SMS_NT_TOPUP = "SMS_NT_TOPUP"
        const val SMS_AUTHENTICATION = "SMS_AUTHENTICATION"
        const val SMS_NT_ADSL = "SMS_NT_ADSL"
        const val SMS_NT_LANDLINE = "SMS_NT_LANDLINE"
        const val SMS_NT_POSTPAID = "SMS_NT_POSTPAID"
        const val SMS_NT_PREPAID = "SMS_NT_PREPAID"
        const val SMS_COMPLAIN = "SMS_COMPLAIN"

        /**
         * "SMS_STMT" has no branch in getSubMenu(context, code), so expanding it there gives an
         * empty list.
         */
        const val SMS_STATEMENTS_MENU = "SMS_STMT"

        /**
         * The values are "SMS_STMTREQ" and "SMS_CBR".
         */
        const val SMS_STMT_REQ = "SMS_STMTREQ"
        const val SMS_CHEQUE_REQ = "SMS_CBR"

        const val SMS_SETTINGS_MENU = "SMS_SETTINGS"
        const val SMS_TXN_LIMIT = "SMS_TXN_LIMIT"

        const val SMS_BANK_INFO = "SMS_BANK_INFO"
        const val SMS_DIALOG = "SMS_DIALOG"
        const val SMS_FORM = "SMS_FORM"
        /**
         * The value is "SMS_NO_AUTH".
         */
        const val SMS_NO_AUTH_FORM = "SMS_NO_AUTH"


        const val SMS_LOAD_ESEWA = "SMS_LOAD_ESEWA"
        const val SMS_LOAD_KHALTI = "SMS_LOAD_KHALTI"
        /**
         * The SMS_LOAD_WALLETS branch lists only the eSewa and Khalti loads; this code is not
         * among its children.
         */
        const val SMS_LOAD_IME_PAY = "SMS_LOAD_IME_PAY"
        const val SMS_LOAD_WALLETS = "SMS_LOAD_WALLETS"

        /**
         * The value "SMS_FRT" is a child of "SMS_FT".
         */
        const val SMS_REGISTERED_MOBILE_FUND_TRANSFER = "SMS_FRT"
        const val SMS_HOME_ACTIVITY = "SMS_HOME_ACTIVITY"
        const val SMS_HOME_CONNECTION_ACTIVITY = "SMS_HOME_CONNECTION_ACTIVITY"
        const val SMS_HOME_NO_CONNECTION_ACTIVITY = "SMS_HOME_NO_CONNECTION_ACTIVITY"
        const val SMS_AUTO_READ_REDIRECTION = "SMS_AUTO_READ_REDIRECTION"
        const val SMS_GRID_MENU = "SMS_GRID_MENU"

        /**
         * LOG_OUT holds the same "LOGOUT".
         */
        const val LOGOUT = "LOGOUT"
        const val NIRDHAN = "NIRDHAN"
        const val QUICK_LINKS_MAIN = "QUICK_LINKS_MAIN"
        const val QUICK_LINKS_ADD = "ADD"

        /**
         * This code is a default data-package merchant.
         */
        const val NTC_DATA = "NTC_DATA"
        const val HIDE_BALANCE = "HIDE_BALANCE"
        const val SET_REMINDER = "SET_REMINDER"

        /**
         * "OA" is a getSubMenu parent; OPEN_ONLINE_ACCOUNT holds "ONLINE_ACCOUNT".
         */
        const val ONLINE_ACCOUNTS = "OA"
        const val SUBSCRIPTION_INFO = "SUBSCRIPTION_INFO"

        /**
         * BILL_PAY holds the same "MOT".
         */
        const val MOT = "MOT"

        const val CHAT = "CHT"

        /**
         * The value is "CHANGE_PASSWORD", while CHANGE_PASSWORD holds "CP".
         */
        const val SETUP_PASSWORD = "CHANGE_PASSWORD"
        const val SETUP_FONETAG = "SETUP_FONETAG"
        const val PRIVILEGE_APPOINTMENTS = "PRIVILEGE_APPOINTMENTS"
        const val PRIVILEGE_ACCOUNT = "PRIVILEGE_ACCOUNT"
        const val PRIVILEGE_RESCHEDULE_APPOINTMENT = "PRIVILEGE_RESCHEDULE_APPOINTMENT"
        const val PRIVILEGE_BOOK_APPOINTMENT = "PRIVILEGE_BOOK_APPOINTMENT"
        /**
         * Put by setAdditionalMenus with menuType "WV".
         */
        const val PRIVILEGE_COUNTER = "PRIVILEGE_COUNTER"
        /**
         * BRANCH holds the same value, "BRANCH".
         */
        const val KEY_BRANCH = "BRANCH"
        const val KEY_ATM = "ATM"

        const val SCAN_TO_PAY = "SCAN2PAY"

        /**
         * "OD" is a child of "LOANINQ".
         */
        const val OVERDRAFT_LOAN = "OD"
        const val ENROLMENT = "ENROLMENT"
        const val DATEWISE = "DWS"
        const val DEBIT_AUTHORIZE = "DA"
        const val CREDIT_AUTHORIZE = "CA"
        const val SMART_QR_PAYMENT = "SMART_QR_PAYMENT"
        /**
         * ALL_BANK_ACCOUNTS holds the same value, "DEPOSIT".
         */
        const val DEPOSIT = "DEPOSIT"
        const val TRANSACTION_FAILURE = "TRANSACTION_FAILURE"
        const val SMART_PAYMENT = "SMP"
        const val SMART_PAYMENT_FORM = "SMF"
        /**
         * The value is "MRS", while MONEY_REQUEST_MENU holds "MR".
         */
        const val MR = "MRS"
        const val LIMIT = "LMT"

        // Beneficiary
        const val ADD_BENEFICIARY = "ADD_BENEFICIARY"
        /**
         * In each beneficiary group the value equals the constant's name.
         */
        const val EDIT_BENEFICIARY = "EDIT_BENEFICIARY"
        const val DELETE_BENEFICIARY = "DELETE_BENEFICIARY"

        //Edit Recharge Card Beneficiary
        const val ADD_RECHARGE_CARD_BENEFICIARY = "ADD_RECHARGE_CARD_BENEFICIARY"
        const val EDIT_RECHARGE_CARD_BENEFICIARY = "EDIT_RECHARGE_CARD_BENEFICIARY"
        const val DELETE_RECHARGE_CARD_BENEFICIARY = "DELETE_RECHARGE_CARD_BENEFICIARY"

        //Edit national pay Beneficiary
        const val ADD_NATIONAL_PAY_BENEFICIARY = "ADD_NATIONAL_PAY_BENEFICIARY"
        const val EDIT_NATIONAL_PAY_BENEFICIARY = "EDIT_NATIONAL_PAY_BENEFICIARY"
        const val DELETE_NATIONAL_PAY_BENEFICIARY = "DELETE_NATIONAL_PAY_BENEFICIARY"

        //Edit e Wallet Beneficiary
        const val ADD_E_WALLET_BENEFICIARY = "ADD_E_WALLET_BENEFICIARY"
        const val EDIT_E_WALLET_BENEFICIARY = "EDIT_E_WALLET_BENEFICIARY"
        const val DELETE_E_WALLET_BENEFICIARY = "DELETE_E_WALLET_BENEFICIARY"

        //Edit e Merchants Beneficiary
        const val ADD_MERCHANTS_BENEFICIARY = "ADD_MERCHANTS_BENEFICIARY"
        const val EDIT_MERCHANTS_BENEFICIARY = "EDIT_MERCHANTS_BENEFICIARY"
        const val DELETE_MERCHANTS_BENEFICIARY = "DELETE_MERCHANTS_BENEFICIARY"

        //Edit other Bank Beneficiary
        const val ADD_OTHER_BANK_BENEFICIARY = "ADD_OTHER_BANK_BENEFICIARY"
        const val EDIT_OTHER_BANK_BENEFICIARY = "EDIT_OTHER_BANK_BENEFICIARY"
        const val DELETE_OTHER_BANK_BENEFICIARY = "DELETE_OTHER_BANK_BENEFICIARY"


        //Donation Merchants LCY
        const val DONATION_LCY = "DONATION_LCY"
        const val NF = "NF"
        const val MT = "MT"

        /**
         * The value is "RP".
         */
        const val KEY_RESET_PASSWORD = "RP"
        /**
         * This code is a child of CARD_REQUEST_MENU.
         */
        const val RE_PIN_REQUEST = "RE_PIN_REQUEST"
        const val SET_SECURITY_IMAGE = "SET_SECURITY_IMAGE"
        const val SET_SECURITY_QUESTION_DIALOG = "SET_SECURITY_QUESTION_DIALOG"
        const val SET_SECURITY_IMAGE_DIALOG = "SET_SECURITY_IMAGE_DIALOG"
        const val MOBILE_BANKING = "MOBILE_BANKING"
        const val INTERNET_BANKING = "INTERNET_BANKING"
        const val CARD_TXN = "CARD_TXN"
        const val TXN_LIMIT = "TXN_LIMIT"
        /**
         * The value "SEND_IREMIT" is a child of IREMIT_MENU.
         */
        const val SEND_REMIT = "SEND_IREMIT"

        //Quick Merchants
        const val MOT_QUICK_MERCHANT = "MOT_QUICK_MERCHANT"

        @JvmStatic
        val FORGOT_PASSWORD_USERNAME = "forgotPasswordUsername"

        //MBANKING
        const val MBANKING_USER_ACTION = "MBANKING_USER_ACTION"
        /**
         * The values are "MBT" and "MB".
         */
        const val MBANKING_MODIFY = "MBT"
        const val MBANKING = "MB"

        //FONE
        const val FONE = "FONE"
        const val NPS_USING_MOBILE_NUMBER = "NPS_USING_MOBILE_NUMBER"
        const val NPS_USING_ACCOUNT_NUMBER = "NPS_USING_ACCOUNT_NUMBER"
        /**
         * This code is a child of OTHER_MENU; NB_ACCOUNT_NOT_ACTIVATED_YET is a different code.
         */
        const val NOT_ACTIVATED_YET = "NOT_ACTIVATED_YET"
        const val NOT_ACTIVATED_YET_TC = "NOT_ACTIVATED_YET_TC"
        const val SHOW_POLICY = "SHOW_POLICY"
        /**
         * setMenus registers this code as "Alert Preferences".
         */
        const val PREFERENCE_SETTINGS = "PREFERENCE_SETTINGS"
        const val USER_PREFERENCE_FRAGMENT = "USER_PREFERENCE_FRAGMENT"
        const val REMITTANCE_TRANSFER = "REMITTANCE"
        const val SEND_MONEY = "SEND_MONEY"
        const val IME_PAY = "IME_PAY"
        /**
         * The value is "TWV".
         */
        const val THIRD_PARTY_HUB_PAYMENT_TYPE = "TWV"

        const val COLLAPSE_MENU = "COLLAPSE_MENU"

        const val SCHEDULED_FT = "SCHEDULED_FT"

        //AGENT
        const val QR_LOGIN_WEB_VERIFY = "QR_LOGIN_WEB_VERIFY"
        /**
         * Both web-login codes are registered as "Web Login".
         */
        const val QR_LOGIN_WEB_COMPLETE = "QR_LOGIN_WEB_COMPLETE"
        const val QR_LOGIN_WEB_COMPLETE_DENY = "QR_LOGIN_WEB_COMPLETE_DENY"
        const val SKY_CLUB_CARD_REQ = "SKY_CLUB_CARD_REQ"


        //MERCHANT CONFIG ID
        const val BPG = "BPG"

        /**
         * Registered as "Saved Scheduled Transfers", like MY_SAVED_SCHEDULE_TRANSFERS.
         */
        const val SAVED_SCHEDULE_TRANSFER = "SAVED_SCHEDULE_TRANSFER"
        const val ACCOUNT_REGISTRATION = "ACCOUNT_REGISTRATION"

        //USER ARE SELLER
        const val HAS_OWN_PRODUCTS = "HAS_OWN_PRODUCTS"
        const val COLLECT_BAZAAR = "COLLECT_BAZAAR"
        const val BAZAAR = "BAZAAR"

        const val ONBOARDING = "ONBOARDING"
        const val EVENTMANAGEMENT = "EVENTMANAGEMENT"

        const val ROADBLOCK_ACTIVITY = "ROADBLOCK_ACTIVITY"
        const val ROADBLOCK_DASHBOARD = "ROADBLOCK_DASHBOARD"
        const val SHOWCASE_ROW = "SHOWCASE_ROW"
        const val SHOWCASE_BUTTON = "SHOWCASE_BUTTON"
        const val SHOWCASE_CARD = "SHOWCASE_CARD"
        const val SHOWCASE_FORM = "SHOWCASE_FORM "
        const val SHOWCASE_FONT = "SHOWCASE_FONT"
        const val STYLE_GUIDE = "STYLE GUIDE"
        const val STOCK = "STOCK"

        const val MROVER = "MROVER"
        const val MROVER_DETAIL = "MROVER_DETAIL"
        /**
         * The value "ANNOUNCEMENT" drops the COMMON_ prefix.
         */
        const val COMMON_ANNOUNCEMENT = "ANNOUNCEMENT"
        const val SCHEME_CHANGE = "SCHEME_CHANGE"
        const val MANITO = "MANITO"
        /**
         * "FPST" is added to "SCT" only when fingerprint enrolment is possible.
         */
        const val TXN_FINGERPRINT_SETUP = "FPST"

        //====================
        // Menu POST LOGINs
        //====================
        const val REQUEST_MENU = "REQ"
        /**
         * The value is "CRR".
         */
        const val CREDIT_CARD_REQ = "CRR"
        const val RECOMMENDATION_REQUEST = "RR"
        /**
         * "SR" is a child of "INQ".
         */
        const val STATEMENT_REQUEST = "SR"
        const val ACCOUNT_OPEN_REQ = "AOR"
        const val OFFER_PAGER = "OFFER_PAGER"
        /**
         * setMenus registers this code as "Offers".
         */
        const val OFFER_PROMO = "OFFER_PROMO"
        const val INVOICE = "INVOICE"
        const val WALLET_ACCOUNT_HOME = "WALLET_ACCOUNT_HOME"
        const val WALLET_DASHBOARD_ACCOUNT_CARD = "WALLET_DASHBOARD_ACCOUNT_CARD"

        const val IRISH_BARCODE = "IRISH_BARCODE"
        const val SCHEME_TRANSFER = "SCHEME_TRANSFER"

        /**
         * The values here are camel-case and must be matched exactly.
         */
        const val SECURITY_QUESTIONS = "securityQuestions"

        const val TRANSACTION_SUCCESS = "TRANSACTION_SUCCESS"
        const val TRANSACTION_SUCCESS_NEW = "TRANSACTION_SUCCESS_NEW"
        const val FCY_CALCULATOR = "FCY_CALCULATOR"
        const val SECURITY_QUESTIONS_SETTINGS = "securityQuestionsSettings"
        const val SET_SECURITY_IMAGE_DIALOG_NON_ACCOUNT = "SET_SECURITY_IMAGE_DIALOG_NON_ACCOUNT"
        const val SET_SECURITY_QUESTION_DIALOG_NON_ACCOUNT =
            "SET_SECURITY_QUESTION_DIALOG_NON_ACCOUNT"
        const val SECURITY_QUESTIONS_LOGIN_MANDATORY = "securityQuestionsLoginMandatory"
        const val SET_SECURITY_IMAGE_ACCOUNT_LOGIN = "SET_SECURITY_IMAGE_ACCOUNT_LOGIN"
        const val SET_SECURITY_IMAGE_ACCOUNT_LOGIN_MANDATORY = "SET_SECURITY_IMAGE_ACCOUNT_LOGIN_MANDATORY"
        const val SECURITY_QUESTIONS_LOGIN = "securityQuestionsLogin"
        /**
         * The value "VIEW_SECURITY_IMAGE" drops the word SELECTED.
         */
        const val VIEW_SELECTED_SECURITY_IMAGE = "VIEW_SECURITY_IMAGE"
        const val VIEW_SELECTED_SECURITY_QUESTION = "VIEW_SELECTED_SECURITY_QUESTION"
        const val SET_SECURITY_IMAGE_NON_ACCOUNT_LOGIN = "SET_SECURITY_IMAGE_NON_ACCOUNT_LOGIN"
        const val SECURITY_QUESTIONS_LOGIN_NON_ACCOUNT = "securityQuestionsLoginNonAccount"

        const val THIRD_PARTY_APP = "THIRD_PARTY_APP"
        /**
         * The value is "QR_REG".
         */
        const val QR_REGISTRATION = "QR_REG"
        const val QR_TYPE_FUND_TRANSFER = "QR_TYPE_FUND_TRANSFER"

        // Others
        const val OTHER_MENU = "OTHER_MENU"

        // WEB
        const val WEB_TXN_LIMIT = "WEB_TXN_LIMITS"

        // SERVICE
        const val QUICK_ACC_KYC_STATUS = "QUICK_ACC_KYC_STATUS"

        // EMI
        const val PAY_EMI = "PAY_EMI"

        // E Insurance
        const val E_INSURANCE = "E_INSURANCE"

        // Custom
        const val CUSTOM = "CUSTOM"

        // SAVE TEMPLATES
        const val SAVE_PAYMENT = "SAVE_PAYMENT"
        const val SAVE_RECIPIENT = "SAVE_RECIPIENT"
        /**
         * "SP" differs from SCHEDULE_PAYMENT_FT's "SP_FT", which getMenuConfig uses.
         */
        const val SCHEDULE_PAYMENT = "SP"
        const val FONE_TAG = "FONE_TAG"
        const val REQUEST_LOCATION_PERMISSION = "REQUEST_LOCATION_PERMISSION"

        // ATM
        const val CARD_CONTROLS = "CARD_CONTROLS"
        const val ATM_CARD_APPLICATION = "ATM_CARD_APPLICATION"
        const val ATM_CARD_NOT_RECEIVED = "ATM_CARD_NOT_RECIEVED"
        /**
         * The value contains spaces: "ATM CARD LIST".
         */
        const val ATM_CARD_LIST = "ATM CARD LIST"
        const val BLOCK_ATM_CARD = "BLOCK_ATM_CARD"
        const val BLOCK_UNBLOCK_CC = "BLOCK_UNBLOCK_CC"
        const val CHANGE_PIN_ATM_CARD = "CHANGE_PIN_ATM_CARD"
        const val FD_SPLIT = "FD_SPLIT"
        const val MERGE_FD = "MERGE_FD"
        // Fund transfer
        const val BENEFICIARY_FUND_TRANSFER = "BENEFICIARY_FT"
        const val BENEFICIARY_FUND_TRANSFER_IBFT = "BENEFICIARY_FT_IBFT"
        const val BENEFICIARY_FUND_TRANSFER_CC = "BENEFICIARY_FT_CC"
        const val BENEFICIARY_FUND_TRANSFER_FCY = "BENEFICIARY_FT_FCY"

        // DEPOSIT
        const val NEW_RD = "NEW_RD"
        const val EXISTING_RD = "EXISTING_RD"

        // DEALER HUB
        const val DEALER_HUB_HOME = "DEALERHUB_HOME"
        const val DEALER_HUB = "DEALERHUB_PRE_LOGIN"
        const val APP_TOAST = "APP_TOAST"

        //*****
        // Menu POST LOGINs ends too
        //*****

        //*****
        // Pre Login Starts
        //*****
        // FUND TRANSFER
        const val FCY_CALCULATOR_PRELOGIN = "FCY_CALCULATOR_PRELOGIN"
        const val FUND_TRANSFER_GHOST_PRELOGIN_MPAY = "FUND_TRANSFER_GHOST_PRELOGIN_MPAY"
        const val BILL_PAYMENT_GHOST_PRELOGIN_MPAY = "BILL_PAYMENT_GHOST_PRELOGIN_MPAY"

        // PRE LOGIN MENUS
        const val ACCOUNT_OPENING_NEW = "ACCOUNT_OPENING_NEW"
        const val INSURANCE_PRELOGIN = "INSURANCE_PRELOGIN"

        const val ALREADY_REGISTERED = "ALREADY_REGISTERED"

        const val DEALER_HUB_PRE_LOGIN = "DEALER_HUB_PRE_LOGIN"

        const val JOB_LIST = "JOB_LIST"
        const val SHARE_ACCOUNT_INFO = "SHARE_ACCOUNT_INFO"

        const val LOGIN_INT_BANKING = "LOGIN_INT_BANKING"
        const val WALLET_USER_HOME_ACTIVITY = "WALLET_USER_HOME_ACTIVITY"
        const val DEALER_HUB_CARD_ACTIVATE_NEW = "DEALER_HUB_CARD_ACTIVATE_NEW"

        const val E_INSURANCE_PRELOGIN = "E_INSURANCE_PRELOGIN"
        const val EMI_PRE_LOGIN = "EMI_PRE_LOGIN"
        const val IREMIT_INBOUND_WALLET = "IREMIT_INBOUND_WALLET"
        const val IREMIT_INBOUND_ACC = "IREMIT_INBOUND_ACC"
        const val IREMIT_INBOUND_CC = "IREMIT_INBOUND_CC"
        const val CBS_PAYMENT = "CBS_PAYMENT"
        /**
         * The same "MOT" as MOT.
         */
        const val BILL_PAY = "MOT"
        const val HELP = "HELP"
        const val KYC_UPDATE = "KYC_UPDATE"
        const val KYC_CRITERIA = "KYC_CRITERIA"
        const val KYC_HEADER = "KYC_HEADER"
        const val NEW_TAGS_PAYMENT = "NEW_TAGS_PAYMENT"
        // APP THEME

        const val APP_THEME_INTER = "APP_THEME_INTER"

        /**
         * The same value as KEY_BRANCH.
         */
        const val BRANCH = "BRANCH"

        const val GENERATE_INVOICE = "GENERATE_INVOICE"

        const val INFORMATION_MAP = "INFORMATION_MAP"

        // Agent banking

        const val AP_AGENT_USER_ACTIVATION = "AP_AGENT_USER_ACTIVATION"
        const val AP_AGENT_CREDIT_CARD_VIEW = "AP_AGENT_CREDIT_CARD_VIEW"
        const val AP_AGENT_FUND_TRANSFER = "AP_AGENT_FUND_TRANSFER"
        const val AP_AGENT_BILL_PAY_AND_RCHG = "AP_AGENT_BILL_PAY_AND_RCHG"
        const val AP_AGENT_MINI_STATEMENT = "AP_AGENT_MINI_STATEMENT"
        const val AP_AGENT_BALANCE_TRANSFER_IN_MOF = "AP_AGENT_BALANCE_TRANSFER_IN_MOF"
        const val AP_AGENT_BALANCE_TRANSFER_OUT_MOF = "AP_AGENT_BALANCE_TRANSFER_OUT_MOF"
        const val AP_AGENT_WALLET_LOAD_IN_MOF = "AP_AGENT_WALLET_LOAD_IN_MOF"
        const val AP_AGENT_VIEW_FEES_AND_COMMISSION = "AP_AGENT_VIEW_FEES_AND_COMMISSION"
        const val AP_AGENT_BACK_FORTH_TRANSACTION = "AP_AGENT_BACK_FORTH_TRANSACTION"

        // NPI / NPS
        const val NPI_INSTANT = "NPI_INSTANT"
        /**
         * Registered by setAdditionalMenus, while NPS_TRANSFER gets no entry in this class.
         */
        const val NPI_TRANSFER = "NPI_TRANSFER"
        const val NPS_TRANSFER = "NPS_TRANSFER"

        // Online services
        const val ONLINE_CREDIT_CARD = "ONLINE_CREDIT_CARD"
        /**
         * The first two values here are children of "OA"; OPEN_ONLINE_ACCOUNT's value is
         * "ONLINE_ACCOUNT".
         */
        const val OPEN_FD_ACCOUNT = "OPEN_FD_ACCOUNT"
        const val OPEN_NEW_ACCOUNT = "OPEN_NEW_ACCOUNT"
        const val OPEN_ONLINE_ACCOUNT = "ONLINE_ACCOUNT"

        // P2P
        const val P2P_UPDATE_VPA = "P2P_UPDATE_VPA"
        const val P2P_VPA_INQUIRY = "P2P_VPA_INQUIRY"

        // Deposit closure
        const val PREMATURE_CLOSURE = "PREMATURE_CLOSURE"
        /**
         * Registered by setAdditionalMenus.
         */
        const val PREMATURE_FD_FORM = "PREMATURE_FD_FORM"
        /**
         * The value is "RD_FORM".
         */
        const val RECURRING_DEPOSIT = "RD_FORM"
        const val RECURRING_DEPOSIT_ACCOUNTS = "RECURRING_DEPOSIT"
        const val RECURRING_DEPOSIT_PREMATURE_CLOSURE = "RECURRING_DEPOSIT_PREMATURE_CLOSURE"

        const val PROFILE_MENUS = "PROFILE_MENUS"
        /**
         * Registered by setAdditionalMenus.
         */
        const val USER_PROFILE = "USER_PROFILE"

        // Report problem
        const val REPORT_PROBLEM = "REPORT_PROBLEM"
        const val REPORT_PROBLEM_PUBLIC = "REPORT_PROBLEM_PUBLIC"
        const val REPORT_PROBLEM_STAFF = "REPORT_PROBLEM_STAFF"
        const val REPORT_PROBLEM_V2 = "REPORT_PROBLEM_V2"

        // Save templates and schedules
        const val SAVED_SCHEDULE_PAYMENTS = "SAVED_SCHEDULE_PAYMENTS"
        const val SAVE_PAYMENT_MENU = "SAVE_PAYMENT_MENU"
        const val SAVE_RECIPIENT_MENU = "SAVE_RECIPIENT_MENU"
        const val SCHEDULE_PAYMENT_FORM = "SCHEDULE_PAYMENT_FORM"
        /**
         * "SP_FT" is getMenuConfig's fifth entry, named "Schedule Fund Transfer".
         */
        const val SCHEDULE_PAYMENT_FT = "SP_FT"
        const val SCHEDULE_PAYMENT_MENU = "SCHEDULE_PAYMENT_MENU"
        const val SCHEDULE_PAYMENT_MERCHANT = "SP_MER"
        const val SCHEDULE_PAYMENT_MODIFY = "SP_MODIFY"
        const val SCHEDULE_TRANSFER_FORM = "SCHEDULE_TRANSFER_FORM"
        const val SCHEDULE_TRANSFER_MENU = "SCHEDULE_TRANSFER_MENU"

        const val SCAN_OR_SHARE = "SCAN_OR_SHARE"
        const val SECURITY_TIPS_SMS = "SECURITY_TIPS_SMS"

        // Fund transfer
        const val SELF_LINKED_ACCOUNT = "FT_SELF"
        const val SELF_LINKED_ACCOUNT_FCY_LCY = "SELF_LINKED_ACCOUNT_FCY_LCY"
        const val SEND_MONEY_COMPLETE = "SEND_MONEY_COMPLETE"
        /**
         * Registered by setMoreMenus.
         */
        const val SEND_MONEY_CROSS_BORDER_DISABLED = "SEND_MONEY_CROSS_BORDER_DISABLED"
        const val SEND_MONEY_DASHBOARD = "SEND_MONEY_DASHBOARD"
        /**
         * setMenus registers this code as "Transfer History".
         */
        const val TRANSFER_HISTORY = "TRANSFER_HISTORY"

        const val SETTLE_LOAN = "SETTLE_LOAN"
        const val SET_AS_PRIMARY = "SET_AS_PRIMARY"
        const val SET_TXN_PIN = "SET_TXN_PIN"
        const val TENURE_LIMIT_INFO = "TENURE_LIMIT_INFO"

        // Offers
        const val SPECIFIC_MERCHANT_OFFER_LIST = "SPECIFIC_MERCHANT_OFFER_LIST"
        const val VIEW_ALL_MERCHANT_OFFER_FRAGMENT = "VIEW_ALL_MERCHANT_OFFER_FRAGMENT"

        // Transaction
        const val TRANSACTION_CONFIRMATION = "TRANSACTION_CONFIRMATION"
        /**
         * Registered by setAdditionalMenus with menuType "WV".
         */
        const val TRANSACTION_DISPUTE = "TRANSACTION_DISPUTE"
        const val TRANSACTION_FAILURE_LOGGED_OUT = "TRANSACTION_FAILURE_LOGGED_OUT"
        const val TRANSACTION_SUCCESS_LOGGED_OUT = "TRANSACTION_SUCCESS_LOGGED_OUT"

        // Cards
        const val VIRTUAL_CARD_REQUEST = "VIRTUAL_CARD_REQUEST"
        /**
         * This code is a child of CARD_REQUEST_MENU.
         */
        const val VISA_CARD_REQUEST = "VISA_CARD_REQUEST"

        const val WALKTHROUGH = "WALKTHROUGH"

        // Wallet
        const val WALLET_INVOICE = "WALLET_INVOICE"
        /**
         * setMenus registers this code as "Wallet Registration".
         */
        const val WALLET_REGISTRATION = "WALLET_REGISTRATION"    }
}
