/*
 * Shows the dashboard credit score card. setupObservers asks DashboardVm to load the score and
 * watches two results. An error hides the whole card. A success fills in the number, shows the up
 * or down arrow and redraws a two-part arc, then makes the card visible. The details button routes
 * to the credit score details screen by its route key.
 */
package com.dalbetra.brarilia.android.dashboard.home.creditscore

import android.graphics.Color
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CreditScoreGraphView
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentCreditScoreBinding
import org.koin.android.ext.android.inject

class CreditScoreFragment: BaseFragment<FragmentCreditScoreBinding>() {

    companion object {
        fun getInstance(): CreditScoreFragment {
            return CreditScoreFragment()
        }
    }

    /**
     * Koin resolves the view model lazily, on first access, which here is inside setupObservers.
     */
    private val dashboardVm by inject<DashboardVm>()

    override fun setupViews() {
    }

    override fun setupEventListeners() {
        mBinding.daFgCrScViewDetails.setOnClickListener {
            Router.getInstance(requireContext()).route("CREDIT_SCORE_DETAILS")
        }
    }

    override fun setupObservers() {
        // The load is started before the observers are attached; its results reach the screen only
        // through the two observed streams below.
        dashboardVm.getCreditScore()

        dashboardVm.creditScoreErrorResponse.observe(viewLifecycleOwner, {
            mBinding.feDaCcCrScContainer.visibility = View.GONE
        })

        dashboardVm.creditScoreResponse.observe(viewLifecycleOwner, {
            mBinding.daFgCrScCreditScore.text = it.creditScore.toString()

            // A delta of zero matches neither branch, so both arrows keep whatever visibility they
            // had from the layout or from an earlier emission.
            when {
                it.scoreDelta > 0 -> {
                    mBinding.daFgCrScIvDown.visibility = View.GONE
                    mBinding.daFgCrScIvUp.visibility = View.VISIBLE
                }
                it.scoreDelta < 0 -> {
                    mBinding.daFgCrScIvDown.visibility = View.VISIBLE
                    mBinding.daFgCrScIvUp.visibility = View.GONE
                }
            }

            val angles: FloatArray
            // The first color comes from the server's chart color string (parseColor throws on a
            // malformed value); the second fills the rest of the arc.
            val colors: IntArray = intArrayOf(Color.parseColor(it.creditScoreChartColor), resources.getColor(R.color.text_color_light_secondary))
            // Maps the score above 300 onto the 180-degree arc
            val startAngle = it.creditScore - 300
            // The two spans always add up to 180. For example, a score of 550 gives 250 * 0.36 =
            // 90 and a span of 90, a score of 300 gives 0 and 180, and a score of 800 gives 180
            // and 0.
            val startAngleVal = startAngle * 0.36f
            val arcSpanVal = 180 - startAngleVal
            angles = floatArrayOf(startAngleVal, arcSpanVal)

            // The old graph is cleared first so that repeated emissions replace the arc instead of
            // stacking new ones.
            mBinding.daFgCrScArc.removeAllViews()
            mBinding.daFgCrScArc.addView(CreditScoreGraphView(mBinding.daFgCrScArc.context, angles, colors, false))

            // The card is shown only here, so a success after an error makes the card visible
            // again.
            mBinding.feDaCcCrScContainer.visibility = View.VISIBLE
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_credit_score
    }
}
