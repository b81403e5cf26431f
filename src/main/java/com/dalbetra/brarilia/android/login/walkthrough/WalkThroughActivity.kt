/*
 * Runs the onboarding pager shown before sign-in. It builds four illustrated pages, hands them to
 * a pager with a dots indicator, and swaps the Next/Skip controls for Sign in and Register once
 * the last page is selected. setupViews fills the shared walkThroughFragments list before the
 * adapter is attached. The page listener, the Skip and Start over buttons and the touch guard all
 * index into that same list, so its size defines the last page. Sign in and Register both show a
 * progress dialog, wait one second on the main looper, set the "walkthrough" preference to false
 * and then route onward.
 */
package com.dalbetra.brarilia.android.login.walkthrough

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.marginStart
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.animation.CoreAnimationUtils
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.WalkThrough
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.ActivityWalkthroughBinding
import org.koin.android.ext.android.inject

open class WalkThroughActivity : BaseActivity<ActivityWalkthroughBinding>() {
    /**
     * Pages in display order. The last index (size - 1) is treated as the final page by the touch
     * guard, Skip and the page listener. The list stays empty when the walkthrough is disabled in
     * config.
     */
    val walkThroughFragments: MutableList<TitleFragment> = mutableListOf()
    /**
     * Last selected page index, which onPageSelected reads to choose the slide direction before
     * overwriting it.
     */
    private var currentItem: Int = 0
    /**
     * When true, Next routes straight to login and the page listener returns before changing any
     * button visibility.
     */
    private var isLocalizationOnly: Boolean = false
    protected val sharedPreferences: SharedPreferences by inject()

    /**
     * Re-reads every button label from resources. Only the Next label depends on
     * isLocalizationOnly.
     */
    private fun refreshView() {
        if (isLocalizationOnly) {
            mBinding.lgActWtNext.text = getString(R.string.action_continue)
        } else {
            mBinding.lgActWtNext.text = getString(R.string.lo_next)
        }
        mBinding.lgActWtLogin.text = getString(R.string.i_already_have_an_account_sign_in)
        mBinding.lgActWtRegister.text = getString(R.string.label_register)
        mBinding.lgActWtSkip.text = getString(R.string.lo_skip)
        mBinding.lgActWtStartOver.text = getString(R.string.lo_start_over)
    }

    /**
     * Next, Skip and the dots are shown and hidden together, always the opposite of the login
     * group shown on the last page.
     */
    private fun setNextGroupVisibility(isVisible: Boolean) {
        mBinding.lgActWtNext.isVisible = isVisible
        mBinding.lgActWtSkip.isVisible = isVisible
        mBinding.lgActWtDotsIndicator.isVisible = isVisible
    }

    private fun setupUpForLanguageOnly() {
        ConstraintSet().apply {
            clone(mBinding.lgActWtRoot)
            connect(
                mBinding.lgActWtNext.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                mBinding.lgActWtNext.marginStart
            )
            applyTo(mBinding.lgActWtRoot)
        }
        mBinding.lgActWtSkip.isGone = true
        mBinding.lgActWtDotsIndicator.isGone = true
    }

    /**
     * Builds the four page models and wraps each in a titled fragment. The order of the add calls
     * is the swipe order, with welcome first and trust last.
     */
    private fun setupWalkThroughFragments() {
        val roadMapFragmentSeven = WalkThrough(
            R.string.fe_lo_welcome_to,
            R.string.fe_lo_all_your_banking_needs,
            R.string.app_name,
            "",
            R.drawable.ic_welcome_to_bank
        )

        val roadMapFragmentSix = WalkThrough(
            R.string.fe_lo_payments_made_easy,
            R.string.fe_lo_make_payments_for_your_favourite_services,
            0,
            "",
            R.drawable.ic_mobile_payment
        )

        val roadMapFragmentFive = WalkThrough(
            R.string.fe_lo_send_money_instantly,
            R.string.fe_lo_transfer_money_in_no_time,
            0,
            "",
            R.drawable.ic_money_envelope
        )

        val roadMapFragmentFour = WalkThrough(
            R.string.fe_lo_experience_you_can_trust,
            R.string.fe_lo_manage_all_your_banking_needs_with_confidence,
            0,
            "",
            R.drawable.ic_secure
        )

        walkThroughFragments.add(
            TitleFragment(
                getString(R.string.fe_lo_welcome),
                WalkThroughFragment(roadMapFragmentSeven)
            )
        )
        walkThroughFragments.add(
            TitleFragment(
                getString(R.string.fe_lo_payments_made_easy),
                WalkThroughFragment(roadMapFragmentSix)
            )
        )
        walkThroughFragments.add(
            TitleFragment(
                getString(R.string.label_send_money),
                WalkThroughFragment(roadMapFragmentFive)
            )
        )
        walkThroughFragments.add(
            TitleFragment(
                getString(R.string.fe_lo_experience_trust),
                WalkThroughFragment(roadMapFragmentFour)
            )
        )
    }

    /**
     * Open so that subclasses can change where sign-in leads.
     */
    protected open fun routeToLogin() {
        makeDialog(R.string.action_requesting, false);
        showDialog();
        // The dialog stays up for 1000 ms, and everything inside this block runs later on the main
        // thread, beginning with dismissing it.
        Handler(Looper.getMainLooper()).postDelayed({
            dismissDialog()
            // The flag is written with apply, before any routing decision is taken.
            sharedPreferences.edit().putBoolean(
                "walkthrough",
                false
            ).apply()
            // With a roadblock URL configured, the stored "roadBlockerURLLogin" value decides the
            // route. A mismatch goes to the activity mapped to ROADBLOCK_ACTIVITY, while a match,
            // or no configured URL, goes to LOGIN. Both routes clear the task.
            if (ApplicationConfiguration.roadBlockUrl.isNotEmpty()) {
                if (sharedPreferences.getString(
                        "roadBlockerURLLogin",
                        ""
                    ) != ApplicationConfiguration.roadBlockUrl
                ) {
                    sharedPreferences.edit().putString(
                        "roadBlockerURLLogin",
                        ""
                    ).apply()
                    Router.getInstance(this)
                        .upToClearTask(ApplicationConfiguration.getActivityFromCode("ROADBLOCK_ACTIVITY"))
                } else {
                    routeClearTask("LOGIN")
                }
            } else {
                routeClearTask("LOGIN")
            }
        }, 1000)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupEventListeners() {
        // Swiping is consumed once the last page is reached
        mBinding.lgActWtViewPager.setOnTouchListener { _, _ ->
            mBinding.lgActWtViewPager.currentItem == walkThroughFragments.size - 1
        }
        // Next advances exactly one page. On the last page it is hidden by the page listener, so
        // it cannot step past the end.
        mBinding.lgActWtNext.setOnClickListener {
            if (isLocalizationOnly) {
                routeToLogin()
            } else {
                mBinding.lgActWtViewPager.currentItem = mBinding.lgActWtViewPager.currentItem + 1
            }
        }
        // Jumping to size - 1 selects the final page, which with four pages is index 3. The
        // pager's selection callback then performs the login-group swap.
        mBinding.lgActWtSkip.setOnClickListener {
            mBinding.lgActWtViewPager.currentItem = walkThroughFragments.size - 1
            currentItem = mBinding.lgActWtViewPager.currentItem
        }
        // Returns to index 0 and resets the tracked index so the next slide direction is computed
        // from the first page.
        mBinding.lgActWtStartOver.setOnClickListener {
            mBinding.lgActWtViewPager.currentItem = 0
            currentItem = 0
        }
        mBinding.lgActWtLogin.setOnClickListener {
            routeToLogin()
        }
        // Registration uses the same one-second dialog and flag reset as routeToLogin. It then
        // routes to NOT_ACTIVATED_YET with navigateToLogin = true in the bundle.
        mBinding.lgActWtRegister.setOnClickListener {
            makeDialog(R.string.action_requesting, false);
            showDialog();
            Handler(Looper.getMainLooper()).postDelayed({
                dismissDialog()
                sharedPreferences.edit().putBoolean(
                    "walkthrough",
                    false
                ).apply()
                val bundle = Bundle()
                bundle.putBoolean("navigateToLogin", true)
                Router.getInstance(this, bundle).route("NOT_ACTIVATED_YET")
            }, 1000)
        }
        // The page listener is registered after all the button listeners.
        handleViewPagerChange()
    }

    override fun setupObservers() = Unit

    /**
     * Pages must be in the list before the adapter is created from it. The dots indicator is bound
     * only after the adapter is set on the pager.
     */
    override fun setupViews() {
        if (config.isEnableWalkthrough) {
            setupWalkThroughFragments()
        }
        val adapter = GenericViewPagerAdapter(
            supportFragmentManager,
            walkThroughFragments
        )
        mBinding.lgActWtViewPager.adapter = adapter
        mBinding.lgActWtDotsIndicator.setViewPager(mBinding.lgActWtViewPager)
        if (isLocalizationOnly) {
            mBinding.lgActWtNext.text = getString(R.string.action_continue)
        }
    }

    /**
     * The safe cast skips entries that are not WalkThroughFragment. Only fragments at least in the
     * STARTED state get setupView, after which the activity's own labels are refreshed.
     */
    fun updateViewPager() {
        walkThroughFragments.mapNotNull { it.fragment as? WalkThroughFragment }
            .filter { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
            .forEach {
                it.setupView()
            }
        refreshView()
    }

    private fun handleViewPagerChange() {
        mBinding.lgActWtViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageScrollStateChanged(state: Int) = Unit

            // Direction comes from comparing the old index with the new one. Moving from 1 to 2
            // calls slideLeft on page 2, while Start over from 3 to 0 calls slideRight on page 0.
            override fun onPageSelected(position: Int) {
                if (currentItem < position) {
                    (walkThroughFragments[position].fragment as WalkThroughFragment).slideLeft()
                } else {
                    (walkThroughFragments[position].fragment as WalkThroughFragment).slideRight()
                }
                currentItem = position
                if (isLocalizationOnly) return

                // On the last page the login group appears and both buttons run their slide-in
                // animations. Any other page hides the login group and restores Next, Skip and the
                // dots.
                if (position == walkThroughFragments.size - 1) {
                    mBinding.lgActWtLoginGroup.isVisible = true
                    setNextGroupVisibility(false)
                    CoreAnimationUtils.startAnimation(mBinding.lgActWtLogin, R.anim.slide_left_sign_in)
                    CoreAnimationUtils.startAnimation(mBinding.lgActWtRegister, R.anim.slide_left_register)
                } else {
                    mBinding.lgActWtLoginGroup.isVisible = false
                    setNextGroupVisibility(true)
                }
            }
        })
    }

    override fun getLayoutId(): Int =
        R.layout.activity_walkthrough


    /**
     * This empty override does not call super, so the back button does nothing on this screen.
     */
    override fun onBackPressed() {

    }
}
