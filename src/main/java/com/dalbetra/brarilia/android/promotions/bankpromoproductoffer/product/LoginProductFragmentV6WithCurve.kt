/*
 * Shows the same post-login banner groups and offer strips as LoginProductFragmentV6, bound to the
 * curved layout variant. onViewCreated requests product images directly from PromoProductOfferVm,
 * with no overridable fetch step. The success observer builds the nested group and offer adapters.
 * The failure observer only hides the list. The class is final, with no header or empty-state
 * hooks, so its behaviour is fixed.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.dalbetra.brarilia.android.promotions.databinding.FragmentProductV6LoginWithCurveBinding
import com.dalbetra.brarilia.android.promotions.databinding.RowBannerChildItemBinding
import com.dalbetra.brarilia.android.promotions.databinding.RowBannerGroupItemBinding
import org.koin.android.ext.android.inject

/**
 * The class is final, so callers cannot change its fetch, header styling or failure handling.
 */
class LoginProductFragmentV6WithCurve : BaseFragment<FragmentProductV6LoginWithCurveBinding>() {

    /**
     * Lazily injected by Koin and private, so it is used only by this fragment's lifecycle
     * registration, fetch and observers.
     */
    private val promoProductOfferVm by inject<PromoProductOfferVm>()

    override fun getLayoutId(): Int
        = R.layout.fragment_product_v6_login_with_curve

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call comes first, before mBinding is read; its returned view is ignored and
        // mBinding.root is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        // Data-binding expressions in the layout observe LiveData against this fragment's
        // lifecycle.
        mBinding.lifecycleOwner = this
        // The view model acts as a LifecycleObserver and gets this fragment's lifecycle callbacks.
        lifecycle.addObserver(promoProductOfferVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called directly rather than through a hook, so every instance issues the same request
        // after its view exists.
        promoProductOfferVm.productImage()
    }

    override fun setupObservers() {
        // A new outer adapter is created per emission, one row per BannerType, replacing whatever
        // list was shown.
        promoProductOfferVm.allBannerInformationSuccessList.observe(this, { bannerList ->
            mBinding.rvBanners.adapter = GenericRecyclerAdapter(
                bannerList,
                R.layout.row_banner_group_item,
                RecyclerCallback<RowBannerGroupItemBinding, BannerType> { bannerGroupItemBinding, bannerGroupItem, _ ->
                    bannerGroupItemBinding.tvBannerType.text = bannerGroupItem.type

                    //setup adapter for specific banners
                    bannerGroupItemBinding.rvSpecificBannerType.setHasFixedSize(true)
                    // Set on every group bind, so recycled rows pick up the current group's offers
                    // and horizontal scrolling.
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

                            // The tap passes only the offer id, under offerId, to the single-offer
                            // detail screen.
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

                            // With exactly 1 offer the see-all link is gone; with 2 or more it is
                            // visible. Because this runs inside each offer bind, a group whose
                            // offers never bind keeps the layout's default.
                            bannerGroupItemBinding.tvAllBanners.visibility =
                                if (listOfferImageItem.size == 1) View.GONE else View.VISIBLE

                            // Re-attached on each offer bind with identical data, passing the
                            // group type as the title and the full offer list.
                            bannerGroupItemBinding.tvAllBanners.setOnClickListener {
                                val intent = Intent(requireContext(), bannerDetailListActivity)
                                intent.putExtra("pageTitle", bannerGroupItem.type)
                                // The offers are wrapped in an ArrayList to satisfy the Parcelable
                                // array list extra.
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

        // Failure only hides the banner list; no empty state is shown in its place.
        promoProductOfferVm.allBannerInformationFailureList.observe(this, {
            mBinding.rvBanners.visibility = View.GONE
        })
    }

    /**
     * The toolbar background is hidden only when the host is a ContainerActivity; other hosts are
     * skipped by the safe cast.
     */
    override fun setupViews() {
        (requireActivity() as? ContainerActivity)?.hideCurvedToolbarBg()
        mBinding.rvBanners.setHasFixedSize(true)
        // Groups stack vertically; the fixed size means adapter changes do not trigger
        // re-measuring the list itself.
        mBinding.rvBanners.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun setupEventListeners() {
    }

    /**
     * Evaluated on each access and fixed to the login detail screens.
     */
    private val bannerDetailActivity: Class<out AppCompatActivity>
        get() = LoginBannerDetailContainerActivity::class.java
    private val bannerDetailListActivity: Class<out AppCompatActivity>
        get() = LoginBannerDetailListActivity::class.java

    companion object {
        /**
         * Returns a new instance with no arguments set.
         */
        fun getInstance() = LoginProductFragmentV6WithCurve()
    }
}
