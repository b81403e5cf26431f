package com.dalbetra.brarilia.android.payment.dish_home.dishhometv

/**
 * A DishHome TV package picked in the package sheet: the text the form shows for it ("NPR 1,000.00 | label"), its
 * label, amount, DTH type (the package type's value), duration in months and package-type label.
 */
class DishhomeBottomSheetOnclickModel(
    message: String,
    val label: String,
    val amount: String,
    dthType: String,
    val duration: String,
    packageLabel: String
) {
    val amountWithInformation = message
    val optionValue = dthType
    val packageTypeLabel = packageLabel
}
