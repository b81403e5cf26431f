package com.dalbetra.banksmart.android.core.api

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.MenuApi
import com.dalbetra.banksmart.android.core.domain.model.OfferImageApi
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable as l_2
import java.util.concurrent.TimeUnit
import com.google.gson.Gson as CacheStore

// Test implementation of Endpoint that answers with canned JSON responses
// instead of calling the server.
class EndpointTester : Endpoint {

    /**
     * The parser below is created once per tester and shared by all canned responses; every
     * fromJson call here goes through it with a TypeToken type.
     */
    private val gson = CacheStore()

    /**
     * Answers with a fixed menu tree whatever url is passed, so screens that build menus always
     * see the same groups, codes and submenus.
     */
    override fun getV6Menus(url: String): l_2<MenuApi> {
        // Field names must match the MenuApi model, or the parser cannot map them. Entries may
        // leave fields out: the MBTOPUP entry has no menuId, iosVersion or androidVersion, so
        // those take whatever the parser yields for absent fields. Empty "submenus" arrays stand
        // for menus without children, as opposed to the two menus that carry two submenus each.
        val sampleV6MenuData =
            "{\n" +
                    "   \"success\":true,\n" +
                    "   \"message\":\"Menu fetched\",\n" +
                    "   \"code\":\"0\",\n" +
                    "   \"unassignedMessage\":\"You are not authorized to access this menu.\",\n" +
                    "   \"mainMenuResponses\":[\n" +
                    "      {\n" +
                    "         \"code\":\"NON_ACCOUNT_PRODUCTS\",\n" +
                    "         \"name\":\"Products\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_products.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_BOTTOM\",\n" +
                    "         \"menuId\":41,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            \n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"SCT\",\n" +
                    "         \"name\":\"User Settings\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_banking_hours.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_MORE\",\n" +
                    "         \"menuId\":49,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            \n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"NON_ACCOUNT_SETTINGS\",\n" +
                    "         \"name\":\"User Settings\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_banking_hours.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_SETTINGS\",\n" +
                    "         \"menuId\":64,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            {\n" +
                    "               \"code\":\"FPSL\",\n" +
                    "               \"name\":\"Login Biometric Setup\",\n" +
                    "               \"unicodeName\":\"unicode\",\n" +
                    "               \"assigned\":true,\n" +
                    "               \"featureCode\":\"D\",\n" +
                    "               \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_fingerprint_setup.png\",\n" +
                    "               \"navLink\":\"/\",\n" +
                    "               \"menuType\":\"F\",\n" +
                    "               \"iosVersion\":\"3.0.0\",\n" +
                    "               \"androidVersion\":\"3.0.0\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "               \"code\":\"CP\",\n" +
                    "               \"name\":\"Change Login Password\",\n" +
                    "               \"unicodeName\":\"unicode\",\n" +
                    "               \"assigned\":true,\n" +
                    "               \"featureCode\":\"D\",\n" +
                    "               \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_password.png\",\n" +
                    "               \"navLink\":\"/\",\n" +
                    "               \"menuType\":\"F\",\n" +
                    "               \"iosVersion\":\"3.0.0\",\n" +
                    "               \"androidVersion\":\"3.0.0\"\n" +
                    "            }\n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"NON_ACCOUNT_BRANCHES_ATM\",\n" +
                    "         \"name\":\"Branches/ATM\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/merchant_icons/mobile-cash.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_BOTTOM\",\n" +
                    "         \"menuId\":42,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            \n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"OTHER_MENU\",\n" +
                    "         \"name\":\"Others\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"/smartstatic/new-icons/ic_other.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_MORE\",\n" +
                    "         \"menuId\":50,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            {\n" +
                    "               \"code\":\"LOG\",\n" +
                    "               \"name\":\"Activity Log\",\n" +
                    "               \"unicodeName\":\"unicode\",\n" +
                    "               \"assigned\":true,\n" +
                    "               \"featureCode\":\"D\",\n" +
                    "               \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_activity_log.png\",\n" +
                    "               \"navLink\":\"/\",\n" +
                    "               \"menuType\":\"F\",\n" +
                    "               \"iosVersion\":\"3.0.0\",\n" +
                    "               \"androidVersion\":\"3.0.0\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "               \"code\":\"SECURITY_TIPS\",\n" +
                    "               \"name\":\"Security Awareness\",\n" +
                    "               \"unicodeName\":\"unicode\",\n" +
                    "               \"assigned\":true,\n" +
                    "               \"featureCode\":\"D\",\n" +
                    "               \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_faq.png\",\n" +
                    "               \"navLink\":\"/\",\n" +
                    "               \"menuType\":\"F\",\n" +
                    "               \"iosVersion\":\"3.0.0\",\n" +
                    "               \"androidVersion\":\"3.0.0\"\n" +
                    "            }\n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"NON_ACCOUNT_HOME\",\n" +
                    "         \"name\":\"Home\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_home.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_BOTTOM\",\n" +
                    "         \"menuId\":43,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            \n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"NON_ACCOUNT_CUSTOMER_CARE\",\n" +
                    "         \"name\":\"Customer Care\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_banking_hours.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_BOTTOM\",\n" +
                    "         \"menuId\":44,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            \n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"NON_ACCOUNT_MORE\",\n" +
                    "         \"name\":\"More\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_more.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_BOTTOM\",\n" +
                    "         \"menuId\":45,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            \n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"MBTOPUP\",\n" +
                    "         \"name\":\"Mobile Topup\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/merchant_icons/wallet-topup.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"mainMenu\",\n" +
                    "         \"menuType\":\"M\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"MBTOPUP\",\n" +
                    "         \"description\":\"Mobile Topup\",\n" +
                    "         \"instruction\":\"Please enter your NTC, NCELL, CDMA, SMART Mobile Number and select amount to recharge your balance.\",\n" +
                    "         \"submenus\":[\n" +
                    "            \n" +
                    "         ]\n" +
                    "      }\n" +
                    "   ]\n" +
                    "}"
        // Parsing runs inside this method before anything is returned, so malformed JSON in the
        // string above throws straight to the caller instead of reaching it through the returned
        // l_2.
        val menu: MenuApi = gson.fromJson(sampleV6MenuData, object : TypeToken<MenuApi>() {}.type)
        // Passes 0 milliseconds as the time argument, unlike login, which passes 2500.
        return l_2.H(menu).j(0L, TimeUnit.MILLISECONDS)
    }

    /**
     * Returns the same successful login for any url and fields, so every login attempt made
     * through this tester is accepted with the same customer data.
     */
    override fun login(url: String, fields: Map<String, Any>): l_2<LoginApi> {
        // Keys must match the LoginApi model. Several flags are "Y"/"N" strings rather than JSON
        // booleans, and "noOfLeaves" holds numbers as strings, so the model fields have to accept
        // those forms. The empty "bankAccounts", "cardAccounts" and "cardAccount" arrays agree
        // with "hasAccount" and "hasCard" being "N"; changing one without the other gives the app
        // a contradictory login. "customerActivityTypes" lists id 29 and id 21 with the same name,
        // and the ids are not in order, so nothing reading this list may rely on unique names or
        // sorted ids.
        val sampleLoginApiSampleData =
            "{\n" +
                "   \"success\":true,\n" +
                "   \"valid\":true,\n" +
                "   \"customerLoginId\":\"1359\",\n" +
                "   \"customerName\":\"Jane Sample\",\n" +
                "   \"passwordStatusCode\":\"PA\",\n" +
                "   \"gcmEnabled\":\"Y\",\n" +
                "   \"maxFullStatementDaysInterval\":30,\n" +
                "   \"token\":\"g5T639lCHYkIoVD7O07OdDcEQFVbDOcJoRoDwq/sPounBhpiR6gfsP6ydDci1O9l4rpXBuAL7bxLKweMvSD6HQ==\",\n" +
                "   \"serverDate\":\"2021-08-10\",\n" +
                "   \"hasFonepayMerchant\":\"Y\",\n" +
                "   \"hasFonepayInterbankFundTransfer\":\"Y\",\n" +
                "   \"bankAccounts\":[\n" +
                "      \n" +
                "   ],\n" +
                "   \"cardAccounts\":[\n" +
                "      \n" +
                "   ],\n" +
                "   \"cardAccount\":[\n" +
                "      \n" +
                "   ],\n" +
                "   \"scheduleTypeList\":[\n" +
                "      {\n" +
                "         \"code\":\"DAILY\",\n" +
                "         \"name\":\"Daily\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"code\":\"WEEKLY\",\n" +
                "         \"name\":\"Weekly\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"code\":\"MONTHLY\",\n" +
                "         \"name\":\"Monthly\"\n" +
                "      }\n" +
                "   ],\n" +
                "   \"schedulePaymentTypeList\":[\n" +
                "      {\n" +
                "         \"code\":\"FT\",\n" +
                "         \"name\":\"Internal Fund Transfer\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"code\":\"IBT\",\n" +
                "         \"name\":\"Interbank Fund Transfer\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"code\":\"PAY\",\n" +
                "         \"name\":\"Merchant Payment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"code\":\"FDP\",\n" +
                "         \"name\":\"Fonepay Direct Payment\"\n" +
                "      }\n" +
                "   ],\n" +
                "   \"noOfLeaves\":[\n" +
                "      \"10\",\n" +
                "      \"30\",\n" +
                "      \"50\"\n" +
                "   ],\n" +
                "   \"customerActivityTypes\":[\n" +
                "      {\n" +
                "         \"id\":9,\n" +
                "         \"customerActivityType\":\"Account Enquiry\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":22,\n" +
                "         \"customerActivityType\":\"Book Card Request\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":20,\n" +
                "         \"customerActivityType\":\"Book Digital Cheque\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":18,\n" +
                "         \"customerActivityType\":\"Book Fund Transfer\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":17,\n" +
                "         \"customerActivityType\":\"Book Payment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":23,\n" +
                "         \"customerActivityType\":\"Book Schedule Payment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":29,\n" +
                "         \"customerActivityType\":\"Card Request\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":21,\n" +
                "         \"customerActivityType\":\"Card Request\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":31,\n" +
                "         \"customerActivityType\":\"Card Stop\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":16,\n" +
                "         \"customerActivityType\":\"Cash Withdrawal\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":28,\n" +
                "         \"customerActivityType\":\"Change Email\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":2,\n" +
                "         \"customerActivityType\":\"Change Password\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":27,\n" +
                "         \"customerActivityType\":\"Change txn auth mode\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":5,\n" +
                "         \"customerActivityType\":\"Cheque Book Request\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":7,\n" +
                "         \"customerActivityType\":\"Complain Request\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":35,\n" +
                "         \"customerActivityType\":\"Customer request\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":19,\n" +
                "         \"customerActivityType\":\"Digital Cheque\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":10,\n" +
                "         \"customerActivityType\":\"Fav Payment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":30,\n" +
                "         \"customerActivityType\":\"Fixed Deposit\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":32,\n" +
                "         \"customerActivityType\":\"Forgot Password\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":4,\n" +
                "         \"customerActivityType\":\"Fund Transfer\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":11,\n" +
                "         \"customerActivityType\":\"Gcm\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":25,\n" +
                "         \"customerActivityType\":\"Link Bank Account\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":24,\n" +
                "         \"customerActivityType\":\"Link Bank Account Verify\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":15,\n" +
                "         \"customerActivityType\":\"Linked Account\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":34,\n" +
                "         \"customerActivityType\":\"Nea Payment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":3,\n" +
                "         \"customerActivityType\":\"Payment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":8,\n" +
                "         \"customerActivityType\":\"Recommendation Request\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":33,\n" +
                "         \"customerActivityType\":\"Recurring Deposit\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":26,\n" +
                "         \"customerActivityType\":\"Schedule Appointment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":12,\n" +
                "         \"customerActivityType\":\"Schedule Payment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":6,\n" +
                "         \"customerActivityType\":\"Statement Request\"\n" +
                "      }\n" +
                "   ],\n" +
                "   \"txnAuthMode\":\"TXN_PIN\",\n" +
                "   \"otpLength\":6,\n" +
                "   \"activateFTNameValidation\":\"Y\",\n" +
                "   \"activateIBFTNameValidation\":\"Y\",\n" +
                "   \"maxDmatStatementDaysInterval\":30,\n" +
                "   \"bankCode\":\"SMPBNPKA\",\n" +
                "   \"bankName\":\"Sample Bank Ltd\",\n" +
                "   \"enableMobileIbftValidation\":\"N\",\n" +
                "   \"hasSecurityQuestion\":\"N\",\n" +
                "   \"enableMobileIbft\":\"Y\",\n" +
                "   \"primaryAccount\":\"ACCOUNT\",\n" +
                "   \"hasAccount\":\"N\",\n" +
                "   \"hasCard\":\"N\",\n" +
                "   \"hasTxnPassword\":\"N\",\n" +
                "   \"hasPolicyAccepted\":\"Y\"\n" +
                "}";

        // As with the menu, a parse failure throws synchronously from login rather than through
        // the returned l_2.
        val message: LoginApi =
            gson.fromJson(sampleLoginApiSampleData, object : TypeToken<LoginApi>() {}.type)
        // Passes 2500 milliseconds as the time argument; the menu and offer calls pass 0.
        return l_2.H(message).j(2500L, TimeUnit.MILLISECONDS)
    }

    /**
     * No JSON is parsed here, so this call cannot fail on a parse error; it returns the same
     * result for any url, token and body.
     */
    override fun logout(url: String, token: String, body: Map<String, Any>): l_2<ApiModel> {
        // Starts from a default ApiModel, so every field other than success keeps its default
        // value.
        val defaultMessage = ApiModel()
        // success is the only field set; code that reads the message or other fields of the logout
        // result gets defaults.
        defaultMessage.success = true
        // Unlike the other methods, no time argument follows here.
        return l_2.H(defaultMessage)
    }

    /**
     * Returns the same six banners whatever url is passed.
     */
    override fun offerImage(url: String): l_2<OfferImageApi> {
        // Keys must match the OfferImageApi model. The banners are not in id order (7, 3, 4, 5, 1,
        // 6), so a consumer that shows them as listed will not see them sorted by id. Each banner
        // has both a web and a mobile image path, so either field can be tested against this data.
        val sampleOfferImageApiSampleData =
            "{\n" +
                    "   \"success\":true,\n" +
                    "   \"code\":\"0\",\n" +
                    "   \"banners\":[\n" +
                    "      {\n" +
                    "         \"id\":7,\n" +
                    "         \"name\":\"Orange Saving Plus\",\n" +
                    "         \"webImagePath\":\"https://#/smartstatic/banners/products/osa1920.jpg_20210608181459600_1525.jpg\",\n" +
                    "         \"mobileImagePath\":\"https://#/smartstatic/banners/products/osa640.jpg_20210608181459603_6220.jpg\",\n" +
                    "         \"actionButtonName\":\"Learn More\",\n" +
                    "         \"shortDescription\":\"For the best banking experience with our premium flagship product.\"\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"id\":3,\n" +
                    "         \"name\":\"Samman Bachhat\",\n" +
                    "         \"webImagePath\":\"https://#/smartstatic/banners/products/Samman-Bachhat-1920X720.jpg_20210603114941844_5107.jpg\",\n" +
                    "         \"mobileImagePath\":\"https://#/smartstatic/banners/products/Samman-Bachhat-640X480.jpg_20210603114941848_5429.jpg\",\n" +
                    "         \"actionButtonName\":\"Learn More\",\n" +
                    "         \"shortDescription\":\"Dedicated account for Senior Citizens\"\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"id\":4,\n" +
                    "         \"name\":\"Auto Loan\",\n" +
                    "         \"webImagePath\":\"https://#/smartstatic/banners/products/Auto-Loan-1920X720.jpg_20210608105437472_5050.jpg\",\n" +
                    "         \"mobileImagePath\":\"https://#/smartstatic/banners/products/Auto-Loan-640X480.jpg_20210608105437492_6906.jpg\",\n" +
                    "         \"actionButtonName\":\"Learn More\",\n" +
                    "         \"shortDescription\":\"Auto Loan to finance purchase of new or pre-owned vehicles for private and personal use. \"\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"id\":5,\n" +
                    "         \"name\":\"Sunaulo Bachhat\",\n" +
                    "         \"webImagePath\":\"https://#/smartstatic/banners/products/Sunaulo-Bachhat-1920X720.jpg_20210608105748409_5583.jpg\",\n" +
                    "         \"mobileImagePath\":\"https://#/smartstatic/banners/products/Sunaulo-Bachhat-640X480.jpg_20210608105748411_5883.jpg\",\n" +
                    "         \"actionButtonName\":\"Learn More\",\n" +
                    "         \"shortDescription\":\"Premium account dedicated to minors\"\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"id\":1,\n" +
                    "         \"name\":\"FoneLoan\",\n" +
                    "         \"webImagePath\":\"https://#/smartstatic/banners/products/Fonepay.jpg_20210401175442822_9909.jpg\",\n" +
                    "         \"mobileImagePath\":\"https://#/smartstatic/banners/products/Fonepay-mobile.jpg_20210401175442824_3877.jpg\",\n" +
                    "         \"actionButtonName\":\"Learn More\",\n" +
                    "         \"shortDescription\":\"Get Loan at instance with Sample Mobile Money\"\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"id\":6,\n" +
                    "         \"name\":\"Home Loan\",\n" +
                    "         \"webImagePath\":\"https://#/smartstatic/banners/products/Home-Loan-1920X720.jpg_20210608110046254_2996.jpg\",\n" +
                    "         \"mobileImagePath\":\"https://#/smartstatic/banners/products/Home-Loan-640X480.jpg_20210608110046257_9138.jpg\",\n" +
                    "         \"actionButtonName\":\"Learn More\",\n" +
                    "         \"shortDescription\":\"Purchase of land for the purpose of constructing a residential building in the future\"\n" +
                    "      }\n" +
                    "   ]\n" +
                    "}"

        // Parsing happens before the return, so a broken string throws from offerImage itself.
        val offerImage: OfferImageApi =
            gson.fromJson(sampleOfferImageApiSampleData, object : TypeToken<OfferImageApi>() {}.type)
        // Passes 0 milliseconds, the same as the menu call.
        return l_2.H(offerImage).j(0L, TimeUnit.MILLISECONDS)
    }

}
