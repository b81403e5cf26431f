/*
 * Shows the promotional offers from an injected OfferPromoVm in a RecyclerView, and each row can
 * copy a promo code, open the terms in a dialog or open a detail sheet. The view model is bound to
 * the layout and registered as a lifecycle observer when the view is created, and offers are
 * loaded in onViewCreated. The list observer reports each emitted list as seen and then rebuilds
 * the adapter. The mark-all-as-read menu item works from a list that the row binder refills.
 */
package com.dalbetra.brarilia.android.promotions.offerpromo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.OfferPromo
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.OfferTermsAndConditionsDialog
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.FragmentOfferPromoBinding
import com.dalbetra.brarilia.android.promotions.databinding.PrRowOfferPromoBinding
import com.dalbetra.brarilia.android.promotions.vm.ItemOfferVm
import com.dalbetra.brarilia.android.promotions.vm.OfferPromoVm
import org.koin.android.ext.android.inject

class OfferPromoFragment : BaseFragment<FragmentOfferPromoBinding>() {

    private val offerPromoVm: OfferPromoVm by inject()
    /**
     * Set in onPrepareOptionsMenu and null until the menu is prepared, so the safe calls on it do
     * nothing before then.
     */
    private var markAllAsReadMenuItem: MenuItem? = null
    /**
     * Cleared and refilled from the binder's third argument each time a row is bound, and passed
     * to notifyOfferSeen when markAllAsRead is chosen; it stays empty until a first row is bound.
     */
    private val offerPromoList: MutableList<OfferPromo> = mutableListOf()

    companion object {
        fun getInstance(): OfferPromoFragment {
            return OfferPromoFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_offer_promo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the host does not call this fragment's onCreateOptionsMenu or
        // onPrepareOptionsMenu.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_notification_actions, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = offerPromoVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(offerPromoVm)
        return mBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.markAllAsRead) {
            offerPromoVm.notifyOfferSeen(offerPromoList)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs each time the menu is prepared, so the stored item reference is refreshed and the
        // item is hidden again every time.
        markAllAsReadMenuItem = menu.findItem(R.id.markAllAsRead)
        markAllAsReadMenuItem?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts a load each time the view is created; results reach the screen through the
        // observers registered in setupObservers.
        offerPromoVm.loadOffers()
    }

    override fun setupViews() {
        mBinding.rvPromoOffer.setHasFixedSize(true)
    }

    override fun setupEventListeners() {

    }

    override fun setupObservers() {
        offerPromoVm.showProgress.observe(this, getShowProgressObs())
        offerPromoVm.hasUnReadOffers.observe(this) {
            markAllAsReadMenuItem?.isVisible = false
        }
        // For each emitted list, the offers are first reported as seen, then a new adapter
        // replaces the old one, so every row is bound again rather than updated in place.
        offerPromoVm.offerPromoList.observe(this) {

            offerPromoVm.notifyOfferSeen(it)
            mBinding.rvPromoOffer.adapter =
                GenericRecyclerAdapter(
                    it,
                    R.layout.pr_row_offer_promo
                ) { binding: PrRowOfferPromoBinding, offerPromoItem: OfferPromo, listItems ->
                    offerPromoList.clear()
                    offerPromoList.addAll(listItems)
                    binding.vm = ItemOfferVm(offerPromoItem)
                    binding.promotionsPrRwDescription.setDisplayText(offerPromoItem.shortDescription)
                    // A null or empty image path hides the banner with GONE, so it takes no layout
                    // space; any other path is loaded into it by Glide using the fragment's
                    // context.
                    if (offerPromoItem.imagePath == null || offerPromoItem.imagePath.isEmpty()) {
                        binding.promotionsPrRwBannerImage.visibility = View.GONE
                    } else {
                        binding.promotionsPrRwBannerImage.visibility = View.VISIBLE
                        Glide.with(requireContext())
                            .load(offerPromoItem.imagePath)
                            .into(binding.promotionsPrRwBannerImage)
                    }

                    binding.promotionsPrRwCopyCode.setOnClickListener {
                        val clipBoardManager =
                            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                        // The clip label comes from the promo_promo_code string and the clip text
                        // is this row's promoCode; the info notice is shown only after the clip is
                        // set.
                        clipBoardManager.setPrimaryClip(
                            ClipData.newPlainText(
                                getString(R.string.promo_promo_code),
                                offerPromoItem.promoCode
                            )
                        )

                        NotificationUtils.showInfo(
                            requireContext(),
                            getString(R.string.promo_copied_to_clipboard)
                        )
                    }

                    binding.promotionsPrRwPolicy.setOnClickListener {
                        // The dialog gets the offer's policy and the done label, and the class
                        // name serves as its fragment tag.
                        OfferTermsAndConditionsDialog.getInstance(
                            offerPromoItem.policy,
                            getString(R.string.pr_action_done)
                        ).show(childFragmentManager, OfferTermsAndConditionsDialog::class.java.name)
                    }

                    binding.promotionsPrRwLearnMore.setOnClickListener {
                        // The offer goes to the sheet through its constructor, which keeps it in
                        // the fragment arguments.
                        PromoDetailsBottomSheet(
                            offerPromoItem,
                            getString(R.string.promo_offer_details)
                        ).show(childFragmentManager, PromoDetailsBottomSheet::class.java.name)
                    }
                }
        }
    }

}
