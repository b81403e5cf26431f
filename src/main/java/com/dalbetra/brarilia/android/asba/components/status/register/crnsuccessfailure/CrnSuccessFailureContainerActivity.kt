/*
 * Shows the result screen for a CRN request. onCreate unwraps an AsbaStatusApi from a nested
 * bundle in the launching intent and places a CrnSuccessFailureFragment built from it into the
 * container. The system back key and the toolbar's navigation icon both send the user to the home
 * activity.
 */
package com.dalbetra.brarilia.android.asba.components.status.register.crnsuccessfailure

import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi

class CrnSuccessFailureContainerActivity : BaseActivity<ActivityContainerBinding>() {

    lateinit var statusApi: AsbaStatusApi

    override fun onBackPressed() {
        // Back is replaced, not extended: super.onBackPressed is never called, so this activity is
        // not simply popped, and the Router is sent to the activity mapped to the HOME_ACTIVITY
        // code.
        Router.getInstance(this).upToClearTask(ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY"))
    }

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.asba_title_my_asba)
    }

    override fun setupObservers() {
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            // This goes through the override above, so the toolbar arrow and the system back key
            // take the same path.
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is a Bundle that wraps the parcelable under the same "data" key. Without it,
        // no fragment is added and statusApi stays uninitialized, so reading it would throw.
        // Either !! throws if the inner bundle or its value is missing.
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")!!
            statusApi = bundle.getParcelable("data")!!
            supportFragmentManager.beginTransaction()
                .replace(
                    mBinding.fragmentContainer.id, CrnSuccessFailureFragment.getInstance(statusApi)
                ).commit()
        }
    }
}
