/*
 * Binds LoanApplyVmV2, taken from Koin, to fragment_payment_to_v2 and adds no logic of its own;
 * what the screen shows comes from that view model's fields through the layout.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.paymentto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentPaymentToV2Binding
import org.koin.java.KoinJavaComponent

/** Whom a QR loan pays (the merchant the QR named) and by which bank, on the EMI application. */
class PaymentToFragmentV2 : BaseFragment<FragmentPaymentToV2Binding>() {

    companion object {
        fun getInstance() = PaymentToFragmentV2()
    }

    /**
     * Resolved when the fragment object is created; whether it is the instance the other
     * application screens hold depends on the Koin module's definition.
     */
    private val mLoanApplyVm: LoanApplyVmV2 = KoinJavaComponent.get(LoanApplyVmV2::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_payment_to_v2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = mLoanApplyVm
        // Lets the layout follow the view model's LiveData values.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun setupViews() {}

    override fun setupEventListeners() {}

    override fun setupObservers() {}
}
