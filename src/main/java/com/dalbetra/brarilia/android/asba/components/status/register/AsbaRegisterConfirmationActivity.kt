/*
 * Shows the ASBA register confirmation screen by reading an AsbaStatusApi from the launching
 * intent and placing an AsbaRegisterConfirmationFragment built from it into the shared container
 * layout. The toolbar gets the confirmation title, and its navigation icon acts as back.
 */
package com.dalbetra.brarilia.android.asba.components.status.register

import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi

class AsbaRegisterConfirmationActivity : BaseActivity<ActivityContainerBinding>() {

    /**
     * Set only when the intent carries "data". Reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var statusApi: AsbaStatusApi

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the "data" extra, no fragment is attached and the container stays empty.
        if (intent.hasExtra("data")) {
            // The extra is a Bundle that wraps the parcelable, so both lookups use the key "data".
            // Each !! throws if its level is missing.
            statusApi = intent.getBundleExtra("data")!!.getParcelable<AsbaStatusApi>("data")!!
            supportFragmentManager.beginTransaction().replace(
                mBinding.fragmentContainer.id,
                AsbaRegisterConfirmationFragment.getInstance(statusApi)
            ).commit()
        }
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.label_confirmation)
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupObservers() {
    }
}
