/*
 * Runs the edit-application flow as a three-page pager: the unit-entry page, then the application
 * details page, then the completion page, added in that order by addFragments. Each time a page is
 * selected, the listener sets the toolbar title and hides the toolbar on the last page. It then
 * checks the type of that page's fragment and asks it to read the entered form values, or passes
 * the completion message to the completion page. setupViews sets the title for the first page.
 */
package com.dalbetra.brarilia.android.asba.components.share_apply.edit_reapply

import androidx.core.view.isGone
import androidx.viewpager.widget.ViewPager
import com.dalbetra.banksmart.android.core.adapter.GenericStatePagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.share_apply.ApplicationDetailsFragment
import com.dalbetra.brarilia.android.asba.components.share_apply.ApplyForShareContainerActivity
import com.dalbetra.brarilia.android.asba.components.share_apply.ShareApplyCompleteFragment

class EditedShareApplyContainerActivity : ApplyForShareContainerActivity() {

    /**
     * The list is cleared first so a repeated call does not add a second set of pages. The order
     * here fixes positions 0, 1 and 2, which onPageSelected tests by number.
     */
    override fun addFragments() {
        titleFragmentList.clear()
        titleFragmentList.add(
            TitleFragment(
                getString(R.string.asba_title_edit_application),
                EnterUnitNumberEditReApplyFragment.getInstance()
            )
        )
        titleFragmentList.add(
            TitleFragment(
                getString(R.string.asba_title_application_details),
                ApplicationDetailsFragment.getInstance()
            )
        )
        titleFragmentList.add(
            TitleFragment(
                getString(R.string.asba_title_complete),
                ShareApplyCompleteFragment.getInstance()
            )
        )
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
        mBinding.vpApplyForShare.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // Only position 1 gets the details title. Positions 0 and 2 both get the edit
                    // title, but on position 2 the toolbar is hidden anyway.
                    if (position == 1) {
                        mBinding.toolbar.pageTitle.text =
                            getString(R.string.asba_title_application_details)
                    } else {
                        mBinding.toolbar.pageTitle.text =
                            getString(R.string.asba_title_edit_application)
                    }

                    // The toolbar is hidden on the completion page
                    mBinding.toolbar.myToolbar.isGone =
                        if (position == 2) true else false
                    // The adapter is cast to GenericStatePagerAdapter, so any other adapter type
                    // would throw here. With no adapter set, only the toolbar changes.
                    if (mBinding.vpApplyForShare.adapter != null) {
                        val adapter: GenericStatePagerAdapter =
                            mBinding.vpApplyForShare.adapter as GenericStatePagerAdapter
                        val fragment = adapter.getItem(position)

                        // The action depends on the fragment's type, not its position, and a
                        // fragment of any other type is left alone. For example, selecting
                        // position 2 yields a ShareApplyCompleteFragment, which receives
                        // completeSuccessMessage.
                        when (fragment) {
                            is EnterUnitNumberEditReApplyFragment -> {
                                fragment.getEnteredFormFieldValue()
                            }
                            is ApplicationDetailsFragment -> {
                                fragment.getEnteredFormFieldValue()
                            }
                            is ShareApplyCompleteFragment -> {
                                fragment.getData(completeSuccessMessage)
                            }
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
            })
    }

    override fun setupViews() {
        // The first page's title is set here because ViewPager calls onPageSelected only on a page
        // change, not for the page shown at start.
        mBinding.toolbar.pageTitle?.text = getString(R.string.asba_title_edit_application)
        handleCurvedToolBar(mBinding.curveBg, mBinding.toolbar)
    }
}
