/*
 * Shows a card telling the user whether their email is verified, driven by a NotificationSetModel
 * passed in through the fragment arguments. getInstance stores the model in a Bundle, and
 * onViewCreated reads it back and styles the card. The card's button either asks the injected
 * verification view model to resend the email or routes to the change-email screen. Observers on
 * that view model show its loading state, a success dialog leading to the dashboard, or an error
 * dialog carrying the returned message.
 */
package com.dalbetra.brarilia.android.foneloanv2.components

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.LayoutNotificationSetContainerV2Binding

import org.koin.android.ext.android.inject

class NotificationSetFragment : BaseFragment<LayoutNotificationSetContainerV2Binding>() {
    private val loanVerificationVm: LoanVerificationVmV2 by inject()

    /**
     * Holds a default model only until onViewCreated replaces it with the one from the arguments.
     */
    private var notificationSetInfo: NotificationSetModel = NotificationSetModel()

    companion object {
        private const val NOTIFICATION_SET_INFO = "NOTIFICATION_SET_INFO"
        fun getInstance(notificationSetModel: NotificationSetModel): NotificationSetFragment {
            val instance = NotificationSetFragment()
            val args = Bundle().apply { putParcelable(NOTIFICATION_SET_INFO, notificationSetModel) }
            instance.arguments = args
            return instance
        }
    }

    override fun setupViews() {
        // Intentionally not implemented
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the fragment to be created through getInstance, because with no model stored
        // under this key the non-null assertion throws.
        notificationSetInfo = arguments?.getParcelable<NotificationSetModel>(NOTIFICATION_SET_INFO)!!
        setupNotificationSetView()
    }

    private fun setupNotificationSetView() {
        mBinding.apply {
            tvNotificationSetTitle.text = notificationSetInfo.emailVerificationInfoTitle
            tvNotificationSetDesc.text = notificationSetInfo.emailVerificationInfoMsg

            // A verified email gets the success icon, a green background and a change-email label.
            // Otherwise the card gets a warning icon and background and a verify-email label.
            if (notificationSetInfo.emailVerified) {
                ivNotificationSetIcon.setImageResource(R.drawable.ic_foneloan_v2_notification_set_success)
                notificationSetView.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.foneloan_v2_notification_set_green_bg)
                btnNotificationSet.text = getString(R.string.foneloan_v2_change_email_address)
            } else {
                ivNotificationSetIcon.setImageResource(R.drawable.ic_foneloan_warning)
                notificationSetView.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.loan_submitted_warning)
                btnNotificationSet.text = getString(R.string.foneloan_v2_btn_verify_email)

            }
        }
    }

    override fun setupEventListeners() {
        mBinding.btnNotificationSet.setOnClickListener {

            // Reads the same emailVerified flag that chose the card styling, so the button's
            // action always matches its label.
            if (!notificationSetInfo.emailVerified) {
                loanVerificationVm.resendEmail()
            } else {
                // Looks up the activity registered under the FONECREDIT_CHANGE_EMAIL code and
                // hands it to the Router's upToClearTask.
                Router.getInstance(requireContext()).upToClearTask(ApplicationConfiguration.getActivityFromCode("FONECREDIT_CHANGE_EMAIL"))
            }
        }
    }

    override fun setupObservers() {
        with(loanVerificationVm) {
            loading.observe(this@NotificationSetFragment, getLoadingObs())
            // After a successful resend, the dialog shows the response message and is given
            // dashboardHomePage() as its destination.
            resendEmailSuccess.observe(this@NotificationSetFragment) {
                NotificationUtils.successDialogClearStack(ctx, it.message, dashboardHomePage())
            }
            resendEmailFailure.observe(this@NotificationSetFragment) {
                NotificationUtils.errorDialog(ctx, it.message)
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_notification_set_container_v2
    }
}
