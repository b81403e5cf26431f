/*
 * Wraps a card request repository, passing request maps straight through to its calls and turning
 * the lists it returns into maps that pair one field of each entry with a text field. Each
 * map-building method copies entries in list order, so on a duplicate key the later entry wins,
 * and an empty list gives an empty map rather than an error.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.cardrequest

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CardRequestApi
import com.dalbetra.banksmart.android.core.domain.model.CardType
import com.dalbetra.banksmart.android.core.domain.repository.CardRequestRepo
import io.reactivex.Observable

class CardRequestUc(
    private val cardRequestRepo: CardRequestRepo
) {

    /**
     * The only call here whose result is not wrapped in an Observable, so the value is available
     * as soon as it returns.
     */
    fun cardRequestApi(): CardRequestApi = cardRequestRepo.cardRequestApi()

    fun cardBlockWithTypeRequest(requestData: Map<String, Any>): Observable<ApiModel> =
        cardRequestRepo.cardBlockWithTypeRequest(requestData)

    fun cardBlockThroughMiddle(requestData: Map<String, Any>): Observable<ApiModel> =
        cardRequestRepo.cardBlockThroughMiddle(requestData)

    fun cardRequest(requestData: Map<String, Any>): Observable<ApiModel> =
        cardRequestRepo.cardRequest(requestData)


    fun blockCardRequest(requestData: Map<String, Any>): Observable<ApiModel> =
        cardRequestRepo.blockCardRequest(requestData)


    fun cardRepinRequest(requestData: Map<String, Any>): Observable<ApiModel> =
        cardRequestRepo.cardRepinRequest(requestData)


    fun atmCardCapture(requestData: Map<String, Any?>): Observable<ApiModel> =
        cardRequestRepo.atmCardCapture(requestData)


    fun cardRenew(requestData: Map<String, Any?>): Observable<ApiModel> =
        cardRequestRepo.cardRenew(requestData)

    fun virtualCardRequest(requestData: Map<String, Any?>): Observable<ApiModel> =
        cardRequestRepo.virtualCardRequest(requestData)

    fun cardTypesData(): Observable<List<CardType>> = cardRequestRepo.cardTypes()

    /**
     * Maps each entry's code to its card type; for example, entries with codes A and B give a
     * two-key map, while two entries sharing code A keep only the later type.
     */
    fun cardTypesDataWithCode(): Observable<Map<String, String>> =
        cardRequestRepo.cardTypesWithCode().map { list ->
            mutableMapOf<String, String>().also {
                if (list.isNotEmpty()) {
                    for (data in list) {
                        it[data.code] = data.cardType
                    }
                }
            }
        }

    /**
     * Keys by block type id with the block type text as value; repeated ids keep the last text.
     */
    fun cardBlockTypes(): Observable<Map<String, String>> =
        cardRequestRepo.cardBlockTypes().map { list ->
            mutableMapOf<String, String>().also {
                if (list.isNotEmpty()) {
                    for (data in list) {
                        it[data.cardBlockTypeId] = data.cardBlockType
                    }
                }
            }
        }

    fun cardTypeWithRenewable(): Observable<CardRequestApi> = cardRequestRepo.cardTypeWithRenewable()

    /**
     * Unlike cardTypesDataWithCode, this reads the cardTypes() list and keys each entry by its id
     * field rather than its code.
     */
    fun cardTypes(): Observable<Map<String, String>> = cardRequestRepo.cardTypes().map { list ->
        mutableMapOf<String, String>().also {
            if (list.isNotEmpty()) {
                for (data in list) {
                    it[data.id] = data.cardType
                }
            }
        }
    }

    // Only card types whose code matches the given type, ignoring case
    fun cardTypes(type: String): Observable<Map<String, String>> =
        cardRequestRepo.cardTypes().flatMap {
            // Flattens the list into single items so the filter can compare the third destructured
            // component of each one with type, then collects the matches back into one list; when
            // none match, the result is an empty map.
            Observable.fromIterable(it)
        }.filter { (_, _, code) ->
            code.equals(type, true)
        }.toList().toObservable().map { list ->
            mutableMapOf<String, String>().also {
                if (list.isNotEmpty()) {
                    for (data in list) {
                        it[data.id] = data.cardType
                    }
                }
            }
        }

    /**
     * Key and value are both the card type text, so entries that share a type collapse into one
     * map entry.
     */
    fun cardWithTypeAsId(): Observable<Map<String, String>> = cardRequestRepo.cardTypes().map { list ->
        mutableMapOf<String, String>().also {
            if (list.isNotEmpty()) {
                for (data in list) {
                    it[data.cardType] = data.cardType
                }
            }
        }
    }

    /**
     * Keys each delivery mode by its value, with its label as the map value.
     */
    fun deliveryModes(): Observable<Map<String, String>> =
        cardRequestRepo.deliveryMode().map { list ->
            mutableMapOf<String, String>().also {
                if (list.isNotEmpty()) {
                    for (data in list) {
                        it[data.value] = data.label
                    }
                }

            }
        }

    /**
     * Uses the same code-to-type mapping as cardTypesDataWithCode, but reads the sky club card
     * type list.
     */
    fun skyClubCardTypes(): Observable<Map<String, String>> =
        cardRequestRepo.skyClubCardTypes().map { list ->
            mutableMapOf<String, String>().also {
                if (list.isNotEmpty()) {
                    for (data in list) {
                        it[data.code] = data.cardType
                    }
                }

            }
        }
}
