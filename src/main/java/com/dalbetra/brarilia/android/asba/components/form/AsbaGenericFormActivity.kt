/*
 * Base for form screens that load their fields through AsbaFormData. It shows the progress dialog,
 * fetches on an IO thread and applies the fields on the main thread. It then continues with
 * onFormFieldAdded, or shows a toast and finishes when the list is empty. Subclasses must set
 * formCode before calling setFormFields.
 */
package com.dalbetra.brarilia.android.asba.components.form

import android.annotation.SuppressLint
import android.widget.Toast
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent

abstract class AsbaGenericFormActivity : GenericFormActivity() {

    /**
     * Resolved from Koin when the activity object is constructed.
     */
    private val asbaFormData: AsbaFormData = KoinJavaComponent.get(AsbaFormData::class.java)

    @SuppressLint("CheckResult")
    override fun setFormFields(data: Map<String, Any>) {
        customProgressDialog.show()
        // take(1) keeps only the first emission. Errors go to formLoadError, so the dismiss call
        // below runs only on the success path.
        asbaFormData.getFormByCode(formCode, data)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                setFieldMap(it)
                it.isNotEmpty()
            }
            .subscribe({ result ->
                customProgressDialog.dismiss()
                if (result) {
                    onFormFieldAdded()
                } else {
                    Toast.makeText(this, "Could not open form. Error Code: 4001", Toast.LENGTH_SHORT)
                        .show()
                    finish()
                }
            }, {
                formLoadError(it)
            })
    }

}
