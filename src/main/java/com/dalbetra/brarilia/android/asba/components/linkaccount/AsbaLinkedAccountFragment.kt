/*
 * Shows the customer's linked accounts and opens the link-account request screen. onCreate asks
 * the status view model for the status. The success observer fills the recycler, or shows the
 * empty text when there are no accounts, and remembers the demat number. The link button passes
 * that demat number on. Status failures show an error dialog.
 */
package com.dalbetra.brarilia.android.asba.components.linkaccount

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.status.AsbaStatusVm
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaAccountsInformation
import com.dalbetra.brarilia.android.asba.databinding.FragmentAsbaLinkedAccountsBinding
import com.dalbetra.brarilia.android.asba.databinding.RowAsbaLinkedAccountsBinding
import org.koin.android.ext.android.inject

class AsbaLinkedAccountFragment : BaseFragment<FragmentAsbaLinkedAccountsBinding>() {

    private val statusVm by inject<AsbaStatusVm>()

    /**
     * Set on each successful status. Until then it is empty, so a tap made before the status
     * arrives sends no demat number.
     */
    private var dematNumber = ""

    companion object {
        fun getInstance(): AsbaLinkedAccountFragment {
            return AsbaLinkedAccountFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested once per fragment creation. The result arrives through the statusSuccess and
        // statusFailure observers registered in setupObservers.
        statusVm.getStatus()
    }

    @SuppressLint("SetTextI18n")
    override fun setupObservers() {
        statusVm.run {
            loading.observe(this@AsbaLinkedAccountFragment, loadingObs)
            statusSuccess.observe(this@AsbaLinkedAccountFragment, Observer { status ->
                dematNumber = status.customer.demat
                if (status.customer.accounts.isNotEmpty()) {
                    mBinding.allAcRecycler.visibility = View.VISIBLE
                    mBinding.tvEmpty.visibility = View.GONE
                    // Each status emission builds a new adapter, which replaces the previous one
                    // on the recycler.
                    val adapter = GenericRecyclerAdapter(
                        status.customer.accounts,
                        R.layout.row_asba_linked_accounts
                    ) { view: RowAsbaLinkedAccountsBinding, account: AsbaAccountsInformation, _: List<AsbaAccountsInformation> ->
                        view.accTypeTv.text = account.accountType
                        view.accNumberTv.text = account.accountNumber
                        view.accNameTv.text = account.accountName
                        // The row shows a label prefix from resources concatenated directly with
                        // the raw CRN value.
                        view.accCrnNumberTv.text =
                            getString(R.string.asba_label_crn_formatted_dashed) +
                                    account.crn

                        // Copies only the bare CRN, without the label prefix shown in the row.
                        view.clipCopyIv.setOnClickListener {
                            CommonUtils.copyTextToClipboard(
                                getString(R.string.crn_number),
                                account.crn,
                                requireContext()
                            )
                            NotificationUtils.showInfo(
                                requireContext(),
                                getString(R.string.cr_label_crn_number_copied_to_clipboard)
                            )
                        }
                    }

                    val manager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    mBinding.allAcRecycler.layoutManager = manager
                    mBinding.allAcRecycler.adapter = adapter
                } else {
                    // With an empty account list, the recycler is hidden and the empty-state text
                    // is shown instead.
                    mBinding.allAcRecycler.visibility = View.GONE
                    mBinding.tvEmpty.visibility = View.VISIBLE
                }
            })
            statusFailure.observe(this@AsbaLinkedAccountFragment, Observer {
                NotificationUtils.errorDialog(requireContext(), it)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_asba_linked_accounts
    }

    override fun setupViews() {
    }

    override fun setupEventListeners() {
        mBinding.btnLinkAccount.setOnClickListener {
            val bundle = Bundle()
            // The key is added only when a demat number is known. It matches the key that
            // AsbaLinkAccountRequestActivity looks for.
            if (dematNumber.isNotEmpty()) {
                bundle.putString("dematNumber", dematNumber)
            }
            // Routed by the same code that the request activity uses as its form code.
            Router.getInstance(requireContext(), bundle).route("ASBA_LINKED_ACCOUNT_REQUEST")
        }
    }

}
