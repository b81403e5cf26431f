/*
 * Shows customer care details loaded through an injected CustomerCareVm and lets the user open a
 * call dialog built from whatever contact info has arrived. onCreateView binds the vm into the
 * data-binding layout and registers it as a lifecycle observer, and onViewCreated then starts the
 * fetch. The observers set up in setupObservers react to the loading, error, social network and
 * toll-free list updates. The call button reads contactInfo only when tapped, so a tap before the
 * fetch finishes gives the dialog an empty list.
 */
package com.dalbetra.brarilia.android.info.customercare

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.contract.SocialNetworkRenderInterface
import com.dalbetra.banksmart.android.core.domain.model.ContactModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerCareLabelValue
import com.dalbetra.banksmart.android.core.helper.CallDialog
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.AppActivityManager
import com.dalbetra.brarilia.android.info.R
import com.dalbetra.brarilia.android.info.databinding.FragmentCustomerCareBinding
import com.dalbetra.brarilia.android.info.databinding.RowCustomerCareBinding
import org.koin.android.ext.android.inject

open class CustomerCareFragment : BaseFragment<FragmentCustomerCareBinding>() {

    companion object {
        fun getInstance(): CustomerCareFragment {
            return CustomerCareFragment()
        }
    }

    /**
     * Both dependencies are resolved by Koin lazily, on first access.
     */
    private val customerCareVm by inject<CustomerCareVm>()

    private val socialNetworkRenderer by inject<SocialNetworkRenderInterface>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // With a lifecycle owner set, LiveData used in binding expressions updates the views as
        // the vm changes its values.
        mBinding.lifecycleOwner = this
        mBinding.vm = customerCareVm
        lifecycle.addObserver(customerCareVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch runs each time a view is created, including when the view is rebuilt for the
        // same fragment.
        customerCareVm.fetchCustomerCareDetails()
    }

    override fun setupViews() {
        // Only hosts that implement AppActivityManager get the title; other hosts are left as they
        // are.
        if (activity is AppActivityManager) {
            (activity as AppActivityManager).setPageTitle(this@CustomerCareFragment.getString(R.string.title_customer_care))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_customer_care
    }

    override fun getViewEffectedByCurvedToolbar(): View? {
        return mBinding.infFgCtmCrCard
    }

    override fun setupEventListeners() {
        mBinding.btnCallNow.setOnClickListener {
            val callDialog =
                CallDialog(requireContext(), customerCareInformationJson())
            callDialog.showCallDialog(getString(R.string.title_customer_care))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupObservers() {
        customerCareVm.loading.observe(this, getLoadingObs())
        customerCareVm.error.observe(viewLifecycleOwner) {
            // Any fetch error is shown through NotificationUtils.errorDialogActivityFinish with
            // its message; the !! assumes error is never posted as null.
            NotificationUtils.errorDialogActivityFinish(requireActivity(), it!!.message)
        }
        customerCareVm.socialNetworks.observe(viewLifecycleOwner) {
            with(mBinding.infFgCcSocialContainer) {
                // Clearing first means each emission rebuilds the container instead of appending
                // duplicates; the title view goes first, then one view per network in list order.
                removeAllViews()
                addView(socialNetworkRenderer.getNetworkTitle(requireContext()))
                it.forEach { network ->
                    addView(
                        socialNetworkRenderer.getSocialLinks(
                            network,
                            requireContext()
                        )
                    )
                }
            }
        }
        customerCareVm.tollFreeNumberList.observe(this) { contactList ->
            if (contactList.isNotEmpty()) {
                // The vm posts this list only when it is non-empty, so the GONE branch runs only
                // if some other code posts an empty list.
                mBinding.rvTollFreeNumber.visibility = View.VISIBLE
                mBinding.rvTollFreeNumber.adapter = GenericRecyclerAdapter<CustomerCareLabelValue, RowCustomerCareBinding>(contactList,
                    R.layout.row_customer_care,
                    callback = { binding, item, _ ->
                        with(binding) {
                            // Each row shows the label with a trailing colon, e.g. label "Hotline"
                            // becomes "Hotline :", next to the value.
                            tvTollFreeNumber.text = item.label + " :"
                            tvTollFreeNumberDetailINfo.text = item.value
                        }
                    })
            } else {
                mBinding.rvTollFreeNumber.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the dialog entries in a fixed order: the single toll-free number, each labelled
     * toll-free entry, the telephone number, then email. Each entry is added only when present and
     * non-empty and holds a one-element list.
     */
    private fun customerCareInformationJson(): List<ContactModel> {
        val contactList = ArrayList<ContactModel>()
        val info = customerCareVm.contactInfo.value

        // The info?. check also covers contactInfo having no value yet, so a null info gives an
        // empty list.
        if (info?.tollFreeNumber != null && info.tollFreeNumber.isNotEmpty())
            contactList.add(
                ContactModel(
                    getString(R.string.cr_label_toll_free_number),
                    listOf(info.tollFreeNumber)
                )
            )


        if (info?.tollFreeNumberList != null && info.tollFreeNumberList.isNotEmpty()) {
            // These entries keep the label carried in the data instead of a string resource.
            for (tollFreeNumber in info.tollFreeNumberList) {
                contactList.add(
                    ContactModel(
                        tollFreeNumber.label,
                        listOf(tollFreeNumber.value)
                    )
                )
            }
        }

        if (info?.telephoneNumber != null && info.telephoneNumber.isNotEmpty())
            contactList.add(
                ContactModel(
                    getString(R.string.label_telephonenumber),
                    listOf(info.telephoneNumber)
                )
            )

        if (info?.email != null && info.email.isNotEmpty())
            contactList.add(
                ContactModel(
                    getString(R.string.cr_label_email),
                    listOf(info.email)
                )
            )
        return contactList
    }
}
