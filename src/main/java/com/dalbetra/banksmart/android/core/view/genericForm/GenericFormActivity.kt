package com.dalbetra.banksmart.android.core.view.genericForm

import com.dalbetra.banksmart.android.core.base.BaseGenericForm

/**
 * The screen of a generic form: a [BaseGenericForm] whose screen hooks do nothing until a form
 * screen overrides them. A form screen sets its form code, loads its fields with setFormFields,
 * and books and submits the request it gets back in onFormFieldRequestParameterManaged and
 * onAuthenticated.
 */
abstract class GenericFormActivity : BaseGenericForm() {

    override fun setupViews() {}

    override fun setupObservers() {}

    override fun setupEventListeners() {}
}
