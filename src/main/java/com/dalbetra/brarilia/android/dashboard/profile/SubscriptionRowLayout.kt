/*
 * Binds one subscription entry in a RecyclerView: a header row built from the item's menu, and a
 * collapsible panel listing account fields, trial expiry and features. bind fills the panel first,
 * then sets the header and applies the item's expanded state without animation. A header tap flips
 * isExpanded on the model and animates the divider, icon and panel. Because the flag lives on
 * SubscriptionItemModel, a recycled holder restores the same state when it binds that item again.
 */
package com.dalbetra.brarilia.android.dashboard.profile

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.colorFromTheme
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.setDrawable
import com.dalbetra.banksmart.android.core.utils.UserSubscriptionRenderer
import com.dalbetra.banksmart.android.core.utils.fade
import com.dalbetra.banksmart.android.core.utils.rotate
import com.dalbetra.banksmart.android.core.utils.toggle
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.DashboardRowProfileOptionsBinding
import com.dalbetra.brarilia.android.dashboard.databinding.RowProfileSubscriptionBinding

class SubscriptionRowLayout(private val binding: RowProfileSubscriptionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun renderMenu(
        menu: Menu,
        binding: DashboardRowProfileOptionsBinding
    ) {
        with(binding) {
            feDaSecurityOptionTitle.text = menu.name
            // An empty description falls back to the name, so the second line repeats the title
            // rather than showing empty text.
            if (menu.description.isNotEmpty())
                feDaSecurityOptionDesc.text = menu.description
            else
                feDaSecurityOptionDesc.text = menu.name

            ivSecurity.loadMenu(menu)
        }
    }

    private fun renderSubscriptionDetails(
        renderer: UserSubscriptionRenderer,
        model: SubscriptionItemModel,
        onLimitClick: (data: SubscriptionItemModel) -> Unit,
    ) {
        with(binding) {
            // The info group is shown only for trials. The expiry subtitle and title icon are set
            // only in that case.
            dhbRwPsInfoGroup.isVisible = model.data.isOnTrail

            val context = root.context
            // Reads back the visibility just assigned, so this branch follows
            // model.data.isOnTrail.
            if (dhbRwPsInfoGroup.isVisible) {
                dbhRwPsSubTitle.text =
                    context.getString(R.string.pf_link_expiry, model.data.expiryDays)
                dhbRwPsTitle.setDrawable(
                    R.drawable.ic_info_blue_bg,
                    context.colorFromTheme(R.attr.colorPrimary)
                )
            }

            // renderAccountDetails
            dhbRwPsInfoListLayout.removeAllViews()

            // The list was cleared just above, so a recycled holder does not stack rows from an
            // earlier item. Four rows are added in this fixed order, each with a literal label.
            with(binding.dhbRwPsInfoListLayout) {


                addView(
                    renderer.getUserInfoView(
                        context,
                        "Account Number",
                        model.account.accountNumber
                    )
                )
                addView(
                    renderer.getUserInfoView(
                        context,
                        "Account Type",
                        model.account.accountType
                    )
                )
                addView(
                    renderer.getUserInfoView(
                        context,
                        "Account Name",
                        model.account.accountHolderName
                    )
                )
                addView(
                    renderer.getUserInfoView(
                        context,
                        "Subscription Name",
                        model.data.profileName
                    )
                )
            }

            // The listener is replaced on every bind and captures this model, so a click reports
            // the item currently bound.
            dhbRwPsFeatureViewLimit.setOnClickListener {
                onLimitClick.invoke(model)
            }

            // renderFeatures
            dhbRwPsFeatureList.removeAllViews()
            // The list was cleared above for the same reason as the account rows. The title, list
            // and divider are shown together when there are features. Otherwise they are set gone,
            // so they take no space.
            if (model.data.features.isNotEmpty()) {
                dhbRwPsFeatureTitle.isVisible = true
                dhbRwPsFeatureList.isVisible = true
                dhbRwPsFeatureDivider.isVisible = true

                model.data.features.forEach {
                    dhbRwPsFeatureList.addView(renderer.getFeatureInfoView(context, it))
                }
            } else {
                dhbRwPsFeatureTitle.isGone = true
                dhbRwPsFeatureList.isGone = true
                dhbRwPsFeatureDivider.isGone = true
            }
        }
    }

    /**
     * Length of the tap-driven transitions. bind passes 0 instead to snap views into place.
     */
    private val animDuration = 350L

    fun bind(
        renderer: UserSubscriptionRenderer,
        item: SubscriptionItemModel,
        onLimitClick: (data: SubscriptionItemModel) -> Unit,
    ) {
        // The panel content is filled before the panel is toggled below.
        renderSubscriptionDetails(renderer, item, onLimitClick)
        item.menu.let {
            renderMenu(it, binding.dhbRwPsOptionRow)
            // Zero duration applies the stored state at once, so scrolling back to a row does not
            // replay its animations.
            binding.dhbRwPsOptionRow.feDaSecurityOptionDivider.fade(item.isExpanded, 0L)
            binding.dhbRwPsOptionRow.feDaSecurityOptionIcon.rotate(item.isExpanded, duration = 0L)
            binding.dhbRwPsSubscriptionLayout.toggle(item.isExpanded, duration = 0L)
            // Tapping a collapsed item sets isExpanded to true on the model. The divider, icon and
            // panel then animate over 350 ms toward that new state.
            binding.dhbRwPsOptionRow.root.setOnClickListener { _ ->
                item.isExpanded = !item.isExpanded
                binding.dhbRwPsOptionRow.feDaSecurityOptionDivider.fade(
                    item.isExpanded,
                    animDuration
                )
                binding.dhbRwPsOptionRow.feDaSecurityOptionIcon.rotate(
                    item.isExpanded,
                    duration = animDuration
                )
                binding.dhbRwPsSubscriptionLayout.toggle(
                    item.isExpanded,
                    duration = animDuration
                )
            }
        }

    }

}
