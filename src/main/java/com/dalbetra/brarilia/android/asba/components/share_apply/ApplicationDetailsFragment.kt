/*
 * Shows a review screen for a share application and sends it as a new application, an edit or a
 * re-application once the user has authenticated. getEnteredFormFieldValue copies the form map and
 * selected account from the host ApplyForShareContainerActivity, fills the account card and asks
 * ApplicableShareVm for share details. The details observer renders two label-value lists into
 * child fragments and records the form id. Each action button opens an authentication screen, and
 * onActivityResult adds the password to the map and sends it through ShareApplyVm. On success the
 * message is stored on the host activity and the next fragment loads after 400 ms.
 */
package com.dalbetra.brarilia.android.asba.components.share_apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.extensions.setBalance
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.GenericLabelValueProviderFragment
import com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareDetailsApi
import com.dalbetra.brarilia.android.asba.databinding.FragmentApplicationDetailsBinding
import org.koin.android.ext.android.inject

open class ApplicationDetailsFragment : BaseFragment<FragmentApplicationDetailsBinding>() {

    protected val applicableShareVm: ApplicableShareVm by inject()
    protected val shareApplyVm: ShareApplyVm by inject()
    private val hideShowBalanceVm: HideShowBalanceVm by inject()
    /**
     * Filled only by the share-details success observer. It is sent with edits and
     * re-applications, so it stays empty if those run before details arrive.
     */
    protected var asbaApplicantFormId = ""

    /**
     * Replaced in getEnteredFormFieldValue by the host activity's requestData. Until then it is an
     * empty map, and onActivityResult writes the password into whichever map is current.
     */
    protected var requestData = mutableMapOf<String, Any>()
    /**
     * Unit count shown on screen and multiplied by the price per unit to get the total amount.
     */
    protected var appliedKitta = ""

    override fun getLayoutId() = R.layout.fragment_application_details

    companion object {
        /**
         * Each request code picks which ShareApplyVm call onActivityResult makes after
         * authentication succeeds.
         */
        private const val APPLY_AUTH_REQUEST_CODE = 1
        private const val EDIT_AUTH_REQUEST_CODE = 2
        private const val RE_APPLY_AUTH_REQUEST_CODE = 3
        fun getInstance() = ApplicationDetailsFragment()
    }

    /**
     * Opens ContainerActivity with a nested bundle under "data" naming the authentication
     * fragment. The result returns to onActivityResult with the same requestCode.
     */
    private fun openAuthentication(requestCode: Int) {
        val res = Intent(requireActivity(), ContainerActivity::class.java).apply {
            val bundle = Bundle().apply {
                putString("title", "Authentication")
                putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
            }
            putExtra("data", bundle)
        }
        startActivityForResult(res, requestCode)
    }

    /**
     * Requires the host to be ApplyForShareContainerActivity, because both reads cast the context
     * to it. The details request starts here, and its reply arrives through the observers set in
     * setupObservers.
     */
    fun getEnteredFormFieldValue() {
        requestData = (requireContext() as ApplyForShareContainerActivity).requestData
        appliedKitta = requestData["appliedKitta"].toString()
        applicableShareVm.getApplicableShareDetailsInfo()
        setupAccountInfoView((requireContext() as ApplyForShareContainerActivity).selectedAccountInformation)
    }

    /**
     * The balance is redrawn each time showBalance emits, and the visibility icon flips that flag
     * in the shared HideShowBalanceVm. The primary badge uses INVISIBLE rather than GONE, so its
     * space stays in the layout. The "Y" check ignores case.
     */
    fun setupAccountInfoView(accountInformation: BankAccountInformation) {
        hideShowBalanceVm.showBalance.observe(this) {
            mBinding.fromAccountBalanceValue.setBalance(
                mBinding.fromAccountVisibility,
                accountInformation.availableBalance,
                it,
                accountInformation.currencyCode
            )
        }
        mBinding.fromAccountVisibility.setOnClickListener {
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }

        mBinding.fromAccountAccountNumberValue.text = accountInformation.accountNumber
        mBinding.fromAccountType.text = accountInformation.accountType
        mBinding.fromAccountPrimaryType.visibility =
            if (accountInformation.primary.equals("Y", true)) View.VISIBLE else View.INVISIBLE
        mBinding.fromCrnNumberValue.text = accountInformation.crnNumber
    }

    /**
     * replace() swaps out any earlier child fragment in the container, so a repeated details
     * emission does not stack lists.
     */
    fun setupApplicationDetailsInfoView(data: ApplicableShareDetailsApi) {
        val lv = arrayListOf<LabelValue>()

        lv.add(LabelValue(getString(R.string.asba_label_company_code), data.companyCode))
        lv.add(LabelValue(getString(R.string.asba_label_issued_on), data.openDateStr))

        childFragmentManager.beginTransaction()
            .replace(
                mBinding.adIpoInfoContainer.id,
                GenericLabelValueProviderFragment.getInstance(lv)
            )
            .commit()
    }

    /**
     * The units row is always added, even when appliedKitta is empty, but the total row appears
     * only when appliedKitta is non-empty. Example: units "10" and price "100" give 10.0 × 100.0,
     * shown as "1000.0" because Double.toString is used.
     */
    fun setupApplicationDetailsView(data: ApplicableShareDetailsApi) {
        val lv = arrayListOf<LabelValue>()

        lv.add(LabelValue(getString(R.string.asba_label_demat_acc_num), data.demat))
        lv.add(LabelValue(getString(R.string.asba_label_num_of_units), appliedKitta))
        if (appliedKitta.isNotEmpty()) {
            lv.add(
                LabelValue(
                    getString(R.string.asba_label_total_amount),
                    (appliedKitta.toDouble() * data.pricePerKitta.toDouble()).toString()
                )
            )
        }

        childFragmentManager.beginTransaction()
            .replace(
                mBinding.applicationDetailsLvContainer.id,
                GenericLabelValueProviderFragment.getInstance(lv)
            )
            .commit()
    }

    override fun setupViews() {

    }

    /**
     * Apply, edit and re-apply each start authentication with their own request code. Nothing is
     * sent until onActivityResult runs.
     */
    override fun setupEventListeners() {
        mBinding.btnEditApplication.setOnClickListener {
            // The 400 ms delay runs before the activity switches to fragment 2. The posted
            // callback is not cancelled, and nothing is loaded if the fragment has detached by
            // then.
            Handler(Looper.getMainLooper())
                .postDelayed({
                    (activity as? ApplyForShareContainerActivity)?.loadFragment(2)
                }, 400)
        }
        mBinding.btnApply.setOnClickListener {
            openAuthentication(APPLY_AUTH_REQUEST_CODE)
        }
        mBinding.btnEdit.setOnClickListener {
            openAuthentication(EDIT_AUTH_REQUEST_CODE)
        }
        mBinding.btnReApply.setOnClickListener {
            openAuthentication(RE_APPLY_AUTH_REQUEST_CODE)
        }
    }

    /**
     * The loading observers use the fragment as lifecycle owner, while the result observers use
     * viewLifecycleOwner, so results stop arriving once the view is destroyed.
     */
    override fun setupObservers() {
        applicableShareVm.loading.observe(this, getLoadingObs())
        shareApplyVm.loading.observe(this, getLoadingObs())

        // Both lists are rebuilt before the form id is stored, so the id always matches the
        // details currently shown.
        applicableShareVm.applicableShareDetailsSuccess.observe(viewLifecycleOwner) {
            setupApplicationDetailsInfoView(it)
            setupApplicationDetailsView(it)
            asbaApplicantFormId = it.applicationFormId
        }
        applicableShareVm.applicableShareDetailsFailure.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(requireContext(), it)
        }

        // The message is set on the host before the delayed loadFragment() call, so the activity
        // already holds it when the next fragment loads. The edit and re-apply success observers
        // follow the same steps.
        shareApplyVm.shareApplySuccess.observe(viewLifecycleOwner) {
            (requireContext() as ApplyForShareContainerActivity).completeSuccessMessage = it.message
            Handler(Looper.getMainLooper())
                .postDelayed({
                    (activity as? ApplyForShareContainerActivity)?.loadFragment()
                }, 400)
        }
        shareApplyVm.shareApplyFailure.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(requireContext(), it)
        }

        shareApplyVm.editedShareApplySuccess.observe(viewLifecycleOwner) {
            (requireContext() as ApplyForShareContainerActivity).completeSuccessMessage = it.message
            Handler(Looper.getMainLooper())
                .postDelayed({
                    (activity as? ApplyForShareContainerActivity)?.loadFragment()
                }, 400)
        }
        shareApplyVm.editedShareApplyFailure.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(requireContext(), it)
        }

        // Null values are dropped, and only non-null values reach the base class's invalid-PIN
        // observer.
        shareApplyVm.invalidTxnPinLive.observe(this) { it?.let(getInvalidTxnPinObs()::onChanged) }

        shareApplyVm.shareReApplySuccess.observe(viewLifecycleOwner) {
            (requireContext() as ApplyForShareContainerActivity).completeSuccessMessage = it.message
            Handler(Looper.getMainLooper())
                .postDelayed({
                    (activity as? ApplyForShareContainerActivity)?.loadFragment()
                }, 400)
        }
        shareApplyVm.shareReApplyFailure.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(requireContext(), it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The data-binding variables are set after the base class builds mBinding. Both view models
     * are added as observers of this fragment's lifecycle so they receive its lifecycle events.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = applicableShareVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(applicableShareVm)
        lifecycle.addObserver(shareApplyVm)
        return mBinding.root
    }

    /**
     * A result other than RESULT_OK changes nothing. On success the transaction password always
     * enters requestData, while passwordStatusCode is added only when the authentication result
     * reports a non-empty invalid-password value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val authData =
                data?.getParcelableExtra<ConfirmAuthentication>("intent_result")!!
            requestData["txnPassword"] = authData.transactionPassword!!
            if (authData.invalidTransactionPassword.isNotEmpty()) {
                requestData["passwordStatusCode"] = authData.invalidTransactionPassword
            }

            // Edit and re-apply also send the stored asbaApplicantFormId, but a new application
            // does not. A request code not listed here leaves the map updated without sending it.
            when (requestCode) {
                APPLY_AUTH_REQUEST_CODE -> shareApplyVm.shareApply(requestData)
                EDIT_AUTH_REQUEST_CODE -> {
                    requestData["asbaApplicantFormId"] = asbaApplicantFormId
                    shareApplyVm.editedShareApply(requestData)
                }
                RE_APPLY_AUTH_REQUEST_CODE -> {
                    requestData["asbaApplicantFormId"] = asbaApplicantFormId
                    shareApplyVm.shareReApply(requestData)
                }
            }
        }
    }
}
