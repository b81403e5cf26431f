/*
 * Starts a biometric enrolment activity carrying the FoneTag secret data and acts on its result.
 * onCreate copies the account number, secret data and code from the arguments and starts the
 * prompt. The Setup button starts the prompt again. onActivityResult handles the result: success
 * sets the fonetagEnrollmentStatus flag in shared preferences and routes to the link success page.
 * A changed-biometrics result clears the flag and shows an error dialog, and any other failure
 * shows a toast. Cancel and toolbar back both use routeToServiceListPage, which picks the
 * destination from the code argument.
 */
package com.dalbetra.brarilia.android.dashboard.fonetag.onboarding

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.dalbetra.android.biometrics.activities.BiometricEncryptActivity
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentFonetagOnboardingFingerprintSetupBinding
import org.koin.android.ext.android.inject

class FonetagOnboardingFingerprintSetupFragment :
    BaseFragment<FragmentFonetagOnboardingFingerprintSetupBinding>() {

    private val sharedPreferences: SharedPreferences by inject()
    /**
     * These three hold values copied from the arguments in onCreate; each keeps its initial value
     * when its key is absent.
     */
    private var accountNumber: String = ""
    private var secretData: String = ""
    private var code: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_fonetag_onboarding_fingerprint_setup
    }

    override fun setupViews() {
    }

    override fun setupObservers() {

    }

    override fun setupEventListeners() {
        mBinding.btnCancel.setOnClickListener {
            routeToServiceListPage()
        }

        mBinding.btnSetup.setOnClickListener {
            storeFoneTagData()
        }


    }

    private fun authenticationSucceeded() {
        // The flag is written before routing; apply persists asynchronously, so the route does not
        // wait for the disk write.
        sharedPreferences.edit().putBoolean("fonetagEnrollmentStatus", true).apply()

        routeToSuccessPage()
    }

    private fun routeToServiceListPage() {
        // The comparison ignores case, so FROMBOTTOMSHEET also goes home; any other code,
        // including none, goes to the services list.
        if (code.equals("fromBottomSheet", true)) {
            Router.getInstance(requireContext()).route("HOME_ACTIVITY")
        } else {
            Router.getInstance(requireContext()).route("FONE_TAG_ALL_SERVICES")

        }
    }

    private fun routeToSuccessPage() {
        val bundle = Bundle().apply {
            putString("accountNumber", accountNumber)
        }

        // The success page receives only the account number; the secret data is not passed on.
        Router.getInstance(requireContext(), bundle).route("FONE_TAG_LINK_SUCCESS")
    }


    override fun onToolbarReady(toolbarMainBinding: ToolbarMainBinding) {
        super.onToolbarReady(toolbarMainBinding)

        // Replaces the toolbar's navigation action so back behaves exactly like Cancel.
        toolbarMainBinding.myToolbar.setNavigationOnClickListener {
            routeToServiceListPage()
        }
    }



    private fun storeFoneTagData() {
            // Sends the secret data under value with the bio_fonetag type. Request code 400 is the
            // value onActivityResult matches to handle this result.
            startActivityForResult(
                Intent(
                    requireContext(),
                    BiometricEncryptActivity::class.java
                )
                    .putExtra("value", secretData)
                    .putExtra("bio_type", "bio_fonetag")
                    .putExtra(
                        "title_app_name",
                        getString(R.string.app_name)
                    ),
                400
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or missing data is ignored: no message, no flag change, no routing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                400 -> {
                    // bio_data_changed is checked before bio_result, so a result with both true
                    // still clears the flag instead of succeeding.
                    if (data.getBooleanExtra("bio_data_changed", false)) {
                        NotificationUtils.errorDialog(
                            requireContext(),
                            data.getStringExtra("bio_error")
                        )
                        sharedPreferences.edit().putBoolean(
                            "fonetagEnrollmentStatus", false
                        ).apply()
                    } else {
                        // A missing bio_result counts as failure, as does false.
                        if (data.getBooleanExtra("bio_result", false)) {
                            authenticationSucceeded()
                        } else {
                            // Shows the setup button so the prompt can be started again after a
                            // failure.
                            mBinding.btnSetup.setVisibility(View.VISIBLE)
                            // The activity's own error text is preferred; without one, the app's
                            // generic biometric error string is shown.
                            if ((data.getStringExtra("bio_error") != null)) {
                                Toast.makeText(
                                    requireContext(),
                                    data.getStringExtra("bio_error"),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.error_adding_biometric),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }


    companion object {

        /**
         * Creates the fragment without arguments; callers must set them before onCreate runs,
         * because requireArguments throws when there are none.
         */
        fun getInstance() =
            FonetagOnboardingFingerprintSetupFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (requireArguments().containsKey("accountNumber")) {
            this.accountNumber = requireArguments().getString("accountNumber").toString()
        }
        if (requireArguments().containsKey("jsonData")) {
            this.secretData = requireArguments().getString("jsonData").toString()
        }
        if (requireArguments().containsKey("code")) {
            this.code = requireArguments().getString("code").toString()
        }

        // The biometric prompt starts right from onCreate on first creation only; a recreated
        // fragment keeps the prompt that is already open.
        if (savedInstanceState == null) {
            storeFoneTagData()
        }
    }


}
