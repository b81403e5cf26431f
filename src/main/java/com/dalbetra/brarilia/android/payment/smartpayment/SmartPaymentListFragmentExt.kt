/*
 * Shows saved smart payments in a list and wires up each row's actions. processResponse shows the
 * container and hides the loading text. Only when the list has items does it set an adapter. That
 * adapter's row callback creates a RowSmartPaymentVmExt, loads and tints the icon, opens the
 * detail screen on tap and offers delete through a popup menu. A null or empty list leaves any
 * earlier adapter in place.
 */
package com.dalbetra.brarilia.android.payment.smartpayment

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.SmartPayment
import com.dalbetra.banksmart.android.core.extensions.loadUrl
import com.dalbetra.banksmart.android.core.extensions.tintMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.FragmentSmartPaymentBinding
import com.dalbetra.brarilia.android.payment.databinding.RowSmartPaymentExtBinding
import com.dalbetra.brarilia.android.payment.smartpayment.list.SmartPaymentListFragment
import java.util.HashMap

class SmartPaymentListFragmentExt : SmartPaymentListFragment() {
    companion object {
        fun getInstance() = SmartPaymentListFragmentExt()
    }

    override fun processResponse(list: List<SmartPayment>?) {
        mBinding.clContainer.visibility = View.VISIBLE
        mBinding.tvLoading.visibility = View.GONE
        if (!list.isNullOrEmpty()) {
            mBinding.rvSmartPayments.adapter = GenericRecyclerAdapter(
                list,
                R.layout.row_smart_payment_ext
            ) { binding: RowSmartPaymentExtBinding, item: SmartPayment, _ ->
                with(binding) {
                    // A new row vm is built on every bind, so the row text is recomputed from the
                    // item whenever a row is reused.
                    vm = RowSmartPaymentVmExt(item)
                    ivImage.loadUrl(item.icon)
                    // The tint block gets the image view and applies the merchant code. Whether
                    // the block runs depends on item.hasTint as handled by tintMenuCompat.
                    ivImage.tintMenuCompat(item.hasTint) {
                        it.tintMenu(item.merchantCode)
                    }

                    paymentDetailsContainer.setOnClickListener {
                        // The item is passed twice: as a Parcelable under "smartPayment" and
                        // inside a java.util.HashMap, which is serializable, under "data".
                        val map = HashMap<String?, SmartPayment>()
                        map["smartPayment"] = item

                        val bundle = Bundle()
                        bundle.putParcelable("smartPayment", item)
                        bundle.putSerializable("data", map)
                        // The destination activity is found in the application configuration by
                        // the code "SMF".
                        Router.getInstance(
                            requireContext(), bundle
                        ).upTo(ApplicationConfiguration.getActivityFromCode("SMF"))
                    }
                    menu.setOnClickListener {
                        PopupMenu(
                            requireContext(),
                            it
                        ).apply {
                            // The listener is set before inflate and show. It returns true for
                            // every menu item, which marks the click as handled. Only delete acts,
                            // by asking for confirmation with the payment's name and id.
                            setOnMenuItemClickListener { menuItem ->
                                when (menuItem.itemId) {
                                    R.id.delete -> {
                                        showConfirmationDialog(item.paymentName, item.id)
                                    }
                                }
                                true
                            }
                            inflate(R.menu.menu_saved_payment)
                            show()
                        }
                    }
                }
            }
        }
    }
    
}
