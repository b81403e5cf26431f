package com.dalbetra.banksmart.android.core.vm.walkthrough

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.walkthrough.WalkthroughUc
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * The intro screens (walkthroughs) shown once to a new user: the landing scanner intro is
 * announced on [landingScannerIntroLive] when it is due, and the settings screen can switch all
 * intros back on or off.
 */
class WalkthroughVm(private val walkthroughUc: WalkthroughUc) : BaseVm() {

    val landingScannerIntroLive = MutableLiveData<Boolean>()

    private val allWalkthroughDisplayed = MutableLiveData<Boolean>()

    init {
        if (walkthroughUc.shouldShowLandingScannerIntro()) {
            landingScannerIntroLive.value = true
            walkthroughUc.isLandingScannerIntroDisplayed()
        }
    }

    fun isAllWalkthrougDisplayed(): LiveData<Boolean> = allWalkthroughDisplayed

    /**
     * Publishes whether every intro has been shown already.
     */
    fun checkAllWalkthroughStatus() {
        allWalkthroughDisplayed.value = !(walkthroughUc.shouldShowAccountsIntro() ||
            walkthroughUc.shouldShowScan2PayIntro() ||
            walkthroughUc.shouldShowLandingScannerIntro())
    }

    fun enableAllWalkthroughScreen() {
        walkthroughUc.enableAllIntroScreen()
        checkAllWalkthroughStatus()
    }

    fun disableAllWalkthroughScreen() {
        walkthroughUc.disableAllIntroScreen()
        checkAllWalkthroughStatus()
    }
}
