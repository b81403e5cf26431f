/*
 * Shows a virtual card's masked number and expiry date in a list. The card id is read from the
 * fragment arguments in onCreate, and NbCardVm is asked for the details at once. The success
 * observer turns the response into label/value rows for the adapter built in setupViews. A failure
 * shows an error dialog that finishes the hosting activity.
 */
package com.dalbetra.brarilia.android.nb_card.components.virtual_card

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.LabelAmount
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardDetailsApi
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardVm
import com.dalbetra.brarilia.android.nb_card.databinding.FragmentVirtualCardDetailsBinding
import com.dalbetra.brarilia.android.nb_card.databinding.ItemNbCardItemsBinding
import org.koin.android.ext.android.inject

class VirtualCardDetailsFragment : BaseFragment<FragmentVirtualCardDetailsBinding>() {

    /**
     * lateinit: setupViews must assign it before setupCardDetails runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailsAdapter: GenericRecyclerAdapter<Any, ItemNbCardItemsBinding>

    private val nbCardVm: NbCardVm by inject()

    private var cardId = ""

    init {
        setHasToolbar(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the arguments or the key are missing, cardId keeps its empty default and the request
        // is still made.
        if (arguments != null && requireArguments().containsKey("cardId")) {
            // The string template turns a key that maps to null into the text "null".
            cardId = "${requireArguments().getString("cardId")}"
        }

        nbCardVm.getVirtualCardDetails(cardId)
    }

    /**
     * The list is typed Any so that it can mix LabelValue and LabelAmount rows. Only LabelValue
     * rows are built here.
     */
    private fun setupCardDetails(api: NbCardDetailsApi) {
        val list = mutableListOf<Any>()


        list.add(LabelValue(
            "Card Number",
            api.maskedCardNumber
        ))

        list.add(LabelValue(
            "Expiry Date",
            api.cardExpiryDate
        ))

        // Replaces the adapter contents with just these two rows.
        detailsAdapter.refreshData(list)
    }

    override fun setupObservers() {

        nbCardVm.loading.observe(this, loadingObs)

        nbCardVm.run {
            virtualCardDetailsApiSuccess.observe(this@VirtualCardDetailsFragment) {
                setupCardDetails(it)
            }
        }

        nbCardVm.failure.observe(this) {
            // The message is read with !!, which throws if the posted failure is null.
            NotificationUtils.errorDialogFinishActivity(
                requireActivity(),
                it!!.message
            )
        }
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.nb_title_card_details)

        detailsAdapter = GenericRecyclerAdapter(
            emptyList(),
            R.layout.item_nb_card_items
        ) { itemBinding: ItemNbCardItemsBinding, item: Any, _ ->

            itemBinding.run {
                // The row type decides which view is shown. A LabelValue shows the text value and
                // hides the amount, and any other type shows the amount instead.
                itmLxmCdcValue.visibility = if (item is LabelValue) View.VISIBLE else View.GONE
                itmLxmCdcAmount.visibility = if (item is LabelValue) View.GONE else View.VISIBLE

                if (item is LabelValue) {
                    itmLxmCdcLabel.text = item.label
                    itmLxmCdcValue.text = item.value
                }

                // A LabelAmount row shows its currency code as the prefix to the amount.
                if (item is LabelAmount) {
                    itmLxmCdcLabel.text = item.label
                    itmLxmCdcAmount.prefix = item.currencyCode
                    itmLxmCdcAmount.amount = item.amount
                }
            }
        }

        mBinding.run {
            rvVirtualCardDetails.adapter = detailsAdapter
            rvVirtualCardDetails.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_virtual_card_details

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed(requireActivity()) }
    }
}
