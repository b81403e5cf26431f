/*
 * Shows promotional banners after login as a vertical list of banner groups, each holding a
 * horizontal strip of offer cards. onViewCreated asks the injected PromoProductOfferVm for product
 * images, and the result comes back through the LiveData observed in setupObservers. A success
 * rebuilds the nested adapters, and a failure hides the list. Tapping a card opens one offer's
 * detail screen, and the see-all link opens the group's full offer list. Subclasses can change the
 * fetch, the group header and the empty state through open hooks.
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
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BannerType
import com.dalbetra.banksmart.android.core.domain.model.OfferImage
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.brarilia.android.promotions.PromoProductOfferVm
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails.LoginBannerDetailContainerActivity
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails.LoginBannerDetailListActivity
import com.dalbetra.brarilia.android.promotions.databinding.FragmentProductV6LoginBinding
import com.dalbetra.brarilia.android.promotions.databinding.RowBannerChildItemBinding
import com.dalbetra.brarilia.android.promotions.databinding.RowBannerGroupItemBinding
import org.koin.android.ext.android.inject

/**
 * The class is open, but only the fetch, header and empty-state hooks can be overridden; the
 * detail activity targets stay private and fixed.
 */
open class LoginProductFragmentV6 : BaseFragment<FragmentProductV6LoginBinding>() {

    /**
     * Koin resolves this lazily on first access. It is shared by onCreateView, setupObservers and
     * fetchProducts, and is protected so subclasses can drive it too.
     */
    protected val promoProductOfferVm by inject<PromoProductOfferVm>()

    override fun getLayoutId(): Int
        = R.layout.fragment_product_v6_login

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call runs before mBinding is touched; its returned view is discarded and
        // mBinding.root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // Lets data-binding expressions in the layout follow LiveData using this fragment's
        // lifecycle.
        mBinding.lifecycleOwner = this
        // The view model must be a LifecycleObserver, and from here on it receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(promoProductOfferVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Goes through the open hook, so a subclass override replaces the default product image
        // request entirely unless it calls super.
        fetchProducts()
    }

    override fun setupObservers() {
        // Each success emission builds a new outer adapter with one row per BannerType group,
        // rather than updating the current one.
        promoProductOfferVm.allBannerInformationSuccessList.observe(this, { bannerList ->
            mBinding.rvBanners.adapter = GenericRecyclerAdapter(
                bannerList,
                R.layout.row_banner_group_item,
                RecyclerCallback<RowBannerGroupItemBinding, BannerType> { bannerGroupItemBinding, bannerGroupItem, _ ->
                    bannerGroupItemBinding.tvBannerType.text = bannerGroupItem.type
                    // Hook for subclasses; the base version leaves the header as inflated.
                    bannerHeaderVisibility(bannerGroupItemBinding.headerWrap)

                    //setup adapter for specific banners
                    bannerGroupItemBinding.rvSpecificBannerType.setHasFixedSize(true)
                    // The inner layout manager and adapter are set on every group bind, so a
                    // recycled group row never keeps the previous group's offers.
                    bannerGroupItemBinding.rvSpecificBannerType.layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    bannerGroupItemBinding.rvSpecificBannerType.adapter = GenericRecyclerAdapter(
                        bannerGroupItem.offers,
                        R.layout.row_banner_child_item,
                        RecyclerCallback<RowBannerChildItemBinding, OfferImage> { rowBannerChildItemBinding, offerImage, listOfferImageItem ->
                            Glide.with(requireContext())
                                .load(offerImage.mobileImagePath)
                                .into(rowBannerChildItemBinding.ivImage)

                            // Only the offer id travels to the detail screen, under the offerId
                            // key.
                            rowBannerChildItemBinding.productWrap.setOnClickListener {
                                val intent = Intent(requireContext(), bannerDetailActivity)
                                intent.putExtra(
                                    "offerId",
                                    offerImage.id
                                )
                                startActivity(intent)
                            }

                            rowBannerChildItemBinding.tvProductDesc.text = offerImage.getDescription()
                            rowBannerChildItemBinding.tvProductTitle.text = offerImage.name

                            // A group with one offer has nothing more to browse, so the link is
                            // hidden; with 3 offers it shows. This runs inside each offer's bind,
                            // so the link only updates once an offer row binds.
                            if (listOfferImageItem.size == 1)
                                bannerGroupItemBinding.tvAllBanners.visibility = View.GONE
                            else
                                bannerGroupItemBinding.tvAllBanners.visibility = View.VISIBLE

                            // Each offer bind re-sets this listener with the same group data, so
                            // the last one set is what runs.
                            bannerGroupItemBinding.tvAllBanners.setOnClickListener {
                                val intent = Intent(requireContext(), bannerDetailListActivity)
                                intent.putExtra("pageTitle", bannerGroupItem.type)
                                // The list is copied into an ArrayList because the Parcelable list
                                // extra requires that type.
                                intent.putParcelableArrayListExtra(
                                    "offerDetails",
                                    ArrayList(listOfferImageItem)
                                )
                                startActivity(intent)
                            }

                        }
                    )
                }
            )
        })

        // On failure the list is hidden and the empty-state hook runs; the base hook does nothing.
        promoProductOfferVm.allBannerInformationFailureList.observe(this, {
            mBinding.rvBanners.visibility = View.GONE
            showEmptyCardView()
        })
    }

    /**
     * The safe cast skips hosts that are not ContainerActivity, leaving their toolbar untouched.
     */
    override fun setupViews() {
        (requireActivity() as? ContainerActivity)?.hideCurvedToolbarBg()
        mBinding.rvBanners.setHasFixedSize(true)
        // Vertical list of groups; a fixed size lets RecyclerView skip re-measuring itself when
        // items change.
        mBinding.rvBanners.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun setupEventListeners() {
    }

    /**
     * Default load called from onViewCreated.
     */
    open fun fetchProducts() {
        promoProductOfferVm.productImage()
    }

    /**
     * No-op by default; subclasses may restyle or hide each group's header.
     */
    open fun bannerHeaderVisibility(header: LinearLayout) = Unit

    /**
     * No-op by default; called only from the failure observer.
     */
    protected open fun showEmptyCardView() = Unit

    /**
     * Recomputed on each access; being private, subclasses cannot redirect card taps.
     */
    private val bannerDetailActivity: Class<out AppCompatActivity>
        get() = LoginBannerDetailContainerActivity::class.java
    private val bannerDetailListActivity: Class<out AppCompatActivity>
        get() = LoginBannerDetailListActivity::class.java


    companion object {
        /**
         * Creates a plain instance with no arguments bundle.
         */
        fun getInstance() = LoginProductFragmentV6()
    }
}
