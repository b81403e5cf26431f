package com.dalbetra.brarilia.android.payment.dish_home.dishhometv

/** Told of the package picked in DishHomeTvBottomsheet (DishHomeTvTopupFormActivity fills its form with it). */
interface DishHomeBottomSheetListener {
    fun onActionClicked(dishhomeBottomSheetOnclickModel: DishhomeBottomSheetOnclickModel)
}
