/*
 * Shows Fonepay payment categories in a horizontal list and starts a Fonepay login when one is
 * tapped. After the view is created, the fragment asks the shared PaymentVm for categories. The
 * category observer hides the shimmer placeholder, updates the empty-state flag and builds the
 * adapter. A tap asks the view model for a user token. Token success opens the returned pathUrl in
 * a merchant web view, and failure shows an error dialog. Subclasses can replace the click
 * handling and token handling through the two open hooks.
 */
package com.dalbetra.brarilia.android.payment.payment.fonepaylogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.extensions.loadUrl
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.base.BasePaymentFragment
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.RowPaymentLoginItemBinding
import org.koin.android.ext.android.inject

open class FonepayCategoriesLoginFragment : BasePaymentFragment() {

    companion object {
        fun getInstance(): FonepayCategoriesLoginFragment = FonepayCategoriesLoginFragment()
    }

    /**
     * Protected so subclasses can reuse the same view model for their own requests and observers.
     */
    protected val paymentVm: PaymentVm by inject()

    private var genericRecyclerAdapter: GenericRecyclerAdapter<FonepayCategory, RowPaymentLoginItemBinding>? =
        null

    override fun initAdapter() {
        mBinding.rvPaymentItem.setHasFixedSize(true)
        mBinding.rvPaymentItem.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call's return value is not used; the binding root is returned below instead.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registers the view model with this fragment's lifecycle, so it receives lifecycle
        // callbacks while the fragment lives.
        lifecycle.addObserver(paymentVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results are not returned here; they arrive through the fonepayCategories observer set up
        // in setupObservers.
        paymentVm.getFonepayCategories()
    }

    override fun setEmptyViews() {
    }

    protected fun setUpAdapter(fonepayCategories: List<FonepayCategory>) {
        // Each row prefers pngIcon. Only when pngIcon is empty is imageUrl used, and an imageUrl
        // starting with "tint_" also gets the action colour tint.
        genericRecyclerAdapter = GenericRecyclerAdapter(fonepayCategories, R.layout.row_payment_login_item
        ) { bindingRv, item, _ ->
            if (item.pngIcon.isNotEmpty()) {
                bindingRv.ivMenu.loadUrl(item.pngIcon)
            } else {
                bindingRv.ivMenu.loadUrl(item.imageUrl)
                if (item.imageUrl.startsWith("tint_")) {
                    bindingRv.ivMenu.tintWithActionColor()
                } else {
                    // Rows are recycled, so the tint has to be cleared explicitly; otherwise an
                    // untinted icon could keep the filter left by an earlier "tint_" row.
                    bindingRv.ivMenu.colorFilter = null
                }
            }
            bindingRv.tvMenuName.text = item.getName()
            bindingRv.cvMenu.setOnClickListener {
                onCategoryClicked(item)
            }
        }
        mBinding.rvPaymentItem.adapter = genericRecyclerAdapter
    }

    /**
     * Open so subclasses can change what a tap does; by default it starts the token request whose
     * outcome setupTokenObservers handles.
     */
    protected open fun onCategoryClicked(item: FonepayCategory) {
        paymentVm.getFonepayUserToken(item)
    }

    override fun setupObservers() {
        paymentVm.fonepayCategories.observe(this) {
            mBinding.rvPaymentItem.hideShimmerAdapter()
            // The empty-state flag is updated on every emission. An empty list skips setUpAdapter,
            // so any previously set adapter stays attached.
            visibilityManagementVM.hasData.value = it.isNotEmpty()
            if (it.isNotEmpty()) {
                setUpAdapter(it)
            }
        }

        setupTokenObservers()
    }

    /**
     * Open so subclasses can change how token success and failure are presented.
     */
    protected open fun setupTokenObservers() {
        paymentVm.fonepayUserTokenSuccess.observe(this) {
            Router.getInstance(requireContext()).openInWebViewMerchantAfterLogin(
                it.pathUrl,
                getString(R.string.fe_pay_title_fonepay_payment)
            )
        }

        paymentVm.fonepayUserTokenFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }
    }
}
