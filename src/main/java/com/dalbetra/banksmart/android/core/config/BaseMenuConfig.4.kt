package com.dalbetra.banksmart.android.core.config

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.model.Menu
import o.KeyValueMap

/**
 * Open so other classes can extend the base set of menus held here.
 */
open class BaseMenuConfig {

    /**
     * Menu entries keyed by menu id. Each key here matches the menuId of the Menu stored under it,
     * so a lookup by key and a lookup by menuId agree.
     */
    private var menuHashMap = KeyValueMap<String, Menu>()

    /**
     * Registers the built-in menus under their ids, then calls setMoreMenus() last, so entries
     * added there are put after every entry in this method.
     */
    private fun setAdditionalMenus() {

        // Each Menu carries its display text twice: in the flat name/description fields and in
        // menuConstraintTitle, keyed first by "name" or "description" and then by language code
        // "en" or "np".
        menuHashMap.put(
            "CHEQUE_EVOUCHER",
            Menu(
                name = "Cheque Deposit",
                description = "Cheque Deposit",
                nameNp = "Cheque Deposit",
                descriptionNp = "Cheque Deposit",
                icon = R.drawable.ic_account,
                menuId = "CHEQUE_EVOUCHER",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Cheque Deposit", "np" to "निक्षेप जम्मा"),
                    "description" to mapOf("en" to "Cheque Deposit", "np" to "निक्षेप जम्मा")
                ),
            )
        )

        // The description fields are empty strings here, while menuConstraintTitle still gives a
        // description in both languages.
        menuHashMap.put("LSTVIEW", Menu(
            name = "Loan Statement",
            description = "",
            nameNp = "स्टेटमेंट",
            descriptionNp = "",
            icon = R.drawable.ic_statement_64_4,
            menuId = "LSTVIEW",
            menuConstraintTitle = mapOf(
                "name" to mapOf("en" to "Loan Statement", "np" to "स्टेटमेंट"),
                "description" to mapOf("en" to "Loan Statement", "np" to "स्टेटमेंट")
            ),
        ))
        // Same pattern: the key equals menuId, and the flat Nepali fields repeat the "np" values
        // of menuConstraintTitle.
        menuHashMap.put("DOWNLOAD_RD_CERTIFICATE", Menu(
            name = "Download Certificate",
            description = "Download Certificate",
            nameNp = "प्रमाणपत्र डाउनलोड गर्नुहोस्",
            descriptionNp = "प्रमाणपत्र डाउनलोड गर्नुहोस्",
            icon = R.drawable.ic_statement_request,
            menuId = "DOWNLOAD_RD_CERTIFICATE",
            menuConstraintTitle = mapOf(
                "name" to mapOf("en" to "Download Certificate", "np" to "प्रमाणपत्र डाउनलोड गर्नुहोस्"),
                "description" to mapOf(
                    "en" to "Download Certificate",
                    "np" to "प्रमाणपत्र डाउनलोड गर्नुहोस्"
                )
            )
        ))

        // The flat nameNp/descriptionNp hold English text, while menuConstraintTitle's "np"
        // entries hold Nepali text.
        menuHashMap.put(
            "USER_PROFILE",
            Menu(
                name = "My Profile",
                description = "My Profile",
                nameNp = "My Profile",
                descriptionNp = "My Profile",
                icon = R.drawable.cr_ic_my_profile,
                menuId = "USER_PROFILE",
                menuConstraintTitle = mapOf(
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
                nameNp = //Name in Nepali
                    "Banbatika Spot",
                descriptionNp = //Description in Nepali
                    "Banbatika Spot",
                icon = //Icon
                    R.drawable.cr_ic_my_profile,
                menuId = //Menu Id
                    "BANBATIKA_SPOT",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Banbatika Spot", "np" to "मेरो प्रोफाइल"),
                    "description" to mapOf("en" to "Banbatika Spot", "np" to "मेरो प्रोफाइल"),
                ),
            ),
        )

        // Same key and the same values as the earlier "LSTVIEW" entry above.
        menuHashMap.put(
            //Menu Id
            "LSTVIEW",
            Menu(
                name = //Name in English
                    "Loan Statement",
                description = //Description in English
                    "",
                nameNp = //Name in Nepali
                    "स्टेटमेंट",
                descriptionNp = //Description in Nepali
                    "",
                icon = //Icon
                    R.drawable.ic_statement_64_4,
                menuId = //Menu Id
                    "LSTVIEW",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Loan Statement", "np" to "स्टेटमेंट"),
                    "description" to mapOf("en" to "Loan Statement", "np" to "स्टेटमेंट"),
                ),
            ),
        )

        // nameNp and descriptionNp are not passed here, so they take whatever default Menu
        // declares. The Nepali text is only in menuConstraintTitle.
        menuHashMap.put(
            //Menu Id
            "NB_CARD_DETAILS",
            Menu(
                name = //Name in English
                    "Card Details",
                description = //Description in English
                    "You can always check you card limit",
                icon = //Icon
                    R.drawable.ic_nb_card_details,
                menuId = //Menu Id
                    "NB_CARD_DETAILS",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Card Details", "np" to "कार्ड विवरणहरू"),
                    "description" to mapOf(
                        "en" to "You can always check you card limit",
                        "np" to "कार्ड विवरणहरू"
                    ),
                ),
            ),
        )

        // Uses the same icon as "USER_PROFILE" and "BANBATIKA_SPOT".
        menuHashMap.put(
            //Menu Id
            "BANBATIKA_TICKET",
            Menu(
                name = //Name in English
                    "Banbatika Ticket",
                description = //Description in English
                    "Banbatika Ticket",
                nameNp = //Name in Nepali
                    "Banbatika Ticket",
                descriptionNp = //Description in Nepali
                    "Banbatika Ticket",
                icon = //Icon
                    R.drawable.cr_ic_my_profile,
                menuId = //Menu Id
                    "BANBATIKA_TICKET",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Banbatika Ticket", "np" to "मेरो प्रोफाइल"),
                    "description" to mapOf("en" to "Banbatika Ticket", "np" to "मेरो प्रोफाइल"),
                ),
            ),
        )

        // Like the other entries without nameNp and descriptionNp, the Nepali label is supplied
        // only through menuConstraintTitle.
        menuHashMap.put(
            //Menu Id
            "NPI_TRANSFER",
            Menu(
                name = //Name in English
                    "NEPALPAY Transfer",
                description = //Description in English
                    "NEPALPAY Transfer",
                icon = //Icon
                    R.drawable.ic_nb_card_details,
                menuId = //Menu Id
                    "NPI_TRANSFER",
                menuConstraintTitle = mapOf(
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
                icon = //Icon
                    R.drawable.ic_nb_card_details,
                menuId = //Menu Id
                    "NPI",
                menuConstraintTitle = mapOf(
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
        // Shares the icon R.drawable.ic_nb_card_details with "NB_CARD_DETAILS", "NPI_TRANSFER" and
        // "NPI".
        menuHashMap.put(
            //Menu Id
            "NPI_INSTANT",
            Menu(
                name = //Name in English
                    "Instant Pay",
                description = //Description in English
                    "Instant Pay",
                icon = //Icon
                    R.drawable.ic_nb_card_details,
                menuId = //Menu Id
                    "NPI_INSTANT",
                menuConstraintTitle = mapOf(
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
        menuHashMap.put(
            //Menu Id
            "PRIVILEGE_ACCOUNT",
            Menu(
                name = //Name in English
                    "Privilege Account",
                description = //Description in English
                    "Privilege Account",
                icon = //Icon
                    R.drawable.ic_account,
                menuId = //Menu Id
                    "PRIVILEGE_ACCOUNT",
                menuConstraintTitle = mapOf(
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
        menuHashMap.put(
            //Menu Id
            "CANCEL_REQUEST",
            Menu(
                name = //Name in English
                    "Cancel Request",
                description = //Description in English
                    "Cancel Request",
                icon = //Icon
                    R.drawable.ic_clear,
                menuId = //Menu Id
                    "CANCEL_REQUEST",
                menuConstraintTitle = mapOf(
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
        // menuConstraintTitle.
        menuHashMap.put(
            "PRIVILEGE_RESCHEDULE_APPOINTMENT",
            Menu(
                name = "Reschedule",
                description = "Reschedule",
                icon = R.drawable.ic_date,
                menuId = "PRIVILEGE_RESCHEDULE_APPOINTMENT",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Reschedule", "np" to "पुन: तालिका"),
                    "description" to mapOf("en" to "Reschedule", "np" to "पुन: तालिका"),
                ),
            ),
        )

        // Shares the icon R.drawable.ic_date with "PRIVILEGE_RESCHEDULE_APPOINTMENT".
        menuHashMap.put(
            "ESEWA_REMIT",
            Menu(
                name = "Esewa Remit",
                description = "Esewa Remit",
                icon = R.drawable.ic_date,
                menuId = "ESEWA_REMIT",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Esewa Remit", "np" to "ईसेवा रेमिट"),
                    "description" to mapOf("en" to "Esewa Remit", "np" to "ईसेवा रेमिट"),
                ),
            ),
        )

        menuHashMap.put(
            "CHEQUE_STOP",
            Menu(
                name = "Cheque Stop",
                description = "Cheque Stop",
                icon = R.drawable.ic_cheque_stop,
                menuId = "CHEQUE_STOP",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Cheque Stop", "np" to "चेक रोक्का"),
                    "description" to mapOf("en" to "Cheque Stop", "np" to "चेक रोक्का"),
                ),
            )
        )
        menuHashMap.put(
            "INVOICE_DETAILS",
            Menu(
                name = "Invoice History Details",
                description = "Invoice History Details",
                icon = R.drawable.ic_account,
                menuId = "INVOICE_DETAILS",
                menuConstraintTitle = mapOf(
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
        // webViewEnabled is set to "WV" and tag to an empty string. The entries without
        // webViewEnabled keep Menu's default for it.
        menuHashMap.put(
            "PRIVILEGE_COUNTER",
            Menu(
                name = "Privilege Counters",
                nameNp = "विशेषाधिकार काउन्टरहरू",
                description = "Privilege Counters",
                descriptionNp = "विशेषाधिकार काउन्टरहरू",
                webViewEnabled = "WV",
                tag = "",
                icon = R.drawable.cr_ic_counter,
                menuId = "PRIVILEGE_COUNTER",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Privilege Counters", "np" to "विशेषाधिकार काउन्टरहरू"),
                    "description" to mapOf(
                        "en" to "Privilege Counters",
                        "np" to "विशेषाधिकार काउन्टरहरू"
                    ),
                ),
            )
        )
        // The "np" text under "name" differs from nameNp by its last character, so the two sources
        // do not give identical Nepali names.
        menuHashMap.put(
            "NET_TRADING_ASSET",
            Menu(
                name = "Net Trading Asset Form",
                nameNp = "नेट ट्रेडिंग सम्पत्ति फारम",
                description = "Net Trading Asset Form",
                descriptionNp = "नेट ट्रेडिंग सम्पत्ति फारम",
                webViewEnabled = "WV",
                tag = "",
                icon = R.drawable.cr_ic_counter,
                menuId = "NET_TRADING_ASSET",
                menuConstraintTitle = mapOf(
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
        // Same shape as "PRIVILEGE_COUNTER": webViewEnabled is "WV" and tag is empty.
        menuHashMap.put(
            "VIRTUAL_CARD_REQUEST",
            Menu(
                name = "Virtual Card Request",
                nameNp = "भर्चुअल कार्ड अनुरोध",
                description = "Virtual Card Request",
                descriptionNp = "भर्चुअल कार्ड अनुरोध",
                webViewEnabled = "WV",
                tag = "",
                icon = R.drawable.cr_ic_counter,
                menuId = "VIRTUAL_CARD_REQUEST",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Virtual Card Request", "np" to "भर्चुअल कार्ड अनुरोध"),
                    "description" to mapOf(
                        "en" to "Virtual Card Request",
                        "np" to "भर्चुअल कार्ड अनुरोध"
                    ),
                ),
            ),
        )
        // Same shape as "PRIVILEGE_COUNTER": webViewEnabled is "WV" and tag is empty.
        menuHashMap.put(
            "ACCOUNT_BLOCK",
            Menu(
                name = "Account Block",
                nameNp = "खाता ब्लक",
                description = "Account Block",
                descriptionNp = "खाता ब्लक",
                webViewEnabled = "WV",
                tag = "",
                icon = R.drawable.cr_ic_counter,
                menuId = "ACCOUNT_BLOCK",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Account Block", "np" to "खाता ब्लक"),
                    "description" to mapOf("en" to "Account Block", "np" to "खाता ब्लक"),
                ),
            ),
        )
        // Same shape as "PRIVILEGE_COUNTER": webViewEnabled is "WV" and tag is empty.
        menuHashMap.put(
            "TRANSACTION_DISPUTE",
            Menu(
                name = "Transaction Dispute",
                nameNp = "लेनदेन विवाद",
                description = "Transaction Dispute",
                descriptionNp = "लेनदेन विवाद",
                webViewEnabled = "WV",
                tag = "",
                icon = R.drawable.cr_ic_counter,
                menuId = "TRANSACTION_DISPUTE",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Transaction Dispute", "np" to "लेनदेन विवाद"),
                    "description" to mapOf("en" to "Transaction Dispute", "np" to "लेनदेन विवाद"),
                ),
            ),
        )
        // Unlike the entries just above, this one passes no webViewEnabled value.
        menuHashMap.put(
            "EASY_BANK",
            Menu(
                name = "Easy Bank",
                nameNp = "इजि बैंक",
                description = "Easy Bank",
                descriptionNp = "इजि बैंक",
                tag = "",
                icon = R.drawable.cr_ic_counter,
                menuId = "EASY_BANK",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Easy Bank", "np" to "इजि बैंक"),
                    "description" to mapOf("en" to "Easy Bank", "np" to "इजि बैंक"),
                ),
            ),
        )
        // The key and menuId are "LOYALTY_WV", but webViewEnabled is not passed, so the "WV" in
        // the id does not set that field.
        menuHashMap.put(
            "LOYALTY_WV",
            Menu(
                name = "Sample Rewards",
                nameNp = "लोयल्ति",
                description = "Sample Rewards",
                descriptionNp = "लोयल्ति",
                tag = "",
                icon = R.drawable.cr_ic_counter,
                menuId = "LOYALTY_WV",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Sample Rewards", "np" to "लोयल्ति"),
                    "description" to mapOf("en" to "Sample Rewards", "np" to "लोयल्ति"),
                ),
            ),
        )

        // Like other entries without nameNp/descriptionNp, the Nepali label comes only from
        // menuConstraintTitle.
        menuHashMap.put(
            //Menu Id
            "DYNAMIC_USER_BASIC_INFORMATION",
            Menu(
                name = //Name in English
                    "My Information",
                description = //Description in English
                    "My Information",
                icon = //Icon
                    R.drawable.ic_rupees,
                menuId = //Menu Id
                    "DYNAMIC_USER_BASIC_INFORMATION",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "My Information", "np" to "मेरो जानकारी"),
                    "description" to mapOf("en" to "My Information", "np" to "मेरो जानकारी"),
                ),
            ),
        )
        // Shares the icon R.drawable.cr_ic_premature_closure with "CUSTOMER_PROFILE_DETAILS" and
        // "IME_REMIT".
        menuHashMap.put(
            "PREMATURE_FD_FORM",
            Menu(
                name = "Premature Withdrawal",
                nameNp = "समयपूर्व निकासी",
                description = "Premature Withdrawal",
                descriptionNp = "समयपूर्व निकासी",
                tag = "",
                icon = R.drawable.cr_ic_premature_closure,
                menuId = "PREMATURE_FD_FORM",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Premature Withdrawal", "np" to "समयपूर्व निकासी"),
                    "description" to mapOf("en" to "Premature Withdrawal", "np" to "समयपूर्व निकासी"),
                ),
            ),
        )
        // The "np" text under "description" differs from descriptionNp by its last character.
        menuHashMap.put(
            "CUSTOMER_PROFILE_DETAILS",
            Menu(
                name = "Customer Profile Details",
                nameNp = "ग्राहक प्रोफाइल विवरण",
                description = "Customer Profile Details",
                descriptionNp = "ग्राहक प्रोफाइल विवरण",
                tag = "",
                icon = R.drawable.cr_ic_premature_closure,
                menuId = "CUSTOMER_PROFILE_DETAILS",
                menuConstraintTitle = mapOf(
                    "name" to mapOf(
                        "en" to "Customer Profile Details",
                        "np" to "ग्राहक प्रोफाइल विवरण"
                    ),
                    "description" to mapOf("en" to "Customer Profile Details", "np" to "ग्राहक प्रोफाइल विवरणी"),
                ),
            ),
        )

        // Keep the map key, menuId and the two language maps in step when adding an entry. This
        // follows the same layout as every entry above.
        menuHashMap.put(
            "IME_REMIT",
            Menu(
                name = "Ime Remit",
                nameNp = "Ime रेमिट",
                description = "Ime Remit",
                descriptionNp = "Ime रेमिट",
                tag = "",
                icon = R.drawable.cr_ic_premature_closure,
                menuId = "IME_REMIT",
                menuConstraintTitle = mapOf(
                    "name" to mapOf("en" to "Ime Remit", "np" to "Ime रेमिट"),
                    "description" to mapOf("en" to "Ime Remit", "np" to "Ime रेमिट"),
                ),
            ),
        )

        //add More Menus
        setMoreMenus()

    }

}
