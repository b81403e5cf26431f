/*
 * Shows a carousel of product images in a ViewPager. The fragment registers the injected
 * PromoProductOfferVm with its lifecycle and calls productImage() once its view exists. On each
 * productImageList emission, it installs a new ProductCarouselAdapter built from that list.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.brarilia.android.promotions.PromoProductOfferVm
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.FragmentProductBinding
import org.koin.android.ext.android.inject

class ProductFragment : BaseFragment<FragmentProductBinding>() {

    private val promoProductOfferVm: PromoProductOfferVm by inject()

    companion object {
        fun getInstance(): ProductFragment {
            return ProductFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(promoProductOfferVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        promoProductOfferVm.productImage()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_product
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        promoProductOfferVm.productImageList.observe(this, Observer {
            // Only a non-empty list makes the pager visible and replaces its adapter. For example,
            // three images give three half-width pages. An empty list changes nothing, so the
            // pager keeps its previous visibility and adapter.
            if (it.isNotEmpty()) {
                mBinding.vpProductImage.visibility = View.VISIBLE
                mBinding.vpProductImage.adapter =
                    ProductCarouselAdapter(it)
            }
        })
    }

    override fun setupViews() {
    }
}
