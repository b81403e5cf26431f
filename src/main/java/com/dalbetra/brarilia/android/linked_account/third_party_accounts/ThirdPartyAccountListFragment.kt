/*
 * Shows the user's third-party accounts in a status-aware list view fed by the injected view
 * model. The observer adds a blank item at the front of every non-empty list so that position 0
 * draws an info header and the real accounts start at position 1. setupViews sets spacing, retry,
 * empty-state text and a two-layout adapter; its mapper and renderers pair the header layout with
 * input 0 and the account row with everything else. Tapping an account row passes it to the
 * hosting activity, which must implement ThirdPartyAccountInterface.
 */
package com.dalbetra.brarilia.android.linked_account.third_party_accounts

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.ThirdPartyAccount
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.extensions.drawableFor
import com.dalbetra.banksmart.android.core.extensions.loadUrl
import com.dalbetra.banksmart.android.core.extensions.setDrawable
import com.dalbetra.banksmart.android.core.view.common.DataStatusListAdapter
import com.dalbetra.banksmart.android.core.view.common.GravityDrawable
import com.dalbetra.banksmart.android.core.view.common.ListItemSpacerDecoration
import com.dalbetra.brarilia.android.linked_account.R
import com.dalbetra.brarilia.android.linked_account.databinding.FragmentThirdPartyAccountListBinding
import com.dalbetra.brarilia.android.linked_account.databinding.RowThirdPartyAccountBinding
import com.dalbetra.brarilia.android.linked_account.databinding.RowThirdPartyInfoBinding
import org.koin.android.ext.android.inject

class ThirdPartyAccountListFragment :
    BaseFragment<FragmentThirdPartyAccountListBinding>() {

    /**
     * Injected by Koin; the fragment only observes accountList and calls fetch and retry on it.
     */
    private val thirdPartyVm: ThirdPartyAccountVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_third_party_account_list

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        // Tied to viewLifecycleOwner, so updates stop when the fragment's view is destroyed, not
        // when the fragment is.
        thirdPartyVm.accountList.observe(viewLifecycleOwner) { data ->
            val tpaList = data.items.toMutableList()
            // an empty placeholder item at position 0 renders the info header row
            if (tpaList.isNotEmpty())
                // Only added when accounts exist, so an empty result is not turned into a list
                // holding just a header; e.g. 2 accounts become 3 items, header plus accounts at
                // positions 1 and 2.
                tpaList.add(0, ThirdPartyAccount())
            // copy keeps the status and message from the view model and swaps only the items.
            mBinding.fgTpaListView.submitList(data.copy(items = tpaList))
        }
        // Runs after the observer is attached; each call first posts LOADING, then the result or
        // an error.
        thirdPartyVm.fetchThirdPartyAccountList()
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        mBinding.fgTpaListView.binding.ltDslRecyclerView.addItemDecoration(
            ListItemSpacerDecoration(dp(16, ctx), dp(0, ctx), dp(16, ctx), dp(8, ctx)) { position, rect ->
                if (position == 0) {
                    // Position 0 is the info header, so it gets 16 dp below it instead of the
                    // default 8 dp.
                    rect.bottom = dp(16, ctx)
                }
                false
            }
        )
        // Retry goes to the view model, which either restarts the fetch or asks the use case to
        // refresh.
        mBinding.fgTpaListView.binding.ltDslErrorRetry.setOnClickListener { thirdPartyVm.retry() }
        with(mBinding.fgTpaListView.binding) {
            ltDslEmptyTitle.text = getString(R.string.la_no_accounts_found)
            ltDslEmptyDescription.text = getString(R.string.la_no_linked_account_desc)
            ltDslRecyclerView.layoutManager = LinearLayoutManager(ctx)
            ltDslRecyclerView.adapter =
                DataStatusListAdapter(
                    layouts = listOf(
                        R.layout.row_third_party_info,
                        R.layout.row_third_party_account
                    ),
                    mapper = {
                        when (it) {
                            // Input 0 picks layouts[0] and renderer[0], the info header, which
                            // matches the placeholder added at index 0; any other value uses the
                            // account row.
                            0 -> 0
                            else -> 1
                        }
                    },
                    renderer = listOf(
                        { binding: ViewDataBinding, _: ThirdPartyAccount ->
                            (binding as RowThirdPartyInfoBinding).rwTpiTitle.setDrawable(GravityDrawable(drawableFor(ctx, R.drawable.ic_info_blue_bg)))
                        },
                        { binding: ViewDataBinding, item: ThirdPartyAccount ->
                            val accItem = binding as RowThirdPartyAccountBinding
                            // Merchant icon and name are shown instead of the partner's when the
                            // account has a merchant.
                            if (item.hasMerchant) {
                                accItem.rwTpaIcon.loadUrl(item.merchantIcon)
                                accItem.rwTpaPartner.text = item.merchantName
                            } else {
                                accItem.rwTpaIcon.loadUrl(item.partnerIcon)
                                accItem.rwTpaPartner.text = item.partnerName
                            }
                            // The count comes from the per-partner list built by the view model,
                            // e.g. "3 " followed by the localized title.
                            accItem.rwTpaAccountLinkNum.text = """${item.linkedAccountList.size} ${getString(R.string.title_linked_account)}"""
                            accItem.rwTpaLinkedDate.text = DateFormatter.getFormattedDate(item.createdDate, "MMM dd, yyyy")
                            accItem.root.setOnClickListener {
                                // The cast throws ClassCastException if the host activity does not
                                // implement ThirdPartyAccountInterface.
                                val activity = requireActivity() as ThirdPartyAccountInterface
                                activity.onAccountClick(item)
                            }
                        }
                    )
                )
        }
    }

}
