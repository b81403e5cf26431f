/*
 * Shows one offer's full details in a bottom sheet: description, policy, an optional banner image
 * and a button that copies the promo code. The offer and title are read back from the fragment
 * arguments. setupViews fills the views through the binding that getLayoutView creates.
 */
package com.dalbetra.brarilia.android.promotions.offerpromo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.banksmart.android.core.domain.model.OfferPromo
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.LayoutOfferPromoDetailsBinding
import com.dalbetra.brarilia.android.promotions.vm.ItemOfferVm
import com.google.gson.Gson

/**
 * Takes the offer and title as constructor arguments and keeps them in the fragment arguments (the
 * offer as JSON), so a sheet the framework re-created still has them.
 */
class PromoDetailsBottomSheet() : BaseBottomSheet() {

    constructor(offerDetails: OfferPromo, title: String) : this() {
        // These keys must match the ones read by offerDetails and title below.
        arguments = bundleOf("offerDetails" to Gson().toJson(offerDetails), "title" to title)
    }

    /**
     * Parsed once, on first use in setupViews; requireArguments throws if the sheet has no
     * arguments, as happens when only the no-argument constructor was used.
     */
    private val offerDetails: OfferPromo by lazy {
        Gson().fromJson(requireArguments().getString("offerDetails"), OfferPromo::class.java)
    }
    val title: String get() = requireArguments().getString("title", "")

    /**
     * Assigned in getLayoutView, so setupViews depends on getLayoutView having run first.
     */
    private lateinit var binding: LayoutOfferPromoDetailsBinding

    override fun getLayoutView(): View {
        // Inflated without a parent and not attached, so only its root is returned for the base
        // sheet to use.
        binding = LayoutOfferPromoDetailsBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return binding.root
    }

    override fun getTitleRes(): String {
        return title
    }

    override fun setupViews() {
        binding.vm = ItemOfferVm(offerDetails)
        binding.promotionsPrRwDescription.setDisplayText(offerDetails.description)
        binding.promotionsPrRwTermsAndCondition.setDisplayText(offerDetails.policy)

        // Same banner rule as the list row: a null or empty path hides the banner, and any other
        // path is loaded by Glide.
        if (offerDetails.imagePath == null || offerDetails.imagePath.isEmpty()) {
            binding.promotionsPrRwBannerImage.visibility = View.GONE
        } else {
            binding.promotionsPrRwBannerImage.visibility = View.VISIBLE
            Glide
                .with(requireContext())
                .load(offerDetails.imagePath)
                .into(binding.promotionsPrRwBannerImage)
        }

        binding.promotionsPrRwCopyCode.setOnClickListener {
            val clipBoardManager =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            // Puts the offer's promoCode on the clipboard under the promo_promo_code label, then
            // shows the copied notice.
            clipBoardManager.setPrimaryClip(
                ClipData.newPlainText(
                    resources.getString(R.string.promo_promo_code),
                    offerDetails.promoCode
                )
            )

            NotificationUtils.showInfo(
                requireContext(),
                resources.getString(R.string.promo_copied_to_clipboard)
            )
        }

    }
}
