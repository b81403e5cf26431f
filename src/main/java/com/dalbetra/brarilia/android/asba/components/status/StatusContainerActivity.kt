/*
 * Hosts the ASBA status flow: on creation it asks AsbaStatusVm for the status and then routes by
 * the returned stage. A successful response either puts a fragment into the shared fragment
 * container or, for APPLY_SHARE, moves to another activity. Failure messages appear in an error
 * dialog, and the view model's loading flag drives the inherited loading observer.
 */
package com.dalbetra.brarilia.android.asba.components.status

import android.os.Bundle
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.status.register.AsbaRegisterInfoFragment
import com.dalbetra.brarilia.android.asba.components.status.register.RequestForCrnFragment
import org.koin.android.ext.android.inject

class StatusContainerActivity : BaseActivity<ActivityContainerBinding>() {

	/**
	 * Koin supplies the view model; its LiveData fields carry results back to setupObservers.
	 */
	private val statusVm: AsbaStatusVm by inject()

	override fun getLayoutId() = R.layout.activity_container

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Starts the request each time the activity is created, including after recreation; the
		// result arrives through the observers registered in setupObservers.
		statusVm.getStatus()
	}

	override fun setupViews() {
		mBinding.toolbar.pageTitle.text = getString(R.string.asba_title_my_asba)
		this.handleCurvedToolBar(
			mBinding.crAvtCntCurvedToolbarBg, mBinding.toolbar
		)
	}

	override fun setupEventListeners() {
		mBinding.toolbar.myToolbar.setNavigationOnClickListener {
			onBackPressed()
		}
	}

	override fun setupObservers() {
		statusVm.loading.observe(this, loadingObs)
		statusVm.statusSuccess.observe(this, Observer {
			// Each known stage replaces whatever fragment is in the container, so only one status
			// screen shows at a time, and a stage not listed here changes nothing. For example,
			// CRN_PENDING with a message builds CrnPendingFragment showing that text.
			when (it.stage) {
				"VERIFICATION_FAILED" -> {
					supportFragmentManager.beginTransaction()
						.replace(
							mBinding.fragmentContainer.id,
							VerificationFailedFragment.getInstance(it.message.toString())
						)
						.commit()
				}
				"REQUEST_CRN" -> {
					// Unlike the other fragments, this one gets the whole response rather than
					// just its message.
					supportFragmentManager.beginTransaction()
						.replace(
							mBinding.fragmentContainer.id,
							RequestForCrnFragment.getInstance(it)
						)
						.commit()
				}
				"CRN_PENDING" -> {
					supportFragmentManager.beginTransaction()
						.replace(
							mBinding.fragmentContainer.id,
							CrnPendingFragment.getInstance(it.message.toString())
						)
						.commit()
				}
				"REGISTER" -> {
					supportFragmentManager.beginTransaction()
						.replace(
							mBinding.fragmentContainer.id,
							AsbaRegisterInfoFragment.getInstance()
						)
						.commit()
				}
				"NO_MEROSHARE" -> {
					supportFragmentManager.beginTransaction()
						.replace(
							mBinding.fragmentContainer.id,
							NomeroShareFragment.getInstance(it.message.toString())
						)
						.commit()
				}
				"APPLY_SHARE" -> {
					Router.getInstance(this)
						.upTo(ApplicationConfiguration.getActivityFromCode("APPLICABLE_SHARE_LIST"))
				}
			}
		})
		statusVm.statusFailure.observe(this, Observer {
			NotificationUtils.errorDialog(this, it)
		})
	}
}
