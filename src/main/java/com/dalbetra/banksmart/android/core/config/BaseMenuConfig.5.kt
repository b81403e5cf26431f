package com.dalbetra.banksmart.android.core.config

import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.Menu

/** Supplies menu definitions and merchant lists. */
open class BaseMenuConfig {
    private var menuHashMap: HashMap<String, Menu> = HashMap()

    private val featureMerchants = mutableSetOf<String>()
    private val dataPackageMerchants = mutableSetOf<String>()

    /**
     * Backed by a set, so calling this again or adding a code twice leaves one copy per code.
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
     * Overridable like setFeatureMerchants; being a set, repeat calls add no duplicates.
     */
    protected open fun setDataPackageMerchants() {
        dataPackageMerchants.add("NCELL_DATA")
        dataPackageMerchants.add("NTC_DATA")
    }

    open fun getAppSpecificHomeBannerMerchants(): List<String> = emptyList()

    open fun isFlavorInverseMode() = false

    /**
     * Entries are returned in this fixed order, one per code.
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
     * Only CREDIT_CARD_SETTINGS yields entries; any other code gets a new empty list.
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
     * Same codes and order as getSubMenu, and an empty list for any code other than
     * CREDIT_CARD_SETTINGS; overrides receive the card so they can vary the list per card.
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
     * Always these four SMS codes, in this order.
     */
    fun getSmsMenus(): List<Menu> {
        return listOf(
            getMenu("SMS_INQ"),
            getMenu("SMS_FT"),
            getMenu("SMS_PAY"),
            getMenu("SMS_SETTINGS")
        )
    }

    /**
     * Returns null for any code with no entry; the non-null assertion runs only after containsKey
     * has confirmed the key.
     */
    open fun getMenuOrNull(code: String): Menu? {
        return if (menuHashMap.containsKey(code)) {
            menuHashMap[code]!!
        } else {
            null
        }
    }
}
