/*
 * Runs a form screen for approving or rejecting a money request. onCreate reads the map stored
 * under "data" in the launching intent's "data" bundle and fills the
 * "money_request_approve_reject" form with it, or closes the screen if that extra is missing. Once
 * the form's parameters are handled, the user is asked to authenticate. The authenticated request
 * data then goes to the subclass's approveOrRejectMoneyRequest. The injected view model's success
 * and failure streams answer with a success dialog or an error dialog.
 */
package com.dalbetra.brarilia.android.digital_banking.moneyrequest

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import org.koin.android.ext.android.inject

abstract class MoneyRequestApproveRejectActivity : GenericFormActivity() {
	protected val moneyRequestVm: MoneyRequestVm by inject()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mBinding.lifecycleOwner = this
		lifecycle.addObserver(moneyRequestVm)
		if (intent.hasExtra("data")) {
			val bundle = intent.getBundleExtra("data")!!
			val data = bundle.getSerializable("data") as Map<String, Any>
			formCode = "money_request_approve_reject"
			setFormFields(data)
		} else {
			finish()
		}
	}

	override fun setupObservers() {
		moneyRequestVm.loading.observe(this, loadingObs)
		moneyRequestVm.approveRejectSuccess.observe(this) { NotificationUtils.successDialogActivityFinish(this, it.message) }
		moneyRequestVm.approveRejectFailure.observe(this) { NotificationUtils.errorDialog(this, it.message) }
	}

	override fun setupEventListeners() {
		mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { super.onBackPressed() }
	}

	abstract fun approveOrRejectMoneyRequest(requestData: Map<String, Any>)

	override fun onAuthenticated(requestData: Map<String, Any>) {
		approveOrRejectMoneyRequest(requestData)
	}

	override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
		authenticate()
	}

	/**
	 * Left empty, so this form does no transaction-limit handling.
	 */
	override fun txnLimit(formCode: String) {}
}
