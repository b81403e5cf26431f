/*
 * Provides a wallet-loading screen on the generic form, using the LOAD_WALLET form code and an
 * empty field map. Once the form has managed its request parameters, it asks WalletVm to start the
 * load. A successful reply opens the activity registered under LOAD_WALLET_WEB_VIEW, passing the
 * redirection URL and a fixed page title. A failure shows an error dialog instead.
 */
package com.dalbetra.brarilia.android.fund_transfer.wallet

import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.wallet.WalletVm
import com.dalbetra.brarilia.android.fund_transfer.R
import org.koin.android.ext.android.getKoin

class LoadWalletActivity: GenericFormActivity() {

    /**
     * Resolved from Koin on first access rather than at construction, so the lookup happens only
     * once the activity is in use.
     */
    private val walletVm by lazy {
        getKoin().get<WalletVm>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.enableAutoFocus = false
        // The form code is assigned before the empty field map is handed to setFormFields.
        this.formCode = "LOAD_WALLET"
        this.setFormFields(HashMap())
    }

    override fun setupObservers() {
        walletVm.loading.observe(this, loadingObs)
        walletVm.requestLoadWalletSuccess.observe(this) {
            // The target screen is looked up by code at runtime, so this class holds no
            // compile-time reference to the web view activity.
            val intent = Intent(
                    this@LoadWalletActivity, ApplicationConfiguration.getActivityFromCode(
                    "LOAD_WALLET_WEB_VIEW")
            )
            intent.putExtra("url", it.redirectionUrl)
            intent.putExtra("pageTitle", "Load Wallet")
            startActivity(intent)
        }
        walletVm.requestLoadWalletFailure.observe(this) {
            NotificationUtils.errorDialog(this, it)
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.ft_label_load_wallet)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Sends the requestData held by the base form activity to the wallet view model, which
        // reports back through the two LiveData observed in setupObservers.
        walletVm.requestWalletLoad(requestData)
    }

}
