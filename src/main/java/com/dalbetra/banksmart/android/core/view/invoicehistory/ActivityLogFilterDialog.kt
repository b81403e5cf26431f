/*
 * Adds a customer activity type spinner to the inherited date filter dialog. Once the view exists,
 * it observes the injected TypeVm's list. When the list is non-empty, it reveals the spinner
 * group, fills it, and writes the chosen type's id into the inherited activityTypeId, both at once
 * and on each later selection.
 */
package com.dalbetra.banksmart.android.core.view.invoicehistory

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.domain.model.CustomerActivityType
import com.dalbetra.banksmart.android.core.view.common.DateFilterDialog
import com.dalbetra.banksmart.android.core.view.type.CustomerActivityTypeAdapter
import com.dalbetra.banksmart.android.core.vm.type.TypeVm
import org.koin.android.ext.android.inject

class ActivityLogFilterDialog : DateFilterDialog() {

    /**
     * Koin-injected; supplies the activity type list observed in onViewCreated.
     */
    val typeVm: TypeVm by inject()

    companion object {
        fun getInstance(): ActivityLogFilterDialog {
            return ActivityLogFilterDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop with the dialog's view; an empty list leaves
        // the group hidden state and activityTypeId untouched.
        typeVm.listCustomerActivityType.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                binding.crDtChActivityTypeGroup.visibility = View.VISIBLE
                binding.crDtChActivityTypeValue.adapter =
                    CustomerActivityTypeAdapter(requireContext(), list)
                // Keep the selected activity type in sync with the spinner
                binding.crDtChActivityTypeValue.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            activityTypeId =
                                (binding.crDtChActivityTypeValue.selectedItem as CustomerActivityType).id
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                // Takes the current selection, the first item of a fresh adapter, so
                // activityTypeId is set before any selection callback runs.
                activityTypeId =
                    (binding.crDtChActivityTypeValue.selectedItem as CustomerActivityType).id
            }
        }
    }

    /**
     * A no-op observer, so bank account number updates from the parent dialog change nothing here.
     */
    override fun getBankAccountNumberListObserver(): Observer<List<String>> {
        return Observer<List<String>> { }
    }

}
