package com.dalbetra.brarilia.android.payment.payment.fonepaylogin

import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.payment.R

/**
 * The Fonepay categories before login: a tap asks the public token of the category, whose page opens in the
 * logged-out web view; a refusal shows the error dialog.
 */
open class FonepayPublicLoginFragment : FonepayCategoriesLoginFragment() {

    companion object {
        fun getInstance(): FonepayPublicLoginFragment = FonepayPublicLoginFragment()
    }

    override fun onCategoryClicked(item: FonepayCategory) {
        paymentVm.getFonepayPublicUserToken(item)
    }

    override fun setupTokenObservers() {
        paymentVm.fonepayPublicUserTokenSuccess.observe(this) {
            Router.getInstance(requireContext()).openInWebViewMerchant(
                it.pathUrl,
                getString(R.string.fe_pay_title_fonepay_payment)
            )
        }

        paymentVm.fonepayPublicUserTokenFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }
    }
}
