package com.dalbetra.brarilia.android.dashboard.home

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.walkthrough.WalkthroughUc
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * The intros of the home screen, shown once each when the walkthrough is enabled: first the
 * swipe to the accounts, then the swipe to scan and pay.
 */
class HomeWalkThroughVm(
    private val walkthroughUc: WalkthroughUc,
    private val applicationConfiguration: ApplicationConfiguration
) : BaseVm() {

    val accountIntroLive = MutableLiveData<Boolean>()
    val scan2payIntroLive = MutableLiveData<Boolean>()

    init {
        if (applicationConfiguration.isEnableWalkthrough) {
            if (walkthroughUc.shouldShowAccountsIntro()) {
                accountIntroLive.value = true
                walkthroughUc.isAccountIntroDisplayed()
            } else if (walkthroughUc.shouldShowScan2PayIntro()) {
                scan2payIntroLive.value = true
                walkthroughUc.isScan2PayIntroDisplayed()
            }
        }
    }
}
