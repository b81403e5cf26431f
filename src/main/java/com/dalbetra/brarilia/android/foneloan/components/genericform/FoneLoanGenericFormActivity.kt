/*
 * Loads the form definition for formCode from FoneLoanFormData on an IO thread and passes the
 * field list to setFieldMap on the main thread. A non-empty list continues to onFormFieldAdded. An
 * empty list shows a toast and closes the screen, and a stream error goes to formLoadError.
 */
package com.dalbetra.brarilia.android.foneloan.components.genericform

import android.annotation.SuppressLint
import android.widget.Toast
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.foneloan.core.formbuilder.FoneLoanFormData
import org.koin.java.KoinJavaComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class FoneLoanGenericFormActivity : GenericFormActivity() {

    private val foneLoanFormData = KoinJavaComponent.get(FoneLoanFormData::class.java) as FoneLoanFormData

    @SuppressLint("CheckResult")
    override fun setFormFields(data: Map<String, Any>) {
        // The dialog stays up until the first result arrives, and take(1) ensures later emissions
        // of the form are ignored.
        customProgressDialog.show()
        foneLoanFormData.getFormByCode(formCode)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { list ->
                    setFieldMap(list)
                    // Only emptiness is passed downstream, because setFieldMap has already
                    // consumed the list at this point.
                    list.isNotEmpty()
                }
                .subscribe({
                    customProgressDialog.dismiss()
                    if (it) {
                        onFormFieldAdded()
                    } else {
                        Toast.makeText(this, "Could not open form. Error Code: 4001", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }, {
                    formLoadError(it)
                })
    }
}
