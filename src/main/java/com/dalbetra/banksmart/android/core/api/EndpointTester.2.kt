package com.dalbetra.banksmart.android.core.api

import com.dalbetra.banksmart.android.core.domain.model.FonepayCategoryApi
import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardsApi
import io.reactivex.Observable as l_2
import com.google.gson.Gson as e_2
import com.google.gson.JsonObject as n_2

/**
 * This Endpoint implementation answers from literal JSON strings instead of the network. Each
 * override hands its string to getResponse with the expected model type. Keep the JSON field names
 * in step with the field names of FonepayCategoryApi and FonepayRewardsApi, or the canned data
 * will no longer line up with what the models expect.
 */
class EndpointTester : Endpoint {

    /**
     * This instance is held once per tester rather than created per call. Keep it a property, so
     * both overrides share it.
     */
    private val gson = e_2()

    /**
     * This gives the Endpoint categories call a canned answer with success true and code "0", so
     * screens can be exercised without a live service.
     */
    override fun getFonepayCategories(url: String): l_2<FonepayCategoryApi> {
        // The category payload is fixed and the url argument is never read. Every call returns the
        // same nineteen entries in the same order, so anything that depends on display order sees
        // this sequence. Each entry fills all seven fields, including the three icon variants, so
        // parsing never meets a missing icon here. Codes are not in one style, for example mixed
        // case, underscores and a hyphen. Copy them exactly, because they are the keys the entries
        // are told apart by. Only the Offers entry has a pathUrl on a different host from the
        // rest.
        return getResponse<FonepayCategoryApi>(
            """{
   "success":true,
   "code":"0",
   "message":"Fonepay merchant categories obtained.",
   "categories":[
      {
         "name":"Butwal Power Company",
         "code":"butwalPowerCompany",
         "pathUrl":"https://hub.fonepay.com/#/butwalpower?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/butwal-power-company.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/butwal-power-company.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/butwal-power-company.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/butwal-power-company.png"
      },
      {
         "name":"Electricity",
         "code":"NEA",
         "pathUrl":"https://hub.fonepay.com/#/nea?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/nea.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/nea.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/nea.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/nea.png"
      },
      {
         "name":"Airlines",
         "code":"AIRLINES",
         "pathUrl":"https://hub.fonepay.com/#/airline?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/airlines.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/airlines.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/airlines.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/airlines.png"
      },
      {
         "name":"Government Revenue",
         "code":"GOVT_REV_PMT",
         "pathUrl":"https://hub.fonepay.com/#/grp?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/government-payments.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/government-payments.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/government-payments.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/government-payments.png"
      },
      {
         "name":"Water",
         "code":"WATER",
         "pathUrl":"https://hub.fonepay.com/#/water/waterCounters?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/water.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/water.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/water.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/water.png"
      },
      {
         "name":"Internet",
         "code":"ISP",
         "pathUrl":"https://hub.fonepay.com/#/isp?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/internet.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/internet.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/internet.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/internet.png"
      },
      {
         "name":"TV",
         "code":"TV",
         "pathUrl":"https://hub.fonepay.com/#/tv?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/tv.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/tv.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/tv.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/tv.png"
      },
      {
         "name":"Insurance",
         "code":"INSURANCE",
         "pathUrl":"https://hub.fonepay.com/#/insurance/mainBoard?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/insurance.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/insurance.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/insurance.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/insurance.png"
      },
      {
         "name":"EMI",
         "code":"EMI",
         "pathUrl":"https://hub.fonepay.com/#/emi?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/emi.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/emi.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/emi.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/emi.png"
      },
      {
         "name":"Capital",
         "code":"CAPITAL",
         "pathUrl":"https://hub.fonepay.com/#/capital/capitals?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/stock.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/stock.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/stock.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/stock.png"
      },
      {
         "name":"School",
         "code":"SCHOOL",
         "pathUrl":"https://hub.fonepay.com/#/school?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/school.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/school.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/school.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/school.png"
      },
      {
         "name":"Broker",
         "code":"BROKER",
         "pathUrl":"https://hub.fonepay.com/#/broker?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/broker.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/broker.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/broker.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/broker.png"
      },
      {
         "name":"Buses",
         "code":"BUS",
         "pathUrl":"https://hub.fonepay.com/#/buses?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/bus.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/bus.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/bus.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/bus.png"
      },
      {
         "name":"Movies",
         "code":"MOVIES",
         "pathUrl":"https://hub.fonepay.com/#/movies?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/movies.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/movies.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/movies.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/movies.png"
      },
      {
         "name":"Travels and Tours",
         "code":"TRAVEL_TOUR",
         "pathUrl":"https://hub.fonepay.com/#/travelTour?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/travel.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/travel.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/travel.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/travel.png"
      },
      {
         "name":"Offers",
         "code":"OFFERS",
         "pathUrl":"https://offers.fonepay.com/?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/offer.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/offer.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/offer.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/offer.png"
      },
      {
         "name":"Cable Cars",
         "code":"CABLE-CAR",
         "pathUrl":"https://hub.fonepay.com/#/cableCar?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/cable-car.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/cable-car.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/cable-car.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/cable-car.png"
      },
      {
         "name":"Credit Card",
         "code":"CREDIT_CARD",
         "pathUrl":"https://hub.fonepay.com/#/creditCard?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/credit-card.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/credit-card.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/credit-card.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/credit-card.png"
      },
      {
         "name":"Social Security",
         "code":"SOCIAL_SECURITY_FUND",
         "pathUrl":"https://hub.fonepay.com/#/socialSecurity?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/social-security.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/social-security.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/social-security.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/social-security.png"
      }
   ]
}"""
        )
    }

    /**
     * The reward payload is fixed. The url, headers and body are never read, so every call yields
     * the same history no matter what request is built.
     */
    override fun getFonepayRewards(
        url: String, headers: Map<String, String>, body: n_2
    ): l_2<FonepayRewardsApi> {
        // totalPoint has to match the history. The seven point values add up to it: 1 + 17 + 4 +
        // 20 + 100 + 4 + 8 = 154. If you add, remove or change an entry, update totalPoint too, or
        // a check that compares the two will fail. Payment entries earn one point per whole
        // hundred of amount: 1751.5 gives 17, 190.0 gives 1 and 840.0 gives 8. Challenge entries
        // use amount 0.0 and carry a fixed point value. Numbers are quoted as strings, and entries
        // are listed newest txnDate first, so keep both forms when editing.
        return getResponse<FonepayRewardsApi>(
            """{
  "success": true,
  "code": "0",
  "data": {
    "totalPoint": "154",
    "rewardHistory": [
      {
        "txnDate": "2021-09-25 08:21:46",
        "narration": "Payment of MAPLE STATIONERY STORE on 2021-09-25 08:12:22",
        "amount": "190.0",
        "point": "1"
      },
      {
        "txnDate": "2021-09-22 09:27:37",
        "narration": "Payment of Vianet Communication PVT LTD on 2021-09-22 09:22:52",
        "amount": "1751.5",
        "point": "17"
      },
      {
        "txnDate": "2021-03-30 18:41:39",
        "narration": "Payment of RIVERSIDE DINER on 2021-03-30 18:35:46",
        "amount": "450.0",
        "point": "4"
      },
      {
        "txnDate": "2020-08-11 22:38:51",
        "narration": "Points earned by Completing Transfer to win with Fonepay(ongoing) challenge.",
        "amount": "0.0",
        "point": "20"
      },
      {
        "txnDate": "2020-08-10 18:43:32",
        "narration": "Points earned by Completing Transfer to win with Fonepay challenge.",
        "amount": "0.0",
        "point": "100"
      },
      {
        "txnDate": "2019-12-30 17:39:25",
        "narration": "Payment of esewapasal on 2019-12-30 17:36:00",
        "amount": "471.0",
        "point": "4"
      },
      {
        "txnDate": "2019-10-31 02:42:42",
        "narration": "Payment of Sample Eatery. on 2019-10-31 12:24:00",
        "amount": "840.0",
        "point": "8"
      }
    ]
  }
}"""
        )
    }

}
