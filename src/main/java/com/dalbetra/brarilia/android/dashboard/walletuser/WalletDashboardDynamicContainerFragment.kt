/*
 * Hosts the wallet dashboard as a dynamic layout container with a toolbar, identified by its
 * layout type key. It also appends a ZensatorFragment loaded from a JSON path under the configured
 * modSign URL. addAdditionalView builds a vertical container with a generated id, commits the
 * child fragment into it, and then adds the container to the page. Pull-to-refresh waits two
 * seconds, then clears the spinner and asks accountBalanceVm to reload the balance and monthly
 * transaction info.
 */
package com.dalbetra.brarilia.android.dashboard.walletuser

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.zensator.modsign.core.components.ZensatorFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayoutContainerFragment
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import org.koin.android.ext.android.inject

class WalletDashboardDynamicContainerFragment : DynamicLayoutContainerFragment() {

        private val accountBalanceVm: AccountBalanceVm by inject()

        init {
            // The flag is set at construction, so it already holds when any lifecycle callback
            // runs.
            hasToolbar = true
        }

        override fun addAdditionalView() {
            val linearLayout = LinearLayout(requireContext())
            linearLayout.orientation = LinearLayout.VERTICAL
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the container fills the width and
            // its height wraps the child.
            linearLayout.layoutParams = LinearLayout.LayoutParams(-1, -2)
            // The transaction below replaces into this id, so the container needs a unique one.
            linearLayout.id = View.generateViewId()

            val fragment = ZensatorFragment.getInstance(ApplicationConfiguration.modSignUrl + "dashboard/wallet_dashboard.json")
            childFragmentManager.beginTransaction().replace(linearLayout.id, fragment, null).commit()

            mBinding.llFragmentContainer.addView(linearLayout)
        }

        override fun setupViews() {
            super.setupViews()
            mBinding.llBottomMargin.visibility = View.VISIBLE

        }

        /**
         * Layout type key that this container reports to its base class.
         */
        override val dynamicLayoutType: String = "walletDashboardLayoutCodesAndroid"

        override fun setupEventListeners() {
            mBinding.swipeRefresh.setOnRefreshListener {
                val handler = Handler(Looper.getMainLooper())
                // After a 2000 ms delay on the main thread, the spinner stops first and then the
                // balance and monthly info reloads are requested.
                handler.postDelayed(
                    {
                        mBinding.swipeRefresh.isRefreshing = false
                        accountBalanceVm.refreshBalance()
                        accountBalanceVm.getMonthlyTxnInfo()
                    }, 2000
                )

            }
        }
    }
