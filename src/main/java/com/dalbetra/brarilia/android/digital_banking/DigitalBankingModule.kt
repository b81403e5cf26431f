/*
 * Declares Koin factories for the digital-banking view models. Each viewModel block builds its
 * instance by resolving constructor arguments with get(), which looks up other definitions in the
 * Koin graph. The module only describes how objects are built and has no effect until it is loaded
 * into Koin.
 */
package com.dalbetra.brarilia.android.digital_banking

import com.dalbetra.banksmart.android.core.vm.save_data.SaveDataVm
import com.dalbetra.brarilia.android.digital_banking.balance_certificate.BalanceCertificateVm
import com.dalbetra.brarilia.android.digital_banking.chequestop.ChequeStopVm
import com.dalbetra.brarilia.android.digital_banking.digitalcheque.DigitalChequeVm
import com.dalbetra.brarilia.android.digital_banking.ecommerce.ECommerceVm
import com.dalbetra.brarilia.android.digital_banking.evoucher.EVoucherVm
import com.dalbetra.brarilia.android.digital_banking.iserve.locker.LockerVm
import com.dalbetra.brarilia.android.digital_banking.loan_against_fixed_deposit.LoanAgainstFixedDepositVm
import com.dalbetra.brarilia.android.digital_banking.moneyrequest.MoneyRequestVm
import com.dalbetra.brarilia.android.digital_banking.myappointments.AppointmentVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun digitalBankingModule() = module {

        // viewModel definitions bind each instance to the Android ViewModel lifecycle of the
        // screen that requests it. The instance survives configuration changes and is not shared
        // as a singleton.
        viewModel {
            // get() resolves by the constructor parameter's type. If no loaded module provides
            // that type, Koin throws when the view model is first created, not when the module is
            // declared.
            SaveDataVm(get())
        }
        viewModel {
            AppointmentVm(get())
        }
        viewModel {
            MoneyRequestVm(get())
        }
        viewModel {
            EVoucherVm(get())
        }
        viewModel {
            DigitalChequeVm(get())
        }

        viewModel {
            BalanceCertificateVm(get())
        }

        viewModel {
            LoanAgainstFixedDepositVm(get())
        }
        viewModel { ECommerceVm(get()) }
        // Each of the three get() calls resolves one constructor parameter by its own type, in
        // declaration order. All three types must be provided by loaded modules.
        viewModel { LockerVm(get(), get(), get()) }
        viewModel { ChequeStopVm(get()) }
    }
