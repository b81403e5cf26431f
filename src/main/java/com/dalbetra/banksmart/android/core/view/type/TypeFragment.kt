/*
 * Lets the user pick a customer activity type from a spinner and writes the chosen item's id into
 * TypeVm's customerActivityTypeId. onCreateView binds the injected view model to the layout and
 * registers it for the fragment's lifecycle events. setupObservers rebuilds the spinner whenever
 * listCustomerActivityType emits a non-empty list, and setupEventListeners pushes each later
 * selection.
 */
package com.dalbetra.banksmart.android.core.view.type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentTypeBinding
import com.dalbetra.banksmart.android.core.domain.model.CustomerActivityType
import com.dalbetra.banksmart.android.core.vm.type.TypeVm
import org.koin.android.ext.android.inject

class TypeFragment : BaseFragment<FragmentTypeBinding>() {
    val typeVm by inject<TypeVm>()

    override fun getLayoutId(): Int = R.layout.fragment_type
    companion object {
        fun getInstance() = TypeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.apply {
            vm = typeVm
            // Lets LiveData expressions in the layout binding update while this fragment is
            // active.
            lifecycleOwner = this@TypeFragment
        }
        lifecycle.addObserver(typeVm)
        return mBinding.root
    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {

        mBinding.spinnerActivityLog.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The cast requires every adapter item to be a CustomerActivityType; any other
                // type throws ClassCastException.
                typeVm.customerActivityTypeId.value = (parent.selectedItem as CustomerActivityType).id
            }

            override fun onNothingSelected(nothing: AdapterView<*>?) {
            }
        }

    }

    override fun setupObservers() {
        typeVm.apply {
            listCustomerActivityType.observe(this@TypeFragment, Observer {
                // An empty list leaves the previous adapter and id unchanged.
                if (it.isNotEmpty()) {
                    mBinding.spinnerActivityLog.adapter = CustomerActivityTypeAdapter(requireContext(), it)
                    // Reads the selection straight after setting the adapter, so the id holds the
                    // first item without waiting for a selection callback.
                    typeVm.customerActivityTypeId.value = (mBinding.spinnerActivityLog.selectedItem as CustomerActivityType).id
                }
            })
        }
    }
}
