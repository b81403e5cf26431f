package com.dalbetra.brarilia.android.foneloan.components.controller

import com.dalbetra.brarilia.android.foneloan.core.domain.repository.FoneLoanRepo

/**
 * The fone loan (v1) data held for the signed-in customer: the repository that keeps its state.
 */
class FoneLoanDataController(
    private val foneLoanRepo: FoneLoanRepo
)
