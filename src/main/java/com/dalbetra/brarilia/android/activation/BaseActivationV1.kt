package com.dalbetra.brarilia.android.activation

import com.dalbetra.brarilia.android.activation.databinding.ActivityActivationContainerV6Binding

/**
 * Activation container whose toolbar keeps the title the screen sets and counts the steps.
 */
abstract class BaseActivationV1 : BaseActivationActivityV6() {

    override fun getLayoutId(): Int = R.layout.activity_activation_container_v6

    override fun goToStep(step: Int, pageTitle: String) {
        (mBinding as ActivityActivationContainerV6Binding).toolbarActivation.stepCount.text =
            resources.getString(R.string.avt_steps).format(step + 1, 4)
    }
}
