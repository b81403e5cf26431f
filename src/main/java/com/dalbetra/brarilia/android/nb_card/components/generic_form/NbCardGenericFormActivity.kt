/*
 * Loads the form fields for formCode through the Koin-provided NbCardFormData and passes them to
 * the base form screen. Only the first emission is taken, and it is fetched on the io scheduler. A
 * non-empty map leads to onFormFieldAdded, an empty one to a toast and finish, and stream errors
 * to formLoadError.
 */
package com.dalbetra.brarilia.android.nb_card.components.generic_form

import android.annotation.SuppressLint
import android.widget.Toast

import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.nb_card.core.form_builder.NbCardFormData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.java.KoinJavaComponent

abstract class NbCardGenericFormActivity : GenericFormActivity() {

    private val nbCardFormData: NbCardFormData = KoinJavaComponent.get(NbCardFormData::class.java)

    @SuppressLint("CheckResult")
    override fun setFormFields(data: Map<String, Any>) {
        customProgressDialog.show()
        nbCardFormData
            .getFormByCode(formCode, data)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // This runs on the main thread because observeOn comes before map, so fieldMap is
                // already set when onFormFieldAdded is called in the subscriber.
                fieldMap = it
                it.isNotEmpty()
            }
            .subscribe(
                {
                    customProgressDialog.dismiss()
                    if (it) {
                        onFormFieldAdded()
                    } else {
                        Toast.makeText(this, "Could not open form. Error Code: 4001", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }, {
                    formLoadError(it)
                }
            )
    }
}
