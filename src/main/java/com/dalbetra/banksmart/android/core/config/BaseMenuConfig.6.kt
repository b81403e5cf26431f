package com.dalbetra.banksmart.android.core.config

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.model.Menu
import jp.pairsToMap
import o.ArrayMap

/**
 * Holds menu definitions that live in the app rather than coming from elsewhere. Subclasses extend
 * or replace the set by overriding setMoreMenus.
 */
open class BaseMenuConfig {

    /**
     * Keyed by menu code. Only this class writes to it, and entries are added only inside
     * setMoreMenus, so the map stays empty until that runs.
     */
    private var menuHashMap: ArrayMap<String, Menu> = ArrayMap()


    /**
     * Fills the map with locally defined menu entries. The map is private, so an override that
     * skips the super call leaves every entry below out of the map, and a subclass cannot add to
     * the map directly.
     */
    protected open fun setMoreMenus() {

        // Each entry is stored under the same string as its code field, so a lookup by key returns
        // a Menu whose code matches. Keep the two in step when adding or renaming an entry.
        // Assigning to an existing key replaces the earlier Menu, so a later entry with a repeated
        // key silently wins.
        menuHashMap["FONE_TAG_ALL_SERVICES"] = Menu(
            serviceNameEng = "Offline Payment Settings",
            description2English = "Offline Payment Settings",
            displayType = "WV",
            image = R.drawable.cr_ic_counter,
            code = "FONE_TAG_ALL_SERVICES",
            serviceNameNep = "अफलाइन भुक्तानी सेटिङहरू",
            description2Nepali = "अफलाइन भुक्तानी सेटिङहरू",
            webUrl = "",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Offline Payment Settings",
                    "np" to "भअफलाइन भुक्तानी सेटिङहरू"
                ),
                "description" to pairsToMap(
                    "en" to "Offline Payment Settings",
                    "np" to "अफलाइन भुक्तानी सेटिङहरू"
                )
            )
        )

        // Account selection
        menuHashMap["FONE_TAG_LINK_ACCOUNT"] = Menu(
            serviceNameEng = "Account Selection",
            description2English = "Account Selection",
            displayType = "WV",
            image = R.drawable.cr_ic_counter,
            code = "FONE_TAG_LINK_ACCOUNT",
            serviceNameNep = "खाता चयन",
            description2Nepali = "खाता चयन",
            webUrl = "",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Account Selection",
                    "np" to "खाता चयन"
                ),
                "description" to pairsToMap(
                    "en" to "Account Selection",
                    "np" to "खाता चयन"
                )
            )
        )

        // Account selection success
        menuHashMap["FONE_TAG_LINK_SUCCESS"] = Menu(
            serviceNameEng = "Account Selection Success",
            description2English = "Account Selection Success",
            displayType = "WV",
            image = R.drawable.cr_ic_counter,
            code = "FONE_TAG_LINK_SUCCESS",
            serviceNameNep = "खाता चयन",
            description2Nepali = "खाता चयन",
            webUrl = "",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Account Selection Success",
                    "np" to "खाता चयन"
                ),
                "description" to pairsToMap(
                    "en" to "Account Selection Success",
                    "np" to "खाता चयन"
                )
            )
        )

        // Shares the counter icon, the "WV" display type and the Nepali label with the other
        // account selection entries. Only the English text tells the success and failure states
        // apart.
        menuHashMap["FONE_TAG_LINK_FAILURE"] = Menu(
            serviceNameEng = "Account Selection Failure",
            description2English = "Account Selection Failure",
            displayType = "WV",
            image = R.drawable.cr_ic_counter,
            code = "FONE_TAG_LINK_FAILURE",
            serviceNameNep = "खाता चयन",
            description2Nepali = "खाता चयन",
            webUrl = "",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Account Selection Failure",
                    "np" to "खाता चयन"
                ),
                "description" to pairsToMap(
                    "en" to "Account Selection Failure",
                    "np" to "खाता चयन"
                )
            )
        )

        // fingerprint setup
        menuHashMap["FONE_TAG_FINGERPRINT_SETUP"] = Menu(
            serviceNameEng = "Setup Fingerprint",
            description2English = "Setup Fingerprint",
            displayType = "WV",
            image = R.drawable.cr_ic_counter,
            code = "FONE_TAG_FINGERPRINT_SETUP",
            serviceNameNep = "फिंगरप्रिन्ट सेटअप गर्नुहोस्",
            description2Nepali = "फिंगरप्रिन्ट सेटअप गर्नुहोस्",
            webUrl = "",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Setup Fingerprint",
                    "np" to "फिंगरप्रिन्ट सेटअप गर्नुहोस्"
                ),
                "description" to pairsToMap(
                    "en" to "Setup Fingerprint",
                    "np" to "फिंगरप्रिन्ट सेटअप गर्नुहोस्"
                )
            )
        )

        // No displayType or webUrl is passed here, so this entry takes whatever defaults Menu
        // declares for them. The Nepali name fields hold English text, while the "np" translation
        // holds the Nepali form, so the result depends on which field the screen reads.
        menuHashMap["SETUP_FONETAG"] = Menu(
            serviceNameEng = "Setup Fonetag",
            description2English = "Setup Fonetag",
            image = R.drawable.cr_ic_fonetag,
            code = "SETUP_FONETAG",
            serviceNameNep = "Setup Fonetag",
            description2Nepali = "Setup Fonetag",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Setup Fonetag",
                    "np" to "Fonetag सेटअप गर्नुहोस्"
                ),
                "description" to pairsToMap(
                    "en" to "Setup Fonetag",
                    "np" to "Fonetag सेटअप गर्नुहोस्"
                )
            )
        )

        // Uses the same fonetag icon as SETUP_FONETAG.
        menuHashMap["PERSONALISE_SPLASH_SCREEN"] = Menu(
            serviceNameEng = "Personalise Splash Screen",
            description2English = "Personalise Splash Screen",
            image = R.drawable.cr_ic_fonetag,
            code = "PERSONALISE_SPLASH_SCREEN",
            serviceNameNep = "स्प्ल्याश स्क्रिन परिवर्तन गर्नुहोस्",
            description2Nepali = "स्प्ल्याश स्क्रिन परिवर्तन गर्नुहोस्",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Personalise Splash Screen",
                    "np" to "स्प्ल्याश स्क्रिन परिवर्तन गर्नुहोस्"
                ),
                "description" to pairsToMap(
                    "en" to "Personalise Splash Screen",
                    "np" to "स्प्ल्याश स्क्रिन परिवर्तन गर्नुहोस्"
                )
            )
        )

        // An image of 0 means no drawable is attached, since Android never assigns 0 as a valid
        // resource id. The separate Nepali name and description fields are omitted, so only the
        // translations map carries Nepali text for this entry.
        menuHashMap["ACTIVITY_DEVICE_LOG"] = Menu(
            serviceNameEng = "Activity Device Log",
            description2English = "View your device's activity log",
            image = 0,
            code = "ACTIVITY_DEVICE_LOG",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Activity Device Log",
                    "np" to "गतिविधि यन्त्र लग"
                ),
                "description" to pairsToMap(
                    "en" to "View your device's activity log",
                    "np" to "आफ्नो यन्त्रको गतिविधि लग हेर्नुहोस्"
                )
            )
        )

        // Has no icon and no Nepali name fields. Nepali text comes only from translations.
        menuHashMap["LINK_ACCOUNT_ENABLE_DISABLE"] = Menu(
            serviceNameEng = "Linked Services",
            description2English = "View your linked services",
            image = 0,
            code = "LINK_ACCOUNT_ENABLE_DISABLE",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Linked Services",
                    "np" to "लिङ्क गरिएका सेवाहरू"
                ),
                "description" to pairsToMap(
                    "en" to "View your linked services",
                    "np" to "तपाईंको लिङ्क गरिएका सेवाहरू हेर्नुहोस्"
                )
            )
        )

        // serviceNameNep and description2Nepali are set to empty strings rather than left to
        // defaults. Nepali text for this entry is available only through the "np" translations.
        menuHashMap["ECOMM_CARD_DISABLE"] = Menu(
            serviceNameEng = "Ecom Disable",
            description2English = "Ecom Disable",
            image = R.drawable.cr_ic_card_block,
            code = "ECOMM_CARD_DISABLE",
            serviceNameNep = "",
            description2Nepali = "",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Ecom Disable",
                    "np" to "Ecom अक्षम गर्नुहोस्"
                ),
                "description" to pairsToMap(
                    "en" to "Ecom Disable",
                    "np" to "Ecom अक्षम गर्नुहोस्"
                )
            )
        )

        // Mirrors ECOMM_CARD_DISABLE, using the unblock icon in place of the block icon. It has
        // the same empty Nepali fields.
        menuHashMap["ECOMM_CARD_ENABLE"] = Menu(
            serviceNameEng = "Ecom Enable",
            description2English = "Ecom Enable",
            image = R.drawable.cr_ic_card_unblock,
            code = "ECOMM_CARD_ENABLE",
            serviceNameNep = "",
            description2Nepali = "",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Ecom Enable",
                    "np" to "Ecom सक्षम गर्नुहोस्"
                ),
                "description" to pairsToMap(
                    "en" to "Ecom Enable",
                    "np" to "Ecom सक्षम गर्नुहोस्"
                )
            )
        )

        // Has no icon and no Nepali name fields. The only Nepali text is in translations.
        menuHashMap["CLW_FEATURE_DISABLED"] = Menu(
            serviceNameEng = "Feature Disabled",
            description2English = "Feature Disabled",
            image = 0,
            code = "CLW_FEATURE_DISABLED",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Feature Disabled",
                    "np" to "सुविधा असक्षम गरियो"
                ),
                "description" to pairsToMap(
                    "en" to "Feature Disabled",
                    "np" to "सुविधा असक्षम गरियो"
                )
            )
        )

        // The "np" translations repeat the English text, so Nepali users see English here.
        menuHashMap["SEND_MONEY_CROSS_BORDER_DISABLED"] = Menu(
            serviceNameEng = "Send Money Cross Border Disabled",
            description2English = "Send Money Cross Border Disabled",
            image = 0,
            code = "SEND_MONEY_CROSS_BORDER_DISABLED",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Send Money Cross Border Disabled",
                    "np" to "Send Money Cross Border Disabled"
                ),
                "description" to pairsToMap(
                    "en" to "Send Money Cross Border Disabled",
                    "np" to "Send Money Cross Border Disabled"
                )
            )
        )

        // Reuses the card block icon that ECOMM_CARD_DISABLE also uses.
        menuHashMap["CCMS_CARD_BLOCK"] = Menu(
            serviceNameEng = "Block Card Request",
            description2English = "Block Card Request",
            image = R.drawable.cr_ic_card_block,
            code = "CCMS_CARD_BLOCK",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Block Card Request",
                    "np" to "ब्लक कार्ड अनुरोध"
                ),
                "description" to pairsToMap(
                    "en" to "Block Card Request",
                    "np" to "ब्लक कार्ड अनुरोध"
                )
            )
        )

        // The English name and the English translation can differ, so the text shown depends on
        // which source the screen reads.
        menuHashMap["FD_RENEWAL"] = Menu(
            serviceNameEng = "FD Renewal",
            description2English = "FD Renewal",
            image = R.drawable.cr_ic_loan_against_fixed_deposit,
            code = "FD_RENEWAL",
            serviceNameNep = "FD Renewal",
            description2Nepali = "FD Renewal",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "FD Renewal",
                    "np" to "FD नवीकरण"
                ),
                "description" to pairsToMap(
                    "en" to "FD Renewa",
                    "np" to "FD नवीकरण"
                )
            )
        )

        // Nepali text is supplied only through translations, and the Nepali name fields are left
        // to the Menu defaults.
        menuHashMap["CCMS_CARD_STATEMENT"] = Menu(
            serviceNameEng = "Card Statement",
            description2English = "Card Statement",
            image = R.drawable.cr_ic_card_statement,
            code = "CCMS_CARD_STATEMENT",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Card Statement",
                    "np" to "कार्ड स्टेटमेन्ट"
                ),
                "description" to pairsToMap(
                    "en" to "Card Statement",
                    "np" to "कार्ड स्टेटमेन्ट"
                )
            )
        )

        // The Nepali name fields hold English text, and the "np" translation holds the Nepali
        // form.
        menuHashMap["CARD_PAY_NOW"] = Menu(
            serviceNameEng = "Pay Now",
            description2English = "Pay Now",
            image = R.drawable.ic_icon_paynow_18_1,
            code = "CARD_PAY_NOW",
            serviceNameNep = "Pay Now",
            description2Nepali = "Pay Now",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Pay Now",
                    "np" to "अहिले तिर्नुहोस्"
                ),
                "description" to pairsToMap(
                    "en" to "Pay Now",
                    "np" to "अहिले तिर्नुहोस्"
                )
            )
        )

        // The Nepali name fields repeat the English text, and the Nepali form appears only in
        // translations.
        menuHashMap["LINK_OD_AND_MINOR_ACCOUNT"] = Menu(
            serviceNameEng = "Link OD & Minor Account",
            description2English = "Link OD & Minor Account",
            image = R.drawable.cr_ic_linked_account,
            code = "LINK_OD_AND_MINOR_ACCOUNT",
            serviceNameNep = "Link OD & Minor Account",
            description2Nepali = "Link OD & Minor Account",
            translations = pairsToMap(
                "name" to pairsToMap(
                    "en" to "Link OD & Minor Account",
                    "np" to "OD र माइनर खाता लिङ्क गर्नुहोस्"
                ),
                "description" to pairsToMap(
                    "en" to "Link OD & Minor Account",
                    "np" to "OD र माइनर खाता लिङ्क गर्नुहोस्"
                )
            )
        )
    }
}
