package com.dalbetra.banksmart.android.core.domain.model

/**
 * The quick-payment page: the merchant groups and the Fonepay categories, each kept only when its call
 * succeeded.
 */
data class Payment(
    var merchant: MerchantsApi? = null,
    var fonepayCategories: FonepayCategoryApi? = null
) {
    val merchantApi: MerchantsApi?
        get() = merchant

    val fonepayCategoryApi: FonepayCategoryApi?
        get() = fonepayCategories
}
