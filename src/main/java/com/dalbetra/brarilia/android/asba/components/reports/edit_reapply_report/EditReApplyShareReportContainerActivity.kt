/*
 * A three-page pager flow for editing or re-applying an existing share application, built on the
 * apply-for-share container. onCreate reads the operation code from the intent bundle before the
 * base setup runs and picks the title resource that the first page and the toolbar use. Page
 * selection drives the hand-off of data between pages: the fragment that becomes visible is asked
 * to pull what it needs from this activity, which may be the entered fields, the request data or
 * the completion message.
 */
package com.dalbetra.brarilia.android.asba.components.reports.edit_reapply_report

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.dalbetra.banksmart.android.core.adapter.GenericStatePagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.share_apply.ApplyForShareContainerActivity
import com.dalbetra.brarilia.android.asba.components.share_apply.ShareApplyCompleteFragment

class EditReApplyShareReportContainerActivity : ApplyForShareContainerActivity() {

    /**
     * The edit title stays in place when the operation code matches neither known value.
     */
    private var stringResInt: Int = R.string.asba_title_edit_application

    override fun onCreate(savedInstanceState: Bundle?) {
        (intent.getBundleExtra("data")!!.getSerializable("data") as Map<*, *>).also {
            val statusText = it["ASBA_OPERATIONS_CODE"].toString()
            // The comparison ignores case, so "share_reapply" also selects the re-apply title.
            if (statusText.equals("SHARE_EDIT", true))
                stringResInt = R.string.asba_title_edit_application
            if (statusText.equals("SHARE_REAPPLY", true))
                stringResInt = R.string.asba_title_re_apply_for_share
        }
        // stringResInt is set before super.onCreate, so any use of it during the base setup sees
        // the chosen title.
        super.onCreate(savedInstanceState)
    }

    override fun addFragments() {
        // Clearing first stops repeated calls from adding pages twice. The order sets positions 0,
        // 1 and 2, which onPageSelected depends on.
        titleFragmentList.clear()
        titleFragmentList.add(
            TitleFragment(
                getString(stringResInt),
                EnterUnitNumberEditFragment.getInstance()
            )
        )
        titleFragmentList.add(
            TitleFragment(
                getString(R.string.asba_title_application_details),
                ApplicationDetailsEditFragment.getInstance()
            )
        )
        titleFragmentList.add(
            TitleFragment(
                getString(R.string.asba_title_complete),
                ShareApplyCompleteFragment.getInstance()
            )
        )
    }

    /**
     * Replaces the base toolbar setup without calling super.
     */
    override fun setupViews() {
        with(mBinding) {
            toolbar.pageTitle.text = getString(stringResInt)
            handleCurvedToolBar(curveBg, toolbar)
        }
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        mBinding.vpApplyForShare.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The toolbar is hidden on the completion page
                val showToolbar = position != 2
                mBinding.toolbar.pageTitle.text =
                    when (position) {
                        // Position 0 and the completion page at 2 both fall back to the chosen
                        // edit or re-apply title.
                        1 -> getString(R.string.asba_title_application_details)
                        else -> getString(stringResInt)
                    }
                with(mBinding.toolbar.myToolbar) {
                    isVisible = showToolbar
                }
                val adapter =
                    mBinding.vpApplyForShare.adapter
                if (adapter != null) {
                    val pagerAdapter =
                        mBinding.vpApplyForShare.adapter as GenericStatePagerAdapter
                    // Looks up the fragment at the selected position and asks it, by its type, to
                    // pull its data from this activity.
                    val fragment = pagerAdapter.getItem(position)
                    if (fragment is EnterUnitNumberEditFragment) {
                        fragment.getEnteredFormFieldValue()
                    }
                    if (fragment is ApplicationDetailsEditFragment) {
                        fragment.getFormFieldValue()
                    }
                    if (fragment is ShareApplyCompleteFragment) {
                        // completeSuccessMessage is set by ApplicationDetailsEditFragment's
                        // success observers before loadFragment advances to this page.
                        fragment.getData(completeSuccessMessage)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
}
