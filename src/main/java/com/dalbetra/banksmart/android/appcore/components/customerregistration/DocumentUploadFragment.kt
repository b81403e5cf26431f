package com.dalbetra.banksmart.android.appcore.components.customerregistration

import app.databinding.FragmentDocumentUploadBinding
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.manjushreefinance.R

/**
 * The documents step of the registration. The registration requests (CustomerRegistrationRepo) carry no document
 * and the app has no registration upload route, so the step only moves on to the OTP.
 */
class DocumentUploadFragment : BaseFragment<FragmentDocumentUploadBinding>() {

    companion object {
        fun create(): DocumentUploadFragment = DocumentUploadFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_document_upload

    override fun setupViews() {
    }

    override fun setupEventListeners() {
        mBinding.backButton.setOnClickListener { (requireContext() as BackPressHost).onBackPressed() }
        mBinding.continueButton.setOnClickListener { (requireContext() as BackPressHost).next() }
    }

    override fun setupObservers() {
    }
}
