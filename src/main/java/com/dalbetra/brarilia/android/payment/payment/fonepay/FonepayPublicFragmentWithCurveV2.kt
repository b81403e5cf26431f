package com.dalbetra.brarilia.android.payment.payment.fonepay

import com.dalbetra.brarilia.android.payment.payment.fonepaylogin.FonepayCategoriesLoginFragment

/**
 * The payment tab of the login screen (LOGIN_PAYMENT): the public Fonepay categories, as
 * FonepayCategoriesLoginFragment shows them before login.
 */
class FonepayPublicFragmentWithCurveV2 : FonepayCategoriesLoginFragment()
