package com.dalbetra.banksmart.android.core.domain.interactor.refreshdata

import com.dalbetra.banksmart.android.core.domain.interactor.appointment.AppointmentUc
import com.dalbetra.banksmart.android.core.domain.interactor.digitalcheque.DigitalChequeUc
import com.dalbetra.banksmart.android.core.domain.interactor.evoucher.EVoucherUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc

/**
 * Fetches again the cached data whose texts depend on the language (after the language changes):
 * recent statements, vouchers, cheques and appointments.
 */
class RefreshDataUc(
    private val miniStatementUc: MiniStatementUc,
    private val eVoucherUc: EVoucherUc,
    private val digitalChequeUc: DigitalChequeUc,
    private val appointmentUc: AppointmentUc,
) {

    fun refreshData(accountHolder: Boolean) {
        miniStatementUc.refresh()
        eVoucherUc.refresh()
        if (accountHolder) digitalChequeUc.refresh() else digitalChequeUc.refreshNonAccountHolder()
        appointmentUc.refreshAppointmentDetails()
    }
}
