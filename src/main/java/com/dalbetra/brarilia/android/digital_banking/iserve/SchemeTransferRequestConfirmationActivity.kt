/*
 * Hosts the shared ConfirmationFragment to confirm a scheme transfer. onCreate builds the two
 * label and value rows from the intent extras and places a new fragment in the container. It then
 * watches the fragment's confirm and cancel events, and either one ends the activity. The toolbar
 * title and the back navigation are set in the base class's setup hooks.
 */
package com.dalbetra.brarilia.android.digital_banking.iserve

import android.app.Activity
import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.view.confirmation.ConfirmationFragment
import com.dalbetra.brarilia.android.digital_banking.R

/**
 * Confirms a scheme transfer: shows the account's current scheme ("oldSchemeName") and the one it
 * moves to ("newSchemeName"), and returns RESULT_OK when the customer confirms; cancelling
 * finishes without a result.
 */
class SchemeTransferRequestConfirmationActivity : BaseActivity<ActivityContainerBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra shows as an empty value rather than failing.
        val rows = arrayListOf(
            ConfirmationModel(getString(R.string.fe_di_label_current_scheme), intent.getStringExtra("oldSchemeName").orEmpty()),
            ConfirmationModel(getString(R.string.fe_di_label_new_scheme), intent.getStringExtra("newSchemeName").orEmpty())
        )
        // A new fragment is made on every onCreate and replaces any fragment the framework
        // restored. The observers below therefore always belong to the fragment on screen.
        val confirmationFragment = ConfirmationFragment.getInstance(rows)
        // commitNow adds the fragment before onCreate returns rather than on a later pass of the
        // main thread.
        supportFragmentManager.beginTransaction()
            .replace(mBinding.fragmentContainer.id, confirmationFragment)
            .commitNow()
        // With the activity as lifecycle owner, events arrive only while it is at least started,
        // and the observers go away when it is destroyed.
        confirmationFragment.confirmationConfirm.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // No setResult here, so the caller sees RESULT_CANCELED, which is Android's default
        // result.
        confirmationFragment.confirmationCancel.observe(this) { finish() }
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.fe_di_label_scheme_transfer_request)
    }

    override fun setupEventListeners() {
        // The toolbar's back arrow takes the same path as the system back key.
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupObservers() {
    }
}
