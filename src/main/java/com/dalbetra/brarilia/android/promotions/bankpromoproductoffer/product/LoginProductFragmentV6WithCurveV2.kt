/*
 * Shows promotional offers as a vertical list of banner groups, each with a type heading and its
 * own horizontal row of offer cards. The fragment registers the injected PromoProductOfferVm with
 * its lifecycle and calls productImage() once the view exists. It rebuilds the whole nested list
 * on each allBannerInformationSuccessList emission and hides the list on a failure emission.
 * Tapping a card opens the login banner detail screen for that one offer. A group's all-banners
 * link opens the login list screen with every offer of that group.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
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
import com.dalbetra.brarilia.android.promotions.databinding.FragmentProductV6LoginWithCurveV2Binding
import com.dalbetra.brarilia.android.promotions.databinding.RowBannerChildItemBinding
import com.dalbetra.brarilia.android.promotions.databinding.RowBannerGroupItemBinding
import org.koin.android.ext.android.inject

class LoginProductFragmentV6WithCurveV2 : BaseFragment<FragmentProductV6LoginWithCurveV2Binding>() {

    private val promoProductOfferVm: PromoProductOfferVm by inject()

    companion object {
        fun getInstance(): LoginProductFragmentV6WithCurveV2 {
            return LoginProductFragmentV6WithCurveV2()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registers the view model as a lifecycle observer, so it receives this fragment's
        // lifecycle events from here on.
        lifecycle.addObserver(promoProductOfferVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts loading in the view model. Results come back only through the LiveData observed
        // in setupObservers, not through a return value.
        promoProductOfferVm.productImage()
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        promoProductOfferVm.allBannerInformationSuccessList.observe(this, Observer {
            // Each success emission replaces the outer adapter instead of updating it, so every
            // group and offer row is rebound from the new list. Each group row gets its type as a
            // heading and a horizontal child list built from its offers.
            mBinding.rvBanners.adapter = GenericRecyclerAdapter(
                it,
                R.layout.row_banner_group_item,
                RecyclerCallback<RowBannerGroupItemBinding, BannerType> { bindingGroupRv, groupItem, listBannerGroup ->
                    bindingGroupRv.tvBannerType.text = groupItem.type
                    bindingGroupRv.rvSpecificBannerType.apply {
                        setHasFixedSize(true)
                        layoutManager = LinearLayoutManager(
                            this@LoginProductFragmentV6WithCurveV2.context,
                            LinearLayoutManager.HORIZONTAL, false
                        )
                        adapter = GenericRecyclerAdapter(
                            groupItem.offers,
                            R.layout.row_banner_child_item,
                            RecyclerCallback<RowBannerChildItemBinding, OfferImage> { bindingChildRv, offerDetails, listOfferDetails ->
                                Glide.with(requireContext())
                                    .load(offerDetails.mobileImagePath)
                                    .into(bindingChildRv.ivImage)
                                // Tapping a card opens the login banner detail activity and passes
                                // only the offer id, under the key offerId.
                                bindingChildRv.productWrap.setOnClickListener {
                                    val intent = Intent(
                                        requireContext(),
                                        bannerDetailActivity
                                    ).apply {
                                        putExtra("offerId", offerDetails.id)
                                    }
                                    startActivity(intent)
                                }
                                bindingChildRv.tvProductDesc.text =
                                    offerDetails.getDescription()
                                bindingChildRv.tvProductTitle.text =
                                    offerDetails.name
                                // The all-banners link depends on the size of the list the child
                                // callback receives, but it is set from inside that callback. It
                                // is therefore updated only once a child row binds. With one offer
                                // the link is hidden, with three it is shown, and every child row
                                // writes the same value and listener again.
                                if (listOfferDetails.size == 1) {
                                    bindingGroupRv.tvAllBanners.visibility = View.GONE
                                } else {
                                    bindingGroupRv.tvAllBanners.visibility = View.VISIBLE
                                }
                                bindingGroupRv.tvAllBanners.setOnClickListener {
                                    val intent =
                                        Intent(requireContext(), bannerDetailListActivity).apply {
                                            putExtra("pageTitle", groupItem.type)
                                            // This extra needs an ArrayList of Parcelable values,
                                            // so the list is copied into a new ArrayList. The list
                                            // screen receives the group type under pageTitle and
                                            // the offers under offerDetails.
                                            putParcelableArrayListExtra(
                                                "offerDetails",
                                                ArrayList(listOfferDetails)
                                            )
                                        }
                                    startActivity(intent)
                                }
                            })
                    }
                })
        })

        promoProductOfferVm.allBannerInformationFailureList.observe(this, Observer {
            // A failure hides the whole banner list rather than showing any error row.
            mBinding.rvBanners.visibility = View.GONE
        })
    }

    /**
     * Hides the curved toolbar background only when the host is a ContainerActivity; the safe cast
     * makes any other host skip that step. The outer list uses a vertical layout.
     */
    override fun setupViews() {
        (requireActivity() as? ContainerActivity)?.hideCurvedToolbarBg()
        mBinding.rvBanners.setHasFixedSize(true)
        mBinding.rvBanners.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_product_v6_login_with_curve_v2
    }

    /**
     * These getters give the targets for the two navigation intents, which are the login variants
     * of the detail and list activities.
     */
    private val bannerDetailActivity: Class<out AppCompatActivity>
        get() = LoginBannerDetailContainerActivity::class.java


    private val bannerDetailListActivity: Class<out AppCompatActivity>
        get() = LoginBannerDetailListActivity::class.java
}
