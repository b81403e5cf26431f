package com.dalbetra.brarilia.android.foneloanv2.components.foneloanconfirmation

import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.vm.BaseVm

/** One line of a QR payment's details, for row_foneloan_confirmation_v2. */
class RowFoneloanConfirmationVmV2(val item: ConfirmationModel) : BaseVm()
