/*
 * A generic-form screen for requesting a card block, using form code "CARD_BLOCK_REQ" set in
 * onCreate. When the form base reports its request parameters managed, it reads the cardType
 * field's text and asks the user to confirm. On Yes, the inherited requestData is sent through
 * CardRequestVm.blockCardRequest. The observers registered in setupObservers then show either a
 * successDialogActivityFinish dialog or an error dialog with the reply's message.
 */
package com.dalbetra.brarilia.android.card.cardrequest

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.card.R

import org.koin.android.ext.android.inject

class CardBlockRequestActivity : GenericFormActivity() {
    private val cardRequestVm: CardRequestVm by inject()

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registers the view model as an observer of this activity's lifecycle, so it receives the
        // activity's lifecycle events.
        lifecycle.addObserver(cardRequestVm)
        formCode = "CARD_BLOCK_REQ"
        formFields = hashMapOf()
    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        // The !! throws if the form holds no field keyed "cardType", so this form must define that
        // field.
        formFieldViewMap["cardType"]!!
                .view
                .toAutoCompleteTextView()
                .text
                .toString().run {
                    showConfirmationDialog(this)
                }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_card_block_request)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    private fun showConfirmationDialog(cardNo: String) {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(this)
        dialogViewBinding.tvTitle.setText(R.string.label_confirmation)
        // The text read from the cardType field fills the format argument of the confirmation
        // message.
        dialogViewBinding.tvMessage.text = getString(R.string.msg_card_block_request, cardNo)
        // Not cancelable, so the dialog closes only through Yes or No; Yes sends the request
        // before dismissing.
        AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(dialogViewBinding.root)
                .setPositiveButton(R.string.action_yes) { di, _ ->
                    cardRequestVm.blockCardRequest(requestData)
                    di.dismiss()
                }.setNegativeButton(R.string.action_no) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    override fun setupObservers() {
        cardRequestVm.run {
            loading.observe(this@CardBlockRequestActivity, loadingObs)
            // Observers are bound to this activity, so they stop receiving updates once it is
            // destroyed.
            blockCardRequestSuccess.observe(this@CardBlockRequestActivity, Observer {
                NotificationUtils.successDialogActivityFinish(this@CardBlockRequestActivity, it.message)
            })
            blockCardRequestFailure.observe(this@CardBlockRequestActivity, Observer {
                NotificationUtils.errorDialog(this@CardBlockRequestActivity, it.message)
            })
        }
    }
}
