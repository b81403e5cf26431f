package com.dalbetra.banksmart.android.core.authorize

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.utils.Event
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that asks for the transaction PIN (MPIN): the typed PIN is handed on once through
 * [transactionPassword] and the sheet closes.
 */
class TransactionPasswordDialog : BottomSheetDialogFragment() {

    val transactionPassword = MutableLiveData<Event<String>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        passwordSheet(this, R.string.label_transaction_pin, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            transactionPassword.value = Event(it)
        }

    companion object {
        @JvmStatic
        fun getInstance() = TransactionPasswordDialog()
    }
}
