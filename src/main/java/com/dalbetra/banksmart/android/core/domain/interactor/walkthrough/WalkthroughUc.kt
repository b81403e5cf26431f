package com.dalbetra.banksmart.android.core.domain.interactor.walkthrough

import com.dalbetra.banksmart.android.core.domain.repository.WalkthroughRepo

class WalkthroughUc(private val walkthroughRepo: WalkthroughRepo)
