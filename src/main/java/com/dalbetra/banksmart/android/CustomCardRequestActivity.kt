/*
 * Card request screen that tags its form as CARD_REQUEST, sets or drops the request's currency
 * from the chosen card type once the user is authenticated, and books the request through the
 * booking view model. Confirmation rows passed to onFormFieldRequestParameterManaged are kept in
 * confirmationList, so afterBookingSuccess can hand them, with the confirmation title, to the base
 * class.
 */
package com.dalbetra.banksmart.android

import android.os.Bundle
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.CardRequestApi
import com.dalbetra.banksmart.android.core.domain.model.CardType
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.brarilia.android.card.cards.actions.BaseCardRequestActivity
import com.dalbetra.manjushreefinance.R

class CustomCardRequestActivity : BaseCardRequestActivity() {
    private val confirmationList:MutableList<ConfirmationModel> = mutableListOf()
    private var cardRequestApi:CardRequestApi=CardRequestApi()

    override fun afterBookingSuccess() {
        super.onFormFieldRequestParameterManaged(getString(R.string.label_confirmation), confirmationList)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardRequestApi=cardRequestVm.cardRequestApi()
        // The cast does not copy the map, so the currency changes below are written into the same
        // map the caller passed in.
        val map=requestData as MutableMap<String, Any>
        val cardType=if(requestData.containsKey("cardType")){
            "${requestData["cardType"]}"}else{""}
        // For example, cardType DEBIT matching a type whose currency is NPR sets currency to NPR,
        // a match with an empty currency removes the key, and no match leaves the map unchanged.
        cardRequestApi.cardTypes.forEach { type: CardType ->
            if(type.cardType==cardType){
                if(type.currency.isNotEmpty()){
                    map["currency"]=type.currency
                }else{
                    map.remove("currency")
                }
            }
        }
        super.onAuthenticated(map)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formCode = "CARD_REQUEST"
        setFormFields(hashMapOf())
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The list is replaced rather than appended to, so a repeated submit does not duplicate
        // the rows shown after booking.
        confirmationList.clear()
        confirmationList.addAll(listConfirmationData)
            bookPaymentVm.bookPayment(BookPaymentMode.BOOK_CARD_REQUEST.value, requestData)

    }

    override fun setupViews() {
        (mBinding as ActivityGenericContainerBinding).toolbarMain.pageTitle.text = getString(
            R.string.label_card_request)
    }

}
