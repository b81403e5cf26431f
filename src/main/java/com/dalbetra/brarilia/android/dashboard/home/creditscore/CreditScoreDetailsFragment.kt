/*
 * Displays the user's credit score once DashboardVm delivers it. Each response fills the score
 * labels, the update dates and a badge for the change since last month. It also draws two arc
 * graphs, one for the user's score and one for the bank score. The "know more" click passes the
 * response's infoLink in a bundle to the CREDIT_SCORE_UNDERSTAND route, and the history button
 * routes to CREDIT_SCORE_GRAPH.
 */
package com.dalbetra.brarilia.android.dashboard.home.creditscore

import android.graphics.Color
import android.os.Bundle

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CreditScoreGraphView
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentCreditScoreDetailsBinding

import org.koin.android.ext.android.inject

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class CreditScoreDetailsFragment : BaseFragment<FragmentCreditScoreDetailsBinding>() {
    private val dashboardVm: DashboardVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_credit_score_details

    override fun setupObservers() {
        // The fetch starts before the observer is added; observing with viewLifecycleOwner ties
        // updates to the fragment's view rather than the fragment itself.
        dashboardVm.getCreditScore()
        dashboardVm.creditScoreResponse.observe(viewLifecycleOwner) {
            // A fixed locale makes parsing of the incoming yyyy-MM-dd date independent of the
            // device's locale setting.
            val inputSimpleDate = SimpleDateFormat("yyyy-MM-dd", Locale.UK)

            mBinding.daFgCrScCreditScore.text = it.creditScore.toString()
            mBinding.feDaCrScCreditScoreAverage.text = it.bankScore.toString()
            // Only a ParseException is caught. A null scoreCalculatedAt is skipped, and on a
            // bad or missing date both labels keep their previous text.
            val scoreCalculatedAt = it.scoreCalculatedAt
            if (scoreCalculatedAt != null) try {
                mBinding.feDaScUpdatedOn.text = String.format(
                    "Score updated on %s",
                    DateUtils.getFormattedDate(
                        "MMM dd, yyyy",
                        inputSimpleDate.parse(scoreCalculatedAt)!!
                    )
                )
                mBinding.feDaDate.text = String.format(
                    "As of %s",
                    DateUtils.getFormattedDate(
                        "MMM dd, yyyy",
                        inputSimpleDate.parse(scoreCalculatedAt)!!
                    )
                )
            } catch (e: ParseException) {
                e.printStackTrace()
            }


            // A negative delta shows its absolute value with a down arrow and the "down" text,
            // e.g. -12 gives "12 points". Zero or positive takes the up styling, so an unchanged
            // score is shown as up.
            if (it.scoreDelta < 0) {
                mBinding.feDaPointsUpSinceScore.text =
                    String.format("%d points", -1 * (it.scoreDelta))
                mBinding.feDaPointsUpSinceContainer.setBackgroundResource(R.drawable.cr_credit_score_bg)
                mBinding.feDaPointsUpSinceScore.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_arrow_down_rignt_normal,
                    0,
                    0,
                    0
                )
                mBinding.feDaPointsUpSince.text =
                    getString(R.string.fe_da_down_since_last_month)
            } else {
                mBinding.feDaPointsUpSinceScore.text =
                    String.format("%d points", it.scoreDelta)
                mBinding.feDaPointsUpSince.text =
                    getString(R.string.fe_da_up_since_last_month)
                mBinding.feDaPointsUpSinceContainer.setBackgroundResource(R.drawable.cr_credit_score_bg_green)
                mBinding.feDaPointsUpSinceScore.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_arrow_upright_normal,
                    0,
                    0,
                    0
                )
            }
            // The second %s supplies the literal percent sign, e.g. rank 5 gives "Your rank in the
            // top 5%".
            mBinding.feDaRank.text = String.format("Your rank in the top %s%s", it.rank, "%")

            // Color.parseColor throws IllegalArgumentException if creditScoreChartColor is not a
            // color string it recognises.
            val color_1 = intArrayOf(
                Color.parseColor(it.creditScoreChartColor),
                resources.getColor(R.color.text_color_light_secondary)
            )

            // Scores from 300 to 800 map onto a 180-degree arc
            val x = 0.36f * (it.creditScore - 300).toFloat()
            // For example, a score of 650 gives x = 0.36 * 350 = 126, so the arc is {126, 54}. A
            // score below 300 makes the first value negative, and one above 800 makes the second
            // negative.
            val g_arc = floatArrayOf(x, 180f - x)
            // Clearing first makes each new response replace the graph instead of stacking another
            // one beside it.
            mBinding.feDaScDetailsGraph.removeAllViews()
            mBinding.feDaScDetailsGraph.addView(
                CreditScoreGraphView(
                    requireContext(),
                    g_arc,
                    color_1,
                    true
                )
            )

            val color_2 = intArrayOf(
                Color.parseColor(it.bankScoreChartColor),
                resources.getColor(R.color.text_color_light_secondary)
            )

            // The bank score uses the same mapping, e.g. 700 gives 144 and a remaining 36.
            val b = 0.36f * (it.bankScore - 300).toFloat()
            val g_arc_b = floatArrayOf(b, 180 - b)

            mBinding.feDaCrScArc.removeAllViews()
            mBinding.feDaCrScArc.addView(
                CreditScoreGraphView(
                    mBinding.feDaCrScArc.context,
                    g_arc_b,
                    color_2,
                    false
                )
            )
            // The listener is set again on every response, so the bundle always carries the
            // infoLink of the latest response.
            mBinding.feDaKnowMoreAbout.setOnClickListener { _ ->
                val bundle = Bundle()
                bundle.putString("infoLink", it.infoLink)
                Router.getInstance(requireContext(), bundle).route("CREDIT_SCORE_UNDERSTAND"
                )
            }
        }
    }

    override fun setupViews() {
    }

    companion object {
        fun getInstance(): CreditScoreDetailsFragment {
            return CreditScoreDetailsFragment()
        }
    }

    override fun setupEventListeners() {
        mBinding.daFgCrScViewCreditHistory.setOnClickListener{
            Router.getInstance(requireContext()).route("CREDIT_SCORE_GRAPH")
        }
    }
}
