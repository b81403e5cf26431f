package com.dalbetra.brarilia.android.fixed_deposit.fd_premature

import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.brarilia.android.fixed_deposit.R

/**
 * A screen that opens on the bank's terms for it ([getPolicyMode], the fixed deposit policy by
 * default) in a bottom sheet: accepting goes on with [onTermsAndConditionAccept], declining closes
 * the screen.
 */
abstract class HtmlTermsAndConditionBottomSheetActivity : BaseActivity<ActivityContainerBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_container

    protected open fun getPolicyMode(): String = "FD_POLICY"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        HtmlTermsAndConditionsBottomSheetDialog(getPolicyMode(), object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
            override fun accept() {
                onTermsAndConditionAccept()
            }

            override fun reject() {
                finish()
            }
        }).showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
    }

    protected open fun onTermsAndConditionAccept() {}

    override fun setupViews() {}

    override fun setupEventListeners() {}

    override fun setupObservers() {}
}
