/*
 * Shows a bottom sheet that lists promotional images, loaded from the shared PromoProductOfferVm
 * that Koin injects. onCreateView binds the view model to the layout and adds it to the fragment
 * lifecycle. onViewCreated requests the images. The promoImageList observer either installs a new
 * image adapter or hides the sheet when the list is empty. No failure stream is observed here, so
 * an empty list is the only thing that hides the sheet.
 */
package com.dalbetra.brarilia.android.promotions.custompromo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.PromoImage
import com.dalbetra.brarilia.android.promotions.PromoProductOfferVm
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.FragmentCustomPromoBinding
import com.dalbetra.brarilia.android.promotions.databinding.RowCustomPromoImageBinding

import org.koin.android.ext.android.inject

class CustomPromoFragment : BaseFragment<FragmentCustomPromoBinding>() {

    private val promoProductOfferVm: PromoProductOfferVm by inject()

    companion object {
        // Unlike the banner fragment's factory, this one has no @JvmStatic, so Java callers must
        // go through Companion.
        fun getInstance(): CustomPromoFragment = CustomPromoFragment()
    }

    override fun getLayoutId() = R.layout.fragment_custom_promo

    override fun setupViews() {

        mBinding.rvCustomPromoImages.layoutManager = LinearLayoutManager(requireContext())
        // Fixed size lets RecyclerView skip measuring itself again when the adapter contents
        // change.
        mBinding.rvCustomPromoImages.setHasFixedSize(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = promoProductOfferVm
        mBinding.lifecycleOwner = this
        // Adding the view model as an observer lets it receive this fragment's lifecycle events; a
        // duplicate registration is ignored.
        lifecycle.addObserver(promoProductOfferVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the image load after the view exists, so the observer set up in setupObservers
        // has a RecyclerView to fill.
        promoProductOfferVm.promoImage()
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        promoProductOfferVm.promoImageList.observe(this, Observer {
            if (it.isNotEmpty()) {
                // Each non-empty emission builds a new adapter, and each row only loads its image
                // path through Glide.
                mBinding.rvCustomPromoImages.adapter =
                    GenericRecyclerAdapter(it, R.layout.row_custom_promo_image) { itemBinding: RowCustomPromoImageBinding, imageResult: PromoImage, _ ->
                        Glide.with(requireContext())
                            .load(imageResult.image)
                            .into(itemBinding.ivCustomPromoImage)
                    }
            } else {
                // An empty list hides the whole sheet, but a later non-empty list sets an adapter
                // without making the sheet visible again.
                mBinding.bottomSheetParent.visibility = View.GONE
            }

        })
    }

}
