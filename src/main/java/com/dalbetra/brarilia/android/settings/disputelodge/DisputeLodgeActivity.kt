/*
 * Shows a generic form for lodging a dispute and submits it through DisputeLodgeVm. onCreate
 * registers the view model as a lifecycle observer, sets formCode to "DISPUTE" and requests the
 * form fields with an empty map. onFormFieldAdded then makes the container visible and adds the
 * built form. authenticate hands the collected requestData to disputeLodge, and the observers turn
 * the view model's results into dialogs.
 */
package com.dalbetra.brarilia.android.settings.disputelodge

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.vm.disputelodge.DisputeLodgeVm
import org.koin.android.ext.android.inject

class DisputeLodgeActivity : GenericFormActivity() {

	private val disputeLodgeVm: DisputeLodgeVm by inject()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mBinding.lifecycleOwner = this
		// Registering the view model as an observer lets it receive this activity's lifecycle
		// events.
		lifecycle.addObserver(disputeLodgeVm)

		// formCode is assigned before setFormFields is called, so it is already set when the
		// fields are requested.
		formCode = "DISPUTE"
		val map = HashMap<String, Any>()
		setFormFields(map)
	}

	override fun onFormFieldAdded() {
		mBinding.container.visibility = View.VISIBLE
		mBinding.container.addView(buildForm())
	}

	override fun authenticate() {
		// requestData is the map filled by the generic form; it is sent unchanged.
		disputeLodgeVm.disputeLodge(requestData)
	}

	override fun onAuthenticated(requestData: Map<String, Any>) {
	}

	override fun setupObservers() {
		disputeLodgeVm.loading.observe(this, loadingObs)
		disputeLodgeVm.successPayment.observe(this, Observer {
			// On success the dialog finishes this activity; on failure below, only an error dialog
			// is shown and the form stays open.
			NotificationUtils.successDialogActivityFinish(this, it!!.message)
		})
		disputeLodgeVm.failurePayment.observe(this, Observer {
			NotificationUtils.errorDialog(this, it!!.message)
		})
		disputeLodgeVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
		disputeLodgeVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
		disputeLodgeVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
		disputeLodgeVm.failurePaymentSocketTimeOutError.observe(
				this,
				failurePaymentSocketTimeoutObs
		)
	}

	override fun setupEventListeners() {
		mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
			onBackPressed()
		}
	}

	override fun txnLimit(formCode: String) {
	}

	override fun setupViews() {
		mBinding.toolbarMain.pageTitle.text =
				getString(R.string.title_dispute_lodge)
	}
}
