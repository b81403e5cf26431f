/*
 * Screen that requests linking an account to the demat number it was launched with. The request
 * runs in two server steps. First, the form's confirmation data triggers a booking call. Booking
 * success stores the bookingId in requestData, appends account-name and demat rows to the
 * confirmation list, and only then hands the list to the parent form. authenticate later submits
 * requestData, including the bookingId, as the registration request. Success shows a dialog that
 * finishes the activity, and either failure shows an error dialog.
 */
package com.dalbetra.brarilia.android.asba.components.linkaccount

import android.os.Bundle
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.form.AsbaGenericFormActivity
import com.dalbetra.brarilia.android.asba.components.status.AsbaStatusVm
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi
import org.koin.android.ext.android.inject

class AsbaLinkAccountRequestActivity : AsbaGenericFormActivity() {

    private val asbaStatusVm by inject<AsbaStatusVm>()

    /**
     * Collects the confirmation rows across the booking round-trip. It is cleared on each new form
     * submission, so a retry does not duplicate rows.
     */
    private var confirmationModels = mutableListOf<ConfirmationModel>()
    /**
     * Stays empty when the launch intent carries no "dematNumber" in its "data" bundle, and it is
     * still sent as the empty string.
     */
    private var dematNumber: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            val bundleData = intent.getBundleExtra("data")!!
            if (bundleData.containsKey("dematNumber")) {
                dematNumber = bundleData.get("dematNumber") as String
            }
        }
        // formCode must be set before setFormFields, because the base class loads the fields by
        // this code.
        formCode = "ASBA_LINKED_ACCOUNT_REQUEST"
        setFormFields(hashMapOf<String, Any>())
    }

    override fun onFormFieldRequestParameterManaged(
        listConfirmationData: List<ConfirmationModel>
    ) {
        // Replaces the parent's immediate handling: the parent's version runs only from
        // afterBookingSuccess, once the booking has returned.
        confirmationModels.clear()
        confirmationModels.addAll(listConfirmationData)
        requestData["channel"] = "mobile"
        requestData["dematNumber"] = dematNumber
        asbaStatusVm.bookLinkedAccountRegistration(requestData)
    }

    override fun authenticate() {
        // By this point requestData holds channel, dematNumber and the bookingId stored by the
        // booking observer.
        asbaStatusVm.linkedAccountRegistrationRequest(requestData)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupObservers() {
        asbaStatusVm.run {
            loading.observe(this@AsbaLinkAccountRequestActivity, loadingObs)
            bookLinkedAccountRegistrationSuccess.observe(
                this@AsbaLinkAccountRequestActivity,
                Observer {
                    // The bookingId is stored before the confirmation step so that the later
                    // registration request carries it.
                    requestData["bookingId"] = it.bookingId
                    afterBookingSuccess(it)
                })
            bookLinkedAccountRegistrationFailure.observe(this@AsbaLinkAccountRequestActivity,
                Observer {
                    NotificationUtils.errorDialog(this@AsbaLinkAccountRequestActivity, it)
                })
            linkedAccountRegistrationSuccess.observe(this@AsbaLinkAccountRequestActivity,
                Observer {
                    NotificationUtils.successDialogActivityFinish(
                        this@AsbaLinkAccountRequestActivity,
                        it.message
                    )
                })
            linkedAccountRegistrationFailure.observe(this@AsbaLinkAccountRequestActivity,
                Observer {
                    NotificationUtils.errorDialog(this@AsbaLinkAccountRequestActivity, it)
                })
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.asba_title_link_account_request)
    }

    /**
     * A null or empty account name or demat number adds no row, so the confirmation may show zero,
     * one or two extra rows.
     */
    private fun afterBookingSuccess(data: AsbaStatusApi) {
        data.accountName?.let {
            if (it.isNotEmpty()) {
                confirmationModels.add(
                    ConfirmationModel(
                        getString(R.string.label_account_name),
                        data.accountName
                    )
                )
            }
        }
        data.dematNumber?.let {
            if (it.isNotEmpty()) {
                confirmationModels.add(
                    ConfirmationModel(
                        getString(R.string.asba_label_demat_account_number),
                        data.dematNumber
                    )
                )
            }
        }
        super.onFormFieldRequestParameterManaged(confirmationModels)
    }
}
