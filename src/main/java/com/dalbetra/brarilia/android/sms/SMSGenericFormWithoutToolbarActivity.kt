package com.dalbetra.brarilia.android.sms

import android.os.Bundle
import android.view.View

/**
 * The SMS form base for screens that show no toolbar of their own (SMSDialogActivity shows its
 * form in a dialog).
 */
abstract class SMSGenericFormWithoutToolbarActivity : SMSGenericFormActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.toolbarMain.root.visibility = View.GONE
    }
}
