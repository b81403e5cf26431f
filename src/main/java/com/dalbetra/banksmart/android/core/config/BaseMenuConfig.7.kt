package com.dalbetra.banksmart.android.core.config

import android.content.Context
import com.dalbetra.android.biometrics.BiometricUtils
import com.dalbetra.banksmart.android.core.domain.model.Menu
import o.g_2

open class BaseMenuConfig {
    protected var menuHashMap = g_2<String, Menu>()
    /**
     * Insertion order of merchant codes is preserved.
     */
    val featureMerchants: MutableSet<String> = LinkedHashSet()
    val dataPackageMerchants: MutableSet<String> = LinkedHashSet()
    val listWithIconMenus: MutableList<String> = ArrayList()
    protected var listWithoutToolbar: MutableList<String> = ArrayList()
    protected var merchantIconTintList: MutableList<String> = ArrayList()
    val proxyMenuTypes: MutableList<String> = ArrayList()

    /**
     * Appends on every call, so calling it more than once repeats both proxy types in the list.
     */
    fun setProxyMenuTypes() {
        proxyMenuTypes.add("WVP")
        proxyMenuTypes.add("WVPP")
    }

    protected fun addListWithIconMenus() {}
    /**
     * Builds a fresh list on every call; an unknown code yields an empty list rather than an
     * error.
     */
    open fun getSubMenu(context: Context, code: String): List<Menu> {
        val list = ArrayList<Menu>()
        when (code) {
            "SMS_LOAD_WALLETS" -> {
                list.add(getMenu("SMS_LOAD_ESEWA"))
                list.add(getMenu("SMS_LOAD_KHALTI"))
            }

            "IREMIT_MENU" -> {
                list.add(getMenu("SEND_IREMIT"))
                list.add(getMenu("VERIFY_IREMIT"))
            }

            "SMS_INQ" -> {
                list.add(getMenu("SMS_BANK_INFO"))
                list.add(getMenu("SMS_BAL_INQ"))
                list.add(getMenu("SMS_MINI_STMT"))
                list.add(getMenu("SMS_TXN_LIMIT"))
                list.add(getMenu("SMS_STMTREQ"))
                list.add(getMenu("SMS_COMPLAIN"))
            }

            "SMS_PAY" -> {
                list.add(getMenu("SMS_RC"))
                list.add(getMenu("SMS_NT_TOPUP"))
                list.add(getMenu("SMS_NCELL_TOPUP"))
                list.add(getMenu("SMS_LOAD_ESEWA"))
            }

            "SMS_FT" -> {
                list.add(getMenu("SMS_FT_FAV"))
                list.add(getMenu("SMS_IFT"))
                list.add(getMenu("SMS_IBFT"))
                list.add(getMenu("SMS_FRT"))
            }

            "OA" -> {
                list.add(getMenu("ONLINE_CREDIT_CARD"))
                list.add(getMenu("OPEN_NEW_ACCOUNT"))
                list.add(getMenu("OPEN_FD_ACCOUNT"))
            }

            "ATAT" -> {
                list.add(getMenu("FT"))
                list.add(getMenu("FTM"))
            }

            "INQ" -> {
                list.add(getMenu("CR"))
                list.add(getMenu("SR"))
                list.add(getMenu("CMPLNT"))
                list.add(getMenu("LOG"))
            }

            "SCT" -> {
                list.add(getMenu("CP"))
                list.add(getMenu("CTP"))
                // Fingerprint login and transaction entries appear only when the device can enrol
                // a fingerprint, so the SCT list differs between devices.
                if (BiometricUtils.canEnrollFingerprint(context)) {
                    list.add(getMenu("FPSL"))
                    list.add(getMenu("FPST"))
                }
                list.add(getMenu("APP_SETTINGS"))
                list.add(getMenu("CHANGE_EMAIL_ADDRESS"))
            }

            "INT_RATES" -> {
                list.add(getMenu("DEPOSITS_INT_RATES"))
                list.add(getMenu("LOAN_INT_RATES"))
            }

            "LOANINQ" -> {
                list.add(getMenu("EMI"))
                list.add(getMenu("OD"))
            }

            "STMT" -> {
                list.add(getMenu("STVIEW"))
            }

            "SMS_SETTINGS" -> {
                list.add(getMenu("SMS_BANK_ACCOUNT"))
                list.add(getMenu("FAV_ACCOUNT"))
                list.add(getMenu("SMS_CP"))
            }

            "SMS_NT_TOPUP" -> {
                list.add(getMenu("SMS_NT_PREPAID"))
                list.add(getMenu("SMS_NT_POSTPAID"))
                list.add(getMenu("SMS_NT_LANDLINE"))
                list.add(getMenu("SMS_NT_ADSL"))
            }

            "OTHER_MENU" -> {
                list.add(getMenu("NOT_ACTIVATED_YET"))
                list.add(getMenu("NEED_HELP"))
            }
            "CASH_CHEQUE_DEPOSIT_MENU" -> {
                list.add(getMenu("CASH_EVOUCHER"))
                list.add(getMenu("CHEQUE_EVOUCHER"))
            }
            "CARD_REQUEST_MENU" -> {
                list.add(getMenu("VISA_CARD_REQUEST"))
                list.add(getMenu("RE_PIN_REQUEST"))
            }
            "EDIT_REMITTANCE" -> {
                list.add(getMenu("EDIT_REMITTANCE_CASH_PICKUP"))
                list.add(getMenu("EDIT_REMITTANCE_BANK_TRANSFER"))
            }
        }
        return list
    }

    fun setFeatureMerchants(merchantsList: List<String>?) {
        // A null list throws here; codes are added to the existing set, so repeated calls
        // accumulate and duplicates are dropped.
        featureMerchants.addAll(merchantsList!!)
    }

    fun addListWithIconMenus(menuCodes: List<String>) {
        // Appends without clearing, so calling twice with the same codes stores them twice.
        listWithIconMenus.addAll(menuCodes)
    }

    fun addMerchantIconTintList(merchantIconTintList: List<String>) {
        // Appends to the existing tint codes; duplicates are kept.
        this.merchantIconTintList.addAll(merchantIconTintList)
    }

    fun addOverrideMenus(overrideMenus: g_2<String, Menu>?) {
        // Menus are merged into the existing map rather than replacing it; a null argument throws.
        menuHashMap.m(overrideMenus!!)
    }

    // Throws when no menu is registered under the given code.
    @Throws(NullPointerException::class)
    open fun getMenu(code: String): Menu {
        // Every code listed in getSubMenu must be registered in menuHashMap first, or building
        // that submenu throws.
        return menuHashMap.get(code)!!
    }

    /**
     * Exposes the backing list itself, typed read-only, so later additions show through to
     * callers.
     */
    val menusWithoutToolbar: List<String>
        get() = listWithoutToolbar
    val merchantIconTintCodes: List<String>
        get() = merchantIconTintList

    companion object {
        @JvmStatic
        val FORGOT_PASSWORD_USERNAME: String = "FORGOT_PASSWORD"
    }
}
