/*
 * Loads policy and HTML text through two use cases and reports each outcome as a one-shot Event
 * value. Every request sets loading to true, does its work on the io scheduler, and clears loading
 * on the main thread before publishing. contentPolicy, getContentPolicy and htmlContent all share
 * htmlContentSuccess and htmlContentFailure, so an observer cannot tell which request produced a
 * result. acceptCountryChangePolicy has its own success and failure pair.
 */
package com.dalbetra.banksmart.android.core.vm.htmlcontent

import com.dalbetra.banksmart.android.core.domain.interactor.content_policy.ContentPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.htmlcontent.HTMLContentUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HTMLContentVm(
    private val htmlContentUc: HTMLContentUc,
    private val contentPolicyUc: ContentPolicyUc
) : BaseVm() {

    /**
     * Created lazily on first access; carries the HTML or policy text from any of the three
     * loading methods.
     */
    val htmlContentSuccess by lazy {
        SingleLiveEvent<Event<String>>()
    }

    /**
     * Always carries true; only its arrival matters.
     */
    val htmlContentFailure by lazy {
        SingleLiveEvent<Event<Boolean>>()
    }

    /**
     * Carries the server message when the call reports no success, or the exception's localized
     * message when the call fails.
     */
    val countryChangeConsentFailure by lazy {
        SingleLiveEvent<Event<String>>()
    }

    val countryChangeConsentSuccess by lazy{
        SingleLiveEvent<Event<ApiModel>>()
    }

    /**
     * Sends the consent data as given; the whole ApiModel goes to the success event, so observers
     * can read any of its fields.
     */
    fun acceptCountryChangePolicy(
        data : Map<String, String>
    ){
        loading.value = true
        disposables.add(
            contentPolicyUc
                .acceptCountryChangePolicy(
                    data

                )
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        loading.value = false
                        if(it.isSuccess){
                            countryChangeConsentSuccess.value = Event(it)
                        }else{
                            countryChangeConsentFailure.value = Event(it.message)
                        }
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        countryChangeConsentFailure.value = Event(it.localizedMessage)
                    }
                )
        )
    }

    fun contentPolicy(
        policyType: String
    ){
        loading.value = true
        disposables.add(
            contentPolicyUc
                .getPolicy(
                    policyType
                )
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        loading.value = false

                        // An empty policy string counts as a failure, so the view never receives
                        // blank content as a success.
                        if(it.isEmpty()) htmlContentFailure.value = Event(true)
                        else htmlContentSuccess.value = Event(it)
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        htmlContentFailure.value = Event(true)
                    }
                )
        )
    }

    /**
     * Same flow and outputs as contentPolicy, but fetched through getContentPolicy; the two differ
     * only in the use case call.
     */
    fun getContentPolicy(
        policyType: String
    ) {
        loading.value = true
        disposables.add(
            contentPolicyUc
                .getContentPolicy(
                    policyType
                )
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        loading.value = false

                        if(it.isEmpty()) htmlContentFailure.value = Event(true)
                        else htmlContentSuccess.value = Event(it)
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        htmlContentFailure.value = Event(true)
                    }
                )
        )
    }

    fun htmlContent(
        mode: String
    ) {
        loading.value = true
        disposables.add(
            htmlContentUc
                .htmlContent(
                    mode
                )
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        // Only the first component (the success flag) and the fourth (the HTML
                        // text) are used. The text is published only when the flag is true, with
                        // no emptiness check.
                        val (success, _, _, htmlData) = it

                        loading.value = false

                        if (success) htmlContentSuccess.value = Event(htmlData)
                        else htmlContentFailure.value = Event(true)
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        htmlContentFailure.value = Event(true)
                    }
                )
        )
    }
}
