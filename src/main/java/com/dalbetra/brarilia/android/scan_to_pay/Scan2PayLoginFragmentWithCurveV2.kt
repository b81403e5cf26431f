package com.dalbetra.brarilia.android.scan_to_pay

/**
 * The scan-to-pay tab of the login screen (LOGIN_SCANTO_PAY): the same scanner as Scan2PayFragment;
 * BaseScan2PayFragment reads whether the customer is logged in and pays from the QR's account.
 */
class Scan2PayLoginFragmentWithCurveV2 : Scan2PayFragment()
