package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.transfer.FixedDepositTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.tenure.TenureUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.nomineerelation.NomineeRelationUc

/**
 * The fixed-deposit transfer forms of the base class as they are; a bank that needs other forms
 * extends this class and overrides them.
 */
open class FixedDepositFormData(
    customerInfoUc: CustomerInfoUc,
    bankAccountUc: BankAccountUc,
    tenureUc: TenureUc,
    nomineeRelationUc: NomineeRelationUc,
    fixedDepositTransferUc: FixedDepositTransferUc,
    branchesUc: BranchesUc
) : BaseFixedDepositFormData(customerInfoUc, bankAccountUc, tenureUc, nomineeRelationUc, fixedDepositTransferUc, branchesUc)
