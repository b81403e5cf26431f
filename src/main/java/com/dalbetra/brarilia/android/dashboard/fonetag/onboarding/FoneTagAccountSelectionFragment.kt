/*
 * Drives a FoneTag account-linking screen. Once the view exists, it reads the chosen service from
 * the "data" argument and asks CustomerInfoVm for the account number. When that number arrives, it
 * sends a link request with the service code and account. A successful link stores the returned
 * booking id and lists its label/value rows; the submit button then checks the OTP field and sends
 * a confirmation carrying the booking id and OTP. Confirmation success opens fingerprint setup in
 * ContainerActivity, while failures show error dialogs or route to a link-failure screen.
 */
package com.dalbetra.brarilia.android.dashboard.fonetag.onboarding

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagAllServices
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentFonetagAccountSelectionBinding
import com.dalbetra.brarilia.android.dashboard.databinding.RowFonetagAccountSelectionBinding
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.vm.FoneTagVm
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.vm.RowFoneTagAccountSelectionVm
import org.koin.android.ext.android.inject
import com.google.gson.Gson

class FoneTagAccountSelectionFragment : BaseFragment<FragmentFonetagAccountSelectionBinding>() {

    private val foneTagVm by inject<FoneTagVm>()
    private val credentialVm by inject<CredentialVm>()
    private val gson by inject<Gson>()
    private val customerInfoVm by inject<CustomerInfoVm>()

    /**
     * Minimum OTP length. The check rejects only shorter input, so a 5-character code fails while
     * 6 or more characters pass.
     */
    private val otpLength = 6

    /**
     * Empty until a link succeeds. While empty, it is left out of the confirmation request.
     */
    private var bookingId: String = ""
    private var foneTagAllServices = FoneTagAllServices()
    /**
     * Set by the account-number observer just before the link request reads it.
     */
    private var accoutNumber = ""

    private fun fonetagAccountLink(data: List<LabelValue>) {
        // Builds a new adapter on each link success, binding every LabelValue to its own row view
        // model.
        mBinding.rvFoneTagConfirmation.adapter =
            GenericRecyclerAdapter(data, R.layout.row_fonetag_account_selection) { _binding: RowFonetagAccountSelectionBinding, item: LabelValue, _ ->
                _binding.vm = RowFoneTagAccountSelectionVm(item)
            }
    }

    private fun fontagAccountSelectionConfirmation(otpCode: String) {
        // Keys are added only for non-empty values. If submit happens before a link success, the
        // request goes out without bookingId. The submit path rejects empty input, so otpCode is
        // present whenever it is the caller.
        val map = mutableMapOf<String, String>().apply {
            if (bookingId.isNotEmpty())
                put("bookingId", bookingId)
            if (otpCode.isNotEmpty())
                put("otpCode", otpCode)
        }
        foneTagVm.foneTagOnboardingConfirmationRequest(map)
    }

    private fun makeBookingApiCall(services: FoneTagAllServices) {
        val map = mutableMapOf<String, String>().apply {
            // Uses the service stored in onViewCreated together with the account number saved by
            // the observer.
            put("service", services.code)
            put("accountNumber", accoutNumber)
        }
        foneTagVm.foneTagLinkRequest(map)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): View {
        super.onCreateView(inflater, container, bundle)
        // Starts the credential fetch early; its result fills the token-sent description with the
        // username.
        credentialVm.getCredentials()

        return mBinding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (arguments != null && requireArguments().containsKey("data")) {
            // The service must be stored before fetchAccountNumber, because the account-number
            // observer passes this field straight into the link request.
            foneTagAllServices = requireArguments().getParcelable("data")!!
            customerInfoVm.fetchAccountNumber()
            mBinding.tvFoneTagAccountSelectionMedium.text = String.format(
                getString(R.string.fonetag_label_selected_account_used),
                foneTagAllServices.description
            )
            // Load the service icon, falling back to an error drawable
            Glide.with(mBinding.ivFonetagofflinePopularIcon).load(foneTagAllServices.icon)
                .error(
                    R.drawable.ic_report_an_error
                ).into(
                    mBinding.ivFonetagofflinePopularIcon
                )
        }
    }

    override fun setupObservers() {
        foneTagVm.loading.observe(this, getLoadingObs())
        foneTagVm.foneTagLinkAccountSuccess.observe(this, Observer {
            // Kept for the confirmation request made later on submit.
            bookingId = it.bookingId
            fonetagAccountLink(it.info)
        })
        foneTagVm.fonetagLinkAccountFailure.observe(this, Observer {
            // Link failures go through errorDialogActivityFinish with the host activity, while
            // invalid OTP below only uses errorDialog with a context.
            NotificationUtils.errorDialogActivityFinish(requireActivity(), it.message)
        })
        foneTagVm.foneTagConfirmationSuccess.observe(this, Observer {
            val map = mutableMapOf<String, Any?>().apply {
                // The map has one entry keyed by the service code, so the JSON takes the form
                // {code: securityInfo}.
                put(foneTagAllServices.code, it.securityInfo)
            }
            // Security info keyed by service code, serialized to JSON
            val jsonData = gson.toJson(map)
            val intent = Intent(requireContext(), ContainerActivity::class.java)
            // Everything is nested in one bundle under "data". FRAGMENT_CODE names the fingerprint
            // setup screen, and accountNumber comes from the confirmation response, not the field.
            intent.putExtra("data", Bundle().apply {
                putString("title", getString(R.string.title_setup_fingerprint))
                putString("FRAGMENT_CODE", "FONE_TAG_FINGERPRINT_SETUP")
                putString("accountNumber", it.accountNumber)
                putString("jsonData", jsonData)
            })
            startActivity(intent)
        })
        foneTagVm.foneTagConfirmationFailure.observe(this, Observer {
            val parameters = HashMap<String, Any?>()
            parameters.put("accountNumber", it.accountNumber)
            Router.getInstance(
                requireContext(), Bundle().apply {
                    // The router receives the map's toString form, such as {accountNumber=...},
                    // not JSON, unlike the success path, which uses Gson.
                    putString(
                        "data", parameters.toString()
                    )
                }
            ).route("FONE_TAG_LINK_FAILURE")
        })
        foneTagVm.foneTagInvalidOtpFailure.observe(this, Observer {
            NotificationUtils.errorDialog(requireContext(), it)
        })
        credentialVm.credentialDataSuccess.observe(this, Observer {
            mBinding.avtFgAvtTkDescription.text =
                getString(R.string.label_token_sent_description, it.username)
        })
        customerInfoVm.accountNumber.observe(this, Observer {
            // Each emitted account number triggers a link request, so a repeated emission sends
            // the request again.
            accoutNumber = it
            makeBookingApiCall(foneTagAllServices)
        })
    }

    override fun setupViews() {
        // Row count changes do not resize the list itself, which lets RecyclerView skip relayout
        // of its own bounds.
        mBinding.rvFoneTagConfirmation.setHasFixedSize(true)
        mBinding.rvFoneTagConfirmation.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fonetag_account_selection
    }

    override fun setupEventListeners() {
        mBinding.btnSubmit.setOnClickListener {
            validateActivationTokenAndProceed()
        }
    }

    private fun validateActivationTokenAndProceed() {
        hideKeyboard()

        // Checks run in order: empty input first, then too short. Each shows its own message and
        // returns before any request is sent.
        if (TextUtils.isEmpty(mBinding.etOtp.text.toString())) {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(com.dalbetra.banksmart.android.core.R.string.error_otp_required)
            )
            return
        }

        if (mBinding.etOtp.text.toString().length < otpLength) {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(com.dalbetra.banksmart.android.core.R.string.error_invalid_otp_length)
            )
            return
        }

        // Here the text is non-empty and at least otpLength characters long.
        fontagAccountSelectionConfirmation(mBinding.etOtp.text!!.toString())
    }
}
