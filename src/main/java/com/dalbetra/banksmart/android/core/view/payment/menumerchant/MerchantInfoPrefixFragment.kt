/*
 * Passes the merchant's name and code through the arguments bundle. getInstance writes them,
 * onParseArgument copies them into fields, and setupViews puts them on the two text views.
 * setupViews shows whatever the fields hold, so the values appear only if onParseArgument ran
 * first; otherwise both views stay blank.
 */
package com.dalbetra.banksmart.android.core.view.payment.menumerchant

import android.os.Bundle
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentMerchantInfoPrefixBinding

/**
 * Shows, above a payment form or its confirmation, the merchant being paid: its name and code.
 */
class MerchantInfoPrefixFragment : BaseFragment<FragmentMerchantInfoPrefixBinding>() {

    companion object {
        private const val MERCHANT_NAME = "merchantName"
        private const val MERCHANT_CODE = "merchantCode"

        fun getInstance(merchantName: String, merchantCode: String): MerchantInfoPrefixFragment {
            val fragment = MerchantInfoPrefixFragment()
            fragment.arguments = Bundle().apply {
                putString(MERCHANT_NAME, merchantName)
                putString(MERCHANT_CODE, merchantCode)
            }
            return fragment
        }
    }

    /**
     * Blank until the arguments are parsed.
     */
    private var merchantName = ""
    private var merchantCode = ""

    override fun onParseArgument(args: Bundle) {
        // A missing key yields the empty default rather than null.
        merchantName = args.getString(MERCHANT_NAME, "")
        merchantCode = args.getString(MERCHANT_CODE, "")
    }

    override fun getLayoutId(): Int = R.layout.fragment_merchant_info_prefix

    override fun setupViews() {
        mBinding.tvMerchantName.text = merchantName
        mBinding.tvMerchantCode.text = merchantCode
    }

    override fun setupObservers() {}

    override fun setupEventListeners() {}
}
