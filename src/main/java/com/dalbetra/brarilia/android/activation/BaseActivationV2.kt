package com.dalbetra.brarilia.android.activation

/**
 * Activation container whose toolbar shows each step's title and number (the subclass sets them in
 * goToStep).
 */
abstract class BaseActivationV2 : BaseActivationActivityV6() {

    override fun getLayoutId(): Int = R.layout.activity_activation_container_v6_v2
}
