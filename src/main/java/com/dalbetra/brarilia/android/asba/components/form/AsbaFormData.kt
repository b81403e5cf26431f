/*
 * Builds the list of form fields for a form code. The linked-account request code is served here
 * from the accounts returned by AsbaStatusUc. Any other code is passed to an AbstractFormData that
 * Koin looks up at call time. On the local path, an error from the account lookup becomes an empty
 * list, and the map step turns that empty list into an exception carrying a localized message, so
 * subscribers see it through onError rather than as an empty form.
 */
package com.dalbetra.brarilia.android.asba.components.form

import com.dalbetra.banksmart.android.core.formbuilder.AbstractFormData
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.core.domain.uc.AsbaStatusUc
import io.reactivex.Observable
import org.koin.java.KoinJavaComponent

class AsbaFormData(
    private val asbaLinkAccountRegisterUc: AsbaStatusUc
) {

    /**
     * The data map is not read here. The result is one required field tagged "accountNumber",
     * whose selectable values are the returned accounts.
     */
    private fun linkedAccountRegistration(data: Map<String, Any>): Observable<List<FormField>> {
        return asbaLinkAccountRegisterUc.getRegistrationAccounts()
            .onErrorReturn { emptyList() }
            .map {
                // No linkable accounts (or a failed lookup) cannot produce a usable form
                if (it.isEmpty()) {
                    throw NullPointerException(
                        AppResources.resources.getString(R.string.error_processing_request)
                    )
                }
                val formFields = mutableListOf<FormField>()
                val formField = FormField().apply {
                    label = AppResources.resources.getString(R.string.asba_title_choose_link_account)
                    tag = "accountNumber"
                    fieldType = 23
                    fieldDataValues = it.toMutableList()
                    required = true
                }
                formFields.add(formField)
                formFields
            }
    }

    fun getFormByCode(code: String, data: Map<String, Any>): Observable<List<FormField>> {
        return when (code) {
            "ASBA_LINKED_ACCOUNT_REQUEST" -> {
                linkedAccountRegistration(data)
            }
            else -> delegateToHandler(code, data)
        }
    }

    private fun delegateToHandler(formCode: String, data: Map<String, Any>):
            Observable<List<FormField>> {
        // Koin resolves the handler on every call, and its single getForm result is turned into an
        // Observable.
        return KoinJavaComponent.get<AbstractFormData>(AbstractFormData::class.java).getForm(formCode, data).toObservable()
    }

}
