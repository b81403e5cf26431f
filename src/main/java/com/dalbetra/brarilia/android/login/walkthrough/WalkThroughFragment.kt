/*
 * The page is carried in the fragment's arguments as a parcelable WalkThrough, so the no-argument
 * constructor used on recreation gets it back in onParseArgument. setupView fills the views from
 * that page, and slideLeft and slideRight animate the content with two different animations, doing
 * nothing while there is no view.
 */
package com.dalbetra.brarilia.android.login.walkthrough

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.animation.CoreAnimationUtils
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.WalkThrough
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.FragmentWalkthroughBinding

/**
 * One page of the walkthrough (WalkThroughActivity): the page's picture, title, optional subtitle and
 * description, read again from resources by [setupView] when the language changes; the page slides
 * in from the side the pager moves to.
 */
class WalkThroughFragment() : BaseFragment<FragmentWalkthroughBinding>() {

    /**
     * An empty page is used until the arguments are parsed, and stays if they hold no page.
     */
    private var walkThrough = WalkThrough()

    constructor(walkThrough: WalkThrough) : this() {
        // Putting the page in the arguments, not in the field, is what lets it survive recreation
        // through the no-argument constructor.
        arguments = bundleOf(PAGE to walkThrough)
    }

    override fun onParseArgument(args: Bundle) {
        // A missing page leaves the default WalkThrough in place.
        args.getParcelable<WalkThrough>(PAGE)?.let { walkThrough = it }
    }

    override fun getLayoutId(): Int = R.layout.fragment_walkthrough

    override fun setupViews() {
        setupView()
    }

    fun setupView() {
        mBinding.feLoWtTitle.text = getString(walkThrough.titleRes)
        mBinding.feLoWtDescription.text = getString(walkThrough.descriptionRes)
        // A subtitle resource id of 0 means no subtitle: the view is hidden and getString is
        // skipped, since getString with id 0 would throw.
        mBinding.feLoWtSubtitle.isVisible = walkThrough.subtitleRes != 0
        if (walkThrough.subtitleRes != 0) mBinding.feLoWtSubtitle.text = getString(walkThrough.subtitleRes)
        // The image URL wins when it is not empty; imageRes is used only otherwise.
        if (walkThrough.imageUrl.isNotEmpty()) {
            Glide.with(this).load(walkThrough.imageUrl).into(mBinding.feLoWtImage)
        } else {
            mBinding.feLoWtImage.setImageResource(walkThrough.imageRes)
        }
    }

    fun slideLeft() {
        // Does nothing while the fragment has no view.
        if (view != null) CoreAnimationUtils.startAnimation(mBinding.feLoWtContent, R.anim.slide_left_sign_in)
    }

    fun slideRight() {
        if (view != null) CoreAnimationUtils.startAnimation(mBinding.feLoWtContent, R.anim.slide_in_left)
    }

    override fun setupObservers() = Unit

    override fun setupEventListeners() = Unit

    companion object {
        private const val PAGE = "walkThrough"
    }
}
