/*
 * Chain of form builders: getForm asks this handler's buildForm, falls back to nextHandler when it
 * returns null, and fails with IllegalArgumentException when no handler answers.
 */
package com.dalbetra.banksmart.android.core.formbuilder

import io.reactivex.Single

abstract class AbstractFormData {

    var nextHandler: AbstractFormData? = null

    protected abstract fun buildForm(
        code: String,
        data: Map<String, Any>
    ): Single<List<FormField>>?

    fun getForm(code: String, data: Map<String, Any>): Single<List<FormField>> {
        return buildForm(code, data) ?: nextHandler?.getForm(code, data)
        ?: Single.error(IllegalArgumentException("no form handler found for $code"))
    }
}
