package com.dalbetra.brarilia.android.activation

import android.view.View
import com.dalbetra.brarilia.android.activation.databinding.ActivityActivationContainerV6Binding

/**
 * Activation container whose toolbar keeps the title the screen sets and counts the steps.
 */
abstract class BaseActivationV1 : BaseActivationActivityV6() {

    override fun getLayoutId(): Int = R.layout.activity_activation_container_v6

    override fun goToStep(step: Int, pageTitle: String) {
        (mBinding as ActivityActivationContainerV6Binding).toolbarActivation.stepCount.text =
            resources.getString(R.string.avt_steps).format(step + 1, 4)
        // Step 4 is the done screen, past the four counted steps: the count is hidden there.
        (mBinding as ActivityActivationContainerV6Binding).toolbarActivation.stepCount.visibility =
            if (step == 4) View.INVISIBLE else View.VISIBLE
    }
}
