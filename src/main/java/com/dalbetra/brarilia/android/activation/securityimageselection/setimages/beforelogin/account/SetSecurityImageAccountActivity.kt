package com.dalbetra.brarilia.android.activation.securityimageselection.setimages.beforelogin.account

import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.securityimageselection.setimages.beforelogin.BaseSetSecurityImageBeforeLoginFragment

/**
 * The security images an account holder picks right after login (SET_SECURITY_IMAGE_ACCOUNT_LOGIN,
 * offered by DialogSecurityImageActivity): the bank's pictures; the choice is saved with the login
 * credentials the app keeps, then the customer goes on to the dashboard.
 */
open class SetSecurityImageAccountActivity : BaseActivity<ActivityContainerBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.label_setup_security_image)
        if (supportFragmentManager.findFragmentById(mBinding.fragmentContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .replace(mBinding.fragmentContainer.id, SetSecurityImageAccountFragment())
                .commit()
        }
    }

    override fun setupEventListeners() {}

    override fun setupObservers() {}
}

/** The picture choice of [SetSecurityImageAccountActivity]. */
class SetSecurityImageAccountFragment : BaseSetSecurityImageBeforeLoginFragment()
