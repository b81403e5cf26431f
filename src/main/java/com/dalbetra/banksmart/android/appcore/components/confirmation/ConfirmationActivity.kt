/*
 * Hosts a ConfirmationFragment built from the rows in the "data" extra and turns the fragment's
 * two LiveData events into this activity's result. A confirm event sets RESULT_OK, and a cancel
 * event just finishes. The confirm button text and the toolbar title come from optional extras,
 * and the title falls back to the confirmation label.
 */
package com.dalbetra.banksmart.android.appcore.components.confirmation

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.base.BaseGenericForm
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.view.confirmation.ConfirmationFragment
import com.dalbetra.manjushreefinance.R

/**
 * CONFIRMATION_ACTIVITY: shows the rows a form sends under "data" (with its "pageTitle") and
 * returns RESULT_OK when the user confirms; cancelling finishes without a result.
 */
class ConfirmationActivity : BaseActivity<ActivityContainerBinding>() {

    private lateinit var confirmationFragment: ConfirmationFragment

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, so the fragment is still created, just with no
        // rows.
        val list = intent.getParcelableArrayListExtra<ConfirmationModel>("data") ?: arrayListOf()
        confirmationFragment = ConfirmationFragment.getInstance(list)
        // commitNow runs the transaction at once, so the fragment is attached before its LiveData
        // are observed below and before onStart looks up its confirm button.
        supportFragmentManager.beginTransaction()
            .replace(mBinding.fragmentContainer.id, confirmationFragment)
            .commitNow()
        confirmationFragment.confirmationConfirm.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        confirmationFragment.confirmationCancel.observe(this) { finish() }
    }

    override fun onStart() {
        super.onStart()
        // The confirm button is in the fragment's view, which is why it is looked up here; the
        // null checks keep the default text when the extra or the view is absent.
        intent.getStringExtra(BaseGenericForm.CONFIRM_BUTTON_TEXT)?.let {
            findViewById<TextView>(R.id.cr_fcn_confirm)?.text = it
        }
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text =
            intent.getStringExtra("pageTitle") ?: getString(R.string.label_confirmation)
    }

    override fun setupEventListeners() {
        // Toolbar back goes through onBackPressed, so it leaves with no result set, the same as
        // cancel.
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupObservers() {
    }
}
