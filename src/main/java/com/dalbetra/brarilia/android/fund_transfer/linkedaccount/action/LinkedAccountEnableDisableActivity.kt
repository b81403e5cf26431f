/*
 * Lists the user's linked partner accounts and lets them switch one between active and inactive.
 * onCreate asks LinkedAccountVm for the list, and its observer builds the rows. A row tap opens a
 * bottom sheet whose callback books a payment through BookPaymentVm. A booking success stores the
 * bookingId and opens ContainerActivity for authentication. onActivityResult then adds the
 * password fields and sends the enable or disable request, and a success opens
 * LinkAccountActionCompleteActivity. requestData and selectedLinkedAccountList carry state across
 * these steps, so afterAuthorizeButtonTapped must run before the booking and authentication
 * results arrive.
 */
package com.dalbetra.brarilia.android.fund_transfer.linkedaccount.action

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccountList
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.databinding.ActivityLinkAccountEnableDisableBinding
import com.dalbetra.brarilia.android.fund_transfer.databinding.RowLinkAccountEnableDisableBinding
import com.dalbetra.brarilia.android.fund_transfer.linkedaccount.LinkedAccountVm

import org.koin.android.ext.android.inject

import androidx.core.content.res.ResourcesCompat

class LinkedAccountEnableDisableActivity :
    BaseActivity<ActivityLinkAccountEnableDisableBinding>() {

    private val linkedAccountVm: LinkedAccountVm by inject()

    private val bookVm: BookPaymentVm by inject()

    /**
     * Built up across the steps of one toggle: partnerName and accountToken on tap, bookingId
     * after booking, then txnPassword and an optional passwordStatusCode after authentication. It
     * is cleared on each new tap, so fields from an earlier attempt do not leak into a new one.
     */
    private var requestData: MutableMap<String, Any> = hashMapOf()
    /**
     * Starts as an empty default and is replaced on each row tap. Its status decides both the
     * booked mode and the final request type, and it is passed to the completion screen.
     */
    private var selectedLinkedAccountList: LinkedAccountList = LinkedAccountList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts the list fetch; the rows are built when linkedAccountEnableDisableInformation
        // emits in setupObservers.
        linkedAccountVm.linkedAccountEnableDisableInformationList()
    }

    override fun getLayoutId(): Int = R.layout.activity_link_account_enable_disable

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.fd_ft_linked_services)
        mBinding.rvLinkedAccountEnableDisable.setHasFixedSize(true)
        mBinding.rvLinkedAccountEnableDisable.layoutManager = LinearLayoutManager(this)
    }

    override fun setupObservers() {

        bookVm.loading.observe(this, getLoadingObs())

        // The second step of the toggle: the bookingId is added to requestData so the later enable
        // or disable request carries it, and only then is authentication launched.
        bookVm.bookPaymentSuccess
            .observe(this, { it1 ->
                requestData["bookingId"] = it1.bookingId
                authenticate()
            })
        bookVm.bookPaymentFailure
            .observe(this, {
                NotificationUtils.errorDialog(this, it.message)
            })

        linkedAccountVm.loading.observe(this, getLoadingObs())

        // Each emission builds a new adapter. A non-empty list shows the recycler and the card
        // layout and hides the no-data text, and an empty list does the reverse.
        linkedAccountVm.linkedAccountEnableDisableInformation.observe(this, { it ->
            if (it.isNotEmpty()) {
                mBinding.tvNoDataFound.visibility = View.GONE
                mBinding.rvLinkedAccountEnableDisable.visibility = View.VISIBLE
                mBinding.rwTpaCardLayout.visibility = View.VISIBLE
                mBinding.rvLinkedAccountEnableDisable.adapter =
                    GenericRecyclerAdapter(
                        it,
                        R.layout.row_link_account_enable_disable
                    ) { binding: RowLinkAccountEnableDisableBinding, item: LinkedAccountList, _: List<LinkedAccountList> ->
                        if (item.imageUrl.isNotEmpty()) {
                            // Visibility is set in both branches because rows are recycled; a row
                            // whose imageUrl is empty hides the image instead of keeping an
                            // earlier item's picture.
                            binding.ivListItem.visibility = View.VISIBLE
                            Glide.with(this@LinkedAccountEnableDisableActivity)
                                .load(item.imageUrl).into(binding.ivListItem)

                        } else {
                            binding.ivListItem.visibility = View.GONE
                        }
                        binding.tvPartnerName.text = item.partnerName

                        // An empty status clears the chip's text and background, so a recycled
                        // row does not show a previous item's chip.
                        if (item.status.isNotEmpty()) {
                            // Status "Y" in any case, e.g. "y", gives the Active label with the
                            // active chip. Any other non-empty value, e.g. "N", gives the inactive
                            // label with the warning chip.
                            when (item.status.equals("Y", true)) {
                                true -> {
                                    binding.tvStatus.text =
                                        getString(R.string.co_label_active)
                                    binding.tvStatus.background = ResourcesCompat.getDrawable(
                                        this@LinkedAccountEnableDisableActivity.resources,
                                        R.drawable.chip_active_16dp,
                                        null
                                    )

                                }
                                false -> {
                                    binding.tvStatus.text =
                                        getString(R.string.co_label_in_active)
                                    binding.tvStatus.background = ResourcesCompat.getDrawable(
                                        this@LinkedAccountEnableDisableActivity.resources,
                                        R.drawable.chip_warning_16dp,
                                        null
                                    )
                                }
                            }
                        } else {
                            binding.tvStatus.text = ""
                            binding.tvStatus.background = null
                        }
                        // Each tap opens a new bottom sheet for this row's item. The
                        // LinkedAccountList it hands back starts the booking step.
                        binding.crRowItemCard.setOnClickListener {
                            LinkAccountEnableDisableBottomSheetFragment(item) { data ->
                                afterAuthorizeButtonTapped(data)
                            }.show(supportFragmentManager, "")

                        }
                    }
            } else {

                mBinding.rvLinkedAccountEnableDisable.visibility = View.GONE
                mBinding.rwTpaCardLayout.visibility = View.GONE
                mBinding.tvNoDataFound.visibility = View.VISIBLE

            }


        })

        linkedAccountVm.successPayment
            .observe(this, {
                // The value is asserted non-null, so a null emission throws here instead of
                // opening the completion screen.
                paymentSuccess(it!!)
            })
        linkedAccountVm.failurePayment
            .observe(this, {
                NotificationUtils.errorDialog(this, it?.message)
            })

        // The remaining outcomes (invalid transaction PIN, invoice success or failure, and socket
        // timeouts) go to observers supplied by BaseActivity.
        linkedAccountVm.invalidTxnPinLive
            .observe(this, getInvalidTxnPinObs())

        linkedAccountVm.successPaymentInvoice
            .observe(this,getPaymentSuccessInvoiceListObs())

        linkedAccountVm.failurePaymentInvoice
            .observe(this,getPaymentFailureInvoiceListObs())

        linkedAccountVm.failurePaymentSocketTimeOutError
            .observe(this,getFailurePaymentSocketTimeoutObs())

    }


    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            // The toolbar's navigation icon acts the same as the system back action.
            onBackPressed()
        }
    }

    /**
     * Starts a toggle for the tapped row: book a payment first, then authenticate, then send the
     * enable or disable request. The status compare ignores case, as the row label does, so "Y"
     * or "y" books a disable; any other value, including empty, books an enable.
     */
    private fun afterAuthorizeButtonTapped(selectedLinkedAccountList: LinkedAccountList) {

        this.selectedLinkedAccountList = selectedLinkedAccountList
        requestData.clear()
        requestData["partnerName"] = selectedLinkedAccountList.partnerName
        requestData["accountToken"] = selectedLinkedAccountList.accountToken
        selectedLinkedAccountList.let {
            if (it.status.equals("Y", true)) {
                bookVm.bookPayment(BookPaymentMode.BOOK_LINK_ACCOUNT_DISABLE.value, requestData)
            } else {
                bookVm.bookPayment(BookPaymentMode.BOOK_LINK_ACCOUNT_ENABLE.value, requestData)
            }
        }
    }

    private fun authenticate() {
        val intent = Intent(this, ContainerActivity::class.java)
        val bundle = Bundle()
        bundle.putString("title", "Authentication")
        bundle.putString(
            "FRAGMENT_CODE",
            "GPRS_AUTHENTICATION"
        )

        // ContainerActivity receives the title and fragment code inside the bundle under the
        // "data" extra.
        intent.putExtra("data", bundle)
        // Request code 2 identifies the transaction authentication result
        startActivityForResult(intent, 2)
    }

    private fun onAuthenticated(data: Map<String, Any>) {
        // Must agree with the check in afterAuthorizeButtonTapped: both use a case-insensitive "Y"
        // compare, so the booked mode and the final request type always match.
        selectedLinkedAccountList.let {
            if (it.status.equals("Y", true)) {
                linkedAccountVm.linkedAccountEnableDisableRequest("LINKED_ACCOUNT_DISABLE", data)
            } else {
                linkedAccountVm.linkedAccountEnableDisableRequest("LINKED_ACCOUNT_ENABLE", data)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 2 continues. A cancelled authentication sends
        // nothing, and requestData keeps its bookingId until the next tap clears it.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2 -> {

                    // When no result Intent comes back, onAuthenticated still runs with
                    // requestData that has no txnPassword.
                    if (data != null) {
                        val mConfirmAuth =
                            data.getParcelableExtra<ConfirmAuthentication>("intent_result")!!
                        requestData["txnPassword"] = mConfirmAuth.transactionPassword!!
                        // passwordStatusCode is added only when the authentication result reports
                        // a non-empty value.
                        if (mConfirmAuth.invalidTransactionPassword.isNotEmpty()) {
                            requestData["passwordStatusCode"] =
                                mConfirmAuth.invalidTransactionPassword
                        }

                    }
                    onAuthenticated(requestData)
                }
            }
        }
    }

    override fun paymentSuccess(apiModel: ApiModel) {
        // The status sent is the one the row had before the toggle, because
        // selectedLinkedAccountList is not updated here. For example, "Y" means the account was
        // just disabled.
        val intent = Intent(this, LinkAccountActionCompleteActivity::class.java)
        intent.putExtra("STATUS", selectedLinkedAccountList.status)
        intent.putExtra("message", apiModel.message)
        startActivity(intent)
    }


}
