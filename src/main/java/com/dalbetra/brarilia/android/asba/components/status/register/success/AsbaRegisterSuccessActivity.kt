/*
 * Hosts the ASBA registration success screen. onCreate takes the AsbaStatusApi parcelled inside
 * the "data" bundle extra of the intent and puts an AsbaRegisterSuccessFragment built from it into
 * the container. Unlike the CRN container, back is not overridden, so the toolbar arrow falls
 * through to the inherited onBackPressed.
 */
package com.dalbetra.brarilia.android.asba.components.status.register.success

import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi

class AsbaRegisterSuccessActivity : BaseActivity<ActivityContainerBinding>() {

    lateinit var statusApi: AsbaStatusApi

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.asba_title_my_asba)
    }

    override fun setupObservers() {
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No fragment is added when the extra is missing, and statusApi is then never set. The !!
        // calls throw if the inner bundle or its "data" value is absent.
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")!!
            statusApi = bundle.getParcelable("data")!!
            supportFragmentManager.beginTransaction()
                .replace(
                    mBinding.fragmentContainer.id, AsbaRegisterSuccessFragment.getInstance(statusApi)
                ).commit()
        }
    }

}
