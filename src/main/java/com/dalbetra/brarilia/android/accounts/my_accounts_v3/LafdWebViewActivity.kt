/*
 * Opens a web view for the loan-against-deposit page. The URL comes from MyAccountsVm, which is
 * asked for it using the account number held in the intent's "data" bundle.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.os.Bundle
import com.dalbetra.banksmart.android.core.helper.WebViewActivity
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import org.koin.android.ext.android.inject

class LafdWebViewActivity : WebViewActivity() {
    private val myAccountVm: MyAccountsVm by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this extra no fetch is requested, and the observer below only loads a URL the
        // view model already holds.
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")!!
            val data = bundle.getSerializable("data") as Map<*, *>?
            val accountNumber = data!!["accountNumber"]
            myAccountVm.getFdLafdWebViewUrl(accountNumber.toString())
        }

        myAccountVm.lafdWebViewUrl.observe(this) {
            loadUrl(it, "Loan Against FD")
        }

    }
}
