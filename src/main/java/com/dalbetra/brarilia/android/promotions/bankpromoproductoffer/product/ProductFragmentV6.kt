/*
 * Shows promotional offers as a vertical list of banner groups, where each group row holds a
 * horizontal list of offer cards. onViewCreated calls fetchProducts, which asks the injected view
 * model to load banners. setupObservers listens to two LiveData streams. On success it builds a
 * nested pair of GenericRecyclerAdapters, and on failure it hides the list and calls the
 * showEmptyCardView hook. The open members (fetchProducts, bannerHeaderVisibility,
 * showEmptyCardView) let subclasses change the data source, the header and the empty state without
 * touching the adapter wiring.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BannerType
import com.dalbetra.banksmart.android.core.domain.model.OfferImage
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.brarilia.android.promotions.PromoProductOfferVm
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails.BannerDetailListActivity
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails.BannerDetailsContainerActivity
import com.dalbetra.brarilia.android.promotions.databinding.FragmentProductV6Binding
import com.dalbetra.brarilia.android.promotions.databinding.RowBannerChildItemBinding
import com.dalbetra.brarilia.android.promotions.databinding.RowBannerGroupItemBinding
import org.koin.android.ext.android.inject

open class ProductFragmentV6 : BaseFragment<FragmentProductV6Binding>() {

    /**
     * Koin-injected and protected, so subclasses reuse this same view model instance in their own
     * fetch and hook overrides.
     */
    protected val promoProductOfferVm: PromoProductOfferVm by inject()

    /**
     * Runs from onViewCreated, so the load request starts only after the view and its binding
     * exist.
     */
    open fun fetchProducts() {
        promoProductOfferVm.productImage()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_product_v6
    }

    override fun setupViews() {
        (requireActivity() as? ContainerActivity)?.setCurvedToolBarSize(56)
        mBinding.rvBanners.run {
            // Declares that content changes never resize the RecyclerView itself, so it can skip
            // relayout of its parent.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fetchProducts()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Makes LiveData bound in the layout follow this fragment's lifecycle.
        mBinding.lifecycleOwner = this
        // Registers the view model for lifecycle callbacks from this fragment.
        lifecycle.addObserver(promoProductOfferVm)
        return mBinding.root
    }

    companion object {
        @JvmStatic
        val instance: ProductFragmentV6
            get() = ProductFragmentV6()
    }

    private val bannerDetailActivity: Class<out AppCompatActivity>
        get() = BannerDetailsContainerActivity::class.java

    private val bannerDetailListActivity: Class<out AppCompatActivity>
        get() = BannerDetailListActivity::class.java

    override fun setupObservers() {
        promoProductOfferVm.run {
            // Each success emission replaces the whole outer adapter, so every group row and
            // nested list is rebuilt from the new list.
            allBannerInformationSuccessList.observe(this@ProductFragmentV6, { list ->
                mBinding.rvBanners.adapter = GenericRecyclerAdapter(
                        list,
                        R.layout.row_banner_group_item,
                        RecyclerCallback<RowBannerGroupItemBinding, BannerType> { bannerGroupItemBinding, bannerGroupItem, _ ->
                            bannerGroupItemBinding.run {
                                // Hook with an empty default, so the header layout stays as
                                // inflated unless a subclass overrides it.
                                bannerHeaderVisibility(headerWrap)
                                tvBannerType.text = bannerGroupItem.type

                                rvSpecificBannerType.run {
                                    setHasFixedSize(true)
                                    // Lays out each group's offers side by side, scrolling
                                    // horizontally.
                                    layoutManager =
                                            LinearLayoutManager(this@ProductFragmentV6.context, RecyclerView.HORIZONTAL, false)
                                    adapter = GenericRecyclerAdapter(
                                            bannerGroupItem.offers,
                                            R.layout.row_banner_child_item,
                                            RecyclerCallback<RowBannerChildItemBinding, OfferImage> { rowBannerChildItemBinding, offerImage, listOfferImageItem ->
                                                rowBannerChildItemBinding.run {
                                                    Glide.with(requireContext()).load(offerImage.mobileImagePath).into(ivImage)
                                                    // The detail screen gets only the offer id under
                                                    // "offerId".
                                                    productWrap.setOnClickListener {
                                                        startActivity(
                                                                Intent(requireContext(), bannerDetailActivity)
                                                                        .putExtra("offerId", offerImage.id)
                                                        )
                                                    }
                                                    tvProductDesc.text = offerImage.getDescription()
                                                    tvProductTitle.text = offerImage.name
                                                }

                                                // A single offer needs no "all banners" link
                                                if (listOfferImageItem.size == 1) {
                                                    // Hides the link when the group has exactly one
                                                    // offer and shows it otherwise, so a recycled
                                                    // group row gets the right state.
                                                    bannerGroupItemBinding.tvAllBanners.visibility = View.GONE
                                                } else {
                                                    bannerGroupItemBinding.tvAllBanners.visibility = View.VISIBLE
                                                }

                                                // The group's "all banners" listener is reassigned
                                                // each time one of its offer cards binds. Every
                                                // binding captures the same group, so the last one
                                                // set opens the list screen titled with the group
                                                // type. The callback's list is copied into an
                                                // ArrayList because putParcelableArrayListExtra
                                                // requires that type.
                                                bannerGroupItemBinding.tvAllBanners.setOnClickListener {
                                                    startActivity(Intent(requireContext(), bannerDetailListActivity)
                                                            .putExtra("pageTitle", bannerGroupItem.type)
                                                            .putParcelableArrayListExtra(
                                                                    "offerDetails",
                                                                    java.util.ArrayList(listOfferImageItem)
                                                            )
                                                    )
                                                }
                                            }
                                    )
                                }
                            }
                        }
                )
            })
            allBannerInformationFailureList.observe(this@ProductFragmentV6, {
                // Failure only hides the list; the adapter from an earlier success stays attached.
                mBinding.rvBanners.visibility = View.GONE
                showEmptyCardView()
            })
        }
    }

    /**
     * Empty default; subclasses override it to show their own empty state after a load failure.
     */
    protected open fun showEmptyCardView() {
    }


    open fun bannerHeaderVisibility(header: LinearLayout) {

    }

    /**
     * No listeners are needed here because all click handling is attached while rows bind in
     * setupObservers.
     */
    override fun setupEventListeners() {

    }

}
