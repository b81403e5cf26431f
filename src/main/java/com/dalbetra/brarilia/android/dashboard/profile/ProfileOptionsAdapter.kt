/*
 * Displays a mixed list of profile rows, where each entry is either a Menu shown as a plain option
 * row or an EmailMenuModel shown as an email row with its verification state. getItemViewType
 * picks the row kind from each entry's runtime type, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder passes the entry to that holder's bind. Both holders send taps to
 * the one ClickListener. Option rows that must be hidden are collapsed to zero size, and their
 * earlier layout params are kept in a map so a recycled row gets them back when it next shows a
 * visible menu.
 */
package com.dalbetra.brarilia.android.dashboard.profile

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.UserSubscriptionRenderer
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.DashboardRowProfileEmailBinding
import com.dalbetra.brarilia.android.dashboard.databinding.DashboardRowProfileOptionsBinding

class ProfileOptionsAdapter(
    private val menus: List<Any>,
    private val renderer: UserSubscriptionRenderer,
    private val isBiometricAvailable: Boolean,
    private val listener: ClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onItemClick gets the tapped option row's Menu, or the wrapped menu when the email row's
     * change action is tapped. onResendEmailVerification comes only from the email row's resend
     * button.
     */
    interface ClickListener {
        fun onItemClick(menu: Menu)
        fun onResendEmailVerification()
    }

    companion object {
        private const val OPTIONS_VIEW = 0
        private const val EMAIL_VIEW = 1
    }

    /**
     * Keyed by an option row's container view. It holds the params the container had before it was
     * collapsed, and the entry is removed when they are restored.
     */
    private val savedLayoutParams = HashMap<View, ViewGroup.LayoutParams>()

    private fun renderMenu(
        menu: Menu,
        binding: DashboardRowProfileOptionsBinding
    ) {
        // The SETUP_FONETAG row (matched case-insensitively) is shown only when configuration
        // enables it and biometrics are available. Every other menu code is always shown.
        if (menu.code.equals("SETUP_FONETAG", true)) {
            if (ApplicationConfiguration.enableFonetag && isBiometricAvailable) {
                setupMenuView(menu, binding)
            } else {
                // Hiding the root alone would still leave the row's space in the list, so the
                // container is also given 0x0 params. getOrPut stores only the first params it
                // sees, so rebinding a row that is already collapsed does not overwrite the
                // original params with the 0x0 ones.
                binding.root.visibility = View.GONE
                savedLayoutParams.getOrPut(binding.feDaSecurityOptionContainer) {
                    binding.feDaSecurityOptionContainer.layoutParams
                }
                binding.feDaSecurityOptionContainer.layoutParams =
                    RecyclerView.LayoutParams(0, 0)
            }
        } else {
            setupMenuView(menu, binding)
        }
    }

    private fun setupMenuView(
        menu: Menu,
        binding: DashboardRowProfileOptionsBinding
    ) {
        binding.root.visibility = View.VISIBLE
        // A recycled holder may have been collapsed for a hidden fonetag row, so its saved params
        // are put back here. If the row was never collapsed, remove returns null and nothing
        // changes.
        savedLayoutParams.remove(binding.feDaSecurityOptionContainer)?.let {
            binding.feDaSecurityOptionContainer.layoutParams = it
        }
        binding.feDaSecurityOptionTitle.text = menu.name
        // An empty description falls back to the name, so the second line is never blank.
        if (menu.description.isNotEmpty()) {
            binding.feDaSecurityOptionDesc.text = menu.description
        } else {
            binding.feDaSecurityOptionDesc.text = menu.name
        }
        binding.ivSecurity.loadMenu(menu)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileOptionViewHolder) {
            // If an option-type position holds something other than a Menu, only a warning is
            // logged and the row keeps whatever the holder showed before.
            if (menus[position] is Menu) {
                holder.bind(menus[position] as Menu, listener)
            } else {
                Logger.warning("invalid object provided!")
            }
        } else if (holder is EmailOptionViewHolder && menus[position] is EmailMenuModel) {
            holder.bind(menus[position] as EmailMenuModel, listener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == EMAIL_VIEW) {
            val binding = DashboardRowProfileEmailBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            EmailOptionViewHolder(binding)
        } else {
            val binding = DashboardRowProfileOptionsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ProfileOptionViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return menus.size
    }

    /**
     * Any entry that is not an EmailMenuModel maps to the option row, including objects that are
     * not Menus.
     */
    override fun getItemViewType(position: Int): Int {
        return if (menus[position] is EmailMenuModel) {
            EMAIL_VIEW
        } else {
            OPTIONS_VIEW
        }
    }

    private inner class ProfileOptionViewHolder(
        private val binding: DashboardRowProfileOptionsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Menu, listener: ClickListener) {
            renderMenu(item, binding)
            // The tap is attached to the container, not the root. It is set again on every bind so
            // it captures the current item.
            binding.feDaSecurityOptionContainer.setOnClickListener {
                listener.onItemClick(item)
            }
        }
    }

    private inner class EmailOptionViewHolder(
        private val binding: DashboardRowProfileEmailBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: EmailMenuModel, listener: ClickListener) {
            binding.dhbRwPfeTitle.text = item.menu.name
            ViewUtils.loadImageFromMenu(item.menu, binding.dhbRwPfeImage)
            // Unverified email: shows the resend button, puts a 24x24 tinted warning icon at the
            // end of the title, and fills the details with a message that includes the address.
            if (!item.userData.isEmailVerified()) {
                ViewUtils.setVisible(binding.dhbRwPfeResendVerification, true)
                ViewUtils.setTextViewDrawable(
                    binding.dhbRwPfeTitle,
                    R.drawable.ic_exclamation_triangle_line_fill,
                    24,
                    24,
                    ResourceUtils.getColor(binding.root.context, R.color.color_e8ae3f),
                    Gravity.END
                )
                binding.dhbRwPfeDetails.text =
                    binding.root.context.getString(
                        R.string.dhb_email_not_verified_info,
                        item.userData.emailAddress
                    )
                ViewUtils.setVisible(binding.dhbRwPfeDetails, true)
            } else {
                // Holders are recycled, so a warning icon left from an unverified bind is cleared
                // here. The details text is set but then hidden.
                binding.dhbRwPfeTitle.setCompoundDrawables(null, null, null, null)
                binding.dhbRwPfeDetails.text = item.menu.description
                ViewUtils.setVisible(binding.dhbRwPfeResendVerification, false)
                ViewUtils.setVisible(binding.dhbRwPfeDetails, false)
            }

            binding.dhbRwPfeChangeEmail.setOnClickListener {
                listener.onItemClick(item.menu)
            }

            binding.dhbRwPfeResendVerification.setOnClickListener {
                listener.onResendEmailVerification()
            }
        }
    }

}
