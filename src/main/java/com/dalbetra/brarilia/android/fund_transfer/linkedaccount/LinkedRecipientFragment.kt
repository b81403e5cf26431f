/*
 * Shows linked recipients in a horizontal list with one group per account holder name, and at most
 * six groups. Koin injects two view models, and both are attached to this fragment's lifecycle.
 * onViewCreated installs an empty adapter and then asks for linked accounts. Each list the
 * observer receives rebuilds the adapter and sets hasData on the visibility view model, which the
 * binding uses.
 */
package com.dalbetra.brarilia.android.fund_transfer.linkedaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentLinkedRecipientBinding
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.vm.VisibilityManagementVm
import com.dalbetra.brarilia.android.fund_transfer.R
import org.koin.android.ext.android.inject
import java.util.Comparator
import java.util.LinkedHashMap
import java.util.stream.Collectors

class LinkedRecipientFragment : BaseFragment<FragmentLinkedRecipientBinding>() {

    private val visibilityManagementVM: VisibilityManagementVm by inject()
    private val linkedAccountVm: LinkedAccountVm by inject()


    companion object {
        fun getInstance(): LinkedRecipientFragment = LinkedRecipientFragment()
    }

    // Groups accounts by holder name, keeping the case-insensitive sort order of the names
    private fun getLinkedAccountGroupList(list: List<LinkedAccount>): List<List<LinkedAccount>> {
        // An empty input returns a new empty list and skips the stream.
        if (list.isEmpty()) return arrayListOf()
        // The sort is stable, so names that compare equal keep their input order. The
        // LinkedHashMap keeps groups in the order their keys first appear, but keys match exactly.
        // For example, Bob, ann, Ann sorts to ann, Ann, Bob and gives three groups: [ann], [Ann],
        // [Bob].
        val map = list.stream().sorted(Comparator.comparing({ account: LinkedAccount -> account.accountHolderName }, String.CASE_INSENSITIVE_ORDER))
            .collect(Collectors.groupingBy(
                { account: LinkedAccount -> account.accountHolderName },
                { LinkedHashMap<String, MutableList<LinkedAccount>>() },
                Collectors.toList()
            ))
        return map.values.toList()
    }

    private fun setupAdapter(list: List<LinkedAccount>) {
        val linkedAccountGroupList = getLinkedAccountGroupList(list)
        // Only the first six groups are shown
        var groupsToShow = linkedAccountGroupList
        // With nine groups, subList(0, 6) keeps indices 0 to 5 as a view of the grouped list.
        if (linkedAccountGroupList.size > 6) groupsToShow = linkedAccountGroupList.subList(0, 6)
        // Each call builds a new adapter instead of updating the current one.
        mBinding.rvLinkedRecipient.adapter = LinkedRecipientAdapter(groupsToShow, childFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        mBinding.setVm(visibilityManagementVM)
        lifecycle.addObserver(visibilityManagementVM)
        // Both view models become lifecycle observers of this fragment.
        lifecycle.addObserver(linkedAccountVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty adapter is in place before any data arrives.
        setupAdapter(arrayListOf())
        // Results come back through linkedAccountList, which setupObservers observes.
        linkedAccountVm.getLinkedAccounts()
    }

    override fun getLayoutId(): Int = R.layout.fragment_linked_recipient

    override fun setupViews() {
        mBinding.rvLinkedRecipient.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
        mBinding.tvCardNoDataFoundText.text = getString(R.string.ft_no_favorite_recipient)
        mBinding.tvCardNoDataFoundSubText.text = getString(R.string.label_not_saved_any_fav_recipients)
        mBinding.imgCardNoDataFound.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_no_saved_recipient, context?.theme))
        mBinding.btnNoDataFound.text = getString(R.string.label_send_money)
        // The no-data button starts hidden.
        mBinding.btnNoDataFound.visibility = View.GONE
    }

    protected fun getChildSpan(): Int = 5

    override fun setupEventListeners() {
        // This navigates through the host activity when it implements FragmentNavigatorInterface.
        // If the safe cast yields null, the Router route is used instead.
        mBinding.btnNoDataFound.setOnClickListener {
            (activity as? FragmentNavigatorInterface)?.navigateWith("SEND_MONEY") ?: Router.getInstance(requireContext()).route("FT")
        }
    }

    override fun setupObservers() {
        linkedAccountVm.linkedAccountList.observe(this) {
            setupAdapter(it)
            // An empty list sets hasData to false, and a non-empty one sets it to true.
            visibilityManagementVM.hasData.value = it.isNotEmpty()
        }
    }

}
