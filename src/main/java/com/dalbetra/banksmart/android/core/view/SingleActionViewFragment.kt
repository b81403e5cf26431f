/*
 * Lays out a message screen from values each subclass supplies, read once in setupViews, and sends
 * each button's click to the matching abstract handler. Action one always starts hidden, so a
 * subclass that wants it shows it after calling super.setupViews().
 */
package com.dalbetra.banksmart.android.core.view

import android.view.View
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.LayoutDoubleActionContainerBinding

/**
 * A message screen: an image, a title, a description and one action button. A second button
 * (action one) is there for subclasses that show it.
 */
abstract class SingleActionViewFragment : BaseFragment<LayoutDoubleActionContainerBinding>() {

    abstract fun titleText(): String

    abstract fun descriptionText(): String

    abstract fun actionOneText(): String

    abstract fun actionTwoText(): String

    /**
     * A drawable resource id, passed to setImageResource.
     */
    abstract fun imageDrawable(): Int

    abstract fun actionOneClicked()

    abstract fun actionTwoClicked()

    override fun getLayoutId(): Int = R.layout.layout_double_action_container

    override fun setupViews() {
        with(mBinding.ltDavAction) {
            ltDavImageView.setImageResource(imageDrawable())
            ltDavTitle.text = titleText()
            ltDavDesc.text = descriptionText()
            ltDavActionOne.text = actionOneText()
            // Hidden here even when its text is non-empty.
            ltDavActionOne.visibility = View.GONE
            ltDavActionTwo.text = actionTwoText()
        }
    }

    /**
     * Both buttons are wired even while action one is hidden, so showing it later needs no extra
     * listener.
     */
    override fun setupEventListeners() {
        mBinding.ltDavAction.ltDavActionOne.setOnClickListener { actionOneClicked() }
        mBinding.ltDavAction.ltDavActionTwo.setOnClickListener { actionTwoClicked() }
    }
}
