/*
 * Shows a virtual card passed in as a CardInfoV2 argument: getInstance stores it as a Parcelable,
 * and onCreateView wraps it in RowFoneLoanCardInfoV2 and binds it; the three setup hooks do
 * nothing.
 */
package com.dalbetra.brarilia.android.foneloanv2.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.CardInfoV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentFoneCreditCardInfoV2Binding

/** A fone credit loan's virtual card (number, holder, validity), as the loan screens show it. */
class FoneCreditCardInfoFragmentV2 : BaseFragment<FragmentFoneCreditCardInfoV2Binding>() {

    companion object {
        private const val CARD_INFO = "CARD_INFO"

        fun getInstance(cardInfo: CardInfoV2): FoneCreditCardInfoFragmentV2 =
            FoneCreditCardInfoFragmentV2().apply {
                arguments = Bundle().apply { putParcelable(CARD_INFO, cardInfo) }
            }
    }

    override fun getLayoutId(): Int = R.layout.fragment_fone_credit_card_info_v2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Relies on the base class to inflate mBinding, which the following lines use.
        super.onCreateView(inflater, container, savedInstanceState)
        // When the argument is missing, vm stays unset and the layout gets no card values.
        requireArguments().getParcelable<CardInfoV2>(CARD_INFO)?.let { mBinding.vm = RowFoneLoanCardInfoV2(it) }
        // Without a lifecycle owner, data binding does not observe the model's LiveData.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun setupViews() {}

    override fun setupEventListeners() {}

    override fun setupObservers() {}
}
