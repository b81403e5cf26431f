/*
 * Shows a generic form for reporting a problem or lodging a dispute on a transaction, with
 * optional attached files. onCreate reads an optional "data" map from the intent for the
 * transaction id, type, navigation code and fromStatement flag, then builds the form with code
 * "DISPUTE_LODGE". When the form's parameters are ready, attached files are uploaded first and the
 * request is completed in the upload success observer; without files it is completed at once.
 * authenticate then sends the request to ComplainVm as a dispute when fromStatement is "Y",
 * otherwise as a problem report.
 */
package com.dalbetra.brarilia.android.settings.disputelodge

import android.os.Bundle
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.vm.complain.ComplainVm
import org.koin.android.ext.android.inject

class DisputeLodgeReportFormActivity : GenericFormActivity() {

	private val complainVm: ComplainVm by inject()

	private val uploadDocumentVm: UploadDocumentVm by inject()

	private var confirmationModels: MutableList<ConfirmationModel> = mutableListOf()
	private var transactionId = ""
	private var navigationCode = ""
	/**
	 * Defaults to "N", so without a "fromStatement" entry the title stays "report a problem" and
	 * authenticate calls reportProblem.
	 */
	private var isFromStatement = "N"
	private var transactionType = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mBinding.lifecycleOwner = this
		lifecycle.addObserver(complainVm)
		var map = mutableMapOf<String, Any>()
		mBinding.toolbarMain.pageTitle.setText(R.string.title_report_a_problem)
		if (intent.hasExtra("data")) {
			val bundle = intent.getBundleExtra("data")
			// A missing bundle or a value that is not a map throws here. The exception is logged,
			// map keeps its empty value and the form is still built.
			try {
				map = bundle!!.getSerializable("data") as MutableMap<String, Any>

				if (map.containsKey("tranId")) {
					transactionId = map["tranId"].toString()
				}
				if (map.containsKey("txnType")) {
					transactionType = map["txnType"].toString()
				}
				if (map.containsKey("code")) {
					navigationCode = map["code"].toString()
				}
				if (map.containsKey("fromStatement")) {
					isFromStatement = map["fromStatement"].toString()
					// Matched ignoring case, so "y" selects the dispute title here, just as it
					// selects the dispute call in authenticate.
					if (isFromStatement.equals("Y", true)) {
						mBinding.toolbarMain.pageTitle.setText(
								R.string.title_dispute_lodge
						)
					} else {
						mBinding.toolbarMain.pageTitle.setText(
								R.string.title_report_a_problem
						)
					}

				}
			} catch (ex: Exception) {
				Logger.error(ex)
			}
		}
		setupFormFields(map)
	}


	override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
		// The models are kept in a field because, on the upload path,
		// super.onFormFieldRequestParameterManaged is called later from the upload success
		// observer.
		confirmationModels.clear()
		confirmationModels.addAll(listConfirmationData)

		val files = getFiles("files")
		if (files.isNotEmpty()) {
			compressImageAndProceed(files) {
				uploadDocumentVm.uploadDocument(it, "REPORT_PROBLEM")
			}
		} else {
			// With no files the key is still sent, holding an empty list.
			requestData["fileNames"] = arrayListOf<String>()
			if (transactionId.isNotEmpty()) {
				requestData["tranId"] = transactionId
				// The same id goes under both keys here, as on the upload path.
				requestData["txnId"] = transactionId
			}
			if (transactionType.isNotEmpty()) {
				requestData["txnType"] = transactionType
			}
			super.onFormFieldRequestParameterManaged(confirmationModels)
		}
	}

	override fun authenticate() {
		if (requestData.containsKey("txnDate")) {
			// txnDate is rewritten to the yyyy-MM-dd pattern before either API call is made.
			val formattedDate = DateFormatter.getFormattedDate(requestData["txnDate"].toString(), "yyyy-MM-dd")
			requestData["txnDate"] = formattedDate
		}
		if (isFromStatement.equals("Y", true)) {
			complainVm.makeDisputeLodgeApiCall(requestData)
		} else {
			complainVm.reportProblem(requestData)
		}
	}

	override fun onAuthenticated(requestData: Map<String, Any>) {
	}

	override fun setupObservers() {
		uploadDocumentVm.loading.observe(this, loadingObs)
		uploadDocumentVm.uploadDocumentSuccess.observe(this, Observer {
			requestData["fileNames"] = it.fileNames
			// Only this upload path joins issueDate and issueTime into one value, separated by a
			// space.
			requestData["issueDate"] = "${requestData["issueDate"]} ${requestData["issueTime"]}"
			if (transactionId.isNotEmpty()) {
				requestData["tranId"] = transactionId
				requestData["txnId"] = transactionId
			}
			if (transactionType.isNotEmpty()) {
				requestData["txnType"] = transactionType
			}
			super.onFormFieldRequestParameterManaged(confirmationModels)
		})
		uploadDocumentVm.uploadDocumentFailure.observe(this, Observer {
			NotificationUtils.errorDialog(this, it.message)
		})

		complainVm.loading.observe(this, loadingObs)
		complainVm.complainSuccessResponse.observe(this, Observer {
			// When the navigation code is TRANSACTION_FAILURE in any case, the success dialog
			// opens the dashboard home page. For any other code it only finishes this activity.
			if (navigationCode.equals("TRANSACTION_FAILURE", true)) {
				NotificationUtils.successDialogOpenActivity(
						this,
						it.message,
						dashboardHomePage()
				)
			} else {
				NotificationUtils.successDialogActivityFinish(this, it.message)
			}
		})
		complainVm.complainFailureResponse.observe(this, Observer {
			NotificationUtils.errorDialog(this, it.message)
		})
		complainVm.disputeSuccessResponse.observe(this, Observer {
			NotificationUtils.successDialogActivityFinish(this, it.message)
		})
		complainVm.failurePayment.observe(this, Observer {
			NotificationUtils.errorDialog(this, it!!.message)
		})
	}

	override fun setupEventListeners() {
		mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
			super.onBackPressed()
		}
	}

	override fun txnLimit(formCode: String) {
	}

	override fun setupViews() {
	}

	private fun setupFormFields(map: Map<String, Any>) {
		// formCode is assigned before setFormFields is called. The map passed is the intent's map,
		// or an empty one when no "data" entry was read.
		formCode = "DISPUTE_LODGE"
		setFormFields(map)
	}
}
