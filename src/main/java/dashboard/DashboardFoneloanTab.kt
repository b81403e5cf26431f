package dashboard

import android.view.View
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardVariantWithFoneloanBinding
import com.dalbetra.brarilia.android.dashboard.home.DashboardFragmentTabVariant

class DashboardFoneloanTab : DashboardFragmentTabVariant() {
  override fun setupViews() {
    // The base setup runs first so the binding exists before the brand icon is shown.
    super.setupViews()
    (mBinding as FragmentDashboardVariantWithFoneloanBinding).ivBrandIconInDashboard.visibility =
      View.VISIBLE
  }
}
