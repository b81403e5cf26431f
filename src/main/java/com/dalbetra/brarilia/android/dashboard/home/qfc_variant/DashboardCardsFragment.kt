/*
 * Fills a container sized to the screen with a card list screen chosen at runtime. setupViews
 * sizes the container, then puts either the NEPS_CARD_LIST or the CARD_LIST fragment into it,
 * depending on ApplicationConfiguration.isNepsEnabled. The observer and listener hooks are empty.
 */
package com.dalbetra.brarilia.android.dashboard.home.qfc_variant

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardCardsBinding

open class DashboardCardsFragment : BaseFragment<FragmentDashboardCardsBinding>() {

  override fun getLayoutId(): Int {
    return R.layout.fragment_dashboard_cards
  }

  override fun setupViews() {
    val displayMetrics = requireContext().resources.displayMetrics

    // Height is the raw screen height in pixels minus 24, so 2400 becomes 2376.
    mBinding.cardFragmentContainer.layoutParams.height = displayMetrics.heightPixels - 24

    // Both branches throw if the configuration returns null for the code.
    if (ApplicationConfiguration.isNepsEnabled) {
      childFragmentManager.beginTransaction().replace(mBinding.cardFragmentContainer.id,
          ApplicationConfiguration.getFragmentFromCode("NEPS_CARD_LIST")!!, null).commit()
    } else {
      childFragmentManager.beginTransaction().replace(mBinding.cardFragmentContainer.id,
          ApplicationConfiguration.getFragmentFromCode("CARD_LIST")!!, null).commit()
    }
  }

  override fun setupObservers() {
  }

  override fun setupEventListeners() {
  }

  companion object {
    val instance: DashboardCardsFragment
      get() = DashboardCardsFragment()
  }
}
