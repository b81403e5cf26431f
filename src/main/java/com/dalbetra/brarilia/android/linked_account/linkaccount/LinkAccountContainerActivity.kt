/*
 * Steps through four linking screens in one container. The next field keeps the index of the step
 * to show and is saved across recreation. setupViews shows a step only when the container is
 * empty. Each later loadFragment call replaces the current screen with a fragment from the next
 * factory, until the list runs out.
 */
package com.dalbetra.brarilia.android.linked_account.linkaccount

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.brarilia.android.linked_account.R
import com.dalbetra.brarilia.android.linked_account.databinding.ActivityLinkAccountContainerBinding

/**
 * The host of the older account-linking steps: the account number, the OTP, the MPIN set up, then the success
 * screen. Each step that is done calls [loadFragment], which shows the next one.
 */
class LinkAccountContainerActivity : BaseActivity<ActivityLinkAccountContainerBinding>() {

    /**
     * Factories rather than instances, so each step's fragment is created only when that step is
     * reached.
     */
    private val steps: List<() -> Fragment> = listOf(
        { LinkAccountValidateAccountFragment.getInstance() },
        { LinkAccountValidateOtpFragment.getInstance() },
        { LinkAccountSetupMpinFragment.getInstance() },
        { LinkAccountSuccessFragment.getInstance() }
    )
    /**
     * Index of the step the next loadFragment call shows, from 0 up to steps.size.
     */
    private var next = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the restored index is in place before the base class's
        // setup runs. On a fresh start it is 0.
        next = savedInstanceState?.getInt(KEY_NEXT_STEP, 0) ?: 0
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_NEXT_STEP, next)
    }

    override fun getLayoutId(): Int = R.layout.activity_link_account_container

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.title_linked_account)
        // After recreation the fragment manager has already restored the current step, so it is
        // not replaced. On a fresh start the container is empty and step 0 is shown.
        if (supportFragmentManager.findFragmentById(mBinding.laActLacContainer.id) == null) {
            loadFragment()
        }
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
    }

    fun loadFragment() {
        // Past the last step (next is 4), further calls do nothing. next++ advances only when a
        // fragment is about to be committed.
        if (next >= steps.size) return
        supportFragmentManager.beginTransaction()
            .replace(mBinding.laActLacContainer.id, steps[next++]())
            .commit()
    }

    private companion object {
        const val KEY_NEXT_STEP = "link_account_next_step"
    }
}
