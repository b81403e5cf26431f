/*
 * Shows the brand icon on the dashboard tab after the base setup has run.
 */
package dashboard

import android.view.View
import com.dalbetra.brarilia.android.dashboard.home.DashboardFragmentTabVariant

class DashboardFoneloanTab : DashboardFragmentTabVariant() {
  override fun setupViews() {
    super.setupViews()
    mBinding.ivBrandIconInDashboard.visibility =
      View.VISIBLE
  }
}
