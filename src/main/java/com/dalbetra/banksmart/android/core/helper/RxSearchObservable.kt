/*
 * Turns typing in a search field into a stream of text. fromView attaches a listener to a
 * SearchView or an AppCompatEditText and pushes each new text into the PublishSubject it returns.
 * The subject replays nothing, so text typed before someone subscribes is lost.
 */
package com.dalbetra.banksmart.android.core.helper

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SearchView
import androidx.appcompat.widget.AppCompatEditText
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxSearchObservable{

    fun fromView(view : View):Observable<String>{
        val subject: PublishSubject<String> = PublishSubject.create()
            // Any other view type gets no listener, and the returned stream never emits.
            if (view is SearchView)
        {
            // This replaces any query listener already set on the SearchView.
            view!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(s: String): Boolean {
                    // Submitting ends the stream, so text changes after a submit are no longer
                    // delivered.
                    subject.onComplete()
                    return true
                }

                override fun onQueryTextChange(s: String): Boolean {
                    subject.onNext(s)
                    return true
                }
            })
        }
        else if (view is AppCompatEditText)
            {
                view!!.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                    }

                    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                        // Each change emits the whole current text; typing "ab" emits "a" and then
                        // "ab".
                        subject.onNext(charSequence.toString())
                    }

                    override fun afterTextChanged(editable: Editable) {

                    }
                })
            }
        return subject
    }
}
