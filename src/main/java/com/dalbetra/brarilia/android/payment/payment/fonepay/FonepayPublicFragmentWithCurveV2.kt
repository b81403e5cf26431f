package com.dalbetra.brarilia.android.payment.payment.fonepay

import com.dalbetra.brarilia.android.payment.payment.fonepaylogin.FonepayPublicLoginFragment

/**
 * The payment tab of the login screen (LOGIN_PAYMENT): the public Fonepay categories, as
 * FonepayPublicLoginFragment shows them before login.
 */
class FonepayPublicFragmentWithCurveV2 : FonepayPublicLoginFragment()
