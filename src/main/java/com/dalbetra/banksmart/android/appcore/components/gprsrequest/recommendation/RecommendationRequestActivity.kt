/*
 * Shows a generic form under form code "RR" and sends the collected requestData to GPRSRequestVm
 * as a recommendation request once the form's request parameters have been handled. The view
 * model's loading, success and failure LiveData drive the screen. Success shows a dialog through
 * successDialogActivityFinish, and failure shows an error dialog while the form stays open. The
 * view model is added as a lifecycle observer in onCreate and observed with this activity as
 * owner, so results stop reaching the screen once it is destroyed.
 */
package com.dalbetra.banksmart.android.appcore.components.gprsrequest.recommendation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.dalbetra.manjushreefinance.R
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.gprsrequest.GPRSRequestVm
import org.koin.android.ext.android.inject

class RecommendationRequestActivity : GenericFormActivity() {

    private val viewModel: GPRSRequestVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(viewModel)
        // formCode and the empty field map are assigned after super.onCreate returns, so the base
        // class sees them only in steps it runs later.
        formCode = "RR"
        formFields = HashMap()
    }

    override fun authenticate() {
    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        // requestData held by the base class is passed as is; listConfirmation is not read.
        viewModel.recommendationRequest(requestData)
    }

    override fun setupObservers() {
        viewModel.loading.observe(this, loadingObs)
        viewModel.recommendationRequestSuccess.observe(
            this
        ) { onRecommendationSuccess(it) }
        viewModel.recommendationRequestFailure.observe(
            this
        ) { onRecommendationFailure(it) }
    }

    private fun onRecommendationSuccess(model: ApiModel) {

        // Both outcomes show the message text carried in the returned ApiModel.
        NotificationUtils.successDialogActivityFinish(this, model.message)
    }

    private fun onRecommendationFailure(model: ApiModel) {

        NotificationUtils.errorDialog(this, model.message)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar
            .setNavigationOnClickListener { handleNavigationClick(it) }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_recommendation_request)
    }

    private fun handleNavigationClick(view: View) {
        // Calls the superclass back handling directly, so the toolbar's navigation icon acts like
        // the back button.
        super.onBackPressed()
    }

    @SuppressLint("CheckResult")
    override fun txnLimit(formCode: String) {
    }
}
