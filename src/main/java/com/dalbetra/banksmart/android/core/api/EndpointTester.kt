package com.dalbetra.banksmart.android.core.api

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BannerServiceApi
import com.dalbetra.banksmart.android.core.domain.model.CountryApi
import com.dalbetra.banksmart.android.core.domain.model.CustomerCareApi
import com.dalbetra.banksmart.android.core.domain.model.DashboardBannerApi
import com.dalbetra.banksmart.android.core.domain.model.FonepayAuthResponse
import com.dalbetra.banksmart.android.core.domain.model.OfferImageDetailApi
import com.dalbetra.banksmart.android.core.domain.model.helpdesk.HelpDeskOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Implements Endpoint with canned responses so screens can run without a server. Most methods
 * parse a fixed JSON string, and some add a delay to mimic network latency.
 */
class EndpointTester : Endpoint {

    private val gson = Gson()

    // Parses the canned JSON response and emits it after the given delay
    private inline fun <reified T : Any> getResponse(
            response: String,
            delay : Long = 0
    ): Single<T> {
        // The anonymous subclass keeps T's full generic type at runtime, which works only because
        // the function is inline with a reified T. Plain T::class would lose type arguments such
        // as those of List<T>.
        val typeToken = object : TypeToken<T>() {}
        // Gson builds the model reflectively without checking which fields are present. A JSON key
        // that does not match a property name is dropped, and that property keeps its default or
        // stays null.
        val model = gson.fromJson<T>(response, typeToken.type)
        // The JSON is parsed when the call is made, not when the Single is subscribed. A malformed
        // response string therefore throws from the endpoint method itself rather than arriving as
        // an onError. The delay runs on RxJava's computation scheduler by default, so the value is
        // emitted off the calling thread.
        return Single.just(model).delay(delay, TimeUnit.MILLISECONDS)
    }

    override fun apiCall(
            url: String,
            body: Map<String, Any>
    ): Single<ApiModel> {
        // Every generic API call fails here with an exception that has no message. Callers
        // therefore go through their error path for any url and body.
        return Single.error(Exception())
    }

    /**
     * Kept as a ready-made success result that can be swapped into apiCall when a success path is
     * wanted.
     */
    @Suppress("unused")
    private fun requestSuccess(): Single<ApiModel> {
        val model = ApiModel()
                .apply {
                    success = true
                    message = "Your request has been initiated."
                }
        return Single.just(model)
    }

    override fun fonepayThirdPartyAuth(
            url: String,
            auth: String,
            body: Map<String, Any?>
    ): Single<FonepayAuthResponse> {
        // Returns a freshly constructed response with default field values. The url, auth and body
        // arguments are ignored.
        return Single.just(FonepayAuthResponse())
    }

    override fun fonepayThirdPartyCancel(
            url: String,
            auth: String,
            body: Map<String, Any?>
    ): Single<FonepayAuthResponse> {
        return Single.just(FonepayAuthResponse())
    }

    override fun fonepayThirdPartyPay(
            url: String,
            auth: String,
            body: Map<String, Any?>
    ): Single<FonepayAuthResponse> {
        return Single.just(FonepayAuthResponse())
    }

    override fun getCreditScore(url: String): Single<ApiModel> {
        val response = """
            {
               "success":true,
               "message":"Credit Score detail obtained.",
               "code":"0",
               "creditScore":588,
               "bankScore":658,
               "scoreDelta":-12,
               "rank":85,
               "scoreCalculatedAt":"2021-05-18 09:52:56",
               "creditScoreChartColor":"#FF0000",
               "bankScoreChartColor":"#FFBF00",
               "infoLink":"https://#173:8888/"
            }
        """.trimIndent()

        // Emits after 500 ms. The response includes a negative scoreDelta, so a screen can show a
        // drop, for example 588 against a previous 600.
        return getResponse<ApiModel>(response, 500)
    }

    override fun fetchCountries(url: String): Single<CountryApi> {
        val response = """
{
  "success": true,
  "code": "0",
  "data": {
    "countries": [
      {
        "label": "Nepal",
        "value": "NP"
      },
      {
        "label": "India",
        "value": "IN"
      }
    ]
  }
}"""

        // The 1500 ms delay is the longest in this class, which gives time to see a loading state
        // before the two-country list appears.
        return getResponse<CountryApi>(response, 1500)
    }

    override fun customerCare(url: String): Single<CustomerCareApi> {
        // This raw string is cut with trim() rather than trimIndent(). That is enough here because
        // Gson ignores whitespace between tokens.
        val response = """
{
   "success":true,
   "message":"Customer Care data obtained successfully",
   "code":"0",
   "tollFreeNumber":"1660-0101",
   "telephoneNumber":"01-5550100",
   "email":"customercare@bank.example",
   "sms":"CALL[Space][your Query] and send it to 0101"
}
""".trim()

        return getResponse<CustomerCareApi>(response, 1000)
    }

    override fun bannerService(url: String): Single<BannerServiceApi> {
        val response = """
{
   "success":true,
   "code":"0",
   "banners":[
      {
         "id":8,
         "name":"Orange Saving Plus",
         "description":"For the best banking experience with our premium flagship product.",
         "imagePath":"https://#/smartstatic/banners/services/osa640.jpg_20210609100912781_6835.jpg"
      },
      {
         "id":2,
         "name":"Samman Bachat",
         "description":"Dedicated account for Senior Citizens who are 50 years and above, Dedicated ‘no-queue’ counter service across all branches",
         "imagePath":"https://#/smartstatic/banners/services/Samman-Bachhat-640X480.jpg_20210603115117064_1154.jpg"
      },
      {
         "id":7,
         "name":"Fone Loan",
         "description":"Smart FoneLoan is a digital lending service that facilitates small short-term pre-approved loans to individual customers instantly, through the Acme Finance Mobile Money app.",
         "imagePath":"https://#/smartstatic/banners/services/fone.jpg_20210608222747953_6206.jpg"
      },
      {
         "id":5,
         "name":"Auto Loan",
         "description":"Acme Finance extends Auto Loan to finance purchase of new or pre-owned vehicles for private and personal use. With Acme Finance’s Auto Loan, you can acquire your dream car, or enhance / upgrade your Automobile experience.",
         "imagePath":"https://#/smartstatic/banners/services/Auto-Loan-640X480.jpg_20210608174531053_7823.jpg"
      },
      {
         "id":6,
         "name":"Home Loan",
         "description":"Purchase of land for the purpose of constructing a residential building in the future, Purchase of an independent house or apartment for residential purposes.",
         "imagePath":"https://#/smartstatic/banners/services/Home-Loan-640X480.jpg_20210608175413544_4548.jpg"
      },
      {
         "id":4,
         "name":"Sunaulo Bachhat",
         "description":"Premium account dedicated to minors",
         "imagePath":"https://#/smartstatic/banners/services/Sunaulo-Bachhat-640X480.jpg_20210608123530417_7559.jpg"
      }
   ]
}
""".trim()

        // No delay is given, so the default of 0 applies. Even so, emission still goes through
        // delay() and is not synchronous.
        return getResponse<BannerServiceApi>(response)
    }

    /**
     * The body is ignored, so this always returns the item with id 7 whatever banner was
     * requested.
     */
    override fun bannerSpecificItem(url: String, body: Map<String, Any>): Single<OfferImageDetailApi> {
        val response = """
{
  "success": true,
  "code": "0",
  "data": {
    "id": 7,
    "name": "Orange Saving Plus",
    "shortDescription": "For the best banking experience with our premium flagship product.",
    "webImagePath": "https://#/smartstatic/banners/products/osa1920.jpg_20210608181459600_1525.jpg",
    "mobileImagePath": "https://#/smartstatic/banners/products/osa640.jpg_20210608181459603_6220.jpg",
    "actionButtonName": "Learn More",
    "description": "For the best banking experience with our premium flagship product."
  }
}
""".trim()

        return getResponse<OfferImageDetailApi>(response)
    }

    override fun dashboardBanner(url: String): Single<DashboardBannerApi> {
        // Offers are grouped into products by type, here SPECIAL and LOAN, and each group holds
        // its own offers list.
        val response = """
{
   "success":true,
   "message":"Offers obtained successfully",
   "code":"0",
   "products":[
      {
         "type":"SPECIAL",
         "code":"SPECIAL",
         "offers":[
            {
               "id":7,
               "name":"Orange Saving Plus",
               "description":"For the best banking experience with our premium flagship product.",
               "webImagePath":"https://#/smartstatic/banners/products/osa1920.jpg_20210608181459600_1525.jpg",
               "mobileImagePath":"https://#/smartstatic/banners/products/osa640.jpg_20210608181459603_6220.jpg"
            },
            {
               "id":3,
               "name":"Samman Bachhat",
               "description":"Dedicated account for Senior Citizens",
               "webImagePath":"https://#/smartstatic/banners/products/Samman-Bachhat-1920X720.jpg_20210603114941844_5107.jpg",
               "mobileImagePath":"https://#/smartstatic/banners/products/Samman-Bachhat-640X480.jpg_20210603114941848_5429.jpg"
            },
            {
               "id":5,
               "name":"Sunaulo Bachhat",
               "description":"Premium account dedicated to minors",
               "webImagePath":"https://#/smartstatic/banners/products/Sunaulo-Bachhat-1920X720.jpg_20210608105748409_5583.jpg",
               "mobileImagePath":"https://#/smartstatic/banners/products/Sunaulo-Bachhat-640X480.jpg_20210608105748411_5883.jpg"
            }
         ]
      },
      {
         "type":"LOAN",
         "code":"LOAN",
         "offers":[
            {
               "id":4,
               "name":"Auto Loan",
               "description":"Auto Loan to finance purchase of new or pre-owned vehicles for private and personal use. ",
               "webImagePath":"https://#/smartstatic/banners/products/Auto-Loan-1920X720.jpg_20210608105437472_5050.jpg",
               "mobileImagePath":"https://#/smartstatic/banners/products/Auto-Loan-640X480.jpg_20210608105437492_6906.jpg"
            },
            {
               "id":1,
               "name":"FoneLoan",
               "description":"Get Loan at instance with Acme Mobile Money",
               "webImagePath":"https://#/smartstatic/banners/products/Fonepay.jpg_20210401175442822_9909.jpg",
               "mobileImagePath":"https://#/smartstatic/banners/products/Fonepay-mobile.jpg_20210401175442824_3877.jpg"
            },
            {
               "id":6,
               "name":"Home Loan",
               "description":"Purchase of land for the purpose of constructing a residential building in the future",
               "webImagePath":"https://#/smartstatic/banners/products/Home-Loan-1920X720.jpg_20210608110046254_2996.jpg",
               "mobileImagePath":"https://#/smartstatic/banners/products/Home-Loan-640X480.jpg_20210608110046257_9138.jpg"
            }
         ]
      }
   ]
}
""".trim()

        return getResponse<DashboardBannerApi>(response)
    }

    override fun fetchServiceItem(
            url: String,
            body: Map<String, Any?>
    ): Single<HelpDeskOptions> {
        // Calling this throws NotImplementedError straight away instead of returning a failed
        // Single. The error therefore reaches the caller directly and not through onError.
        TODO("Not yet implemented")
    }
}
