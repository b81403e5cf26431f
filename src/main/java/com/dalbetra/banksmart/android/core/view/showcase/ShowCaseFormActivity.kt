/*
 * Shows a form screen built on GenericFormActivity with form code "SHOWCASE_FORM " and no fields,
 * puts a string resource in the toolbar title and sends toolbar navigation to back navigation.
 */
package com.dalbetra.banksmart.android.core.view.showcase

import android.os.Bundle
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity

class ShowCaseFormActivity : GenericFormActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        formCode = "SHOWCASE_FORM "
        // Fields come from an empty map rather than from ShowCaseFormData in this file.
        setFormFields(emptyMap())
    }

    /**
     * Left empty, so this screen does nothing when authentication completes.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun setupObservers() {

    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.cr_form_styles)
    }
}
