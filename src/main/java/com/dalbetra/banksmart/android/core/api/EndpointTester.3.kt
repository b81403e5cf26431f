package com.dalbetra.banksmart.android.core.api

import com.dalbetra.banksmart.android.core.domain.model.AlertLogApi
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycFormOptions
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable as l_2
import java.util.concurrent.TimeUnit
import com.google.gson.Gson as CacheStore

// Stubbed endpoint overrides that return canned JSON or fixed values as reactive streams.
class EndpointTester : Endpoint {
    /**
     * Every parse in this class goes through this one instance. The overrides never touch it
     * outside fromJson, so it holds no per-call state.
     */
    private val gson = CacheStore()

    /**
     * The url argument is ignored here, as it is in every override in this class. Callers get a
     * stream built from a fresh Exception that has no message. Any code that reads the error's
     * message must handle null.
     */
    override fun getTenures(url: String): l_2<TenureApi> {
        return l_2.u(Exception())
    }

    /**
     * The url is ignored. The payload is a fixed literal, so every caller gets the same
     * configuration on every call, whatever endpoint it asks for.
     */
    override fun getInitialData(url: String): l_2<InitialData> {
        // The raw string keeps the JSON exactly as written, with no escaping. Field names must
        // match the serialized names InitialData expects. A renamed key is not an error: that
        // field silently keeps its default after parsing.
        val json = """{
   "success":true,
   "message":"Initial Data obtained successfully.",
   "otpLength":6,
   "resendOtpHaltTime":60,
   "invoiceFooter":"Tnankyou for using MobileTeller",
   "invoiceContact":"Example Street 1, Example City, Tel: +000 0 0000000 | 0 0000000 | 0 0000000",
   "enableFoneCredit":"Y",
   "bankCode":"EXMPXXXX",
   "bankName":"Harbor Savings Co",
   "apis":[
      {
         "code":"ATAT",
         "url":"https://#/payment/internalTransfer"
      },
      {
         "code":"FTM",
         "url":"https://#/payment/fundTransferToMobile"
      },
      {
         "code":"BAL",
         "url":"https://#/payment/accountBalance"
      },
      {
         "code":"TLI",
         "url":"https://#/payment/transactionLimitEnquiry"
      },
      {
         "code":"MS",
         "url":"https://#/payment/statement"
      },
      {
         "code":"FS",
         "url":"https://#/payment/fullStatement"
      },
      {
         "code":"MER",
         "url":"https://#/payment/merchantPayment"
      },
      {
         "code":"IBFT",
         "url":"https://#/payment/interBankFundTransfer"
      },
      {
         "code":"RFP",
         "url":"https://#/payment/removeFavPayment"
      },
      {
         "code":"CONVMP",
         "url":"https://#/convergent/mobile/payment"
      },
      {
         "code":"CONVQV",
         "url":"https://#/convergent/mobile/convergentQrVerification"
      },
      {
         "code":"CONPV",
         "url":"https://#/convergent/mobile/payment/verification"
      },
      {
         "code":"FAVP",
         "url":"https://#/applicationData/smartPayment"
      },
      {
         "code":"CR",
         "url":"https://#/request/chequeBook"
      },
      {
         "code":"CMP",
         "url":"https://#/request/complaint"
      },
      {
         "code":"STMT",
         "url":"https://#/request/statement"
      },
      {
         "code":"REC",
         "url":"https://#/request/recommendation"
      },
      {
         "code":"ASP",
         "url":"https://#/schedulePaymentRequest/add"
      },
      {
         "code":"MSP",
         "url":"https://#/schedulePaymentRequest/modifySchedulePayment"
      },
      {
         "code":"SPD",
         "url":"https://#/schedulePaymentRequest/schedulePaymentDetail"
      },
      {
         "code":"USP",
         "url":"https://#/schedulePaymentRequest/updateSchedulePaymentStatus"
      },
      {
         "code":"INVH",
         "url":"https://#/invoice/history"
      },
      {
         "code":"MOBV",
         "url":"https://#/mobile/verification"
      },
      {
         "code":"IBFTM",
         "url":"https://#/payment/interbank/mobile"
      },
      {
         "code":"CONVC",
         "url":"https://#/convergent/mobile/payment/cancel"
      },
      {
         "code":"CARDLESS_WITHDRAW",
         "url":"https://#/customization-server/api/v1/cardless/thirdparty/withdraw"
      },
      {
         "code":"FIXED_DEPOSIT_TRANSFER",
         "url":"https://#/customization-server/api/v1/fixedDeposit/fundTransfer"
      },
      {
         "code":"FIXED_DEPOSIT_TENURE",
         "url":"https://#/customization-server/api/v1/fixedDeposit/tenure/inquiry"
      },
      {
         "code":"CARD_STOP",
         "url":"https://#/customization-server/api/v1/card/block"
      },
      {
         "code":"CIPS_BANK_LIST",
         "url":"https://#/ips/banks"
      },
      {
         "code":"CIPS_BRANCH_LIST",
         "url":"https://#/ips/banks/branches"
      },
      {
         "code":"CIPS_TRANSFER",
         "url":"https://#/ips/payment"
      },
      {
         "code":"BALS",
         "url":"https://#/payment/accountBalance/account"
      },
      {
         "code":"LIC_COMPANY",
         "url":"https://#/customization-server/api/v1/lic/insurance/companies"
      },
      {
         "code":"LIC_INQUIRY",
         "url":"https://#/customization-server/api/v1/lic/insurance/inquiry"
      },
      {
         "code":"LIC_PAYMENT",
         "url":"https://#/customization-server/api/v1/lic/insurance/payment"
      },
      {
         "code":"REMITTING_BANK",
         "url":"https://#/customization-server/api/v1/remittance/banks"
      },
      {
         "code":"REMITTANCE_REQUEST",
         "url":"https://#/customization-server/api/v1/remittance/request"
      },
      {
         "code":"MONEY_REQUEST_NEW_REQUEST",
         "url":"https://#/request/money"
      },
      {
         "code":"MONEY_REQUEST_APPROVE",
         "url":"https://#/request/money/approval"
      },
      {
         "code":"MONEY_REQUEST_DETAIL",
         "url":"https://#/request/money/detail"
      },
      {
         "code":"MONEY_REQUEST_HISTORY",
         "url":"https://#/request/money/history"
      },
      {
         "code":"DIGIPASS_DETAIL",
         "url":"https://#/customization-server/api/v1/digipass/activation/detail"
      },
      {
         "code":"DIGIPASS_ACTIVATION",
         "url":"https://#/customization-server/api/v1/digipass/activation"
      },
      {
         "code":"CIPS_CHARGE",
         "url":"https://#/ips/charges"
      },
      {
         "code":"CREDIT_CARD_INFO",
         "url":"https://#/customization-server/api/v1/credit/card/inquiry"
      },
      {
         "code":"FIXED_DEPOSIT_NOMINEE_RELATION",
         "url":"https://#/customization-server/api/v1/fixedDeposit/nomineeRelation"
      },
      {
         "code":"CARD_TRANSACTION_ENABLE",
         "url":"https://#/card/transaction/enable"
      },
      {
         "code":"CARD_TRANSACTION_DISABLE",
         "url":"https://#/card/transaction/disable"
      },
      {
         "code":"RESET_PIN_COUNT",
         "url":"https://#/card/transaction/disable"
      }
   ],
   "noOfLeaves":[
      "10",
      "30",
      "50"
   ],
   "digitalChequeExpiryDays":25,
   "reportProblemFileSizeMb":1,
   "reportProblemFileCount":10,
   "documentFileSizeMb":5,
   "securityQuestionMode":"QUESTION",
   "statmentComplainCategory":"STATEMENT",
   "appStores":[
      {
         "os":"ANDROID",
         "storeUrl":"https://#",
         "storeIcon":"https://#/smartstatic/icons/store/android-store.png"
      },
      {
         "os":"IOS",
         "storeUrl":"https://#",
         "storeIcon":"https://#/smartstatic/icons/store/apple-store.png"
      },
      {
         "os":"APP_GALLERY",
         "storeUrl":"https://appgallery.huawei.com/#/app/APP_ID_PLACEHOLDER",
         "storeIcon":"https://#/smartstatic/icons/store/app-gallery.png"
      }
   ],
   "socialNetworks":[
      {
         "network":"FACEBOOK",
         "icon":"https://#/smartstatic/icons/social-network/facebook_icon.png",
         "url":"https://#/northvalesavings/"
      },
      {
         "network":"INSTAGRAM",
         "icon":"https://#/smartstatic/icons/social-network/instagram_icon.png",
         "url":"https://#/p/examplepost/"
      },
      {
         "network":"VIBER",
         "icon":"https://#/smartstatic/icons/social-network/viber_icon.png",
         "url":"https://#/?g2=INVITE_TOKEN_PLACEHOLDER&lang=en"
      }
   ],
   "txnTimeout":{
      "code":"-10",
      "title":"Transaction Pending",
      "description":"It seems like your transaction is in pending status at the moment. You can wait for some time to confirm the realization of your payment or you can report a problem to the bank immediately."
   },
   "showInterestRate":"Y",
   "fonepayDirectVersion":"2.0",
   "ownAccountLimit":"Y",
   "isSecurityQuestionMandatory":"Y",
   "maxFullStatementDaysInterval":30,
   "ecalendar":"https://#/smartstatic/ecalendar/ecalendar.pdf",
   "enforceEmailVerification":"Y",
   "enforceKycSubmission":"Y",
   "enableCreditScore":"Y"
}"""
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the parser
        // builds an InitialData rather than a generic map. The same pattern is repeated in each
        // JSON-backed override below.
        return gson.fromJson<InitialData>(
            json,
            object : TypeToken<InitialData>() {}.type
        )?.let {
            // The safe-call chain only skips building the stream when parsing yields null. The
            // trailing !! then turns that case into a NullPointerException at the call site
            // instead of returning a null stream.
            l_2.H(it)
        }?.j(0, TimeUnit.MILLISECONDS)!!
    }

    /**
     * Both the url and the submitted answers are ignored. Callers always get a default-constructed
     * SecurityQuestionApi, whatever data they pass in.
     */
    override fun getUserSelectedSecurityQuestionsAnswers(
        url: String,
        data: Map<String, Any>
    ): l_2<SecurityQuestionApi> {
        // No JSON is parsed and no delay argument is applied here, unlike the JSON-backed
        // overrides. Any defaults come only from the SecurityQuestionApi constructor.
        return l_2.H(SecurityQuestionApi())
    }

    /**
     * The url is ignored. The payload always holds exactly two options, in a fixed order. Code
     * that lists them shows Male before Female.
     */
    override fun getKycGender(url: String): l_2<KycFormOptions> {
        val json = """{
  "success": true,
  "code": "0",
  "data": {
    "options": [
      {
        "label": "Male",
        "value": "M"
      },
      {
        "label": "Female",
        "value": "F"
      }
    ]
  }
}"""
        // The same parse-then-wrap sequence as getInitialData applies here. A null parse result
        // ends in a NullPointerException from the trailing !!.
        return gson.fromJson<KycFormOptions>(
            json,
            object : TypeToken<KycFormOptions>() {}.type
        )?.let {
            // This passes 0 with TimeUnit.MILLISECONDS, the same as getInitialData. Only
            // getNotification passes a non-zero value.
            l_2.H(it)
        }?.j(0, TimeUnit.MILLISECONDS)!!
    }

    /**
     * The url is ignored. The payload holds fifteen entries, with ids running from 15 down to 1,
     * newest date first. Every entry has seen set to "N", so unread counts built from this data
     * are always 15.
     */
    override fun getNotification(url: String): l_2<AlertLogApi> {
        // Some entries omit "link" while others have it, and entry 8 is the only one with hasUrl
        // "Y". Parsing must therefore tolerate a missing link, which is left at its default in
        // AlertLogApi.
        val json = """{
   "success":true,
   "message":"Data successfully obtained.",
   "code":"0",
   "responses":[
      {
         "id":15,
         "title":"KYC VERIFIED",
         "message":"Your KYC has been verified.",
         "imagePath":"",
         "date":"2021-07-19 17:27:01",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":14,
         "title":"KYC RECHECK SENT",
         "message":"Your KYC has been sent for recheck.",
         "imagePath":"",
         "date":"2021-07-13 13:25:18",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":13,
         "title":"test",
         "message":"test",
         "link":"",
         "imagePath":"",
         "date":"2021-07-13 12:46:00",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":12,
         "title":"KYC RECHECK SENT",
         "message":"Your KYC has been sent for recheck.",
         "imagePath":"",
         "date":"2021-07-11 09:35:52",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":11,
         "title":"KYC VERIFIED",
         "message":"Your KYC has been verified.",
         "imagePath":"",
         "date":"2021-07-10 17:20:51",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":10,
         "title":"KYC RECHECK SENT",
         "message":"Your KYC has been sent for recheck.",
         "imagePath":"",
         "date":"2021-07-10 17:19:56",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":9,
         "title":"KYC VERIFIED",
         "message":"Your KYC has been verified.",
         "imagePath":"",
         "date":"2021-07-10 17:13:33",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":8,
         "title":"sadfasfd",
         "message":"asdfsadf afasdf s fasdf sadf",
         "link":"asdf asdfsda asfdasdfasd sadfsadf asfasdf asdfasd asdfasdf asdf",
         "imagePath":"asdfas fasdfsdaf ssdfasdf asdfasd asdfas fds fasdf asddfsd fasdf asdf asdf asd fasd fas",
         "date":"2021-07-08 01:03:00",
         "hasUrl":"Y",
         "seen":"N"
      },
      {
         "id":7,
         "title":"KYC RECHECK SENT",
         "message":"Your KYC has been sent for recheck.",
         "imagePath":"",
         "date":"2021-06-30 14:19:57",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":6,
         "title":"KYC RECHECK SENT",
         "message":"Your KYC has been sent for recheck.",
         "imagePath":"",
         "date":"2021-06-28 11:55:04",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":5,
         "title":"KYC VERIFIED",
         "message":"Your KYC has been verified.",
         "imagePath":"",
         "date":"2021-06-27 16:44:01",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":4,
         "title":"KYC VERIFIED",
         "message":"Your KYC has been verified.",
         "imagePath":"",
         "date":"2021-06-27 16:17:55",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":3,
         "title":"KYC RECHECK SENT",
         "message":"Your KYC has been sent for recheck.",
         "imagePath":"",
         "date":"2021-06-27 16:16:40",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":2,
         "title":"KYC VERIFIED",
         "message":"Your KYC has been verified.",
         "imagePath":"",
         "date":"2021-06-27 15:17:26",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":1,
         "title":"KYC RECHECK SENT",
         "message":"Your KYC has been sent for recheck.",
         "imagePath":"",
         "date":"2021-06-27 15:09:24",
         "hasUrl":"N",
         "seen":"N"
      }
   ]
}"""
        // The parse, wrap and !! steps follow the same rules as the other JSON-backed overrides in
        // this class.
        return gson.fromJson<AlertLogApi>(
            json,
            object : TypeToken<AlertLogApi>() {}.type
        )?.let {
            // The 1500 passed with TimeUnit.MILLISECONDS is the only non-zero value in this class.
            // Changing it affects only this override's stream.
            l_2.H(it)
        }?.j(1500, TimeUnit.MILLISECONDS)!!
    }
}
