/*
 * Shows the user's scheduled payments in a searchable list and lets them view details, edit,
 * delete or switch a payment between active and inactive. Deleting and switching status follow one
 * chain: a row is remembered in schedulePayment, request parameters are built into requestParams,
 * a booking call runs, and its success starts an authentication screen. The authentication result
 * is merged into requestParams and then either goes straight to the remove or status API, or first
 * passes MPIN verification and an OTP screen when the amount reaches the configured threshold.
 * requestParams, schedulePayment, newStatus and mobileTxnOtpAmount carry state between these
 * asynchronous steps, and open hooks let subclasses change titles, colours, routing and list
 * observation.
 */
package com.dalbetra.banksmart.android.core.view.schedulepayment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.DetailSchedulePaymentBinding
import com.dalbetra.banksmart.android.core.databinding.FragmentSchedulePaymentBinding
import com.dalbetra.banksmart.android.core.databinding.RowSchedulePaymentBinding
import com.dalbetra.banksmart.android.core.databinding.RowSchedulePaymentParameterListBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.PaymentParameter
import com.dalbetra.banksmart.android.core.domain.model.SchedulePayment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.FABAnimationUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.view.common.ListItemFilter
import com.dalbetra.banksmart.android.core.view.otp.OTPActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.schedulepayment.SchedulePaymentVm
import com.dalbetra.banksmart.android.core.vm.schedulepayment.detail.RowSchedulePaymentParameterVm
import com.dalbetra.banksmart.android.core.vm.schedulepayment.detail.RowSchedulePaymentVm
import com.dalbetra.banksmart.android.core.vm.schedulepayment.detail.SchedulePaymentDetailVm
import com.dalbetra.banksmart.android.core.vm.verify_mpin.MPinVerificationVm
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * Open so subclasses can override the protected hooks; the no-argument constructor builds a list
 * with no search filtering attached.
 */
open class SchedulePaymentFragment() : BaseFragment<FragmentSchedulePaymentBinding>() {

    /**
     * Bound to the layout and added as a lifecycle observer in onCreateView; it supplies the list,
     * loading state and the results of the remove and status calls.
     */
    val schedulePaymentVm: SchedulePaymentVm by inject()

    /**
     * First step for both delete and status change; its success observer decides which
     * authentication request code to start.
     */
    private val bookPaymentVm: BookPaymentVm by inject()

    private val initialDataVm: InitialDataVm by inject()

    /**
     * Used only when the MPIN/OTP amount threshold applies; its success leads to the OTP screen.
     */
    private val mPinVerificationVm: MPinVerificationVm by inject()

    /**
     * Assigned in setupRecyclerView; the filter callback and setupList use it, so reaching them
     * before that method has run throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: GenericRecyclerAdapter<SchedulePayment, RowSchedulePaymentBinding>
    /**
     * The row last tapped or whose menu was opened; parameter building and the amount check read
     * it with !!, so those paths need a row to have been chosen first.
     */
    private var schedulePayment: SchedulePayment? = null
    /**
     * Holds only the most recently created detail dialog; the cancel, edit and switch handlers
     * dismiss whatever this field holds at the moment of the click.
     */
    private var schedulePaymentDetailDialog: AlertDialog? = null
    val showFABButton = SingleLiveEvent<Event<Boolean>>()
    /**
     * Replaced with a new map for each delete or status change, then filled in step by step:
     * requestType and schedulePaymentId, status for switches, bookingId after booking, then
     * txnPassword and possibly passwordStatusCode after authentication or OTP.
     */
    private var requestParams: MutableMap<String, Any?> = mutableMapOf()
    /**
     * One list object shared by the adapter and the filter; setupList clears and refills it in
     * place so both keep referring to the same list.
     */
    private val schedulePayments: MutableList<SchedulePayment> = mutableListOf()
    /**
     * Set to "Y" or "N" by the detail dialog switch just before the status request is built.
     */
    private var newStatus = ""
    /**
     * Stays empty until initial data arrives; while it is empty the MPIN/OTP step is skipped and
     * the final call is made directly.
     */
    private var mobileTxnOtpAmount = ""

    /**
     * Connects the search text to a filter over schedulePayments; observing with the fragment as
     * owner means new text is filtered only while the fragment is at least started.
     */
    constructor(searchText: LiveData<String>) : this() {
        val filter = ListItemFilter(
            schedulePayments,
            object : ListItemFilter.FilterCallback<SchedulePayment> {
                // Matches on name, schedule type or a status word; the fields are lowercased and
                // compared case-sensitively. For example, the pattern "active" matches every item,
                // because "inactive" also contains it, while "inact" matches only inactive ones.
                override fun getPredicate(item: SchedulePayment, pattern: String): Boolean {
                    return item.name.lowercase(Locale.ROOT).contains(pattern, false)
                            || item.scheduleType.lowercase(Locale.ROOT)
                        .contains(pattern, false)
                            || (if (item.active.equals("Y", true)) "ACTIVE" else "INACTIVE")
                        .lowercase(Locale.ROOT).contains(pattern, false)
                }

                // Shows the matching items without changing schedulePayments, and sets hasData so
                // the empty view appears when nothing matches.
                override fun publishResults(items: List<SchedulePayment>) {
                    adapter.refreshData(items)
                    schedulePaymentVm.hasData.value = items.isNotEmpty()
                }
            })
        searchText.observe(this) {
            filter.filter(it)
        }
    }

    /**
     * Sets up the add button's show and hide animations, then builds the list and its adapter.
     */
    override fun setupViews() {

        FABAnimationUtils.setShowAnimation(requireContext(), mBinding.btnAdd)
        FABAnimationUtils.setHideAnimation(requireContext(), mBinding.btnAdd)
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts loading initial data early so mobileTxnOtpAmount is likely set before the user
        // starts a delete or status change.
        initialDataVm.executeInitialData()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding is used right after the base call, so that call must already have made the
        // binding.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = schedulePaymentVm
        mBinding.lifecycleOwner = this
        // Registering the view model as an observer lets it receive this fragment's lifecycle
        // events.
        lifecycle.addObserver(schedulePaymentVm)
        return mBinding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_schedule_payment
    }

    private fun makeBookingApiCall(params: Map<String, Any?>) {
        // Delete and status change use the same booking mode; the requestType entry in params
        // tells them apart.
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_SCHEDULE_PAYMENT_UPDATE_STATUS.value, params)
    }

    private fun removeSchedulePaymentApiCallAfterBooking() {
        requestAuthentication(IntegerConstants.REQ_CODE_REMOVE_SCHEDULE_PAYMENT)
    }

    override fun setupEventListeners() {
        mBinding.btnAdd.setOnClickListener {
            onAddClicked()
        }

        mBinding.tvEmpty.setOnClickListener {
            onEmptyViewClicked()
        }
    }

    /**
     * Routes to the save-payment menu with the scheduled payment type; subclasses may route
     * elsewhere.
     */
    protected open fun onEmptyViewClicked() {
        val args = Bundle().apply {
            putString("ARG_PAYMENT_TYPE", "ARG_PAYMENT_SCHEDULED")
        }
        route("SAVE_PAYMENT_MENU", args)
    }

    /**
     * Sends the final request with the accumulated requestParams; any other request code does
     * nothing.
     */
    private fun makeFinalApiCall(requestCode: Int) {
        when (requestCode) {
            IntegerConstants.REQ_CODE_REMOVE_SCHEDULE_PAYMENT -> removeSchedulePayment(requestParams)
            IntegerConstants.REQ_CODE_MODIFY_STATUS_SCHEDULE_PAYMENT -> modifyStatusSchedulePayment(requestParams)
        }
    }

    private fun onMobilePinEntered(requestCode: Int) {
        if (ApplicationConfiguration.enableMobileTxnOtpAmount && mobileTxnOtpAmount.isNotEmpty()) {
            if (schedulePayment!!.amount.toDouble() >= mobileTxnOtpAmount.toDouble()) {
                verifyMPinApiRequest(requestParams)
            } else {
                makeFinalApiCall(requestCode)
            }
        } else {
            makeFinalApiCall(requestCode)
        }
    }

    private fun verifyMPinApiRequest(params: Map<String, Any?>) {
        // The cast is not checked at runtime, so any null values in the map are passed on
        // unchanged.
        @Suppress("UNCHECKED_CAST")
        mPinVerificationVm.verifyMPin(params as Map<String, Any>)
    }

    /**
     * Opens the container activity on the authentication fragment; the result returns to
     * onActivityResult under the given request code.
     */
    private fun requestAuthentication(requestCode: Int) {
        val intent = Intent(ctx, ContainerActivity::class.java).apply {
            putExtra("data", Bundle().apply {
                putString("title", "Authentication")
                putString(
                    "FRAGMENT_CODE",
                    "GPRS_AUTHENTICATION"
                )
            })
        }
        startActivityForResult(intent, requestCode)
    }

    override fun setupObservers() {

        schedulePaymentVm.apply {
            loading.observe(this@SchedulePaymentFragment, loadingObs)

            // These observers only show dialogs; the list is not re-fetched here.
            removeSuccessResponse.observe(this@SchedulePaymentFragment) {
                NotificationUtils.successDialog(requireContext(), it.message)
            }

            removeFailureResponse.observe(this@SchedulePaymentFragment) {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }

            // Shares the base class's handler for an invalid transaction PIN.
            invalidTxnPinLive.observe(this@SchedulePaymentFragment, invalidTxnPinObs)

            changeStatusApiResponseData.observe(this@SchedulePaymentFragment) {
                NotificationUtils.successDialog(requireContext(), it.message)
            }

            changeStatusApiResponseFailureData.observe(this@SchedulePaymentFragment) {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }

            observerSchedulePaymentList()

        }

        bookPaymentVm.apply {
            loading.observe(this@SchedulePaymentFragment, loadingObs)

            bookPaymentSuccess.observe(this@SchedulePaymentFragment) {
                // Stores the booking id for the later request, then uses requestType to choose the
                // authentication request code: DELETE removes and anything else changes status.
                requestParams["bookingId"] = it.bookingId

                if (requestParams["requestType"].toString().equals("DELETE", true)) {
                    removeSchedulePaymentApiCallAfterBooking()
                } else {
                    updateStatusAfterBooking()
                }
            }

            bookPaymentFailure.observe(this@SchedulePaymentFragment) {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        }

        initialDataVm.initialData.observe(this) {
            // The threshold compared against the selected payment's amount in onMobilePinEntered.
            this.mobileTxnOtpAmount = it.mobileTxnOtpAmount
        }

        mPinVerificationVm.apply {
            loading.observe(this@SchedulePaymentFragment, loadingObs)

            mPinVerificationSuccess.observe(this@SchedulePaymentFragment) {
                // A successful MPIN check is followed by the OTP screen, whose code completes the
                // request.
                routeToOtpPage()
            }

            mPinVerificationFailure.observe(this@SchedulePaymentFragment) {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        }
    }

    private fun routeToOtpPage() {
        val intent = Intent(requireContext(), OTPActivity::class.java)
        intent.putExtra("pageTitle", getString(R.string.cr_mobile_verification))
        // The OTP result comes back under REQ_CODE_SCHEDULE_PAYMENT_OTP and is handled in
        // onActivityResult.
        startActivityForResult(intent, IntegerConstants.REQ_CODE_SCHEDULE_PAYMENT_OTP)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the list each time the view is created; the result arrives through
        // observerSchedulePaymentList.
        schedulePaymentVm.getSchedulePayments()
        // A negative dy means scrolling up, which shows the add button; a positive dy hides it,
        // and zero leaves it unchanged.
        mBinding.rvSchedulePayment.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //scrolling up shows the Fab button, scrolling down hides it
                when {
                    dy < 0 -> showFABButton.value = Event(true)
                    dy > 0 -> showFABButton.value = Event(false)
                }
            }
        })
    }

    private fun updateStatusAfterBooking() {
        requestAuthentication(IntegerConstants.REQ_CODE_MODIFY_STATUS_SCHEDULE_PAYMENT)
    }

    private fun setupRecyclerView() {
        // The row layout is bound for each item: a row view model, subclass colours, the merchant
        // icon, a status badge, and handlers for the detail dialog and the popup menu.
        mBinding.rvSchedulePayment.setHasFixedSize(true)
        mBinding.rvSchedulePayment.layoutManager = LinearLayoutManager(requireContext())
        this.adapter = GenericRecyclerAdapter(schedulePayments, R.layout.row_schedule_payment)
        { binding, item, _ ->
            binding.vm = RowSchedulePaymentVm(item)
            setupColors(binding)
            // Tapping a row remembers the item and opens a non-cancellable detail dialog with its
            // parameter list, status switch and edit button.
            binding.mainContainer.setOnClickListener {
                this@SchedulePaymentFragment.schedulePayment = item
                val dialogBinding: DetailSchedulePaymentBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(requireContext()),
                    R.layout.detail_schedule_payment,
                    null,
                    false
                )
                setupScheduleDialogTitle(dialogBinding)
                dialogBinding.vm = SchedulePaymentDetailVm(item)

                dialogBinding.rvPaymentParameter.setHasFixedSize(true)
                dialogBinding.rvPaymentParameter.layoutManager =
                    LinearLayoutManager(requireContext())
                // A nested list shows the item's payment parameters, each row with its own view
                // model.
                dialogBinding.rvPaymentParameter.adapter = GenericRecyclerAdapter<PaymentParameter, RowSchedulePaymentParameterListBinding>(
                    item.paymentParameterList,
                    R.layout.row_schedule_payment_parameter_list
                ) { binding, paymentParameter, _ ->
                    binding.vm = RowSchedulePaymentParameterVm(paymentParameter)
                }

                dialogBinding.btnCancel.setOnClickListener {
                    this@SchedulePaymentFragment.schedulePaymentDetailDialog!!.dismiss()
                }
                // The switch is set before its listener is attached, so this initial state does
                // not trigger a status request.
                dialogBinding.switchStatus.isChecked = item.active.equals("Y", true)
                // Setting the switch to the item's current state does nothing. For example, for an
                // item with active "Y", turning the switch off sets newStatus "N", closes the
                // dialog and builds a BLOCK request.
                dialogBinding.switchStatus.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked && item.active.equals("Y", true)) return@setOnCheckedChangeListener
                    if (!isChecked && item.active.equals("N", true)) return@setOnCheckedChangeListener
                    this.newStatus = if (isChecked) "Y" else "N"
                    this.schedulePaymentDetailDialog!!.dismiss()
                    makeSwitchStatusSchedulePaymentParameters()
                }

                dialogBinding.btnEdit.setOnClickListener {
                    onEditMenuClick(item)
                    this.schedulePaymentDetailDialog!!.dismiss()
                }

                // Because the dialog is not cancellable, only the cancel, edit or switch handlers
                // close it.
                this@SchedulePaymentFragment.schedulePaymentDetailDialog =
                    AlertDialog.Builder(requireContext())
                        .setView(dialogBinding.root)
                        .setCancelable(false)
                        .create()

                this@SchedulePaymentFragment.schedulePaymentDetailDialog!!.show()
            }

            // The launcher icon is shown until the merchant icon loads, and also if it fails.
            Glide.with(requireContext())
                .load(item.merchantIcon)
                .placeholder(R.mipmap.ic_launcher)
                .into(binding.ivScheduledPayment)

            // The badge background follows the item's isActive result, while the filter checks the
            // active field directly.
            if (item.isActive()) {
                binding.tvStatus.setBackgroundResource(R.drawable.badge_row_schedule_active)
            } else {
                binding.tvStatus.setBackgroundResource(R.drawable.badge_row_schedule_in_active)
            }

            binding.menu.setOnClickListener {
                // The menu also sets schedulePayment, so delete works on the row whose menu was
                // opened.
                this@SchedulePaymentFragment.schedulePayment = item
                val popupMenu = PopupMenu(requireContext(), it)
                popupMenu.setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.delete -> {
                            // Delete asks for confirmation first; only the remove button starts
                            // the booking and authentication chain.
                            val viewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
                            viewBinding.tvTitle.setText(R.string.title_delete)
                            viewBinding.tvMessage.setText(R.string.msg_delete_payment)
                            AlertDialog.Builder(requireContext())
                                .setCancelable(false)
                                .setView(viewBinding.root)
                                .setPositiveButton(requireContext().getString(R.string.action_remove)) { dialog, _ ->
                                    dialog.dismiss()
                                    makeRemoveSchedulePaymentParameters()
                                }
                                .setNegativeButton(requireContext().getString(R.string.action_cancel)) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                        }
                        R.id.edit -> {
                            onEditMenuClick(item)
                        }
                        // Details builds the same dialog as tapping the row, including the status
                        // switch and edit button.
                        R.id.details -> {
                            val dialogBinding: DetailSchedulePaymentBinding =
                                DataBindingUtil.inflate(
                                    LayoutInflater.from(requireContext()),
                                    R.layout.detail_schedule_payment,
                                    null,
                                    false
                                )
                            setupScheduleDialogTitle(dialogBinding)
                            dialogBinding.vm = SchedulePaymentDetailVm(item)

                            dialogBinding.rvPaymentParameter.setHasFixedSize(true)
                            dialogBinding.rvPaymentParameter.layoutManager =
                                LinearLayoutManager(requireContext())
                            dialogBinding.rvPaymentParameter.adapter = GenericRecyclerAdapter<PaymentParameter, RowSchedulePaymentParameterListBinding>(
                                item.paymentParameterList,
                                R.layout.row_schedule_payment_parameter_list
                            ) { binding, paymentParameter, _ ->
                                binding.vm = RowSchedulePaymentParameterVm(paymentParameter)
                            }

                            dialogBinding.btnCancel.setOnClickListener {
                                this@SchedulePaymentFragment.schedulePaymentDetailDialog!!.dismiss()
                            }
                            dialogBinding.switchStatus.isChecked =
                                item.active.equals("Y", true)
                            dialogBinding.switchStatus.setOnCheckedChangeListener { buttonView, isChecked ->
                                if (isChecked && item.active.equals("Y", true)) return@setOnCheckedChangeListener
                                if (!isChecked && item.active.equals("N", true)) return@setOnCheckedChangeListener
                                this.newStatus = if (isChecked) "Y" else "N"
                                this.schedulePaymentDetailDialog!!.dismiss()
                                makeSwitchStatusSchedulePaymentParameters()
                            }

                            dialogBinding.btnEdit.setOnClickListener {
                                onEditMenuClick(item)
                                this.schedulePaymentDetailDialog!!.dismiss()
                            }

                            this@SchedulePaymentFragment.schedulePaymentDetailDialog =
                                AlertDialog.Builder(requireContext())
                                    .setView(dialogBinding.root)
                                    .setCancelable(false)
                                    .create()

                            this@SchedulePaymentFragment.schedulePaymentDetailDialog!!.show()
                        }
                    }
                    // Returning true marks every menu click as handled.
                    true
                }
                popupMenu.inflate(R.menu.menu_schedule_payment)
                popupMenu.show()
            }
        }
        mBinding.rvSchedulePayment.adapter = adapter
    }

    /**
     * Subclasses can replace the dialog heading.
     */
    protected open fun setupScheduleDialogTitle(binding: DetailSchedulePaymentBinding) {
        binding.tvSchedulePayment.text = getString(R.string.label_schedule_payment)
    }

    /**
     * Empty by default; subclasses can recolour each row as it is bound.
     */
    protected open fun setupColors(binding: RowSchedulePaymentBinding) {

    }

    protected fun setupList(schedulePaymentList: List<SchedulePayment>) {
        // An empty result flags that there is no data and clears the old items from the list
        // and the adapter.
        if (schedulePaymentList.isEmpty()) {
            schedulePaymentVm.hasData.value = false
            this.schedulePayments.clear()
            adapter.notifyDataSetChanged()
            return
        }
        // A non-empty result replaces the old items with the new ones.
        schedulePaymentVm.hasData.value = true
        this.schedulePayments.clear()
        this.schedulePayments.addAll(schedulePaymentList)
        adapter.notifyDataSetChanged()
    }

    private fun makeRemoveSchedulePaymentParameters() {
        // A new map drops any booking id or password left over from an earlier request.
        requestParams = mutableMapOf()
        requestParams["requestType"] = "DELETE"
        // The id is stored as a string here, while the status request stores it unchanged.
        requestParams["schedulePaymentId"] = schedulePayment!!.id.toString()
        makeBookingApiCall(requestParams)
    }

    private fun makeSwitchStatusSchedulePaymentParameters() {
        requestParams = mutableMapOf()
        // "Y" maps to UNBLOCK and "N" to BLOCK; the status value is also sent.
        requestParams["requestType"] = if (newStatus.equals("Y", true)) "UNBLOCK" else "BLOCK"
        requestParams["schedulePaymentId"] = schedulePayment!!.id
        requestParams["status"] = newStatus
        makeBookingApiCall(requestParams)
    }

    private fun onEditMenuClick(item: SchedulePayment) {
        // Opens the edit activity with the whole item under "data" and the title from
        // setToolbarTitle.
        val intent = Intent(requireContext(), SchedulePaymentEditActivity::class.java)
        intent.putExtra("data", item)
        intent.putExtra("TOOLBAR_TITLE", setToolbarTitle())
        requireContext().startActivity(intent)
    }

    protected open fun setToolbarTitle(): String {
        return getString(R.string.title_edit_schedule_payment)
    }

    protected open fun onAddClicked() {
        // Routes to the "SP_MER" screen for adding a payment; subclasses can change this.
        Router.getInstance(requireContext()).route("SP_MER")
    }

    private fun modifyStatusSchedulePayment(params: Map<String, Any?>) {
        schedulePaymentVm.changeSwitchStatusSchedulePayment(params)
    }

    private fun removeSchedulePayment(params: Map<String, Any?>) {
        schedulePaymentVm.removeSchedulePayment(params)
    }

    /**
     * Open so subclasses can observe a different list source while still calling setupList.
     */
    protected open fun observerSchedulePaymentList() {
        schedulePaymentVm.schedulePaymentList.observe(this@SchedulePaymentFragment) {
            setupList(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; data is read with !!, so a RESULT_OK without an
        // intent throws.
        if (resultCode == Activity.RESULT_OK) {
            data!!.let {
                // Authentication results put the password and any invalid-password status into
                // requestParams before the request code is handled.
                if (it.hasExtra("intent_result")) {
                    val confirmAuthentication =
                        it.getParcelableExtra<ConfirmAuthentication>("intent_result")!!
                    if (confirmAuthentication.transactionPassword?.isNotEmpty() == true) {
                        requestParams["txnPassword"] = confirmAuthentication.transactionPassword
                    }
                    if (confirmAuthentication.invalidTransactionPassword.isNotEmpty()) {
                        requestParams["passwordStatusCode"] =
                            confirmAuthentication.invalidTransactionPassword
                    }
                }
                when (requestCode) {
                    // Both authentication codes go on to the threshold check in
                    // onMobilePinEntered.
                    IntegerConstants.REQ_CODE_REMOVE_SCHEDULE_PAYMENT, IntegerConstants.REQ_CODE_MODIFY_STATUS_SCHEDULE_PAYMENT -> onMobilePinEntered(requestCode)
                    IntegerConstants.REQ_CODE_SCHEDULE_PAYMENT_OTP -> {
                        if (it.hasExtra("otpCode")) {
                            // The OTP code replaces any txnPassword stored earlier; nothing is
                            // sent if the extra is missing.
                            requestParams["txnPassword"] = it.getStringExtra("otpCode")!!
                            makeApiCallAfterOtpEntered()
                        }
                    }
                }
            }
        }
    }

    /**
     * Any requestType other than DELETE is treated as a status change.
     */
    private fun makeApiCallAfterOtpEntered() {
        if (requestParams["requestType"].toString().equals("DELETE", true)) {
            removeSchedulePayment(requestParams)
        } else {
            modifyStatusSchedulePayment(requestParams)
        }
    }

    companion object {
        /**
         * Builds the fragment with no search filtering.
         */
        fun getInstance(): SchedulePaymentFragment {
            return SchedulePaymentFragment()
        }

        /**
         * Builds the fragment so its list is filtered by the given search text.
         */
        fun getInstance(searchText: LiveData<String>): SchedulePaymentFragment {
            return SchedulePaymentFragment(searchText)
        }
    }
}
