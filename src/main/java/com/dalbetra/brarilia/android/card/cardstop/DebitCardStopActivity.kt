/*
 * Stops a debit card through the shared generic form, using form code "DS" and no preset field
 * values. Once the form hands over its parameters, the screen goes straight to authentication. It
 * then sends the "CARD_STOP" action through CardVm and shows that view model's success or failure
 * message as a notification.
 */
package com.dalbetra.brarilia.android.card.cardstop

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.card.CardVm
import com.dalbetra.brarilia.android.card.R
import org.koin.android.ext.android.inject
import java.util.HashMap

class DebitCardStopActivity : GenericFormActivity() {
    private val cardVm: CardVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // addObserver requires CardVm to be a lifecycle observer, and it then receives this
        // screen's lifecycle events.
        lifecycle.addObserver(cardVm)

        formCode = "DS"
        // The form gets no preset values here, unlike screens that read them from the launching
        // intent.
        formFields = HashMap()
    }

    override fun setupObservers() {
        cardVm.loading.observe(this, loadingObs)
        cardVm.cardActionSuccess.observe(this) {
            NotificationUtils.showInfo(this, it.message)
        }
        cardVm.cardActionFailure.observe(this) {
            NotificationUtils.showErrorInfo(this, it.message)
        }
    }

    override fun setupViews() {
        with(mBinding) {
            toolbarMain.pageTitle.text = getString(R.string.label_stop_card)
        }
    }

    override fun authenticate() {
        super.authenticate()
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // The action name is fixed, and the authenticated request map is passed on unchanged.
        cardVm.cardAction("CARD_STOP", requestData)

    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        // The confirmation list is ignored and the base handling of parameters is bypassed in
        // favour of the base authentication step.
        super.authenticate()
    }

    /**
     * Left empty, so this screen performs no transaction-limit lookup.
     */
    override fun txnLimit(formCode: String) {

    }

    override fun setupEventListeners() {
        with(mBinding) {
            toolbarMain.myToolbar.setNavigationOnClickListener {
                // The base class's back handling runs directly from the toolbar's navigation icon.
                super.onBackPressed()
            }
        }
    }
}
